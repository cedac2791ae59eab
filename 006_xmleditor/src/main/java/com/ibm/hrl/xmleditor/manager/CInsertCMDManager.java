/*
 * Decides which of five insert operations the palette's chosen component may perform at the
 * current selection, and runs the chosen one through an InsertableArea. At construction it builds
 * one CInsertStatus per item name (each grammar element plus comment, PI, text, CDATA, document
 * and document type) and stores, for each, the item names the grammar allows beneath it. A
 * selection change runs doUpdate, which resets every status, marks the items that may go under the
 * selection or beside it, computes only the first allowed operation for each, refreshes the
 * actions and notifies state listeners. A palette change only runs updateActions, which computes
 * any remaining checks for that component lazily and caches them in its status. Each action, when
 * fired, passes the current palette component to the handler.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.CInsertStatus;
import com.ibm.hrl.xmleditor.area.ComponentStateArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.InsertableArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.event.CComponentChangedEvent;
import com.ibm.hrl.xmleditor.event.CComponentStateChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.CXMLInsertableCDATA;
import com.ibm.hrl.xmleditor.item.CXMLInsertableComment;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.CXMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.item.CXMLInsertableElement;
import com.ibm.hrl.xmleditor.item.CXMLInsertablePI;
import com.ibm.hrl.xmleditor.item.CXMLInsertableText;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;
import com.ibm.hrl.xmleditor.palette.CNullComponentPalette;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Implements the <code>InsertCMDManager</code> interface.
 * 
 * Registers the insert actions (and their variations)
 * in menus and toolbar based on the selected component
 * from the palette.
 * Using the state of the component and the current selection,
 * the manager decides whether use of an action is possible
 * (i.e., the move is allowed by the DTD) or not.
 * 
 * The manager also informs listeners
 * (<code>ComponentStateChangedListener</code>'s) of changes of states.
 * 
 * The manager is also responsible for creating all the insert action
 * objects:
 * InsertAsChild, InsertAfter, InsertBefore, InsertInstead
 * and Replace.
 */
public class CInsertCMDManager implements InsertCMDManager, ComponentStateArea {
    /**
     * Given to the action group as its subject in createActionGroup; MNEMONIC is the character
     * code of 'I', which is 73.
     */
    public static String SUBJECT = "Insert";
    public static int MNEMONIC = (int) 'I';

    // Icons are loaded on construction.
    public static Icon ICON_REPLACE;
    /**
     * These icons are static, so each new manager reloads them for every instance; they must be
     * set before createActionGroup passes them to the action constructors.
     */
    public static Icon ICON_INSERT_INSTEAD;
    public static Icon ICON_INSERT_BEFORE;
    public static Icon ICON_INSERT_AFTER;
    public static Icon ICON_INSERT_AS_CHILD;

    /**
     * Each action is kept in its own field so updateActions can enable or disable it alone, while
     * the group below holds all five for bulk disabling and registration.
     */
    CUIAbstractAction m_ReplaceAction;
    CUIAbstractAction m_InsertInsteadAction;
    CUIAbstractAction m_InsertAsChildAction;
    CUIAbstractAction m_InsertAfterAction;
    CUIAbstractAction m_InsertBeforeAction;

    /**
     * Created in createActionGroup; disabling it turns off all five insert actions at once.
     */
    CAbstractActionGroup m_InsertActionsGroup;

    /**
     * Latest selection event; never null after construction because NULL_SEL stands in, but its
     * selection may be null.
     */
    CSelectionChangedEvent m_lastSelected;

    /**
     * Latest palette event; it starts with a null component, so updateActions keeps the whole
     * group disabled until a component is chosen.
     */
    CComponentChangedEvent m_lastComponentSelected;
    /**
     * Latest file event; its document is passed to every grammar check.
     */
    CFileChangedEvent m_lastFileSelected;
    /**
     * Receives the actual insert and replace calls from the actions through getHandler.
     */
    InsertableArea m_handler;
    /**
     * Passed to each action's superclass constructor.
     */
    PerformActionGroup m_pag;
    /**
     * Used only to beep when a double click cannot insert as child.
     */
    MessageArea m_reporter;

    // This array contains all the component names
    String[] m_componentsArray = new String[0];

    // The hash which maps each component name (I.e. "PI") to its 
    // status (in this case, an intellegent status object)
    Hashtable m_status = new Hashtable(10);

    // Status used when the selection or its parent has no status of its own.
    CInsertStatus STATUS = new CInsertStatus();
    /**
     * Creates the prototype item stored in each status.
     */
    XMLInsertableItemFactory m_factory;
    /**
     * Event with no selection, used at start and when the file becomes empty; doUpdate then uses
     * STATUS for both the selection and its parent.
     */
    private CSelectionChangedEvent NULL_SEL = new CSelectionChangedEvent(this, null);
    XMLEditorConfig m_cfg;
    /**
     * Records the selection event of the most recently completed update.
     */
    CSelectionChangedEvent m_prevSelected = null;
    // State listeners are kept in a plain vector and notified after each update.
    Vector m_stateListeners = new Vector(5);
    /**
     * One event object is reused for every listener notification.
     */
    CComponentStateChangedEvent m_stateEvent = new CComponentStateChangedEvent(this);

    /**
     * Set only by register(JPopupMenu); handleShowPopupMenu needs that call to have happened
     * first.
     */
    JPopupMenu m_popupmenu;

    /**
     * Create an InsertManager, with various initial parameters needed.
     * Note:
     * 1. All actions are created here and added to the action group.
     * 2. The factory creates a "prototype" node for each item.
     */
    public CInsertCMDManager(PerformActionGroup pag, InsertableArea handler, MessageArea reporter, XMLEditorConfig cfg, XMLInsertableItemFactory factory) {
        // load the icons from the configuration
        ICON_REPLACE = cfg.getIcon("icon.replace");
        // Loaded from configuration keys before any action exists, because the action constructors
        // receive these icons.
        ICON_INSERT_INSTEAD = cfg.getIcon("icon.insertinstead");
        ICON_INSERT_BEFORE = cfg.getIcon("icon.insertbefore");
        ICON_INSERT_AFTER = cfg.getIcon("icon.insertafter");
        ICON_INSERT_AS_CHILD = cfg.getIcon("icon.insertaschild");

        // m_cfg must be assigned before createAllElementsHash, which reads the grammar from it.
        m_cfg = cfg;
        m_reporter = reporter;
        m_pag = pag;
        m_factory = factory;
        // Actions are built before the status table, and both before updateSelection, which
        // enables actions and reads the table.
        createActionGroup();
        createAllElementsHash(m_factory);
        m_handler = handler;
        // The initial events must be in place before updateSelection, because doUpdate and
        // updateActions read all three without null checks.
        m_lastSelected = NULL_SEL;
        m_lastComponentSelected = new CComponentChangedEvent(CNullComponentPalette.PALETTE, null, null);
        m_lastFileSelected = new CFileChangedEvent(this, null);
        // One update with no selection leaves statuses and actions consistent from the start.
        updateSelection();
    }

    /**
     * Listeners are notified in the order added; adding one twice makes it notified twice, since
     * Vector keeps duplicates.
     */
    public void addComponentStateListener(ComponentStateChangedListener sl) {
        m_stateListeners.addElement(sl);
    }

    /**
     * Builds the five actions and adds them to the group in the order child, after, before,
     * replace-keep, replace.
     */
    private void createActionGroup() {
        CUIAbstractAction action;
        String actionName;
        String toolbarName;
        String actionTip;

        // Initialize the action group:
        m_InsertActionsGroup = new CAbstractActionGroup();
        m_InsertActionsGroup.setSubject(SUBJECT);
        m_InsertActionsGroup.setMnemonic(MNEMONIC);

        actionName = "Insert As Child";
        toolbarName = "";
        actionTip = "Insert As Child";
        // Each action receives the manager so that, when fired, it reads the handler and the
        // palette component current at that moment.
        action = new InsertAsChildAction(this, actionName, ICON_INSERT_AS_CHILD, actionTip);
        m_InsertAsChildAction = action;
        m_InsertActionsGroup.addUIAbstractAction(action);

        actionName = "Insert After";
        toolbarName = "";
        actionTip = "Insert After";
        action = new InsertAfterAction(this, actionName, ICON_INSERT_AFTER, actionTip);
        m_InsertAfterAction = action;
        m_InsertActionsGroup.addUIAbstractAction(action);

        actionName = "Insert Before";
        toolbarName = "";
        actionTip = "Insert Before";
        action = new InsertBeforeAction(this, actionName, ICON_INSERT_BEFORE, actionTip);
        m_InsertBeforeAction = action;
        m_InsertActionsGroup.addUIAbstractAction(action);

        // This label belongs to InsertInsteadAction, whose state comes from canInsertInstead and
        // the ReplaceKeep flags.
        actionName = "Replace keep target children";
        toolbarName = "";
        actionTip = "Replace keep target children";
        action = new InsertInsteadAction(this, actionName, ICON_INSERT_INSTEAD, actionTip);
        m_InsertInsteadAction = action;
        m_InsertActionsGroup.addUIAbstractAction(action);

        // This label belongs to ReplaceAction, whose state comes from canReplace and the Replace
        // flags.
        actionName = "Replace remove target children";
        toolbarName = "";
        actionTip = "Replace remove target children";
        action = new ReplaceAction(this, actionName, ICON_REPLACE, actionTip);
        m_ReplaceAction = action;
        m_InsertActionsGroup.addUIAbstractAction(action);
    }

    /**
     * Fills m_status with one status per item name and then gives each status the item names the
     * grammar allows under its item.
     */
    private void createAllElementsHash(XMLInsertableItemFactory factory) {
        CXMLInsertableElement elt;
        CXMLInsertableComment comment;
        CXMLInsertablePI pi;
        CXMLInsertableText text;
        CXMLInsertableCDATA cdata;
        CXMLInsertableDocument doc;
        CXMLInsertableDocumentType dtd;

        Vector cmds = new Vector(10);
        CInsertStatus status;
        com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar dtdObject = m_cfg.getEditorDTD();
        // The grammar supplies the element names; each gets its own prototype element from the
        // factory.
        String[] elts = dtdObject.getElementsName();
        for (int i = 0; i < elts.length; i++) {
            final String name = elts[i];
            elt = factory.createElement(name);
            status = new CInsertStatus(elt);
            // Entries are keyed by name, so a name that appears twice keeps only its last status.
            m_status.put(name, status);
        }
        //adding CXMLInsertableComment
        comment = factory.createComment();
        // Non-element items are keyed by their own item name; if that name equals an element name,
        // this entry replaces the element's status.
        String name = ((InsertableItem) comment).getItemName();
        status = new CInsertStatus(comment);
        m_status.put(name, status);
        
        //adding CXMLInsertablePI
        pi = factory.createPI();
        name = ((InsertableItem) pi).getItemName();
        status = new CInsertStatus(pi);
        m_status.put(name, status);

        //adding CXMLInsertableText
        text = factory.createText();
        name = ((InsertableItem) text).getItemName();
        status = new CInsertStatus(text);
        m_status.put(name, status);

        //adding CXMLInsertableCDATA
        cdata = factory.createCDATA();
        name = ((InsertableItem) cdata).getItemName();
        status = new CInsertStatus(cdata);
        m_status.put(name, status);

        //adding CXMLInsertableDocument
        m_cfg.getEditorDTD();
        // Encoding passed to the factory for the document prototype.
        String defaultEncoding = "UTF-8";
        doc = factory.createDocument(defaultEncoding);
        name = ((InsertableItem) doc).getItemName();
        status = new CInsertStatus(doc);
        m_status.put(name, status);

        //adding CXMLInsertableDocumentType

        //placeholder values for the document type prototype:
        //root element, public id and system URL
        String rootElem = "root";
        String publicID = "";
        String systemURL = "";

        // The placeholder values only build a prototype for looking up the item name and grammar
        // rules.
        dtd = factory.createDocumentType(rootElem, publicID, systemURL);
        name = ((InsertableItem) dtd).getItemName();
        status = new CInsertStatus(dtd);
        m_status.put(name, status);
        // Sized after every put, so the array holds each key once, in the Hashtable's enumeration
        // order rather than insertion order.
        m_componentsArray = new String[m_status.size()];
        int count = 0;
        Enumeration enu = m_status.keys();

        while (enu.hasMoreElements()) {
            m_componentsArray[count] = (String) enu.nextElement();
            count++;
        }
        enu = m_status.keys();
        // For each status, the grammar's list of items allowed under its prototype is stored;
        // doUpdate later reads these lists for the selection and its parent.
        while (enu.hasMoreElements()) {
            name = (String) enu.nextElement();
            status = (CInsertStatus) m_status.get(name);
            status.setInsertableItems(m_cfg.getEditorDTD().getInsertableItemsForNode(status.getItem()));
            count++;

        }
    }

    /* Recalculate the state of each component.
     * All statuses are reset; then the items allowed as children of the
     * selection and the items allowed as siblings of it are marked,
     * computing only the first permitted operation for each. The other
     * operations are computed on demand.
     */
    private void doUpdate() {
        // Recomputes every status from the current selection, then refreshes the actions and
        // notifies listeners.
        boolean ok;
        XMLDocument doc = (XMLDocument) m_lastFileSelected.getDocument();
        Enumeration st = m_status.elements();
        CInsertStatus status;

        XMLInsertable currentSel = (XMLInsertable) m_lastSelected.getSelection();
        XMLInsertable parentNode;

        // Resetting every status first keeps flags from the previous selection out of this round.
        while (st.hasMoreElements()) {
            status = (CInsertStatus) st.nextElement();
            status.reset();
        }
        // Note: default is false:
        CInsertStatus selStatus;
        CInsertStatus parentStatus;
        // With no selection, the shared STATUS stands in for both the selection and its parent.
        if (currentSel == null) {
            selStatus = this.STATUS;
            parentStatus = this.STATUS;
        } else {
            // Statuses are found by the selection's item name; a name not in the table falls back
            // to STATUS below.
            selStatus = (CInsertStatus) m_status.get(currentSel.getItemName());
            parentNode = (XMLInsertable) currentSel.getParent();
            // A selection with no parent, such as the root, uses STATUS for the parent side.
            if (parentNode == null) {
                parentStatus = this.STATUS;
            } else {
                parentStatus = (CInsertStatus) m_status.get(parentNode.getItemName());
            }
            // make sure that no null pointer exception can occour:
            if (selStatus == null) {
                // Cannot insert as child
                selStatus = this.STATUS;
            }
            if (parentStatus == null) {
                parentStatus = this.STATUS;
            }

        }
        // Items insertable under the selection, and under its parent
        String type;
        // elts lists items allowed under the selection, so they are child candidates; children
        // lists items allowed under its parent, so they are candidates for sibling or replace
        // moves.
        String[] elts = selStatus.getInsertableItems();
        String[] children = parentStatus.getInsertableItems();
        XMLInsertable current_item;
        com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar dtdObject = m_cfg.getEditorDTD();
        int size = 0;
        int childrenSize = elts.length;
        int sibSize = children.length;
        for (int i = 0; i < childrenSize; i++) {
            type = elts[i];
            // selStatus is reused here for each candidate item, so from now on it no longer refers
            // to the selection's status.
            selStatus = (CInsertStatus) m_status.get(type);
            current_item = selStatus.getItem();
            // maybeChild tells updateActions and updateComponentState that the insert-as-child
            // check applies to this item.
            selStatus.maybeChild = true;
            ok = dtdObject.canInsertAsChild(doc, currentSel, current_item);
            selStatus.setInsertAsChild(ok);
            // In this loop an item's enabled state follows the child check alone.
            selStatus.setEnabled(selStatus.getInsertAsChild());
        }
        for (int i = 0; i < sibSize; i++) {
            type = children[i];
            selStatus = (CInsertStatus) m_status.get(type);
            // maybeBrother tells the lazy checks that the four sibling operations apply to this
            // item.
            selStatus.maybeBrother = true;
            current_item = selStatus.getItem();
            // An item already allowed as a child is enabled without running any sibling check;
            // those are left for updateActions.
            if (selStatus.getInsertAsChild()) { // if already set
                selStatus.setEnabled(true);
            } else {
                // Sibling checks run in order replace, insert instead, insert after, insert
                // before, stopping at the first allowed one; for example, if replace fails and
                // insert instead succeeds, after and before stay unchecked.
                ok = dtdObject.canReplace(doc, currentSel, current_item);
                selStatus.setReplace(ok);
                if (selStatus.getReplace()) {
                    selStatus.setEnabled(true);
                } else {
                    ok = dtdObject.canInsertInstead(doc, currentSel, current_item);
                    selStatus.setReplaceKeep(ok);
                    if (selStatus.getReplaceKeep()) {
                        selStatus.setEnabled(true);
                    } else {
                        ok = dtdObject.canInsertAfter(doc, currentSel, current_item);
                        selStatus.setInsertAfter(ok);
                        if (selStatus.getInsertAfter()) {
                            selStatus.setEnabled(true);
                        } else {
                            ok = dtdObject.canInsertBefore(doc, currentSel, current_item);
                            selStatus.setInsertBefore(ok);
                            // Reached only when the first three checks failed, so the item is
                            // enabled exactly when insert before is allowed.
                            selStatus.setEnabled(selStatus.getInsertBefore());
                        }
                    }
                }
            }
        }
        // Actions are refreshed only after every status has been recomputed, since updateActions
        // reads the palette component's status.
        updateActions();
        // Now inform all state listeners.
        if ((size = m_stateListeners.size()) > 0) {
            for (int i = 0; i < size; i++) {
                ComponentStateChangedListener stateListener = (ComponentStateChangedListener) m_stateListeners.elementAt(i);
                stateListener.handleComponentStateChanged(m_stateEvent);
            }
        }
    }

    /**
     * Looks the status up by the item's name and returns it as it stands, without running the lazy
     * checks; Hashtable.get gives null for an unknown name.
     */
    public InsertStatus getComponentState(final InsertableItem currentItem) {
        final String componentName = ((XMLInsertable) currentItem).getItemName();
        final InsertStatus componentStatus = (CInsertStatus) m_status.get(componentName);
        return componentStatus;
    }

    public InsertableArea getHandler() {
        return m_handler;
    }

    /**
     * A palette change keeps the statuses from the last doUpdate and only re-evaluates the actions
     * for the new component.
     */
    public void handleComponentChanged(CComponentChangedEvent event) {
        m_lastComponentSelected = event;
        updateActions();
    }

    /**
     * Only an empty file forces an update; otherwise the new document is stored and used from the
     * next selection change on.
     */
    public void handleFileChanged(CFileChangedEvent event) {
        m_lastFileSelected = event;
        if (m_lastFileSelected.isEmpty()) {
            handleSelectionChanged(NULL_SEL);
        }
    }

    /**
     * A double click inserts the palette component as a child of the selection when that action is
     * enabled, and beeps otherwise.
     */
    public void handleMouseClickedTwice(MouseEvent mouseEvent) {
        if (m_InsertAsChildAction.isEnabled()) {
            m_InsertAsChildAction.actionPerformed(mouseEvent);
        }
        else {
                m_reporter.beep();
        }
    }

    public void handleSelectionChanged(CSelectionChangedEvent ev) {
        m_lastSelected = ev;
        updateSelection();
    }

    /**
     * The popup is labelled with the palette component's item name, or null when none is chosen,
     * and shown at the click point.
     */
    public void handleShowPopupMenu(MouseEvent mouseEvent) {
        String name;
        name = (m_lastComponentSelected.getComponent() != null) ? m_lastComponentSelected.getComponent().getItemName() : null;
        m_popupmenu.setLabel(name);
        m_popupmenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }

    // Register the actions in the menu and toolbar
    public void register(JMenu m_InsertMenu, JToolBar m_InsertToolBar) {
        m_InsertActionsGroup.register(m_InsertToolBar);
        m_InsertActionsGroup.register(m_InsertMenu);
    }

    public void register(JMenuBar m_Menu, JToolBar m_ToolBar) {
        m_InsertActionsGroup.register(m_ToolBar);
        m_InsertActionsGroup.register(m_Menu);
    }

    /**
     * The popup is kept so handleShowPopupMenu can label and show it later.
     */
    public void register(JPopupMenu m_popupmenu) {
        m_InsertActionsGroup.register(m_popupmenu);
        this.m_popupmenu = m_popupmenu;
    }

    // update actions which are available, etc.
    void updateActions() {
        boolean ok;
        final com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar config = m_cfg.getEditorDTD();
        final com.ibm.hrl.xmleditor.document.XMLDocument doc = (XMLDocument) m_lastFileSelected.getDocument();
        final InsertableItem component = (XMLInsertable) m_lastComponentSelected.getComponent();
        final XMLInsertable current_sel = (XMLInsertable) m_lastSelected.getSelection();

        final String componentName = (component != null) ? component.getItemName() : null;
        final CInsertStatus insertStatus;

        // With no palette component, all five actions are disabled.
        if (componentName != null) {
            insertStatus = (CInsertStatus) m_status.get(componentName);
            // A component that doUpdate did not enable gets all five actions disabled, with no
            // checks run.
            if (!insertStatus.getEnabled()) {
                m_InsertActionsGroup.setEnabled(false);
            } else {
                final XMLInsertable xmlComponent = insertStatus.getItem();
                // For a sibling candidate, each of the four checks runs only if its Computed
                // getter reports no stored result, so repeated palette switches reuse answers
                // until the next doUpdate resets them.
                if (insertStatus.maybeBrother) {
                    if (!insertStatus.getReplaceKeepComputed()) {
                        ok = config.canInsertInstead(doc, current_sel, xmlComponent);
                        insertStatus.setReplaceKeep(ok);
                    }
                    m_InsertInsteadAction.setEnabled(insertStatus.getReplaceKeep());

                    if (!insertStatus.getReplaceComputed()) {
                        ok = config.canReplace(doc, current_sel, xmlComponent);
                        insertStatus.setReplace(ok);
                    }
                    m_ReplaceAction.setEnabled(insertStatus.getReplace());

                    if (!insertStatus.getInsertAfterComputed()) {
                        ok = config.canInsertAfter(doc, current_sel, xmlComponent);
                        insertStatus.setInsertAfter(ok);
                    }
                    m_InsertAfterAction.setEnabled(insertStatus.getInsertAfter());

                    if (!insertStatus.getInsertBeforeComputed()) {
                        ok = config.canInsertBefore(doc, current_sel, xmlComponent);
                        insertStatus.setInsertBefore(ok);
                    }
                    m_InsertBeforeAction.setEnabled(insertStatus.getInsertBefore());
                } else {
                    m_InsertInsteadAction.setEnabled(false);
                    m_ReplaceAction.setEnabled(false);
                    m_InsertAfterAction.setEnabled(false);
                    m_InsertBeforeAction.setEnabled(false);
                }
                // Same lazy pattern for insert as child, which applies only to items allowed under
                // the selection.
                if (insertStatus.maybeChild) {
                    if (!insertStatus.getInsertAsChildComputed()) {
                        ok = config.canInsertAsChild(doc, current_sel, xmlComponent);
                        insertStatus.setInsertAsChild(ok);
                    }
                    m_InsertAsChildAction.setEnabled(insertStatus.getInsertAsChild());

                } else {
                    m_InsertAsChildAction.setEnabled(false);
                }
            }
        } else {
            m_InsertActionsGroup.setEnabled(false);
        }
    }

    /**
     * Runs the same lazy checks as updateActions without touching any action and returns the
     * status with all applicable results filled in; the checks use the passed item rather than the
     * stored prototype.
     */
    public InsertStatus updateComponentState(final InsertableItem item) {
        final com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar config = m_cfg.getEditorDTD();
        final XMLInsertable component = (XMLInsertable) item;
        final String componentName = component.getItemName();
        CInsertStatus insertStatus = (CInsertStatus) m_status.get(componentName);
        final com.ibm.hrl.xmleditor.document.XMLDocument document = (XMLDocument) m_lastFileSelected.getDocument();
        final XMLInsertable currentSelection = (XMLInsertable) m_lastSelected.getSelection();
        boolean ok;
        // Sibling checks are skipped for items not marked as sibling candidates, leaving those
        // results as reset.
        if (insertStatus.maybeBrother) {
            if (!insertStatus.getReplaceKeepComputed()) {
                ok = config.canInsertInstead(document, currentSelection, component);
                insertStatus.setReplaceKeep(ok);
            }

            if (!insertStatus.getReplaceComputed()) {
                ok = config.canReplace(document, currentSelection, component);
                insertStatus.setReplace(ok);
            }

            if (!insertStatus.getInsertAfterComputed()) {
                ok = config.canInsertAfter(document, currentSelection, component);
                insertStatus.setInsertAfter(ok);
            }

            if (!insertStatus.getInsertBeforeComputed()) {
                ok = config.canInsertBefore(document, currentSelection, component);
                insertStatus.setInsertBefore(ok);
            }
        }
        if (insertStatus.maybeChild) {
            if (!insertStatus.getInsertAsChildComputed()) {
                ok = config.canInsertAsChild(document, currentSelection, component);
                insertStatus.setInsertAsChild(ok);
            }
        }
        return insertStatus;
    }

    /**
     * Recomputes everything, then records which selection this update was done for.
     */
    protected void updateSelection() {
        doUpdate();
        m_prevSelected = m_lastSelected;
    }

    // Replaces the selection with the selected component, removing its children.
    private static class ReplaceAction extends CUIGroupAction {

        /**
         * Read at fire time, so the action always uses the manager's current handler and palette
         * component.
         */
        private final CInsertCMDManager manager;

        public ReplaceAction(CInsertCMDManager manager, String subject, Icon icon, String toolTip) {
            super(manager.m_pag, subject, icon, toolTip);
            this.manager = manager;
        }

        /**
         * Replaces the selection with the palette component, dropping the selection's children.
         */
        public void actionPerformed() {
            InsertableArea handler = manager.getHandler();
            handler.replace(manager.m_lastComponentSelected.getComponent());
        }

        public int getMnemonic() {
            return (int) 'R';
        }
    }

    // Replaces the selection with the selected component, keeping its children.
    private static class InsertInsteadAction extends CUIGroupAction {

        private final CInsertCMDManager manager;

        public InsertInsteadAction(CInsertCMDManager manager, String subject, Icon icon, String toolTip) {
            super(manager.m_pag, subject, icon, toolTip);
            this.manager = manager;
        }

        /**
         * Replaces the selection with the palette component while keeping the selection's
         * children.
         */
        public void actionPerformed() {
            InsertableArea handler = manager.getHandler();
            handler.insertInstead(manager.m_lastComponentSelected.getComponent());
        }

        public int getMnemonic() {
            return (int) 'K';
        }
    }

    // Inserts the selected component before the selection.
    private static class InsertBeforeAction extends CUIGroupAction {

        private final CInsertCMDManager manager;

        public InsertBeforeAction(CInsertCMDManager manager, String subject, Icon icon, String toolTip) {
            super(manager.m_pag, subject, icon, toolTip);
            this.manager = manager;
        }

        /**
         * Inserts the palette component just before the selection.
         */
        public void actionPerformed() {
            InsertableArea handler = manager.getHandler();
            handler.insertBefore(manager.m_lastComponentSelected.getComponent());
        }

        public int getMnemonic() {
            return (int) 'B';
        }
    }

    // Inserts the selected component after the selection.
    private static class InsertAfterAction extends CUIGroupAction {

        private final CInsertCMDManager manager;

        public InsertAfterAction(CInsertCMDManager manager, String subject, Icon icon, String toolTip) {
            super(manager.m_pag, subject, icon, toolTip);
            this.manager = manager;
        }

        /**
         * Inserts the palette component just after the selection.
         */
        public void actionPerformed() {
            InsertableArea handler = manager.getHandler();
            handler.insertAfter(manager.m_lastComponentSelected.getComponent());
        }

        public int getMnemonic() {
            return (int) 'A';
        }
    }

    // Inserts the selected component as a child of the selection.
    private static class InsertAsChildAction extends CUIGroupAction {

        private final CInsertCMDManager manager;

        public InsertAsChildAction(CInsertCMDManager manager, String subject, Icon icon, String toolTip) {
            super(manager.m_pag, subject, icon, toolTip);
            this.manager = manager;
        }

        /**
         * Inserts the palette component as a child of the selection; handleMouseClickedTwice also
         * triggers this action.
         */
        public void actionPerformed() {
            InsertableArea handler = manager.getHandler();
            handler.insertAsChild(manager.m_lastComponentSelected.getComponent());
        }

        public int getMnemonic() {
            return (int) 'C';
        }
    }

}
