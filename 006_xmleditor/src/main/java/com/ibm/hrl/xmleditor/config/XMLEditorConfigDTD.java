/*
 * Holds only string constants: the element names, attribute names and fixed attribute values of
 * the grammar used to store editor configuration. It adds no methods to XMLEditorGrammar, so code
 * that reads or writes a configuration compares tag and attribute text against these values.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;

/**
 * Interface <code>XMLEditorConfigDTD</code> is an abstraction of the XML
 * elements and attributes needed to persist the state of an XML editor.
 * <code>XMLEditorConfigDTD</code> can be viewed as a configuration DTD
 * for XML editors.
 *
 */
public interface XMLEditorConfigDTD extends XMLEditorGrammar {

    /**
     * Yes/no attribute values are written as these exact lowercase strings.
     */
    public final static String YES = "yes";
    public final static String NO = "no";

    // editor attribute values.
    public final static String TEXT_AREA = "TextArea";
    /**
     * TEXT_AREA and TEXT_FIELD are the two values defined here for the editor attribute.
     */
    public final static String TEXT_FIELD = "TextField";

    /**
     * Appending XMLEditorConfig.PROFILE_XML_EXTENSION to these names gives its profile file names:
     * "XeenaProfile" plus ".profile" is "XeenaProfile.profile", and "DTDProfile" gives
     * "DTDProfile.profile".
     */
    public final static String DTD_PROFILE = "DTDProfile";
    public final static String XEENA_PROFILE = "XeenaProfile";

    // Palette-related elements and attributes.
    public final static String DOCUMENTS = "documents";
    public final static String DOCUMENT = "document";
    /**
     * The Java names say "component" but the stored tag text is "elements" and "element", so
     * search by value, not by constant name.
     */
    public final static String COMPONENTS = "elements";
    public final static String COMPONENT = "element";
    public final static String PALETTES = "palettes";
    public final static String TOOLBARPALETTE = "toolbarpalette";
    public final static String SIDEBARPALETTE = "sidebarpalette";
    public final static String GROUP = "group";
    public final static String ATTRIBUTES = "attributes";
    public final static String ATTRIBUTE = "attribute";
    public final static String TAB = "tab";
    public final static String COLORSCHEME = "colorscheme";
    public final static String ICONS = "icons";
    public final static String DEFAULTS = "defaults";
    public final static String IMPORTERS = "importers";
    public final static String IMPORTER = "importer";
    public final static String EXPORTERS = "exporters";
    public final static String EXPORTER = "exporter";
    public final static String TOOLS = "tools";
    public final static String TOOL = "tool";

    // Document attributes
    public final static String SYSTEMLITERAL = "systemLiteral";

    // Element attributes
    public final static String PUBIDLITERAL = "pubidLiteral";

    public final static String ENCODING = "encoding";
    public final static String TITLE = "title";
    public final static String TOOLTIP = "tooltip";
    public final static String NAME = "name";
    public final static String EDITOR = "editor";
    public final static String ROOT = "root";
    public final static String SUFFIX = "suffix";
    public final static String DESCRIPTION = "description";
    public final static String TEMPLATE = "template";
    /**
     * This value, like BASEPATH, contains a hyphen, so it must be matched with the hyphen
     * included.
     */
    public final static String ALLVISIBLE = "all-visible";

    public final static String SEARCHABLE = "searchable";
    public final static String ICON = "icon";
    public final static String BASEPATH = "base-path";

    // Tool attribute values.
    public final static String ITEM_EDITOR = "item-editor";
    /**
     * These values are the same text as TreeMDIEditorLook.ITEM_EDITOR_ALWAYS_ON_SCREEN and
     * ITEM_EDITOR_DIALOG, so a value read for ITEM_EDITOR matches either pair of constants.
     */
    public final static String ALWAYS_ON_SCREEN = "always-on-screen";
    public final static String DIALOG = "dialog";
    public final static String CLASS_NAME = "class-name";
    public final static String INIT_DATA = "init-data";
}
