/*
 * Label built with the given colors but left transparent, so its background is not painted.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Color;

import javax.swing.JLabel;

public class CLabel extends JLabel
{

	Color m_bg;
	Color m_fg;

	public CLabel (Color fg, Color bg) 
	{
		super ();
		setOpaque (false);
		setBackground (bg);
		setForeground (fg);
	}

}
