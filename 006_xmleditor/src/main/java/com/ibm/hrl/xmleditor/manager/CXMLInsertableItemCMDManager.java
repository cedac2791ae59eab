/*
 * Ties the editor's selection and file change events to a shared edit view and seven commands that
 * act on the selected XML item. Each event is stored, and updateActions then picks an edit handler
 * by DOM node type for the shared CEditView. It also retargets every command at the current item
 * and document and enables them only when both are present. The commands are private nested
 * classes that keep their own item and document and reach back into the manager's fields. The
 * register methods place the two command groups into menus, toolbars or a popup, and in "dialog"
 * mode editing is an explicit command that a double click can also trigger.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.attribute.CXMLAttributesHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.item.CEditView;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.handler.CXMLDocHandler;
import com.ibm.hrl.xmleditor.item.handler.CXMLDocTypeHandler;
import com.ibm.hrl.xmleditor.item.handler.CXMLPIHandler;
import com.ibm.hrl.xmleditor.item.handler.CXMLTextHandler;
import com.ibm.hrl.xmleditor.item.handler.CXMLViewHandler;
import com.ibm.hrl.xmleditor.item.handler.XMLViewHandler;
import com.ibm.hrl.xmleditor.msg.CXMLInsertableMsg;
import com.ibm.hrl.xmleditor.util.PrintUtil;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;

/**
 *  This class is responsible for the user interface on the extensions for 
 *  editing, viewing and printing XMLInsertable items.
 */
public class CXMLInsertableItemCMDManager implements XMLInsertableItemCMDManager{
  private static final JComponent[] EMPTY_GRP = new JComponent[0];

  /**
   * Used as the subject of both command groups; MNEMONIC is set on both groups as well.
   */
  public static String SUBJECT = "Selection";
  public static int MNEMONIC = 83;
  
  // icons
  public static Icon ICON_VIEW_XML;
  public static Icon ICON_PRINT_XML;
  public static Icon ICON_PRINT_TREE;
  public static Icon ICON_EDIT_XML;
  public static Icon ICON_VALIDATE;
  public static Icon ICON_EXPAND_XML;
  public static Icon ICON_COLLAPSE_XML;

  /**
   * Never null after construction: the constructor seeds both with events built from null, so
   * updateActions and handleFileChanged can call methods on them without checks.
   */
  protected CSelectionChangedEvent m_lastSelected;
  protected CFileChangedEvent m_lastFileSelected;

  // support for UI commands calls (aka actions)
  protected CAbstractActionGroup m_XMLGroup;
  protected CAbstractActionGroup m_PrintGroup;
  /**
   * Each command holds its own item and document, refreshed by updateXMLInsertableActions, and
   * runs against whatever was set last.
   */
  protected CXMLViewAction m_XMLViewAction;
  protected CXMLPrintAction m_XMLPrintAction;
  protected CTreePrintAction m_TreePrintAction;
  protected CXMLValidateAction m_XMLValidateAction;
  protected CXMLEditAction m_XMLEditAction;
  protected CExpandAction m_expandAction;
  protected CCollapseAction m_collapseAction;
  /**
   * Edit handlers chosen by node type in editXMLInsertable; the first five are also handed to the
   * edit view when it is built.
   */
  protected XMLEditHandler m_textHandler; // handlers
  protected XMLEditHandler m_PIHandler;
  protected XMLEditHandler m_docHandler;
  protected XMLEditHandler m_docTypeHandler;
  protected XMLEditHandler m_elementHandler;
  protected XMLEditHandler m_emptyHandler;
  protected XMLViewHandler m_xmlViewHandler;
  protected PerformActionGroup m_pag;
  protected MessageArea m_reporter; 
  protected CEditView m_editView;

  protected XMLEditorConfig m_cfg;
  protected Frame m_frame;

  /**
   * Assigned only by register(JPopupMenu), so handleShowPopupMenu needs that call to have happened
   * first.
   */
  JPopupMenu m_popupmenu;

  /**
   *  constructor
   * @param cfg     XML editor (Global) configuration object
   * @param pag     A container for action list to enable a undo/redo 
   *                management on it.
   * @param reporter Message reporter for displaying errors during 
   *                 running this action
   */
  public CXMLInsertableItemCMDManager(XMLEditorConfig cfg,
      PerformActionGroup pag, MessageArea reporter){
    m_cfg = cfg;
    // The frame is later passed to PrintUtil by both print commands.
    m_frame = m_cfg.getFrame();
    // create icons
    ICON_VIEW_XML = m_cfg.getIcon("icon.viewsrc");
    ICON_PRINT_XML = m_cfg.getIcon("icon.printsrc");
    ICON_PRINT_TREE = m_cfg.getIcon("icon.printtree");
    ICON_VALIDATE = m_cfg.getIcon("icon.validate");
    ICON_EDIT_XML = m_cfg.getIcon("icon.editxml");
    ICON_EXPAND_XML = m_cfg.getIcon("icon.expand");
    ICON_COLLAPSE_XML = m_cfg.getIcon("icon.collapse");
    // The icons must be loaded before createActionsGroup runs, because each command constructor
    // passes one of these static fields to its superclass; being static, a later constructor call
    // replaces them for every instance.
    m_reporter = reporter;
    m_textHandler = new CXMLTextHandler(m_cfg);
    m_PIHandler = new CXMLPIHandler(m_cfg);
    m_docHandler = new CXMLDocHandler(m_cfg);
    m_docTypeHandler = new CXMLDocTypeHandler(m_cfg);
    m_elementHandler = new CXMLAttributesHandler(m_cfg);
    m_xmlViewHandler = new CXMLViewHandler(m_cfg);
    // create initial null values
    m_lastFileSelected = new CFileChangedEvent(this, null);
    m_lastSelected = new CSelectionChangedEvent(this, null);
    // create the edit view
    XMLEditHandler[] htab = {m_textHandler,m_PIHandler,m_docHandler,
      m_docTypeHandler, m_elementHandler};
    // in case of dialog we do by user action
    m_editView = new CEditView(cfg, htab, 
        !m_cfg.getItemEditorLocation().equals("dialog"));

    // Must be set before createActionsGroup, since every command is constructed with it.
    m_pag = pag;
    //create our action group
    createActionsGroup();
  }  

  /**
   * create the actions on XML items
   */
  protected void createActionsGroup(){
    m_XMLGroup = new CAbstractActionGroup();
    m_XMLGroup.setSubject(SUBJECT);
    m_XMLGroup.setMnemonic(MNEMONIC);
    m_PrintGroup = new CAbstractActionGroup();
    m_PrintGroup.setSubject(SUBJECT);
    m_PrintGroup.setMnemonic(MNEMONIC);
    m_XMLViewAction = new CXMLViewAction(this, m_pag);
    m_XMLPrintAction = new CXMLPrintAction(this, m_pag);
    m_TreePrintAction = new CTreePrintAction(this, m_pag);
    m_XMLValidateAction = new CXMLValidateAction(this, m_pag);
    m_XMLEditAction = new CXMLEditAction(this, m_pag);  
    m_expandAction = new CExpandAction(this, m_pag);
    m_collapseAction = new CCollapseAction(this, m_pag);
    // Validate, expand and collapse form the XML group, and edit joins it only in dialog mode,
    // matching handleMouseClickedTwice; view and the two print commands form the print group.
    m_XMLGroup.addUIAbstractAction(m_XMLValidateAction);
    m_XMLGroup.addUIAbstractAction(m_expandAction);
    m_XMLGroup.addUIAbstractAction(m_collapseAction);
    if (m_cfg.getItemEditorLocation().equals("dialog")){
      m_XMLGroup.addUIAbstractAction(m_XMLEditAction);
    }
    m_PrintGroup.addUIAbstractAction(m_XMLViewAction);
    m_PrintGroup.addUIAbstractAction(m_XMLPrintAction);
    m_PrintGroup.addUIAbstractAction(m_TreePrintAction);
    // Everything starts disabled until the first event reaches updateActions.
    m_collapseAction.setEnabled(false);
    m_expandAction.setEnabled(false);
    m_XMLViewAction.setEnabled(false);
    m_XMLPrintAction.setEnabled(false);
    m_TreePrintAction.setEnabled(false);
    m_XMLValidateAction.setEnabled(false);
    m_XMLEditAction.setEnabled(false);
  }


  ////////////////////////////////////////////////////////////////
  // This method returns CEditView
  public CEditView getEditView() {
    return m_editView;
  }

  //////////////////////////////////////////////////////////////
  /**
   * Handles a event of the SelectionChangedListener.
   * Holds the actual selection and updates the actions.
   *
   * @param event The notified selection change event
   */
  public void handleSelectionChanged(CSelectionChangedEvent event){
    // Stored before the refresh so updateActions reads the new selection.
    m_lastSelected = event;
    updateActions();
  }

  ////////////////////////////////////////////////////////////////
  /**
   * Handles a event of the FileChangedListener.
   * Holds and hold actual selected file and its document.
   *
   * @param event The notified selection change event
   */
  public void handleFileChanged(CFileChangedEvent event){
    // Documents are compared by reference: a new event for the same document only replaces the
    // stored event and leaves the view and commands as they are, while a different document
    // triggers a full refresh.
    if (m_lastFileSelected.getDocument()==event.getDocument())
      m_lastFileSelected = event;
    else{
      m_lastFileSelected = event;
      updateActions();
    }
  }

  ///////////////////////////////////////////////////////////////////////////////
  // private utilities
  ////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////
  void updateActions() {
    /* should update all applicable actions.*/
    XMLInsertable insertable = null;
    // Both stay null unless the second branch runs, which leaves every command disabled below.
    XMLDocument doc = null;
    // If a selection exists but is not an XMLInsertable, or the document is not an XMLDocument,
    // neither branch runs: the edit view is left unchanged while the commands are still disabled.
    if (m_lastFileSelected.isEmpty() || m_lastSelected.isEmpty()){ // no Doc opened or no selection
      m_editView.empty();
    }
    else if (m_lastSelected.getSelection() instanceof XMLInsertable &&
        (m_lastFileSelected.getDocument() instanceof XMLDocument)){
      insertable = 
        (XMLInsertable)m_lastSelected.getSelection();
      doc = (XMLDocument)m_lastFileSelected.getDocument();
      try{
        editXMLInsertable(insertable,doc);
      }
      catch (Exception e){
        // The error is reported and the view cleared, but insertable and doc stay set, so the
        // commands are still enabled for this item below.
        CXMLInsertableMsg imsg = new CXMLInsertableMsg(doc.getXMLEditor(), doc,
            insertable, e.getMessage(),"");
        m_reporter.report(imsg, true);
        m_editView.empty();
      }
    }
    // Runs on every path, so the commands always follow the latest state, null included.
    updateXMLInsertableActions(insertable,doc);
  }
  ///////////////////	/////////////////////////////////////
  // Update specific actions.
  ///////////////////	/////////////////////////////////////

  protected void updateXMLInsertableActions(XMLInsertable insertable,
      XMLDocument doc) {
    // Every command is retargeted first, then all are disabled, then re-enabled only when both
    // arguments are non-null; expand and collapse also need child nodes, and edit follows
    // doc.getEditable for this item.
    m_XMLViewAction.set(insertable,doc);
    m_XMLPrintAction.set(insertable,doc);
    m_TreePrintAction.set(insertable,doc);
    m_XMLEditAction.set(insertable,doc);
    m_XMLValidateAction.set(insertable,doc);
    m_expandAction.set(insertable,doc);
    m_collapseAction.set(insertable,doc);
    m_XMLViewAction.setEnabled(false);
    m_XMLPrintAction.setEnabled(false);
    m_TreePrintAction.setEnabled(false);
    m_XMLValidateAction.setEnabled(false);
    m_XMLEditAction.setEnabled(false);
    m_expandAction.setEnabled(false);
    m_collapseAction.setEnabled(false);
    if (doc!=null && insertable!=null){
      m_XMLViewAction.setEnabled(true);
      m_XMLPrintAction.setEnabled(true);
      m_TreePrintAction.setEnabled(true);
      m_XMLValidateAction.setEnabled(true);
      m_expandAction.setEnabled(insertable.hasChildNodes());
      m_collapseAction.setEnabled(insertable.hasChildNodes());
      m_XMLEditAction.setEnabled(doc.getEditable(insertable));
    }
  }

  ///////////////////	/////////////////////////////////////
  // UIActions management
  ///////////////////	/////////////////////////////////////
  /**
   * Force the UI Manager to register all UIActions associated with this
   * command handler to the menu and toolbar.
   * @param menu The menu being built.
   * @param toolbar the toolbar being built.
   */
  public void register(JMenuBar menu, JToolBar toolbar) {
    // The toolbar gets the XML group's buttons followed by the print group's; on the menu bar the
    // XML group creates a menu and the print commands are added into that same menu instead of one
    // of their own.
    m_XMLGroup.register(toolbar);
    m_PrintGroup.register(toolbar);
    JMenu view = m_XMLGroup.register(menu);
    m_PrintGroup.register(view);    
  }

  /*
   * Force the UI Manager to register all UIActions associated with this
   * command handler to the popup menu.
   * @param menu The menu being built.

   */
  public void register(JPopupMenu menu){
    // The menu is kept for handleShowPopupMenu; a second call replaces it.
    m_XMLGroup.register(menu);
    m_PrintGroup.register(menu);    
    m_popupmenu=menu;
  }

  /**
   * Force the UI Manager to register all UIActions associated with this
   * command handler to the menu and toolbar.
   * @param menu   The menu being built.
   * @param tb   The toolbar being built.

   */
  public void register(JMenu menu, JToolBar tb){
    // Both groups go into the given menu and toolbar, XML group first.
    m_XMLGroup.register(tb);
    m_XMLGroup.register(menu);
    m_PrintGroup.register(tb);
    m_PrintGroup.register(menu);
  }

  /////////////////////////////////////////////////////////////////////////////////
  // methods on insertable items
  /////////////////////////////////////////////////////////////////////////////////
  /**
   * Edit a Text/CDATA/Comment/ProcessInstruction node.
   */
  public void editXMLInsertable(XMLInsertable insertable,
      XMLDocument doc) throws Exception{
    // CDATA, text and comment nodes share the text handler; processing instructions, elements,
    // documents and document types each have their own; any other node type goes to
    // m_emptyHandler. Exceptions from the edit view propagate to the caller.
    short type = insertable.getNodeType();
    if (type==Node.CDATA_SECTION_NODE)
      m_editView.set(m_textHandler, doc, insertable);
    else if (type==Node.TEXT_NODE)
      m_editView.set(m_textHandler, doc, insertable);
    else if (type==Node.COMMENT_NODE)
      m_editView.set(m_textHandler, doc, insertable);
    else if (type==Node.PROCESSING_INSTRUCTION_NODE)
      m_editView.set(m_PIHandler, doc, insertable);
    else if (type==Node.ELEMENT_NODE)
      m_editView.set(m_elementHandler, doc, insertable);
    else if (type==Node.DOCUMENT_NODE)
      m_editView.set(m_docHandler, doc, insertable);
    else if (type==Node.DOCUMENT_TYPE_NODE)
      m_editView.set(m_docTypeHandler, doc, insertable);
    else m_editView.set(m_emptyHandler, doc, insertable);
  }

  public void handleShowPopupMenu(MouseEvent e) {
    // The popup is shown relative to the enclosing internal frame, so the click point is shifted
    // by the on-screen offset between the clicked component and that frame; e.g. component at
    // screen (300,200), frame at (250,150), click at (10,5) shows the menu at (60,55).
    Component comp= CSwingFactory.getJInternalFrameForComponent(e.getComponent());
    //get the delta between event relative to the component, and the location of the internal frame
    int delta_x=e.getComponent().getLocationOnScreen().x-comp.getLocationOnScreen().x;
    int delta_y=e.getComponent().getLocationOnScreen().y-comp.getLocationOnScreen().y;
    //show the popup-menu with the right location
    m_popupmenu.show(comp, e.getX()+delta_x, e.getY()+delta_y);
  }

  public void handleMouseClickedTwice(MouseEvent me) {
    // A double click does nothing outside dialog mode; in dialog mode it runs edit, or beeps when
    // edit is disabled for the current item.
    if(this.m_cfg.getItemEditorLocation().equals("dialog")){
      if (m_XMLEditAction.isEnabled())
        m_XMLEditAction.actionPerformed();
      else
        m_reporter.beep();
    }
  }

  /////////////////////////////////////////////////////////////////////////////////
  // The acctions
  ///////////////////////////////////////////////////////////////////////////	/////
  private static class CCollapseAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CCollapseAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, COLLAPSE_ACTION,  ICON_COLLAPSE_XML, COLLAPSE_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 67; }

    /**
     * Acts on the document from the last set call; it is enabled only when item and document are
     * non-null and the item has children.
     */
    public void actionPerformed() {
      m_doc.collapseNode(m_item);
    }

    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CExpandAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CExpandAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, EXPAND_ACTION,  ICON_EXPAND_XML, EXPAND_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 69; }

    /**
     * Same preconditions as collapse: enabled only for a non-null item with children.
     */
    public void actionPerformed() {
      m_doc.expandNode(m_item);
    }

    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CXMLEditAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CXMLEditAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, EDIT_ACTION,  ICON_EDIT_XML, EDIT_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public void actionPerformed() {
      try{
        // The edit view is rebuilt for the stored item before it is shown; on failure the error is
        // reported against that item and the view emptied.
        manager.editXMLInsertable(m_item, m_doc);
        manager.m_editView.show();
      }
      catch (Exception e){
        CXMLInsertableMsg imsg1 = new CXMLInsertableMsg(m_doc.getXMLEditor(), 
            m_doc, m_item, e.getMessage(),"");
        manager.m_reporter.report(imsg1, true);
        manager.m_editView.empty();
      }
    }
    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CXMLViewAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CXMLViewAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, VIEW_ACTION,  ICON_VIEW_XML, VIEW_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 88; }

    public void actionPerformed() {
      // The item's source is shown through the shared view handler, with the document's Java and
      // MIME encodings passed along.
      manager.m_xmlViewHandler.show(m_item,m_doc.getJAVAEncoding(),m_doc.getMIMEEncoding());
    }
    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CXMLPrintAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CXMLPrintAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, PRINT_SRC_ACTION,  ICON_PRINT_XML, PRINT_SRC_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 83; }

    public void actionPerformed() {
      // The item is formatted into an in-memory buffer, not a file, and the resulting bytes are
      // printed as text titled "XML source".
      try{
	// get a byte output stream capable of holding our stream of XML text
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	// using our new stream, construct a writer using the correct  
	// encoding first
	PrintWriter fpw = new PrintWriter(new OutputStreamWriter(bos, m_doc.getJAVAEncoding()));
	// ask the DTD to dump this node on the writer as text
	
	manager.m_cfg.getEditorDTD().printWithFormat(fpw, (m_item), 
            m_doc.getMIMEEncoding(), 2);
	// transmute raw bytes into input stream for print utilities
	byte buffer[] = bos.toByteArray();
	ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
	// print away
        PrintUtil.printText(bais, manager.m_frame, "XML source",null);
      }
      catch (IOException e){
        // Both catch blocks report the same text, and the stack trace goes to standard error.
        manager.m_reporter.report("Problem printing - see console for details");
        e.printStackTrace();
      }
      catch (Exception e){
        manager.m_reporter.report("Problem printing - see console for details");
        e.printStackTrace();
      }
    }

    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CTreePrintAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item; 
    XMLDocument m_doc;

    public CTreePrintAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, PRINT_TREE_ACTION,  ICON_PRINT_TREE, PRINT_TREE_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 84; }

    public void actionPerformed() {
      // The printed band starts at the bottom edge of the tree's lead selection row and ends at
      // the row of the next node after the item's subtree.
      JTree tree = m_doc.tree();
      // print away
      // try to find the next brother of this element, moving back up the tree if
      // we need to determine where to clip the bottom of the print job
      TreeNode nextBrother = findNextBrother(m_item); 
      // If the item is a last child, this walks up the ancestors until one has a following
      // sibling; the first pass repeats the item itself before workPtr moves to the parent, and
      // reaching the root leaves nextBrother null.
      TreeNode workPtr = m_item;
      while (nextBrother==null && workPtr.getParent()!=null) {
        nextBrother = findNextBrother(workPtr);
        workPtr = workPtr.getParent();
      }
      // 0. determine the top line of the printed region
      Rectangle rect = tree.getRowBounds(tree.getLeadSelectionRow());
      // E.g. a lead row at y=40 with height 20 gives ulcY=60.
      int ulcY = rect.y+rect.height;
      // 1. determine the bottom line of the printed region
      int sizeOfArea;
      // With no later sibling anywhere, the band runs to the tree's preferred height plus 100;
      // otherwise it runs to the next sibling's row bottom plus 5, e.g. row y=200, height 20 gives
      // 225.
      if (nextBrother==null)
        sizeOfArea = tree.getPreferredSize().height+100;
      else {
        // determine coordinates of bottom of row for the next brother
        rect = tree.getRowBounds(tree.getRowForPath(new TreePath(
            m_doc.model().getPathToRoot(nextBrother))));
        sizeOfArea = rect.y+rect.height+5;
      }
      // do actual printing of tree area
      PrintUtil.printComponent( tree, manager.m_frame, "XML tree", null, ulcY, 
            sizeOfArea, tree.getRowHeight());
    }

    /**
     * Returns null for a root or a last child; e.g. a node at index 2 of 3 children gives 3 >= 3,
     * so null.
     */
    private TreeNode findNextBrother(TreeNode node) {
      TreeNode parent = node.getParent();
      if (parent==null)
        return null;
      else {
        int idx = parent.getIndex(node);
        // the last child has no next brother
        if (idx+1 >= parent.getChildCount())
          return null;
        return parent.getChildAt(idx+1);
      }
    }

    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  private static class CXMLValidateAction  extends CUIGroupAction{
    private CXMLInsertableItemCMDManager manager;
    XMLInsertable m_item;
    XMLDocument m_doc;

    public CXMLValidateAction(CXMLInsertableItemCMDManager manager,
        PerformActionGroup pag  ) {
      super(pag, VALIDATE_ACTION,  ICON_VALIDATE, VALIDATE_ACTION);
      this.manager = manager;
      this.manager = manager;    
    }

    public int getMnemonic(){ return 86; }

    public void actionPerformed() {
      // The reporter is cleared first so only this run's messages remain, and getValid gets the
      // reporter to post its own findings; failure is reported with the extra true argument,
      // success without it.
      manager.m_reporter.clear();
      if (!m_item.getValid(manager.m_reporter,true)){
        CXMLInsertableMsg imsg1 = new CXMLInsertableMsg(m_doc.getXMLEditor(), 
            m_doc, m_item, "Validation Failed.","");
        manager.m_reporter.report(imsg1,true);
      }
      else {
        CXMLInsertableMsg imsg0 = new CXMLInsertableMsg(m_doc.getXMLEditor(), 
            m_doc, m_item, "Validation Successful.","");
        manager.m_reporter.report(imsg0);
      }
    }

    public void set(XMLInsertable item,XMLDocument doc) {
      m_item=item;
      m_doc=doc;
    }
  }

  /////////////////////////////////////////////////////////////////////////////////
  // Tags
  ///////////////////////////////////////////////////////////////////////////	/////
  public final static String VIEW_ACTION = "View XML Source ...";
  /**
   * Like VIEW_ACTION above, each label is passed as both the second and fourth argument of its
   * command's superclass constructor.
   */
  public final static String PRINT_SRC_ACTION = "Print XML Source ...";
  public final static String PRINT_TREE_ACTION = "Print XML Tree ...";
  public final static String VALIDATE_ACTION = "Validate";
  public final static String EDIT_ACTION = "Edit ..."; 
  public final static String EXPAND_ACTION = "Expand";
  public final static String COLLAPSE_ACTION = "Collapse";
}
