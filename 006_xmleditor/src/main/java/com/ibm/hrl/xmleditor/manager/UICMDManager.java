package com.ibm.hrl.xmleditor.manager;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * This interface declares the UI action registration mechanism of the UI 
 * command handler and the various event listeners
 */
public interface UICMDManager {
  /**
   * Force the UI Manager to register all UIActions associated with this
   * Manager to the menu and the toolBar.
   */
  public void register (JMenuBar menuBar, JToolBar toolBar);

  /**
   * Force the UI Manager to register all UIActions associated with this
   * Manager to a JMenu and JToolBar.
   */
  public void register (JMenu menu, JToolBar toolbar);

  /**
   * Force the UI Manager to register all UIActions associated with this
   * Manager to the PopuMenu.
   */
  public void register (JPopupMenu popupmenu);
}
