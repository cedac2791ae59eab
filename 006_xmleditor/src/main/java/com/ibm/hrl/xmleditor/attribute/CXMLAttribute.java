/*
 * Represents a DOM attribute whose value is never null and whose real changes are reported to the
 * owning insertable document. setValue is the single path for value changes: it compares the old
 * and new text and calls attributeEdited with the owner element only when they differ. cloneNode
 * detaches the owner document's XMLDocument while copying, and insertBefore accepts only
 * XMLInsertable children.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * XML Attribute Class.
 * This class extends the XERCES implementation of an Attribute
 * adding special methods for an InsertableElement implementation.
 * <pre>
 * CXMLAttribute att = new CXMLAttribute(document,"attribute name")
 * att.setValue("value");
 * String v = att.getValue();
 * </pre>
 */
public class CXMLAttribute extends AttrImpl implements XMLAttribute {

	public CXMLAttribute(CXMLInsertableDocument	deepDocument ,String nodeName) {
		super(deepDocument,nodeName);
		// Gives each new attribute an empty value through the overriding setValue below.
		setValue("");
	}

  public void init(Attr attr) {
  	// An unspecified source attribute, such as one defaulted by the document type, is copied as
  	// empty rather than with its value.
  	if(attr.getSpecified()) {
			setValue(attr.getValue());
		}else{
			setValue(new String(""));
		}
  }

	public boolean isEmpty() { 
		return getValue().equals(""); 
	} 

  public static boolean isEmpty(Object o) {
  	// Relies on toString, so for a CXMLAttribute this tests the name, not the value.
  	if(o.toString().length() != 0) return false;
  	return true;
  }
 

  public String toString() {
    return super.getName();
  }
  
  public Node cloneNode(boolean deep){
		CXMLInsertableDocument document = (CXMLInsertableDocument)getOwnerDocument();
		XMLDocument doc = document.getXMLDocument();
		document.setXMLDocument(null); // temporary to avoid registration notification
		Attr attr = (Attr)super.cloneNode(deep);
		// Reattached right after the copy so later edits on the original are reported again.
		document.setXMLDocument(doc);
  	return attr;
  }
  
  public Node insertBefore(Node newChild, Node refChild) 
  										throws DOMException {
  	if( !(newChild instanceof XMLInsertable)) {
			throw new DOMException((short)4  ,null);
  	}
  	return super.insertBefore(newChild,refChild);
  }


	public void setValue(String s) {
		String old ;
		
		// Null is stored as the empty string, keeping getValue non-null for the comparison below.
		if(s == null) s = "";
		old = getValue();
		super.setValue(s);
		// Setting "a" over "a" sends nothing; changing "a" to "b" notifies the document once.
		if( !old.equals(s)) {
			((XMLInsertableDocument)getOwnerDocument()).attributeEdited(this,(XMLInsertableElement)getOwnerElement());
		}
	}
}
