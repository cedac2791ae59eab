package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocumentType;

/**
 * Command which caches the DOCTYPE state before it has been changed.<br>
 */
public class CDOCTYPEEditedCommand extends CEditCommand implements Command 
{
	/**
	 * Values from before the change. Undo passes them to set in the order public id, system id,
	 * name.
	 */
	String m_prevpubidLiteral, m_prevsystemLiteral,m_prevName;
	/**
	 * Values from after the change. Doit passes them to set in the same order.
	 */
	String m_newpubidLiteral, m_newsystemLiteral, m_newName;
		
	/**
	 * Constructor which saves a reference to the DOCTYPE node plus 
	 * its values before and after the change.<br>
	 * 
	 * @param drd reference to the DOCTYPE node
	 * @param prevPublid public id before the change
	 * @param prevSystemid system id before the change
	 * @param prevName name before the change
	 * @param newpubidLiteral public id after the change
	 * @param newsystemLiteral system id after the change
	 * @param newName name after the change
	 */
	public CDOCTYPEEditedCommand(XMLInsertableDocumentType drd, 
								 String prevPublid, String prevSystemid, String prevName,
						   String newpubidLiteral, String newsystemLiteral, String newName) throws Exception
	{
		super(drd);
		
		// The strings are kept as given with no checks, so undo restores exactly what the caller
		// passed in.
		m_prevpubidLiteral = prevPublid; 
		m_prevsystemLiteral = prevSystemid;
		m_prevName = prevName;
		m_newpubidLiteral = newpubidLiteral; 
		m_newsystemLiteral = newsystemLiteral;
		m_newName = newName;
	}
	
	/**
	 * Sets the new values of the DOCTYPE node.<br>
	 */
	public void doit() 
	{
		((XMLInsertableDocumentType)m_item).set(m_newpubidLiteral, m_newsystemLiteral, m_newName);
		super.doit();
	}

	/**
	 * Restores the previous values of the DOCTYPE node.<br>
	 */
	public void undo() 
	{
		((XMLInsertableDocumentType)m_item).set(m_prevpubidLiteral, m_prevsystemLiteral, m_prevName);
		super.undo();
	}
}
