package com.ibm.hrl.xmleditor.util.ui;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Render tables.
 */
public class CTableRenderer extends DefaultTableCellRenderer 
{
	/**
	 * Override to remove \n, \t and \r which mess the view completely.
	 */
	public void setText(String value)
	{
		String newValue = value;
		
		// value must not be null. Each control character becomes one space, so the text length is
		// unchanged.
		if (value.indexOf("\n") != -1)
		{
			newValue = newValue.replace('\n', ' ');
		}
		if (value.indexOf("\t") != -1)
		{
			newValue = newValue.replace('\t', ' ');
		}
		if (value.indexOf("\r") != -1)
		{
			newValue = newValue.replace('\r', ' ');
		}
		
		super.setText(newValue);
	}
}
