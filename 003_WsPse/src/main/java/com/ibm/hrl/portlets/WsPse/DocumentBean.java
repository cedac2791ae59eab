package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A document of an index: id, URL, date (millis as text), summary, its fields, the fields updated by the engine, and the pages that show it.
 */
public class DocumentBean implements Serializable {

	private String id;
	private String url;
	private String date;
	private String summary;
	private FieldBean[] docFields = new FieldBean[0];
	private FieldBean[] updatedFields;
	private PortletUrl[] additonalUrls;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public FieldBean[] getDocFields() {
		return docFields;
	}

	public void setDocFields(FieldBean[] docFields) {
		this.docFields = docFields;
	}

	public FieldBean[] getUpdatedFields() {
		return updatedFields;
	}

	public void setUpdatedFields(FieldBean[] updatedFields) {
		this.updatedFields = updatedFields;
	}

	public PortletUrl[] getAdditonalUrls() {
		return additonalUrls;
	}

	public void setAdditonalUrls(PortletUrl[] additonalUrls) {
		this.additonalUrls = additonalUrls;
	}
}
