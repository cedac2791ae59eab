package com.ibm.hrl.wp.siapi.generic.common;

import com.ibm.siapi.common.CollectionInfo;

/**
 * Plain holder of an ID and a label; both stay null until set, and the setters accept any value,
 * including null.
 */
public class CollectionInfoImp implements CollectionInfo {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String ID;

	private String Label;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.CollectionInfo#getID()
	 */
	public String getID() {
		return this.ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.common.CollectionInfo#getLabel()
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

}
