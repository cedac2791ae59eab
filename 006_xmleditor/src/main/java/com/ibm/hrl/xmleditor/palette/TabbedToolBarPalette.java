/*
 * Tabbed-pane palette used as a tool bar, redeclaring the tabbed pane getter.
 */
package com.ibm.hrl.xmleditor.palette;

import javax.swing.JTabbedPane;

public interface TabbedToolBarPalette extends TabbedPaneComponentPalette{
  JTabbedPane getTabbedPane();
}
