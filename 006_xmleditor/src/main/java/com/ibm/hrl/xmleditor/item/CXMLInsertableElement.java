package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.CNamedMessageArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.area.NamedMessageArea;
import com.ibm.hrl.xmleditor.attribute.CXMLAttribute;
import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.msg.CEditXMLInsertableMsg;
import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.CXMLInsertableMsg;
import com.ibm.hrl.xmleditor.util.xml.CNodeListEnumeration;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 *	derived class to NodeContainter for all xml elements and document that
 *     can be added and deleted  from the tree structure.
 */
public class CXMLInsertableElement extends ElementImpl implements XMLInsertableElement {
	//	main action group
	CAbstractActionGroup EMPTY_GROUP = new CAbstractActionGroup();
	CAbstractActionGroup m_AbstractActionGroup = EMPTY_GROUP;

	//	the DataMessage accumulates all of the messages releted to this 
	//	items attributes (no messages are assigned to their childrem).
	protected NamedMessageArea m_dataMessageArea = new CNamedMessageArea();
	//	the StructureMessage accumulates all of the messages relted 
	//	to this items relation to its children (no messages are assigned 
	//	to the childrems attributes).
	protected MessageArea m_structureMessageArea = new CMessageArea();
	//	this MessageArea is generaed from the two above
	protected MessageArea m_messageArea = new CMessageArea();

	protected boolean m_dataValid = true;
	protected boolean m_structureValid = true;
	protected boolean m_editable = true;
	protected boolean m_enabled = true;

	InsertStatus m_insertStatus;

	/** 
	 *	User data attached to this item.
	 */
	protected Object	m_userObject;

	public CXMLInsertableElement( CXMLInsertableDocument doc, String tagName ) {
		super( doc, tagName );
	}


	/**
	*	Adds node as the last child of this node. If the newChild is already in
    *	the tree, it is first removed.
    */
	protected void add(MutableTreeNode newChild ) {
		// getChildAt(getChildCount()) is one past the end, so the reference child is null and
		// insertBefore appends.
		insert( newChild, getChildCount() );
	}

	/** 
	*	Returns an enumeration of the childern of this node.
	*/	
	public Enumeration children(){
		// Enumerates every DOM child node (text, comments and processing instructions too), not
		// only elements.
		return new CNodeListEnumeration( getChildNodes());
	}


	
	/** 
	 *	Returns a duplicate of this node. The owner's XMLDocument is detached while cloning.
	 */
	public Node cloneNode(boolean deep) {
		// The XMLDocument link is null only while super.cloneNode runs and is put back before the
		// copy is returned.
		XMLInsertableDocument localDocument = (XMLInsertableDocument) getOwnerDocument();
		XMLDocument xmlDocument = localDocument.getXMLDocument();
		localDocument.setXMLDocument(null);

		Node n = super.cloneNode(deep);
		CXMLInsertableElement clone = (CXMLInsertableElement) n;
		clone.m_dataMessageArea = new CNamedMessageArea();
		clone.m_structureMessageArea = new CMessageArea();
		clone.m_messageArea = new CMessageArea();

		localDocument.setXMLDocument(xmlDocument);
		return n;
	}
	
	/** 
	* 	Returns an array of the XMLInsertableElements that are childern of this node, 
	*	including childern of childern and so on..., whose name equals the given string.
	*	Returns an array of length zero if no such nodes exist.
	*/
	public XMLInsertableElement[] getAllChildrenNamed( String name ) {
		Vector  v = new Vector();
		Enumeration e  = children();
		while ( e.hasMoreElements() ) {
			Object prime_e = e.nextElement();
			
			if (prime_e instanceof XMLInsertableElement ) {
				// String.compareTo throws NullPointerException for a null name, so name must not
				// be null.
				boolean isChildrenSame = 
					(( (XMLInsertableElement) prime_e).getItemName().compareTo(name)== 0);
				
				// A match is added before its own descendants, so the result is in document order.
				// This element itself is never included.
				if (isChildrenSame)	v.addElement(prime_e);
					
				//	testing all childrens childrens
				{
					XMLInsertableElement[] children = 
						( (XMLInsertableElement) prime_e).getAllChildrenNamed( name );
					for ( int i = 0; i < children.length; i++ ) {
						v.addElement(children[i]);
					}
				}
					
			}
		}
		XMLInsertableElement[] theArray ;
		theArray = new XMLInsertableElement[v.size()];
		v.copyInto(theArray);
		return theArray;	
	}
	/** 
	*	Returns true always- elements are alowed to have children
	*/
	public boolean getAllowsChildren() {
		return true;
	}

	/**
	*   Returns the child TreeNode at index childIndex.
    */
	public TreeNode getChildAt(int childIndex) {
		return (TreeNode) getChildNodes().item( childIndex );
	}

	/** 
	*	Returns the number of children treeNodes
	*/
	public int getChildCount() {
		return getChildNodes().getLength();
	}
	/** 
	* 	Returns an array of the XMLInsertableElements that are  childern of this node, 
	*	whose name equals the given string.
    *	Returns an array of length zero if no such nodes exist.
	*/
	public XMLInsertableElement[] getChildrenNamed( String name ) {
		Vector v = new Vector();
		
		Enumeration  e  = children();
		
		while ( e.hasMoreElements() ) {
			Object prime_e = e.nextElement();
			
			if (prime_e instanceof XMLInsertableElement ) {
				boolean isChildrenSame = 
					(( (XMLInsertableElement) prime_e).getItemName().compareTo(name)== 0);
				// Only direct children are checked; use getAllChildrenNamed for deeper matches.
				if (isChildrenSame)	v.addElement(prime_e);					
			}
		}
		
		XMLInsertableElement[] theArray ;
		theArray = new XMLInsertableElement[v.size()];
		v.copyInto(theArray);
		return theArray;	
	}


	
	public boolean getDataValid() {
		return m_dataValid;
	}

	public boolean getEditAble() {
		return m_editable;
	}
	
	public boolean getEnabled() {
		return m_enabled;
	}
	
	/** 
	* 	Returns the first XMLInsertableElement of this elements children whose name equals the given string,
	*	or null if no such child exists.
	*/		
	public XMLInsertableElement getFirstChildNamed( String name ) {
		Enumeration  e  = children();
	
		while ( e.hasMoreElements() ) {
			Object prime_e = e.nextElement();
			
			if (prime_e instanceof XMLInsertableElement ) {
				boolean isChildrenSame = 
					(( (XMLInsertableElement) prime_e).getItemName().compareTo(name)== 0);
				
				if (isChildrenSame)	return  ( (XMLInsertableElement) prime_e);
					
			}
		}
		return null;
	}


    /**
     * Counts every child node, not only elements, so the index matches getChildAt. The match is by
     * identity; returns -1 when node is not a child.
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
	public InsertStatus getInsertStatus () {
		return m_insertStatus; 
	}
	/**
	 *	returns the name of this kind of element
	 */
	public String getItemName() {
		return getTagName();
	}

	/**
	*	Gets the MessageArea of this node- Without Adding new Messages.
	*/
	public  MessageArea getMessageArea() {
	
		// The same object is cleared and refilled on every call, data messages first, so a
		// reference kept by a caller changes on the next call.
		m_messageArea.clear();
		m_messageArea.report( m_dataMessageArea.get() );
		m_messageArea.report( m_structureMessageArea.get() );
		
		return m_messageArea;
	}

	public  TreeNode getParent(){
		return (TreeNode) getParentNode();
	}

	public boolean getStructureValid() {
		return m_structureValid;
	}

	/** 
	*	returns "" always
	*/		
	public String getText() {
		return "";
	}

	public boolean getValid() {
		return  m_dataValid & m_structureValid; 
	}

	/** 
	* 	Returns true if this node is valid- Meaning that its data and structure are OK.
	*	If recursive is true, returns true only if this node and all of its descendants 
	*	are valid
	*	@param MessageArea ma- an object that the messages concerning the validity of the node will be added to.
	*	All messages are added to it at all cases (recursive= true or false)
	*	@param recursive: if True, not only this elemet is checked, but also all his childern acording to
	*	this element validation function
	*/		
	public boolean getValid( MessageArea ma, boolean recursive ) {

		// Messages are copied into ma whether or not recursive is set.
		ma.report( this.getMessageArea().get() );

		// Uses the stored flags; no validation runs here, so the result is only as current as the
		// last validate call.
		boolean addToStructure = m_dataValid & m_structureValid;
		
		if (recursive) {
			Enumeration  e  = children();
			while ( e.hasMoreElements() ) {
				Object prime_e = e.nextElement();
				// Children that are not XMLInsertable, such as text or comments, never affect the
				// result.
				if (prime_e instanceof XMLInsertable) {
					boolean valid = ((XMLInsertable) prime_e).getValid( ma, true);	
					addToStructure = addToStructure & valid;
				}
			}
		}
		return addToStructure;		
	}

	/**
	*	Rebuilds the attributes and children of this element from the canonical element.
	*/
	public void  init( Element canonicalElement )  {
		 // The message area is cleared even when canonicalElement is null; a null argument leaves
		 // attributes and children as they are.
		 m_messageArea.clear();
		 if ( canonicalElement == null )  return;
		 
		 // Existing children go first, each through removeChild, so the document is told of every
		 // removal before the rebuild.
		 this.removeAllChildren();
		 readAttributes( canonicalElement );
		 readChildren( canonicalElement);
	}

	public void  insert( MutableTreeNode child, int index ) {
		    // An index equal to the child count gives a null reference child, which appends.
		    insertBefore( (Node) child, (Node) getChildAt(index) );
	}

	public Node insertBefore(Node n, Node refChild ) throws DOMException {

			// Nodes that are not XMLInsertable are rejected before the tree changes.
			if ( !(n instanceof XMLInsertable ) )
				throw new DOMException( DOMException.WRONG_DOCUMENT_ERR, null);
			
			Node newNode = super.insertBefore(n, refChild);

			XMLInsertableDocument doc= (XMLInsertableDocument) getOwnerDocument();
		
			// The document is notified only after the DOM insert succeeded; if super.insertBefore
			// throws, itemInserted is not called.
			doc.itemInserted((XMLInsertable) n);
			return newNode;
	}

	/** 
	*	Returns true if this node has zero childern
	*/
	public boolean  isLeaf() {
		return (getChildCount() == 0 )? true : false; 
	}

	/**
	*	Updates the attributes of this item according tot the canonical element attributes.
	*/
	private void readAttributes( Element canonicalElement ) {
			NamedNodeMap attrs = canonicalElement.getAttributes();
			XMLAttribute attr;
			org.w3c.dom.Attr a;

			NamedNodeMap thisNodeAttrs = getAttributes();
			int length = thisNodeAttrs.getLength();
			//
			//	removing all of this nodes attributes that do not appear in the canonical nodes attribute list.
			//	iterating backwards, since removing shifts the following attributes
			//
    		for ( int i = length - 1; i >= 0; i--) {
				a = (org.w3c.dom.Attr)thisNodeAttrs.item( i );
				if ( attrs.getNamedItem( a.getName() )== null)
					removeAttributeNode( a );
			}
			
			length  = attrs.getLength();
			//
			// set or modify all attributes found in the canonicalElement
			//
			for ( int i = 0; i < length; i++) {
				// Copy attribute only if it is specified in canonicalElement
				a = (org.w3c.dom.Attr)attrs.item( i );
					((XMLInsertableDocument) getOwnerDocument()).getXMLDocument();
				// attribute of this element
				attr = (XMLAttribute) getAttributeNode( a.getName() );
				// Defaulted (unspecified) canonical attributes are not copied; an existing
				// attribute of that name keeps its current value.
				if ( a.getSpecified() ) {
					if (attr == null) {
						// The owner document must create a CXMLAttribute here, or setAttributeNode
						// below throws INUSE_ATTRIBUTE_ERR.
						attr = (XMLAttribute) getOwnerDocument().createAttribute( a.getName() );
						setAttributeNode( attr );
					}
				attr.init( a );
				}
			}
	}

	/** 
	* 	Adds to the tree Children of the xml element that were not added yet.
	*/
	protected void readChildren( Element canonicalElement) {
		XMLInsertableDocument doc = (XMLInsertableDocument) getOwnerDocument();
		doc.getXMLDocument();

		Vector v = new Vector( 10);
		
		NodeList children = canonicalElement.getChildNodes();
		int index = -1;
		int length = children.getLength();
		for ( int i=0; i< length; ++i) {
			org.w3c.dom.Node  n = children.item( i );
			if( n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE ) {
				Element canonicalChildNode = ((Element) n );
				Element resultNode = doc.createElement( canonicalChildNode.getTagName() );	
				// A null result means the document would not create this tag; the child and its
				// subtree are dropped with a message.
				if ( resultNode != null ) {
					((XMLInsertableElement) resultNode).init( canonicalChildNode );
					appendChild( resultNode );
				} else {
					String msg = "The child element '"+canonicalChildNode.getTagName()+
							"' is not declared in DTD hence it was removed";
					System.out.println(msg);	
					new CMsg(msg, "Error: ");
					// getMessageArea rebuilds m_messageArea from the data and structure areas, so
					// this report lasts only until that call.
					m_messageArea.report(msg);  
				}

			} else if( n.getNodeType() == org.w3c.dom.Node.COMMENT_NODE ) {
				Comment resultNode = doc.createComment( ((Comment) n).getData() );

				if ( resultNode != null ) {
					appendChild( resultNode );
				}
			} else if( n.getNodeType() == org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE ) {
				ProcessingInstruction canonicalPI= (ProcessingInstruction) n; 
				ProcessingInstruction resultPI= doc.createProcessingInstruction(canonicalPI.getTarget(), canonicalPI.getData());

				if ( resultPI != null) appendChild(resultPI);
			} else if (n.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
				// Text and CDATA are copied only where the DTD lets this element hold text;
				// otherwise they are dropped without a message.
				if ( ((XMLInsertableDocument)getOwnerDocument()).getEditorDTD().canContainText(this) ) {
					CDATASection resultCD = doc.createCDATASection( ((CDATASection) n).getData() );

					if ( resultCD != null ) appendChild( resultCD );
				}
			} else if (n.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
				if ( ((XMLInsertableDocument)getOwnerDocument()).getEditorDTD().canContainText(this) ) {
					Text canonicalText = (Text) n;
					// whitespace-only text is skipped
					if ( canonicalText.getData().trim().length() != 0 ) {
						Text resultText = doc.createTextNode( canonicalText.getData() );
						if ( resultText != null ) appendChild( resultText );
					}
				}
			}
		} 
	}

	public void remove(int index) { removeChild((Node) getChildAt(index)); }
			
	public void remove( MutableTreeNode node) { removeChild((Node)node); }
 	
 	/**
	 *	Remove all elements of this node
	 */
	protected void removeAllChildren() {
			// Removing from the last index down keeps the remaining indices valid while children
			// are removed.
			for ( int i = getChildCount()-1; i >= 0; i-- ) {
				remove(i);
			}
	}
	
	public void removeAttribute(String name) {
		// Get previous attr
		Attr attr = getAttributeNode(name);
		// The document is notified only when an attribute was actually removed.
		if ( attr == null ) return; // nothing to do
		super.removeAttribute(name);
		((XMLInsertableDocument) getOwnerDocument()).attributeRemoved( (XMLAttribute) attr, this);
	}

	public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
		Attr removedAttr = super.removeAttributeNode( oldAttr );
			((XMLInsertableDocument) getOwnerDocument()).attributeRemoved( (XMLAttribute) removedAttr, this );
			return removedAttr;
	}

 	public Node removeChild(Node removedChild) throws DOMException {
		// The index must be taken before removal; afterwards the node is no longer a child and
		// getIndex would return -1.
		int indexable_i = getIndex((javax.swing.tree.TreeNode) removedChild);  
		Node childReturned = null;
		childReturned = super.removeChild(removedChild);
		XMLInsertableDocument doc = 
			( XMLInsertableDocument ) getOwnerDocument();
		doc.itemRemoved( (XMLInsertable)removedChild, indexable_i, this );
		return childReturned;		
	}
	
	public void removeFromParent() {
		Node parent =  getParentNode();
		if ( parent != null ) parent.removeChild(this);
	}

	public void setAttribute(String name, String value) {
		super.setAttribute( name, value );
		// The node is read after super.setAttribute, so the notification carries the attribute
		// that holds the new value.
		Attr attr = getAttributeNode( name );
		((XMLInsertableDocument) getOwnerDocument()).attributeEdited( (XMLAttribute) attr, this );
	}

	public Attr setAttributeNode(Attr newAttr) throws DOMException {
		// Only CXMLAttribute nodes may be attached; anything else is rejected before the element
		// changes.
		if ( !(newAttr instanceof CXMLAttribute) )
			throw new DOMException( DOMException.INUSE_ATTRIBUTE_ERR, null);
		Attr addedAttr = super.setAttributeNode( newAttr );
		((XMLInsertableDocument) getOwnerDocument()).attributeEdited( (XMLAttribute) newAttr, this );
		return addedAttr;
	}

	public void setEditAble(boolean setEditable) { m_editable = setEditable; }

	public void setEnabled(boolean setEnable) {	m_enabled = setEnable; }

	public void setInsertStatus(InsertStatus insertableStatus ) { m_insertStatus = insertableStatus; }

	public void setParent(MutableTreeNode newParent) { 
		removeFromParent();
		// A new parent that is not a Node leaves this element detached from any parent.
		if (newParent != null && newParent instanceof Node)
        	((Node) newParent).appendChild( this );
	}
	
	public void setTagName(String name) {
		// Writes the inherited tag name in place without notifying the document; getItemName and
		// toString follow the new name.
		this.name = name;
	}
	
	/** 
	*	does nothing.
	*/
	public void setText(String s) {
		// setting element's text not allowed
	}
	
	public void setUserObject(Object object) { 	m_userObject =object; }

  	private Hashtable toHashtable( XMLAttribute[] attrs ) {
		Hashtable ots = new Hashtable(10);
		for (int i = 0; i < attrs.length; i++) {
			// With duplicate names the later attribute replaces the earlier one in the table.
			ots.put( attrs[i].getName() , attrs[i] );
		}
		return ots;
	}

	public String toString() {
		return getItemName();
	}
	
	/**
	*	performs a full validation proccess: calls both validateData() and validateStructure(),
	*	then validates the children.
	*/
	public boolean validate( MessageArea ma ) {

		// check the data first
		validateData( ma );
	
		// Now for the structure work
		
		validateStructure( ma );
	
		// Every child is validated, but the return value reflects only this element's own flags.
		Enumeration  e  = children();
		while ( e.hasMoreElements() ) {
			Object prime_e = e.nextElement();
			if (prime_e instanceof XMLInsertable ) ((XMLInsertable) prime_e).validate( ma );
		}
	
		return m_structureValid & m_dataValid;	
	}
	
	/** 
	 *	Validate the attribute whose Name equals the given name. 
	 *	returns true if this element is still valid
	 */
	public boolean validateAttribute( MessageArea ma, String name){
		XMLDocument xmlDoc = ((CXMLInsertableDocument) getOwnerDocument()).getXMLDocument();
	
		String errorMsg = ((XMLInsertableDocument) getOwnerDocument()).getEditorDTD().validateAttribute(xmlDoc, this, name );
		CEditXMLInsertableMsg msg = null;
		if ( errorMsg != null ) {
			msg =  new CEditXMLInsertableMsg( xmlDoc.getXMLEditor(), xmlDoc, this, 
				"attribute '"+name+"'  "+errorMsg); 
		}
		// Only this attribute's entry is replaced; messages for other attributes stay.
		m_dataMessageArea.report( name, msg );
			
		// Counted over the whole data area, so an earlier error on another attribute still makes
		// the data invalid.
		m_dataValid = 	(m_dataMessageArea.getNumOfMsgs() == 0);	
		if (ma != null) {
			ma.report(m_dataMessageArea.get() );
		}
		return m_structureValid & m_dataValid;
	}
	/** 
	*	performs a validity check for this node data only (attributes) without looking at its childern
	*/
	public boolean validateData( MessageArea ma ) {
		// Full reset; only attributes named by the element handler's order list are checked, in
		// that order.
		m_dataValid = true;
		m_dataMessageArea.clear();
		
		XMLDocument xmlDoc = ((CXMLInsertableDocument) getOwnerDocument()).getXMLDocument();
		
		// For each of the attributes in the Element Handler do
		String[] orderedAttrNames = xmlDoc.getXMLEditor().getXMLEditorConfig().getElementHandler(getTagName()).getAttributesOrder( this );  
		String name;
		String errorMsg;

		for ( int i = 0; i < orderedAttrNames.length; i++) {
			
			name = orderedAttrNames[i];
			
			errorMsg = ((XMLInsertableDocument) getOwnerDocument()).getEditorDTD().validateAttribute(xmlDoc, this, name );
			CEditXMLInsertableMsg msg = null;
			if ( errorMsg != null ) {
				msg =  new CEditXMLInsertableMsg( xmlDoc.getXMLEditor(), xmlDoc, this, 
					"attribute '"+name+"'  "+errorMsg);
			}
			
			m_dataMessageArea.report( name, msg );
		}
		
		if ( ma != null ) {
			ma.report( m_dataMessageArea.get() );
		}
		
		m_dataValid = 	(m_dataMessageArea.getNumOfMsgs() == 0);	
		return m_structureValid & m_dataValid;
	}

	/**
	*	checks the structure of this element against the editor DTD.
	*/
	public boolean validateStructure( MessageArea ma ) {
		// Starts valid and becomes invalid only if the DTD gives a reason; the data flag is not
		// touched here.
		m_structureValid = true;
		m_structureMessageArea.clear();
		
		XMLDocument xmlDoc = ((XMLInsertableDocument) getOwnerDocument()).getXMLDocument();
		String errorMsg = ((XMLInsertableDocument) getOwnerDocument()).getEditorDTD().getInvalidReason(xmlDoc, this );
		CXMLInsertableMsg msg = null;
		if ( errorMsg != null ) {
			msg = new CXMLInsertableMsg( xmlDoc.getXMLEditor(), xmlDoc, this, errorMsg, "Error: ");
			// ma may be null; the message is still kept in the structure area.
			if (ma != null) ma.report(msg);
			m_structureMessageArea.report(msg);
			m_structureValid = false;
		}
		return m_structureValid & m_dataValid;
	}
}
