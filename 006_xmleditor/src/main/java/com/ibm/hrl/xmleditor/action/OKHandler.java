package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling OK action.
 */
public interface OKHandler {
	
	/**
	 * OK.
	 */
	public void ok();
}
