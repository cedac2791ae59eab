/*
 * Builds the editor's File menu, toolbar entries and import/export submenus, and runs each of
 * their commands. Open, save, close, new and exit go to the MDI and exit areas; outcomes go to the
 * message area, with a beep on most failures. The last file-changed event is shared state: it
 * decides which actions are enabled and which document save, print and export work on. An import
 * fills a fresh insertable document through an importer and wraps it as an XMLDocument. A shared
 * modal dialog then sends its root element to the clipboard or opens it as a new document.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.ClipBoard;
import com.ibm.hrl.xmleditor.area.ExitArea;
import com.ibm.hrl.xmleditor.area.MDIArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.CXMLDocumentContext;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.document.XMLDocumentFactory;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.exporter.XMLExporter;
import com.ibm.hrl.xmleditor.extension.importer.XMLImporter;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.msg.CXMLDocumentMsg;
import com.ibm.hrl.xmleditor.util.PrintUtil;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.CLabelDialog;
import com.ibm.hrl.xmleditor.util.ui.CSimpleFileChooserEditor;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.w3c.dom.Document;

/**
 * Each instance owns one set of actions and groups, which it can register into a menu bar, menu,
 * popup or toolbar through the register overloads.
 */
public class CFileCMDManager implements FileCMDManager{
	public static final String SUBJECT = "File";
	public static final int MNEMONIC = 'F';
	public static final ActionEvent EXIT_EVENT = new ActionEvent("", 0, "");
	/**
	 * These static icons are loaded by the constructor before createFileActionsGroup passes them
	 * to the actions, so a later instance replaces them for every holder of these fields.
	 */
	public static Icon ICON_CLOSE;
	public static Icon ICON_EXIT;
	public static Icon ICON_NEW;
	public static Icon ICON_OPEN;
	public static Icon ICON_OPEN_URL;
	public static Icon ICON_SAVE; 
	public static Icon ICON_SAVE_AS; 
	public static Icon ICON_SAVE_ALL; 
	public static Icon ICON_PRINT_SRC;
	public static Icon ICON_PRINT_TREE;
	public static Icon ICON_IMPORT;
	public static Icon ICON_DOCTYPE;
	private CUIAbstractAction m_CloseAction;         
	private CUIAbstractAction m_NewAction;           
	private CUIAbstractAction m_OpenAction;          
	private CUIAbstractAction m_OpenURLAction;       
	private CUIAbstractAction m_SaveAction;          
	private CUIAbstractAction m_SaveAsAction;       	
	private CUIAbstractAction m_SaveAllAction;      	 
	private CUIAbstractAction m_PrintSrcAction;     
	private CUIAbstractAction m_PrintTreeAction; 
	private CUIAbstractAction m_ImportAction;

	protected CUIAbstractAction m_ExitAction; 
	
	/**
	 * Import entries sit at index 0 (file), index 1 (URL) and then the configured plugin importers
	 * in order; export entries follow the configured exporter order.
	 */
	protected CXMLExportAction m_xmlExportAction[];
	protected CXMLImportAction m_xmlImportAction[];

	protected CAbstractActionGroup m_FileActionsGroup;
	protected CAbstractActionGroup m_SaveActionsGroup;
	protected CAbstractActionGroup m_PrintActionsGroup;
	protected CAbstractActionGroup m_ExitActionsGroup;

	protected CAbstractActionGroup m_XMLActionsGroup;
	private CLabelDialog m_ErrorDialog;

	/**
	 * Starts as an event with a null document, then is replaced on each handleFileChanged; the
	 * save, print, close and export actions read their document from it.
	 */
	CFileChangedEvent m_lastFileSelected;
	MDIArea m_handler;
	ExitArea m_exitHandler;
	PerformActionGroup m_PerformActionGroup;
	MessageArea m_reporter;
	ClipBoard m_clipboard;
	XMLEditorConfig m_cfg;
	XMLEditor m_editor;
	XMLDocumentFactory m_docFactory;
	XMLInsertableItemFactory m_itemFactory;

	JComboBox m_apps; 
	JMenu m_exportMenu;
	JMenu m_importMenu;
	JRadioButton[] m_importRButton;
	
	/**
	 * Handed to exporters instead of a raw DOM; handleFileChanged keeps its document in step with
	 * the selected file.
	 */
	CXMLDocumentContext m_XMLDocumentContext;
	private static int FILE_IMPORT = 0;
	private static int URL_IMPORT = 1;
	private static int APPLICATION_IMPORT = 2;
	/**
	 * These two values are both indexes into m_importRButton and the values stored in
	 * m_importOption.
	 */
	private static int CLIPBOARD_OPTION = 0;
	private static int NEW_DOCUMENT_OPTION = 1;
	
	CDialog m_dialog;
	JPanel m_panel;
	JFrame m_frame;
	
	/**
	 * Not the constructor's reporter parameter, which goes to m_reporter; this separate
	 * CMessageArea is given to the document factory when an imported document is wrapped.
	 */
	MessageArea reporter = new CMessageArea();
	/**
	 * Read and written only by COperationListener.
	 */
	int m_importOperation;
	int m_importOption;
	JPanel m_importOperationPanel;
	CSimpleFileChooserEditor m_fileOperation;
	Component m_operationComp;
	
	/**
	 * Order matters: fields and icons first, then the action groups, then updateActions (which
	 * calls setEnabled on those actions), then m_frame before the import dialog that uses it as
	 * owner, and last the importer and exporter actions.
	 */
	public CFileCMDManager(
		PerformActionGroup operator,
		MDIArea handler,
		ExitArea exitHandler,
		MessageArea reporter,
		XMLEditorConfig cfg,
		ClipBoard clipboard,
		XMLEditor editor,
		XMLDocumentFactory docFactory,
		XMLInsertableItemFactory itemFactory
	) {
		this.m_exportMenu = new JMenu("Export", true);
		this.m_importMenu = new JMenu("Import", true);
		this.m_XMLDocumentContext = new CXMLDocumentContext();
		m_clipboard = clipboard;
		m_editor = editor;
		m_docFactory = docFactory;
		m_itemFactory = itemFactory;
		m_cfg = cfg;

		// The error dialog is owned by the configuration's frame.
		m_ErrorDialog = new CLabelDialog(m_cfg.getFrame(), "", CLabelDialog.OK_CANCEL_OPTION);
		
		//get all the icons into the static variables
		ICON_CLOSE = cfg.getIcon("icon.close");
		ICON_EXIT = cfg.getIcon("icon.exit");
		ICON_NEW = cfg.getIcon("icon.new");
		ICON_OPEN = cfg.getIcon("icon.open");
		ICON_OPEN_URL = cfg.getIcon("icon.openurl");
		ICON_SAVE = cfg.getIcon("icon.save"); 
		ICON_SAVE_AS = cfg.getIcon("icon.saveas"); 
		ICON_SAVE_ALL = cfg.getIcon("icon.saveall"); 
		ICON_PRINT_SRC = cfg.getIcon("icon.printsrc");
		ICON_PRINT_TREE = cfg.getIcon("icon.printtree");
		ICON_IMPORT = cfg.getIcon("icon.import");
		ICON_DOCTYPE = cfg.getIcon("icon.doctype");
		
		//set the mnemonics for the submenus
		m_exportMenu.setMnemonic('E');
		m_importMenu.setMnemonic('I');
		m_reporter = reporter;
		m_PerformActionGroup = operator;
		m_handler = handler;
		m_exitHandler = exitHandler;
		createFileActionsGroup(); //create the file menu
		// A placeholder event with no document, so updateActions has an event to read before any
		// file has been selected.
		m_lastFileSelected = new CFileChangedEvent(this, null);

		updateActions();
		// Must be set before createImportDialog, which passes m_frame to the CDialog it builds.
		m_frame = m_cfg.getFrame();
		//build the dialog for the import
		createImportDialog();
		
		//get the XMLImporters from the configration file. 
		XMLImporter[] importers = cfg.getXMLImporters();

		//build one list of the importers - plugins, and file & URL default importers
		int totalLength = importers.length + 2;
		// Two built-in importers come first, so with 3 plugin importers totalLength is 5: file at
		// 0, URL at 1, and importers[0..2] copied to 2..4.
		XMLImporter[] totalImporters = new XMLImporter[totalLength];
		totalImporters[0] = new CFileImporter();
		totalImporters[1] = new CURLImporter();

		// Shifts by two because the first two slots are taken by the built-in importers.
		for(int i = 2; i < totalLength; i++) {
			totalImporters[i] = importers[i - 2];
		}
		
		//initiate the import menu
		m_xmlImportAction = new CXMLImportAction[totalLength];
		// Name and tooltip default to the importer's class name and the icon to null. Each getter
		// has its own try, so a plugin getter that throws, even with an Error, keeps only that one
		// default instead of stopping construction.
		for(int i = 0; i < totalLength; i++) {
			String name = totalImporters[i].getClass().getName();
			String tip = name;
			Icon icon = null;
			try {
				name = totalImporters[i].getName();
			} catch (Throwable e) {
			}
			try {
				tip = totalImporters[i].getToolTip();
			} catch (Throwable e) {
			}
			try {
				icon = totalImporters[i].getIcon();
			} catch (Throwable e) {
			}
			m_xmlImportAction[i] = new CXMLImportAction(this, name, icon, tip, totalImporters[i]);
		}
		
		//get the XMLExporters from the configration file. 
		XMLExporter[] exporters = cfg.getXMLExporters();
		// With no configured exporters the array is empty and register(JMenuBar) leaves the Export
		// submenu out.
		int exportersLength = exporters.length;
		
		//build the export menu
		m_xmlExportAction = new CXMLExportAction[exportersLength];
		// Same fallback scheme as the importers: class name for label and tooltip, null icon, each
		// getter guarded on its own.
		for(int i = 0; i < exportersLength; i++) {
			String name = exporters[i].getClass().getName();
			String tip = name;
			Icon icon = null;
			try {
				name = exporters[i].getName();
			} catch (Throwable e) {
			}
			try {
				tip = exporters[i].getToolTip();
			} catch (Throwable e) {
			}
			try {
				icon = exporters[i].getIcon();
			} catch (Throwable e) {
			}
			m_xmlExportAction[i] = new CXMLExportAction(this, name, icon, tip, exporters[i]);
		}
	}

	/**
	 * Builds the import options panel once; the same CDialog is shown again on every import. The
	 * two radio buttons share one ButtonGroup so only one can be selected.
	 */
	private void createImportDialog() {
		JPanel dialogPanel = new JPanel();
		dialogPanel.setLayout(new BorderLayout(10, 10));
		
		JPanel panel = CSwingFactory.createVerticalPanel(false);
		JComponent comp;
		
		//build the dialog for the options of import
		JPanel operationPanel = new JPanel(new BorderLayout(5, 5));
		operationPanel.add(comp = new JLabel("Select your options: ", null, JLabel.LEFT), BorderLayout.NORTH);
		comp.setFont(CSwingFactory.boldFont);
		m_importRButton = new JRadioButton[2];
		ButtonGroup operationButtonGroup = new ButtonGroup();
		JPanel operationGroupPanel = new JPanel();
		operationGroupPanel.setLayout(new BoxLayout(operationGroupPanel, BoxLayout.Y_AXIS));
		m_importRButton[CLIPBOARD_OPTION] = new JRadioButton("Import the root element into the clipboard.", false);
		operationButtonGroup.add(m_importRButton[CLIPBOARD_OPTION]);
		m_importRButton[CLIPBOARD_OPTION].addActionListener(new COptionListener(CLIPBOARD_OPTION));
		// setSelected does not fire an ActionEvent, so m_importOption is set by hand to match the
		// preselected clipboard button.
		m_importRButton[CLIPBOARD_OPTION].setSelected(true);
		m_importOption = CLIPBOARD_OPTION;
		m_importRButton[NEW_DOCUMENT_OPTION] = new JRadioButton("Import into a new document.", false);
		operationButtonGroup.add(m_importRButton[NEW_DOCUMENT_OPTION]);
		m_importRButton[NEW_DOCUMENT_OPTION].addActionListener(new COptionListener(NEW_DOCUMENT_OPTION));
		operationGroupPanel.add(m_importRButton[CLIPBOARD_OPTION]);
		operationGroupPanel.add(m_importRButton[NEW_DOCUMENT_OPTION]);
		operationPanel.add(operationGroupPanel, BorderLayout.CENTER);
		panel.add(operationPanel);
		panel.setBorder(CSwingFactory.etchedBorder5);
		dialogPanel.add(panel, BorderLayout.CENTER);
		
		m_panel = dialogPanel;
		// OK_CANCEL_OPTION gives the result that CXMLImportAction compares with CDialog.OK.
		m_dialog = new CDialog(m_frame, "Import", m_panel, CDialog.OK_CANCEL_OPTION);
	}
	
	public MDIArea getHandler() {
		return m_handler;
	}

	public PerformActionGroup getActionPerformer() {
		return m_PerformActionGroup;
	}

	public ExitArea getExitHandler() {
		return m_exitHandler;
	}

	/**
	 * Called when the active file changes: stores the event, points the export context at its
	 * document, and refreshes which actions are enabled. The event's document must be an
	 * XMLDocument or null, because of the cast.
	 */
	public void handleFileChanged(CFileChangedEvent fileChangedEvent) {
		m_lastFileSelected = fileChangedEvent;
		m_XMLDocumentContext.setDocument((XMLDocument)fileChangedEvent.getDocument());
		updateActions();
	}

	/**
	 * Save needs unsaved changes. Save As, both prints, Close and the Export submenu need a
	 * non-empty selection, and Save All needs at least one document open in the MDI area.
	 */
	void updateActions() {
		XMLDocument current = (XMLDocument)m_lastFileSelected.getDocument();
		m_SaveAction.setEnabled(m_lastFileSelected.isModified());                   
		m_SaveAsAction.setEnabled(!m_lastFileSelected.isEmpty());
		m_PrintSrcAction.setEnabled(!m_lastFileSelected.isEmpty());
		m_PrintTreeAction.setEnabled(!m_lastFileSelected.isEmpty());
		m_exportMenu.setEnabled(!m_lastFileSelected.isEmpty());
		m_CloseAction.setEnabled(!m_lastFileSelected.isEmpty());
		m_SaveAllAction.setEnabled(!m_handler.isEmpty());
	}


	
	/**
	 * Convenience overload: the full menu structure into the bar, plus the file and save groups
	 * into the toolbar.
	 */
	public void register(JMenuBar menubar, JToolBar toolbar) {
		register(menubar);
		register(toolbar);
	}

	/**
	 * Like the menu bar overload, but the menu form adds no import or export submenus.
	 */
	public void register(JMenu menubar, JToolBar toolbar) {
		register(menubar);
		register(toolbar);
	}

	/**
	 * The file group creates the "File" menu and returns it; the other groups are appended to it
	 * in order: save, print, the XML group, Import, Export, then Exit last. Import always has at
	 * least the file and URL entries, so its submenu is always added.
	 */
	public void register(JMenuBar menubar) {
		JMenu main = m_FileActionsGroup.register(menubar);
		m_SaveActionsGroup.register(main);
		m_PrintActionsGroup.register(main);
		m_XMLActionsGroup.register(main);
		
		int importLength = m_xmlImportAction.length;
		if(importLength > 0) {
			for(int i = 0; i < importLength; i++) {
				m_xmlImportAction[i].register(m_importMenu);
			}
			main.add(m_importMenu);
		}
		int exportLength = m_xmlExportAction.length;
		if(exportLength > 0) {
			for(int i = 0; i < exportLength; i++) {
				m_xmlExportAction[i].register(m_exportMenu);
			}
			main.add(m_exportMenu);
		}
		m_ExitActionsGroup.register(main);
	}

	/**
	 * The popup gets only new, open, open URL and close.
	 */
	public void register(JPopupMenu popupMenu) {
		m_FileActionsGroup.register(popupMenu);
	}
	/**
	 * Adds every action group to an existing menu but, unlike the menu bar form, not the import or
	 * export submenus.
	 */
	public void register(JMenu menu) {
		m_FileActionsGroup.register(menu);
		m_SaveActionsGroup.register(menu);
		m_PrintActionsGroup.register(menu);
		m_XMLActionsGroup.register(menu);
		m_ExitActionsGroup.register(menu);
	}

	/**
	 * The toolbar gets only the file and save groups; print, import, export and exit stay
	 * menu-only.
	 */
	public void register(JToolBar toolbar) {
		m_FileActionsGroup.register(toolbar);
		m_SaveActionsGroup.register(toolbar);
	}

	/**
	 * Only the file group gets a subject and mnemonic, since it is the group that creates the
	 * top-level "File" menu when registered in a menu bar. Each label is also used as the short
	 * description. The XML group is created with no actions.
	 */
	private void createFileActionsGroup() {
	    m_FileActionsGroup = new CAbstractActionGroup();
	    m_FileActionsGroup.setSubject(SUBJECT);
	    m_FileActionsGroup.setMnemonic(MNEMONIC);
	    String label = "New";
		m_NewAction = new NewAction(this, label, ICON_NEW, label);
	    m_FileActionsGroup.addUIAbstractAction(m_NewAction);

	    label = "Open...";
		m_OpenAction = new OpenAction(this, label, ICON_OPEN, label); 
		m_FileActionsGroup.addUIAbstractAction(m_OpenAction);
		
	    label = "Open URL...";
		m_OpenURLAction = new OpenURLAction(this, label, ICON_OPEN_URL, label); 
		m_FileActionsGroup.addUIAbstractAction(m_OpenURLAction);
		
	    label = "Close";
		m_CloseAction = new CloseAction(this, label, ICON_CLOSE, label);
		// Close is marked with setToolBared(false).
		m_CloseAction.setToolBared(false);
		m_FileActionsGroup.addUIAbstractAction(m_CloseAction);

		// Save actions
		m_SaveActionsGroup = new CAbstractActionGroup();
		
	    label = "Save";
		m_SaveAction = new SaveAction(this, label, ICON_SAVE, label);
		m_SaveActionsGroup.addUIAbstractAction(m_SaveAction);
		
	    label = "Save As...";
		m_SaveAsAction = new SaveAsAction(this, label, ICON_SAVE_AS, label);
		m_SaveActionsGroup.addUIAbstractAction(m_SaveAsAction); 
		
	    label = "Save All";
		m_SaveAllAction = new SaveAllAction(this, label, ICON_SAVE_ALL, label);
		m_SaveActionsGroup.addUIAbstractAction(m_SaveAllAction);
		
		// Print actions
		m_PrintActionsGroup = new CAbstractActionGroup();
		
	    label = "Print XML Source...";
		m_PrintSrcAction = new PrintSrcAction(this, label, ICON_PRINT_SRC, label);
		m_PrintActionsGroup.addUIAbstractAction(m_PrintSrcAction);

	    label = "Print XML Tree...";
		m_PrintTreeAction = new PrintTreeAction(this, label, ICON_PRINT_TREE, label);
		m_PrintActionsGroup.addUIAbstractAction(m_PrintTreeAction);
		
		// XML actions
		m_XMLActionsGroup = new CAbstractActionGroup();
		
		// Exit actions
		m_ExitActionsGroup = new CAbstractActionGroup();

		label = "Exit";
		m_ExitAction = (CUIAbstractAction)new ExitAction(this, label, ICON_EXIT, label);
		m_ExitActionsGroup.addUIAbstractAction(m_ExitAction);
		
	}
	
	private static class ExportAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public ExportAction(CFileCMDManager manager, String label, Icon icon, String shortDescription) {
			super(manager.getActionPerformer(), label, icon, shortDescription);
			this.manager = manager;
		}

		public void actionPerformed() {
		}
	}

	private static class NewAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public NewAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'N';
		}

		public KeyStroke getAccelerator() {
			return KeyStroke.getKeyStroke('N', ActionEvent.CTRL_MASK);
		}
		
		/**
		 * A failed newFile only beeps; unlike the other actions this one does not clear the
		 * message area first.
		 */
		public void actionPerformed() {
			if (manager.getHandler().newFile() == false) {
				manager.m_reporter.beep();
			}
		}
	}
	
	private static class OpenAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public OpenAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'O';
		}

		public KeyStroke getAccelerator() {
			return KeyStroke.getKeyStroke('O', ActionEvent.CTRL_MASK);
		}
		
		/**
		 * Clears old messages first so the area shows only the outcome of this open; failure is
		 * signalled by a beep alone.
		 */
		public void actionPerformed() {
			manager.m_reporter.clear();
			if (manager.getHandler().open() == false) {
				manager.m_reporter.beep();
			}
		}
	}
	
	private static class OpenURLAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public OpenURLAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'U';
		}

		public void actionPerformed() {
			manager.m_reporter.clear();
			if (manager.getHandler().openURL() == false) {
				manager.m_reporter.beep();
			}
		}
	}
	
	private static class SaveAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public SaveAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'S';
		}

		public KeyStroke getAccelerator() {
			return KeyStroke.getKeyStroke('S', ActionEvent.CTRL_MASK);
		}
		
		/**
		 * The document is read before save() so both the success and the failure message name the
		 * document that was active when the action ran. Save is enabled only while that document
		 * is modified.
		 */
		public void actionPerformed() {
			XMLDocument file = (XMLDocument)manager.m_lastFileSelected.getDocument();
			manager.m_reporter.clear();
			if (manager.getHandler().save() == false) {
				CXMLDocumentMsg msg = new CXMLDocumentMsg(file.getXMLEditor(), file, "Save Failed.", "");
				
				manager.m_reporter.report(msg);
				manager.m_reporter.beep();
			}
			else {
				CXMLDocumentMsg msg = new CXMLDocumentMsg(file.getXMLEditor(), file, "Save Successful.", "");
				manager.m_reporter.report(msg);
			}
		}
	}
	
	private static class SaveAsAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public SaveAsAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'A';
		}

		/**
		 * Same pattern as Save, but calls saveAs on the MDI area and uses Save-As in the messages.
		 */
		public void actionPerformed() {
			manager.m_reporter.clear();
			XMLDocument file = (XMLDocument)manager.m_lastFileSelected.getDocument();
			if (manager.getHandler().saveAs() == false) {
				CXMLDocumentMsg msg = new CXMLDocumentMsg(file.getXMLEditor(), file, "Save-As Failed.", "");
				
				manager.m_reporter.report(msg);
				manager.m_reporter.beep();
			}
			else {
				CXMLDocumentMsg msg = new CXMLDocumentMsg(file.getXMLEditor(), file, "Save-As Successful.", "");
				manager.m_reporter.report(msg);
			}
		}
	}
	
	private static class SaveAllAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public SaveAllAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'L';
		}

		/**
		 * The success message is plain text, not tied to a document, since several documents may
		 * have been saved.
		 */
		public void actionPerformed() {
			manager.m_reporter.clear();
			if (manager.getHandler().saveAll() == false) {
				manager.m_reporter.beep();
			}
			else {
				manager.m_reporter.report("Save-All Successful.");
			}
		}
	}
	
	private static class PrintSrcAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public PrintSrcAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'P';
		}

		public KeyStroke getAccelerator() {
			return KeyStroke.getKeyStroke('P', ActionEvent.CTRL_MASK);
		}
		
		/**
		 * Serializes the document through the editor DTD's printWithFormat into memory, writing
		 * with the document's Java encoding and passing its MIME encoding to the formatter. The
		 * bytes are then rewrapped as an input stream for PrintUtil.printText. Both catch blocks
		 * report the same message and print the stack trace.
		 */
		public void actionPerformed() {
			XMLDocument doc = (XMLDocument)manager.m_lastFileSelected.getDocument();
			
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				PrintWriter writer = new PrintWriter(
						new OutputStreamWriter(os, doc.getJAVAEncoding()));
				manager.m_cfg.getEditorDTD().printWithFormat(
						writer, doc.getDocument(), doc.getMIMEEncoding(), 
						2);
				byte[] buf = os.toByteArray();
				ByteArrayInputStream is = new ByteArrayInputStream(buf);
				
				PrintUtil.printText(is, manager.m_frame, "XML source", null);
			} 
			catch (IOException e) {
                manager.m_reporter.report("Problem printing - see console for details");
                e.printStackTrace();
			}
			catch (Exception e) {
                manager.m_reporter.report("Problem printing - see console for details");
                e.printStackTrace();				
			}
		}
	}
	
	private static class PrintTreeAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public PrintTreeAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'T';
		}

		/**
		 * Prints the document's tree component, passing its preferred height rather than its
		 * on-screen size.
		 */
		public void actionPerformed() {
			XMLDocument doc = (XMLDocument)manager.m_lastFileSelected.getDocument();
			Component tree = doc.tree();
			PrintUtil.printComponent(tree, manager.m_frame, "XML tree", 
				null, 0, tree.getPreferredSize().height, 0);
		}
	}
	
	private static class CloseAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public CloseAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'C';
		}

		/**
		 * The accelerator is Ctrl+W even though the menu mnemonic is C.
		 */
		public KeyStroke getAccelerator() {
			return KeyStroke.getKeyStroke('W', ActionEvent.CTRL_MASK);
		}
		
		public void actionPerformed() {
			manager.m_reporter.clear();
			if (manager.getHandler().close() == false) {
				manager.m_reporter.beep();
			}
		}
	}
	
	private static class CXMLImportAction extends CUIGroupAction {
		private CFileCMDManager manager;
		XMLImporter m_importer;

		public CXMLImportAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription, XMLImporter importer) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
			m_importer = importer;
		}

		/**
		 * Each run starts from a fresh insertable document in the configured encoding. The
		 * importer fills it, the factory wraps it as an XMLDocument, and the shared dialog decides
		 * where the result goes. The importer returning false means failure and is reported with a
		 * beep.
		 */
		public void actionPerformed() {
			CXMLInsertableDocument doc = manager.m_itemFactory.createDocument(manager.m_cfg.getEncoding());
			manager.m_reporter.clear();
			try {
				if (m_importer.importDocument(doc) == false) {
					manager.m_reporter.report("Import Failed");
					manager.m_reporter.beep();
				}
				else {
					XMLDocument xmlDoc = manager.m_docFactory.createXMLDocument(manager.m_editor, manager.reporter, doc);
					//first check if the document contain root element
					if (xmlDoc.getRoot() == null) {
						manager.m_importRButton[CLIPBOARD_OPTION].setEnabled(false);
						manager.m_importRButton[NEW_DOCUMENT_OPTION].setSelected(true);
						manager.m_importOption = NEW_DOCUMENT_OPTION;
					}
					else {
						manager.m_importRButton[CLIPBOARD_OPTION].setEnabled(true);
					}
					int result = manager.m_dialog.show(manager.m_frame);
					// Any result other than OK means the dialog was dismissed. The imported
					// document is then dropped and nothing is reported.
					if(result != CDialog.OK) {
						return;
					}
					//switch between the import options
					//if the option is clipboard import the root element as it is and copy it to the clipboard
					if(manager.m_importOption == NEW_DOCUMENT_OPTION) {
						manager.m_editor.getXMLMDIArea().newFile(xmlDoc);
						CXMLDocumentMsg msg = new CXMLDocumentMsg(xmlDoc.getXMLEditor(), xmlDoc, "Import Successful.", "");
						manager.m_reporter.report(msg);
					}
					else if(manager.m_importOption == CLIPBOARD_OPTION) {
						manager.m_reporter.clear();
						// The cast relies on the DOM having been built by the insertable item
						// factory, whose elements are InsertableItems.
						InsertableItem root = (InsertableItem)xmlDoc.getDocument().getDocumentElement();
						manager.m_clipboard.set(root);
						manager.m_reporter.report("Import Successful: '"+root.getItemName()+"' element is in the clipboard.");
					}
				}
			}
			catch (Throwable e) {
				System.out.println(e);
				manager.m_reporter.report("Import Failed:: see console for details.");
				manager.m_reporter.beep();
			}
		}
	}

	private static class ExitAction extends CUIGroupAction {
		private CFileCMDManager manager;

		public ExitAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
		}
		public int getMnemonic() {
			return 'X';
		}

		/**
		 * Delegates to the exit area; the action only beeps when exit returns false.
		 */
		public void actionPerformed() {
			manager.m_reporter.clear();
			if (manager.getExitHandler().exit() == false) {
				manager.m_reporter.beep();
			}
		}
	}
	
	private static class CXMLExportAction extends CUIGroupAction {
		private CFileCMDManager manager;
		XMLExporter m_exporter;

		public CXMLExportAction(CFileCMDManager mgr, String label, Icon icon, String shortDescription, XMLExporter exporter) {
			super(mgr.getActionPerformer(), label, icon, shortDescription);
			manager = mgr;
			m_exporter = exporter;
		}
		public int getMnemonic() {
			return 'E';
		}

		/**
		 * The exporter receives the shared document context rather than the DOM, so it works on
		 * whatever handleFileChanged last selected. A false result only beeps; a Throwable is
		 * printed and reported.
		 */
		public void actionPerformed() {
			Document doc = ((XMLDocument)manager.m_lastFileSelected.getDocument()).getDocument();
			manager.m_reporter.clear();
			try {
				if (m_exporter.exportDocument(manager.m_XMLDocumentContext) == false) {
					manager.m_reporter.beep();
				}
			}
			catch (Throwable e) {
				System.out.println(e);
				manager.m_reporter.report("Export Failed: see console for details.");
				manager.m_reporter.beep();
			}
		}
	}
	
	//
	// default importers implementing the XMLImporter plugin interface
	//
	private class CFileImporter implements XMLImporter {
		public CFileImporter() {
		}
		
		/**
		 * Inner (non-static) class so it can reach m_editor; the cast holds because
		 * CXMLImportAction passes a document made by the insertable item factory.
		 */
		public boolean importDocument(org.w3c.dom.Document doc) {
			return m_editor.getXMLMDIArea().importFile((XMLInsertableDocument)doc);
		}
		
		/**
		 * The built-in importers use no editor context or init parameters, so both hooks do
		 * nothing.
		 */
		public void setXMLEditorContext(XMLEditorContext context) {
		}

		public void init(String initParameters) {
		}

		public String getName() {
			return "File";
		}

		public String getToolTip() {
			return "File";
		}

		public Icon getIcon() {
			return null;
		}
	}

	private class CURLImporter implements XMLImporter {
		public CURLImporter() {
		}
		
		/**
		 * Same as the file importer, but asks the MDI area to import from a URL.
		 */
		public boolean importDocument(org.w3c.dom.Document doc) {
			return m_editor.getXMLMDIArea().importURL((XMLInsertableDocument)doc);
		}				

		public void setXMLEditorContext(XMLEditorContext context) {
		}

		public void init(String initParameters) {
		}

		public String getName() {
			return "URL";
		}

		public String getToolTip() {
			return "URL";
		}

		public Icon getIcon() {
			return null;
		}
	}
	
	/**
	 *  This class handles the selection of one of the import source.
	 */
	class COperationListener implements ActionListener {
		int m_operation;
		public COperationListener(int op) {
			m_operation = op;
		}
		/**
		 * Acts only when the source actually changes; the application combo box is enabled only
		 * for APPLICATION_IMPORT and disabled for the file and URL sources.
		 */
		public void actionPerformed(ActionEvent e) {
			if(m_importOperation != m_operation) {
				m_importOperation = m_operation;
				if(m_importOperation != APPLICATION_IMPORT) {
					m_apps.setEnabled(false);
				}
				else if(m_importOperation == APPLICATION_IMPORT){
					m_apps.setEnabled(true);
				}				
			}
		}
	}
	
	/**
	 *  This class handles the selection of one of the import options.
	 *  Import the root element into a new document or into the clipboard.
	 */
	class COptionListener implements ActionListener {
		int m_option;
		public COptionListener(int option) {
			m_option = option;
		}
		/**
		 * Records the clicked radio button's option; CXMLImportAction reads m_importOption after
		 * the dialog closes with OK.
		 */
		public void actionPerformed(ActionEvent e) {
			m_importOption = m_option;
		}
	}
	
	/**
	 * Renders XMLImporter entries in a combo box with the same fallbacks as the constructor: class
	 * name for text and tooltip, null icon.
	 */
	private static class CListRenderer extends BasicComboBoxRenderer{
			private CFileCMDManager manager;

			public CListRenderer(CFileCMDManager mgr) {
				manager = mgr;
				setOpaque(true);
			}
		/* (non-Javadoc)
		 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
		 */
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
				// The base call sets up selection colors and font first; the text, tooltip and
				// icon are then replaced.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				XMLImporter value1 = (XMLImporter)value;
				// A null entry, allowed since casting null succeeds, is shown blank with no icon.
				if(value == null) {
					setText("");
					setIcon(null);
				}
				else{
					String name = value1.getClass().getName();
					String tip = name;
					Icon icon = null;
					try {
						name = value1.getName();
					}
					catch (Throwable e) {
					}
					try {
						tip = value1.getToolTip();
					}
					catch (Throwable e) {
					}
					try {
						icon = value1.getIcon();
					}
					catch (Throwable e) {
					}
					setText(name);
					setToolTipText(tip);
					setIcon(icon);
				}
				return this;
			}
		}


}
