package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.siapi.common.ApplicationInfo;

/**
 * @see  ApplicationInfo
 */

public class ApplicationInfoImp implements ApplicationInfo {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * the password the user used to login to the knowledge engine
	 */
	private String password;

	/**
	 * Set only through setToken; createApplicationInfo in BaseFactoryImp leaves it null, as it
	 * does the password.
	 */
	private String token;

	/**
	 * the userID the user used to login to the knowledge engine
	 */
	private String id;

	/**
	 * @return the userID
	 */
	public String getId() {
		// All three values are null until their setters run, and none of them is checked.
		return id;
	}

	/**
	 * the password used to login to the Knowledge repository
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * the name of the application (stored in token)
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param token The token to set.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
}
