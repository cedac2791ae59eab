package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.MessageArea;

import org.w3c.dom.Element;

/**
 * Interface for an Element in View. Includes an Element interface to
 * provide DOM functions and an XMLInsertable interface to provide
 * XML correctness check on item before insertion to parent tree. 
 */
public interface XMLInsertableElement extends XMLInsertable, Element 
{
	/**
	 * Returns array of children with the given name.
	 */
	public XMLInsertableElement[] getChildrenNamed(String name);
	/**
	 * Returns array of descendents with the given name.
	 */
	public XMLInsertableElement[] getAllChildrenNamed(String name);
	/**
	 * Returns first child element with specified name.
	 */
	public XMLInsertableElement getFirstChildNamed(String name);
	/**
	 * Initialises this item from a plain DOM Element.
	 */
	public void init(Element e);
	/**
	 * Validates one attribute, given by name, and reports problems to the message area.
	 */
	public boolean validateAttribute(MessageArea ma, String attrName);
	/**
	 * DOM Element has no setter for the tag name, so renaming goes through this method.
	 */
	public void setTagName(String tagName);
	
}
