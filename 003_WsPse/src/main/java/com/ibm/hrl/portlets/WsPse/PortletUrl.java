package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A page that shows a portlet: its serialized object id and URL.
 */
public class PortletUrl implements Serializable {

	private String objectId;
	private String url;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
