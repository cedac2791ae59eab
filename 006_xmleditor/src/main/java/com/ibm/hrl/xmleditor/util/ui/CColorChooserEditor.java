/*
 * Edits a color stored as text, either in a table cell or as a standalone view. In a table the
 * cell shows a text field beside a "..." button. The button decodes the field's text, opens a
 * CColorEditor dialog at that color and writes back the encoded choice. validate accepts the text
 * only when CProperties.decodeColor can read it.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 *
 * Editor Presents a dialog to choose color
 *  
 */
public class CColorChooserEditor extends DefaultCellEditor implements Editor,
        TableCellEditor {
    JButton m_button = new JButton("...");

    JTextField m_color;

    JPanel m_panel = new JPanel(new GridLayout(1, 1));

    CColorEditor m_colorChooser;

    Box m_box = new Box(BoxLayout.X_AXIS);

    public CColorChooserEditor(Frame frame, int clicks) {
        super(new JTextField());
        // editorComponent is the text field passed to super, so DefaultCellEditor's own value
        // handling and getValue read the same field.
        m_color = (JTextField) editorComponent;
        setClickCountToStart(clicks);
        m_colorChooser = new CColorEditor(frame);
        // getView shows the color chooser itself, while table editing uses the box with the text
        // field and button.
        m_panel.add(m_colorChooser.getView());
        m_button.addActionListener(new CColorChooseractionListener());

        /* set some style for the button */
        m_button.setHorizontalAlignment(SwingConstants.CENTER);
        m_button.setVerticalAlignment(SwingConstants.CENTER);
        m_button.setMargin(new Insets(0, 0, 0, 0));
        m_button.setFont(CSwingFactory.boldFont);

        m_box.add(m_color);
        m_box.add(m_button);
    }

    public Component getView() {
        return m_panel;
    }


    public void set(String val) {
        return;
    }

    public Object getValue() {
        return m_color.getText();
    }

    public boolean validate() {
        return validate(getValue().toString());
    }

    public boolean validate(String value) {
        if (CProperties.decodeColor(value) == null)
            return false;
        return true;
    }
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        // super loads the cell value into the text field. The box is returned in its place so the
        // button appears beside the field.
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        return m_box;
    }

    private class CColorChooseractionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String bgText = m_color.getText();
            Color currentColor = CProperties.decodeColor(bgText);
            Color c = m_colorChooser.showDialog(m_box, "", currentColor);

            // showDialog returns null for any result other than OK, and in that case the old text
            // is written back unchanged.
            String newColor;
            if (c != null)
                newColor = CProperties.encodeColor(c);
            else
                newColor = bgText;
            m_color.setText(newColor);
        }
    }
}
