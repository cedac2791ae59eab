package com.ibm.hrl.xmleditor.exception;

/**
 * exception thrown during XML document processing.
 */
@SuppressWarnings("serial")
public class CXMLException extends CEditorException {
    /**
     * creates new CXMLException with detailed message
     * @param message String
     */
    public CXMLException(String message) {
        // The message becomes both the getMessage text and the get/toString text.
        super(message);
    }
}
