package com.ibm.hrl.xmleditor.event;

import java.util.EventListener;

/**
 *
 * Interface SelectionChangedListener listens to
 * @see CSelectionChangedEvent
 * 
 */
public interface SelectionChangedListener extends EventListener {

	/**
	 *  handles selection changed
	 *
	 *@param  p_evt  selection changed event
	 */
	public void handleSelectionChanged(CSelectionChangedEvent p_evt);

}
