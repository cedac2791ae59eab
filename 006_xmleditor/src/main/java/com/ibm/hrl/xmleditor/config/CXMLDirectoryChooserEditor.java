package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CDirectoryChooserEditor;

import java.awt.Frame;

import org.w3c.dom.Element;

/**
 * A directory chooser.
 * When creating an instance of this editor, specify
 * the parent and how much columns the associated text field
 * occupies.
 */

public class CXMLDirectoryChooserEditor extends CDirectoryChooserEditor implements XMLAttributeEditor {
public CXMLDirectoryChooserEditor(Frame pcParent, int textFieldColumns) {
	super(pcParent,textFieldColumns);
}
/**
 * Sets the editor to the path of the attribute value.
 */
public void set(
		Element elem,
		String[] ignoredAttrs,
		Object[] ignoredValues,
		String target,
		String value) {
	// The chooser gets CIO.uriToPath's form of the attribute value, not the raw value. Only the
	// value is used; the element and attribute arrays are ignored.
	String path = CIO.uriToPath(value);

	set (path);

}
}
