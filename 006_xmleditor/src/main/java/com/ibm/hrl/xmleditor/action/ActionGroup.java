package com.ibm.hrl.xmleditor.action;

/**
 * Group for UI actions.
 * Provides interface for registering action into
 * action's ui controls.
 */

public interface ActionGroup {
	/**
	 * Add another action.
	 * @param uiai action to add.
	 */
	void add(UIActionInterface uiai);
	
	/**
	 * @return array of actions.
	 */
	UIActionInterface[] get();
}
