/*
 * Component palette shown in a tabbed pane whose tab placement can be set.
 */
package com.ibm.hrl.xmleditor.palette;

import javax.swing.JTabbedPane;

public interface TabbedPaneComponentPalette extends ComponentPalette {
  JTabbedPane getTabbedPane();
  void setTabPlacement(int tabPlacement);
}
