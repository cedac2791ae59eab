/*
 * Shared base for structural tree edits, holding the document state, tree model, affected node,
 * its parent and a child index. Doit flags the document modified; undo calls restore on the
 * document state.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.CDocState;
import com.ibm.hrl.xmleditor.document.EditableTreeModel;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import org.w3c.dom.Node;

/**
 * Base implementation of the TreeCommand.
 */
public abstract class CTreeCommand implements Command 
{
	protected EditableTreeModel m_model;
	protected InsertableItem m_node;
	protected InsertableItem m_parent;
	/**
	 * Child index in the parent where add inserts the node and where undo of remove or replace
	 * puts it back.
	 */
	protected int m_loc;
	protected CDocState m_state;
	
	public CTreeCommand(CDocState  state, 
						EditableTreeModel model,
						InsertableItem    node,
						InsertableItem    parent,
						int loc)
	{
		m_state = state;
		m_model = model;
		m_node = node;
		m_parent = parent;
		m_loc = loc;
	}
	
	public void doit() 
	{		
		m_state.doc().setModified(Boolean.TRUE);
	}
	
	public Node getNode() 
	{
		return m_node;
	}
	
	public void undo() 
	{
		m_state.restore();
	}
}
