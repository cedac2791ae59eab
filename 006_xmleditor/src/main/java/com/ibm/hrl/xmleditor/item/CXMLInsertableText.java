/*
 * Wraps a Xerces text node as an editable tree item with the same validity flags and message area
 * that other insertable items expose. The validation methods here perform no check of the text;
 * they return the stored data and structure flags. getValid replays messages from the item's own
 * area into the caller's and, when asked, folds in the children's results. Changing the node value
 * notifies the owner document through itemEdited.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.Node;

public class CXMLInsertableText extends TextImpl
   implements XMLInsertableText {
   protected MessageArea m_messageArea = new CMessageArea();
   protected boolean m_dataValid = true;
   protected boolean m_structureValid = true;
   protected boolean m_editable = true;
   protected boolean m_enabled = true;
   InsertStatus m_insertStatus;
   protected Object m_userObject;

   /**
    * setData is called again after the superclass constructor has already stored the same data.
    */
   public CXMLInsertableText( CXMLInsertableDocument document,
                              String data ) {
      super( document, data );
      setData( data );
   }

   public String toString(){ return getData(); }
   /**
    * The owner document's XMLDocument link is cleared while the superclass copies the node and is
    * put back afterwards, so it is null for the duration of the copy.
    */
   public Node cloneNode( boolean deep ) {
      XMLInsertableDocument document =
         (CXMLInsertableDocument)getOwnerDocument();
      XMLDocument xmlDocument = document.getXMLDocument();
      document.setXMLDocument( null );
      Node node = super.cloneNode( deep );
      document.setXMLDocument( xmlDocument );
      return node;
   }

   public boolean                acceptUserObject( Object object ) {
      return false;
   }

   /**
    * getText and setText read and write the raw character data without trimming. toString returns
    * the same text, and getDescription repeats getText.
    */
   public String                 getText(){
      return super.getData();
   }
   public void                   setText( String text ) {
      super.setData( text );
   }
   public String                 getDescription() { return getText(); }
   public String                 getItemName(){ return "XML_TEXT"; }
   /**
    * messageArea is dereferenced at once, so it must not be null. With bSubTree set, &= without
    * short-circuit makes each XMLInsertable child report even after an earlier child has failed.
    */
   public boolean                getValid( MessageArea messageArea, boolean bSubTree ) {
      messageArea.report( getMessageArea().get() );
      boolean bRetVal = m_dataValid & m_structureValid;
      if( bSubTree ) {
         Enumeration e = children();
         while( e.hasMoreElements() ) {
            Object o = e.nextElement();
            if( o instanceof XMLInsertable )
               bRetVal &= ( (XMLInsertable)o ).getValid( messageArea, true );
         }
         return bRetVal;
      }
      return bRetVal;
   }

   public boolean                getValid()
   {
      return m_dataValid & m_structureValid;
   }
   public boolean                getDataValid(){return m_dataValid;}
   public boolean                getStructureValid(){ return m_structureValid; }
   public MessageArea getMessageArea() { return m_messageArea; }
   /**
    * validate, validateStructure and validateData all return the combined stored flags, so none of
    * them inspects the text itself.
    */
   public boolean                validate( MessageArea messageArea ) { return m_dataValid & m_structureValid; }
   public boolean                validateStructure( MessageArea messageArea ) { return m_dataValid & m_structureValid; }
   public boolean                validateData( MessageArea messageArea ) { return m_dataValid & m_structureValid; }
   public void            setEditAble( boolean bEditAble ) { m_editable = bEditAble; }
   public boolean         getEditAble() { return m_editable; }
   public void            setEnabled( boolean bEnable ) { m_enabled = bEnable; }
   public boolean         getEnabled() { return m_enabled; }
   public void            setInsertStatus( InsertStatus insrtStatus ){ m_insertStatus = insrtStatus; }
   public InsertStatus    getInsertStatus() { return m_insertStatus; }
   public Enumeration children() { return new CNodeListEnumeration( getChildNodes() ); }
   public boolean getAllowsChildren() { return false; }
   public TreeNode getChildAt( int childIndex ) {
      return (TreeNode)getChildNodes().item( childIndex );
   }

   public int getChildCount(){ return getChildNodes().getLength(); }
   /**
    * Identity search along the sibling chain that returns the zero-based position, or -1 when the
    * node is not a child.
    */
   public int getIndex( TreeNode node ){
      int index = 0;
      for( Node child = getFirstChild(); child != null; child = child.getNextSibling() ) {
         if( child == node )
            return index;
         index++;
      }
      return -1;
   }

   public TreeNode getParent() {
      return (TreeNode)getParentNode();
   }

   public boolean isLeaf() {
      if (getChildCount() != 0)
         return false;
      return true;
   }

   public void insert( MutableTreeNode child, int index ){ insertBefore( (Node)child, (Node)getChildAt( index ) ); }
   public void remove( int index ){ removeChild( (Node)getChildAt( index ) ); }
   public void remove( MutableTreeNode node ){ removeChild( (Node)node ); }
   public void setUserObject( Object object ){ m_userObject = object; }
   public void removeFromParent(){
      Node parent = getParentNode();
      if( parent != null )
         parent.removeChild( this );
   }
   /**
    * Removal from the old parent comes first. A new parent that is null or not a DOM node leaves
    * the item without a parent.
    */
   public void setParent( MutableTreeNode newParent ){
      removeFromParent();
      if( newParent != null && newParent instanceof Node )
         ((Node)newParent).appendChild( this );
   }

   /**
    * After the value changes, the owner document is told through itemEdited; the cast requires the
    * owner to implement XMLInsertableDocument.
    */
   public void setNodeValue( String nodeValue ) {
      super.setNodeValue( nodeValue );
      ((XMLInsertableDocument)getOwnerDocument()).itemEdited( this );
   }
}
