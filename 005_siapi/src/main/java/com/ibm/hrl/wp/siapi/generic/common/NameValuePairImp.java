package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.siapi.common.NameValuePair;

/**
 * Plain holder of a name and a value, such as a returned field of a result.
 */
public class NameValuePairImp implements NameValuePair {

	private String name;

	private String value;

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
