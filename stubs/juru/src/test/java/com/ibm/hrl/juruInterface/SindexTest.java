package com.ibm.hrl.juruInterface;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The engine rules the index portlets rest on: crawl limits, result order, rename/delete errors, n-grams. */
class SindexTest {
    @TempDir
    Path tmp;

    private Path page(String name, String body, long modified) throws Exception {
        Path file = tmp.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, ("<html><head><title>" + file.getFileName() + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        Files.setLastModifiedTime(file, FileTime.fromMillis(modified));
        return file;
    }

    private Sindex crawled(String name, Path root, String... props) throws Exception {
        String location = tmp.resolve(name).toString();
        Sindex.createIndex(location, null);
        Sindex index = Sindex.getIndex(location);
        Hashtable prop = index.getCrawlerProperties();
        prop.put("Url", root.toUri().toString());
        for (int i = 0; i < props.length; i += 2) {
            prop.put(props[i], props[i + 1]);
        }
        index.setCrawlerProperties(prop);
        index.doRunCrawler(null);
        return Sindex.getIndex(location);
    }

    private static Set<String> titles(Sindex index, String query) throws Exception {
        Set<String> titles = new TreeSet<>();
        for (SearchResult r : index.search(new SearchQuery(query))) {
            titles.add(r.getTitle());
        }
        return titles;
    }

    @Test
    void crawlKeepsToDepthRootAndSize() throws Exception {
        Path a = page("site/a.html", "page <a href=\"b.html#top\">b</a> <a href=\"../other/x.html\">x</a>", 1000);
        page("site/b.html", "page <a href='c.html'>c</a>", 1000);
        page("site/c.html", "page", 1000);
        page("other/x.html", "page", 1000);

        Sindex shallow = crawled("i1", a, "Depth", "1", "RestrictToRoot", "true");
        assertEquals(Set.of("a.html", "b.html"), titles(shallow, "page"));
        assertNotNull(shallow.getCrawlerProperties().get("LastRunEndTime"));
        assertEquals("1", shallow.getCrawlerProperties().get("Depth"));

        assertEquals(Set.of("a.html", "b.html", "c.html", "x.html"), titles(crawled("i2", a, "Depth", "5"), "page"));
        assertEquals(3, crawled("i3", a, "Depth", "5", "MaxNumberOfNodes", "3").getIndexStatus().getIndexedDocuments());

        shallow.doRunCrawler(null);
        assertEquals(2, shallow.getIndexStatus().getIndexedDocuments());
        shallow.merge();
        assertEquals(0, shallow.getIndexStatus().getDeletedDocuments());
    }

    @Test
    void searchOrdersByScoreOrByDateAndCutsAtNumResults() throws Exception {
        Path folder = tmp.resolve("pages");
        page("pages/old.html", "apple apple apple the", 1_000_000L);
        page("pages/new.html", "apple pear plum the", 9_000_000L);
        String location = tmp.resolve("idx").toString();
        Hashtable stopWords = new Hashtable();
        stopWords.put("the", "");
        Sindex.createIndex(location, stopWords);
        Sindex index = Sindex.getIndex(location);
        index.doRunCrawler(folder.toUri().toString());

        SearchQuery query = new SearchQuery("apple");
        assertEquals("old.html", index.search(query)[0].getTitle());
        query.setSorter(new DateSorter());
        SearchResult[] byDate = index.search(query);
        assertEquals(Arrays.asList("new.html", "old.html"), Arrays.asList(byDate[0].getTitle(), byDate[1].getTitle()));
        query.setNumResults(1);
        assertEquals(1, index.search(query).length);
        assertEquals(0, index.search(new SearchQuery("the")).length);
    }

    @Test
    void renameAndDeleteErrors() throws Exception {
        String one = tmp.resolve("one").toString(), two = tmp.resolve("two").toString(), three = tmp.resolve("three").toString();
        Sindex.createIndex(one, null);
        Sindex.createIndex(two, null);
        assertThrows(IndexExistException.class, () -> Sindex.createIndex(one, null));
        Sindex index = Sindex.getIndex(one);
        Hashtable prop = index.getCrawlerProperties();
        prop.put("Url", "file:/nowhere/");
        index.setCrawlerProperties(prop);

        assertThrows(IndexExistException.class, () -> index.renameIndex(two));
        index.renameIndex(three);
        assertThrows(IndexDoesNotExistException.class, () -> Sindex.getIndex(one));
        assertEquals("file:/nowhere/", Sindex.getIndex(three).getCrawlerProperties().get("Url"));

        Sindex.getIndex(three).deleteIndex();
        assertThrows(IndexDoesNotExistException.class, () -> Sindex.getIndex(three));
    }

    @Test
    void ngramIndexFindsCjkWordsInsideUnbrokenText() throws Exception {
        page("cjk/a.html", "东京大学的学生", 1000);
        page("cjk/b.html", "京都和东部", 1000);
        String location = tmp.resolve("ngram").toString();
        NgramSindex.createIndex(location, null);
        Sindex index = Sindex.getIndex(location);
        assertTrue(index instanceof NgramSindex);
        index.doRunCrawler(tmp.resolve("cjk").toUri().toString());
        assertEquals(Set.of("a.html"), titles(index, "东京"));
    }
}
