/*
 * Checks an attribute value as a directory name. It accepts an empty value and otherwise passes
 * the value as a File to the inherited directory check. A failure becomes a CXMLException whose
 * message starts with the value.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.util.ui.CDirectoryChooserValidator;

import java.io.File;

import org.w3c.dom.Element;

/**
	Validates that an attribute value is a valid directory name.
 */
public class CXMLDirectoryChooserValidator extends CDirectoryChooserValidator implements XMLAttributeValidator {
public void validate(
		XMLDocumentContext xml,
		Element elem,
		String[] excludedAttrs,
		Object[] newAttr,
		String actualAttrName,
		Object value) throws CXMLException {
	validateAttr(value);
}
/**
 * Empty values are accepted.
 */
private void validateAttr(Object value) throws CXMLException {
	// Only the String "" is treated as empty, since equals is called on the value object itself.
	if (value.equals(""))
		return;
	// The value's text is wrapped in a File so the inherited directory check can run on it.
	if (!super.validate(
		new File(
			value.toString()))){
		throw new CXMLException(
			new StringBuffer(value.toString())
				.append(" is not a valid directory name.")
				.toString());
	}		
	
}
}
