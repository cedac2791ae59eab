package com.ibm.hrl.portlets.WsPse;

import com.ibm.hrl.database.DatabaseException;
import com.ibm.hrl.database.DatabaseObjectNotFoundException;
import com.ibm.hrl.juruInterface.CrawlerRunningException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.io.IOException;
import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/***
 * Security layer around a WebScannerLite: checks the user's access rights
 * before delegating each call.
 **/

@SuppressWarnings("unchecked")
public class SecureWebScannerLiteAdapter
implements WebScannerLite {

	/**
	 * Name of the field that savePortletID appends to a portlet document.
	 */
	public static final String ID="ID";
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government " +
		"Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(
		SecureWebScannerLiteAdapter.class);

	/***
	* the remote object
	**/
	private WebScannerLite pse=null;

	/**
	 * The user associated with the current object
	 */
	private ACPrincipal user = null;

	/**
	 * Fetched once for the class. When it is null, every adapter grants every action.
	 */
	private static final AccessControl ac = ACManager.getAccessControl();

	/**
	 * Properties we attach to the Webscanner instances
	 **/
	Hashtable props;

	/**
	 * Access decisions of this adapter's user, keyed by location and action; see checkAccess.
	 */
	Map pacCache = new HashMap();

	/**
	 * These numbers are passed to SecurityHelper and are part of the cache key. For example, EDIT
	 * on "idx" is stored as "idx@2".
	 */
	static final int ACTION_CREATE = 0;
	static final int ACTION_DELETE = 1;
	static final int ACTION_EDIT = 2;
	static final int ACTION_USE = 3;
	static final int ACTION_VIEW = 4;

	/**
	 * The principal is resolved once, here. Every check made by this adapter runs as that user.
	 */
	public SecureWebScannerLiteAdapter(WebScannerLite unsecureWS, String userIdentity ) throws RemoteException, DatabaseObjectNotFoundException, IOException, Exception
	{
	    pse = unsecureWS;
	    // user identity must be a unique identifier of the user
	    user = extractACPrincipal(userIdentity);
	    // Read once from the wrapped scanner and passed to every uncached access check.
	    props = unsecureWS.getProp();
	}



    private ACPrincipal extractACPrincipal(String userIdentity) throws AuthorizationDataException {
    	if( logger.isLogging(110) ) logger.entry(110,
    			"WebScanner Security Layer: Looking for " + userIdentity );
    	// A null or empty identity maps to the anonymous user. Without AccessControl the principal
    	// is null, and checkAccess then skips every check.
    	if( ac!=null && (userIdentity == null || userIdentity.equals(""))) // no identity: make the user anonymous
    	{
    		return ac.getAnonymousUser();
    	}
    	else
        if( ac!=null && userIdentity != null) {
    		// Any other identity becomes a principal of type USER.
    		return ac.createPrincipal(userIdentity, ResourceType.USER);
    	} else {
    		return null; // no access control available
    	}
    }

	/**
	 * The create check uses a fixed placeholder location, so its cached answer is shared by all
	 * canCreate calls. That answer is separate from createIndex, which checks CREATE on the real
	 * location.
	 */
	boolean canCreate() throws AuthorizationDataException {
		int action = ACTION_CREATE;
		return  canDoAction("Dummy Index Name",action);
	}

	/**
	 * Method canEdit.
	 * @param indexLocation
	 * @return boolean
	 */
	boolean canEdit(String indexLocation) throws AuthorizationDataException{
		int action = ACTION_EDIT;
		return  canDoAction(indexLocation,action);
	}

	/**
	 * Method canDelete.
	 * @param indexLocation
	 * @return boolean
	 */
	boolean canDelete(String indexLocation)throws AuthorizationDataException {
		int action = ACTION_DELETE;
		return  canDoAction(indexLocation,action);
	}

    /**
	 * Method canUse.
	 * @param indexLocation
	 * @return boolean
	 */
	boolean canUse(String indexLocation)throws AuthorizationDataException {
		int action = ACTION_USE;
		return  canDoAction(indexLocation,action);
	}

    /**
	 * Method canView.
	 * @param indexLocation
	 * @return boolean
	 */
	boolean canView(String indexLocation)throws AuthorizationDataException {
		int action = ACTION_VIEW;
		return  canDoAction(indexLocation,action);
	}


    /**
     * Turns a denial into false. An AuthorizationDataException still propagates to the caller.
     */
    private boolean canDoAction( String indexLocation, int action ) throws AuthorizationDataException
    {
	    try {
		    checkAccess( indexLocation, action );
		    return true;
		}  catch ( NotAllowedException ex ) {
		    return false;
		}
    }


    private void checkAccess( String indexLocation, int action )throws AuthorizationDataException,NotAllowedException {
	    // With no AccessControl every action is allowed and nothing is cached.
	    if ( ac!=null ) {
    		if( logger.isLogging( 110 ) )
    			logger.entry( 110, "WS Security: Checking action: "+  action + " on " + indexLocation  );
    		Object permission;
    		// Each key holds either Boolean.TRUE for a grant or the NotAllowedException itself for
    		// a denial. A key looks like "idx@3", which is USE on "idx". The cache belongs to this
    		// adapter, and so to its one user. Entries are never removed, so a change in rights is
    		// not seen by an adapter that already holds an answer.
    		if ( (permission = pacCache.get( permissionToString(indexLocation, action) )) != null )
    		{
    		    if ( permission.equals(Boolean.TRUE)) {
    		    	if( logger.isLogging( 110 ) )
    		    		logger.entry( 110, "WS Security: Found true in the cache" );
    		    	return;
    		    }
    		    if( logger.isLogging( 110 ) )
    		    	logger.entry( 110, "WS Security: Found false in the cache" );
    		    // Every cached denial throws the same exception object again, so its stack trace
    		    // is always that of the first denial for this key.
    		    throw (NotAllowedException)permission;
    		} else {
    		    // An AuthorizationDataException from this check is not caught here. It propagates,
    		    // and nothing is cached for the key, so the next call asks again.
    		    try {
    		    	SecurityHelper.hasAccess(user, action, indexLocation, props);
    		    } catch (NotAllowedException ex) {
    		    	if( logger.isLogging( 110 ) )
    		    		logger.entry( 110, "WS Security: Access denied. Saving in cache" );
    		        pacCache.put(permissionToString(indexLocation, action), ex );
    		        throw ex;
    		    }
		        pacCache.put(permissionToString(indexLocation, action), Boolean.TRUE );
		    	if( logger.isLogging( 110 ) )
		    		logger.entry( 110, "WS Security: Access authorized. Saving in cache" );
    		}
	    }
    }

    private Object permissionToString(String indexLocation, int action)
	{
		// Concatenation turns a null location into "null@n", so a null location still gets a cache
		// entry of its own.
		return indexLocation+"@"+action;
	}



    /*
     * @see WebScannerLite#searchIndex(String, QueryParameters)
     */
    public QueryResults[] searchIndex(String indexLocation, QueryParameters parametersBean) throws RemoteException, NotAllowedException , Exception
    {
        // searchIndex2 checks USE again; that check is answered from the cache.
        checkAccess( indexLocation, ACTION_USE );
        return searchIndex2(indexLocation, parametersBean).getSearchResult();
	}

    /*
     * @see WebScannerLite#searchIndex2(String, QueryParameters)
     */
	public QueryResultsContainer searchIndex2(String indexLocation, QueryParameters parametersBean)  throws RemoteException, Exception
    {
    	QueryResultsContainer resultsContainer = null;
        // Called directly, searchIndex2 still requires USE before any search runs.
        checkAccess(indexLocation, ACTION_USE);


        /*
         * Filter the result here according to PAC rights
         */
        if ( needsFiltering(indexLocation) )
        {
		    if( logger.isLogging( 110 ) )
		    	logger.entry( 110, "Filtering required" );
		    // Results from a PAC index come back with a total of -1 and only the entries the user
		    // may see. Unfiltered results keep the back end's total.
		    resultsContainer = filterSearch(indexLocation, parametersBean);
        } else {
		    if( logger.isLogging( 110 ) )
		    	logger.entry( 110, "Filtering NOT required" );
		    resultsContainer = genericSearch( indexLocation, parametersBean );
        }
        if( logger.isLogging( 110 ) )
        	logger.exit( 110, "SecureLayer returning "+ resultsContainer.getSearchResult().length +" results" );
        return resultsContainer;
    }

    /**
     * @param indexLocation
     * @param parametersBean
     * @return
     * @throws RemoteException
     */
    private QueryResultsContainer filterSearch(String indexLocation, QueryParameters parametersBean) throws RemoteException, Exception {
        /*
         * Implementation rational: Perform a search on the rough system and get all the results that are approved.
         * This is going to be a little harder because the webscanner returns a sublist of all the approved
         * results, e.g. The first page of results we may get 12 query results but be approved for only 3 of them. 
         * Then in page 2 we may get 14 query result but again only 4 are approved   and so on.
         */
        
        int resultsFound = 0;
        /* We create the first range to ask. */
        PageBean range = new PageBean(0, 0);
        int multiplier = 2; // multiplier specifies the precision we are going for when computing the range.
        List filteredResults = new ArrayList();
        // If the loop never runs, which happens when the requested end is 0 or less, an empty
        // container with this status is returned.
        int returnedStatus = QueryResultsContainer.STATUS_OK; // the initial status may be overriden by the status of the result list from the roughScan
        CorrectionBean[] corrections = null; // the spell corrections of the last raw round
        
        // we need to create a new result list because we add portlets ids into the document bean
        // and so we cannot go with a filterin in place

        PageBean requestedRange = initRequestedRange( parametersBean );
        // Filtered results are counted from the very first match, so the loop collects up to the
        // requested end, not just the page size. Items before the requested start are counted but
        // not kept.
        int resultsNeeded = requestedRange.getEnd();

        while (resultsFound < resultsNeeded) {
            // Each round asks for the raw range just after the previous one, sized as the
            // still-missing count times the multiplier. With the default page 0..11, round one
            // asks for 0..22. If 5 pass the filter, round two asks for 22..46 with multiplier 4.
            // If the total is then 9, round three asks for 46..78 (2 missing times 16).
            computeRange(range, requestedRange, multiplier, resultsFound); // update range
            // This replaces the caller's result page in parametersBean. Afterwards it holds the
            // last raw range asked for, not the page requested. requestedRange still refers to the
            // original page object, which is not changed.
            parametersBean.setResultPage(range);
            // The multiplier is squared after each use, giving 2, 4, 16, 256, 65536 over
            // successive rounds. Each request widens quickly when filtering rejects many results.
            multiplier *= multiplier;
            
            QueryResultsContainer resultsContainer = null;
            resultsContainer = genericSearch(indexLocation, parametersBean);
            corrections = resultsContainer.getCorrections();
            
            // the method returns the total number of results found so far
            resultsFound = filterResultsAndAddToList(filteredResults, requestedRange, resultsFound,
                    resultsContainer);

            
            
            int currentStatus = resultsContainer.getResultStatus();
            // Only the status from the last round reaches the returned container.
            returnedStatus = updateStatus(resultsFound, currentStatus); 
            // Stops once the back end has nothing more: a no-results status, or a batch shorter
            // than the range asked for. The length checked is the raw, unfiltered count. A full
            // raw batch therefore keeps the loop going even if filtering kept none of it.
            if ( mustStop( currentStatus, resultsContainer, range) )
                break;

        }
        QueryResultsContainer filteredResultsContainer = buildResultContainer(filteredResults, returnedStatus);
        filteredResultsContainer.setCorrections(corrections);
        return filteredResultsContainer;
        

    }

    /**
     * @param indexLocation
     * @param parametersBean
     * @return
     * @throws RemoteException
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     * @throws Exception
     */
    private QueryResultsContainer genericSearch(String indexLocation, QueryParameters parametersBean)
            throws RemoteException, DatabaseObjectNotFoundException, IOException, Exception {
        // if we are asking to see all documents of a category we need to do a different search
        if (isBrowseCategory(parametersBean))
            return categorySearch( indexLocation, parametersBean);
        else
            return pse.searchIndex2(indexLocation, parametersBean);
    }

    /**
     * Checks to see if we are asking to see all documents of a category we need to do a different search
     * 
     * @param parametersBean
     * @return
     */
    private boolean isBrowseCategory(QueryParameters parametersBean) {
        String query = parametersBean.getQuery();
        CategoryBean[] categories = parametersBean.getCategories();

        // A browse is exactly one category with an empty, non-null query. Any other query text or
        // category count goes to the ordinary search.
        return (null != categories) && (null != query) && 
                categories.length==1 && query.equals("");
    }
    /**
     * @param indexLocation
     * @param parametersBean
     * @return
     * @throws RemoteException
     * @throws DatabaseObjectNotFoundException 
     * @throws IOException 
     * @throws Exception 
     */
    private QueryResultsContainer categorySearch(String indexLocation, QueryParameters parametersBean) throws RemoteException, DatabaseObjectNotFoundException, IOException, Exception {
        CategoryBean[] categories = parametersBean.getCategories();
        // Repeats the one-category rule from isBrowseCategory, reporting a mismatch as an
        // IOException.
        if( null==categories || categories.length!=1)
            throw new IOException("Wrong parameters to categorySearch");
        
        CategoryBean categoryBean = parametersBean.getCategories()[0];
        String[] groups = parametersBean.getAcl();
        PageBean pageBean = parametersBean.getResultPage();
        DocumentBean[] documentBeans = null;
        
        // Calls the wrapped scanner directly. This class's own getCategoryDoc goes back through
        // searchIndex, which for a browse would reach this method again.
        if( groups==null ) {
            documentBeans = pse.getCategoryDoc(indexLocation, categoryBean, pageBean);
        } else {
            documentBeans = pse.getCategoryDoc(indexLocation, categoryBean, groups, pageBean);
        }

        QueryResults[] queryResults_arr = new QueryResults[documentBeans.length];
        for( int i=0; i<documentBeans.length; i++) {
            queryResults_arr[i] = new QueryResults();
            setQueryResults(indexLocation, queryResults_arr[i], documentBeans[i]);
        }
        
        
        CategoryBean theCategory = pse.getCategory(indexLocation, categoryBean.getId());
        QueryResultsContainer queryResultsContainer = new QueryResultsContainer();
        queryResultsContainer.setSearchResult(  queryResults_arr );
        // The total is the category's whole document count, not the size of this page. It is
        // parsed as an int, so a non-numeric count throws NumberFormatException.
        queryResultsContainer.setTotalNumberOfResults( Integer.parseInt(theCategory.getNumberOfDocuments()) );
        // An empty page is reported as NO_RESULTS. Under filterSearch this also ends the loop.
        if( documentBeans.length==0 ) {
            queryResultsContainer.setResultStatus(QueryResultsContainer.STATUS_NO_RESULTS);
        } else {
            queryResultsContainer.setResultStatus(QueryResultsContainer.STATUS_OK);
        }
        return queryResultsContainer;
    }
    /**
     * @param indexLocation
     * @param queryResults
     * @param documentBean
     * @throws RemoteException
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     * @throws Exception
     */
    private void setQueryResults(String indexLocation, QueryResults queryResults, DocumentBean documentBean) throws RemoteException, DatabaseObjectNotFoundException, IOException, Exception {
        queryResults.setDocumentBean(documentBean);
        queryResults.setUrl(documentBean.getUrl());
        queryResults.setId(documentBean.getId());
        // Only the first page of categories, 0..10, is attached to each result.
        queryResults.setCategories(pse.getDocumentCategories(indexLocation, documentBean, new PageBean(0,10) ));
        queryResults.setDate(documentBean.getDate());
        // The title comes from the updated fields first and falls back to the document fields. The
        // name copies whichever title was found, and every browsed document gets the fixed score
        // 100.
        queryResults.setTitle(getFieldVal("title", documentBean.getUpdatedFields()));
        if( null==queryResults.getTitle() ) 
            queryResults.setTitle(getFieldVal("title", documentBean.getDocFields()));
        queryResults.setName(queryResults.getTitle());
        queryResults.setScore(100f);
        queryResults.setSummary(documentBean.getSummary());
    }

    /**
     * @param name
     * @param fields
     */
    private String getFieldVal(String name, FieldBean[] fields) {
        
        // Returns the first field with this name. A null array or no match gives null.
        if( fields==null )
            return null;
        for( int i=0; i<fields.length; i++ )
        {
            if (name.equals(fields[i].getName()))
                return fields[i].getVal();
        }
        return null;
    }

    /**
     * @param currentStatus
     * @param resultsContainer
     * @param range
     * @return
     */
    private boolean mustStop(int currentStatus, QueryResultsContainer resultsContainer, PageBean range) {
        return ( currentStatus == QueryResultsContainer.STATUS_NO_RESULTS
                || currentStatus == QueryResultsContainer.STATUS_NO_RESULTS_IN_CATEGORY
                || 
                /* we didn't receive the maximum number of results so no results available */
                resultsContainer.getSearchResult().length < range.getEnd() - range.getStart());
    }

    /**
     * @param resultsFound
     * @param currentStatus
     * @return
     */
    private int updateStatus(int resultsFound, int currentStatus) {
        if (currentStatus == QueryResultsContainer.STATUS_NO_RESULTS)
            if( resultsFound==0 )
                return QueryResultsContainer.STATUS_NO_RESULTS;
            else
                return QueryResultsContainer.STATUS_OK;
        else
            if( currentStatus == QueryResultsContainer.STATUS_NO_RESULTS_IN_CATEGORY)
                return QueryResultsContainer.STATUS_NO_RESULTS_IN_CATEGORY;
        return currentStatus;
    }

    /**
     * @param filteredResults
     * @param returnedStatus
     * @return
     */
    private QueryResultsContainer buildResultContainer(List filteredResults, int returnedStatus) {
        /* we add the results in the result container */
        QueryResultsContainer filteredResultsContainer = new QueryResultsContainer();
        // Holds only the entries kept by the filter, in the order found.
        filteredResultsContainer.setSearchResult((QueryResults[]) filteredResults
                .toArray(new QueryResults[filteredResults.size()]));
        filteredResultsContainer.setResultStatus(returnedStatus);
        /* we do not want to send the total number of results */
        /* obviously useless since we effectively filter the results */
        /* but more than that the totalNumberOfResults is the result */
        /* of the rough filter (based on security) so it is bogus */
        filteredResultsContainer.setTotalNumberOfResults(-1);
        return filteredResultsContainer;
    }

    /**
     * @param filteredResults
     * @param requestedRange
     * @param resultsFound
     * @param resultsContainer
     * @return the total number of results found so far
     */
    private int filterResultsAndAddToList(List filteredResults, PageBean requestedRange, int resultsFound, QueryResultsContainer resultsContainer) throws AuthorizationDataException, SerializationException {
        List localFilteredResults = filterResults(resultsContainer);

        int localSize = localFilteredResults.size(); // the size of the filtered list
        
        resultsFound += localSize; // these are the real results that we found so far

        /* we take only the requested range */
        int beginIndex;
        int endIndex;
        // Finds where this batch's kept items fall in the requested page. When nothing has been
        // kept yet, the first wanted item is at the requested start minus the count found before
        // this batch, because resultsFound already includes localSize. Take page 10..20. A first
        // batch of 8 gives begin 10 and end 8, so nothing is added. A second batch of 15 (total
        // 23) gives begin 15-(23-10)=2 and end 15-(23-20)=12, so local items 2 to 11 are added.
        // These are filtered positions 10 to 19. Once anything has been kept, later batches
        // continue from their first item.
        if (filteredResults.size() > 0)
            beginIndex = 0; // we have already found some results: we start from the 0. This will happen only if we have received a full range of results from the rough
        else
            beginIndex = localSize - ( resultsFound - requestedRange.getStart()); // we add the results from localSize - |resultsFound - requestedRange.getStart()| included

        // Cuts the tail when this batch goes past the requested end; in the example above, the
        // last 3 of the 15 are dropped. When the total is at or below the end, the rest of the
        // batch from beginIndex is kept.
        if ( resultsFound > requestedRange.getEnd() )
            endIndex = localSize - ( resultsFound - requestedRange.getEnd());
        else
            endIndex = localSize;

        for (int i = beginIndex; i < endIndex; i++)
            filteredResults.add(localFilteredResults.get(i));
        return resultsFound;
    }
    /**
     * Filter the results from a pre-filtered containter (on rough knowledge worl) to 
     * determine if there is portlets on it. In the case of portlets we filter the portlets
     * with the PAC mechanism.
     * 
     * 
     * @param resultsContainer
     * @return a filtered list
     */
    private List filterResults(QueryResultsContainer resultsContainer) throws AuthorizationDataException, SerializationException {
        QueryResults[] resultList = resultsContainer.getSearchResult();
        List filteredResultList = new ArrayList(resultList.length);
        String objectID , URL;
        QueryResults current = null;

        for (int i = 0; i < resultList.length; i++) {
            current = resultList[i];
            
            // Here we do a very important step: we look for the portlet_def_id field in the current doc.
            String searched = findDocField(current, "portlet_def_id");
            
            // A document without a portlet_def_id field passes unfiltered. A portlet document is
            // kept only when findAccessibleURL finds a page the user may view; otherwise it is
            // dropped from the results.
            if ( null == searched ) // we have found a regular html page
            {
                filteredResultList.add(current);
                continue;
            }
            /* we have found a portlet */
            objectID = searched;
            URL = null;
            /* we try to find a page that contains it and that we are allowed to see */
            if ( (URL = findAccessibleURL(current, objectID)) != null) {
                // savePortletID must run before setUrl. The PortletID it stores is built from the
                // document's original URL together with the accessible page URL, and setUrl
                // overwrites the original.
                savePortletID(current, URL);
                current.setUrl(URL);
                if( logger.isLogging( 110 ) )
                	logger.entry( 110, "Accessible URL: " + URL );
                filteredResultList.add(current);
            } 
        }
        return filteredResultList;
    }
    /**
     * @param current
     * @param URL
     */
    private void savePortletID(QueryResults current, String URL) {
        // The document bean is changed in place. A new ID field is appended after the existing
        // ones, and any ID field already present is not replaced. With 4 fields the new array has
        // 5, and the ID is at index 4.
        DocumentBean docbean = current.getDocumentBean();
        FieldBean[] fields = docbean.getDocFields();
        FieldBean[] newFields = new FieldBean[fields.length + 1];
        System.arraycopy(fields, 0, newFields, 0, fields.length);
        newFields[fields.length] = new FieldBean(ID, new PortletID(current.getUrl(), URL).toString());
        docbean.setDocFields(newFields);
    }
    /**
     * Finds a DocField of the given name in a QueryResults
     * 
     * @param fieldName
     * @param current the QueryResults obj
     * @return the value of the field if found otherwise null
     */
    public static String findDocField(QueryResults current, String fieldName) {
        String searched = null;
        FieldBean[] fields = current.getDocumentBean().getDocFields();
        // The loop does not stop at a match, so when a name repeats, the last field with that name
        // wins. getFieldVal returns the first instead.
        for( int i=0; i<fields.length; i++ )
        {
            FieldBean bean = fields[i];
            if( bean.getName().equals(fieldName) )
                searched = bean.getVal() ;
        }
        return searched;
    }

    /**
     * Finds an URL of a page that contain the portlet given by objectID and that we can
     * access.
     * 
     * @param current
     * @param objectID
     * @return the URL of a valid page.
     * @throws SerializationException
     * @throws AuthorizationDataException
     */
    private String findAccessibleURL(QueryResults current, String objectID) throws SerializationException, AuthorizationDataException {
        if( logger.isLogging( 110 ) )
        	logger.entry( 110, "Found portlet with ID "+ objectID );
        ObjectID portlet_id = deserializeObjectID(objectID);

        // if we cannot see the portlet then return null
        if( ! SecurityHelper.hasAccess(user, Action.VIEW, portlet_id) )
        {
            return null;
        }
        PortletUrl[] Urls = current.getDocumentBean().getAdditonalUrls();

        
        /* the list of authorized urls */
        List authorizedUrls = new ArrayList(Urls.length); 

        /* we go through the list of urls trying to find at least one that we have access to */
        for (int i = 0; i < Urls.length; i++) {
            if( logger.isLogging( 110 ) )
            	logger.entry( 110, "Testing access to URL "+ Urls[i].getObjectId() );
            // Each page id is deserialized before its VIEW check. A malformed id throws
            // SerializationException and ends the whole filtering call.
            if( SecurityHelper.hasAccess(user, Action.VIEW, deserializeObjectID(Urls[i].getObjectId()) ) ) {
                if( logger.isLogging( 110 ) )
                	logger.entry( 110, "Access granted" );
                authorizedUrls.add(Urls[i]);
            }
            else
                if( logger.isLogging( 110 ) )
                	logger.entry( 110, "Access denied" );

        }
        if (authorizedUrls.size() == 0) {
            if( logger.isLogging( 110 ) )
            	logger.entry( 110, user.toString() + " cannot access any page containing this portlet" );
            return null;
        }

        // if the user can see the portlet, we take the first authorized URL
        PortletUrl url = (PortletUrl) authorizedUrls.remove(0); 
        if( logger.isLogging( 110 ) )
        	logger.entry( 110, user.toString()
                + " can access page "+ url.getUrl()
                + " containing this portlet" );

        /*
         * Only the remaining authorized pages are kept as additional URLs,
         * so that pages the user cannot see don't appear as links.
         */

        current.getDocumentBean().setAdditonalUrls((PortletUrl[]) authorizedUrls
                .toArray(new PortletUrl[authorizedUrls.size()]));

        return url.getUrl();
    }

    /**
     * @param serializedId
     * @return
     * @throws SerializationException
     */
    private ObjectID deserializeObjectID(String serializedId) throws SerializationException {
        // Reads the serialized id from the start of the string using the portal's string
        // deserializer.
        DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(serializedId, 0);
        ObjectID.Deserializer dser =
                (ObjectID.Deserializer)dsf.getDeserializer(ObjectID.Deserializer.class);
        ObjectID objectID = dser.readObjectID();
        return objectID;
    }

    /**
     * Compute a new range given the requested range we want to find and the number of results already found.
     * 
     * @param range the range object we modify.
     * @param requestedRange the range asked by the caller of the search method
     * @param multiplier the number that specifies our approximation of how much more
     * results are we going to look. multiplier = 4 : we want to look up to 4 more times
     *  the results that we still need to find
     */
    private void computeRange(PageBean range, PageBean requestedRange, int multiplier, int resultsFound) {
        int needed = requestedRange.getEnd(); // we need to find so many result from the first one in all
        int toFind = needed - resultsFound; // the size of the range
        range.getStart();
        int currentEnd = range.getEnd();
        // Ranges follow on without overlap: each new start is the previous end, beginning from 0.
        range.setStart(currentEnd);
        range.setEnd(currentEnd + toFind * multiplier); // we multiply the range to favor the 
        // approximation feed from past searches
    }

    /**
     * @param parametersBean
     */
    private PageBean initRequestedRange(QueryParameters parametersBean) {
        PageBean page = parametersBean.getResultPage();
        // A missing page, or an end of -1, means the default page 0..11. Otherwise the caller's
        // own page object is used, and its end becomes the target count for filterSearch.
        if (null==page || page.getEnd()==-1) {
            PageBean defaultPage = new PageBean();
            defaultPage.setStart(0);
            defaultPage.setEnd(11); // ask for 11 to be able to see if there is a next page
            return defaultPage;
        } else
            return page;
    }

    /**
     * Returns whether the index uses PAC security, in which case the search
     * results have to be filtered.
     * 
     * @return true if the index adapter needs to do the search diffrently(PAC filtered search).
     * @param indexLocation
     * @throws Exception 
     * @throws RemoteException 
     */
    private boolean needsFiltering(String indexLocation) throws RemoteException, Exception {
        // Asks the wrapped scanner directly, so no access check is added beyond the caller's.
        return needsFiltering(pse, indexLocation);
    }
    /**
     * Static, and makes no access check of its own.
     */
    public static boolean needsFiltering(WebScannerLite pse, String indexLocation) throws RemoteException, Exception {
        IndexStatusBean isb = pse.getIndexStatus(indexLocation);
        String[] security = isb.getSecurity();
        // Filtering is turned on only by an entry that is exactly "PAC", compared
        // case-sensitively.
        for( int i=0; i<security.length; i++ )
            if( security[i].equals("PAC") )
                return true; 
        return false;
    }

    /**
     * @param indexLocation
     * @param pCategory
     * @param pCatFilter
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public CategoryFilterBean addCategoryFilter(String indexLocation,
            CategoryBean pCategory, CategoryFilterBean pCatFilter)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.addCategoryFilter(indexLocation, pCategory, pCatFilter);
    }

    /**
     * @param indexLocation
     * @param pCat
     * @param crawlerBean
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void addCategoryToCrawler(String indexLocation, CategoryBean pCat,
            CrawlerBean crawlerBean) throws RemoteException, Exception,
            IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.addCategoryToCrawler(indexLocation, pCat, crawlerBean);
    }

    /**
     * @param indexLocation
     * @param pCrawler
     * @param pCrawlFilter
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CrawlerFilterBean addCrawlerFilter(String indexLocation,
            CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter)
            throws RemoteException, Exception, DatabaseObjectNotFoundException,
            IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.addCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
    }

    /**
     * @param indexLocation
     * @param docBean
     * @param catBean
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void addDestenationCategory(String indexLocation,
            DocumentBean docBean, CategoryBean catBean)
            throws RemoteException, Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.addDestenationCategory(indexLocation, docBean, catBean);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param pCategory
     * @throws RemoteException
     * @throws Exception
     */
    public void addDocumentToCategories(String indexLocation,
            DocumentBean documentBean, CategoryBean[] pCategory)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.addDocumentToCategories(indexLocation, documentBean, pCategory);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param pCategory
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void addDocumentToCategory(String indexLocation,
            DocumentBean documentBean, CategoryBean pCategory)
            throws RemoteException, Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.addDocumentToCategory(indexLocation, documentBean, pCategory);
    }

    /**
     * @param indexLocation
     * @throws RemoteException
     * @throws Exception
     */
    public void approveAllDocuments(String indexLocation)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.approveAllDocuments(indexLocation);
    }

    /**
     * @param indexLocation
     * @param docBean
     * @throws RemoteException
     * @throws Exception
     */
    public void approveDocument(String indexLocation, DocumentBean docBean)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.approveDocument(indexLocation, docBean);
    }

    /**
     * @param indexLocation
     * @param cb
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws ConnectException
     * @throws DatabaseObjectNotFoundException
     */
    public void checkCrawler(String indexLocation, CrawlerBean cb)
            throws RemoteException, Exception, IOException, ConnectException,
            DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_VIEW);
        pse.checkCrawler(indexLocation, cb);
    }

    /**
     * @param indexLocation
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void closeIndex(String indexLocation)
            throws RemoteException, Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.closeIndex(indexLocation);
    }

    /**
     * @param indexLocation
     * @param parentCatBean
     * @param catBean
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseException
     * @throws IOException
     */
    public CategoryBean createCategory(String indexLocation, CategoryBean parentCatBean, CategoryBean catBean )
            throws RemoteException, Exception, DatabaseException,
            IOException {
        checkAccess( indexLocation, ACTION_EDIT);
    	return pse.createCategory(indexLocation, parentCatBean, catBean);
    }

    /**
     * @param indexLocation
     * @param pCatFilter
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public CategoryFilterBean createCategoryFilter(String indexLocation,
            CategoryFilterBean pCatFilter) throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.createCategoryFilter(indexLocation, pCatFilter);
    }

    /**
     * @param indexLocation
     * @param crawlerProp
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public CrawlerBean createCrawler(String indexLocation,
            CrawlerBean crawlerProp) throws RemoteException, Exception,
            IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.createCrawler(indexLocation, crawlerProp);
    }

    /**
     * @param indexLocation
     * @param cb
     * @param schedBean
     * @param absruntime
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public CrawlerSchedulesBean createCrawlerJob(String indexLocation,
            CrawlerBean cb, CrawlerSchedulesBean schedBean, String absruntime )
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
    	return pse.createCrawlerJob(indexLocation, cb, schedBean, absruntime);
    }

    /**
     * @param indexLocation
     * @param pCategory
     * @param urls
     * @throws RemoteException
     * @throws Exception
     */
    public void createDocument(String indexLocation, CategoryBean[] pCategory,
            String[] urls) throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.createDocument(indexLocation, pCategory, urls);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param pCategory
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public DocumentBean createDocument(String indexLocation,
            DocumentBean documentBean, CategoryBean[] pCategory)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.createDocument(indexLocation, documentBean, pCategory);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param pCategory
     * @param content
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public DocumentBean createDocument(String indexLocation,
            DocumentBean documentBean, CategoryBean[] pCategory, byte[] content)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.createDocument(indexLocation, documentBean, pCategory,
                content);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param pCategory
     * @param content
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public DocumentBean createDocument(String indexLocation,
            DocumentBean documentBean, CategoryBean[] pCategory, String content)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        return pse.createDocument(indexLocation, documentBean, pCategory,
                content);
    }

    /**
     * @param indexLocation
     * @param creationInfo
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseException
     * @throws IOException
     */
    public IndexCreationBean createIndex(String indexLocation,
            IndexCreationBean creationInfo) throws RemoteException, Exception,
            DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_CREATE);
        // Creating an index needs CREATE on the new location, not EDIT.
        if( logger.isLogging( 110 ) ) logger.entry(110, "Creating index with language " + creationInfo.getIndexLanguage() );
        return pse.createIndex(indexLocation, creationInfo);
    }

    /**
     * @param indexLocation
     * @param crawlerProp
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void deleteCrawler(String indexLocation, CrawlerBean crawlerProp)
            throws RemoteException, Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.deleteCrawler(indexLocation, crawlerProp);
    }

    /**
     * @param indexLocation
     * @param cb
     * @param schedBean
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public void deleteCrawlerJob(String indexLocation, CrawlerBean cb,
            CrawlerSchedulesBean schedBean) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.deleteCrawlerJob(indexLocation, cb, schedBean);
    }

    /**
     * @param indexLocation
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public void deleteIndex(String indexLocation)
            throws RemoteException, Exception, IOException, DatabaseException {
        // Deleting an index is the only delegated call that needs DELETE.
        checkAccess( indexLocation, ACTION_DELETE);
        pse.deleteIndex(indexLocation);
    }

    /**
     * @param obj
     * @return
     */
    public boolean equals(Object obj) {
        // Equality and hash code come from the wrapped scanner, so the user plays no part in them.
        return pse.equals(obj);
    }

    /**
     * @param indexLocation
     * @param CrawlerProp
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseObjectNotFoundException
     * @throws CrawlerRunningException
     */
    public void executeCrawler(String indexLocation, CrawlerBean CrawlerProp)
            throws RemoteException, Exception, IOException,
            DatabaseObjectNotFoundException, CrawlerRunningException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.executeCrawler(indexLocation, CrawlerProp);
    }

    /**
     * @param indexLocation
     * @param xmlFileLocation
     * @throws RemoteException
     * @throws Exception
     */
    public void exportIndex(String indexLocation, String xmlFileLocation)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.exportIndex(indexLocation, xmlFileLocation);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param content
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public DocumentBean extractDocData(String indexLocation,
            DocumentBean documentBean, byte[] content) throws RemoteException,
            Exception {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.extractDocData(indexLocation, documentBean, content);
    }

    /**
     * @param indexLocation
     * @param documentBean
     * @param content
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public DocumentBean extractDocData(String indexLocation,
            DocumentBean documentBean, String content) throws RemoteException,
            Exception {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.extractDocData(indexLocation, documentBean, content);
    }

    /**
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     */
    public String[] getAvailableCategorizers() throws RemoteException,
            Exception, IOException {
        // The available categorizers, languages and summarizers are not tied to an index, and they
        // are returned without any check.
        return pse.getAvailableCategorizers();
    }

    /**
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public String[] getAvailableLanguages() throws RemoteException, Exception {
        return pse.getAvailableLanguages();
    }

    /**
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     */
    public String[] getAvailableSummarizers() throws RemoteException,
            Exception, IOException {
        return pse.getAvailableSummarizers();
    }

    /**
     * @param indexLocation
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     */
    public String getCategorizer(String indexLocation)
            throws RemoteException, Exception, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCategorizer(indexLocation);
    }

    /**
     * @param indexLocation
     * @param categoryID
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CategoryBean getCategory(String indexLocation, String categoryID)
            throws RemoteException, Exception, DatabaseObjectNotFoundException,
            IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCategory(indexLocation, categoryID);
    }

    /**
     * @param indexLocation
     * @param catBean
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseObjectNotFoundException
     */
    public CrawlerBean[] getCategoryCrawlers(String indexLocation,
            CategoryBean catBean, PageBean page) throws RemoteException,
            Exception, IOException, DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCategoryCrawlers(indexLocation, catBean, page);
    }

    public DocumentBean[] getCategoryDoc(String indexLocation,
            CategoryBean pCategory, PageBean page) throws RemoteException,
            Exception, DatabaseObjectNotFoundException, IOException {
        checkAccess(indexLocation, ACTION_VIEW);
        // The four-argument form checks VIEW again; the second check is answered from the cache.
        return getCategoryDoc(indexLocation, pCategory, null, page);
    }

    /**
     * Browses a category through searchIndex, so portlet documents on a PAC index are filtered and
     * given an accessible page URL. The caller needs VIEW here and USE in searchIndex. Each
     * returned bean's URL is overwritten with the result URL; for a portlet this is the page URL.
     */
    public DocumentBean[] getCategoryDoc(String indexLocation,
            CategoryBean pCategory, String[] acl, PageBean page) throws RemoteException,
            Exception, DatabaseObjectNotFoundException, IOException {
        checkAccess(indexLocation, ACTION_VIEW);
        // browse the category through the (filtered) search
        QueryParameters parametersBean = new QueryParameters();
        CategoryBean[] cbs = {pCategory};
        parametersBean.setCategories(cbs);
        parametersBean.setResultPage(page);
        // With no acl the browse uses the wrapped scanner's getCategoryDoc without groups.
        if( null!=acl )
            parametersBean.setAcl(acl);
        parametersBean.setQuery("");
        QueryResults[] results = searchIndex(indexLocation, parametersBean);
        
        DocumentBean[] docResults = new DocumentBean[results.length];
        for( int i=0; i<results.length; i++) {
            docResults[i] = results[i].getDocumentBean();
            // Overwrites the URL on the document bean taken from the search result.
            docResults[i].setUrl(results[i].getUrl());
        }
        return docResults;
    }
    /**
     * @param indexLocation
     * @param pCategory
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CategoryFilterBean[] getCategoryFilters(String indexLocation,
            CategoryBean pCategory, PageBean page) throws RemoteException,
            Exception, DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCategoryFilters(indexLocation, pCategory, page);
    }

    /**
     * @param indexLocation
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CategoryFilterBean[] getCategoryFilters(String indexLocation,
            PageBean page) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCategoryFilters(indexLocation, page);
    }

    /**
     * @param indexLocation
     * @param pCategory
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CategoryBean[] getChildrenCategories(String indexLocation,
            CategoryBean pCategory, PageBean page) throws RemoteException,
            Exception, DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getChildrenCategories(indexLocation, pCategory, page);
    }

    /**
     * @param indexLocation
     * @param crawlerBean
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public CategoryBean[] getCrawlerCategories(String indexLocation,
            CrawlerBean crawlerBean, PageBean page) throws RemoteException,
            Exception {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCrawlerCategories(indexLocation, crawlerBean, page);
    }

    /**
     * @param indexLocation
     * @param pCrawler
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CrawlerFilterBean[] getCrawlerFilters(String indexLocation,
            CrawlerBean pCrawler, PageBean page) throws RemoteException,
            Exception, DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCrawlerFilters(indexLocation, pCrawler, page);
    }

    /**
     * @param indexLocation
     * @param cb
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public CrawlerSchedulesBean[] getCrawlerJobs(String indexLocation,
            CrawlerBean cb) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCrawlerJobs(indexLocation, cb);
    }

    /**
     * @param indexLocation
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     */
    public CrawlerBean[] getCrawlers(String indexLocation, PageBean page)
            throws RemoteException, Exception, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getCrawlers(indexLocation, page);
    }

    /**
     * @param indexLocation
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public int getDebugLevel(String indexLocation) throws RemoteException,
            Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getDebugLevel(indexLocation);
    }

    /**
     * @param indexLocation
     * @param docBean
     * @param page
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws IOException
     * @throws DatabaseException
     */
    public CategoryBean[] getDestenationCategories(String indexLocation,
            DocumentBean docBean, PageBean page) throws RemoteException,
            Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getDestenationCategories(indexLocation, docBean, page);
    }

    /**
     * @param indexLocation
     * @param id
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseException
     * @throws IOException
     */
    public DocumentBean getDocumentById(String indexLocation, String id)
            throws RemoteException, Exception, DatabaseException, IOException {
        if( logger.isLogging( 110 ) ) logger.entry( 110, "getDocumentById " + id );
        checkAccess( indexLocation, ACTION_VIEW);
        DocumentBean documentBean = pse.getDocumentById(indexLocation, id);
        // Logging reads the returned bean's id, so the scanner must return a non-null bean.
        if( logger.isLogging( 110 ) ) logger.entry( 110, "getDocumentById returns " + documentBean.getId() );
        return documentBean;
    }

    /*
     * @see WebScannerLite#getDocumentByUrl(String, String)
     */
    public DocumentBean getDocumentByUrl(String indexLocation, String url) throws RemoteException, Exception,
            DatabaseException, IOException
    {
        if( logger.isLogging( 110 ) ) logger.entry( 110, "getDocumentByURL " + url );
        checkAccess( indexLocation, ACTION_VIEW);
        DocumentBean documentBean = pse.getDocumentByUrl(indexLocation, url);
        if( logger.isLogging( 110 ) ) logger.entry( 110, "getDocumentByURL returns " + documentBean.getUrl() );
        return documentBean;
    }

    /*
     * @see WebScannerLite#getDocumentCategories(String, DocumentBean, PageBean)
     */
    public CategoryBean[] getDocumentCategories(String indexLocation,
            DocumentBean documentBean, PageBean page) throws RemoteException,
            Exception, IOException, DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getDocumentCategories(indexLocation, documentBean, page);
    }

    /*
     * @see WebScannerLite#getInBasketCategory(String)
     */
    public CategoryBean getInBasketCategory(String indexLocation)
            throws RemoteException, Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getInBasketCategory(indexLocation);
    }

    /*
     * @see WebScannerLite#getIndexCreationBean(String)
     */
    public IndexCreationBean getIndexCreationBean(String indexLocation) throws RemoteException, Exception, IOException
    {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getIndexCreationBean(indexLocation);
    }

    /*
     * @see WebScannerLite#getIndexStatus(String)
     */
    public IndexStatusBean getIndexStatus(String indexLocation) throws RemoteException, Exception
    {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getIndexStatus(indexLocation);
    }

    /*
     * @see WebScannerLite#getParent(String, CategoryBean)
     */
    public CategoryBean getParent(String indexLocation, CategoryBean pCategory)
            throws RemoteException, Exception, IOException,
            DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getParent(indexLocation, pCategory);
    }

    /*
     * @see WebScannerLite#getPathToRoot(String, CategoryBean)
     */
    public CategoryBean[] getPathToRoot(String indexLocation,
            CategoryBean pCategory) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getPathToRoot(indexLocation, pCategory);
    }

    /**
     * @return
     * @throws Exception
     * @throws RemoteException
     * @throws DatabaseObjectNotFoundException
     * @throws IOException
     */
    public Hashtable getProp() throws Exception, RemoteException,
            DatabaseObjectNotFoundException, IOException {
        // Passes straight through without an access check, as setProp does.
        return pse.getProp();
    }

    /**
     * @param indexLocation
     * @return
     * @throws RemoteException
     * @throws Exception
     * @throws DatabaseException
     * @throws IOException
     */
    public CategoryBean getRootCategory(String indexLocation)
            throws RemoteException, Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getRootCategory(indexLocation);
    }

    /**
     * @param indexLocation
     * @return
     * @throws RemoteException
     * @throws Exception
     */
    public String getSummarizer(String indexLocation) throws RemoteException,
            Exception {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.getSummarizer(indexLocation);
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return pse.hashCode();
    }

    /*
     * @see WebScannerLite#importIndex(String, String)
     */
    public void importIndex(String indexLocation, String importXml)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.importIndex(indexLocation, importXml);
    }

    /*
     * @see WebScannerLite#refreshIndex(String)
     */
    public void refreshIndex(String indexLocation) throws RemoteException,
            Exception, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.refreshIndex(indexLocation);
    }

    /*
     * @see WebScannerLite#removeAllDocumentsFormCategory(String, CategoryBean)
     */
    public void removeAllDocumentsFormCategory(String indexLocation,
            CategoryBean cat1) throws RemoteException, Exception,
            DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeAllDocumentsFormCategory(indexLocation, cat1);
    }

    /*
     * @see WebScannerLite#removeCategory(String, CategoryBean)
     */
    public void removeCategory(String indexLocation, CategoryBean catBean)
            throws RemoteException, Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeCategory(indexLocation, catBean);
    }

    /*
     * @see WebScannerLite#removeCategoryFilter(String, CategoryBean, CategoryFilterBean)
     */
    public void removeCategoryFilter(String indexLocation,
            CategoryBean pCategory, CategoryFilterBean pCatFilter)
            throws RemoteException, Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeCategoryFilter(indexLocation, pCategory, pCatFilter);
    }

    /*
     * @see WebScannerLite#removeCategoryFilter(String, CategoryFilterBean)
     */
    public void removeCategoryFilter(String indexLocation,
            CategoryFilterBean pCatFilter) throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeCategoryFilter(indexLocation, pCatFilter);
    }

    /*
     * @see WebScannerLite#removeCategoryFromCrawler(String, CategoryBean, CrawlerBean)
     */
    public void removeCategoryFromCrawler(String indexLocation,
            CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException,
            Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeCategoryFromCrawler(indexLocation, pCat, crawlerBean);
    }

    /*
     * @see WebScannerLite#removeCrawlerFilter(String, CrawlerBean, CrawlerFilterBean)
     */
    public void removeCrawlerFilter(String indexLocation,
            CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter)
            throws RemoteException, Exception, DatabaseObjectNotFoundException,
            IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
    }

    /*
     * @see WebScannerLite#removeDestenationCategory(String, DocumentBean, CategoryBean)
     */
    public void removeDestenationCategory(String indexLocation,
            DocumentBean docBean, CategoryBean catBean) throws RemoteException,
            Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeDestenationCategory(indexLocation, docBean, catBean);
    }

    /*
     * @see WebScannerLite#removeDocumentFormCategory(String, CategoryBean, DocumentBean)
     */
    public void removeDocumentFormCategory(String indexLocation,
            CategoryBean cat1, DocumentBean docBean) throws RemoteException,
            Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.removeDocumentFormCategory(indexLocation, cat1, docBean);
    }

    /*
     * @see WebScannerLite#setDebugLevel(String, int)
     */
    public void setDebugLevel(String indexLocation, int debugLevel)
            throws RemoteException, Exception, IOException, DatabaseException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.setDebugLevel(indexLocation, debugLevel);
    }

    /*
     * @see WebScannerLite#setProp(java.util.Hashtable)
     */
    public void setProp(Hashtable prop) throws Exception, RemoteException,
            DatabaseObjectNotFoundException, IOException {
        // Does not reassign the props field. Access checks keep using the table read in the
        // constructor.
        pse.setProp(prop);
    }

    /*
     * @see WebScannerLite#setRefreshRate(String, int)
     */
    public void setRefreshRate(String indexLocation, int i)
            throws RemoteException, Exception {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.setRefreshRate(indexLocation, i);
    }

    /*
     * @see WebScannerLite#stopCrawler(String, CrawlerBean)
     */
    public void stopCrawler(String indexLocation, CrawlerBean CrawlerProp)
            throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.stopCrawler(indexLocation, CrawlerProp);
    }

    /*
     * @see WebScannerLite#syncCategoryProperties(String, CategoryBean)
     */
    public CategoryBean syncCategoryProperties(String indexLocation,
            CategoryBean catBean) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.syncCategoryProperties(indexLocation, catBean);
    }

    /*
     * @see WebScannerLite#syncCrawlerProperties(String, CrawlerBean)
     */
    public CrawlerBean syncCrawlerProperties(String indexLocation,
            CrawlerBean cb) throws RemoteException, Exception, IOException {
        checkAccess( indexLocation, ACTION_VIEW);
        return pse.syncCrawlerProperties(indexLocation, cb);
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return pse.toString();
    }

    /*
     * @see WebScannerLite#updateCategory(String, CategoryBean)
     */
    public void updateCategory(String indexLocation, CategoryBean catBean)
            throws RemoteException, Exception, DatabaseException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.updateCategory(indexLocation, catBean);
    }

    /*
     * @see WebScannerLite#updateCrawlerJob(String, CrawlerBean, CrawlerSchedulesBean)
     */
    public void updateCrawlerJob(String indexLocation, CrawlerBean cb,
            CrawlerSchedulesBean schedBean) throws RemoteException, Exception,
            DatabaseObjectNotFoundException, IOException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.updateCrawlerJob(indexLocation, cb, schedBean);
    }

    /*
     * @see WebScannerLite#updateCrawlerProperties(String, CrawlerBean)
     */
    public void updateCrawlerProperties(String indexLocation,
            CrawlerBean CrawlerProp) throws RemoteException, Exception,
            IOException, DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.updateCrawlerProperties(indexLocation, CrawlerProp);
    }

    /*
     * @see WebScannerLite#updateDocumentFields(String, DocumentBean)
     */
    public void updateDocumentFields(String indexLocation, DocumentBean docBean)
            throws RemoteException, Exception, IOException,
            DatabaseObjectNotFoundException {
        checkAccess( indexLocation, ACTION_EDIT);
        pse.updateDocumentFields(indexLocation, docBean);
    }

}
