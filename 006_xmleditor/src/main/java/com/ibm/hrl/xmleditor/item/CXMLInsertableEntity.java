/*
 * Adapts a DOM entity node to the Swing tree-node interfaces so an editor tree can hold it. Tree
 * calls are mapped onto the DOM child list: insert, remove and setParent go through insertBefore,
 * removeChild and appendChild. The node keeps its own editable and enabled flags, insert status
 * and user object, which the DOM does not track.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.EntityImpl;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;

/**
*	entity node that can be placed in and removed from the tree structure.
*/

public class CXMLInsertableEntity extends EntityImpl implements TreeInsertableItem, Entity {
	
	protected boolean m_editable = true;
	protected boolean m_enabled = true;

	InsertStatus m_insertStatus;

	/** 
	*	User data attached to this item.
	*/
	protected Object	m_userObject;
	
	/**
	* 	constructor
	*/	
	public CXMLInsertableEntity( CXMLInsertableDocument doc, String name) { super( doc, name ); }
	
	/** 
	* 	copy constructor, copies the name, ownerDocument, editable and enabled flags
	*	of the entity
	*/
	public  CXMLInsertableEntity( CXMLInsertableEntity entity ) {
		// Delegating first sets the name and owner document before the flags are copied over the
		// defaults.
		this( (CXMLInsertableDocument) entity.getOwnerDocument(), entity.getNodeName() );
		m_editable = entity.m_editable;
		m_enabled = entity.m_enabled;
	}

	public void setEditAble(boolean setEditable) { m_editable = setEditable; }
	
	public boolean getEditAble() { return m_editable; }
	
	public void setEnabled(boolean setEnable) {	m_enabled = setEnable; }

	public boolean getEnabled() { return m_enabled; }
	
	public void setInsertStatus(InsertStatus insertableStatus ) { m_insertStatus = insertableStatus; }

	public InsertStatus getInsertStatus() { return m_insertStatus; }
	
	/** 
	*	returns the name of this kind of item
	*/
	public String getItemName() { return "XML_ENTITY"; } 
	
	/**
	 * Copies only the name, owner document and the two flags, whatever deep is; children, insert
	 * status and user object are not carried over.
	 */
	public Node cloneNode(boolean deep) { return new CXMLInsertableEntity(this); }
	
	public Enumeration children() { return new CNodeListEnumeration( getChildNodes() ); }


	/**
	 * Tree views use this answer even though the methods below still read the DOM child list.
	 */
	public boolean getAllowsChildren() { return false; }

	public TreeNode getChildAt(int childIndex) { return (TreeNode) getChildNodes().item( childIndex ); }
		
	public int getChildCount() { return getChildNodes().getLength(); }
		
	/**
	 * Walks the sibling chain from the first child, counting steps, so the third child gives 2 and
	 * a node that is not a child gives -1.
	 */
	public int getIndex( javax.swing.tree.TreeNode node ) {
		int index = 0;
		Node n = getFirstChild();
		while ( n != null ) {
			if ( n == node ) return index;
			index++;
			n = n.getNextSibling();
		}
		return -1;
	}

	public TreeNode getParent() { return (TreeNode) getParentNode(); }

	/** 
	*	Returns true if this node has zero childern
	*/
	public boolean isLeaf() { return (getChildCount() == 0 )? true : false; }

	/**
	 * An index equal to the child count makes item() return null, and insertBefore with a null
	 * reference appends at the end.
	 */
	public void insert( MutableTreeNode child, int index ) { insertBefore((Node) child, (Node) getChildAt(index)); }

	public void remove(int index) { removeChild((Node)getChildAt(index)); } 

	public void remove( MutableTreeNode node) { 
		removeChild((Node)node);
	}
	
	public void setUserObject(Object object) { 	m_userObject =object; }
	
	public void removeFromParent() {
		Node parent =  getParentNode();
		if ( parent != null ) parent.removeChild(this);
	}

	/**
	 * Detaching first means a null or non-Node parent leaves this entity with no parent.
	 */
	public void setParent(MutableTreeNode newParent) { 
		removeFromParent();
		if (newParent != null && newParent instanceof Node)
        	((Node) newParent).appendChild( this );
	}

}
