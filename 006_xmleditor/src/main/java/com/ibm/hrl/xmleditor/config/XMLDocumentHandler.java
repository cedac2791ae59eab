package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;

/**
 * Interface <code>XMLDocumentHandler</code> is an abstraction of the
 * properties associated with any XML document.
 * <code>XMLDocumentHandler</code> includes extension, description, title
 * and template.
 *
 */
public interface XMLDocumentHandler {

    /**
     * @return the document extension
     */
    public String getExtension();

    /**
     * Setter for the extension property.
     * @param extension, the new extension.
     */
    public void setExtension(String extension);

    /**
     * @return the document description.
     */
    public String getDescription();

     /**
      * Setter for the description property.
      * @param description, the new description.
      */
    public void setDescription(String description);

    /**
     * @param doc, any document.
     * @return the document title
     */
    public String getTitle(XMLDocument doc);

    /**
     * Setter for the title property.
     * @param title, the new title.
     */
    public void setTitle(String title);

    /**
     * @return the document template.
     */
    public XMLInsertableDocument getTemplate();

    /**
     * Setter for the template property.
     * @param template, the new template.
     */
    public void setTemplate(XMLInsertableDocument template);
}
