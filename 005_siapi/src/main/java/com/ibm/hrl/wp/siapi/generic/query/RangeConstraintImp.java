/*
 * Describes a numeric range on a named field, with lower and upper limits, a flag for each telling
 * whether that limit is included, and a flag marking an equality constraint. Translation passes
 * all six values plus the inherited appearance modifier to the adapter's range call, leaving their
 * interpretation to the adapter.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.RangeConstraint;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Range Constraint interface
 */

public class RangeConstraintImp extends BaseQueryTermImp implements
		RangeConstraint {

	/**
	 * Set by the factory's single-value method, which also puts the same number in both limits;
	 * the two-limit method leaves it false.
	 */
	private boolean equalityConstraint;
	private String fieldName;
	private double lowerLimit;
	/**
	 * Both inclusive flags default to false and are set only by the two-limit factory method.
	 */
	private boolean lowerLimitInclusive;
	private double upperLimit;
	private boolean upperLimitInclusive;

	/**
	 * 
	 * @return boolean
	 */
	public boolean isEqualityConstraint() {
		return equalityConstraint;
	}

	/**
	 * 
	 * @return String
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * 
	 * @return double
	 */
	public double getLowerLimit() {
		return lowerLimit;
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean isLowerLimitInclusive() {
		return lowerLimitInclusive;
	}

	/**
	 * 
	 * @return double
	 */
	public double getUpperLimit() {
		return upperLimit;
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean isUpperLimitInclusive() {
		return upperLimitInclusive;
	}

	/**
	 * 
	 * @param equality
	 */
	public void setEqualityConstraint(boolean equality) {
		equalityConstraint = equality;
	}

	/**
	 * 
	 * @param name
	 */
	public void setFieldName(String name) {
		fieldName = name;
	}

	/**
	 * 
	 * @param limit
	 */
	public void setLowerLimit(double limit) {
		lowerLimit = limit;
	}

	/**
	 * 
	 * @param inclusive
	 */
	public void setLowerLimitInclusive(boolean inclusive) {
		lowerLimitInclusive = inclusive;
	}

	/**
	 * 
	 * @param limit
	 */
	public void setUpperLimit(double limit) {
		upperLimit = limit;
	}

	/**
	 * 
	 * @param inclusive
	 */
	public void setUpperLimitInclusive(boolean inclusive) {
		upperLimitInclusive = inclusive;
	}

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		// Argument order is the equality flag, then the field name, then the lower limit and its
		// flag before the upper limit and its flag.
		searchAdapter.addRangeConstraint(applicationInfo, query, userContext,
				appearanceModifier, equalityConstraint, fieldName, lowerLimit,
				lowerLimitInclusive, upperLimit, upperLimitInclusive);
	}

}
