/*
 * Builds the editor configuration for one grammar from two XML profiles. The constructors first
 * load the general profile from the classpath and then from the user's home or the grammar's
 * location, feeding icons and colors into the look's property table. They then parse a
 * grammar-specific profile, or synthesize one with prepareDefaultProfileFor when none parses.
 * processConfiguration turns that profile's DOM into item and document handlers, palette models,
 * tools, importers and exporters, in a fixed order. Handlers live in two Hashtables that
 * getItemHandler and getDocumentHandler also fill on a miss, and most look-related calls are
 * forwarded to m_look.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.Extension;
import com.ibm.hrl.xmleditor.extension.exporter.XMLExporter;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;
import com.ibm.hrl.xmleditor.extension.importer.XMLImporter;
import com.ibm.hrl.xmleditor.extension.msg.MessagesArea;
import com.ibm.hrl.xmleditor.extension.tool.ToolHandler;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.CViewableItem;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.CXMLInsertableElement;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.palette.CComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.CMultiComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.CTreeComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.CTreeSearchableComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.ComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.MultiComponentPaletteModel;
import com.ibm.hrl.xmleditor.parser.CResourceStreamProducer;
import com.ibm.hrl.xmleditor.parser.CXMLReporter;
import com.ibm.hrl.xmleditor.parser.XMLReporter;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.search.ObjectConverter;
import com.ibm.hrl.xmleditor.util.ui.CProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;

/**
 * Reads the configuration information (DTD profile) for the XML Editor and sets its look.
 */
public 
class CXMLEditorConfig implements XMLEditorConfig, ObjectConverter, ItemDescription
{
	/**
	 * Directory offered as the starting point for file dialogs; the first constructor uses the
	 * grammar's directory, the second the user's home.
	 */
	String m_startDirectory;
	boolean m_startWithNewFile = true;
	String m_startFileURL;
	XMLEditorGrammar m_dtd;
	XMLInsertableItemFactory m_factory;
	/**
	 * Root element names allowed for new documents; set replaces an empty array with every element
	 * name the grammar declares.
	 */
	String [] m_rootNames;
	String m_title;
	/**
	 * System literal for new documents, filled by processDefaults from the profile or from the
	 * grammar URL.
	 */
	String m_systemLiteral;
	/**
	 * Public identifier for new documents; processDefaults stores null when the profile leaves it
	 * empty.
	 */
	String m_pubidlLiteral;
	String m_encoding;
	String m_helpFile;
	MessagesArea m_messagesArea;
	/**
	 * Reset to 1 by processConfiguration on every configuration pass.
	 */
	int m_clickCountToStartAttributeEditing;
	Class m_defaultDocumentClass;
	/**
	 * Shared message collector for template parsing in processDocuments; it is cleared before each
	 * template so its text belongs to that template only.
	 */
	XMLReporter reporter = new CXMLReporter();
	ToolHandler [] m_toolHandlers;
	/**
	 * Aggregate sidebar model; setSideBar appends each palette into it, so it must exist before
	 * processConfiguration runs.
	 */
	MultiComponentPaletteModel m_sbmodel;
	MultiComponentPaletteModel m_tbmodel;
	/**
	 * Document handlers keyed by root element name, filled by prepareDefaultDocumentHandlers and
	 * lazily by getDocumentHandler.
	 */
	Hashtable m_documentHandlers;
	/**
	 * Item handlers keyed by element or pseudo-item name such as XML_COMMENT, filled by
	 * prepareDefaultItemHandlers and lazily by getItemHandler.
	 */
	Hashtable m_itemHandlers;
	/**
	 * Most recent arrays given to setSideBar and setToolBar; the aggregate models above hold the
	 * same palettes.
	 */
	ComponentPaletteModel [] m_sideBarModels;
	ComponentPaletteModel [] m_toolBarModels;
	XMLImporter [] m_xmlImporters;
	XMLExporter [] m_xmlExporters;
	
	/**
	 * Holds the property table (icons, colors), frame, dimensions and registered components that
	 * the delegating methods near the end forward to.
	 */
	XMLEditorLook m_look;

	/**
	 * CXMLEditorConfig constructor.
	 */
	public CXMLEditorConfig(XMLEditorGrammar dtd,
										String url,
										String profileURL,
										XMLInsertableItemFactory factory,
										String [] rootNames,
										String startFileName) throws Exception {
															
		// Aggregates and handler tables are created before anything else because setSideBar,
		// setToolBar and the process methods write into them.
		m_sbmodel = new CMultiComponentPaletteModel(new CViewableItem("sidebar"));
		m_tbmodel = new CMultiComponentPaletteModel(new CViewableItem("toolbar"));
		m_documentHandlers = new Hashtable(3);
		m_itemHandlers = new Hashtable(10);
		// The grammar gets a back-reference to this configuration immediately; every later profile
		// and template parse goes through it via getEditorDTD.
		m_dtd = dtd; m_dtd.setXMLEditorConfig(this);
		m_factory = factory;
		String dtdURL = url;
		String dtdFileName = CIO.extractFileNameFromURL(dtdURL);
		String dtdURLPath = CIO.extractPathFromURL(dtdURL);
		// The prefix becomes the base name of the grammar profile, searched for as prefix +
		// ".profile".
		String dtdFilePrefix = CIO.extractFileNamePrefix(dtdFileName);
		setStartDirectory(dtdURLPath);
	    setStartFileURL(CIO.pathToUri(startFileName));
		// A fresh frame backs the look until setFrame or registerMainFrame replaces it; the look's
		// property table receives all loaded icons and colors.
		m_look = new CXMLEditorLook(new JFrame());
		Document dtdDocument;

		set(factory,rootNames);
		// The look's own table is passed to every loader, so the properties they load land
		// directly in the look.
		Hashtable properties = m_look.getProperties();

		// Load the general XeenaProfile.
		loadXeenaPropertiesFromCLASSPATH("xeena.profile", new CResourceStreamProducer(xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), ""), xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")) , properties);
		// The general profile is looked up in the user's home first; the classpath copy has
		// already been loaded, and this one is loaded after it into the same table.
		String userHome = System.getProperty("user.home");
		String xeenaProfile = CIO.pathToUri(userHome + "/" + "xeena.profile");
		// Without a home profile, both the profile location and the base path for relative icon
		// paths switch to the grammar's directory.
		if(new File(xeenaProfile).exists() == false) {
			xeenaProfile = CIO.pathToUri(dtdURLPath + "/" + "xeena.profile");
			userHome = CIO.pathToUri(dtdURLPath);
		}
		loadXeenaPropertiesFromUSERPATH(xeenaProfile, userHome, "profile.dtd", xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
		// Colors are applied after the general profiles, since only they carry a color scheme; the
		// grammar profile contributes element icons only.
		m_look.setColors();

		// With no explicit profile, the grammar profile is searched as prefix + ".profile", first
		// in the user's home, then next to the grammar.
		if (profileURL == null) {
			userHome = System.getProperty("user.home");

			xeenaProfile = CIO.pathToUri(userHome + "/" + dtdFilePrefix + ".profile");
			boolean foundProfile = new File(xeenaProfile).exists();
			if(!foundProfile) {
				xeenaProfile = CIO.pathToUri(dtdURLPath + "/" + dtdFilePrefix + ".profile");
				userHome = dtdURLPath;
			}
			dtdDocument =
				loadDTDPropertiesFromUSERPATH(
					xeenaProfile,
					userHome,
					"profile.dtd",
					xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")),
					properties);
		}
		else {
			// An explicit profile URL is parsed directly, and its own directory is the base path
			// used when the profile has no base-path attribute.
			dtdDocument = loadDTDPropertiesFromUSERPATH(profileURL, CIO.extractPathFromURL(profileURL), "profile.dtd", xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
		}
		// A null document reaches this point when the parse returned null; the synthesized profile
		// then gives every grammar element default handlers and palettes.
		if(dtdDocument == null) {
			// OK, we don't have a URL for our Config, let's make one.
			dtdDocument = prepareDefaultProfileFor(this, m_dtd, m_dtd.getGrammarFile(), m_dtd.getGrammarURL(), rootNames);
		}
		// Everything beyond looks (handlers, palettes, extensions) comes from this single pass
		// over the profile DOM.
		processConfiguration(dtdDocument);

	}
	/**
	 * CXMLEditorConfig constructor.
	 */
	public CXMLEditorConfig(XMLEditorGrammar dtd,
							Class baseJarClass,										
							String url,
							String profileURL,
							XMLInsertableItemFactory factory,
							String [] rootNames,
							String startFileName) throws Exception {

		// Same setup order as the other constructor; the aggregates and tables must exist before
		// processConfiguration.
		m_sbmodel = new CMultiComponentPaletteModel(new CViewableItem("sidebar"));
		m_tbmodel = new CMultiComponentPaletteModel(new CViewableItem("toolbar"));
		m_documentHandlers = new Hashtable(3);
		m_itemHandlers = new Hashtable(10);
		m_dtd = dtd; m_dtd.setXMLEditorConfig(this);
		m_factory = factory;
		String dtdURL = url;
		String dtdFileName = CIO.extractFileNameFromURL(dtdURL);
		String dtdURLPath = CIO.extractPathFromURL(dtdURL);
		String dtdFilePrefix = CIO.extractFileNamePrefix(dtdFileName);
		String xeenaProfile;
		// Unlike the other constructor, file dialogs start in the user's home rather than the
		// grammar's directory.
		setStartDirectory(System.getProperty("user.home"));
	    setStartFileURL(CIO.pathToUri(startFileName));
		m_look = new CXMLEditorLook(new JFrame());
		Document dtdDocument;

		set(factory,rootNames);
		Hashtable properties = m_look.getProperties();

		// Load the general XeenaProfile.
		CResourceStreamProducer streamPerspective = new CResourceStreamProducer(xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), "");
		loadXeenaPropertiesFromCLASSPATH("xeena.profile", streamPerspective, xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
		String userHome = System.getProperty("user.home");
		// check for profile in user's home first
		xeenaProfile = CIO.pathToUri(userHome + "/" + "xeena.profile");
		// Only one general profile is loaded after the classpath one: the home copy if the file
		// exists, otherwise a classpath resource next to the grammar.
		boolean foundProfile = new File(xeenaProfile).exists();
		if(foundProfile)
			loadXeenaPropertiesFromUSERPATH(xeenaProfile, userHome, "profile.dtd", xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
		else
			loadXeenaPropertiesFromCLASSPATH(dtdURLPath.length() == 0 ? "xeena.profile" : dtdURLPath + "/" + "xeena.profile", streamPerspective, xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);

		m_look.setColors();
		// Grammar profile search mirrors the first constructor, except the fallback is a classpath
		// resource rather than a file path.
		if (profileURL == null) {
			userHome = System.getProperty("user.home");

			// check for profile in user's home first
			xeenaProfile = CIO.pathToUri(userHome + "/" + dtdFilePrefix + ".profile");
			foundProfile = new File(xeenaProfile).exists();
			if(foundProfile)
				dtdDocument = loadDTDPropertiesFromUSERPATH(xeenaProfile, userHome, "profile.dtd", xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
			else {
				// With an empty grammar path and prefix "books", the resource name is
				// "books.profile"; with path "grammars" it becomes "grammars/books.profile".
				dtdDocument = loadDTDPropertiesFromCLASSPATH(dtdURLPath.length() == 0 ? dtdFilePrefix + ".profile" : dtdURLPath + "/" + dtdFilePrefix + ".profile", streamPerspective, xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
			}
		} else {
			// An explicit profile URL is resolved through the classpath loader here, so no
			// base-path handling or log line applies to it.
			dtdDocument = loadDTDPropertiesFromCLASSPATH(profileURL, streamPerspective, xmlEditorConfigClass != null ? xmlEditorConfigClass : (xmlEditorConfigClass = classForName("com.ibm.hrl.xmleditor.config.XMLEditorConfig")), properties);
		}
		// Same fallback as the other constructor: synthesize a default profile from the grammar
		// when nothing parsed.
		if(dtdDocument == null) {
			// OK, we don't have a URL for our Config, let's make one.
			dtdDocument = prepareDefaultProfileFor(this, m_dtd, m_dtd.getGrammarFile(), m_dtd.getGrammarURL(), rootNames);
		}
		processConfiguration(dtdDocument);
	}

	public XMLInsertableItemFactory getItemFactory() { return m_factory;	}

	/**
	 * Returns a file URL for a home profile named after the grammar, else the grammar-directory
	 * URL if a stream to it can be opened, else null.
	 */
	public static String getURLProfileForDTD(String url) {
		String dtdURL = url;
		String dtdFileName = CIO.extractFileNameFromURL(dtdURL);
		String dtdURLPath = CIO.extractPathFromURL(dtdURL);
		String dtdFilePrefix = CIO.extractFileNamePrefix(dtdFileName);
		String xeenaProfile;
		String userHome = System.getProperty("user.home");

		// check for profile in user's home first
		xeenaProfile = CIO.pathToUri(userHome + "/" + dtdFilePrefix + ".profile");
		// The home candidate is tested as a local file, so its file-URL prefix is added only on
		// return.
		if(new File(xeenaProfile).exists())
			return CIO.FILE_URL_PREFIX + xeenaProfile;
		else {
			// next search for profile in DTD's home
			xeenaProfile = dtdURLPath + "/" + dtdFilePrefix + ".profile";
			try {
				// Opening a stream is used as the existence test for the grammar-directory
				// location; any exception there falls through to null.
				java.io.InputStream testStream = new URL(xeenaProfile).openStream();
				if(testStream != null) {
					try { testStream.close(); } catch(Exception closeExp) {}
					return xeenaProfile;
				}
				else
					return null;
			}
			catch(Exception exp) {}
		}
		return null;
	}

	/**
	 * Returns a file URL for a general profile in the user's home, or null; there is no
	 * grammar-directory fallback here.
	 */
	public static String getURLProfileForXeena() {
		String xeenaProfile;
		String userHome = System.getProperty("user.home");

		// check for profile in user's home first
		xeenaProfile = CIO.pathToUri(userHome + "/" + "xeena.profile");
		if(new File(xeenaProfile).exists())
			return CIO.FILE_URL_PREFIX + xeenaProfile;
		else
			return null;
	}
	
	/**
	 * Must be called after m_dtd is assigned, since an empty rootNames array is replaced by the
	 * grammar's element names.
	 */
	protected void set(XMLInsertableItemFactory factory,String [] rootNames) {
		m_factory = factory;
		m_rootNames = rootNames;
		if(rootNames.length == 0)
			m_rootNames = m_dtd.getElementsName();
	}

	/**
	 * getElementNamed returns null for a missing section; palettes, documents and elements are
	 * dereferenced directly, while defaults, importers, exporters and tools may be absent.
	 */
	protected void processConfiguration(Document dtdProfile) {		

		Element dtdProfileRoot = dtdProfile.getDocumentElement();
		Element defaultsElement = getElementNamed(dtdProfileRoot, "defaults");
		Element importersElement = getElementNamed(dtdProfileRoot, "importers");
		Element exportersElement = getElementNamed(dtdProfileRoot, "exporters");
		Element toolsElement = getElementNamed(dtdProfileRoot, "tools");
		NodeList sbNodes = getElementNamed(dtdProfileRoot, "palettes").getElementsByTagName("sidebarpalette");
		NodeList tbNodes = getElementNamed(dtdProfileRoot, "palettes").getElementsByTagName("toolbarpalette");
		NodeList documentNodes = getElementNamed(dtdProfileRoot, "documents").getElementsByTagName("document");
		NodeList elementNodes = getElementNamed(dtdProfileRoot, "elements").getElementsByTagName("element");

		// A missing section yields a null list, which the extension loaders treat as zero entries.
		NodeList importerNodes = importersElement == null ? null : importersElement.getElementsByTagName("importer");
		NodeList exportersNodes = exportersElement == null ? null : exportersElement.getElementsByTagName("exporter");
		NodeList toolsNodes = toolsElement == null ? null : toolsElement.getElementsByTagName("tool");

		m_clickCountToStartAttributeEditing = 1;
		
		// processDefaults must precede processDocuments because default document handlers are
		// built with the encoding and identifiers it stores; item handlers are rebuilt by
		// processComponents before palettes use their tooltips.
		processDTDProfile(dtdProfileRoot);
		processDefaults(defaultsElement);
		processComponents(elementNodes);
		processDocuments(documentNodes);
		processToolBar(tbNodes);
		processSideBar(sbNodes);
		processToolHandlers(toolsNodes);
		processXMLImporters(importerNodes);
		processXMLExporters(exportersNodes);
		// The help path is relative and fixed; it is set after the profile so nothing in the
		// profile overrides it.
		setHelpFile("help" + "/" + "index.html");
}

	/**
	 * Each tool entry's class-name is loaded and instantiated through its no-argument constructor,
	 * cast to ToolHandler, given this as context and initialized with init-data. An instance is
	 * added only after init succeeds; any Throwable is printed and the entry dropped. Null or
	 * empty input gives a zero-length array.
	 */
	protected void processToolHandlers(NodeList tools) {
		int length;
		length = tools == null ? 0 : tools.getLength();
		Vector v = new Vector(length);
		
		for(int i = 0; i < length; i++)  {
			String className = ((Element) tools.item(i)).getAttribute("class-name");
			String initData = ((Element) tools.item(i)).getAttribute("init-data");
			Class c;
			try {
				c = Class.forName(className);
				Extension extension = (ToolHandler)c.newInstance();
				extension.setXMLEditorContext(this);
				extension.init(initData);
				v.addElement(extension);
			}
			catch(Throwable t) {
				System.out.println(t);
}
		}
		ToolHandler [] toolHandlers = new ToolHandler[v.size()];
		v.copyInto(toolHandlers);
		setToolHandlers(toolHandlers);
	}

	/**
	 * Same reflective loading as processToolHandlers, but each instance is added before context
	 * and init are applied, so one whose init throws still appears in the array.
	 */
	protected void processXMLImporters(NodeList list) {
		int length;
		length = list == null ? 0 : list.getLength();
		Vector v = new Vector(length);
		
		for(int i = 0; i < length; i++)  {
			String className = ((Element) list.item(i)).getAttribute("class-name");
			String initData = ((Element) list.item(i)).getAttribute("init-data");
			Class c;
			try {
				c = Class.forName(className);
				Extension extension = (XMLImporter)c.newInstance();
				v.addElement(extension);
				extension.setXMLEditorContext(this);
				extension.init(initData);
			}
			catch(Throwable t) {
				System.out.println(t);
			}
		}
		XMLImporter [] importers = new XMLImporter[v.size()];
		v.copyInto(importers);
		setXMLImporters(importers);
	}

	/**
	 * Exporter counterpart of processXMLImporters, with the same add-before-init order and
	 * print-and-skip handling of failures.
	 */
	protected void processXMLExporters(NodeList list) {
		int length;
		length = list == null ? 0 : list.getLength();
		Vector v = new Vector(length);
		
		for(int i = 0; i < length; i++)  {
			String className = ((Element) list.item(i)).getAttribute("class-name");
			String initData = ((Element) list.item(i)).getAttribute("init-data");
			Class c;
			try {
				c = Class.forName(className);
				Extension extension = (XMLExporter) c.newInstance();
				v.addElement(extension);
				extension.setXMLEditorContext(this);
				extension.init(initData);
			}
			catch(Throwable t) {
				System.out.println(t);
			}
		}
		XMLExporter [] exporters = new XMLExporter[v.size()];
		v.copyInto(exporters);
		setXMLExporters(exporters);
	}

	public XMLImporter [] getXMLImporters() {
		return m_xmlImporters;
}

	public void setXMLImporters(XMLImporter [] importers) {
		m_xmlImporters = importers;
}

	public XMLExporter [] getXMLExporters() {
		return m_xmlExporters;
	}

	public void setXMLExporters(XMLExporter [] exporters) {
		m_xmlExporters = exporters;
	}

	/**
	 * DOM getAttribute returns an empty string for an absent attribute, so empty values fall back.
	 * A missing defaults element or systemLiteral gives the grammar URL, an empty pubidLiteral
	 * gives null, and an empty encoding gives "UTF-8".
	 */
	protected void processDefaults(Element defaultsElement) {

		String systemLiteral = m_dtd.getGrammarURL();
		String pubidLiteral = "";
		String encoding = "UTF-8";
		
		if(defaultsElement != null) {
			systemLiteral = defaultsElement.getAttribute("systemLiteral");
			pubidLiteral = defaultsElement.getAttribute("pubidLiteral");
			encoding = defaultsElement.getAttribute("encoding");
}
		setSystemId(systemLiteral.length() == 0 ? m_dtd.getGrammarURL() : systemLiteral);
		setPublicId(pubidLiteral.length() == 0 ? null : pubidLiteral);
		setEncoding(encoding.length() == 0 ? "UTF-8" : encoding);
	}

	/**
	 * An absent title attribute yields an empty title.
	 */
	protected void processDTDProfile(Element dtdProfileRoot) {
		setTitle(dtdProfileRoot.getAttribute("title"));
	}

	/**
	 * Default handlers are installed first, one per grammar element plus the pseudo-items,
	 * replacing earlier entries; each profile element entry then customizes tooltip, description
	 * and attribute handlers of its handler.
	 */
	protected void processComponents(NodeList elementNodes) {
		prepareDefaultItemHandlers();
		for (int i = 0, iLim = elementNodes.getLength(); i < iLim; i++) {
			Element el = (Element) elementNodes.item(i);
			String elName = el.getAttribute("name");
			String toolTip = el.getAttribute("tooltip");
			String elDescription = el.getAttribute("description");
			if(elName.equals("XML_COMMENT"))
				elName = "XML_COMMENT";
			else if(elName.equals("XML_PI"))
				elName = "XML_PI";
			else if(elName.equals("XML_CDATA"))
				elName = "XML_CDATA";
			else if(elName.equals("XML_TEXT"))
				elName = "XML_TEXT";
			else if(elName.equals("XML_DOCUMENT_TYPE"))
				elName = "XML_DOCUMENT_TYPE";

			// getItemHandler creates and stores a handler on a miss, so a name outside the grammar
			// also gets an entry here.
			XMLItemMutableHandler handler = getItemHandler(elName);
			if(handler != null) {
				if(toolTip != null && toolTip.length() != 0)
					handler.setToolTip(toolTip);
				if(elDescription != null && elDescription.length() != 0)
					handler.setDescription(elDescription);
				// Attributes not declared on the element are skipped with a warning; the rest keep
				// the profile's order. Example: entries a, b, a give the order [a, b] and a
				// duplicate warning for the second a.
				NodeList nl = el.getElementsByTagName("attribute");
				int jLim = nl.getLength();
				Vector v = new Vector(jLim);
				for(int j = 0; j < jLim; j++) {
					String name = ((Element)nl.item(j)).getAttribute("name");
					if(!m_dtd.isAttributeDeclared(elName, name)) {
						System.out.println("Warning: Found an invalid attribute '" + name + "' for the element '" + elName + "' in configuration file.");
						continue;
					}
						
					XMLAttributeMutableHandler attrib = new CDefaultXMLAttributeHandler(name);
					// Allowed values come from the grammar; note the argument order is attribute
					// name first, element name second.
					String[] v1 = m_dtd.getOptionalValues(name, elName);
					attrib.setOptionalValues(v1);
					String tooltip = ((Element)nl.item(j)).getAttribute("tooltip");
					String description = ((Element)nl.item(j)).getAttribute("description");
					String editor = ((Element)nl.item(j)).getAttribute("editor");
					// Only the exact editor value "TextArea" selects the long editor; absent or
					// other values select the short one.
					boolean isTextArea = "TextArea".equals(editor); 
					if(tooltip != null && tooltip.length() != 0)
						attrib.setToolTip(tooltip);
					attrib.setLongEditor(isTextArea);
					if(description != null && description.length() != 0)
						attrib.setDescription(description);
					if(!v.contains(name)) {
						v.addElement(name);
						handler.setHandlerForAttribute(name, attrib);
					}
					else {
						System.out.println("Warning: Found a duplicate attribute '" + name + "' for the element '" + elName + "' in configuration file.");
						continue;
					}
				}
				// The attribute order holds only attributes listed in the profile and declared in
				// the grammar, once each.
				String [] names = new String [v.size()];
				v.copyInto(names);
				handler.setAttributesOrder(names);
			}
			else {
				System.out.println("Warning: Found an invalid element '" + elName + "' in configuration file.");
				continue;
			}
		}
	}

	/**
	 * Default handlers are rebuilt per supported root, then each profile document entry sets
	 * suffix and description. A non-empty template is parsed into a factory document using the
	 * current encoding; a parse exception prints the reporter text and moves on, and a null result
	 * keeps the handler's previous template.
	 */
	protected void processDocuments(NodeList documentNodes) {

		prepareDefaultDocumentClass();
		prepareDefaultDocumentHandlers();
		for (int i = 0, iLim = documentNodes.getLength(); i < iLim; i++) {
			Element document = (Element) documentNodes.item(i);
			String elRoot = document.getAttribute("root");
			String docTemplate = document.getAttribute("template");
			String docDescription = document.getAttribute("description");
			String docExtension = document.getAttribute("suffix");
	
			// A root not among the supported names still gets a handler, created and cached by
			// getDocumentHandler.
			XMLDocumentHandler handler = getDocumentHandler(elRoot);
			if(handler != null) {
			    handler.setExtension(docExtension);
				handler.setDescription(docDescription);
				
				if( !docTemplate.equals("") ) {
					CXMLInsertableDocument doc = m_factory.createDocument(getEncoding());
					XMLInsertableDocument template;
					try {
						String url = CIO.toURL(docTemplate);
						// Clearing first means the messages printed on failure belong to this
						// template alone.
						reporter.clear();
						template = getEditorDTD().parse(url, reporter, doc);
					}
					catch(Exception exp) {
						System.out.println(exp.toString());
						System.out.println(reporter.get());
						System.out.println("Unable to use the template:\n" + docTemplate + "\n" +
											"for documents with root '" + elRoot + "'.\n" +
											"Using default template.");
						continue;
					}
					if(template != null) {
						handler.setTemplate(template);
					}
					else {
						System.out.println(reporter.get());
						System.out.println("Unable to associate the template:" + docTemplate + "\n" +
											"with the root '" + elRoot + "'.\n" +
											"Using default template.");
					}
				}
			}
		}
	}

	/**
	 * Each toolbar palette becomes a multi-palette model titled from its title attribute, with one
	 * sub-palette per group built from getItems. All groups of palette i share the name title + i,
	 * for example "Standard0". With no toolbar palettes it returns before setToolBar, leaving the
	 * toolbar models untouched.
	 */
	protected void processToolBar(NodeList tbNodes) {
		int iLim = tbNodes.getLength();
		CMultiComponentPaletteModel [] models = new CMultiComponentPaletteModel[iLim];
		if(iLim == 0)
			return;
		for (int i = 0; i < iLim; i++) {
			String toolBarTitle = ((Element)tbNodes.item(i)).getAttribute("title");
			NodeList group = ((Element)tbNodes.item(i)).getElementsByTagName("group");
			models [i] = new CMultiComponentPaletteModel(toolBarTitle);
			int iLim1 = group.getLength();
			for (int j = 0; j < iLim1; j++) {
				String elements = ((Element)group.item(j)).getAttribute("elements");
				String name = toolBarTitle + i;
				XMLInsertable [] components = getItems(elements);
				ComponentPaletteModel model = new CComponentPaletteModel(name, components, this);
				models[i].addComponentPalette(model.getSubject(), model);
			}
		}
		setToolBar(models);
	}

	/**
	 * Only the first group of each sidebar palette is used. all-visible and searchable count as
	 * true unless exactly "no", so an absent attribute means true; searchable chooses the
	 * searchable tree model.
	 */
	protected void processSideBar(NodeList sbNodes) {
		int iLim = sbNodes.getLength();
		ComponentPaletteModel [] models = new ComponentPaletteModel[iLim];
		for (int i = 0; i < iLim; i++) {
			Element group = getElementNamed((Element)sbNodes.item(i), "group");
			String showAll = ((Element)sbNodes.item(i)).getAttribute("all-visible");
			String show = ((Element)sbNodes.item(i)).getAttribute("searchable");
			boolean isShowAll = !"no".equals(showAll);
			boolean isShow = !"no".equals(show);
			String sideBarTitle = ((Element)sbNodes.item(i)).getAttribute("title");
			XMLInsertable [] components = getTreeItems(group.getAttribute("elements"));
			if(isShow == false)
				models [i] = new CTreeComponentPaletteModel(new CViewableItem(sideBarTitle), components, this, true, isShowAll);
			else
				models [i] = new CTreeSearchableComponentPaletteModel(new CViewableItem(sideBarTitle), components, this, this, true, isShowAll);
		}
		setSideBar(models);
	}

	public MultiComponentPaletteModel getSideBarPaletteModel() { return m_sbmodel; }

	public MultiComponentPaletteModel getToolBarPaletteModel() { return m_tbmodel; }

	/**
	 * Never returns null: a missing handler is built with the current encoding and identifiers and
	 * cached under the root name.
	 */
	public XMLDocumentHandler getDocumentHandler(String rootName) {
		XMLDocumentHandler handler = (XMLDocumentHandler)m_documentHandlers.get(rootName);
		if(handler == null) {
			handler = new CDefaultXMLDocumentHandler(rootName, m_dtd, m_factory, m_encoding, m_pubidlLiteral, m_systemLiteral);
			m_documentHandlers.put(rootName, handler);
		}
		return handler;
	}

	/**
	 * Never returns null: a missing handler is created with defaults and cached, so lookups of
	 * unknown names grow the table.
	 */
	public XMLItemMutableHandler getItemHandler(String itemName) {
		XMLItemMutableHandler handler = (XMLItemMutableHandler)m_itemHandlers.get(itemName);
		if(handler == null) {
			handler = new CDefaultXMLItemHandler(itemName);
			m_itemHandlers.put(itemName, handler);
		}
		return handler;
	}

	public Enumeration getItemHandlers() { return m_itemHandlers.elements(); }

	public String [] getSupportedDocumentRootNames() { return m_rootNames; }

	/**
	 * Builds a tree model per group; the searchable branch also makes all items visible, the other
	 * hides them. The result is then appended to the sidebar aggregate.
	 */
	public void setSideBar(CComponentGroup [] sideBar, boolean searchable) {
		int iLim = sideBar.length;
		m_sideBarModels = new CComponentPaletteModel[iLim];
		for (int i = 0; i < iLim; i++) {
			InsertableItem [] components = sideBar[i].getComponents();
			if(!searchable)
				m_sideBarModels [i] = new CTreeComponentPaletteModel(new CViewableItem(sideBar[i].getSubject()), components, this, true, false);
			else
				m_sideBarModels [i] = new CTreeSearchableComponentPaletteModel(new CViewableItem(sideBar[i].getSubject()), components, this, this, true, true);
		}
		setSideBar(m_sideBarModels);
	}

	/**
	 * Appends each palette to the aggregate keyed by its subject without clearing it, so repeated
	 * calls add palettes again.
	 */
	public void setSideBar(ComponentPaletteModel [] sideBar) {
		m_sideBarModels = sideBar;
		int iLim = sideBar.length;
		for (int i = 0; i < iLim; i++)
			m_sbmodel.addComponentPalette(sideBar[i].getSubject(), sideBar[i]);
	}

	public void setDocumentHandler(String rootName, XMLDocumentHandler handler) {
		m_documentHandlers.put(rootName, handler);
	}

	public void setItemHandler(String elName, XMLItemMutableHandler handler) {
		m_itemHandlers.put(elName, handler);
	}

	/**
	 * Builds a flat palette model per group and appends them to the toolbar aggregate through the
	 * array overload.
	 */
	public void setToolBar(CComponentGroup [] toolBar) {
		int iLim = toolBar.length;
		m_toolBarModels = new ComponentPaletteModel[iLim];
		for (int i = 0; i < iLim; i++) {
			InsertableItem [] components = toolBar[i].getComponents();
			m_toolBarModels [i] = new CComponentPaletteModel(new CViewableItem(toolBar[i].getSubject()), components, this);
		}
		setToolBar(m_toolBarModels);
	}

	/**
	 * Like the sidebar setter, this appends to the aggregate without clearing earlier palettes.
	 */
	public void setToolBar(ComponentPaletteModel [] toolBar) {
		m_toolBarModels = toolBar;
		int iLim = toolBar.length;
		for (int i = 0; i < iLim; i++)
			m_tbmodel.addComponentPalette(toolBar[i].getSubject(), toolBar[i]);
	}

	public void setDefaultDocumentClass(Class cls) { m_defaultDocumentClass = cls; }

	public String getSystemId() { return m_systemLiteral; }

	public String getPublicId() { return m_pubidlLiteral; }

	public String getEncoding() { return m_encoding; }

	public void setSystemId(String systemId) { m_systemLiteral = systemId; }

	public void setPublicId(String pubidLiteral) { m_pubidlLiteral = pubidLiteral; }

	public void setEncoding(String encoding) { m_encoding = encoding; }

	public java.lang.Class getDefaultDocumentClass() { return m_defaultDocumentClass;  }

	public String getTitle() { return m_title;}

	public void setTitle(String title) { m_title = title;}

	public int getClickCountToStartAttributeEditing() { return m_clickCountToStartAttributeEditing;}

	public void setClickCountToStartAttributeEditing(int  count) {
		m_clickCountToStartAttributeEditing = count;
}
	/**
	 * Builds a default Xeena profile holding the current color scheme.
	 * @param config com.ibm.hrl.xmleditor.config.XMLEditorConfig
	 * @return org.w3c.dom.Document
	 */
	public static org.w3c.dom.Document prepareDefaultProfileFor(XMLEditorConfig config) {
		// The document uses the configuration's grammar and encoding, and its DOCTYPE below names
		// the grammar URL.
		Document doc = new CXMLInsertableDocument(config.getEditorDTD(), config.getEncoding());
		Element root = doc.createElement("XeenaProfile");
		Element colorsNode = doc.createElement("colorscheme");
		Element iconsNode = doc.createElement("icons");
		root.appendChild(colorsNode);
		root.appendChild(iconsNode);
		// The grammar's declared attributes for colorscheme drive which colors are written;
		// attribute name "background" is looked up as key "color.background".
		String [] names = config.getEditorDTD().getAttributesName("colorscheme");
		for (int i = 0; i < names.length; i++) {
			Color color = config.getColor("color." + names[i]);
			// Some keys do not have colors
			if(color != null)
			    colorsNode.setAttribute(names[i], CProperties.encodeColor(color));
		}
		// The DOCTYPE is appended before the root, so it precedes the root element in the
		// document.
		XMLInsertableDocumentType dtd = (XMLInsertableDocumentType)((XMLInsertableDocument)doc).createDocumentType(root.getTagName(), null, config.getEditorDTD().getGrammarURL());
		doc.appendChild(dtd);
		doc.appendChild(root);
		return doc;
	}
	/**
	 * Builds a default DTD profile for the given grammar.
	 * @param config com.ibm.hrl.xmleditor.config.XMLEditorConfig
	 * @return org.w3c.dom.Document
	 */
	public static org.w3c.dom.Document prepareDefaultProfileFor(XMLEditorConfig config, 
																XMLEditorGrammar dtd,
																String grammarFile,
																String grammarURL,
																String [] rootElementNames) {
		// The element list is the grammar's elements plus five pseudo-items; a grammar with 3
		// elements yields 8 element entries. The result has the sections processConfiguration
		// reads, with empty importers and exporters.
		Document doc = new CXMLInsertableDocument(config.getEditorDTD(), config.getEncoding());
		String [] defaultElements = dtd.getElementsName();
		String [] allElements;
		Vector allTypesNames = new Vector(defaultElements.length);
		for(int i = 0; i < defaultElements.length; i++)
			allTypesNames.addElement(defaultElements[i]);
		allTypesNames.addElement("XML_COMMENT");
		allTypesNames.addElement("XML_TEXT");
		allTypesNames.addElement("XML_CDATA");
		allTypesNames.addElement("XML_PI");
		allTypesNames.addElement("XML_DOCUMENT_TYPE");
		allElements = new String[allTypesNames.size()];
		allTypesNames.copyInto(allElements);
		
		Element root;
		Element elementsNode, documentsNode, palettesNode, sidebarpaletteNode, toolbarpaletteNode, 
					 groupNode, importersNode, exportersNode, toolsNode;
		Element elNode, attrNode, defaultsNode, toolNode;

		root = doc.createElement("DTDProfile");
		elementsNode = doc.createElement("elements");
		documentsNode = doc.createElement("documents");
		palettesNode = doc.createElement("palettes");
		toolbarpaletteNode = doc.createElement("toolbarpalette");
		sidebarpaletteNode = doc.createElement("sidebarpalette");
		importersNode = doc.createElement("importers");
		exportersNode = doc.createElement("exporters");
		toolsNode = doc.createElement("tools");
		defaultsNode = doc.createElement("defaults");
		toolNode = doc.createElement("tool");
		
		// The class lookup goes through the static cache; classForName raises NoClassDefFoundError
		// if the XSL handler class cannot be found.
		toolNode.setAttribute("class-name", (xslHandlerClass != null ? xslHandlerClass : (xslHandlerClass = classForName("com.ibm.hrl.xmleditor.extension.xsl.XSLHandler"))).getName());
		toolsNode.appendChild(toolNode);
		
		root.appendChild(defaultsNode);
		root.appendChild(elementsNode);
		root.appendChild(documentsNode);
		root.appendChild(palettesNode);
		palettesNode.appendChild(toolbarpaletteNode);
		palettesNode.appendChild(sidebarpaletteNode);
		root.appendChild(importersNode);
		root.appendChild(exportersNode);
		root.appendChild(toolsNode);
		// Title becomes "Xeena for " followed by the grammar file, which processDTDProfile later
		// reads back.
		root.setAttribute("title", "Xeena for " + grammarFile);
		defaultsNode.setAttribute("systemLiteral", grammarURL);
		defaultsNode.setAttribute("encoding", "UTF-8");

		for(int i = 0; i < rootElementNames.length; i++) {
			Element docNode = doc.createElement("document");
			docNode.setAttribute("root", rootElementNames[i]);
			docNode.setAttribute("description", rootElementNames[i] + " document.");
			docNode.setAttribute("suffix", "xml");
			documentsNode.appendChild(docNode);
		}

		// One vector is reused for every element, cleared each time, and its attribute nodes are
		// appended after the element's own tooltip is set.
		Vector v = new Vector(3);
		for(int i = 0; i < allElements.length; i++) {
			String [] attribs;
			elNode = doc.createElement("element"); 
			elNode.setAttribute("name", allElements[i]);
			// Not good as tooltip, but something is better than nothing...
			elNode.setAttribute("tooltip", config.getDefaultToolTip(allElements[i], dtd)); 
			elementsNode.appendChild(elNode);
			attribs = dtd.getAttributesName(allElements[i]);
			v.removeAllElements();		
			for(int j = 0; j< attribs.length; j++) {
				String attName = attribs[j];
				attrNode = doc.createElement("attribute");
				attrNode.setAttribute("name", attName);
				attrNode.setAttribute("tooltip", config.getDefaultToolTip(allElements[i], attName, dtd));
				v.addElement(attrNode);
			}
			int jLim = v.size();
			for(int j = 0; j < jLim; j++) 
				elNode.appendChild((Element)v.elementAt(j));
		}

		// A space-separated list of every grammar element; with "no" for all-visible and
		// searchable, processSideBar builds a plain tree palette that hides the non-visible items.
		String elements = getDTDElementsName(dtd);
		groupNode = doc.createElement("group");
		groupNode.setAttribute("elements", elements);
		sidebarpaletteNode.appendChild(groupNode);
		sidebarpaletteNode.setAttribute("all-visible", "no");
		sidebarpaletteNode.setAttribute("searchable", "no");
		sidebarpaletteNode.setAttribute("title", "Elements");
		elements = getStandardElementsName();
		groupNode = doc.createElement("group");
		groupNode.setAttribute("elements", elements);
		// The standard toolbar palette holds text, CDATA, comment, PI and DOCTYPE items; its
		// single group is named "Standard0" by processToolBar.
		toolbarpaletteNode.setAttribute("title", "Standard");
		toolbarpaletteNode.appendChild(groupNode);

		XMLInsertableDocumentType dtdNode = (XMLInsertableDocumentType)((XMLInsertableDocument)doc).createDocumentType(root.getTagName(), null, config.getEditorDTD().getGrammarURL());
		doc.appendChild(dtdNode);
		doc.appendChild(root);
		return doc;
	}

	/**
	 * The class reference is cached in a static field after the first lookup.
	 */
	protected void prepareDefaultDocumentClass() {
		setDefaultDocumentClass(cxmlDocumentClass != null ? cxmlDocumentClass : (cxmlDocumentClass = classForName("com.ibm.hrl.xmleditor.document.CXMLDocument")));
	}

	protected void prepareDefaultTitle() {
		setTitle("XEENA for " + m_dtd.getGrammarFile());
	}

	/**
	 * Replaces any existing handlers for these names, discarding previous profile customizations.
	 */
	protected void prepareDefaultItemHandlers() {
		String [] elNames = m_dtd.getElementsName();
		int iLim = elNames.length;		
		for (int i = 0; i < iLim; i++) {
			String elName = elNames[i];
			setItemHandler(elName, new CDefaultXMLItemHandler(elName));
		}
		setItemHandler("XML_COMMENT", new CDefaultXMLItemHandler("XML_COMMENT"));
		setItemHandler("XML_PI", new CDefaultXMLItemHandler("XML_PI"));
		setItemHandler("XML_TEXT", new CDefaultXMLItemHandler("XML_TEXT"));
		setItemHandler("XML_CDATA", new CDefaultXMLItemHandler("XML_CDATA"));
		setItemHandler("XML_DOCUMENT", new CDefaultXMLItemHandler("XML_DOCUMENT"));
		setItemHandler("XML_DOCUMENT_TYPE", new CDefaultXMLItemHandler("XML_DOCUMENT_TYPE"));
	}

	/**
	 * Reads m_encoding and both literals at call time, so processDefaults must have run first.
	 */
	protected void prepareDefaultDocumentHandlers() {
		int iLim = m_rootNames.length;
		for (int i = 0; i < iLim; i++)
			setDocumentHandler(m_rootNames[i], new CDefaultXMLDocumentHandler(m_rootNames[i], m_dtd, m_factory, m_encoding, m_pubidlLiteral, m_systemLiteral));
	}

	/**
	 * One factory element per grammar element name, in the grammar's order.
	 */
	protected XMLInsertableElement [] getDTDElements() {
		Vector v = new Vector(10);
		String [] elNames = m_dtd.getElementsName();
		int iLim = elNames.length;		
		for (int i = 0; i < iLim; i++) {
			String elName = elNames[i];
			v.addElement((XMLInsertableElement)m_factory.createElement(elName));
}
		XMLInsertableElement [] items = new XMLInsertableElement[v.size()];
		v.copyInto(items);
		return items;		
}

	/**
	 * Items are rendered through their handler description; any other object through toString.
	 */
	public String convertObjectToText(Object obj) {
		if(obj instanceof InsertableItem)
			{
			InsertableItem member = (InsertableItem) obj;
			return getDescriptionForItem(member);
			}
		else
			return obj.toString();
}

	/**
	 * Looks up the handler by item name, creating a default one if missing; non-XML items fall
	 * back to toString.
	 */
	public String getDescriptionForItem(InsertableItem obj) {
		if(obj instanceof XMLInsertable)
			{
			XMLInsertable item = (XMLInsertable) obj;
			String elName = item.getItemName();
			XMLItemMutableHandler h = getItemHandler(elName);
			return h.getDescription(item);
			}
		else
			return obj.toString();
}

	/**
	 * Same lookup as getDescriptionForItem but returns the handler's tooltip.
	 */
	public String getToolTipForItem(InsertableItem obj) {
		if(obj instanceof XMLInsertable)
			{
			XMLInsertable item = (XMLInsertable) obj;
			String elName = item.getItemName();
			XMLItemMutableHandler h = getItemHandler(elName);
			return h.getToolTip(item);
			}
		else
			return obj.toString();
		}

	public boolean getEditable(InsertableItem obj) {
			return true;
		}

	public boolean getValid(InsertableItem obj) {
			return true;
		}

	/**
	 * Splits the list on whitespace; four pseudo names map to factory creators and other names to
	 * elements, dropping those the factory returns null for. Example: "XML_TEXT para XML_PI" gives
	 * a text item, a para element and a PI. XML_DOCUMENT_TYPE is treated as an element name here.
	 */
	protected XMLInsertable [] getTreeItems(String list) {
		StringTokenizer tokens = new StringTokenizer(list);
		int iLim = tokens.countTokens();
		Vector v = new Vector(iLim);
		for (int i = 0; i < iLim; i++) {
			String elName = tokens.nextToken();
			if(elName.equals("XML_COMMENT"))
				v.addElement(m_factory.createComment());
			else if(elName.equals("XML_TEXT"))
				v.addElement(m_factory.createText());
			else if(elName.equals("XML_CDATA"))
				v.addElement(m_factory.createCDATA());
			else if(elName.equals("XML_PI"))
				v.addElement(m_factory.createPI());
			else {
				CXMLInsertableElement el = m_factory.createElement(elName);
				if(el != null)
					v.addElement(el);
			}
		}
		XMLInsertable[] items = new XMLInsertable [v.size()];
		v.copyInto(items);
		return items;
	}

	/**
	 * Like getTreeItems but also maps XML_DOCUMENT_TYPE to a DOCTYPE item with root name "root"
	 * and the configured identifiers.
	 */
	protected XMLInsertable [] getItems(String list) {
		StringTokenizer tokens = new StringTokenizer(list);
		int iLim = tokens.countTokens();
		Vector v = new Vector(iLim);
		for (int i = 0; i < iLim; i++) {
			String elName = tokens.nextToken();
			if(elName.equals("XML_COMMENT"))
				v.addElement(m_factory.createComment());
			else if(elName.equals("XML_TEXT"))
				v.addElement(m_factory.createText());
			else if(elName.equals("XML_CDATA"))
				v.addElement(m_factory.createCDATA());
			else if(elName.equals("XML_PI"))
				v.addElement(m_factory.createPI());
			else if(elName.equals("XML_DOCUMENT_TYPE")) {
				// DOCTYPE with a placeholder root name and the configured public and system IDs.
				v.addElement(m_factory.createDocumentType("root", getPublicId(), getSystemId()));
			}
			else {
				CXMLInsertableElement el = m_factory.createElement(elName);
				if(el != null)
					v.addElement(el);
			}
		}
		XMLInsertable [] items = new XMLInsertable[v.size()];
		v.copyInto(items);
		return items;		
}

	/**
	 * Pseudo-items get fixed texts; real elements get the grammar's printed element definition.
	 * Exceptions are swallowed, so a failing print yields whatever was written, possibly an empty
	 * string.
	 */
	public String getDefaultToolTip(String elName, XMLEditorGrammar dtd) {
		
		if(elName.equals("XML_COMMENT"))
			return "Comment -\nUse it anywhere to make the document clearer.";
		else if(elName.equals("XML_TEXT"))
			return "TEXT";
		else if(elName.equals("XML_CDATA"))
			return "CDATA Section -\nUse it to store marked-up text that you want to store as data.";
		else if(elName.equals("XML_PI"))
			return "Processing Instruction (PI) -\nUse it to pass directions and information to programs.";
		else if(elName.equals("XML_DOCUMENT_TYPE"))
			return "Document Type.";
		
		StringWriter sw = new StringWriter();
		try {	
			dtd.printElemDef(sw, elName);
			}
		catch(Exception exp) {}
		return sw.toString();
	}

	/**
	 * Builds a content summary, cutting the final two separator characters. ["title","para"] gives
	 * "can contain:\ntitle,\npara"; ["#PCDATA"] gives "can contain:\nTEXT, CDATA"; ["#PCDATA","b"]
	 * resets the prefix to the mixed-content text and ends with "b". An empty vector returns the
	 * header untrimmed, null returns "".
	 */
	protected String processContent(Vector content) {
		if(content == null)
			return "";
		int iLim = content.size();
		String ret = "can contain:\n";
		for (int i = 0; i < iLim; i++) {
			String contentName = (String)content.elementAt(i);
			if(contentName.equals("#PCDATA")) {
				if(iLim == 1)
					ret += "TEXT, CDATA, ";
				else
					ret = "" + "has a mixed content of: \nTEXT, CDATA,\n";
			}
			else
				ret += contentName + ",\n";
		}
		if(iLim >= 1)
			ret = ret.substring(0, ret.length() - 2);
		return ret;
	}

	/**
	 * Prints the grammar's attribute definition; exceptions are swallowed, leaving partial or
	 * empty text.
	 */
	public String getDefaultToolTip(String elName, String attrName, XMLEditorGrammar dtd) {
		
		StringWriter sw = new StringWriter();
		try {	
			dtd.printAttDef(sw, elName, attrName);
			}
		catch(Exception exp) {}
		return sw.toString();
}

	public XMLEditorGrammar getEditorDTD() { return m_dtd; }

	public ToolHandler [] getToolHandlers() { return m_toolHandlers;}

	public void setToolHandlers(ToolHandler [] handlers) { m_toolHandlers = handlers; }
	
	/*
	 * Look-related methods delegate to m_look.
	 */
	public Dimension getEditorDim() { return m_look.getEditorDim(); }
	
	public void setEditorDim(Dimension editorDim) { m_look.setEditorDim(editorDim); }
	public Dimension getTabbedPaletteDim() { return m_look.getTabbedPaletteDim(); }
	public void setTabbedPaletteDim(Dimension tabbedPaletteDim) { 		m_look.setTabbedPaletteDim(tabbedPaletteDim); }
	public Dimension getDocumentDim() { return m_look.getDocumentDim(); }
	public void setDocumentDim(Dimension documentDim) {	m_look.setDocumentDim(documentDim);	}
	public Dimension getMsgAreaDim() { return m_look.getMsgAreaDim(); }
	public void setMsgAreaDim(Dimension msgAreaDim) { m_look.setMsgAreaDim(msgAreaDim);}
	public Hashtable getProperties() { return m_look.getProperties(); }
	/**
	 * Returns the frame created by the constructor unless setFrame or registerMainFrame changed it
	 * in the look.
	 */
	public JFrame getFrame() { return m_look.getFrame();}
	public void setFrame(JFrame f) { m_look.setFrame(f);	}
	public Icon getIconForElement(String key) { return m_look.getIconForElement(key); }
	public Icon getIconForDocument(String key) { return m_look.getIconForDocument(key); }
	public Icon getIcon(Object key) { return m_look.getIcon(key); }
	public Color getColor(Object key) { return m_look.getColor(key); }
	public void registerMessageArea(JComponent msgc) {m_look.registerMessageArea(msgc);}
	public void registerPalette(JComponent c) {m_look.registerPalette(c);}
	public void registerDialog(JComponent dlg) {m_look.registerDialog(dlg);}
	public void registerDeskTop(JDesktopPane dp) {m_look.registerDeskTop(dp);}
	public void registerDocument(JComponent dpc) {m_look.registerDocument(dpc);}

	public void registerMainFrame(JFrame mf) { m_look.registerMainFrame(mf); }

public void registerMainMenu(JMenu mm) { m_look.registerMainMenu(mm); }

public void registerMainToolBar(JToolBar mtb) { m_look.registerMainToolBar(mtb);}

	public void registerTabbedPalette(JTabbedPane ptabs) {m_look.registerTabbedPalette(ptabs);}

	public void registerToolBarPalette(JToolBar ptb) { m_look.registerToolBarPalette(ptb); }

	/**
	 * Reapplies the current color properties; the constructors call it after loading the general
	 * profiles.
	 */
	public void setColors() { m_look.setColors();	}

	public String getItemEditorLocation() { return m_look.getItemEditorLocation(); }

	public void setItemEditorLocation(String itemEditorLocation) { m_look.setItemEditorLocation(itemEditorLocation); }

	public void arrangeUIComponents(String locationPolicy, JMenuBar mb, JToolBar tb, JDesktopPane dp, JComponent msgc, JComponent ms, JComponent sp, JComponent pp) {
		m_look.arrangeUIComponents(locationPolicy, mb, tb, dp, msgc, ms, sp, pp);
	}

	/**
	 * Parses with the given entity resolver and passes the class on, so icons resolve relative to
	 * that class, with no base path and no log line.
	 */
	protected void loadXeenaPropertiesFromCLASSPATH(String XeenaProfileURL, EntityResolver er, Class cl, Hashtable properties) throws Exception {
			Document profileDocument = 	getEditorDTD().parse(XeenaProfileURL, er, cl);
			processXeenaProperties(XeenaProfileURL, profileDocument, null, cl, properties);
	}

	/**
	 * The class is used only for parsing; passing null onward selects file-based icon paths, the
	 * base-path attribute and the log line.
	 */
	protected void loadXeenaPropertiesFromUSERPATH(String XeenaProfileURL, String basePath, String dtdProfileName, Class cl, Hashtable properties) throws Exception {
			Document profileDocument = 	getEditorDTD().parse(XeenaProfileURL, dtdProfileName, cl);
			processXeenaProperties(XeenaProfileURL, profileDocument, basePath, null, properties);
}

	/**
	 * A null document is ignored. The item-editor attribute always goes to the look; a non-blank
	 * base-path attribute overrides basePath, and icons and colors load under the "icon." and
	 * "color." prefixes.
	 */
	protected void processXeenaProperties(String XeenaProfileURL, Document profileDocument, String basePath, Class cl, Hashtable properties) throws Exception {
			if(profileDocument != null) {
				Element rootElement = profileDocument.getDocumentElement();
				Element iconsNode = getElementNamed(rootElement, "icons");
				Element colorsNode = getElementNamed(rootElement, "colorscheme");
				setItemEditorLocation(rootElement.getAttribute("item-editor"));
				CProperties selector = new CProperties(properties);
				String fBPath = null;
				if(cl == null) {
					// The file-URL prefix is stripped only for the printed message.
					System.out.println("Loading Xeena's Profile: " + (XeenaProfileURL.startsWith(CIO.FILE_URL_PREFIX) ? XeenaProfileURL.substring(CIO.FILE_URL_PREFIX.length()) : XeenaProfileURL));
					fBPath = rootElement.getAttribute("base-path");
					if(fBPath.trim().length() == 0)
						fBPath = basePath;
				}
				selector.loadIcons(iconsNode, "icon.", fBPath, cl);
				selector.loadColors(colorsNode, "color.");
			}
}

	/**
	 * Returns the parsed document, possibly null, so the constructor can fall back to a
	 * synthesized profile.
	 */
	protected Document loadDTDPropertiesFromCLASSPATH(String dtdPropertiesURL, EntityResolver er, Class cl, Hashtable properties) throws Exception {
			Document profileDocument = 	getEditorDTD().parse(dtdPropertiesURL, er, cl);
			processDTDProperties(dtdPropertiesURL, profileDocument, null, cl, properties);
			return profileDocument;
}

	/**
	 * As with the general profile, the class is used for parsing only and null is passed onward to
	 * select file-based icon paths.
	 */
	protected Document loadDTDPropertiesFromUSERPATH(String dtdPropertiesURL, String basePath, String dtdProfileName, Class cl, Hashtable properties) throws Exception {
			Document profileDocument = 	getEditorDTD().parse(dtdPropertiesURL, dtdProfileName, cl);
			processDTDProperties(dtdPropertiesURL, profileDocument, basePath, null, properties);
			return profileDocument;
}

	/**
	 * Only element icons come from the grammar profile, read from the element entries and stored
	 * under the "icon.xmlelement." prefix; a non-blank base-path attribute overrides basePath.
	 */
	protected void processDTDProperties(String DTDProfileURL, Document profileDocument, String basePath, Class cl, Hashtable properties) throws Exception {
				if(profileDocument != null) {
					Element rootElement = profileDocument.getDocumentElement();
					Element es = getElementNamed(rootElement, "elements");
					NodeList elementNodes = getElementNamed(rootElement, "elements").getElementsByTagName("element");
					String fBPath = null;
					if(cl == null) {
						System.out.println("Loading Grammar's Profile: " + (DTDProfileURL.startsWith(CIO.FILE_URL_PREFIX) ? DTDProfileURL.substring(CIO.FILE_URL_PREFIX.length()) : DTDProfileURL));
						fBPath = rootElement.getAttribute("base-path");
						if(fBPath.trim().length() == 0)
							fBPath = basePath;
					}
					CProperties selector = new CProperties(properties);
					selector.loadIcons(elementNodes, "icon", "name", "icon.xmlelement.", fBPath, cl);
				}
}
	/**
	 * Returns the first descendant element with the given tag name, or null if there is none.
	 * @return org.w3c.dom.Element
	 * @param rootNode org.w3c.dom.Element
	 * @param subTagName java.lang.String
	 */
	protected static Element getElementNamed(Element rootNode, String subTagName) {
		// getElementsByTagName searches the whole subtree in document order, so the match may be
		// nested below a direct child.
		NodeList nl = rootNode.getElementsByTagName(subTagName);
		if(nl.getLength() == 0)
			return null;
		Element ret = (Element) nl.item(0);
		return ret;
}

	public String getStartDirectory() { return m_startDirectory; }

	public void setStartDirectory(String startDir) { m_startDirectory = startDir;	}

	public boolean getStartWithNewFile() { return m_startWithNewFile;	}

	public void setStartWithNewFile(boolean newFile) { m_startWithNewFile = newFile;}

	public String getStartFileURL() { return m_startFileURL;	}

	public void setStartFileURL(String startFileURL) { m_startFileURL = startFileURL;}

	public String getHelpFile() { return m_helpFile; }

	public void setHelpFile(String helpFileName) { m_helpFile = helpFileName; }

	/**
	 * Reads the document background from the look under its fixed color key.
	 */
	public Color getBackgroundColor() { return getColor("color.document.background"); }

	public Color getForegroundColor() { return getColor("color.document.foreground"); }

	public Color getWarnForegroundColor() { return getColor("color.document.warn.foreground"); }

	/**
	 * Widens the look's JFrame to its AWT Frame supertype.
	 */
	public Frame getEditorFrame() { return (java.awt.Frame)getFrame(); }

	public Icon getIconFor(String itemName) { return getIcon(itemName); }

	/**
	 * Resolves the item handler first, creating one if needed, then asks it for the attribute's
	 * handler.
	 */
	public XMLAttributeHandler getAttributeHandler(String elName, String attrName) {
		return getItemHandler(elName).getHandlerForAttribute(attrName);
	}

	public XMLItemHandler  getElementHandler(String elName) {
		return (XMLItemHandler) getItemHandler(elName);
	}

	public String [] getIDREFSAttributes(String elType) {
		return getEditorDTD().getIDREFSAttributes(elType);
}

	/**
	 * Joins with single spaces and drops the trailing one: ["a","b"] gives "a b"; an empty array
	 * gives "", with the negative end index clamped to 0.
	 */
	private static String toNMTOKENS(String []s) {
		String ret = "";
		for (int i=0; i<s.length; i++)
			ret = ret + s [i] + " ";
		int iLim = ret.length()-1;
		return ret.substring(0, iLim<0 ? 0 : iLim);
	}

	private static String getDTDElementsName(XMLEditorGrammar dtd) {
		return toNMTOKENS(dtd.getElementsName());
	}

	/**
	 * Yields "XML_TEXT XML_CDATA XML_COMMENT XML_PI XML_DOCUMENT_TYPE", the toolbar group of the
	 * default profile.
	 */
	private static String getStandardElementsName() {
		String [] stdElementsNames = new String[5];
		stdElementsNames[0] = "XML_TEXT"; stdElementsNames[1] = "XML_CDATA";
		stdElementsNames[2] = "XML_COMMENT"; stdElementsNames[3] = "XML_PI";
		stdElementsNames[4] = "XML_DOCUMENT_TYPE";
		return toNMTOKENS(stdElementsNames);
	}
	public void setMessagesArea(MessagesArea m_messagesArea) {
		this.m_messagesArea = m_messagesArea;
	}
	public MessagesArea getMessagesArea() {
		return m_messagesArea;
	}
	
	/**
	 * Static class caches fill on first use through the conditional expressions at the call sites
	 * and are shared by all instances.
	 */
	static Class xmlEditorConfigClass;	// cache for XMLEditorConfig.class
	static Class xslHandlerClass;	// cache for com.ibm.hrl.xmleditor.extension.xsl.XSLHandler.class
	static Class cxmlDocumentClass;	// cache for com.ibm.hrl.xmleditor.document.CXMLDocument.class

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used inside
	 * field-style expressions without a try block.
	 */
	static Class classForName(String name) {
		Class c = null;

		try {
			c = Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return c;
	}
}
