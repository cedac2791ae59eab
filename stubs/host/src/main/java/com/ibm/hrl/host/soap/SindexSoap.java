/*
 * Stand-in for the remote index server's SOAP service http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap,
 * which 001_com's SindexSoapProxy calls: each RPC method hands on to the search engine library (stubs/juru).
 */
package com.ibm.hrl.host.soap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import com.ibm.hrl.juruInterface.DateSorter;
import com.ibm.hrl.juruInterface.IndexStatus;
import com.ibm.hrl.juruInterface.ScoreSorter;
import com.ibm.hrl.juruInterface.SearchQuery;
import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.hrl.juruInterface.Sindex;

/** Index locations and the stop-words file name are paths on this server (relative to its working directory). */
public class SindexSoap {

    public void createIndex(String indexDir) throws Exception {
        Sindex.createIndex(indexDir, null);
    }

    /** The stop words are the keys of a properties file on the server. */
    public void createIndexWithSW(String indexDir, String stopWordsFileName) throws Exception {
        Sindex.createIndex(indexDir, stopWords(stopWordsFileName));
    }

    public void clearIndex(String indexDir) throws Exception {
        Sindex.getIndex(indexDir).clearIndex();
    }

    /** The new location comes first, as SindexAdapter sends it (the RPC is positional). */
    public void renameIndex(String newLocation, String oldLocation) throws Exception {
        Sindex.getIndex(oldLocation).renameIndex(newLocation);
    }

    public void executeCrawler(String indexDir) throws Exception {
        Sindex.getIndex(indexDir).doRunCrawler(null);
    }

    public void executeCrawlerRoot(String rootUrl, String indexDir) throws Exception {
        Sindex.getIndex(indexDir).doRunCrawler(rootUrl);
    }

    public IndexStatus getIndexStatus(String indexDir) throws Exception {
        return Sindex.getIndex(indexDir).getIndexStatus();
    }

    public Hashtable getCrawlerProperties(String indexDir) throws Exception {
        return Sindex.getIndex(indexDir).getCrawlerProperties();
    }

    public void setCrawlerProperties(String indexDir, Hashtable prop) throws Exception {
        Sindex.getIndex(indexDir).setCrawlerProperties(prop);
    }

    public SearchResult[] searchByScore(String indexDir, SearchQuery searchParams) throws Exception {
        searchParams.setSorter(new ScoreSorter());
        return Sindex.getIndex(indexDir).search(searchParams);
    }

    public SearchResult[] searchByDate(String indexDir, SearchQuery searchParams) throws Exception {
        searchParams.setSorter(new DateSorter());
        return Sindex.getIndex(indexDir).search(searchParams);
    }

    public void deleteIndex(String indexDir) throws Exception {
        Sindex.getIndex(indexDir).deleteIndex();
    }

    public void merge(String indexName) throws Exception {
        Sindex.getIndex(indexName).merge();
    }

    static Hashtable stopWords(String fileName) throws IOException {
        Properties words = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            words.load(in);
        }
        return words;
    }
}
