/*
 * Edits one value picked from a list, either as a standalone view or as a table cell editor. The
 * constructor hands a combo box to DefaultCellEditor and places a label, a gap and that same box
 * in one panel. set loads the label, the choices and the current item, and getValue reads back
 * whatever the combo box holds.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 *
 * Allows user to type in a value into editable combobox.
 *
 */

public class CChoiceEditor extends DefaultCellEditor implements Editor,
        TableCellEditor {
    protected Object[] m_vals = new Object[0];
    protected DefaultComboBoxModel m_model = new DefaultComboBoxModel();
    protected JLabel m_label = new JLabel("", SwingConstants.LEFT);
    protected JComboBox m_comboBox;
    protected JPanel m_panel = CSwingFactory.createVerticalPanel(false);

    static final String maxlens = "                                       ";
    static final int maxlen = maxlens.length();

    public CChoiceEditor(int clicks) {
        super(new JComboBox());
        setClickCountToStart(clicks);
        // editorComponent is the combo box just passed to super, so this cast always succeeds, and
        // table editing and getView share one box.
        m_comboBox = (JComboBox) editorComponent;
        m_comboBox.setModel(m_model);
        m_panel.add(m_label);
        m_panel.add(Box.createRigidArea(CSwingFactory.vpad5));
        m_panel.add(m_comboBox);
        // Because the box is editable, getValue can return typed text that is not among the
        // choices; validate(Object) is the check for that case.
        m_comboBox.setEditable(true);
    }

    public Component getView() {
        return m_panel;
    }


    public void set(Object[] vals, Object cur, String label) {
        m_label.setText(label);
        set(vals, cur);
    }

    public void setEditable(boolean value) {
        m_comboBox.setEditable(value);
    }

    private void set(Object[] vals, Object cur) {
        m_vals = vals;
        // Each call installs a fresh model in place of the constructor's. m_vals keeps the array
        // for validate(Object) and printChoices.
        m_comboBox.setModel(new DefaultComboBoxModel(vals));
        m_comboBox.setSelectedItem(cur);
    }

    public Object getValue() {
        return m_comboBox.getSelectedItem();
    }

    public void setValue(Object value) {
        m_comboBox.setSelectedItem(value);
    }

    public boolean validate() {
        return true;
    }

    public boolean validate(Object value) {
        int len = m_vals.length;
        for (int i = 0; i < len; i++) {
            if (m_vals[i].equals(value)) return true;
        }
        return false;
    }

    public String printChoices() {
        String strChoices = "";
        int len = m_vals.length;
        for (int i = 0; i < len; i++) {
            // Each choice is preceded by a newline, so {"a","b"} gives "\na\nb", and an empty
            // array gives an empty string.
            strChoices += "\n" + m_vals[i];
        }
        return strChoices;
    }
}
