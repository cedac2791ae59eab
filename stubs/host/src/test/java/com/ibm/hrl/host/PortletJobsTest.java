package com.ibm.hrl.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        Path site = Files.createDirectories(dir.resolve("site"));
        StringBuilder links = new StringBuilder();
        // page p1 is the oldest and says "apple" most often, p5 the newest and says it once
        for (int i = 1; i <= 5; i++) {
            Path page = site.resolve("p" + i + ".html");
            Files.writeString(page, "<html><head><title>Page " + i + "</title></head><body>"
                + "apple ".repeat(6 - i) + "pear banana cherry plum fig</body></html>");
            Files.setLastModifiedTime(page, FileTime.fromMillis(1_600_000_000_000L + i * 86_400_000L));
            links.append("<a href=\"p").append(i).append(".html\">page ").append(i).append("</a> ");
        }
        Files.writeString(site.resolve("index.html"), "<html><head><title>Home</title></head><body>" + links + "</body></html>");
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

    /** A new browser, with its own session (and user). */
    static class Browser {
        final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        String page;

        String get(String uri) throws Exception {
            return send(HttpRequest.newBuilder(url(uri)).GET());
        }

        /** Posts name, value, ... to the URI. */
        String post(String uri, String... form) throws Exception {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            return send(HttpRequest.newBuilder(url(uri)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
        }

        /** Posts the form of the page shown. */
        String submit(String... form) throws Exception {
            return post(find("<form method=\"post\" action=\"([^\"]+)\""), form);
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

        static URI url(String uri) {
            return URI.create("http://127.0.0.1:" + host.getPort() + uri.replace("&amp;", "&"));
        }
    }

    /** Creates an index with crawler settings over the site through the admin portlet, and crawls it. */
    static Browser createAndCrawl(String location) throws Exception {
        Browser admin = new Browser();
        admin.get("/portal/admin");
        admin.submit("task", "config");
        admin.submit("index_action", "new", "index_location", location, "root_url", dir.resolve("site/index.html").toUri().toString(),
            "crawler_depth", "2", "size_limit", "50", "restrict_to_root", "true", "doc_types", "html");
        assertTrue(admin.page.contains("name=\"crawler_depth\" size=\"4\" value=\"2\""), admin.page);
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "manage");
        admin.submit("index_name", location, "indexAction", "index_update");
        return admin;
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
        createAndCrawl(searchIndex);
        Browser user = new Browser();
        user.get("/portal/search");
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
        assertTrue(new Browser().get("/portal/search?mode=edit").contains("value=\"10\""), "another user keeps 10 per page");

        assertTrue(user.get("/portal/search?mode=help").contains("<h3>Search</h3>"));
        user.get("/portal/search?mode=configure");
        user.submit("soap_server", "", "MaxResults", "3");
        user.get("/portal/search");
        user.submit("query_string", "apple", "sort_order", "score");
        assertTrue(user.page.contains("of 3"), user.page);
    }
}
