package com.ibm.hrl.xmleditor.item;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * The viewable item can be displayed in a Jtree. 
 */

public interface ViewableItem {
	/**
	 * Set/Get name of item to be displayed in Tree.
	 */
	public void setName(String name) ;
	/**
	 * The name is the text the tree shows as this item's label.
	 */
	public String getName() ;
	/**
	 * Set/Get tool tip of item to be displayed in Tree.
	 */
	public void setToolTip(String tip) ;
	public String getToolTip() ;
	/**
	 * Set/Get Icon of node displayed in Tree.
	 */
	public void setIcon(Icon icon) ;
	public Icon getIcon() ;
	/**
	 * Set/Get Color of item to be displayed in Tree.
	 */
	public void setColor(Color c) ;
	public Color getColor() ;
	/**
	 * Set/Get Font of item to be displayed in Tree.
	 */
	public void setFont(Font f) ;
	public Font getFont() ;	
	/**
	 * Set/Get Collapsed icon of node in Tree. This corresponds to the
	 * collapsed node. 
	 */
	public Icon getCollapsedIcon() ;
	/**
	 * Kept apart from getIcon so a node can show a different icon when collapsed than when
	 * expanded.
	 */
	public void setCollapsedIcon(Icon icon) ;
	/**
	 * Set/Get Expanded icon of node in Tree. This corresponds to the
	 * expanded node. 
	 */
	public Icon getExpandedIcon() ;
	public void setExpandedIcon(Icon icon) ;
	/**
	 * Set/Get description of node.
	 */
	void setDescription(String s) ;
	String getDescription() ;
	/**
	 * @param tf true/false selected
	 */
	public void setSelected(boolean tf) ;
	/**
	 * Selected and enabled are independent flags, each with its own setter.
	 */
	public boolean getSelected() ;
	/**
	 * @param tf true/false enabled
	 */
	public void setEnabled(boolean tf) ;
	public boolean getEnabled() ;
}
