/*
 * Mutable settings holder for one attribute. The editor, renderer, validator, text-area flag and
 * optional values are stored as set and returned as they are. Unset text falls back in a chain:
 * the tooltip falls back to the description, which falls back to the attribute name. So an
 * attribute named "icon" with nothing set shows "icon" as both its description and its tooltip.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeRenderer;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;

public class  CDefaultXMLAttributeHandler implements XMLAttributeMutableHandler {
     XMLAttributeEditor m_editor;   
     XMLAttributeRenderer m_renderer;
     XMLAttributeValidator m_validator;
     String m_description;
     String m_tooltip;
     boolean m_longEditor;
     String[] m_optionalValues;
     String m_fixedValue,m_defaultValue;
     String m_name;

	public CDefaultXMLAttributeHandler(String name) {
		m_name=name; 
		m_longEditor=false;
		// The optional values start as an empty array, so a caller gets null only if
		// setOptionalValues was given null.
		m_optionalValues=new String[0]; 	
	}
	public  String getName() {
		return m_name;
	}


	public String getDescription() {
		if (m_description==null)
			return m_name;
		else 
			return m_description; 
	}

	public void setDescription(String description) {
		m_description=description;
	}

	public void setOptionalValues(String[] values) {
		m_optionalValues=values;
	}
	public String[] getOptionalValues()  {
		return m_optionalValues;
	}
	/**
	 * Get short description  of an attribute .
	 */
	public String getToolTip() {
		if (m_tooltip==null)
			return getDescription(); 
		else return m_tooltip;
	}

	public void setToolTip(String toolTip) {
		m_tooltip=toolTip;
	}
	public void setLongEditor(boolean b) {
		m_longEditor=b;
	}
	/**
	 * Reports the flag set by setLongEditor, which is false until it is set.
	 */
	public boolean isTextAreaEditor() {
		return m_longEditor;
	}
	public XMLAttributeEditor getEditor() {
		 return m_editor; }

	public void setEditor(XMLAttributeEditor ee) {
		 m_editor=ee; }

	public XMLAttributeValidator getValidator() {
		 return m_validator; }

	public void setValidator(XMLAttributeValidator vv) {
		 m_validator=vv; }

	public XMLAttributeRenderer getRenderer() {
		 return m_renderer; }

	public void setRenderer(XMLAttributeRenderer rr) {
		m_renderer=rr; }
	
	
	public String toString() {
		return m_name;
	}


	
}
