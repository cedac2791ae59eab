/*
 * Holds the inputs of one search as bean properties, which the caller fills and passes to
 * searchIndex or searchIndex2. The SOAP adapter encodes it by bean introspection, so every
 * property needs its getter and setter pair.
 */
package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A search request: query text, category and field constraints, MIME type, ACL groups, page, sort key and spelling.
 */
public class QueryParameters implements Serializable {

	private String query;
	private CategoryBean[] categories;
	private FieldBean[] fields;
	private String fieldMode;
	private String mimeType;
	private String[] acl;
	/**
	 * Null unless set, unlike a fresh PageBean, whose bounds start at -1.
	 */
	private PageBean resultPage;
	private String sortBy;
	private boolean doSpellCorrections;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public CategoryBean[] getCategories() {
		return categories;
	}

	public void setCategories(CategoryBean[] categories) {
		this.categories = categories;
	}

	public FieldBean[] getFields() {
		return fields;
	}

	public void setFields(FieldBean[] fields) {
		this.fields = fields;
	}

	public String getFieldMode() {
		return fieldMode;
	}

	public void setFieldMode(String fieldMode) {
		this.fieldMode = fieldMode;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String[] getAcl() {
		return acl;
	}

	public void setAcl(String[] acl) {
		this.acl = acl;
	}

	public PageBean getResultPage() {
		return resultPage;
	}

	public void setResultPage(PageBean resultPage) {
		this.resultPage = resultPage;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	/**
	 * Named get rather than is; bean introspection accepts either form for a boolean, so the SOAP
	 * bean mapping still finds the property. Defaults to false.
	 */
	public boolean getDoSpellCorrections() {
		return doSpellCorrections;
	}

	public void setDoSpellCorrections(boolean doSpellCorrections) {
		this.doSpellCorrections = doSpellCorrections;
	}
}
