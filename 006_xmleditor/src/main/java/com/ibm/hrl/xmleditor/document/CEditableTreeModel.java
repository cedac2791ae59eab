package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.item.TreeInsertableItem;

import javax.swing.tree.DefaultTreeModel;

/**
 * The default model for a document tree
 */
public class CEditableTreeModel extends DefaultTreeModel implements EditableTreeModel 
{
    public CEditableTreeModel(TreeInsertableItem root)
    {
        // Only the root's type is fixed here. DefaultTreeModel accepts any TreeNode below it.
        super(root);
    }   
}
