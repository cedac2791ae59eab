/*
 * Turns each WebScannerLite call into a remote procedure call. Each public method builds three
 * parallel arrays (parameter names, declared types and values), hands them to invoke, and casts
 * whatever comes back to its declared return type. The constructor must finish first: it parses
 * the endpoint and configures the single shared Call with the registry that mapTypes fills, the
 * SOAP encoding style and the target service id. Every later call reuses that configuration and
 * only swaps the method name and parameters. Faults and transport errors leave invoke as
 * SOAPException, which passes through the interface's throws Exception clause and is not a
 * RemoteException.
 */
package com.ibm.hrl.portlets.WsPse;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * Implements WebScannerLite by sending every call as one Apache SOAP RPC call to the engine service
 * deployed on the router at the given URL. The beans cross the wire as SOAP-encoded structs, mapped
 * under NAMESPACE with the full class name as local part; the server must map the same names.
 */
public class WebScannerLiteImpSOAPAdapter implements WebScannerLite {

	/** The service id of the engine at the router. */
	public static final String TARGET_OBJECT_URI = "urn:com.ibm.hrl.portlets.WsPse.WebScannerLite";
	/**
	 * Namespace of every bean type's qualified name in mapTypes. For example, CategoryBean is
	 * registered under this namespace with local part com.ibm.hrl.portlets.WsPse.CategoryBean. If
	 * one side used a different value, the receiving side would find no deserializer for the type.
	 */
	public static final String NAMESPACE = "http://www.wspse.com/schemas/WebScannerLiteRemoteInterface";
	/** The bean types mapped by mapTypes. */
	public static final Class[] BEAN_CLASSES = {
		CategoryBean.class, DocumentBean.class, FieldBean.class, PageBean.class, QueryParameters.class, QueryResults.class, QueryResultsContainer.class, CorrectionBean.class, IndexStatusBean.class, IndexCreationBean.class, PortletUrl.class, CrawlerBean.class, CategoryFilterBean.class, CrawlerFilterBean.class, CrawlerSchedulesBean.class };

	/**
	 * Endpoint parsed once in the constructor; every invoke sends to it.
	 */
	private final URL url;
	/**
	 * The single Call reused by all methods. It keeps the registry, encoding and target set in the
	 * constructor, while invoke overwrites its method name and parameters each time, which is why
	 * all access goes through the synchronized invoke.
	 */
	private final Call call = new Call();

	/**
	 * Parses soapUrl before any SOAP setup, so a malformed address throws MalformedURLException
	 * and no adapter is built. Nothing is contacted until the first call.
	 */
	public WebScannerLiteImpSOAPAdapter(String soapUrl) throws java.net.MalformedURLException {
		url = new URL(soapUrl);
		// A fresh registry per adapter. It starts with the library's built-in mappings for
		// strings, primitives, arrays and similar types, and mapTypes adds the beans on top.
		SOAPMappingRegistry smr = new SOAPMappingRegistry();
		mapTypes(smr);
		call.setSOAPMappingRegistry(smr);
		// SOAP encoding is the style the bean serializers were registered under in mapTypes, and
		// the two must agree for the type lookups to match.
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		// Selects the engine service at the router; invoke sets the method name for each call.
		call.setTargetObjectURI(TARGET_OBJECT_URI);
	}

	/** Maps each bean type to a bean serializer and deserializer, as client and server must both do. */
	public static void mapTypes(SOAPMappingRegistry smr) {
		// One BeanSerializer per class serves both directions. For DocumentBean, the registered
		// pair is SOAP encoding plus the QName of NAMESPACE and
		// com.ibm.hrl.portlets.WsPse.DocumentBean. A type missing from BEAN_CLASSES cannot travel
		// as a parameter or return value.
		for (int i = 0; i < BEAN_CLASSES.length; i++) {
			BeanSerializer bs = new BeanSerializer();
			// Bean serialization walks getter and setter pairs, so each mapped type needs a public
			// no-argument constructor and matching accessors. Property-less beans such as
			// CrawlerBean still need this entry to be encoded, and go out as empty structs.
			smr.mapTypes(Constants.NS_URI_SOAP_ENC, new QName(NAMESPACE, BEAN_CLASSES[i].getName()), BEAN_CLASSES[i], bs, bs);
		}
	}

	/**
	 * Sends one RPC call: the method name and its parameters, each with its declared type so a null
	 * can still be encoded. A fault becomes a SOAPException with the server's fault code and string.
	 * The call object is shared, hence synchronized.
	 */
	private synchronized Object invoke(String methodName, String[] names, Class[] types, Object[] values) throws SOAPException {
		// names.length drives the loop, so types and values must be at least as long or indexing
		// throws ArrayIndexOutOfBoundsException. Zero-argument calls pass empty arrays and send no
		// parameters. Parameters are added in array order, so the wire order follows each
		// wrapper's arrays.
		Vector params = new Vector();
		for (int i = 0; i < names.length; i++) {
			// For int arguments, the value slot holds a boxed Integer while the type stays
			// int.class, so the primitive int mapping is used rather than a wrapper type.
			params.addElement(new Parameter(names[i], types[i], values[i], Constants.NS_URI_SOAP_ENC));
		}
		// Both settings are overwritten on every call. Without the lock that invoke holds, a
		// second thread could change them between here and the send.
		call.setMethodName(methodName);
		call.setParams(params);
		// Blocks until the reply arrives. Because invoke is synchronized, all calls through one
		// adapter run one at a time, so a slow call delays every other caller.
		Response resp = call.invoke(url, "");
		// Call.invoke returns a fault as a normal Response, so the fault must be detected here and
		// turned into an exception.
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			// The remote fault code and fault string become the new exception's code and message;
			// the fault's detail entries are not carried over.
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		// Void operations reply with no return value, so ret is null and null is returned; the
		// void wrappers ignore the result either way.
		Parameter ret = resp.getReturnValue();
		return ret == null ? null : ret.getValue();
	}

	/**
	 * The byte content goes out under the registry's built-in byte-array mapping, not a bean
	 * mapping. The text overload further down sends the same method name with a String.
	 */
	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, byte[] content) throws RemoteException, Exception {
		return (DocumentBean) invoke("extractDocData", new String[] {"indexLocation", "documentBean", "content"}, new Class[] {String.class, DocumentBean.class, byte[].class}, new Object[] {indexLocation, documentBean, content});
	}

	/**
	 * Shares its method name with the two-argument removeCategoryFilter near the end; the two are
	 * told apart on the wire only by parameter count and types.
	 */
	public void removeCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		invoke("removeCategoryFilter", new String[] {"indexLocation", "pCategory", "pCatFilter"}, new Class[] {String.class, CategoryBean.class, CategoryFilterBean.class}, new Object[] {indexLocation, pCategory, pCatFilter});
	}

	public void removeCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception {
		invoke("removeCrawlerFilter", new String[] {"indexLocation", "pCrawler", "pCrawlFilter"}, new Class[] {String.class, CrawlerBean.class, CrawlerFilterBean.class}, new Object[] {indexLocation, pCrawler, pCrawlFilter});
	}

	public void addDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception {
		invoke("addDestenationCategory", new String[] {"indexLocation", "docBean", "catBean"}, new Class[] {String.class, DocumentBean.class, CategoryBean.class}, new Object[] {indexLocation, docBean, catBean});
	}

	/**
	 * Returns nothing, so the reply value is dropped. The three other createDocument overloads
	 * also send the name createDocument and differ only in their parameters.
	 */
	public void createDocument(String indexLocation, CategoryBean[] pCategory, String[] urls) throws RemoteException, Exception {
		invoke("createDocument", new String[] {"indexLocation", "pCategory", "urls"}, new Class[] {String.class, CategoryBean[].class, String[].class}, new Object[] {indexLocation, pCategory, urls});
	}

	public void deleteCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception {
		invoke("deleteCrawler", new String[] {"indexLocation", "crawlerProp"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, crawlerProp});
	}

	public void addDocumentToCategories(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception {
		invoke("addDocumentToCategories", new String[] {"indexLocation", "documentBean", "pCategory"}, new Class[] {String.class, DocumentBean.class, CategoryBean[].class}, new Object[] {indexLocation, documentBean, pCategory});
	}

	public CategoryBean[] getChildrenCategories(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		// The cast needs the reply decoded as a CategoryBean array, which relies on the
		// CategoryBean mapping from mapTypes; a null reply casts to null.
		return (CategoryBean[]) invoke("getChildrenCategories", new String[] {"indexLocation", "pCategory", "page"}, new Class[] {String.class, CategoryBean.class, PageBean.class}, new Object[] {indexLocation, pCategory, page});
	}

	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		return (DocumentBean[]) invoke("getCategoryDoc", new String[] {"indexLocation", "pCategory", "page"}, new Class[] {String.class, CategoryBean.class, PageBean.class}, new Object[] {indexLocation, pCategory, page});
	}

	public CrawlerBean createCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception {
		return (CrawlerBean) invoke("createCrawler", new String[] {"indexLocation", "crawlerProp"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, crawlerProp});
	}

	public CategoryFilterBean[] getCategoryFilters(String indexLocation, PageBean page) throws RemoteException, Exception {
		// Overloaded by the three-argument getCategoryFilters below, which adds a category; both
		// travel under the name getCategoryFilters.
		return (CategoryFilterBean[]) invoke("getCategoryFilters", new String[] {"indexLocation", "page"}, new Class[] {String.class, PageBean.class}, new Object[] {indexLocation, page});
	}

	public CategoryFilterBean createCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		return (CategoryFilterBean) invoke("createCategoryFilter", new String[] {"indexLocation", "pCatFilter"}, new Class[] {String.class, CategoryFilterBean.class}, new Object[] {indexLocation, pCatFilter});
	}

	public void executeCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		// The parameter element is named CrawlerProp, capitalized as in this Java signature,
		// unlike crawlerProp in createCrawler and deleteCrawler.
		invoke("executeCrawler", new String[] {"indexLocation", "CrawlerProp"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, CrawlerProp});
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, byte[] content) throws RemoteException, Exception {
		// Sends four parameters. The String-content overload below uses the same names and differs
		// only in the declared type of content, which is byte[] here.
		return (DocumentBean) invoke("createDocument", new String[] {"indexLocation", "documentBean", "pCategory", "content"}, new Class[] {String.class, DocumentBean.class, CategoryBean[].class, byte[].class}, new Object[] {indexLocation, documentBean, pCategory, content});
	}

	public CategoryFilterBean[] getCategoryFilters(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		return (CategoryFilterBean[]) invoke("getCategoryFilters", new String[] {"indexLocation", "pCategory", "page"}, new Class[] {String.class, CategoryBean.class, PageBean.class}, new Object[] {indexLocation, pCategory, page});
	}

	public void closeIndex(String indexLocation) throws RemoteException, Exception {
		invoke("closeIndex", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public void approveAllDocuments(String indexLocation) throws RemoteException, Exception {
		invoke("approveAllDocuments", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public IndexCreationBean getIndexCreationBean(String indexName) throws RemoteException, Exception {
		return (IndexCreationBean) invoke("getIndexCreationBean", new String[] {"indexName"}, new Class[] {String.class}, new Object[] {indexName});
	}

	public CategoryBean[] getDestenationCategories(String indexLocation, DocumentBean docBean, PageBean page) throws RemoteException, Exception {
		return (CategoryBean[]) invoke("getDestenationCategories", new String[] {"indexLocation", "docBean", "page"}, new Class[] {String.class, DocumentBean.class, PageBean.class}, new Object[] {indexLocation, docBean, page});
	}

	public String getSummarizer(String indexLocation) throws RemoteException, Exception {
		return (String) invoke("getSummarizer", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public CrawlerSchedulesBean createCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean, String absruntime) throws RemoteException, Exception {
		// absruntime is passed through as text; no parsing or checking happens on this side.
		return (CrawlerSchedulesBean) invoke("createCrawlerJob", new String[] {"indexLocation", "cb", "schedBean", "absruntime"}, new Class[] {String.class, CrawlerBean.class, CrawlerSchedulesBean.class, String.class}, new Object[] {indexLocation, cb, schedBean, absruntime});
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, String content) throws RemoteException, Exception {
		return (DocumentBean) invoke("createDocument", new String[] {"indexLocation", "documentBean", "pCategory", "content"}, new Class[] {String.class, DocumentBean.class, CategoryBean[].class, String.class}, new Object[] {indexLocation, documentBean, pCategory, content});
	}

	public CategoryBean getRootCategory(String indexLocation) throws RemoteException, Exception {
		return (CategoryBean) invoke("getRootCategory", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public String getCategorizer(String indexLocation) throws RemoteException, Exception {
		return (String) invoke("getCategorizer", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, String[] groups, PageBean page) throws RemoteException, Exception {
		// groups sits between pCategory and page, giving four parameters against three in the
		// other getCategoryDoc, which is how the two overloads differ on the wire.
		return (DocumentBean[]) invoke("getCategoryDoc", new String[] {"indexLocation", "pCategory", "groups", "page"}, new Class[] {String.class, CategoryBean.class, String[].class, PageBean.class}, new Object[] {indexLocation, pCategory, groups, page});
	}

	public void updateCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		invoke("updateCategory", new String[] {"indexLocation", "catBean"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, catBean});
	}

	public void refreshIndex(String indexLocation) throws RemoteException, Exception {
		invoke("refreshIndex", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public void deleteCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception {
		invoke("deleteCrawlerJob", new String[] {"indexLocation", "cb", "schedBean"}, new Class[] {String.class, CrawlerBean.class, CrawlerSchedulesBean.class}, new Object[] {indexLocation, cb, schedBean});
	}

	public QueryResultsContainer searchIndex2(String indexName, QueryParameters parametersBean) throws RemoteException, Exception {
		// Returns the whole container. searchIndex near the end sends the same parameters under
		// its own name and gets only the hit array.
		return (QueryResultsContainer) invoke("searchIndex2", new String[] {"indexName", "parametersBean"}, new Class[] {String.class, QueryParameters.class}, new Object[] {indexName, parametersBean});
	}

	public IndexStatusBean getIndexStatus(String indexLocation) throws RemoteException, Exception {
		return (IndexStatusBean) invoke("getIndexStatus", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public IndexCreationBean createIndex(String indexLocation, IndexCreationBean creationInfo) throws RemoteException, Exception {
		return (IndexCreationBean) invoke("createIndex", new String[] {"indexLocation", "creationInfo"}, new Class[] {String.class, IndexCreationBean.class}, new Object[] {indexLocation, creationInfo});
	}

	public CategoryBean syncCategoryProperties(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		return (CategoryBean) invoke("syncCategoryProperties", new String[] {"indexLocation", "catBean"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, catBean});
	}

	public void removeDocumentFormCategory(String indexLocation, CategoryBean cat1, DocumentBean docBean) throws RemoteException, Exception {
		invoke("removeDocumentFormCategory", new String[] {"indexLocation", "cat1", "docBean"}, new Class[] {String.class, CategoryBean.class, DocumentBean.class}, new Object[] {indexLocation, cat1, docBean});
	}

	public CategoryBean[] getDocumentCategories(String indexLocation, DocumentBean documentBean, PageBean page) throws RemoteException, Exception {
		return (CategoryBean[]) invoke("getDocumentCategories", new String[] {"indexLocation", "documentBean", "page"}, new Class[] {String.class, DocumentBean.class, PageBean.class}, new Object[] {indexLocation, documentBean, page});
	}

	public CategoryBean[] getCrawlerCategories(String indexLocation, CrawlerBean crawlerBean, PageBean page) throws RemoteException, Exception {
		return (CategoryBean[]) invoke("getCrawlerCategories", new String[] {"indexLocation", "crawlerBean", "page"}, new Class[] {String.class, CrawlerBean.class, PageBean.class}, new Object[] {indexLocation, crawlerBean, page});
	}

	public void setDebugLevel(String indexLocation, int debugLevel) throws RemoteException, Exception {
		// debugLevel is autoboxed into the Object array as an Integer, while int.class keeps it
		// encoded as a primitive int.
		invoke("setDebugLevel", new String[] {"indexLocation", "debugLevel"}, new Class[] {String.class, int.class}, new Object[] {indexLocation, debugLevel});
	}

	public void removeCategoryFromCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception {
		invoke("removeCategoryFromCrawler", new String[] {"indexLocation", "pCat", "crawlerBean"}, new Class[] {String.class, CategoryBean.class, CrawlerBean.class}, new Object[] {indexLocation, pCat, crawlerBean});
	}

	public void deleteIndex(String indexLocation) throws RemoteException, Exception {
		invoke("deleteIndex", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public String[] getAvailableCategorizers() throws RemoteException, Exception {
		// Zero-argument call: with empty arrays, invoke's loop runs zero times and the request
		// carries only the method name.
		return (String[]) invoke("getAvailableCategorizers", new String[0], new Class[0], new Object[0]);
	}

	public int getDebugLevel(String indexLocation) throws RemoteException, Exception {
		// The reply must decode to an Integer for the cast to succeed, and intValue then turns it
		// back into a primitive int.
		return ((Integer) invoke("getDebugLevel", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation})).intValue();
	}

	public CrawlerFilterBean[] getCrawlerFilters(String indexLocation, CrawlerBean pCrawler, PageBean page) throws RemoteException, Exception {
		return (CrawlerFilterBean[]) invoke("getCrawlerFilters", new String[] {"indexLocation", "pCrawler", "page"}, new Class[] {String.class, CrawlerBean.class, PageBean.class}, new Object[] {indexLocation, pCrawler, page});
	}

	public CategoryBean getInBasketCategory(String indexLocation) throws RemoteException, Exception {
		return (CategoryBean) invoke("getInBasketCategory", new String[] {"indexLocation"}, new Class[] {String.class}, new Object[] {indexLocation});
	}

	public CategoryBean[] getPathToRoot(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception {
		return (CategoryBean[]) invoke("getPathToRoot", new String[] {"indexLocation", "pCategory"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, pCategory});
	}

	public void removeDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception {
		invoke("removeDestenationCategory", new String[] {"indexLocation", "docBean", "catBean"}, new Class[] {String.class, DocumentBean.class, CategoryBean.class}, new Object[] {indexLocation, docBean, catBean});
	}

	public void checkCrawler(String indexLocation, CrawlerBean cb) throws RemoteException, Exception {
		invoke("checkCrawler", new String[] {"indexLocation", "cb"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, cb});
	}

	public CrawlerBean[] getCategoryCrawlers(String IndexLocation, CategoryBean catBean, PageBean page) throws RemoteException, Exception {
		// The first element goes out named IndexLocation, as in this method's signature;
		// getCrawlers does the same.
		return (CrawlerBean[]) invoke("getCategoryCrawlers", new String[] {"IndexLocation", "catBean", "page"}, new Class[] {String.class, CategoryBean.class, PageBean.class}, new Object[] {IndexLocation, catBean, page});
	}

	public CategoryBean getParent(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception {
		return (CategoryBean) invoke("getParent", new String[] {"indexLocation", "pCategory"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, pCategory});
	}

	public void stopCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		invoke("stopCrawler", new String[] {"indexLocation", "CrawlerProp"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, CrawlerProp});
	}

	public CrawlerBean[] getCrawlers(String IndexLocation, PageBean page) throws RemoteException, Exception {
		return (CrawlerBean[]) invoke("getCrawlers", new String[] {"IndexLocation", "page"}, new Class[] {String.class, PageBean.class}, new Object[] {IndexLocation, page});
	}

	public CrawlerFilterBean addCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception {
		return (CrawlerFilterBean) invoke("addCrawlerFilter", new String[] {"indexLocation", "pCrawler", "pCrawlFilter"}, new Class[] {String.class, CrawlerBean.class, CrawlerFilterBean.class}, new Object[] {indexLocation, pCrawler, pCrawlFilter});
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception {
		// Three-parameter createDocument with no content; it still sends the method name
		// createDocument, like the other overloads.
		return (DocumentBean) invoke("createDocument", new String[] {"indexLocation", "documentBean", "pCategory"}, new Class[] {String.class, DocumentBean.class, CategoryBean[].class}, new Object[] {indexLocation, documentBean, pCategory});
	}

	public void removeCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		invoke("removeCategory", new String[] {"indexLocation", "catBean"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, catBean});
	}

	public void updateCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception {
		invoke("updateCrawlerJob", new String[] {"indexLocation", "cb", "schedBean"}, new Class[] {String.class, CrawlerBean.class, CrawlerSchedulesBean.class}, new Object[] {indexLocation, cb, schedBean});
	}

	public String[] getAvailableLanguages() throws RemoteException, Exception {
		return (String[]) invoke("getAvailableLanguages", new String[0], new Class[0], new Object[0]);
	}

	public void exportIndex(String indexLocation, String xmlFileLocation) throws RemoteException, Exception {
		// xmlFileLocation is sent as a plain string; this adapter opens no file, so the path is
		// resolved only on the service side.
		invoke("exportIndex", new String[] {"indexLocation", "xmlFileLocation"}, new Class[] {String.class, String.class}, new Object[] {indexLocation, xmlFileLocation});
	}

	public CrawlerSchedulesBean[] getCrawlerJobs(String indexName, CrawlerBean cb) throws RemoteException, Exception {
		// The first element is labelled indexName here, because element labels follow each Java
		// parameter name.
		return (CrawlerSchedulesBean[]) invoke("getCrawlerJobs", new String[] {"indexName", "cb"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexName, cb});
	}

	public void removeAllDocumentsFormCategory(String indexLocation, CategoryBean cat1) throws RemoteException, Exception {
		invoke("removeAllDocumentsFormCategory", new String[] {"indexLocation", "cat1"}, new Class[] {String.class, CategoryBean.class}, new Object[] {indexLocation, cat1});
	}

	public DocumentBean getDocumentById(String indexLocation, String id) throws RemoteException, Exception {
		return (DocumentBean) invoke("getDocumentById", new String[] {"indexLocation", "id"}, new Class[] {String.class, String.class}, new Object[] {indexLocation, id});
	}

	public DocumentBean getDocumentByUrl(String indexLocation, String url) throws RemoteException, Exception {
		return (DocumentBean) invoke("getDocumentByUrl", new String[] {"indexLocation", "url"}, new Class[] {String.class, String.class}, new Object[] {indexLocation, url});
	}

	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, String content) throws RemoteException, Exception {
		// Text overload of extractDocData: it sends the same names, with content typed as String
		// instead of byte[].
		return (DocumentBean) invoke("extractDocData", new String[] {"indexLocation", "documentBean", "content"}, new Class[] {String.class, DocumentBean.class, String.class}, new Object[] {indexLocation, documentBean, content});
	}

	public CategoryBean createCategory(String indexLocation, CategoryBean parentCatBean, CategoryBean catBean) throws RemoteException, Exception {
		return (CategoryBean) invoke("createCategory", new String[] {"indexLocation", "parentCatBean", "catBean"}, new Class[] {String.class, CategoryBean.class, CategoryBean.class}, new Object[] {indexLocation, parentCatBean, catBean});
	}

	public QueryResults[] searchIndex(String indexName, QueryParameters parametersBean) throws RemoteException, Exception {
		// Takes the same arguments as searchIndex2 but sends a different method name, and the
		// reply is cast to a QueryResults array rather than a container.
		return (QueryResults[]) invoke("searchIndex", new String[] {"indexName", "parametersBean"}, new Class[] {String.class, QueryParameters.class}, new Object[] {indexName, parametersBean});
	}

	public void setRefreshRate(String indexLocation, int i) throws RemoteException, Exception {
		// The int i goes out boxed, with int.class as its declared type, under the element name i.
		invoke("setRefreshRate", new String[] {"indexLocation", "i"}, new Class[] {String.class, int.class}, new Object[] {indexLocation, i});
	}

	public void addCategoryToCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception {
		invoke("addCategoryToCrawler", new String[] {"indexLocation", "pCat", "crawlerBean"}, new Class[] {String.class, CategoryBean.class, CrawlerBean.class}, new Object[] {indexLocation, pCat, crawlerBean});
	}

	public CategoryFilterBean addCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		return (CategoryFilterBean) invoke("addCategoryFilter", new String[] {"indexLocation", "pCategory", "pCatFilter"}, new Class[] {String.class, CategoryBean.class, CategoryFilterBean.class}, new Object[] {indexLocation, pCategory, pCatFilter});
	}

	public void updateDocumentFields(String indexLocation, DocumentBean docBean) throws RemoteException, Exception {
		// The whole DocumentBean is encoded, including docFields, updatedFields and additonalUrls,
		// each element through its own bean mapping.
		invoke("updateDocumentFields", new String[] {"indexLocation", "docBean"}, new Class[] {String.class, DocumentBean.class}, new Object[] {indexLocation, docBean});
	}

	public CrawlerBean syncCrawlerProperties(String indexName, CrawlerBean cb) throws RemoteException, Exception {
		return (CrawlerBean) invoke("syncCrawlerProperties", new String[] {"indexName", "cb"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexName, cb});
	}

	public void removeCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		// Two-argument removeCategoryFilter without a category; it shares its method name with the
		// three-argument form.
		invoke("removeCategoryFilter", new String[] {"indexLocation", "pCatFilter"}, new Class[] {String.class, CategoryFilterBean.class}, new Object[] {indexLocation, pCatFilter});
	}

	public String[] getAvailableSummarizers() throws RemoteException, Exception {
		return (String[]) invoke("getAvailableSummarizers", new String[0], new Class[0], new Object[0]);
	}

	public void addDocumentToCategory(String indexLocation, DocumentBean documentBean, CategoryBean pCategory) throws RemoteException, Exception {
		invoke("addDocumentToCategory", new String[] {"indexLocation", "documentBean", "pCategory"}, new Class[] {String.class, DocumentBean.class, CategoryBean.class}, new Object[] {indexLocation, documentBean, pCategory});
	}

	public void approveDocument(String indexLocation, DocumentBean docBean) throws RemoteException, Exception {
		invoke("approveDocument", new String[] {"indexLocation", "docBean"}, new Class[] {String.class, DocumentBean.class}, new Object[] {indexLocation, docBean});
	}

	public CategoryBean getCategory(String indexLocation, String categoryID) throws RemoteException, Exception {
		// categoryID is sent as a plain string, unlike most calls here, which identify a category
		// by passing a whole CategoryBean.
		return (CategoryBean) invoke("getCategory", new String[] {"indexLocation", "categoryID"}, new Class[] {String.class, String.class}, new Object[] {indexLocation, categoryID});
	}

	public void updateCrawlerProperties(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		invoke("updateCrawlerProperties", new String[] {"indexLocation", "CrawlerProp"}, new Class[] {String.class, CrawlerBean.class}, new Object[] {indexLocation, CrawlerProp});
	}

	public void importIndex(String indexLocation, String importXml) throws RemoteException, Exception {
		invoke("importIndex", new String[] {"indexLocation", "importXml"}, new Class[] {String.class, String.class}, new Object[] {indexLocation, importXml});
	}

	public void setProp(Hashtable prop) throws RemoteException, Exception {
		// Hashtable is not in BEAN_CLASSES, so encoding it depends on a mapping already present in
		// the registry, and its keys and values must themselves be encodable.
		invoke("setProp", new String[] {"prop"}, new Class[] {Hashtable.class}, new Object[] {prop});
	}

	public Hashtable getProp() throws RemoteException, Exception {
		// The reply is cast to a raw Hashtable, so its entries have whatever types the decoder
		// produced.
		return (Hashtable) invoke("getProp", new String[0], new Class[0], new Object[0]);
	}
}
