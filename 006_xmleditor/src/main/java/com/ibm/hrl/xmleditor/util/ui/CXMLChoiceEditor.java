package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

/**
 * Select from choices.
 *
 * @see CChoiceEditor
 */
public class CXMLChoiceEditor extends CChoiceEditor
{
	public CXMLChoiceEditor(Object[] values, int selectedIndex)
	{
		// The superclass gets the selected index first; the values are then loaded with empty text
		// and tip.
		super(selectedIndex);
		 set(values, "", "");
	}
	
	/**
	* @see	Editor#set
	*/
	public void set(XMLDocument document, XMLInsertableElement element, XMLAttribute[] attributes, Object[] values, XMLAttribute attribute, String currentValue)
	{
		// label with the attribute name and select the current value.
		m_label.setText(attribute.getName());
		// Only attribute and currentValue are used here; attribute must not be null.
		setValue(currentValue);
	}
}
