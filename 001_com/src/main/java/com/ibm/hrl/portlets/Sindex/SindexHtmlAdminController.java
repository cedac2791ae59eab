/*
 * Provides an admin portlet that creates, configures, crawls, compacts, renames and deletes search
 * indexes on a remote index server through a shared NgramSindexAdapter. initConcrete builds the
 * adapter from the configured server URL, loads stop words, and publishes the persisted map of
 * registered index names in the portlet context. Each action reaches actionPerformed, which
 * updates session state: the screen state, the selected index name, its crawler properties and a
 * status message. doView reads that state on the next render to choose a JSP and fill its request
 * attributes. Registered names are kept per server URL as a HashMap of Vectors shared in the
 * context, and the whole map is serialized to a file after each change.
 */
package com.ibm.hrl.portlets.Sindex;

import com.ibm.hrl.juruInterface.IODeleteException;
import com.ibm.hrl.juruInterface.IndexExistException;
import com.ibm.hrl.juruInterface.IndexStatus;
import com.ibm.hrl.juruInterface.Sindex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Covers both the action phase (actionPerformed) and the render phase (doView); the session
 * attribute under STATE links them, so an action decides which screen the following render shows.
 */
public class SindexHtmlAdminController extends AbstractPortlet implements ActionListener
{
    /**
     * When true, trace also echoes to standard output; it starts false and is private, and no code
     * here sets it.
     */
    private boolean isSysOutEnabled = false;

    private static final String   COPYRIGHT = "Licensed Materials - Property of Example Corp, ${bp.wps.product.number}, "
        + "(C) Copyright Example Corp. 2001";

    public static final String  LOGPREFIX = ":::  JURU_SEARCH_PORTLET  ::: ";

    private static final String CRAWLER_PROPERTIES = "crawler_properties";
    /**
     * Name of the portlet variable holding the shared adapter, read and written only through
     * getIndexAdapter and setIndexAdapter.
     */
    protected static final String INDEX_ADAPTER = "indexAdapter";
    /**
     * Relative file name under which the index-name map is serialized; File resolves it against
     * the process working directory.
     */
    protected static final String INDEX_NAMES = "index_names_list.obj";
    private static final String STOPWORDS = "stopwords";
    /**
     * Setting name, and in doConfigure request attribute name, for the index server URL passed to
     * the adapter.
     */
    private static final String SOAP_SERVER = "soap_server";
    private static final String STOPWORDS_FILE_NAME = "stop_words_file";

    /**
     * Session key for a one-shot status message: actions set it, and doView moves it to the
     * request attribute message and deletes it.
     */
    private static final String SESSION_MESSAGE_ATTRIBUTE = "search_admin:message";
    /**
     * Session key for the index currently selected on the manage and config screens.
     */
    protected static final String SESSION_INDEX_NAME_ATTRIBUTE = "search_admin:index_name";
    /**
     * Session key for the crawler property table of the selected index, which the config screen
     * displays.
     */
    protected static final String SESSION_CRAWLER_PROPERTIES_ATTRIBUTE = "search_admin:crawler_properties";
    /**
     * Session key for the time of the last action in milliseconds, returned by getLastModified.
     */
    private static final String SESSION_LAST_MODIFIED_ATTRIBUTE = "search_admin:last_modified";

    private static final String SELECT_JSP = "/WEB-INF/jsp/JuruPortletSelect.jsp";
    private static final String MANAGE_JSP = "/WEB-INF/jsp/JuruPortletAdminManage.jsp";
    private static final String HELP_JSP = "/WEB-INF/jsp/JuruPortletAdminHelp.jsp";
    private static final String CONFIG_JSP = "/WEB-INF/jsp/JuruPortletAdminConfig.jsp";

    /**
     * Session key for the screen state; its value is one of the three STATE_ constants below and
     * decides which JSP doView includes.
     */
    public static final String STATE = "search:state";
    public static final String STATE_SELECT_TASK = "search:state_select";
    public static final String STATE_MANAGE_TASK = "search:state_manage";
    public static final String STATE_CONFIG_TASK = "search:state_config";


    /**
     * Action names that doView attaches to URIs and that actionPerformed dispatches on.
     */
    public static final String ACTION_SELECT_TASK = "search_selecttask";
    public static final String ACTION_MANAGE = "search_manage";
    public static final String ACTION_CONFIG = "search_config";
    public static final String ACTION_CANCEL = "search_cancel";


    /**
     * Request parameter carrying the task chosen on the select screen, matched against
     * SELECT_TASK_MANAGE and SELECT_TASK_CONFIG.
     */
    public static final String TASK = "task";
    public static final String SELECT_TASK_MANAGE = "manage";
    public static final String SELECT_TASK_CONFIG = "config";

    /**
     * Used both as the crawler property key that marks n-gram indexes and, as the same text, the
     * request parameter that asks for one.
     */
    public static final String CJK = "cjk_language";
    
    /**
     * Runs once per concrete portlet. Order matters: the adapter must exist before anything reads
     * the server URL from it. Stop words and the index map come after, and neither can stop
     * startup.
     */
    public void initConcrete(PortletSettings setting) throws UnavailableException 
    {
        super.initConcrete(setting);
        
        //
        // get the local JuruIndexServer0 url
        //
        
        String soapServerUrl = setting.getAttribute(SOAP_SERVER);
        
        //
        // create SindexAdapter that serve all the portlet instance
        //
        
        try 
        {
            // One adapter is stored as a portlet variable and reused by every request; if building
            // it throws, the portlet is marked unavailable instead of running without an adapter.
            setIndexAdapter(new NgramSindexAdapter(this, soapServerUrl));
        }
        catch (Exception ex)
        {
            System.err.println("error trying to set soap url=" + soapServerUrl + " " + ex.getMessage());
            ex.printStackTrace(System.err);
            throw new UnavailableException("error trying to set soap url=" + soapServerUrl + " " + ex.getMessage());
        }
        
        //
        // initialize stop words 
        //
        
        String stopWordsFile = setting.getAttribute(STOPWORDS_FILE_NAME);
        // The file name is stored even when loading fails, so createIndex still passes it to the
        // adapter.
        handleStopWords(stopWordsFile);
        setStopWordsFileName(stopWordsFile);
        
        //
        // get index list map and store in shared context
        //

        HashMap indexNamesList = null;
        try 
        {
            // A missing or unreadable map file falls back to an empty map, so a first start works
            // without the file.
            indexNamesList = (HashMap)readObject(INDEX_NAMES);
        }
        catch (Exception ex)
        {
            // TODO: log exception
            indexNamesList = new HashMap();
        }
        
        // Kept in the portlet context so every user and the register and remove helpers share one
        // map keyed by server URL.
        PortletContext context = getPortletConfig().getContext();
        context.setAttribute("index_names", indexNamesList);
    }

    /**
     * Loads the stop-word properties only when the name is longer than one character. Properties
     * is a Hashtable, so it is stored directly as the STOPWORDS variable. A load failure is only
     * traced, and any earlier stop words stay in place.
     */
    void handleStopWords(String stopWordsFile)
    {
        if (stopWordsFile!=null && stopWordsFile.length()>1)
        {
            Properties sw = new Properties();
            FileInputStream fio = null;
            
            try 
            {
                fio = new FileInputStream(stopWordsFile);
                
                sw.load(fio);
                
                setStopWords(sw);
                
                trace("SindexHtmlAdminController.initConcrete: stopwords loaded from file " + stopWordsFile);
            }
            catch (Throwable t)
            {
                trace("SindexHtmlAdminController.initConcrete: could not load property file: " + stopWordsFile);
            }
            finally
            {
                // Closing in finally releases the file whether or not load succeeded; any error
                // from this close step is swallowed.
                try { fio.close(); } catch (Throwable t) {}
            }
        }

    }
    
    /**
     * Maps the task parameter to a screen state: manage or config moves to that screen, and a
     * missing parameter returns to the select screen. Any other non-null value leaves the state
     * unchanged.
     */
    public void doSelectTask(PortletRequest request, PortletSession session)
    {
        String selectedTask = request.getParameter(TASK);
        
        if (selectedTask != null)
        {
            if (SELECT_TASK_MANAGE.equals(selectedTask))
            {
                session.setAttribute(STATE, STATE_MANAGE_TASK);
            }
            else if (SELECT_TASK_CONFIG.equals(selectedTask))
            {
                session.setAttribute(STATE, STATE_CONFIG_TASK);
            }
        }
        else
        {
            // set the default state
            session.setAttribute(STATE, STATE_SELECT_TASK);
        }
    }
    
    public void doResetState(PortletRequest request, PortletSession session)
    {
        // set the default state
        session.setAttribute(STATE, STATE_SELECT_TASK);
    }
    
    
    /**
     * Rebuilds the adapter and stop words from request attributes instead of portlet settings. Any
     * failure becomes a date-prefixed session message, so it surfaces on the next view rather than
     * propagating.
     */
    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        try 
        {
            // get the local JuruIndexServer0 url
            String soapServerUrl = (String)request.getAttribute(SOAP_SERVER);
            setIndexAdapter(new NgramSindexAdapter(this, soapServerUrl));
            
            // get the stop_words_file
            String stopWordsFile = (String)request.getAttribute(STOPWORDS_FILE_NAME);
            handleStopWords(stopWordsFile);
            setStopWordsFileName(stopWordsFile);

        }
        catch (Throwable t) 
        {
            // TODO: handle exceptions
            PortletSession session = request.getPortletSession();
            String message = getLocalMessage(request, getPortletConfig().getContext(), "Exception");
            session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, new Date() + message + t.getMessage());
           
        }
 
    }
    
    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        //set the JSP
        getPortletConfig().getContext().include(HELP_JSP, request, response);
    }
    
    /**
     * Render phase: first takes any pending message, then uses STATE, defaulting to select, to
     * build a save URI for the current screen's action and fill that screen's data. jspToLoad
     * changes only after a branch finishes its data, so if anything throws, the select JSP is
     * still included.
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        PortletSession session = request.getPortletSession();
        
        String jspToLoad = SELECT_JSP;
        
        //first pick up the message if there is one and terminate it here...
        try 
        {
            // Moving the message into the request and deleting it from the session shows it
            // exactly once; when there is none, an old request attribute is removed.
            if (session != null && session.getAttribute(SESSION_MESSAGE_ATTRIBUTE) != null)
            {
                request.setAttribute("message", session.getAttribute(SESSION_MESSAGE_ATTRIBUTE));
                session.removeAttribute(SESSION_MESSAGE_ATTRIBUTE);
            }
            else
            {
                request.removeAttribute("message");
            }
            
            String state = (String)session.getAttribute(STATE);
            
            if (state == null)
            {
                // set to default state
                state = STATE_SELECT_TASK;
                session.setAttribute(STATE, state);
            }

            // Every screen gets a cancel URI; firing it reaches actionPerformed with
            // ACTION_CANCEL, which resets the state to the select screen.
            PortletAction cancelAction = new DefaultPortletAction(ACTION_CANCEL);
            PortletURI cancelURI = response.createURI();
            cancelURI.addAction(cancelAction);
            request.setAttribute("cancelURI",cancelURI.toString());
            
            // A state value matching none of the three branches falls through to the select JSP
            // without a saveURI.
            if (state.equals(STATE_SELECT_TASK))
            {
                PortletAction selectTaskAction = new DefaultPortletAction(ACTION_SELECT_TASK);
                PortletURI uri = response.createURI();
                uri.addAction(selectTaskAction);

                //set the save URI property
                request.setAttribute("saveURI",uri.toString());
                
                //set the JSP
                jspToLoad = SELECT_JSP;
                
            }
            else if (state.equals(STATE_MANAGE_TASK))
            {
                //define the action
                PortletAction portletAction = new DefaultPortletAction(ACTION_MANAGE);
                PortletURI uri = response.createURI();
                uri.addAction(portletAction);
    
                //set the save URI property
                request.setAttribute("saveURI",uri.toString());
                
                //set relevant data 
                setManageScreenData(request, session);
                
                //set the JSP
                jspToLoad = MANAGE_JSP;

            }
            else if (state.equals(STATE_CONFIG_TASK))
            {
                //add the config action 
                PortletAction portletAction = new DefaultPortletAction(ACTION_CONFIG);      
                PortletURI uri = response.createURI();
                uri.addAction(portletAction);
     
                //set the save_URI property
                request.setAttribute("saveURI",uri.toString());
                
                //set relevant data 
                setConfigScreenData(request, response);

                //set the JSP
                jspToLoad = CONFIG_JSP;

            }

        }
        catch (Exception ex)
        {
            // TODO: handle exceptions
            String message = getLocalMessage(request, getPortletConfig().getContext(), "Exception");
            // Stored after the message step above has already run, so this error appears on the
            // following view, not on this one.
            session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, new Date() + message + ": " + ex.getMessage());
            
        }
        
        //set the JSP
        getPortletConfig().getContext().include(jspToLoad, request, response);
    }
        
    /**
     * Publishes the registered index list and works out the selection: the session's index name if
     * set, otherwise the first registered index, which is then saved in the session.
     * selected_index is its list position as a string. Example: list [a, b, c] with session name b
     * gives 1; a session name not in the list leaves 0.
     */
    protected void setManageScreenData(PortletRequest request, PortletSession session) throws Exception
    {
        //Get the set of intialized indexes
        Vector regIndex = getRegisterdIndexes();
        request.setAttribute("reg_index", regIndex);
        String slectedIndex = "0";
        
        String indexName = null;
        if (session != null && 
            session.getAttribute(SESSION_INDEX_NAME_ATTRIBUTE) != null)
        {
            indexName = (String)session.getAttribute(SESSION_INDEX_NAME_ATTRIBUTE);
            request.setAttribute("index_name", indexName);
            
            //calculate selected index number (used in JSP for drop down lists)
            for (int i = 0; i < regIndex.size(); i++)
            {
                if (((String)regIndex.elementAt(i)).equals(indexName))
                {
                    slectedIndex = String.valueOf(i);
                    break;
                }
            }
            
        }

        // With an empty list indexName stays null, and getIndexInfo then leaves the three info
        // attributes as empty strings.
        if (indexName == null && regIndex.size() > 0)
        {
            //set first item in the list
            indexName = (String)regIndex.elementAt(0);
            session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexName);
            request.setAttribute("index_name", indexName);
        }
        request.setAttribute("selected_index", slectedIndex);
        
        
        //define  "last_update", "active_documents", "deleted_documents"
        getIndexInfo (indexName, request);
    }
            
    /**
     * Same selection logic as setManageScreenData. Crawler properties are fetched here only when
     * falling back to the first index; otherwise the table already in the session is shown. A
     * failed fetch is printed and ignored.
     */
    public void setConfigScreenData(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        PortletSession session = request.getPortletSession();

        //Get the set of intialized indexes
        Vector regIndex = getRegisterdIndexes();
        request.setAttribute("reg_index", regIndex);
        String slectedIndex = "0";
        
        String indexName = null;
        if (session != null && 
            session.getAttribute(SESSION_INDEX_NAME_ATTRIBUTE) != null)
        {
            indexName = (String)session.getAttribute(SESSION_INDEX_NAME_ATTRIBUTE);
            request.setAttribute("index_name", indexName);

            //calculate selected index number (used in JSP for drop down lists)
            for (int i = 0; i < regIndex.size(); i++)
            {
                if (((String)regIndex.elementAt(i)).equals(indexName))
                {
                    slectedIndex = String.valueOf(i);
                    break;
                }
            }
            
        }

        if (indexName == null && regIndex.size() > 0)
        {
            //set first item in the list
            indexName = (String)regIndex.elementAt(0);
            session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexName);
            request.setAttribute("index_name", indexName);
              
            //get the crawler properties
            try
            {
                Hashtable prop = getIndexAdapter().getCrawlerProperties(indexName);
                session.setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
            }
            catch (Exception e) 
            {
               // TODO: handle exceptions. Try getting properties from file
                e.printStackTrace();
            }
            
        }

        // The session table may have been stored by another step, for example getIndexInfo on the
        // manage screen or an earlier config action.
        if (session != null && 
            session.getAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE) != null)
        {
            request.setAttribute("crawler_properties", session.getAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE));
        }

        request.setAttribute("selected_index", slectedIndex);
    }
    
    /**
     * Action phase: records the action time, then dispatches on the action name; cancel and
     * unknown names both reset to the select screen. The cast expects a DefaultPortletAction,
     * which is the type every URI built in doView carries.
     */
    public void actionPerformed(ActionEvent event) throws PortletException
    {
        PortletRequest portletRequest = event.getRequest();
        PortletSession portletSession  = portletRequest.getPortletSession();
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        getPortletLog();

        //set the last modified attribute in session for the event
        setLastModified(event);

        //invoke the correct action handler
        if (ACTION_SELECT_TASK.equals(action.getName()))
        {
            doSelectTask(portletRequest, portletSession);
        }
        else if (ACTION_MANAGE.equals(action.getName()))
        {
            doManageIndex(event);
        }
        else if (ACTION_CONFIG.equals(action.getName()))
        {
            doConfigIndex(event);
        }
        else if (ACTION_CANCEL.equals(action.getName()))
        {
            // close the JSP and clear the state
            doResetState(portletRequest, portletSession);
        }
        else
        {
            doResetState(portletRequest, portletSession);
        }
        
    }

    /**
     * Asks for the session without creating one, so the time is recorded only when a session
     * already exists.
     */
    private void setLastModified(ActionEvent event)
    {
        PortletSession session = event.getRequest().getPortletSession(false);
        
        if (session!=null)
        {
            session.setAttribute(SESSION_LAST_MODIFIED_ATTRIBUTE, new Long(System.currentTimeMillis())); 
        }
    }

    /**
     * Returns the time of the last action in this session, or -1 when there is no session or
     * nothing has been recorded yet.
     */
    public long getLastModified(PortletRequest request)
    {
        PortletSession session = request.getPortletSession(false);
        
        if (session!=null)
        {
            Long lastModified = (Long)session.getAttribute(SESSION_LAST_MODIFIED_ATTRIBUTE);
            
            if (lastModified!=null)
            {
                return lastModified.longValue();
            }
        }
        
        return -1;
    }
    
    /*****************
     * DO_MANAGE_INDEX
     *****************/
    private void doManageIndex(ActionEvent anEvent)
    {
        // Handles the manage screen: index_update starts the crawler on the named index, compact
        // merges it, and any other value just selects it.
        PortletRequest req = anEvent.getRequest();
        PortletSession session = req.getPortletSession();
        
        // Get on the index and requested action on the index
        String indexLocation = req.getParameter("index_name");
        // The message is cleared first, so a success leaves it empty and a failure below replaces
        // it.
        session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, "");
                
        //do nothing if index name is null
        if (indexLocation == null || indexLocation.length() < 1)
        {
            // An empty or missing index name returns after only clearing the message; selection
            // and times stay as they were.
            return;
        }

        String indexAction = req.getParameter("indexAction");
        if (indexAction == null) indexAction = "";
        
        try
        {
            if (indexAction.equals("index_update"))
            {
                // The crawler is started before the selection is saved, so if it throws, the
                // session keeps the previously selected index.
                getIndexAdapter().executeCrawler(indexLocation);

                session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexLocation);

                //we change the state of session so that it will be modified at the second time action performed
                setLastModified(anEvent);
            }
            else if (indexAction.equals("compact"))
            {
                // Compacting changes neither the selected index nor the last-modified time.
                getIndexAdapter().merge(indexLocation);
            }
            else
            {
                // we change the state of session so that it will be modified at the second time action performed
                setLastModified(anEvent);

                session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexLocation);
            }
            
        }
        catch (Exception ex)
        {
            // TODO: handle exceptions
            String message = getLocalMessage(req, getPortletConfig().getContext(), "Exception");
            session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, new Date() + message + ": " + ex.getMessage());
        }
        
    }

    /*****************
     * DO_CONFIG_INDEX
     *****************/
    private void doConfigIndex(ActionEvent anEvent)
    {
        // Handles the config screen, chosen by index_action: update, new, delete, or anything
        // else, which reloads properties for the drop-down choice. index_location is the typed
        // name and indexes_list the drop-down name; update treats a difference between them as a
        // rename.
        PortletRequest req = anEvent.getRequest();
        PortletSession session = req.getPortletSession();
        
        //we change the state of session anyway so that it will be modified at the second time action performed
        setLastModified(anEvent);
        
        // Get on the index and requested action on the index
        String indexLocation = req.getParameter("index_location");
        String selectedIndex = req.getParameter("indexes_list");
        String indexAction = req.getParameter("index_action");
        if (indexAction == null || indexAction.length() < 1) indexAction = "";
        Hashtable prop = new Hashtable();
        // Cleared so the catch block can tell whether a helper such as createIndex already stored
        // a specific message; only an empty message is replaced with the generic one.
        session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, "");
        PortletContext portletContext = getPortletConfig().getContext();

        try
        {
            if (indexAction.equals("update"))
            {
                processUpdateIndex(anEvent, req, session, indexLocation, selectedIndex);
            }
            else if (indexAction.equals("new"))
            {
               processNewIndex(anEvent, req, session, indexLocation, selectedIndex);

            }
            else if (indexAction.equals("delete"))
            {
                //do nothing if index name is null
                if (selectedIndex == null || selectedIndex.length() < 1)
                {
                    //This error can not occur when index name selected from list where index name are never empty 
                }
                else
                {
                    // The server delete runs before the registry removal, so a failed delete
                    // leaves the name registered. Afterwards both session entries are removed, so
                    // the config screen falls back to the first remaining index.
                    getIndexAdapter().deleteIndex(selectedIndex);
                    removeIndex(selectedIndex);
    
                    session.removeAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE);
                    session.removeAttribute(SESSION_INDEX_NAME_ATTRIBUTE);
                }
            }
            else
            {
                setCrawlerProperties(session, selectedIndex);
            }
        }
        catch (Exception ex)
        {
            // TODO: handle exceptions
            try {
            // After any failure the drop-down index and its properties are reloaded so the screen
            // stays consistent; errors from this reload are ignored.
            setCrawlerProperties(session, selectedIndex);
            }
            catch (Throwable t) {}
            
            if (((String)session.getAttribute(SESSION_MESSAGE_ATTRIBUTE)).length() == 0)
            {
                String message = getLocalMessage(req, getPortletConfig().getContext(), "Exception");
                session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, new Date() + message + ": " + ex.getMessage());
            }
            
            // Keeps the portlet on its current page so the stored message is seen.
            setCurrentPage(req);

        }
    }

    /**
     * Stores the selection and its properties only for names longer than one character; an empty
     * or one-character name leaves the session unchanged.
     */
    protected void setCrawlerProperties(PortletSession session, String selectedIndex) throws Exception
    {
        if (selectedIndex != null && selectedIndex.length() > 1)
        {
            Hashtable prop = getIndexAdapter().getCrawlerProperties(selectedIndex);
            session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, selectedIndex);
            session.setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
        }
    }
    
    /**
     * Applies form values to an index, renaming it first when the typed name differs from the
     * selected one. An IODeleteException from the rename is held until the properties are written
     * under the new name, then rethrown so doConfigIndex still reports it. Any other rename
     * exception propagates at once and no properties are written.
     */
    protected void processUpdateIndex(ActionEvent anEvent, PortletRequest req, PortletSession session, String indexLocation, String selectedIndex) throws Exception
    {
        Hashtable prop = null;

        //do nothing if index name is null 
        if (indexLocation == null || indexLocation.length() < 1)
        {
            return;
        }

        IODeleteException iode = null;

        //rename (do not throw exception at this time)
        try
        {
            if (!indexLocation.equals(selectedIndex))
            {
                renameIndex(anEvent, req, session, indexLocation, selectedIndex);
            }
        }
        catch (IODeleteException _iode)
        {
            trace("Got IODeleteException: " + _iode);
            iode = _iode;
        }

        //set the properties
        prop = getIndexAdapter().getCrawlerProperties(indexLocation);
        setCrawlerProperties(anEvent, req, prop);

        getIndexAdapter().setCrawlerProperties(indexLocation, prop);

        session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexLocation);
        session.setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
        
        //throw delayed the exception if has occured
        if (iode != null)
        {
            throw iode;
        }

    }
    
    /**
     * Renames on the server, then moves the name in the registry from old to new. This also
     * happens when the server reported an IODeleteException, which is rethrown afterwards. Any
     * other exception from the server call skips the registry update.
     */
    protected void renameIndex(ActionEvent anEvent, PortletRequest req, PortletSession session, String newLocation, String oldLocation) throws Exception
    {
        //do exception this time so that we can still update the properties of renamed index
        
        IODeleteException iode = null;

        try
        {
            getIndexAdapter().renameIndex(newLocation, oldLocation);
        }
        catch (IODeleteException _iode)
        {
            trace("Got IODeleteException: " + _iode);
            iode = _iode;
        }

        registerNewIndex(newLocation);
        removeIndex(oldLocation);
    
        //throw delayed the exception if has occured
        if (iode != null)
        {
            throw iode;
        }
        
    }
    
    /**
     * Swaps old for new in this server's list only when the old name is present and the new one is
     * absent; otherwise the list is put back unchanged. The whole map is saved to the file either
     * way.
     */
    private synchronized void registerRenameIndex(String newLocation, String oldLocation) throws Exception
    {
        PortletContext context = getPortletConfig().getContext();
        HashMap indexes = (HashMap)context.getAttribute("index_names");
        
        Vector list = (Vector)indexes.get(getIndexAdapter().getServerUrl());
        if (list == null) list = new Vector();
        
        if (!list.contains(newLocation) && list.contains(oldLocation))
        {
            list.addElement(newLocation);
            list.remove(oldLocation);
        }
        
        indexes.put(getIndexAdapter().getServerUrl(), list);
        
        saveObject(indexes, INDEX_NAMES);
    }
    
    /**
     * Creates the index, applies form properties plus a TimeLimit of 36000 that replaces any
     * server value, and selects it. If createIndex throws IndexExistException, it has already
     * registered the name and stored a message. In that case the existing properties are loaded
     * and selected, and the form values are not applied.
     */
    protected void processNewIndex(ActionEvent anEvent, PortletRequest req, PortletSession session, String indexLocation, String selectedIndex) throws Exception
    {
        Hashtable prop;
        
        //do nothing if index name is null 
        if (indexLocation == null || indexLocation.length() < 1)
        {
            return;
        }
        
        try
        {
            createIndex(req, session, indexLocation);

            //set properties
            prop = getIndexAdapter().getCrawlerProperties(indexLocation);
            setCrawlerProperties(anEvent, req, prop);
            prop.put("TimeLimit", "36000");
            getIndexAdapter().setCrawlerProperties(indexLocation, prop);
            session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexLocation);
            session.setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
        }
        catch (IndexExistException exx)
        {        
            // Existing index case.
            prop = getIndexAdapter().getCrawlerProperties(indexLocation);

            session.setAttribute(SESSION_INDEX_NAME_ATTRIBUTE, indexLocation);
            session.setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
        }
        
    }
    
    /**
     * Copies form fields into the table: Url only if longer than one character, and Depth and
     * MaxNumberOfNodes only if non-empty. RestrictToRoot is always written, and is true only for
     * the exact string true. Example: doc_types html and pdf give IndexType.1=html and
     * IndexType.2=pdf.
     */
    protected void setCrawlerProperties(ActionEvent anEvent, PortletRequest req, Hashtable prop)
    {
        // Root_URL
        String rootUrl = req.getParameter("root_url");
        if (rootUrl != null && rootUrl.length() > 1)
        {
            prop.put("Url", rootUrl);
        }

        // Crawler_depth
        String depth = anEvent.getRequest().getParameter("crawler_depth");
        if (depth != null && depth.length() > 0)
        {
            prop.put("Depth", depth);
        }
                
        // Restrict_to_root
        if (anEvent.getRequest().getParameter("restrict_to_root") != null && anEvent.getRequest().getParameter("restrict_to_root").equals("true"))
        {
            prop.put("RestrictToRoot", "true");
        }
        else
        {
            prop.put("RestrictToRoot", "false");
        }

        // Crawler_size
        if (anEvent.getRequest().getParameter("size_limit") !=null && req.getParameter("size_limit").length() > 0)
            prop.put("MaxNumberOfNodes", req.getParameter("size_limit"));

        // Document types to index
        String[] types = anEvent.getRequest().getParameterValues("doc_types");
        // Only IndexType.1 and IndexType.2 are removed before the new type list is written; with
        // no types selected, both stay removed.
        prop.remove("IndexType.1");
        prop.remove("IndexType.2");
        if (types != null)
        {

            for (int i=0; i < types.length; i++)
            {
                
                prop.put("IndexType."+(i+1), types[i]);
            }

        }

    }
    
    /**
     * Creates a regular or n-gram index with the current stop words and stop-word file name, then
     * registers its name. Each failure path stores its own session message before throwing, so
     * doConfigIndex keeps that message instead of the generic one.
     */
    protected void createIndex(PortletRequest req, PortletSession session, String indexLocation) throws Exception
    {
        PortletContext ctx = getPortletConfig().getContext();

        try 
        {
            String cjkLanguage = req.getParameter("cjk_language");
            if (cjkLanguage!=null && cjkLanguage.length()>0)
            {
                trace("try to create ngram index " + indexLocation);
                getIndexAdapter().createNgramIndex(indexLocation, getStopWords(), getStopWordsFileName());
    
                // add info about the index
                Hashtable prop = getIndexAdapter().getCrawlerProperties(indexLocation);
                // Marks the new index as n-gram by writing yes under CJK into its crawler
                // properties on the server.
                prop.put(CJK, "yes");
                getIndexAdapter().setCrawlerProperties(indexLocation, prop);
            }
            else
            {
                trace("try to create regular index index " + indexLocation);
                
                getIndexAdapter().createIndex(indexLocation, getStopWords(), getStopWordsFileName());
            }
                        
            // register in indexlist
            trace("try to register index " + indexLocation);
            registerNewIndex(indexLocation);
        }
        catch (IndexExistException e)
        {
            e.printStackTrace();
            //check if it is locked or use as existing index instead
            try
            {
                //check index status
                IndexStatus status = getIndexAdapter().getIndexStatus(indexLocation);
                
                //everything is ok register existing index
                registerNewIndex(indexLocation);
            }
            catch (Exception exx)
            {
                e.printStackTrace();
                // Reached when the index exists but its status cannot be read; the plain Exception
                // thrown below is not caught by the sibling catch clause, so it goes straight to
                // the caller.
                String message = getLocalMessage(req, ctx, "can_not_create_index");
                session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " (" + indexLocation + ")");
                setCurrentPage(req);
                
                throw new Exception("");                   
            }
            
            // An existing index whose status can be read is registered and reused;
            // IndexExistException is rethrown so processNewIndex takes its existing-index path.
            String message = getLocalMessage(req, ctx, "use_existing_index");
            session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " (" + indexLocation + ")");
            setCurrentPage(req);
            
            throw new IndexExistException("");                   
           
        }
        catch (Exception ex)
        {
            // Unexpected exception.
            ex.printStackTrace();
            // Any other failure, including one from registerNewIndex, stores an error message with
            // the server's text and throws a plain Exception.
            String message = getLocalMessage(req, getPortletConfig().getContext(), "Error_while_trying_to_create_an_index");
            session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " (" + indexLocation + ")" + ex.getMessage());
            setCurrentPage(req);

            throw new Exception("");
        }

    }
    
    /**
     * Looks up the text for a key in the nls.juruPortletMessages bundle, using the request locale.
     */
    protected String getLocalMessage(PortletRequest req, PortletContext ctx, String key)
    {
        String message = ctx.getText("nls.juruPortletMessages", key, req.getLocale());
     
        return message;
    }
    
    /**
     * Requests the CURRENT mode modifier so the portlet stays in its present mode after the
     * action; a denied request is ignored.
     */
    protected void setCurrentPage(PortletRequest req)
    {
        try 
        {
            req.setModeModifier(Portlet.ModeModifier.CURRENT);
        }
        catch (AccessDeniedException exx) 
        {
        }
    }
    
    /**
     * Adds a name to this server's list in the shared map, creating the map or list if missing and
     * skipping duplicates, then writes the whole map to the file. synchronized keeps concurrent
     * requests on this portlet object from interleaving updates.
     */
    private synchronized void registerNewIndex(String indexLocation) throws Exception 
    {
        PortletContext context = getPortletConfig().getContext();
        HashMap indexes = (HashMap)context.getAttribute("index_names");
        
        if (indexes == null)
        {
            indexes = new HashMap();
            context.setAttribute("index_names", indexes);    
        }
        
        Vector list = (Vector)indexes.get(getIndexAdapter().getServerUrl());
        if (list == null) list = new Vector();
        if (!list.contains(indexLocation)) list.addElement(indexLocation);

        indexes.put(getIndexAdapter().getServerUrl(), list);

        saveObject(indexes, INDEX_NAMES);
    }


    /**
     * Removes the name from this server's list and saves the map; the Vector is changed in place,
     * so the map in the context already holds the change.
     */
    private synchronized void removeIndex(String indexLocation) throws Exception 
    {
        PortletContext context = getPortletConfig().getContext();
        HashMap indexes = (HashMap)context.getAttribute("index_names");
        
        Vector list = (Vector)indexes.get(getIndexAdapter().getServerUrl());
        list.removeElement(indexLocation);
        
        saveObject(indexes, INDEX_NAMES);
    
    }
    
    /**
     * Returns the live list for the adapter's server URL, or a new empty Vector when there is
     * none; that empty Vector is not put into the map.
     */
    private Vector getRegisterdIndexes() 
    {
        PortletContext context = getPortletConfig().getContext();
        HashMap indexes = (HashMap)context.getAttribute("index_names");

        if (indexes == null)
        {
            indexes = new HashMap();
            context.setAttribute("index_names", indexes);
        }
        
        Vector list = (Vector)indexes.get(getIndexAdapter().getServerUrl());
        if (list == null) list = new Vector();
        
        return list;
    }

    /**
     * Serializes one object to the named file, replacing its contents. Flushing the object stream
     * pushes its buffered bytes to the file before the file stream is closed in finally, which
     * also runs if writing fails.
     */
    synchronized void saveObject(Object obj, String fileName) throws Exception
    {

        //TODO: Proper treatment of exceptions!
        
        File file = new File(fileName);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        fos = new FileOutputStream(file);
        try
        {
            oos = new ObjectOutputStream(fos);

            oos.writeObject(obj);
            oos.flush();
        }
        finally
        {
            fos.close();
        }
    }


    /**
     * Reads back the single object written by saveObject; when the file is missing, the
     * FileInputStream constructor throws, and initConcrete turns that into an empty map.
     */
    synchronized Object readObject(String name) throws Exception
    {
        File file = new File(name);
        FileInputStream fis = null;
        ObjectInputStream ois = null;

        fis = new FileInputStream(file);
        Object obj = null;
        try
        {
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        }
        finally
        {
            fis.close();
        }

        return obj;
    }


    /**
     * Fills last_update, active_documents and deleted_documents for the manage screen. As a side
     * effect, it stores the fetched crawler properties in the session.
     */
    private void getIndexInfo(String indexName, PortletRequest request) throws Exception
    {
        String lastCompletedUpdate = "";
        String numberOfActiveDocuments = "";
        String numberOfDeletedDocumentsn = "";

        // Set to empty strings first so the JSP finds all three attributes even when the status
        // call below throws.
        request.setAttribute("last_update", lastCompletedUpdate);
        request.setAttribute("active_documents", numberOfActiveDocuments);
        request.setAttribute("deleted_documents", numberOfDeletedDocumentsn);
        
        if (null!=indexName)
        {
         
            Hashtable prop = null;
            IndexStatus status = null;

            try
            {
                //get the crawler properties
                prop = getIndexAdapter().getCrawlerProperties(indexName);
                // A missing LastRunEndTime, or any failure fetching properties, leaves last_update
                // empty; a status failure, in contrast, propagates to doView.
                lastCompletedUpdate = (String)prop.get("LastRunEndTime");
                if (lastCompletedUpdate == null) lastCompletedUpdate = "";
                request.getPortletSession().setAttribute(SESSION_CRAWLER_PROPERTIES_ATTRIBUTE, prop);
            }
            catch (Exception ex)
            {
                // TODO: handle exceptions...try getting properties from file
            }
    
            //get the number of indexed documents
            status = getIndexAdapter().getIndexStatus(indexName);

            numberOfActiveDocuments = String.valueOf(status.getIndexedDocuments());
            numberOfDeletedDocumentsn = String.valueOf(status.getDeletedDocuments());
        }

        request.setAttribute("last_update", lastCompletedUpdate);
        request.setAttribute("active_documents", numberOfActiveDocuments);
        request.setAttribute("deleted_documents", numberOfDeletedDocumentsn);
        
    }
    
    /**
     * Reads the shared adapter from the portlet variable; when access is denied, the error is
     * printed and null is returned.
     */
    NgramSindexAdapter getIndexAdapter()
    {
        NgramSindexAdapter indexAdapter = null;
        
        try 
        {
            indexAdapter = (NgramSindexAdapter)getVariable(INDEX_ADAPTER);
        }
        catch (AccessDeniedException ex)
        {
            System.err.println("SindexHtmlAdminController: can not retrive variable " + INDEX_ADAPTER + ex.getMessage());
        }
            
        return indexAdapter;
    }
    
    void setIndexAdapter(NgramSindexAdapter adapter)
    {
        try 
        {
            setVariable(INDEX_ADAPTER, adapter);
        }
        catch (AccessDeniedException ex)
        {
            System.err.println("SindexHtmlAdminController: can not save variable " + INDEX_ADAPTER + ex.getMessage());
        }
    }
     
    /**
     * Returns the stored stop words; the freshly made empty table is returned only when reading
     * the variable is denied.
     */
    Hashtable getStopWords()
    {
        Hashtable ht = new Hashtable();
      
        try 
        {
            ht = (Hashtable) getVariable(STOPWORDS);
        }
        catch (AccessDeniedException ex)
        {
            System.err.println("SindexHtmlAdminController: can not retrive variable STOPWORDS" + ex.getMessage());
        }
            
        return ht;
    }
    
    void setStopWords(Hashtable ht)
    {
        try 
        {
            setVariable(STOPWORDS, ht);
        }
        catch (AccessDeniedException ex)
        {
            System.err.println("SindexHtmlAdminController: can not save variable " + STOPWORDS + ex.getMessage());
        }
    }
    
    /**
     * Returns the stored stop-word file name, or null when reading the variable is denied.
     */
    String getStopWordsFileName()
    {
        String swf = null;
      
        try 
        {
            swf = (String) getVariable(STOPWORDS_FILE_NAME);
        }
        catch (AccessDeniedException ex)
        {
            System.err.println("SindexHtmlAdminController: can not retrive variable STOPWORDS" + ex.getMessage());
        }
            
        return swf;
    }
    
    /**
     * A null name is ignored and keeps any earlier file name; any failure to save is swallowed.
     */
    void setStopWordsFileName(String fileName)
    {
        
        if (fileName!=null)
        {
            try 
            {
                setVariable(STOPWORDS_FILE_NAME, fileName);
            }
            catch (Throwable t) 
            {}
        }
    }

    /**
     * Writes to the portlet log at info level, and also to standard output when isSysOutEnabled is
     * set.
     */
    void trace(String str)
    {
        getPortletLog().info(str);
        
        if (isSysOutEnabled)
        {
            System.out.println(str);
            System.out.flush();
        }

    }

}
