/*
 * Combines command registration, selection, component and file change listening, mouse action
 * handling and component state reporting in one type, and adds subscription to component state
 * changes.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.area.ComponentStateArea;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;

/**
 * Handles menu changes due to insertion mode
 */
public interface InsertCMDManager extends UICMDManager, SelectionChangedListener, 
    ComponentChangedListener, FileChangedListener,
    MouseActionsHandler, ComponentStateArea{
  void addComponentStateListener(ComponentStateChangedListener xmlcc);
}
