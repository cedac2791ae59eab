/*
 * Renders the two-column attribute table of the current element: column 0 shows the attribute's
 * handler description in bold, and column 1 shows its value. Per-row data (attribute name,
 * element, invalid reason) comes from the shared CXMLAttributesModel, and per-attribute behaviour
 * comes from the handler that XMLEditorConfig returns for the item name and attribute. Column 1
 * hands the cell to the attribute's own renderer when one exists, and otherwise uses a shared
 * value label. The same label instances serve every cell, so each call resets text, tooltip and
 * colour. set must be called to install the renderer on both columns.
 */
package com.ibm.hrl.xmleditor.attribute;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeRenderer;
import com.ibm.hrl.xmleditor.util.ui.CTableRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.StringWriter;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.w3c.dom.Element;

public class CXMLAttributesRenderer implements XMLAttributesRenderer {
	private JCheckBox m_checkBox=new JCheckBox();
	DefaultTableCellRenderer m_nameLabel= new DefaultTableCellRenderer();
	DefaultTableCellRenderer m_valueLabel=new CTableRenderer();

	CXMLAttributesModel m_model;
	Color m_fgColor,m_errValueColor;
	XMLEditorConfig m_cnt;
	Font m_boldFont;
	
	public CXMLAttributesRenderer(XMLEditorConfig cnt, 
								Color defFgColor,
								Color defErrValueColor,
								CXMLAttributesModel model)
	{  m_cnt=cnt;
	   m_model=model;
	   m_fgColor=defFgColor;
	   m_errValueColor=defErrValueColor;
	   
	   m_checkBox.setSelected(true);
	   Font f=m_nameLabel.getFont();
	   // The bold font keeps the name label's default family and size, so only the weight changes.
	   m_boldFont=new Font(f.getName(), Font.BOLD, f.getSize());

	   m_nameLabel.setFont(m_boldFont);
	   m_nameLabel.setForeground(m_fgColor);

	   m_checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public void set(JTable table)
	{ 	table.getColumnModel().getColumn(0).setCellRenderer(this);
		table.getColumnModel().getColumn(1).setCellRenderer(this);
	}
	
	
	public Component getTableCellRendererComponent(
                        JTable table,
                        Object value,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column) {
						  String attrName=m_model.getAttrNameAtRow(row);
						  Element elm = m_model.getItem();
						  String invalidReason=     m_model.getInvalidReasonAtRow(row);
						  
						  boolean invalid = invalidReason!=null;
 	// A null or empty value becomes the "<None>" placeholder. The placeholder is what gets
 	// displayed, and it also keeps the attribute's custom renderer from being used in column 1.
 	if (value==null) { value= NONE; }
 	else
 	if (value.toString().equals("")) { value= NONE; }
 	

						// column 0: attribute name
						if (column == 0) {
						
							m_nameLabel.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
							XMLAttributeHandler pA = m_cnt.getAttributeHandler(
                                                               m_model.getItem().getItemName(),  
                                                               attrName );
                            String tT = pA.getToolTip();
							if ("null".equals(tT)) System.out.println(attrName+" ttip==null");
							// When the handler gives no tooltip, the tooltip becomes the DTD's
							// attribute definition printed into a buffer. A failure while printing
							// is ignored, leaving whatever text had been written, possibly empty.
							if (tT == null) {
								// fall back to the attribute definition from the DTD
								StringWriter sw =new StringWriter();
								try {
									m_cnt.getEditorDTD().printAttDef(sw,elm.getTagName(),attrName);
								} catch (Exception e) {
								}
								tT = sw.toString();
							}
							String s = pA.getDescription();
							// The label shows the handler description, not the cell value. With
							// CDefaultXMLAttributeHandler that is the attribute name unless a
							// description was set.
							m_nameLabel.setText(s);
                            m_nameLabel.setToolTipText(tT); 
                                   
                            return m_nameLabel;
                            
                        }else
                        // column 1: attribute value, using the attribute's own renderer if it has one
                        if (column == 1){
                        
							XMLAttributeRenderer rend = 
								m_cnt .getAttributeHandler(
									m_model.getItem().getItemName(),  
									attrName  
									).getRenderer();
						 	Component comp = null;
						 	// A custom renderer may return null, and then the default value label
						 	// is used instead.
						 	if ((rend != null) &&  !value.equals(NONE)) {
						 		comp = rend.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,  column);
						 	}
	        		         if (comp != null) { 
	        		            	 return comp;
	        		         }

										Component valueComp = m_valueLabel.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
										// The colour chosen by the default renderer is kept so
										// that selected rows keep their selection foreground.
										// Invalid values use the error colour even when selected.
										Color c = valueComp.getForeground();
						
										String ttip;
						if (invalid) {
                              valueComp.setForeground(m_errValueColor);
							// Tooltip example: attribute "name" with reason "is missing" gives
							// "name is missing".
							ttip = attrName+" "+invalidReason;
						}else 
						{  if (isSelected) { valueComp.setForeground(c); }
						   else {
						   	valueComp.setForeground(m_fgColor);
						   }
							ttip = value.toString();
						}
						m_valueLabel.setToolTipText(ttip);
						return valueComp;
        }
                        return null;       
                        }

}
