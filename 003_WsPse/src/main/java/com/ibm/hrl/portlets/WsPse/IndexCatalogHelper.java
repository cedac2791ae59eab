/*
 * Registers search indexes as sources under named search tabs (categories) in the portal
 * datastore, and removes them again. addIndexToTab finds or creates the tab and creates a source
 * keyed by the index location. It attaches the security object ID that SecurityHelper resolves
 * from the same location and properties, picks an adapter home by which URL property is set,
 * copies every property onto the source and stores it. removeIndexFromTab deletes the source, then
 * deletes the tab once it holds no sources. Both descriptor homes are static and shared by every
 * call.
 */
package com.ibm.hrl.portlets.WsPse;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class IndexCatalogHelper {

	private static final Logger logger = LogManager.getLogManager().getLogger(IndexCatalogHelper.class);

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor,"
		+ " 5724-E76, 5724-E77, and 5655-M44,"
		+ " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."
		+ " US Government Users Restricted Rights -"
		+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
		+ " with Sample Vendor.";

	/**
	 * Home names for the three adapters; addIndexToTab writes exactly one of them as the source's
	 * implementation name.
	 */
	static String ejbAdapter = "ejb/com/ibm/hrl/wsp/pseadapter/PSEEjbSearchAdapterHome";
	static String soapAdapter = "ejb/com/ibm/hrl/wsp/pseadapter/PSESoapSearchAdapterHome";
	static String directAdapter = "ejb/com/ibm/hrl/wsp/pseadapter/PSESearchAdapterHome";
	
	/**
	 * Looked up once when the class loads; every method here reads and writes descriptors through
	 * these two homes.
	 */
	static SearchSourceDescriptorHome ssdh = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class, null);
	static SearchCategoryDescriptorHome scdh = (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null);
	
	/**
		* Add an index to a specified tab. If the tab already contains such an index, it is not modified (the document is not replaced)
		*/
	public static void addIndexToTab (
		String tabName,
		String tabTitle,
		String tabDescription,
		String indexLocation, // index name or unique local url
		Hashtable indexProps
	) throws DataBackendException, ConcurrentModificationException {
		SearchCategoryDescriptor cat = getCategoryDescriptor(tabName, tabTitle, tabDescription);
		// An existing source for this tab and location ends the call early, so repeated calls
		// neither duplicate nor update it, though the tab may just have been created by the line
		// above.
		if (ssdh.existCategoryAndGUID(cat, indexLocation)) return;
		SearchSourceDescriptor src = ssdh.create(cat, indexLocation);
				
		// Get collection id for the Search Source (Index)
		ObjectID collectionID = SecurityHelper.getIndexObjectID (indexLocation, indexProps);
		if (logger.isLogging(110)) {
			logger.entry(110, "addIndexToTab(tabName = " + tabName + ", tabTitle = " + tabTitle + ")");
			if (collectionID == null) {
				// No PAC object is registered to protect this index.
				logger.entry(110, "Error - Collection is null for " + SecurityHelper.getIndexQualifiedName(indexLocation, indexProps));
			} else {
				logger.entry(110, "Found security ID");
			}
		}
		// A null ID, meaning nothing is registered under the qualified name, is still set on the
		// source as is; the block above only logs it.
		src.setSecurityReferenceID(collectionID);
		
		// Determine access method and set implementation name
		String iiopURL = (String) indexProps.get("IIOP_URL");
		// IIOP wins over SOAP: with both set, the EJB adapter is chosen, and an empty string
		// counts as unset here, whereas SecurityHelper.getIndexQualifiedName only skips null.
		if (iiopURL != null && !iiopURL.equals("")) {
			src.setImplementationName(ejbAdapter);
		} else {
			String url = (String) indexProps.get("SOAP_URL");
			if (url != null && !url.equals("")) {
				src.setImplementationName(soapAdapter);
			} else {
				src.setImplementationName(directAdapter);
			}
		}
		
		// copy other parameters
		for (Iterator keys=indexProps.keySet().iterator(); keys.hasNext();) {
			// Every entry, IIOP_URL and SOAP_URL included, is copied; keys and values must be
			// Strings or these casts throw ClassCastException.
			String key = (String) keys.next();
			String value = (String) indexProps.get(key);
			src.setSpecialParameter(key, value);
		}
				
		// Called last so the security ID, implementation name and parameters are all set before
		// the source is saved.
		src.store();
	} // addIndexToTab

	/**
	 * Returns the tab with ID tabName, creating and storing it only when none exists; an existing
	 * tab keeps its current title and description, and the passed ones are ignored.
	 */
	private static SearchCategoryDescriptor getCategoryDescriptor (
		String tabName, String tabTitle, String tabDescription) throws DataBackendException, ConcurrentModificationException {
		SearchCategoryDescriptor cat = scdh.findByCategoryID(tabName);
		if (cat != null) return cat;
		cat = scdh.create(tabName);
		setTabTitleAndDescription(cat, tabTitle, tabDescription);
		cat.store();
		return cat;
	}

	private static void setTabTitleAndDescription(SearchCategoryDescriptor cat, String tabTitle, String tabDescription) {
		// Every locale the JVM reports gets the same title and description, so the tab shows
		// identical text in all languages.
		Locale[] locales = Locale.getAvailableLocales();
		for (int i=0; i<locales.length; i++) {
			cat.addLocale(locales[i], tabTitle, tabDescription);
		}
	} // setTabTitleAndDescription
		

	/**
		* Remove an index from a specified tab
		*/
	public static void removeIndexFromTab (
		String tabName,
		String indexName // index name or unique local url
	) throws DataBackendException, ConcurrentModificationException {
		// A missing tab or a missing source makes the call a silent no-op.
		SearchCategoryDescriptor cat = scdh.findByCategoryID(tabName);
		if (cat == null) return;
		SearchSourceDescriptor src = ssdh.findByCategoryAndGUID(cat, indexName);
		if (src == null) return;
		src.delete();
		// Re-queried after the delete so an emptied tab is removed too: a tab with two sources
		// survives the first removal and is deleted on the second.
		List srcs = ssdh.findByCategory(cat);
		if (srcs.size() > 0) return;
		cat.delete();		
	} // removeIndexFromTab
		
} // IndexCatalogHelper
