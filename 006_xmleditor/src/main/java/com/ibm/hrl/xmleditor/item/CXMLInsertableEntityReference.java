/*
 * Wraps a Xerces entity-reference node so it can sit in a Swing tree model as an insertable item.
 * Beside its DOM state it keeps editable and enabled flags, an insert status and a user object.
 * The TreeNode and MutableTreeNode calls are answered from the DOM child list and parent link, so
 * tree edits and DOM edits change the same structure. Children fetched through the tree methods
 * are cast to TreeNode, so they must implement it.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.EntityReferenceImpl;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

public class CXMLInsertableEntityReference extends EntityReferenceImpl
   implements TreeInsertableItem, EntityReference {
   protected boolean m_editable = true;
   protected boolean m_enabled = true;
   InsertStatus m_insertStatus;
   protected Object m_userObject;

   public CXMLInsertableEntityReference( CXMLInsertableDocument document, String name ) {
      super( document, name );
   }

   /**
    * Used by cloneNode, this rebuilds the node from the owner document and name and then carries
    * over only the editable and enabled flags. The insert status and user object start out null,
    * and the owner must be a CXMLInsertableDocument or the cast fails.
    */
   public CXMLInsertableEntityReference( CXMLInsertableEntityReference node ) {
      this( (CXMLInsertableDocument)node.getOwnerDocument(), node.getNodeName() );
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

   public String getItemName() { return "XML_ENTITY_REFERENCE"; }

   /**
    * Always returns a fresh node from the copy constructor, so the deep argument is never
    * consulted.
    */
   public Node cloneNode( boolean deep ) {
      return new CXMLInsertableEntityReference( this );
   }

   public Enumeration children() { return new CNodeListEnumeration( getChildNodes() ); }
   public boolean getAllowsChildren() { return false; }
   public TreeNode getChildAt( int childIndex ) {
      return (TreeNode)getChildNodes().item( childIndex );
   }

   public int getChildCount(){ return getChildNodes().getLength(); }
   /**
    * Walks the siblings from the first child and compares by identity, so for children a, b, c a
    * lookup of c returns 2, and a node that is not a child returns -1.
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

   /**
    * The DOM list returns null for an index equal to the child count, and insertBefore with a null
    * reference appends, so index 3 on three children adds the child at the end.
    */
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
}
