/*
 * Table model with one row per attribute of the current element: column 0 shows names, column 1
 * values, and a parallel list keeps a DTD invalid reason for each row. set replaces all rows, and
 * edits arriving at setValueAt go through the handler's apply before being stored and revalidated.
 * isCellEditable, shouldNotEditCellAtAll and prepareToEditAttributeAt share flags and record the
 * checked cell in the editor model, so for one cell they must run in that order.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.CUtil;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public class CXMLAttributesModel extends AbstractTableModel{

	public static final  int NAME_COL = 0 ;
	public static final  int VALUE_COL = 1;
	public static final  String   [] columnNames=
		{ 
		  		"        Attribute     " ,
  				"        Value         " 
  	};
  
	public static final  Object   [] longValues=
		{
				"                ",
				"                "
		};
	/**
	 * m_values and m_invalid are kept at the same size as m_names; index i in each is row i.
	 */
	protected Vector  		m_invalid = new Vector(3);
	protected Vector 			m_values = new Vector(3);
	protected Vector 			m_names ;

  protected XMLDocument 	m_doc;
  protected XMLInsertableElement 	m_item;
	protected XMLEditorConfig 	m_cnt;
	protected XMLAttributesHandler 		m_h;
	CXMLAttributesEditorModel m_XMLAttributesEditorModel;

	boolean 				m_ro = true;

	public CXMLAttributesEditorModel getXMLAttributesEditorModel() { return m_XMLAttributesEditorModel; }

	public CXMLAttributesModel( XMLAttributesHandler h,XMLEditorConfig cnt) {
		m_cnt = cnt;
    	m_h = h;
    	set(null,null,new String[0],new Object[0], true);
		m_XMLAttributesEditorModel = new CXMLAttributesEditorModel(this);
	}

	public boolean getReadOnly() { return m_ro;  }

	public void set( XMLDocument doc, XMLInsertableElement item, String[] names, Object[] values, boolean ro) {
		
		int count;
		
		m_doc = doc;
		m_item = item;
		m_ro = ro;
  
		m_names = CUtil.toVector(names);
		count = names.length;

  		// setSize truncates or pads with null, and the loop overwrites every slot, so values needs
  		// at least names.length non-null entries.
  		m_values.setSize(count);
  		m_invalid.setSize(count);
		
  		for( int i=0; i < count; i++) m_values.setElementAt(values[i],i);

  		// compute the invalid reason of every attribute value
		for( int i=0; i < count; i++) 
			m_invalid.setElementAt( 	m_cnt.getEditorDTD().getInvalidReason(m_doc,m_item,m_values.elementAt(i).toString(), (String)m_names.elementAt(i)), 
																i);

  		fireTableDataChanged();
	}

	public int getColumnCount() { return columnNames.length;  }
	public int getRowCount() { return m_values.size(); }

  public String getColumnName(int c) { return columnNames[c]; }
  public String getAttrNameAtRow( int row) { return (String) m_names.elementAt( row); }
  public String getInvalidReasonAtRow( int row) { return (String) m_invalid.elementAt( row); }
	public Object getValueAt(int row, int column) {
		Object o = null;

    	if( column == NAME_COL) o = getAttrNameAtRow(row);
		else if( column == VALUE_COL) o = m_values.elementAt( row);
    	
		return o;
	}

  	public Class getColumnClass(int column){
    	if( getRowCount() == 0) return super.getColumnClass(column);
    	// The class reported for a column is that of row 0's cell, for example String when the
    	// first value is text.
    	return getValueAt(0, column).getClass();
  	}

	boolean m_isCellTableEditable = false;
	/*
		indicator that  cell which was selected can be edited by 
		table edior ,if it was 
	*/
	boolean m_cellNotEditable = true;
	/*
	  false if the cell last checked by shouldNotEditCellAtAll(..)
	  may be edited
	*/
  
	int m_activeRow = -1;

	public boolean isCellEditable(int row,int col) {

		m_isCellTableEditable = false;
		if( shouldNotEditCellAtAll(row,col) ) 
			return false;

		String attr = getAttrNameAtRow(row);
		String v = m_values.elementAt(row).toString();

		// A custom TableCellEditor is primed with the element and all names and values before the
		// table starts it; otherwise the DTD decides whether the cell is edited in place.
		XMLAttributeEditor  editor = m_cnt.getAttributeHandler(m_item.getTagName(),attr).getEditor();
		boolean table_cell = (editor != null && (editor instanceof TableCellEditor));
		if( table_cell ) {
			editor.set(m_item,m_h.getAttributes(),m_h.getValues(),attr,v);
			m_isCellTableEditable = true;
			return true;
		}
		m_isCellTableEditable = m_cnt.getEditorDTD().isAttributeTableEdited(m_item.getTagName(),attr);
		return m_isCellTableEditable;		
  }

  public boolean prepareToEditAttributeAt(int row,int col) {
	  // True only when the last check found an editable value cell that the table itself will not
	  // edit, which is the case left to the dialog. For example, row 2, column 1 with
	  // isAttributeTableEdited false gives false from isCellEditable and true here.
	  if(!m_isCellTableEditable && !m_cellNotEditable) 
	  	return true;
	  else
	  	return false;
	}
  	
	public boolean shouldNotEditCellAtAll( int row, int col ) {
		m_cellNotEditable = true;
		if( getReadOnly() )
			return true;
	
		if( row >= getRowCount() ||  row < 0 )
			return true;

		boolean free = (col == VALUE_COL);
    	// Recorded before the column test, so even a check on a name cell leaves that row's
    	// attribute for the dialog.
    	m_XMLAttributesEditorModel.set(m_doc,m_item,(String)m_names.elementAt(row),m_values.elementAt(row),row,col);
		if(!free) return true;
		m_cellNotEditable = false;
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		if (col != VALUE_COL ) return;
		if( row >= getRowCount() ) return;
		setAttrValue(row,value);
	}
	public Vector getValues() { return m_values ; }
		
	private void setAttrValue(int index,Object o) {
		String a ;
		Object oldV;

	    a = getAttrNameAtRow(index);
  		oldV = m_values.elementAt(index);
  	
		try{
			// The handler applies the change first; if it throws, the stored value and reason stay
			// as before and nothing is fired.
			m_h.apply(a,oldV,o);
			m_values.setElementAt(o,index);
		}catch(Exception e) { 
			return ;
		}
		
	 	m_invalid.setElementAt(m_cnt.getEditorDTD().getInvalidReason(m_doc,m_item,o.toString(), getAttrNameAtRow(index)), index);
		fireTableCellUpdated(index,VALUE_COL);

		// When the element has IDREFS attributes configured, every IDREF or IDREFS attribute is
		// revalidated, since a changed value may resolve or break a reference. The handler index j
		// is used as the row because both follow the same names order.
		String[] n = m_cnt.getIDREFSAttributes(m_item.getItemName());
		if( n == null)return ;
    	for( int i=0; i < n.length; i++) {
      		String[] anames = m_h.getAttributes();
      		for( int j=0; j< anames.length; j++)
      			if(	m_cnt.getEditorDTD().isIDREF(m_item.getTagName(),anames[j] ) || m_cnt.getEditorDTD().isIDREFS(m_item.getTagName(),anames[j] )	)
      			{
		            Object[] values = m_h.getValues();
		            m_invalid.setElementAt(m_cnt.getEditorDTD().getInvalidReason(	m_doc,m_item,values[j].toString(), anames[j]), j);
		            fireTableCellUpdated(j,VALUE_COL);
      			}
    	}
	}

	public void setActiveRow(int activeRow) { m_activeRow = activeRow; }

	public XMLInsertableElement getItem() { return m_item; }

	public XMLDocument getDoc() { return m_doc; }

}
