/*
 * Builds browse services whose engine access comes from the concrete subclass: getBrowseService
 * pairs a new BrowseServiceImp with a freshly created and initialized instance of that subclass
 * acting as its BrowseAdapter.
 */
package com.ibm.hrl.wp.siapi.generic.browse;

import com.ibm.hrl.wp.siapi.generic.common.BaseFactoryImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.BrowseFactory;
import com.ibm.siapi.browse.BrowseService;

import java.util.Properties;

public abstract class BrowseFactoryImp extends BaseFactoryImp implements
		BrowseFactory, BrowseAdapter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public BrowseService getBrowseService(Properties props)
			throws SiapiException {

		BrowseServiceImp service = new BrowseServiceImp(props);
		try {
			// a fresh instance of the concrete factory serves as the adapter
			BrowseAdapter	 adapter = (BrowseAdapter)this.getClass().newInstance();
			// The adapter gets the same properties as the service, and a SiapiException from init
			// propagates unchanged.
			adapter.init(props);
			service.setAdapter(adapter);
			
		} catch (InstantiationException e) {
			// Reflection needs an accessible no-argument constructor on the concrete class;
			// otherwise the failure lands here and is rethrown wrapped in a SiapiException with
			// codes 1, 1.
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		} catch (IllegalAccessException e) {
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}

		return service;
	}

	
}
