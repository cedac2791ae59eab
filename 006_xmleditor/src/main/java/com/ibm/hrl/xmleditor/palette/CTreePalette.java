/*
 * Shows a palette of insertable items as a Swing tree inside a scrolling panel and tells
 * registered listeners which item the user picks. Tree selection flows through TreePaletteListener
 * into componentSelected or componentDeselected, which fire an event carrying the old and new item
 * before the stored selection changes. Once an insert command manager is set, this palette listens
 * to it, and each state change rebuilds the palette model and restores the earlier selection.
 * Double clicks and popup triggers on a tree row go to an optional mouse actions handler. Item
 * state queries always return the same fixed status object.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.action.UIActionInterface;
import com.ibm.hrl.xmleditor.area.CInsertStatus;
import com.ibm.hrl.xmleditor.area.ComponentStateArea;
import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.event.CComponentChangedEvent;
import com.ibm.hrl.xmleditor.event.CComponentStateChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.CTreeInsertableItemRenderer;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;
import com.ibm.hrl.xmleditor.util.ui.CLabelTreeEditor;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CTreePalette extends CNullComponentPalette implements ComponentPalette, ComponentStateArea, ComponentStateChangedListener {
  //Auxiliary marker of whether a new File is selected
  CFileChangedEvent m_lastFileSelected;

  //Auxiliary marker of whether a new Element is selected
  CSelectionChangedEvent m_lastElementSelected;

  //False result
  InsertStatus falseSatus = new CInsertStatus();
  /**
   * Listeners told of selection changes; a copy of this list is taken before each dispatch.
   */
  protected Vector m_ComponentChangedListeners;
  /**
   * Item last reported as selected, or null after deselection; it becomes the old item in the next
   * event.
   */
  protected InsertableItem m_SelectedComponent;
  protected ComponentTree m_tree;
  protected Component m_view;
  protected CTreeInsertableItemRenderer m_renderer;
  MouseActionsHandler m_mouseActionsHandler;
  UIActionInterface m_mouseEventAction;
  InsertCMDManager m_InsertCMDManager;

  /**
   * createView must run first because it creates m_tree and m_renderer, which are then registered
   * with the configuration. The model is updated last, with this palette passed in as the
   * component state area.
   */
  public CTreePalette(TreeComponentPaletteModel model, XMLEditorConfig config) {
    super(model);
    m_ComponentChangedListeners = new Vector();
    m_view = createView(config, model);
    config.registerPalette(m_tree);
    config.registerPalette(m_renderer);
    m_lastFileSelected = new CFileChangedEvent(this, null);
    m_lastElementSelected = new CSelectionChangedEvent(this, null);
    model.updateModel(this);
  }

  public void addComponentChangedListener(ComponentChangedListener ChangedListener) {
    m_ComponentChangedListeners.addElement(ChangedListener);
  }

  public void addComponentStateListener(ComponentStateChangedListener l) {
    //do nothing
  }

  public void addMouseListener(MouseListener listener) {
    m_tree.addMouseListener(listener);
  }

  public void componentDeselected() {
    fireComponentChangedEvent(m_SelectedComponent, null);
    m_SelectedComponent = null;
  }

  public void componentSelected(InsertableItem newItem) {
    fireComponentChangedEvent(m_SelectedComponent, newItem);
    m_SelectedComponent = newItem;
  }

  protected Component createView(XMLEditorConfig config, TreeComponentPaletteModel treeModel) {
    //get the tree model stored in the model parameter
    SearchableTreeModel searchableTreeModel = treeModel.getTreeModel();

    //get tree parameters from the editor configuration
    Color background = config.getColor("color.document.background");
    Color foreground = config.getColor("color.document.foreground");
    m_tree = new ComponentTree(this, searchableTreeModel, new CTreeInsertableItemRenderer(foreground, background, foreground, treeModel.getItemDescription(), config), config);
    // Row height depends on the icons of the model's elements, so it is set only once m_tree
    // exists.
    setTreeHeight(treeModel.elements(), config);
    m_tree.setBorder(CSwingFactory.loweredBorder);
    // This second renderer reads the item from each node's user object; it is the one installed as
    // the tree's cell renderer and stored in m_renderer.
    CTreeInsertableItemRenderer treeCellRenderer = new CTreeInsertableItemRenderer(foreground, background, foreground, treeModel.getItemDescription(), config);
    treeCellRenderer.setItemInUserObject(true);
    m_renderer = treeCellRenderer;
    m_tree.setCellRenderer(treeCellRenderer);
    m_tree.addMouseListener(new ComponentTreeMouseAdapter(this, m_tree));
    // A JTree shows its renderer's tooltips only when registered with the shared ToolTipManager.
    ToolTipManager.sharedInstance().registerComponent(m_tree);
    JScrollPane scrollPane = new JScrollPane(m_tree);
    scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
    TreePaletteListener treePaletteListener = new TreePaletteListener(m_tree);
    // Selection changes reach componentSelected or componentDeselected through this listener.
    m_tree.addTreeSelectionListener(treePaletteListener);
    JPanel extra = new JPanel();
    extra.setLayout(new BorderLayout(2, 2));
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(0, 0));
    // An empty panel sits in the north slot above the scrolling tree.
    panel.add(extra, "North");
    panel.add(scrollPane, "Center");
    return panel;
  }

  public void deselect() {
    m_tree.clearSelection();
  }

  private void fireComponentChangedEvent(InsertableItem oldItem, InsertableItem newItem) {
    Vector listenerCopy;
    CComponentChangedEvent event;
    synchronized (this) {
      // The list is cloned under the lock so listeners added or removed during dispatch do not
      // disturb the loop; every listener receives the same event object.
      listenerCopy = (Vector) m_ComponentChangedListeners.clone();
    }
    event = new CComponentChangedEvent(this, oldItem, newItem);
    for (int index = 0; index < listenerCopy.size(); ++index)
      ((ComponentChangedListener) listenerCopy.elementAt(index)).handleComponentChanged(event);
  }

  /**
   * Both state queries ignore the item and return the single falseSatus instance made at
   * construction.
   */
  public InsertStatus getComponentState(InsertableItem item) {
    return falseSatus;
  }

  public InsertableItem getSelectedComponent() {
    return m_SelectedComponent;
  }

  public Component getView() {
    return m_view;
  }

  /**
   * Runs when the insert command manager reports a state change. The node selected before the
   * rebuild is remembered, the model is rebuilt from the manager given to setInsertCMDManager, the
   * root is expanded so its children show, and the earlier node is selected again with scrolling.
   */
  public void handleComponentStateChanged(CComponentStateChangedEvent event) {
    Object last = m_tree.getLastSelectedPathComponent();
    //reset the model Tree with updated list of components
    ((TreeComponentPaletteModel) m_model).updateModel(m_InsertCMDManager);
    m_tree.expandPath(new TreePath(m_tree.getModel().getRoot()));
    m_tree.setSelectedValue(last, true);
    m_tree.repaint();
  }

  public void removeComponentChangedListener(ComponentChangedListener ChangedListener) {
    m_ComponentChangedListeners.removeElement(ChangedListener);
  }

  public void setInsertCMDManager(InsertCMDManager commandManag) {
    m_InsertCMDManager = commandManag;
    // Registering here makes each state change of the manager call handleComponentStateChanged,
    // which in turn uses this manager to rebuild the model.
    m_InsertCMDManager.addComponentStateListener(this);
  }

  public void setMouseActionsHandler(MouseActionsHandler handler) {
    this.m_mouseActionsHandler = handler;
  }

  public void setMouseEventAction(UIActionInterface action) {
    m_mouseEventAction = action;
  }

  //------------------------------------------------------------------------------------------------

  /*given the model to be displayed, determine the height of the tree nodes,
    based on the height of the icons of the model's elements*/
  public void setTreeHeight(InsertableItem[] modelElements, XMLEditorConfig config) {
    //calculate the maximum icon height of the model's elements
    int maxIconHeight = 0;
    // Each element's icon is looked up by item name. Example: icons 16 and 20 pixels tall with a
    // current row height of 18 give max(18, 20 + 2) = 22. With no elements the maximum stays 0, so
    // the row height becomes the larger of the current height and 2.
    for (InsertableItem item: modelElements) {
      Icon icon = config.getIconForElement(item.getItemName());
      int iconHeight = icon.getIconHeight();
      maxIconHeight = Math.max(iconHeight, maxIconHeight);
    }

    //set the tree row height to be the maximum of 2 + the maximum icon height
    //and the default tree row height based on the selected look and feel
    int rowHeight = Math.max(m_tree.getRowHeight(), maxIconHeight + 2);
    m_tree.setRowHeight(rowHeight);
  }

  public InsertStatus updateComponentState(InsertableItem componentName) {
    return falseSatus;
  }

  //------------------------------------------------------------------------------------------------
  private class TreePaletteListener implements TreeSelectionListener {
    String m_prevText;
    /**
     * Tree this listener tracks; it starts as the palette tree and then follows the source of each
     * event.
     */
    ComponentTree m_tree;

    TreePaletteListener(ComponentTree tree) {
      m_prevText = "";
      m_tree = tree;
    }

    public void valueChanged(TreeSelectionEvent event) {
      ComponentTree tree = (ComponentTree) event.getSource();
      // An event from a different tree clears the selection on the previously tracked one, so only
      // one tree holds a selection.
      if (tree != m_tree && m_tree != null)
        m_tree.clearSelection();
      m_tree = tree;
      // No selected node, or a node whose user object is null, counts as deselection; otherwise
      // the node is taken as a DefaultMutableTreeNode and its user object as the InsertableItem.
      if (m_tree.getLastSelectedPathComponent() == null)
        componentDeselected();
      else {
        InsertableItem userObject = (InsertableItem) ((DefaultMutableTreeNode) m_tree.getLastSelectedPathComponent()).getUserObject();
        if (userObject != null)
          componentSelected(userObject);
        else
          componentDeselected();
      }
    }
  }

  //------------------------------------------------------------------------------------------------
  protected static class ComponentTree extends JTree {
    SearchableTreeModel m_model;
    private final CTreePalette this$0;

    ComponentTree(CTreePalette treePalette, SearchableTreeModel treeModel, TreeCellRenderer renderer, XMLEditorConfig config) {
      super(treeModel);
      this$0 = treePalette;
      setMinimumSize(new Dimension(0, 0));
      // Nodes get a label editor and become editable only for models that show root handles.
      if (treeModel.showRootHandles()) {
        setEditable(true);
        setCellEditor(new CLabelTreeEditor(config));
      }
      // The root is hidden, so its children appear as the top rows.
      setRootVisible(false);
      setShowsRootHandles(true);
      // Mode 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so at most one node is selected.
      getSelectionModel().setSelectionMode(1);
      setShowsRootHandles(treeModel.showRootHandles());
      m_model = treeModel;
    }

    /**
     * Selects the node given as value, which must be a TreeNode of this tree's model, building its
     * path with the model's getPathToRoot. Nothing happens when it is already the last selected
     * node, compared by reference.
     */
    public void setSelectedValue(Object value, boolean shouldScroll) {
      if (getLastSelectedPathComponent() != value) {
        TreePath path = new TreePath(m_model.getPathToRoot((TreeNode) value));
        setSelectionPath(path);
        if (shouldScroll)
          scrollPathToVisible(path);
      }
    }
  }

  //------------------------------------------------------------------------------------------------
  public static class ComponentTreeMouseAdapter extends MouseAdapter {
    private final CTreePalette this$0;

    private JTree tree;

    public ComponentTreeMouseAdapter(CTreePalette treePalette, JTree tree) {
      this.this$0 = treePalette;
      this.tree = tree;
    }

    /**
     * Does nothing without a mouse actions handler. On a popup trigger the row under the pointer
     * is selected if it is not already, so the handler's menu applies to that row.
     */
    private void maybeShowPopup(MouseEvent e) {
      if (this$0.m_mouseActionsHandler == null) {
        return;
      }
      if (e.isPopupTrigger()) {
        int row = tree.getRowForLocation(e.getX(), e.getY());
        if (!tree.isRowSelected(row))
          tree.setSelectionRow(row);
        if (this$0.m_mouseActionsHandler != null)
          this$0.m_mouseActionsHandler.handleShowPopupMenu(e);
      }
    }

    public void mouseClicked(MouseEvent e) {
      //ignore unless it is on the name of a node
      int row = tree.getRowForLocation(e.getX(), e.getY());
      // Row -1 means the click is not on any node.
      if (row == -1)
        return;
      //if double clicked
      if (e.getClickCount() >= 2) {
        // Only clicks with a count of two or more go to the handler; single clicks are ignored.
        if (this$0.m_mouseActionsHandler != null)
          this$0.m_mouseActionsHandler.handleMouseClickedTwice(e);
      } else {
        return;
      }
    }

    /**
     * Popup triggers are checked on both press and release because platforms differ in which of
     * the two reports isPopupTrigger; presses and releases off every row are ignored.
     */
    public void mousePressed(MouseEvent e) {
      int row = tree.getRowForLocation(e.getX(), e.getY());
      if (row == -1)
        return;
      maybeShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
      int row = tree.getRowForLocation(e.getX(), e.getY());
      if (row == -1)
        return;
      maybeShowPopup(e);
    }
  }
}
