package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.area.ExitArea;
import com.ibm.hrl.xmleditor.area.MDIArea;
import com.ibm.hrl.xmleditor.area.MDIMessageArea;
import com.ibm.hrl.xmleditor.config.MDIEditorConfig;

import javax.swing.JFileChooser;

/**
 * Myabstract class MDIEditor public interface implementing 
 * the container of the messages area,
 * the document area, the configurator of the application ans the File dialogs used for errors and quetions.
 */ 
public interface MDIEditor extends ExitArea{
	/**
	 * warnUser sends a Warning dialog and returns the user's choice i.e Ok/esc.
	 * @param msg String  - message	to show.
	 * @param title String - Dialog title.
	 */
	public int warnUser(String msg, String title);
	
	/**
	 * askUser sends a yes/no dialog returns the user's choice i.e. yes/no/cancel
	 * @param msg String  - message	to show.
	 * @param title String - Dialog title.
	 * @return int - the user's choice
	 */
	public int askUser(String msg, String title);
	
	/**
	 * getMDIArea -  public interface returns the MDIArea - the container of 
	 * the document area.
	 * @return MDIArea 
	 */
	public MDIArea getMDIArea();
	
	/**
	 * getMessageArea -returns the MDIMessageArea - the chained collection of text areas
	 * @return MDIMessageArea 
	 */
	public MDIMessageArea getMessageArea();
		
	/**
	 * getMDIEditorConfig returns the MDIEditorConfig currently used by the application
	 * @return MDIEditorConfig currently used by the application
	 */
	public MDIEditorConfig getMDIEditorConfig();
	
	/**
	 * getFileChooser returns the standard Swing FileChooser.
	 * @return JFileChooser - standard Swing FileChooser
	 */
	public JFileChooser getFileChooser();
	
}
