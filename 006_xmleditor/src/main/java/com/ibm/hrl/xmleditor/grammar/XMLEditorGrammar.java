/*
 * Declares what the editor asks of a grammar that works in DTD or schema mode. It covers locating
 * the grammar file and parsing documents against it, and checking attributes, comments, PIs,
 * CDATA, entities and encodings. It also decides whether edits such as insert, replace, copy and
 * delete are allowed, and prints element and attribute definitions. No state or call order is
 * declared here; setXMLEditorConfig is the only setter.
 */
package com.ibm.hrl.xmleditor.grammar;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.DocumentStreamProducer;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.parser.XMLReporter;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

public interface XMLEditorGrammar
{
  /**
   * DTD_MODE and SCHEMA_MODE are the two constants declared as values that getGrammarMode can
   * return.
   */
  public static final int DTD_MODE = 0;
  public static final int SCHEMA_MODE = 1;
  public static final String MIME_UTF8 = "UTF-8";

  public int getGrammarMode();

  public DocumentStreamProducer getStreamProducer();

  public String getGrammarFile();

  public String getGrammarURL();

  public String getGrammarCanonicalPath();

  public String getIDAttribute(String elementName);

  public String[] getIDREFSAttributes(String elementName);

  public String[] getAttributeEntities();

  public String normalizeAttribute(String elementName,String attrName,
                                    String attrValue);

  public boolean parsePI(String data, String target,XMLReporter r);

  public String getInvalidCommentReason(String comment);

  public boolean parseComment(String data, XMLReporter r);

  public String getInvalidCDATAReason(String text);

  public boolean parseCDATA(String data, XMLReporter r);

  /**
   * The first two overloads take the error handler as a Class, not as an instance, and return a
   * plain DOM Document. They differ in taking a uri string or an EntityResolver.
   */
  public Document parse(String sysid, String uri, Class errorHandler) throws Exception;

  public Document parse(String sysid, EntityResolver resolver, Class errorHandler) throws Exception;


  /**
   * This overload fills the caller's XMLInsertableDocument using a handler instance, and it
   * signals failure with CXMLException instead of a generic Exception.
   */
  public XMLInsertableDocument parse(String systemID, ErrorHandler handler, XMLInsertableDocument document) throws CXMLException;

  public String[] getOptionalValues(String elementName, String attrName);

  public void setXMLEditorConfig(XMLEditorConfig config);

  public String validateAttribute(XMLDocument doc,
				  XMLInsertableElement element,
				  String message);

  public String getInvalidReason(XMLDocument doc, XMLInsertableElement element);

  public String getInvalidReason(XMLDocument doc,
				 XMLInsertableElement element,
				 String attributeName,
				 String attributeValue);

  public String checkEntity(String value, XMLDocument doc);

  /**
   * The token group is accepted either as an Enumeration or as a String array.
   */
  public boolean checkTokenInGroup(String value, Enumeration attrEnum);

  public boolean checkTokenInGroup(String value, String[] attrValues);

  public boolean isValidMIMEEncoding(String encName);

  public String[] getEncodings();

  public String[] getEncodingsDescription();

  public void printAttDef(Writer out,
			  String elementName,
			  String attrName)
    throws Exception;

  public void printElemDef(Writer out,
			   String elementName)
    throws Exception;

  /**
   * The parameter insent is a string, while maxlinelength is an int limit passed alongside it.
   */
  public void printWithFormat(PrintWriter pw,
			      XMLInsertable candidate,
			      String insent,
			      int maxlinelength)
    throws Exception;

  public void printGrammar(PrintWriter out,boolean m_printDefaults);


  /**
   * These are yes/no checks, one for each editing operation. The overloads that take an int mode
   * receive the insertion position as that value, and the document is passed so each check can use
   * it.
   */
  public boolean canDelete(InsertableItem xmlItem);
  public boolean canCopy(InsertableItem xmlItem);
  public boolean canReplace(XMLDocument doc,
			    XMLInsertable sourceItem,
			    XMLInsertable destinationItem);
  public boolean canInsertAsChild(XMLDocument doc,XMLInsertable parent,XMLInsertable child);
  public boolean canInsertBefore(XMLDocument doc,XMLInsertable parent,XMLInsertable item);
  public boolean canInsertAfter(XMLDocument doc,XMLInsertable parent,XMLInsertable item);
  public boolean canInsertInstead(XMLDocument doc,XMLInsertable parent,XMLInsertable item);

  public boolean canInsertAt(XMLDocument doc,int mode,XMLInsertable parent,XMLInsertable child);
  public boolean canInsertInstead(XMLDocument doc,
				  int mode,
				  XMLInsertable parent,
				  XMLInsertable child);

  public boolean isAttributeTableEdited(String value, String elementName);

  /**
   * Each check takes an element name and an attribute name and answers whether that attribute has
   * the attribute type named in the method.
   */
  public boolean isIDREF(String elementName,String attrName);
  public boolean isIDREFS(String elementName, String attrName);
  public boolean isENTITIES(String elementName, String attrName);
  public boolean isENTITY(String elementName, String attrName);
  public boolean isFIXED(String elementName, String attrName);
  public boolean isCDATA(String elementName, String attrName);

  public boolean canContainText(XMLInsertableElement element);
  public boolean isElementDeclared(String name);
  public boolean isAttributeDeclared(String elementName,String attributeName);

  public String getSystemId();
  public String getPublicId();

  public String[] getElementsName();

  public String[] getAttributesName(String elementName);

  /**
   * Takes a DOM Node and returns the names of the items that can be inserted for it, as strings.
   */
  public String[] getInsertableItemsForNode(Node node);


}
