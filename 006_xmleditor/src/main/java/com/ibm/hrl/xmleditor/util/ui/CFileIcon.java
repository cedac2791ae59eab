/*
 * Supplies icons by type name, caching them in a Hashtable that may be shared by passing it to the
 * second constructor. On a cache miss, the icon is loaded from a file named after the lower-cased
 * type plus ".gif" under m_iconPath, and that path is resolved against the xeena.user.home
 * property or the current directory. A file that does not exist yields null, which is not cached,
 * so later lookups check the disk again. setIcon puts icons straight into the cache, and they take
 * precedence over files.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.util.io.CIO;

import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CFileIcon implements IconFactory{

	protected Hashtable m_icons;
	protected String m_iconPath;
	

	public CFileIcon(String iconPath) throws Exception{
		this(iconPath, new Hashtable(10));
	}


	public CFileIcon(String iconPath, Hashtable icons) throws Exception{
		if (iconPath == null)
		  throw new Exception("Invalid Input");
		m_icons = icons;
		m_iconPath = iconPath;
	}


	public void setIcon(String type, Icon icon){
		if (icon == null)
		  return;
		m_icons.put(type, icon);
	}


	public Icon getIcon(String type){
		return getIcon(type, m_iconPath, m_icons);
	}


/***********************************************************************************
*                                   p r i v a t e                                  *
***********************************************************************************/


	private Icon getIcon(String tagName, String path, Hashtable icons){
		Icon icon = (Icon)icons.get(tagName);
		if (icon != null)
			return icon;
		// The cache key keeps the caller's case while the file name is lower-cased, so "Para" and
		// "para" load the same file but are cached separately.
		String temp = makeIconFilename(path+File.separator+tagName.toLowerCase()+".gif");
		File file = new File(temp);
			if (file.exists())
				icon = new ImageIcon(temp);
		if (icon != null)
			icons.put(tagName, icon);
		return icon;
	}


	/**
	 *  Resolves the given file name against the "xeena.user.home" directory,
	 *  or the current directory if that property is not set.
	 */
	public static String makeIconFilename(String iconFilename){

		String seperator = File.separator;
		String xeenaHome = System.getProperty("xeena.user.home", CIO.currentDir);

		String iconPath = xeenaHome + seperator + iconFilename;

	  	return iconPath;
	}
}
