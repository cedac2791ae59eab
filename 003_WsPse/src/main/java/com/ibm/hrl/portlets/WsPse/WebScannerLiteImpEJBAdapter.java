/*
 * Forwards calls for the WebScannerLite interface to a remote enterprise bean found through JNDI,
 * so callers can use the adapter in place of the bean. The constructor reads the IIOP_URL and EJB
 * entries of a caller's table, looks up and narrows the bean's home, creates the bean, logs the
 * table and pushes it to the bean through setProp. Each interface method then takes one of two
 * paths. If an admin Subject was found during construction, the call is wrapped in a
 * PrivilegedExceptionAction, run through runAsSystem, and any exception is passed through
 * translateException. Otherwise the bean is called directly. The admin and pse fields, both set
 * once in the constructor, are the only state the methods share, and equals, hashCode and toString
 * also defer to pse.
 */
package com.ibm.hrl.portlets.WsPse;

import com.ibm.hrl.database.DatabaseException;
import com.ibm.hrl.database.DatabaseObjectNotFoundException;
import com.ibm.hrl.juruInterface.CrawlerRunningException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.io.IOException;
import java.net.ConnectException;
import java.rmi.RemoteException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;

/**
 * Holds no logic of its own beyond choosing the call path. Each interface method captures its
 * arguments in final parameters, forwards them unchanged to pse and returns the bean's result cast
 * back to the declared type. Behaviour, validation and almost all thrown exceptions therefore come
 * from the remote bean, not from this class.
 */
public class WebScannerLiteImpEJBAdapter implements com.ibm.hrl.portlets.WsPse.WebScannerLite {
  /**
   * The class is resolved through loadClass and cached in adapterClass while this initializer
   * runs. Because adapterClass is declared further down without an initializer, the value cached
   * here is not reset when static initialization reaches that declaration.
   */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(WebScannerLiteImpEJBAdapter.adapterClass == null ? (WebScannerLiteImpEJBAdapter.adapterClass = loadClass("com.ibm.hrl.portlets.WsPse.WebScannerLiteImpEJBAdapter")) : WebScannerLiteImpEJBAdapter.adapterClass);
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  
  /**
   * Non-null only when the Vault lookup returned a Subject whose principals could be logged.
   * Within this class it is only logged and tested against null, and the Subject itself is never
   * handed to runAsSystem. It is the switch between the runAsSystem path and the direct path for
   * every call, including the constructor's own create and setProp.
   */
  Subject admin = null;
  /**
   * Remote bean created in the constructor. Every forwarding method, and also equals, hashCode and
   * toString, dereference it, so they depend on the constructor having finished.
   */
  private com.ibm.hrl.portlets.WsPse.WebScannerLite pse = null;
  /**
   * Home interface obtained by narrowing the JNDI lookup result; within this class it is read only
   * by the constructor's create calls.
   */
  private com.ibm.hrl.portlets.WsPse.WebScannerLiteEJBHome home;
  /**
   * Closed in the constructor's finally block, so after construction it refers to a context that
   * has already been closed.
   */
  private InitialContext initialContext;
  
  
  /**
   * @param wsProps
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   * @throws Exception
   */
  public WebScannerLiteImpEJBAdapter(Hashtable wsProps) throws RemoteException, DatabaseObjectNotFoundException, IOException, Exception{
    // Looking up the admin user is best effort. Any exception leaves admin null, including the
    // NullPointerException that a null Subject would raise in the log statement, and the adapter
    // then calls the bean directly instead of failing to start.
    try {
      admin = Vault.getWASAdminUser();
      LOGGER.entry(102, new StringBuffer().append("Admin is : ").append(admin.getPrincipals().toString()).toString());
    } catch (Exception e) {
      admin = null;
    }
    
    // Properties keeps Hashtable's rule against null values, so a table without an IIOP_URL entry
    // fails here with NullPointerException before any naming call. A non-String value fails
    // earlier, at the cast, with ClassCastException.
    Properties properties = new Properties();
    properties.put(Context.PROVIDER_URL, (String)wsProps.get("IIOP_URL"));
    // The initial context factory is fixed in code; only the provider URL comes from the caller's
    // table.
    properties.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
    initialContext = new InitialContext(properties);
    
    java.lang.Object objHome;
    // The EJB entry gives the JNDI name of the bean's home. The finally block closes the context
    // whether the lookup succeeds or throws, so no context stays open once the constructor is
    // done.
    try {
      objHome = initialContext.lookup((String) wsProps.get("EJB"));
    } finally {
      initialContext.close();
    }
    // narrow is used instead of a plain cast because the looked-up object may be an IIOP stub, and
    // it throws ClassCastException when the bound object does not support the home interface. The
    // home Class is loaded on first use and cached in homeClass.
    home = (com.ibm.hrl.portlets.WsPse.WebScannerLiteEJBHome)PortableRemoteObject.narrow(objHome, (homeClass == null ? (homeClass = loadClass("com.ibm.hrl.portlets.WsPse.WebScannerLiteEJBHome")) : homeClass));
    if(admin != null) {
      try {
        // Creating the bean follows the same rule as every later call: it goes through runAsSystem
        // when an admin Subject was found and is called directly otherwise.
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return home.create();
          }
        };
        pse = (WebScannerLite) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        // The translated exception is thrown, not the wrapper, so a failed create reaches the
        // caller of the constructor as the bean's own exception.
        throw e1;
      }
    }else {
      // On the direct path, exceptions from create propagate untranslated.
      pse = home.create();
    }
    
    // Logs every entry of the table after the bean exists. Each key must be a String or the cast
    // throws ClassCastException, and values are written through toString, so the whole table
    // reaches the log as text.
    Enumeration keys = wsProps.keys();
    while (keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      LOGGER.entry(102, new StringBuffer().append("EJB param ").append(key).append(" = ").append(wsProps.get(key).toString()).toString());
    }
    // Runs last and passes the whole table to the new bean, including the IIOP_URL and EJB entries
    // used above. If it throws, the constructor throws and no adapter is returned.
    setProp(wsProps);
  }
  
  /**
   * @param indexLocation
   * @param documentBean
   * @param content
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public DocumentBean extractDocData(final String indexLocation, final DocumentBean documentBean, final byte[] content) throws RemoteException, Exception {
   
    // This is the pattern all interface methods share. admin picks the path. With an admin, the
    // call is wrapped in an anonymous PrivilegedExceptionAction and handed to runAsSystem; without
    // one, pse is called straight.
    if(admin != null) {
      try {
        // The anonymous action can read indexLocation, documentBean and content only because the
        // parameters are final, and the bean receives these same references.
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.extractDocData(indexLocation, documentBean, content);
          }
        };
        // runAsSystem hands back the action's Object result, which is cast to DocumentBean; a null
        // from the bean passes through the cast as null.
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        // Whatever runAsSystem throws goes through translateException, so a ServerException
        // wrapper is replaced by the exception it carries before the caller sees it.
        throw e1;
      }
    } else {
      // The direct path does no translation: an exception from pse, ServerException included,
      // reaches the caller unchanged. This overload takes byte[] content; because a String
      // overload also exists, a call with a literal null for content does not compile as
      // ambiguous.
      return pse.extractDocData(indexLocation, documentBean, content);
    }
  }
  
  /**
   * Unwraps at most two levels of cause from a java.rmi.ServerException. Example: a
   * ServerException caused by a RemoteException that is caused by a DatabaseException returns the
   * DatabaseException. A ServerException caused by an IOException with no cause returns the
   * IOException. Any other exception is returned as given.
   */
  private Exception translateException(Exception e) throws Exception{
    // getClass().equals requires an exact match, so a subclass of ServerException is not
    // unwrapped. The ServerException Class is loaded on first use and cached in
    // serverExceptionClass.
    if (e.getClass().equals(serverExceptionClass == null ? (serverExceptionClass = loadClass("java.rmi.ServerException")) : serverExceptionClass)){
      Throwable remote = e.getCause();
      // A cause that is an Error or null fails instanceof, so in that case the ServerException
      // itself is returned.
      if (remote instanceof Exception){
        e = (Exception)remote;
        Throwable internal = e.getCause();
        // The second level is taken only if it too is an Exception; otherwise the first-level
        // cause is returned.
        if (internal instanceof Exception)
          e = (Exception)internal;
      }
    }
    // Returned rather than thrown, so each caller rethrows it with its own throw statement and
    // keeps control of the catch block.
    return e;
  }
  
  public int hashCode() {
    // Uses the bean reference's hash, so adapters that equals treats as equal, by comparing their
    // pse references, also produce equal hash codes.
    return pse.hashCode();
  }
  
  /**
   * @param indexLocation
   * @param pCategory
   * @param pCatFilter
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public void removeCategoryFilter(final String indexLocation, final CategoryBean pCategory, final CategoryFilterBean pCatFilter) throws RemoteException, Exception, DatabaseException, IOException {
   
    // For void operations the action returns null and runAsSystem's result is ignored; only the
    // exceptions it raises matter.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeCategoryFilter(indexLocation, pCategory, pCatFilter);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      // This three-argument form passes the category together with the filter; the two-argument
      // overload of removeCategoryFilter passes only the filter.
      pse.removeCategoryFilter(indexLocation, pCategory, pCatFilter);
    }
  }

  /**
   * @param indexLocation
   * @param pCrawler
   * @param pCrawlFilter
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public void removeCrawlerFilter(final String indexLocation, final CrawlerBean pCrawler, final CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    // The throws clause lists narrower checked types next to Exception, but because Exception is
    // declared, callers must still be ready to catch any Exception.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        // The translated exception has the static type Exception. Rethrowing it compiles only
        // because the method declares Exception, so the narrower types listed do not limit what
        // can escape.
        throw e1;
      }
    } else {
      pse.removeCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
    }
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
  public void addDestenationCategory(final String indexLocation, final DocumentBean docBean, final CategoryBean catBean) throws RemoteException, Exception, IOException, DatabaseException {
   
    // No argument is checked in the adapter, so on either path a null document or category reaches
    // the bean as null.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.addDestenationCategory(indexLocation, docBean, catBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.addDestenationCategory(indexLocation, docBean, catBean);
    }
  }

  /**
   * @param indexLocation
   * @param pCategory
   * @param urls
   * @throws RemoteException
   * @throws Exception
   */
  public void createDocument(final String indexLocation, final CategoryBean[] pCategory, final String[] urls) throws RemoteException, Exception {
   
    // This is the only createDocument overload that returns nothing. It forwards a CategoryBean
    // array and a String array of URLs as the same array references, without copying or looping in
    // this class.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.createDocument(indexLocation, pCategory, urls);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.createDocument(indexLocation, pCategory, urls);
    }
  }

  /**
   * @param indexLocation
   * @param crawlerProp
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseException
   */
  public void deleteCrawler(final String indexLocation, final CrawlerBean crawlerProp) throws RemoteException, Exception, IOException, DatabaseException {
   
    // Translation is done on the admin path only. On the direct path below, the same failure
    // reaches the caller in whatever form pse threw it.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.deleteCrawler(indexLocation, crawlerProp);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.deleteCrawler(indexLocation, crawlerProp);
    }
  }

  /**
   * @param indexLocation
   * @param documentBean
   * @param pCategory
   * @throws RemoteException
   * @throws Exception
   */
  public void addDocumentToCategories(final String indexLocation, final DocumentBean documentBean, final CategoryBean[] pCategory) throws RemoteException, Exception {
   
    // Plural form taking an array of categories, while addDocumentToCategory takes a single one;
    // neither loops in this class.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.addDocumentToCategories(indexLocation, documentBean, pCategory);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.addDocumentToCategories(indexLocation, documentBean, pCategory);
    }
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
  public CategoryBean[] getChildrenCategories(final String indexLocation, final CategoryBean pCategory, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getChildrenCategories(indexLocation, pCategory, page);
          }
        };
        // The CategoryBean[] from the bean is returned as is, and page is forwarded unchanged on
        // both paths.
        return (CategoryBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getChildrenCategories(indexLocation, pCategory, page);
    }
  }
  
  /**
   * @param indexLocation
   * @param pCategory
   * @param page
   * @return DocumentBean[]
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public DocumentBean[] getCategoryDoc(final String indexLocation, final CategoryBean pCategory, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException{
   
    // Overload without groups; the four-argument getCategoryDoc adds a String array of groups
    // before page.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategoryDoc(indexLocation, pCategory, page);
          }
        };
        return (DocumentBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategoryDoc(indexLocation, pCategory, page);
    }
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
  public CrawlerBean createCrawler(final String indexLocation, final CrawlerBean crawlerProp) throws RemoteException, Exception, IOException, DatabaseException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createCrawler(indexLocation, crawlerProp);
          }
        };
        // Returns the CrawlerBean produced by the bean call, not the crawlerProp argument.
        return (CrawlerBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createCrawler(indexLocation, crawlerProp);
    }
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
  public CategoryFilterBean[] getCategoryFilters(final String indexLocation, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    // Overload without a category; the three-argument getCategoryFilters adds a CategoryBean
    // before page.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategoryFilters(indexLocation, page);
          }
        };
        return (CategoryFilterBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategoryFilters(indexLocation, page);
    }
  }

  /**
   * @param indexLocation
   * @param pCatFilter
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public CategoryFilterBean createCategoryFilter(final String indexLocation, final CategoryFilterBean pCatFilter) throws RemoteException, Exception {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createCategoryFilter(indexLocation, pCatFilter);
          }
        };
        // Cast to CategoryFilterBean; the returned filter is whatever the bean produced for
        // pCatFilter.
        return (CategoryFilterBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createCategoryFilter(indexLocation, pCatFilter);
    }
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
  public void executeCrawler(final String indexLocation, final CrawlerBean CrawlerProp) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException, CrawlerRunningException {
   
    // CrawlerRunningException appears in the throws clause but gets no special handling here. On
    // the admin path it goes through translateException like any other exception.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.executeCrawler(indexLocation, CrawlerProp);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.executeCrawler(indexLocation, CrawlerProp);
    }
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
  public DocumentBean createDocument(final String indexLocation, final DocumentBean documentBean, final CategoryBean[] pCategory, final byte[] content) throws RemoteException, Exception {
   
    // Byte-array content overload. The String content overload has the same shape, so a literal
    // null for content is ambiguous at compile time.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createDocument(indexLocation, documentBean, pCategory, content);
          }
        };
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createDocument(indexLocation, documentBean, pCategory, content);
    }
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
  public CategoryFilterBean[] getCategoryFilters(final String indexLocation, final CategoryBean pCategory, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategoryFilters(indexLocation, pCategory, page);
          }
        };
        // Same result type as the two-argument getCategoryFilters, and pCategory is the only extra
        // value forwarded.
        return (CategoryFilterBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategoryFilters(indexLocation, pCategory, page);
    }
  }

  /**
   * @param indexLocation
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseException
   */
  public void closeIndex(final String indexLocation) throws RemoteException, Exception, IOException, DatabaseException {
   
    // Only the index location crosses to the bean, and the adapter keeps no state per index, so no
    // field of the adapter changes here.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.closeIndex(indexLocation);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.closeIndex(indexLocation);
    }
  }

  /**
   * @param indexLocation
   * @throws RemoteException
   * @throws Exception
   */
  public void approveAllDocuments(final String indexLocation) throws RemoteException, Exception {
   
    // Takes nothing but the index location and returns nothing, so its only observable outcome in
    // the adapter is whether an exception is thrown.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.approveAllDocuments(indexLocation);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.approveAllDocuments(indexLocation);
    }
  }

  /**
   * @param indexName
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public IndexCreationBean getIndexCreationBean(final String indexName) throws RemoteException, Exception, IOException {
   
    // The parameter is an index name rather than a location, but the adapter treats both as plain
    // Strings forwarded unchanged.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getIndexCreationBean(indexName);
          }
        };
        return (IndexCreationBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getIndexCreationBean(indexName);
    }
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
  public CategoryBean[] getDestenationCategories(final String indexLocation, final DocumentBean docBean, final PageBean page) throws RemoteException, Exception, IOException, DatabaseException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getDestenationCategories(indexLocation, docBean, page);
          }
        };
        // CategoryBean[] result cast from the action's Object; the direct path returns the same
        // type without a cast.
        return (CategoryBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getDestenationCategories(indexLocation, docBean, page);
    }
  }
  
  /**
   * @param indexLocation
   * @return
   * @throws Exception
   */
  public String getSummarizer(final String indexLocation) throws Exception {
   
    // Declares only Exception, so RemoteException and every other failure reach callers typed as
    // Exception.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getSummarizer(indexLocation);
          }
        };
        return (String) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getSummarizer(indexLocation);
    }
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
  public CrawlerSchedulesBean createCrawlerJob(final String indexLocation, final CrawlerBean cb, final CrawlerSchedulesBean schedBean, final String absruntime) throws RemoteException, Exception {
   
    // absruntime is forwarded as the String given, and the adapter neither parses nor checks it.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createCrawlerJob(indexLocation, cb, schedBean, absruntime);
          }
        };
        return (CrawlerSchedulesBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createCrawlerJob(indexLocation, cb, schedBean, absruntime);
    }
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
  public DocumentBean createDocument(final String indexLocation, final DocumentBean documentBean, final CategoryBean[] pCategory, final String content) throws RemoteException, Exception {
   
    // String content overload. It differs from the byte[] form only in the content type passed to
    // pse.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createDocument(indexLocation, documentBean, pCategory, content);
          }
        };
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createDocument(indexLocation, documentBean, pCategory, content);
    }
  }

  /**
   * @param indexLocation
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public CategoryBean getRootCategory(final String indexLocation) throws RemoteException, Exception, DatabaseException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getRootCategory(indexLocation);
          }
        };
        // The cast is to a single CategoryBean; a null from the bean comes back as null.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getRootCategory(indexLocation);
    }
  }

  /**
   * @param indexLocation
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public String getCategorizer(final String indexLocation) throws RemoteException, Exception, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategorizer(indexLocation);
          }
        };
        // The String result is cast from Object, and a null passes through unchanged.
        return (String) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategorizer(indexLocation);
    }
  }
  
  /**
   * @param indexLocation
   * @param pCategory
   * @param groups
   * @param page
   * @return DocumentBean[]
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public DocumentBean[] getCategoryDoc(final String indexLocation, final CategoryBean pCategory, final String[] groups, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException{
   
    // groups is forwarded as the same array reference, on either path.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategoryDoc(indexLocation, pCategory, groups, page);
          }
        };
        return (DocumentBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategoryDoc(indexLocation, pCategory, groups, page);
    }
  }

  /**
   * @param indexLocation
   * @param catBean
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public void updateCategory(final String indexLocation, final CategoryBean catBean) throws RemoteException, Exception, DatabaseException, IOException {
   
     // A void update, so the action returns null after pse.updateCategory completes.
     if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.updateCategory(indexLocation, catBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
       pse.updateCategory(indexLocation, catBean);
    }
  }

  /**
   * @param indexLocation
   * @throws RemoteException
   * @throws Exception
   */
  public void refreshIndex(final String indexLocation) throws RemoteException, Exception, IOException {
   
    // The throws clause adds IOException next to Exception; either way, translated exceptions on
    // the admin path leave as whatever translateException returned.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.refreshIndex(indexLocation);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.refreshIndex(indexLocation);
    }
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
  public void deleteCrawlerJob(final String indexLocation, final CrawlerBean cb, final CrawlerSchedulesBean schedBean) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    // Takes the crawler together with the schedule bean, the same pair that updateCrawlerJob
    // passes.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.deleteCrawlerJob(indexLocation, cb, schedBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.deleteCrawlerJob(indexLocation, cb, schedBean);
    }
  }

  /**
   * @param indexName
   * @param parametersBean
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public QueryResultsContainer searchIndex2(final String indexName, final QueryParameters parametersBean) throws RemoteException, Exception {
   
    // Returns a QueryResultsContainer, whereas searchIndex returns a QueryResults array; the
    // adapter only casts each result to its declared type.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.searchIndex2(indexName, parametersBean);
          }
        };
        return (QueryResultsContainer) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.searchIndex2(indexName, parametersBean);
    }
  }

  /**
   * @param indexLocation
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public IndexStatusBean getIndexStatus(final String indexLocation) throws RemoteException, Exception {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getIndexStatus(indexLocation);
          }
        };
        // Cast to IndexStatusBean; the adapter does not cache status, so each call reaches the
        // bean.
        return (IndexStatusBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getIndexStatus(indexLocation);
    }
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
  public IndexCreationBean createIndex(final String indexLocation, final IndexCreationBean creationInfo) throws RemoteException, Exception, DatabaseException, IOException {
   
    // Returns the IndexCreationBean produced by the bean, and creationInfo is passed over
    // unchanged.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createIndex(indexLocation, creationInfo);
          }
        };
        return (IndexCreationBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createIndex(indexLocation, creationInfo);
    }
  }

  /**
   * @param indexLocation
   * @param catBean
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public CategoryBean syncCategoryProperties(final String indexLocation, final CategoryBean catBean) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.syncCategoryProperties(indexLocation, catBean);
          }
        };
        // Returns the CategoryBean from the bean call rather than catBean; the adapter does not
        // copy anything back into catBean.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.syncCategoryProperties(indexLocation, catBean);
    }
  }
  
  /**
   * @param indexLocation
   * @param cat1
   * @param docBean
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public void removeDocumentFormCategory(final String indexLocation, final CategoryBean cat1, final DocumentBean docBean) throws RemoteException, Exception, DatabaseException, IOException {
   
    // In this signature the category comes before the document, the reverse of
    // addDocumentToCategory, and the adapter keeps that order when forwarding.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeDocumentFormCategory(indexLocation, cat1, docBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeDocumentFormCategory(indexLocation, cat1, docBean);
    }
  }
  
  /**
   * @param indexLocation
   * @param documentBean
   * @param page
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseObjectNotFoundException
   */
  public CategoryBean[] getDocumentCategories(final String indexLocation, final DocumentBean documentBean, final PageBean page) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getDocumentCategories(indexLocation, documentBean, page);
          }
        };
        // The documentBean and page are forwarded unchanged, and the CategoryBean[] result is cast
        // back on the admin path.
        return (CategoryBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getDocumentCategories(indexLocation, documentBean, page);
    }
  }
  
  /**
   * @param indexLocation
   * @param crawlerBean
   * @param page
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public CategoryBean[] getCrawlerCategories(final String indexLocation, final CrawlerBean crawlerBean, final PageBean page) throws RemoteException, Exception {
    
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCrawlerCategories(indexLocation, crawlerBean, page);
          }
        };
        // Declares only RemoteException and Exception; the cast and translation match the other
        // array-returning methods.
        return (CategoryBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCrawlerCategories(indexLocation, crawlerBean, page);
    }
  }
  
  /**
   * @param indexLocation
   * @param debugLevel
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseException
   */
  public void setDebugLevel(final String indexLocation, final int debugLevel) throws RemoteException, Exception, IOException, DatabaseException {
   
    // The int level is forwarded as given, with no range check in the adapter.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.setDebugLevel(indexLocation, debugLevel);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.setDebugLevel(indexLocation, debugLevel);
    }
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
  public void removeCategoryFromCrawler(final String indexLocation, final CategoryBean pCat, final CrawlerBean crawlerBean) throws RemoteException, Exception, IOException, DatabaseException {
    
    // The category and crawler are forwarded in the same order as addCategoryToCrawler uses.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeCategoryFromCrawler(indexLocation, pCat, crawlerBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeCategoryFromCrawler(indexLocation, pCat, crawlerBean);
    }
  }

  /**
   * @param indexLocation
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseException
   */
  public void deleteIndex(final String indexLocation) throws RemoteException, Exception, IOException, DatabaseException {
   
    // A void call forwarding only the location; the adapter's fields stay as they are, so pse can
    // still be called afterwards.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.deleteIndex(indexLocation);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.deleteIndex(indexLocation);
    }
  }

  /**
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public String[] getAvailableCategorizers() throws RemoteException, Exception, IOException {
   
    // Takes no index argument, and the list comes from the bean cast to String[].
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getAvailableCategorizers();
          }
        };
        return (String[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getAvailableCategorizers();
    }
  }
  
  /**
   * @param indexLocation
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseException
   */
  public int getDebugLevel(final String indexLocation) throws RemoteException, Exception, IOException, DatabaseException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            // The action must return an Object, so the int is boxed into an Integer here and
            // unboxed with intValue after runAsSystem. The boxed value is never null, so the
            // unboxing cannot fail; the direct path returns the int without boxing.
            return new Integer(pse.getDebugLevel(indexLocation));
          }
        };
        return ((Integer) ContextManagerFactory.getInstance().runAsSystem(action)).intValue();
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getDebugLevel(indexLocation);
    }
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
  public CrawlerFilterBean[] getCrawlerFilters(final String indexLocation, final CrawlerBean pCrawler, final PageBean page) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCrawlerFilters(indexLocation, pCrawler, page);
          }
        };
        // Cast to CrawlerFilterBean[], with pCrawler and page forwarded unchanged.
        return (CrawlerFilterBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCrawlerFilters(indexLocation, pCrawler, page);
    }
  }

  /**
   * @param indexLocation
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public CategoryBean getInBasketCategory(final String indexLocation) throws RemoteException, Exception, DatabaseException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getInBasketCategory(indexLocation);
          }
        };
        // Takes only the location and returns a single CategoryBean cast from the action result.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getInBasketCategory(indexLocation);
    }
  }

  /**
   * @param indexLocation
   * @param pCategory
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public CategoryBean[] getPathToRoot(final String indexLocation, final CategoryBean pCategory) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getPathToRoot(indexLocation, pCategory);
          }
        };
        // The CategoryBean[] comes back in whatever order the bean produced; the adapter does not
        // reorder it.
        return (CategoryBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getPathToRoot(indexLocation, pCategory);
    }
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
  public void removeDestenationCategory(final String indexLocation, final DocumentBean docBean, final CategoryBean catBean) throws RemoteException, Exception, IOException, DatabaseException {
   
    // Same argument order as addDestenationCategory: document first, then category.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeDestenationCategory(indexLocation, docBean, catBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeDestenationCategory(indexLocation, docBean, catBean);
    }
  }

  public String toString() {
    // Returns the text of the bean reference, not a description of the adapter.
    return pse.toString();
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
  public void checkCrawler(final String indexLocation, final CrawlerBean cb) throws RemoteException, Exception, IOException, ConnectException, DatabaseObjectNotFoundException {
   
    // ConnectException is a subclass of IOException, so listing both in the throws clause changes
    // nothing for callers, and neither gets special handling here.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.checkCrawler(indexLocation, cb);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.checkCrawler(indexLocation, cb);
    }
  }

  /**
   * @param IndexLocation
   * @param catBean
   * @param page
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseObjectNotFoundException
   */
  public CrawlerBean[] getCategoryCrawlers(final String IndexLocation, final CategoryBean catBean, final PageBean page) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategoryCrawlers(IndexLocation, catBean, page);
          }
        };
        // Takes a category and returns crawler beans, the mirror in signature of
        // getCrawlerCategories. The capitalised parameter IndexLocation is captured and forwarded
        // exactly like the lower-case ones elsewhere.
        return (CrawlerBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategoryCrawlers(IndexLocation, catBean, page);
    }
  }

  /**
   * @param indexLocation
   * @param pCategory
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseObjectNotFoundException
   */
  public CategoryBean getParent(final String indexLocation, final CategoryBean pCategory) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getParent(indexLocation, pCategory);
          }
        };
        // Returns one CategoryBean from the bean; a null result is passed back as null.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getParent(indexLocation, pCategory);
    }
  }

  /**
   * @param indexLocation
   * @param CrawlerProp
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public void stopCrawler(final String indexLocation, final CrawlerBean CrawlerProp) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    // Takes the same CrawlerBean argument as executeCrawler but declares no
    // CrawlerRunningException.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.stopCrawler(indexLocation, CrawlerProp);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.stopCrawler(indexLocation, CrawlerProp);
    }
  }

  /**
   * @param IndexLocation
   * @param page
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public CrawlerBean[] getCrawlers(final String IndexLocation, final PageBean page) throws RemoteException, Exception, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCrawlers(IndexLocation, page);
          }
        };
        // Cast to CrawlerBean[], with the capitalised IndexLocation forwarded unchanged.
        return (CrawlerBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCrawlers(IndexLocation, page);
    }
  }

  /**
   * @param obj
   * @return
   */
  public boolean equals(Object obj) {
    // Two adapters are compared by their bean references. Any other obj is compared with the
    // bean reference itself.
    if (obj == this) {
      // Identity gives true at once, without consulting pse.
      return true;
    }
    if (obj instanceof WebScannerLiteImpEJBAdapter) {
      // Two different adapters count as equal when their bean references are equal.
      return pse.equals(((WebScannerLiteImpEJBAdapter) obj).pse);
    }
    return pse.equals(obj);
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
  public CrawlerFilterBean addCrawlerFilter(final String indexLocation, final CrawlerBean pCrawler, final CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.addCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
          }
        };
        // Returns the CrawlerFilterBean from the bean call, not the pCrawlFilter argument.
        return (CrawlerFilterBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.addCrawlerFilter(indexLocation, pCrawler, pCrawlFilter);
    }
  }

  /**
   * @param indexLocation
   * @param documentBean
   * @param pCategory
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public DocumentBean createDocument(final String indexLocation, final DocumentBean documentBean, final CategoryBean[] pCategory) throws RemoteException, Exception {
   
    // The three-argument form has no content. Of the four createDocument overloads, this one and
    // the two content forms return a DocumentBean, while the URL form returns nothing.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createDocument(indexLocation, documentBean, pCategory);
          }
        };
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createDocument(indexLocation, documentBean, pCategory);
    }
  }

  /**
   * @param indexLocation
   * @param catBean
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public void removeCategory(final String indexLocation, final CategoryBean catBean) throws RemoteException, Exception, DatabaseException, IOException {
   
    // Forwards the category with no check in the adapter; whatever the bean does with its
    // documents or children happens behind pse.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeCategory(indexLocation, catBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeCategory(indexLocation, catBean);
    }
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
  public void updateCrawlerJob(final String indexLocation, final CrawlerBean cb, final CrawlerSchedulesBean schedBean) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
    
    // Forwards the same crawler and schedule pair as deleteCrawlerJob and returns nothing.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.updateCrawlerJob(indexLocation, cb, schedBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.updateCrawlerJob(indexLocation, cb, schedBean);
    }
  }

   /**
   * @return
   * @throws Exception
   * @throws RemoteException
   */
  public String[] getAvailableLanguages() throws Exception, RemoteException {
     
    // The order of the throws clause, with Exception first, has no effect on callers.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getAvailableLanguages();
          }
        };
        return (String[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getAvailableLanguages();
    }
  }
  
  /**
   * @param indexLocation
   * @param xmlFileLocation
   * @throws RemoteException
   * @throws Exception
   */
  public void exportIndex(final String indexLocation, final String xmlFileLocation) throws RemoteException, Exception {
   
    // xmlFileLocation is forwarded as a String, and the adapter opens no file itself.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.exportIndex(indexLocation, xmlFileLocation);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.exportIndex(indexLocation, xmlFileLocation);
    }
   
  }

   /**
   * @param indexName
   * @param cb
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public CrawlerSchedulesBean[] getCrawlerJobs(final String indexName, final CrawlerBean cb) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
    
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCrawlerJobs(indexName, cb);
          }
        };
        // Cast to CrawlerSchedulesBean[], with the index name and crawler forwarded unchanged.
        return (CrawlerSchedulesBean[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCrawlerJobs(indexName, cb);
    }
  }
  
  /**
   * @param indexLocation
   * @param cat1
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public void removeAllDocumentsFormCategory(final String indexLocation, final CategoryBean cat1) throws RemoteException, Exception, DatabaseException, IOException {
   
    // Unlike removeDocumentFormCategory, no document is passed; only the location and the category
    // are forwarded.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeAllDocumentsFormCategory(indexLocation, cat1);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeAllDocumentsFormCategory(indexLocation, cat1);
    }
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
  public DocumentBean getDocumentById(final String indexLocation, final String id) throws RemoteException, Exception, DatabaseException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getDocumentById(indexLocation, id);
          }
        };
        // The id is forwarded as a String; a null result comes back as null through the cast.
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getDocumentById(indexLocation, id);
    }
  }

  /**
   * @param indexLocation
   * @param url
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws DatabaseException
   * @throws IOException
   */
  public DocumentBean getDocumentByUrl(final String indexLocation, final String url) throws RemoteException, Exception, DatabaseException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getDocumentByUrl(indexLocation, url);
          }
        };
        // Same result type as getDocumentById, but the lookup value forwarded is the url String.
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getDocumentByUrl(indexLocation, url);
    }
  }
  
   /**
   * @param indexLocation
   * @param documentBean
   * @param content
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public DocumentBean extractDocData(final String indexLocation, final DocumentBean documentBean, final String content) throws RemoteException, Exception {
    // String content overload of extractDocData; apart from the content type it behaves like the
    // byte[] form.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.extractDocData(indexLocation, documentBean, content);
          }
        };
        return (DocumentBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.extractDocData(indexLocation, documentBean, content);  
    }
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
  public CategoryBean createCategory(final String indexLocation, final CategoryBean parentCatBean, final CategoryBean catBean) throws RemoteException, Exception, DatabaseException, IOException {
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.createCategory(indexLocation, parentCatBean, catBean);
          }
        };
        // parentCatBean and catBean are forwarded in that order, and the returned CategoryBean is
        // the bean's result, not catBean.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.createCategory(indexLocation, parentCatBean, catBean);
    }
  }
  
   /**
   * @param indexName
   * @param parametersBean
   * @return QueryResults[]
   * @throws RemoteException
   * @throws Exception
   */
  public QueryResults[] searchIndex(final String indexName, final QueryParameters parametersBean) throws RemoteException, Exception{
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.searchIndex(indexName, parametersBean);
          }
        };
        // Cast to QueryResults[], whereas searchIndex2 returns a single QueryResultsContainer.
        return (QueryResults[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.searchIndex(indexName, parametersBean);
    }
  }
  
  /**
   * @param indexLocation
   * @param i
   * @throws RemoteException
   * @throws Exception
   */
  public void setRefreshRate(final String indexLocation, final int i) throws RemoteException, Exception {
   
    // i is forwarded as given, with no range check in the adapter.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.setRefreshRate(indexLocation, i);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.setRefreshRate(indexLocation, i);
    }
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
  public void addCategoryToCrawler(final String indexLocation, final CategoryBean pCat, final CrawlerBean crawlerBean) throws RemoteException, Exception, IOException, DatabaseException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.addCategoryToCrawler(indexLocation, pCat, crawlerBean);
            return null;
          }
        };
        // Void call whose argument order matches removeCategoryFromCrawler: category, then
        // crawler.
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.addCategoryToCrawler(indexLocation, pCat, crawlerBean);
    }
  }
  
  /**
   * @param indexLocation
   * @param pCategory
   * @param pCatFilter
   * @return
   * @throws RemoteException
   * @throws Exception
   */
  public CategoryFilterBean addCategoryFilter(final String indexLocation, final CategoryBean pCategory, final CategoryFilterBean pCatFilter) throws RemoteException, Exception {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.addCategoryFilter(indexLocation, pCategory, pCatFilter);
          }
        };
        // Returns the CategoryFilterBean from the bean, and pCategory and pCatFilter are forwarded
        // in that order.
        return (CategoryFilterBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.addCategoryFilter(indexLocation, pCategory, pCatFilter);
    }
  }
  
  /**
   * @param indexLocation
   * @param docBean
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseObjectNotFoundException
   */
  public void updateDocumentFields(final String indexLocation, final DocumentBean docBean) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException {
   
    // Forwards docBean unchanged; any field values come from the caller's bean, since the adapter
    // sets none.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.updateDocumentFields(indexLocation, docBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.updateDocumentFields(indexLocation, docBean);
    }
  }

  /**
   * @param indexName
   * @param cb
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public CrawlerBean syncCrawlerProperties(final String indexName, final CrawlerBean cb) throws RemoteException, Exception, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.syncCrawlerProperties(indexName, cb);
          }
        };
        // Returns the CrawlerBean from the bean call, not cb; the adapter does not copy anything
        // back into cb.
        return (CrawlerBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.syncCrawlerProperties(indexName, cb);
    }
  }
  
  /**
   * @param indexLocation
   * @param pCatFilter
   * @throws RemoteException
   * @throws Exception
   */
  public void removeCategoryFilter(final String indexLocation, final CategoryFilterBean pCatFilter) throws RemoteException, Exception {
   
    // Two-argument overload without a category; the three-argument form also passes the
    // CategoryBean.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.removeCategoryFilter(indexLocation, pCatFilter);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.removeCategoryFilter(indexLocation, pCatFilter);
    }
  }
  
  /**
   * @return
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   */
  public String[] getAvailableSummarizers() throws RemoteException, Exception, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getAvailableSummarizers();
          }
        };
        // Takes no index argument, like getAvailableCategorizers, and the result is cast to
        // String[].
        return (String[]) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getAvailableSummarizers();
    }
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
  public void addDocumentToCategory(final String indexLocation, final DocumentBean documentBean, final CategoryBean pCategory) throws RemoteException, Exception, IOException, DatabaseException {
   
    // Singular form taking one CategoryBean; the plural addDocumentToCategories takes an array.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.addDocumentToCategory(indexLocation, documentBean, pCategory);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.addDocumentToCategory(indexLocation, documentBean, pCategory);
    }
  }

  /**
   * @param indexLocation
   * @param docBean
   * @throws RemoteException
   * @throws Exception
   */
  public void approveDocument(final String indexLocation, final DocumentBean docBean) throws RemoteException, Exception {
   
    // A single-document form; approveAllDocuments takes only the location.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.approveDocument(indexLocation, docBean);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.approveDocument(indexLocation, docBean);
    }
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
  public CategoryBean getCategory(final String indexLocation, final String categoryID) throws RemoteException, Exception, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getCategory(indexLocation, categoryID);
          }
        };
        // categoryID is forwarded as a String, and the result is cast to CategoryBean.
        return (CategoryBean) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getCategory(indexLocation, categoryID);
    }
  }
  
   /**
   * @param indexLocation
   * @param CrawlerProp
   * @throws RemoteException
   * @throws Exception
   * @throws IOException
   * @throws DatabaseObjectNotFoundException
   */
  public void updateCrawlerProperties(final String indexLocation, final CrawlerBean CrawlerProp) throws RemoteException, Exception, IOException, DatabaseObjectNotFoundException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.updateCrawlerProperties(indexLocation, CrawlerProp);
            return null;
          }
        };
        // A void call forwarding the CrawlerBean as given.
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.updateCrawlerProperties(indexLocation, CrawlerProp);
    }
  }
  
   /**
   * @param indexLocation
   * @param importXml
   * @throws RemoteException
   * @throws Exception
   */
  public void importIndex(final String indexLocation, final String importXml) throws RemoteException, Exception {
    
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.importIndex(indexLocation, importXml);
            return null;
          }
        };
        // importXml is forwarded as the String given, with no parsing in the adapter.
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.importIndex(indexLocation, importXml);
    }
  }
  
  /**
   * @param prop
   * @throws Exception
   * @throws RemoteException
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public void setProp(final Hashtable prop) throws Exception, RemoteException, DatabaseObjectNotFoundException, IOException {
   
    // Also called by the constructor as its last step, so it runs once with the construction table
    // before any caller can use the adapter; later calls forward whatever table they are given.
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            pse.setProp(prop);
            return null;
          }
        };
        ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      pse.setProp(prop);
    }
  }

  /**
   * @return
   * @throws Exception
   * @throws RemoteException
   * @throws DatabaseObjectNotFoundException
   * @throws IOException
   */
  public Hashtable getProp() throws Exception, RemoteException, DatabaseObjectNotFoundException, IOException {
   
    if(admin != null) {
      try {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            return pse.getProp();
          }
        };
        // The Hashtable from the bean is handed back as is; the adapter keeps no field holding the
        // table passed in at construction.
        return (Hashtable) ContextManagerFactory.getInstance().runAsSystem(action);
      } catch(Exception e){
        //-- Translate exception from RunAs
        Exception e1 = translateException(e);
        throw e1;
      }
    } else {
      return pse.getProp();
    }
  }

  
  /**
   * Lazily filled caches of Class objects, set by the ternary expressions in the LOGGER
   * initializer, the constructor and translateException. A null entry only means loadClass has not
   * yet been called for it.
   */
  static Class adapterClass, homeClass, serverExceptionClass;
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which keeps the original
   * message. That lets the lookup sit inside field initializers and expressions without a throws
   * clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }
}
