/*
 * Acts as the cell editor for the attribute table's value column and also opens a dialog editor
 * for the selected attribute. Both paths read the attribute, element and document that
 * CXMLAttributesModel stored in the shared editor model. They then pick either a custom
 * XMLAttributeEditor from the attribute handler, or a built-in editor chosen from the handler's
 * optional values and the DTD type. Every TableCellEditor call is forwarded to m_activeEditor,
 * which getTableCellEditorComponent switches before each edit.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.extension.handler.Editor;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.ui.CChoiceEditor;
import com.ibm.hrl.xmleditor.util.ui.CChoicesEditor;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.CStringEditor;
import com.ibm.hrl.xmleditor.util.ui.CTextAreaEditor;

import java.awt.Component;
import java.awt.Frame;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class CXMLAttributesEditorView implements TableCellEditor {
	private static final String TITLE = "Edit Attribute";

  // used as default editors
  JComboBox                  		m_comboBox 	 = new  JComboBox();
  JTextField                 		m_textField	 = new  JTextField();

  Editor                     		m_editor   ;

	// standard editors
	CChoiceEditor							m_choiceEditor	;
	CStringEditor							m_stringEditor	;
	CChoicesEditor						m_choicesEditor	;
	CTextAreaEditor						m_textEditor		;
	// standard editors ends
	
	DefaultCellEditor    			m_combBoxEditor    = new DefaultCellEditor(m_comboBox);
  DefaultCellEditor    			m_textFieldEditor  = new DefaultCellEditor(m_textField );

  /**
   * Target of all delegated TableCellEditor calls; it keeps the editor chosen for the last edited
   * cell until the next edit replaces it.
   */
  TableCellEditor            m_activeEditor     = m_textFieldEditor;
	DefaultComboBoxModel  		 m_model 					= new DefaultComboBoxModel() ;

	CXMLAttributesEditorModel m_xmlmodel;
	
  CDialog                    m_dialog;
	Frame                      m_frame;
	XMLEditorConfig                   m_cnt;
  XMLAttributesHandler       m_h;
  JTable                     m_table;

	public CXMLAttributesEditorView(XMLAttributesHandler h, XMLEditorConfig cnt, 
																		CXMLAttributesEditorModel model 
																	) {
	
		// Both default cell editors and the choice editor start after the same configured click
		// count.
		int cnt_cs = cnt.getClickCountToStartAttributeEditing();
		m_h = h;
		m_cnt = cnt ; 			
		m_xmlmodel = model;
		m_frame = m_cnt.getEditorFrame();
		m_choiceEditor = new CChoiceEditor(cnt_cs);
		m_stringEditor = new CStringEditor();
		m_choicesEditor = new CChoicesEditor( m_cnt.getIconFor("icon.add"),
							    													m_cnt.getIconFor("icon.remove")); 
		m_textEditor = new CTextAreaEditor();

  	m_comboBox.setModel(m_model);
  
  	m_textFieldEditor.setClickCountToStart(cnt_cs);
  	m_combBoxEditor.setClickCountToStart(cnt_cs);

  	// The dialog starts around the text field; show swaps in the chosen editor's view before each
  	// display.
  	m_dialog =  new CDialog(m_frame,TITLE,m_textField,CDialog.OK_CANCEL_OPTION);
	}
	public void set(JTable table) {
		m_table = table; 
		// Only column 1, the value column, uses this editor; attribute names keep the table
		// default.
		m_table.getColumnModel().getColumn(1).setCellEditor(this);
	}
	    
	public Component getTableCellEditorComponent(JTable table,  Object value,  boolean isSelected,  int row,  int column) {
		// Asked first so a component exists even when no attribute has been recorded; it comes
		// from whichever editor was active last.
		Component c = m_activeEditor.getTableCellEditorComponent(table,value,isSelected,row,column);
		
		String attrName;
		XMLInsertableElement theItem;
		
		// no attribute to edit
		attrName = m_xmlmodel.get();
		if(attrName == null )  return c;
		
		theItem = m_xmlmodel.item();

    XMLAttributeHandler ah =m_cnt.getAttributeHandler(theItem.getItemName(),attrName);

		String[] attributeOptions = ah.getOptionalValues();

    XMLAttributeEditor aeditor = ah.getEditor();
  	// A custom handler editor is used only when it is also a TableCellEditor; otherwise the
  	// built-in choice below applies.
  	if(aeditor != null && aeditor instanceof TableCellEditor) {
  		m_activeEditor = (TableCellEditor) aeditor;
  	}else{
	    boolean swtch = true;
			// Without handler options, IDREF attributes are offered the document's IDs and ENTITY
			// attributes the DTD's attribute entities.
			if(attributeOptions == null || attributeOptions.length == 0) {
		    if(m_cnt.getEditorDTD().isIDREF(theItem.getTagName(),attrName)) {
		    	attributeOptions = m_xmlmodel.doc().getIDs();
		    	swtch = true;
		    }else if(m_cnt.getEditorDTD().isENTITY(theItem.getTagName(),attrName)) {
		    	attributeOptions = m_cnt.getEditorDTD().getAttributeEntities();
		    	swtch = true;
		    }else swtch = true;
			}
			
			// No options leaves a plain text field holding the value's text; with options such as
			// {"a","b"} a combo box lists them, preselects the current value and is made editable
			// so other text can be typed.
			if (attributeOptions == null || attributeOptions.length == 0) {
		    m_textField.setText(value.toString());
		    m_activeEditor = m_textFieldEditor;
			}else{
				m_comboBox.setModel(new DefaultComboBoxModel(attributeOptions));
		    m_comboBox.setSelectedItem(value);
		    m_comboBox.setEditable(swtch);
		    m_activeEditor = m_combBoxEditor;
			}
  	}
  	
		return m_activeEditor.getTableCellEditorComponent(table,value,isSelected,row,column);
	}
    
	public void addCellEditorListener(CellEditorListener l) {
    // Listeners are attached to the editor active at call time, not to this wrapper.
    m_activeEditor.addCellEditorListener(l);
	}
  public void cancelCellEditing() {
    m_activeEditor.cancelCellEditing();
  }
  public Object getCellEditorValue() {
    return m_activeEditor.getCellEditorValue();
  }
  public boolean isCellEditable(EventObject anEvent) {
    return m_activeEditor.isCellEditable(anEvent);
  }
  public void removeCellEditorListener(CellEditorListener l) {
    m_activeEditor.removeCellEditorListener(l);
  }
  public boolean shouldSelectCell(EventObject anEvent) {
    return m_activeEditor.shouldSelectCell(anEvent);
  }
  public boolean stopCellEditing()  {
    return m_activeEditor.stopCellEditing();
  }

  /**
   * Opens the dialog editor for the selected attribute. Returns true only when the dialog returns
   * 1 and the new value has been written back through the table model. The stored value is read
   * after the attribute check and must not be null then.
   */
  public boolean show() {
  	String attr = m_xmlmodel.get();
  	XMLInsertableElement node = m_xmlmodel.item();
  	m_xmlmodel.doc();

		if( attr == null || node == null ) 
			return false;

    String s = m_xmlmodel.getValue().toString();

		// A handler editor is filled with the element and with all attribute names and current
		// values from the handler; without one, prepareEditor picks a built-in editor and stores
		// it in m_editor.
		m_editor = m_cnt.getAttributeHandler(node.getItemName(),attr).getEditor();
			if(m_editor == null) {
      	prepareEditor(attr,s);
    	}else{
      	((XMLAttributeEditor)m_editor).set(node,m_h.getAttributes(),m_h.getValues(),attr,s);
    	}

		m_dialog.replaceComponent( m_editor.getView() );
		if( m_dialog.show(m_frame)	== 1){
		  // The result goes through the editor model to the table model's setValueAt, which
		  // applies it via the handler.
		  m_xmlmodel.setValue(m_editor.getValue());
			return true;
		}
  	return false;

  }
	
	/**
	 * Picks the built-in dialog editor by checking DTD types in a fixed order: FIXED and CDATA get
	 * the text area, ENTITIES and IDREFS the multi-choice editor, and anything else a
	 * single-choice or string editor. Because FIXED is tested first, a fixed attribute is shown in
	 * the text area whatever its other type.
	 */
	private void prepareEditor(String attrName, String s) {
		
		String o = m_xmlmodel.getValue().toString();
    XMLAttributeHandler ah = m_cnt.getAttributeHandler(m_xmlmodel.item().getTagName(),attrName); 

    // Single-choice candidates: document IDs for IDREF, DTD entities for ENTITY, else the
    // handler's optional values; only the last two branches use them.
    String[] options;
		if(m_cnt.getEditorDTD().isIDREF(m_xmlmodel.item().getTagName(),attrName)) {
		   	options = m_xmlmodel.doc().getIDs();
		}else if(m_cnt.getEditorDTD().isENTITY(m_xmlmodel.item().getTagName(),attrName)) {
    	options = m_cnt.getEditorDTD().getAttributeEntities();
		}else options = ah.getOptionalValues();
	
    if (m_cnt.getEditorDTD().isFIXED(m_xmlmodel.item().getTagName(),attrName)) {
      m_textEditor.set(o, attrName);
      m_editor = m_textEditor;
      return;
    }

    //select editor based attrType
		if(m_cnt.getEditorDTD().isCDATA(m_xmlmodel.item().getTagName(),attrName) ) {
			m_textEditor.set(o, attrName);
        	m_editor = m_textEditor;
        	return;
    	}
		if(m_cnt.getEditorDTD().isENTITIES(m_xmlmodel.item().getTagName(),attrName) ) {
			m_choicesEditor.set(o, m_cnt.getEditorDTD().getAttributeEntities(),attrName,"Entities",false);
            m_editor = m_choicesEditor;
            return;
    }
		if(m_cnt.getEditorDTD().isIDREFS(m_xmlmodel.item().getTagName(),attrName)) {
			options = m_xmlmodel.doc().getIDs();
        	// IDREFS reads the current document IDs afresh, ignoring the options computed above.
        	m_choicesEditor.set(o,options,attrName,"ID List",true);
        	m_editor = m_choicesEditor;
      		return;
		}
    	
		// For example, an IDREF attribute in a document with IDs "x" and "y" reaches here with two
		// options and gets the editable single-choice editor; an empty list gives the string
		// editor.
		if(options == null || options.length == 0 ) {
      m_stringEditor.set(o.toString() , attrName);
      m_editor = m_stringEditor;
      return;
    }else {
      m_choiceEditor.set(options, o, attrName);
      m_choiceEditor.setEditable(true);
      m_editor = m_choiceEditor;
      return;
	  }
	}
}
