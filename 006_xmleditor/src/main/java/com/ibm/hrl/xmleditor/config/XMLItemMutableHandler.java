package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;

/**
 * This is the mutable form of XMLItemHandler that XMLEditorConfig stores and returns. Attribute
 * handlers come back as XMLAttributeMutableHandler, so callers can change them after registration.
 */
public interface XMLItemMutableHandler extends XMLItemHandler {

    /**
     * Setter for the handler description property.
     * @param description, the handler description.
     */
    public void setDescription(String description);

    /**
     * Setter for the handler tool tip property.
     * @param toolTip, the handler tool tip.
     */
    public void setToolTip(String toolTip);

    /**
     * Setter for the handler attributes order property.
     * @param values, an ordered array of attribute names.
     */
    public void setAttributesOrder(String values[]);

    /**
     * Setter for the handler attribute handler property.
     * @param name, an attribute name.
     * @param handler, an attribute handler.
     */
    public void setHandlerForAttribute(String name, XMLAttributeMutableHandler handler);

    /**
     * Getter for the handler attribute handler property.
     * @param name, an attribute name.
     * @return the attribute handler for attribute <code>name</code>
     */
    public XMLAttributeMutableHandler getHandlerForAttribute(String name);
}
