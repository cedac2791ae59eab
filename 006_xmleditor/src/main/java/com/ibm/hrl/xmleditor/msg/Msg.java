/*
 * Common contract for editor messages: a text to show and a handle action that reports success,
 * plus shared prefixes and message templates.
 */
package com.ibm.hrl.xmleditor.msg;

import java.text.MessageFormat;

public interface Msg {
    /**
     * Prefixes are placed directly before document names, so each one carries its own trailing
     * space; MESSAGE adds nothing.
     */
    public static final String WARN = "Warning: ";
    public static final String ERROR = "Error: ";
    public static final String MESSAGE = "";
    
    /**
     * Templates are filled through MessageFormat.format, with the arguments in placeholder order.
     */
    public static final MessageFormat E_SAVE_AS =
    new MessageFormat("Unable to save file as {0}");
    public static final MessageFormat E_DOC_NOT_SUP =
        new MessageFormat("{0} : Document not supported.");
    public static final MessageFormat E_ROOT =
        new MessageFormat("Invalid root element {0}.");
    public static final MessageFormat E_F_NOT_FOUND =
        new MessageFormat("{0}' not found.");
    public static final MessageFormat E_INV_ELEM =
        new MessageFormat("{0}:[{1}] : {2}.");
    public static final MessageFormat E_INV_ATTR =
        new MessageFormat("{0}:[{1}] : {2}.");
    public static final MessageFormat E_INV_DOC =
        new MessageFormat("{0}: Invalid XML document : {1}.");
    
    public String getMessage();
    
    public boolean handle();
}
