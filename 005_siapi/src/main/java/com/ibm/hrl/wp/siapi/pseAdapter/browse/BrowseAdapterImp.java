package com.ibm.hrl.wp.siapi.pseAdapter.browse;

import com.ibm.hrl.portlets.WsPse.CategoryBean;
import com.ibm.hrl.portlets.WsPse.IndexStatusBean;
import com.ibm.hrl.portlets.WsPse.PageBean;
import com.ibm.hrl.portlets.WsPse.SecureWebScannerLiteAdapter;
import com.ibm.hrl.portlets.WsPse.WebScannerLite;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpEJBAdapter;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpSOAPAdapter;
import com.ibm.hrl.wp.siapi.generic.browse.BrowseAdapter;
import com.ibm.hrl.wp.siapi.generic.browse.BrowseFactoryImp;
import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.TaxonomyInfo;
import com.ibm.wps.ac.ACManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Browse adapter implementation for connecting to the PSE Browse service.<P>
 * @see BrowseAdapter
 **/
public class BrowseAdapterImp extends BrowseFactoryImp implements BrowseAdapter {

	public static String VERSION = "1.0";
	private WebScannerLite pse = null; //PSE interface
    private Properties props;
	public BrowseAdapterImp() {
		super();
	}

	public String getVersion() {
		return VERSION;
	}

	public void connect(ApplicationInfo info, String taxonomyID, String collectionID) throws SiapiException {
		IndexStatusBean isb = null;
		try
		{
			// pse is only set by init. Before init, this call fails and is reported as
			// SiapiException(2, 1).
			isb = pse.getIndexStatus(collectionID);
		}
		catch(Exception e)
		{
			SiapiException e1 = new SiapiException(2, 1, e);
			throw e1;
		}
		// A reachable service that returns no status for the collection is reported with a
		// separate code, (2, 9).
		if(isb == null )
		{
			SiapiException e1 = new SiapiException(2, 9);
			throw e1;
		}
	}

	/**
	  * return the root category of the WP PSE source
	  */
	public void getRootCategory(ApplicationInfo info, String collectionID, String taxonomyID, CategoryInfoImp root) throws SiapiException {
		CategoryBean cbean = null;
		try
		{
			cbean = pse.getRootCategory(collectionID);
		}
		catch(Exception e)
		{
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
		// The caller's root object is filled in place rather than a new one being returned.
		root.setID(cbean.getId());
		root.setLabel(cbean.getName());
	}

	/**
	  * Looks up a category by its ID and fills in the given category info object.
	  */
	public void getCategory(ApplicationInfo info, String collectionID, String taxonomyID, CategoryInfoImp cat, String categoryID) throws SiapiException {
		CategoryBean bean = null;
		try
		{
			bean = pse.getCategory(collectionID, categoryID);
			cat.setID(bean.getId());
			cat.setLabel(bean.getName());
		}
		catch(Exception e)
		{
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
	}

	/**
	  * Given a category, return its children categories
	  */
	public CategoryInfo[] getChildren(CategoryInfoImp cinfo, String collectionID, String taxonomyID, ApplicationInfo info) throws SiapiException {
	    try
		{
			CategoryBean parent = new CategoryBean();
			PageBean page = new PageBean();
			// Only children within this 0 to 5000 page window are fetched. Any beyond it are not
			// returned.
			page.setStart(0);
			page.setEnd(5000);
			parent.setId(cinfo.getID());
			CategoryBean[] cbeans = pse.getChildrenCategories(collectionID, parent, page);
			ArrayList list = new ArrayList(10);
			CategoryInfoImp catinfo = null;
			for(int i=0; i<cbeans.length; i++)
			{
				catinfo = new CategoryInfoImp();
				catinfo.setID(cbeans[i].getId());
				catinfo.setLabel(cbeans[i].getName());
				list.add(catinfo);
			}
	        return (CategoryInfo[])list.toArray(new CategoryInfo[list.size()]);
		}
		catch(Exception e)
		{
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
	}
	/**
	  * Given a category, return the path from the root category to it,
	  * excluding the input category itself.
	  */
	public CategoryInfo[] getPathFromRoot(CategoryInfoImp cinfo, String taxonomyID, String collectionID, ApplicationInfo info) throws SiapiException {

		return getPSEPathFromRoot(pse, cinfo, collectionID);
	}

	/**
	 * This is static so callers holding their own WebScannerLite can build the same root-first
	 * path without an adapter instance.
	 */
	public static CategoryInfo[] getPSEPathFromRoot(WebScannerLite pse, CategoryInfoImp cinfo, String collectionID) throws SiapiException {
		try
		{
			CategoryBean parent = new CategoryBean();
			parent.setId(cinfo.getID());
			CategoryBean[] cbeans = pse.getPathToRoot(collectionID, parent);
			ArrayList list = new ArrayList(10);
			for(int i=0; i<cbeans.length; i++)
			{
				CategoryInfoImp catinfo = new CategoryInfoImp();
				catinfo.setID(cbeans[i].getId());
				catinfo.setLabel(cbeans[i].getName());
				list.add(catinfo);
			}
			// The service lists the path starting at the input category, so it is reversed here to
			// run from the root down.
			Collections.reverse(list);
			// After the reverse, the last entry is the input category itself. For example, [C, B,
			// root] becomes [root, B, C] and then [root, B]. An empty array from the service makes
			// this remove throw, and that is reported as SiapiException(1, 1).
			list.remove(list.size() - 1); //remove the InputCategory
	        return (CategoryInfo[])list.toArray(new CategoryInfo[list.size()]);
		}
		catch(Exception e)
		{
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
	}

	
	/**
	  * return the list of collection IDs that the adapter can get information out of.
	  * Not supported; returns null.
	  */
	public String[] getAvailableCollectionIDs(ApplicationInfo info) {
		return null;
	}

	/**
	  * return the list of taxonomy IDs defined in a given collection.
	  * Not supported; returns null.
	  */
	public String[] getAvailableTaxonomyIDs(String collectionID) {
		return null;
	}

	/**
	  * Getting information out of a taxonomy (all categories are under the taxonomy)
	  * Not supported; returns null.
	  */
	public TaxonomyInfo getTaxonomyInfo(ApplicationInfo info, String taxonomyID, String collectionID) {
		return null;
	}

	/**
	  * Creates the PSE interface: an EJB adapter if IIOP_URL is set, otherwise a SOAP
	  * adapter if SOAP_URL is set, otherwise a local implementation, which is then
	  * wrapped in a secure adapter when access control is available.
	  */
	public void init(Properties props) throws SiapiException {
        this.props = props;
        // The Hashtable copy takes only the entries held directly in props, not its defaults,
        // although getProperty below does consult defaults.
        Hashtable hprops = new Hashtable(props); //convert to Hashtable to fit pse interface
		String iiopURL = props.getProperty("IIOP_URL");
		// An empty IIOP_URL counts as unset, so the SOAP or local branch is chosen instead.
		if(iiopURL != null && !iiopURL.equals("")) {
			try
			{
				pse = new WebScannerLiteImpEJBAdapter(hprops);
			}
			catch(Exception e)
			{
				SiapiException e1 = new SiapiException(2, 1, e);
				throw e1;
			}
		}
		else {
			String url = props.getProperty("SOAP_URL");
			if(url != null && !url.equals("")) {
				try	{
					pse = new WebScannerLiteImpSOAPAdapter(url);
					pse.setProp(hprops);
				}
				catch(Exception e) {
					SiapiException e1 = new SiapiException(2, 1, e);
					throw e1;
				}
			}
			else {
				pse = new WebScannerLiteImp();
				try	{
					pse.setProp(hprops);
				}
				catch(Exception e) {
					SiapiException e1 = new SiapiException(2, 1, e);
					throw e1;
				}
			}
			try {
				// This call only probes for access control. An IllegalStateException means none is
				// available, and the unwrapped pse is kept. Only the SOAP and local branches reach
				// this wrapper.
				ACManager.getAccessControl();
				try	{
					pse = new SecureWebScannerLiteAdapter(pse, (String)props.get("USER_ID"));
				}
				catch(Exception e) {
					SiapiException e1 = new SiapiException(2, 1, e);
					throw e1;
				}
			}
			catch(IllegalStateException itexp) {}//no access control available, skip the security wrapper
		}
	}
}
