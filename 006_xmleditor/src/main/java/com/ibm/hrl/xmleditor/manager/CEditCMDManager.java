/*
 * Builds the Edit command group for the XML editor (find, delete, cut, copy and four paste
 * variants) plus separate undo and redo actions, and keeps their enabled state in step with editor
 * events. The constructor registers itself with the component state area and the clipboard,
 * creates both action groups, then runs all three update methods once. File and selection events
 * are cached in m_lastFileSelected and m_lastSelected, so each update recomputes from the latest
 * pair rather than from one event alone. Each nested action holds its owner and forwards to the
 * EditableArea handler, passing the shared clipboard for cut, copy and paste, while the register
 * overloads attach the groups to menus, menu bars, popups and toolbars.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.ClipBoard;
import com.ibm.hrl.xmleditor.area.ComponentStateArea;
import com.ibm.hrl.xmleditor.area.EditableArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.event.CComponentStateChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ClipBoardChangedListener;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.util.ui.CFindDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class CEditCMDManager implements EditCMDManager,
        ComponentStateChangedListener, ClipBoardChangedListener {

    public static String SUBJECT = "Edit";
    public static int MNEMONIC = KeyEvent.VK_E;
    /**
     * The icon fields are static, so each new instance's constructor overwrites the icons that
     * every instance sees; they are filled from the config before any action is built.
     */
    public static Icon ICON_UNDO;
    public static Icon ICON_REDO;
    public static Icon ICON_FIND;
    public static Icon ICON_DELETE;
    public static Icon ICON_CUT;
    public static Icon ICON_COPY;
    public static Icon ICON_PASTE;
    public static Icon ICON_PASTE_AFTER;
    public static Icon ICON_PASTE_BEFORE;
    public static Icon ICON_PASTE_AS_CHILD;

    private ClipBoard clipboard;

    // Undo & Redo Actions
    CUIGroupAction m_UndoAction;
    CUIGroupAction m_RedoAction;

    private int i = 0;

    public static final String FIND_ACTION = "Find ...";

    // Edit Action
    FindAction m_FindAction;
    CUIGroupAction m_DeleteAction;
    CUIGroupAction m_CutAction;
    CUIGroupAction m_CopyAction;
    CUIGroupAction m_PasteAction;
    CUIGroupAction m_PasteAsChildAction;
    CUIGroupAction m_PasteAfterAction;
    CUIGroupAction m_PasteBeforeAction;

    /**
     * Both groups use the same subject and mnemonic, which lets register put undo and redo ahead
     * of the edit actions in one Edit menu while popups get only the edit group.
     */
    CAbstractActionGroup m_EditActionsGroup;
    CAbstractActionGroup m_UnRedoActionsGroup;

    /**
     * Latest selection and file events; the update methods read both, so a selection change is
     * judged against the current file's read-only and empty flags and a file change refreshes the
     * find target from the current selection.
     */
    CSelectionChangedEvent m_lastSelected;
    CFileChangedEvent m_lastFileSelected;

    ComponentStateArea m_carea;
    /**
     * Clipboard whose contents decide the paste actions; cut, copy and every paste action hand
     * this same object to the handler.
     */
    ClipBoard m_clipboard;
    
    CFindDialog m_findDialog;
    EditableArea m_handler;
    PerformActionGroup m_pag;
    XMLEditorConfig m_cfg;

    public CEditCMDManager(PerformActionGroup pag,EditableArea handler,
            ComponentStateArea carea, MessageArea marea,
            XMLEditorConfig cfg,ClipBoard clipboard) {

        m_cfg = cfg;
        // m_pag must be set before the action groups are built, because every nested action's
        // constructor reads owner.m_pag.
        m_pag = pag;
        m_carea = carea;
        carea.addComponentStateListener(this);

        // Icons are loaded before createEditActionGroup and createUnRedoActionsGroup run, since
        // those pass the ICON fields into the action constructors.
        ICON_UNDO = cfg.getIcon("icon.undo");
        ICON_REDO = cfg.getIcon("icon.redo");

        ICON_FIND = cfg.getIcon("icon.find");
        ICON_DELETE = cfg.getIcon("icon.delete");
        ICON_CUT = cfg.getIcon("icon.cut");
        ICON_COPY = cfg.getIcon("icon.copy");

        ICON_PASTE = cfg.getIcon("icon.paste");
        ICON_PASTE_AFTER = cfg.getIcon("icon.pasteafter");
        ICON_PASTE_BEFORE = cfg.getIcon("icon.pastebefore");
        ICON_PASTE_AS_CHILD = cfg.getIcon("icon.pasteaschild");

        createEditActionGroup();
        createUnRedoActionsGroup();

        // The clipboard and handler are stored after the actions exist; the actions read them only
        // when they fire, and updateCipboardActions reads the clipboard below.
        m_clipboard = clipboard;
        m_clipboard.addClipBoardChangedListener(this);
        m_handler = handler;

        // Starting events carry a null payload so that m_lastFileSelected and m_lastSelected are
        // never null when the update methods read them.
        m_lastFileSelected = new CFileChangedEvent(this, null);
        m_lastSelected = new CSelectionChangedEvent(this, null);
        m_findDialog = new CFindDialog(cfg.getFrame(), pag, cfg,marea);
        // These calls set the initial enabled state and must follow the group creation and all the
        // field assignments above, since they touch every action, the clipboard and the component
        // state area.
        updateFileActions();
        updateSelectionActions();
        updateCipboardActions();
    }

    /**
     * Adds Find, Delete, Cut, Copy and then the four paste actions in this order; each label is
     * passed twice, as subject and as tip.
     */
    private void createEditActionGroup() {
        m_EditActionsGroup = new CAbstractActionGroup();
        m_EditActionsGroup.setSubject(SUBJECT);
        m_EditActionsGroup.setMnemonic(MNEMONIC);

        String find = "Find";
        m_FindAction = new FindAction(this, find, ICON_FIND, find);
        m_EditActionsGroup.addUIAbstractAction(m_FindAction);

        String delete = "Delete";
        m_DeleteAction = new DeleteAction(this, delete, ICON_DELETE, delete);
        m_EditActionsGroup.addUIAbstractAction(m_DeleteAction);

        String cut = "Cut";
        m_CutAction = new CutAction(this, cut, ICON_CUT, cut);
        m_EditActionsGroup.addUIAbstractAction(m_CutAction);

        String copy = "Copy";
        m_CopyAction = new CopyAction(this, copy, ICON_COPY, copy);
        m_EditActionsGroup.addUIAbstractAction(m_CopyAction);

        String paste = "Paste";
        m_PasteAction = new PasteAction(this, paste, ICON_PASTE, paste);
        m_EditActionsGroup.addUIAbstractAction(m_PasteAction);

        String pasteafter = "Paste After";
        m_PasteAfterAction = new PasteAfterAction(this,pasteafter,ICON_PASTE_AFTER, pasteafter);
        m_EditActionsGroup.addUIAbstractAction(m_PasteAfterAction);

        String pastebefore = "Paste Before";
        m_PasteBeforeAction = new PasteBeforeAction(this, pastebefore,ICON_PASTE_BEFORE, pastebefore);
        m_EditActionsGroup.addUIAbstractAction(m_PasteBeforeAction);

        String pasteaschild = "Paste As Child";
        m_PasteAsChildAction = new PasteAsChildAction(this,pasteaschild,ICON_PASTE_AS_CHILD,pasteaschild);
        m_EditActionsGroup.addUIAbstractAction(m_PasteAsChildAction);
    }

    private void createUnRedoActionsGroup() {

        String tip = "";
        m_UnRedoActionsGroup = new CAbstractActionGroup();
        m_UnRedoActionsGroup.setSubject(SUBJECT);
        m_UnRedoActionsGroup.setMnemonic(MNEMONIC);

        String undo = "Undo";
        m_UndoAction = new UndoAction(this, undo, ICON_UNDO, undo);
        m_UnRedoActionsGroup.addUIAbstractAction(m_UndoAction);

        String redo = "Redo";
        m_RedoAction = new RedoAction(this, redo,ICON_REDO, redo);
        m_UnRedoActionsGroup.addUIAbstractAction(m_RedoAction);

    }

    private ClipBoard getCipboard() {
        return m_clipboard;
    }

    public EditableArea getHandler() {
        return m_handler;
    }

    /**
	 * Update the ClipBoard Actions
	 * @param clipBoard
	 */
    public void handleClipBoardChanged(ClipBoard clipBoard) {
        // The clipboard argument is not read; the update works from m_clipboard.
        updateCipboardActions();
    }

    /**
     * Update the cipboard actions 'Paste', 'Paste as Child',
     * 'Paste after Selection', 'Paste Before Selection'
     * @param componentState
     */
    public void handleComponentStateChanged(CComponentStateChangedEvent componentState) {
        // The event itself is ignored; the paste states are recomputed from the clipboard and the
        // component state area.
        updateCipboardActions();
    }

    public void handleFileChanged(CFileChangedEvent fileChangedEvent) {
        // The event is cached before updating because updateFileActions reads the field, not a
        // parameter.
        m_lastFileSelected = fileChangedEvent;
        updateFileActions();
    }

    public void handleSelectionChanged(CSelectionChangedEvent selectionChangedEvent) {
        // Cached first for the same reason: updateSelectionActions reads m_lastSelected.
        m_lastSelected = selectionChangedEvent;
        updateSelectionActions();
    }
    
    public void register(JMenu mnEdit) {
        // Undo and Redo are registered first, so they come before the edit actions in the given
        // menu.
        m_UnRedoActionsGroup.register(mnEdit);
        m_EditActionsGroup.register(mnEdit);
    }

    public void register(JMenu mnEdit,JToolBar tlbrBar) {
        register(mnEdit);
        register(tlbrBar);
    }

    public void register(JMenuBar mnbrBar) {
        // The undo group's register returns the menu it used in the bar, and the edit group is
        // added to that same menu, so both groups share one Edit menu.
        JMenu mnEdit = m_UnRedoActionsGroup.register(mnbrBar);
        m_EditActionsGroup.register(mnEdit);
    }

    public void register(JMenuBar mnbrBar,JToolBar tlbrBar) {
        register(mnbrBar);
        register(tlbrBar);
    }

    public void register(JPopupMenu ppmn) {
        // Popups get only the edit actions, without Undo and Redo.
        m_EditActionsGroup.register(ppmn);
    }

    public void register(JToolBar tlbrBar) {
        m_UnRedoActionsGroup.register(tlbrBar);
        m_EditActionsGroup.register(tlbrBar);
    }

    /**
     * With an empty clipboard all four paste actions are off. Otherwise updateComponentState
     * computes an InsertStatus for the clipboard item and each of its flags drives one action; for
     * example, a status allowing only insert-after leaves just Paste After enabled.
     */
    void updateCipboardActions() {

        if (getCipboard().isEmpty()) {
            m_PasteAction.setEnabled(false);
            m_PasteAsChildAction.setEnabled(false);
            m_PasteAfterAction.setEnabled(false);
            m_PasteBeforeAction.setEnabled(false);
        } else {
            InsertableItem item = getCipboard().get();
            InsertStatus status = m_carea.updateComponentState(item);

            m_PasteAction.setEnabled(status.getReplace());
            m_PasteAsChildAction.setEnabled(status.getInsertAsChild());
            m_PasteAfterAction.setEnabled(status.getInsertAfter());
            m_PasteBeforeAction.setEnabled(status.getInsertBefore());
        }
    }

    /**
     * Runs on each file change. Undo and Redo follow the file event's own flags. For a writable,
     * non-empty file the method returns early; for a read-only or empty one every edit action,
     * Find included, ends up disabled.
     */
    void updateFileActions() {
        
        // The find target is refreshed first, even when the file turns out to be read-only.
        updateFindAction();
        
        m_UndoAction.setEnabled(m_lastFileSelected.isUndoAble());
        m_RedoAction.setEnabled(m_lastFileSelected.isRedoAble());
        if (m_lastFileSelected.isEmpty()) {
            m_DeleteAction.setEnabled(false);
        } else {
            // For a read-only, non-empty file Find is enabled here and then switched off again
            // below.
            m_FindAction.setEnabled(true);
        }

        // Early exit for an editable file: paste, cut, copy and delete keep the states that
        // updateSelectionActions and updateCipboardActions gave them.
        if (!m_lastFileSelected.isReadOnly() && !m_lastFileSelected.isEmpty())
            return;

        m_PasteAction.setEnabled(false);
        m_PasteAsChildAction.setEnabled(false);
        m_PasteAfterAction.setEnabled(false);
        m_PasteBeforeAction.setEnabled(false);
        m_DeleteAction.setEnabled(false);
        m_CutAction.setEnabled(false);
        m_CopyAction.setEnabled(false);
        m_FindAction.setEnabled(false);
    }

    /**
     * Hands the selected element and its document to the find dialog only when both cached events
     * are non-empty and of the expected types; otherwise the dialog keeps whatever target it was
     * last given.
     */
    private void updateFindAction() {
        XMLInsertable x = null;
        XMLDocument d = null;
        if (!m_lastFileSelected.isEmpty() && 
            !m_lastSelected.isEmpty()  && 
            m_lastSelected.getSelection() instanceof XMLInsertable &&
            m_lastFileSelected.getDocument() instanceof XMLDocument) {
            x = (XMLInsertable)m_lastSelected.getSelection();
            d = (XMLDocument)m_lastFileSelected.getDocument();
            m_FindAction.set(x,d);
        }
    }
    
    /**
     * Delete and Cut share one rule, an editable file plus canDelete from the editor DTD, while
     * Copy needs canCopy; a selection in a read-only or empty file therefore leaves all three off.
     */
    void updateSelectionActions() {
        // The cast requires the selection to be an XMLInsertable or null; any other type throws
        // ClassCastException here.
        XMLInsertable x = (XMLInsertable)m_lastSelected.getSelection();
        boolean editable = !m_lastFileSelected.isReadOnly() && !m_lastFileSelected.isEmpty();

        m_DeleteAction.setEnabled(editable && m_cfg.getEditorDTD().canDelete(x));
        m_CutAction.setEnabled(editable && m_cfg.getEditorDTD().canDelete(x));
        m_CopyAction.setEnabled(editable && m_cfg.getEditorDTD().canCopy(x));
        updateFindAction();
    }

    /**
     * Find an element specified by the user
     */
    private static class FindAction extends CUIGroupAction {
        private final CEditCMDManager owner;

        public FindAction(CEditCMDManager owner, String subject, Icon icon, String tip) {
            super(owner.m_pag,subject, icon, tip);
            this.owner = owner;
        }

        /**
         * Opening the dialog passes no selection; the dialog uses the element and document last
         * given through set by updateFindAction.
         */
        public void actionPerformed() {
            owner.m_findDialog.actionPerformed();
        }

        /**
         * Accelerator Ctrl+F works without opening the menu; the mnemonic F applies inside the
         * menu.
         */
        public KeyStroke getAccelerator() {
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_F,
                    ActionEvent.CTRL_MASK);
            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_F;
        }

        public void set(XMLInsertable x, XMLDocument d) {
            owner.m_findDialog.set(x,d);
        }
    }
    
    /**
     * delete selection
     */
    private static class DeleteAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public DeleteAction(CEditCMDManager owner, String subject, Icon icon,
                String tip) {
            super(owner.m_pag,subject, icon, tip);
            this.owner = owner;
        }

        public void actionPerformed() {

            // Delete acts on the handler's current selection and does not involve the clipboard.
            owner.getHandler().delete();
        }

        public KeyStroke getAccelerator() {
            // Plain Delete key with no modifier.
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_D;
        }
    }

    /**
     * cut selection
     */
    private static class CutAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public CutAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            // Cut hands the shared clipboard to the handler, the same object whose contents govern
            // the paste actions.
            owner.getHandler().cut(owner.getCipboard());
        }

        public KeyStroke getAccelerator() {
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_X,
                    ActionEvent.CTRL_MASK);
            return k;
        }

        public int getMnemonic() {
            // Mnemonic T, since C belongs to Copy in the same group.
            return KeyEvent.VK_T;
        }
    }

    /**
     * copy selection
     */
    private static class CopyAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public CopyAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            owner.getHandler().copy(owner.getCipboard());
        }

        public KeyStroke getAccelerator() {
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                    ActionEvent.CTRL_MASK);
            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_C;
        }
    }

    /**
     * paste cipboard
     */
    private static class PasteAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public PasteAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            // Paste is enabled only when the InsertStatus for the clipboard item allows replace,
            // as set in updateCipboardActions.
            owner.getHandler().paste(owner.getCipboard());
        }

        public KeyStroke getAccelerator() {
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_V,
                    ActionEvent.CTRL_MASK);
            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_P;
        }
    }

    /**
     * paste cipboard before selection
     */
    private static class PasteBeforeAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public PasteBeforeAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            owner.getHandler().pasteBefore(owner.getCipboard());
        }

        /**
         * Paste Before, Paste After and Paste As Child define only a mnemonic and no accelerator
         * of their own.
         */
        public int getMnemonic() {
            return KeyEvent.VK_B;
        }
    }

    /**
     * paste cipboard after selection
     */
    private static class PasteAfterAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public PasteAfterAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            owner.getHandler().pasteAfter(owner.getCipboard());
        }

        public int getMnemonic() {
            return KeyEvent.VK_A;
        }
    }

    /**
     * paste cipboard as child
     */
    private static class PasteAsChildAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public PasteAsChildAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            owner.getHandler().pasteAsChild(owner.getCipboard());
        }

        public int getMnemonic() {
            return KeyEvent.VK_H;
        }
    }

    /**
     * Undo Action
     */
    private static class UndoAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public UndoAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            // Undo and Redo call the handler directly; their enabled state comes only from the
            // file event's undo and redo flags.
            owner.getHandler().undo();
        }

        public KeyStroke getAccelerator() {
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                    ActionEvent.CTRL_MASK);

            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_U;
        }
    }

    /**
     * Redo Action
     */
    private static class RedoAction extends CUIGroupAction {

        private final CEditCMDManager owner;

        public RedoAction(CEditCMDManager owner, String subject, Icon icon,
                String description) {
            super(owner.m_pag,subject, icon, description);
            this.owner = owner;
        }

        public void actionPerformed() {

            owner.getHandler().redo();
        }

        public KeyStroke getAccelerator() {
            // Redo is bound to Ctrl+Y, next to Undo's Ctrl+Z.
            KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                    ActionEvent.CTRL_MASK);
            return k;
        }

        public int getMnemonic() {
            return KeyEvent.VK_R;
        }
    }
}
