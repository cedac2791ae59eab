/*
 * Stand-in for the remote text-analysis services that the 002_debater clients call (argument
 * quality, evidence, pro/con and claim detection, claim boundaries, term wikifier and relater,
 * embedding, clustering, themes, sentence search, key-value, parsing, key points and narrative
 * generation). One HTTP server on 127.0.0.1 serves every path; each request must carry the
 * accepted key in header {@code apikey}. Answers are plain computations from the input (word
 * overlap, term counts, k-means, simple grouping) and from the small files of the data folder.
 *
 * <p>Start: {@code --port 9004 --api-key <key> --data stubs/debater-services/data}
 */
package stubs.debater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DebaterServices {

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String apiKey;
    private final Text text;
    private final Analysis analysis;
    private final Speeches speeches;
    private final Keypoints keypoints;

    public DebaterServices(int port, String apiKey, Path data) throws IOException {
        this.apiKey = apiKey;
        this.text = new Text(data);
        this.analysis = new Analysis(text);
        this.speeches = new Speeches();
        this.keypoints = new Keypoints();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = 9004;
        String key = null;
        String data = "stubs/debater-services/data";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--api-key": key = args[i + 1]; break;
                case "--data": data = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (key == null) {
            System.err.println("usage: DebaterServices --port <port> --api-key <accepted key> --data <data folder>");
            System.exit(2);
        }
        DebaterServices services = new DebaterServices(port, key, Paths.get(data));
        System.out.println("debater services stand-in listening on http://127.0.0.1:" + services.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An answer with a 4xx status and {@code <p>Message: ...</p>} as body. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
                throw new Refusal(401, "missing or wrong api key");
            }
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            JsonNode body = request.length == 0 ? JSON.createObjectNode() : JSON.readTree(request);
            Object answer = route(method, path, body, exchange.getRequestURI().getRawQuery());
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/zip", (byte[]) answer);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/plain", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", JSON.writeValueAsBytes(answer));
            }
        } catch (Refusal r) {
            send(exchange, r.status, "text/html", message(r.getMessage()));
        } catch (Exception e) {
            // a request this stand-in cannot read is the caller's fault: 4xx, never 5xx
            send(exchange, 400, "text/html", message(String.valueOf(e)));
        }
    }

    private static byte[] message(String message) {
        return ("<p>Message: " + message + "</p>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String method, String path, JsonNode body, String query) throws IOException {
        if (path.startsWith("/api/v1/speech/")) {
            return speeches.route(method, path.substring("/api/v1/speech/".length()), body);
        }
        if (path.equals("/comments") || path.equals("/kp_extraction")) {
            return keypoints.route(method, path, body, query);
        }
        if (method.equals("POST")) {
            if (path.startsWith("/key-value/")) {
                return keyValue(path.substring("/key-value/".length()), body);
            }
            switch (path) {
                case "/score/": return score(body);
                case "/api/public/embedding": return analysis.embedding(body);
                case "/api/public/clustering": return analysis.clustering(body);
                case "/api/v1/theme/extract/": return analysis.themes(body);
                case "/search/wiki18_v1/ln_document/andOfOrs": return search(body);
                case "/ace-spacy-parser/": return parse(body);
                case "/wikify/": return wikify(body);
                case "/claim-boundaries/": return boundaries(body);
                default: break;
            }
        }
        throw new Refusal(404, "no service at " + method + " " + path);
    }

    static List<String> strings(JsonNode array) {
        List<String> strings = new ArrayList<>();
        for (JsonNode n : array) {
            strings.add(n.isNull() ? null : n.asText());
        }
        return strings;
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A zip of the given entries (name to text). */
    static byte[] zip(Map<String, String> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Sentence-topic pairs: the share of the topic's content words found in the sentence. Plain
     * pairs: the Jaccard overlap of the two content-word sets.
     */
    private List<Double> score(JsonNode body) {
        // Every score comes out between 0 and 1 from word overlap alone, whereas the real services
        // score these pairs with trained models, so only the ranges can be compared with theirs,
        // not the values.
        List<Double> scores = new ArrayList<>();
        if (body.has("sentence_topic_pairs")) {
            for (JsonNode pair : body.get("sentence_topic_pairs")) {
                Set<String> topic = Text.terms(pair.get(1).asText());
                Set<String> shared = new LinkedHashSet<>(topic);
                shared.retainAll(Text.terms(pair.get(0).asText()));
                scores.add(topic.isEmpty() ? 0.0 : shared.size() / (double) topic.size());
            }
        } else if (body.has("pairs")) {
            for (JsonNode pair : body.get("pairs")) {
                scores.add(jaccard(Text.terms(pair.get(0).asText()), Text.terms(pair.get(1).asText())));
            }
        } else {
            throw new Refusal(400, "expected sentence_topic_pairs or pairs");
        }
        return scores;
    }

    static double jaccard(Set<String> a, Set<String> b) {
        Set<String> union = new LinkedHashSet<>(a);
        union.addAll(b);
        if (union.isEmpty()) {
            return 0.0;
        }
        Set<String> shared = new LinkedHashSet<>(a);
        shared.retainAll(b);
        return shared.size() / (double) union.size();
    }

    /** A row per key, in order; a row of nulls for a key the table lacks. */
    private Map<String, Object> keyValue(String name, JsonNode body) throws IOException {
        Text.Table table = text.table(name);
        if (table == null) {
            throw new Refusal(404, "no table " + name);
        }
        List<List<String>> values = new ArrayList<>();
        for (String key : strings(body.path("keys"))) {
            List<String> row = table.rows.get(key);
            values.add(row != null ? row : new ArrayList<>(Collections.nCopies(table.columns.size(), null)));
        }
        return object("columns", table.columns, "values", values);
    }

    /**
     * Sentences of data/sentences.txt that match every clause (AND) by one of its elements (OR),
     * all inside a window of the matched tokens plus slop, in clause order if asked, with a length
     * in tokens inside the given bounds; duplicates dropped, then paged by from and size.
     */
    private Map<String, Object> search(JsonNode body) throws IOException {
        JsonNode query = body.path("query");
        int slop = query.path("slop").asInt(0);
        boolean inOrder = query.path("inOrder").asBoolean(false);
        Text.Table types = text.table("types");
        List<List<List<String>>> clauses = new ArrayList<>();
        for (JsonNode clause : query.path("clauses")) {
            List<List<String>> alternatives = new ArrayList<>();
            for (JsonNode element : clause) {
                String value = element.path("value").asText();
                String field = element.path("sentenceSearchableField").path(1).asText();
                if (field.equals("Type")) {
                    List<String> row = types.rows.get(value);
                    if (row != null) {
                        for (String term : row.get(0).split(" ")) {
                            alternatives.add(List.of(term.toLowerCase()));
                        }
                    }
                } else if (field.equals("Concept")) {
                    alternatives.add(Text.tokens(value.replace('_', ' ')));
                } else {
                    alternatives.add(List.of(value.toLowerCase()));
                }
            }
            clauses.add(alternatives);
        }
        JsonNode length = body.path("sentenceMetaDataConstraint");
        int above = length.path("condition1").path("second").asInt(0);
        int atMost = length.path("condition2").path("second").asInt(Integer.MAX_VALUE);

        List<Map<String, Object>> result = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String sentence : text.sentences()) {
            List<String> tokens = Text.tokens(sentence);
            if (tokens.size() <= above || tokens.size() > atMost || !seen.add(String.join(" ", tokens))) {
                continue;
            }
            List<List<int[]>> matches = new ArrayList<>();
            for (List<List<String>> clause : clauses) {
                matches.add(occurrences(tokens, clause));
            }
            if (fits(matches, 0, new ArrayList<>(), slop, inOrder)) {
                result.add(object("cleanSentenceText", sentence));
            }
        }
        int from = Math.min(body.path("from").asInt(0), result.size());
        int to = Math.min(result.size(), from + body.path("size").asInt(result.size()));
        return object("result", result.subList(from, to));
    }

    /** Where any alternative of a clause occurs, as [start, end) token ranges. */
    private static List<int[]> occurrences(List<String> tokens, List<List<String>> alternatives) {
        List<int[]> found = new ArrayList<>();
        for (List<String> phrase : alternatives) {
            for (int i = 0; !phrase.isEmpty() && i + phrase.size() <= tokens.size(); i++) {
                if (tokens.subList(i, i + phrase.size()).equals(phrase)) {
                    found.add(new int[]{i, i + phrase.size()});
                }
            }
        }
        return found;
    }

    private static boolean fits(List<List<int[]>> matches, int clause, List<int[]> chosen, int slop, boolean inOrder) {
        if (clause == matches.size()) {
            int start = Integer.MAX_VALUE, end = 0, inside = 0;
            for (int[] m : chosen) {
                start = Math.min(start, m[0]);
                end = Math.max(end, m[1]);
                inside += m[1] - m[0];
            }
            return end - start <= inside + slop;
        }
        for (int[] m : matches.get(clause)) {
            if (inOrder && !chosen.isEmpty() && m[0] < chosen.get(chosen.size() - 1)[1]) {
                continue;
            }
            chosen.add(m);
            boolean ok = fits(matches, clause + 1, chosen, slop, inOrder);
            chosen.remove(chosen.size() - 1);
            if (ok) {
                return true;
            }
        }
        return false;
    }

    private static final Pattern PARSE_TOKEN = Pattern.compile("\\w+(?:'\\w+)?|[^\\w\\s]");

    /**
     * Tokens with their offsets; lemma = lower case; tag by character class; head 0; capitalised
     * runs are entities (B, I), the rest O; noun chunks = runs of content words.
     */
    private Map<String, Object> parse(JsonNode body) {
        boolean nounChunks = body.path("noun_chunks").asBoolean(false);
        List<Object> results = new ArrayList<>();
        for (String t : strings(body.path("texts"))) {
            List<Object> words = new ArrayList<>();
            List<String> chunks = new ArrayList<>();
            Matcher m = PARSE_TOKEN.matcher(t);
            boolean previousCapital = false;
            int chunkStart = -1, chunkEnd = -1;
            for (int i = 0; m.find(); i++) {
                String w = m.group();
                boolean word = Character.isLetterOrDigit(w.charAt(0));
                boolean capital = Character.isUpperCase(w.charAt(0));
                String tag = !word ? "." : w.chars().allMatch(Character::isDigit) ? "CD" : capital ? "NNP" : "NN";
                String iob = capital ? (previousCapital ? "I" : "B") : "O";
                words.add(object("i", i, "text", w, "idx", m.start(), "lemma", w.toLowerCase(), "tag", tag,
                        "headI", 0, "dep", i == 0 ? "ROOT" : "dep", "iob", iob, "entType", capital ? "NAME" : ""));
                previousCapital = capital;
                if (word && Text.isContent(w.toLowerCase())) {
                    chunkStart = chunkStart < 0 ? m.start() : chunkStart;
                    chunkEnd = m.end();
                } else if (chunkStart >= 0) {
                    chunks.add(t.substring(chunkStart, chunkEnd));
                    chunkStart = -1;
                }
            }
            if (chunkStart >= 0) {
                chunks.add(t.substring(chunkStart, chunkEnd));
            }
            results.add(object("words", words, "noun_chunks", nounChunks ? chunks : new ArrayList<>()));
        }
        return object("parseResults", results);
    }

    /** Per text, the titles of the n-grams that table titles lists. */
    private Object wikify(JsonNode body) throws IOException {
        // Only n-grams listed in the titles table are found here, whereas the real term wikifier
        // links terms to Wikipedia article titles in general, so any text outside the data
        // folder's table yields an empty list.
        List<List<String>> titles = new ArrayList<>();
        for (String t : strings(body.path("texts"))) {
            List<String> found = new ArrayList<>();
            for (Object[] match : text.titleMatches(Text.tokens(t))) {
                found.add((String) match[2]);
            }
            titles.add(found);
        }
        return titles;
    }

    /** Per sentence, the character span from its first word to its last. */
    private Object boundaries(JsonNode body) {
        List<Object> spans = new ArrayList<>();
        for (String s : strings(body.path("sentences"))) {
            Matcher m = Text.WORD.matcher(s);
            int start = -1, end = -1;
            while (m.find()) {
                start = start < 0 ? m.start() : start;
                end = m.end();
            }
            spans.add(object("start", Math.max(start, 0), "end", Math.max(end, 0)));
        }
        return spans;
    }
}
