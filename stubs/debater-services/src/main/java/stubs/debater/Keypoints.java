/*
 * Part of the debater services stand-in: key point analysis. Comments are kept in memory per
 * domain (POST /comments); a job (POST /kp_extraction) goes PENDING, PROCESSING, then DONE, one
 * step per status poll (GET /kp_extraction?job_id=...), or CANCELED (DELETE). Key points are the
 * given ones, else the sentences with the best total word overlap with the others; each sentence
 * goes to the key point it overlaps most, or to "none" below the threshold.
 */
package stubs.debater;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.debater.DebaterServices.object;
import static stubs.debater.DebaterServices.strings;

final class Keypoints {

    private static final double THRESHOLD = 0.1;
    private static final Pattern SENTENCE = Pattern.compile("[^.!?]+[.!?]*");

    /** domain to comment id to [text, "split" or "whole"]. */
    private final Map<String, Map<String, String[]>> comments = new HashMap<>();
    private final Map<String, Map<String, Object>> jobs = new HashMap<>();

    synchronized Object route(String method, String path, JsonNode body, String query) {
        if (method.equals("POST") && path.equals("/comments")) {
            Map<String, String[]> domain = comments.computeIfAbsent(body.path("domain").asText(), d -> new LinkedHashMap<>());
            List<String> ids = strings(body.path("comments_ids"));
            List<String> texts = strings(body.path("comments_texts"));
            String split = body.path("dont_split").asBoolean() ? "whole" : "split";
            for (int i = 0; i < ids.size(); i++) {
                domain.put(ids.get(i), new String[]{texts.get(i), split});
            }
            return object("msg", "domain " + body.path("domain").asText() + " holds " + domain.size() + " comments");
        }
        if (method.equals("POST")) {
            String domain = body.path("domain").asText();
            if (!comments.containsKey(domain)) {
                throw new DebaterServices.Refusal(404, "no comments uploaded for domain " + domain);
            }
            String jobId = "job-" + (jobs.size() + 1);
            jobs.put(jobId, object("domain", domain, "request", body, "status", "PENDING"));
            return object("job_id", jobId);
        }
        Map<String, String> params = new HashMap<>();
        for (String param : (query == null ? "" : query).split("&")) {
            String[] kv = param.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Map<String, Object> job = jobs.get(params.get("job_id"));
        if (job == null) {
            throw new DebaterServices.Refusal(404, "no job " + params.get("job_id"));
        }
        if (method.equals("DELETE")) {
            job.put("status", "CANCELED");
            return object("job_id", params.get("job_id"), "status", "CANCELED");
        }
        String status = (String) job.get("status");
        switch (status) {
            case "PENDING": job.put("status", "PROCESSING"); return object("status", status);
            case "PROCESSING": job.put("status", "DONE"); return object("status", status, "progress", "matching sentences");
            case "DONE": break;
            default: return object("status", status);
        }
        List<Map<String, Object>> sentences = sentences((String) job.get("domain"), (JsonNode) job.get("request"));
        if (sentences.isEmpty()) {
            job.put("status", "ERROR");
            return object("status", "ERROR", "error_msg", "no sentences to analyse");
        }
        return object("status", "DONE", "result", object("keypoint_matchings", match(sentences,
                (JsonNode) job.get("request"), intParam(params, "top_k_kps"), intParam(params, "top_k_sentences_per_kp"))));
    }

    private static int intParam(Map<String, String> params, String name) {
        return params.containsKey(name) ? Integer.parseInt(params.get(name)) : 0;
    }

    /** The sentences of the job's comments (all of the domain unless comments_ids names some). */
    private List<Map<String, Object>> sentences(String domain, JsonNode request) {
        Map<String, String[]> all = comments.get(domain);
        List<String> ids = request.has("comments_ids") ? strings(request.get("comments_ids")) : new ArrayList<>(all.keySet());
        List<Map<String, Object>> sentences = new ArrayList<>();
        for (String id : ids) {
            String[] comment = all.get(id);
            if (comment == null) {
                continue;
            }
            List<int[]> spans = new ArrayList<>();
            Matcher m = SENTENCE.matcher(comment[0]);
            while (comment[1].equals("split") && m.find()) {
                if (!m.group().isBlank()) {
                    int start = m.start() + (m.group().length() - m.group().stripLeading().length());
                    spans.add(new int[]{start, m.start() + m.group().stripTrailing().length()});
                }
            }
            if (comment[1].equals("whole")) {
                spans.add(new int[]{0, comment[0].length()});
            }
            for (int s = 0; s < spans.size(); s++) {
                String text = comment[0].substring(spans.get(s)[0], spans.get(s)[1]);
                sentences.add(object("domain", domain, "comment_id", id, "sents_in_comment", spans.size(),
                        "sentence_id", s, "span_start", spans.get(s)[0], "span_end", spans.get(s)[1],
                        "sentence_text", text));
            }
        }
        return sentences;
    }

    private List<Object> match(List<Map<String, Object>> sentences, JsonNode request, int topKps, int topSentences) {
        List<Set<String>> terms = new ArrayList<>();
        sentences.forEach(s -> terms.add(Text.terms((String) s.get("sentence_text"))));
        List<String> keypoints = strings(request.path("key_points"));
        if (keypoints.isEmpty()) {
            List<Integer> order = new ArrayList<>();
            double[] total = new double[sentences.size()];
            for (int i = 0; i < sentences.size(); i++) {
                order.add(i);
                for (int j = 0; j < sentences.size(); j++) {
                    total[i] += i == j ? 0 : DebaterServices.jaccard(terms.get(i), terms.get(j));
                }
            }
            order.sort((a, b) -> Double.compare(total[b], total[a]));
            for (int i : order) {
                String text = (String) sentences.get(i).get("sentence_text");
                if (keypoints.size() < Math.max(1, Math.min(5, sentences.size() / 3)) && !keypoints.contains(text)) {
                    keypoints.add(text);
                }
            }
        }
        Map<String, List<Map<String, Object>>> matched = new LinkedHashMap<>();
        keypoints.forEach(kp -> matched.put(kp, new ArrayList<>()));
        for (int i = 0; i < sentences.size(); i++) {
            String best = "none";
            double bestScore = 0;
            for (String kp : keypoints) {
                double score = DebaterServices.jaccard(terms.get(i), Text.terms(kp));
                if (score > bestScore) {
                    best = kp;
                    bestScore = score;
                }
            }
            best = bestScore < THRESHOLD ? "none" : best;
            Map<String, Object> sentence = new LinkedHashMap<>(sentences.get(i));
            sentence.put("score", bestScore);
            matched.computeIfAbsent(best, k -> new ArrayList<>()).add(sentence);
        }
        List<String> ranked = new ArrayList<>(keypoints);
        ranked.sort((a, b) -> matched.get(b).size() - matched.get(a).size());
        if (topKps > 0 && ranked.size() > topKps) {
            ranked = ranked.subList(0, topKps);
        }
        if (matched.containsKey("none")) {
            ranked.add("none");
        }
        List<Object> result = new ArrayList<>();
        for (String kp : ranked) {
            List<Map<String, Object>> matching = matched.get(kp);
            matching.sort((a, b) -> Double.compare((Double) b.get("score"), (Double) a.get("score")));
            if (topSentences > 0 && matching.size() > topSentences) {
                matching = matching.subList(0, topSentences);
            }
            result.add(object("keypoint", kp, "matching", matching));
        }
        return result;
    }
}
