package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.siapi.common.TaxonomyInfo;

/**
 * Plain holder of an ID and a label; both stay null until set, and no check is made on either
 * value.
 */
public class TaxonomyInfoImp implements TaxonomyInfo {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String id;

	private String label;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.TaxonomyInfo#getID()
	 */
	public String getID() {
		return this.id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.TaxonomyInfo#getLabel()
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @param lID The id to set.
	 */
	public void setID(String lID) {
		id = lID;
	}

	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

}
