package com.ibm.hrl.host.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.hrl.host.PortalHost;

/** The 001_com portlets in remote mode: every index job goes through the proxies to the host's own SOAP router. */
class RemoteJobsTest {

    @TempDir
    static Path dir;
    static PortalHost host;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        Path site = Files.createDirectories(dir.resolve("site"));
        StringBuilder links = new StringBuilder();
        // p1 is the oldest and says "apple" most often
        for (int i = 1; i <= 4; i++) {
            Path page = site.resolve("p" + i + ".html");
            Files.writeString(page, "<html><head><title>Page " + i + "</title></head><body>" + "apple ".repeat(5 - i) + "pear plum</body></html>");
            Files.setLastModifiedTime(page, FileTime.fromMillis(1_600_000_000_000L + i * 86_400_000L));
            links.append("<a href=\"p").append(i).append(".html\">page</a> ");
        }
        Files.writeString(site.resolve("index.html"), "<html><head><title>Home</title></head><body>" + links + "</body></html>");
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

    /** A browser with its own session. */
    static class Browser {
        final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        String page;

        String get(String uri) throws Exception {
            return send(HttpRequest.newBuilder(url(uri)).GET());
        }

        /** Posts name, value, ... to the form of the page shown. */
        String submit(String... form) throws Exception {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            return send(HttpRequest.newBuilder(url(find("<form method=\"post\" action=\"([^\"]+)\"")))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body.toString())));
        }

        String send(HttpRequest.Builder request) throws Exception {
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(200, response.statusCode(), response.body());
            return page = response.body();
        }

        String find(String regex) {
            Matcher m = Pattern.compile(regex).matcher(page);
            assertTrue(m.find(), regex + " not in " + page);
            return m.group(1);
        }

        /** The pages found, in the order shown. */
        List<String> search(String view, String query, String order) throws Exception {
            get("/portal/" + view);
            submit("query_string", query, "sort_order", order);
            List<String> hits = new ArrayList<>();
            for (Matcher m = Pattern.compile("<li><a href=\"[^\"]*/(p\\d.html)\"").matcher(page); m.find(); ) {
                hits.add(m.group(1));
            }
            return hits;
        }

        static URI url(String uri) {
            return URI.create("http://127.0.0.1:" + port + uri.replace("&amp;", "&"));
        }
    }

    /** Creates an index (with the stop words) over the site through the admin portlet, then crawls it. */
    static Browser createAndCrawl(String name, String... more) throws Exception {
        Browser admin = new Browser();
        admin.get("/portal/admin");
        admin.submit("task", "config");
        List<String> form = new ArrayList<>(List.of("index_action", "new", "index_location", dir.resolve(name).toString(),
            "root_url", dir.resolve("site/index.html").toUri().toString(), "crawler_depth", "2", "restrict_to_root", "true", "doc_types", "html"));
        form.addAll(List.of(more));
        admin.submit(form.toArray(new String[0]));
        assertTrue(admin.page.contains("name=\"crawler_depth\" size=\"4\" value=\"2\""), admin.page);
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "manage");
        admin.submit("index_name", dir.resolve(name).toString(), "indexAction", "index_update");
        return admin;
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
        Browser user = new Browser();
        assertEquals(4, user.search("cjk", "plum", "score").size());
        assertEquals(List.of(), user.search("cjk", "pear", "score"));
    }

    @Test
    void viewSearchesByScoreAndByDateAsLocally() throws Exception {
        createAndCrawl("search");
        Browser user = new Browser();
        List<String> byScore = user.search("search", "apple", "score");
        assertEquals(List.of("p1.html", "p2.html", "p3.html", "p4.html"), byScore);
        assertEquals(byScore, user.search("local", "apple", "score"));
        List<String> byDate = user.search("search", "apple", "date");
        assertEquals(List.of("p4.html", "p3.html", "p2.html", "p1.html"), byDate);
        assertEquals(byDate, user.search("local", "apple", "date"));
    }

    @Test
    void serverFaultReachesTheUserAsMessage() throws Exception {
        Browser user = new Browser();
        user.search("missing", "apple", "score");
        assertTrue(user.page.contains("<p>Internal error: Exception from service object: " + dir.resolve("missing")), user.page);
    }
}
