/*
 * Shows one titled list from which a single value is picked, with a tooltip for each row. set
 * writes the label into an option pane above the list, then loads the values and optional tips. A
 * selection listener remembers the last picked value, which getValue returns. The list subclass
 * reads the owner's tips array for each row's tooltip and falls back to the row's own text.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * Provides a one source list to choose an option.
 * Editor
 *  
 */
public class CChoiceListEditor implements Editor {
    CListSelectionListener m_sourceListL;

    DefaultListModel m_smodel = new DefaultListModel();

    /**
     * With an empty options array the pane shows no buttons, so it only displays the label
     * message.
     */
    JOptionPane m_slabel = new JOptionPane("", JOptionPane.PLAIN_MESSAGE,
            JOptionPane.YES_NO_OPTION, null, new Object[0]);

    JList m_sourcelist = new List(this, m_smodel);

    JPanel m_panel = new JPanel(new BorderLayout(1, 1));

    String[] m_tips;

    public CChoiceListEditor() {
        // Registering with the shared ToolTipManager is what makes Swing call the list's
        // getToolTipText on hover.
        ToolTipManager.sharedInstance().registerComponent(m_sourcelist);

        JPanel spanel = new JPanel();
        spanel.setLayout(new BorderLayout(0, 0));
        spanel.add(m_slabel, "North");
        spanel.add(new JScrollPane(m_sourcelist), "Center");
        spanel.setBorder(new CompoundBorder(new TitledBorder(""),
                new EmptyBorder(5, 5, 5, 5)));

        m_sourceListL = new CListSelectionListener(m_sourcelist);
        m_sourcelist.addListSelectionListener(m_sourceListL);
        m_panel.add(spanel, "Center");
    }

    public JList getList() {
        return m_sourcelist;
    }

    public Component getView() {
        return m_panel;
    }


    public void set(String[] vals, String[] tips, String label) {
        m_slabel.setMessage(label);
        setSource(vals, tips);
    }

    public Object getValue() {
        return m_sourceListL.getValue();
    }

    public void setValue(Object value) {
        m_sourceListL.setValue(value);
    }

    public boolean validate() {
        return true;
    }


    public void setSource(Object[] vals, String[] tips) {
        // The same model is emptied and refilled, so the list keeps its model and listener across
        // calls.
        m_smodel.removeAllElements();
        int len = vals.length;
        for (int i = 0; i < len; i++) {
            m_smodel.addElement(vals[i]);
        }
        // tips are only used when there is one per value
        if (tips != null && tips.length != len) tips = null;
        // For example, three values with two tips drop the tips, so every tooltip shows the
        // value's own text.
        setTips(tips);
    }

    private void setTips(String[] tips) {
        m_tips = tips;
    }

    private class CListSelectionListener implements ListSelectionListener {
        JList m_list;
        /**
         * Starts as an empty string, so getValue returns "" until the user selects something or
         * setValue is called. A later cleared selection makes it null.
         */
        Object m_value = "";

        public CListSelectionListener(JList list) {
            m_list = list;
            m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        public void valueChanged(ListSelectionEvent e) {
            m_value = m_list.getSelectedValue();
        }

        public Object getValue() {
            return m_value;
        }

        public void setValue(Object value) {
            // The true argument scrolls the list to the value. m_value is assigned after the
            // selection change, so it holds the given value even when that value is not in the
            // list.
            m_list.setSelectedValue(value, true);
            m_value = value;
        }

    }

    private static class List extends JList {
         private CChoiceListEditor owner;
         public List(CChoiceListEditor o, ListModel model) {
            super(model);
            owner = o;
        }

        public Dimension getPreferredScrollableViewportSize() {
            return new Dimension(80, 100);
        }

        public String getToolTipText(MouseEvent event) {
            if (event != null) {
                Point p = event.getPoint();
                // locationToIndex returns -1 for an empty list. Otherwise it returns the nearest
                // row, even for a point below the last one.
                int index = locationToIndex(p);
                ListCellRenderer r = getCellRenderer();
                if (index != -1 && r != null) {
                    String s = null;
                    if (owner.m_tips == null) {
                        s = getModel().getElementAt(index).toString();
                    } else
                        s = owner.m_tips[index];
                    return s;
                }
            }
            return null;
        }

    }
}
