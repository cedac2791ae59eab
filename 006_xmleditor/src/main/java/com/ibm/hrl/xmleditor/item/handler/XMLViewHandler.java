package com.ibm.hrl.xmleditor.item.handler;

import com.ibm.hrl.xmleditor.item.XMLInsertable;

/**
 * Displays xml content as characters.
 */
public interface XMLViewHandler {
	/**
	 * @param item to show
	 * @param encoding to use while showing.
	 * @param indentString to indent item to render.
	 * @return true for success, false otherwise
	 */
	public boolean show(XMLInsertable item, String encoding, String indentString);
}
