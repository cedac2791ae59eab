/*
 * Builds and runs an XML document editor. The constructors load a grammar from a URL or a class
 * resource, then build the insertable-item factory, the configuration and a message area that is
 * registered back into that configuration. start() uses those three fields to build everything
 * else: the document factory, the dialogs, the help area, the action performer, the MDI area, the
 * palettes, the clipboard and the command managers. It then wires the managers as listeners,
 * registers their actions on the menu bar, toolbar and popup menus, lays out the frame and shows
 * it. A window listener opens the start document or a new one when the frame first opens, and
 * routes closing through exit().
 */
package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.action.CActionPerformer;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.CMDIMessageArea;
import com.ibm.hrl.xmleditor.area.CXMLClipBoard;
import com.ibm.hrl.xmleditor.area.CXMLEditorHelper;
import com.ibm.hrl.xmleditor.area.CXMLMDIArea;
import com.ibm.hrl.xmleditor.area.ClipBoard;
import com.ibm.hrl.xmleditor.area.HelpArea;
import com.ibm.hrl.xmleditor.area.MDIArea;
import com.ibm.hrl.xmleditor.area.XMLMDIArea;
import com.ibm.hrl.xmleditor.config.CXMLEditorConfig;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.CXMLDocumentFactory;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.document.XMLDocumentFactory;
import com.ibm.hrl.xmleditor.grammar.CXMLEditorGrammar;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;
import com.ibm.hrl.xmleditor.item.CViewableItem;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.CXMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.manager.CEditCMDManager;
import com.ibm.hrl.xmleditor.manager.CFileCMDManager;
import com.ibm.hrl.xmleditor.manager.CGrammarCMDManager;
import com.ibm.hrl.xmleditor.manager.CHelpCMDManager;
import com.ibm.hrl.xmleditor.manager.CInsertCMDManager;
import com.ibm.hrl.xmleditor.manager.CToolCMDManager;
import com.ibm.hrl.xmleditor.manager.CXMLInsertableItemCMDManager;
import com.ibm.hrl.xmleditor.manager.EditCMDManager;
import com.ibm.hrl.xmleditor.manager.FileCMDManager;
import com.ibm.hrl.xmleditor.manager.GrammarCMDManager;
import com.ibm.hrl.xmleditor.manager.HelpCMDManager;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;
import com.ibm.hrl.xmleditor.manager.ToolCMDManager;
import com.ibm.hrl.xmleditor.manager.XMLInsertableItemCMDManager;
import com.ibm.hrl.xmleditor.palette.CComponentPaletteGroup;
import com.ibm.hrl.xmleditor.palette.CTabbedComponentPalette;
import com.ibm.hrl.xmleditor.palette.CTabbedToolBarPalette;
import com.ibm.hrl.xmleditor.palette.MultiComponentPaletteModel;
import com.ibm.hrl.xmleditor.palette.TabbedPaneComponentPalette;
import com.ibm.hrl.xmleditor.palette.TabbedToolBarPalette;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.w3c.dom.Node;

/**
 * public class CXMLEditor implements XMLEditorinterface
 * the implementation of a XML Document Editor.
 * 
 */ 
public class CXMLEditor extends CTreeMDIEditor
									 implements XMLEditor
{
	/**
	 * Command managers. All of them are null until start() runs; createCMDManagers fills all but
	 * m_ItemCMDManager, which start creates earlier because the MDI area's constructor needs it.
	 */
	protected ToolCMDManager			m_ToolCMDManager;
	protected FileCMDManager			m_FileCMDManager;
	protected EditCMDManager			m_EditCMDManager;
	protected InsertCMDManager			m_InsertCMDManager;
	protected HelpCMDManager			m_HelpCMDManager;
	protected GrammarCMDManager			m_GrammarCMDManager;
	protected XMLInsertableItemCMDManager m_ItemCMDManager;
	
	/**
	 * Groups the side and toolbar palettes; start() adds both fields even when one of them is null
	 * because its model has no subjects.
	 */
	protected CComponentPaletteGroup	m_ComponentPaletteGroup;
	protected PerformActionGroup		m_actionPerformer;
	/**
	 * Created in start() from the item factory and handed to both the file and the edit command
	 * managers.
	 */
	ClipBoard							m_clipboard;
	protected TabbedToolBarPalette		m_TabbedToolBarPalette;
	protected TabbedPaneComponentPalette m_TabbedPaneComponentPalette;
	protected HelpArea					m_helper;
	
	protected JMenuBar					m_menuBar;
	protected JToolBar					m_toolBar;
	/**
	 * The item factory is built by the constructors, but the document factory only exists after
	 * start(), so getXMLEditorDocumentFactory and getFileChooser need start() to have run first.
	 */
	protected XMLInsertableItemFactory 	m_itemfactory;
	protected XMLDocumentFactory       	m_docfactory;
	
	static {
                // Runs once when the class is loaded, before any constructor. It names a custom
                // tooltip UI class and stores CViewableItem's class loader under the "ClassLoader"
                // look-and-feel default, which Swing uses to load UI classes. A failure is only
                // printed, and the editor still starts.
                try {
                        UIManager.put("ToolTipUI", "com.ibm.hrl.xmleditor.util.ui.CToolTipUI");
                        ClassLoader loader = (new CViewableItem()).getClass().getClassLoader();
                        UIManager.getLookAndFeelDefaults().put("ClassLoader", loader);
                } catch (Exception e) {
                        System.err.println("Error : "+e);
                }
	}
	
	/**
	 * Constructor CXMLEditor	- constructs the XML Document Editor.
	 * @param grammarURL			- The grammar's url.
	 * @param grammarName			- The grammar's name.
	 * @param xmlFileURL			- The XML document's url.
	 *                                If null then starts with a new empty document (assuming startWithNewFile is true)
	 * @param supportedRootNames	- The element's names of the DTD that defines the "start" tag 
	 *                               of the XML document. (all of which should be declared in the DTD)
	 * @param profileURL			- the url that describes the DTD modifications.
	 * @exception java.lang.Exception
	 */
	public CXMLEditor(
		String grammarURL,
		String grammarName,
		String xmlFileURL,
		String[] supportedRootNames,
		String profileURL)
					throws Exception
	{
		// The configuration receives the grammar's own URL rather than the raw argument. m_cfg is
		// assigned directly instead of through init, so the dialogs are not created until start()
		// calls super.init.
		XMLEditorGrammar	grammar=new CXMLEditorGrammar(grammarURL,grammarName);
		m_itemfactory = new CXMLInsertableItemFactory(grammar);
		m_cfg = new CXMLEditorConfig(grammar,grammar.getGrammarURL(),xmlFileURL,m_itemfactory,supportedRootNames,profileURL);
		// The message area is built from the configuration and then set into it, so each refers to
		// the other.
		m_messageArea = new CMDIMessageArea((XMLEditorConfig)m_cfg);
		((XMLEditorConfig)m_cfg).setMessagesArea(m_messageArea);
	}
	
	/**
	 * Constructor CXMLEditor	- constructs the XML Document Editor.
	 * @param grammarClass			- The grammar's class.
	 * @param dtdResourceName		- The DTD resource full name.
	 * @param xmlResourceName		- The XML document's resource full name.
	 *                                If null then starts with a new empty document (assuming startWithNewFile is true)
	 * @param supportedRootNames	- The element's names of the DTD that defines the "start" tag 
	 *                               of the XML document. (all of which should be declared in the DTD)
	 * @param profileResourceName	- The profile Resource name. 
	 * @exception java.lang.Exception
	 */
	public CXMLEditor(
		Class grammarClass,
		String dtdResourceName,
		String xmlResourceName,
		String[] supportedRootNames,
		String profileResourceName)
					throws Exception
	{
		// Resource-based variant: the grammar is read through grammarClass from dtdResourceName,
		// and the configuration keeps the class and resource names so it can load the XML document
		// and profile the same way.
		CXMLEditorGrammar	grammar=new CXMLEditorGrammar(grammarClass,dtdResourceName,null);
		m_itemfactory = new CXMLInsertableItemFactory(grammar);
		m_cfg = new CXMLEditorConfig(grammar,grammarClass,dtdResourceName,xmlResourceName,m_itemfactory,supportedRootNames,profileResourceName);
		m_messageArea = new CMDIMessageArea((XMLEditorConfig)m_cfg);
		((XMLEditorConfig)m_cfg).setMessagesArea(m_messageArea);
	}
	
	/**
	 * Requires start() to have set m_actionPerformer, m_helper, m_MDIArea, m_clipboard and
	 * m_docfactory first, since each manager receives them at construction. All three area locals
	 * refer to the same MDI area.
	 */
	protected void createCMDManagers()
	{
		MDIArea					area=m_MDIArea;
		MDIArea					pasteArea=m_MDIArea;
		MDIArea					insertArea=m_MDIArea;
		HelpArea				help=m_helper;
		
		//The insert manager is created first since the edit manager is given it.
		
		m_InsertCMDManager = new CInsertCMDManager(m_actionPerformer,insertArea,getMessageArea(),getXMLEditorConfig(),m_itemfactory);
		m_HelpCMDManager   = new CHelpCMDManager(m_actionPerformer,help,getXMLEditorConfig());
		m_GrammarCMDManager= new CGrammarCMDManager(m_actionPerformer,getXMLEditorConfig());
		m_FileCMDManager   = new CFileCMDManager(m_actionPerformer,area,this,getMessageArea(),getXMLEditorConfig(),m_clipboard,this,m_docfactory,m_itemfactory);
		m_EditCMDManager   = new CEditCMDManager(m_actionPerformer,pasteArea,m_InsertCMDManager,getMessageArea(),getXMLEditorConfig(),m_clipboard);
		m_ToolCMDManager   = new CToolCMDManager(m_actionPerformer,getMessageArea(),getXMLEditorConfig());
	}
	
	/**
	 * Lets the insert manager react when the chosen palette component changes and handle mouse
	 * actions on the palettes.
	 */
	protected void addComponentChangedListeners()
	{
		m_ComponentPaletteGroup.addComponentChangedListener(m_InsertCMDManager);
		m_ComponentPaletteGroup.setMouseActionsHandler(m_InsertCMDManager);
	}
	
	/**
	 * Five managers follow file changes; the help and grammar managers are not registered.
	 */
	protected void addFileChangedListeners(XMLMDIArea area){
		area.addFileChangedListener(m_InsertCMDManager);
		area.addFileChangedListener(m_EditCMDManager);
		area.addFileChangedListener(m_ItemCMDManager);
		area.addFileChangedListener(m_FileCMDManager);
		area.addFileChangedListener(m_ToolCMDManager);
	}
	
	/**
	 * Four managers follow selection changes; the file manager is not one of them.
	 */
	protected void addSelectionChangedListeners(XMLMDIArea area){
		area.addSelectionChangedListener(m_InsertCMDManager);
		area.addSelectionChangedListener(m_EditCMDManager);
		area.addSelectionChangedListener(m_ItemCMDManager);
		area.addSelectionChangedListener(m_ToolCMDManager);
	}
	
	public XMLInsertableItemCMDManager getXMLInsertableItemCMDManager(){
		return m_ItemCMDManager;
	}
	
	/**
	 * A cast of the base configuration; both constructors store a CXMLEditorConfig, so it holds
	 * for editors built through them.
	 */
	public XMLEditorConfig getXMLEditorConfig(){
		return (XMLEditorConfig)getTreeMDIEditorConfig();
	}
	
	/**
	 * Null until start() calls setMDIArea.
	 */
	public XMLMDIArea getXMLMDIArea(){
		return (XMLMDIArea)getTreeMDIArea();
	}
	
	public XMLDocumentFactory getXMLEditorDocumentFactory(){
		return m_docfactory;
	}
	
	public XMLInsertableItemFactory getXMLEditorInsertableItemFactory(){
		return m_itemfactory;
	}
	
	public ClipBoard getClipBoard(){
		return m_clipboard;
	}
		
	/**
	 * Asks the document factory for a chooser with an empty string argument.
	 */
	public JFileChooser getFileChooser(){
		return getXMLEditorDocumentFactory().getFileChooser("");
	}
		
	/**
	 * The grammar manager gets a null toolbar, so it registers only on the menu bar; help actions
	 * are registered separately, after these.
	 */
	protected void registerActions(JMenuBar menuBar,JToolBar toolBar)
	{
		m_FileCMDManager.register(menuBar,toolBar);                  
        m_EditCMDManager.register(menuBar,toolBar);                  
        m_InsertCMDManager.register(menuBar,toolBar);                
        m_ItemCMDManager.register(menuBar,toolBar);                  
        m_GrammarCMDManager.register(menuBar,null);                
        m_ToolCMDManager.register(menuBar,toolBar);                  
    }
	
	protected void registerHelpActions(JMenuBar menu,JToolBar toolBar)
	{
		m_HelpCMDManager.register(menu,toolBar);
	}
	
	/**
	 * Together with DO_NOTHING_ON_CLOSE, this listener makes closing the window go through exit(),
	 * which may refuse, for example when the MDI area declines to close.
	 */
	protected void registerToFrameEvents(){
		//Frame's window adapter events 
		WindowAdapter listener = new WindowAdapter() {
			public void 
				windowClosing(WindowEvent e)
			{
				getMessageArea().clear();
				// Beeps when exit() returns false, either because the area refused or because it
				// threw.
				if (!exit()) {
					getMessageArea().beep();
				}				
			}
			
		    public void windowOpened(WindowEvent e) {
				// With a start URL, the document is opened and, on success, the URL is echoed; a
				// URL made of CIO.FILE_URL_PREFIX followed by a path prints only the path.
				if (getXMLEditorConfig().getStartFileURL()!=null) {
					if (getXMLMDIArea().open(getXMLEditorConfig().getStartFileURL(),getMessageArea(),true)){
							
							String prompt = getXMLEditorConfig().getStartFileURL();
							if(prompt.startsWith(CIO.FILE_URL_PREFIX))
							{
								prompt=prompt.substring(CIO.FILE_URL_PREFIX.length());
							}
							System.out.println("Starting with: " + prompt);
					} else {
						getMessageArea().beep();
					}
				} else { // starts with new file
					// No start URL and new-file start turned off: the editor opens with no
					// document.
					if (!getXMLEditorConfig().getStartWithNewFile()) {
						return;
					}
		
					// With more than one supported root name, an empty document is built with the
					// configured encoding and wrapped for the area. With one or no root names, the
					// area's plain newFile() is used instead.
					if(getXMLEditorConfig().getSupportedDocumentRootNames().length>1)
					{
						CXMLInsertableDocument insertableDoc=m_itemfactory.createDocument(getXMLEditorConfig().getEncoding());
						
						// In grammar mode 0, a document type named "root" with the configured
						// public and system ids is appended before the document is wrapped.
						if(getXMLEditorConfig().getEditorDTD().getGrammarMode()==0)
						{
							Node documentType=
								((XMLInsertableDocument)insertableDoc).createDocumentType("root",
																 getXMLEditorConfig().getPublicId(),
																 getXMLEditorConfig().getSystemId());			
							((Node)insertableDoc).appendChild(documentType);
						}
						XMLDocument doc=m_docfactory.createXMLDocument(CXMLEditor.this,getMessageArea(),insertableDoc);
						getXMLMDIArea().newFile(doc);
						getMessageArea().clear();
						return;
					}	
					else
					{
						getXMLMDIArea().newFile();
					}
				}
		
		    }
		  };
		getXMLEditorConfig().getFrame().addWindowListener(listener);
	}
	
	/**
	 * exit function tries to close the current document first!
	 * It can then exit the application
	 * @return boolean true if exit successful - false otherwise
	 */
	public boolean exit(){
		// Delegates to the MDI area's exit. On success the frame is disposed and System.exit ends
		// the JVM, so the return after it is not reached. Any exception is reported as false.
		try{
			if (getXMLMDIArea().exit()) {
				getXMLEditorConfig().getFrame().dispose();
				System.exit(0);
				return true;
			}
			return false;
		}catch(Exception ex){
			return false;
		}
	}
	
	/**
	 * start starts the Application.
	 * @exception java.lang.Exception
	 */
	public void start()
		throws Exception
		{
		
			XMLEditorConfig cfg=(XMLEditorConfig)m_cfg;
		
			// The document factory is created first, because the file manager and the window
			// listener use it.
			m_docfactory=new CXMLDocumentFactory(cfg,m_itemfactory);
		
			// Re-stores the same configuration and creates the error and question dialogs on the
			// configured frame, for both CIO and this editor.
			super.init(cfg);
		    m_helper=new CXMLEditorHelper(cfg);
		    m_actionPerformer=new CActionPerformer();
		    // Must precede the MDI area, whose constructor receives this manager.
		    m_ItemCMDManager=new CXMLInsertableItemCMDManager(cfg,m_actionPerformer,m_messageArea);
		    
		    CXMLMDIArea area = new CXMLMDIArea(this,m_ItemCMDManager);
		    setMDIArea(area);
	       
		    //Create the ComponentPalette
		    MultiComponentPaletteModel tbpm=cfg.getToolBarPaletteModel();
		    MultiComponentPaletteModel scpm=cfg.getSideBarPaletteModel();
		    TabbedPaneComponentPalette  tcp = null;
		    CTabbedToolBarPalette  ttbp = null;
		    
		    // A palette is built only when its model has at least one subject; otherwise its field
		    // stays null, and the later setup steps skip it.
		    if(scpm.getSubjectsNum()>0){
		    	tcp = new CTabbedComponentPalette(scpm,cfg);
		    	tcp.setTabPlacement(JTabbedPane.TOP);
		    }
		    if(tbpm.getSubjectsNum()>0){
		    	ttbp = new CTabbedToolBarPalette(tbpm,cfg);
		    }
		   	
		    
		    m_TabbedPaneComponentPalette=tcp;
		    m_TabbedToolBarPalette=ttbp;
		    
		    m_ComponentPaletteGroup=new CComponentPaletteGroup();
		    m_ComponentPaletteGroup.add(m_TabbedPaneComponentPalette);
		    m_ComponentPaletteGroup.add(m_TabbedToolBarPalette);
		    
		    // Must exist before createCMDManagers, which passes it to the file and edit managers.
		    m_clipboard = new CXMLClipBoard(m_itemfactory);
	            
		    createCMDManagers();
		    
		      //Setup Insert command manager to monitor the document selection and 
		      //to repond to the mouse actions on the palette folder.
		     
		    if(m_TabbedToolBarPalette!=null){
		    	m_TabbedToolBarPalette.setInsertCMDManager(m_InsertCMDManager);
		    }
		    if(m_TabbedPaneComponentPalette!=null){
		    	m_TabbedPaneComponentPalette.setInsertCMDManager(m_InsertCMDManager);
		    }
		    
		    JPopupMenu itm=new JPopupMenu();		
		    m_InsertCMDManager.register(itm);
		    
		    // One popup menu is shared by the item and edit managers, so the item actions are
		    // added before the edit actions.
		    JPopupMenu epm=new JPopupMenu();
		    m_ItemCMDManager.register(epm);
		    m_EditCMDManager.register(epm);
		    
			// Runs after createCMDManagers, because these calls register the manager fields.
			addComponentChangedListeners();
			addFileChangedListeners(area);
			addSelectionChangedListeners(area);
		    
			m_menuBar=new JMenuBar();
			m_toolBar=new JToolBar();
			registerActions(m_menuBar,m_toolBar);
			registerHelpActions(m_menuBar,m_toolBar);
	
			JFrame frame=getXMLEditorConfig().getFrame();
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
			//Arrange the UI components in the frame
			JTabbedPane leftTabbedPane=null;
			JTabbedPane topTabbedPane=null;
			if(m_TabbedPaneComponentPalette!=null){
				leftTabbedPane=m_TabbedPaneComponentPalette.getTabbedPane();
			}
			if(m_TabbedToolBarPalette!=null){		
				topTabbedPane=m_TabbedToolBarPalette.getTabbedPane();
			}
			
			// Null tabbed panes are passed when the matching palette was not built.
			getXMLEditorConfig().arrangeUIComponents(cfg.getTitle(),m_menuBar,m_toolBar,area.getDeskTop(),leftTabbedPane,topTabbedPane,getMessageArea().getView(),m_ItemCMDManager.getEditView().getView());
	
			// Registered before show(), so windowOpened fires on this first show and handles the
			// start document.
			registerToFrameEvents();
			frame.show();
		}
}
