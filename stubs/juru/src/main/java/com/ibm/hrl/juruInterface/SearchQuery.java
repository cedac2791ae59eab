// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

/** A query string, the number of results wanted and their order; a bean for SOAP. */
public class SearchQuery {
    private String queryString;
    private int numResults = 100;
    private ScoreSorter sorter;

    public SearchQuery() {
    }

    public SearchQuery(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public int getNumResults() {
        return numResults;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    /** Null means by score. */
    public ScoreSorter getSorter() {
        return sorter;
    }

    public void setSorter(ScoreSorter sorter) {
        this.sorter = sorter;
    }
}
