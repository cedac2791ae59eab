package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.command.CDOCTYPEEditedCommand;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocumentType;
import com.ibm.hrl.xmleditor.util.ui.CXMLDOCTYPEView;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JComponent;

import org.w3c.dom.Node;

/**
 * Implements editing of Document Type in the editor.
 * Provides support for editing of system id, public id,
 * and doc root name.
 */

public class CXMLDocTypeHandler implements XMLEditHandler {
	String m_encoding;
	CXMLDOCTYPEView m_view; 
	XMLInsertableDocumentType m_item;

	/**
	 * The view offers the root names the config supports as choices for the doc root name.
	 */
	public CXMLDocTypeHandler(XMLEditorConfig config) {
		Color foreground = config.getForegroundColor();
		Color warnForeground = config.getWarnForegroundColor();
		m_view = new CXMLDOCTYPEView(foreground, warnForeground, config.getSupportedDocumentRootNames());
	}
	public Action[] getActions() {
		return null;
	}

	public JComponent getView() {
		return (JComponent)m_view.getView();
	}

	/**
	 * Throws for anything but an XMLInsertableDocumentType before m_item is touched, so the
	 * previous item stays current.
	 */
	public void set(Node item) throws Exception {
		// transfer data to widget from current item		
		if (!(item instanceof XMLInsertableDocumentType)) {
			throw new Exception("Input must be a Doctype");
		}
		XMLInsertableDocumentType doc = (XMLInsertableDocumentType)item;
		m_item = doc;
		m_view.set(doc.getPublicId(), doc.getSystemId(), doc.getName());
		boolean isValid = doc.getDataValid();
		String errs = doc.getMessageArea().toString();
		m_view.handleInvalid(isValid, errs);
	}
	/**
	 * Applies the public id, system id and doc root name from the view
	 * and displays validation errors.
	 * @return CDOCTYPEEditedCommand or throws exception
	 * @throws Exception
	 */
	public Command apply() throws Exception {
		// All old values are read before doit, while the item still holds them.
		String oldSystemId = m_item.getSystemId();
		String oldPublicId = m_item.getPublicId();
		String oldName = m_item.getName();
		String newSystemId = m_view.getSystemId();
		String newPublicId = m_view.getPublicId();
		String newName = m_view.getName();
		// Both the old and the new triples are passed as public id, system id, name. This differs
		// from the system-first order of the reads above.
		Command cmd = new CDOCTYPEEditedCommand(m_item, oldPublicId, oldSystemId, oldName, newPublicId, newSystemId, newName);
		cmd.doit();
		// Validity is read after doit so the view reflects the edited values.
		boolean dataValid = m_item.getDataValid();
		String errmsg = m_item.getMessageArea().toString();
		m_view.handleInvalid(dataValid, errmsg);		
		return cmd;
	}
	
	private void validate(boolean flag, String err) {
		m_view.handleInvalid(flag, err);
	}

}
