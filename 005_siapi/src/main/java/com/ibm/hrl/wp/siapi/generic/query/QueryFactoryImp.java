/*
 * Builds the concrete query-term and query objects of this package. Each create method makes a new
 * instance, copies its arguments into it through setters and returns it typed as the query
 * interface. Or-terms either wrap caller-supplied terms or are built from one attribute constraint
 * per value, and a single-value range becomes an equality range.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.common.BaseFactoryImp;
import com.ibm.siapi.query.AttributeConstraint;
import com.ibm.siapi.query.CategoryConstraint;
import com.ibm.siapi.query.ProgrammaticQuery;
import com.ibm.siapi.query.QueryFactory;
import com.ibm.siapi.query.QueryOrTerm;
import com.ibm.siapi.query.QueryPhrase;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.query.QueryWord;
import com.ibm.siapi.query.RangeConstraint;

/**
 * Abstract implementation of the Query Factory.
 */
public abstract class QueryFactoryImp 
	extends BaseFactoryImp
	implements QueryFactory {

	/**
	 * @see QueryFactory#createAttributeConstraint(int, String, int)
	 */
	public AttributeConstraint createAttributeConstraint(int constraintType,
			String value, int modifier) 	{

		AttributeConstraintImp c = new AttributeConstraintImp();

		c.setType(constraintType);
		c.setValue(value);
		c.setAppearanceModifier(modifier);
		return c;
	}

	/**
	 * @see QueryFactory#createCategoryConstraint(String, String, boolean, int)
	 */
	public CategoryConstraint createCategoryConstraint(String taxonomyID,
			String categoryID, boolean matchDescendantCategories, int modifier) {

		CategoryConstraintImp c = new CategoryConstraintImp();

		c.setAppearanceModifier(modifier);
		c.setMatchDescendantCategories(matchDescendantCategories);
		c.setCategoryID(categoryID);
		c.setTaxonomyID(taxonomyID);

		return c;
	}

	/**
	 * @see QueryFactory#createOrTerm(int, String[], int)
	 */
	public QueryOrTerm createOrTerm(int constraintType, String[] values,
			int modifier) {
		QueryOrTermImp t = new QueryOrTermImp();
		// Makes one constraint per value, all sharing constraintType; a null values array throws
		// NullPointerException here, and an empty one gives an or-term with no members.
		AttributeConstraintImp[] ac = new AttributeConstraintImp[values.length];
		for(int i=0;i<values.length; i++)
		{
			ac[i] = new AttributeConstraintImp();
			ac[i].setType(constraintType);
			ac[i].setValue(values[i]);
		}
		// Only the or-term receives the modifier; the member constraints keep the default of 0.
		t.setAppearanceModifier(modifier);
		t.setQueryTerms(ac);
		return t;
	}

	/**
	 * @see QueryFactory#createOrTerm(QueryTerm[], int)
	 */
	public QueryOrTerm createOrTerm(QueryTerm[] orTerms, int modifier) {

		QueryOrTermImp t = new QueryOrTermImp();
		t.setAppearanceModifier(modifier);
		// The caller's array is stored by reference, not copied, so later changes to it show in
		// the term; each element must extend BaseQueryTermImp for translation to succeed.
		t.setQueryTerms(orTerms);
		return t;
	}


	/**
	 * @see QueryFactory#createQueryPhrase(String, String, int)
	 */
	public QueryPhrase createQueryPhrase(String fieldName, String phrase,
			int modifier) {
		QueryPhraseImp q = new QueryPhraseImp();
		q.setAppearanceModifier(modifier);
		q.setFieldName(fieldName);
		q.setPhraseText(phrase);
		return q;
	}

	/**
	 * @see QueryFactory#createQueryWord(String, String, int, int)
	 */
	public QueryWord createQueryWord(String fieldName, String word, int modifier, int matchType) {
		QueryWordImp q = new QueryWordImp();
		q.setAppearanceModifier(modifier);
		q.setFieldName(fieldName);
		q.setMatchType(matchType);
		q.setWord(word);
		return q;
	}

	/**
	 * @see QueryFactory#createRangeConstraint(String, double, boolean, double, boolean, int)
	 */
	public RangeConstraint createRangeConstraint(String fieldname,
			double lowerLimit, boolean isLowerLimitInclusive,
			double upperLimit, boolean isUpperLimitInclusive, int modifier) {

		RangeConstraintImp c = new RangeConstraintImp();

		c.setAppearanceModifier(modifier);
		c.setFieldName(fieldname);
		c.setLowerLimit(lowerLimit);
		c.setLowerLimitInclusive(isLowerLimitInclusive);
		c.setUpperLimit(upperLimit);
		c.setUpperLimitInclusive(isUpperLimitInclusive);

		return c;
	}

	/**
	 * @see QueryFactory#createRangeConstraint(String, double, int)
	 */
	public RangeConstraint createRangeConstraint(String fieldname,
			double value, int modifier) {

		RangeConstraintImp c = new RangeConstraintImp();

		c.setFieldName(fieldname);
		c.setAppearanceModifier(modifier);
		// Both limits get the same value, so for example 5.0 gives lower 5.0 and upper 5.0, and
		// the equality flag is set; the inclusive flags are left false.
		c.setUpperLimit(value);
		c.setLowerLimit(value);
		c.setEqualityConstraint(true);

		return c;
	}

	/**
	 * @see QueryFactory#createProgrammaticQuery(String)
	 */
	public ProgrammaticQuery createProgrammaticQuery(String text) {
		ProgrammaticQueryImp query = new ProgrammaticQueryImp();
		// The query starts with no terms; callers add them with addQueryTerm.
		query.setText(text);
		return query;
	}
}
