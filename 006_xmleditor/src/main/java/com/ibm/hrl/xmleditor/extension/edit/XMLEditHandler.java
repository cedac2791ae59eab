package com.ibm.hrl.xmleditor.extension.edit;

import javax.swing.Action;
import javax.swing.JComponent;

import org.w3c.dom.Node;

/**
 * XMLEditHandler interface - edits one kind of item in the item editor.
 */
public interface XMLEditHandler
{
  /**
   * Loads the item into the handler's view.
   * @param  item  node to edit.
   */
  public void set(Node item) throws Exception;

  /**
   * Applies the view's values to the item.
   * @return  the undoable command, or null when nothing changed.
   */
  public Command apply() throws Exception;

  /**
   * Gets the handler's view.
   * @return  view component.
   */
  public JComponent getView();

  /**
   * Gets the handler's actions.
   * @return  actions.
   */
  public Action[] getActions();
}
