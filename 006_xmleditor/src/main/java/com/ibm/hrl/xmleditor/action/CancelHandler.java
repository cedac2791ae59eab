package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling Cancel action.
 */
public interface CancelHandler {
	
	/**
	 * Cancel.
	 */
	public void cancel();
}
