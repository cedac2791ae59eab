package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeRenderer;
import com.ibm.hrl.xmleditor.util.ui.CColorRenderer;
import com.ibm.hrl.xmleditor.util.ui.CProperties;

import java.awt.Color;

/**
	Renders a color value on any grid/table
 */
public class CXMLColorRenderer extends CColorRenderer  implements XMLAttributeRenderer  {
/**
	Sets the color of the renderer to the value of the cell object.
	The object is converted to a string, then it is color decoded
	and used to set the renderer.
	If the object can not be decoded the renderer is not drawn.
	Return the draw component or null.
 */
public java.awt.Component getTableCellRendererComponent(
		javax.swing.JTable tTable,
		Object oValue,
		boolean bSelected,
		boolean bFocus,
		int bRow,
		int nColumn) {
	
	// oValue must not be null, since toString is called on it unchecked.
	String strColor = oValue.toString();
	Color color = CProperties.decodeColor(strColor);
	// Returning null instead of this leaves the cell undrawn for undecodable text.
	if (color == null)
		return null;
	set(color);
	
	// The same instance serves every cell, so set(color) must run before each return.
	return this;
	
}
}
