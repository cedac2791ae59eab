/*
 * Edits an attribute whose allowed values are attribute names declared in the grammar. The element
 * those names come from is named by an attribute of the edited element's parent. Each time the
 * editor is set, it reads that parent attribute and looks up the element's declared attribute
 * names. It offers them as the choices, caching the result per element name. The constructor
 * starts the editor with no choices until the first set call.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.ui.CChoiceEditor;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class CXMLAttributeChoiceEditor extends CChoiceEditor implements XMLAttributeEditor {
	XMLEditorGrammar m_dtd;
	String m_attrInParentName;
	/**
	 * Maps an element name to the attribute-name array built for it. Entries are never removed, so
	 * later requests for the same name return the same array without asking the grammar again.
	 */
	Hashtable m_h = new Hashtable(10);

	public CXMLAttributeChoiceEditor(XMLEditorGrammar dtd, String parentAttribute, int n) {
		super(n);
		set(new String[0], "", "");
		m_dtd = dtd;
		m_attrInParentName = parentAttribute;
	}

	/**
	 * Rebuilds the choice list from the current parent on every call. The value and name are
	 * passed to the inherited set in that order.
	 */
	public void set(Element elem, String[] embracedAttrs, Object[] newAttr, String name, String value) {
		set(
			prepareAttributeNamesForElement(getParentName(elem)), 
			value, 
			name
		);
	}

	static final String[] EMPTY_ARRAY = new String[0];

	/**
	 * Returns the shared empty array for a null name. Otherwise it answers from the cache, or
	 * copies the grammar's names into a new array and caches it before returning.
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

	private String getParentName(Element elem) {
		// A parent node that is not an XMLInsertable makes this cast throw ClassCastException. Any
		// other non-element parent, such as the document, yields "".
		XMLInsertable parent = (XMLInsertable) elem.getParentNode();
		if (parent instanceof XMLInsertableElement) {
			return ((XMLInsertableElement) parent).getAttribute(
				m_attrInParentName);
		}
		return "";			
	}
	
}
