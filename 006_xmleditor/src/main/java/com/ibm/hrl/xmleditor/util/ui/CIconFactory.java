/*
 * Resolves icons by URL, trying a shared cache, then user-defined file icons, then each resource
 * class in array order, and finally a fallback. The same m_icons table is passed to every icon
 * source. setIcon() writes into that table, so an icon set there wins over every source.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.util.Hashtable;

import javax.swing.Icon;

public class CIconFactory implements IconFactory
{

	protected Hashtable m_icons = new Hashtable (10);
	protected CResourceIcon[] m_resourceIcons;
	protected CFileIcon m_userDefinedIcons;
	protected Icon m_defaultIcon;

    public CIconFactory(Class[] resourceClasses, String resourcePath, String fileURL ) throws Exception
    {
		int classesNum = resourceClasses.length;
		m_resourceIcons = new CResourceIcon [classesNum];
		m_userDefinedIcons =  new CFileIcon (fileURL, m_icons);

		for (int i=0; i<classesNum; i++) 
			m_resourceIcons[i] = new CResourceIcon (resourceClasses[i], resourcePath, m_icons);
	}

    public CIconFactory(String fileURL) throws Exception
    {
		this (new Class[0], "", fileURL);
	}

	public Icon getIcon (String url) 
	{
		Icon icon = (Icon) m_icons.get(url);
		if (icon != null) return icon;

		icon = this.m_userDefinedIcons.getIcon(url); 
		if (icon != null) return icon; 

		for (int i = 0, maxi = m_resourceIcons.length; i < maxi; i++) {
			icon = this.m_resourceIcons[i].getIcon(url);
			if (icon != null) return icon; 
		}
		
		// A miss is cached with the fallback, so later calls for that URL keep returning it even
		// if setDefaultIcon() is called afterwards.
		if (getDefaultIcon() != null) {
			m_icons.put (url, getDefaultIcon());
			return getDefaultIcon();
		} else {
			m_icons.put (url, EMPTY_IMAGE);
			return EMPTY_IMAGE;
		}
	}

	public void setDefaultIcon (Icon icon) { m_defaultIcon = icon; }
	public Icon getDefaultIcon () {
		return m_defaultIcon;
	}

	/**
	This will override the icon returned by getIcon()
	*/
	public void setIcon (String url, Icon icon)
	{
		m_icons.put (url, icon);
	}

}
