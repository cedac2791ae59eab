/*
 * Confirms that a tool attribute value names a class that loads, has a public no-argument
 * constructor and implements ToolHandler. Otherwise it throws CXMLException, and these messages do
 * not include the class name.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.extension.tool.ToolHandler;

import org.w3c.dom.Element;

public class CToolItemValidator implements XMLAttributeValidator {


public void validate(XMLDocumentContext context, Element element, String[] attributeNames, Object[] attributeValues, String targetAttribute, Object targetValue )
throws CXMLException{
  
  String className   = targetValue.toString();
  try {
    // Instantiating the class checks that it exists and implements ToolHandler
    ToolHandler toolItem  = (ToolHandler)Class.forName( className ).newInstance();

  }  catch (ClassNotFoundException e) {
    throw new CXMLException( "Unable to find the class." );
  }  catch (InstantiationException e) {
    throw new CXMLException( "Unable to instansiate the class." );
  } catch (IllegalAccessException e) {
    throw new CXMLException( "Unable to instansiate the class." );
  } catch (ClassCastException e) {
    throw new CXMLException( "Must implement the interface ToolHandler." );
  } catch (Error e ) {
    // Errors from loading or initializing the class are reported the same way as instantiation
    // failures.
    throw new CXMLException( "Unable to instansiate the class." );
  }


  }

}
