/*
 * List cell renderer that keeps each value on one line by turning newline, tab and carriage-return
 * characters into spaces.
 */
package com.ibm.hrl.xmleditor.util.ui;

import javax.swing.DefaultListCellRenderer;

public class CListRenderer extends DefaultListCellRenderer
{

	public void setText (String text)
	{
		String result = text;
		if (text.indexOf("\n") != -1) 
			result = result.replace ('\n', ' '); 
		if (text.indexOf("\t") != -1) 
			result = result.replace ('\t', ' '); 
		if (text.indexOf("\r") != -1) 
			result = result.replace ('\r', ' '); 
		super.setText (result);
	}

}
