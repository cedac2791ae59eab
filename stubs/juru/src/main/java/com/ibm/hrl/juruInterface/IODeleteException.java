// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.io.IOException;

/** Thrown when the files of an index cannot be removed (after a rename, or on delete). */
public class IODeleteException extends IOException {
    public IODeleteException(String message) {
        super(message);
    }
}
