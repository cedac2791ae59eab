package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeRenderer;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;

/**
 * Interface <code>XMLAttributeMutableHandler</code> is an interface that the
 * <code>XMLEditorConfig</code> can use to modify the general properties
 * of an <code>XMLAttributeHandler</code>.
 *
 */
public interface XMLAttributeMutableHandler extends XMLAttributeHandler {

    /**
     * Setter for the attribute tool tip properties.
     * @param toolTip, attribute tool tip.
     */
    public void setToolTip(String toolTip);

    /**
     * Setter for the attribute description property.
     * @param description, attribute description.
     */
    public void setDescription(String description);

    /**
     * Setter to change the editor type from short to long.
     * @param bLong
     */
    public void setLongEditor(boolean bLong);

    /**
     * Setter for an attribute optional values.
     * @param values, attribute optional values.
     */
    public void setOptionalValues(String values[]);

    /**
     * Setter for an attribute editor.
     * @param editor
     */
    public void setEditor(XMLAttributeEditor editor);

    /**
     * Setter for an attribute validator.
     * @param validator
     */
    public void setValidator(XMLAttributeValidator validator);

    /**
     * Setter for an attribute renderer.
     * @param renderer
     */
    public void setRenderer(XMLAttributeRenderer renderer);
}
