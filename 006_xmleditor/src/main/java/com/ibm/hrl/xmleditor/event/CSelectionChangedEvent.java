/*
 * Event announcing which insertable item is now selected from a given source; a null item stands
 * for an empty selection.
 */
package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.util.EventObject;

/**
 *
 * class CSelectionChangedEvent
 * 
 */
@SuppressWarnings("serial")
public class CSelectionChangedEvent extends EventObject {
	InsertableItem m_item;


	/**
	 * constructor from source and selected item
	 *
	 */
	public CSelectionChangedEvent(Object p_source, 
				      InsertableItem p_item) 
	{
		super(p_source);
		m_item = p_item;
	}

	public InsertableItem getSelection() {
		return m_item;
	}

	public boolean isEmpty() {
		if (m_item == null) return true;
		return false;
	}

	public String toString() {
		// With a null item, this returns Empty Selection instead of calling toString on null.
		if (m_item == null)
			return "Empty Selection";
		return m_item.toString();
	}
	
}
