package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.util.search.ObjectConverter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A class that renders insertable items.
 * The tip and the description are determined by ItemDescription.
 */
 
public class CListInsertableItemRenderer
                                  extends JLabel
                                  implements ListCellRenderer {
    
    private ObjectConverter m_objectConverter;
    
    private boolean focused = false;
    Color m_textfg, m_textbg;
    ItemDescription m_d;
    	// for icons
    XMLEditorConfig m_look;
    
     
    public CListInsertableItemRenderer(Color textfg, Color textbg,
    																ObjectConverter c, ItemDescription d,
    																XMLEditorConfig look) {
	    super();
	    // A JLabel is not opaque by default. Without this line the selection background set below
	    // would not be painted.
	    setOpaque(true);
	    m_objectConverter = c;
	    
	    m_textfg = textfg;
	    m_textbg = textbg;
	    m_d = d;
	    
	    m_look = look;
  	}

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                       boolean isSelected, boolean cellHasFocus) {
   // Value to display
	    if (value == null) {
	    	// error line
	    	setText("");
	    	// Tooltip and enabled state are reset here. Because this one label is reused for
	    	// every cell, they would otherwise keep the values from the previous cell.
	    	setToolTipText(null);
	    	setEnabled(true);
	    	setIcon(null);
	    } else {
			// item node
			InsertableItem item = (InsertableItem) value;
			setText(m_objectConverter.convertObjectToText(item));
			
			// tool tip
			setToolTipText(m_d.getToolTipForItem(item));
			
			// icon
			setIcon(m_look.getIconForElement(item.getItemName()));

			// foreground
			setEnabled(item.getEnabled());
	    }

   // Selected-Background
	    Color bg = (isSelected) ? m_textbg : list.getBackground();
	    // Selected cells use the colors given to the constructor. Other cells use the list's own
	    // colors.
	    Color fg = (isSelected) ? m_textfg : list.getForeground();
	    setBackground(bg);
	    setForeground(fg);
   
    	// The same label instance is returned for every cell and reconfigured on each call.
    	return this;
    }
}
