/*
 * Builds the attribute table view for one element and keeps the model's active row in step with
 * the table. The constructor creates the renderer and the editor and attaches both to the table.
 * It registers for row selection and model change events, each of which copies the table's
 * selected row into the model, with -1 meaning no row. The required number of clicks on a cell
 * asks the model to prepare that cell for editing and, if it accepts, shows the editor. Each
 * getView call refreshes the table and recomputes column widths before returning the scroll pane.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.util.ui.CTableView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

public class CXMLAttributesView extends CTableView 
		implements ListSelectionListener,TableModelListener{  

	CXMLAttributesModel m_model;
	int m_selectedRow;
	CXMLAttributesRenderer m_renderer;
	CXMLAttributesEditorView m_editor;
	XMLEditorConfig m_cnt;
	
	JComponent m_panel;
	public CXMLAttributesView(XMLAttributesHandler hnd,
							  CXMLAttributesModel model,
							  XMLEditorConfig cnt) {
		// Single selection means getSelectedRow identifies the only selected row.
		super(ListSelectionModel.SINGLE_SELECTION, model);
		  
		m_model= model;
		m_cnt=cnt;
		Color fg = m_cnt.getForegroundColor();
		Color errFg=m_cnt.getWarnForegroundColor();
		m_renderer=new CXMLAttributesRenderer(cnt,fg ,errFg ,m_model);
		// The overridden addTableModelListener dereferences m_model, so the model must be assigned
		// before this call.
		addTableModelListener(this);

		addRowMouseListener(this);
		
		m_editor=new CXMLAttributesEditorView(hnd,cnt,model.getXMLAttributesEditorModel());
		addRowSelectionListener(this);
		
		m_renderer.set(getTable());
		m_editor.set(getTable());
		
		JComponent comp = super.getView();
		
		JScrollPane scrollPane = new JScrollPane(comp);

        scrollPane.getViewport().putClientProperty
            ("EnableWindowBlit", Boolean.TRUE);
		m_panel=scrollPane;
		m_selectedRow=-1;

		// The model starts with no active row (-1) until the user selects one.
		m_model.setActiveRow(m_selectedRow);

	}
	public void addTableModelListener(TableModelListener l) {
		m_model.addTableModelListener(l);
	}
	
    public void  valueChanged(ListSelectionEvent e) {
    	m_selectedRow=getTable().getSelectedRow();
		m_model.setActiveRow(m_selectedRow);
		
    }
    
    public void mouseClicked(MouseEvent e) {
      // Editing starts only on an exact count match. With a configured count of 2, a double click
      // edits and a triple click is ignored.
      if (e.getClickCount()!= m_cnt.getClickCountToStartAttributeEditing())
      		return ;
		JTable table=getTable();
		int vColIndex = e.getX();
		
		TableColumnModel colModel =  table.getColumnModel();
		int columnModelIndex = colModel.getColumnIndexAtX(vColIndex);
		// The x position is mapped to a view column and then to a model column, so reordered
		// columns still edit the right attribute. rowAtPoint returns -1 below the last row, and
		// the model decides whether that is editable.
		int modelIndex = table.convertColumnIndexToModel(columnModelIndex);
		int rowIndex = table.rowAtPoint(e.getPoint());
		
		if (m_model.prepareToEditAttributeAt(rowIndex,modelIndex))
			m_editor.show();
    }
    public void tableChanged(TableModelEvent e) {
   	
    	m_selectedRow=getTable().getSelectedRow();
		m_model.setActiveRow(m_selectedRow);
		

    }
	private void resetSelectedRow() {
		m_selectedRow=-1;
		m_model.setActiveRow(m_selectedRow);

	}
	private void setSelectedRow(int c) {
		m_selectedRow=c;
		m_model.setActiveRow(m_selectedRow);

	}
	
	private void prepareToShow() {
		// A whole-table change event makes the JTable re-read all rows before the column widths
		// are computed from the model's long sample values. The preferred viewport is then that
		// total width and 20 pixels high.
		getTable().tableChanged(new TableModelEvent(m_model));
	    JTable table=getTable();
		int width=initColumnSizes(m_model,CXMLAttributesModel.longValues);
	    table.setPreferredScrollableViewportSize(new Dimension(width,20));
	   
	}
	public JComponent getView() {
		prepareToShow();
		return m_panel;
	}
}
