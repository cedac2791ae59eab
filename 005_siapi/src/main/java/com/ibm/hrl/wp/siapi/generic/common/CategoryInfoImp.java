package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.Query;

/**
 * @see  CategoryInfo
 */
public class CategoryInfoImp implements CategoryInfo {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Null until setID or translate runs. Instances passed to the browse adapter start empty and
	 * are filled in place.
	 */
	private String ID;

	private String Label;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.CategoryInfo#getID()
	 */
	public String getID() {
		return this.ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.CategoryInfo#getLabel()
	 */
	public String getLabel() {
		return this.Label;
	}

	/**
	 * @param lID The ID to set.
	 */
	public void setID(String lID) {
		ID = lID;
	}

	/**
	 * @param label The Label to set.
	 */
	public void setLabel(String label) {
		Label = label;
	}

	/**
	 * translate the category values to be according to the info application
	 * form using the adapter
	 * 
	 * @param info
	 * @param collectionID
	 * @param translatedQuery
	 */
	public void translate(SearchAdapter adapter, ApplicationInfo info,
			String collectionID, Query query, Object translatedQuery, Object category)
	{
		// Both values are replaced, even with null, and the adapter gets the same five arguments
		// for the ID and for the label.
		this.ID = adapter.translateCategoryID(info, collectionID, query, translatedQuery,category);
		this.Label = adapter.translateCategoryLabel(info, collectionID, query, translatedQuery,category);
	}
}
