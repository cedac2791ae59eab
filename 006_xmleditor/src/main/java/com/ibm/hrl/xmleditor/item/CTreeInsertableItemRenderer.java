/*
 * Renders insertable items in a JTree through one reused label. getTreeCellRendererComponent finds
 * the item, either the value itself or a DefaultMutableTreeNode's user object depending on
 * m_itemInUserObject. It asks m_itemDescription for text, tooltip, editability and validity, and
 * picks a font from the insert status and editability. It then stores the selected and invalid
 * flags, which paint reads afterwards to fill the background and, for invalid items, draw a zigzag
 * underline in the warn color. The class also acts as its own default ItemDescription: it uses
 * item.toString() and accepts every item as editable and valid.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;
import com.ibm.hrl.xmleditor.config.TreeMDIEditorConfig;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class CTreeInsertableItemRenderer
  extends JLabel
  implements TreeCellRenderer, ItemDescription {
    
    protected  static Font defaultFont = CSwingFactory.defaultFont;
    protected  static Font boldFont = CSwingFactory.boldFont;
  
    protected static ImageIcon collapsedIcon;
    protected static ImageIcon expandedIcon;

	protected boolean selected;
	protected boolean invalid;
	  
    protected final static Color SelectedBackgroundColor = Color.yellow;
    
    /**
     * Starts as this renderer; the five-argument constructor replaces it with the supplied
     * description when one is given.
     */
    ItemDescription m_itemDescription = this;
	Color m_textfg, m_textbg;
	Color m_textWarnfg;
	
	  // provides the icons for the items
	TreeMDIEditorConfig m_look; 
	
	/**
	 * Chooses which kind of value is recognised. When false, only a value that is itself an
	 * InsertableItem is rendered as an item. When true, only the user object of a
	 * DefaultMutableTreeNode is. Any other value is shown through its toString with no icon.
	 */
	boolean m_itemInUserObject = false;
	
	// will choose default description
	public CTreeInsertableItemRenderer(Color textfg, Color textbg, Color textwarnfg, TreeMDIEditorConfig look) {
		// Passing null for the description makes the full constructor fall back to this renderer's
		// own description methods.
		this(textfg, textbg, textwarnfg, null, look);
	}
	
	public CTreeInsertableItemRenderer(TreeMDIEditorConfig look) {
		this(null, null, null, look);
	}

    /**
     * Creates a new renderer; null colors and description fall back to defaults.
     */
    public CTreeInsertableItemRenderer(Color textfg, Color textbg, Color textwarnfg, ItemDescription d, TreeMDIEditorConfig look) {
    	
    	super();
        m_itemDescription = d == null ? this : d;
        
	    // Kept non-opaque so JLabel does not paint its own background; paint fills the background
	    // itself, leaving room for the warning underline.
	    setOpaque(false);
	    m_textfg = textfg == null? SystemColor.textText : textfg;
	    m_textbg = textbg == null ? SystemColor.text :textbg;
	    m_textWarnfg = textwarnfg == null ? Color.red : textwarnfg;
	    	// icons
	    m_look = look;
  	}
  	// if item is in object, set to true
  	public void setItemInUserObject(boolean v) {
	  	m_itemInUserObject = v;
  	}
 	// get the tree cell renderer component
	public Component getTreeCellRendererComponent(JTree tree,
		       	                                  Object value,
		       	                                  boolean selected,
		       	                                  boolean expanded,
		       	                                  boolean leaf,
		       	                                  int row,
		       	                                  boolean hasFocus) {
	   // Value to display
	    boolean editable = false, valid = true;
	    String text, tip;
	    // Fallback text and tip when no item is found. Note that value must be non-null here.
	    text = tip = value.toString(); // in case...
	    
	    InsertableItem item = null;
	    if (value instanceof InsertableItem) {
		    if (! m_itemInUserObject) {
				item = (InsertableItem) value;
		    }
	    } else if (value instanceof DefaultMutableTreeNode) {
	    	if (m_itemInUserObject) {
				Object o = ((DefaultMutableTreeNode) value).getUserObject();
				if (o instanceof InsertableItem) {
					item = (InsertableItem) o;
				}
	    	}
		}
		
		InsertStatus is = null;
		// The icon, enabled state and insert status are only updated when an item is found.
		// Otherwise the icon is cleared and the label is enabled.
		if (item != null) {
			// tool tip
			tip = m_itemDescription.getToolTipForItem(item);
			// show label
			text = m_itemDescription.getDescriptionForItem(item);
			
			// icon
			setIcon(m_look.getIconForElement(item.getItemName()));
			
			// validate edit
			editable = m_itemDescription.getEditable(item);
			// and ability
			valid = m_itemDescription.getValid(item);
			
			// foreground
			setEnabled(item.getEnabled());
			
			// insert status
			is = item.getInsertStatus();
		} else {
			setIcon(null);
			setEnabled(true);
		}
		// set label and tip
		setText(text);
		setToolTipText(tip);
		// An item marked for insertion as a child is bold even if it is not editable. Otherwise
		// editable items use the default font and the rest italic. When no item is found, editable
		// stays false, so plain values are shown in italic.
		if (is != null) {
			if (is.getInsertAsChild()) {
				setFont(CSwingFactory.boldFont);
			} else if (editable) {
				setFont(CSwingFactory.defaultFont);
			} else {
				setFont(CSwingFactory.italicFont);
			}
		} else {
			if (editable) {
				setFont(CSwingFactory.defaultFont);
			} else {
				setFont(CSwingFactory.italicFont);
			}
		}

   
   // Selected-Background
	    if (! selected) {
			setBackground(m_textbg);
			setForeground(m_textfg);
		} else {
	  		setBackground(SystemColor.textHighlight);
	 		setForeground(SystemColor.textHighlightText);
		}   
	    // Stored in fields because paint receives no cell state; invalid therefore reflects the
	    // last rendered cell.
	    this.selected = selected;
	    this.invalid = ! valid;
  
    	return this;
    }

	
	public void paint(Graphics g) {
		Color bColor;
		Icon i = getIcon();
			// determine bg color
		if (selected)
			bColor = SystemColor.textHighlight;
		else if (getParent() != null)
			bColor = getParent().getBackground();
		else
			bColor = getBackground();
		g.setColor(bColor);
			// determine edit state		
		if (invalid) {
			// For invalid items the fill stops 2 pixels above the bottom, while valid items fill
			// to 1 pixel above it.
			g.fillRect(0, 0, getWidth(), getHeight() - 2);
			// paint in warn color
			int left = i.getIconWidth() + getIconTextGap()  ;
			g.setColor(m_textWarnfg);
			// Zigzag rows are derived from the height, e.g. height 20 gives button = 15 and top =
			// 17, so the line swings between y 17 and y 15.
			int button = getHeight() - 5, top = button + 2;
			// zigzag underline after the icon
			for (int p = left,n=getWidth()-1-1; p < n; p+=2) {
				g.drawLine(p,top,p+2,button);
				g.drawLine(p+2,button,p+4,top);
				p+=2;
			}
		} else {
			// grey/selected
			g.fillRect(0, 0, getWidth(), getHeight()-2+1);
		}
		// paint super
		super.paint(g);
	}
	/**
	* Height of row, using the icon.
	*/
	public int getRowHeight() {
		Icon i = this.getIcon();
		if (i != null) {
			// Adds 10 pixels above and below the icon, e.g. a 16-pixel icon gives a row height of
			// 36. Without an icon the label's current height is used.
			return i.getIconHeight() + 2*10;
		} else {
			return getHeight();
		}
	}
    /**
     * Default description methods, used when no ItemDescription was supplied. A null item gives an
     * empty string rather than an exception.
     */
    public String getDescriptionForItem(InsertableItem item) {
    	if (item == null) return "";
    	return item.toString();
    }
    public String getToolTipForItem(InsertableItem item) {
    	if (item == null) return "";
    	return item.toString();
    }
    public boolean getEditable(InsertableItem item) {
	    return true;
	}
	public boolean getValid(InsertableItem item) {
		return true;
	}
	
	/**
	 * A null text is ignored, so the label keeps its previous text. Multi-line text is cut at the
	 * first newline, e.g. "a\nb" becomes "a ...", so tree rows stay single-line.
	 */
	public void setText(String text) {
		// nothing
		if (text == null)
			return;
		// need only first line
		int newline = text.indexOf('\n');
		if (newline != -1) {
			// add ...
			text = text.substring(0,newline) + " ...";
		}

		// set text
		super.setText(text);
	} 
	
	/**
	 * Only lasts until the next getTreeCellRendererComponent call, which overwrites invalid from
	 * the item's description.
	 */
	public void setValid(boolean v) {
		this.invalid = ! v;
	}
	public boolean getValid() {
		if (invalid)
			return false;
		return true;
	}

}
