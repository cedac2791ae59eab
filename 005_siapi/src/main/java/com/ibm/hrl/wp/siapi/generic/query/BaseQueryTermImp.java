package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.BaseQueryTerm;
import com.ibm.siapi.search.Query;

/**
 * Base Implementation of all Query Term interfaces
 */

public abstract class BaseQueryTermImp implements BaseQueryTerm {

	/**
	 * Defaults to 0 until set. Subclasses read this field directly in translate, except
	 * OpaqueTermImp, which keeps its own copy.
	 */
	protected int appearanceModifier;

	/**
	 * 
	 * @return int
	 */
	public int getAppearanceModifier() {
		return appearanceModifier;
	}

	/**
	 * 
	 * @param modifier
	 */
	public void setAppearanceModifier(int modifier) {
		appearanceModifier = modifier;
	}

	/**
	 * Adds this term to the translated query through the given adapter.
	 */
	abstract public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext);

}
