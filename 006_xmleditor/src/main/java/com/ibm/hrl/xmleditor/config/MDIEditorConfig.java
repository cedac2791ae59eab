package com.ibm.hrl.xmleditor.config;

/**
 * Adds the main frame's title to the look.
 */
public  interface MDIEditorConfig extends MDIEditorLook
{
	/**
	 * returns the title of the main frame
	 */
	public String getTitle();
 	
	public void setTitle(String title);
	
}
