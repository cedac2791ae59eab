package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.area.XMLMDIArea;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocumentFactory;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.manager.XMLInsertableItemCMDManager;

/**
 * public interface XMLEditorinterface
 * the interface for the implementation of a XML Document Editor.
 * 
 */ 
public interface XMLEditor extends TreeMDIEditor{
	//Application constants
	
	public static final String EDITION = "Version 1.2EA1";
	/**
	 * These literal String fields are compile-time constants. Java copies their values into every
	 * class that reads them, so a change here needs those classes recompiled too.
	 */
	public static final String DEVELOPERS = "Brought to you by the Example Research Lab";
	public static final String CONTACT = "Please send your feedback to feedback@xmleditor.example";
	public static final String AW = "and check our web site at ";
	public static final String XEENA_AW ="http://www.xmleditor.example/tech/xeena";
	public static final String RIGHTS = "(C) Example Corporation. All Rights Reserved.";
	
	/**
	 * HELP_MSG is not a compile-time constant. It is built once, when the interface is
	 * initialised, and embeds the value of "user.home" at that moment. Readers get that one copy,
	 * and later changes to the property are not reflected. The text lists three invocation forms:
	 * with a DTD, with an XML Schema, or with -cfg to create profile files. In the -cfg form the
	 * grammar argument is optional; without it the profile applies to every grammar.
	 */
	public static final String HELP_MSG = "xeena [-help] -dtd dtd-url  [-root root1,root2,...] [-xml xml-url] [-profile profile-url]\n"+
						  "or \n"+
						  "xeena [-help] -xsd xml-schema-url  [-root root1,root2,...] [-xml xml-url] [-profile profile-url]\n"+
					      "or \n"+
						  "xeena [-help] -cfg [-dtd|-xsd dtd-or-schema-url [-root root1,root2,...]] [-xml xml-url]\n\n"+
						  "Description : \n\n"+
						  "-help \n"+
						  "     Print out this message.\n\n"+
						  "-dtd dtd-url \n"+
						  "     DTD url name.\n\n"+
						  "-xsd schema-url \n"+
						  "     XML Schema url name.\n\n"+
						  "-root root-name1,root-name2,... \n"+
						  "     List of element names declared in the dtd/schema. This option \n"+
						  "     specifies the types of documents Xeena supports. \n"+
						  "     If not specified, any element can be a root.\n\n"+
						  "-xml xml-url \n"+
						  "     If specified Xeena starts and immediately opens the xml-url.\n\n"+
						  "-cfg \n"+
						  "     Invoke Xeena for creating profile files (optional). \n"+
						  "     Use this option in order to customize Xeena either\n"+
						  "     for a specific dtd/schema (if the option -dtd|-xsd grammar-file is specified as well) \n"+
						  "     or for every dtd/schema. \n"+
						  "     The profile files should be named xeena.profile and \n"+
						  "     dtd-name.profile and be located either in your USER_HOME directory \n"+
						  "     (first place Xeena looks for the files) which was found to be\n"+
						  "     "+System.getProperty("user.home") +"\n"+
						  "     or in the same directory as the dtd/schema file.\n"+
						  "\n"+
						  "-profile profile-url \n"+
						  "     DTD/Schema profile url name.\n"+
						  "     If specified it is used as the profile of the dtd/schema otherwise\n"+
						  "     Xeena looks for a dtd/schema-name.profile file in your USER_HOME \n"+
						  "     ("+System.getProperty("user.home")+") or "+"\n"+
						  "     in the same directory as the dtd/schema file. \n";
		
	/**
	 * start  starts the XML editor.
	 * @throws	Exception 
	 */
	public void start()
		throws Exception;

	/**
	 * getXMLEditorConfig returns the configurator 
	 * of the XML Document Editor.  	
	 * @return XMLEditorConfig
	 */
	public XMLEditorConfig getXMLEditorConfig();
	
	/**
	 * getXMLMDIArea returns the MDI container of the XML documents.
	 * @return XMLMDIArea
	 */
	public XMLMDIArea getXMLMDIArea();
		
	/**
	 * getXMLInsertableItemCMDManager returns the Insertable items command
	 * manager -The manager of a collection of commands that affects an
	 * insertable items.
	 * @return XMLInsertableItemCMDManager
	 */
	public XMLInsertableItemCMDManager getXMLInsertableItemCMDManager();
	
	/**
	 * getXMLEditorDocumentFactory returns the XML Document Editor's XMLDocument
	 * Factory.
	 * @return XMLDocumentFactory 
	 */
	public XMLDocumentFactory getXMLEditorDocumentFactory();
	
	/**
	 * getXMLEditorInsertableItemFactory returns the XML Document Editor's InsertableItemFactory
	 * @return	XMLInsertableItemFactory the insertable items factory currently used by the editor.
	 */
	public XMLInsertableItemFactory getXMLEditorInsertableItemFactory();
}
