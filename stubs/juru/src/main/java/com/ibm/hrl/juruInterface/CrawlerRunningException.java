// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

/** Thrown when a crawl is asked for while one already runs on the same index. */
public class CrawlerRunningException extends Exception {
    public CrawlerRunningException(String message) {
        super(message);
    }
}
