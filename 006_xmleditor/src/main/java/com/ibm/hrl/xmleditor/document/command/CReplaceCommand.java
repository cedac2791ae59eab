/*
 * Undoable edit that swaps a child of a parent for another node at a stored index. The constructor
 * records which tree paths are expanded under the old node; undo puts the old node back and
 * re-expands those paths.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.CDocState;
import com.ibm.hrl.xmleditor.document.EditableTreeModel;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.CUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * Command used to replace a node of its parent with another node.
 */
public class CReplaceCommand extends CTreeCommand
{
	InsertableItem m_newNode; // new node which we are replacing 
							//the old node with.
	InsertableItem m_oldNode; // node which was cut out of the parent.	
	
	/**
	 * Expanded paths under the old node, captured before any change so undo can reopen them.
	 */
	TreePath [] m_expPaths;
	
	public CReplaceCommand(CDocState  state, 
						   EditableTreeModel model,
						   InsertableItem    oldNode,
						   InsertableItem    newNode,
						   InsertableItem    parent,
				 		   int loc)
	{
		super(state,model,oldNode,parent,loc);
		m_newNode = newNode;
		m_oldNode = oldNode;

		Vector epaths = new Vector();
		m_state.doc().saveExpanded(m_oldNode,epaths);
		
		m_expPaths = new TreePath[epaths.size()];
		epaths.copyInto(m_expPaths);		
	}
	
	/**
	 * Example: the path root, parent, old, child becomes root, parent, new, child. Only the first
	 * match of the old node is swapped, and a path without it makes setElementAt throw.
	 */
	private TreePath [] createPathsForNewNode()
	{
		TreePath [] newpaths = new TreePath[m_expPaths.length];
		for(int i = 0; i<newpaths.length; i++)
		{
			Object [] path = m_expPaths[i].getPath();
			Vector v = CUtil.toVector(path);
			v.setElementAt(m_newNode,v.indexOf(m_oldNode));	
			path = new Object[path.length];
			v.copyInto(path);
			newpaths[i] = new TreePath(path);
		}
		
		return newpaths;
	}
	
	public void doit() 
	{
		m_state.doc().tree().stopEditing();
		// Cell editing is stopped before the swap; the old node is removed before the new one is
		// inserted at the same index.
		m_parent.removeChild(m_node);
		m_parent.insert(m_newNode, m_loc);

		super.doit();

		m_state.doc().select(m_newNode);
	}
	
	/**
	 * Prints each item that is not valid, then recurses only into element children.
	 */
	private void print(XMLInsertable e)
	{
		if(!e.getValid())
		{
			System.out.println(""+e+" "+e.getValid());
		}
		
		for(Enumeration ee = e.children(); ee.hasMoreElements();)
		{
			Object o = ee.nextElement();
			if(o instanceof XMLInsertableElement)
			{
				print((XMLInsertableElement)o);
			}
		}
	}
	
	public void undo() 
	{
		m_state.doc().tree().stopEditing();
		m_parent.removeChild(m_newNode);
		m_parent.insert(m_node, m_loc);
		
		super.undo();
		
		// Expansion runs last because the saved paths name the old node, which must be back in the
		// tree first.
		m_state.doc().expand(m_expPaths);
	}
}
