/*
 * Checks that an attribute value is one of the attribute names declared in the grammar for an
 * element. That element is named by a given attribute of the edited element's parent. validate
 * reads the parent's attribute and loads the matching names into the inherited choice list m_vals.
 * The inherited choice check then runs, and failures are reported as a CXMLException. Name lists
 * are cached per element name, so the grammar is queried once per name.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.ui.CChoiceValidator;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class CXMLAttributeChoiceValidator extends CChoiceValidator implements XMLAttributeValidator {

	XMLEditorGrammar m_dtd;
	String m_attrInParentName;
	/**
	 * Caches element name to attribute-name array. Entries are never removed.
	 */
	Hashtable m_h = new Hashtable(10);

	public CXMLAttributeChoiceValidator(XMLEditorGrammar dtd,String parentAttribute) {
		// Starts with no allowed values. validateAttr replaces them before every check.
		super(new Object[0]);
		m_dtd=dtd;
		m_attrInParentName = parentAttribute;
	}

	static final String[] EMPTY_ARRAY = new String[0];

	/**
	 * A null name gives the shared empty array. Otherwise the cached array is returned, or the
	 * grammar's names are copied into a new array and cached.
	 */
	public String[] prepareAttributeNamesForElement(String elemName) {
		if (elemName == null)
			return EMPTY_ARRAY;
		String[] names = (String[]) m_h.get(elemName);
		if (names != null)
			return names;
		Vector x = new Vector(3);
		String[] atts = m_dtd.getAttributesName(elemName);
		for (int i = 0; i < atts.length; i++) {
			x.addElement(atts[i]);
		}
		String[] z = new String[x.size()];
		x.copyInto(z);
		m_h.put(elemName, z);
		return z;
	}
	
	public void validate(
		XMLDocumentContext context,
		Element elem,
		String[] attName,
		Object[] att,
		String target,
		Object value)
		throws CXMLException {
			validateAttr(
				getParentName(elem), 
				value
			);
	}
	
	private void validateAttr(String parentElement,Object attrName) throws CXMLException {
		// An empty value is always accepted, without looking at the parent or the grammar.
		if (attrName.equals(""))
			return;
		// Must run before super.validate, because the allowed set depends on the current parent.
		// Skipping it would check against whatever list the previous call left.
		m_vals = prepareAttributeNamesForElement(parentElement);
		if (!super.validate(attrName)) {
			String message;
			// With no choices, the message explains why. An empty parentElement, as when the
			// parent lacks the attribute or is not an element, blames the unspecified parent
			// attribute. Otherwise it blames the grammar for declaring no attributes on that
			// element.
			if (printChoices().length() == 0)
				if (parentElement.length() == 0) {
					message =  
						new StringBuffer(" can have no value since the attribute '")
							.append(m_attrInParentName)
							.append("'\n")
							.append("of the parent element is not specified")
							.toString();
					}
				else {
					message = 
						new StringBuffer(" can have no value since the parent element '")
						.append(parentElement)
						.append("'\n")
						.append("has no attribute declarations.")
						.toString();
			}
			else 
				message = 
					new StringBuffer(" is not included in the group of allowed values.").toString();
			throw new CXMLException(message);
		}

	}


	private String getParentName(Element elem) {
		// A parent that is not an XMLInsertable makes this cast throw ClassCastException.
		XMLInsertable parent = (XMLInsertable) elem.getParentNode();
		if (parent instanceof XMLInsertableElement) {
			return ((XMLInsertableElement) parent).getAttribute(
				m_attrInParentName);
		}
		return "";			
	}


}
