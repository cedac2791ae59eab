package com.ibm.hrl.xmleditor.util.ui;

import java.util.Hashtable;

import javax.swing.Icon;

/**
 * Loads .gif icons by name as resources of m_iconClass under m_iconRelPath, caching each one in
 * m_icons.
 */
public class CResourceIcon implements IconFactory {

  protected Class       m_iconClass;
  protected Hashtable   m_icons;
  protected String      m_iconRelPath;
  /* cached default icon */
  protected Icon        m_defaultIcon;


  public CResourceIcon(Class iconClass, String iconRelPath) throws Exception {
    this(iconClass, iconRelPath, new Hashtable(10));
  }
  public CResourceIcon(Class iconClass, String iconRelPath, Hashtable icons) throws Exception {

    // The class is required; the relative path is not checked.
    if (iconClass == null) {
      throw new Exception("Invalid Input");
    }
    m_iconClass   = iconClass;
    m_icons       = icons;
    setIconsRelPath(iconRelPath);
  }

  /**
   * The cache is not cleared, so icons already loaded still come from the previous class.
   */
  public void setIconClass(Class iconClass) {
    m_iconClass = iconClass;
  }

  public Class getIconClass() {
    return m_iconClass;
  }

  public void setIcon(String name, Icon icon) {

    // A null icon is ignored, so the cache never holds null.
    if (icon == null) {
	return;
    }
    m_icons.put(name, icon);
  }


  /**
   * @param name, icon name without any sufix
   */
  public  Icon getIcon(String name) {
    return getIcon(name, m_iconClass, m_iconRelPath, m_icons);
  }


  /**
   * @param name, icon name without any sufix
   */
  protected  Icon getIcon(String name, 
                          Class  iconClass,
                          String iconRelPath, 
                          Hashtable icons) {
    Icon icon;
    // The cache is keyed by the name as given, but the file name is lower-cased: "Open" loads
    // iconRelPath/open.gif. "Open" and "open" read the same file but get separate cache entries.
    if ((icon = (Icon)icons.get(name)) != null) {
      return icon;
    }
    icon = CSwingFactory.makeIcon(
	   	iconClass,
		iconRelPath + "/" + name.toLowerCase() + ".gif");
    // Misses are not cached, so each later request for the name tries the load again.
    if (icon == null) {
      return null;
    }
    icons.put(name, icon);
    return icon;
  }

/**
 * Sets the iconsRelPath attribute of the CResourceIcon object
 *
 * @param iconRelPath The new iconsRelPath value
 */
  public void setIconsRelPath(String iconRelPath) {
    // Like setIconClass, this leaves icons already cached under the old path.
    m_iconRelPath = iconRelPath;
  }

/**
 * Gets the iconsRelPath attribute of the CResourceIcon object
 *
 * @return The iconsRelPath value
 */
  public String getIconsRelPath() {
    return m_iconRelPath;
  }
}
