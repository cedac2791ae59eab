/*
 * Wraps a JTree around an editable tree model of insertable items and turns selection, clipboard
 * and insert or delete requests into undoable commands. The constructor builds the tree, its
 * scrolling view, a mouse adapter and a selection listener. set() then installs the model and
 * renderer and expands every branch. Each edit reads the parent and index of the current
 * selection, wraps them with a CDocState snapshot in an add, remove or replace command, records it
 * with setLastCommand and runs it. The selection listener keeps m_currentSelectionNode up to date,
 * and every clipboard and insert operation reads it; undo and redo stop cell editing and reselect
 * the affected node.
 */
package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.TreeMDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.area.ClipBoard;
import com.ibm.hrl.xmleditor.document.command.CAddCommand;
import com.ibm.hrl.xmleditor.document.command.CRemoveCommand;
import com.ibm.hrl.xmleditor.document.command.CReplaceCommand;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.TreeInsertableItem;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Node;

/**
 * Subclasses must supply itemInserted and itemRemoved; everything else here works on any
 * EditableTreeModel whose nodes are InsertableItems.
 */
public abstract class CTreeDocument extends CAbstractDocument implements TreeDocument {

	/**
	 * Routes mouse gestures on the tree, and on the renderer label, to the document's
	 * MouseActionsHandler. Presses and clicks that miss every row are ignored.
	 */
	private static class CTreeMouseAdapter extends MouseAdapter {

		private CTreeDocument	document;

		private JTree			tree;

		public CTreeMouseAdapter(CTreeDocument document, JTree tree) {
			this.document = document;
			this.document = document;
			this.tree = tree;
		}

		public void mouseClicked(MouseEvent e) {
			// getRowForLocation returns -1 when the point is below the last row or otherwise off
			// every row.
			if (tree.getRowForLocation(e.getX(), e.getY()) == -1) { return; }
			if (tree.getLastSelectedPathComponent() != null) {
				// A single click needs no work here because the selection listener already records
				// it; only a double click is forwarded.
				if (e.getClickCount() == 1) {} else if (e.getClickCount() == 2) {
					if (document.m_mouseActionsHandler == null) return;
					document.m_mouseActionsHandler.handleMouseClickedTwice(e);
				}
			} else { // unselect
				// Reached on a row click while the tree reports no selected component; passing
				// null to the listener clears m_currentSelectionNode and fires the change, but
				// only if the document still held a selection.
				if (document.m_currentSelectionNode != null) document.m_documentItemSelectedListener.valueChanged((Object) null);
			}
		}

		public void mousePressed(MouseEvent e) {
			if (tree.getRowForLocation(e.getX(), e.getY()) == -1) { return; }
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (tree.getRowForLocation(e.getX(), e.getY()) == -1) { return; }
			maybeShowPopup(e);
		}

		/**
		 * Called on both press and release because platforms differ on which of the two is the
		 * popup trigger. The row under the pointer is selected first, so the handler's menu acts
		 * on the clicked item.
		 */
		private void maybeShowPopup(MouseEvent e) {
			if (document.m_mouseActionsHandler == null) return;
			if (e.isPopupTrigger()) {
				int selRow = tree.getRowForLocation(e.getX(), e.getY());
				if (!tree.isRowSelected(selRow)) tree.setSelectionRow(selRow);
				document.m_mouseActionsHandler.handleShowPopupMenu(e);
			}
		}
	}

	/**
	 * Panel returned by createDocView and handed out by getView.
	 */
	protected JComponent				m_view;

	/**
	 * Kept so setPreferredSize can size the scrolling area; assigned inside createDocView.
	 */
	protected JScrollPane				m_pane;

	protected CEditableTree				m_tree;

	/**
	 * Current selected item, or null; written by the selection listener and deselect, and read by
	 * every clipboard and insert method.
	 */
	protected InsertableItem			m_currentSelectionNode;

	protected DocumentItemSelectedListener	m_documentItemSelectedListener;

	/**
	 * Null until setMouseActionsHandler is called; the mouse adapter then does nothing for double
	 * clicks or popups.
	 */
	MouseActionsHandler					m_mouseActionsHandler;

	/**
	 * m_tree must exist before createDocView runs, because that method fetches it through tree().
	 * Single selection mode makes the new lead path the whole selection, which the listener relies
	 * on. The tree must be registered with ToolTipManager before the renderer's tooltips can show.
	 */
	public CTreeDocument(TreeMDIEditor editor) {
		super(editor);
		final TreeMDIEditor treeMDIEditor = editor;
		m_tree = new CEditableTree(treeMDIEditor.getTreeMDIEditorConfig());

		m_tree.setScrollsOnExpand(false);
		m_view = createDocView();
		m_tree.addMouseListener(new CTreeMouseAdapter(this, m_tree));
		m_documentItemSelectedListener = new DocumentItemSelectedListener();
		m_tree.addTreeSelectionListener(m_documentItemSelectedListener);
		m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_tree.setShowsRootHandles(true);
		ToolTipManager.sharedInstance().registerComponent(m_tree);
	}

	public void setPreferredSize(Dimension size) {
		if (m_pane != null) m_pane.setPreferredSize(size);
	}

	/**
	 * The scroll pane overrides getAlignmentX to 0 so it stays left-aligned in the vertical box
	 * layout, like the panel.
	 */
	protected JPanel createDocView() {
		Container box = CSwingFactory.createVerticalPanel(true);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setAlignmentX(0.0f);
		panel.setBorder(CSwingFactory.loweredBorder);
		box.add(panel);

		JTree tree = tree();
		JScrollPane pane = new JScrollPane() {
			public float getAlignmentX() {
				return 0.0f;
			}
		};
		pane.getViewport().add(tree);
		tree.setFont(CSwingFactory.defaultFont);
		tree.getAccessibleContext().setAccessibleName("Editable area");
		panel.add(pane, BorderLayout.CENTER);
		m_pane = pane;
		return panel;
	}

	protected void setEditable(boolean editable) {
		m_tree.setEditable(editable);
	}

	protected void setCellEditor(TreeCellEditor cellEditor) {
		m_tree.setCellEditor(cellEditor);
	}

	public InsertableItem getSelection() {
		return m_currentSelectionNode;
	}

	/**
	 * Clearing the selection model may already notify the listener with a null lead path; the
	 * field is then nulled and the change fired explicitly. Always returns true.
	 */
	public boolean deselect() {
		m_tree.getSelectionModel().clearSelection();
		m_currentSelectionNode = null;
		fireSelectionChangedEvent(m_currentSelectionNode);
		return true;
	}

	/**
	 * Tells the model this node changed, so the tree repaints and re-measures its row.
	 */
	public void render(InsertableItem node) {
		model().nodeChanged(node);
	}

	/**
	 * Returns false for null, for a detached node other than the root, or when the model finds no
	 * path to the root. Otherwise it scrolls the node into view and selects it.
	 */
	public boolean select(InsertableItem node) {

		if (node == null) { return false; }

		// a detached node other than the root cannot be selected
		Object root = model().getRoot();
		if (node.getParent() == null && !node.equals(root)) { return false; }

		// find the path to the root of the model, if possible
		TreeNode[] pathFromModel = model().getPathToRoot(node);
		if (pathFromModel == null) { return false; }
		TreePath pathFromRoot = new TreePath(pathFromModel);

		// make sure that the node is accessible
		m_tree.scrollPathToVisible(pathFromRoot);

		// if already selected then trigger selection event
		if (node == m_currentSelectionNode) {
			// setSelectionPath on a path that is already selected changes nothing and fires no
			// tree event, so the change is fired directly here.
			fireSelectionChangedEvent(node);
		} else
		// set the selection in the displaying tree
		// fire selection changed event
		m_tree.setSelectionPath(pathFromRoot);
		return true;
	}

	/**
	 * Convenience constructor: builds the view, then installs the model and renderer through
	 * set().
	 */
	public CTreeDocument(TreeInsertableItem root, TreeCellRenderer renderer, TreeMDIEditor editor) {
		this(editor);
		set(root, renderer);
	}

	/**
	 * The renderer is cast to JLabel, so any other renderer type throws ClassCastException. The
	 * label gets its own mouse adapter so gestures on it reach the same handler.
	 */
	public void set(TreeInsertableItem root, TreeCellRenderer renderer) {
		// Set the tree model
		EditableTreeModel treeModel = new CEditableTreeModel(root);

		((JLabel) renderer).addMouseListener(new CTreeMouseAdapter(this, m_tree));

		m_tree.setModel(treeModel);
		m_tree.setCellRenderer(renderer);

		// Make the rows tall enough for the root element's icon
		Icon objIcon = ((TreeMDIEditor) m_MDIEditor).getTreeMDIEditorConfig().getIconForElement(root.getItemName());
		// Rows grow to fit the root element's icon plus 2 pixels and never shrink. For example, a
		// row height of 16 and a 20-pixel icon give 22.
		m_tree.setRowHeight(Math.max(m_tree.getRowHeight(), 2 + objIcon.getIconHeight()));

		// Expand the tree
		this.expandNode(root);
	}

	/**
	 * Depth-first, pre-order walk that appends the path of every non-leaf node under tn, tn
	 * included, so a parent's path always comes before its descendants' paths. For root with child
	 * A (holding a1) and leaf B, it yields [root] then [root, A].
	 */
	private void paths(TreeNode tn, Vector expandedRoots) {
		if (!model().isLeaf(tn)) {
			TreeNode[] nodes = model().getPathToRoot(tn);
			TreePath path = new TreePath(nodes);
			expandedRoots.addElement(path);
		}
		for (Enumeration e = tn.children(); e.hasMoreElements();) {
			TreeNode tn2 = (TreeNode) e.nextElement();
			paths(tn2, expandedRoots);
		}
	}

	/**
	 * Expanding in the collected pre-order opens each parent before its children.
	 */
	public void expandNode(TreeNode tn) {
		Vector paths = new Vector(3);
		paths(tn, paths);
		TreePath[] pathsArray = new TreePath[paths.size()];
		paths.copyInto(pathsArray);
		expand(pathsArray);
	}

	public void collapseNode(TreeNode tn) {
		Vector paths = new Vector(3);
		paths(tn, paths);
		TreePath[] pathsArray = new TreePath[paths.size()];
		paths.copyInto(pathsArray);
		collapse(pathsArray);
	}

	public void expand(TreePath[] paths) {
		for (int i = 0; i < paths.length; ++i) {
			m_tree.expandPath(paths[i]);
		}
	}

	public void collapse(TreePath[] paths) {
		// Walks the list backwards so the deepest branches collapse first, while their rows are
		// still visible. Collapsing a parent first would hide its children, and getRowForPath
		// would return -1 for them.
		for (int i = paths.length - 1; i > -1; i--) {

			if (!m_tree.isCollapsed(paths[i])) { // i.e collapse rows of the paths if they are not already collapsed
				int row = m_tree.getRowForPath(paths[i]);
				m_tree.collapseRow(row);
			}
		}
	}

	/**
	 * Records only the deepest expanded paths: a node's path is stored when the node is expanded
	 * and none of its children is. Expanded children are searched recursively. Because expanding a
	 * path also expands its ancestors, passing the stored paths to expand() restores the whole
	 * state. For example, if root and A are expanded and A's children are not, only [root, A] is
	 * stored.
	 */
	public void saveExpanded(InsertableItem node, Vector vectExpandedPaths) {
		Enumeration em = node.children();
		int numOfExpandedChildNodes = 0;
		int numOfChildNodes = 0;
		while (em.hasMoreElements()) {
			InsertableItem nodeChild = (InsertableItem) em.nextElement();
			TreePath pathChild = new TreePath(model().getPathToRoot(nodeChild));
			if (!m_tree.isCollapsed(pathChild)) {
				numOfExpandedChildNodes++;
				saveExpanded(nodeChild, vectExpandedPaths);
			}
			numOfChildNodes++;
		}
		TreePath nodePath = new TreePath(model().getPathToRoot(node));
		if (numOfExpandedChildNodes == 0 && !m_tree.isCollapsed(nodePath)) {
			vectExpandedPaths.addElement(nodePath);
		}

	}

	/**
	 * Hands the selected item to the clipboard; every paste imports a deep clone of it, so
	 * repeated pastes create separate nodes.
	 */
	public void copy(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }
		clipBoard.set(m_currentSelectionNode);
		setPasteAble(true);
	}

	/**
	 * Does nothing for the root, which has no parent. The parent and index are captured before
	 * removal so the command can put the node back in the same place on undo.
	 */
	public void cut(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }

		InsertableItem currContainer = m_currentSelectionNode;
		InsertableItem currNodeParent = (InsertableItem) currContainer.getParent();
		if (currNodeParent == null) { return; }

		int currNodeIndex = currNodeParent.getIndex(currContainer);

		CDocState currState = new CDocState(this);

		Command cmd = new CRemoveCommand(currState, model(), currContainer, currNodeParent,
				currNodeIndex);
		setLastCommand(cmd);
		cmd.doit();

		clipBoard.set(currContainer);
		setPasteAble(true);
	}

	public void setPasteAble(Boolean pasteable) {
		super.setPasteAble(pasteable);
	}

	/**
	 * Both hooks clone through cloneNode; deep decides whether children are cloned too. Subclasses
	 * may override them to convert nodes between documents.
	 */
	protected InsertableItem importNode(InsertableItem node, boolean deep) {
		return (InsertableItem) node.cloneNode(deep);
	}

	protected InsertableItem exportNode(InsertableItem node, boolean deep) {
		return (InsertableItem) node.cloneNode(deep);
	}

	/**
	 * Replaces the selected node, and its whole subtree, with a deep clone of the clipboard
	 * content.
	 */
	public void paste(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }
		InsertableItem itemContainer = clipBoard.get();
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, true);
		if (itemContainer == null) return;
		insertInstead(itemContainer, m_currentSelectionNode);
	}

	public void pasteBefore(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }
		InsertableItem itemContainer = clipBoard.get();
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, true);
		if (itemContainer == null) return;
		insertBefore(itemContainer, m_currentSelectionNode);
	}

	public void pasteAfter(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }
		InsertableItem itemContainer = clipBoard.get();
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, true);
		if (itemContainer == null) return;
		insertAfter(itemContainer, m_currentSelectionNode);
	}

	/**
	 * The clone is appended after the selection's existing children.
	 */
	public void pasteAsChild(ClipBoard clipBoard) {
		if (m_currentSelectionNode == null || clipBoard == null) { return; }
		InsertableItem itemContainer = clipBoard.get();
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, true);
		if (itemContainer == null) return;
		insertAsChild(itemContainer, m_currentSelectionNode);
	}

	public void delete() {
		if (m_currentSelectionNode == null) { return; }
		delete(m_currentSelectionNode);
	}

	/**
	 * The template is cloned shallowly, so only the node itself is inserted, without any children
	 * it has.
	 */
	public void insertBefore(InsertableItem itemContainer) {
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, false);
		if (itemContainer == null) return;
		insertBefore(itemContainer, m_currentSelectionNode);
	}

	public void insertAfter(InsertableItem itemContainer) {
		if (itemContainer == null || m_currentSelectionNode == null) { return; }
		itemContainer = importNode(itemContainer, false);
		if (itemContainer == null) return;
		insertAfter(itemContainer, m_currentSelectionNode);
	}

	public void insertAsChild(InsertableItem itemContainer) {
		if (itemContainer == null || m_currentSelectionNode == null) { return; }

		itemContainer = importNode(itemContainer, false);
		if (itemContainer == null) return;

		insertAsChild(itemContainer, m_currentSelectionNode);
	}

	/**
	 * Changes the selected node while keeping its subtree: a shallow clone of the template
	 * receives deep clones of each current child in their original order, then replaces the
	 * selection. Does nothing for the root.
	 */
	public void insertInstead(InsertableItem itemContainer) {

		if (itemContainer == null || m_currentSelectionNode == null) return;
		if ((InsertableItem) m_currentSelectionNode.getParent() == null) { return; }

		itemContainer = importNode(itemContainer, false);
		if (itemContainer == null) return;
		// find and add all m_currentSelectionNode childs to the replacing node
		int index = 0;
		for (Enumeration e = m_currentSelectionNode.children(); e.hasMoreElements();) {
			InsertableItem cNode = (InsertableItem) e.nextElement();
			cNode = importNode(cNode, true);
			itemContainer.insert(cNode, index++);
		}
		insertInstead(itemContainer, m_currentSelectionNode);
	}

	/**
	 * Unlike insertInstead, the deep clone of the template replaces the whole subtree and drops
	 * the old children.
	 */
	public void replace(InsertableItem itemContainer) {
		if (itemContainer == null || m_currentSelectionNode == null) return;
		itemContainer = importNode(itemContainer, true);
		if (itemContainer == null) return;
		insertInstead(itemContainer, m_currentSelectionNode);
	}

	/**
	 * Does nothing for null or the root. Otherwise it removes the node through CRemoveCommand with
	 * the parent and index needed for undo.
	 */
	protected void delete(InsertableItem currContainer) {
		if (currContainer == null) return;
		InsertableItem currNodeParent = (InsertableItem) currContainer.getParent();
		if (currNodeParent == null) return;
		int currNodeIndex = currNodeParent.getIndex(currContainer);
		CDocState currState = new CDocState(this);

		Command cmd = new CRemoveCommand(currState, model(), currContainer, currNodeParent,
				currNodeIndex);
		setLastCommand(cmd);
		cmd.doit();
	}

	/**
	 * The new node takes the current node's index, shifting it right; if the current node is at
	 * index 2, the new node lands at 2 and the current one moves to 3.
	 */
	protected void insertBefore(InsertableItem node, InsertableItem currContainer) {
		InsertableItem currNodeParent = (InsertableItem) currContainer.getParent();
		if (currNodeParent == null) return;
		int currNodeIndex = currNodeParent.getIndex(currContainer);
		CDocState currState = new CDocState(this);
		Command cmd = new CAddCommand(currState, model(), node, currNodeParent, currNodeIndex, true);
		setLastCommand(cmd);
		cmd.doit();
	}

	/**
	 * Inserting at the current index plus 1 places the node directly after the current one; the
	 * current node's own index is unchanged.
	 */
	protected void insertAfter(InsertableItem node, InsertableItem currContainer) {
		InsertableItem currNodeParent = (InsertableItem) currContainer.getParent();
		if (currNodeParent == null) return;
		int currNodeIndex = currNodeParent.getIndex(currContainer);
		CDocState currState = new CDocState(this);
		Command cmd = new CAddCommand(currState, model(), node, currNodeParent, currNodeIndex + 1,
				true);
		setLastCommand(cmd);
		cmd.doit();
	}

	/**
	 * Using the child count as the index appends the node at the end. No parent is needed, so this
	 * also works on the root.
	 */
	protected void insertAsChild(InsertableItem node, InsertableItem currContainer) {
		InsertableItem insertingOnCategory = currContainer;
		int insertOnIndex = model().getChildCount(insertingOnCategory);
		CDocState currState = new CDocState(this);
		Command cmd = new CAddCommand(currState, model(), node, insertingOnCategory, insertOnIndex,
				true);
		setLastCommand(cmd);
		cmd.doit();
	}

	/**
	 * Returns the inserted node, or null when currContainer is the root.
	 */
	protected InsertableItem insertInstead(InsertableItem node, InsertableItem currContainer) {
		// The root has no parent and cannot be replaced.
		InsertableItem currNodeParent = (InsertableItem) currContainer.getParent();
		if (currNodeParent == null) return null;
		int currNodeIndex = currNodeParent.getIndex(currContainer);
		CDocState currState = new CDocState(this);
		Command cmd = new CReplaceCommand(currState, model(), currContainer, node, currNodeParent,
				currNodeIndex);
		setLastCommand(cmd);
		cmd.doit();
		return node;
	}

	public JComponent getView() {
		return m_view;
	}

	/**
	 * Casts whatever model the tree holds, so it assumes set() has installed an EditableTreeModel.
	 */
	public EditableTreeModel model() {
		return (EditableTreeModel) m_tree.getModel();
	}

	public JTree tree() {
		return m_tree;
	}

	public void setUserObject(InsertableItem node, Object userObject) {
		node.setUserObject(userObject);
	}

	/**
	 * Both overloads do the same thing. The Object one lets the mouse adapter clear the selection
	 * with null without any tree event.
	 */
	private class DocumentItemSelectedListener implements TreeSelectionListener {
		public DocumentItemSelectedListener() {}

		public void valueChanged(Object currentSelection) {
			InsertableItem lastComp = (InsertableItem) currentSelection;
			m_currentSelectionNode = lastComp;
			fireSelectionChangedEvent(m_currentSelectionNode);
		}

		public void valueChanged(TreeSelectionEvent e) {
			TreePath newPath = e.getNewLeadSelectionPath();
			// The lead path is null when the selection is cleared, which records no selection.
			InsertableItem lastComp = newPath == null ? null : (InsertableItem) newPath.getLastPathComponent();
			m_currentSelectionNode = lastComp;
			fireSelectionChangedEvent(m_currentSelectionNode);
		}
	}

	public void setMouseActionsHandler(MouseActionsHandler mouseHandler) {
		m_mouseActionsHandler = mouseHandler;
	}

	public TreeMDIEditor getTreeMDIEditor() {
		return (TreeMDIEditor) getMDIEditor();
	}

	/**
	 * Hooks for subclasses to react when an item enters or leaves the document; index and parent
	 * give the removed item's former position.
	 */
	public abstract void itemInserted(InsertableItem item);
	public abstract void itemRemoved(InsertableItem item, int index, InsertableItem parent);

	/**
	 * After a redo the document always counts as modified, and the node of the command that was
	 * redone is selected.
	 */
	public Command redo() {
		Command firstCmd = super.redo();
		Node firstNode = firstCmd.getNode();
		tree().stopEditing();
		setModified(true);
		select((InsertableItem) firstNode);
		return firstCmd;
	}

	public Command undo() {
		Command firstCmd = super.undo();
		Node firstNode = firstCmd.getNode();
		tree().stopEditing();
		// The document stays modified only while some undo remains; for example, one edit followed
		// by its undo leaves nothing to undo, so the document becomes unmodified.
		setModified(getUndoAble());
		select((InsertableItem) firstNode);
		return firstCmd;
	}

	/**
	 * The edit methods call this before cmd.doit(), so marking the document modified and selecting
	 * the command's node both happen against the tree as it was before the change.
	 */
	public void setLastCommand(Command command) {
		super.setLastCommand(command);
		setModified(true);
		select((InsertableItem) command.getNode());
	}
}
