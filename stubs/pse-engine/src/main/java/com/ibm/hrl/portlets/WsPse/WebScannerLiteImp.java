/*
 * Stand-in (stubs/pse-engine) for the portal search engine's WebScannerLite implementation, on
 * Apache Lucene (package pse.engine). It does the work that the 003/005 adapters reach: indexes
 * with their security entries, a taxonomy with document counts, documents with fields, MIME type
 * (field "mimetype", else guessed from the URL) and ACL groups (fields "acl"), search, browse and
 * spell suggestions. Crawlers, filters, schedules and the other engine services throw.
 * Indexes live under the folder named by the system property pse.engine.dir (see pse.engine.Store),
 * shared by every instance, so each adapter's new WebScannerLiteImp() sees the same indexes.
 */
package com.ibm.hrl.portlets.WsPse;

import com.ibm.hrl.database.DatabaseObjectNotFoundException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import pse.engine.Cat;
import pse.engine.Doc;
import pse.engine.Index;
import pse.engine.Store;

public class WebScannerLiteImp implements WebScannerLite {

	private Hashtable prop = new Hashtable();

	public WebScannerLiteImp() {
	}

	public Hashtable getProp() {
		return prop;
	}

	public void setProp(Hashtable prop) {
		this.prop = prop;
	}

	// ---- indexes

	public IndexCreationBean createIndex(String indexLocation, IndexCreationBean creationInfo) throws Exception {
		Store.current().create(indexLocation, creationInfo.getSecurity());
		return creationInfo;
	}

	/** null when no index was created at the location */
	public IndexStatusBean getIndexStatus(String indexLocation) throws Exception {
		Index index = Store.current().get(indexLocation);
		if (index == null) return null;
		IndexStatusBean status = new IndexStatusBean();
		status.setSecurity(index.security());
		return status;
	}

	public void deleteIndex(String indexLocation) throws Exception {
		index(indexLocation);
		Store.current().delete(indexLocation);
	}

	private static Index index(String indexLocation) throws Exception {
		Index index = Store.current().get(indexLocation);
		if (index == null) throw new DatabaseObjectNotFoundException("no index " + indexLocation);
		return index;
	}

	// ---- categories

	public CategoryBean getRootCategory(String indexLocation) throws Exception {
		return getCategory(indexLocation, Index.ROOT);
	}

	public CategoryBean getCategory(String indexLocation, String categoryID) throws Exception {
		return toBean(category(index(indexLocation), categoryID));
	}

	private static Cat category(Index index, String id) throws Exception {
		Cat cat = index.category(id);
		if (cat == null) throw new DatabaseObjectNotFoundException("no category " + id);
		return cat;
	}

	/** A null parent puts the category under the root; a null id lets the engine name it. */
	public CategoryBean createCategory(String indexLocation, CategoryBean parentCatBean, CategoryBean catBean) throws Exception {
		String parent = parentCatBean == null ? Index.ROOT : parentCatBean.getId();
		return toBean(index(indexLocation).createCategory(parent, catBean.getId(), catBean.getName()));
	}

	public CategoryBean[] getChildrenCategories(String indexLocation, CategoryBean pCategory, PageBean page) throws Exception {
		Index index = index(indexLocation);
		return toBeans(page(index.children(category(index, pCategory.getId()).id), page));
	}

	/** The category itself first, then each parent up to the root. */
	public CategoryBean[] getPathToRoot(String indexLocation, CategoryBean pCategory) throws Exception {
		Index index = index(indexLocation);
		return toBeans(index.pathToRoot(category(index, pCategory.getId()).id));
	}

	/** null for the root */
	public CategoryBean getParent(String indexLocation, CategoryBean pCategory) throws Exception {
		CategoryBean[] path = getPathToRoot(indexLocation, pCategory);
		return path.length > 1 ? path[1] : null;
	}

	public void removeCategory(String indexLocation, CategoryBean catBean) throws Exception {
		index(indexLocation).removeCategory(catBean.getId());
	}

	private static CategoryBean toBean(Cat cat) {
		CategoryBean bean = new CategoryBean();
		bean.setId(cat.id);
		bean.setName(cat.name);
		bean.setNumberOfDocuments(String.valueOf(cat.count));
		return bean;
	}

	private static CategoryBean[] toBeans(List<Cat> cats) {
		CategoryBean[] beans = new CategoryBean[cats.size()];
		for (int i = 0; i < beans.length; i++) beans[i] = toBean(cats.get(i));
		return beans;
	}

	/** [start, end) of a list; -1 or no page means from the start / ten on */
	private static <T> List<T> page(List<T> list, PageBean page) {
		int start = page == null || page.getStart() < 0 ? 0 : page.getStart();
		int end = page == null || page.getEnd() < 0 ? start + 10 : page.getEnd();
		return list.subList(Math.min(start, list.size()), Math.max(Math.min(start, list.size()), Math.min(end, list.size())));
	}

	// ---- documents

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws Exception {
		return createDocument(indexLocation, documentBean, pCategory, (String) null);
	}

	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, byte[] content) throws Exception {
		return createDocument(indexLocation, documentBean, pCategory, content == null ? null : new String(content, StandardCharsets.UTF_8));
	}

	/** Indexes the document's fields, summary and this text; returns it with its new id. */
	public DocumentBean createDocument(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory, String content) throws Exception {
		Doc doc = new Doc();
		doc.url = documentBean.getUrl();
		doc.date = documentBean.getDate() == null ? 0 : Long.parseLong(documentBean.getDate());
		doc.summary = documentBean.getSummary();
		doc.content = content;
		doc.fields = pairs(documentBean.getDocFields());
		doc.mimeType = doc.field("mimetype");
		if (doc.mimeType == null && doc.url != null) doc.mimeType = URLConnection.guessContentTypeFromName(doc.url);
		if (doc.mimeType == null) doc.mimeType = "text/html";
		for (String[] f : doc.fields) {
			if (f[0].equals("acl")) doc.acl.add(f[1]);
		}
		PortletUrl[] pages = documentBean.getAdditonalUrls();
		for (int i = 0; pages != null && i < pages.length; i++) {
			doc.pages.add(new String[] {pages[i].getObjectId(), pages[i].getUrl()});
		}
		for (int i = 0; pCategory != null && i < pCategory.length; i++) doc.categories.add(pCategory[i].getId());
		return toBean(index(indexLocation).add(doc));
	}

	/** One document per URL, its text read from the URL. */
	public void createDocument(String indexLocation, CategoryBean[] pCategory, String[] urls) throws Exception {
		for (int i = 0; i < urls.length; i++) {
			DocumentBean bean = new DocumentBean();
			bean.setUrl(urls[i]);
			try (InputStream in = new URL(urls[i]).openStream()) {
				createDocument(indexLocation, bean, pCategory, in.readAllBytes());
			}
		}
	}

	public DocumentBean getDocumentById(String indexLocation, String id) throws Exception {
		Doc doc = index(indexLocation).byId(id);
		return doc == null ? null : toBean(doc);
	}

	public DocumentBean getDocumentByUrl(String indexLocation, String url) throws Exception {
		Doc doc = index(indexLocation).byUrl(url);
		return doc == null ? null : toBean(doc);
	}

	public CategoryBean[] getDocumentCategories(String indexLocation, DocumentBean documentBean, PageBean page) throws Exception {
		Index index = index(indexLocation);
		List<Cat> cats = new ArrayList<>();
		for (String id : stored(index, documentBean).categories) cats.add(category(index, id));
		return toBeans(page(cats, page));
	}

	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, PageBean page) throws Exception {
		return getCategoryDoc(indexLocation, pCategory, null, page);
	}

	/** The documents directly in the category that are open to one of the groups (all when null). */
	public DocumentBean[] getCategoryDoc(String indexLocation, CategoryBean pCategory, String[] groups, PageBean page) throws Exception {
		Index index = index(indexLocation);
		List<Doc> docs = index.categoryDocs(category(index, pCategory.getId()).id, groups,
				page == null ? -1 : page.getStart(), page == null ? -1 : page.getEnd());
		DocumentBean[] beans = new DocumentBean[docs.size()];
		for (int i = 0; i < beans.length; i++) beans[i] = toBean(docs.get(i));
		return beans;
	}

	public void addDocumentToCategory(String indexLocation, DocumentBean documentBean, CategoryBean pCategory) throws Exception {
		addDocumentToCategories(indexLocation, documentBean, new CategoryBean[] {pCategory});
	}

	public void addDocumentToCategories(String indexLocation, DocumentBean documentBean, CategoryBean[] pCategory) throws Exception {
		Index index = index(indexLocation);
		Doc doc = stored(index, documentBean);
		for (int i = 0; i < pCategory.length; i++) {
			if (!doc.categories.contains(pCategory[i].getId())) doc.categories.add(pCategory[i].getId());
		}
		index.update(doc);
	}

	public void removeDocumentFormCategory(String indexLocation, CategoryBean cat1, DocumentBean docBean) throws Exception {
		Index index = index(indexLocation);
		Doc doc = stored(index, docBean);
		doc.categories.remove(cat1.getId());
		index.update(doc);
	}

	/** The bean's updated fields (else its fields) become the document's updated fields. */
	public void updateDocumentFields(String indexLocation, DocumentBean docBean) throws Exception {
		Index index = index(indexLocation);
		Doc doc = stored(index, docBean);
		doc.updatedFields = pairs(docBean.getUpdatedFields() != null ? docBean.getUpdatedFields() : docBean.getDocFields());
		index.update(doc);
	}

	/** The stored document of a bean, by id, else by URL. */
	private static Doc stored(Index index, DocumentBean bean) throws Exception {
		Doc doc = bean.getId() != null ? index.byId(bean.getId()) : index.byUrl(bean.getUrl());
		if (doc == null) throw new DatabaseObjectNotFoundException("no document " + (bean.getId() != null ? bean.getId() : bean.getUrl()));
		return doc;
	}

	private static List<String[]> pairs(FieldBean[] fields) {
		List<String[]> list = new ArrayList<>();
		for (int i = 0; fields != null && i < fields.length; i++) list.add(new String[] {fields[i].getName(), fields[i].getVal()});
		return list;
	}

	private static FieldBean[] fieldBeans(List<String[]> pairs) {
		FieldBean[] beans = new FieldBean[pairs.size()];
		for (int i = 0; i < beans.length; i++) beans[i] = new FieldBean(pairs.get(i)[0], pairs.get(i)[1]);
		return beans;
	}

	private static DocumentBean toBean(Doc doc) {
		DocumentBean bean = new DocumentBean();
		bean.setId(doc.id);
		bean.setUrl(doc.url);
		bean.setDate(String.valueOf(doc.date));
		bean.setSummary(doc.summary);
		bean.setDocFields(fieldBeans(doc.fields));
		bean.setUpdatedFields(doc.updatedFields.isEmpty() ? null : fieldBeans(doc.updatedFields));
		PortletUrl[] pages = new PortletUrl[doc.pages.size()];
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new PortletUrl();
			pages[i].setObjectId(doc.pages.get(i)[0]);
			pages[i].setUrl(doc.pages.get(i)[1]);
		}
		bean.setAdditonalUrls(pages);
		return bean;
	}

	// ---- search

	public QueryResults[] searchIndex(String indexName, QueryParameters parametersBean) throws Exception {
		return searchIndex2(indexName, parametersBean).getSearchResult();
	}

	/**
	 * Runs the query text (classic query syntax: +w -w "phrase" field:"x" prefix*) within the
	 * categories (and their subcategories), exact fields, MIME type and ACL groups; empty text
	 * with categories lists their documents. An empty page gives STATUS_NO_RESULTS.
	 */
	public QueryResultsContainer searchIndex2(String indexName, QueryParameters parametersBean) throws Exception {
		Index index = index(indexName);
		Index.Search search = new Index.Search();
		search.text = parametersBean.getQuery();
		CategoryBean[] cats = parametersBean.getCategories();
		for (int i = 0; cats != null && i < cats.length; i++) search.categories.add(cats[i].getId());
		search.fields = pairs(parametersBean.getFields());
		search.allFields = parametersBean.getFieldMode() == null || parametersBean.getFieldMode().equals("AND_MODE");
		search.mimeType = parametersBean.getMimeType();
		search.acl = parametersBean.getAcl();
		PageBean page = parametersBean.getResultPage();
		if (page != null) {
			search.start = page.getStart();
			search.end = page.getEnd();
		}
		search.byDate = "date".equals(parametersBean.getSortBy());
		search.spell = parametersBean.getDoSpellCorrections();
		Index.Hits hits = index.search(search);

		QueryResults[] results = new QueryResults[hits.docs.size()];
		for (int i = 0; i < results.length; i++) {
			Doc doc = hits.docs.get(i);
			QueryResults r = results[i] = new QueryResults();
			r.setDocumentBean(toBean(doc));
			r.setUrl(doc.url);
			r.setId(doc.id);
			List<Cat> docCats = new ArrayList<>();
			for (String id : doc.categories) docCats.add(category(index, id));
			r.setCategories(toBeans(docCats));
			r.setDate(String.valueOf(doc.date));
			r.setTitle(doc.field("title") != null ? doc.field("title") : doc.url);
			r.setName(r.getTitle());
			r.setScore(doc.score);
			r.setSummary(doc.summary);
		}
		QueryResultsContainer container = new QueryResultsContainer();
		container.setSearchResult(results);
		container.setTotalNumberOfResults(hits.total);
		container.setResultStatus(results.length == 0 ? QueryResultsContainer.STATUS_NO_RESULTS : QueryResultsContainer.STATUS_OK);
		if (hits.corrections != null) {
			List<CorrectionBean> corrections = new ArrayList<>();
			for (Map.Entry<String, String[]> e : hits.corrections.entrySet()) {
				CorrectionBean c = new CorrectionBean();
				c.setOriginalWord(e.getKey());
				c.setCorrections(e.getValue());
				corrections.add(c);
			}
			container.setCorrections(corrections.toArray(new CorrectionBean[0]));
		}
		return container;
	}

	// ---- what no job reaches

	private static UnsupportedOperationException unsupported(String what) {
		return new UnsupportedOperationException(what + " is not supported by the stand-in engine");
	}

	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, byte[] content) { throw unsupported("extractDocData"); }
	public DocumentBean extractDocData(String indexLocation, DocumentBean documentBean, String content) { throw unsupported("extractDocData"); }
	public void removeCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) { throw unsupported("removeCategoryFilter"); }
	public void removeCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) { throw unsupported("removeCategoryFilter"); }
	public void removeCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) { throw unsupported("removeCrawlerFilter"); }
	public void addDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) { throw unsupported("addDestenationCategory"); }
	public void removeDestenationCategory(String indexLocation, DocumentBean docBean, CategoryBean catBean) { throw unsupported("removeDestenationCategory"); }
	public CategoryBean[] getDestenationCategories(String indexLocation, DocumentBean docBean, PageBean page) { throw unsupported("getDestenationCategories"); }
	public CrawlerBean createCrawler(String indexLocation, CrawlerBean crawlerProp) { throw unsupported("createCrawler"); }
	public void deleteCrawler(String indexLocation, CrawlerBean crawlerProp) { throw unsupported("deleteCrawler"); }
	public void executeCrawler(String indexLocation, CrawlerBean CrawlerProp) { throw unsupported("executeCrawler"); }
	public void stopCrawler(String indexLocation, CrawlerBean CrawlerProp) { throw unsupported("stopCrawler"); }
	public void checkCrawler(String indexLocation, CrawlerBean cb) { throw unsupported("checkCrawler"); }
	public CrawlerBean[] getCrawlers(String IndexLocation, PageBean page) { throw unsupported("getCrawlers"); }
	public CrawlerBean[] getCategoryCrawlers(String IndexLocation, CategoryBean catBean, PageBean page) { throw unsupported("getCategoryCrawlers"); }
	public CategoryBean[] getCrawlerCategories(String indexLocation, CrawlerBean crawlerBean, PageBean page) { throw unsupported("getCrawlerCategories"); }
	public void addCategoryToCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) { throw unsupported("addCategoryToCrawler"); }
	public void removeCategoryFromCrawler(String indexLocation, CategoryBean pCat, CrawlerBean crawlerBean) { throw unsupported("removeCategoryFromCrawler"); }
	public void updateCrawlerProperties(String indexLocation, CrawlerBean CrawlerProp) { throw unsupported("updateCrawlerProperties"); }
	public CrawlerBean syncCrawlerProperties(String indexName, CrawlerBean cb) { throw unsupported("syncCrawlerProperties"); }
	public CrawlerFilterBean addCrawlerFilter(String indexLocation, CrawlerBean pCrawler, CrawlerFilterBean pCrawlFilter) { throw unsupported("addCrawlerFilter"); }
	public CrawlerFilterBean[] getCrawlerFilters(String indexLocation, CrawlerBean pCrawler, PageBean page) { throw unsupported("getCrawlerFilters"); }
	public CrawlerSchedulesBean createCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean, String absruntime) { throw unsupported("createCrawlerJob"); }
	public CrawlerSchedulesBean[] getCrawlerJobs(String indexName, CrawlerBean cb) { throw unsupported("getCrawlerJobs"); }
	public void updateCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) { throw unsupported("updateCrawlerJob"); }
	public void deleteCrawlerJob(String indexLocation, CrawlerBean cb, CrawlerSchedulesBean schedBean) { throw unsupported("deleteCrawlerJob"); }
	public CategoryFilterBean createCategoryFilter(String indexLocation, CategoryFilterBean pCatFilter) { throw unsupported("createCategoryFilter"); }
	public CategoryFilterBean addCategoryFilter(String indexLocation, CategoryBean pCategory, CategoryFilterBean pCatFilter) { throw unsupported("addCategoryFilter"); }
	public CategoryFilterBean[] getCategoryFilters(String indexLocation, PageBean page) { throw unsupported("getCategoryFilters"); }
	public CategoryFilterBean[] getCategoryFilters(String indexLocation, CategoryBean pCategory, PageBean page) { throw unsupported("getCategoryFilters"); }
	public CategoryBean getInBasketCategory(String indexLocation) { throw unsupported("getInBasketCategory"); }
	public CategoryBean syncCategoryProperties(String indexLocation, CategoryBean catBean) { throw unsupported("syncCategoryProperties"); }
	public void updateCategory(String indexLocation, CategoryBean catBean) { throw unsupported("updateCategory"); }
	public void removeAllDocumentsFormCategory(String indexLocation, CategoryBean cat1) { throw unsupported("removeAllDocumentsFormCategory"); }
	public void approveAllDocuments(String indexLocation) { throw unsupported("approveAllDocuments"); }
	public void approveDocument(String indexLocation, DocumentBean docBean) { throw unsupported("approveDocument"); }
	public IndexCreationBean getIndexCreationBean(String indexName) { throw unsupported("getIndexCreationBean"); }
	public void closeIndex(String indexLocation) { throw unsupported("closeIndex"); }
	public void refreshIndex(String indexLocation) { throw unsupported("refreshIndex"); }
	public void exportIndex(String indexLocation, String xmlFileLocation) { throw unsupported("exportIndex"); }
	public void importIndex(String indexLocation, String importXml) { throw unsupported("importIndex"); }
	public void setRefreshRate(String indexLocation, int i) { throw unsupported("setRefreshRate"); }
	public void setDebugLevel(String indexLocation, int debugLevel) { throw unsupported("setDebugLevel"); }
	public int getDebugLevel(String indexLocation) { throw unsupported("getDebugLevel"); }
	public String getCategorizer(String indexLocation) { throw unsupported("getCategorizer"); }
	public String getSummarizer(String indexLocation) { throw unsupported("getSummarizer"); }
	public String[] getAvailableCategorizers() { throw unsupported("getAvailableCategorizers"); }
	public String[] getAvailableLanguages() { throw unsupported("getAvailableLanguages"); }
	public String[] getAvailableSummarizers() { throw unsupported("getAvailableSummarizers"); }
}
