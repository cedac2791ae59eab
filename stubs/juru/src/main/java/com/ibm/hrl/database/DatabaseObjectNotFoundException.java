/* Stand-in for the search engine library's database layer: the exception type its callers declare. */
package com.ibm.hrl.database;

public class DatabaseObjectNotFoundException extends DatabaseException {
	public DatabaseObjectNotFoundException(String message) {
		super(message);
	}
}
