/*
 * Shows an XML document as an editable tree, keeps tables about its ID and IDREFS attributes in
 * step with it, and saves it to disk. On construction it installs the renderer, selects the root,
 * rebuilds four ID tables by walking the tree, and makes the doctype's name match the root
 * element, reporting a warning when it had to change it. The edit callbacks notify the tree model,
 * revalidate the touched nodes, and keep the ID tables current through updateID and updateIdrefs
 * or the recursive register and deregister walks. Those tables let revalidation reach every
 * element that declares or references an ID when that ID appears, changes or disappears. Saving
 * writes the tree in the document's declared encoding with two-space indentation, then validates
 * it and reports.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.attribute.XMLAttribute;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;
import com.ibm.hrl.xmleditor.item.CTreeInsertableItemRenderer;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.msg.CEditXMLInsertableMsg;
import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.CXMLDocumentMsg;
import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIOException;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;

import org.apache.xerces.readers.MIME2Java;
import org.w3c.dom.Element;

/**
 * The tree-backed document for one XML file; tree(), model(), the current selection and the
 * saved-state steps used here come from the CTreeDocument base.
 */
public class CXMLDocument extends CTreeDocument implements XMLDocument {
	/**
	 * The DOM document being edited; set in init and read by the accessors and by saving.
	 */
	XMLInsertableDocument m_document;
	
	/**
	 * Static, so it is shared by all instances; each constructor replaces it with a new renderer
	 * bound to the document being built.
	 */
	static CTreeInsertableItemRenderer m_renderer;
	
	XMLEditorConfig m_config;
	XMLEditor m_editor;
	/**
	 * Private CMessageArea created for each document that receives validation output from edits;
	 * it is separate from the editor's message area, which gets the doctype warning and
	 * duplicate-ID reports.
	 */
	MessageArea m_msgArea;
    
	// key is the XMLInsertableElement, value is its ID
	Hashtable m_ids = new Hashtable(10);
	
	// keeps track of how the ID is linked with xmlInsertables (so the application knows when we are deleting ID's).
	Hashtable m_idCount = new Hashtable(10);
	
	// key is the CXMLInsertableElement, value is Hashtable of idrefs - (ID's that they reference)
	Hashtable m_idrefs = new Hashtable(10);
	
	// key is the ID, value is Hashtable of XMLInsertableElements that use the ID.
	Hashtable m_idrefsList = new Hashtable(10);

    /**
     * Prefix of the warning init reports when it renames the doctype; init appends the quoted root
     * tag name.
     */
    private static final String DOCTYPE_NAME_MOD = "Doctype's name was changed to root name ";

    private static final String DOCTYPE_NAME_CLEARED = "Doctype's name was cleared.";
    
	/**
	 * Zero-length input that saveAs feeds to the String constructor only to make it check the
	 * encoding name before any file is opened.
	 */
	private byte EMPTY_BYTE_ARRAY[] = new byte[0];
		
	/**
	 * Links the DOM document back to this view first, reads colours from the editor's
	 * configuration, and registers both the tree and the renderer with that configuration before
	 * init fills the tables.
	 */
	public CXMLDocument(XMLEditor editor, XMLInsertableDocument document) throws CXMLException {
		super(editor);
        document.setXMLDocument(this);
		m_msgArea = new CMessageArea();
		m_editor = editor;
		m_config = editor.getXMLEditorConfig();
		
		// These three keys give the renderer its normal foreground and background and a separate
		// foreground for warnings.
		Color background = m_config.getColor("color.document.background");
		Color foreground = m_config.getColor("color.document.foreground");
		Color warnColor = m_config.getColor("color.document.warn.foreground");
		
		m_renderer = new CTreeInsertableItemRenderer(foreground, background, warnColor, this, m_config);
		m_config.registerDocument(tree());
		m_config.registerDocument(m_renderer);
		
		init(document);		
	}

	/**
	 * Rebuilds all state for a newly loaded document: it sets the model, selects a start node,
	 * rebuilds the ID tables from scratch, and makes the doctype name agree with the root element.
	 */
	private void init(XMLInsertableDocument document) {
		m_document = document;
        
		// The root is read once and drives both the selection and the table rebuild; it is null
		// for a document without an element.
		XMLInsertableElement root = getRoot();
        
		set(m_document, m_renderer);
		// With no root element the document node itself is selected.
		if (root != null)
			select(root);
		else
			select(document);
		
		// The tables are cleared before registering so a reload keeps no entries from an earlier
		// document.
		m_ids.clear();
		m_idCount.clear();
		m_idrefs.clear();
		m_idrefsList.clear();
		
		// IDs are registered before IDREFS, so each checkIdrefs call made by registerID finds
		// m_idrefsList still empty, and the IDREFS walk then fills the reverse table without
		// revalidating references.
		registerID(root);
		registerIdrefs(root);
        
        // keep the doctype's name in line with the root element
        String message = null;
        // Example: a root <book> with a doctype named 'library' renames the doctype to 'book',
        // marks the document modified, and queues a warning naming 'book'; the frame icon is
        // chosen by the root tag.
        if (root != null) {
		    setFrameIcon(m_config.getIconForDocument(root.getTagName()));

            XMLInsertableDocumentType doctype = (XMLInsertableDocumentType) document.getDoctype();
		    if(doctype != null && !root.getTagName().equals(doctype.getName())) { 
		        doctype.setName(root.getTagName());
		        message = new StringBuffer(DOCTYPE_NAME_MOD).append(" '").append(root.getTagName()).append("'.").toString();
		        setModified(Boolean.TRUE);
		    }
        }
        else {
            // Without a root, a doctype that still carries a name is cleared to the empty string.
            setFrameIcon(m_config.getIconForDocument(null));

            XMLInsertableDocumentType doctype = (XMLInsertableDocumentType) document.getDoctype();
		    if(doctype != null && !"".equals(doctype.getName())) { 
		        doctype.setName("");
		        message = DOCTYPE_NAME_CLEARED;
		        setModified(Boolean.TRUE);
		    }
        }
		// The warning goes to the editor's message area, not to m_msgArea.
		if (message != null) {
	        CXMLDocumentMsg msg = new CXMLDocumentMsg(m_editor, this, message, "Warning: ");	    
	        m_editor.getMessageArea().report(msg);	            
		}
	}
	
	/**
	 * Stores this document in the given file, indented by two spaces per level.
	 */

	public boolean saveAs(File file, MessageArea area) {        
		//write out the page
        String encoding = MIME2Java.convert(m_document.getEncoding());
		// MIME2Java turns the declared MIME encoding name into a Java charset name; an unsupported
		// name raises UnsupportedEncodingException, which returns false with an 'Encoding not
		// supported' message.
		try {
			// fails early if the Java encoding is not supported
            new String (EMPTY_BYTE_ARRAY, encoding);            
            // The file is opened only after the encoding check, so an unsupported encoding does
            // not create or truncate it.
            FileOutputStream fos = new FileOutputStream(file);                
            // The writer encodes with the Java name, while the DTD printer below receives the MIME
            // name.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(fos, encoding)));                     
                        
			//this method prints the full tree (so this can be invoked on the document)
            try {
            	// The final argument 2 is the indentation step per nesting level.
            	m_config.getEditorDTD().printWithFormat(pw, m_document, getMIMEEncoding(), 2);
            }catch (IOException e) {
            	// IOExceptions pass through unchanged; any other failure from the printer is
            	// rethrown as a CIOException carrying its text.
            	throw e;
            }catch (Exception e) {
            	throw new CIOException(e.toString());
            } finally {
				// The finally block releases the file even when printing fails; the writer is
				// closed before the stream it wraps.
				pw.close();
				fos.close();
            }
			
            // Runs only after the write and both closes succeeded.
            super.docSavedAs(file);
			
			//validate the document just saved.  This will report any errors.
			validate(null);
			
			// Validation runs with a null area, then the caller's area is cleared and refilled by
			// getValid, which beeps if the root reports itself invalid; an invalid document still
			// counts as saved and returns true.
			area.clear();
			if (!getValid(area)) {
				area.beep();
			}
			
			return true;
		}catch (UnsupportedEncodingException e){
            area.report(new CMsg ("Encoding not supported. Unable to save file as " + file, "Error: "));
            return false;
        }catch (IOException ex) {			
            area.report(new CMsg ("Unable to save file as " + file, "Error: "));			
            return false;
        }          
	}
	
	/**
	 * Saves to the file named by getName(); the base docSaved step runs only when saveAs returned
	 * true, and any other exception is reported as its text with a beep and yields false.
	 */
	public boolean save(MessageArea area) {
		try{
			if (saveAs(new File(getName()), area)) {
        		super.docSaved();
        		return true;
                }else return false;
    	}catch(Exception e){
            area.report(e.toString());
            area.beep();
		}	
		return false;
	}
	
	/**
	 * Returns the Vector's toString, so a path of three nodes prints as a bracketed,
	 * comma-separated list of each node's own toString.
	 */
	public String printPathToRoot(XMLInsertableElement insertable) {
		return getPathToRoot(insertable).toString();
	}
	
	/**
	 * Copies the model's root-to-node path into a Vector; index 0 is the tree root and the last
	 * entry is the given element.
	 */
	public Vector getPathToRoot(XMLInsertableElement insertable) {
		TreeNode[] nodes = model().getPathToRoot(insertable);
		Vector vect  = new Vector(nodes.length);
		
		for (int i = 0; i < nodes.length; i++) {
			vect.addElement(nodes[i]);	
		}
		return vect;
	}
	
	/**
	 * Casts the base class's current selection; null when nothing is selected, for example after
	 * itemRemoved cleared it.
	 */
	public XMLInsertable getSelectedItem() {
		return (XMLInsertable) m_currentSelectionNode;
	}

	public XMLInsertableElement getRoot() {
		return (XMLInsertableElement) m_document.getDocumentElement();
	}

	/**
	 * A document without a root element counts as valid; otherwise the root's getValid, called
	 * with true, decides and writes its messages to area.
	 */
	public boolean getValid(MessageArea area) {
		XMLInsertable root = getRoot();
		
		boolean validRoot = true;
			
		if (root != null) {
			validRoot = root.getValid(area, true);
		}
		
		return validRoot;
	}
    
    /**
     * Delegates to the DOM document's own validate.
     */
    public boolean validate(MessageArea area) {
        return getDocument().validate(area);
    }
	
	/**
	 * Detects duplicate values of the DTD-declared ID attribute among the root's direct children
	 * only; deeper descendants are not visited. Each collision is reported to the editor's message
	 * area and makes the result false, and checking continues. Example: three children with id 'a'
	 * give two reports and false.
	 */
	public boolean checkIDs(MessageArea area) {
		if (getRoot() == null) return true;
		boolean valid =  true;
		Hashtable table = new Hashtable(10);
	
		Enumeration e = getRoot().children();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement) {
				XMLInsertableElement element = (XMLInsertableElement) obj;
				String type = element.getItemName();
				String id = m_config.getEditorDTD().getIDAttribute(type);
				
				if (id != null) {
					String value = element.getAttribute(id);
					// DOM getAttribute yields an empty string for an absent attribute, and empty
					// values are skipped, so elements without an ID never collide.
					if (!value.equals("")) {
						Object old = table.put(value, element);
						if (old != null) {
							valid = false;
							// same ID.
							CEditXMLInsertableMsg msg;
							String attrName = id + "=" + value;
							// The report is tied to the later element of the pair, the one whose
							// put displaced an earlier entry.
							msg = new CEditXMLInsertableMsg((XMLEditor) m_MDIEditor, this, element, "ID " + value + " already used: " + attrName);
							m_MDIEditor.getMessageArea().report(msg);
						}	
					}
				}				
			}	
		}
		
		return valid;
	}
	
	/**
	 * The base class's editor, cast to XMLEditor.
	 */
	public XMLEditor getXMLEditor() {
		return (XMLEditor) getTreeMDIEditor();	
	}
	
	/**
	 * Lists each distinct ID that at least one element currently carries, in Hashtable enumeration
	 * order, which is unspecified.
	 */
	public String[] getIDs() {
		Hashtable table = m_idCount;
		
		String[] ids = new String[table.size()];
		Enumeration e = table.keys();
		
		int i = 0;
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			ids[i++] = (String) obj;			
		}
		return ids;		
	}
	
	/**
	 * Number of elements currently registered under this ID; 0 for an unknown ID, above 1 for a
	 * duplicate.
	 */
	public int getIDCount(String id) {
		CItemidCount itemcount = (CItemidCount) m_idCount.get(id);
		if (itemcount == null) {
			return 0;
		}
		return itemcount.refCount();
	}	
    
	/**
	 * Finds the element's ID attribute in parallel name and value arrays and returns the matching
	 * value's toString; null when the element type has no ID attribute or the arrays do not
	 * contain it.
	 */
	public String getID(XMLInsertableElement insertElem, String[] names, Object[] values) {
		String attName = m_config.getEditorDTD().getIDAttribute(insertElem.getItemName());
		
		if (attName == null) {
			return null;
		}
		
		for (int i = 0, len = names.length; i < len; i++) {
			if (attName.equals(names[i])) {
				return values[i].toString();
			}		
		}
		
		return null;
	}
    
	/**
	 * Reads the ID attribute straight from the element, untrimmed; null only when the element type
	 * declares no ID attribute.
	 */
	public String getID(XMLInsertableElement insertElem) { 
		String attName = m_config.getEditorDTD().getIDAttribute(insertElem.getItemName());	
		if (attName == null) return null;
		return insertElem.getAttribute(attName);
	}
	
	/**
	 * Same lookup as the String version, matching on each XMLAttribute's name.
	 */
	public String getID(XMLInsertableElement insertElem, XMLAttribute[] names, Object[] values) {
		String attName = m_config.getEditorDTD().getIDAttribute(insertElem.getItemName());
		
		if (attName == null) {
			return null;
		}
		
		for (int i = 0, len = names.length; i < len; i++) {
			if (attName.equals(names[i].getName())) {
				return values[i].toString();
			}		
		}
		
		return null;
	}
	
	// Lists the IDs that can be chosen for the element: the new ID is added, and the element's
	// old ID is left out only if no element uses it any more.
	public String[] getIDs(XMLInsertableElement insertElem, String newID) {
		Hashtable table = m_idCount;
		String attName = m_config.getEditorDTD().getIDAttribute(insertElem.getItemName());

		if (attName != null) {
		
			// Works on a clone so m_idCount is untouched. Example: element E registered under 'x'
			// with count 1 and newID 'y' gives a list without 'x' and with 'y'; if another element
			// also holds 'x' (count 2), 'x' stays listed. Added entries hold an empty string, not
			// a count.
			table = (Hashtable) m_idCount.clone();
			
			String oldID = (String) m_ids.get(insertElem);
			if (oldID != null) {
				CItemidCount oldCount = (CItemidCount) table.get(oldID);
				// The old ID is left out only when no other element is counted under it.
				if (oldCount.refCount() <= 1)
					table.remove(oldID);	
			}
			// A null or empty newID adds nothing.
			if (newID != null && newID.length() != 0) {
				table.put(newID, "");
			}		
		}
		
		String[] ids = new String[table.size()];
		Enumeration e = table.keys();
		
		int i = 0;
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			ids[i++] = (String) obj;			
		}
		
		return ids;		
	}
	
	/**
	 * Predicts how many elements will carry id once insertElem gets it: the registered count plus
	 * one when the element is not already counted under id. Example: 'a' held by one other element
	 * and insertElem with no registered ID gives 1 + 1 = 2, a duplicate; if insertElem is already
	 * registered as 'a', the result is just 1. An element type without an ID attribute adds
	 * nothing extra.
	 */
	public int getIDCount(XMLInsertableElement insertElem, String id) {
		int extra = 0;
		String attName = m_config.getEditorDTD().getIDAttribute(insertElem.getItemName());
		
		if (attName != null) {
			String oldID = (String) m_ids.get(insertElem);
			if (oldID != null) {
				if (!oldID.equals(id)) {
					extra = 1; // if the ID was just removed from the DOM, and we are about to set it to something else
				}
			}
			else {
				extra = 1; // happens when it used to have no ID, and now we are about to set it.
			}
		}
		
		CItemidCount itemcount = (CItemidCount) m_idCount.get(id);
		if (itemcount == null) {
			return extra;
		}
		return itemcount.refCount() + extra;
	}
	
	/**
	 * A removal is handled as an edit: the element's current attributes are read again, so a
	 * removed ID or IDREFS attribute clears its table entries.
	 */
	public void attributeRemoved(XMLAttribute attribute, XMLInsertableElement modelElement) {		
		attributeEdited(attribute, modelElement);
	}

	public void attributeEdited(XMLAttribute attribute, XMLInsertableElement modelElement) {
		// Returns without doing anything when either argument is null.
		if (attribute == null | modelElement == null) return;
		
		String elementName = modelElement.getTagName();
		String attId = m_config.getEditorDTD().getIDAttribute(elementName);		
		
		// Revalidates only the edited attribute, then tells the model the node changed so its row
		// is redrawn.
		modelElement.validateAttribute(m_msgArea, attribute.getName());
		
		model().nodeChanged(modelElement);
		
		// Only edits of the DTD-declared ID attribute touch the ID tables; an edited IDREFS
		// attribute rebuilds this element's references.
		if (attId != null) {
			if (attId.equals(attribute.getName())) {
				updateID(modelElement);
			}
		}
		
		if (CUtil.isIncludedIn(attribute.getName(), m_config.getEditorDTD().getIDREFSAttributes(elementName))) {
			updateIdrefs(modelElement);
		}
	}
	
	private boolean isIDREFAttribute(String attrName, String[] IDREFStypes) {
		return CUtil.isIncludedIn(attrName, IDREFStypes);
	}

	/**
	 * Revalidates the node's data and, for elements, refreshes both ID and IDREFS entries; every
	 * node passed in must be an XMLInsertable because of the cast.
	 */
	public void itemEdited(InsertableItem node) {
		((XMLInsertable) node).validateData(m_msgArea);
		model().nodeChanged(node);
		if (node instanceof XMLInsertableElement) {
			updateID((XMLInsertableElement) node);
			updateIdrefs((XMLInsertableElement) node);
		}
	}
	
	/**
	 * Runs after node is attached, since its parent is read from it. Order: parent structure
	 * check, doctype naming, ID registration for the inserted subtree, node validation, then model
	 * notification and tree refresh.
	 */
	public void itemInserted(InsertableItem node) {
		TreeNode parent = node.getParent();
		
		if (parent != null && parent instanceof XMLInsertable) {
			((XMLInsertable) parent).validateStructure(m_msgArea);
		}

		//if it is the document type, set its name. 
		if (node instanceof XMLInsertableDocumentType) {
			// An inserted doctype takes the root's tag name, or the empty string while the
			// document has no root element.
			XMLInsertableDocumentType doctype = (XMLInsertableDocumentType) node;
			if (getRoot() != null) {
                doctype.setName(getRoot().getTagName()); 
            } else {
                doctype.setName("");
            }
		}

		if (node instanceof XMLInsertableElement) {
			XMLInsertableElement element = (XMLInsertableElement) node;
			
			// When the inserted element is the root, the frame icon and doctype name follow its
			// tag and the doctype's structure is checked again.
			if (node == getRoot()) {
				setFrameIcon(m_config.getIconForDocument(getRoot().getTagName()));
                                
				CXMLInsertableDocumentType doctype = (CXMLInsertableDocumentType) getDocument().getDoctype();
				if (doctype != null) {
					// match document type to root element
					doctype.setName(element.getTagName()); 
					doctype.validateStructure(m_msgArea);
				}
			}
			
			// Both walks recurse, so a pasted branch brings all its IDs and references; registerID
			// also revalidates elements that already referenced those IDs.
			registerID(element);					
			registerIdrefs(element);
		}
		
		if (node instanceof XMLInsertable)		
			((XMLInsertable)node).validate(m_msgArea);
				
		// The model is told after the DOM change, at the index the node now has in its parent.
		int indices[] = new int[1];			
		indices[0] = parent.getIndex(node);		
		model().nodesWereInserted(parent, indices);
               
        // toggling the large model twice refreshes the tree
        tree().setLargeModel(!tree().isLargeModel());
        tree().setLargeModel(!tree().isLargeModel());
	}
	
	/**
	 * Gets the old index and parent because the node is already detached. The model is notified
	 * first, the selection is cleared if it was the removed node, the parent's structure is
	 * checked, and then the subtree's references and IDs are deregistered.
	 */
	public void itemRemoved(InsertableItem node, int index, InsertableItem parent) {	
		int indices[] = new int[1];
		Object reference[] = new Object[1];
		indices[0] = index;
		reference[0] = node;
		model().nodesWereRemoved(parent, indices, reference);
			
		if (m_currentSelectionNode != null && m_currentSelectionNode.equals(node)) {
			m_currentSelectionNode = null;
		}
		
		if (parent != null && parent instanceof XMLInsertable) {
			((XMLInsertable) parent).validateStructure(m_msgArea);				
		}
		
		if (node instanceof XMLInsertableElement) {
			XMLInsertableElement element = (XMLInsertableElement) node;
                       
            // A parent of document type means the root element was removed, so the icon falls back
            // to the rootless one and the doctype name is cleared.
            if (parent.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE ){                 
                setFrameIcon(m_config.getIconForDocument(null));                
                
                CXMLInsertableDocumentType doctype = (CXMLInsertableDocumentType) getDocument().getDoctype();
                if (doctype != null) {
                    // unmatch document type from empty root element 
                    doctype.setName(""); 
                    doctype.validateStructure(m_msgArea);
                }
            } 
			
			// References are dropped before IDs, so the checkIdrefs calls made by deregisterID no
			// longer revalidate elements inside the removed subtree that pointed at its IDs.
			deregisterIdrefs(element);
			deregisterID(element);
		}
		
		// toggling the large model twice refreshes the tree
		tree().setLargeModel(!tree().isLargeModel());
        tree().setLargeModel(!tree().isLargeModel());       
	}
	
	// revalidates the IDREFS attributes of every element that references the given id.
	private void checkIdrefs(String id) {
		// updateID passes null when the element had no earlier ID; that case does nothing.
		if (id == null) return;
		// Each element found here is revalidated on all its IDREFS attributes, so a reference that
		// now resolves or now breaks gets its state refreshed.
		Hashtable idrefs = (Hashtable) m_idrefsList.get(id);
		
		// check if we found such a reference id. if not, its ok, just return.
		if (idrefs != null) {
			Enumeration e = idrefs.elements();
			while (e.hasMoreElements()) {
				// go through each of the references, and check their validity.
				XMLInsertableElement reference = (XMLInsertableElement) e.nextElement();
				String[] attrNames = m_config.getEditorDTD().getIDREFSAttributes(reference.getTagName());
				
				if (attrNames != null && attrNames.length != 0) {
				for (int i = 0, len = attrNames.length; i < len; i++) {	
					// check the validity of references for this attribute only as an optimized call.
					reference.validateAttribute(m_msgArea, attrNames[i]);			
				}
				}
			}	
		}		
	}
	
	
	// method keeps the hashtables m_idref & m_idrefsList synchronized with the document.
	private void addIdrefs(XMLInsertableElement reference, String value) {
		// The value is split on whitespace. Example: 'a b a' puts 'a' and 'b' in this element's
		// set and adds the element under both 'a' and 'b' in m_idrefsList; the repeat collapses
		// because each table maps a key to itself.
		Hashtable idsTb = (Hashtable) m_idrefs.get(reference);
		if (idsTb == null) {
			idsTb = new Hashtable(2);
			m_idrefs.put(reference, idsTb);
		}
		
		StringTokenizer st = new StringTokenizer(value);
		while (st.hasMoreTokens()) {
			String id = st.nextToken();
			idsTb.put(id, id);
			
			Hashtable idrefsTb = (Hashtable) m_idrefsList.get(id);
			if (idrefsTb == null) {
				idrefsTb = new Hashtable(2);
				m_idrefsList.put(id, idrefsTb);
			}
			idrefsTb.put(reference, reference);
		}	
	}
	
	// method keeps the hashtables m_ids & m_idCount synchronized with the document.
	private void addID(XMLInsertableElement id, String value) {
		// Trimming makes ' a ' and 'a' the same ID; m_ids keeps the trimmed form, which removeID
		// later uses to find the count.
		value = value.trim();
		m_ids.put(id, value);
		
		CItemidCount itemcount = (CItemidCount) m_idCount.get(value);
		if (itemcount == null) {
			itemcount = new CItemidCount();
			m_idCount.put(value, itemcount);	
		}
		// inc appends even if the element is already listed, so an element must be removed before
		// it is added again, as updateID does.
		itemcount.inc(id);
		
		// revalidate the ID attribute of every element that uses this id
		XMLInsertableElement[] items = itemcount.items();
		// Every holder is revalidated, so when a second element takes 'a' both can show the
		// duplicate.
		for (int i = 0, len = items.length; i < len; i++) {
			XMLInsertableElement item = items[i];
			String idAttr = m_config.getEditorDTD().getIDAttribute(item.getTagName());	
			item.validateAttribute(m_msgArea, idAttr);
		}
	}
	
	// method keeps the hashtables m_idref & m_idrefsList synchronized with the document.
	private void removeIdrefs(XMLInsertableElement reference) {
		// Removing the element's own set yields the IDs it referenced, and the element is then
		// taken out of each of those IDs' reverse tables.
		Hashtable idsTb = (Hashtable) m_idrefs.remove(reference);
		if (idsTb != null) {
			
			Enumeration e = idsTb.elements();
			while (e.hasMoreElements()) { 
				String id = (String) e.nextElement(); // id
				
				Hashtable refsTb = (Hashtable) m_idrefsList.get(id);
				refsTb.remove(reference);	
			}			
		}
	}
	
	
	// method keeps the hashtables m_ids & m_idCount synchronized with the document.
	private String removeID(XMLInsertableElement id) {
		// Returns the element's registered ID, or null if it had none. After the decrement the
		// remaining holders are revalidated, so when a duplicate drops from two holders to one the
		// survivor loses its duplicate state; the count entry goes once no element holds the ID.
		String value = (String) m_ids.remove(id);
		if (value != null) {
			CItemidCount itemcount = (CItemidCount) m_idCount.get(value);
			
			// now remove the id from the itemcount
			itemcount.dec(id);
			
			if (itemcount.refCount() == 0) {
				m_idCount.remove(value); // remove the id count
			}
			
			XMLInsertableElement[] items = itemcount.items();
			for (int i = 0, len = items.length; i < len; i++) {
				XMLInsertableElement item = items[i];
				String idAttr = m_config.getEditorDTD().getIDAttribute(item.getTagName());	
				item.validateAttribute(m_msgArea, idAttr);
			}			
		}
		
		return value;
	}


	// method keeps the hashtables m_idref & m_idrefsList synchronized with the document.
	private void updateIdrefs(XMLInsertableElement node) {
		// remove the involved nodes first
		removeIdrefs(node);
		
		// re-add all idref attributes.
		String[] attrNames = m_config.getEditorDTD().getIDREFSAttributes(node.getItemName());
		
		// Rebuilds from scratch: all of the element's entries were removed above, and each
		// non-empty IDREFS attribute is added back, so IDs it no longer names disappear.
		if (attrNames != null) {
			for (int i = 0; i < attrNames.length; i++ ) {
				String value = node.getAttribute(attrNames[i]);
				if (!value.equals(""))										
					addIdrefs(node, value);
			}		
		}					
	}	

	// method updates m_ids and m_idCount hashtables, and revalidates the references to the old and new id.
	private void updateID(XMLInsertableElement node) {
		String nodeType = node.getItemName();
		String idAttr = m_config.getEditorDTD().getIDAttribute(nodeType);
		if (idAttr == null) return; // this nodes does not support ids at all.
		
		// Example: changing the ID from 'a' to 'b' removes 'a', registers 'b', revalidates
		// references to 'b' and then references to 'a'. Clearing it removes 'a' and revalidates
		// references to 'a' only. Setting the same value again still goes through remove and add.
		String id;
		String idValue = node.getAttribute(idAttr);
		if (!idValue.equals("")) {
			String oldValue;		
			oldValue = removeID(node);
			addID(node, idValue);			
			checkIdrefs(idValue);
			id = oldValue;
		}
		else {
			id = removeID(node);
		}
		
		checkIdrefs(id);
		
		return;
	}
		
	// has to be called after a CXMLDocument is created and loaded with a document. 
	private void registerIdrefs(XMLInsertableElement node) {
		// Depth first over element children only, skipping text and other nodes; entries are added
		// without revalidating anything.
		if (node == null) return;				
		String nodeType = node.getItemName();
		
		String[] attrNames = m_config.getEditorDTD().getIDREFSAttributes(nodeType);
		
		if (attrNames != null) {
			for (int i = 0; i < attrNames.length; i++ ) {
				String value = node.getAttribute(attrNames[i]);
				if (!value.equals(""))										
					addIdrefs(node, value);
			}			
		}
		
		Enumeration e = node.children();		
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement)
				registerIdrefs((XMLInsertableElement) obj);	
		}
	}
	
// has to be called after a CXMLDocument is created and loaded with a document. 
	private void registerID(XMLInsertableElement node) {
		// Depth first over element children; each non-empty ID is added and the references to it
		// are revalidated.
		if (node == null) return;				
		String nodeType = node.getItemName();
		String idValue;
				
		String idAttr = m_config.getEditorDTD().getIDAttribute(nodeType);	
		if (idAttr != null) {
			idValue = node.getAttribute(idAttr);
			if (!idValue.equals("")) {
				addID(node, idValue);
				checkIdrefs(idValue);
			}			
		}
		
		Enumeration e = node.children();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement)
				registerID((XMLInsertableElement) obj);	
		}
	}

// fixes state of the document before the node was deleted, before it truly got destroyed.
	private void deregisterIdrefs(XMLInsertableElement node) {
		// remove the involved nodes first
		removeIdrefs(node);		
						
		// Walks the whole removed subtree so nested elements stop counting as referrers too.
		Enumeration e = node.children();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement)
				deregisterIdrefs((XMLInsertableElement) obj);	
		}
	}

	// fixes state of the document before the node was deleted, before it truly got destroyed.
	private void deregisterID(XMLInsertableElement node) {
		// The attribute is read before removeID so checkIdrefs can still reach references to that
		// ID; removeID runs even for an empty value so any entry in m_ids is dropped.
		String nodeType = node.getItemName();
						
		String idAttr = m_config.getEditorDTD().getIDAttribute(nodeType);	
		if (idAttr != null) {
			String attrValue = node.getAttribute(idAttr);
			removeID(node);
			if (!attrValue.equals(""))				
				checkIdrefs(attrValue);
		}
		
		Enumeration e = node.children();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement)
				deregisterID((XMLInsertableElement) obj);	
		}
	}

	/**
	 * Counter plus list of the elements holding one ID; inc and dec change both together, so m_ref
	 * tracks the list size.
	 */
	private class CItemidCount {
		int m_ref;
		Vector elements = new Vector(5);
		public int refCount() {
			return m_ref;
		}
		
		/**
		 * Returns a copy, so callers iterate over a snapshot while revalidation runs.
		 */
		public XMLInsertableElement[] items() {
			XMLInsertableElement[] items = new XMLInsertableElement[elements.size()];
			elements.copyInto(items);
			return items;	
		}
		
		/**
		 * removeElement drops only the first matching entry.
		 */
		public void dec(XMLInsertableElement id) {
			m_ref--;
			elements.removeElement(id);
		}
		
		public void inc(XMLInsertableElement id) {
			m_ref++;	
			elements.addElement(id);
		}
		
		/**
		 * Prints only the count.
		 */
		public String toString() {
			return String.valueOf(m_ref);	
		}
	}

	public void treeStructureChanged(TreeModelEvent e) {}
	
	/**
	 * Null is invalid; items that are not XMLInsertable count as valid.
	 */
	public boolean getValid(InsertableItem node) {
		if (node == null) return false;
		if (node instanceof XMLInsertable)
			return((XMLInsertable) node).getValid();
		return true;
	}
	
	/**
	 * Prefers the item handler configured for the item's name and falls back to the node's
	 * toString; any non-null node is cast to XMLInsertable.
	 */
	public String getDescriptionForItem(InsertableItem node) {
		if (node == null) return "";
		
		XMLInsertable insert = (XMLInsertable) node;
		String itemName = insert.getItemName();
		XMLItemHandler handler = m_config.getItemHandler(itemName);
			
		if (handler != null) {			
			return handler.getDescription(insert);	
		}
		return node.toString();
	}
	
	/**
	 * Non-element XML nodes are editable; an element is editable only when its handler returns at
	 * least one attribute in its order, so an element type with no attributes is reported as not
	 * editable.
	 */
	public boolean getEditable(InsertableItem node) {
		XMLInsertable insert;
		
		if (node == null) return false;
		
		if (node instanceof XMLInsertable) {
			insert = (XMLInsertable) node;
			if (insert.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) return true;
			Element element = (XMLInsertableElement) insert;
			
			if (m_config.getElementHandler(element.getTagName()).getAttributesOrder(element).length == 0) return false; 
			return true;
		}
		return false;
	}
	
	/**
	 * An invalid node shows its own messages as the tooltip, ahead of any handler; otherwise the
	 * handler's tooltip or the node's toString is used.
	 */
	public String getToolTipForItem(InsertableItem node) {
		if (node == null) return "";
		if (node instanceof XMLInsertable) {
			XMLInsertable insert = (XMLInsertable) node;
			
			String itemName = insert.getItemName();
			XMLItemHandler handler = m_config.getItemHandler(itemName);
		
			if (!insert.getValid()) 				
				return insert.getMessageArea().toString();
			
			if (handler != null) {	
				return handler.getToolTip(insert);
			}
			else return node.toString();
		}
		else return node.toString();
	}
	
	/**
	 * The same MIME-to-Java conversion that saveAs uses.
	 */
	public String getJAVAEncoding() {
		return MIME2Java.convert(m_document.getEncoding());
	}
	
	public String getMIMEEncoding() {
		return m_document.getEncoding();
	}
	
	/**
	 * The root's document handler may supply a title; a null title or a missing root falls back to
	 * the base class title.
	 */
	public String getFrameTitle() {
		String title = null;
		if (getRoot() != null) {
			title = m_config.getDocumentHandler(getRoot().getItemName()).getTitle(this);
		}
		if (title == null) {
			return super.getFrameTitle();
		}
		else {
			return title; 
		}
	}
	
	public XMLInsertableDocument getDocument() {
		return m_document;	
	}
    
	/**
	 * Imports through the DOM document so the copy belongs to it, deep or shallow as asked, and
	 * casts the result to InsertableItem.
	 */
	protected InsertableItem importNode(InsertableItem node, boolean deep) {
        return (InsertableItem)getDocument().importNode(node, deep);
    }
	
	private void print(XMLInsertable element) {
		System.out.println(element + " " + element.getValid());
		
		Enumeration e = element.children();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof XMLInsertableElement)
				print((XMLInsertableElement) obj);	
		}	
	}
}
