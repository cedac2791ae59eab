package com.ibm.hrl.wp.siapi.generic.browse;

import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.TaxonomyInfo;

/**
 * Hands out CategoryImp objects bound to the same adapter, collection, taxonomy and application
 * info as this browser.
 */
public class TaxonomyBrowserImp implements TaxonomyBrowser {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private BrowseAdapter adapter;
	
	private String collectionID;
	
	private String taxonomyID;
	
	private ApplicationInfo info;

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.TaxonomyBrowser#getRootCategory()
	 */
	public Category getRootCategory() {
		 CategoryImp root=new CategoryImp();
		 root.setCollectionID(this.collectionID);
		 // The ApplicationInfo static type selects the overload that sets the user context, not
		 // the category data.
		 root.setInfo(this.info);
		 root.setTaxonomyID(this.taxonomyID);
		 root.setAdapter(this.adapter);
		 
		 // Filled in place by the adapter; it keeps a null ID and label if the adapter throws.
		 CategoryInfoImp cinfo=new CategoryInfoImp();
		 try
		 {
		 this.adapter.getRootCategory(this.info,this.collectionID,this.taxonomyID,cinfo);
		 }
		 catch (Exception e)
		 {
			 // The failure is only printed; a category is still returned, never null.
			 e.printStackTrace();
		 }
		root.setInfo(cinfo);
		
	    return root;	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.TaxonomyBrowser#getCategory(java.lang.String)
	 */
	public Category getCategory(String lString) {
		 // Same steps as getRootCategory, with the category looked up by the given ID;
		 // null is returned if the adapter lookup fails.
		 CategoryImp cat=new CategoryImp();
		 cat.setCollectionID(this.collectionID);
		 cat.setInfo(this.info);
		 cat.setTaxonomyID(this.taxonomyID);
		 cat.setAdapter(this.adapter);
		 
		 CategoryInfoImp cinfo=new CategoryInfoImp();
		 try
		 {
		 this.adapter.getCategory(this.info,this.collectionID,this.taxonomyID,cinfo,lString);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
			 return null;
		 }
		 cat.setInfo(cinfo);
		 return cat;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.TaxonomyBrowser#getTaxonomyInfo()
	 */
	public TaxonomyInfo getTaxonomyInfo() {
		
		// Unchecked exceptions from the adapter propagate here, unlike the category lookups above.
		return adapter.getTaxonomyInfo(info,taxonomyID,collectionID);
		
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
	/**
	 * @param collectionID The collectionID to set.
	 */
	public void setCollectionID(String collectionID) {
		this.collectionID = collectionID;
	}

	/**
	 * @return Returns the adapter.
	 */
	public BrowseAdapter getAdapter() {
		return adapter;
	}
	/**
	 * @return Returns the collectionID.
	 */
	public String getCollectionID() {
		return collectionID;
	}
	/**
	 * @return Returns the info.
	 */
	public ApplicationInfo getInfo() {
		return info;
	}
	/**
	 * @return Returns the taxonomyID.
	 */
	public String getTaxonomyID() {
		return taxonomyID;
	}
	/**
	 * @param adapter The adapter to set.
	 */
	public void setAdapter(BrowseAdapter adapter) {
		this.adapter = adapter;
	}
}
