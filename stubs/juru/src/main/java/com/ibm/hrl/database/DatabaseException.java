/* Stand-in for the search engine library's database layer: the exception type its callers declare. */
package com.ibm.hrl.database;

public class DatabaseException extends Exception {
	public DatabaseException(String message) {
		super(message);
	}
}
