/*
 * Builds a single OK/Cancel dialog holding a prompt label and a URL text field. getSelectedURL
 * reuses that dialog on every call, changing only its title. Text is returned only when show
 * reports 1, and this class never clears the field, so earlier input stays between calls.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Choose URL.
 * URL is not validated here.
 * 
 * @see		CURLValidator
 */
public class CURLChooser {
	protected CDialog m_dialog;
	JTextField m_urlEditor;

	public CURLChooser(Frame f) {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout(10, 10));
		JPanel panel = new JPanel();
		m_urlEditor = new JTextField(20);
		panel.setLayout(new BorderLayout(5, 5));
		panel.add(m_urlEditor, BorderLayout.CENTER);
	
		p.setBorder(CSwingFactory.etchedBorder10);
		p.add(new JLabel("Enter the URL you would like to open:"), BorderLayout.NORTH);
		p.add(panel, BorderLayout.CENTER);
		m_dialog = new CDialog(f, "", p, CDialog.OK_CANCEL_OPTION);
	}

	public String getSelectedURL(Component c, String title) {
		m_dialog.setTitle(title);
		// Any result other than 1 makes the method return null, so callers must handle null as a
		// cancelled choice.
		if (m_dialog.show(c) != 1) {
			return null;
		}
		// The raw text is returned without any trimming or checking.
		return m_urlEditor.getText();
	}
}
