package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.exporter.XMLExporter;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;
import com.ibm.hrl.xmleditor.extension.importer.XMLImporter;
import com.ibm.hrl.xmleditor.extension.msg.MessagesArea;
import com.ibm.hrl.xmleditor.extension.tool.ToolHandler;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.palette.ComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.MultiComponentPaletteModel;

import java.util.Enumeration;

import javax.swing.Icon;

/**
 * Interface <code>XMLEditorConfig</code> is an interface for configuring
 * an XML-aware editor. <code>XMLEditorConfig</code> extends the
 * <code>XMLEditorLook</code> and the <code>XMLEditorContext</code> interfaces
 * providing an abstraction of an XML editor properties such as:
 *   General properties such as: title (display), help file, the default
 *                               document type, clicks to start attribute
 *                               editing, starting directory, starting file,
 *                               and a starting action.
 *   DTD properties such as: editor's DTD, item factory and toolbar.
 *   Handlers: methods for getting tool, element, attribute, document
 *             templates. These are inherited from the
 *             <code>'XMLEditorContext'</code> interface.
 *   Palettes : methods for retrieving toolbar palette model, sidebar
 *              palette model.
 *   I/O: getter/setter methods for retrieving importers, exporters, file
 *        types, and supported document root names.
 * <p>
 * An instance of this interface can be used to construct an editor adhering
 * to its attributes.
 */
public interface XMLEditorConfig extends TreeMDIEditorConfig, XMLEditorLook,
                                         XMLEditorContext {

    // click counts needed to enter attribute editing
    public static final int CLICKS_TO_START_ATTR_EDITING = 1;

    /**
     * SEP is always a forward slash whatever the platform. In contrast, XMLEditorLook.XML_EDITOR
     * ends with File.separator. HELP_FILE is a relative path written with forward slashes.
     */
    public static final String SEP = "/";
    public static final String HELP_FILE = "help/index.html";

    /**
     * PROFILE_EXTENSION has no leading dot and PROFILE_XML_EXTENSION has one. For example, "a" +
     * PROFILE_XML_EXTENSION gives "a.profile". Use the dotless form where an extension without a
     * dot is expected.
     */
    public static final String PROFILE_EXTENSION = "profile";
    public static final String PROFILE_XML_EXTENSION = ".profile";
    /**
     * PROFILE_DTD has the same value as PROFILE_EXTENSION but is a separate constant.
     * PROFILE_DTD_FILE is written out as PROFILE_DTD with ".dtd" appended.
     */
    public static final String PROFILE_DTD = "profile";
    public static final String PROFILE_DTD_FILE = "profile.dtd";
    /**
     * This file name ends with PROFILE_XML_EXTENSION, so a match on that suffix will include it.
     */
    public static final String XEENA_PROFILE_XML_FILE = "xeena.profile";
    /**
     * The next two names are XMLEditorConfigDTD's profile names with PROFILE_XML_EXTENSION
     * appended, for example "DTDProfile" + ".profile" gives "DTDProfile.profile". They are written
     * as literals, so changing either part will not update them.
     */
    public static final String PROFILE_XML_FILE_FOR_XEENA = "XeenaProfile.profile";
    public static final String PROFILE_XML_FILE_FOR_DTD = "DTDProfile.profile";

    /**
     * These are names for the node kinds that are not elements. Under the XML specification, names
     * beginning with "xml" in any case are reserved, so a conforming grammar cannot declare an
     * element with one of these names.
     */
    public static final String COMMENT_NAME = "XML_COMMENT";
    /**
     * XMLEditorLook spells out icon keys as "icon.xmlelement." followed by these names, for
     * example "icon.xmlelement.XML_TEXT". Renaming a constant here requires editing the literal
     * there as well.
     */
    public static final String TEXT_NAME = "XML_TEXT";
    public static final String CDATA_NAME = "XML_CDATA";
    public static final String PI_NAME = "XML_PI";
    public static final String DOCUMENT_NAME = "XML_DOCUMENT";
    public static final String DOCUMENT_TYPE_NAME = "XML_DOCUMENT_TYPE";
    public static final String DOCUMENT_FRAGMENT_NAME = "XML_DOCUMENT_FRAGMENT";
    public static final String NOTATION_NAME = "XML_NOTATION";
    public static final String ENTITY_NAME = "XML_ENTITY";
    public static final String ENTITY_REFERENCE_NAME = "XML_ENTITY_REFERENCE";

    /**
     * These keys use the "icon." form of TreeMDIEditorLook and must stay distinct from every other
     * icon key.
     */
    public static final String ICON_DTD = "icon.dtd";
    public static final String ICON_SCHEMA = "icon.schema";

    /**
     * Retrieves the attribute handler.
     *
     * @param name, name of XML element.
     * @param attr, name of XML attribute.
     * @return the associated attribute handler.
     */
    public XMLAttributeHandler getAttributeHandler(String name, String attr);

    /**
     * @return the number of clicks to initiate attribute editing.
     */
    public int getClickCountToStartAttributeEditing();

    /**
     * @return the default document class.
     */
    public Class getDefaultDocumentClass();

    /**
     * @param elementName, an XML element name
     * @param editorDTD, any editor DTD
     * @return the default tool tip for element named <code>elementName</code>.
     */
    public String getDefaultToolTip(String elementName, XMLEditorGrammar editorDTD);

    /**
     * @param elementName, an XML element name
     * @param attributeName
     * @param editorDTD
     * @return the default tool tip for an element named <code>elementName</code> and
     *         attribute name <code>attributeName</code>.
     */
    public String getDefaultToolTip(String elementName, String attributeName,
                                    XMLEditorGrammar editorDTD);

    /**
     * @param filename
     * @return the document handler for the file <code>filename</code>.
     */
    public XMLDocumentHandler getDocumentHandler(String filename);

    /**
     * @return the editor DTD
     */
    public XMLEditorGrammar getEditorDTD();

    /**
     * @param name, an XML element name
     * @return the handler for the XML element <code>name</code>
     */
    public XMLItemHandler getElementHandler(String name);

    /**
     * @return the help file URL
     */
    public String getHelpFile();

    /**
     * @param name, an XML element name
     * @return an array of IDREFS or IDREF attributes.
     */
    public String[] getIDREFSAttributes(String name);

    /**
     * @param elementName, an XML element name
     * @return icon associated with docs with root element <code>elementName</code>.
     */
    public Icon getIconFor(String elementName);

    /**
     * @return the inserter instance.
     */
    public XMLInsertableItemFactory getItemFactory();

    /**
     * @param filename
     * @return the item handler for the file <code>filename</code>.
     */
    public XMLItemMutableHandler getItemHandler(String filename);

    /**
     * @return an enumeration of item handlers.
     */
    public Enumeration getItemHandlers();

    /**
     * @return the sidebar palette model.
     */
    public MultiComponentPaletteModel getSideBarPaletteModel();

    /**
     * @return the starting directory URL.
     */
    public String getStartDirectory();

    /**
     * @return the starting file URL.
     */
    public String getStartFileURL();

    /**
     * @return an action to take after startup.
     */
    public boolean getStartWithNewFile();

    /**
     * @return an supported document root element names.
     */
    public String[] getSupportedDocumentRootNames();

    /**
     * @return the editor title.
     */
    public String getTitle();

    /**
     * @return the toolbar palette model.
     */
    public MultiComponentPaletteModel getToolBarPaletteModel();

    /**
     * @return the set of available tool handlers.
     */
    public ToolHandler[] getToolHandlers();

    /**
     * @return an array of exporters.
     */
    public XMLExporter[] getXMLExporters();

    /**
     * @return an array of importers.
     */
    public XMLImporter[] getXMLImporters();

    /**
     * @param count, new number of clicks for editing attributes.
     */
    public void setClickCountToStartAttributeEditing(int count);

    /**
     * Setter for the document class property.
     */
    public void setDefaultDocumentClass(Class documentClass);

    /**
     * Registers a document handler for the file <code>filename</code>.
     *
     * @param filename
     * @param handler
     */
    public void setDocumentHandler(String filename, XMLDocumentHandler handler);

    /**
     * Setter for the help file property.
     * @param helpFile, the new help file URL.
     */
    public void setHelpFile(String helpFile);

    /**
     * Registers a handler for the file <code>filename</code>.
     *
     * @param filename
     * @param handler
     */
    public void setItemHandler(String filename, XMLItemMutableHandler handler);

    /**
     * Setter for the messages area property.
     * @param messageArea, a messages area.
     */
    public void setMessagesArea(MessagesArea messageArea);

    /**
     * Setter used to initialoze the model of the sidebar palette.
     * @param panelOrder, panel ordering
     * @param vertical, a flag
     */
    public void setSideBar(CComponentGroup[] panelOrder, boolean vertical);

    /**
     * Setter used to initialoze the model of the sidebar palette.
     */
    public void setSideBar(ComponentPaletteModel[] models);

    /**
     * Setter for the start directory property.
     * @param directoryURL, new start directory URL.
     */
    public void setStartDirectory(String directoryURL);

    /**
     * Setter for the start file property.
     * @param fileURL, new start file URL.
     */
    public void setStartFileURL(String fileURL);

    /**
     * Setter for the start with new file flag.
     * @param startWithNewFile, new flag.
     */
    public void setStartWithNewFile(boolean startWithNewFile);

    /**
     * Setter for the title property.
     * @param title, new title.
     */
    public void setTitle(String title);

    /**
     * Setter used to initialize the model of the toolbar palette.
     * @param toolBarOrder, a toolbar order.
     */
    public void setToolBar(CComponentGroup[] toolBarOrder);

    /**
     * Setter used to initialize the model of the toolbar palette.
     * @param groups
     */
    public void setToolBar(ComponentPaletteModel[] groups);

    /**
     * Setter for the array of tool handlers.
     * @param toolHandlers, the array of tool handlers.
     */
    public void setToolHandlers(ToolHandler[] toolHandlers);

    /**
     * Setter for the array of exporters.
     * @param exporters, the array of exporters.
     */
    public void setXMLExporters(XMLExporter exporters[]);

    /**
     * Setter for the array of importers.
     * @param importers, the array of importers.
     */
    public void setXMLImporters(XMLImporter importers[]);
}
