package com.ibm.hrl.xmleditor.extension.handler;

import java.awt.Component;

/**
 * Editor interface - a value editor.
 */
public interface Editor
{
  /**
   * Gets the editor's view.
   * @return  view component.
   */
  public Component getView();

  /**
   * Gets the edited value.
   * @return  value.
   */
  public Object getValue();

  /**
   * Checks the edited value.
   * @return  true if valid.
   */
  public boolean validate();
}
