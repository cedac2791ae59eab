/*
 * Holds a category constraint given by a taxonomy ID, a category ID and a flag for matching
 * descendant categories. On translation it passes all three, with the inherited appearance
 * modifier, to the search adapter's category call. The factory sets these fields before handing
 * the object out.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.CategoryConstraint;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Category Constraint interface
 */

public class CategoryConstraintImp extends BaseQueryTermImp implements
		CategoryConstraint {

	private String categoryID;
	private String taxonomyID;
	/**
	 * Defaults to false until setMatchDescendantCategories is called; translate forwards it as the
	 * last argument.
	 */
	private boolean matchDescendantCategories;

	/**
	 * 
	 * @return String
	 */
	public String getCategoryID() {
		return categoryID;
	}

	/**
	 * 
	 * @return String
	 */
	public String getTaxonomyID() {
		return taxonomyID;
	}

	/**
	 * 
	 * @param id
	 */
	public void setCategoryID(String id) {
		categoryID = id;
	}

	/**
	 * 
	 * @param id
	 */
	public void setTaxonomyID(String id) {
		taxonomyID = id;
	}

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		// Taxonomy ID comes before category ID in the adapter call, the reverse of the field order
		// above.
		searchAdapter.addCategoryConstraint(applicationInfo, query,
				userContext, this.appearanceModifier, taxonomyID, categoryID,
				matchDescendantCategories);
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean matchDescendantCategories() {
		return matchDescendantCategories;
	}

	/**
	 * 
	 * @param descendant
	 */
	public void setMatchDescendantCategories(boolean descendant) {
		matchDescendantCategories = descendant;
	}
}
