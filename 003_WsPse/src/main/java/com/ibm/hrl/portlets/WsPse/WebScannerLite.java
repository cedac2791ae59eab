/*
 * Lists every operation a search-engine client can call: indexes, categories, documents, crawlers
 * with their filters and jobs, and search, declared in no particular order. Almost every method
 * names its target index in a string first argument, called indexLocation, indexName or
 * IndexLocation. Methods pass and return this package's serializable beans, so the same signatures
 * work in process and across a remote boundary. The extra throws Exception lets any checked
 * failure from an implementation, such as a SOAPException from the SOAP adapter, reach the caller
 * unchanged.
 */
package com.ibm.hrl.portlets.WsPse;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The portal search engine service: indexes, categories, documents, crawlers and search. Implemented by the
 * engine itself and by the EJB, SOAP and secure adapters; every call may fail remotely.
 */
public interface WebScannerLite extends java.rmi.Remote {
	/**
	 * Overloaded: content comes as bytes here and as a String further down. An implementation that
	 * dispatches by method name alone must tell them apart by parameter type.
	 */
	DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, byte[] content) throws RemoteException, Exception;
	/**
	 * Overloaded by a two-argument removeCategoryFilter that takes the filter without a category.
	 */
	void removeCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception;
	void removeCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception;
	void addDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception;
	/**
	 * One of four createDocument overloads and the only one that returns nothing; it takes URL
	 * strings instead of a DocumentBean with content.
	 */
	void createDocument(String indexLocation, CategoryBean[] pCategory, String[] urls) throws RemoteException, Exception;
	void deleteCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception;
	void addDocumentToCategories(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception;
	/**
	 * Listing methods like this take a PageBean that selects which slice of the list comes back.
	 */
	CategoryBean[] getChildrenCategories(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception;
	DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception;
	CrawlerBean createCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception;
	CategoryFilterBean[] getCategoryFilters(String indexLocation, PageBean page) throws RemoteException, Exception;
	CategoryFilterBean createCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception;
	void executeCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception;
	DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, byte[] content) throws RemoteException, Exception;
	CategoryFilterBean[] getCategoryFilters(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception;
	void closeIndex(String indexLocation) throws RemoteException, Exception;
	void approveAllDocuments(String indexLocation) throws RemoteException, Exception;
	IndexCreationBean getIndexCreationBean(String indexName) throws RemoteException, Exception;
	CategoryBean[] getDestenationCategories(String indexLocation, DocumentBean docBean, PageBean page) throws RemoteException, Exception;
	String getSummarizer(String indexLocation) throws RemoteException, Exception;
	/**
	 * The run time arrives as the String absruntime, so its format is a contract with the
	 * implementation that the type does not check.
	 */
	CrawlerSchedulesBean createCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean, String absruntime) throws RemoteException, Exception;
	DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, String content) throws RemoteException, Exception;
	CategoryBean getRootCategory(String indexLocation) throws RemoteException, Exception;
	String getCategorizer(String indexLocation) throws RemoteException, Exception;
	/**
	 * The only listing method with a groups argument; the two getCategoryDoc forms differ by it
	 * alone.
	 */
	DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, String[] groups, PageBean page) throws RemoteException, Exception;
	void updateCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception;
	void refreshIndex(String indexLocation) throws RemoteException, Exception;
	void deleteCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception;
	/**
	 * Unlike searchIndex, which yields only the hit array, returns the hits with their total, a
	 * status code from QueryResultsContainer's constants, and spelling corrections.
	 */
	QueryResultsContainer searchIndex2(String indexName, QueryParameters parametersBean) throws RemoteException, Exception;
	IndexStatusBean getIndexStatus(String indexLocation) throws RemoteException, Exception;
	/**
	 * Takes and returns an IndexCreationBean; getIndexCreationBean reads the same type back by
	 * index name.
	 */
	IndexCreationBean createIndex(String indexLocation, IndexCreationBean creationInfo) throws RemoteException, Exception;
	CategoryBean syncCategoryProperties(String indexLocation, CategoryBean catBean) throws RemoteException, Exception;
	void removeDocumentFormCategory(String indexLocation, CategoryBean cat1, DocumentBean docBean) throws RemoteException, Exception;
	CategoryBean[] getDocumentCategories(String indexLocation, DocumentBean documentBean, PageBean page) throws RemoteException, Exception;
	CategoryBean[] getCrawlerCategories(String indexLocation, CrawlerBean crawlerBean, PageBean page) throws RemoteException, Exception;
	/**
	 * Together with getDebugLevel, exchanges the level for one index as a plain int.
	 */
	void setDebugLevel(String indexLocation, int debugLevel) throws RemoteException, Exception;
	void removeCategoryFromCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception;
	void deleteIndex(String indexLocation) throws RemoteException, Exception;
	/**
	 * getAvailableCategorizers, getAvailableLanguages and getAvailableSummarizers take no index
	 * and return string lists, while getCategorizer and getSummarizer return one string for a
	 * given index.
	 */
	String[] getAvailableCategorizers() throws RemoteException, Exception;
	int getDebugLevel(String indexLocation) throws RemoteException, Exception;
	CrawlerFilterBean[] getCrawlerFilters(String indexLocation, CrawlerBean pCrawler, PageBean page) throws RemoteException, Exception;
	CategoryBean getInBasketCategory(String indexLocation) throws RemoteException, Exception;
	CategoryBean[] getPathToRoot(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception;
	void removeDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception;
	void checkCrawler(String indexLocation, CrawlerBean cb) throws RemoteException, Exception;
	CrawlerBean[] getCategoryCrawlers(String IndexLocation, CategoryBean catBean, PageBean page) throws RemoteException, Exception;
	CategoryBean getParent(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception;
	void stopCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception;
	CrawlerBean[] getCrawlers(String IndexLocation, PageBean page) throws RemoteException, Exception;
	CrawlerFilterBean addCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception;
	/**
	 * Takes no content, unlike the byte[] and String createDocument overloads.
	 */
	DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception;
	void removeCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception;
	void updateCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception;
	String[] getAvailableLanguages() throws RemoteException, Exception;
	void exportIndex(String indexLocation, String xmlFileLocation) throws RemoteException, Exception;
	CrawlerSchedulesBean[] getCrawlerJobs(String indexName, CrawlerBean cb) throws RemoteException, Exception;
	void removeAllDocumentsFormCategory(String indexLocation, CategoryBean cat1) throws RemoteException, Exception;
	/**
	 * A document can be fetched by id or by URL, both plain strings, and DocumentBean carries
	 * both.
	 */
	DocumentBean getDocumentById(String indexLocation, String id) throws RemoteException, Exception;
	DocumentBean getDocumentByUrl(String indexLocation, String url) throws RemoteException, Exception;
	DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, String content) throws RemoteException, Exception;
	CategoryBean createCategory(String indexLocation, CategoryBean parentCatBean, CategoryBean catBean) throws RemoteException, Exception;
	/**
	 * Returns only the hits; searchIndex2 takes the same arguments and adds the total, status and
	 * corrections.
	 */
	QueryResults[] searchIndex(String indexName, QueryParameters parametersBean) throws RemoteException, Exception;
	void setRefreshRate(String indexLocation, int i) throws RemoteException, Exception;
	void addCategoryToCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception;
	CategoryFilterBean addCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception;
	/**
	 * Sends a whole DocumentBean, whose docFields default to an empty array when the caller set
	 * none, as DocumentBean's initializer shows.
	 */
	void updateDocumentFields(String indexLocation, DocumentBean docBean) throws RemoteException, Exception;
	CrawlerBean syncCrawlerProperties(String indexName, CrawlerBean cb) throws RemoteException, Exception;
	void removeCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception;
	String[] getAvailableSummarizers() throws RemoteException, Exception;
	void addDocumentToCategory(String indexLocation, DocumentBean documentBean, CategoryBean pCategory) throws RemoteException, Exception;
	void approveDocument(String indexLocation, DocumentBean docBean) throws RemoteException, Exception;
	/**
	 * Takes the category id as a string, where most category methods take a whole CategoryBean.
	 */
	CategoryBean getCategory(String indexLocation, String categoryID) throws RemoteException, Exception;
	void updateCrawlerProperties(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception;
	void importIndex(String indexLocation, String importXml) throws RemoteException, Exception;
	/**
	 * setProp and getProp exchange a raw Hashtable and, unlike almost every other method, take no
	 * index argument.
	 */
	void setProp(Hashtable prop) throws RemoteException, Exception;
	Hashtable getProp() throws RemoteException, Exception;
}
