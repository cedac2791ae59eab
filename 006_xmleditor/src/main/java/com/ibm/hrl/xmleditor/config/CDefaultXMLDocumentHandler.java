/*
 * Holds the settings for one document type: file extension (default "xml"), description (default
 * root name plus " document"), window title and template. getTemplate returns a deep clone of a
 * set template, so edits to a new document leave the template untouched. Without a set template,
 * it builds a fresh document from the root name, encoding and the two ids through the factory.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;

public class CDefaultXMLDocumentHandler implements XMLDocumentHandler{

    private static final String XML = "xml";
	
    XMLEditorGrammar  m_dtd;
    XMLInsertableItemFactory m_factory;
    String m_title;
    String m_extension;
    String m_description;
    String m_root;
    String m_enc,m_pid,m_sid;
    XMLInsertableDocument m_template;

	public CDefaultXMLDocumentHandler(String root, 
 										 XMLEditorGrammar dtd,
 										 XMLInsertableItemFactory factory,
 										 String enc,
 									 	String pid,
 									 	String sid) { 
 		 m_enc=enc;
 		 m_pid=pid;
 		 m_sid=sid;
 		 m_root = root;
 		 m_dtd=dtd; 
 		 m_factory=factory;
 		 dtd.getGrammarFile();
 		 m_extension=XML;
 		 m_description=m_root + " document"; 
	}    
 
	/**
	 * Returns "xml" whatever doctype is passed.
	 */
	public static String getDefaultSuffix(String doctype) {
               return XML; 
	}
	public String getExtension() {
		return m_extension;
	}
		 
	public void setExtension(String extension) {
		 m_extension=extension;
	} 
	public String getDescription() {
		return m_description;
	}
	
	public void setDescription(String description) {
		m_description=description;
	}
	public void setTitle(String title) {
		m_title=title;
	}
	
	public String getTitle(XMLDocument doc) {
		// A set title wins. Otherwise read-only beats modified: a read-only, modified document
		// "a.xml" shows "a.xml (read only)", and a writable modified one shows "a.xml (mod) " with
		// a trailing space.
		if (m_title != null) return m_title;
		
		boolean isMod= doc.getModified();boolean isRO= doc.getReadOnly();
		String name=doc.getName();
		
		String title;
					  if (isRO) { title=name + " (read only)"; } else 
		              if (isMod)   { title=name + " (mod) "; } else title=name;
		              return title;
	}
	
	public XMLInsertableDocument getTemplate() {
		if (m_template != null)
			return (XMLInsertableDocument) m_template.cloneNode(true);
		return m_factory.createDocument(m_root, m_enc, m_pid, m_sid);
	}
	
	public void setTemplate(XMLInsertableDocument templ) {
		m_template=templ;
	}
	
}
