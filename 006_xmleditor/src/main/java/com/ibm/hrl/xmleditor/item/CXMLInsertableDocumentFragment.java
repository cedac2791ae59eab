package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.DocumentFragmentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * This class represents a XMLInsertableDocumentFragment.
 * It is basically the same as DocumentFragment, but it
 * also holds the same common attributes as a 
 * XMLInsertable class. 
  */

public  class CXMLInsertableDocumentFragment
    extends DocumentFragmentImpl
    implements XMLInsertableDocumentFragment, DocumentFragment
{
    /**
     *  Construct an empty fragment associated with the given document
     */

    public CXMLInsertableDocumentFragment(CXMLInsertableDocument d)
    {
        super();
	ownerDocument = d;
    }

    /**
     * Construct a XMLInserableDocumentFragment from a given one.
     */

    public CXMLInsertableDocumentFragment(CXMLInsertableDocumentFragment df)
    {
	// Only the editable and enabled flags are copied; children, insert status and user object
	// start fresh. The owner must be a CXMLInsertableDocument or the cast fails.
	this((CXMLInsertableDocument)df.getOwnerDocument());
	m_editable = df.m_editable;
	m_enabled = df.m_enabled;
    }

    ////////////////////////////////////////////////////////////////////////////////////

    //// implementation of XMLInserabble interface

    /**
     *  Set or reset the EditAble attribute of the DocumentFragment
     */

    public void setEditAble(boolean b)
    {
        m_editable = b;
    }

    /**
     * Get the editAble attribute of the DocumentFragment.
     */

    public boolean getEditAble()
    {
        return m_editable;
    }

    /**
     *  Set or reset the Enabled attribute of the DocumentFragment
     */

    public void setEnabled(boolean b)
    {
        m_enabled = b;
    }

    /**
     * Get the enabled attribute of the DocumentFragment.
     */

    public boolean getEnabled()
    {
        return m_enabled;
    }

    /**
     *  Set the insert status of this item.
     */

    public void setInsertStatus(InsertStatus insertStatus)
    {
        m_insertStatus = insertStatus;
    }

    /**
     *  Get the insert status of this item.
     */

    public InsertStatus getInsertStatus()
    {
        return m_insertStatus;
    }

    /**
     * Get the type of XMLInserable as a string
     */

    public String getItemName()
    {
        return "XML_DOCUMENT_FRAGMENT";
    }

    /////////////////////////////////////////////////////////////////////////////////////

    ////    Override   Clone and insert methods of the DOM


    /**
     * Redefine the method clone for CXMLInsertableDocumentFragment 
     * Returns a new fragment with the same attributes as this one.
     * @param deep If true, the children are cloned recursively as well.
     */
    public Node cloneNode (boolean deep) 
    {
        // The attributes are always copied; the children only when deep is true.
        CXMLInsertableDocumentFragment newnode = new CXMLInsertableDocumentFragment(this);
        if (deep)
            for (Node child = getFirstChild(); child != null; child = child.getNextSibling())
                newnode.appendChild(child.cloneNode(true));
        return newnode;
    }


    /**
     * Insert newChild into the list of _children. Return the inserted newChild node.
     * If _newChild is not of type XMLInsertable, an exception is thrown.
     */
    public Node insertBefore (Node newChild, Node refChild)
	throws DOMException
    {
        // Only XMLInsertable nodes may join the fragment. A null newChild also fails this test and
        // raises WRONG_DOCUMENT_ERR.
        if (!(newChild instanceof XMLInsertable)) 
	{
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null );
	}

         return super.insertBefore(newChild, refChild);
    }


    // implementation of the TreeNode interface
    
    /**
     * Returns the children of the receiver as an enumeration.
     */

    public Enumeration children()
    {
	return new CNodeListEnumeration(getChildNodes());
    }

    /**
     * Returns true if this node is allowed to have a children nodes
     */

    public boolean getAllowsChildren()
    {
        return true;
    }

    /**
     * Returns the child TreeNode at index childIndex.
     */

    public TreeNode getChildAt(int childIndex)
    {
	// DOM item returns null for an index out of range, so this yields null rather than throwing. A
	// child that is not a TreeNode causes a ClassCastException.
	return (TreeNode)getChildNodes().item(childIndex);
    }

    /**
     * Returns the number of children nodes.
     */

    public int getChildCount()
    {
	return getChildNodes().getLength();
    }

    /**
     * Returns the index of node in the receivers children.
     * If the receiver does not contain node, -1 will be returned.
     */

    public int getIndex(TreeNode node)
    {
	Node nd = getFirstChild();
        // Children are matched by identity, not by DOM equality.
        for(int cnt = 0 ; nd != null; cnt++, nd = nd.getNextSibling())
        {
	    // go over all the children and look for the given node
            if (nd == node)
                return cnt;
        }
        return -1;
    }


    /**
     * Returns the parent TreeNode of the receiver 
     */

    public TreeNode getParent()
    {
	return (TreeNode)getParentNode();
    }

    /**
     * Indicates if the receiver is a leaf node or not.
     */

    public boolean isLeaf()
    {
        // An empty fragment counts as a leaf even though it allows children.
        return ( getChildCount() == 0 ? true : false );
    }


    /**
     * Implementation of the MutableTreeNode interface for
     * the type XMLInsertableDocumentFragment.
     */


    /**
     * Inserts an XMLInsertable child at the specified index.
     */

    public void insert(MutableTreeNode nd, int index)
    {
	// An index equal to the child count gives a null reference node, which DOM insertBefore treats
	// as an append. With 3 children, index 3 adds a fourth at the end.
	insertBefore((Node)nd, (Node)getChildAt(index));
    }

    /**
     * Removes the child at the specified index from the receiver. 
     */

    public void remove(int index)
    {
        removeChild((Node)getChildAt(index));
    }

    /**
     * Removes param child from the receivers children.
     */

    public void remove(MutableTreeNode child)
    {
	removeChild((Node)child);
    }

    /**
     * Resets the UserObject field for the receiver.
     */

    public void setUserObject(Object object)
    {
	m_userObject = object;
    }


    public void removeFromParent()
    {
	Node parentNode = getParentNode();
	// A detached node is left as it is.
	if (parentNode == null)
		return;
	parentNode.removeChild(this);
    }

    public void setParent(MutableTreeNode newParent)
    {
	// Detaching first keeps the node from having two parents. A null or non-Node parent leaves it
	// detached, and a Node parent gets it as its last child.
	removeFromParent();
	if (newParent == null)
		return;
	if (newParent instanceof Node)
		((Node)newParent).appendChild(this);
    }

    protected boolean m_editable = true;
    protected boolean m_enabled = true;
    protected Object m_userObject;
    InsertStatus m_insertStatus; 
}
