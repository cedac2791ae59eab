/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.query;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.BaseFactory;

public interface QueryFactory extends BaseFactory {
	AttributeConstraint createAttributeConstraint(int constraintType, String value, int modifier) throws SiapiException;
	CategoryConstraint createCategoryConstraint(String taxonomyID, String categoryID, boolean matchDescendantCategories, int modifier) throws SiapiException;
	QueryOrTerm createOrTerm(int constraintType, String[] values, int modifier) throws SiapiException;
	QueryOrTerm createOrTerm(QueryTerm[] orTerms, int modifier) throws SiapiException;
	QueryPhrase createQueryPhrase(String fieldName, String phrase, int modifier) throws SiapiException;
	QueryWord createQueryWord(String fieldName, String word, int modifier, int matchType) throws SiapiException;
	RangeConstraint createRangeConstraint(String fieldName, double lowerLimit, boolean isLowerLimitInclusive, double upperLimit, boolean isUpperLimitInclusive, int modifier) throws SiapiException;
	RangeConstraint createRangeConstraint(String fieldName, double value, int modifier) throws SiapiException;
	OpaqueTerm createOpaqueTerm(String query, String querySyntaxID, int modifier) throws SiapiException;
	ProgrammaticQuery createProgrammaticQuery(String text) throws SiapiException;
}
