package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 *
 * Displays a boolean editor with label and a check box to choose option
 *  
 */
public class CBooleanEditor implements Editor {
    /**
     * One-cell grid, so the check box fills the whole panel returned by getView.
     */
    JPanel m_panel = new JPanel(new GridLayout(1, 1));
    JCheckBox m_checkBox = new JCheckBox();

    public CBooleanEditor() {
        m_panel.add(m_checkBox);
    }

    public Component getView() {
        return m_panel;
    }


    /**
     * val must not be null, because it is unboxed. The label becomes the check box text, so no
     * separate label is needed.
     */
    public void set(Boolean val, String label) {
        m_checkBox.setText(label);
        m_checkBox.setSelected(val.booleanValue() == true);
    }

    /**
     * Returns the shared Boolean constants rather than new instances.
     */
    public Object getValue() {
        return m_checkBox.isSelected() ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean validate() {
        /*
         ** always valid, because it is either true or false
         */
        return true;
    }

}
