/*
 * Declares what a document shown as a Swing JTree offers its editor: selecting and rendering
 * items, expanding and collapsing nodes, access to the tree and its EditableTreeModel, and
 * callbacks for inserted and removed items. It extends AbstractDoc and exposes its owning
 * TreeMDIEditor.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.TreeMDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public interface TreeDocument extends AbstractDoc
{
	public boolean deselect();
	public boolean select(InsertableItem item);
	public void render(InsertableItem item);
	public void expandNode(TreeNode node);
	public void collapseNode(TreeNode node);
	public void setMouseActionsHandler(MouseActionsHandler pop);
	public TreeMDIEditor getTreeMDIEditor();
	public JTree tree();
	public EditableTreeModel model();
	public void insertAsChild(InsertableItem item);
	public void setUserObject(InsertableItem item, Object object);
	public void saveExpanded(InsertableItem item, Vector expanded);
	public void expand(TreePath treeNodes[]);
	public void itemInserted(InsertableItem itemToInsert);
	public void itemRemoved(InsertableItem parent,int index,InsertableItem editedItem);
}
