/*
 * Lets a viewable item supply its own component for drawing it in a JTree cell, given the usual
 * tree cell renderer arguments.
 */
package com.ibm.hrl.xmleditor.item;

import java.awt.Component;

import javax.swing.JTree;

public interface TreeViewableItem extends ViewableItem {
   public Component getTreeCellRendererComponent(
      JTree tree,
      Object value,
      boolean selected,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus );
}
