package com.ibm.hrl.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The portlet tests' browser on the host at a port, with its own session (and user); and the small site they crawl. */
public class Browser {
    final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    final int port;
    public String page;

    public Browser(int port) {
        this.port = port;
    }

    public String get(String uri) throws Exception {
        return send(HttpRequest.newBuilder(url(uri)).GET());
    }

    /** Posts name, value, ... to the URI. */
    public String post(String uri, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(url(uri)).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    /** Posts the form of the page shown. */
    public String submit(String... form) throws Exception {
        return post(find("<form method=\"post\" action=\"([^\"]+)\""), form);
    }

    String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return page = response.body();
    }

    public String find(String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(m.find(), regex + " not in " + page);
        return m.group(1);
    }

    /** The pages found by the view, in the order shown. */
    public List<String> search(String view, String query, String order) throws Exception {
        get("/portal/" + view);
        submit("query_string", query, "sort_order", order);
        List<String> hits = new ArrayList<>();
        for (Matcher m = Pattern.compile("<li><a href=\"[^\"]*/(p\\d.html)\"").matcher(page); m.find(); ) {
            hits.add(m.group(1));
        }
        return hits;
    }

    URI url(String uri) {
        return URI.create("http://127.0.0.1:" + port + uri.replace("&amp;", "&"));
    }

    /** Writes dir/site: index.html linking p1 .. pN.html, p1 the oldest saying "apple" N times, pN the newest saying it once. */
    public static void writeSite(Path dir, int pages, String words) throws Exception {
        Path site = Files.createDirectories(dir.resolve("site"));
        StringBuilder links = new StringBuilder();
        for (int i = 1; i <= pages; i++) {
            Path page = site.resolve("p" + i + ".html");
            Files.writeString(page, "<html><head><title>Page " + i + "</title></head><body>"
                + "apple ".repeat(pages + 1 - i) + words + "</body></html>");
            Files.setLastModifiedTime(page, FileTime.fromMillis(1_600_000_000_000L + i * 86_400_000L));
            links.append("<a href=\"p").append(i).append(".html\">page ").append(i).append("</a> ");
        }
        Files.writeString(site.resolve("index.html"), "<html><head><title>Home</title></head><body>" + links + "</body></html>");
    }

    /** Creates an index with crawler settings (and the more fields) over dir/site through the admin portlet, and crawls it. */
    public static Browser createAndCrawl(int port, Path dir, String location, String... more) throws Exception {
        Browser admin = new Browser(port);
        admin.get("/portal/admin");
        admin.submit("task", "config");
        List<String> form = new ArrayList<>(List.of("index_action", "new", "index_location", location,
            "root_url", dir.resolve("site/index.html").toUri().toString(), "crawler_depth", "2", "restrict_to_root", "true", "doc_types", "html"));
        form.addAll(List.of(more));
        admin.submit(form.toArray(new String[0]));
        assertTrue(admin.page.contains("name=\"crawler_depth\" size=\"4\" value=\"2\""), admin.page);
        admin.get(admin.find("href=\"([^\"]+action=search_cancel)\""));
        admin.submit("task", "manage");
        admin.submit("index_name", location, "indexAction", "index_update");
        return admin;
    }
}
