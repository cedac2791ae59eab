/*
 * Part of the debater services stand-in: narrative generation under /api/v1/speech/. A generation
 * request answers RUNNING; the first status poll builds the speech (an opening line from polarity
 * and motion, then a paragraph per cluster: the given clusters, or the arguments grouped by their
 * most frequent content word) and answers DONE. Speeches are kept in memory for the id list, the
 * assessments and the MAR files.
 */
package stubs.debater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.debater.DebaterServices.JSON;
import static stubs.debater.DebaterServices.object;
import static stubs.debater.DebaterServices.strings;
import static stubs.debater.DebaterServices.zip;

final class Speeches {

    private static final List<String> CUSTOMIZATIONS = List.of("ArgumentQualityThresholdCustomization",
            "LengthOfSpeechInMinutesCustomization", "NumParagraphsToSelectCustomization",
            "OpeningStatementCustomization", "PerElementFiltersCustomization", "SimilarityThresholdCustomization",
            "TermExclusionForClusteringCustomization", "ThemeExclusionCustomization", "ThemeInclusionCustomization",
            "NextToLastParagraphCustomization", "KeypointParametersCustomization",
            "KeypointCandidatesSelectionParametersCustomization", "SystemPolarityThresholdCustomization",
            "ServiceHostURLsCustomization");

    private final AtomicInteger counter = new AtomicInteger();
    /** responseId to the generation request (with "fromClusters") or the finished speech. */
    private final Map<String, Object> byResponse = new HashMap<>();
    /** speechGenerationUniqId to the finished speech, in order of completion. */
    private final Map<String, Map<String, Object>> speeches = new LinkedHashMap<>();

    synchronized Object route(String method, String path, JsonNode body) throws IOException {
        if (method.equals("POST")) {
            switch (path) {
                case "generate/": return start(body, false);
                case "generateFromClusters/": return start(body, true);
                case "assess/getzippedresult/": return assessmentZip(body);
                case "assess/filters/": return filtersZip(body);
                case "assess/kpLabeledData/": return kpLabeledDataZip(body);
                default: break;
            }
        } else if (method.equals("GET")) {
            if (path.startsWith("status/")) {
                return status(path.substring("status/".length()));
            }
            if (path.equals("customization/")) {
                return String.join("\n", CUSTOMIZATIONS);
            }
            if (path.equals("speechGenerationIds")) {
                return new ArrayList<>(speeches.keySet());
            }
            if (path.startsWith("assess/")) {
                return assessment(path.substring("assess/".length()));
            }
            if (path.startsWith("getMarFiles/")) {
                return marFiles(path.substring("getMarFiles/".length()));
            }
        }
        throw new DebaterServices.Refusal(404, "no speech service at " + method + " /api/v1/speech/" + path);
    }

    private Map<String, Object> header(JsonNode request, String status) {
        return object("polarity", request.path("polarity").asText(null),
                "motionText", request.path("motionText").asText(null),
                "dominantConcept", request.path("dominantConcept").asText(null),
                "motionGenerationId", request.path("motionGenerationId").asText(null),
                "eventId", request.path("eventId").asText(null), "sbcFlow", request.path("sbcFlow").asText(null),
                "clusters", new ArrayList<>(), "arguments", new ArrayList<>(), "status", status,
                "timeOfRequest", System.currentTimeMillis());
    }

    private Map<String, Object> start(JsonNode request, boolean fromClusters) {
        String responseId = "response-" + counter.incrementAndGet();
        ((ObjectNode) request).put("fromClusters", fromClusters);
        byResponse.put(responseId, request);
        Map<String, Object> answer = header(request, "RUNNING");
        answer.put("responseId", responseId);
        return answer;
    }

    private Object status(String responseId) {
        Object known = byResponse.get(responseId);
        if (known == null) {
            throw new DebaterServices.Refusal(404, "no speech generation " + responseId);
        }
        if (known instanceof JsonNode) {
            Map<String, Object> speech = build((JsonNode) known);
            speech.put("responseId", responseId);
            byResponse.put(responseId, speech);
            speeches.put((String) speech.get("speechGenerationUniqId"), speech);
            return speech;
        }
        return known;
    }

    private Map<String, Object> build(JsonNode request) {
        List<JsonNode> arguments = new ArrayList<>();
        List<Map<String, Object>> clusters = new ArrayList<>();
        if (request.path("fromClusters").asBoolean()) {
            for (JsonNode cluster : request.path("clustersArgsAndKPs")) {
                List<JsonNode> members = new ArrayList<>();
                cluster.path("arguments").forEach(members::add);
                arguments.addAll(members);
                clusters.add(object("arguments", members, "keypoints", strings(cluster.path("keypoints"))));
            }
        } else {
            request.path("arguments").forEach(arguments::add);
            Map<String, Integer> frequency = new HashMap<>();
            for (JsonNode a : arguments) {
                Text.terms(a.path("argumentText").asText()).forEach(w -> frequency.merge(w, 1, Integer::sum));
            }
            Map<String, List<JsonNode>> groups = new LinkedHashMap<>();
            for (JsonNode a : arguments) {
                String key = "";
                for (String w : Text.terms(a.path("argumentText").asText())) {
                    if (key.isEmpty() || frequency.get(w) > frequency.get(key)
                            || (frequency.get(w).equals(frequency.get(key)) && w.compareTo(key) < 0)) {
                        key = w;
                    }
                }
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(a);
            }
            groups.values().forEach(g -> clusters.add(object("arguments", g, "keypoints", new ArrayList<>())));
        }
        boolean con = "con".equalsIgnoreCase(request.path("polarity").asText());
        List<Object> paragraphs = new ArrayList<>();
        paragraphs.add(object("speechElements", List.of(element("We stand " + (con ? "against" : "for")
                + " the motion: " + request.path("motionText").asText("") + ".", new ArrayList<>()))));
        for (Map<String, Object> cluster : clusters) {
            List<Object> elements = new ArrayList<>();
            for (Object keypoint : (List<?>) cluster.get("keypoints")) {
                elements.add(element(keypoint + ".", new ArrayList<>()));
            }
            for (Object a : (List<?>) cluster.get("arguments")) {
                elements.add(element(((JsonNode) a).path("argumentText").asText(),
                        List.of(object("sbcArgument", a, "similarSbcArguments", new ArrayList<>()))));
            }
            paragraphs.add(object("speechElements", elements));
        }
        Map<String, Object> speech = header(request, "DONE");
        speech.put("speechParagraphs", paragraphs);
        speech.put("clusters", clusters);
        speech.put("arguments", arguments);
        speech.put("speechGenerationUniqId", "speech-" + counter.incrementAndGet());
        speech.put("timeOfCompletion", System.currentTimeMillis());
        return speech;
    }

    private static Map<String, Object> element(String text, List<Object> contributing) {
        return object("elementText", text, "contributingArguments", contributing);
    }

    /** Assessment of known speeches answers DONE at once; unknown ids answer ERROR. */
    private Map<String, Object> assessment(String ids) {
        Map<String, Object> answer = object("speechGenerationUniqId", ids, "status", "DONE",
                "responseId", "assessment-" + counter.incrementAndGet(), "timeOfRequest", System.currentTimeMillis(),
                "timeOfCompletion", System.currentTimeMillis());
        for (String id : ids.split(",")) {
            if (!speeches.containsKey(id)) {
                answer.put("status", "ERROR");
                answer.put("errorMessage", "no speech " + id);
            }
        }
        return answer;
    }

    /** A CSV of paragraph, element, argument and word counts per speech. */
    private byte[] assessmentZip(JsonNode assessment) throws IOException {
        StringBuilder csv = new StringBuilder("speech_id,paragraphs,elements,arguments,words\n");
        for (String id : assessment.path("speechGenerationUniqId").asText().split(",")) {
            Map<String, Object> speech = speeches.get(id);
            if (speech == null) {
                throw new DebaterServices.Refusal(404, "no speech " + id);
            }
            JsonNode tree = JSON.valueToTree(speech);
            int elements = 0, words = 0;
            for (JsonNode paragraph : tree.path("speechParagraphs")) {
                for (JsonNode element : paragraph.path("speechElements")) {
                    elements++;
                    words += Text.tokens(element.path("elementText").asText()).size();
                }
            }
            csv.append(String.join(",", id, String.valueOf(tree.path("speechParagraphs").size()),
                    String.valueOf(elements), String.valueOf(tree.path("arguments").size()), String.valueOf(words)))
                    .append('\n');
        }
        return zip(Map.of("assessment.csv", csv.toString()));
    }

    /** Per labelled record, whether the sign of its pro/con score agrees with labeled_stance. */
    private byte[] filtersZip(JsonNode request) throws IOException {
        JsonNode scores = request.path("pro_con_scores");
        JsonNode records = request.path("labeled_data_records");
        if (scores.size() != records.size()) {
            throw new DebaterServices.Refusal(400, "pro_con_scores and labeled_data_records differ in length");
        }
        StringBuilder csv = new StringBuilder("argument,labeled_stance,pro_con_score,agrees\n");
        int agreeing = 0;
        for (int i = 0; i < records.size(); i++) {
            JsonNode record = records.get(i);
            boolean agrees = Math.signum(scores.get(i).asDouble()) == Math.signum(record.path("labeled_stance").asDouble());
            agreeing += agrees ? 1 : 0;
            csv.append(quote(record.path("argument").asText())).append(',').append(record.path("labeled_stance").asInt())
                    .append(',').append(scores.get(i).asDouble()).append(',').append(agrees).append('\n');
        }
        csv.append("agreement,,,").append(records.size() == 0 ? 0 : agreeing / (double) records.size()).append('\n');
        return zip(Map.of("filters_assessment.csv", csv.toString()));
    }

    /** Per labelled pair, the share of labellers that matched it, against evaluationThreshold. */
    private byte[] kpLabeledDataZip(JsonNode request) throws IOException {
        String id = request.path("speechGenerationUniqeId").asText();
        if (!speeches.containsKey(id)) {
            throw new DebaterServices.Refusal(404, "no speech " + id);
        }
        double threshold = request.path("evaluationThreshold").asDouble();
        StringBuilder csv = new StringBuilder("argument,key_point,share,matched\n");
        int matched = 0, records = 0;
        for (JsonNode record : request.path("labeledDataRecords")) {
            int labelers = record.path("#labelers").asInt();
            double share = labelers == 0 ? 0 : record.path("match:#1").asInt() / (double) labelers;
            matched += share >= threshold ? 1 : 0;
            records++;
            csv.append(quote(record.path("argument").asText())).append(',').append(quote(record.path("key_point").asText()))
                    .append(',').append(share).append(',').append(share >= threshold).append('\n');
        }
        csv.append("matched_share,,").append(records == 0 ? 0 : matched / (double) records).append(",\n");
        return zip(Map.of(id + "_kp_assessment.csv", csv.toString()));
    }

    /** Each known speech of the list as JSON. */
    private byte[] marFiles(String ids) throws IOException {
        Map<String, String> files = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            if (speeches.containsKey(id)) {
                files.put(id + ".json", JSON.writerWithDefaultPrettyPrinter().writeValueAsString(speeches.get(id)));
            }
        }
        return zip(files);
    }

    private static String quote(String field) {
        return "\"" + field.replace("\"", "\"\"") + "\"";
    }
}
