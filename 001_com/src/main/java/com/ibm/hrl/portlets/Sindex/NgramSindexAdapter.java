package com.ibm.hrl.portlets.Sindex;

import com.ibm.hrl.juruInterface.NgramSindex;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import proxy.soap.com.ibm.hrl.juruInterface.NgramSindexSoapProxy;

/**
 * Sindex adapter class which supports the implementation of the UI both 
 * for local and remote cases. UI always communicate with an adapter which
 * handles the communication with the Sindex, directly for local or
 * via proxy for remote Sindex.
 */

//TODO: consider combining this class with SindexAdpater
class NgramSindexAdapter extends SindexAdapter {
	
	private NgramSindexSoapProxy ngramSoapProxy = null;
	private SindexHtmlAdminController shamController = null;
	
	/**
	 * Trace goes to the admin controller when one is attached, otherwise to standard output,
	 * flushed so lines appear at once.
	 */
	void trace(String message) {
		if(shamController != null) {
			shamController.trace(message);
		} else {
			System.out.println(message);
			System.out.flush();
		}
	}
	
	public NgramSindexAdapter(String soapServerURL) throws MalformedURLException {
		super(soapServerURL);
		init(soapServerURL);
	}
	
	public NgramSindexAdapter(SindexHtmlAdminController shamController, String soapServerURL) throws MalformedURLException {
		super(soapServerURL);
		this.shamController = shamController;
		init(soapServerURL);
	}
	
	
	/**
	 * Same rule as the base constructor: a null URL or one of two characters or fewer leaves this
	 * proxy null, which selects local mode. A malformed URL throws.
	 */
	protected void init(String soapServerURL) throws MalformedURLException {
		if(soapServerURL != null && soapServerURL.length() > 2) {
			ngramSoapProxy = new NgramSindexSoapProxy();
			ngramSoapProxy.setEndPoint(new URL(soapServerURL));
		}
	}
	
	/**
	 * Local creation passes the table and ignores the stop-words file; remotely the file is sent
	 * only when its name is longer than one character.
	 */
	void createNgramIndex(String indexLocation, Hashtable ht, String stopWordsFileName) throws Exception {
		if(ngramSoapProxy == null) {
			trace("try to create local index at " + indexLocation);
			NgramSindex.createIndex(indexLocation, ht);
		} else {
			trace("try to create remote index at " + indexLocation);
			trace("remote url is " + (ngramSoapProxy == null ? "ngramSoapPeoxy==null" : ngramSoapProxy.getEndPoint().toString()));
			
			if(stopWordsFileName != null && stopWordsFileName.length() > 1) {
				ngramSoapProxy.createIndexWithSW(indexLocation, stopWordsFileName);
			} else {
				ngramSoapProxy.createIndex(indexLocation);
			}
		}
	}

	//@return Returns the shamController.
	public SindexHtmlAdminController getShamController() {
		return shamController;
	}
	//@param shamController The shamController to set.
	public void setShamController(SindexHtmlAdminController shamController) {
		this.shamController = shamController;
	}

}
