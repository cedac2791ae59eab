package com.ibm.hrl.xmleditor.config;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class CXMLEditorLook extends CTreeMDIEditorLook implements XMLEditorLook {

	
	public static Class[] RESOURCE_CLASSES = {CXMLEditorLook.class};

	/**
	 * Static and reassigned by every constructor, so all instances share the icon of the last one
	 * built.
	 */
	public static Icon m_xmlElemIcon;
	/**
	 * The icon of the property table
	 */
	public static Icon m_propertyIcon;
	
	public CXMLEditorLook(JFrame frame, Class[] classes, String filename, String[] colorFilterPrefixes) throws Exception {
		super(frame, classes, filename,colorFilterPrefixes);
		m_xmlElemIcon = new XMLElementIcon();
	}


	public CXMLEditorLook(JFrame frame) throws Exception {
		super(frame);
		
		m_xmlElemIcon = new XMLElementIcon();
	}
	
	/**
	 * Because getIcon falls back to "icon.xmlelement" for keys under "icon.xmlelement.", the
	 * XML_DOCUMENT key is only reached when rootElementName is null or no generic element icon
	 * exists.
	 */
	public Icon getIconForDocument(String rootElementName) {
		Icon icon = null;
		if (rootElementName != null)
			icon = getIcon(
				new StringBuffer("icon.xmlelement.")
					.append(rootElementName).toString()
			);
		if (icon == null)
			icon = getIcon("icon.xmlelement.XML_DOCUMENT");
		// Scaling to its own width and height keeps the size but yields a new ImageIcon, so
		// callers do not share the cached instance.
		if (icon instanceof ImageIcon) {
			ImageIcon ii = ((ImageIcon)icon);
			int width = ii.getIconWidth();
			int height = ii.getIconHeight();
			return new ImageIcon(
				ii.getImage().getScaledInstance(width,height, Image.SCALE_DEFAULT)); 
		}
	
		return icon;		
	}
	
	/**
	 * Calls super.getIcon directly so the fallback below is explicit rather than left to the
	 * override.
	 */
	public Icon getIconForElement(String elemName) {
		/*
		 * Try to find a specific icon for this element.
		 */
		Icon icon = super.getIcon("icon.xmlelement."+elemName);
		if (icon==null)
			/*
			 * If You don't find any specific icon to represent
			 * such an element, you need to indicate that this is
			 * an XML element by showing this icon.
			 */
			return getIcon("icon.xmlelement");
		else
			return icon;
	}
	
	public Icon getIcon(Object key) {
		// The generic key "icon.xmlelement" lacks the trailing dot, so this fallback recurses at
		// most once.
		Icon icon = super.getIcon(key);
		/*
		 * If the key being asked for is of an XML element, but
		 * such an icon doesn't exist then return the default
		 * icon for representing XML elements
		 */
		if (icon==null && key.toString().startsWith("icon.xmlelement."))
			return getIcon("icon.xmlelement");
		return icon;
	}
	
	
	/**
	 * A 20 by 20 icon painted in code. It is redrawn on an offscreen image on each call, and a
	 * disabled component gets a grayed copy.
	 */
	private static class XMLElementIcon implements Icon,Serializable {
		int height = 20;
		int width = 20;
		public void paintIcon(Component c, Graphics g, int x, int y) {
			//paint on an offscreen image
			Image im = c.createImage(width,height);
			Graphics img_g = im.getGraphics();
			img_g.setColor(java.awt.Color.black);
			img_g.drawRect(2,2,18,18);
			img_g.setColor(java.awt.Color.white);
			img_g.fillRect(3,3,17,17);
			img_g.setColor(java.awt.Color.blue.darker());
			img_g.drawString("<!..",4,15);
			img_g.dispose();
			Image i = im;
			/**
			 * Transform the icon to a gray one if *disabled*
			 */
			if (!c.isEnabled()) {
				final GrayFilter gray = new GrayFilter(true,50);
				i = GrayFilter.createDisabledImage(im);
			}
			
			//draw the image on the graphics
			
			
			g.drawImage(i,x,y,null);
		
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}
		
	}
}
