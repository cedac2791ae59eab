/*
 * Models an XML processing instruction as an editable tree item that can check its own content
 * against the editor grammar. Setting the target notifies the owner document through itemEdited,
 * and so does setNodeValue. validateData asks the grammar to parse the target and the trimmed
 * data, keeps the outcome in m_dataValid and records any error in the item's own message area.
 * getValid later replays those stored messages and flags without parsing again, so validateData
 * must run before getValid can reflect the current content.
 */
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

import org.apache.xerces.dom.ProcessingInstructionImpl;
import org.w3c.dom.Node;

public class CXMLInsertablePI extends ProcessingInstructionImpl
   implements XMLInsertablePI {
   /**
    * Collects the parser's messages for the latest validateData call and is cleared at the start
    * of each run.
    */
   private XMLReporter m_reporter = new CXMLReporter();
   protected Object    m_userObject;
   /**
    * Holds only the messages from the latest validation, which getValid copies into a caller's
    * area.
    */
   protected MessageArea m_messageArea = new CMessageArea();
   protected boolean m_dataValid = true;
   protected boolean m_structureValid = true;
   protected boolean m_editable = true;
   protected boolean m_enabled = true;
   InsertStatus m_insertStatus;

   /**
    * The target and data are set again after the superclass constructor so that setTarget sends
    * the itemEdited notification to the owner document.
    */
   public CXMLInsertablePI( CXMLInsertableDocument document,
                            String target,
                            String data ) {
      super( document, target, data );
      setTarget( target );
      setData( data );
   }

   public String toString(){ return getText(); }

   /**
    * The owner document's XMLDocument link is set to null for the duration of the copy and
    * restored afterwards. The clone then gets its own reporter and message area, so its validation
    * messages stay apart from this item's.
    */
   public Node cloneNode( boolean deep ) {
      XMLInsertableDocument document =
         (CXMLInsertableDocument)getOwnerDocument();
      XMLDocument xmlDocument = document.getXMLDocument();
      document.setXMLDocument( null );
      Node node = super.cloneNode( deep );
      ((CXMLInsertablePI)node).m_reporter = new CXMLReporter();
      ((CXMLInsertablePI)node).m_messageArea = new CMessageArea();
      document.setXMLDocument( xmlDocument );
      return node;
   }

   /**
    * With target "xml-stylesheet" and data "  href='a.xsl'  " this yields "<?xml-stylesheet
    * href='a.xsl'?>", because getData trims. An empty target still keeps the separating space, so
    * data "x" gives "<? x?>".
    */
   public String getText() {
      return( new StringBuffer( "<?" ).
         append( getTarget() ).
         append( " " ).
         append( getData() ).
         append( "?>" ).toString() );
   }

   public String    getDescription() { return getText(); }
   public void      setText( String text ){ setData( text ); }
   public String    getItemName(){ return "XML_PI"; }
   public String    getTarget(){ return super.getTarget(); }
   /**
    * Trimming applies to every read through this class, including the text shown and the data
    * passed to the grammar for validation.
    */
   public String    getData(){ return super.getData().trim(); }
   /**
    * Writes the inherited target field directly and then notifies the owner document.
    */
   public void      setTarget( String target ){
      this.target = target;
      ((XMLInsertableDocument)getOwnerDocument()).itemEdited( this );
   }

   public void      setData( String data ){
      super.setData( data );
   }

   public boolean validate( MessageArea messageArea ) {
      return validateData( messageArea );
   }

   /**
    * On success it returns at once without reporting anything. On failure it wraps the reporter's
    * text in one message and reports it to the item's own area and also, when not null, to the
    * caller's area.
    */
   public boolean validateData( MessageArea messageArea ) {
      XMLDocument document =
         ((XMLInsertableDocument)getOwnerDocument()).getXMLDocument();
      m_reporter.clear();
      m_messageArea.clear();
      m_dataValid = ( (XMLInsertableDocument)getOwnerDocument() ).getEditorDTD().parsePI(
         getTarget(), getData(), m_reporter );
      if( m_dataValid )
         return true;
      CEditXMLInsertableMsg e =
         new CEditXMLInsertableMsg(
            document.getXMLEditor(),
            document,
            this,
            m_reporter.get() );
      m_messageArea.report( e );
      if( messageArea != null ){
         messageArea.report( e );
      }


      return false;
   }

   public Enumeration children() { return new CNodeListEnumeration( getChildNodes() ); }
   public boolean getAllowsChildren() { return false; }
   public TreeNode getChildAt( int childIndex ) {
      return (TreeNode)getChildNodes().item( childIndex );
   }

   public int getChildCount(){ return getChildNodes().getLength(); }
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
   public void setParent( MutableTreeNode newParent ){
      removeFromParent();
      if( newParent != null && newParent instanceof Node )
         ((Node)newParent).appendChild( this );
   }
   /**
    * The message area must not be null because it is written to first. The non-short-circuit &=
    * keeps asking every child even after a false result, so each invalid descendant still reports
    * its messages.
    */
   public boolean         getValid( MessageArea messageArea, boolean bSubTree ) {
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
   public boolean         getValid()
   {
      return m_dataValid & m_structureValid;
   }

   public boolean         getDataValid(){return m_dataValid;}

   public boolean         getStructureValid(){ return m_structureValid; }
   public MessageArea getMessageArea() { return m_messageArea; }
   /**
    * Returns the cached flags without running any new check.
    */
   public boolean         validateStructure( MessageArea messageArea ) { return m_dataValid & m_structureValid; }
   public void            setEditAble( boolean bEditAble ) { m_editable = bEditAble; }
   public boolean         getEditAble() { return m_editable; }
   public void            setEnabled( boolean bEnable ) { m_enabled = bEnable; }
   public boolean         getEnabled() { return m_enabled; }
   public void            setInsertStatus( InsertStatus insrtStatus ){ m_insertStatus = insrtStatus; }
   public InsertStatus    getInsertStatus() { return m_insertStatus; }
   public void setNodeValue( String nodeValue ) {
      super.setNodeValue( nodeValue );
      ((XMLInsertableDocument)getOwnerDocument()).itemEdited( this );
   }
}
