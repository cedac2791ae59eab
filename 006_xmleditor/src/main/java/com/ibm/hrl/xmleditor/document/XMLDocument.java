/*
 * Extends the tree document contract for XML content: access to the root element and the whole
 * item tree, paths from an element up to the root, validation that reports to a message area, ID
 * lookups, Java and MIME encodings, and callbacks for edited items and attributes.
 * CXMLDocumentFactory returns instances of this type and loads it by name as its document class.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import java.util.Vector;

public interface XMLDocument extends TreeDocument, ItemDescription {
	public XMLInsertableElement getRoot();
	
	public XMLInsertableDocument getDocument();

	public String printPathToRoot(XMLInsertableElement item);
	public Vector getPathToRoot(XMLInsertableElement item);
	public boolean validate(MessageArea messageArea);
	
	public XMLEditor getXMLEditor();
	/**
	 * ID queries come in two forms, one scoped to an element and one over the whole document.
	 */
	public String[] getIDs(XMLInsertableElement item, String id);
	public String getID(XMLInsertableElement item,XMLAttribute attrs[], Object values[]);
	public String getID(XMLInsertableElement item,String attr[],Object values[]);
	public String getID(XMLInsertableElement item);
	public int getIDCount(XMLInsertableElement item, String id);
	public String[] getIDs();
	public int getIDCount(String id);
	public String getJAVAEncoding();
	public String getMIMEEncoding();

	public XMLInsertable getSelectedItem();
	public void itemEdited(InsertableItem editedItem);
	public void attributeEdited(XMLAttribute attribute, XMLInsertableElement element);
	public void attributeRemoved(XMLAttribute attribute, XMLInsertableElement element);
}
