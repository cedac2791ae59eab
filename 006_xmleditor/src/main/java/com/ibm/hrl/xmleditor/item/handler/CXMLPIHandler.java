package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.document.command.CPIEditedCommand;
import com.ibm.hrl.xmleditor.extension.XMLEditorContext;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertablePI;
import com.ibm.hrl.xmleditor.util.ui.CXMLPIView;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JComponent;

import org.w3c.dom.Node;

/**
 * Implements editing of a processing instruction in the editor.
 */

public class CXMLPIHandler implements XMLEditHandler {
        
	String m_name;
	String m_value;
	CXMLPIView m_view; 
	XMLInsertablePI m_item;

	public CXMLPIHandler(XMLEditorContext cnt) {
        Color c = cnt.getForegroundColor();
        Color c2 = cnt.getWarnForegroundColor();
		m_view = new CXMLPIView(c, c2);
	}
	public Action[] getActions() {
		return null;
	}

	public JComponent getView() {
		return m_view.getView();
	}

	/**
	 * Throws for anything but an XMLInsertablePI before m_item is touched, so the previous item
	 * stays current.
	 */
	public void set(Node item) throws Exception {
		// transfer data to widget from current item		
		if (!(item instanceof XMLInsertablePI)) {
			throw new Exception("Input must be a PI");
		}
		XMLInsertablePI pi = (XMLInsertablePI)item;
		m_item = pi;
		// The target is kept as m_name and the data as m_value, matching the view's name and value
		// fields.
		m_name = pi.getTarget();
		m_value = pi.getData();
		m_view.set(true, pi.getTarget(), pi.getData());
		boolean isValid = pi.getDataValid();
		String errs = pi.getMessageArea().toString();
		m_view.handleInvalid(isValid, errs);
	}
	/**
	 * Applies target and data from the view to the processing instruction
	 * and displays validation errors. Returns command on success.
	 * @return CPIEditedCommand or throws exception
	 * @throws Exception
	 */
	public Command apply() throws Exception {	
		// Both view fields are copied first, because getName and getValue below read these fields.
		m_name = m_view.getName();
		m_value = m_view.getValue();
		// The old target and data are read before doit, while the item still holds them.
		String oldName = m_item.getTarget();
		String oldValue = m_item.getData();
		String newName = getName();
		String newValue = getValue();
		// The argument order is old target, old data, new target, new data.
		Command cmd = new CPIEditedCommand(m_item, oldName, oldValue, newName, newValue);
		cmd.doit();
		// Validity is read after doit so the view reflects the new target and data.
		boolean dataValid = m_item.getDataValid();
		String errmsg = m_item.getMessageArea().toString();
		m_view.handleInvalid(dataValid, errmsg);		
		return cmd;
	}
	
	/**
	 * Returns string representation of pi target.
	 */
	public String getName() {
		return m_name;
	}
	/**
	 * Returns string representation of pi value.
	 */
	public String getValue() {
		return m_value;
	}
	/**
	 * Sets string representation of pi target. Does not change item content.
	 */
	private void setName(String m_content) {
		this.m_name = m_content;
	}
	private void setValue(String m_content) {
		this.m_value = m_content;
	}

	private void validate(boolean flag, String err) {
		m_view.handleInvalid(flag, err);
	}
}
