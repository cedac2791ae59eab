/*
 * Contract for creating XML documents from a dialog, a template or a file, for registering
 * supported root types, and for handing out file choosers and untitled names.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.util.xml.XMLFactory;

import javax.swing.JFileChooser;

public interface XMLDocumentFactory extends XMLFactory {
	/**
	 * Prefix for untitled names; CXMLDocumentFactory.getTempFileName appends a counter and an
	 * extension, as in Untitled-0.xml.
	 */
	public static final String UNTITLED = "Untitled-";

	public XMLDocument createXMLDocument(XMLEditor editor);
	public XMLDocument createXMLDocument(XMLEditor editor, MessageArea area, XMLInsertableDocument toFill);	
	public boolean createDocument(XMLEditor editor, MessageArea area, XMLInsertableDocument toFill,String path);
	
	public XMLDocument createXMLDocument(XMLEditor editor, MessageArea area, String path, boolean localPath);

	public void setSupportedDocuments(String[] roots, String[] descriptions,
			String[] extensions) throws Exception;
	
	public JFileChooser getFileChooserFor(String root,String path);

	public JFileChooser getFileChooser(String root);
	
	public String getTempFileName(String root);
	
	
}
