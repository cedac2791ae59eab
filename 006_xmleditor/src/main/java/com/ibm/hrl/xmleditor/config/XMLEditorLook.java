/*
 * Builds paths to property files and icons under a ".xmleditor" directory, and names the keys for
 * editor icons. The composite paths are computed once, when the interface is initialized. Only the
 * separator right after ".xmleditor" comes from File.separator; the later separators are literal
 * "/".
 */
package com.ibm.hrl.xmleditor.config;

import java.io.File;

/**
 * Interface <code>XMLEditorLook</code> is an interface for customizing the
 * look of an XML aware editor.
 *
 */
public interface XMLEditorLook extends TreeMDIEditorLook {

    public static final String PROP_ICON_REL_PATH = "icon/prop";
    public static final String ITEM_ICON_REL_PATH = "icon/item";
    public static final String PROP_FILE_REL_PATH = "prop";
    public static final String PROP_FILE_NAME = "properties";

    /**
     * Where File.separator is "/", this is ".xmleditor/", so USER_PROP_FILE becomes
     * ".xmleditor/prop/properties".
     */
    public static final String XML_EDITOR = new StringBuffer(".xmleditor").
                                                append(File.separator).toString();
    /**
     * This is PROP_FILE_REL_PATH, then "/", then PROP_FILE_NAME, written out as one literal.
     */
    public static final String RECS_PROP_FILE = "prop/properties";
    public static final String USER_PROP_FILE = new StringBuffer(XML_EDITOR).
                                                append(RECS_PROP_FILE).toString();
    public static final String ITEM_ICON_PATH = new StringBuffer(XML_EDITOR).
                                                append(ITEM_ICON_REL_PATH).toString();
    public static final String PROP_ICON_PATH = new StringBuffer(XML_EDITOR).
                                                append(PROP_ICON_REL_PATH).toString();

    public static final String ICON_EDIT_XML = "icon.editxml";
    public static final String ICON_EXPAND_XML = "icon.expand";
    public static final String ICON_COLLAPSE_XML = "icon.collapse";
    /**
     * This key has no trailing dot, so it is a different string from the ICON_XMLELEMENT prefix
     * below.
     */
    public static final String ICON_XML_ELEMENT = "icon.xmlelement";

    /**
     * These are prefixes: appending XMLEditorConfig.COMMENT_NAME ("XML_COMMENT") to
     * ICON_XMLELEMENT gives "icon.xmlelement.XML_COMMENT", the value of ICON_XML_COMMENT.
     */
    public static final String XMLELEMENT = "xmlelement.";
    public static final String ICON_XMLELEMENT = "icon.xmlelement.";
    public static final String ICON_XML_COMMENT = "icon.xmlelement.XML_COMMENT";
    public static final String ICON_XML_PI = "icon.xmlelement.XML_PI";
    public static final String ICON_XML_TEXT = "icon.xmlelement.XML_TEXT";
    public static final String ICON_XML_CDATA = "icon.xmlelement.XML_CDATA";
    public static final String ICON_XML_DOCUMENT = "icon.xmlelement.XML_DOCUMENT";
    public static final String ICON_XML_DOCUMENT_TYPE = "icon.xmlelement.XML_DOCUMENT_TYPE";
}
