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

import org.apache.xerces.dom.CDATASectionImpl;
import org.w3c.dom.Node;

/**
 * Special implementation of CDATA Section nodes which implement the 
 * interface XMLInsertableCDATA and the Swing MutableTreeNode methods, so that
 * they can be displayed & edited in the editor.
 */
public class CXMLInsertableCDATA extends CDATASectionImpl
                                implements XMLInsertableCDATA {
	/**
	 * A DOM CDATA node that also serves as a Swing tree node, and keeps its own validity flags and
	 * messages.
	 */
	protected boolean 			m_editable = true;
	protected boolean			m_enabled = true;
	
	private XMLReporter		m_reporter = new CXMLReporter();
  	protected MessageArea 		m_messageArea = new CMessageArea();
  	protected boolean 			m_dataValid = true;
  	protected boolean 			m_structureValid = true;

	InsertStatus				m_insertStatus;
	
	  // -- to implement mutable tree node interface
	protected Object 			m_userObject;
   // end mutable tree node methods
	    
	// create new CDATA section with the given data
	public CXMLInsertableCDATA(CXMLInsertableDocument doc, String s) {
  		super(doc, s);
		setData(s);
  	}
  	/**
  	 * The tree label is the raw CDATA text.
  	 */
  	public String toString() {
  		return getText();
  	}
  
  // clone node, deep if children is true
  public Node cloneNode(boolean children) {
	    // The owner document must be a CXMLInsertableDocument; any other owner gives a
	    // ClassCastException.
	    XMLInsertableDocument xDoc = ((CXMLInsertableDocument) this.getOwnerDocument());
	   // detach the editor document while cloning and restore it afterwards
	   XMLDocument doc = xDoc.getXMLDocument();
	  	xDoc.setXMLDocument(null);
	  	Node result = super.cloneNode(children);
	  	((CXMLInsertableCDATA)result).m_reporter = new CXMLReporter();
	  	((CXMLInsertableCDATA)result).m_messageArea = new CMessageArea();
	  	xDoc.setXMLDocument(doc);
	    return result;
    }
    
    // InsertableItem methods
	/**
	* Text of CDATA Section, same as getData.
	*/

	public String getText() {
	return getData();
	}
	public void setText(String newText) {
		// save string as node data
		setData(newText);
	}
	// same as text...
	public String getDescription() {
		return getText();
	}
	public String getItemName() {
		// This fixed name is also the key the renderers use to look up the icon.
		return "XML_CDATA";
	}
	public boolean validate(MessageArea area) {
		return validateData(area);
	}
	/**
	 * Both the reporter and the node's own messages are cleared first, so only the latest result
	 * is kept. When the data is valid, the external area is left untouched.
	 */
	public boolean validateData(MessageArea area) {
		// reset reporter and messages
		m_reporter.clear();  
		m_messageArea.clear();
		XMLInsertableDocument doc = (XMLInsertableDocument) getOwnerDocument();     
		XMLDocument dtdDoc = doc.getXMLDocument();
		
		// The result is stored, so getValid() reports it until the next validation.
		m_dataValid = doc.getEditorDTD().parseCDATA(getText(), m_reporter);	
		if (m_dataValid) {
			return true;
		}
		CEditXMLInsertableMsg msg = new CEditXMLInsertableMsg(dtdDoc.getXMLEditor(), dtdDoc, this, m_reporter.get());
		m_messageArea.report(msg);
		
		// to external area, if wanted (both have the same messages)
		if (area != null) {
			area.report(msg);
		}
		return false;
	}
		
	public boolean getValid(MessageArea area, boolean includeChildren) {  

		// validation state
		area.report(getMessageArea().get()); 
		// The non-short-circuit & reads both flags; the result is true only if both are true.
		boolean result = m_dataValid & m_structureValid;
		
		if (includeChildren) {
				// enumerate messages for each child
			Enumeration children = children();
			// Child messages are added to the same area recursively, and any invalid child makes
			// the result false.
			while (children.hasMoreElements()) {
				Object o = children.nextElement();
				if (o instanceof XMLInsertable) {
					result &= ((XMLInsertable)o).getValid(area, true);
				}
			}
			return result;
		}
		
		return result;
	}
	public boolean getValid() {  
		return m_dataValid & m_structureValid;
	}
	
	public boolean getDataValid() {
		return m_dataValid;
	}
	public boolean getStructureValid() {
		return m_structureValid;
	}
	public MessageArea getMessageArea() {
		return m_messageArea;
	}

	public boolean validateStructure(MessageArea area) {
		return m_dataValid & m_structureValid;
	}
  	// setters and getters for turning editability on and off
	public void setEditAble(boolean v) {
		m_editable = v;
	}
	public boolean getEditAble() { 
		return m_editable; 
	}
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}
	public boolean getEnabled() {
		return m_enabled;
	}
	// how to insert this node?
	public void setInsertStatus(InsertStatus r) {
		m_insertStatus = r;
	}
	public InsertStatus getInsertStatus() {
		return m_insertStatus;
	}

	// tree node methods
	public Enumeration children() {
		return new CNodeListEnumeration(getChildNodes());
	}
	public boolean getAllowsChildren() {
		return false;
	}
	public javax.swing.tree.TreeNode getChildAt(int index) {
		// Children must implement TreeNode. An index past the end yields null from the DOM list.
		return (javax.swing.tree.TreeNode) getChildNodes().item(index);
	}
	public int getChildCount() {
		return getChildNodes().getLength();
	}
	/**
	 * Compares by identity and returns -1 when the node is not a child.
	 */
	public int getIndex(TreeNode node) {
		int i = 0;
		for (Node n = getFirstChild(); n != null; n = n.getNextSibling(), i++) {
			if (n == node) {
				return i;
			}
		}
		return -1;
	}
	public TreeNode getParent() {
	    return (javax.swing.tree.TreeNode) getParentNode();
	}
	public boolean isLeaf() {
		if (getChildCount() == 0) {
			return true;
		}
		return false;
	}
	// end tree node methods
	// mutable tree node methods
	public void insert(MutableTreeNode child, int index) {
			// When index equals the child count, getChildAt gives null, and insertBefore with a
			// null reference appends the child at the end.
			insertBefore((org.w3c.dom.Node) child, (org.w3c.dom.Node) getChildAt(index));
	}
	public void remove(int index) {
		removeChild((org.w3c.dom.Node) getChildAt(index));
	}
	public void remove(MutableTreeNode node) {
			removeChild((org.w3c.dom.Node) node);
	}
	public void setUserObject(Object object) {
		
		m_userObject = object;
	}
	/**
	 * Does nothing if the node has no parent.
	 */
	public void removeFromParent() {
		Node parent = getParentNode();
		if (parent != null) {
			parent.removeChild(this);
		}
	}
	/**
	 * The node is always detached first. A new parent that is not a DOM Node leaves it detached.
	 */
	public void setParent(MutableTreeNode newParent) {
		this.removeFromParent();
		if (newParent != null) {
			if (newParent instanceof Node) {
				((Node)newParent).appendChild(this);
			}
		}
	}
	/**
	 * Every value change is reported to the owner document after the data has been stored.
	 */
	public void setNodeValue(String data) {
		super.setNodeValue(data);
		((XMLInsertableDocument) getOwnerDocument()).itemEdited(this);
	}
}
