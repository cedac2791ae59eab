/*
 * Declares a listener for file and selection changes that also adds its commands to a menu bar or
 * a popup menu.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * The UI Command Manager for Element extensions
 */
public interface ElementCMDManager extends FileChangedListener, SelectionChangedListener {
  public void register(JMenuBar menuBar);
  public void register(JPopupMenu popupmenu);
}
