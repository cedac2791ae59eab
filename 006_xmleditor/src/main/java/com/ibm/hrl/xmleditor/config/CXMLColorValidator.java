/*
 * Accepts an attribute value that is empty or that CProperties.decodeColor can turn into a color,
 * and rejects anything else with a format hint.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.util.ui.CProperties;

import org.w3c.dom.Element;

/**
 * Validates a text representing a color in the form R G B.
 */


public class CXMLColorValidator implements XMLAttributeValidator {


	public void validate(
		XMLDocumentContext xmlDoc,
		Element elem,
		String[] excludedAttrs, 
		Object [] newAttr,
		String actualAttrName, 
		Object value)
		throws CXMLException {
		String strVal = value.toString();
		// An empty value means no color and is allowed.
		if (strVal.length() == 0) return;
		// A null result from decodeColor means the text could not be decoded.
		if (CProperties.decodeColor(strVal) == null) throw new CXMLException(" format is : R G B  e.g 255 0 0");	
	}
}
