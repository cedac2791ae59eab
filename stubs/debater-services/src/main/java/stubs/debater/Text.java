/*
 * Part of the debater services stand-in: the plain word statistics its answers are computed from
 * (tokens, content words, suffix stripping, the data folder's tables and the n-grams of table
 * {@code titles}).
 */
package stubs.debater;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Text {

    static final Set<String> STOPWORDS = Set.of("a", "an", "the", "and", "or", "but", "of", "to", "in", "on", "at",
            "for", "with", "by", "from", "as", "is", "are", "was", "were", "be", "been", "it", "its", "this", "that",
            "these", "those", "we", "you", "they", "he", "she", "i", "our", "their", "his", "her", "not", "no", "do",
            "does", "did", "has", "have", "had", "will", "would", "should", "can", "could", "may", "might", "must",
            "so", "than", "then", "there", "which", "who", "what", "more", "most", "very", "also", "into", "about",
            "all", "any", "some", "such", "if", "many", "much", "them", "us");

    static final Pattern WORD = Pattern.compile("[A-Za-z0-9]+(?:'[A-Za-z]+)?");

    private final Path data;

    Text(Path data) {
        this.data = data;
    }

    static List<String> tokens(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher m = WORD.matcher(text == null ? "" : text);
        while (m.find()) {
            tokens.add(m.group().toLowerCase());
        }
        return tokens;
    }

    static boolean isContent(String token) {
        return !STOPWORDS.contains(token);
    }

    static List<String> contentWords(String text) {
        List<String> words = new ArrayList<>();
        for (String t : tokens(text)) {
            if (isContent(t)) {
                words.add(t);
            }
        }
        return words;
    }

    /**
     * Strips one suffix, keeping at least three letters: ing, ed, es after s, x, z, ch or sh, else
     * s (not after s, u or i).
     */
    static String stem(String word) {
        String suffix = word.matches(".*(ing)") ? "ing" : word.matches(".*(ed)") ? "ed"
                : word.matches(".*(s|x|z|ch|sh)es") ? "es" : word.matches(".*[^sui]s") ? "s" : "";
        return word.length() - suffix.length() >= 3 ? word.substring(0, word.length() - suffix.length()) : word;
    }

    /** The stemmed content words of a text, as a set. */
    static Set<String> terms(String text) {
        Set<String> terms = new LinkedHashSet<>();
        for (String w : contentWords(text)) {
            terms.add(stem(w));
        }
        return terms;
    }

    /**
     * A table of the data folder, {@code key-value/<name>.tsv}: the header row names the columns,
     * the first column is the key. Returns null when there is no such table.
     */
    Table table(String name) throws IOException {
        Path file = data.resolve("key-value").resolve(name + ".tsv");
        if (!name.matches("[A-Za-z0-9_-]+") || !Files.isRegularFile(file)) {
            return null;
        }
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        Table table = new Table();
        String[] header = lines.get(0).split("\t", -1);
        for (int i = 1; i < header.length; i++) {
            table.columns.add(header[i]);
        }
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            List<String> row = new ArrayList<>();
            for (int i = 1; i < header.length; i++) {
                row.add(i < cells.length ? cells[i] : null);
            }
            table.rows.put(cells[0], row);
        }
        return table;
    }

    List<String> sentences() throws IOException {
        List<String> sentences = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("sentences.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                sentences.add(line.trim());
            }
        }
        return sentences;
    }

    /**
     * The n-grams of a text (up to four tokens, longest first) that table {@code titles} lists,
     * in order of appearance, each as [first token, token count, title].
     */
    List<Object[]> titleMatches(List<String> tokens) throws IOException {
        Table titles = table("titles");
        List<Object[]> found = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) {
            for (int n = Math.min(4, tokens.size() - i); n >= 1; n--) {
                List<String> row = titles.rows.get(String.join(" ", tokens.subList(i, i + n)));
                if (row != null) {
                    found.add(new Object[]{i, n, row.get(0)});
                    i += n - 1;
                    break;
                }
            }
        }
        return found;
    }

    /** The text's tokens with every n-gram listed in {@code titles} joined by '_'. */
    List<String> wikified(String text) throws IOException {
        List<String> tokens = tokens(text);
        List<String> joined = new ArrayList<>();
        int next = 0;
        for (Object[] match : titleMatches(tokens)) {
            int start = (Integer) match[0];
            int n = (Integer) match[1];
            joined.addAll(tokens.subList(next, start));
            joined.add(String.join("_", tokens.subList(start, start + n)));
            next = start + n;
        }
        joined.addAll(tokens.subList(next, tokens.size()));
        return joined;
    }

    static final class Table {
        final List<String> columns = new ArrayList<>();
        final Map<String, List<String>> rows = new LinkedHashMap<>();
    }
}
