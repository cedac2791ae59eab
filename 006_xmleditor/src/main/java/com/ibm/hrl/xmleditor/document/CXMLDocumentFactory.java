/*
 * Builds editor documents for the XML root element types that the configuration supports, and
 * keeps the Swing file chooser, file filters and new-document dialog in step with that set. The
 * constructor reads each supported root's description and extension from its document handler and
 * passes them to setSupportedDocuments. That method fills the root-to-extension table, the
 * per-root filters, the combined filter and the option panel, then rebuilds the chooser. New
 * documents come either from a template chosen in the dialog or from parsing a file with the
 * editor DTD, and both paths end in getXMLDocumentFor, which wraps the item tree in a
 * CXMLDocument.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.XMLDocumentHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.item.CViewableItem;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.parser.CXMLReporter;
import com.ibm.hrl.xmleditor.util.io.CFileFilter;
import com.ibm.hrl.xmleditor.util.io.CFileView;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.sort.CSorter;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.COptionPanel;
import com.ibm.hrl.xmleditor.util.xml.CXMLFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CXMLDocumentFactory extends CXMLFactory implements
		XMLDocumentFactory {

	/**
	 * Maps each registered root name to its file extension; getTempFileName and
	 * includedInSupportedDocs read it.
	 */
	protected Hashtable m_docsRoot;
	protected XMLInsertableItemFactory m_itemfactory;
	protected XMLEditorConfig m_config;
	private static final String XML = "xml";

	/**
	 * Maps a root name to its single-extension filter; registering the same root again replaces
	 * the entry.
	 */
	protected Hashtable m_fileFilters;
	protected CFileView m_fileView;
	/**
	 * Accumulates every extension registered so far, across all calls to setSupportedDocuments,
	 * and becomes the chooser's default filter.
	 */
	protected CFileFilter m_allFilter;
	/**
	 * Running list of " (*.ext) " pieces that becomes the combined filter's description.
	 */
	private String m_allDescription = "";
	protected JFileChooser m_fileChooser;
	COptionPanel m_docsOptionPanel;
	CDialog m_dialog;
	
	/**
	 * Counter shared by all roots for untitled names; it starts at 0 and only grows.
	 */
	int m_newDocIndex;

	public CXMLDocumentFactory(XMLEditorConfig config,
			XMLInsertableItemFactory itemfactory) throws CXMLException {
		// The XMLDocument class is loaded once into the static field and reused afterwards; the
		// assignment inside the conditional runs only while the field is still null.
		super(xmlDocumentClass != null ? xmlDocumentClass
				: (xmlDocumentClass = loadClass("com.ibm.hrl.xmleditor.document.XMLDocument")), config
				.getDefaultDocumentClass());
		m_docsRoot = new Hashtable(10);
		m_config = config;
		m_itemfactory = itemfactory;
		m_fileChooser = new JFileChooser(CIO.toPath(config.getStartDirectory()));
		m_fileChooser.setMultiSelectionEnabled(false);
		m_fileView = null;
		m_allFilter = new CFileFilter(1);
		m_fileFilters = new Hashtable(10);
		// The option panel, filters and chooser must exist before setSupportedDocuments runs
		// below, because it fills all of them.
		m_docsOptionPanel = new COptionPanel(m_config);
		m_dialog = new CDialog(m_config.getFrame(), "New Document", m_docsOptionPanel, CDialog.OK_CANCEL_OPTION);
		String[] rootsNames = config.getSupportedDocumentRootNames();
		int length = rootsNames.length;
		String[] descriptions = new String[length];
		String[] extensions = new String[length];
		// Each supported root must have a document handler; its description and extension line up
		// by index with rootsNames.
		for (int i = 0; i < length; i++) {
			XMLDocumentHandler daHan =  m_config.getDocumentHandler(rootsNames[i]);
			descriptions[i] = daHan.getDescription();
			extensions[i] = daHan.getExtension();
		}
		setSupportedDocuments(rootsNames, descriptions, extensions);
	}
	
	/**
	 * Cached Class object for the XMLDocument type, filled by the constructor on first use.
	 */
	static Class xmlDocumentClass;
	
	/**
	 * Returns null for a null editor or item tree, and also when building the CXMLDocument throws;
	 * the exception is only printed, so callers see just the null. The flag goes straight to
	 * setReadOnly, and every caller here passes FALSE.
	 */
	private XMLDocument getXMLDocumentFor(XMLEditor editor,MessageArea area,
			XMLInsertableDocument itemDoc,Boolean bCntntAvailable){
		if(editor == null || itemDoc ==  null){
			return null;
		}
		CXMLDocument doc = null;
		try {
			doc = new CXMLDocument(editor, itemDoc);
			doc.setReadOnly(bCntntAvailable);
		} catch (Exception e) {
			e.printStackTrace();
			doc = null;
		}
		return doc;
		
	}
	
	/**
	 * Returns null when the dialog is cancelled or nothing is selected; otherwise the selected
	 * root's name looks up the handler template that seeds a new document.
	 */
	public XMLDocument createXMLDocument(XMLEditor editor){
		XMLDocument doc = null;
		// OK means the dialog was confirmed. The dialog is shown only when more than one document
		// type can be chosen; otherwise the single selection is used directly.
		int bRet = CDialog.OK; 
		if(m_docsOptionPanel.getNumberOfSelections() > 1)
			bRet = m_dialog.show(m_dialog.getFrame());
		if(bRet == CDialog.OK){
			InsertableItem item = (XMLInsertableElement) m_docsOptionPanel.getSelection();
			if (item != null) {
				XMLInsertableDocument hand = editor.getXMLEditorConfig().getDocumentHandler(item.getItemName()).getTemplate();
				MessageArea msgArea = editor.getMessageArea();
				doc = createXMLDocument(editor, msgArea, hand);
			}
		}
		return doc;
		
	}
	
	public XMLDocument createXMLDocument(XMLEditor editor, MessageArea area,
			XMLInsertableDocument itemTemplate) {
		// The temporary-name flag is set only after a successful wrap, so a null result needs no
		// cleanup.
		XMLDocument doc = getXMLDocumentFor(editor, area, itemTemplate, Boolean.FALSE);
		if(doc != null)
			doc.setHasTempName(Boolean.TRUE);
		return doc;
	}
	
	/**
	 * Parses the file with the editor DTD into a fresh item tree built with the config's encoding,
	 * then wraps it. Parser diagnostics go to a private CMessageArea rather than to area. If the
	 * parse yields null, null is returned with no message; a failed wrap reports "Document not
	 * supported", and an exception reports its message.
	 */
	public XMLDocument createXMLDocument(XMLEditor editor, MessageArea area,
			String path,boolean localPath) {// localPath is not used
		// check if document can be opened and if it is return
		// a non null document.
		XMLDocument doc = null;		
		try {
			CMessageArea mesArea = new CMessageArea();
			CXMLInsertableDocument itemDoc = new CXMLInsertableDocument(editor.getXMLEditorConfig().getEditorDTD(),
					editor.getXMLEditorConfig().getEncoding());
			XMLInsertableDocument docToGo = m_config.getEditorDTD().parse(path, new CXMLReporter(path,mesArea),itemDoc);
			
			if(docToGo != null) {
				String filePath = path;
				doc = getXMLDocumentFor(editor, editor.getMessageArea(), docToGo, Boolean.FALSE);
				if(doc == null) {
					area.report(new CMsg(path + ": Document not supported", "Error: "),true);
					return null;
				}
			}
		} catch (Exception e) {
			area.report(new CMsg(e.getMessage(), "Error: "), false);
		}
		return doc;
	}

	/**
	 * Fills toFill by parsing path and returns false, after reporting to area, when the parser
	 * returns null or throws; otherwise it returns true. The parser's own reporter writes to a
	 * separate message area.
	 */
	public boolean createDocument(XMLEditor editor, MessageArea area, XMLInsertableDocument toFill,
			String path) {
		String displayMessage = null;
		boolean success = true;
		
		try {
			CMessageArea mesArea = new CMessageArea();

			XMLInsertableDocument idoc = m_config.getEditorDTD().parse(path, new CXMLReporter(path,mesArea),toFill);	
			
			if (idoc == null) {
				success = false;			
				displayMessage = "Unable to parse: "+path;					
				area.report(new CMsg(displayMessage, "Error: "), false);
			}			
				
		} catch (Exception e) {
			success = false;
			area.report(new CMsg(e.getMessage(), "Error: "), false);
		}		
		
		
		return success;
	}

	
	/**
	 * Example: with root null and the counter at 0, the name is "Untitled-0.xml" and the counter
	 * becomes 1. A registered root uses its stored extension, while an unregistered non-null root
	 * falls back to its document handler's extension.
	 */
	public String getTempFileName(String root) {
		String ext = XML;
		if(root != null)
			ext = (String) m_docsRoot.get(root);
		String temp =  UNTITLED + m_newDocIndex + "." + 
			(ext  == null ?  m_config.getDocumentHandler(root).getExtension() : ext);
		m_newDocIndex++;
		return temp;
	}
	
	
	/**
	 * Throws before changing any state when the arrays are null, empty or of different lengths, or
	 * when the item factory cannot build a root.
	 */
	public void setSupportedDocuments(String[] roots, String[] descriptions,
			String[] extensions) throws CXMLException {
		if (roots == null || descriptions == null || extensions == null || roots.length == 0) {
			throw new CXMLException("Invalid input");
		}
		int length = descriptions.length;
		if (roots.length != length || extensions.length != length) {
			throw new CXMLException("Invalid input");
		}

		XMLInsertableElement[] docItems = new XMLInsertableElement[length];
		for (int cc = 0; cc < length; ++cc) {
			XMLInsertableElement root = createRoot(roots[cc]);
			if (root == null) {
				throw new CXMLException("Invalid root element "
                        + roots[cc]);
            }
			docItems[cc] = root;
		}
		// Roots are shown sorted in the new-document panel, so the panel order need not match the
		// input order.
		m_docsOptionPanel.set((InsertableItem[]) CSorter.sort(docItems));		
		
		CFileView fileView = new CFileView(length);
		CFileFilter allFilter = m_allFilter;
		CFileFilter newFilter;
		String allDescription = m_allDescription;
		for (int i = 0; i < length; i++) {
			newFilter = new CFileFilter(1);
			newFilter.addExtension(extensions[i]);
			newFilter.setDescription(descriptions[i]+" (*."+extensions[i]+")");							
			Icon icon;
			// An extension already in the combined filter, from an earlier root or an earlier
			// call, gets the generic icon and is not added to the description again. Example:
			// extensions xml then xsl give the description "Supported  (*.xml)  (*.xsl) ".
			if(allFilter.hasExtension(extensions[i])){
				icon = m_config.getIconForDocument(null);
			}else{
				icon = m_config.getIconForDocument(roots[i]);
				allFilter.addExtension(extensions[i]);
				allDescription += " (*."+extensions[i]+") ";
			}
			// The file view is replaced wholesale below, so it holds only this call's extensions,
			// while the combined filter keeps the earlier ones too.
			fileView.addDescription(extensions[i], null, null, descriptions[i], icon);
			m_fileFilters.put(roots[i],newFilter);
			m_docsRoot.put(roots[i],extensions[i]);
		}
		m_allDescription = allDescription;
		allFilter.setDescription("Supported "+allDescription);
		m_fileView = fileView;	
		// Must follow the table updates, since the chooser is rebuilt from m_fileFilters and
		// m_fileView.
		setFileChooser();
	}
	
	/**
	 * True exactly when the root was registered through setSupportedDocuments.
	 */
	protected boolean includedInSupportedDocs(String root) {
		Object obj = m_docsRoot.get(root);
		if (obj == null) {
			return false;
		}
		return true;
	}
	
	

	/**
	 * looks through the list of supported documents to find a file chooser for the input document
	 * root name
	 * 
	 * @return the file chooser according to the rootElement name
	 */
	public JFileChooser getFileChooserFor(String root, String path) {
		// The one shared chooser is returned; a null or unknown root leaves whatever filter it
		// kept from its last use.
		JFileChooser fileChooser = m_fileChooser;
		FileFilter fileFilter;
		if(root != null){
			fileFilter = (FileFilter) m_fileFilters.get(root);
			if (fileFilter != null) {
				fileChooser.setFileFilter(fileFilter);
			}
		}
		return fileChooser;
	}

	/**
	 * Returns the shared chooser without selecting any filter.
	 */
	public JFileChooser getFileChooser(String root) {
		return m_fileChooser;
	}

	private void setFileChooser() {
		CFileFilter allFilter = m_allFilter;
		
		// Clearing first keeps repeated calls from piling up duplicate filters.
		m_fileChooser.resetChoosableFileFilters();
		m_fileChooser.addChoosableFileFilter(allFilter);
		
		/**
		 * This sets AllFilter to be the one to be shown when opening a new file chooser dialog.
		 */  
		m_fileChooser.setFileFilter(allFilter);
		
		// Per-root filters follow in Hashtable enumeration order, which is unspecified.
		for (Enumeration en = m_fileFilters.elements(); en.hasMoreElements();) {
			m_fileChooser.addChoosableFileFilter((FileFilter) en.nextElement());
		}

		if (m_fileView != null) {
			m_fileChooser.setFileView(m_fileView);
		}
	}

	/**
	 * setSupportedDocuments turns a null result into a CXMLException.
	 */
	protected XMLInsertableElement createRoot(String root) {
		XMLInsertableElement elem = m_itemfactory.createElement(root);
		// elem == null -> not supported in the dtd, so this document is not
		// supported in the editor.
		return elem;
	}

	/**
	 * Pairs a root name and a file extension with a viewable item, passing name as both of the
	 * first two superclass arguments.
	 */
	protected class CDocViewableItem extends CViewableItem {
		String m_root, m_ext;

		public CDocViewableItem(String root, String fileExtension, String name, Icon icon) {
			super(name, name, icon);
			m_ext = fileExtension;
			m_root = root;
		}

		public String getExt() {
			return m_ext;
		}

		public String getRoot() {
			return m_root;
		}
	}

	/**
	 * Wrapping ClassNotFoundException in an Error lets this run inside the constructor's
	 * super(...) argument without declaring a checked exception.
	 */
	static Class loadClass(String clss) {
		try {
			return Class.forName(clss);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	
}
