/*
 * Checks a value against a fixed list of allowed values given at construction. Empty values are
 * accepted.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.util.ui.CChoiceValidator;

import org.w3c.dom.Element;

public class CXMLInsertableChoiceValidator extends CChoiceValidator
	implements XMLAttributeValidator {
	public CXMLInsertableChoiceValidator(Object []vals) {
		super(vals);
	}

	public void validate(
		XMLDocumentContext xmlDoc,
		Element elem,
		String[] excludedAttrs,
		Object[] newAttr,
		String actualAttrName,
		Object value)
		throws CXMLException {
		validateAttr(value);
	}
protected void validateAttr(Object value) throws CXMLException {
	// An empty String value is always accepted, even when the list is empty.
	if (value.equals(""))
		return;
	if (!super.validate(value)) {
		String message;
		// An empty choice list means no value at all is allowed. Otherwise the message quotes the
		// rejected value, for example "'x' is not included…".
		if (printChoices().length() == 0)
			message = " can have no value.";
		else 
			message = 
				new StringBuffer("'")
					.append(value)
					.append("'")
					.append(" is not included in the group of allowed values.")
					.toString();
		throw new CXMLException(message);
	}
}
}
