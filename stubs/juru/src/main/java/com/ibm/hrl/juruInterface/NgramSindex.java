// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.io.IOException;
import java.util.Hashtable;

/** An index whose text is cut into character bigrams, for Chinese, Japanese and Korean. */
public class NgramSindex extends Sindex {
    public static void createIndex(String location, Hashtable stopWords) throws IOException, IndexExistException {
        throw new UnsupportedOperationException();
    }
}
