package com.ibm.hrl.host.search;

import static com.ibm.hrl.host.search.SearchCentreExample.NEWS;
import static com.ibm.hrl.host.search.SearchCentreExample.PORTAL;
import static com.ibm.hrl.host.search.SearchCentreExample.TAB;
import static com.ibm.hrl.host.search.SearchCentreExample.props;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hrl.portlets.WsPse.CategoryBean;
import com.ibm.hrl.portlets.WsPse.IndexCatalogHelper;
import com.ibm.hrl.portlets.WsPse.IndexCreationBean;
import com.ibm.hrl.portlets.WsPse.SecureWebScannerLiteAdapter;
import com.ibm.hrl.portlets.WsPse.SecurityHelper;
import com.ibm.hrl.portlets.WsPse.WebScannerLite;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;
import com.ibm.hrl.wp.indexcatalog.SecureSearchSourceDescriptorHomeImp;
import com.ibm.hrl.wp.siapi.pseAdapter.browse.BrowseAdapterImp;
import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.query.ProgrammaticQuery;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultCategory;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SpellCorrection;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The search-centre jobs of 003/004/005 on the example's data, through 005's factories and the 003/004 helpers. */
class SearchCentreTest {

	static final SearchAdapterImp factory = new SearchAdapterImp();
	static final AccessControl ac = ACManager.getAccessControl();
	static ApplicationInfo app;
	static ACPrincipal admin, alice, bob;
	static String savedDir;

	@BeforeAll
	static void data(@TempDir Path dir) throws Exception {
		savedDir = System.setProperty("pse.engine.dir", dir.toString());
		admin = ac.createPrincipal(ObjectIDConstants.ADMIN_USER);
		alice = ac.createPrincipal("alice", ResourceType.USER);
		bob = ac.createPrincipal("bob", ResourceType.USER);
		SearchCentreExample.build(new WebScannerLiteImp(), ac, admin, alice);
		app = factory.createApplicationInfo("test");
	}

	@AfterAll
	static void restore() {
		if (savedDir == null) System.clearProperty("pse.engine.dir");
		else System.setProperty("pse.engine.dir", savedDir);
	}

	static Searchable searchable(String user, String index) throws SiapiException {
		return factory.getSearchService(props(user)).getSearchable(app, index);
	}

	static List<String> titles(ResultSet rs) {
		List<String> list = new ArrayList<>();
		for (Result r : rs.getResults()) list.add(r.getTitle());
		return list;
	}

	static List<String> labels(CategoryInfo[] infos) {
		List<String> list = new ArrayList<>();
		for (CategoryInfo c : infos) list.add(c.getLabel());
		return list;
	}

	@Test
	void searchFindsWordsPhrasesAndConstraints() throws Exception {
		Searchable news = searchable("alice", NEWS);
		ResultSet rs = news.search(factory.createQuery("\"world cup\""));
		assertEquals(List.of("World cup final"), titles(rs));
		Result r = rs.getResults()[0];
		assertTrue(r.getScore() > 0);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals("2006-07-09", day.format(r.getDate()));
		ResultCategory c = r.getCategories()[0];
		assertEquals("Football", c.getInfo().getLabel());
		assertEquals(List.of("Root", "Sports"), labels(c.getPathFromRoot()));
		assertFalse(titles(news.search(factory.createQuery("+stadium -tennis"))).contains("Tennis open final"));

		ProgrammaticQuery q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryWord(null, "stad", -1, -3));
		q.addQueryTerm(factory.createAttributeConstraint(-3, "application/pdf", -2));
		assertEquals(List.of("Stadium tour"), titles(news.search(q)));
		q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryWord(null, "final", -1, -1));
		q.addQueryTerm(factory.createCategoryConstraint(NEWS, "sports", true, -2));
		assertEquals(2, news.search(q).getResults().length);
		q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryWord("title", "sta", -1, -3));
		assertEquals(List.of("Stadium tour", "Staff notes"), titles(news.search(q)));
	}

	@Test
	void theHostsCollectionsAreListedAndCounted() throws Exception {
		List<String> ids = new ArrayList<>();
		for (Searchable s : factory.getSearchService(props("alice")).getAvailableSearchables(app)) ids.add(s.getCollectionInfo().getID());
		assertTrue(ids.containsAll(List.of(NEWS, PORTAL)));
		assertEquals(4, searchable("alice", NEWS).count(factory.createQuery("stadium")));
	}

	@Test
	void spellCorrectionsAlsoOnAPacIndex() throws Exception {
		for (String index : new String[] {NEWS, PORTAL}) {
			SpellCorrection[] c = searchable("alice", index).getSpellCorrections("footbal");
			assertEquals("footbal", c[0].getQuerySubstring());
			assertArrayEquals(new String[] {"football"}, c[0].getSuggestions());
		}
		Query q = factory.createQuery("footbal");
		q.setSpellCorrectionEnabled(true);
		assertEquals("football", searchable("alice", NEWS).search(q).getSpellCorrections()[0].getSuggestions()[0]);
		assertEquals(0, searchable("alice", NEWS).getSpellCorrections("").length);
	}

	@Test
	void browseListsChildrenAndThePathRootFirst() throws Exception {
		TaxonomyBrowser browser = new BrowseAdapterImp().getBrowseService(props("alice")).getTaxonomyBrowser(app, NEWS, NEWS);
		Category root = browser.getRootCategory();
		assertEquals("Root", root.getInfo().getLabel());
		assertEquals(List.of("Sports", "Culture"), labels(root.getChildren()));
		assertEquals(List.of("Root", "Sports"), labels(browser.getCategory("football").getPathFromRoot()));
		assertEquals(List.of(), labels(root.getPathFromRoot()));
	}

	@Test
	void categoryTextListsTheCategoryDocuments() throws Exception {
		ResultSet rs = searchable("alice", NEWS).search(factory.createQuery("news::football"));
		assertEquals(List.of("World cup final", "Stadium tour"), titles(rs));
		assertEquals(100.0, rs.getResults()[0].getScore());
	}

	@Test
	void aRegisteredIndexRefusesUsersWithoutRights() throws Exception {
		Hashtable hprops = new Hashtable(props("alice"));
		ObjectID id = SecurityHelper.pacRegister(NEWS, hprops);
		try {
			assertEquals(id, SecurityHelper.getIndexObjectID(NEWS, hprops));
			assertThrows(NotAllowedException.class, () -> SecurityHelper.hasAccess(alice, 3, NEWS, hprops));
			ac.grant(alice, Action.USE, id);
			SecurityHelper.hasAccess(alice, 3, NEWS, hprops);
			assertTrue(SecurityHelper.canUse(new SecureWebScannerLiteAdapter(new WebScannerLiteImp(), "alice"), NEWS));
			assertFalse(SecurityHelper.canUse(new SecureWebScannerLiteAdapter(new WebScannerLiteImp(), "bob"), NEWS));
			SiapiException e = assertThrows(SiapiException.class, () -> searchable("bob", NEWS));
			assertEquals(2, e.getCategory());
			assertEquals(1, e.getCode());
			assertInstanceOf(NotAllowedException.class, e.getCause());
		} finally {
			SecurityHelper.pacUnregister(SearchCentreExample.request(new User("admin")), NEWS, hprops);
		}
		assertNull(SecurityHelper.getIndexObjectID(NEWS, hprops));
		SecurityHelper.hasAccess(bob, 3, NEWS, hprops);
	}

	@Test
	void publishedSourcesAreFilteredByTheViewRight() throws Exception {
		Hashtable hprops = new Hashtable(props("alice"));
		ac.grant(alice, Action.VIEW, SecurityHelper.pacRegister(NEWS, hprops));
		SecurityHelper.pacRegister(PORTAL, hprops);
		try {
			IndexCatalogHelper.addIndexToTab(TAB, "Sports", "Sports sources", NEWS, hprops);
			IndexCatalogHelper.addIndexToTab(TAB, "Sports", "Sports sources", PORTAL, hprops);
			SearchCategoryDescriptor tab = ((SearchCategoryDescriptorHome) ResourceHomeFactory
					.getResourceHome(SearchCategoryDescriptorHome.class, null)).findByCategoryID(TAB);
			SecureSearchSourceDescriptorHomeImp sources = new SecureSearchSourceDescriptorHomeImp();
			assertEquals(2, sources.findByCategory(admin, tab).size());
			List visible = sources.findByCategory(alice, tab);
			assertEquals(1, visible.size());
			SearchSourceDescriptor source = (SearchSourceDescriptor) visible.get(0);
			assertEquals(NEWS, source.getGUID());
			assertEquals("ejb/com/ibm/hrl/wsp/pseadapter/PSESearchAdapterHome", source.getImplementationName());
			assertEquals(0, sources.findByCategory(bob, tab).size());
			IndexCatalogHelper.removeIndexFromTab(TAB, NEWS);
			IndexCatalogHelper.removeIndexFromTab(TAB, PORTAL);
			assertNull(((SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null)).findByCategoryID(TAB));
		} finally {
			SecurityHelper.pacUnregister(SearchCentreExample.request(new User("admin")), NEWS, hprops);
			SecurityHelper.pacUnregister(SearchCentreExample.request(new User("admin")), PORTAL, hprops);
		}
	}

	/** A PAC index of nine dated items; every third is a portlet on a page that only alice may view. */
	@Test
	void aPacIndexFiltersPortletsPerUserAndPagesTheVisibleHits() throws Exception {
		WebScannerLite engine = new WebScannerLiteImp();
		IndexCreationBean creation = new IndexCreationBean();
		creation.setSecurity(new String[] {"PAC"});
		engine.createIndex("paging", creation);
		CategoryBean root = engine.getRootCategory("paging");
		ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		ObjectID page = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		ac.protect(portlet, admin);
		ac.protect(page, admin);
		ac.grant(alice, Action.VIEW, portlet);
		ac.grant(alice, Action.VIEW, page);
		for (int i = 0; i < 9; i++) {
			boolean isPortlet = i % 3 == 0;
			SearchCentreExample.document(engine, "paging", root, "http://x/" + i, "2001-01-0" + (i + 1), "item " + i, "item",
					isPortlet ? portlet : null, isPortlet ? new String[][] {{page.toString(), "http://x/page"}} : null);
		}
		Query q = factory.createQuery("item");
		q.setSortKey("date");
		q.setRequestedResultRange(2, 3);
		assertEquals(List.of("item 5", "item 4", "item 2"), titles(searchable("bob", "paging").search(q)));
		ResultSet rs = searchable("alice", "paging").search(q);
		assertEquals(List.of("item 6", "item 5", "item 4"), titles(rs));
		assertEquals("http://x/page", rs.getResults()[0].getDocumentSource());
		assertEquals(-1, rs.getAvailableNumberOfResults());
		q.setRequestedResultRange(10, 2);
		assertEquals(0, searchable("bob", "paging").search(q).getResults().length);
	}

	@Test
	void sortKeysOrderByDateOrRelevanceAndRejectOthers() throws Exception {
		Searchable news = searchable("alice", NEWS);
		Query q = factory.createQuery("stadium");
		q.setSortKey("date");
		Result[] byDate = news.search(q).getResults();
		for (int i = 1; i < byDate.length; i++) assertTrue(byDate[i - 1].getDate().after(byDate[i].getDate()));
		q.setSortKey("relevance");
		Result[] byScore = news.search(q).getResults();
		for (int i = 1; i < byScore.length; i++) assertTrue(byScore[i - 1].getScore() >= byScore[i].getScore());
		assertFalse(List.of(byDate).stream().map(Result::getTitle).toList().equals(List.of(byScore).stream().map(Result::getTitle).toList()));
		q.setSortKey("title");
		SiapiException e = assertThrows(SiapiException.class, () -> news.search(q));
		assertEquals(1, e.getCategory());
		assertEquals(8, e.getCode());
	}

	@Test
	void anUnknownCollectionIsUnavailable() {
		SiapiException e = assertThrows(SiapiException.class, () -> searchable("alice", "nowhere"));
		assertEquals(2, e.getCategory());
		assertEquals(9, e.getCode());
	}
}
