/*
 * Runs text searches against an index, either locally through Sindex or remotely through a SOAP
 * proxy, and shows the paged results as a portlet. Each request runs in two steps: actionPerformed
 * handles the "search", "edit", "next" and "prev" actions by changing portlet session state, and
 * doView then copies that state into request attributes and includes the view JSP. The SOAP proxy
 * and the maximum result count are kept as portlet variables set in initConcrete and doConfigure.
 * Whether the proxy variable is present decides between local and remote search. The
 * results-per-page choice is kept in persistent PortletData rather than in the session.
 */
package com.ibm.hrl.portlets.Sindex;

import com.ibm.hrl.juruInterface.DateSorter;
import com.ibm.hrl.juruInterface.IndexDoesNotExistException;
import com.ibm.hrl.juruInterface.ScoreSorter;
import com.ibm.hrl.juruInterface.SearchQuery;
import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.hrl.juruInterface.Sindex;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlets.AbstractPortlet;

import proxy.soap.com.ibm.hrl.juruInterface.SindexSoapProxy;

/**
 * SindexHtmlController is a portlet that allows the user to search a shared index and shows the query results.
 */

public class SindexHtmlController extends AbstractPortlet implements ActionListener {

   private static final String COPYRIGHT = "Licensed Materials - " +
           "Property of Example Vendor, ${bp.wps.product.number}, (C) Copyright Example Vendor Corp. 2001";

   /**
    * Key of the portlet variable holding the SOAP proxy; getSoapProxy returns null when it is
    * absent, and doSearch then searches the local index instead.
    */
   private static final String SOAP_PROXY = "soapProxy";      
   /**
    * Settings attribute naming the index; it is passed to Sindex.getIndex for local search and to
    * searchByScore or searchByDate for remote search.
    */
   private static final String INDEX_LOCATION_SETTINGS = "IndexLocation";
   /**
    * Used both as the settings or request attribute read during configuration and as the name of
    * the portlet variable holding the parsed Integer.
    */
   private static final String MAX_NUM_OF_RESULTS = "MaxResults";
   
   private static final String LOG_ID = "SindexHtmlController::";

   /**
    * Kept in PortletData, so it persists beyond the session; all the other "search:" keys below
    * are session attributes.
    */
   private static final String RESULTS_PER_PAGE_ATTRIBUTE = "search:ResultsPerPage";
   private static final String SESSION_MESSAGE_ATTRIBUTE = "search:message";
   private static final String SESSION_RESULTS_ATTRIBUTE = "search:results";
   private static final String SESSION_SORT_ORDER_ATTRIBUTE = "search:sort_order";
   /**
    * Index of the first result on the current page, stored as a String and parsed by the "next"
    * and "prev" actions.
    */
   private static final String SESSION_FROM_ATTRIBUTE = "search:from";
   private static final String SESSION_QUERY_STRING_ATTRIBUTE = "search:query_string";
   /**
    * Holds a ScoreSorter or DateSorter set by doSearch; only doLocal reads it.
    */
   private static final String SESSION_SORTER_ATTRIBUTE = "search:sorter";
   private static final String SESSION_LAST_MODIFIED_ATTRIBUTE ="Sindex.last_modified";

   private static final String VIEW_JSP = "/WEB-INF/jsp/SindexWebView.jsp";
   private static final String HELP_JSP = "/WEB-INF/jsp/SindexWebHelp.jsp";
   private static final String EDIT_JSP = "/WEB-INF/jsp/SindexWebEdit.jsp";

   /**
    * Fallback when the MaxResults variable is missing or unparsable; setNumOfResults can change
    * it.
    */
   private int numOfResults = 200;

   /**
    * Store the maximum number of search results as the portlet variable "MaxResults".
    * Falls back to the default number when the given value is not a valid number.
    *
    * @param maxNumOfResults The configured maximum number of results.
    */
   public void setMaxResultsFromInitParam(String maxNumOfResults)
   {
       // Starts from the current fallback, so input such as "abc" or null, which makes the Integer
       // constructor throw, stores that fallback (200 unless changed).
       Integer maxRes = new Integer(this.numOfResults);
       try
       {
           maxRes = new Integer(maxNumOfResults);
       }
       catch (Exception ignored) {}

       try
       {
           setVariable( MAX_NUM_OF_RESULTS, maxRes );
       }
       catch (AccessDeniedException ex)
       {
       }

   }

   /**
    * Init the portlet with the soap server and set Max number of results from configuration.
    */
   public void initConcrete(PortletSettings portletSettings) throws org.apache.jetspeed.portlet.UnavailableException
   {
       // The superclass is initialised before any portlet variable is set.
       super.initConcrete( portletSettings );
       String soapServer = portletSettings.getAttribute("soap_server");
       // The proxy is created without an endpoint; doRemote sets the endpoint from the same
       // "soap_server" setting before each search.
       if ( (soapServer != null) && (soapServer.length() > 2) )
       {
           SindexSoapProxy soapProxy = new SindexSoapProxy();
           try
           {
              setVariable(SOAP_PROXY, soapProxy);
           }
           catch (AccessDeniedException ex)
           {
               System.err.println("SindexHtmlController: Error while trying to init concrete portlet " + ex.getMessage() );
           }
       }
       setMaxResultsFromInitParam(portletSettings.getAttribute(MAX_NUM_OF_RESULTS));
   }

    /**
    * Configure the portlet with the soap server and set Max number of results from configuration.
    */
   public void doConfigure(PortletRequest request, PortletResponse response)
           throws PortletException, IOException
   {
       // Unlike initConcrete, this reads the server from the request, and a missing or short value
       // removes the proxy, switching later searches back to the local index.
       String soapServer = (String)request.getAttribute("soap_server");

       if ( (soapServer != null) && (soapServer.length() > 2) )
       {
           SindexSoapProxy soapProxy = new SindexSoapProxy();
           try
           {
              setVariable(SOAP_PROXY, soapProxy);
           }
           catch (AccessDeniedException ex)
           {
               System.err.println("SindexHtmlController: Error while trying to config concrete portlet " + ex.getMessage() );
           }
       }
       else
       {
           try
           {
              removeVariable(SOAP_PROXY);
           }
           catch (AccessDeniedException ex)
           {
               System.err.println("SindexHtmlController: Error while trying to config concrete portlet " + ex.getMessage() );
           }

       }
       setMaxResultsFromInitParam((String)request.getAttribute(MAX_NUM_OF_RESULTS));
   }

   public void doView(PortletRequest request, PortletResponse response)
           throws PortletException,
                  java.io.IOException
   {
       trace(LOG_ID+"doView(): enter");

       // Each of the three return URIs carries one action name, which actionPerformed dispatches
       // on when the JSP link or form is used.
       PortletAction searchAction = new DefaultPortletAction("search");
       PortletURI search_uri = response.createReturnURI();
       search_uri.addAction(searchAction);
       String searchURI = search_uri.toString();

       PortletAction nextAction = new DefaultPortletAction("next");
       PortletURI next_uri = response.createReturnURI();
       next_uri.addAction(nextAction);
       String nextURI = next_uri.toString();

       PortletAction prevAction = new DefaultPortletAction("prev");
       PortletURI prev_uri = response.createReturnURI();
       prev_uri.addAction(prevAction);
       String prevURI = prev_uri.toString();

       request.setAttribute("searchURI", searchURI);
       request.setAttribute("nextURI", nextURI);
       request.setAttribute("prevURI", prevURI);

       PortletSession session = request.getPortletSession(true);

       trace(LOG_ID +"doView(): session object exist = " +(session != null));

       // get a message from session (for example an error message from an action happened)
       if (session != null && session.getAttribute(SESSION_MESSAGE_ATTRIBUTE) != null)
       {
          // The message is removed after it is copied, so an error from an action appears in only
          // one rendering.
          request.setAttribute("message", session.getAttribute(SESSION_MESSAGE_ATTRIBUTE));
          session.removeAttribute(SESSION_MESSAGE_ATTRIBUTE);
       }
       else
       {
          request.removeAttribute("message");
       }

       // get the results from the session
       if (session != null && session.getAttribute(SESSION_RESULTS_ATTRIBUTE) != null)
       {
          // Results are not removed, so they stay visible on later views and while paging until
          // the next search replaces them.
          request.setAttribute("results", session.getAttribute(SESSION_RESULTS_ATTRIBUTE));
       }

       // get for the view the sorting field name (date or score)
       request.setAttribute("sort_order", "score");
       // Only "score" or "date" reaches the view; any other stored value leaves the default
       // "score" set above.
       if (session != null && session.getAttribute(SESSION_SORT_ORDER_ATTRIBUTE) != null)
       {
          String sortOrder = (String)session.getAttribute(SESSION_SORT_ORDER_ATTRIBUTE);
          if (sortOrder.equals("score"))
          {
             request.setAttribute("sort_order", "score");
          }
          else if (sortOrder.equals("date"))
          {
             request.setAttribute("sort_order", "date");
          }
       }

       // get the number of results to show per page
       String numOfResultsToShow = getResultsPerPage(request);

       request.setAttribute("results_per_page", numOfResultsToShow);

       if (session != null && session.getAttribute(SESSION_FROM_ATTRIBUTE) != null)
       {
          request.setAttribute("from",session.getAttribute(SESSION_FROM_ATTRIBUTE));
       }
       else
       {
          // A first view starts paging at 0 and records that in the session so "next" and "prev"
          // can parse it.
          request.setAttribute("from","0");
          session.setAttribute(SESSION_FROM_ATTRIBUTE, "0");
       }

       String tab_next_uri = response.encodeURL("/images/tab_next.gif");
       String tab_prev_uri = response.encodeURL("/images/tab_prev.gif");
       String tab_next_dis_uri = response.encodeURL("/images/tab_next_dis.gif");
       String tab_prev_dis_uri = response.encodeURL("/images/tab_prev_dis.gif");

       request.setAttribute("tab_next_gif",tab_next_uri);
       request.setAttribute("tab_prev_gif",tab_prev_uri);
       request.setAttribute("tab_next_dis_gif",tab_next_dis_uri);
       request.setAttribute("tab_prev_dis_gif",tab_prev_dis_uri);

       // An empty string, not null, is passed when no query has been run yet.
       request.setAttribute("query_string",
         session != null && session.getAttribute(SESSION_QUERY_STRING_ATTRIBUTE) != null
         ? session.getAttribute(SESSION_QUERY_STRING_ATTRIBUTE)
         : "");

       getPortletConfig().getContext().include(VIEW_JSP,request,response);
       trace(LOG_ID +"doView(): exit");
   }

   /** Get the string of the currently selected results per page. */
   private String getResultsPerPage(PortletRequest request)
   {
      // Returns the stored choice, or "10" when none is stored or reading the data throws; a
      // missing value is also written back so it persists.
      String resultsPerPage = "10";
      try
      {
         PortletData data = request.getData();

         resultsPerPage = (String) data.getAttribute(RESULTS_PER_PAGE_ATTRIBUTE);
         if(resultsPerPage == null)
         {
            resultsPerPage = "10";
            try
            {
               // If storing fails, the request's mode modifier is set to CURRENT and "10" is still
               // returned.
               data.setAttribute(RESULTS_PER_PAGE_ATTRIBUTE, resultsPerPage);
               data.store();
            }
            catch (Exception e)
            {
               try
               {
                  request.setModeModifier(Portlet.ModeModifier.CURRENT);
               }
               catch (AccessDeniedException ex)
               {
               }
            }
         }
      } catch (Throwable h) {}

      return resultsPerPage;
   }

   public void doHelp(PortletRequest request, PortletResponse response)
           throws PortletException,
                  java.io.IOException
   {
       getPortletConfig().getContext().include(HELP_JSP,request,response);
   }

   public void doEdit(PortletRequest request, PortletResponse response)
           throws PortletException,
                  java.io.IOException
   {
      // The save URI carries the "edit" action handled by doEditParam; the cancel URI carries no
      // action and so changes nothing.
      PortletAction saveAction = new DefaultPortletAction("edit");
      PortletURI save_uri = response.createReturnURI();
      save_uri.addAction(saveAction);
      String saveURI = save_uri.toString();

       String cancelURI = response.createReturnURI().toString();

       request.setAttribute("editURI", saveURI);
       request.setAttribute("cancelURI",cancelURI);

       // get the number of results to show per page
       String numOfResultsToShow = getResultsPerPage(request);
       // The edit JSP gets the current choice so the form can show it.
       request.setAttribute("results_per_page", numOfResultsToShow);

       getPortletConfig().getContext().include(EDIT_JSP,request,response);
   }



   /**
    * Perform a search in a remote index using a SOAP server
    *
    * @param anEvent ActionEvent with the search query in a request parameter
    */
   private void doRemote(ActionEvent anEvent) throws MalformedURLException, Exception
   {
          // Reads the query again from the request; doSearch has already checked that it is
          // non-empty before calling here.
          String queryString = anEvent.getRequest().getParameter("query_string");
          PortletRequest req = anEvent.getRequest();
          PortletSession session = req.getPortletSession();
          setLastModified(anEvent);

          // The endpoint URL is rebuilt from settings on each search; a bad URL throws
          // MalformedURLException, which doSearch reports as "Invalid_soap_url".
          this.getSoapProxy().setEndPoint( new URL(this.getPortletSettings().getAttribute("soap_server") ) );
          ScoreSorter sorter = null;

          // The number of results requested is the MaxResults variable, or the field's fallback.
          SearchQuery sq = new SearchQuery( queryString);

          sq.setNumResults(this.getNumOfResults());
          // A sort order other than "score" or "date" calls neither search, so this empty array is
          // what gets stored.
          SearchResult[] sr = new SearchResult[0];

          String sortOrder = (String)session.getAttribute(SESSION_SORT_ORDER_ATTRIBUTE);
          if (sortOrder.equals("score") )
          {
             sr = this.getSoapProxy().searchByScore(this.getPortletSettings().getAttribute(INDEX_LOCATION_SETTINGS), sq);
          }
          else if (sortOrder.equals("date") )
          {
             sr = this.getSoapProxy().searchByDate(this.getPortletSettings().getAttribute(INDEX_LOCATION_SETTINGS), sq);
          }

          // Replaces the previous results; any exception from the proxy skips this, so the old
          // results remain.
          session.setAttribute(SESSION_RESULTS_ATTRIBUTE, sr );
   }

   /**
    * Returns the value for the appropriate message for the requesting
    * client.
    *
    * @param req The PortletRequest object
    * @param ctx The PortletContext object
    * @param key The key specifying the desired resource
    * @return The String for the specified resource
    */
   protected String getLocalMessage(PortletRequest req,
                                           PortletContext ctx,
                                           String key)
   {
       // Looks up the key in the "nls.juruPortletMessages" bundle for the request's locale.
       String message = ctx.getText("nls.juruPortletMessages", key,req.getLocale() );

       return message;
   }




    /**
     * Search in local index
     * @param anEvent ActionEvent
     */
   private void doLocal(ActionEvent anEvent) throws IOException, IndexDoesNotExistException, ClassNotFoundException
   {
      String queryString   = anEvent.getRequest().getParameter("query_string");
      PortletRequest req = anEvent.getRequest();
      PortletSession session = req.getPortletSession();
      setLastModified(anEvent);

      try
      {
          Sindex index = Sindex.getIndex(this.getPortletSettings().getAttribute(INDEX_LOCATION_SETTINGS));
          SearchQuery sq = new SearchQuery( queryString );
          // Uses the sorter doSearch stored just before calling here, a DateSorter only when the
          // sort order was "date".
          sq.setSorter( (ScoreSorter)session.getAttribute(SESSION_SORTER_ATTRIBUTE) );
          sq.setNumResults(this.getNumOfResults());
          // The search is capped at getNumOfResults results and the array is stored whole; doView
          // and the paging actions work on slices of it through the "from" offset.
          SearchResult[] sr = index.search(sq);
          session.setAttribute(SESSION_RESULTS_ATTRIBUTE, sr );
          trace(LOG_ID+"doSearch(): found results " + ( (sr != null) ? ( ""+ sr.length ) : "null") );
      }
      catch (MalformedURLException ex)
      {
          // A missing index is passed on to the caller; other failures are logged and shown as a
          // message, and in all cases the previous results stay in the session.
          session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, new Date() + "MalformedURLException: " + ex.getMessage());
      }
      catch (IndexDoesNotExistException ex)
      {
          throw ex;
      }
      catch (Throwable th)
      {
          th.printStackTrace();
          trace(LOG_ID +"doLOcal(): exception" + th.getMessage());
          session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, getLocalMessage(req, this.getPortletConfig().getContext(),
                "Internal_error") + " " + th.getMessage());
      }
   }

   private void doEditParam(ActionEvent anEvent)
   {
      // A missing parameter leaves the stored choice and the paging offset unchanged.
      String resultsPerPage = anEvent.getRequest().getParameter("results_per_page");

      if (resultsPerPage != null)
      {
         PortletRequest request = anEvent.getRequest();
         PortletData data = request.getData();
         try
         {
             data.setAttribute(RESULTS_PER_PAGE_ATTRIBUTE, resultsPerPage);
             data.store();
             // Paging restarts at the first result because the old offset may not align with the
             // new page size.
             request.getPortletSession().setAttribute(SESSION_FROM_ATTRIBUTE,"0");
         }
         catch (Exception e)
         {
            String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
                 "Failed_to_store_selcetion");
            // The message is stored as HTML with a red bold label so the view can show it as-is.
            request.getPortletSession().setAttribute(SESSION_MESSAGE_ATTRIBUTE,
                 "<font color=#ff0000> <b> "+message+"</b></font>: " + e.getMessage());

            try
            {
               // After a failed store, the request's mode modifier is set to CURRENT.
               request.setModeModifier(Portlet.ModeModifier.CURRENT);
            }
            catch (AccessDeniedException ex)
            {
            }
         }
      }

   }

   /**
    * Search in local/remote index
    * @param anEvent ActionEvent with the query string in the actionevent parameters
    */
   private void doSearch(ActionEvent anEvent)
   {
      trace(LOG_ID +"doSearch(): enter");
      String queryString   = anEvent.getRequest().getParameter("query_string");
      PortletRequest req = anEvent.getRequest();
      PortletSession session = req.getPortletSession(true);
      trace(LOG_ID +"doSearch(): query is " + queryString);

      setLastModified(anEvent);

      // Defaults to "score" when no sort order is sent. A new search always resets the page offset
      // to 0 and records the query for redisplay.
      String sortOrder = req.getParameter("sort_order") == null?"score":req.getParameter("sort_order");
      session.setAttribute(SESSION_SORT_ORDER_ATTRIBUTE, sortOrder );
      session.setAttribute(SESSION_FROM_ATTRIBUTE, "0" );
      session.setAttribute(SESSION_QUERY_STRING_ATTRIBUTE, queryString);

      // The sorter is a ScoreSorter for every value except "date".
      if (sortOrder.equals("score") )
      {
         session.setAttribute(SESSION_SORTER_ATTRIBUTE, new ScoreSorter() );
      }
      else if (sortOrder.equals("date") )
      {
         session.setAttribute(SESSION_SORTER_ATTRIBUTE, new DateSorter() );
      }
      else
      {
         session.setAttribute(SESSION_SORTER_ATTRIBUTE, new ScoreSorter() );
      }

      try
      {
          // if a valid query string
          if (queryString != null && queryString.length() > 0)
          {

              // The presence of the proxy variable, not the "soap_server" setting, selects remote
              // over local search.
              if ( getSoapProxy() == null)
              {
                  doLocal(anEvent);
              }
              else
              {
                  doRemote(anEvent);
              }
          }
      }
      catch (MalformedURLException e)
      {
          // Each failure becomes a localised session message that the next doView shows once; the
          // session results are left as they were.
          String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
              "Invalid_soap_url");

         session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " " +e.getMessage());
      }
      catch (IOException e)
      {
          String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
                "Internal_error");
         session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " " +e.getMessage());
      }
      catch (IndexDoesNotExistException e)
      {
          String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
              "Invalid_index_name");
          // Unlike the other cases, the exception text is not appended here.
          session.setAttribute(SESSION_MESSAGE_ATTRIBUTE,  message);
      }
      catch (ClassNotFoundException e)
      {
          String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
                "Internal_error");
         session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " " +e.getMessage());
      }
      catch (Throwable e)
      {
          String message = getLocalMessage(anEvent.getRequest(), this.getPortletConfig().getContext(),
               "Internal_error");
         session.setAttribute(SESSION_MESSAGE_ATTRIBUTE, message + " "+e.getMessage());
      }

   }

   /** Get a reference to the remote search engine soap proxy */
   SindexSoapProxy getSoapProxy()
   {
       // Returns null both when the variable is unset and when access to it is denied; either way
       // doSearch falls back to local search.
       SindexSoapProxy soapProxy = null;

       try
       {
          soapProxy = (SindexSoapProxy)getVariable(SOAP_PROXY);
       }
       catch (AccessDeniedException ex)
       {
           System.err.println("SindexHtmlController: can not retrive variable soapProxy" + ex.getMessage() );
       }

       return soapProxy;
   }

   public void actionPerformed(ActionEvent anEvent)
           throws PortletException
   {
       trace(LOG_ID+"actionPerformed(): enter ");
       PortletAction _action = anEvent.getAction();

       DefaultPortletAction action = (DefaultPortletAction)_action;
       trace(LOG_ID+"actionPerformed(): action exist = " +(action != null));

       if (action != null)
       {
            // The session timestamp is updated for every action, before the action itself runs.
            setLastModified(anEvent);
            // if search action, search the index
            if (action.getName().equals("search"))
            {
                doSearch(anEvent);
            }
            else if (action.getName().equals("edit"))
            {
                doEditParam(anEvent);
            }
            else if (action.getName().equals("next"))
            {
               PortletRequest request = anEvent.getRequest();
               PortletSession session = request.getPortletSession();
               SearchResult[] sr = (SearchResult[])session.getAttribute(SESSION_RESULTS_ATTRIBUTE);

               // Paging needs the results and "from" attributes that a search or doView has
               // already put in the session.
               int numPerPage = Integer.parseInt(getResultsPerPage(request));
               int from = Integer.parseInt((String)session.getAttribute(SESSION_FROM_ATTRIBUTE));
               // The offset moves forward only while a result remains past the current page; for
               // example, with 25 results and 10 per page, "from" goes 0 to 10 to 20 and then
               // stays at 20.
               if (from+numPerPage < sr.length  )
               {
                  session.setAttribute(SESSION_FROM_ATTRIBUTE, String.valueOf(from+numPerPage));
               }
            }
            else if (action.getName().equals("prev"))
            {
               PortletRequest request = anEvent.getRequest();
               PortletSession session = request.getPortletSession();
               SearchResult[] sr = (SearchResult[])session.getAttribute(SESSION_RESULTS_ATTRIBUTE);

               int numPerPage = Integer.parseInt(getResultsPerPage(request));
               int from = Integer.parseInt((String)session.getAttribute(SESSION_FROM_ATTRIBUTE));
               // The offset never goes below 0; for example, with 10 per page, 20 goes to 10 and
               // then 0, and then stays at 0.
               if (from-numPerPage >= 0  )
               {
                  session.setAttribute(SESSION_FROM_ATTRIBUTE, String.valueOf(from-numPerPage));
               }
            }
       }
   }

  /**
   * Used to track cache management
   */
  private void setLastModified(ActionEvent event) {
    // Passing false means a missing session is not created; the timestamp is then simply not
    // recorded.
    PortletSession session = event.getRequest().getPortletSession(false);
    if (session != null) {
      session.setAttribute(SESSION_LAST_MODIFIED_ATTRIBUTE, new Long(System.currentTimeMillis()));
    }
  }

  /**
   * Returns the time of the last action in milliseconds, or -1 when there is no session or no
   * action has stamped it yet.
   */
  public long getLastModified(PortletRequest request) {
    PortletSession session = request.getPortletSession(false);
    if (session != null) {
      Long lastModified = (Long)session.getAttribute(SESSION_LAST_MODIFIED_ATTRIBUTE);
      if (lastModified != null) {
        return lastModified.longValue();
      }
    }
    return -1L;
  }

  /**
    * Get the maximum number of search results.
    */
  public int getNumOfResults ()
  {
      int num = numOfResults;
      try
      {
         // A missing, non-Integer or inaccessible variable makes this throw; the catch then keeps
         // the field's value.
         num = ((Integer)getVariable(MAX_NUM_OF_RESULTS)).intValue();
      }
      catch (Throwable e)
      {
          // DO NOTHING KEEP NUM as default or configuration
      }

      return num;
  }

  /**
    * Set the default maximum number of search results.
    */
  public void setNumOfResults (int numOfResults)
  {

      // Changes only the fallback; a MaxResults variable already set still takes precedence in
      // getNumOfResults.
      this.numOfResults = numOfResults;
  }

   void trace (String message) {
       // Logs every trace message at info level through the portlet log.
       getPortletLog().info( message );
   }



}
