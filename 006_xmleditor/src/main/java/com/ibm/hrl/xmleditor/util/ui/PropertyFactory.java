/*
 * Looks up properties by key and registers them with the Swing UIManager.
 */
package com.ibm.hrl.xmleditor.util.ui;

public interface PropertyFactory{
  static final String SEP = ".";
  static final String COLOR = "color";
  static final String FILE = "file";
  static final String ICON = "icon";

  public Object getProperty(String key);
  public void registerPropertiesToUIManager();
}
