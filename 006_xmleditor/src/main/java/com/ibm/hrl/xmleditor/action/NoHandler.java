package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling No action.
 */
public interface NoHandler{
	
	/**
	 * No.
	 */
	public void no();
}
