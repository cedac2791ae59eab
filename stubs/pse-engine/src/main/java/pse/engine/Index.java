/*
 * Part of the stubs/pse-engine stand-in for the portal search engine: one index location, held
 * in an Apache Lucene index (its status, its taxonomy and its documents). Every change opens a
 * writer, commits and closes it, so several engine objects and processes can share the folder.
 */
package pse.engine;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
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
import org.apache.lucene.index.StoredFields;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryVisitor;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.spell.DirectSpellChecker;
import org.apache.lucene.search.spell.SuggestMode;
import org.apache.lucene.search.spell.SuggestWord;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public final class Index {

	public static final String ROOT = "root";
	static final Analyzer ANALYZER = new StandardAnalyzer();
	/** the default search field: body, summary and every field value */
	static final String TEXT = "_text";
	private static final String KIND = "_kind", ID = "_id", STATUS = "status", CAT = "cat", DOC = "doc";

	/** What a search asks for; start/end -1 take the default page of ten. */
	public static final class Search {
		public String text;
		public List<String> categories = new ArrayList<>();
		public List<String[]> fields = new ArrayList<>();
		public boolean allFields = true;
		public String mimeType;
		public String[] acl;
		public int start = -1, end = -1;
		public boolean byDate;
		public boolean spell;
	}

	/** One page of hits, the total, and the suggestions per unknown word when asked for. */
	public static final class Hits {
		public final List<Doc> docs = new ArrayList<>();
		public int total;
		public Map<String, String[]> corrections;
	}

	private final Path dir;
	private final Directory directory;
	private DirectoryReader reader;
	private String[] security;
	private long next;
	private Map<String, Cat> cats = new LinkedHashMap<>();

	Index(Path dir) throws IOException {
		this.dir = dir;
		this.directory = FSDirectory.open(dir);
	}

	static boolean exists(Path dir) throws IOException {
		try (Directory d = FSDirectory.open(dir)) {
			return DirectoryReader.indexExists(d);
		}
	}

	Path dir() { return dir; }

	/** Writes the status record and the root category of a new index. */
	synchronized void create(String[] security) throws IOException {
		this.security = security == null ? new String[0] : security;
		write(w -> {
			w.deleteAll();
			writeStatus(w);
			w.addDocument(catDoc(new Cat(ROOT, "Root", null)));
		});
	}

	public synchronized String[] security() throws IOException { refresh(); return security.clone(); }

	synchronized void close() throws IOException {
		if (reader != null) reader.close();
		reader = null;
		directory.close();
	}

	// ---- taxonomy

	public synchronized Cat category(String id) throws IOException {
		refresh();
		return cats.get(id);
	}

	public synchronized List<Cat> children(String id) throws IOException {
		refresh();
		List<Cat> list = new ArrayList<>();
		for (Cat c : cats.values()) {
			if (id.equals(c.parent)) list.add(c);
		}
		return list;
	}

	/** The category first, then its parent, up to the root. */
	public synchronized List<Cat> pathToRoot(String id) throws IOException {
		refresh();
		List<Cat> path = new ArrayList<>();
		for (Cat c = cats.get(id); c != null; c = c.parent == null ? null : cats.get(c.parent)) {
			path.add(c);
		}
		return path;
	}

	/** A null id makes one; an unknown parent is refused. */
	public synchronized Cat createCategory(String parent, String id, String name) throws IOException {
		refresh();
		if (!cats.containsKey(parent)) throw new IOException("no category " + parent);
		String newId = id != null ? id : "c" + (++next);
		if (cats.containsKey(newId)) throw new IOException("category " + newId + " exists");
		Cat cat = new Cat(newId, name, parent);
		write(w -> {
			w.addDocument(catDoc(cat));
			writeStatus(w);
		});
		return category(newId);
	}

	/** Removes the category with its subtree and takes the documents out of them. */
	public synchronized void removeCategory(String id) throws IOException {
		refresh();
		if (ROOT.equals(id) || !cats.containsKey(id)) throw new IOException("cannot remove category " + id);
		Set<String> gone = new HashSet<>();
		collect(id, gone);
		List<Doc> docs = find(categoryQuery("_cat", gone), Sort.INDEXORDER, 0, Integer.MAX_VALUE);
		write(w -> {
			for (String c : gone) w.deleteDocuments(new Term(ID, CAT + ":" + c));
			for (Doc d : docs) {
				d.categories.removeAll(gone);
				w.updateDocument(new Term(ID, DOC + ":" + d.id), docDoc(d));
			}
		});
	}

	private void collect(String id, Set<String> into) {
		into.add(id);
		for (Cat c : cats.values()) {
			if (id.equals(c.parent)) collect(c.id, into);
		}
	}

	// ---- documents

	/** Stores a new document (its id made here) and returns it as stored. */
	public synchronized Doc add(Doc doc) throws IOException {
		refresh();
		for (String c : doc.categories) {
			if (!cats.containsKey(c)) throw new IOException("no category " + c);
		}
		doc.id = "d" + (++next);
		if (doc.date == 0) doc.date = System.currentTimeMillis();
		if (doc.summary == null && doc.content != null) {
			doc.summary = doc.content.length() > 200 ? doc.content.substring(0, 200) : doc.content;
		}
		write(w -> {
			w.addDocument(docDoc(doc));
			writeStatus(w);
		});
		return doc;
	}

	/** Replaces a stored document (same id) by this one. */
	public synchronized void update(Doc doc) throws IOException {
		refresh();
		for (String c : doc.categories) {
			if (!cats.containsKey(c)) throw new IOException("no category " + c);
		}
		write(w -> w.updateDocument(new Term(ID, DOC + ":" + doc.id), docDoc(doc)));
	}

	public synchronized Doc byId(String id) throws IOException {
		List<Doc> l = find(new TermQuery(new Term(ID, DOC + ":" + id)), Sort.INDEXORDER, 0, 1);
		return l.isEmpty() ? null : l.get(0);
	}

	public synchronized Doc byUrl(String url) throws IOException {
		List<Doc> l = find(new TermQuery(new Term("_url", url)), Sort.INDEXORDER, 0, 1);
		return l.isEmpty() ? null : l.get(0);
	}

	/** The documents directly in a category, in the order they were added. */
	public synchronized List<Doc> categoryDocs(String id, String[] acl, int start, int end) throws IOException {
		BooleanQuery.Builder b = new BooleanQuery.Builder();
		b.add(categoryQuery("_cat", Collections.singleton(id)), Occur.FILTER);
		if (acl != null) b.add(aclQuery(acl), Occur.FILTER);
		return find(b.build(), Sort.INDEXORDER, start < 0 ? 0 : start, end < 0 ? (start < 0 ? 0 : start) + 10 : end);
	}

	// ---- search

	public synchronized Hits search(Search s) throws IOException {
		refresh();
		Hits hits = new Hits();
		String text = s.text == null ? "" : s.text.trim();
		if (s.spell) hits.corrections = new LinkedHashMap<>();
		if (text.isEmpty() && s.categories.isEmpty() && s.fields.isEmpty()) return hits;
		BooleanQuery.Builder b = new BooleanQuery.Builder();
		b.add(new TermQuery(new Term(KIND, DOC)), Occur.FILTER);
		Query q = null;
		if (!text.isEmpty()) {
			q = parse(text);
			b.add(q, Occur.MUST);
		}
		for (String c : s.categories) b.add(categoryQuery("_catpath", Collections.singleton(c)), Occur.FILTER);
		if (!s.fields.isEmpty()) {
			BooleanQuery.Builder f = new BooleanQuery.Builder();
			for (String[] nv : s.fields) f.add(new TermQuery(new Term("_x." + nv[0], nv[1])), s.allFields ? Occur.FILTER : Occur.SHOULD);
			b.add(f.build(), Occur.FILTER);
		}
		if (s.mimeType != null) b.add(new TermQuery(new Term("_mime", s.mimeType)), Occur.FILTER);
		if (s.acl != null) b.add(aclQuery(s.acl), Occur.FILTER);
		Query query = b.build();
		int start = s.start < 0 ? 0 : s.start;
		int end = s.end < 0 ? start + 10 : s.end;
		Sort sort = s.byDate ? new Sort(new SortField("_date", SortField.Type.LONG, true)) : Sort.RELEVANCE;
		hits.docs.addAll(find(query, sort, start, end));
		hits.total = new IndexSearcher(reader).count(query);
		if (s.spell) hits.corrections = corrections(q, text.toLowerCase());
		return hits;
	}

	/** A prefix word in a field comes as field:"value"*, read as a prefix of value in that field. */
	private Query parse(String text) throws IOException {
		text = text.replaceAll("(\\w[\\w.-]*):\"([^\"\\s]+)\"\\*", "$1:$2*");
		QueryParser parser = new QueryParser(TEXT, ANALYZER);
		try {
			return parser.parse(text);
		} catch (ParseException e) {
			try {
				return parser.parse(QueryParser.escape(text));
			} catch (ParseException e2) {
				throw new IOException("cannot parse query " + text, e2);
			}
		}
	}

	/** Suggestions from the indexed words for each query word that no document holds, in text order. */
	private Map<String, String[]> corrections(Query q, String text) throws IOException {
		Map<String, String[]> map = new LinkedHashMap<>();
		if (q == null) return map;
		Set<Term> set = new HashSet<>();
		q.visit(QueryVisitor.termCollector(set));
		List<Term> terms = new ArrayList<>(set);
		terms.sort(Comparator.comparingInt(t -> text.indexOf(t.text())));
		DirectSpellChecker checker = new DirectSpellChecker();
		for (Term t : terms) {
			if (!TEXT.equals(t.field())) continue;
			SuggestWord[] words = checker.suggestSimilar(t, 3, reader, SuggestMode.SUGGEST_WHEN_NOT_IN_INDEX);
			if (words.length == 0) continue;
			String[] s = new String[words.length];
			for (int i = 0; i < words.length; i++) s[i] = words[i].string;
			map.put(t.text(), s);
		}
		return map;
	}

	private Query categoryQuery(String field, Set<String> ids) {
		BooleanQuery.Builder b = new BooleanQuery.Builder();
		for (String id : ids) b.add(new TermQuery(new Term(field, id)), Occur.SHOULD);
		return b.build();
	}

	private Query aclQuery(String[] acl) {
		BooleanQuery.Builder b = new BooleanQuery.Builder();
		b.add(new TermQuery(new Term("_acl", "")), Occur.SHOULD);
		for (String g : acl) b.add(new TermQuery(new Term("_acl", g)), Occur.SHOULD);
		return b.build();
	}

	/** Hits start..end-1 (scored) of a query on the documents. */
	private List<Doc> find(Query query, Sort sort, int start, int end) throws IOException {
		refresh();
		List<Doc> list = new ArrayList<>();
		if (end <= start) return list;
		BooleanQuery q = new BooleanQuery.Builder().add(query, Occur.MUST)
				.add(new TermQuery(new Term(KIND, DOC)), Occur.FILTER).build();
		IndexSearcher searcher = new IndexSearcher(reader);
		TopDocs top = searcher.search(q, Math.min(end, Math.max(1, reader.maxDoc())), sort, true);
		StoredFields stored = searcher.storedFields();
		for (int i = start; i < top.scoreDocs.length; i++) {
			ScoreDoc sd = top.scoreDocs[i];
			Doc d = toDoc(stored.document(sd.doc));
			d.score = Float.isNaN(sd.score) ? 0f : sd.score;
			list.add(d);
		}
		return list;
	}

	// ---- Lucene records

	private interface WriteOp { void run(IndexWriter w) throws IOException; }

	private void write(WriteOp op) throws IOException {
		try (IndexWriter w = new IndexWriter(directory, new IndexWriterConfig(ANALYZER))) {
			op.run(w);
			w.commit();
		}
		refresh();
	}

	private void writeStatus(IndexWriter w) throws IOException {
		Document d = new Document();
		d.add(new StringField(KIND, STATUS, Field.Store.NO));
		d.add(new StringField(ID, STATUS, Field.Store.YES));
		for (String s : security) d.add(new StoredField("_sec", s));
		d.add(new StoredField("_next", next));
		w.updateDocument(new Term(ID, STATUS), d);
	}

	private static Document catDoc(Cat c) {
		Document d = new Document();
		d.add(new StringField(KIND, CAT, Field.Store.NO));
		d.add(new StringField(ID, CAT + ":" + c.id, Field.Store.YES));
		d.add(new StoredField("_name", c.name == null ? c.id : c.name));
		if (c.parent != null) d.add(new StoredField("_parent", c.parent));
		return d;
	}

	private Document docDoc(Doc doc) {
		Document d = new Document();
		d.add(new StringField(KIND, DOC, Field.Store.NO));
		d.add(new StringField(ID, DOC + ":" + doc.id, Field.Store.YES));
		if (doc.url != null) d.add(new StringField("_url", doc.url, Field.Store.YES));
		d.add(new NumericDocValuesField("_date", doc.date));
		d.add(new StoredField("_date", doc.date));
		if (doc.summary != null) {
			d.add(new StoredField("_summary", doc.summary));
			d.add(new TextField(TEXT, doc.summary, Field.Store.NO));
		}
		if (doc.content != null) {
			d.add(new StoredField("_content", doc.content));
			d.add(new TextField(TEXT, doc.content, Field.Store.NO));
		}
		if (doc.mimeType != null) d.add(new StringField("_mime", doc.mimeType, Field.Store.YES));
		for (String g : doc.acl.isEmpty() ? List.of("") : doc.acl) d.add(new StringField("_acl", g, Field.Store.NO));
		for (String g : doc.acl) d.add(new StoredField("_aclg", g));
		for (String c : doc.categories) {
			d.add(new StringField("_cat", c, Field.Store.YES));
			for (Cat p = cats.get(c); p != null; p = p.parent == null ? null : cats.get(p.parent)) {
				d.add(new StringField("_catpath", p.id, Field.Store.NO));
			}
		}
		pairs(d, "_f", doc.fields, true);
		pairs(d, "_u", doc.updatedFields, true);
		pairs(d, "_p", doc.pages, false);
		return d;
	}

	private static void pairs(Document d, String prefix, List<String[]> pairs, boolean index) {
		for (String[] p : pairs) {
			d.add(new StoredField(prefix + "n", p[0]));
			d.add(new StoredField(prefix + "v", p[1] == null ? "" : p[1]));
			if (index && p[1] != null) {
				d.add(new TextField(p[0], p[1], Field.Store.NO));
				d.add(new TextField(TEXT, p[1], Field.Store.NO));
				d.add(new StringField("_x." + p[0], p[1], Field.Store.NO));
			}
		}
	}

	private static List<String[]> pairs(Document d, String prefix) {
		String[] n = d.getValues(prefix + "n"), v = d.getValues(prefix + "v");
		List<String[]> list = new ArrayList<>();
		for (int i = 0; i < n.length; i++) list.add(new String[] {n[i], v[i]});
		return list;
	}

	private static Doc toDoc(Document d) {
		Doc doc = new Doc();
		doc.id = d.get(ID).substring(DOC.length() + 1);
		doc.url = d.get("_url");
		doc.date = d.getField("_date").numericValue().longValue();
		doc.summary = d.get("_summary");
		doc.content = d.get("_content");
		doc.mimeType = d.get("_mime");
		Collections.addAll(doc.acl, d.getValues("_aclg"));
		Collections.addAll(doc.categories, d.getValues("_cat"));
		doc.fields = pairs(d, "_f");
		doc.updatedFields = pairs(d, "_u");
		doc.pages = pairs(d, "_p");
		return doc;
	}

	/** Reopens the reader when the folder changed and reloads the status and the taxonomy. */
	private void refresh() throws IOException {
		if (reader != null) {
			DirectoryReader r = DirectoryReader.openIfChanged(reader);
			if (r == null) return;
			reader.close();
			reader = r;
		} else {
			reader = DirectoryReader.open(directory);
		}
		IndexSearcher searcher = new IndexSearcher(reader);
		StoredFields stored = searcher.storedFields();
		Map<String, Cat> map = new LinkedHashMap<>();
		int n = Math.max(1, reader.maxDoc());
		for (ScoreDoc sd : searcher.search(new TermQuery(new Term(KIND, CAT)), n, Sort.INDEXORDER).scoreDocs) {
			Document d = stored.document(sd.doc);
			Cat c = new Cat(d.get(ID).substring(CAT.length() + 1), d.get("_name"), d.get("_parent"));
			c.count = searcher.count(new BooleanQuery.Builder()
					.add(new TermQuery(new Term("_cat", c.id)), Occur.FILTER)
					.add(new TermQuery(new Term(KIND, DOC)), Occur.FILTER).build());
			map.put(c.id, c);
		}
		cats = map;
		for (ScoreDoc sd : searcher.search(new TermQuery(new Term(KIND, STATUS)), 1).scoreDocs) {
			Document d = stored.document(sd.doc);
			security = d.getValues("_sec");
			next = d.getField("_next").numericValue().longValue();
		}
	}
}
