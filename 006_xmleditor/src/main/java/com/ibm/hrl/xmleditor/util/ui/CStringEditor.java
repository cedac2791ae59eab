package com.ibm.hrl.xmleditor.util.ui;

/**
 * A text editor for string values.
 */
public class CStringEditor extends CTextEditor
{
	/**
	 * Set the current value.
	 */
	public void set(
		String props,
		String key)
	{
		// Passes the arguments unchanged to CTextEditor.set.
		super.set(props, key);
		}
	 

}// CStringEditor
