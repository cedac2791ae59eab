package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import javax.swing.Icon;

/*
  allows choosing one out of several names- stored in XML element
  or an 'Other' textfield where anything can be named - stored in attribute
*/
public class CNamesEditor extends CChoicesEditor
{

	/**
	 * The fixed names are the choices stored under fixedElementName.
	 */
	public CNamesEditor (String[] fixedNames, String fixedElementName, Icon openIcon, Icon otherIcon) 
	{ 
		super (openIcon, otherIcon);
		setSource (fixedNames, fixedElementName);
	}

	public void set (XMLDocument document, XMLInsertableElement element, 
					XMLAttribute[] allAttribs, Object[] allValues,
					XMLAttribute editedAttrib, String value)
	{
		// Only the value and the edited attribute's name are used; the document, element and other
		// attributes are ignored.
		setTarget (value, editedAttrib.getName());
	}

}
