// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

/** Thrown when an index is created or renamed onto a location that already holds one. */
public class IndexExistException extends Exception {
    public IndexExistException(String message) {
        super(message);
    }
}
