/*
 * Choice-based attribute editor. The constructor forwards the choices and the current value's
 * index unchanged.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;

public class CComponentItemEditor extends CXMLInsertableChoiceEditor implements XMLAttributeEditor{

	public CComponentItemEditor(Object[] choiceObjects,int currentValueIdx) {
	
		super(choiceObjects,currentValueIdx);

	
	}
}
