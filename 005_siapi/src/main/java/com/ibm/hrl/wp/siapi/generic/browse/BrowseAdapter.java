package com.ibm.hrl.wp.siapi.generic.browse;

import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.TaxonomyInfo;

import java.util.Properties;

/**
 * Engine-specific side of browsing. BrowseFactoryImp creates each adapter reflectively from the
 * concrete factory class, so implementations need a public no-argument constructor. A null
 * collection list makes getAvailableTaxonomyBrowsers return null.
 */
public interface BrowseAdapter {


	/*
	 * Return the version number of the implementation.
	 */
	public String getVersion();

	/**
	 * initialize the connection to the engine
	 */
	void connect(ApplicationInfo anInfo, String aTaxonomyID,
			String aCollectionID) throws SiapiException;

	/**
	 * fill the given category info with the root category of the taxonomy
	 */

	void getRootCategory(ApplicationInfo anInfo, String aTaxonomyID,
			String aCollectionID, CategoryInfoImp cInfo) throws SiapiException;

	/**
	 * fill the given category info with the taxonomy category with the given ID
	 */
	void getCategory(ApplicationInfo anInfo, String aTaxonomyID,
			String aCollectionID, CategoryInfoImp cInfo, String aCategoryID)
			throws SiapiException;

	/**
	 * return the children categories of the given category
	 */
	CategoryInfo[] getChildren(CategoryInfoImp anInfo, String aTaxonomyID,
			String aCollectionID, ApplicationInfo info) throws SiapiException;

	/**
	 * return an array of the categories (CategoryInfoImp) that comprise the
	 * path from the root to the current category
	 */
	CategoryInfo[] getPathFromRoot(CategoryInfoImp anInfo, String aTaxonomyID,
			String aCollectionID, ApplicationInfo info) throws SiapiException;

	/**
	 * return an array of the collections (Strings) within the repository on
	 * which a taxonomy is defined
	 */
	String[] getAvailableCollectionIDs(ApplicationInfo info);

	/**
	 * return an array of the taxonomies (Strings) that are available in the
	 * given collection
	 */
	String[] getAvailableTaxonomyIDs(String aCollectionID);

	/**
	 * return the Taxonomy Information for the given taxonomy
	 */
	TaxonomyInfo getTaxonomyInfo(ApplicationInfo info, String aCollectionID,
			String aTaxonomyID);

	/**
	 * Called once on each new adapter by getBrowseService, before the adapter is attached to a
	 * service; a SiapiException here means no service is returned.
	 */
	public void init(Properties props) throws SiapiException;

}
