/*
 * Lets a Xerces notation node take part in a Swing tree model as an insertable item. It holds
 * editable and enabled flags, an insert status and a user object next to its DOM data. Tree
 * queries and edits are translated into DOM calls on the child list and parent link, so both views
 * share one structure.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.NotationImpl;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

public class CXMLInsertableNotation extends NotationImpl implements TreeInsertableItem, Notation {
   protected boolean m_editable = true;
   protected boolean m_enabled = true;
   InsertStatus m_insertStatus;
   protected Object m_userObject;

   public CXMLInsertableNotation( CXMLInsertableDocument document,
                                  String name ) {
      super( document, name );
   }

   /**
    * Rebuilds a notation from the source's owner document and name and copies its editable and
    * enabled flags, leaving the insert status and user object null. The owner document must be a
    * CXMLInsertableDocument or the cast fails.
    */
   public CXMLInsertableNotation( CXMLInsertableNotation node ) {
      this(
         (CXMLInsertableDocument)node.getOwnerDocument(),
         node.getNodeName() );
      m_editable = node.m_editable;
      m_enabled = node.m_enabled;
   }

   public void setEditAble( boolean editable ) {
      m_editable = editable;
   }

   public boolean getEditAble() { return m_editable; }

   public void setEnabled( boolean enabled ) { m_enabled = enabled; }

   public boolean getEnabled() { return m_enabled; }

   public void setInsertStatus( InsertStatus status ) {
      m_insertStatus = status;
   }

   public InsertStatus getInsertStatus() { return m_insertStatus; }

   public String getItemName() { return "XML_NOTATION"; }

   /**
    * The copy comes from the copy constructor whatever deep says, so only the name and the two
    * flags carry over.
    */
   public Node cloneNode( boolean deep ) {
      return new CXMLInsertableNotation( this );
   }

   public Enumeration children() { return new CNodeListEnumeration( getChildNodes() ); }
   public boolean getAllowsChildren() { return false; }
   public TreeNode getChildAt( int childIndex ) {
      return (TreeNode)getChildNodes().item( childIndex );
   }

   public int getChildCount(){ return getChildNodes().getLength(); }
   /**
    * Linear identity search over the sibling chain: the first child is 0, and -1 means the node is
    * not a child of this notation.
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
    * Detaches from any current parent before appending to the new one. A null or non-Node parent
    * leaves the notation with no parent at all.
    */
   public void setParent( MutableTreeNode newParent ){
      removeFromParent();
      if( newParent != null && newParent instanceof Node )
         ((Node)newParent).appendChild( this );
   }
}
