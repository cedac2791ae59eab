/*
 * Shows a titled "New File" panel that lets the user pick a root item from a list of candidates.
 * `set` stores the candidate array and builds a `CList` over that same array, so list indices map
 * straight back to `m_option`. `CList` and `CListRenderer` keep a reference to this panel so they
 * can reach `m_cfg`. For each item they look up the document handler by item name: the handler's
 * description becomes the row text and tooltip, and the config supplies the icon. `set` must run
 * before `getSelection`, because the list is created there.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.config.XMLDocumentHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel with the option to select the root, when creating a
 * new document
 */
public class  COptionPanel extends JPanel {

  int m_num;
  static JFrame frame;
  InsertableItem m_selectedOption;
  InsertableItem[] m_option;
  String[] m_desc;
  Icon[] m_icon;
  JList m_cb;
  XMLEditorConfig m_cfg;

  public COptionPanel(XMLEditorConfig cfg) {
    m_cfg = cfg;
  }

  /**
   * Rebuilds nothing on a second call; it adds components to this panel each time it runs with a
   * non-empty array.
   */
  public void set(InsertableItem[] option) {

    m_option = option;

    int n = option.length;
    // With an empty array no label or list is added, only the border is set, and `m_num` ends up
    // 0.
    if (n != 0) {
      JLabel label = new JLabel("Choose a root   ");
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      m_cb = new CList(this, option);
      m_cb.setCellRenderer(new CListRenderer(this));
      // Shows at most four rows before scrolling, e.g. 2 items give 2 visible rows and 10 items
      // give 4.
      m_cb.setVisibleRowCount(Math.min(4, n));
      add(label); 
      add(new JScrollPane(m_cb));
      m_cb.setBorder(CSwingFactory.loweredBorder);
      ToolTipManager.sharedInstance().registerComponent(m_cb);
      // Preselects the first entry so a selection exists even if the user never clicks.
      m_cb.setSelectedIndex(0);
    }
    setBorder(
    	new CompoundBorder(
    		new TitledBorder("New File"), CSwingFactory.emptyBorder20));
    // The count is recorded after the border, so it reflects the array length whether or not a
    // list was built.
    m_num = n;
  }

  public InsertableItem getSelection() {
    // CList is built from the same array passed to set, so a list index maps directly to m_option.
    // No entry is selected when the user has cleared the list's selection; null is returned then.
    int index = m_cb.getSelectedIndex();
    return index < 0 ? null : m_option[index];
  }


  public int getNumberOfSelections() {
    return m_num;
  }

  private void setSelection(InsertableItem obj) {
    m_selectedOption = obj;
  }

  class RadioListener implements ActionListener  {

    InsertableItem m_item;

    public RadioListener(InsertableItem option) {
      m_item = option;
    }

    public void actionPerformed(ActionEvent e) {
      setSelection(m_item);
    }
  }


  /**
   * List class with a tooltip (description of the item)
   */
  private static class CList extends JList {

    private COptionPanel optionPanel;

    public CList(COptionPanel panel, InsertableItem[] options) {
      super(options);
      optionPanel = panel;
    }

    /**
     * Computes a per-row tooltip from the row under the mouse, independent of the renderer's own
     * tooltip text.
     */
    public String getToolTipText(MouseEvent e) {
      String tip = null;
      if (e != null) {
        // `locationToIndex` returns the nearest row, or -1 when the list has no rows.
        int index = locationToIndex(e.getPoint());
        ListCellRenderer renderer = this.getCellRenderer();
        if (index != -1 && renderer != null) {
          ListModel model = getModel();
          InsertableItem item = (InsertableItem)model.getElementAt(index);
          // The tooltip is the document handler's description for the item's name, the same text
          // the renderer shows.
          XMLDocumentHandler dh = optionPanel.m_cfg.getDocumentHandler(item.getItemName());
          tip = dh.getDescription();
        }
      }
      return tip;
    } //getToolTipText
  } //CList


  /**
   * List cell renderer, with text + icon
   */
  private static class CListRenderer
  		extends DefaultListCellRenderer {

    private COptionPanel optionPanel;

    public CListRenderer(COptionPanel panel) {
      optionPanel = panel;
      setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list,
    									          Object obj,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {

      // The superclass call applies selection and focus colours and fonts first; the lines below
      // then replace its `toString` text with the description.
      super.getListCellRendererComponent(list, obj, index, isSelected, cellHasFocus);

      InsertableItem item = (InsertableItem)obj;
      // A null element keeps whatever text the superclass set.
      if (item != null) {
        XMLDocumentHandler dh = optionPanel.m_cfg.getDocumentHandler(item.getItemName());
        setText(dh.getDescription());
        setToolTipText(dh.getDescription());
        setIcon(optionPanel.m_cfg.getIconForElement(item.getItemName()));
      }
      return this;
    }
  }  //CListRenderer

} //class
