// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

/** Document counts of an index; a bean (no-arg constructor, get/set) for SOAP. */
public class IndexStatus {
    private int indexedDocuments;
    private int deletedDocuments;

    public IndexStatus() {
    }

    public int getIndexedDocuments() {
        return indexedDocuments;
    }

    public void setIndexedDocuments(int indexedDocuments) {
        this.indexedDocuments = indexedDocuments;
    }

    public int getDeletedDocuments() {
        return deletedDocuments;
    }

    public void setDeletedDocuments(int deletedDocuments) {
        this.deletedDocuments = deletedDocuments;
    }
}
