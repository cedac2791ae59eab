package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertable;

/**
 * Command which caches the text state before it has been changed.<br>
 */
public class CTextEditedCommand extends CEditCommand implements Command 
{
	/**
	 * Text before the edit, which undo writes back.
	 */
	String m_prevv;
	String m_newv;		
	
	/**
	 * Constructor which saves a reference to the node plus 
	 * the text before it was changed and the text after.<br>
	 * 
	 * @param c reference to the XMLInsertable node
	 * @param prevText text before text changed
	 * @param newText text after text changed
	 */
	public CTextEditedCommand(XMLInsertable c, String prevText, String newText) throws Exception
	{
		// Both strings are kept as given. Doit and undo only call setText and never change the
		// modified flag.
		super(c);
		m_prevv = prevText; 
		m_newv = newText;
	}
	
	/**
	 * Sets the newText of the respective node.<br>
	 */
	public void doit() 
	{
		((XMLInsertable)m_item).setText(m_newv);
		super.doit();
	}

	/**
	 * Sets the prevText of the respective node.<br>
	 */
	public void undo() 
	{
		((XMLInsertable)m_item).setText(m_prevv);
		super.undo();
	}
}
