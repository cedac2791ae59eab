package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CFileChooserEditor;

import java.awt.Frame;
import java.io.File;

public class CXMLFileChooserEditor extends CFileChooserEditor implements XMLAttributeEditor 
{

public CXMLFileChooserEditor(Frame pcParent, String strTitle, int nTextFieldWidth) {
	super(pcParent,strTitle,nTextFieldWidth);
}
/**
 * Sets the start directory and the file value of the chooser.
 * The directory is the root's base-path attribute if given, otherwise
 * the directory of the document.
 */
public void set(
	org.w3c.dom.Element elem,
	String[] excludedAttrs,
	Object[] newAttr,
	String attName,
	String attValue) {
	// elem must be an XMLInsertableElement whose owner is an XMLInsertableDocument, or these casts
	// throw.
	XMLInsertableDocument doc = (XMLInsertableDocument) ((XMLInsertableElement) elem).getOwnerDocument();
	XMLDocument xmlDoc = doc.getXMLDocument();
	String value = CIO.uriToPath(attValue);
	
	String folderSee = "";
	
	// A non-empty base-path on the root takes priority over the document's own location.
	String basePath = xmlDoc.getRoot().getAttribute("base-path");
	if (basePath!=null && !basePath.equals("")) {
		// If canonicalizing fails, basePath is used exactly as written.
		try {
			basePath = CIO.fixPath(new File(basePath).getCanonicalPath(),CIO.s_caseSen);
		} catch (Exception e) {
		}
		set(basePath,value);
		return;
	}

	
	// Otherwise the start directory is the directory part of the document name, read as a URL.
	String filePath = xmlDoc.getName();
	
	/*
	 * a document with a temporary name has no directory to start from
	 */
	if ( Boolean.TRUE ==  xmlDoc.getHasTempName() )
	{
		set(
			null,
			value
		);
		return;
	}
	
	//extract the document's path
    set(
		CIO.extractPathFromURL(
        	filePath
    	),
		value
	);

}
}
