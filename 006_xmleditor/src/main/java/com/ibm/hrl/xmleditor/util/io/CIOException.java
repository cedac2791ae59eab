/*
 * IOException whose toString returns only the given message, without a class name.
 */
package com.ibm.hrl.xmleditor.util.io;

import java.io.IOException;

public class CIOException extends IOException {
	String m_err = "";

	public CIOException(String err) {
		super(err);

		m_err = err;
	}

	public String toString() {
		return m_err;
	}
}
