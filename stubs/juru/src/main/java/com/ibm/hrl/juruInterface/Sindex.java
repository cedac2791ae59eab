// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.io.IOException;
import java.util.Hashtable;

/** A search index in a folder, with its crawler. Skeleton; behaviour follows. */
public class Sindex {
    static final String F_DATE = "date";

    public static Sindex getIndex(String location) throws IOException, IndexDoesNotExistException {
        throw new UnsupportedOperationException();
    }

    public static void createIndex(String location, Hashtable stopWords) throws IOException, IndexExistException {
        throw new UnsupportedOperationException();
    }

    public void doRunCrawler(String rootUrl) throws IOException, CrawlerRunningException {
        throw new UnsupportedOperationException();
    }

    public void merge() throws IOException {
        throw new UnsupportedOperationException();
    }

    public void clearIndex() throws IOException {
        throw new UnsupportedOperationException();
    }

    public void renameIndex(String newLocation) throws IOException, IndexExistException, IODeleteException {
        throw new UnsupportedOperationException();
    }

    public void deleteIndex() throws IOException {
        throw new UnsupportedOperationException();
    }

    public Hashtable getCrawlerProperties() throws IOException {
        throw new UnsupportedOperationException();
    }

    public void setCrawlerProperties(Hashtable properties) throws IOException {
        throw new UnsupportedOperationException();
    }

    public IndexStatus getIndexStatus() throws IOException {
        throw new UnsupportedOperationException();
    }

    public SearchResult[] search(SearchQuery query) throws IOException {
        throw new UnsupportedOperationException();
    }
}
