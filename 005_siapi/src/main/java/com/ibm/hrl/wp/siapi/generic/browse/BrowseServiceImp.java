/*
 * Hands out TaxonomyBrowserImp objects that all share one BrowseAdapter, which must be set through
 * setAdapter before any browser is requested. Each browser carries the application info and the
 * collection and taxonomy IDs, and the adapter's connect is called for that pair before the
 * browser is returned. getAvailableTaxonomyBrowsers asks the adapter for its collections, keeps
 * only the requested one, and builds one browser per taxonomy in it.
 */
package com.ibm.hrl.wp.siapi.generic.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.BrowseService;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.ArrayList;
import java.util.Properties;

public class BrowseServiceImp implements BrowseService {

	public static final String USER_ID = "USER_ID";

	public static final String USER_PASSWORD = "USER_PASSWORD";

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	private Properties props;

	private BrowseAdapter adapter;
	

	public BrowseServiceImp(Properties properties) {

		props = properties;
	
	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.BrowseService#getTaxonomyBrowser(com.ibm.siapi.common.ApplicationInfo,
	 *      java.lang.String, java.lang.String)
	 */
	public TaxonomyBrowser getTaxonomyBrowser(ApplicationInfo info,
			String aCollectionID, String aTaxonomyID) throws SiapiException {
		TaxonomyBrowserImp taxo= new TaxonomyBrowserImp();
		taxo.setInfo(info);
		taxo.setTaxonomyID(aTaxonomyID);
		taxo.setCollectionID(aCollectionID);
		taxo.setAdapter(this.adapter);
		// connect runs after the browser is set up but before it is returned, so a SiapiException
		// from connect leaves the caller with no browser.
		this.adapter.connect(info,aTaxonomyID,aCollectionID);
		return taxo;
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.siapi.browse.BrowseService#getAvailableTaxonomyBrowsers(com.ibm.siapi.common.ApplicationInfo,
	 *      java.lang.String)
	 */
	public TaxonomyBrowser[] getAvailableTaxonomyBrowsers(ApplicationInfo info,
			String aCollectionID) throws SiapiException {
		String[] collectionIDs= this.adapter.getAvailableCollectionIDs(info);
		// A null collection list yields null, while a requested collection that is not listed
		// yields an empty array.
		if (collectionIDs==null)
			return null;
		ArrayList taxos = new ArrayList();

		for (int i=0;i<collectionIDs.length;i++)
		{
			// equals is called on the listed ID, so a null aCollectionID matches no collection.
			if (!collectionIDs[i].equals(aCollectionID))
				continue;
			String taxonomyIDs[]=this.adapter.getAvailableTaxonomyIDs(collectionIDs[i]);
			
			for (int j=0;j<taxonomyIDs.length;j++)
			{
				taxos.add(getTaxonomyBrowser(info,collectionIDs[i],taxonomyIDs[j]));
			}
		}
		return (TaxonomyBrowser[]) taxos.toArray(new TaxonomyBrowser[taxos.size()]);
	}



	public BrowseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BrowseAdapter adapter) {
		this.adapter = adapter;
	}

}
