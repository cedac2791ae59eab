/*
 * Marks an insertable item as usable as a mutable Swing tree node.
 */
package com.ibm.hrl.xmleditor.item;

import javax.swing.tree.MutableTreeNode;

public interface TreeInsertableItem extends InsertableItem, MutableTreeNode {
}
