/*
 * Wraps a 10-row, 50-column text area in a scroll pane and stacks it under a label in a vertical
 * panel, so it can serve as an Editor for multi-line values. Values pass in through toString and
 * are read back as the area's text, so getValue always returns a String.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Text-area based editor.
 */
public class CTextAreaEditor implements Editor {
	JLabel m_label = new JLabel("", JLabel.LEFT);
	JTextArea m_textField;
	JPanel m_panel = CSwingFactory.createVerticalPanel(false);

	public CTextAreaEditor() {
		m_textField = new JTextArea(10, 50);
		JScrollPane textView = new JScrollPane(m_textField);
		// Put on the viewport rather than the scroll pane, because the viewport is the part that
		// does the scrolling.
		textView.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
		textView.setBorder(CSwingFactory.loweredBorder);
		m_panel.add(m_label);
		m_panel.add(Box.createRigidArea(CSwingFactory.vpad5));
		m_panel.add(textView);
	}

	/**
	 * @see Editor
	 */
	public Component getView() {
		return m_panel;
	}

	public void set(String text, String tip) {
		m_label.setText(tip);
		setText(text);
	}

	public void setText(String text) {
		m_textField.setText(text);
	}

	public String getText() {
		return m_textField.getText();
	}

	/**
	 * A null value throws NullPointerException here, since toString is called directly.
	 */
	public void setValue(Object value) {
		setText(value.toString());
	}

	public Object getValue() {
		return getText();
	}

	/**
	 * No checks are made, so any text, including an empty one, is accepted.
	 */
	public boolean validate() {
		return true;
	}
}
