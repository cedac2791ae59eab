/*
 * Carries one hit as independent properties. Nothing here ties url, id, date or summary to the
 * same-named properties of documentBean; each is set on its own.
 */
package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * One search hit.
 */
public class QueryResults implements Serializable {

	/**
	 * Null unless the producer sets it; the flat properties can be read without it.
	 */
	private DocumentBean documentBean;
	private String url;
	private String id;
	private CategoryBean[] categories;
	private String date;
	private String title;
	private String name;
	/**
	 * A primitive, so an unset score reads as 0.0 rather than null.
	 */
	private float score;
	private String summary;

	public DocumentBean getDocumentBean() {
		return documentBean;
	}

	public void setDocumentBean(DocumentBean documentBean) {
		this.documentBean = documentBean;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public CategoryBean[] getCategories() {
		return categories;
	}

	public void setCategories(CategoryBean[] categories) {
		this.categories = categories;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
