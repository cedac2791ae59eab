// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.io.IOException;
import java.util.Hashtable;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharArraySet;
import org.apache.lucene.analysis.cjk.CJKAnalyzer;

/** An index whose Chinese, Japanese and Korean text is cut into character bigrams. */
public class NgramSindex extends Sindex {
    /** Creates an empty n-gram index; the keys of stopWords (may be null) are its stop words. */
    public static void createIndex(String location, Hashtable stopWords) throws IOException, IndexExistException {
        create(location, stopWords, "ngram");
    }

    @Override
    Analyzer analyzer(CharArraySet stopWords) {
        return new CJKAnalyzer(stopWords);
    }
}
