package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.msg.CEditXMLInsertableMsg;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.io.File;
import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.DocumentTypeImpl;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

/**
 * This class represents a XMLInsertableDocumentType.
 * It is basically the same as DocumentType, but it
 * also holds the same common attributes as a XMLInsertable 
 * interface. 
  */

public  class CXMLInsertableDocumentType
    extends DocumentTypeImpl
    implements XMLInsertableDocumentType
{
    /**
     *  Construct an Empty Type associated with the given document
     */

    public CXMLInsertableDocumentType(
            CXMLInsertableDocument document,
            String qualifiedName,
            String publicID,
            String systemID
            )
    {
        super(document, qualifiedName, publicID, systemID );

	// the active dtd is the file name of the editor's dtd

	String dtdName = CIO.extractFileNameFromURL(
        ((XMLInsertableDocument)getOwnerDocument()).
			getEditorDTD().getSystemId());

        // The active DTD is fixed once, from the file name of the owner's editor DTD, and
        // validateData compares every system ID against it. The owner must already have an editor
        // DTD when this runs.
        m_activeDTD = dtdName;
    }

    ////////////////////////////////////////////////////////////////////////////////////

    //// implementation of XMLInserable interface

    /**
     * Set or reset the text part of the item.
     */

    public void setText(String text)
    {
        // do nothing
    }

    /**
     * Get the representing text of the item.
     */

    public String getText()
    {
        // compose the identification of the doctype

        boolean isPublic = getPublicId() == null ? false : true;

        // An empty name shows as " ????? ". For example, name "html" with no public ID and system
        // ID "a.dtd" gives <! DOCTYPE html SYSTEM  "a.dtd"> with two spaces before the quoted ID.
        // Adding public ID "P" gives <! DOCTYPE html PUBLIC "P"   "a.dtd"> with three spaces.
        String name = getName().equals("") ? " ????? " : getName();

        String result
                = "<! DOCTYPE "
                + name + " "
                + (isPublic ? "PUBLIC" : "SYSTEM") + (isPublic ? " \""
                + getPublicId() + "\" " : "")
                + " "
                + (getSystemId() != null ? " \"" + getSystemId() + "\"" : "")
                + ">";
        return result;
    }

    /**
     *  Set or reset the EditAble attribute of the DocumentType
     */

    public void setEditAble(boolean b)
    {
        m_editable = b;
    }

    /**
     * Get the editAble attribute of the DocumentType.
     */

    public boolean getEditAble()
    {
        return m_editable;
    }

    /**
     *  Set or reset the Enabled attribute of the DocumentType
     */

    public void setEnabled(boolean b)
    {
        m_enabled = b;
    }

    /**
     * Get the enabled attribute of the DocumentType.
     */

    public boolean getEnabled()
    {
        return m_enabled;
    }

    /**
     * Get the description attribute of the DocumentType.
     */

    public String getDescription()
    {
        return toString();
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
        return "XML_DOCUMENT_TYPE";
    }

    /**
     * Get the message area associated with this item.
     */

    public MessageArea getMessageArea()
    {
        // collect information from all validation that has happened
        // to update messageArea

        m_messageArea.clear();
        // This is rebuilt on each call from the data and structure areas. It shows only the
        // messages of the latest validateData and validateStructure runs, with data messages
        // first.
        m_messageArea.report(m_dataMessageArea.get());
        m_messageArea.report(m_structureMessageArea.get());

        return m_messageArea;
    }


    ///// Implementation of the Validateable interface

    public boolean validateData(MessageArea messageArea)
    {
        // clear all validity messages from this object and from the area

        m_dataValid = true;
        // Only the data half is reset here. The structure flag keeps its last value, so the result
        // can be false even when every data check passes.
        m_dataMessageArea.clear();


        XMLDocument xmlDocument
                = ((XMLInsertableDocument)getOwnerDocument()).getXMLDocument();


        // A missing system ID, or one made only of whitespace, counts as empty.
        if(getSystemId() == null || getSystemId().trim().length() == 0)
        {
            // empty dtd

            m_dataValid = false;

            CEditXMLInsertableMsg message= new CEditXMLInsertableMsg(
            xmlDocument.getXMLEditor(),
            xmlDocument,
            this,
            "You must specify a URL.\n" + "Note that the document is validated against " + m_activeDTD,
            "Warning: "
    );

            // The caller's area is optional. The message is always kept in the item's own data
            // area, so getMessageArea can show it later.
            if (messageArea != null)
            {
                messageArea.report(message);
            }

            // add the message to the state of the item

            m_dataMessageArea.report(message);

            return m_dataValid & m_structureValid;
        }
        else
        {


		// make sure the dtd is identical to the one passed
		// as default dtd of the editor

		String dtdName = CIO.extractFileNameFromURL(CIO.pathToUri(getSystemId()));

	// Only file names are compared, case-sensitively. With an active DTD of "a.dtd", both
	// "dir/a.dtd" and "a.dtd" pass.
	if (!m_activeDTD.equals(dtdName))
        {

		m_dataValid = false;

            CEditXMLInsertableMsg message= new CEditXMLInsertableMsg(
            xmlDocument.getXMLEditor(),
            xmlDocument,
            this,
            dtdName +
		" is not identical to the active dtd.\n Note that the document is validated against " + m_activeDTD,
            "Warning: "
    );

            if (messageArea != null)
            {
                messageArea.report(message);
            }

            // add the message to the state of the item

            m_dataMessageArea.report(message);

            return m_dataValid & m_structureValid;
        }

                        // compose the absolute URL of the dtd
                        String urlName = getSystemId();
                        if(!CIO.isURL(urlName))
                        {
                            if(! (new File(urlName)).isAbsolute())
                            {
                                // make it absolute URL
                                String docName = xmlDocument.getName();
				if(Boolean.TRUE == xmlDocument.getHasTempName())
                                {
                                    return m_dataValid & m_structureValid;
                                }
                                 urlName = CIO.extractPathFromURL(docName) + "/" + CIO.pathToUri(urlName);
                            }
                            urlName = CIO.FILE_URL_PREFIX + urlName;
                        }
        }

        return m_dataValid & m_structureValid;

    }

    public boolean getDataValid()
    {
        return m_dataValid;
    }

    ///// Implementation of the Validateable interface

    public boolean validateStructure(MessageArea messageArea)
    {
        // clear all validity messages from this object and from the area

        m_structureValid = true;
        m_structureMessageArea.clear();

        XMLDocument xmlDocument
                = ((XMLInsertableDocument)getOwnerDocument()).getXMLDocument();


        if(getName().equals(""))
        {
            // empty name

            m_structureValid = false;

            // This message is built without the "Warning: " prefix that the data checks pass.
            CEditXMLInsertableMsg message= new CEditXMLInsertableMsg(
            xmlDocument.getXMLEditor(),
            xmlDocument,
            this,
            "Name is empty: please insert a root element into the document.");

            if (messageArea != null)
            {
                messageArea.report(message);
            }

            // add the message to the state of the item

            m_structureMessageArea.report(message);
        }


        // The result combines both flags, so a failure left by the last validateData run still
        // makes this false.
        return m_dataValid & m_structureValid;
    }

    public boolean getStructureValid()
    {
        return m_structureValid;
    }

    /**
     * Validates the data and the structure of this item.
     */

    public boolean validate(MessageArea messageArea)
    {
        // Data is checked before structure, so in the caller's area the data messages come before
        // the structure message.
        validateData(messageArea);
        validateStructure(messageArea);

        return m_structureValid & m_dataValid;
    }


    /**
     * Gets the last computed validation state of this item.
     */

    public boolean getValid()
    {
        return m_dataValid & m_structureValid;
    }

    /**
     * Gets the  validation state of this item 
     */

    public boolean getValid(
        MessageArea messageArea,
        boolean postError)
    {

        validateData(messageArea);
        validateStructure(messageArea);

        boolean result = m_dataValid & m_structureValid;

        // Children are consulted only when postError is set. Each child is asked with postError
        // true, so the check recurses, and every child is visited even after result becomes false.
        if (postError)
        {
            Enumeration children = children();

            for(; children.hasMoreElements(); )
            {
                Object nd = children.nextElement();

                if (nd instanceof XMLInsertable)
                    result = result & ((XMLInsertable)nd).getValid(messageArea, true);
            }

            return result;
        }
        else
            return result;

    }


    ////////////////////////////////////////////////////////////////////////////////


    /**
     * Init the wrapper from its reference
     */

    public void init(DocumentType dt)
    {

        set(dt.getPublicId(), dt.getSystemId(), dt.getName());
    }

    /**
     * Sets parameters of the document type
     */

    public void set(String publicID, String systemID, String name)
    {
        // These fields are written directly rather than through DOM setters. The owner is then
        // told the item was edited, so init and the set call in cloneNode also mark the document
        // dirty.
        super.publicID = publicID;
        super.systemID = systemID;
        super.name = name;

	// Added to dirty the document

	((XMLInsertableDocument)getOwnerDocument()).itemEdited(this);
    }

    public void setName(String name)
    {
        // Only the name changes; the IDs stay as they are and the document is marked edited.
        super.name = name;
	// Added to dirty the document
	((XMLInsertableDocument)getOwnerDocument()).itemEdited(this);
    }

    ////////////////////////////////////////////////////////////////////////////////

    //// Override  the clone method 

    /** 
     *  Clones this document type and copies its identifiers to the clone.
     */

    public Node cloneNode(boolean deep)
    {
        XMLInsertableDocument owner
                = (CXMLInsertableDocument)getOwnerDocument();

        // temporarily detach the XML document from the owner while cloning

        XMLDocument xmlDocument = owner.getXMLDocument();

        // The XML document is put back only after both the superclass clone and the set call, so
        // the itemEdited call made by set runs while the owner has no XML document. The cast
        // relies on the superclass clone keeping this runtime class.
        owner.setXMLDocument(null);
        CXMLInsertableDocumentType doc
        = (CXMLInsertableDocumentType)super.cloneNode(deep);
        doc.m_messageArea = new CMessageArea();
        doc.m_dataMessageArea = new CMessageArea();
        doc.m_structureMessageArea = new CMessageArea();

        doc.set(getPublicId(), getSystemId(), getName());

        owner.setXMLDocument(xmlDocument);

        return doc;
    }

    ////////////////////////////////////////////////////////////////////////////////

    //// implementation of the TreeNode interface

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
        // No children are reported as allowed, yet insert and remove still reach the DOM methods,
        // and insert here has no XMLInsertable check.
        return false;
    }

    /**
     * Returns the child TreeNode at index childIndex.
     */

    public TreeNode getChildAt(int childIndex)
    {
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
	return( getChildCount() == 0 ? true : false);
    }


    /**
     * Implementation of the MutableTreeNode interface for
     * the type XMLInsertableDocumentType.
     */


    /**
     * Inserts an XMLInsertable child at the specified index.
     */

    public void insert(MutableTreeNode nd, int index)
    {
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
	if (parentNode == null)
		return;
	parentNode.removeChild(this);
    }

    public void setParent(MutableTreeNode newParent)
    {
	removeFromParent();
	if (newParent == null)
		return;
	if (newParent instanceof Node)
		((Node)newParent).appendChild(this);
    }

    //// *********** Fields *******************

    protected boolean m_editable = true;
    protected boolean m_enabled = true;

    /**
     * This stays null until setInsertStatus is called.
     */
    InsertStatus m_insertStatus;
    protected Object m_userObject;
    protected MessageArea m_messageArea = new CMessageArea();

    /**
     * Both flags start true, so getValid() reports valid before any validation has run.
     */
    protected boolean m_dataValid = true;
    protected boolean m_structureValid = true;
    protected MessageArea m_dataMessageArea = new CMessageArea();
    protected MessageArea m_structureMessageArea = new CMessageArea();

    String m_activeDTD;
}
