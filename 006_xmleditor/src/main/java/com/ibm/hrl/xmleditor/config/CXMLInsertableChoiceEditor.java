/*
 * A choice editor over a fixed list of values given at construction. Setting it only updates the
 * label and the selected value.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.util.ui.CChoiceEditor;

import org.w3c.dom.Element;

public class CXMLInsertableChoiceEditor extends CChoiceEditor
	implements XMLAttributeEditor {
	public CXMLInsertableChoiceEditor(Object []vals,int mode) {
		super(mode);
		set(vals,"","");

	}
	
	public void set(
		Element elem,
		/*excluded*/ String[] nameArray,
		/*excluded*/ Object[] values,
		/*used*/ String label,
		/*used*/ String value) {
		// The element and both arrays are not used. Only the label text and the value change.
		m_label.setText(label);
		setValue(value);
	}
}
