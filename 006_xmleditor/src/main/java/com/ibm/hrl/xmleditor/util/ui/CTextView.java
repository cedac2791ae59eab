/*
 * Shows text in a scrolling text area that can be switched between editable and read-only.
 * handleInvalid recolours the text and sets a matching tooltip to mark content as viewable or
 * invalid. getView hands out the scroll pane itself, so callers place that in their layout.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class for text panel.
 */
public class CTextView {
	JComponent m_panel;
	JTextArea m_textArea;
	Color m_fg;
	/**
	 * Second colour, applied by handleInvalid when the content is not viewable.
	 */
	Color m_wfg;

	public CTextView(Color fg, Color wfg) {
		m_fg = fg;
		m_wfg = wfg;
		m_textArea = new JTextArea();
		JScrollPane textView = new JScrollPane(m_textArea);
		textView.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
		textView.setBorder(CSwingFactory.loweredBorder);
		m_panel = textView;
	}

	public void set(boolean editable, String value) {
		m_textArea.setEditable(editable);
		m_textArea.setText(value);
	}

	public void handleInvalid(boolean isViewable, String msg) {
		String tip;
		if (isViewable) { // may show text
			m_textArea.setForeground(m_fg);
			tip = "";
		}
		else { // invalid
			m_textArea.setForeground(m_wfg);
			tip = msg;
		}
		// The tip goes on both the text area and the scroll pane, so hovering over either one
		// shows the same message.
		m_textArea.setToolTipText(tip);
		m_panel.setToolTipText(tip);
	}

	public JComponent getView() {
		return m_panel;
	}

	public String getText() {
		return m_textArea.getText();
	}

	public void setText(String text) {
		m_textArea.setText(text);
	}
}
