package com.ibm.hrl.xmleditor.attribute;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * XMLAttributes: Interface of all XML attributes in the XML Editor.
 */
public interface XMLAttribute extends Attr {
	
	/**
	 * Constant for an attribute with no content: an empty string, not null.
	 */
	public final static String EMPTY = "";
	/**
	 * Initialize XMLAttribute from DOM Attr object.
	 */
	public void init(Attr a);
	
	/**
	 * Check whether the contents of this attribute are empty.
	 */
	public boolean isEmpty();
	
	/**
	 * Get the element containing this attribute.
	 */
	public Element getElement();
	
}
