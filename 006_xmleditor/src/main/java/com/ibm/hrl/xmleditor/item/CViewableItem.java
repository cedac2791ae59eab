/*
 * Mutable holder of an item's display attributes: description, tooltip, name, icons, font, color,
 * and selected and enabled flags, each behind a get and set pair. The short constructors chain
 * into the three-argument one, which fills in a shared default font and a dark blue color and
 * leaves both tree icons null. The copy constructor reads the attributes from another ViewableItem
 * instead.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CViewableItem implements ViewableItem 
{
  private String	m_description;
  private String	m_tooltip;
  private String	m_name;
  private Icon		m_icon;
  private Font   	m_font;
  private Color  	m_color;
  private Icon		m_expandedIcon;
  private Icon		m_collapsedIcon;
  /**
   * Both start true, and the copy constructor does not read them, so a copied item is always
   * selected and enabled.
   */
  private boolean   	m_selected = true;
  private boolean   	m_enabled = true;

 
  private static Font FONT = CSwingFactory.defaultFont;
  private static Color COLOR = new Color(0,0,128);  
  
  final static Icon EXPANDED_ICON = null;
  final static Icon COLLAPSED_ICON = null;
  final static String TOOL_TIP = null;
  final static String NAME = "";
  final static Icon ICON = new ImageIcon(new byte[0]);

  public CViewableItem() {
    this(NAME);
  }

  public CViewableItem(String description) {
    this(description, description);
  }
  
  
  /**
   * Takes tooltip first but forwards description first, so arguments are swapped into the
   * three-argument constructor's order.
   */
  public CViewableItem(String tooltip, String description) {
    this(description, tooltip, ICON);
  }
  
  
  public CViewableItem(String description, String tooltip, Icon icon) {
  this.m_tooltip     = tooltip;
  this.m_description = description;
    // The name starts equal to the description. Later setDescription calls do not change it.
    this.m_name      = description;
    this.m_icon      = icon;
    this.m_font        = FONT;  
    this.m_color     = COLOR;
    this.m_expandedIcon = null;
    this.m_collapsedIcon = null;  
    
  }


  /**
   * Stores the source item's object references directly, including icons, font and color, so those
   * objects are shared with the source.
   */
  public CViewableItem(ViewableItem item) {
  m_tooltip =  item.getToolTip();
    m_name =  item.getName();
    m_description = item.getDescription();
    m_icon = item.getIcon();
    m_font = item.getFont();
    m_color = item.getColor();
    m_expandedIcon = item.getExpandedIcon();
    m_collapsedIcon = item.getCollapsedIcon();
  }
  
  
  public String getDescription() {
    return m_description;
  }
  
  
  public void setDescription(String description) {
      m_description = description;
  }

  
  public String getName() {
    return m_name;
  }

  
  public void setName(String name) {
    m_name = name;
  }

  
  public Icon getIcon() {
    return m_icon;
  }


  public void setIcon(Icon icon) {
    m_icon = icon;
  }

  
  public String getToolTip() {
    return m_tooltip;
  }
  

  public void setToolTip(String tooltip) {
    m_tooltip = tooltip;
  }

  
  public Icon getCollapsedIcon() {
    return m_collapsedIcon;
  }


  public void setCollapsedIcon(Icon icon) {
    m_collapsedIcon = icon;
  }
  
  
  public Icon getExpandedIcon() {
      return m_expandedIcon;
  }
  

  // the expanded icon is not stored
  public void setExpandedIcon(Icon icon) {
  }

  
  public Color getColor() {
      return m_color;
  }
  
  
  
  public void setColor(Color color) {
    m_color = color;
  }
  
  
  public Font getFont() {
    return m_font;
  }
  
  
  public void setFont(Font font) {
      m_font = font;
  }


  public boolean getSelected() {
    return m_selected;
  }
  
  
  public void setSelected(boolean selected) {
    m_selected = selected;
  }
  
  
  public void setEnabled(boolean enabled) {
    m_enabled = enabled;
  }
  
  
  public boolean getEnabled() {
    return m_enabled;
  }
}
