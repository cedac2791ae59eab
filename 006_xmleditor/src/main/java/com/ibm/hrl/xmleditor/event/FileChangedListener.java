package com.ibm.hrl.xmleditor.event;

import java.util.EventListener;

/**
 * interface FileChangedListener listens to
 * @see CFileChangedEvent
 *
 */
public interface FileChangedListener extends EventListener {

	/**
	 * handles FileChanged event
	 * @param p_evt file changed event
	 */
	public void handleFileChanged(CFileChangedEvent p_evt);
	
}
