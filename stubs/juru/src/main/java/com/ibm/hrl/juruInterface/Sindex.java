// Stand-in for the search engine library (package com.ibm.hrl.juruInterface), on Apache Lucene.
package com.ibm.hrl.juruInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharArraySet;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.SegmentInfos;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.MultiFieldQueryParser;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * A search index in a folder, with its crawler. The crawler properties (Url, Depth, RestrictToRoot,
 * MaxNumberOfNodes, IndexType.n, TimeLimit, LastRunEndTime, ...) live in the commit data of the
 * index, beside the engine's own keys (kind of index, stop words).
 */
public class Sindex {
    static final String F_URL = "url", F_TITLE = "title", F_TEXT = "contents", F_SUMMARY = "summary", F_DATE = "date";
    private static final String OWN = "sindex.", KIND = OWN + "kind", STOP_WORDS = OWN + "stopWords";
    private static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<>());
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*?href\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern SKIPPED = Pattern.compile("<(script|style)[^>]*>.*?</\\1>|<!--.*?-->", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private Path location;

    /** Opens the index at a location, as the kind it was created (plain or n-gram). */
    public static Sindex getIndex(String location) throws IOException, IndexDoesNotExistException {
        Path path = Paths.get(location);
        if (!Files.isDirectory(path)) {
            throw new IndexDoesNotExistException(location);
        }
        Map<String, String> data;
        try (Directory dir = FSDirectory.open(path)) {
            if (!DirectoryReader.indexExists(dir)) {
                throw new IndexDoesNotExistException(location);
            }
            data = SegmentInfos.readLatestCommit(dir).getUserData();
        }
        Sindex index = "ngram".equals(data.get(KIND)) ? new NgramSindex() : new Sindex();
        index.location = path;
        return index;
    }

    /** Creates an empty index; the keys of stopWords (may be null) are its stop words. */
    public static void createIndex(String location, Hashtable stopWords) throws IOException, IndexExistException {
        create(location, stopWords, "plain");
    }

    static void create(String location, Hashtable stopWords, String kind) throws IOException, IndexExistException {
        Path path = Paths.get(location);
        if (Files.isDirectory(path)) {
            try (Directory dir = FSDirectory.open(path)) {
                if (DirectoryReader.indexExists(dir)) {
                    throw new IndexExistException(location);
                }
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put(KIND, kind);
        if (stopWords != null) {
            List<String> words = new ArrayList<>();
            for (Object word : stopWords.keySet()) {
                words.add(String.valueOf(word));
            }
            data.put(STOP_WORDS, String.join("\n", words));
        }
        try (Directory dir = FSDirectory.open(path);
             IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig().setOpenMode(IndexWriterConfig.OpenMode.CREATE))) {
            writer.setLiveCommitData(data.entrySet());
            writer.commit();
        }
    }

    /** The analyzer of a plain index; NgramSindex cuts CJK text into bigrams instead. */
    Analyzer analyzer(CharArraySet stopWords) {
        return new StandardAnalyzer(stopWords);
    }

    private Analyzer analyzer(Map<String, String> data) {
        String words = data.get(STOP_WORDS);
        return analyzer(words == null || words.isEmpty() ? CharArraySet.EMPTY_SET : new CharArraySet(Arrays.asList(words.split("\n")), true));
    }

    private interface WriterJob {
        void run(IndexWriter writer, Map<String, String> data) throws IOException;
    }

    /** Runs a job on a writer and commits its changes together with the (changed) commit data. */
    private void write(WriterJob job) throws IOException {
        try (Directory dir = FSDirectory.open(location)) {
            Map<String, String> data = new HashMap<>(SegmentInfos.readLatestCommit(dir).getUserData());
            try (IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(analyzer(data)).setOpenMode(IndexWriterConfig.OpenMode.APPEND))) {
                job.run(writer, data);
                writer.setLiveCommitData(data.entrySet(), true);
                writer.commit();
            }
        }
    }

    private Map<String, String> readData() throws IOException {
        try (Directory dir = FSDirectory.open(location)) {
            return SegmentInfos.readLatestCommit(dir).getUserData();
        }
    }

    /**
     * Crawls from rootUrl, or from the Url property when it is null, and indexes the pages found
     * (file: URLs and http on this machine only), then records LastRunEndTime.
     */
    public void doRunCrawler(String rootUrl) throws IOException, CrawlerRunningException {
        String key = location.toAbsolutePath().normalize().toString();
        if (!RUNNING.add(key)) {
            throw new CrawlerRunningException(key);
        }
        try {
            write((writer, data) -> {
                String root = rootUrl != null ? rootUrl : data.get("Url");
                if (root == null || root.isEmpty()) {
                    throw new IOException("no Url to crawl");
                }
                crawl(writer, data, canonical(root));
                data.put("LastRunEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            });
        } finally {
            RUNNING.remove(key);
        }
    }

    /** Breadth first to Depth links from the root, at most MaxNumberOfNodes documents, within TimeLimit seconds. */
    private void crawl(IndexWriter writer, Map<String, String> data, String root) throws IOException {
        int maxDepth = number(data, "Depth", 2);
        int maxNodes = number(data, "MaxNumberOfNodes", 100);
        long deadline = System.currentTimeMillis() + 1000L * number(data, "TimeLimit", 36000);
        String rootPrefix = "true".equalsIgnoreCase(data.get("RestrictToRoot")) ? root.substring(0, root.lastIndexOf('/') + 1) : "";
        Set<String> types = new HashSet<>();
        for (Map.Entry<String, String> e : data.entrySet()) {
            if (e.getKey().startsWith("IndexType.")) {
                types.add(e.getValue().toLowerCase().equals("txt") ? "text" : e.getValue().toLowerCase());
            }
        }
        if (types.isEmpty()) {
            types.addAll(Arrays.asList("html", "text"));
        }
        Set<String> seen = new HashSet<>(Collections.singleton(root));
        ArrayDeque<Object[]> queue = new ArrayDeque<>();
        queue.add(new Object[] {root, 0});
        int indexed = 0;
        while (!queue.isEmpty() && indexed < maxNodes && System.currentTimeMillis() < deadline) {
            Object[] next = queue.poll();
            String url = (String) next[0];
            int depth = (Integer) next[1];
            Page page = fetch(url);
            if (page == null) {
                continue;
            }
            if (types.contains(page.type)) {
                writer.updateDocument(new Term(F_URL, url), page.toDocument());
                indexed++;
            }
            if (depth < maxDepth) {
                for (String link : page.links) {
                    if (link.startsWith(rootPrefix) && seen.add(link)) {
                        queue.add(new Object[] {link, depth + 1});
                    }
                }
            }
        }
    }

    private static int number(Map<String, String> data, String key, int otherwise) {
        try {
            return Integer.parseInt(data.get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A fetched page: type html, text or dir (a folder, whose entries are its links). */
    private static final class Page {
        String url, type, title, text = "";
        long date;
        List<String> links = new ArrayList<>();

        Document toDocument() {
            Document doc = new Document();
            doc.add(new StringField(F_URL, url, Field.Store.YES));
            doc.add(new TextField(F_TITLE, title, Field.Store.YES));
            doc.add(new TextField(F_TEXT, text, Field.Store.NO));
            doc.add(new StoredField(F_SUMMARY, text.length() > 200 ? text.substring(0, 200) : text));
            doc.add(new NumericDocValuesField(F_DATE, date));
            doc.add(new StoredField(F_DATE, date));
            return doc;
        }
    }

    /** Reads a file: or local http: URL; anything else, or a failure, gives null. */
    private static Page fetch(String url) {
        try {
            URI uri = new URI(url);
            Page page = new Page();
            page.url = url;
            String body;
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                Path file = Paths.get(uri);
                page.date = Files.getLastModifiedTime(file).toMillis();
                if (Files.isDirectory(file)) {
                    page.type = "dir";
                    try (Stream<Path> entries = Files.list(file)) {
                        entries.sorted(Comparator.naturalOrder()).forEach(p -> page.links.add(p.toUri().toString()));
                    }
                    return page;
                }
                String name = file.getFileName().toString().toLowerCase();
                page.type = name.endsWith(".html") || name.endsWith(".htm") ? "html" : name.endsWith(".txt") ? "text" : "other";
                body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            } else if ("http".equalsIgnoreCase(uri.getScheme()) && Arrays.asList("localhost", "127.0.0.1", "[::1]").contains(uri.getHost())) {
                HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                String contentType = String.valueOf(connection.getContentType()).toLowerCase();
                page.type = contentType.startsWith("text/html") ? "html" : contentType.startsWith("text/plain") ? "text" : "other";
                page.date = connection.getLastModified() > 0 ? connection.getLastModified() : System.currentTimeMillis();
                Matcher charset = Pattern.compile("charset=([\\w-]+)").matcher(contentType);
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8);
                }
            } else {
                return null;
            }
            String path = uri.getPath() == null ? url : uri.getPath();
            page.title = path.substring(path.lastIndexOf('/') + 1);
            page.text = body;
            if ("html".equals(page.type)) {
                Matcher title = TITLE.matcher(body);
                if (title.find()) {
                    page.title = plain(title.group(1));
                }
                Matcher link = LINK.matcher(body);
                while (link.find()) {
                    try {
                        String target = uri.resolve(link.group(1).replace("&amp;", "&")).toString();
                        int hash = target.indexOf('#');
                        page.links.add(canonical(hash < 0 ? target : target.substring(0, hash)));
                    } catch (IllegalArgumentException e) {
                        // a link that is no URI is skipped
                    }
                }
                page.text = plain(SKIPPED.matcher(body).replaceAll(" "));
            }
            return page;
        } catch (Exception e) {
            return null;
        }
    }

    /** One spelling per file: URL (as the folder listing gives them), so links and the root compare. */
    private static String canonical(String url) {
        try {
            return url.regionMatches(true, 0, "file:", 0, 5) ? Paths.get(new URI(url)).toUri().toString() : url;
        } catch (Exception e) {
            return url;
        }
    }

    /** HTML to plain text: tags dropped, common entities replaced, blanks collapsed. */
    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }

    /** Drops the documents that updates and deletions left behind. */
    public void merge() throws IOException {
        write((writer, data) -> writer.forceMergeDeletes());
    }

    /** Removes every document; properties stay. */
    public void clearIndex() throws IOException {
        write((writer, data) -> writer.deleteAll());
    }

    /** Moves the index to a new folder; IODeleteException when the copy is made but the old folder stays. */
    public void renameIndex(String newLocation) throws IOException, IndexExistException, IODeleteException {
        Path target = Paths.get(newLocation);
        if (Files.exists(target)) {
            try (Stream<Path> entries = Files.list(target)) {
                if (entries.findAny().isPresent()) {
                    throw new IndexExistException(newLocation);
                }
            }
        }
        Files.createDirectories(target);
        try (Stream<Path> files = Files.list(location)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, target.resolve(file.getFileName()));
            }
        }
        Path old = location;
        location = target;
        remove(old);
    }

    /** Removes the index folder and all in it. */
    public void deleteIndex() throws IOException {
        remove(location);
    }

    private static void remove(Path folder) throws IODeleteException {
        try (Stream<Path> all = Files.walk(folder)) {
            for (Path path : (Iterable<Path>) all.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        } catch (IOException e) {
            throw new IODeleteException("cannot remove " + folder + ": " + e);
        }
    }

    /** A copy of the crawler properties; change it and hand it to setCrawlerProperties. */
    public Hashtable getCrawlerProperties() throws IOException {
        Hashtable<String, String> properties = new Hashtable<>();
        for (Map.Entry<String, String> e : readData().entrySet()) {
            if (!e.getKey().startsWith(OWN)) {
                properties.put(e.getKey(), e.getValue());
            }
        }
        return properties;
    }

    /** Replaces the crawler properties. */
    public void setCrawlerProperties(Hashtable properties) throws IOException {
        write((writer, data) -> {
            data.keySet().removeIf(key -> !key.startsWith(OWN));
            for (Object key : properties.keySet()) {
                if (!String.valueOf(key).startsWith(OWN)) {
                    data.put(String.valueOf(key), String.valueOf(properties.get(key)));
                }
            }
        });
    }

    public IndexStatus getIndexStatus() throws IOException {
        try (Directory dir = FSDirectory.open(location); DirectoryReader reader = DirectoryReader.open(dir)) {
            IndexStatus status = new IndexStatus();
            status.setIndexedDocuments(reader.numDocs());
            status.setDeletedDocuments(reader.numDeletedDocs());
            return status;
        }
    }

    /** Searches titles and text; ordered by the query's sorter (by score when it has none). */
    public SearchResult[] search(SearchQuery query) throws IOException {
        try (Directory dir = FSDirectory.open(location); DirectoryReader reader = DirectoryReader.open(dir)) {
            Map<String, String> data = reader.getIndexCommit().getUserData();
            Query parsed;
            try {
                parsed = new MultiFieldQueryParser(new String[] {F_TITLE, F_TEXT}, analyzer(data)).parse(query.getQueryString());
            } catch (ParseException e) {
                throw new IOException("bad query: " + e.getMessage(), e);
            }
            ScoreSorter sorter = query.getSorter() == null ? new ScoreSorter() : query.getSorter();
            IndexSearcher searcher = new IndexSearcher(reader);
            TopDocs top = searcher.search(parsed, Math.max(1, query.getNumResults()), sorter.toSort(), true);
            SearchResult[] results = new SearchResult[top.scoreDocs.length];
            for (int i = 0; i < results.length; i++) {
                ScoreDoc hit = top.scoreDocs[i];
                Document doc = searcher.storedFields().document(hit.doc);
                SearchResult result = new SearchResult();
                result.setUrl(doc.get(F_URL));
                result.setTitle(doc.get(F_TITLE));
                result.setSummary(doc.get(F_SUMMARY));
                result.setScore(hit.score);
                result.setDate(new Date(doc.getField(F_DATE).numericValue().longValue()));
                results[i] = result;
            }
            return results;
        }
    }
}
