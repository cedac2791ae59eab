// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import org.apache.lucene.search.Sort;

/** Orders search results by relevance. A bean with no properties, so it travels over SOAP. */
public class ScoreSorter {
    public ScoreSorter() {
    }

    Sort toSort() {
        return Sort.RELEVANCE;
    }
}
