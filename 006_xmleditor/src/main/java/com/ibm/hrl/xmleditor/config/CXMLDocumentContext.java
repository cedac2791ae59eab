/*
 * Gives extensions read access to one XMLDocument through the XMLDocumentContext interface. Every
 * getter delegates to the document last passed to setDocument. Before that, or after setting null,
 * each getter returns a neutral answer: null, false or -1.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CXMLDocumentContext implements XMLDocumentContext {

	/**
	 * The document all queries delegate to. It may be null.
	 */
	XMLDocument m_doc;
	
	public Document getDocument() {
		if (m_doc != null)
			return m_doc.getDocument();
		else
			return null;
	}

	public Node getSelectedNode() {
		if (m_doc != null)
			return m_doc.getSelectedItem();
		else
			return null;
	}

	public String getName() {
		if (m_doc != null)
			return m_doc.getName();
		else
			return null;
	}

	public boolean isTemporaryName() {
		if (m_doc != null)
			return m_doc.getHasTempName();
		else
			return false;
	}

	public boolean isModified() {
		if (m_doc != null)
			return m_doc.getModified();
		else
			return false;
	}

	public String getEncoding() {
		if (m_doc != null)
			return m_doc.getDocument().getEncoding();
		else
			return null;
	}

	/**
	Sets the document to return stuff about.
	*/
	public void setDocument(XMLDocument doc) {
		// Replaces the document for all later queries. Null returns every getter to its neutral
		// answer.
		m_doc = doc;
	}

	public String[] getIDs() {
		if (m_doc != null) 
			return m_doc.getIDs();
		else
			return null;
	}

	/**
	 * -1 signals that no document is set, distinguishing it from a real count of zero.
	 */
	public int getIDCount(String id) {
		if (m_doc != null) 
			return m_doc.getIDCount(id);
		else
			return -1;
	}


}
