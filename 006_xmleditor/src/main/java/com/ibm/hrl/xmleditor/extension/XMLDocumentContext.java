package com.ibm.hrl.xmleditor.extension;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XMLDocumentContext interface - provides access from
 * extensions to the edited XML document.
 */
public interface XMLDocumentContext {
    /**
     * Gets XML DOM Document.
     * @return XML DOM Document.
     */
    public Document getDocument();

    /**
     * Gets selected node in XMLEditor
     * @return selected DOM node.
     */
    public Node getSelectedNode();

    /**
     * Gets current file name
     * @return file name.
     */
    public String getName();

    /**
     * Is file temporary
     * @return true if file is temporary
     */
    public boolean isTemporaryName();

    /**
     * Is file modified
     * @return true if file is modified
     */
    public boolean isModified();

    /**
     * Gets current file encoding
     * @return encoding.
     */
    public String getEncoding();

    /**
     * Gets all IDs in current document
     * @return list of all IDs in current document
     */
    public String[] getIDs();

    /**
     * Gets the number of occurrences of certain ID
     * @param id ID
     * @return the number of occurrences of certain ID
     */
    public int getIDCount(String id);
}
