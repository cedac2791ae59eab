/*
 * Works from the document root rather than the passed node. It revalidates icon on each element
 * below the first elements node and template on each document below the first documents node, then
 * checks the path as a directory. Because the directory check comes last, the dependent attributes
 * are revalidated even when the new path turns out to be invalid.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Validator of the DTDBasePath attribute. Revalidates the icon and template
 * attributes that depend on it and checks whether DTDBasePath points
 * to a valid directory.
 */
public class CDTDBasePathDirValidator extends CXMLDirectoryChooserValidator implements XMLAttributeValidator{ 
	
public void validate(XMLDocumentContext cnt, Element node,String[] attrNames, Object[] attrValues,String attrName, Object attr) throws CXMLException {
 		Element elm=cnt.getDocument().getDocumentElement();
		validateAttr(attr, elm);
	}
	private void validateAttr(Object attr, Element elm) throws CXMLException {
		// getElementsByTagName searches all descendants, so only the first elements node found
		// anywhere below the root is used. Its element descendants at any depth are covered.
		NodeList nList = elm.getElementsByTagName("elements");
		if (nList.getLength() > 0) {
		
			XMLInsertableElement insElm = (XMLInsertableElement) nList.item(0);
			NodeList nodes = insElm.getElementsByTagName("element");
			int l = nodes.getLength();
			for (int i = 0; i < l; i++) 
				((XMLInsertableElement) nodes.item(i)).validateAttribute(null,"icon");
		}
		
		NodeList dList = elm.getElementsByTagName("documents");
		if (dList.getLength() > 0) {
			XMLInsertableElement insElm = (XMLInsertableElement) dList.item(0);
			NodeList nodes = insElm.getElementsByTagName("document");
			int l = nodes.getLength();
			for (int i = 0; i < l; i++) 
				((XMLInsertableElement) nodes.item(i)).validateAttribute(null,"template");
		}
		
		// The value's string form becomes a File, and a false result from the inherited directory
		// check becomes a CXMLException naming the value.
		if (!super.validate(new File(attr.toString())))
			throw new CXMLException(attr+" is not a valid directory name.");
	}
	
}
