/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.BaseFactory;

import java.util.Properties;

public interface BrowseFactory extends BaseFactory {
	BrowseService getBrowseService(Properties properties) throws SiapiException;
}
