/*
 * Holds a snapshot of one attribute cell, recorded by CXMLAttributesModel when a cell is checked
 * for editing, and sends edits back to that model at the saved row and column.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

public class CXMLAttributesEditorModel {
	CXMLAttributesModel m_parModel;	
	
	String 						m_attr;
	XMLInsertableElement 					m_elem;
	XMLDocument   		m_doc;
	int 							m_r;
	int 							m_c;
	Object 						m_value;
	
	public CXMLAttributesEditorModel(CXMLAttributesModel parModel) { m_parModel = parModel; }
	public void set(XMLDocument doc,XMLInsertableElement item,String attr,Object value, int row, int column) {
		m_r = row;
		m_c = column;
		m_doc = doc;
		m_attr = attr;
		m_elem = item;
		m_value = value;
	}
	/**
	 * Writing goes through the parent table model, so the value reaches the handler's apply rather
	 * than being kept here.
	 */
	public void setValue(Object value) { m_parModel.setValueAt(value,m_r,m_c); }
	
	public Object getValue() { return m_value; }
	public String get() { return m_attr; }
	public XMLDocument doc() { return m_doc; }
	public XMLInsertableElement item() { return m_elem; }
	
}
