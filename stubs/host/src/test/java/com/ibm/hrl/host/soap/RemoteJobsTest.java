package com.ibm.hrl.host.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.hrl.host.Browser;
import com.ibm.hrl.host.PortalHost;

/** The 001_com portlets in remote mode: every index job goes through the proxies to the host's own SOAP router. */
class RemoteJobsTest {

    @TempDir
    static Path dir;
    static PortalHost host;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // p1 is the oldest and says "apple" most often
        Browser.writeSite(dir, 4, "pear plum");
        Files.writeString(dir.resolve("stop.properties"), "pear=\n");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        String soap = "http://127.0.0.1:" + port + "/JuruSOAP/servlet/rpcrouter";
        Properties settings = new Properties();
        settings.setProperty("admin", "com.ibm.hrl.portlets.Sindex.SindexHtmlAdminController");
        settings.setProperty("admin.soap_server", soap);
        settings.setProperty("admin.stop_words_file", dir.resolve("stop.properties").toString());
        for (String view : new String[] {"search", "local", "cjk", "missing"}) {
            settings.setProperty(view, "com.ibm.hrl.portlets.Sindex.SindexHtmlController");
            settings.setProperty(view + ".IndexLocation", dir.resolve(view.equals("local") ? "search" : view).toString());
            settings.setProperty(view + ".soap_server", view.equals("local") ? "" : soap);
        }
        host = new PortalHost(port, settings, "../../../001_com/src/main/webapp");
        host.start();
    }

    @AfterAll
    static void stop() throws Exception {
        host.stop();
    }

    /** Creates an index (with the stop words and the more fields) over the site through the admin portlet, then crawls it. */
    static Browser createAndCrawl(String name, String... more) throws Exception {
        return Browser.createAndCrawl(port, dir, dir.resolve(name).toString(), more);
    }

    static String count(Browser admin, String what) {
        return admin.find(what + " documents</td><td>(\\d+)<");
    }

    @Test
    void adminCreatesCrawlsShowsStatusAndCompacts() throws Exception {
        Browser admin = createAndCrawl("status");
        assertEquals("5", count(admin, "Active"));
        assertFalse(admin.find("Last update</td><td>([^<]*)<").isEmpty());
        admin.submit("index_name", dir.resolve("status").toString(), "indexAction", "compact");
        assertFalse(admin.page.contains(" Error: "), admin.page);
        assertEquals("5", count(admin, "Active"));
        assertEquals("0", count(admin, "Deleted"));
    }

    @Test
    void adminRenamesAndDeletes() throws Exception {
        String old = dir.resolve("old").toString(), renamed = dir.resolve("renamed").toString();
        Browser admin = createAndCrawl("old");
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "config");
        admin.submit("index_action", "update", "indexes_list", old, "index_location", renamed, "crawler_depth", "3");
        assertTrue(admin.page.contains("<option value=\"" + renamed + "\" selected>"), admin.page);
        assertTrue(admin.page.contains("name=\"crawler_depth\" size=\"4\" value=\"3\""), admin.page);
        assertFalse(Files.exists(Path.of(old)));
        admin.submit("index_action", "delete", "indexes_list", renamed);
        assertFalse(admin.page.contains(renamed));
        assertFalse(Files.exists(Path.of(renamed)));
    }

    @Test
    void adminCreatesNgramIndexWithStopWords() throws Exception {
        Browser admin = createAndCrawl("cjk", "cjk_language", "yes");
        assertEquals("5", count(admin, "Active"));
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "config");
        admin.submit("index_action", "select", "indexes_list", dir.resolve("cjk").toString());
        assertTrue(admin.page.contains("value=\"yes\" checked>"), admin.page);
        Browser user = new Browser(port);
        assertEquals(4, user.search("cjk", "plum", "score").size());
        assertEquals(List.of(), user.search("cjk", "pear", "score"));
    }

    @Test
    void viewSearchesByScoreAndByDateAsLocally() throws Exception {
        createAndCrawl("search");
        Browser user = new Browser(port);
        List<String> byScore = user.search("search", "apple", "score");
        assertEquals(List.of("p1.html", "p2.html", "p3.html", "p4.html"), byScore);
        assertEquals(byScore, user.search("local", "apple", "score"));
        List<String> byDate = user.search("search", "apple", "date");
        assertEquals(List.of("p4.html", "p3.html", "p2.html", "p1.html"), byDate);
        assertEquals(byDate, user.search("local", "apple", "date"));
    }

    @Test
    void serverFaultReachesTheUserAsMessage() throws Exception {
        Browser user = new Browser(port);
        user.search("missing", "apple", "score");
        assertTrue(user.page.contains("<p>Internal error: Exception from service object: " + dir.resolve("missing")), user.page);
    }
}
