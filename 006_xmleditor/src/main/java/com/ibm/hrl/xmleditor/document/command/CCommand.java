/*
 * Command bound to one tree item. Doit ends any cell edit in the document's tree before marking
 * the document modified, and getNode returns the bound item.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.TreeDocument;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.TreeInsertableItem;

import org.w3c.dom.Node;

public class CCommand extends CDocCommand implements Command 
{
	protected TreeInsertableItem m_item;
	
	public CCommand(TreeDocument doc, TreeInsertableItem item)
	{
		super(doc);
		m_item = item;
	}
	
	public void doit()
	{
		((TreeDocument)m_doc).tree().stopEditing();
		super.doit();
	}
	
	public void undo() 
	{
		super.undo();
	}
	
	public Node getNode() 
	{
		return m_item;
	}
}
