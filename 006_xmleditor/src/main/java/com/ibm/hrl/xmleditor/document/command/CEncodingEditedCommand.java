package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;

public class CEncodingEditedCommand extends CEditCommand implements Command 
{
	String m_prevv;
	String m_newv;		
	
	public CEncodingEditedCommand(XMLInsertableDocument doc, 
			   String prevv, 
			   String newv) throws Exception
	{
		super(doc);
		
		// Both strings are kept unchecked, so undo passes prevv to setEncoding exactly as it was
		// given.
		m_prevv = prevv; 
		m_newv = newv;
	}
	
	/**
	 * Sets the new encoding of the respective document.<br>
	 */
	public void doit() 
	{
		((XMLInsertableDocument)m_item).setEncoding(m_newv);
		super.doit();
	}

	/**
	 * Restores the previous encoding of the respective document.<br>
	 */
	public void undo() 
	{
		((XMLInsertableDocument)m_item).setEncoding(m_prevv);
		super.undo();
	}
}
