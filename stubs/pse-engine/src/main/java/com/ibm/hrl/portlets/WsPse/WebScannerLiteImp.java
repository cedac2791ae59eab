/* Stand-in for the portal search engine (WebScannerLite). For now no call is supported. */
package com.ibm.hrl.portlets.WsPse;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The search engine behind WebScannerLite, in this process.
 */
public class WebScannerLiteImp implements WebScannerLite {

	private static UnsupportedOperationException unsupported(String method) {
		return new UnsupportedOperationException(method + ": the stand-in engine does not support it");
	}

	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, byte[] content) throws RemoteException, Exception {
		throw unsupported("extractDocData");
	}

	public void removeCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		throw unsupported("removeCategoryFilter");
	}

	public void removeCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception {
		throw unsupported("removeCrawlerFilter");
	}

	public void addDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("addDestenationCategory");
	}

	public void createDocument(String indexLocation, CategoryBean[] pCategory, String[] urls) throws RemoteException, Exception {
		throw unsupported("createDocument");
	}

	public void deleteCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception {
		throw unsupported("deleteCrawler");
	}

	public void addDocumentToCategories(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception {
		throw unsupported("addDocumentToCategories");
	}

	public CategoryBean[] getChildrenCategories(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		throw unsupported("getChildrenCategories");
	}

	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCategoryDoc");
	}

	public CrawlerBean createCrawler(String indexLocation, CrawlerBean crawlerProp) throws RemoteException, Exception {
		throw unsupported("createCrawler");
	}

	public CategoryFilterBean[] getCategoryFilters(String indexLocation, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCategoryFilters");
	}

	public CategoryFilterBean createCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		throw unsupported("createCategoryFilter");
	}

	public void executeCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		throw unsupported("executeCrawler");
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, byte[] content) throws RemoteException, Exception {
		throw unsupported("createDocument");
	}

	public CategoryFilterBean[] getCategoryFilters(String indexLocation, CategoryBean pCategory, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCategoryFilters");
	}

	public void closeIndex(String indexLocation) throws RemoteException, Exception {
		throw unsupported("closeIndex");
	}

	public void approveAllDocuments(String indexLocation) throws RemoteException, Exception {
		throw unsupported("approveAllDocuments");
	}

	public IndexCreationBean getIndexCreationBean(String indexName) throws RemoteException, Exception {
		throw unsupported("getIndexCreationBean");
	}

	public CategoryBean[] getDestenationCategories(String indexLocation, DocumentBean docBean, PageBean page) throws RemoteException, Exception {
		throw unsupported("getDestenationCategories");
	}

	public String getSummarizer(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getSummarizer");
	}

	public CrawlerSchedulesBean createCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean, String absruntime) throws RemoteException, Exception {
		throw unsupported("createCrawlerJob");
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, String content) throws RemoteException, Exception {
		throw unsupported("createDocument");
	}

	public CategoryBean getRootCategory(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getRootCategory");
	}

	public String getCategorizer(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getCategorizer");
	}

	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, String[] groups, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCategoryDoc");
	}

	public void updateCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("updateCategory");
	}

	public void refreshIndex(String indexLocation) throws RemoteException, Exception {
		throw unsupported("refreshIndex");
	}

	public void deleteCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception {
		throw unsupported("deleteCrawlerJob");
	}

	public QueryResultsContainer searchIndex2(String indexName, QueryParameters parametersBean) throws RemoteException, Exception {
		throw unsupported("searchIndex2");
	}

	public IndexStatusBean getIndexStatus(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getIndexStatus");
	}

	public IndexCreationBean createIndex(String indexLocation, IndexCreationBean creationInfo) throws RemoteException, Exception {
		throw unsupported("createIndex");
	}

	public CategoryBean syncCategoryProperties(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("syncCategoryProperties");
	}

	public void removeDocumentFormCategory(String indexLocation, CategoryBean cat1, DocumentBean docBean) throws RemoteException, Exception {
		throw unsupported("removeDocumentFormCategory");
	}

	public CategoryBean[] getDocumentCategories(String indexLocation, DocumentBean documentBean, PageBean page) throws RemoteException, Exception {
		throw unsupported("getDocumentCategories");
	}

	public CategoryBean[] getCrawlerCategories(String indexLocation, CrawlerBean crawlerBean, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCrawlerCategories");
	}

	public void setDebugLevel(String indexLocation, int debugLevel) throws RemoteException, Exception {
		throw unsupported("setDebugLevel");
	}

	public void removeCategoryFromCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception {
		throw unsupported("removeCategoryFromCrawler");
	}

	public void deleteIndex(String indexLocation) throws RemoteException, Exception {
		throw unsupported("deleteIndex");
	}

	public String[] getAvailableCategorizers() throws RemoteException, Exception {
		throw unsupported("getAvailableCategorizers");
	}

	public int getDebugLevel(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getDebugLevel");
	}

	public CrawlerFilterBean[] getCrawlerFilters(String indexLocation, CrawlerBean pCrawler, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCrawlerFilters");
	}

	public CategoryBean getInBasketCategory(String indexLocation) throws RemoteException, Exception {
		throw unsupported("getInBasketCategory");
	}

	public CategoryBean[] getPathToRoot(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception {
		throw unsupported("getPathToRoot");
	}

	public void removeDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("removeDestenationCategory");
	}

	public void checkCrawler(String indexLocation, CrawlerBean cb) throws RemoteException, Exception {
		throw unsupported("checkCrawler");
	}

	public CrawlerBean[] getCategoryCrawlers(String IndexLocation, CategoryBean catBean, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCategoryCrawlers");
	}

	public CategoryBean getParent(String indexLocation, CategoryBean pCategory) throws RemoteException, Exception {
		throw unsupported("getParent");
	}

	public void stopCrawler(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		throw unsupported("stopCrawler");
	}

	public CrawlerBean[] getCrawlers(String IndexLocation, PageBean page) throws RemoteException, Exception {
		throw unsupported("getCrawlers");
	}

	public CrawlerFilterBean addCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) throws RemoteException, Exception {
		throw unsupported("addCrawlerFilter");
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws RemoteException, Exception {
		throw unsupported("createDocument");
	}

	public void removeCategory(String indexLocation, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("removeCategory");
	}

	public void updateCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) throws RemoteException, Exception {
		throw unsupported("updateCrawlerJob");
	}

	public String[] getAvailableLanguages() throws RemoteException, Exception {
		throw unsupported("getAvailableLanguages");
	}

	public void exportIndex(String indexLocation, String xmlFileLocation) throws RemoteException, Exception {
		throw unsupported("exportIndex");
	}

	public CrawlerSchedulesBean[] getCrawlerJobs(String indexName, CrawlerBean cb) throws RemoteException, Exception {
		throw unsupported("getCrawlerJobs");
	}

	public void removeAllDocumentsFormCategory(String indexLocation, CategoryBean cat1) throws RemoteException, Exception {
		throw unsupported("removeAllDocumentsFormCategory");
	}

	public DocumentBean getDocumentById(String indexLocation, String id) throws RemoteException, Exception {
		throw unsupported("getDocumentById");
	}

	public DocumentBean getDocumentByUrl(String indexLocation, String url) throws RemoteException, Exception {
		throw unsupported("getDocumentByUrl");
	}

	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, String content) throws RemoteException, Exception {
		throw unsupported("extractDocData");
	}

	public CategoryBean createCategory(String indexLocation, CategoryBean parentCatBean, CategoryBean catBean) throws RemoteException, Exception {
		throw unsupported("createCategory");
	}

	public QueryResults[] searchIndex(String indexName, QueryParameters parametersBean) throws RemoteException, Exception {
		throw unsupported("searchIndex");
	}

	public void setRefreshRate(String indexLocation, int i) throws RemoteException, Exception {
		throw unsupported("setRefreshRate");
	}

	public void addCategoryToCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) throws RemoteException, Exception {
		throw unsupported("addCategoryToCrawler");
	}

	public CategoryFilterBean addCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		throw unsupported("addCategoryFilter");
	}

	public void updateDocumentFields(String indexLocation, DocumentBean docBean) throws RemoteException, Exception {
		throw unsupported("updateDocumentFields");
	}

	public CrawlerBean syncCrawlerProperties(String indexName, CrawlerBean cb) throws RemoteException, Exception {
		throw unsupported("syncCrawlerProperties");
	}

	public void removeCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) throws RemoteException, Exception {
		throw unsupported("removeCategoryFilter");
	}

	public String[] getAvailableSummarizers() throws RemoteException, Exception {
		throw unsupported("getAvailableSummarizers");
	}

	public void addDocumentToCategory(String indexLocation, DocumentBean documentBean, CategoryBean pCategory) throws RemoteException, Exception {
		throw unsupported("addDocumentToCategory");
	}

	public void approveDocument(String indexLocation, DocumentBean docBean) throws RemoteException, Exception {
		throw unsupported("approveDocument");
	}

	public CategoryBean getCategory(String indexLocation, String categoryID) throws RemoteException, Exception {
		throw unsupported("getCategory");
	}

	public void updateCrawlerProperties(String indexLocation, CrawlerBean CrawlerProp) throws RemoteException, Exception {
		throw unsupported("updateCrawlerProperties");
	}

	public void importIndex(String indexLocation, String importXml) throws RemoteException, Exception {
		throw unsupported("importIndex");
	}

	public void setProp(Hashtable prop) throws RemoteException, Exception {
		throw unsupported("setProp");
	}

	public Hashtable getProp() throws RemoteException, Exception {
		throw unsupported("getProp");
	}
}
