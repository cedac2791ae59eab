package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

/**
 * An interface for documents which are visually directly editable by
 * root view in the tree. The implementing class is the Document,
 * which is at the root of DOM.
 */
public interface XMLInsertableDocument extends Document, XMLInsertable {
	
	/**
	 * Initialises this item from an existing DOM document. The encoding is passed separately and
	 * can later be read back through getEncoding.
	 */
	public void init(Document doc, String encoding);
	/**
	 * Imports a node from an external document into the receiving document.
	 */
	public Node importNode(Node node, boolean deep) ;
	/**
	 * Must intercept DOCtype requests since DOM may create A DOCTYPE node 
	 * which is not a CXT DOCTYPE. 
	 */
	public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) throws DOMException;
	/**
	 * Must intercept Entity requests since DOM may create A Entity node 
	 * which is not a CXT Entity. 
	 */
	public Entity createEntity(String name) throws DOMException;
	/**
	 * Must intercept Notation requests since DOM may create A Notation node 
	 * which is not a CXT Notation. 
	 */
	public Notation createNotation(String name) throws DOMException;
	/**
	 * The document handler reads this value to fill its view, and reads it again before an edit to
	 * record the old value.
	 */
	public void setEncoding(String encoding);
	public String getEncoding();
	/**
	 * Change notifications. itemRemoved receives the removed child and the index it had, alongside
	 * citem.
	 */
	public void attributeEdited(XMLAttribute attr, XMLInsertableElement element);
	public void attributeRemoved(XMLAttribute attr, XMLInsertableElement element);
	public void itemEdited(XMLInsertable item);
	public void itemInserted(XMLInsertable item);
	public void itemRemoved(XMLInsertable citem, int childIndex, XMLInsertable child);
	/**
	 * Gets or sets the XMLDocument associated with this root.
	 */
	public XMLDocument getXMLDocument();
	public void setXMLDocument(XMLDocument document);
	/**
	 * Used for communication with grammar.
	 * @return instance of grammar currently used. 
	 */
	public XMLEditorGrammar getEditorDTD();
}
