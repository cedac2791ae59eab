/*
 * Contract for a selectable palette that shows its items in a Swing component, reports selection
 * changes to listeners, and takes an insert command manager and a mouse actions handler.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import java.awt.Component;

public interface ComponentPalette extends SelectablePalette {
  void setInsertCMDManager(InsertCMDManager icmd);
  void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler);
  void addComponentChangedListener(ComponentChangedListener listener);
  void removeComponentChangedListener(ComponentChangedListener listener);
  Component getView();
}
