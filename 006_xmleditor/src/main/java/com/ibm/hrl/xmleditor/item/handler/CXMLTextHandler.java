/*
 * Edits the text of an XMLInsertable item through a CTextView. set stores the item, caches its
 * text and fills the view with that text and the item's validity messages. apply reads the edited
 * text from the view, builds a CTextEditedCommand from the item's old text and the new text, runs
 * it, and then shows the item's updated data validity and messages. set has to be called before
 * apply, because apply works on the item that set stored.
 */
package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.document.command.CTextEditedCommand;
import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.util.ui.CTextView;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JComponent;

import org.w3c.dom.Node;

/**
 * Implements editing of text in the editor.
 */
public class CXMLTextHandler implements XMLEditHandler {
	String m_text;
	CTextView m_view; 
	XMLDocument m_doc;
	XMLInsertable m_item;
	/**
	 * Constructor for CXMLTextHandler.
	 */
	public CXMLTextHandler( XMLEditorContext cnt ) {
        Color c = cnt.getForegroundColor();
        Color c2 = cnt.getWarnForegroundColor();
        m_view = new CTextView(c, c2);
	}
	public Action[] getActions() {
		return null;
	}

	public Command apply() throws Exception {
		m_text = m_view.getText();
		String oldContent = m_item.getText();
		String newContent = getText();
		// The command gets the item's current text as the old value before doit changes it, and
		// the command is returned to the caller after it has run.
		Command cmd = new CTextEditedCommand(m_item, oldContent, newContent);
		cmd.doit();
		boolean isValid = m_item.getDataValid();
		String errs = m_item.getMessageArea().toString();
		m_view.handleInvalid(isValid, errs);
		return cmd;
	}

	public void set(Node item) throws Exception {
		// transfer data to widget from current item		
		if (!(item instanceof XMLInsertable)) {
			throw new Exception("Invalid input.");
		}
		XMLInsertable inItem = (XMLInsertable)item;
		m_item = inItem;
		m_text = inItem.getText();
		m_view.set(true, inItem.getText());
		boolean isValid = inItem.getDataValid();
		String errs = inItem.getMessageArea().toString();
		m_view.handleInvalid(isValid, errs);
	}
	
	public JComponent getView() {
		return m_view.getView();
	}
	/**
	 * Returns string representation of text value.  
	 */
	public String getText() {
		return m_text;
	}

	/**
	 * Sets string representation of text value.
	 */
	private void setText(String m_content) {
		this.m_text = m_content;
	}

	private void validate(boolean flag, String err) {
		m_view.handleInvalid(flag, err);
	}
}
