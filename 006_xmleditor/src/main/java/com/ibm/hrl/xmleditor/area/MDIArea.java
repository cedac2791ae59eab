package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.document.AbstractDoc;
import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

import javax.swing.JDesktopPane;

/**
   The MDIArea keeps track of open documents.
 */
public interface MDIArea  extends FileArea, InsertableArea, EditableArea, PropertyChangeListener, 
    SelectionChangedListener {
    ///////////////////////////////////////////////////////////////////////////
    //  Public Constants.
    ///////////////////////////////////////////////////////////////////////////

    /** When the document is closing. */
    public static final int CLOSE		= 0;
    /** When the document is not closing.*/
    public static final int DONT_CLOSE	= 1;


    /**
     * CXMLMDIArea registers this pane with the editor configuration in its constructor, right
     * after the superclass has been built.
     */
    public JDesktopPane getDeskTop();

    /**
     * Returns one boolean for all open documents; in CXMLMDIArea each single save refuses a
     * document without a root element.
     */
    public boolean saveAll();

    public Frame getFrame();

    /**
       @Returns true iff there are no open documents
     */
    public boolean isEmpty();

    /**
       @Returns true iff the URL associated with the argument
       is open.
       @param aURL The URL to be checked.
     */
    public boolean alreadyOpen(String aURL);

    /**
       Brings the document associated with input aDocument to the
       foreground
       @param aDocument The document to be viewed.
     */
    public boolean select(AbstractDoc aDocument);

    /**
      Opens a document using the given URL.

      @Param aURL The URL of the document to be opened.
      @Param aReporter The MessageArea to be reported to.
      @Param isGUI true iff open is called from a GUI component.
      @Returns true if successful, false otherwise.
     */
    public boolean open(String aURL, MessageArea aReporter, boolean isGUI);
       
    /**
       Imports a document using the given URL and returns a reference
       to the document.

       @Param aURL The URL of the document to be imported.
       @Param aReporter The MessageArea to be reported to.
       @Param isGUI true iff importurl is called from a GUI component.
       @Returns the new document if successful. null, otherwise.
     */
    public AbstractDoc importURL(String aURL, MessageArea aReporter,
        boolean isGUI
    );
       
    /**
       Returns the active document.
     */
    public AbstractDoc getActiveDocument();

    /**
     * CXMLMDIArea keeps its own selection and property listeners on each document until closing it
     * is allowed.
     */
    public void addFileChangedListener(FileChangedListener aListener);

    public void removeFileChangedListener(FileChangedListener aListener);
}
