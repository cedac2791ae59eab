package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
	Validates that the base path is a valid directory and
	revalidates the icons element of the document.
 */
public class CXeenaBasePathDirValidator
	extends CXMLDirectoryChooserValidator
	implements XMLAttributeValidator {
	public void validate(
		XMLDocumentContext xml,
		Element elem,
		String[] excludedAttrs,
		Object[] newAttr,
		String actualAttrName,
		Object value)
		throws CXMLException {
		// The context must hold a document, since its root element is read here.
		validateAttr(value, xml.getDocument().getDocumentElement());
	}
	private void validateAttr(Object value, Element root)
		throws CXMLException {

		// Only the first icons element is revalidated, and this happens before the directory
		// check, so it runs even when this value is rejected.
		NodeList iconList = root.getElementsByTagName("icons");
		//make sure that the iconelement is updated to set its validity
		if (iconList.getLength() > 0)
			((XMLInsertableElement) iconList.item(0)).validateData(null);
		if (!super.validate(new File(value.toString()))) {
			throw new CXMLException(
				new StringBuffer(value.toString())
					.append(" is not a valid directory name.")
					.toString());
		}

	}
}
