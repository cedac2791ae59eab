package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.area.TreeMDIArea;
import com.ibm.hrl.xmleditor.config.TreeMDIEditorConfig;

/**
 * Myabstract class TreeMDIEditor public interface implementing 
 * the containers of the document area, treeview and components palletes 
 *, the configurator of the application
 */ 
public interface TreeMDIEditor extends MDIEditor{

	/**
	 * getTreeMDIArea returns the TreeMDIArea.
	 * @return TreeMDIArea
	 */
	public TreeMDIArea getTreeMDIArea();  
	                      
	/**
	 * getTreeMDIEditorConfig returns TreeMDIEditorConfig currently used by 
	 * the application.
	 * @return TreeMDIEditorConfig currently used by the application.
	 */
	public TreeMDIEditorConfig getTreeMDIEditorConfig();
}
