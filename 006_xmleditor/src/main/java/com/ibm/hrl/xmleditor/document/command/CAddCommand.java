/*
 * Undoable tree edit that inserts a node under a parent at a stored index and marks the document
 * modified. Undo ends any cell edit, removes the node and calls restore on the document state.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.CDocState;
import com.ibm.hrl.xmleditor.document.EditableTreeModel;
import com.ibm.hrl.xmleditor.item.InsertableItem;

/**
 * Command used to add an InsertableItem as a child of another.
 */
public class CAddCommand extends CTreeCommand
{
	/**
	 * When true, doit selects the node after inserting it.
	 */
	boolean         m_sel;  
	
	public CAddCommand(CDocState  state,
					   EditableTreeModel model,
					   InsertableItem    node,
					   InsertableItem    parent,
				 	   int loc,
				 	   boolean sel)
	{
		super(state,model,node,parent,loc);
		m_sel = sel;
	}
	
	public void doit() 
	{
		m_parent.insert(m_node, m_loc);
		super.doit();
		// Selection comes after the insert so the node is already in the tree when it is selected.
		if(m_sel) m_state.doc().select(m_node);
	}
	
	public void undo() 
	{
		m_state.doc().tree().stopEditing();
		m_parent.remove(m_node);
		super.undo();
	}
	
}
