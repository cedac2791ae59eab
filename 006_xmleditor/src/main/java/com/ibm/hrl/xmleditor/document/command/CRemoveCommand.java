package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.CDocState;
import com.ibm.hrl.xmleditor.document.EditableTreeModel;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * Command used to remove an InsertableItem from its parent.
 */
public class CRemoveCommand extends CTreeCommand
{
	/**
	 * Expanded paths under the removed node, so undo can expand them again.
	 */
	TreePath [] m_expPaths;
	
	public CRemoveCommand(CDocState  state,
					   	 EditableTreeModel model,
					   	 InsertableItem    node,
					   	 InsertableItem    parent,
				 	   	 int loc)
	{
		super(state,model,node,parent,loc);
		Vector epaths = new Vector();
		// Captured at construction, while the node is still in the tree.
		m_state.doc().saveExpanded(node,epaths);
		m_expPaths = new TreePath[epaths.size()];
		epaths.copyInto(m_expPaths);		
	}
	
	public void doit() 
	{
		// Index taken before removal. Afterwards it names the following sibling, which becomes the
		// new selection.
		int index = m_parent.getIndex(m_node);
	
		m_state.doc().tree().stopEditing();
		m_parent.remove(m_node);
		super.doit();

		// select the next thing when you remove it
		int ccount = m_parent.getChildCount();
		if (ccount != 0)
		{  
			// select the next
			if(index > ccount-1) index = ccount -1;
			// When the last child was removed, the index is clamped. With 3 children, removing
			// index 2 leaves 2 children and selects index 1.
			InsertableItem newsel =(InsertableItem)m_parent.getChildAt(index);
			m_state.doc().select(newsel);
		} 
		else  // if no more select the parent
		{
			m_state.doc().select(m_parent);
		}
	}
	
	public void undo() 
	{
		m_parent.insert(m_node, m_loc);
		super.undo();
		// Expansion is restored only after the node is back in its parent.
		m_state.doc().expand(m_expPaths);
	}
}
