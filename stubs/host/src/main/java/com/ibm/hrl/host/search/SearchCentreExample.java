/*
 * Part of the host stand-in: the example that plays the portal's search centre for 003/004/005 on
 * data it creates. It builds two indexes through the engine stand-in (a plain one and a "PAC" one
 * holding a portlet), registers them for the host, then searches, counts, corrects spelling and
 * browses through 005's factories as two users, and registers, publishes and filters the indexes
 * through 003's SecurityHelper and IndexCatalogHelper and 004's secure descriptor home.
 * Arguments IIOP_URL=iiop://h:p EJB=<name>, or SOAP_URL=<rpcrouter URL>, run it all on the host's remote engine.
 */
package com.ibm.hrl.host.search;

import com.ibm.hrl.portlets.WsPse.CategoryBean;
import com.ibm.hrl.portlets.WsPse.DocumentBean;
import com.ibm.hrl.portlets.WsPse.FieldBean;
import com.ibm.hrl.portlets.WsPse.IndexCatalogHelper;
import com.ibm.hrl.portlets.WsPse.IndexCreationBean;
import com.ibm.hrl.portlets.WsPse.PortletUrl;
import com.ibm.hrl.portlets.WsPse.SecureWebScannerLiteAdapter;
import com.ibm.hrl.portlets.WsPse.SecurityHelper;
import com.ibm.hrl.portlets.WsPse.WebScannerLite;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpEJBAdapter;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpSOAPAdapter;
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
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SpellCorrection;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.PortletRequest;

public class SearchCentreExample {

	public static final String NEWS = "news", PORTAL = "portal", TAB = "sportsTab";
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
	/** The remote engine's adapter properties from the arguments (none: the local engine). */
	static final Properties REMOTE = new Properties();

	public static void main(String[] args) throws Exception {
		DAY.setTimeZone(TimeZone.getTimeZone("UTC"));
		for (String arg : args) REMOTE.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		WebScannerLite engine = REMOTE.getProperty("IIOP_URL") != null ? new WebScannerLiteImpEJBAdapter(new Hashtable(REMOTE))
				: REMOTE.getProperty("SOAP_URL") != null ? new WebScannerLiteImpSOAPAdapter(REMOTE.getProperty("SOAP_URL")) : new WebScannerLiteImp();
		AccessControl ac = ACManager.getAccessControl();
		ACPrincipal admin = ac.createPrincipal(ObjectIDConstants.ADMIN_USER);
		ACPrincipal alice = ac.createPrincipal("alice", ResourceType.USER);
		ACPrincipal bob = ac.createPrincipal("bob", ResourceType.USER);
		build(engine, ac, admin, alice);
		System.out.println("indexes built in " + (REMOTE.isEmpty() ? System.getProperty("pse.engine.dir", System.getProperty("java.io.tmpdir") + "/pse-engine") : host()));

		SearchAdapterImp factory = new SearchAdapterImp();
		ApplicationInfo app = factory.createApplicationInfo("searchCentre");
		SearchService service = factory.getSearchService(props("alice"));
		System.out.print("collections of " + host() + ":");
		for (Searchable s : service.getAvailableSearchables(app)) System.out.print(" " + s.getCollectionInfo().getID());
		System.out.println();

		Searchable news = service.getSearchable(app, NEWS);
		print("football stadium", news.search(factory.createQuery("football stadium")));
		print("\"world cup\"", news.search(factory.createQuery("\"world cup\"")));
		print("+stadium -tennis", news.search(factory.createQuery("+stadium -tennis")));
		print("stad*", news.search(factory.createQuery("stad*")));
		print("title:tour", news.search(factory.createQuery("title:tour")));
		ProgrammaticQuery q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryPhrase("author", "Ann Lee", -4));
		print("author is Ann Lee", news.search(q));
		q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryWord(null, "stadium", -1, -1));
		q.addQueryTerm(factory.createAttributeConstraint(-3, "application/pdf", -2));
		print("stadium, MIME application/pdf", news.search(q));
		q = factory.createProgrammaticQuery("");
		q.addQueryTerm(factory.createQueryWord(null, "final", -1, -1));
		q.addQueryTerm(factory.createCategoryConstraint(NEWS, "sports", true, -2));
		print("final in category Sports", news.search(q));
		Query acl = factory.createQuery("stadium");
		acl.setACLConstraints("guests");
		print("stadium for ACL group guests", news.search(acl));
		for (int first = 0; first <= 4; first += 2) {
			Query page = factory.createQuery("stadium");
			page.setSortKey("date");
			page.setRequestedResultRange(first, 2);
			print("stadium by date, results " + first + "-" + (first + 1), news.search(page));
		}
		System.out.println("count stadium: " + news.count(factory.createQuery("stadium")));
		print("news::football (the category's documents)", news.search(factory.createQuery("news::football")));
		corrections("spelling of \"footbal stadum\"", news.getSpellCorrections("footbal stadum"));
		Query spell = factory.createQuery("footbal");
		spell.setSpellCorrectionEnabled(true);
		print("footbal, corrections on", news.search(spell));

		TaxonomyBrowser browser = new BrowseAdapterImp().getBrowseService(props("alice")).getTaxonomyBrowser(app, NEWS, NEWS);
		System.out.println("taxonomy of news (documents per category):");
		tree(engine, browser, browser.getRootCategory(), "  ");
		System.out.println("path from root to Football: " + path(browser.getCategory("football").getPathFromRoot()));

		Searchable portal = service.getSearchable(app, PORTAL);
		print("portal as alice: football", portal.search(factory.createQuery("football")));
		print("portal as bob: football", factory.getSearchService(props("bob")).getSearchable(app, PORTAL).search(factory.createQuery("football")));
		System.out.println("portal count football: " + portal.count(factory.createQuery("football")));
		corrections("portal spelling of \"footbal\"", portal.getSpellCorrections("footbal"));

		Hashtable hprops = new Hashtable(props("alice"));
		ObjectID newsId = SecurityHelper.pacRegister(NEWS, hprops);
		ObjectID portalId = SecurityHelper.pacRegister(PORTAL, hprops);
		System.out.println("registered news as " + newsId + ", portal as " + portalId + " (owner admin)");
		access("alice", alice, hprops);
		ac.grant(alice, Action.USE, newsId);
		System.out.println("granted alice USE on news");
		access("alice", alice, hprops);
		access("bob", bob, hprops);
		try {
			factory.getSearchService(props("bob")).getSearchable(app, NEWS);
		} catch (SiapiException e) {
			System.out.println("bob opens news: " + e.getMessage() + " (cause " + e.getCause().getClass().getSimpleName() + ")");
		}
		System.out.println("bob can use news: " + SecurityHelper.canUse(new SecureWebScannerLiteAdapter(engine, "bob"), NEWS)
				+ ", alice: " + SecurityHelper.canUse(new SecureWebScannerLiteAdapter(engine, "alice"), NEWS));

		IndexCatalogHelper.addIndexToTab(TAB, "Sports", "Sports news and portlets", NEWS, hprops);
		IndexCatalogHelper.addIndexToTab(TAB, "Sports", "Sports news and portlets", PORTAL, hprops);
		SecureSearchSourceDescriptorHomeImp sources = new SecureSearchSourceDescriptorHomeImp();
		SearchCategoryDescriptorHome tabs = (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class, null);
		for (ACPrincipal user : new ACPrincipal[] {admin, alice, bob}) {
			List visible = sources.findByCategory(user, tabs.findByCategoryID(TAB));
			System.out.print("sources of " + TAB + " for " + user.getName() + ": " + visible.size());
			for (Iterator i = visible.iterator(); i.hasNext();) System.out.print(" " + ((SearchSourceDescriptor) i.next()).getGUID());
			System.out.println();
		}
		SearchSourceDescriptor source = (SearchSourceDescriptor) sources.findByCategory(alice, tabs.findByCategoryID(TAB)).get(0);
		Properties sourceProps = new Properties();
		sourceProps.putAll(source.getSpecialParameters());
		sourceProps.setProperty("USER_ID", "alice");
		print("alice through source " + source.getGUID() + ": cup", factory.getSearchService(sourceProps)
				.getSearchable(app, source.getGUID()).search(factory.createQuery("cup")));
		IndexCatalogHelper.removeIndexFromTab(TAB, NEWS);
		IndexCatalogHelper.removeIndexFromTab(TAB, PORTAL);
		System.out.println("tab removed: " + (tabs.findByCategoryID(TAB) == null));
		PortletRequest request = request(new User("admin"));
		SecurityHelper.pacUnregister(request, NEWS, hprops);
		SecurityHelper.pacUnregister(request, PORTAL, hprops);
		System.out.println("unregistered news: " + SecurityHelper.getIndexObjectID(NEWS, hprops));
		access("bob", bob, hprops);
	}

	/** The adapter properties of the engine for a user. */
	static Properties props(String user) {
		Properties p = new Properties();
		p.putAll(REMOTE);
		p.setProperty("USER_ID", user);
		return p;
	}

	/** Builds the two indexes (dropping earlier ones), protects the portlet and its pages, registers the collections. */
	static void build(WebScannerLite engine, AccessControl ac, ACPrincipal admin, ACPrincipal alice) throws Exception {
		for (String index : new String[] {NEWS, PORTAL}) {
			if (engine.getIndexStatus(index) != null) engine.deleteIndex(index);
		}
		engine.createIndex(NEWS, creation(new String[0]));
		CategoryBean sports = category(engine, NEWS, null, "sports", "Sports");
		CategoryBean football = category(engine, NEWS, sports, "football", "Football");
		CategoryBean tennis = category(engine, NEWS, sports, "tennis", "Tennis");
		CategoryBean culture = category(engine, NEWS, null, "culture", "Culture");
		document(engine, NEWS, football, "http://news.example/worldcup.html", "2006-07-09", "World cup final",
				"The football world cup final was played at the Olympic stadium in Berlin.", null, null, "author", "Ann Lee");
		document(engine, NEWS, football, "http://news.example/stadium-tour.pdf", "2007-03-01", "Stadium tour",
				"A guided stadium tour for football fans, with the museum and the pitch.", null, null, "author", "Ben Ross");
		document(engine, NEWS, tennis, "http://news.example/tennis-open.html", "2008-06-20", "Tennis open final",
				"The open tennis final drew a crowd to the centre court stadium.", null, null);
		document(engine, NEWS, culture, "http://news.example/tea.txt", "2005-01-15", "A cup of tea",
				"How to brew a good cup of tea.", null, null);
		document(engine, NEWS, culture, "http://news.example/staff-notes.html", "2009-02-02", "Staff notes",
				"Staff meeting: the stadium visit is planned.", null, null, "acl", "staff");

		ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		ObjectID adminPage = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		ObjectID sportsPage = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		for (ObjectID id : new ObjectID[] {portlet, adminPage, sportsPage}) ac.protect(id, admin);
		ac.grant(alice, Action.VIEW, portlet);
		ac.grant(alice, Action.VIEW, sportsPage);
		engine.createIndex(PORTAL, creation(new String[] {"PAC"}));
		CategoryBean portalSports = category(engine, PORTAL, null, "sports", "Sports");
		document(engine, PORTAL, portalSports, "http://portal.example/portlet/scores", "2009-05-01", "Live scores portlet",
				"Live football scores and tables.", portlet,
				new String[][] {{adminPage.toString(), "http://portal.example/wps/myportal/admin"},
						{sportsPage.toString(), "http://portal.example/wps/myportal/sports"}});
		document(engine, PORTAL, portalSports, "http://portal.example/football-news.html", "2009-04-01", "Football news",
				"Football news of the week.", null, null);

		PseCollectionDescriptorHome collections = (PseCollectionDescriptorHome) ResourceHomeFactory.getResourceHome(PseCollectionDescriptorHome.class, null);
		collections.create(host(), NEWS);
		collections.create(host(), PORTAL);
	}

	/** The host the collections are registered for, as SearchAdapterImp names it. */
	static String host() {
		return REMOTE.getProperty("IIOP_URL", REMOTE.getProperty("SOAP_URL", "localhost"));
	}

	private static IndexCreationBean creation(String[] security) {
		IndexCreationBean bean = new IndexCreationBean();
		bean.setIndexLanguage("en");
		bean.setSecurity(security);
		return bean;
	}

	private static CategoryBean category(WebScannerLite engine, String index, CategoryBean parent, String id, String name) throws Exception {
		CategoryBean bean = new CategoryBean();
		bean.setId(id);
		bean.setName(name);
		return engine.createCategory(index, parent, bean);
	}

	/** A document with a title, extra name/value fields and, for a portlet, its id and pages. */
	static void document(WebScannerLite engine, String index, CategoryBean category, String url, String day,
			String title, String text, ObjectID portlet, String[][] pages, String... fields) throws Exception {
		DocumentBean doc = new DocumentBean();
		doc.setUrl(url);
		doc.setDate(String.valueOf(DAY.parse(day).getTime()));
		FieldBean[] beans = new FieldBean[1 + fields.length / 2 + (portlet == null ? 0 : 1)];
		beans[0] = new FieldBean("title", title);
		for (int i = 0; i < fields.length; i += 2) beans[1 + i / 2] = new FieldBean(fields[i], fields[i + 1]);
		if (portlet != null) beans[beans.length - 1] = new FieldBean("portlet_def_id", portlet.toString());
		doc.setDocFields(beans);
		PortletUrl[] urls = new PortletUrl[pages == null ? 0 : pages.length];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = new PortletUrl();
			urls[i].setObjectId(pages[i][0]);
			urls[i].setUrl(pages[i][1]);
		}
		doc.setAdditonalUrls(urls);
		engine.createDocument(index, doc, new CategoryBean[] {category}, text);
	}

	static void print(String label, ResultSet rs) {
		System.out.println(label + ": " + rs.getResults().length + " hit(s), available " + rs.getAvailableNumberOfResults());
		for (Result r : rs.getResults()) {
			StringBuilder cats = new StringBuilder();
			for (ResultCategory c : r.getCategories()) cats.append(path(c.getPathFromRoot())).append(c.getInfo().getLabel()).append(' ');
			System.out.printf("  %-20s score %7.3f  %s  %s %s%n", r.getTitle(), r.getScore(), DAY.format(r.getDate()), cats, r.getDocumentSource());
		}
		if (rs.getSpellCorrections().length > 0) corrections("  corrections", rs.getSpellCorrections());
	}

	static void corrections(String label, SpellCorrection[] corrections) {
		System.out.print(label + ":");
		for (SpellCorrection c : corrections) System.out.print(" " + c.getQuerySubstring() + " -> " + Arrays.toString(c.getSuggestions()));
		System.out.println();
	}

	private static String path(CategoryInfo[] path) {
		StringBuilder s = new StringBuilder();
		for (CategoryInfo c : path) s.append(c.getLabel()).append('/');
		return s.toString();
	}

	private static void tree(WebScannerLite engine, TaxonomyBrowser browser, Category category, String indent) throws Exception {
		System.out.println(indent + category.getInfo().getLabel() + " (" + engine.getCategory(NEWS, category.getInfo().getID()).getNumberOfDocuments() + ")");
		for (CategoryInfo child : category.getChildren()) {
			tree(engine, browser, browser.getCategory(child.getID()), indent + "  ");
		}
	}

	private static void access(String name, ACPrincipal user, Hashtable hprops) throws Exception {
		try {
			SecurityHelper.hasAccess(user, 3, NEWS, hprops);
			System.out.println(name + " may use news");
		} catch (NotAllowedException e) {
			System.out.println(name + " may not use news: " + e.getMessage());
		}
	}

	/** A portlet request of a portal user, as SecurityHelper reads it. */
	static PortletRequest request(User user) {
		// Only getAttribute with the request-user key answers, giving the user passed in; every
		// other call on this proxy returns null, where a real portlet request would give its
		// attributes, parameters and session.
		return (PortletRequest) Proxy.newProxyInstance(PortletRequest.class.getClassLoader(), new Class[] {PortletRequest.class},
				(proxy, method, args) -> "getAttribute".equals(method.getName()) && "com.ibm.portal.puma.request-user".equals(args[0]) ? user : null);
	}
}
