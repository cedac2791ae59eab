/*
 * Shows XML as read-only text in a non-modal "View Source" dialog that the constructor builds once
 * and each call reuses. show prints the item through the grammar's printWithFormat into a byte
 * buffer, encoding it with the given encoding and decoding it with the same one. showXMLGrammar
 * prints the grammar with the platform default encoding. Both methods return false on failure
 * instead of throwing.
 */
package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * Implements simple view operations in editor.
 */
public class CXMLViewHandler implements XMLViewHandler {
	JScrollPane m_view;
	JTextArea m_textarea;
	CDialog m_viewDialog;
	Frame m_frame;
	XMLEditorConfig m_cnt;
	/**
	 * Constructor for CXMLViewHandler.
	 */
	public CXMLViewHandler(XMLEditorConfig cnt) {
		m_frame = cnt.getEditorFrame();
		m_cnt = cnt;
		m_textarea = new JTextArea(10, 50);
		m_textarea.setEditable(false);
		m_textarea.setLineWrap(true);
		JComponent jp = new JScrollPane(m_textarea);
		jp.setBorder(CSwingFactory.loweredBorder);
		m_viewDialog = new CDialog(m_frame, "View Source", jp, CDialog.OK_OPTION);
		m_viewDialog.setModal(false);
		m_viewDialog.setBorder(new CompoundBorder(new LineBorder(m_frame.getForeground()), CSwingFactory.emptyBorder10));
	}

	public boolean show(XMLInsertable item, String textEncoding, String indentString) {
		try {
			// first, save data to a byte array
			ByteArrayOutputStream outs = new ByteArrayOutputStream();
			// An unknown encoding name makes OutputStreamWriter throw an
			// UnsupportedEncodingException, which is an IOException, so show returns false.
			PrintWriter pw = new PrintWriter( new OutputStreamWriter(outs, textEncoding));
			try {
				m_cnt.getEditorDTD().printWithFormat(pw, item,  indentString , 2);
			} catch ( IOException e ) {
				throw e;
			} catch ( Exception ex) {
				// Any other printing exception is wrapped in an IOException so that the single
				// outer catch also turns it into false.
				IOException exToThrow = new IOException(ex.toString());
				throw exToThrow;
			}
			// Text still buffered inside the writer would be missing from outs without this flush.
			pw.flush();
			String text = outs.toString(textEncoding);
			m_textarea.setText(text);
			m_viewDialog.show(m_frame, false);
		} catch (IOException e) {
			return false;
		}
		return true;		
	}	
	public boolean showXMLGrammar(boolean expanded) {
		try {
			// first, save data to a byte array
			ByteArrayOutputStream outs = new ByteArrayOutputStream();
			PrintWriter pw = new PrintWriter( new OutputStreamWriter(outs));
			m_cnt.getEditorDTD().printGrammar(pw, expanded);
			pw.flush();
			String text = outs.toString();
			m_textarea.setText(text);
			m_viewDialog.show(m_frame, false);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
