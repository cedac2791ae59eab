/*
 * Component palette presented as a Swing tool bar, redeclaring the insert command manager setter.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import javax.swing.JToolBar;

public interface ToolBarComponentPalette extends ComponentPalette {
  JToolBar getToolBar();

  void setInsertCMDManager(InsertCMDManager icmd);
}
