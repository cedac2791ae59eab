package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.util.ui.CColorChooserEditor;

import java.awt.Frame;

/**
 * Attribute editor that lets the user choose a color.
 */
public class CXMLColorEditor extends CColorChooserEditor implements XMLAttributeEditor  {
/**
 * The frame and flags go unchanged to CColorChooserEditor. When the editor is set, only the
 * attribute value is used; the element and the other attributes are ignored.
 */
public CXMLColorEditor(Frame pcParent, int nFlags) {
	super(pcParent,nFlags);
}
/**
 * Sets the editor to the attribute value.
 */
public void set(
		org.w3c.dom.Element elem,
		String[] excludedAttrs,
		Object[] newAttr,
		String attName,
		String attValue) {
	set(attValue);
}
}
