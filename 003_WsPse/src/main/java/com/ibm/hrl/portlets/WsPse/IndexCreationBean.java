package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * The settings an index is created with; the engine copies security to the index status.
 */
public class IndexCreationBean implements Serializable {

	private String indexLanguage;
	private String[] security = new String[0];

	public String getIndexLanguage() {
		return indexLanguage;
	}

	public void setIndexLanguage(String indexLanguage) {
		this.indexLanguage = indexLanguage;
	}

	public String[] getSecurity() {
		return security;
	}

	public void setSecurity(String[] security) {
		this.security = security;
	}
}
