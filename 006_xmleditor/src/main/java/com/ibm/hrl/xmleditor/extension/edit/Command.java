package com.ibm.hrl.xmleditor.extension.edit;

import org.w3c.dom.Node;

/**
 * Command interface - an undoable edit of the document.
 */
public interface Command
{
  /**
   * Performs (or redoes) the edit.
   */
  public void doit();

  /**
   * Reverts the edit.
   */
  public void undo();

  /**
   * Gets the node the edit applies to.
   * @return edited node.
   */
  public Node getNode();
}
