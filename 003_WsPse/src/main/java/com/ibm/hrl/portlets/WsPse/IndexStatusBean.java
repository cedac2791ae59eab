package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * The status of an index; security holds "PAC" when results are filtered by portal access control.
 */
public class IndexStatusBean implements Serializable {

	private String[] security = new String[0];

	public String[] getSecurity() {
		return security;
	}

	public void setSecurity(String[] security) {
		this.security = security;
	}
}
