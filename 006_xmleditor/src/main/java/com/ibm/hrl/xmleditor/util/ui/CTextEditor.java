/*
 * Single-line counterpart of the text-area editor: a 20-column CFixedTextField sits under a label
 * in a vertical panel. The label carries the tip and the field carries the value. getValue returns
 * the field's current text as a String, and listeners added through addTextListener hear the
 * field's action events.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Text based editor for string or text values.
 */
public class CTextEditor implements Editor {
	JLabel m_label = new JLabel("", JLabel.LEFT);
	JTextField m_textField = new CFixedTextField("", 20);
	JPanel m_panel = CSwingFactory.createVerticalPanel(false);

	public CTextEditor() {
		m_panel.add(m_label);
		m_panel.add(Box.createRigidArea(CSwingFactory.vpad5));
		m_panel.add(m_textField);
	}

	/**
	 * @see Editor
	 */
	public Component getView() {
		return m_panel;
	}

	/**
	 * @see Editor
	 */
	public void set(String value, String tip) {
		m_label.setText(tip);
		// Writes the field directly, so set has the same effect on the text as setText.
		m_textField.setText(value);
	}

	public void setText(String value) {
		m_textField.setText(value);
	}

	public String getText() {
		return m_textField.getText();
	}

	public void setValue(Object value) {
		// A null value throws NullPointerException, because toString is called without a check.
		setText(value.toString());
	}

	public Object getValue() {
		return getText();
	}

	public void addTextListener(ActionListener listener) {
		// A JTextField fires action events when the user presses Enter, not on each keystroke.
		m_textField.addActionListener(listener);
	}

	public boolean validate() {
		return true;
	}
}
