package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling Yes action.
 */
public interface YesHandler{
	
	/**
	 * Yes.
	 */
	public void yes();
}
