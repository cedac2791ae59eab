package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.area.TreeMDIArea;
import com.ibm.hrl.xmleditor.config.TreeMDIEditorConfig;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;

public abstract class CTreeMDIEditor extends CMDIEditor
											  implements TreeMDIEditor{
	/**
	 * Constructs the editor with the given configurator.
	 * @param	TreeMDIEditorConfig params - this is the application's configurator.
	 */
	public CTreeMDIEditor(TreeMDIEditorConfig params){
		super(params);
	}

	public CTreeMDIEditor(){
	}

	/**
	 * This overloads init rather than overriding it. A call through an MDIEditorConfig reference
	 * still goes straight to CMDIEditor.init.
	 */
	protected void init(XMLEditorConfig cfg){
		super.init(cfg);
	}
	
	/**
	 * The cast assumes the area set through setMDIArea is a TreeMDIArea. Any other type throws
	 * ClassCastException, and null passes through.
	 */
	public TreeMDIArea getTreeMDIArea(){
		return (TreeMDIArea)getMDIArea();
	}
	
	public TreeMDIEditorConfig getTreeMDIEditorConfig(){
		return (TreeMDIEditorConfig)getMDIEditorConfig();
	}
}
