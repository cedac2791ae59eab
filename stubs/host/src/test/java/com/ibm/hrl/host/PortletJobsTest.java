package com.ibm.hrl.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the two 001_com portlets, through the host as a browser uses it, on a small crawled folder of pages. */
class PortletJobsTest {

    @TempDir
    static Path dir;
    static PortalHost host;
    static String searchIndex;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(Path.of("index_names_list.obj"));
        // page p1 is the oldest and says "apple" most often, p5 the newest and says it once
        Browser.writeSite(dir, 5, "pear banana cherry plum fig");
        searchIndex = dir.resolve("search-index").toString();
        Properties settings = new Properties();
        settings.setProperty("search", "com.ibm.hrl.portlets.Sindex.SindexHtmlController");
        settings.setProperty("search.IndexLocation", searchIndex);
        settings.setProperty("admin", "com.ibm.hrl.portlets.Sindex.SindexHtmlAdminController");
        host = new PortalHost(0, settings, "../../../001_com/src/main/webapp");
        host.start();
    }

    @AfterAll
    static void stop() throws Exception {
        host.stop();
    }

    /** Creates an index with crawler settings over the site through the admin portlet, and crawls it. */
    static Browser createAndCrawl(String location) throws Exception {
        return Browser.createAndCrawl(host.getPort(), dir, location, "size_limit", "50");
    }

    static String activeDocuments(Browser admin) {
        return admin.find("Active documents</td><td>(\\d+)<");
    }

    @Test
    void adminCreatesCrawlsCompactsAndShowsStatus() throws Exception {
        String location = dir.resolve("admin-index").toString();
        Browser admin = createAndCrawl(location);
        assertEquals("6", activeDocuments(admin));
        assertFalse(admin.find("Last update</td><td>([^<]*)<").isEmpty());
        // a crawl of one page replaces its copy, which counts as deleted until the index is compacted
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "config");
        admin.submit("index_action", "update", "indexes_list", location, "index_location", location, "size_limit", "1");
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "manage");
        admin.submit("index_name", location, "indexAction", "index_update");
        assertEquals("1", admin.find("Deleted documents</td><td>(\\d+)<"));
        admin.submit("index_name", location, "indexAction", "compact");
        assertEquals("6", activeDocuments(admin));
        assertEquals("0", admin.find("Deleted documents</td><td>(\\d+)<"));
    }

    @Test
    void adminRenamesUpdatesAndDeletes() throws Exception {
        String old = dir.resolve("old-index").toString();
        String renamed = dir.resolve("renamed-index").toString();
        Browser admin = createAndCrawl(old);
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "config");
        admin.submit("index_action", "update", "indexes_list", old, "index_location", renamed, "crawler_depth", "3");
        assertTrue(admin.page.contains("<option value=\"" + renamed + "\" selected>"), admin.page);
        assertFalse(admin.page.contains("<option value=\"" + old + "\""));
        assertTrue(admin.page.contains("name=\"crawler_depth\" size=\"4\" value=\"3\""));
        assertFalse(Files.exists(Path.of(old)));
        admin.submit("index_action", "delete", "indexes_list", renamed);
        assertFalse(admin.page.contains(renamed));
        assertFalse(Files.exists(Path.of(renamed)));
    }

    @Test
    void viewSearchesByScoreAndDatePagesEditsAndConfigures() throws Exception {
        Browser user = new Browser(host.getPort());
        user.get("/portal/search");
        user.submit("query_string", "apple", "sort_order", "score");
        assertTrue(user.page.contains("Invalid index name."), "an index not made yet is named so: " + user.page);
        createAndCrawl(searchIndex);
        user.submit("query_string", "apple", "sort_order", "score");
        assertTrue(user.page.contains("Results 1 - 5 of 5"), user.page);
        assertEquals("p1.html", user.find("<li><a href=\"[^\"]*/(p\\d.html)\""));
        user.submit("query_string", "apple", "sort_order", "date");
        assertEquals("p5.html", user.find("<li><a href=\"[^\"]*/(p\\d.html)\""));

        user.get("/portal/search?mode=edit");
        user.submit("results_per_page", "2");
        assertTrue(user.page.contains("Results 1 - 2 of 5"), user.page);
        user.get(user.find("href=\"([^\"]+action=next)\""));
        user.get(user.find("href=\"([^\"]+action=next)\""));
        assertTrue(user.page.contains("Results 5 - 5 of 5"), user.page);
        user.get(user.find("href=\"([^\"]+action=prev)\""));
        assertTrue(user.page.contains("Results 3 - 4 of 5"), user.page);
        assertTrue(new Browser(host.getPort()).get("/portal/search?mode=edit").contains("value=\"10\""), "another user keeps 10 per page");

        assertTrue(user.get("/portal/search?mode=help").contains("<h3>Search</h3>"));
        user.get("/portal/search?mode=configure");
        user.submit("soap_server", "", "MaxResults", "3");
        user.get("/portal/search");
        user.submit("query_string", "apple", "sort_order", "score");
        assertTrue(user.page.contains("of 3"), user.page);
    }
}
