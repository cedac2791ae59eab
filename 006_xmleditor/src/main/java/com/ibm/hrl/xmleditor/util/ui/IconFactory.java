/*
 * Keyed icon registry: setIcon stores an icon under a key, getIcon retrieves it.
 */
package com.ibm.hrl.xmleditor.util.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public interface IconFactory{
  static final ImageIcon EMPTY_IMAGE = new ImageIcon(new byte[0]);

  public void setIcon(String key,Icon ic);

  public Icon getIcon(String key);
}
