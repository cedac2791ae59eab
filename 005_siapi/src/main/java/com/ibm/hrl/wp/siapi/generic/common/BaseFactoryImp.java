package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.BaseFactory;

/**
 * This class is the @see com.ibm.siapi.common.BaseFactory implementation.
 */
public abstract class BaseFactoryImp implements BaseFactory {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * create an ApplicationInfo object that holds the given user ID.
	 */
	public ApplicationInfo createApplicationInfo(String anID)
			throws SiapiException {
		// A new object on every call; only the ID is filled in, so password and token stay null
		// until the caller sets them.
		ApplicationInfoImp info = new ApplicationInfoImp();
		info.setId(anID);
		return info;
	}
}
