/*
 * Base command that records the document's modified flag when bound to a document, sets it true on
 * doit, and puts the recorded value back on undo.
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.document.AbstractDoc;
import com.ibm.hrl.xmleditor.extension.edit.Command;

import org.w3c.dom.Node;

/**
 * The base implementation of the Command object.<br>
 */
public abstract class CDocCommand implements Command 
{
	protected AbstractDoc     m_doc;
	protected Boolean          m_mod;
	
	/**
	 * Binds no document, so set must be called before doit or undo.
	 */
	protected CDocCommand()
	{
	}
	
	public CDocCommand(AbstractDoc doc)
	{
		set(doc);
	}
	
	
	public void doit()
	{
		m_doc.setModified(Boolean.TRUE);
	}
	
	public abstract Node getNode(); 
	
	protected void set(AbstractDoc doc)
	{
		// Read before the edit runs, so undo returns the flag to its value at binding time.
		m_mod = doc.getModified();
		m_doc = doc;
	}
	
	public void undo() 
	{
		m_doc.setModified(m_mod);
	}
}
