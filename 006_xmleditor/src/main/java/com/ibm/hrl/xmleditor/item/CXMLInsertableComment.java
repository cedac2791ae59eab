package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.msg.CEditXMLInsertableMsg;
import com.ibm.hrl.xmleditor.parser.CXMLReporter;
import com.ibm.hrl.xmleditor.parser.XMLReporter;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.CharacterDataImpl;
import org.apache.xerces.dom.CommentImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.Node;

/**
 * A Xerces comment node that also serves as a Swing tree node and an editor item; it never allows
 * children, so the tree methods below normally see an empty child list.
 */
public class CXMLInsertableComment extends CommentImpl implements XMLInsertableComment {

  protected boolean m_editable = true ;

  protected boolean m_enabled = true ;

  private XMLReporter m_reporter = new CXMLReporter() ;

  protected MessageArea m_messageArea = new CMessageArea() ;

  protected boolean m_dataValid = true ;

  protected boolean m_structureValid = true ;

  InsertStatus m_insertStatus ;

  protected Object m_userObject ;

  public CXMLInsertableComment( CXMLInsertableDocument owner, String text ){
    super( owner, text ) ;
    // Sets the text a second time through setData, so whatever setData does when data changes also
    // runs for the initial text.
    super.setData( text ) ;
  }

  public String toString(){
    return getText() ;
  }

  public Node cloneNode(boolean deep) {

    // Detaches the owner from its XMLDocument while the copy is made, so notifications routed
    // through the owner, which check for a null XMLDocument, are dropped.
    CXMLInsertableDocument owner = (CXMLInsertableDocument )this.getOwnerDocument() ;
    XMLDocument document = owner.getXMLDocument() ;

    /* to avoid relaying of the events on the whole new document with no need*/
    owner.setXMLDocument( null ) ;

    Node node = super.cloneNode( deep );
    ((CXMLInsertableComment)node).m_reporter = new CXMLReporter() ;
    ((CXMLInsertableComment)node).m_messageArea = new CMessageArea() ;

    /*reset the document*/
    owner.setXMLDocument( document ) ;

    return node ;
  }

public String getItemName(){
    return "XML_COMMENT" ;
  }

  /*
   * @see XMLInsertable.getText()
   */
  public String getText() {
    return super.getData() ;
  }

  /*
   * @see XMLInsertable.setText(String)
   */
  public void setText(String aValue) {
    super.setData( aValue ) ;
  }

  /*
   * @see XMLInsertable.getDescription()
   */
  public String getDescription() {
    return getText() ;
  }

  /*
   * @see XMLInsertable.validate(MessageArea)
   */
  public boolean validate(  MessageArea messageArea ) {
    return validateData( messageArea ) ;
  }

  /**
   * @see XMLInsertable.validateData( messageArea)
   */
  public boolean validateData( MessageArea messageArea){
    // Parse failures need the owner to have an XMLDocument, because the message is built from
    // doc.getXMLEditor().
    XMLDocument doc = ((XMLInsertableDocument)getOwnerDocument()).getXMLDocument() ;
    // Clears earlier results so the reporter and this node's own area hold only this run's
    // messages.
    m_reporter.clear() ;
    m_messageArea.clear() ;
    m_dataValid = ((XMLInsertableDocument)getOwnerDocument()).getEditorDTD().parseComment(
      getText(), m_reporter) ;
    if ( m_dataValid ){
      return true ;
    }
    /*Message*/CEditXMLInsertableMsg msg = new CEditXMLInsertableMsg( doc.getXMLEditor(),
      doc, this, m_reporter.get()) ;
    m_messageArea.report( msg );
    // A null messageArea is allowed; the message then goes only to this node's own area.
    if ( messageArea != null ){
      messageArea.report( msg);
    }
    return false ;
  }

  /*
   * @see XMLInsertable.getValid(MessageArea, boolean)
   */
  public boolean getValid( MessageArea messageArea, boolean recursive) {
    // messageArea must not be null. This replays messages from the last validateData call; it does
    // not revalidate.
    messageArea.report( getMessageArea().get()) ;
    boolean valid = ( m_dataValid & m_structureValid ) ;
    if ( recursive ){
      Enumeration enumeration = children() ;
      while ( enumeration.hasMoreElements()){
        Object child = enumeration.nextElement() ;
        if ( child instanceof XMLInsertable ){
          // &= instead of stopping at the first failure, so every child still reports its
          // messages.
          valid &= ((XMLInsertable)child).getValid( messageArea, true ) ;
        }
      }
    }
    return valid ;
  }

  /*
   * @see XMLInsertable.getValid()
   */
  public boolean getValid() {
    return ( m_dataValid & m_structureValid ) ;
  }

  /*
   * @see XMLInsertable.getDataValid()
   */
  public boolean getDataValid(){
    return m_dataValid ;
  }

  /*
   * @see XMLInsertable.getStructureValid()
   */
  public boolean getStructureValid(){
    return m_structureValid ;
  }

  /*
   * @see XMLInsertable.getMessageArea()
   */
  public MessageArea getMessageArea(){
    return m_messageArea ;
  }

  /**
   * @see XMLInsertable.validateStructure( messageArea)
   */
  public boolean validateStructure(MessageArea messageArea){
    // Checks nothing; returns the flags left by the last validation, and m_structureValid is never
    // changed in this class.
    return ( m_dataValid & m_structureValid ) ;
  }

  /*
  * @see XMLInsertable.setEditAble(boolean)
  */
  public void setEditAble(boolean aValue) {
    m_editable = aValue ;
  }

  /*
   * @see XMLInsertable.getEditAble()
   */
  public boolean getEditAble() {
    return m_editable ;
  }

  /*
   * @see XMLInsertable.setEnabled(boolean)
   */
  public void setEnabled(boolean aValue) {
    m_enabled = aValue ;
  }

  /*
   * @see XMLInsertable.getEnabled()
   */
  public boolean getEnabled() {
    return m_enabled ;
  }

  /*
   * @see XMLInsertable.setInsertStatus( insertStatus)
   */
  public void  setInsertStatus( InsertStatus insertStatus)
  {
    m_insertStatus = insertStatus;
  }

  /*
   * @see XMLInsertable.getInsertStatus( )
   */
  public InsertStatus getInsertStatus( )
  {
    return m_insertStatus;
  }

  /**
   * Returns an enumeration of the receiver's children.
   * <b>WARNING>>></b>
   * The value returned should never be modified (over-written).
   */

  public Enumeration children() {
    return new CNodeListEnumeration( getChildNodes() ) ;
  }

  /**
   * Returns true if the node is allowed to have children.
   */

  public boolean getAllowsChildren()
  {
    return false;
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
   * Returns the index of <code>node</code> in the
   * receivers children.
   * If the receiver does not contain <code>node</code>, -1 will be
   * returned.
   */

  public int getIndex(TreeNode node) {
    Node c = getFirstChild() ;
    int index = 0 ;
    while ( c != null ){
      // Compares by identity, not by equals, and returns -1 when node is not a child.
      if ( c ==  node ){
        return index ;
      }
      index ++ ;
      c = c.getNextSibling() ;
    }
    return -1 ;
  }

  /**
   * Returns the parent <code>TreeNode</code> of the receiver.
   */

  public TreeNode getParent() {
    return (TreeNode)getParentNode() ;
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

  /**
   * Adds <code>child</code> to the receiver at <code>index</code>.
   * <code>child</code> can not be null.
   */

  public void insert(MutableTreeNode child, int index) {
    // An index equal to the child count gives a null reference node, so DOM insertBefore appends.
    insertBefore( (( Node )child), ((Node)getChildAt( index ))) ;
  }

  /**
   * Removes the child at <code>index</code> from the receiver.
   */

  public void remove(int index) {
    removeChild( ((Node)getChildAt( index ))) ;
  }

  /**
   * Removes <code>node</code> from the receiver.
   */

  public void remove(MutableTreeNode node) {
    removeChild( (Node)node ) ;
  }

  /**
   * Sets the user object for the receiver.
   */

  public void setUserObject(Object object){
    m_userObject =  object ;
  }

  /**
   * Removes the subtree rooted at this node from its parent. After this
   * message, <code>node.getParent()</code> will return null.
   */
  public void removeFromParent() {
    Node parent = getParentNode() ;
    if ( parent != null ){
      parent.removeChild( this ) ;
    }
  }

  /**
   * Sets the parent of the receiver to <code>newParent</code>.
   */

  public void setParent(MutableTreeNode newParent) {
    // Always detaches first; a null or non-Node newParent leaves the node with no parent.
    removeFromParent() ;
    if ( newParent != null ){
      if ( newParent instanceof Node ){
        ((Node)newParent).appendChild( this ) ;
      }
    }
  }


  /**
   * Notifies the owner only after the value is stored, so listeners see the new value.
   */
  public void setNodeValue( String value ){
    super.setNodeValue( value ) ;
    ((XMLInsertableDocument)getOwnerDocument()).itemEdited( this ) ;
  }



}
