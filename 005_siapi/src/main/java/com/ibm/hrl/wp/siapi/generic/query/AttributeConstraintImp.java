/*
 * Holds an attribute constraint as an integer type and a string value, filled in through setters
 * by the query factory. When the enclosing query is translated, it hands both values to the search
 * adapter together with the inherited appearance modifier.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.AttributeConstraint;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Attribute Constraint interface
 */
public class AttributeConstraintImp extends BaseQueryTermImp implements
		AttributeConstraint {

	/**
	 * Integer constraint type that is passed to the adapter unchanged; it stays 0 if setType is
	 * never called.
	 */
	private int type;
	private String value;

	/** 
	 * @return int
	 */
	public int getType() {
		return type;
	}

	/** 
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/** 
	 * @param constraintType
	 */
	public void setType(int constraintType) {
		type = constraintType;
	}

	/** 
	 * @param constraintValue
	 */
	public void setValue(String constraintValue) {
		value = constraintValue;
	}

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query, Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		searchAdapter.addAttributeConstraint(applicationInfo, query,
				userContext, this.appearanceModifier, type, value);
	}
}
