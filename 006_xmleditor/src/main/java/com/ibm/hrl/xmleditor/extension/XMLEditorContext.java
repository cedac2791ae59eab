package com.ibm.hrl.xmleditor.extension;

import com.ibm.hrl.xmleditor.extension.msg.MessagesArea;

import java.awt.Color;
import java.awt.Frame;

/**
 * XMLEditorContext interface - provides access from
 * extensions to XMLEditor.
 */
public interface XMLEditorContext {
    /**
     *  gets Background color..
     *
     *@return Color. Background color.
     */
    public Color getBackgroundColor();

    /**
     * gets Foreground color..
     *
     *@return Color. Foreground color.
     */
    public Color getForegroundColor();

    /**
     * gets Warn foreground color..
     *
     *@return Color. Warn foreground color.
     */
    public Color getWarnForegroundColor();

    /**
     * get editor frame...
     *
     *@return Frame. Editor frame.
     */
    public Frame getEditorFrame();

    /**
     * gets system ID
     *
     *@return String. System ID.
     */
    public String getSystemId();

    /**
     * gets public ID
     *
     *@return String. Public ID.
     */
    public String getPublicId();

    /**
     * gets encoding
     *
     *@return String. Encoding.
     */
    public String getEncoding();

    /**
     * gets messages area.
     * Using this class and its methods, XMLEditor extensions can
     * send messages to message area of main XMLEditor frame.
     *
     *@return MessagesArea. Messages area.
     */
    public MessagesArea getMessagesArea();
}
