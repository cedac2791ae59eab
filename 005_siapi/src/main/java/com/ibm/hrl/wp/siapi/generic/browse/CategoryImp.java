package com.ibm.hrl.wp.siapi.generic.browse;

import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;

/**
 * A category node that asks the adapter for children and path on each call. Two setInfo overloads
 * exist: the CategoryInfoImp one sets the category data, the ApplicationInfo one sets the user
 * context, and the argument's static type picks which.
 */
public class CategoryImp implements Category {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private BrowseAdapter adapter;

	private CategoryInfoImp cinfo;

	private String collectionID;

	private String taxonomyID;
	
	private ApplicationInfo info;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.Category#getInfo()
	 */
	public CategoryInfo getInfo() {
		// Returns the category data, not the application info.
		return this.cinfo;
	}

	public void setInfo(CategoryInfoImp imp) {
		this.cinfo = imp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.Category#getChildren()
	 */
	public CategoryInfo[] getChildren() {
		// Any failure, including an unset adapter, is printed and rethrown as an unchecked
		// exception, so it is not mistaken for a category without children.
		try {
			return this.adapter.getChildren(this.cinfo, this.collectionID,
					this.taxonomyID, this.info);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.Category#getPathFromRoot()
	 */
	public CategoryInfo[] getPathFromRoot() {
		// Same failure handling as getChildren.
		try {
			return this.adapter.getPathFromRoot(cinfo, taxonomyID, collectionID,
					this.info);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public BrowseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BrowseAdapter anAdapter) {
		this.adapter = anAdapter;
	}

	/**
	 * @return Returns the cinfo.
	 */
	public CategoryInfoImp getCinfo() {
		return cinfo;
	}
	/**
	 * @return Returns the collectionID.
	 */
	public String getCollectionID() {
		return collectionID;
	}
	/**
	 * @return Returns the taxonomyID.
	 */
	public String getTaxonomyID() {
		return taxonomyID;
	}
	/**
	 * @param cinfo The cinfo to set.
	 */
	public void setCinfo(CategoryInfoImp cinfo) {
		this.cinfo = cinfo;
	}
	/**
	 * @param collectionID The collectionID to set.
	 */
	public void setCollectionID(String collectionID) {
		this.collectionID = collectionID;
	}
	/**
	 * @param info The info to set.
	 */
	public void setInfo(ApplicationInfo info) {
		this.info = info;
	}
	/**
	 * @param taxonomyID The taxonomyID to set.
	 */
	public void setTaxonomyID(String taxonomyID) {
		this.taxonomyID = taxonomyID;
	}
}
