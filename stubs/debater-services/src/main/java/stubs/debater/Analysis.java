/*
 * Part of the debater services stand-in: embedding (term counts), clustering (k-means over those
 * vectors) and theme extraction (frequent content words per cluster).
 */
package stubs.debater;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import static stubs.debater.DebaterServices.object;
import static stubs.debater.DebaterServices.strings;

final class Analysis {

    private final Text text;

    Analysis(Text text) {
        this.text = text;
    }

    /** The vocabulary and one vector per argument. */
    private static final class Embedded {
        final List<String> vocabulary;
        final List<double[]> vectors = new ArrayList<>();

        Embedded(List<String> vocabulary) {
            this.vocabulary = vocabulary;
        }
    }

    /**
     * tf = term counts; tfidf = tf times log(n / document frequency); concepts = counts of the
     * titles found; glove is refused. Stemming and lemmatization strip suffixes; the wikifier joins
     * listed n-grams with '_'.
     */
    private Embedded embed(JsonNode body) throws IOException {
        String method = body.path("embedding_method").asText("tfidf");
        if (method.equals("glove")) {
            throw new DebaterServices.Refusal(400, "glove vectors are not available here");
        }
        List<String> preprocessing = strings(body.path("text_preprocessing"));
        boolean stem = preprocessing.contains("stemming") || preprocessing.contains("lemmatization")
                || preprocessing.contains("stemming_over_lemmatization");
        boolean wikify = preprocessing.contains("wikifier");
        List<List<String>> documents = new ArrayList<>();
        for (String argument : strings(body.path("arguments"))) {
            List<String> terms = new ArrayList<>();
            if (method.equals("concepts")) {
                for (Object[] match : text.titleMatches(Text.tokens(argument))) {
                    terms.add((String) match[2]);
                }
            } else {
                for (String token : wikify ? text.wikified(argument) : Text.tokens(argument)) {
                    if (token.contains("_")) {
                        terms.add(token);
                    } else if (Text.isContent(token)) {
                        terms.add(stem ? Text.stem(token) : token);
                    }
                }
            }
            documents.add(terms);
        }
        Set<String> vocabulary = new TreeSet<>();
        documents.forEach(vocabulary::addAll);
        Embedded embedded = new Embedded(new ArrayList<>(vocabulary));
        Map<String, Integer> documentFrequency = new HashMap<>();
        for (List<String> document : documents) {
            new TreeSet<>(document).forEach(t -> documentFrequency.merge(t, 1, Integer::sum));
        }
        for (List<String> document : documents) {
            double[] vector = new double[vocabulary.size()];
            for (String term : document) {
                vector[embedded.vocabulary.indexOf(term)]++;
            }
            if (method.equals("tfidf")) {
                for (int i = 0; i < vector.length; i++) {
                    vector[i] *= Math.log(documents.size() / (double) documentFrequency.get(embedded.vocabulary.get(i)));
                }
            }
            embedded.vectors.add(vector);
        }
        return embedded;
    }

    Map<String, Object> embedding(JsonNode body) throws IOException {
        long start = System.currentTimeMillis();
        Embedded embedded = embed(body);
        double seconds = (System.currentTimeMillis() - start) / 1000.0;
        return object("arguments_embedding", embedded.vectors, "vocabulary", embedded.vocabulary,
                "embedding_time", seconds, "total_time", seconds);
    }

    /**
     * k-means seeded by random_state over the embedding (skmeans_euclidean on normalised vectors,
     * sib as kmeans); k = num_of_clusters, or the ceiling of the root of n/2 when that is 0.
     */
    Map<String, Object> clustering(JsonNode body) throws IOException {
        long start = System.currentTimeMillis();
        Embedded embedded = embed(body);
        long embeddedAt = System.currentTimeMillis();
        List<double[]> vectors = new ArrayList<>();
        for (double[] v : embedded.vectors) {
            double norm = Math.sqrt(dot(v, v));
            boolean normalise = body.path("clustering_method").asText().equals("skmeans_euclidean") && norm > 0;
            double[] copy = v.clone();
            for (int i = 0; normalise && i < copy.length; i++) {
                copy[i] /= norm;
            }
            vectors.add(copy);
        }
        int n = vectors.size();
        int k = body.path("num_of_clusters").asInt(0);
        k = Math.min(n, k > 0 ? k : (int) Math.ceil(Math.sqrt(n / 2.0)));
        Random random = new Random(body.path("clustering_configuration").path("random_state").asLong(0));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        List<double[]> centroids = new ArrayList<>();
        for (int c = 0; c < k; c++) {
            centroids.add(vectors.get(order.get(c)).clone());
        }
        int[] assignment = new int[n];
        for (int round = 0; round < 100; round++) {
            boolean changed = false;
            for (int i = 0; i < n; i++) {
                int best = 0;
                for (int c = 1; c < k; c++) {
                    if (distance(vectors.get(i), centroids.get(c)) < distance(vectors.get(i), centroids.get(best))) {
                        best = c;
                    }
                }
                changed |= round == 0 || assignment[i] != best;
                assignment[i] = best;
            }
            if (!changed) {
                break;
            }
            for (int c = 0; c < k; c++) {
                double[] sum = new double[embedded.vocabulary.size()];
                int members = 0;
                for (int i = 0; i < n; i++) {
                    if (assignment[i] == c) {
                        members++;
                        for (int d = 0; d < sum.length; d++) {
                            sum[d] += vectors.get(i)[d];
                        }
                    }
                }
                for (int d = 0; members > 0 && d < sum.length; d++) {
                    centroids.get(c)[d] = sum[d] / members;
                }
            }
        }
        List<Object> clusters = new ArrayList<>();
        for (int c = 0; c < k; c++) {
            List<Object> members = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                if (assignment[i] == c) {
                    members.add(object("argument_id", i, "argument_vector", vectors.get(i),
                            "distance", distance(vectors.get(i), centroids.get(c))));
                }
            }
            if (!members.isEmpty()) {
                clusters.add(object("cluster_id", String.valueOf(c), "argumentInfoContainers", members));
            }
        }
        long end = System.currentTimeMillis();
        return object("arguments_id_and_distance_per_cluster", clusters,
                "embedding_time", (embeddedAt - start) / 1000.0, "clustering_time", (end - embeddedAt) / 1000.0,
                "total_time", (end - start) / 1000.0, "vocabulary", embedded.vocabulary);
    }

    private static double dot(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    private static double distance(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return Math.sqrt(sum);
    }

    /**
     * Per cluster, its three most frequent content words other than the exclusions, the topic's
     * and the dominant concept's; supporters = the cluster's elements holding the word; p_value =
     * the share of all elements holding it that lie outside the cluster; valid with two supporters
     * or more; the claim is the element holding most theme words.
     */
    Map<String, Object> themes(JsonNode body) {
        Set<String> excluded = new TreeSet<>(Text.contentWords(body.path("topic").asText("")));
        excluded.addAll(Text.contentWords(body.path("dominantConcept").asText("")));
        for (String exclusion : strings(body.path("themesToExclude"))) {
            excluded.addAll(Text.contentWords(exclusion));
        }
        List<List<Set<String>>> clusters = new ArrayList<>();
        Map<String, Integer> holders = new HashMap<>();
        for (JsonNode cluster : body.path("elements")) {
            List<Set<String>> elements = new ArrayList<>();
            for (String element : strings(cluster)) {
                Set<String> words = new TreeSet<>(Text.contentWords(element));
                words.forEach(w -> holders.merge(w, 1, Integer::sum));
                elements.add(words);
            }
            clusters.add(elements);
        }
        List<Object> answer = new ArrayList<>();
        int ci = 0;
        for (JsonNode cluster : body.path("elements")) {
            List<Set<String>> elements = clusters.get(ci++);
            Map<String, Integer> frequency = new HashMap<>();
            for (String element : strings(cluster)) {
                for (String w : Text.contentWords(element)) {
                    if (!excluded.contains(w)) {
                        frequency.merge(w, 1, Integer::sum);
                    }
                }
            }
            List<String> top = new ArrayList<>(new TreeSet<>(frequency.keySet()));
            top.sort((a, b) -> frequency.get(b) - frequency.get(a));
            top = top.subList(0, Math.min(3, top.size()));
            List<Object> themes = new ArrayList<>();
            List<Integer> firstSupporters = new ArrayList<>();
            for (String theme : top) {
                List<Integer> supporters = new ArrayList<>();
                for (int j = 0; j < elements.size(); j++) {
                    if (elements.get(j).contains(theme)) {
                        supporters.add(j);
                    }
                }
                if (themes.isEmpty()) {
                    firstSupporters = supporters;
                }
                themes.add(object("theme", theme, "is_valid", supporters.size() >= 2,
                        "num_of_supporters", supporters.size(), "term_frequency_in_cluster", frequency.get(theme),
                        "p_value", (holders.get(theme) - supporters.size()) / (double) holders.get(theme),
                        "indices_of_supporters", supporters));
            }
            int claim = -1, most = -1;
            for (int j = 0; j < elements.size(); j++) {
                Set<String> held = new TreeSet<>(elements.get(j));
                held.retainAll(top);
                if (held.size() > most) {
                    most = held.size();
                    claim = j;
                }
            }
            String topTheme = top.isEmpty() ? null : top.get(0);
            answer.add(object("themes", themes,
                    "theme_claims_and_element_index", object("theme_claim", claim < 0 ? null : cluster.get(claim).asText(),
                            "element_index", claim < 0 ? null : claim),
                    "theme_element_indices", object("theme", topTheme, "theme_phrasing", topTheme,
                            "indices_of_elements_in_original_cluster_list", firstSupporters)));
        }
        return object("elements", answer);
    }
}
