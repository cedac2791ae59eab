/*
 * Checks an attribute value that names a file or URL. Empty values and relative file names pass
 * unchecked. Values containing "://" go to CURLValidator, and any other checked value goes to
 * CFileChooserValidator as a File. A non-null error string from either becomes a CXMLException.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CFileChooserValidator;
import com.ibm.hrl.xmleditor.util.ui.CURLValidator;

import java.io.File;

import org.w3c.dom.Element;

/**
 * Validates a file name or URL given as an attribute value.
 */
public class CXMLFileChooserValidator implements XMLAttributeValidator
{
  /**
   * Set only by the constructor.
   */
  boolean m_ignoreBasePath = false;
  
  public CXMLFileChooserValidator( boolean ignoreBasePath )
  {
     m_ignoreBasePath = ignoreBasePath;
  }

public void validate(
	XMLDocumentContext xml,
	Element excludNodes,
	String[] excludedAttrs, 
	Object [] newAttr,
	String childToLocate, 
	Object value)
	throws CXMLException 
{
	validateAttr(value,null);
}

public void validateAttr(Object attrName,String parentAttr) throws CXMLException {
	if (attrName.equals(""))
		return;
	String strURL = attrName.toString();
    // A non-URL that is not an absolute path, for example "images/a.gif", returns here without
    // being checked.
    if ( ! CIO.isURL( strURL ) )
	{
		/*
		 * Relative file names are not checked
		 */
		if (!new File(strURL)
			.isAbsolute())
			return;
    }
	
	String strError;
    
	if ( strURL.indexOf("://") != -1 )
		//validate URL
	 	strError = CURLValidator.validate( strURL);
	else
	 	strError =  CFileChooserValidator.validate (
					new File(strURL));
	// Both validators return null for a valid value.
	if (strError != null)
		throw new CXMLException(strError);
}

}
