package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A category of an index taxonomy: its id, name and document count (as text).
 */
public class CategoryBean implements Serializable {

	private String id;
	private String name;
	private String numberOfDocuments;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumberOfDocuments() {
		return numberOfDocuments;
	}

	public void setNumberOfDocuments(String numberOfDocuments) {
		this.numberOfDocuments = numberOfDocuments;
	}
}
