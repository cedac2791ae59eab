package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.document.AbstractDoc;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.msg.CXMLDocumentMsg;
import com.ibm.hrl.xmleditor.util.io.CIO;

/**
 * Opens XML documents through the editor's document factory and refuses to save a document that
 * has no root element.
 */
public class CXMLMDIArea extends CTreeMDIArea implements XMLMDIArea {

    ///////////////////////////////////////////////////////////////////////////
    //  Data Members
    ///////////////////////////////////////////////////////////////////////////

    /** At no time is the action group equal to null. */
    private final CAbstractActionGroup EMPTY_GROUP = new CAbstractActionGroup();

    /** The XMLEditor is the context in which the XMLMDIArea works. */
    protected XMLEditor m_XMLEditor;





    
    ///////////////////////////////////////////////////////////////////////////
    //  Private Constants.
    ///////////////////////////////////////////////////////////////////////////

    /** XMLEdiot Configuration messages. */
    private static final String NO_ROOT = "Can't be saved as there is no root element.";

    ///////////////////////////////////////////////////////////////////////////
    //  Constructors.
    ///////////////////////////////////////////////////////////////////////////


    /**
        Main constructor.
        @param xmlEditor    the XMLEditor in which the area works.
        @param aMouseActionsMap the action map that contains only the mouse actions.
    */
    public CXMLMDIArea(XMLEditor xmlEditor, MouseActionsHandler aMouseActionsMap) {
        super(xmlEditor, aMouseActionsMap);
        xmlEditor.getXMLEditorConfig().registerDeskTop(getDeskTop());
        // m_XMLEditor is set only after super() returns, so overrides here that read it would see
        // null if the superclass constructor called them.
        m_XMLEditor = xmlEditor;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //  XMLMDIArea members
    ///////////////////////////////////////////////////////////////////////////

    /**
        Returns the reference to the XMLEditor.
        @return the reference to the XMLEditor.
    */
    public XMLEditor getXMLEditor() {
        return m_XMLEditor;
    }

    public AbstractDoc importURL(

    String aURL, MessageArea anArea, boolean isMyError) {
        // Returns the created document without adding it to this area.
        XMLDocument doc = m_XMLEditor.getXMLEditorDocumentFactory().createXMLDocument(
            m_XMLEditor, anArea, aURL, false
        );
        return doc;
    }

    /**
        Imports a URL selected by a dialog to the doc location.
        @param aDoc the doc at which the location is imported.
        @return true if the action succeeded, otherwise false.
    */
    public boolean importURL(XMLInsertableDocument aDoc) {
	
        try { 
            String aURL = CIO.selectURL(getDeskTop(), getURLChooser(), "Import");
            // A null selection ends the import with false.
            if (aURL == null) return false;
            return m_XMLEditor.getXMLEditorDocumentFactory().createDocument(
                m_XMLEditor,
                m_MDIEditor.getMessageArea(),
                aDoc,
                aURL
            );
        }
        catch(Exception anEx) {
            // Any exception is reported to the message area and ends the import with false.
            m_MDIEditor.getMessageArea().report("Import: " + anEx);
            return false;
        }
    }

    /**
        First, the User is asked to select a file using JFileChooser. Then,
        a new node is added as a leaf to this tree document.
        @return true if the action succeeded, otherwise false.
    */
    public boolean importFile(XMLInsertableDocument aDoc) {
        try {
            String aFileName = CIO.openFile(getDeskTop(), getFileChooser(), "Import");
            if (aFileName == null) return false;
            // Turns the chosen path into a file URL so the factory sees the same form as for
            // importURL.
            String aURL = CIO.FILE_URL_PREFIX + aFileName;
            return m_XMLEditor.getXMLEditorDocumentFactory().createDocument(
                m_XMLEditor,
                m_MDIEditor.getMessageArea(),
                aDoc,
                aURL
            );
        }
        catch(Exception anEx) {
            // As in importURL, any exception is reported and ends the import with false.
            m_MDIEditor.getMessageArea().report("Import: " + anEx);
            return false;
        }
    }
    
    /**
        Creates a new XMLDocument.
        @return true if succeeded, otherwise, false.
    */
    public boolean newFile() {
        // A null document from the factory makes newFile(doc) return false.
        return newFile(m_XMLEditor.getXMLEditorDocumentFactory().createXMLDocument(
	    m_XMLEditor));
    }

    public boolean newFile(AbstractDoc doc) {
	if (doc == null)
	    return false;
        doc.setPreferredSize(m_XMLEditor.getXMLEditorConfig().getDocumentDim());
        doc.addSelectionChangedListener(this);
        // Both listeners are removed again in canIcloseDocument once closing is allowed.
        doc.addPropertyChangeListener(this);
	addDocument(doc);
	return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Protected
    ///////////////////////////////////////////////////////////////////////////

    private boolean canBeSaved(XMLDocument aDocument) {

	// A document without a root element is reported to the editor's message area, not the
	// caller's, and is never saved.
	if (aDocument.getRoot() == null) {
	    CXMLDocumentMsg msg = new CXMLDocumentMsg(m_XMLEditor, aDocument, NO_ROOT, "");
	    m_XMLEditor.getMessageArea().report(msg);
	    return false;
	}
	return true;
    }
    
    public boolean save() {
        return save(getActiveDocument(), m_XMLEditor.getMessageArea());
    }

    public boolean saveAs() {
        return saveAs(getActiveDocument(), m_XMLEditor.getMessageArea());
    }

    protected boolean save(AbstractDoc aDocument, MessageArea anArea) {
	// aDocument must be an XMLDocument; null passes the cast and yields false.
	XMLDocument doc = (XMLDocument) aDocument;
	if (doc == null) {
	    return false;
	}
	if (!canBeSaved(doc)) {
	    return false;
	}
        // An unmodified document counts as saved without calling the superclass.
        if (Boolean.FALSE == aDocument.getModified()) {
            return true;
        }
	return super.save(aDocument, anArea);
    }

    /**
        Saves the document that is being viewed in the tree MDIArea.
        @return  true if succeeded, otherwise false.
    */
    public boolean saveAs(AbstractDoc aDocument, MessageArea anArea) {
	// Unlike save, this always reaches the superclass when a root exists, even for an unmodified
	// document.
	XMLDocument doc = (XMLDocument) aDocument;
	if (doc == null) {
	    return false;
	}
	if (!canBeSaved(doc)) {
	    return false;
	}
        return super.saveAs(doc, anArea, "Save As");
    }

    /**
        Opens a file described by a given url and adds it to the area.
    */
    public boolean open(String aURL, MessageArea anArea, boolean isMyError) {
        XMLDocument xmlDocument = m_XMLEditor.getXMLEditorDocumentFactory().createXMLDocument(
	    m_XMLEditor, anArea, aURL, false
	);
        if (xmlDocument == null)
        {
            anArea.report(aURL + ": unable to open the url.");
            return false;
        }
        // A file URL gives the plain path as the name and clears the temporary flag; any other URL
        // is kept whole as the name and flagged temporary.
        if (aURL.startsWith(CIO.FILE_URL_PREFIX)) {
            xmlDocument.setName(aURL.substring(CIO.FILE_URL_PREFIX.length()));
            xmlDocument.setHasTempName(Boolean.FALSE);
	    xmlDocument.validate(anArea);
        }
        else {
            xmlDocument.setName((aURL));
            xmlDocument.setHasTempName(Boolean.TRUE);
	    xmlDocument.validate(anArea);
        }
        xmlDocument.setPreferredSize(m_XMLEditor.getXMLEditorConfig().getDocumentDim());
        xmlDocument.addSelectionChangedListener(this);
        xmlDocument.addPropertyChangeListener(this);
	addDocument(xmlDocument);
	// The document is brought to the front only when isMyError is true.
	if (isMyError)
	    select(xmlDocument);
        return true;
    }

    /**
     * Every document added here must be an XMLDocument, or the cast throws.
     */
    protected void addDocument(AbstractDoc doc) {

        String  docName      = doc.getName();
	XMLDocument xmlDoc = (XMLDocument) doc;

        // A null or empty name is replaced by a temporary name from the factory, built from the
        // root tag, or from null when there is no root element.
        if ((docName==null) || (docName.length()==0)) {
            String root = null;
	    if (xmlDoc.getDocument().getDocumentElement() != null) {
		root = xmlDoc.getDocument().getDocumentElement().getTagName();
    	    }
            xmlDoc.setName(m_XMLEditor.getXMLEditorDocumentFactory().
		getTempFileName(root));
            xmlDoc.setHasTempName(Boolean.TRUE);
	    xmlDoc.validate(null);
        }
	super.addDocument(doc);
    }

    /**
        Returns true if it is allowed to close 
        this document. As follows:
        If the document is read only or has not been modified, then true.
        Otherwise a Save?-dialog is brought up and the
        following cases are considered:
        YES:            the document is saved. If the save succeeded,
                        return true. Otherwise, return false.
        NO:             return true.
        otherwise:      return false.

        @param aDocument the document that is being closed.
        @return true if closing the document should occur, otherwise false.
    */
    protected boolean canIcloseDocument(AbstractDoc   aDocument) {
        boolean readOnly = aDocument.getReadOnly();
        boolean modified = aDocument.getModified();
        // Only a writable, modified document prompts; all others close at once.
        if ( (readOnly != true) && (modified == true) ) {
            // 3 = yes/no/cancel dialog; answers: 3 = yes, 4 = no, 2 = cancel
            int     cc  = m_QuestionDialog.show(getDeskTop(), "Close", "Close",
                "Save changes to \n" + aDocument.getName() + " ?", 3
	    );
            if ( cc == 3 ) {
                // A failed save keeps the document open with its listeners still attached.
                if (save(aDocument, getReporter()) == true) {
                    aDocument.removeSelectionChangedListener(this);
                    aDocument.removePropertyChangeListener(this);
                    return true;
                }
                else {
                    return false;
                }
            }
            else if ( cc == 4 ) {
                aDocument.removeSelectionChangedListener(this);
                aDocument.removePropertyChangeListener(this);
		return true;
            }
            else if (cc == 2) {
                return false;
            }
            else {
                // Any answer other than yes or no is treated like cancel.
                return false;
            } // cc
        } // readOnly
        else {
            aDocument.removeSelectionChangedListener(this);
            aDocument.removePropertyChangeListener(this);
            return true;
        }
    }
}
