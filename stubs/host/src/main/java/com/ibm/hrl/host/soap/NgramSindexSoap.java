/*
 * Stand-in for the remote index server's SOAP service http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap,
 * which 001_com's NgramSindexSoapProxy calls: it creates n-gram indexes; the other methods are SindexSoap's.
 */
package com.ibm.hrl.host.soap;

import com.ibm.hrl.juruInterface.NgramSindex;

public class NgramSindexSoap extends SindexSoap {

    public void createIndex(String indexDir) throws Exception {
        NgramSindex.createIndex(indexDir, null);
    }

    public void createIndexWithSW(String indexDir, String stopWordsFileName) throws Exception {
        NgramSindex.createIndex(indexDir, stopWords(stopWordsFileName));
    }
}
