/*
 * Checks that a configuration attribute's value names a class that loads, builds through a public
 * no-argument constructor and casts to XMLExporter. Only targetValue is read. Each failure becomes
 * a CXMLException, and the built instance is discarded.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.exporter.XMLExporter;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;

import org.w3c.dom.Element;

public class CExporterItemValidator implements XMLAttributeValidator {


public void validate(XMLDocumentContext context,  Element element, 
                     String[] attributeNames, Object[] attributeValues, String targetAttribute, Object targetValue )
throws CXMLException{
  // targetValue must be non-null. Its string form is used as a fully qualified class name.
  String className   = targetValue.toString();
  try {
    // Instantiating the class checks that it exists and implements XMLExporter
    XMLExporter xmlExporter  = (XMLExporter)Class.forName( className ).newInstance();

    }  catch (ClassNotFoundException e) {
    throw new CXMLException( "Unable to find the class " +  className  );
  }  catch (InstantiationException e) {
    throw new CXMLException( "Unable to instansiate the class " +  className  );
  } catch (IllegalAccessException e) {
    throw new CXMLException( "Unable to instansiate the class " +  className  );
  } catch (ClassCastException e) {
    throw new CXMLException( "Must implement the interface XMLExporter."  );
  } catch (Error e ) {
    // Catching Error means failures raised while loading or initializing the class, such as a
    // missing dependency, also reach the caller as CXMLException.
    throw new CXMLException( "Unable to instansiate the class " +  className  );
  }
}

}
