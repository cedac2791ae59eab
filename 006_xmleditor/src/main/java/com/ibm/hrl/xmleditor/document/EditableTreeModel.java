package com.ibm.hrl.xmleditor.document;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * An interface similar to TreeModel tuned for the needs of the xmleditor 
 *
 */
public interface EditableTreeModel extends TreeModel {

	/**
	 * Nodes from the root down to snode, in that order.
	 */
	public TreeNode[] getPathToRoot(TreeNode snode);
	
	public void nodeChanged(TreeNode node);
	
	/**
	 * childIndices and removedChildren are parallel arrays describing the same removed children.
	 */
	public void nodesWereRemoved(TreeNode node, int[] childIndices, Object[] removedChildren);
	
	public void nodesWereInserted(TreeNode node, int[] childIndices);
	
	public void nodesChanged(TreeNode elem, int[] selectedIndecies);
	
	public void nodeStructureChanged(TreeNode elem);
}
