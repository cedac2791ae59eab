/*
 * Abstract base for a multi-document desktop, where each open document is wrapped in a
 * `CInternalFrameDocument` whose `JInternalFrame` sits on a `JDesktopPane`. Two tables track open
 * documents: one maps the name key from `name2ID` to the frame's listener, the other maps the
 * frame to its document. Frame activation and deactivation, through `CInternalDocumentListener`,
 * set or clear the active document and fire file-changed events. Closing a frame passes through
 * `vetoableChange`, which unregisters the document or vetoes the close. Subclasses supply opening,
 * importing and editing; this class runs the open, select, save and save-as dialogs.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.MDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.document.AbstractDoc;
import com.ibm.hrl.xmleditor.document.CInternalFrameDocument;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CLabelDialog;
import com.ibm.hrl.xmleditor.util.ui.CURLChooser;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public abstract class CMDIArea implements MDIArea, VetoableChangeListener {

    /**
     * Notified through `fireFileChangedEvent` whenever the active document changes, including a
     * change to none.
     */
    protected Vector            m_FileChangedListeners;
    
    /**
     * Keys are `name2ID` of the document name, and values are the frame listeners. Its size is the
     * number of open documents, and `alreadyOpen`, `select`, `close` and `remove` all look
     * documents up here.
     */
    protected Hashtable         m_documentListeners;
    /**
     * Maps each frame to its document, so `vetoableChange` can find the document from the event's
     * source frame without a name lookup.
     */
    protected Hashtable         m_frame2doc;
    
    protected String            m_name;
    
    /**
     * Set when a frame is activated; cleared on deactivation or when the active document is
     * removed.
     */
    protected AbstractDoc       m_activeDocument;
    
    protected InsertableItem    m_activeSelection;
    
    protected JDesktopPane      m_desktop;
    protected CURLChooser       m_urlChooser;
    protected CLabelDialog      m_ErrorDialog;
    protected CLabelDialog      m_QuestionDialog;
    
    protected MDIEditor         m_MDIEditor;
    protected MouseActionsHandler   m_mhandler;
    
                                /*constants*/
    protected static final String IMPORT = "Import";
    protected static final String OPEN = "Open";
    protected static final String SAVE = "Save";
    protected static final String SAVE_AS = "Save As";
    protected static final AbstractDoc NULL_DOC = null;
    public static final InsertableItem NULL_ITEM = null;
    /**
     * Length of the file URL prefix
     */
    protected static final int FILE_URL_PREFIX_LEN = CIO.FILE_URL_PREFIX.length();
                                
    /**
     * Only the exact system property value "true" turns this on. Otherwise `name2ID` lowercases
     * names, so "A.xml" and "a.xml" count as the same open document.
     */
    public static boolean s_caseSen = false;
    static {
        String option = System.getProperty("file.path.casesensitive");

        if(option != null && option.compareTo("true") == 0) {
            s_caseSen = true;
        }
    }

    /**
     * `m_MDIEditor` must be assigned before the dialogs are built, because `getFrame` reads the
     * editor's configuration.
     */
    public CMDIArea(MDIEditor mdiEditor, MouseActionsHandler mhandler) {
        m_MDIEditor = mdiEditor;
        m_mhandler = mhandler;
        m_FileChangedListeners = new Vector();
        m_documentListeners = new Hashtable(10);
        m_frame2doc = new Hashtable(10);
        // Initialize the desktop, the URL chooser and the dialogs
        m_desktop = new JDesktopPane();
        m_urlChooser = new CURLChooser(getFrame());
        m_ErrorDialog = new CLabelDialog(getFrame(),"",CLabelDialog.OK_OPTION);
        m_QuestionDialog = new CLabelDialog(getFrame(),"",CLabelDialog.YES_NO_CANCEL_OPTION);

        m_desktop.putClientProperty("JDesktopPane.dragMode", "faster");
    }
    
    public Frame getFrame() { return m_MDIEditor.getMDIEditorConfig().getFrame(); }
    public JFileChooser getFileChooser() { return m_MDIEditor.getFileChooser(); }
    public CURLChooser getURLChooser() { return m_urlChooser; }
    
    public boolean isEmpty() { if(m_documentListeners.size() == 0) return true; else return false; }
    public boolean alreadyOpen(String name) { 
        String hashkey = name2ID( name );
        if(m_documentListeners.get( hashkey ) == null) { return false; } else { return true; } 
    }
    public int getDocNum() { return m_documentListeners.size(); }
    
    public JDesktopPane getDeskTop() { return m_desktop; }
    public AbstractDoc getActiveDocument() { return m_activeDocument; }
    
    /**
     * Registering this object as a veto listener routes every close of the frame through
     * `vetoableChange`, which unregisters the document or blocks the close.
     */
    protected void addDocument( AbstractDoc document ) {
        CInternalFrameDocument cifd = new CInternalFrameDocument( document );
        JInternalFrame frame = cifd.getView();
        
        frame.addVetoableChangeListener( this );
        frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        
        CInternalDocumentListener internalFrameListener = new CInternalDocumentListener( cifd );
        frame.addInternalFrameListener( internalFrameListener );
        
        // size the frame from the configured document dimensions
        int height =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().height;
        int width =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().width;
        // The frame is placed a quarter of its own size from the top-left corner. For 800x600 the
        // bounds are (200, 150, 800, 600).
        frame.setBounds(width / 4, height / 4, width, height);
                    
        m_desktop.add( frame );
        document.setMouseActionsHandler(m_mhandler);     
        
        // Both tables are filled before the frame is selected, so the document is registered by
        // the time it is activated. The frame is already visible, so show() alone would not select it.
        m_documentListeners.put( name2ID( document.getName() ), internalFrameListener );
        m_frame2doc.put( frame, document );  

        cifd.setSelected();
    }
    
    /**
     * A null listener, for a name that is not registered, gives false. Otherwise
     * `canIcloseDocument` decides. On success both tables drop the document and the frame listener
     * is detached, so later events from the disposed frame no longer change the active document.
     */
    protected boolean removeDocument( CInternalDocumentListener frameListener ) {
        if(frameListener == null) { return false; }
        JInternalFrame frame = frameListener.getFrame();
        AbstractDoc doc = frameListener.getDocument();
        if( canIcloseDocument( doc ) ) {
            m_documentListeners.remove( name2ID( doc.getName() ) );
            m_frame2doc.remove( frame );
            frame.removeInternalFrameListener( frameListener );
            // Removing the active document clears it and fires a null file-changed event.
            if( doc == m_activeDocument) {
                resetActiveDocument();
            }
            return true;
        } else {
            return false;        
        }
    }
    
    public void addFileChangedListener(FileChangedListener listener) {
        m_FileChangedListeners.addElement(listener);
    }
    
    public void removeFileChangedListener(FileChangedListener listener) {
        m_FileChangedListeners.removeElement(listener);
    }    
    
    /**
     * The listener vector is copied under the object's lock, and one event object is shared by all
     * listeners.
     */
    protected void fireFileChangedEvent( AbstractDoc doc ) {
        FileChangedListener listener;
        Vector targets;
        synchronized (this) {
            targets = (Vector) m_FileChangedListeners.clone();
        }    
        CFileChangedEvent event = new CFileChangedEvent(this, doc);            
        for (int i = 0; i < targets.size(); i++) {
            listener =((FileChangedListener)targets.elementAt(i)); 
            listener.handleFileChanged(event);
        }        
    }
    
    /**
     * Works on an array snapshot because each successful close removes entries from the table.
     * Every document is tried even after one refuses, and the result is false if any frame stayed
     * open.
     */
    public boolean closeAllDocuments() {
        CInternalDocumentListener[] list = getAllDocumentListeners();
        boolean noproblem = true;
        for(int i=0; i<list.length; i++) {
            if (!try2Close( list[i].getFrame())) { noproblem = false; };

        }
        if(!noproblem) { return false; } else { return true;}
    }    
    
    
    /**
     * A hook that subclasses can override to refuse a close. Returning false makes
     * `vetoableChange` veto it.
     */
    protected boolean canIcloseDocument( AbstractDoc document ) {
        return true;
    }
    
    /**
     * An event fires only when the active document actually changes, so activating the same
     * document twice notifies once.
     */
    protected void setActiveDocument( AbstractDoc document ) {
        AbstractDoc oldDoc = m_activeDocument;
        m_activeDocument = document;
        if( oldDoc != m_activeDocument ) {
            fireFileChangedEvent( document );
        }
    }
    
    /**
     * Always fires, even if no document was active.
     */
    protected void resetActiveDocument() {
        m_activeDocument = null;
        fireFileChangedEvent( null );
    }    
    
    
    ////////////////////////////////////////////
    //    implementation of MDIArea
    ////////////////////////////////////////////

                    /* File operations menu */
    public abstract boolean open(String filepath, MessageArea reporter, boolean readOnly);
    public abstract AbstractDoc importURL( String filepath, MessageArea reporter, boolean force);
    public abstract boolean newFile( AbstractDoc doc );
    public abstract boolean newFile();
    
    public boolean save() { return save( getActiveDocument(), m_MDIEditor.getMessageArea() ); }

    /**
     * Returns false only if the chooser returns no path. A path not yet open goes to the subclass
     * `open` as editable. An already open document instead has its frame restored and brought
     * forward with its bounds reset; each step is guarded separately so one failure does not stop
     * the rest. True is returned even if the lookup throws.
     */
    public boolean openURL() {
        String filepath = CIO.selectURL(getDeskTop(), getURLChooser(), OPEN);
        if(filepath == null ) { return false; };
        if( !alreadyOpen( filepath) ) {
            return open( filepath, m_MDIEditor.getMessageArea(), false );
        } else {
            try {
                String hashkey = name2ID( filepath );
                CInternalFrameDocument cifdoc = ((CInternalDocumentListener)m_documentListeners.get( hashkey )).get();
                JInternalFrame frame = cifdoc.getView();
                boolean fails = false;
                try { frame.setIcon( false ); } catch ( Exception exc ) {fails = true;}
                try { frame.setVisible( true ); } catch ( Exception exc ) {fails = true;}
                try { frame.setSelected( true ); } catch ( Exception exc ) {fails = true;}
                try { frame.toFront(); } catch ( Exception exc ) {fails = true;}
               // size the frame from the configured document dimensions
                int height =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().height;
                int width =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().width;
                frame.setBounds(width / 4, height / 4, width, height);

                return true;
            } catch ( Exception ex ) {  }

        }
        return true;

    }
    
    
    
    public boolean open() {
        // The open check uses the plain chosen path, and the file URL prefix is added only before
        // passing it to the subclass `open`.
        String filepath = CIO.openFile(getDeskTop(), getFileChooser(), OPEN);
        if(filepath != null) {
            if( !alreadyOpen( filepath) ) {
                filepath = new StringBuffer(CIO.FILE_URL_PREFIX).append(filepath).toString();
                return open( filepath, m_MDIEditor.getMessageArea(), false );
            } else {
                try {
                    String hashkey = name2ID( filepath );
                    CInternalFrameDocument cifdoc = ((CInternalDocumentListener)m_documentListeners.get( hashkey )).get();
                    JInternalFrame frame = cifdoc.getView();
                    try { frame.setIcon( false ); } catch ( Exception exc ) {}
                    try { frame.setVisible( true ); } catch ( Exception exc ) {}
                    try { frame.setSelected( true ); } catch ( Exception exc ) {}
                    try { frame.toFront(); } catch ( Exception exc ) {}
                  // size the frame from the configured document dimensions
                    int height =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().height;
                    int width =  m_MDIEditor.getMDIEditorConfig().getDocumentDim().width;
                    frame.setBounds(width / 4, height / 4, width, height);
                    return true;
                } catch ( Exception ex ) {  }

            }
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * A cancelled chooser gives null. Any exception from the subclass import is reported as
     * "Import: " plus the exception, and null is returned.
     */
    public AbstractDoc importURL() {
    	AbstractDoc doc = null;
        try {
            String filepath = CIO.selectURL(getDeskTop(), getURLChooser(), IMPORT);
            if(filepath == null ) { return null; };
            doc = importURL( filepath, m_MDIEditor.getMessageArea(), false);
        } catch( Exception exc ) { m_MDIEditor.getMessageArea().report("Import: " + exc); return null; }
        return doc;
    }
    public AbstractDoc importFile() {
        AbstractDoc doc = null;
        try {
            String filepath = CIO.openFile(getDeskTop(), getFileChooser(), IMPORT);
            if(filepath == null ) { return null; };
            // The chosen path is turned into a file URL so that file and URL imports reach the
            // same `importURL` overload.
            filepath = new StringBuffer(CIO.FILE_URL_PREFIX).append(filepath).toString();
            doc = importURL( filepath, m_MDIEditor.getMessageArea(), false);
        } catch( Exception exc ) { m_MDIEditor.getMessageArea().report("Import: " + exc); return null; }
        return doc;
    }

    
    /**
     * Returns false only when the document's name is not registered; otherwise it returns true
     * whether or not the frame steps succeeded.
     */
    public boolean select( AbstractDoc document ) {
        String hashkey = name2ID( document.getName() );
        CInternalDocumentListener idl = (CInternalDocumentListener) m_documentListeners.get( hashkey );
        if(idl==null) {return false;}
        JInternalFrame frame = idl.getFrame();
        
        boolean fails = false;
        
        try { frame.setVisible( true ); } catch ( Exception exc ) { fails = true;}
        try { frame.setSelected( true );}catch ( Exception exc ) {System.out.println(exc); fails = true;}
        try { frame.setIcon( false );}catch ( Exception exc ) {fails = true;}
        try { frame.toFront(); }catch ( Exception exc ) {fails = true;}
        try { if(!frame.isMaximum()) frame.setMaximum(true);;}catch ( Exception exc ) { fails = true;}
        // If any step threw, the frame is centred on the desktop instead. For a 1000x800 desktop
        // and a 400x300 frame, the location is (300, 250).
        if(fails) frame.setLocation((getDeskTop().getSize().width/2)-(frame.getSize().width/2),(getDeskTop().getSize().height/2)-(frame.getSize().height/2));      
        return true;
    }
    
    /**
     * With no active document, `saveAs` returns false and the temp-name flag is left alone.
     */
    public boolean saveAs() {
        AbstractDoc document = getActiveDocument();
        boolean rv = saveAs( document, m_MDIEditor.getMessageArea(), SAVE_AS );
        if( rv ) {
            document.setHasTempName( Boolean.FALSE );
        }
        return rv;
    }
    
    /**
     * Every document is attempted even after a failure; the result is false if any save failed.
     */
    public boolean saveAll() {
        boolean retvalue = true;
        AbstractDoc[] documents = getAllDocuments();
        for(int d=0; d<documents.length; d++ ) {
            if(!save( documents[d], m_MDIEditor.getMessageArea() )) { retvalue = false; } ;
        }
        return retvalue;
    }
    
    public boolean exit() {
        return closeAllDocuments();
    }
    
    /**
     * With no active document, returns false; otherwise the result is whether the active frame
     * actually closed.
     */
    public boolean close() {
        System.out.println("close()");
        AbstractDoc document = getActiveDocument();
        if( document == null ) { return false; }
        return try2Close( ((CInternalDocumentListener) m_documentListeners.get( name2ID( document.getName() ) )).getFrame() );
    }

    /* main menu */    
                    
    public abstract void replace( InsertableItem insert2 );
    public abstract void insertInstead( InsertableItem insert2 );
    public abstract void insertBefore(InsertableItem insert2);
    public abstract void insertAsChild(InsertableItem insert2);
    public abstract void insertAfter(InsertableItem insert2);
    public abstract void delete();
                    
    public abstract void cut(ClipBoard clip);
    public abstract void copy(ClipBoard clip);
    public abstract void paste(ClipBoard clip);
    public abstract void pasteBefore( ClipBoard clip);
    public abstract void pasteAfter( ClipBoard clip);
    public abstract void pasteAsChild( ClipBoard clip);
    
    public abstract Command undo();
    public abstract Command redo();
    
    public abstract void addSelectionChangedListener(SelectionChangedListener listener);
    public abstract void removeSelectionChangedListener(SelectionChangedListener listener);
    public abstract void propertyChange(PropertyChangeEvent evt);    
    public abstract void handleSelectionChanged(CSelectionChangedEvent event);
    
    ////////////////////////////////////////////
    //    end of implementation for MDIArea
    ////////////////////////////////////////////


    protected boolean remove( AbstractDoc document ) {
        String hashkey = name2ID( document.getName() );
        return removeDocument( (CInternalDocumentListener) m_documentListeners.get( hashkey ) );
    }
    
    
    /**
     * Unmodified documents return true without writing. The identity comparisons require
     * `getModified` and `getHasTempName` to return the shared `Boolean` constants. A temp-named
     * document goes straight to the save-as dialog. Otherwise the name is used as a file path: a
     * read-only file, or one that cannot be created, shows an error and falls back to save-as.
     */
    protected boolean save( AbstractDoc document, MessageArea reporter ) {
         if( Boolean.FALSE == document.getModified() ) {
             return true;
         }
         String name = document.getName();
         if( document.getHasTempName() == Boolean.TRUE ) {
             boolean rv = saveAs( document, m_MDIEditor.getMessageArea(), SAVE );
             if( rv ) {
                 document.setHasTempName( Boolean.FALSE );
             }
             return rv;
         } else {
             File file = new File(name);
             String message = new StringBuffer(name).append("\ncannot be used as it is a read-only file.").toString();
             if( file.exists() ) {
                 if( !file.canWrite() ) {
                    m_ErrorDialog.show(getDeskTop(), "Error", SAVE,  message, JOptionPane.INFORMATION_MESSAGE);
                    return saveAs( document, m_MDIEditor.getMessageArea(), SAVE );
                 }
             } else {
                 // Creating and closing an empty stream probes whether the missing file can be
                 // created; the empty file stays in place before the document is written.
                 try {
                     FileOutputStream out = new FileOutputStream( file);             
                     out.close();
                 } catch ( IOException ioe ) {
                     m_ErrorDialog.show(getDeskTop(), "Error", SAVE,  message, JOptionPane.INFORMATION_MESSAGE);
                     return saveAs( document, m_MDIEditor.getMessageArea(), SAVE );                 
                 }
             }
             return document.save( m_MDIEditor.getMessageArea() );
         }
    }    
    
    /**
     * The chooser opens preselected on the document's current path. A cancel returns false. Each
     * rejected choice shows an error and calls this method again, reopening the chooser until the
     * user picks a usable name or cancels. A name held by another open document is rejected, while
     * keeping the document's own name is allowed.
     */
    protected boolean saveAs( AbstractDoc doc, MessageArea reporter, String mode) {
        if(doc == null) { return false; }
        String oldname = doc.getName();
        File file = new File( CIO.uriToPath( oldname ) );
        getFileChooser().setSelectedFile( file );
        File fileR = CIO.selectFile(getDeskTop(), getFileChooser(), mode);
        if( fileR == null) { return false; };
        String name = CIO.pathToUri( fileR.getAbsolutePath() );
        
        if( fileR.exists() ) {
            if( !fileR.canWrite() ) {
                String message = new StringBuffer(name).append("\ncannot be used as it is a read-only file.").toString();
                m_ErrorDialog.show(getDeskTop(), "Error", mode,  message, JOptionPane.INFORMATION_MESSAGE);
                return saveAs( doc, m_MDIEditor.getMessageArea(), mode );
            }
        } 
        
        if( alreadyOpen(name) && name2ID(name).compareTo( name2ID(oldname) ) != 0 ) {
            String message = new StringBuffer(name).append("\ncannot be used as it is a name used by another buffer.").toString();
            m_ErrorDialog.show(getDeskTop(), "Error", mode,  message, JOptionPane.INFORMATION_MESSAGE);
            return saveAs( doc, m_MDIEditor.getMessageArea(), mode );
        }        
        
        // For a new file, an empty file is created first to test write permission before the
        // document writes it.
        if( !fileR.exists() ) {
            try {
                FileOutputStream out = new FileOutputStream( fileR);             
                out.close();
            } catch ( IOException ioe ) {
                String message = new StringBuffer(name).append("\ncannot be used since you don't have write permissions.").toString();
                m_ErrorDialog.show(getDeskTop(), "Error", mode,  message, JOptionPane.INFORMATION_MESSAGE);
                return saveAs( doc, m_MDIEditor.getMessageArea(), mode );                 
            }
            try {
                boolean retvalue = doc.saveAs( fileR, m_MDIEditor.getMessageArea());
                if(retvalue) {
                    doc.setHasTempName( Boolean.FALSE );
                    // The listener is re-keyed under the new name so that later lookups by name
                    // find the document. `m_frame2doc` needs no change because it is keyed by
                    // frame.
                    CInternalDocumentListener idlistener = (CInternalDocumentListener) m_documentListeners.remove( name2ID( oldname ) );
                    m_documentListeners.put( name2ID( name ), idlistener );
                }
                return retvalue;
            } catch (Throwable ex) {
                // Any `Throwable` from the document's save is printed and turned into false rather
                // than passed to the caller.
                Thread.dumpStack();
                ex.printStackTrace();
                return false;
            } 
        } else {
            int n = m_QuestionDialog.show(getDeskTop(), new StringBuffer(mode).append(" ... ?").toString(), 
                                            mode,
                                            new StringBuffer(name).append(" already exists.\n").append("Do you want to replace it?").toString(), 
                                            JOptionPane.QUESTION_MESSAGE);
                 // Yes overwrites. Cancel returns false without saving. Any other answer shows the chooser
                 // again. Callers clear the temp-name flag only on true.
                 if(n == CLabelDialog.YES) {
                    boolean retvalue = doc.saveAs( fileR, m_MDIEditor.getMessageArea());
                    if(retvalue) {
                        CInternalDocumentListener idlistener = (CInternalDocumentListener) m_documentListeners.remove( name2ID( oldname ) );
                        m_documentListeners.put( name2ID( name ), idlistener );
                    }
                    return retvalue;                     
                } else if (n == CLabelDialog.CANCEL) {
                   return false;
                } else {
                    return saveAs( doc, m_MDIEditor.getMessageArea(), mode );
                }
        }       
    }
    
    
 
    
    /**
     * Get All documents
     *
     * @return AbstractDoc[] 
     */
    public AbstractDoc[] getAllDocuments() {
        // Order follows the table's enumeration, not the order in which documents were opened.
        Enumeration documentListenersList = m_documentListeners.elements();
        int size = m_documentListeners.size();;
        AbstractDoc[] resultsList = new AbstractDoc[size];
        for(int i=0; i < size; i++) {
            resultsList[i] = ((CInternalDocumentListener) documentListenersList.nextElement()).getDocument();
        }
        return resultsList;    
    }
    
    public CInternalDocumentListener[] getAllDocumentListeners() {
        Enumeration documentListenersList = m_documentListeners.elements();
        int size = m_documentListeners.size();
        CInternalDocumentListener[] resultsList = new CInternalDocumentListener[size];
        for(int i=0; i < size; i++) {
            resultsList[i] = ((CInternalDocumentListener) documentListenersList.nextElement());
        }
        return resultsList;    
    }    
    
    public MessageArea getReporter() { return m_MDIEditor.getMessageArea(); }
    
    /**
     * Acts only on a frame's closed property going from false to true. If the document cannot be
     * removed, the veto keeps the frame open.
     */
    public void vetoableChange(PropertyChangeEvent arg0) throws PropertyVetoException {
        if( arg0.getPropertyName().equals( "closed" ) && 
            arg0.getOldValue().equals( Boolean.FALSE ) &&
            arg0.getNewValue().equals( Boolean.TRUE ) 
            ) {
                if( !remove( (AbstractDoc) m_frame2doc.get( arg0.getSource() ) ) ) {
                    throw new PropertyVetoException("Cancelled",null);
                }
            }
    }
    /**
     * Exceptions, including the veto from `vetoableChange`, are swallowed, so the frame's closed
     * state alone reports whether the close happened.
     */
    protected boolean try2Close( JInternalFrame frame ) {
        try{ frame.setClosed(true); }catch ( Exception exc ) {}
        return frame.isClosed();
    }
    
	/**
	 * With case sensitivity off, "Docs/A.XML" becomes "docs/a.xml"; with it on, the name is used
	 * unchanged.
	 */
	protected String name2ID(String name) {

		if(!s_caseSen) {
			return name.toLowerCase();
		}
		return name;
	}

    /**
     * Binds one frame and its document. It is registered on the frame in `addDocument`, stored as
     * the value in `m_documentListeners`, and detached in `removeDocument`.
     */
    protected class CInternalDocumentListener implements InternalFrameListener {

        CInternalFrameDocument              m_cifdocument;
        
        public CInternalDocumentListener( CInternalFrameDocument cifdocument ) {
            m_cifdocument = cifdocument;
        }
        
        public CInternalFrameDocument get() { return m_cifdocument; }
        
        public AbstractDoc getDocument() { return m_cifdocument.getDocument(); }
        public JInternalFrame getFrame() { return m_cifdocument.getView(); }


        public void internalFrameClosing(InternalFrameEvent arg0) {}
        public void internalFrameClosed(InternalFrameEvent arg0) {
        }
        public void internalFrameActivated(InternalFrameEvent arg0) {
            setActiveDocument( getDocument() );
        }
        /**
         * Deactivation clears the active document and fires a null event; activating another frame
         * then fires again with that document.
         */
        public void internalFrameDeactivated(InternalFrameEvent arg0) {
            resetActiveDocument();
        }
        public void internalFrameOpened(InternalFrameEvent arg0) {}
        public void internalFrameIconified(InternalFrameEvent arg0) {}
        public void internalFrameDeiconified(InternalFrameEvent arg0) {}
    }
}
