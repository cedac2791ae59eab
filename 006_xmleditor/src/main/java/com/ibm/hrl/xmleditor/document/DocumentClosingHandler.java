package com.ibm.hrl.xmleditor.document;

/** Listener for open document closing event.
 */
public interface DocumentClosingHandler {
	/**
	 * Called for a document that is being closed. The caller decides what the returned code means.
	 */
	public int handle(AbstractDoc c);
}
