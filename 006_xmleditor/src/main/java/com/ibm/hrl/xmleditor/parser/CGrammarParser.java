package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.sort.CSorter;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.dom.TextImpl;
import org.apache.xerces.domx.XGrammarWriter;
import org.apache.xerces.framework.XMLContentSpec;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.utils.QName;
import org.apache.xerces.utils.StringPool;
import org.apache.xerces.utils.XMLCharacterProperties;
import org.apache.xerces.validators.common.Grammar;
import org.apache.xerces.validators.common.XMLElementDecl;
import org.apache.xerces.validators.schema.XUtil;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class CGrammarParser extends DOMParser {
	
	protected static final String[] CONTENT_MODEL_ELEMENT_NAMES = {"element", "group"};

  	//
  	// helper classes to store grammar info
  	//
  
  
	/**
	 * This class represents the Element information that we
	 * save from the grammar to help create new elements
	 */
	private class CElemInfo {
		/**
		 * Filled on first use by getContentSpecAsString.
		 */
		public String contentSpec = null;
		public int contentModel;
		// list of elements that can be entered
		public Vector insertableElements = EMPTY_VECTOR;

	/**
	* Hashtable with attribute infos, indexed by attribute's name.
	* Each attribute is represented by a CAttrInfo.
		 */
		
		public Hashtable attributes = new Hashtable(1);
		/**
		 * Attribute names in the grammar's order
		 */
		public String [] attributesGrammarOrder = EMPTY_STR_ARRAY;
		
		public String toString() {
			return (new StringBuffer()).append ("\n")
									.append (CONTENT[contentModel])
									.append (" ")
									.append (attributes != null ? attributes.toString():"")
									.append (" ")
									.append (insertableElements != null ?insertableElements.toString():"").toString();
		}
	}
  
	private class CEntityInfo {

		public String publicId;
		public String systemId;
		public String notationName;

		public String toString() {
			return (new StringBuffer(String.valueOf(publicId))).append(" ")
								.append(systemId)
								.append(" ")
								.append(notationName).toString();
		}
	} 

	/**
	* This class represents public and system id's of a notation.
	*/
	private class CNotationInfo {
		public String publicId;
		public String systemId;

		public String toString() {
			return (new StringBuffer(String.valueOf(publicId))).append(" ").append(systemId).toString();
		}
	}

  /**
	* This class represents an attribute as declared in the grammar.
	*/
	private class CAttrInfo {

		public String attrName = null;	 // my name
		public int attType 	= -1;		 // my type
		/**
		 * -1 means a plain default value that is neither REQUIRED, IMPLIED nor FIXED.
		 */
		public int attDefaultType = -1; // my default type
		public String enumString = null; // enumeration as "(a|b|c)"
		public String attDefaultValue = null;
		public String attFixedValue = null;

		public String toString() {
			return (new StringBuffer(String.valueOf(attrName))).append(" ")
							.append(TYPE[attType]).append(" ")
							.append(attDefaultType != -1 ? DEFAULT_TYPE[attDefaultType]
								:	attDefaultValue).append(" ")
							.append(enumString).append(" ")
							.append(attDefaultValue).append(" ")
							.append(attFixedValue).toString();
		}
  }

  //
  // Constants
  //

  /** Attribute default types. */
  public static final int REQUIRED = 0;
  public static final int IMPLIED  = 1;
  public static final int FIXED    = 2;

  
  /** Attribute default type names. */
  public static final  String DEFAULT_TYPE[] = {
      "REQUIRED",
      "IMPLIED",
      "FIXED",
  };

  /** Attribute types. */
  public static final int CDATA 	   = 0;
  public static final int NMTOKEN    = 1;
  public static final int NMTOKENS   = 2;
  public static final int ID         = 3;
  public static final int IDREF      = 4;
  public static final int IDREFS     = 5;
  public static final int ENUMERATION= 6;
  public static final int NOTATION   = 7;
  public static final int ENTITY     = 8;
  public static final int ENTITIES   = 9;


  /** Attribute types names. */
  public static final String[] TYPE = {
      "CDATA",
      "NMTOKEN",
      "NMTOKENS",
      "ID",
      "IDREF",
      "IDREFS",
      "ENUMERATION",
      "NOTATION",
      "ENTITY",
      "ENTITIES",
  };


  /** Element content. */
  public static final int CONTENT_ANY      = 0;
  public static final int CONTENT_EMPTY    = 1;
  public static final int CONTENT_MIXED    = 2;
  public static final int CONTENT_CHILDREN = 3;

  /**Content spec*/
  public static final String[] CONTENT = {
      "ANY",
      "EMPTY",
      "MIXED",
      "CHILDREN",
  };

  /** Grammar constants */
	public static final int SCHEMA = 0;
	public static final int DTD = 1;
  

  public static final String PCDATA = "#PCDATA";
  public static final String EMPTY = "";

  // 	some utils
	public static final Hashtable EMPTY_HASH= new Hashtable(1);
  	public static final Vector EMPTY_VECTOR = new Vector(1);
  	public static final String[] EMPTY_STR_ARRAY = new String [0];

   // Interesting common Error Messages
  public static String INV_CHARS_ERR = " has some invalid characters.";

  public static String REQ_ERR = " is required, you should enter a value.";

  public static String FIXED_ERR = " must have a fixed value ";

  public static String ID_ALREADY_USED = " must be a unique ID.";

  public static String NOT_INCLUDED_IN_GROUP_ERR = " has an invalid value.";

  public static String ID_NOT_FOUND_IN_DOC = " which is not defined in the document.";
  //
  // Data
  //

	/**
	 * Error handler for grammar
	 */
	CErrorHandler m_eh;
	/**
	 * Grammar error
	 */
	String m_error;

  /** attribute groups */
  Hashtable m_attGroups = new Hashtable(3);
	
  /** Data types groups */
  Hashtable m_dataTypes = new Hashtable(3);

  /** Map: Element name to ElementDecl &  AttributeList */
  Hashtable m_elements = new Hashtable(3);

  /** Unparsed entities indexed by name. */
  Hashtable m_entities = new Hashtable(3);

  /** Map notation name to public and system Ids. */
  Hashtable m_notations = new Hashtable(3);

  /** Items that have ID attributes. */
  Hashtable m_itemsThatHaveIDAttributes = new Hashtable(3);

  /** Items that have IDRef/IDREFS attributes. */
  Hashtable m_itemsThatHaveIDREFSAttributes = new Hashtable(3);

  /** Names of the entities usable in ENTITY and ENTITIES attributes */
	String [] m_attrEntities;
  /**
   * Element names declared in the grammar, sorted
   * */
   String[] m_enames;
  
  /**
   * Sys ID of the grammar
   */
  String m_grammarSysID;
  
  private int m_grammarType;

  /**
   * Complete Document Type of grammar
   */
  private DocumentType m_dt;

  /**
   * Debugging: turn on for debugging stream validation only
   */
  private final boolean DEBUG_VALIDATE = false;

  private static final String ATT_NAME = "name";
  private static final String ATT_TYPE = "type";
  private static final String ATT_DEFAULT = "default";
  private static final String ATT_FIXED = "fixed";
  private static final String ELT_DATATYPEDECL = "datatype";
  private static final String ELT_NOTATIONDECL = "notation";

  
  public CGrammarParser(String grammarSysID, EntityResolver er, int grammarType) throws Exception
  {
	super();
	   	  	
	m_grammarType = grammarType;
	m_grammarSysID = grammarSysID;

	// build a small document that refers to the grammar
	
	String xml = null;
	// The grammar is loaded indirectly. A tiny document that only points at the grammar is parsed,
	// and the grammar is then read back from its document type.
	if (m_grammarType == DTD)
	{
		xml = (new StringBuffer())
			.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
			.append("<!DOCTYPE root SYSTEM \"")
			.append(m_grammarSysID)
			.append("\" >")
			.toString();
	}
	else if (m_grammarType == SCHEMA)
	{
		// For a schema, an empty root element names the grammar as its no-namespace schema.
		xml = (new StringBuffer())
			.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
			.append("<root xmlns:xsi='http://www.w3.org/1999/XMLSchema-instance' xsi:noNamespaceSchemaLocation=\"")
			.append(normalizeString(m_grammarSysID))
			.append("\">")
			.append("</root>")
			.toString();
	}
	
	if (xml == null)
		throw new Exception("Invalid grammar type.");   	
	
	byte[] xmlBytes =  xml.getBytes("UTF-8");
	ByteArrayInputStream bais = new ByteArrayInputStream(xmlBytes);      		        
  	
  	try
  	{
				
		//
		// Parse the document with this validating parser
		//

		m_eh = new CErrorHandler(CIO.extractFileNameFromURL(grammarSysID), System.out);
		// The handler stays disabled except between startDTD and endDTD, which switch it on and
		// off.
		m_eh.setEnabled(false);
		// Despite its name can manage Schemas and DTDs!!!
		
	  	this.setErrorHandler(m_eh);
	  	this.setEntityResolver(er);
  	
		// set the features of the validator	
		this.setFeature("http://xml.org/sax/features/validation", true);
		this.setFeature("http://apache.org/xml/features/validation/schema", m_grammarType == SCHEMA);
		this.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
		this.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
		this.setFeature("http://apache.org/xml/features/domx/grammar-access", true);
		this.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
		this.parse (new InputSource(bais));
	
		// Any counted error aborts construction with an empty message. A parse that yields no
		// document type does the same below.
		if (m_eh.getNumberOfErrors() > 0) 
			throw new Exception("");  	
		
		Document db = this.getDocument();
		if (db != null && db.getDoctype() != null)
		{
			m_dt = db.getDoctype();
			
			processGrammar(m_dt);
			// Validation is switched off once the grammar is captured. Its content models are
			// still read later by canGoHere, canGoInstead and validate.
			this.setFeature("http://xml.org/sax/features/validation", false);
		}
		else
			throw new Exception("");
			
	} catch (SocketException sEx)
	{
		// A SocketException is rethrown as a plain Exception with a message for the user. Every
		// other exception passes through unchanged.
		throw new Exception("Unable to connect to " + grammarSysID + " or to an entity pointed by it.\nIt may be because the proxy is not set.\nPlease read FAQ.html for details.");
	}
	catch (Exception ex)
	{
		throw ex;
	}
	finally
	{
		// Runs on success and on failure alike.
		bais.close();
	}				
  }

  /**
   * Break up a content model into its component parts. These parts
   * must be element names. Parens, operators, commas, etc... must
   * be stripped out.
   * Doesn't add an element that appears already in the list
   * Add elements in the order we find in the model
   *
   * @param children A vector of strings receiving the element names
   * @param model The content model.
   */
  protected void buildChildrenList(Vector children, String model) {

	// Operators, parens, commas and whitespace are delimiters, but '#' is not, so a mixed model
	// keeps the #PCDATA token. Example: "(a,(b|c)*,a?)" gives [a, b, c], and "(#PCDATA|em)*" gives
	// [#PCDATA, em].
	StringTokenizer st = new StringTokenizer(model, ",\t\n\r ?*()|+");

    while (st.hasMoreTokens()) {
  		String element = st.nextToken();
  		// avoid duplicates
		if (!children.contains(element)) 
			children.addElement(element);
    }
  } // buildChildrenList(Vector,String)


  /**
   * Tells whether the element may contain text (MIXED or ANY content)
   */

	public boolean canContainText (Node n)
	{
		CElemInfo elemInfo = (CElemInfo)m_elements.get(n.getNodeName());
	 	// Undeclared elements never contain text.
	 	if (elemInfo==null) return false;
		return (elemInfo.contentModel == CONTENT_MIXED || elemInfo.contentModel == CONTENT_ANY);
	}

  	/*
  	 * Tests if the Node newSibling can be inserted among the
  	 * children of current at index i.
  	 *
  	 * @param current: The current (parent) node to add the sibling
  	 * @param newSibling: The sibling to add
  	 * @param i: The index where the sibling is inserted
  	 */
  	public boolean canGoHere (Node current, Node newSibling, int i)
  	{
		// The extra slot is for newSibling. countChildren gives an upper bound, since it also
		// counts nodes that expandChildren gives no slot.
		int[] children = new int[countChildren(current)+1]; // current is to be parsed
		Node[] nodes = new Node[children.length];
		
		// i now holds the number of slots actually filled. This can be less than the array length,
		// because comments, processing instructions and ignorable whitespace take no slot.
		i = expandChildren(current, children, nodes, newSibling, i, 0, fStringPool);

		int errorChild = -1;
	
		try {
		   //check the content
		   errorChild = checkContent(current.getNodeName(), i, children);
		 }
		 catch(Exception ex)
		 {
		 }

		// checkContent returns the index of the first offending child, or -1. If the check
		// throws, errorChild stays -1 and the insertion is accepted.
		if (errorChild != -1)
		{
			// An index equal to the count means the content stopped too early. That is accepted
			// because more children may still be added.
			if (errorChild != i ) 
				return false; // an error only at the end means incomplete content, which is accepted
		}
		return true;
 	}
  	
  	/*
  	 * Tests if the Node newSibling can replace the i-th child of
  	 * current, checking only the children up to that position.
  	 *
  	 * @param current: The current (parent) node to add the sibling
  	 * @param newSibling: The sibling to add
  	 * @param i: The index of the child to replace
  	 */
  	public boolean canGoInstead (Node current, Node newSibling, int i)
  	{
		// Slots 0..i-1 take the existing children before the replaced one, and slot i takes
		// newSibling. Later children are not checked.
		int[] children = new int[countChildren(current)+1]; // current is to be parsed, first i-1 children are used
		Node[] nodes = new Node[children.length];
		
		i = expandChildrenTillAt(current, children, nodes, newSibling, i, 0, fStringPool);

		int errorChild = -1;
		try {
		   //check the content
		   errorChild = checkContent(current.getNodeName(), i, children);
		} catch(Exception ex) {}
		
		if (errorChild != -1)
		{
			// Same rule as canGoHere: an error exactly at the count marks an unfinished prefix,
			// which is accepted.
			if (errorChild != i) 
				return false; // an error only at the end means incomplete content, which is accepted
		}
		return true;
 	}

    /**
     * Check the syntax of an entity name
     */
    private static String checkEntity (String entity)
    {
    	// Leading and trailing space is ignored before the name check.
    	entity = entity.trim();
    	
	    if (XMLCharacterProperties.validName(entity)==false)
			return INV_CHARS_ERR;
    
	    return null;
    }
    
  	/**
  	 * Returns an error string or null (validation)
  	 * 
  	 * @param xdc Document context holding the IDs
  	 * @param document Document
  	 * @param node  Element
  	 * @param att Attribute name
  	 * @param value Attribute value
  	 */
  	public String checkSyntax (XMLDocumentContext xdc, Document document, Element node, String att, String value)
	{
	  // type := (CDATA, IDREFS, IDREF,...)

	  int  type = getDeclaredType(node.getTagName(), att);
  	  StringTokenizer st = null;
	  String newValue = normalizeAttribute(type, value);
	
	  // CDATA accepts any value. An undeclared element gives -1, which matches no case below and
	  // also returns null.
	  if (type == CDATA) return null;

	  switch (type)
	    {	

		case NMTOKEN :
	    	return (XMLCharacterProperties.validNmtoken(newValue)) ? null : INV_CHARS_ERR;
	    	
	    case NMTOKENS :		
			st = new StringTokenizer (newValue);				
			while (st.hasMoreTokens ())
	 		{
	 			String t = st.nextToken();
	 			if (XMLCharacterProperties.validNmtoken(t)==false)
	 				return new StringBuffer(t).append(" ").append(INV_CHARS_ERR).toString();
	 		}
			return null;

		case ENUMERATION: 
			return checkTokenInGroup(newValue,  getOptionalValues(att, node.getTagName())) ? null : NOT_INCLUDED_IN_GROUP_ERR;

		case NOTATION:
			return checkTokenInGroup(newValue,  getOptionalValues(att, node.getTagName())) ? null : NOT_INCLUDED_IN_GROUP_ERR;

		case ENTITY :
			return checkEntity(newValue);

		case ENTITIES :
			st = new StringTokenizer (newValue);				
	 		while (st.hasMoreTokens ())
	 		{
	 			String t = st.nextToken();
	 			if ((t  = checkEntity(t)) != null)	          
					return t;
	 		}
			return null;

	    case ID : 	
	    	if (XMLCharacterProperties.validName(newValue) == false)
				return INV_CHARS_ERR;
			// The value is counted once for this attribute itself, so a count above one means
			// another use.
			if (xdc.getIDCount (newValue)>1) // used by more than this attribute
				return ID_ALREADY_USED;
	
	        return null;

	    case IDREF :
		// IDREF must match one of the document's IDs after trimming.
		return checkTokenInGroup(newValue, xdc.getIDs()) ? null : (new StringBuffer("\nreferences an invalid ID  '"))	
							.append(newValue).append("'  ").toString();
		
	    case IDREFS :	
			st = new StringTokenizer (newValue);				
	 		while (st.hasMoreTokens ())
	 		{
	 			String t = st.nextToken();
	 			// Each token must name an ID present at least once in the document.
	 			if (xdc.getIDCount(t)>0)
	 				continue;
	 			else	 					
	 				return new StringBuffer("\nreferences an invalid ID  '").append(t).append("'  ").toString();
	 		}	   
        return null;
      }
	
      return null;
    }

	/**
	 * Utility function checks if a token appears within an array of strings
	 * trims strings first
	 * @param token
	 * @param optionList
	 * @return true if found, otherwise false
	 */
	
	private static boolean checkTokenInGroup (String token, String []optionList)
	{
		// A null token or list never matches. Both sides are trimmed before comparing.
		if (token == null || optionList == null)
			return false;
	
		token = token.trim();
		
		for (int i = 0; i < optionList.length; i++)
		{
			if (token.equals(optionList[i].trim()))
				return true;			
		}
			
		return false;
	}

	/* Counts the children of node, expanding entity references */
	private final int countChildren(Node node) {

	int length = 0;
	
	if (node.hasChildNodes()) {
	  NodeList children = node.getChildNodes();
	  length += children.getLength();
	
	  NodeList realChildren = children;
	
	  // Example: three children, one of them an entity reference expanding to two nodes, give 3 +
	  // 2 - 1 = 4. Comments and whitespace text are counted too.
	  for (int i = length-1; i >=0; i--) {
	    Node child = realChildren.item(i);
	    if (child.getNodeType() == Node.ENTITY_REFERENCE_NODE) length += countChildren(child)-1;
	  }
	}
	
	return length;
	}

  /**
   * This method is called to notify you that the internal subset
   * has ended.
   *
   * @see #startDTD
   */
  public void endDTD() throws Exception {

    super.endDTD();
	m_eh.setEnabled(false);
  } // endDTD()

  /* Form an array of the names of the kids of parent, expanding entity references; returns the next free index */
  private final int expandChildren (Node parent, int[] children, Node []realChildren, int i, StringPool sp)
  {
	if (parent.hasChildNodes()) 
	{
	  NodeList rcl = parent.getChildNodes();
	  int length = rcl.getLength();
	  for (int j = 0; j < length; j++) {
	    Node node = rcl.item(j);
	    short kidType = node.getNodeType();
	    if (kidType == Node.ELEMENT_NODE) {
	      children[i] = sp.addSymbol(node.getNodeName());
	      realChildren[i] = node;
	      i++;
	    } else if (kidType == Node.TEXT_NODE) {
		  if (!(node instanceof TextImpl) || !((TextImpl) node).isIgnorableWhitespace()) 
	      {
			// Text that is not ignorable whitespace takes a slot holding -1. Elements take the
			// string pool index of their name.
			children[i] = -1;
			realChildren[i] = node;
	        i++;
	      }
	    } else if (kidType == Node.ENTITY_REFERENCE_NODE)
	      i = expandChildren(node, children, realChildren, i, sp);
	  }
	}
	return i;
	}

  /**
   * Form an array of names of the kids of parent
   * in children, with newKid inserted at index at
   * return i so this (private) method can be used cyclically
   */
  private final int expandChildren (Node parent, int[] children, Node []realChildren, Node newKid, int at, int i, StringPool sp)
  {
    NodeList rcl = parent.getChildNodes();
    int l = rcl.getLength()+1;
    // Walks one position more than the parent has children. Example: with children A and B, at = 1
    // gives A, newKid, B, and at = 2 gives A, B, newKid.
    for (int j = 0; j < l; j++) 
	{
		Node node = null;
      // grab the kid
		if (j == at)
			node = newKid;
      	else
      		if (j < at)
      			node = rcl.item(j);
      		else
				node = rcl.item(j-1);
      	short kidType = node.getNodeType();	
      	if (kidType == Node.ELEMENT_NODE) 
      	{
	  		children[i] = sp.addSymbol(node.getNodeName());
	  		realChildren[i] = node;
	  		i++;
      	} else if (kidType == Node.TEXT_NODE) 
      	{
	  		if (!(node instanceof TextImpl) || !((TextImpl) node).isIgnorableWhitespace())
	  		{
	    		children[i] = -1;
	    		realChildren[i] = node;
	    		i++;
	  		}
      	} else if (kidType == Node.ENTITY_REFERENCE_NODE)
	  		i = expandChildren(node, children, realChildren, i, sp);
    }
    return i;
  }


  /**
   * Form an array of names of the kids of parent before index at,
   * followed by newKid in place of the at-th kid
   * return i so this (private) method can be used cyclically
   */
  private final int expandChildrenTillAt(Node parent, int[] children, Node []realChildren, Node newKid, int at, int i, StringPool sp)
  {
    NodeList rcl = parent.getChildNodes();
    int l = rcl.getLength()+1;
    // Takes only kids 0..at-1, then newKid for position at. Kids from position at on are never
    // read.
    for (int j = 0; j < at + 1; j++) 
	{
		Node node = null;
      // grab the kid
		if (j == at)
			node = newKid;
      	else
			node = rcl.item(j);
      	short kidType = node.getNodeType();
      	if (kidType == Node.ELEMENT_NODE) {
	  		children[i] = sp.addSymbol(node.getNodeName());
	  		realChildren[i] = node;
	  		i++;
      	} else if (kidType == Node.TEXT_NODE) {

	  		if (!(node instanceof TextImpl) || !((TextImpl) node).isIgnorableWhitespace()) {
	    		children[i] = -1;
	    		realChildren[i] = node;
	    		i++;
	  		}

      	} else if (kidType == Node.ENTITY_REFERENCE_NODE)
	  		i = expandChildren(node, children, realChildren, i, sp);
    }
    return i;
  }

	
	/**
	 * Get attribute name that are entities from grammar
	 * Set during grammar parsing
	 */
	public String[] getAttributeEntities () {
		return m_attrEntities; 
	}


	public String getAttributeSpecAsString(String elemName, String attName) {
		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return attName;
		CAttrInfo attInfo = (CAttrInfo)element.attributes.get(attName);
		if (attInfo==null) return attName;
		// Example: an enumerated attribute kind with values (a|b) and default a prints "kind
		// ENUMERATION (a|b) a". A required CDATA attribute prints "kind CDATA #REQUIRED".
		return new StringBuffer(attName)
						.append(" ")
						.append(TYPE[attInfo.attType])
						.append(" ")
						.append((attInfo.attDefaultType!=-1) ? ("#" + DEFAULT_TYPE[attInfo.attDefaultType] + (attInfo.attDefaultValue == null ? "" : " ")) :
																								 attInfo.enumString == null ? "" :
																								 attInfo.enumString + " ")
						.append(attInfo.attDefaultValue == null ? "":attInfo.attDefaultValue)
						.toString();
	}

	/**
	 * Get all attribute for that element
	 * In the order found in grammar - SCHEMA or DTD
	 */
	public String[] getAttributesName(String elemName) {
		Vector atts = new Vector(10);
		CElemInfo elementEntry = (CElemInfo)m_elements.get(elemName);
		if (elementEntry==null) return EMPTY_STR_ARRAY;
		// The stored array is returned, not a copy, so writing into it changes the element's info.
		return elementEntry.attributesGrammarOrder; // not null !
	}

	public Vector getContentElementList(String elemName) {
		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return EMPTY_VECTOR;// No  element, illegal
		// Returns the stored Vector, or the shared EMPTY_VECTOR for unknown elements and for EMPTY
		// or ANY content. Changing it would affect every caller.
		return element.insertableElements;
	}



	private String getContentSpec(String elemName) {
		// read from the grammar; EMPTY, ANY and a schema's simple type (text only) have no content spec
		XMLElementDecl decl = getElementDecl(elemName);
		if (decl.type == XMLElementDecl.TYPE_EMPTY || decl.type == XMLElementDecl.TYPE_ANY)
			return (decl.type == XMLElementDecl.TYPE_EMPTY) ? "EMPTY" : "ANY";
		String spec = XMLContentSpec.toString(getGrammar(), fStringPool, decl.contentSpecIndex);
		return (spec != null) ? spec : "(#PCDATA)";
	}

	/**
	 * Get the Content model of element as a string
	 */
	public String getContentSpecAsString (String elemName)	{
		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return "";
		
		// Computed on first request and cached in the element info.
		if (element.contentSpec == null)
			element.contentSpec = CUtil.prettyPrint(getContentSpec(elemName), -1);
		 
		return element.contentSpec;
	}
	
	/**
	 * Returns the type of content of element named
	 * @param	elemName
	 * @return 	contentType, or -1 if unknown
	 */
	private int getContentSpecType (String elemName)
	{
		switch (getElementDecl(elemName).type)
		{
			case XMLElementDecl.TYPE_EMPTY:
				return CONTENT_EMPTY;
			case XMLElementDecl.TYPE_ANY:
				return CONTENT_ANY;
			case XMLElementDecl.TYPE_MIXED:
				return CONTENT_MIXED;
			case XMLElementDecl.TYPE_CHILDREN:
				return CONTENT_CHILDREN;
			case XMLElementDecl.TYPE_SIMPLE:
				return CONTENT_MIXED; // data types are textual
		}
		
		// Returned for any other value. processElementContentModel then rejects the element.
		return -1;
	}
	
	 /**
   * Returns declared type of an attribute, one of:
   * <pre>
   * CDATA
   * ENTITY,ENTITIES,
   * ENUMERATION (1 of a set of possible values),
   * ID,IDREF,IDREFS,
   * NMTOKEN,NMTOKENS,
   * NOTATION,
   * </pre>
   *
   * @param elemName
   * @param attrName
   * @return One of the above values, or -1 if the element is not declared.
   */
  private int getDeclaredType(String elemName, String attrName) {
		Object elem = m_elements.get(elemName);
		if (elem == null) return -1;
		Hashtable atts = ((CElemInfo)elem).attributes;
		if (atts == null) return -1;		
		CAttrInfo attInfo = (CAttrInfo) atts.get(attrName);
		if (attInfo == null) return -1;
		return attInfo.attType;						
  }

  /**
   * Retrieve the default value of an attribute.
   *
   * @see #FIXED
   *
   * @param element Element name.
   * @param attribute Attribute name.
   * @return The default value, FIXED value or null.
   */
  private String getDefaultStringValue(String element, String attribute) {		
		Object elem = m_elements.get(element);
		if (elem == null) return null;
		Hashtable atts = ((CElemInfo)elem).attributes;
		if (atts == null) return null;		
			
		CAttrInfo attInfo = (CAttrInfo) atts.get(attribute);
		return attInfo.attDefaultValue;
		
	} // getDefaultStringValue(String,String):String

  private int getDefaultType(String element, String attribute) {

		Object elem = m_elements.get(element);
		if (elem == null) return -1;
		Hashtable atts = ((CElemInfo)elem).attributes;
		if (atts == null) return -1;		
		CAttrInfo attInfo = (CAttrInfo)atts.get(attribute);
		if (attInfo == null) return -1;
		return attInfo.attDefaultType;		
	}

	/**
	 * Get element declaration index from string pool
	 * @param elementName Element name
	 * @return Declaration index for grammar
	 */
	private int getElementDeclarationIndex(String elementName)
	{
		int uri = (m_grammarType == SCHEMA) ? fStringPool.addSymbol("") : -1;
		return getGrammar().getElementDeclIndex(uri, fStringPool.addSymbol(elementName), -1);
	}

	/**
	 * The grammar read by the parse; DTDs and schemas without a target namespace share the key "".
	 */
	private Grammar getGrammar()
	{
		return fGrammarResolver.getGrammar("");
	}

	/**
	 * The declaration of an element; type -1 if it is not declared.
	 */
	private XMLElementDecl getElementDecl(String elementName)
	{
		XMLElementDecl decl = new XMLElementDecl();
		if (!getGrammar().getElementDecl(getElementDeclarationIndex(elementName), decl))
			decl.type = -1;
		return decl;
	}

	/**
	 * Checks the first count children (string pool indexes, -1 for text) against the content
	 * model of the element.
	 * @return -1 if valid, count if incomplete, else the index of the offending child
	 */
	private int checkContent(String elementName, int count, int[] children) throws Exception
	{
		XMLElementDecl decl = getElementDecl(elementName);
		if (decl.type == XMLElementDecl.TYPE_EMPTY)
			return count == 0 ? -1 : 0;
		if (decl.type == XMLElementDecl.TYPE_ANY)
			return -1;
		if (decl.type == XMLElementDecl.TYPE_SIMPLE)
		{
			for (int k = 0; k < count; k++)
				if (children[k] != -1)
					return k;
			return -1;
		}
		int uri = (m_grammarType == SCHEMA) ? fStringPool.addSymbol("") : -1;
		QName[] names = new QName[count];
		for (int k = 0; k < count; k++)
			names[k] = (children[k] == -1) ? new QName(-1, -1, -1, -1)
				: new QName(-1, children[k], children[k], uri);
		return getGrammar().getElementContentModel(getElementDeclarationIndex(elementName))
			.validateContent(names, 0, count);
	}

	/**
	 * Convenience
	 * @param elementName
	 * @return Element type index
	 */
	private int getElementTypeIndex(String elementName)
	{
		return  fStringPool.addSymbol(elementName);
	}

	public String[] getElementsName() {
		return m_enames; 
	}

	private String getEnumerationFromDatatype(Element dt){
		String etn = null;
	
		Element e = XUtil.getFirstChildElement(dt, "enumeration");
		if(e!=null){
			// Example: enumeration values x and y give "(x|y)". With no enumeration child the
			// result is null.
			etn = "(";
			while(e!=null){
				String lit = e.getAttribute("value");
				etn = etn + lit;
				e = XUtil.getNextSiblingElement(e,"enumeration");
				if(e!=null)
					etn = etn +'|';
			}
			etn = etn +")";				
		}
		return etn;
	}

	/**
	 * Get ID attribute name for an element
	 * @param elemName
	 * @return The Id attribute name or null if none exists
	 */
	public String getIDAttribute(String elemName) {
		return (String)m_itemsThatHaveIDAttributes.get(elemName);
	}

	/**
	 * Get IDREFS attribute names for an element
	 * @param elemName
	 * @return An array of names or null if none exists
	 */
	public String []getIDREFSAttributes (String elemName) {
		return (String []) m_itemsThatHaveIDREFSAttributes.get(elemName);
	}

	/**
	* Retrieve the optional values for attributes.
	* - For ENUMERATION and NOTATION types, the enumerated values.
	* - Otherwise the default value if there is a non empty one, else an empty list.
	* @param attribute Attribute name
	* @param element Element name
	* @return An array of values.
	*/
	public String[] getOptionalValues(String attribute, String element) {

		String[] nullArray = new String[0];

		Object elem = m_elements.get(element);
		if (elem == null) return nullArray;

		Hashtable atts = ((CElemInfo)elem).attributes;
		if (atts == null) return nullArray;
		CAttrInfo attInfo = (CAttrInfo) atts.get(attribute);
		if (attInfo == null) return nullArray;

		int type = attInfo.attType;
		Vector vBuf = new Vector(1);

		if ((type == ENUMERATION) || (type == NOTATION)) {

			// Example: "(a|b|c)" yields a, b, c.
			StringTokenizer st = new StringTokenizer(attInfo.enumString, "(|)");
			while (st.hasMoreTokens())
				vBuf.addElement(st.nextToken());

		} else {
			// An empty default yields an empty array rather than an array with one empty string.
			if ((attInfo.attDefaultValue != null) && (!attInfo.attDefaultValue.equals("")))
				vBuf.addElement(attInfo.attDefaultValue);
		}

		String[] valuesArray = new String[vBuf.size()];
		vBuf.copyInto(valuesArray);
		return valuesArray;
	}

	/**
	 * Returns the last error produced by validating a node
	 * Grammar error
	 */

	public String getValidateError ()
	{
		return m_error;
	}

	public boolean isANY(String elemName) {

		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return false;
		return element.contentModel == CONTENT_ANY;
	}  

  public boolean isAttributeDeclared(String elemName, String attrName) 
  {		
	CElemInfo element = (CElemInfo)m_elements.get(elemName);
	if (element==null) return false;
	Hashtable attributes =  element.attributes;
	if (attributes==null) return false;
	return attributes.get(attrName) != null;
  }

	public boolean isAttributeEntity (String name)
	{
		return m_entities.get (name)!=null;
	}

  public boolean isCDATA(String elemName, String attrName) {
  	return getDeclaredType(elemName, attrName) == CDATA;
  } // isCDATA(String,String):boolean
	
	public boolean isCHILDREN(String elemName) {
		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return false;
		return element.contentModel == CONTENT_CHILDREN;
	} 
	
	public boolean isEMPTY(String elemName) {
		CElemInfo element = (CElemInfo)m_elements.get(elemName);
		if (element==null) return false;
		return element.contentModel == CONTENT_EMPTY;
	}  
	
	public boolean isENTITIES(String elemName, String attrName) {
		return getDeclaredType(elemName, attrName) == ENTITIES;

	}  
	
	public boolean isENTITY(String elemName, String attrName)  {
		return getDeclaredType(elemName, attrName) == ENTITY;
	} // isENTITY(String,String):boolean
	public boolean isElementDeclared(String elemName) {		
			return m_elements.get(elemName) != null;
	} 
  
  public boolean isFIXED(String elementName, String attrName) {
	return getDefaultType(elementName, attrName) == FIXED;
  
  } // isFixed(String,String):boolean

  public boolean isIDREF(String elemName, String attrName) {
	return getDeclaredType(elemName, attrName) == IDREF;
  } // isIDREF(String,String):boolean
  
  public boolean isIDREFS(String elemName, String attrName) {
		return getDeclaredType(elemName, attrName) == IDREFS;
  	} // isIDREFS(String,String):boolean 
	
	public boolean isMIXED (String elemName)	{
		CElemInfo element = (CElemInfo)m_elements.get(elemName); 
		if (element==null) return false;
		return element.contentModel == CONTENT_MIXED;
	} 

  /**
   * Not implemented: always returns null.
   *
   * @param value 	String to normalize
   * @return 		null
   */

  private String normalize(String value){ return null;}

  /**
   * Normalizes the given attribute value.
   *
   * @param type The type of the attribute.
   * @param value The attribute value.
   * @return The normalized attribute value.
   * Non CDATA values are trimmed and runs of spaces are collapsed to one.
   */
  private static String normalizeAttribute(int type, String value) 
  {
    if (value == null) 
      return null;
  
  	// CDATA values are returned untouched, surrounding spaces included.
  	if (type == CDATA) 	
  		return value;
    // Example: "  a   b " becomes "a b". Only the space character collapses; tabs and newlines are
    // kept.
    value = value.trim();
    StringBuffer normalized = new StringBuffer(value.length());       		    	
    boolean nonspace = false;
    // keep only the first space of each run
    for (int i = 0; i < value.length(); i++) {
    	char ch = value.charAt(i);
    	if (ch == ' ') 
    	{
    		if (nonspace == false)
      	 		normalized.append(ch);
    		nonspace = true;
    	}
    	else 
    	{
      		nonspace = false;
      		normalized.append(ch);
      	}
    }
    return normalized.toString();
  }
  
	
	public String normalizeAttribute(String elname, String attName, String attValue)
	{
		return normalizeAttribute(getDeclaredType(elname, attName), attValue);
	}
	
  /**
   * Returns an external representation of the given string.
   */
  protected String normalizeString(String s) {
    StringBuffer str = new StringBuffer();

      // A null string gives "".
      int length = (s != null) ? s.length() : 0;
    for (int i = 0; i < length; i++) {
      char c = s.charAt(i);
      switch (c) {
	case '<': {
	  str.append("&lt;");
	  break;
	}
	case '>': {
	  str.append("&gt;");
	  break;
	}
	case '&': {
	  str.append("&amp;");
	  break;
	}
	case '"': {
	  str.append("&quot;");
	  break;
	}
	default: {
	  str.append(c);
	}
      }
    }

    return str.toString();
  } // normalizeString(String):String
  
	private void print(Node node, String space) 
	{
	}	
	  
	public void printGrammar(PrintWriter writer, boolean dtd)  
	{
		 XGrammarWriter.OutputFormat of = XGrammarWriter.OutputFormat.XML_SCHEMA;	
		  // true selects DTD output, otherwise XML Schema.
		  if (dtd)		  	
		  	of = XGrammarWriter.OutputFormat.DTD;
		  
		  XGrammarWriter xgw = new XGrammarWriter(writer);
		  xgw.setOutputFormat (of);			  
		  xgw.printGrammar(this.m_grammarSysID, m_dt);		  
	}
	  
	public static void printNode(Node node)
	{
		System.out.println(node);
	
		NodeList children = node.getChildNodes();
	
		if (children != null) 
		{
			int length = children.getLength();
			for (int i = 0; i < length; i++) 
			{
				printNode(children.item(i));
			}
		}
	}
  

  private void processAttGroups(Element body)
  {
	if (body == null)
		return;
		
	Element el = XUtil.getFirstChildElement(body);
	
	while (el != null)
	{		
		if (el.getNodeName().equals("attributeGroup"))
		{	
			// Groups without a name attribute are skipped. A repeated name keeps the later group.
			Node n = el.getAttributeNode(ATT_NAME);
			if (n == null)
			{
				el = XUtil.getNextSiblingElement(el);//SKIP THIS
				continue;
			}			
			m_attGroups.put(n.getNodeValue(), el);
		}
		
		el = XUtil.getNextSiblingElement(el);
	}	
	return;
  }
  
  private void processAttribute(Element att, Vector m_attNames, Hashtable m_attrList)
  {
	String stringBuf = null;
	String name = att.getAttribute(ATT_NAME);
	String type = att.getAttribute(ATT_TYPE);
	int attType = -1;
	String enums = null;
	Element dataTypeSource = null;
	
	if (type.equals("")) 	{   	    
    	// anonymous datatype
    	dataTypeSource = XUtil.getFirstChildElement(att);
	    while (dataTypeSource != null &&
	           !dataTypeSource.getNodeName().equals(ELT_DATATYPEDECL) &&
	           !dataTypeSource.getNodeName().equals("simpleType")) 
	    {
	    	dataTypeSource = XUtil.getNextSiblingElement(dataTypeSource);
	    }

	    if (dataTypeSource != null)
	    {
	    	fStringPool.addSymbol("DATATYPE");
	    	
	    	stringBuf = dataTypeSource.getAttribute("source");
	    	if (stringBuf.equals(""))
	    		stringBuf = dataTypeSource.getAttribute("base");
	    	enums = getEnumerationFromDatatype(dataTypeSource);
	    	if (enums == null)
	    	{
	    		attType = CDATA;
	    		// The datatype's source is matched against TYPE, so a source such as "ID" or
	    		// "NMTOKENS" maps to that type. Any other source stays CDATA.
	    		for (int i = 0, length = TYPE.length; i < length; i++) 
	      			if (stringBuf.equals(TYPE[i])){
	      				attType = i;
	      			}   
	    	}
	    	else
	    	{
	    		attType = ENUMERATION;
	    	}
	    }
	    else
	    {
	        attType = CDATA;  
	    }    
   }	
   else if (type.equals("string")){
   	attType = CDATA;
   }
   else if (type.equals("ID")){
   	attType = ID;
   }	
   else if (type.equals("IDREF")){
   	attType = IDREF;
   }
   else if (type.equals("IDREFS")){
   	attType = IDREFS;  	 	
   }
   else if (type.equals("ENTITY")){
   	attType = ENTITY;   	  	
   }   
   else if (type.equals("ENTITIES")){
   	attType = ENTITIES;   	
   }	   
   else if (type.equals("NMTOKEN")){
   	Element dataEl = XUtil.getFirstChildElement(att,"enumeration");
   	if(dataEl!=null)
   	{
   		attType = ENUMERATION;
   		// For an enumerated NMTOKEN, the values come from the "literal" children of the
   		// "enumeration" element.
   		Node n = XUtil.getFirstChildElement(dataEl,"literal");
   		if(n!=null)
   			enums = "(";
   		while(n!=null)
   		{
   			String value = n.getFirstChild().getNodeValue();
   			enums = enums + value;
   			n = XUtil.getNextSiblingElement(n,"literal");
   			if(n!=null)
   				enums = enums +"|";
   		}
   		if(enums!=null)
   			enums = enums +")";
   	}
   	else attType = NMTOKEN;   	
   }
   else if (type.equals("NMTOKENS")){
   	attType = NMTOKENS;  	
   }	
   else if (type.equals("notation") || type.equals("NOTATION")){
   	attType = NOTATION;  	 
   	// The grammar does not list the notations of the attribute: every declared one is offered.
   	enums = "(";
   	for (Enumeration e = m_notations.keys(); e.hasMoreElements(); )
   		enums = enums + e.nextElement() + (e.hasMoreElements() ? "|" : "");
   	enums = enums + ")";
   }
   else
   {
   	dataTypeSource = (Element)m_dataTypes.get(type);
   	if (dataTypeSource!=null)
   	{   		
		enums = getEnumerationFromDatatype(dataTypeSource);
		if (enums == null)
			attType = CDATA;
		else{
		   	attType = ENUMERATION;
		   }
   	}
   	else
   		attType = CDATA;    	
   }

	int defType = -1;
	String attFixedValue = null;
	String attDefaultValue = null;

	String minOccurs = att.getAttribute("minOccurs"); 	
	String use = att.getAttribute("use");
	
	// minOccurs "1" makes the attribute REQUIRED, and then fixed and default are not read. A fixed
	// value is stored both as default and as fixed value. A plain default leaves defType at -1,
	// which toString and getAttributeSpecAsString print as the default value. No value at all
	// means IMPLIED.
	if(minOccurs.equals("1") || use.equals("required")){
		defType = REQUIRED;		
	}
	else{
		String num = use.equals("fixed") ? att.getAttribute("value") : att.getAttribute("fixed"); 
		if(!num.equals("")){
			defType = FIXED;
			attDefaultValue = num;
			attFixedValue = num;
		}
		else{
			num = use.equals("default") ? att.getAttribute("value") : att.getAttribute("default");
			if(!num.equals("")){
				attDefaultValue = num;
			}
			else{
				defType = IMPLIED;				
			}
		}
	}

	CAttrInfo attInfo = new CAttrInfo();
	attInfo.attrName = name;
	attInfo.attType = attType;
	attInfo.attDefaultType = defType;
	attInfo.enumString = enums;
	attInfo.attDefaultValue = attDefaultValue;
	attInfo.attFixedValue = attFixedValue;

	m_attNames.addElement(name);
	m_attrList.put(name, attInfo);
	return;
  }
    
  private void processAttributeGroup(Element el, Vector m_attNames, Hashtable m_attrList)
  {
	String ref = el.getAttribute("ref");
	Element groupEl = (Element)m_attGroups.get(ref);

	// The referenced group's attributes come first, then those declared inside this element, with
	// nested groups handled in place. Names go into m_attNames in that order.
	if (groupEl != null)
		processAttributeGroup(groupEl, m_attNames, m_attrList);
	
	el = XUtil.getFirstChildElement(el);
	while(el != null){
		String nName = el.getNodeName();
		if(nName.equals("attributeGroup")){
			processAttributeGroup(el, m_attNames,m_attrList);
		}
		else
		{
			if(nName.equals("attribute"))
			{
				processAttribute(el, m_attNames,m_attrList);
				
				
			}
		}
		el = XUtil.getNextSiblingElement(el);
	}
	return;
  }

  private void processDataTypes(Element body)
  {
	if (body == null)
		return;
		
	Element el = XUtil.getFirstChildElement(body);
	
	while (el != null)
	{		
		if (el.getNodeName().equals("datatype"))
		{	
			// Datatypes without a name attribute are skipped. A repeated name keeps the later one.
			Node n = el.getAttributeNode(ATT_NAME);
			if (n == null)
			{
				el = XUtil.getNextSiblingElement(el);//SKIP THIS
				continue;
			}			
			m_dataTypes.put(n.getNodeValue(), el);
		}
		
		el = XUtil.getNextSiblingElement(el);
	}	
	return;
  }  

  private void processElementAttributes(String elName, Element el, CElemInfo elementInfo)
  {
	if(el == null) return;
	Element child = XUtil.getFirstChildElement(el);
	Vector attNames = new Vector(1);
	
		while(child != null){
			String nName = child.getNodeName();
			if(nName.equals("attribute"))
			{
				processAttribute(child, attNames,elementInfo.attributes);
			}
			else if(nName.equals("attributeGroup"))
			{
				processAttributeGroup(child,attNames,elementInfo.attributes);
			}  
			child = XUtil.getNextSiblingElement(child);
		  }

		// With no attributes, the shared empty array stays, so attributesGrammarOrder is never
		// null.
		if (attNames.size()>0)	{
		 	elementInfo.attributesGrammarOrder = new String[attNames.size()];
		  	attNames.copyInto(elementInfo.attributesGrammarOrder);
		}
	return ;
  } // processElementAttributes()

	private boolean processElementContentModel(
		String name, Element contentModelBody, String type, CElemInfo elementInfo)
	{
	
		elementInfo.contentModel = getContentSpecType(name);
		
		// EMPTY and ANY keep the shared empty insertable list.
		if ((elementInfo.contentModel == CONTENT_EMPTY) || (elementInfo.contentModel == CONTENT_ANY)) return true;
		//	Mixed or children
		if ((elementInfo.contentModel == CONTENT_MIXED) || (elementInfo.contentModel == CONTENT_CHILDREN)) {
			Vector children = new Vector(1);
			buildChildrenList(children, getContentSpec(name));
			elementInfo.insertableElements = children;
		} 
		// Not a mixed nor an element content
		else return false;
		return true;
	}
  
  protected void processElements (Element el)	{
	if (el == null)	return;
	el =  XUtil.getFirstChildElement(el);
	
	while (el != null)	{		
		if (el.getNodeName().equals("element"))	{			
			String e = el.getAttribute("name");			
			String t = el.getAttribute("type");
			Element b = XUtil.getFirstChildElement(el,new String[] {"type", "complexType"});			
			if(e==null){
				el = XUtil.getNextSiblingElement(el);
				continue;
			}
			
			CElemInfo elementInfo = new CElemInfo();
			// Content model
			if (!processElementContentModel(e, b, t, elementInfo)){
				el = XUtil.getNextSiblingElement(el);
				continue;
			}
			
			// Attributes
			processElementAttributes(e, b, elementInfo);
			// Elements whose content type is not one of the four known kinds never reach this
			// table, so every lookup method treats them as undeclared.
			m_elements.put(e, elementInfo);
		}
		el = XUtil.getNextSiblingElement(el);
	}

	//
	// Second pass
	// Find which attributes are IDs.
	// Find which attributes refer to the IDs (IDREF).
	//
	
	Vector names = new Vector(10);
	Enumeration enumElements = m_elements.keys();
	
	while (enumElements.hasMoreElements())	{
		String elementName = (String) enumElements.nextElement();
		names.addElement(elementName);
		
		Hashtable attributes = ((CElemInfo)m_elements.get(elementName)).attributes;	
		if(attributes==null)
			continue;
		
		Vector idRef =new Vector(1);
		Enumeration enuAtt = attributes.keys();
		
		while (enuAtt.hasMoreElements()){
			String attName = (String) enuAtt.nextElement();
			int type = ((CAttrInfo) attributes.get(attName)).attType;
			
			if ( type == ID )	{
				// Only one ID attribute is kept per element. If several are declared, the one
				// enumerated last wins.
				m_itemsThatHaveIDAttributes.put(elementName, attName);
			}
			else if ((type == IDREF) || (type == IDREFS) )	{
				idRef.addElement(attName);			
			}
			String[] idRefArray = new String[idRef.size()];		
			idRef.copyInto(idRefArray);		
			// The array is rebuilt and stored after every attribute, so the final entry holds
			// every IDREF and IDREFS name of the element. An element with attributes but none of
			// those types gets an empty array. One with no attributes gets no entry, and
			// getIDREFSAttributes returns null for it.
			m_itemsThatHaveIDREFSAttributes.put(elementName, idRefArray);
		}
	}
	// m_enames holds the names of all elements that passed the first pass, sorted.
	Vector v = CSorter.sort(names);
	m_enames = new String[v.size()];
	v.copyInto(m_enames);
	return;
  } // processElements()

  protected void processEntities(NodeList entities)  {
	// The unparsed entities declared in the grammar, whatever the list given.
	Vector entityVector = new Vector(3);
	Enumeration enumElements = m_entities.keys();
	
	while(enumElements.hasMoreElements())
		entityVector.addElement((String)enumElements.nextElement());
		
	m_attrEntities = new String[entityVector.size()];
        entityVector.copyInto(m_attrEntities); 
	
	// sort for later retrieval
	m_attrEntities = (String[]) CSorter.sort(m_attrEntities);			
  }

  
  protected void processGrammar(DocumentType dt)
  {
		// With grammar access enabled, a grammar of either kind is read from a "schema" element
		// under the document type. Everything below walks that tree.
		Element schema = XUtil.getFirstChildElement(dt,"schema");
		Node child = XUtil.getFirstChildElement(schema);
		NodeList notations = schema.getElementsByTagName("notation");
		NodeList entities = null;
    	//
    	// Process grammar : dtd || schema
    	//

		processDataTypes(schema);	
		// Data types and attribute groups are indexed before elements are processed.
		// processAttribute and processAttributeGroup resolve type names and group refs through
		// m_dataTypes and m_attGroups.
		processAttGroups(schema);

		processNotations(notations);
		processEntities(entities);
		processElements(schema);
	}

  protected void processNotations(NodeList notations) {
	if (notations == null) return;
	int length = notations.getLength();
	for (int i = 0; i < length; i++) {
	  Element el = (Element)notations.item(i);
	  String name = el.getAttribute("name");
	  String publicId = el.getAttribute("public");
	  String systemId = el.getAttribute("system");
	
	  // Empty public or system ids are stored as null.
	  publicId = (publicId.length() == 0) ? null : publicId;
	  systemId = (systemId.length() == 0) ? null : systemId;
	
	  CNotationInfo notationInfo  = new CNotationInfo();
	  notationInfo.publicId= publicId;
	  notationInfo.systemId=systemId;
	  m_notations.put(name, notationInfo);
	}
  } // processNotations(NodeList)

  /**
    * Checks the children of the given node against its content model.
    * Sets m_error and returns the offending child, or null.
   */
  private final Node recursiveValidate(Node n, StringPool sp)
  {			
	int[] children = new int[countChildren(n)]; 
	Node[] realChildren = new Node[children.length];
	
	int i = expandChildren(n, children, realChildren, 0, sp);
	
	int errorChild = -1;
		
	try{
		errorChild = checkContent(n.getNodeName(), i, children);
	 }catch(Exception ex){}
	 
	if (errorChild != -1) 
	{
		Node wrongNode = null;
		
		// When errorChild equals the count, the content is only incomplete. wrongNode stays null,
		// so the caller gets null and only getValidateError reveals the error.
		if (errorChild != i)
			wrongNode = realChildren[errorChild];
	 
	 	// The message numbers children from 1, so errorChild 2 is reported as "Child #3".
	 	m_error = (errorChild != i) ? new StringBuffer("Child #").append(errorChild + 1)
														.append(" \"<")
														.append(wrongNode.getNodeName())
														.append("> is causing the error.\nIt should be removed or an element before it is missing.").toString() :
														"Incomplete content: at least one element is missing at the end.";
												
		int errorCode = (errorChild != i) ? 87 : 88;
 
		return wrongNode;		
	}
 
    realChildren = null;
    children = null;
    return null;
	
  }  

 /**
   * This method is called to notify you that the internal subset
   * of the DTD has begun.
   *
   * @param root The name of the root element of the document.
   * @param publicId The public identfier of the DTD.
   * @param systemId The system identfier of the DTD.
   *
   * @see #endDTD
   */
  public void startDTD(QName root, int publicId, int systemId)
	throws Exception {

	// Grammar errors are counted only while the DTD is read.
	m_eh.setEnabled(true);
    super.startDTD(root, publicId, systemId);
  } // startDTD(QName,int,int)
	
	private String type(int node)
	{
		return null;		
	}
  

  /**
   * This method notifies you when an unparsed entity is declared.
   *
   * @param name The name of the unparsed entity.
   * @param publicId The public identifier of the entity.
   * @param systemId The system identifier of the entity.
   * @param notationName The notation name of the entity.
   */
  public void unparsedEntityDecl(int name, int publicId, int systemId, 
  							 int notationName) throws Exception {

    // The superclass records the declaration first. The names are then read back from the string
    // pool and kept in m_entities, which processEntities lists for ENTITY attributes.
    super.unparsedEntityDecl(name, publicId, systemId, notationName);

	String n = fStringPool.toString(name);
	String pid = fStringPool.toString(publicId);
	String sid = fStringPool.toString(systemId);
	String nn = fStringPool.toString(notationName);
	 
	CEntityInfo ei = new CEntityInfo();
	ei.publicId = pid;
	ei.systemId = sid;
	ei.notationName = nn;
	m_entities.put(n, ei);
  } // unparsedEntityDecl(int,int,int,int)

	/**
	 * Validates the content of an element
	 * @param N The element to validate
	 * @return The offending child, or null if there is none
	 */
	public final Node validate(Node N) 
	{
	// Only elements have a content model to check.
	if (N.getNodeType() != Node.ELEMENT_NODE)
	{
	  throw new java.lang.IllegalArgumentException
	    ("Can't revalidate a non element");
	}
	// Cleared first so that a message from an earlier call is not reported for this node.
	m_error=null;
	Node n = recursiveValidate(N, fStringPool);
	return n;
	}

 //
  // Public methods
  //
	/**
    * Validates an attribute, returns an error message or null if there's no error.
    *	 
    *  Grammar must be up-to-date  
    *	 
    */
	public String validateAttribute(XMLDocumentContext xdc, Document document, Element node, String attName, String attValue)	
	{
	// An undeclared element gives -1, which falls through to the IMPLIED rule below.
	int attDefType = getDefaultType(node.getTagName(), attName);

		// An empty value fails a REQUIRED attribute. Any other value goes to the type check.
		if (attDefType==REQUIRED) 
		{ 
	 		if (attValue.equals(EMPTY)==false) 
	 			return checkSyntax(xdc, document, node, attName, attValue);
	 		
	 		return REQ_ERR; 	
		}		
		else if (attDefType == FIXED) 
		{
			String defaultValue = getDefaultStringValue(node.getTagName(), attName);
			if (attValue.equals(EMPTY)==false)	{
				// A FIXED attribute must equal the declared value exactly, with no normalization.
				// An empty value is accepted.
				if (attValue.toString().compareTo(defaultValue) !=0)
			 		return (new StringBuffer(FIXED_ERR)).append(" - '")
								.append(defaultValue)
								.append("'.")
								.toString();		
				return checkSyntax(xdc, document, node, attName, attValue);
			} 
			
			return null;
		}
		
		// Implied
		return (attValue.equals(EMPTY))? null: checkSyntax(xdc, document, node, attName, attValue);	
	}

} // end CGRAMMAR
