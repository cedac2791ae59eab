package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A named field value of a document or a query.
 */
public class FieldBean implements Serializable {

	private String name;
	private String val;

	public FieldBean() {
	}

	public FieldBean(String name, String val) {
		this.name = name;
		this.val = val;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
