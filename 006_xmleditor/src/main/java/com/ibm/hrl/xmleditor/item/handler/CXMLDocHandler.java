package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.command.CEncodingEditedCommand;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.util.ui.CXMLDocView;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JComponent;

import org.w3c.dom.Node;

/**
 * Handler and Editor for the Document.
 */
public class CXMLDocHandler implements XMLEditHandler {
	String m_encoding;
	CXMLDocView m_view; 
	XMLInsertableDocument m_item;

	/**
	 * The view's list of encodings and their descriptions come from the grammar, so the config
	 * must already supply one here.
	 */
	public CXMLDocHandler(XMLEditorConfig config) {
		Color foreground = config.getForegroundColor();
		Color warnForeground = config.getWarnForegroundColor();
		m_view = new CXMLDocView(foreground, warnForeground, config.getEditorDTD().getEncodings(), config.getEditorDTD().getEncodingsDescription());
	}
	public Action[] getActions() {
		// No extra actions are offered, so callers must accept null.
		return null;
	}

	public JComponent getView() {
		return m_view.getView();
	}

	/**
	 * Throws for anything but an XMLInsertableDocument before m_item is touched, so the previous
	 * item stays current.
	 */
	public void set(Node item) throws Exception {
		// transfer data to widget from current item		
		if (!(item instanceof XMLInsertableDocument)) {
			throw new Exception("Input must be a Document");
		}
		XMLInsertableDocument doc = (XMLInsertableDocument)item;
		m_item = doc;
		m_encoding = doc.getEncoding();
		m_view.set(true, doc.getEncoding());
		boolean isValid = doc.getDataValid();
		String errs = doc.getMessageArea().toString();
		m_view.handleInvalid(isValid, errs);
	}
	/**
	 * Applies the encoding from the view to the document and displays
	 * validation errors.
	 * @return CEncodingEditedCommand or throws exception
	 * @throws Exception
	 */
	public Command apply() throws Exception {
		// Copied into m_encoding first, because getEncoding below reads that field.
		m_encoding = m_view.getEncoding();
		// Read before doit runs, while the item still holds the previous encoding.
		String oldEncoding = m_item.getEncoding();
		String newEncoding = getEncoding();
		Command cmd = new CEncodingEditedCommand(m_item, oldEncoding, newEncoding);
		// The command applies the change itself, and the same command is returned to the caller.
		cmd.doit();
		// Validity is read after doit so the view reflects the new encoding.
		boolean dataValid = m_item.getDataValid();
		String errmsg = m_item.getMessageArea().toString();
		m_view.handleInvalid(dataValid, errmsg);		
		return cmd;
	}
	/**
	 * Returns string representation of encoding. 
	 */
	public String getEncoding() {
		return m_encoding;
	}
	/**
	 * Sets string representation of encoding.
	 * @param m_encoding Encoding
	 */
	private void setEncoding(String m_encoding) {
		this.m_encoding = m_encoding;
	}

	private void validate(boolean flag, String err) {
		m_view.handleInvalid(flag, err);
	}
}
