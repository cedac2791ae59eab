package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.attribute.CXMLAttribute;
import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.msg.CEditXMLInsertableMsg;
import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.CXMLInsertableMsg;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * A Xerces document whose factory methods build the editor's insertable node classes; it is also a
 * Swing tree root and forwards edits to the attached XMLDocument, when one is set.
 */
public class CXMLInsertableDocument extends DocumentImpl
implements XMLInsertableDocument
{

  protected boolean m_editable = true ;

  protected boolean m_enabled = true ;

  XMLDocument m_document ;

  XMLEditorGrammar m_dtd ;

  InsertStatus m_insertStatus ;

  protected Object m_userObject ;

  protected MessageArea m_messageArea = new CMessageArea() ;

  protected MessageArea m_dataMessageArea = new CMessageArea() ;

  protected MessageArea m_structureMessageArea = new CMessageArea() ;

  protected boolean m_dataValid = true ;

  protected boolean m_structureValid = true ;

  protected String m_encoding ;

  public CXMLInsertableDocument( XMLEditorGrammar dtd, String encoding ){
    m_dtd = dtd ;
    // itemEdited does nothing here because m_document is still null in the constructor.
    setEncoding( encoding ) ;
  }

  private CXMLInsertableDocument( CXMLInsertableDocument doc ){
    // Copies the grammar, encoding and editable/enabled flags only; children, the attached
    // XMLDocument, validity flags and the user object are not copied.
    this( doc.getEditorDTD(), doc.getEncoding() ) ;
    m_editable = doc.m_editable ;
    m_enabled = doc.m_enabled ;
  }

  /**
   * Notify the dtd of an attribute editing
   * @param attribute The edited attribute
   * @param element The element in which the attribute is placed
   */
  public void attributeEdited( XMLAttribute attribute,
                               XMLInsertableElement element ){
    if ( m_document != null ){
      m_document.attributeEdited( attribute, element ) ;
    }
  }

  /**
   * @param attribute The attribute which was removed
   * @param element The element from which the attribute was removed
   */
  public void attributeRemoved( XMLAttribute attribute,
                                XMLInsertableElement element ){
    if ( m_document != null ){
      m_document.attributeRemoved( attribute, element ) ;
    }
  }

  /**
   * Marks the receiver as changed.
   */
  protected void changed() {
    super.changed() ;
  }

  /**
   * Returns an enumeration of the receiver's children.
   * <b>WARNING>>></b>
   * The value returned should never be modified (over-written).
   */

  public Enumeration children() {
    return new CNodeListEnumeration( getChildNodes() ) ;
  }

  /*
   * @see Node.cloneNode()
   */
  public Node cloneNode(boolean deep) {

    // The copy has no XMLDocument attached, so filling it sends no notifications; each child is
    // copied through newDoc.importNode, so the copies belong to newDoc.
    CXMLInsertableDocument newDoc = new CXMLInsertableDocument( this ) ;
    if ( deep ){
      Node child = getFirstChild() ;
      while ( child != null ){
        newDoc.appendChild( newDoc.importNode(child, true )) ;
        child = child.getNextSibling() ;
      }
    }
    newDoc.setEncoding( m_encoding ) ;
    return newDoc ;
  }

  /*
   * @see Document.createAttribute()
   */
  public Attr createAttribute( String name) throws DOMException {
    if ( !isXMLName(name) ){
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
    }
    return new CXMLAttribute( this, name ) ;
  }

  /*
   * @see Document.createCDATASection()
   */
  public CDATASection createCDATASection(String data) throws DOMException {
    return new CXMLInsertableCDATA( this, data ) ;
  }

  /*
   * @see Document.createComment()
   */
  public Comment createComment( String text ){
    return new CXMLInsertableComment( this, text ) ;
  }

  /*
   * @see Document.createDocumentFragment()
   */
  public DocumentFragment createDocumentFragment() {
    return new CXMLInsertableDocumentFragment(this) ;
  }

  /*
   * @see Document.createDocumentType()
   */
  public DocumentType createDocumentType(String name, String publicId, String systemId)
    throws DOMException {
    if (!isXMLName(name)) {
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
    }
    return (DocumentType) new CXMLInsertableDocumentType(
	                    this, name, publicId, systemId);
  }

  /*
   * @see Document.createElement()
   */
  public Element createElement( String tagName) throws DOMException {
    // Null and empty names are rejected before isXMLName is called.
    if ( (tagName == null ) ||
      ( tagName.length() == 0 ) ||
      !isXMLName( tagName )){
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
    }
    return new CXMLInsertableElement( this, tagName ) ;
  }

  /*
   * @see Document.createEntity()
   */
  public Entity createEntity( String name) throws DOMException {
    return new CXMLInsertableEntity( this, name ) ;
  }

  /*
   * @see Document.createEntityReference()
   */
  public EntityReference createEntityReference(String name) throws DOMException {
    if (!isXMLName(name)) {
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
    }
    return  new CXMLInsertableEntityReference(this, name);
  }

  /*
   * @see Document.createNotation()
   */
  public Notation createNotation( String name) throws DOMException {
    return new CXMLInsertableNotation( this, name ) ;
  }

  /*
   * @see Document.createProcessingInstruction()
   */
  public ProcessingInstruction createProcessingInstruction(
    String target, String data)  throws DOMException {
    if (!isXMLName(target)) {
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
    }
    return new CXMLInsertablePI(this, target, data);
  }

  /*
   * @see Document.createTextNode()
  */
  public Text createTextNode( String data){
    return new CXMLInsertableText(this, data);
  }

  /**
   * Returns true if the node is allowed to have children.
   */

  public boolean getAllowsChildren()
  {
    return true;
  }

  /**
   * Returns the child <code>TreeNode</code> at index
   * <code>childIndex</code>.
   */

  public TreeNode getChildAt(int childIndex) {
    return (TreeNode)getChildNodes().item( childIndex ) ;
  }

  /**
   * Returns the number of children <code>TreeNode</code>s the receiver
   * contains.
   */

  public int getChildCount() {
    return getChildNodes().getLength() ;
  }

  /**
   * Returns true if XML data is valid
   * @see CXMLInsertableDocument
   */
  public boolean getDataValid(){
    return m_dataValid ;
  }

  /**
   * @see XMLInsertable.getDescription()
   */
  public String getDescription() {
    return toString() ;
  }

  /*
   * @see XMLInsertable.getEditable()
   */
  public boolean getEditAble(){
    return m_editable ;
  }

  /**
   * @see CXMLInsertableDocument
   */
  public XMLEditorGrammar getEditorDTD(){
    return m_dtd ;
  }

  /*
   * @see XMLInsertableDocument.getEnabled()
   */
  public boolean getEnabled() {
    return m_enabled ;
  }

  /**
   * @return Encoding
   * @see CXMLInsertableDocument
   */
  public String getEncoding() {
    return m_encoding ;
  }

  /**
   * Returns the index of <code>node</code> in the
   * receivers children.
   * If the receiver does not contain <code>node</code>, -1 will be
   * returned.
   */

  public int getIndex(TreeNode node) {
    Node c = getFirstChild() ;
    int index = 0 ;
    while ( c != null ){
      if ( c == node ){
        return index ;
      }
      index ++ ;
      c = c.getNextSibling() ;
    }
    return -1 ;
  }

  /**
   * @see XMLInsertable.getInsertStatus()
   */
  public InsertStatus getInsertStatus(){
    return m_insertStatus ;
  }

public String getItemName(){
    return "XML_DOCUMENT" ;
  }

  /**
   * Returns the message areaassociated with the receiver
   */
  public MessageArea getMessageArea(){
    /* prepare the message area - fill with messages collected by the document
    and its children*/
    m_messageArea.clear() ;
    // Rebuilt on every call from the data and structure areas; the same object is returned each
    // time, so an earlier caller's reference is cleared and refilled.
    m_messageArea.report( m_dataMessageArea.get()) ;
    m_messageArea.report( m_structureMessageArea.get()) ;
    return m_messageArea ;
  }

  /**
   * Returns the parent <code>TreeNode</code> of the receiver.
   */

  public TreeNode getParent() {
    return (TreeNode)getParentNode() ;
  }

  /**
   * Returns true if XML structure is valid
   * @see CXMLInsertableDocument
   */
  public boolean getStructureValid(){
    return m_structureValid ;
  }

  /*
   * @see XMLInsertable.getText()
   */
  public String getText(){
    return "<?xml version=\"1.0\" encoding=\""+getEncoding()+"\"?>" ;
  }

  /**
   * Returns true if the document is Valid
   * @see CXMLInsertableDocument
   */
  public boolean getValid(){
    return ( m_dataValid & m_structureValid) ;
  }

  /**
   * @see XMLInsertable.getValid( messageArea, recursive)
   */
  public boolean getValid( MessageArea messageArea, boolean recursive){
    /*get messageArea prepared - colected by the node and its children*/
    messageArea.report( getMessageArea().get()) ;
    boolean valid = ( m_dataValid & m_structureValid ) ;
    if ( recursive ){
      Enumeration enumeration = children() ;
      while ( enumeration.hasMoreElements()){
        Object child = enumeration.nextElement() ;
        if ( child instanceof XMLInsertable ){
          valid &= ((XMLInsertable)child).getValid( messageArea, true ) ;
        }
      }
    }
    return valid ;
  }

  /**
   * @see CXMLInsertableDocument
   */
  public XMLDocument getXMLDocument(){
    return m_document ;
  }

  /**
   * m_document is null for the whole import, so nodes created or inserted during the copy send
   * nothing to the XMLDocument; it is restored before returning.
   */
  public Node importNode( Node importedNode, boolean deep) throws DOMException {

    /*We import - reset the document*/
    XMLDocument document = m_document ;
    m_document = null ;

    Node newNode = null ;
    try {
    switch ( importedNode.getNodeType()){
    case Node.PROCESSING_INSTRUCTION_NODE:{
      /*To be certain that the valid PI is inserted ( not checking ourself
      if its previous target value is correct ) - we will reset its target
      to some value, and change as requested using the API - the PI target
      will be changed only in the case its value is valid*/
      XMLInsertablePI pi = (XMLInsertablePI)importedNode ;
      String target = pi.getTarget() ;
      // Gives the source a fixed placeholder target so the target check done during the copy
      // passes whatever the source holds. The real target is then applied through setTarget, and
      // the source gets its own target back. Imported PIs must be XMLInsertablePI, or the cast
      // fails.
      pi.setTarget( "target" ) ;
      newNode = (XMLInsertablePI)super.importNode(importedNode, deep) ;
      ((XMLInsertablePI)newNode).setTarget( target ) ;
      pi.setTarget( target ) ;
    }
    break ;
    case Node.DOCUMENT_TYPE_NODE:{
      /*Similarly to processing instruction*/
      XMLInsertableDocumentType docType = (XMLInsertableDocumentType)importedNode ;
      String name = docType.getName() ;
      // Same approach as for PIs, using a placeholder name; the real name, public id and system id
      // are then applied with set(). Imported doctypes must be XMLInsertableDocumentType.
      docType.setName( "root" ) ;
      newNode = (XMLInsertableDocumentType)super.importNode(importedNode, deep) ;
      docType.setName( name ) ;
      ((XMLInsertableDocumentType)newNode).set(
        docType.getPublicId(),
        docType.getSystemId(),
        name
      ) ;
    }
    break ;
    default:
    newNode = super.importNode(importedNode, deep) ;
    }
    } finally {
    m_document = document ;
    }
    return newNode ;
  } // importNode

  /**
   * Inits the document with a Xerces document.
   */

  public void init( Document xmlDoc, String encoding ){
    if ( encoding != null ){
      // Upper-cased, e.g. "utf-8" becomes "UTF-8"; a null encoding keeps the current one.
      setEncoding( encoding.toUpperCase()) ;
    }
    // Old children are removed first, and itemRemoved reports each removal.
    removeAllChildren() ;
    readChildren( xmlDoc ) ;
  }

  /**
   * Adds <code>child</code> to the receiver at <code>index</code>.
   * <code>child</code> can not be null.
   */

  public void insert(MutableTreeNode child, int index) {
    // An index equal to the child count appends, because item() returns null past the end.
    insertBefore((Node)child, (Node)getChildAt( index )) ;
    /*Force JTreeViewer to refresh too*/
    changed() ;
  }

  /*
   * @see Node.insertBefore()
   */
  public Node insertBefore(Node newNode, Node refNode)
  throws DOMException {
    // Only XMLInsertable nodes may be inserted; any other node throws WRONG_DOCUMENT_ERR.
    // itemInserted runs after the insert so the item already has its parent, which itemInserted
    // requires.
    if ( newNode instanceof XMLInsertable ){
      Node node = super.insertBefore(newNode, refNode) ;
      itemInserted(((XMLInsertable)newNode)) ;
      return node ;
    }
    throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
  }

  /**
   * Returns true if the receiver is a leaf.
   */
  public boolean isLeaf() {
    if ( getChildCount() == 0 ){
      return true ;
    }
    return false ;
  }

  public void itemEdited( XMLInsertable item ){
    if ( m_document != null ){
      Node parent = item.getParentNode() ;
      if ( parent != null ){
        // Edits to nodes whose parent is an attribute are not forwarded. The document has no
        // parent, so it is matched by its node type instead.
        if ( parent.getNodeType() != Node.ATTRIBUTE_NODE ){
          m_document.itemEdited( item ) ;
        }
      }
      else if ( item.getNodeType() == Node.DOCUMENT_NODE ){
        m_document.itemEdited( item ) ;
      }
    }
  }


  public void itemInserted( XMLInsertable item ){
    if ( m_document != null  ){
      Node parent = item.getParentNode() ;
      // Items with no parent are not reported.
      if ( parent != null ){
        m_document.itemInserted( item ) ;
      }
    }
  }


  public void itemRemoved(
    XMLInsertable removedNode,
    int index,
    XMLInsertable parentNode ){
    if ( m_document != null ){
      m_document.itemRemoved( removedNode, index, parentNode ) ;
    }
  }


  private void print( XMLInsertable node ){
    if ( !node.getValid()){
      System.out.println( node + " " + node.getValid()) ;
    }
    Enumeration enumeration = node.children() ;
    while ( enumeration.hasMoreElements() ){
      Object obj = enumeration.nextElement() ;
      if ( obj instanceof XMLInsertableElement  ){
        print( (XMLInsertableElement)obj ) ;
      }
    }
  }

  protected void readChildren( Document xmlDoc ){
      CXMLInsertableDocument dtdDoc = this ;

      Vector ancestors = new Vector( 10 ) ;
      NodeList xmlChildren = xmlDoc.getChildNodes() ;
      int level = -1 ;

      /*read all the children*/
      Node child ;
      int size = xmlChildren.getLength() ;
      for ( int i = 0 ; i < size ; i ++ ) {
        child = xmlChildren.item( i ) ;
        // Only element, comment, PI and doctype children are copied; any other top-level node type
        // is dropped. normalize() changes the source element itself.
        if ( child.getNodeType() == Node.ELEMENT_NODE ){
           Element xmlElement = (Element) child ;
           Element dtdChild  = dtdDoc.createElement(  xmlElement.getTagName()) ;

          /*Init the element according to the created XML element*/
          if ( dtdChild != null ){
          /*In the case a function was called to normalize (split three parts to single element)
          present elements - sometimes... it is needed*/
          xmlElement.normalize() ;
          ((XMLInsertableElement)dtdChild).init( xmlElement ) ;
          appendChild( dtdChild ) ;
          }
          else{
            String msgText =
              "The child element '"+xmlElement.getTagName()+
              "' is not declared in DTD hence it was removed" ;
            System.out.println( msgText ) ;
            new CMsg( msgText, "Error: " ) ;
            m_structureMessageArea.report( msgText ) ;
          }
        }
        if ( child.getNodeType() == Node.COMMENT_NODE ){
           Comment xmlElement = (Comment) child ;
           Comment dtdChild = dtdDoc.createComment( xmlElement.getData()) ;
          if ( dtdChild != null ){
            appendChild( dtdChild ) ;
          }
        }
        if ( child.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE ){
           ProcessingInstruction xmlElement = (ProcessingInstruction) child ;
           ProcessingInstruction dtdChild = dtdDoc.createProcessingInstruction(
           xmlElement.getTarget(), xmlElement.getData()) ;
          if ( dtdChild != null ){
            appendChild( dtdChild ) ;
          }
        }
        if ( child.getNodeType() == Node.DOCUMENT_TYPE_NODE ){
           DocumentType xmlElement = (DocumentType) child ;
           XMLInsertableDocumentType dtdChild =
           (XMLInsertableDocumentType)dtdDoc.createDocumentType(
           xmlElement.getName(), xmlElement.getPublicId(),
           xmlElement.getSystemId()  ) ;

          if ( dtdChild != null ){
            appendChild( dtdChild ) ;
          }
        }
      }
  } // readChildren

  /**
   * Removes the child at <code>index</code> from the receiver.
   */

  public void remove(int index){
    removeChild( (Node)getChildAt( index )) ;
    /*Force the JTreeViewer to refresh too*/
    changed() ;
  }

  /**
   * Removes <code>node</code> from the receiver.
   */

  public void remove( MutableTreeNode node){
    Node child = (Node)node ;
    removeChild( child ) ;
    changed() ;
  }

  protected void removeAllChildren(){
    // Removes from last to first so the remaining indices do not shift. Each remove(int) also
    // calls changed().
    for ( int i = getChildCount() - 1; i >= 0; i -- ){
      remove( i ) ;
    }
  } // removeAllChildren

  /*
   * @see Node.removeChild()
   */
  public Node removeChild(Node oldChild)
  throws DOMException {
    // The index must be taken before removal, because afterwards getIndex returns -1.
    int index = getIndex( (TreeNode)oldChild ) ;
	Node node = super.removeChild(oldChild) ;
    // oldChild must be an XMLInsertable, or the cast fails after it has already been removed.
    itemRemoved((XMLInsertable)oldChild, index, this) ;
    return node ;
  }

  /**
   * Removes the subtree rooted at this node from its parent. After this
   * message, <code>node.getParent()</code> will return null.
   */
  public void removeFromParent(){
    Node parent = getParentNode() ;
    if ( parent != null ){
      parent.removeChild( this ) ;
    }
  }

  /**
   * Sets Editable.
   */
  public void setEditAble(boolean aValue) {
    m_editable = aValue ;
  }

  /**
   * Sets a text as enabled.
   */
  public void setEnabled(boolean aValue){
    m_enabled = aValue;
  }

  /**
   * Sets the encoding value
   * @param   encValue Encoding value.
   * @see CXMLInsertableDocument
   */
  public void setEncoding( String encValue ){
    m_encoding = encValue ;
    // The document has no parent, so itemEdited forwards this through its DOCUMENT_NODE branch
    // when an XMLDocument is attached.
    itemEdited( (XMLInsertable)this ) ;
  }

  public void setInsertStatus( InsertStatus InsertStatus){
    m_insertStatus = InsertStatus ;
  }

  /**
   * Sets the parent of the receiver to <code>newParent</code>.
   */

  public void setParent( MutableTreeNode newParent) {
    removeFromParent() ;
    if ( newParent != null ){
      if ( newParent instanceof Node ){
        ((Node)newParent).appendChild( this ) ;
      }
    }
  }

  /*
   * @see XMLInsertable.setText(String)
   */
  public void setText(String aValue) {
  }

  /**
   * Sets the user object for the receiver.
   */

  public void setUserObject(Object object){
    m_userObject =  object ;
  }

  /**
   * Sets the XMLDocument corresponding to the dtd document
   * @see CXMLInsertableDocument
   */
  public void setXMLDocument( XMLDocument doc ){
    m_document = doc ;
  }

  /**
   * @see XMLInsertable.validate( messageArea)
   */
  public boolean validate( MessageArea messageArea){
    // Runs data, then structure, then children. The result covers only the document's own flags;
    // the children's results are not included.
    validateData( messageArea) ;
    validateStructure( messageArea) ;
    Enumeration enumeration = children() ;
    while ( enumeration.hasMoreElements()){
      Object child = enumeration.nextElement() ;
      if ( child instanceof XMLInsertable ){
        ((XMLInsertable)child).validate( messageArea ) ;
      }
    }
    return ( m_dataValid & m_structureValid ) ;
  }

  /**
   * @see XMLInsertable.validateData( messageArea)
   */
  public boolean validateData( MessageArea messageArea){
    m_dataValid = true ;
    m_dataMessageArea.clear() ;
    XMLDocument doc = getXMLDocument() ;
    // Reporting an invalid encoding needs an attached XMLDocument, because the message is built
    // from doc.getXMLEditor().
    if ( !getEditorDTD().isValidMIMEEncoding( getEncoding())){
      m_dataValid = false ;
      /*Message*/CEditXMLInsertableMsg msg = new CEditXMLInsertableMsg( doc.getXMLEditor(),
        doc, this, "'"+getEncoding()+"' is not a valid MIME Encoding.", "Error: " ) ;
      if ( messageArea != null ){
         messageArea.report( msg ) ;
      }
      m_dataMessageArea.report( msg );
    }
    // Combines this fresh data result with the structure flag from the last validateStructure
    // call.
    return ( m_dataValid & m_structureValid ) ;
  }

  /**
   * @see XMLInsertable.validateStructure( messageArea)
   */
  public boolean validateStructure( MessageArea messageArea){
    /*the test - there must be a document element of
    * a document*/
    m_structureValid = (getDocumentElement() != null) ;
    // The structure is valid only when the document has a document element; a document holding
    // just comments, PIs or a doctype fails.
    m_structureMessageArea.clear() ;
    XMLDocument doc = getXMLDocument() ;
    if ( !m_structureValid ){
    /*Message*/CXMLInsertableMsg msg = new CXMLInsertableMsg( doc.getXMLEditor(),
        doc, this, "Document element is missing !","Error: " ) ;
      if ( messageArea != null ){
         messageArea.report( msg );
      }
      m_structureMessageArea.report( msg );
    }
    return ( m_dataValid & m_structureValid ) ;
  }


} // CXMLInsertableDocument
