/*
 * Base for in-place node edits: it holds the edited node for getNode, while doit and undo do
 * nothing.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;

import org.w3c.dom.Node;

/**
 * The base implementation of the Command object.<br>
 */
public class CEditCommand implements Command 
{
	protected Node m_item;
	
	public CEditCommand(Node e) throws Exception
	{
		m_item = e;
	}
	
	public void doit()
	{
	}
	
	public Node getNode() 
	{
		return m_item;
	}
	
	public void undo() 
	{
	}
}
