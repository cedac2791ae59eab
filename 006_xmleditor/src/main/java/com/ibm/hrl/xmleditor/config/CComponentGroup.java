package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.item.InsertableItem;

/**
 * The CComponentGroup represents palette of components.
 */
public class CComponentGroup {
	InsertableItem[] m_components;
	String m_subject;

/**
 * Constructor
 *
 * @param subject    The subject of the palette
 * @param components Array of components
 */
 public CComponentGroup(String subject, InsertableItem[] components) {
		this(subject);		
		setElements(components);		
	}
/**
 * Constructor
 *
 * @param subject The subject of the palette
 */	
	public CComponentGroup(String subject) {
		m_subject = subject;
		// Starts as an empty array, never null, so getSize returns 0 until elements are set.
		m_components = new InsertableItem [0];
	}
/**
 * Constructor
 */		
 	public CComponentGroup() {
		// The default subject is the empty string.
		this ("");
	}
	/**
	 * Return subject of the palette
	 */
	public String getSubject() {
		return m_subject;
	}
/**	
 * Set elements array
 */
	public void setElements(InsertableItem[] components) {
		// Stores the array as given. Passing null makes getSize throw.
		m_components = components;
	}
/**
 * Return elements array
 */
	public InsertableItem[] getComponents() {
		return m_components;
	}

/**
 * Return number of elements
 */
	public int getSize() {
		return m_components.length; }
}
