package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;

/**
 * Interface for handling the editing of attributes.
 */
public interface XMLAttributesHandler extends XMLEditHandler {
	
	/**
	 * Obtain the command that applies the given attribute value for the given exemplar.
	 */
	public Command apply(String exemplar,Object attrName, Object attrValue) throws Exception ;

	/**
	 * Get values of the attributes.
	 */
	public Object[] getValues();
	
	/**
	 * Get old values of the attributes.
	 */
	public Object[] getOldValues();
	
	/**
	 * Get names of the attributes.
	 */
	public String[] getAttributes();

}
