/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi;

public class SiapiException extends Exception {
	private final int category;
	private final int code;

	public SiapiException(int category, int code) {
		this(category, code, null);
	}

	public SiapiException(int category, int code, Throwable cause) {
		super("SIAPI error " + category + "." + code + (cause == null ? "" : ": " + cause), cause);
		this.category = category;
		this.code = code;
	}

	public int getCategory() {
		return category;
	}

	public int getCode() {
		return code;
	}
}
