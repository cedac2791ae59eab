// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

/** Thrown when an index is opened at a location that holds none. */
public class IndexDoesNotExistException extends Exception {
    public IndexDoesNotExistException(String message) {
        super(message);
    }
}
