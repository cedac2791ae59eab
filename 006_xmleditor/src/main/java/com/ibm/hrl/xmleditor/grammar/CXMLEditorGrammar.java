/*
 * Wraps a CGrammarParser built from one DTD or XML Schema, chosen at construction, and answers the
 * editor's questions from it. These cover which items may be inserted, replaced or deleted where,
 * whether attribute values, entities and content are valid, and whether comment, PI and CDATA text
 * parses. It also parses edited documents with Xerces, using the grammar's stream producer as
 * entity resolver, and prints nodes, declarations and the grammar. Attribute checks and root names
 * also consult the XMLEditorConfig when setXMLEditorConfig has supplied one. The insertion checks
 * share canGo, which works on child indexes counted by indexOf over all sibling nodes.
 */
package com.ibm.hrl.xmleditor.grammar;

import com.ibm.hrl.xmleditor.config.CXMLDocumentContext;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.DocumentStreamProducer;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.parser.CDOMParserSaveEncoding;
import com.ibm.hrl.xmleditor.parser.CErrorHandler;
import com.ibm.hrl.xmleditor.parser.CGrammarParser;
import com.ibm.hrl.xmleditor.parser.CResourceStreamProducer;
import com.ibm.hrl.xmleditor.parser.CStreamProducer;
import com.ibm.hrl.xmleditor.parser.CURLStreamProducer;
import com.ibm.hrl.xmleditor.parser.CXMLReporter;
import com.ibm.hrl.xmleditor.parser.XMLReporter;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.readers.MIME2Java;
import org.apache.xerces.utils.XMLCharacterProperties;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

/**
 * The editor's grammar (a DTD, or an XML Schema): reads it with CGrammarParser, answers the
 * insertion, content and attribute rules from it, and parses and prints the edited documents.
 */
public class CXMLEditorGrammar implements XMLEditorGrammar
{
  /** MIME encoding names offered for documents, with their descriptions below. */
  private static final String[] ENCODINGS = {
    "UTF-8", "UTF-16", "US-ASCII", "ISO-8859-1", "ISO-8859-2", "ISO-8859-5", "ISO-8859-7",
    "ISO-8859-8", "ISO-8859-9", "KOI8-R", "SHIFT_JIS", "EUC-JP", "ISO-2022-JP", "GB2312",
    "BIG5", "EUC-KR", "ISO-2022-KR",
  };
  /**
   * Matched by index with ENCODINGS, 17 entries each: the description at i names the encoding at
   * i, so both arrays must change together.
   */
  private static final String[] ENCODINGS_DESCRIPTION = {
    "Unicode, 8 bit", "Unicode, 16 bit", "ASCII", "Western European (Latin 1)",
    "Central European (Latin 2)", "Cyrillic", "Greek", "Hebrew", "Turkish (Latin 5)",
    "Russian", "Japanese (Shift-JIS)", "Japanese (EUC)", "Japanese (JIS)",
    "Simplified Chinese", "Traditional Chinese", "Korean (EUC)", "Korean (ISO)",
  };

  /**
   * DTD_MODE or SCHEMA_MODE, fixed by the constructor; it decides how the grammar parser reads the
   * grammar and whether a DOCTYPE may be inserted.
   */
  int m_mode;
  String m_grammarURL;
  /**
   * Supplies the grammar's stream to the parser and also serves as entity resolver when edited
   * documents are parsed.
   */
  DocumentStreamProducer m_producer;
  CGrammarParser m_parser;
  /**
   * Null until setXMLEditorConfig is called; until then attribute validation and root names rely
   * on the grammar alone.
   */
  XMLEditorConfig m_config;

  /**
   * The grammar at a URL or file: the DTD when dtdURL is given, else the schema.
   */
  public CXMLEditorGrammar(String dtdURL, String xsdURL) throws Exception
  {
    // When both names are given, the DTD wins and the schema name is ignored.
    m_mode = (dtdURL != null) ? DTD_MODE : SCHEMA_MODE;
    m_grammarURL = (dtdURL != null) ? dtdURL : xsdURL;
    m_producer = new CURLStreamProducer(m_grammarURL);
    // init must run after m_producer is set, since the grammar parser reads the grammar through
    // it.
    init();
  }

  /**
   * The grammar held as a resource beside the class base.
   */
  public CXMLEditorGrammar(Class base, String dtdResourceName, String xsdResourceName) throws Exception
  {
    m_mode = (dtdResourceName != null) ? DTD_MODE : SCHEMA_MODE;
    m_grammarURL = (dtdResourceName != null) ? dtdResourceName : xsdResourceName;
    // Grammar names are looked up as resources beside base, with an empty path prefix.
    m_producer = new CResourceStreamProducer(base, "");
    init();
  }

  private void init() throws Exception
  {
    m_parser = new CGrammarParser(m_grammarURL, m_producer,
				  (m_mode == DTD_MODE) ? CGrammarParser.DTD : CGrammarParser.SCHEMA);
  }

  public int getGrammarMode() { return m_mode; }

  public DocumentStreamProducer getStreamProducer() { return m_producer; }

  public String getGrammarFile() { return CIO.printURL(m_grammarURL); }

  public String getGrammarURL() { return m_grammarURL; }

  public String getGrammarCanonicalPath()
  {
    try {
      // Falls back to the printed file name when the canonical path cannot be worked out.
      return new File(getGrammarFile()).getCanonicalPath();
    } catch (Exception e) {
      return getGrammarFile();
    }
  }

  public String getSystemId() { return m_grammarURL; }

  public String getPublicId() { return null; }

  public void setXMLEditorConfig(XMLEditorConfig config) { m_config = config; }

  public String getIDAttribute(String elementName) { return m_parser.getIDAttribute(elementName); }

  public String[] getIDREFSAttributes(String elementName) { return m_parser.getIDREFSAttributes(elementName); }

  public String[] getAttributeEntities() { return m_parser.getAttributeEntities(); }

  public String normalizeAttribute(String elementName, String attrName, String attrValue)
  {
    return m_parser.normalizeAttribute(elementName, attrName, attrValue);
  }

  /**
   * Called as getOptionalValues(attribute, element), like CGrammarParser.
   */
  public String[] getOptionalValues(String attrName, String elementName)
  {
    return m_parser.getOptionalValues(attrName, elementName);
  }

  public String[] getElementsName() { return m_parser.getElementsName(); }

  public String[] getAttributesName(String elementName) { return m_parser.getAttributesName(elementName); }

  public boolean isElementDeclared(String name) { return m_parser.isElementDeclared(name); }

  public boolean isAttributeDeclared(String elementName, String attributeName)
  {
    return m_parser.isAttributeDeclared(elementName, attributeName);
  }

  public boolean isIDREF(String elementName, String attrName) { return m_parser.isIDREF(elementName, attrName); }
  public boolean isIDREFS(String elementName, String attrName) { return m_parser.isIDREFS(elementName, attrName); }
  public boolean isENTITIES(String elementName, String attrName) { return m_parser.isENTITIES(elementName, attrName); }
  public boolean isENTITY(String elementName, String attrName) { return m_parser.isENTITY(elementName, attrName); }
  public boolean isFIXED(String elementName, String attrName) { return m_parser.isFIXED(elementName, attrName); }
  public boolean isCDATA(String elementName, String attrName) { return m_parser.isCDATA(elementName, attrName); }

  public boolean canContainText(XMLInsertableElement element) { return m_parser.canContainText(element); }

  /**
   * Attribute values are edited in the attribute editor, not in the table cell.
   */
  public boolean isAttributeTableEdited(String elementName, String attr) { return false; }

  //
  // Markup checks: the text is parsed in a one-element document.
  //

  private boolean parseSnippet(String markup, XMLReporter r)
  {
    // Errors already in the reporter are counted first, so a shared reporter's earlier errors do
    // not fail this snippet. Wrapping the markup in an r element lets comments, PIs and CDATA
    // sections, which cannot form a document by themselves, parse as its content.
    XMLReporter reporter = (r != null) ? r : new CXMLReporter();
    int before = reporter.getNumberOfErrors();
    try {
      DOMParser parser = new DOMParser();
      parser.setErrorHandler(reporter);
      parser.parse(new InputSource(new StringReader("<r>" + markup + "</r>")));
    } catch (Exception e) {
      // The exception's message is reported only when the reporter got no new error, so the reason
      // is neither lost nor given twice.
      if (reporter.getNumberOfErrors() == before)
	reporter.report("Error: " + e.getMessage());
      return false;
    }
    return reporter.getNumberOfErrors() == before;
  }

  private String reasonOf(String markup)
  {
    CXMLReporter r = new CXMLReporter();
    // Null when the snippet parses, otherwise the text the reporter collected.
    return parseSnippet(markup, r) ? null : r.get();
  }

  /**
   * Called as parsePI(target, data, reporter).
   */
  public boolean parsePI(String target, String data, XMLReporter r)
  {
    // Target and data are joined by one space, giving <?target data?>.
    return parseSnippet("<?" + target + " " + data + "?>", r);
  }

  public String getInvalidCommentReason(String comment) { return reasonOf("<!--" + comment + "-->"); }

  public boolean parseComment(String data, XMLReporter r) { return parseSnippet("<!--" + data + "-->", r); }

  public String getInvalidCDATAReason(String text) { return reasonOf("<![CDATA[" + text + "]]>"); }

  public boolean parseCDATA(String data, XMLReporter r) { return parseSnippet("<![CDATA[" + data + "]]>", r); }

  //
  // Parsing
  //

  /**
   * Parses the file or URL sysid, resolving the entity dtdName from cl's resources.
   * @return the document, or null if sysid cannot be opened
   */
  public Document parse(String sysid, String dtdName, Class cl) throws Exception
  {
    InputStream in;
    // Tried first as a URL; when that fails, as it does for a plain path with no protocol, the
    // name is taken as a local file.
    try {
      in = new URL(sysid).openStream();
    } catch (Exception e) {
      File file = new File(sysid);
      // A name that is neither an openable URL nor an existing file yields null rather than an
      // exception.
      if (!file.isFile())
	return null;
      in = new FileInputStream(file);
    }
    try {
      CStreamProducer resolver = new CStreamProducer("");
      resolver.loadResource(cl, "", dtdName);
      InputSource source = new InputSource(in);
      // Relative references inside the document resolve against sysid.
      source.setSystemId(sysid);
      return parseProfile(source, resolver, sysid);
    } finally {
      // Closed in finally, so the stream is released even when parsing throws.
      in.close();
    }
  }

  /**
   * Parses the document that resolver gives for sysid.
   * @return the document, or null on failure
   */
  public Document parse(String sysid, EntityResolver resolver, Class cl) throws Exception
  {
    // Unlike the other overload, every failure here, parse errors included, ends in null.
    try {
      InputSource source = resolver.resolveEntity(null, sysid);
      if (source == null)
	return null;
      return parseProfile(source, resolver, sysid);
    } catch (Exception e) {
      return null;
    }
  }

  private Document parseProfile(InputSource source, EntityResolver resolver, String sysid) throws Exception
  {
    DOMParser parser = new DOMParser();
    // Deferred node expansion is off, so the whole DOM is built during parse instead of being
    // expanded lazily on access.
    parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    parser.setEntityResolver(resolver);
    // Parse errors are printed to standard output, labelled with the file name taken from sysid.
    parser.setErrorHandler(new CErrorHandler(CIO.extractFileNameFromURL(sysid), System.out));
    parser.parse(source);
    return parser.getDocument();
  }

  /**
   * Parses an edited document into document.
   */
  public XMLInsertableDocument parse(String systemID, ErrorHandler handler, XMLInsertableDocument document) throws CXMLException
  {
    // This parser records the document's declared encoding, read back through getMimeEncoding
    // below.
    CDOMParserSaveEncoding parser = new CDOMParserSaveEncoding();
    try {
      parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
      // Lets the encoding declaration use Java encoding names as well as IANA names.
      parser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
      parser.setEntityResolver(m_producer);
      parser.setErrorHandler(handler);
      parser.parse(systemID);
    } catch (Exception e) {
      throw new CXMLException(failure(handler, e.getMessage()));
    }
    // The parse can finish normally while the reporter holds errors; any one of them rejects the
    // document.
    if (handler instanceof XMLReporter && ((XMLReporter)handler).getNumberOfErrors() > 0)
      throw new CXMLException(failure(handler, null));
    String encoding = parser.getMimeEncoding();
    // An encoding of DEFAULT is stored as MIME_UTF8; the DOM goes into the caller's document
    // object, which is then returned.
    document.init(parser.getDocument(), encoding.equals("DEFAULT") ? MIME_UTF8 : encoding);
    return document;
  }

  private static String failure(ErrorHandler handler, String message)
  {
    // Collected reporter text wins over the exception message; String.valueOf turns a missing
    // message into the word null.
    if (handler instanceof XMLReporter && ((XMLReporter)handler).getNumberOfErrors() > 0)
      return ((XMLReporter)handler).get();
    return String.valueOf(message);
  }

  //
  // Printing
  //

  /**
   * Called as printWithFormat(writer, node, MIME encoding, indent).
   */
  public void printWithFormat(PrintWriter pw, XMLInsertable candidate, String encoding, int indent)
    throws Exception
  {
    // The third argument turns indenting on; preserve-space off lets the serializer adjust
    // whitespace while indenting.
    OutputFormat format = new OutputFormat("xml", encoding, true);
    format.setIndent(indent);
    format.setPreserveSpace(false);
    XMLSerializer serializer = new XMLSerializer(pw, format);
    switch (candidate.getNodeType()) {
    case Node.DOCUMENT_NODE:
      DocumentType doctype = ((Document)candidate).getDoctype();
      // The DOCTYPE's public and system ids are copied into the format so the printed document
      // keeps its declaration.
      if (doctype != null)
	format.setDoctype(doctype.getPublicId(), doctype.getSystemId());
      serializer.serialize((Document)candidate);
      break;
    case Node.ELEMENT_NODE:
      format.setOmitXMLDeclaration(true);
      serializer.serialize((Element)candidate);
      break;
    default:
      format.setOmitXMLDeclaration(true);
      // Other nodes, such as text, comments or PIs, are deep-copied into a fragment of a scratch
      // document, since documents, elements and fragments are what the serializer prints.
      DocumentFragment fragment = new DocumentImpl().createDocumentFragment();
      fragment.appendChild(fragment.getOwnerDocument().importNode(candidate, true));
      serializer.serialize(fragment);
    }
    // Flushes so all output reaches the wrapped writer before the method returns.
    pw.flush();
  }

  public void printAttDef(Writer out, String elementName, String attrName) throws Exception
  {
    // Writes the attribute declaration text as the parser gives it, without an ATTLIST wrapper.
    out.write(m_parser.getAttributeSpecAsString(elementName, attrName));
  }

  public void printElemDef(Writer out, String elementName) throws Exception
  {
    out.write("<!ELEMENT " + elementName + " " + m_parser.getContentSpecAsString(elementName) + ">");
  }

  /**
   * The schema view goes through the parser. In DTD format Xerces 1.2.3's grammar writer fails on
   * its own grammar document, so the DTD view writes the declarations of each element.
   */
  public void printGrammar(PrintWriter out, boolean dtd)
  {
    if (!dtd) {
      m_parser.printGrammar(out, false);
      return;
    }
    // For an element a with attribute id this prints an ELEMENT line for a with its content spec,
    // then an ATTLIST line for a with the spec of id, one ATTLIST line per attribute.
    String[] names = getElementsName();
    for (int i = 0; i < names.length; i++) {
      out.println("<!ELEMENT " + names[i] + " " + m_parser.getContentSpecAsString(names[i]) + ">");
      String[] attrs = getAttributesName(names[i]);
      for (int j = 0; j < attrs.length; j++)
        out.println("<!ATTLIST " + names[i] + " " + m_parser.getAttributeSpecAsString(names[i], attrs[j]) + ">");
    }
  }

  //
  // Encodings
  //

  public boolean isValidMIMEEncoding(String encName)
  {
    // MIME2Java.convert maps a MIME encoding name to its Java name and gives null for names it
    // does not know; null input is rejected first.
    return encName != null && MIME2Java.convert(encName) != null;
  }

  /**
   * The constant arrays are returned without copying, so callers must not change them.
   */
  public String[] getEncodings() { return ENCODINGS; }

  public String[] getEncodingsDescription() { return ENCODINGS_DESCRIPTION; }

  //
  // Attribute checks
  //

  private static CXMLDocumentContext contextOf(XMLDocument doc)
  {
    CXMLDocumentContext context = new CXMLDocumentContext();
    context.setDocument(doc);
    return context;
  }

  /**
   * Called as validateAttribute(document, element, attribute name): checks the current value.
   */
  public String validateAttribute(XMLDocument doc, XMLInsertableElement element, String attrName)
  {
    // Checks the value currently on the element; by DOM rules an absent attribute reads as the
    // empty string.
    return getInvalidReason(doc, element, element.getAttribute(attrName), attrName);
  }

  /**
   * Called as getInvalidReason(document, element, value, attribute name): the grammar's rule
   * first, then the validator the profile gives the attribute.
   * @return the reason the value is invalid, or null
   */
  public String getInvalidReason(XMLDocument doc, XMLInsertableElement element, String value, String attrName)
  {
    CXMLDocumentContext context = contextOf(doc);
    // The grammar's own rule is checked first and its reason returned at once; the profile's
    // validator runs only on values the grammar accepts, and never when no config is set.
    String reason = m_parser.validateAttribute(context, element.getOwnerDocument(), element, attrName, value);
    if (reason != null || m_config == null)
      return reason;
    XMLAttributeHandler handler = m_config.getAttributeHandler(element.getTagName(), attrName);
    XMLAttributeValidator validator = (handler == null) ? null : handler.getValidator();
    if (validator == null)
      return null;
    // The validator gets every current attribute name and value of the element, in NamedNodeMap
    // order, while the value under test is passed on its own and need not be the stored one.
    NamedNodeMap attributes = element.getAttributes();
    String[] names = new String[attributes.getLength()];
    Object[] values = new Object[names.length];
    for (int i = 0; i < names.length; i++) {
      names[i] = attributes.item(i).getNodeName();
      values[i] = attributes.item(i).getNodeValue();
    }
    try {
      // A validator signals an invalid value by throwing CXMLException, whose message becomes the
      // reason.
      validator.validate(context, element, names, values, attrName, value);
    } catch (CXMLException e) {
      return e.getMessage();
    }
    return null;
  }

  /**
   * The content of the element against its content model.
   * @return the reason the content is invalid, or null
   */
  public String getInvalidReason(XMLDocument doc, XMLInsertableElement element)
  {
    // getValidateError is read right after validate on the same parser, and the two calls must
    // keep that order.
    m_parser.validate(element);
    return m_parser.getValidateError();
  }

  public String checkEntity(String value, XMLDocument doc)
  {
    // Surrounding whitespace is trimmed first, so ' ent ' is checked as ent.
    value = value.trim();
    if (!XMLCharacterProperties.validName(value))
      return CGrammarParser.INV_CHARS_ERR;
    // Null when the name is a declared entity, otherwise the reason text.
    return m_parser.isAttributeEntity(value) ? null : " is not a declared entity.";
  }

  public boolean checkTokenInGroup(String value, Enumeration attrEnum)
  {
    Vector values = new Vector();
    while (attrEnum.hasMoreElements())
      values.addElement(attrEnum.nextElement().toString());
    String[] array = new String[values.size()];
    values.copyInto(array);
    return checkTokenInGroup(value, array);
  }

  public boolean checkTokenInGroup(String value, String[] attrValues)
  {
    // A null value or list never matches; both sides are trimmed and compared case-sensitively, so
    // ' a ' matches 'a' but not 'A'.
    if (value == null || attrValues == null)
      return false;
    for (int i = 0; i < attrValues.length; i++)
      if (value.trim().equals(attrValues[i].trim()))
	return true;
    return false;
  }

  //
  // Insertion rules
  //

  /**
   * Names of the items that may go under node: its content model's elements, text and CDATA
   * where text is allowed, comments and PIs; under the document, the root elements and the
   * DOCTYPE.
   */
  public String[] getInsertableItemsForNode(Node node)
  {
    Vector names = new Vector();
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      String name = node.getNodeName();
      // An ANY content model allows every declared element; otherwise only the elements its
      // content model lists are offered.
      Enumeration e = m_parser.isANY(name) ? new Vector(java.util.Arrays.asList(getElementsName())).elements()
				       : m_parser.getContentElementList(name).elements();
      while (e.hasMoreElements()) {
	String child = (String)e.nextElement();
	// Names in the content model that have no declaration of their own are left out.
	if (m_parser.isElementDeclared(child))
	  names.addElement(child);
      }
      if (m_parser.canContainText(node)) {
	names.addElement(XMLInsertable.N_TEXT);
	names.addElement(XMLInsertable.N_CDATA);
      }
      // Only an EMPTY element refuses comments and PIs.
      if (!m_parser.isEMPTY(name)) {
	names.addElement(XMLInsertable.N_COMMENT);
	names.addElement(XMLInsertable.N_PROCESSING_INSTRUCTION);
      }
    } else if (node.getNodeType() == Node.DOCUMENT_NODE) {
      String[] roots = rootNames();
      for (int i = 0; i < roots.length; i++)
	if (m_parser.isElementDeclared(roots[i]))
	  names.addElement(roots[i]);
      names.addElement(XMLInsertable.N_COMMENT);
      names.addElement(XMLInsertable.N_PROCESSING_INSTRUCTION);
      // A DOCTYPE is offered only in DTD mode.
      if (m_mode == DTD_MODE)
	names.addElement(XMLInsertable.N_DOCUMENT_TYPE);
    }
    // Any other node type gets an empty array.
    String[] array = new String[names.size()];
    names.copyInto(array);
    return array;
  }

  private String[] rootNames()
  {
    String[] roots = (m_config == null) ? null : m_config.getSupportedDocumentRootNames();
    // Without a config, or when the config names no roots, every declared element may be the root.
    return (roots == null || roots.length == 0) ? getElementsName() : roots;
  }

  private static int indexOf(Node child)
  {
    // The index counts every earlier sibling, text and comments included; the third child, for
    // example, has index 2.
    int i = 0;
    for (Node n = child.getPreviousSibling(); n != null; n = n.getPreviousSibling())
      i++;
    return i;
  }

  /**
   * Tells whether item may stand among the children of parent at index i, inserted there or,
   * with instead, in place of the child at i.
   */
  private boolean canGo(Node parent, Node item, int i, boolean instead)
  {
    // A detached selection has a null parent, so every check on it fails here.
    if (parent == null || item == null)
      return false;
    short type = item.getNodeType();
    if (parent.getNodeType() == Node.DOCUMENT_NODE)
      return canGoInDocument((Document)parent, item, i, instead);
    // Only element and document parents take children, and an EMPTY element takes none.
    if (parent.getNodeType() != Node.ELEMENT_NODE || m_parser.isEMPTY(parent.getNodeName()))
      return false;
    switch (type) {
    case Node.COMMENT_NODE:
    case Node.PROCESSING_INSTRUCTION_NODE:
      return true;
    case Node.CDATA_SECTION_NODE:
      // CDATA follows the parent's text rule, wherever it goes.
      return m_parser.canContainText(parent);
    case Node.TEXT_NODE:
    case Node.ELEMENT_NODE:
      // Text and elements are checked by the grammar parser against the parent's content model at
      // index i.
      return instead ? m_parser.canGoInstead(parent, item, i) : m_parser.canGoHere(parent, item, i);
    }
    // Any other node type, such as a DOCTYPE, never goes under an element.
    return false;
  }

  private boolean canGoInDocument(Document doc, Node item, int i, boolean instead)
  {
    // at is the node being replaced; it is null when inserting, or when i is past the last child.
    Node at = instead ? doc.getChildNodes().item(i) : null;
    Element root = doc.getDocumentElement();
    DocumentType doctype = doc.getDoctype();
    switch (item.getNodeType()) {
    case Node.COMMENT_NODE:
    case Node.PROCESSING_INSTRUCTION_NODE:
      return true;
    case Node.ELEMENT_NODE:
      // A second root is refused: an element is allowed only when there is no root yet, or when it
      // replaces the root.
      if (root != null && at != root)
	return false;
      // The root must follow the DOCTYPE: with the DOCTYPE at index 1, inserting at 1 would put
      // the element before it and is refused, while 2 is allowed.
      if (doctype != null && at != doctype && i <= indexOf(doctype))
	return false;
      // The name must also be one of the allowed root names.
      return checkTokenInGroup(item.getNodeName(), rootNames());
    case Node.DOCUMENT_TYPE_NODE:
      // At most one DOCTYPE, and only in DTD mode; a new one may only replace the existing one.
      if (m_mode != DTD_MODE || (doctype != null && at != doctype))
	return false;
      // The DOCTYPE must come before the root: with the root at index 2, inserting at 2 passes, 3
      // fails, and replacing the root itself fails.
      return root == null || (at != root && i <= indexOf(root));
    }
    return false;
  }

  public boolean canDelete(InsertableItem xmlItem)
  {
    // The document itself and nodes without a parent cannot be deleted.
    return xmlItem != null && ((Node)xmlItem).getNodeType() != Node.DOCUMENT_NODE
      && ((Node)xmlItem).getParentNode() != null;
  }

  public boolean canCopy(InsertableItem xmlItem)
  {
    return xmlItem != null && ((Node)xmlItem).getNodeType() != Node.DOCUMENT_NODE;
  }

  /**
   * item replaces the selection, whose children are dropped.
   */
  public boolean canReplace(XMLDocument doc, XMLInsertable selection, XMLInsertable item)
  {
    // Checked in place of the selection, at its own index.
    return selection != null && canGo(selection.getParentNode(), item, indexOf(selection), true);
  }

  /**
   * item replaces the selection and takes over its children.
   */
  public boolean canInsertInstead(XMLDocument doc, XMLInsertable selection, XMLInsertable item)
  {
    if (!canReplace(doc, selection, item))
      return false;
    if (!selection.hasChildNodes())
      return true;
    // With children to take over, only an element can replace an element.
    if (item.getNodeType() != Node.ELEMENT_NODE || selection.getNodeType() != Node.ELEMENT_NODE)
      return false;
    // The selection's children are deep-copied under a new element, named like item, in a scratch
    // document, so the edited tree stays untouched. The content counts as fitting item's model
    // when validate returns null.
    Document scratch = new DocumentImpl();
    Element candidate = scratch.createElement(item.getNodeName());
    NodeList children = selection.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
      candidate.appendChild(scratch.importNode(children.item(i), true));
    return m_parser.validate(candidate) == null;
  }

  public boolean canInsertAsChild(XMLDocument doc, XMLInsertable parent, XMLInsertable child)
  {
    // Appending uses the index just past the last child.
    return parent != null && canGo(parent, child, parent.getChildNodes().getLength(), false);
  }

  public boolean canInsertBefore(XMLDocument doc, XMLInsertable selection, XMLInsertable item)
  {
    // Inserting before takes the selection's own index, pushing the selection one place on;
    // inserting after takes the next index.
    return selection != null && canGo(selection.getParentNode(), item, indexOf(selection), false);
  }

  public boolean canInsertAfter(XMLDocument doc, XMLInsertable selection, XMLInsertable item)
  {
    return selection != null && canGo(selection.getParentNode(), item, indexOf(selection) + 1, false);
  }

  /**
   * child inserted among the children of parent at index mode.
   */
  public boolean canInsertAt(XMLDocument doc, int mode, XMLInsertable parent, XMLInsertable child)
  {
    return canGo(parent, child, mode, false);
  }

  /**
   * child in place of the child of parent at index mode.
   */
  public boolean canInsertInstead(XMLDocument doc, int mode, XMLInsertable parent, XMLInsertable child)
  {
    return canGo(parent, child, mode, true);
  }
}
