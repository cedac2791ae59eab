/*
 * Routes index administration either to an in-process Sindex or to a SOAP proxy, with the mode
 * fixed once by the constructor's URL. Every operation tests soapProxy: when null it looks the
 * index up with Sindex.getIndex(location) and calls the matching method on it, otherwise it passes
 * the location straight to the proxy. The only state is the proxy and the URL string.
 */
package com.ibm.hrl.portlets.Sindex;

import com.ibm.hrl.juruInterface.IndexDoesNotExistException;
import com.ibm.hrl.juruInterface.IndexExistException;
import com.ibm.hrl.juruInterface.IndexStatus;
import com.ibm.hrl.juruInterface.Sindex;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import proxy.soap.com.ibm.hrl.juruInterface.SindexSoapProxy;

/**
 * Sindex adapter class which supports the implementation of the UI both 
 * for local and remote cases. UI always communicate with an adapter which
 * handles the communication with the Sindex, directly for local or
 * via proxy for remote Sindex.
 */
class SindexAdapter {
	
	/**
	 * Null means local mode; only the constructor assigns it.
	 */
	protected SindexSoapProxy soapProxy = null;
	/**
	 * Stays null in local mode, so getServerUrl then returns null.
	 */
	String serverUrl = null;
	
	public SindexAdapter(String soapServerURL) throws MalformedURLException {
		// A null URL or one of at most two characters, such as "ab", selects local mode; a longer
		// malformed one makes new URL throw MalformedURLException.
		if(soapServerURL != null && soapServerURL.length() > 2) {
			soapProxy = new SindexSoapProxy();
			soapProxy.setEndPoint(new URL(soapServerURL));
			serverUrl = new String(soapServerURL);
		}
	}
	
	public String getServerUrl() {
		return serverUrl;
	}
	
	
	void executeCrawler(String indexLocation) throws Exception {
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			index.doRunCrawler(null);
		} else {
			soapProxy.executeCrawler(indexLocation);
		}
	}
	
	void merge(String indexLocation) throws Exception {
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			index.merge();
		} else {
			soapProxy.merge(indexLocation);
		}
	}
	
	void createIndex(String indexLocation, Hashtable ht, String stopWordsFileName) throws Exception {
		if(soapProxy == null) {
			// The local path uses ht and ignores stopWordsFileName.
			Sindex.createIndex(indexLocation, ht);
		} else {
			// The remote path never sends ht; a stop-words name longer than one character picks
			// the stop-word variant.
			if(stopWordsFileName != null && stopWordsFileName.length() > 1) {
				soapProxy.createIndexWithSW(indexLocation, stopWordsFileName);
			} else {
				soapProxy.createIndex(indexLocation);
			}
			
		}
	}
	
	/**
	 * The new location comes first; locally the index is found by oldLocation and then renamed.
	 */
	void renameIndex(String newLocation, String oldLocation) throws IOException, IndexExistException, IndexDoesNotExistException, Exception {
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(oldLocation);
			index.renameIndex(newLocation);
		} else {
			soapProxy.renameIndex(newLocation, oldLocation);
		}
	}
	
	
	void deleteIndex(String indexLocation) throws Exception {
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			index.deleteIndex();
		} else {
			soapProxy.deleteIndex(indexLocation);
		}
	}
	
	Hashtable getCrawlerProperties(String indexLocation) throws Exception {
		Hashtable prop = null;
		
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			// The remote branch returns whatever table the proxy yields, so callers see the same
			// type in both modes.
			prop = index.getCrawlerProperties();
		} else {
			prop =  soapProxy.getCrawlerProperties(indexLocation);
		}
		
		return prop;
	}
	
	
	void setCrawlerProperties(String indexLocation, Hashtable prop) throws Exception {
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			index.setCrawlerProperties(prop);
		} else {
			soapProxy.setCrawlerProperties(indexLocation, prop);
		}
	}
	
	
	IndexStatus getIndexStatus(String indexLocation) throws Exception {
		IndexStatus status = null;
		
		if(soapProxy == null) {
			Sindex index = Sindex.getIndex(indexLocation);
			status = index.getIndexStatus();
		} else {
			status = soapProxy.getIndexStatus(indexLocation);
		}
		
		return status;
	}
}
