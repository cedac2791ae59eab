package com.ibm.hrl.xmleditor.util.search;

/**
 * Default object converter.
 */
public class CDefaultObjectConverter implements ObjectConverter {
	/**
	 * Convert an object to text.
	 * 
	 * @param object an object to be converted
	 */
	public String convertObjectToText(Object object) {
		// A null object throws NullPointerException here.
		return object.toString();
	}
}
