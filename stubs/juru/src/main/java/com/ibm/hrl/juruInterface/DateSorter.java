// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;

/** Orders search results by document date, newest first. */
public class DateSorter extends ScoreSorter {
    public DateSorter() {
    }

    @Override
    Sort toSort() {
        return new Sort(new SortField(Sindex.F_DATE, SortField.Type.LONG, true), SortField.FIELD_SCORE);
    }
}
