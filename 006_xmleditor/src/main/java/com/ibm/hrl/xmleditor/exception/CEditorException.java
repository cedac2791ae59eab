/*
 * Editor exception that keeps its message in a separate field, which set can replace and toString
 * returns.
 */
package com.ibm.hrl.xmleditor.exception;

/**
 * XMLEditor exception...
 * 
 */
@SuppressWarnings("serial")
public class CEditorException extends Exception {
	String m_err = "";
	

	/**
	 * constructor 
	 *@param  p_err  error string
	 */
	public CEditorException (String p_err) {
		super(p_err);
		m_err = p_err;
	} 

	/**
	 * This changes only m_err; getMessage still returns the constructor's text.
	 */
	public void set(String p_err) {
		m_err = p_err;
	}

	public String get() {
		return m_err;
	}

	public String toString() {
		return m_err;
	}
	
}
