/*
 * Swing tree model that also gives a node's path to the root and whether root handles show.
 */
package com.ibm.hrl.xmleditor.palette;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

//for Trees
public interface SearchableTreeModel extends TreeModel {
  TreeNode[] getPathToRoot(TreeNode aNode);
  boolean showRootHandles();
}
