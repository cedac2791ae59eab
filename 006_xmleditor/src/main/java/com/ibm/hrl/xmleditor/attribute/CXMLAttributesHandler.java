/*
 * Connects one element's attributes to the table model and view and turns edits into
 * CAttributeEditedCommand objects. set loads the element's attribute names in handler order, reads
 * their current values and snapshots them. Single-cell edits come back through apply(a, old, new).
 * apply() commits any open edit and builds one command comparing the snapshot with the model's
 * current values.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.document.command.CAttributeEditedCommand;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.w3c.dom.Node;

public class CXMLAttributesHandler  implements XMLAttributesHandler{
  
  XMLEditorConfig                     m_cnt;
  CXMLAttributesModel         		m_model;
  CXMLAttributesView                  m_view;
  String[]                   		    m_names;
  Object[]							m_values;
  Object[]							m_oldValues;
  Frame                               m_frame;

  XMLInsertableElement				m_item;
  XMLDocument                		m_doc;

	Vector                              m_vector = new Vector(3);

  public CXMLAttributesHandler(XMLEditorConfig config) {
   	m_cnt    = config;
    m_model = new CXMLAttributesModel( this, config);
    m_view          = new CXMLAttributesView( this, m_model, config);
    m_frame        = m_cnt.getEditorFrame();
  }


	public void set(Node node) throws Exception {
   	JTable t;

   	if( !(node instanceof XMLInsertableElement)) throw new Exception("Input must be an Element");
  	t = m_view.getTable();
  	// An open cell edit is cancelled so its pending value is not written to the newly selected
  	// element.
  	if(t.isEditing()) t.getCellEditor().cancelCellEditing();

    XMLInsertableElement theItem = (XMLInsertableElement) node;
    XMLDocument theDoc = ((XMLInsertableDocument)node.getOwnerDocument()).getXMLDocument();

    m_doc = theDoc;
    m_item = theItem;
    // Attribute order comes from the element handler, so row i of the table is m_names[i].
    m_names = m_cnt.getElementHandler(theItem.getItemName()).getAttributesOrder(theItem);
    m_values = new String[m_names.length];

		for( int i=0; i < m_names.length; i++) m_values[i] = (theItem.getAttribute(m_names[i]));

  	// Snapshot of the loaded values, used as the old side by apply().
  	m_oldValues = m_values.clone();
    m_model.set( theDoc , theItem, m_names, m_values,false);
  }
  
	public Command apply(String a, Object oldValue, Object newValue) throws Exception {
		
		// Unchanged values produce no command, and null is returned.
		if(oldValue.equals(newValue)) return null;

		Command cmd;
  	m_view.getTable();
  	String[]    s = {a};
  	Object[]  ov = {oldValue};
  	Object[] nv = {newValue};
  	cmd =  new CAttributeEditedCommand(m_item,s,ov,nv);
    cmd.doit();
		// Only the single-attribute path records its command on the document; apply() returns its
		// command without doing so.
		m_doc.setLastCommand(cmd);	
		return cmd;		
	}
	
  private static final Action[] EMPTY_ACTIONS = new Action[]{};
	public Action[] getActions() { return EMPTY_ACTIONS; }

  public Command apply() throws Exception {
  	Command cmd;
  	JTable t = m_view.getTable();
  	// Stopping rather than cancelling commits the open cell's value into the model before it is
  	// read.
  	if(t.isEditing()) t.getCellEditor().stopCellEditing();
	  String[]names = getAttributes();
    Object[] oldValues = getOldValues();
    Object[] values = getValues();
  	cmd =  new  CAttributeEditedCommand(m_item, names, oldValues, values);
    cmd.doit();
  	return cmd; 
  }


  public JComponent getView() {
    return m_view.getView();
  }

  public String[] getAttributes() {
    return m_names;
  }
  
	public Object[] getValues() {
		// Copies the model's Vector into the same array each time, so callers share it and see
		// later refreshes.
		m_model.getValues().copyInto(m_values);
    return m_values;
  }

  public Object[] getOldValues() {
  	return m_oldValues;
  }

  private void setValues(String[] n, Object[] v) {
    m_values = v;
    m_names = n;
  }

  private void setOldValues(Object[] v) {
  	m_oldValues = v;
  }
}
