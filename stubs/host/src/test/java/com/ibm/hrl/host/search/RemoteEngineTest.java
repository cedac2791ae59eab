package com.ibm.hrl.host.search;

import static com.ibm.hrl.host.search.SearchCentreExample.NEWS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.hrl.host.PortalHost;
import com.ibm.hrl.host.ejb.EngineHome;
import com.ibm.hrl.host.soap.SoapServices;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;
import com.ibm.hrl.wp.siapi.pseAdapter.browse.BrowseAdapterImp;
import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.portal.ResourceType;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.Searchable;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectIDConstants;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 005's search and browse over the host's remote engine: EJB (IIOP_URL) and SOAP (SOAP_URL), on free loopback ports. */
class RemoteEngineTest {

	static final SearchAdapterImp factory = new SearchAdapterImp();
	static ApplicationInfo app;
	static EngineHome ejb;
	static PortalHost host;
	static String savedDir;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		savedDir = System.setProperty("pse.engine.dir", dir.toString());
		AccessControl ac = ACManager.getAccessControl();
		SearchCentreExample.build(new WebScannerLiteImp(), ac, ac.createPrincipal(ObjectIDConstants.ADMIN_USER), ac.createPrincipal("alice", ResourceType.USER));
		ejb = new EngineHome();
		ejb.start(0);
		host = new PortalHost(0, new Properties(), "../../../001_com/src/main/webapp");
		host.start();
		app = factory.createApplicationInfo("test");
	}

	@AfterAll
	static void stop() throws Exception {
		host.stop();
		ejb.stop();
		if (savedDir == null) System.clearProperty("pse.engine.dir");
		else System.setProperty("pse.engine.dir", savedDir);
	}

	static Properties props(String key, String value) {
		Properties p = SearchCentreExample.props("alice");
		p.setProperty(key, value);
		return p;
	}

	static Properties ejbProps() {
		Properties p = props("IIOP_URL", "iiop://127.0.0.1:" + ejb.getPort());
		p.setProperty("EJB", EngineHome.NAME);
		return p;
	}

	static Properties soapProps() {
		return props("SOAP_URL", "http://127.0.0.1:" + host.getPort() + SoapServices.PATH);
	}

	static List<String> hits(ResultSet rs) {
		List<String> list = new ArrayList<>();
		for (Result r : rs.getResults()) {
			StringBuilder hit = new StringBuilder(r.getTitle() + " " + r.getScore() + " " + r.getDate().getTime());
			for (CategoryInfo c : r.getCategories()[0].getPathFromRoot()) hit.append(' ').append(c.getLabel());
			list.add(hit.toString());
		}
		return list;
	}

	/** The remote path's search, corrections and browse give what the local engine gives. */
	static void searchAndBrowse(Properties remote) throws Exception {
		Searchable local = factory.getSearchService(SearchCentreExample.props("alice")).getSearchable(app, NEWS);
		Searchable news = factory.getSearchService(remote).getSearchable(app, NEWS);
		for (String text : new String[] {"football stadium", "\"world cup\"", "stad*"}) {
			assertEquals(hits(local.search(factory.createQuery(text))), hits(news.search(factory.createQuery(text))), text);
		}
		assertEquals(List.of("football"), List.of(news.getSpellCorrections("footbal")[0].getSuggestions()));
		TaxonomyBrowser browser = new BrowseAdapterImp().getBrowseService(remote).getTaxonomyBrowser(app, NEWS, NEWS);
		List<String> path = new ArrayList<>();
		for (CategoryInfo c : browser.getCategory("football").getPathFromRoot()) path.add(c.getLabel());
		assertEquals(List.of("Root", "Sports"), path);
		assertEquals(2, browser.getRootCategory().getChildren().length);
	}

	@Test
	void ejbPathSearchesAndBrowses() throws Exception {
		searchAndBrowse(ejbProps());
	}

	@Test
	void soapPathSearchesAndBrowses() throws Exception {
		searchAndBrowse(soapProps());
	}

	@Test
	void anUnboundHomeIsASiapiException() {
		Properties p = ejbProps();
		p.setProperty("EJB", "NoSuchHome");
		SiapiException e = assertThrows(SiapiException.class, () -> factory.getSearchService(p));
		assertEquals(2, e.getCategory());
		assertEquals(1, e.getCode());
		assertInstanceOf(NameNotFoundException.class, e.getCause());
	}
}
