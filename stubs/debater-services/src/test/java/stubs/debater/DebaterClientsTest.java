/*
 * Runs the DebaterApi clients against one DebaterServices server, started once for the class on
 * port 0 under a fixed API key and stopped after the last test. Each test builds a DebaterApi
 * through api(chunkSize), which points all sixteen service hosts at that loopback port, then
 * compares a client's reply with fixed expected values. Argument-quality scores must come back the
 * same, in input order, with chunk sizes 2 and 100, and a wrong key must fail with status 401.
 * Keypoint tests upload comments before submitting a job, each under its own domain, and narrative
 * files are downloaded into JUnit temporary folders.
 */
package stubs.debater;

import com.ibm.hrl.debater.clients.DebaterApi;
import com.ibm.hrl.debater.clients.SentenceTopicPair;
import com.ibm.hrl.debater.clients.Span;
import com.ibm.hrl.debater.clients.ace_spacy.AceSpacyParsingResult;
import com.ibm.hrl.debater.clients.ace_spacy.AceSpacyRequest;
import com.ibm.hrl.debater.clients.clustering.ClusteringConfiguration;
import com.ibm.hrl.debater.clients.clustering.ClusteringMethod;
import com.ibm.hrl.debater.clients.clustering.ClusteringRequestBody;
import com.ibm.hrl.debater.clients.clustering.ClusteringResponseBody;
import com.ibm.hrl.debater.clients.clustering.EmbeddingMethod;
import com.ibm.hrl.debater.clients.clustering.TextPreprocessingMethod;
import com.ibm.hrl.debater.clients.embedding.EmbeddingRequestBody;
import com.ibm.hrl.debater.clients.embedding.EmbeddingResponseBody;
import com.ibm.hrl.debater.clients.index_searcher.SentenceQueryRequest;
import com.ibm.hrl.debater.clients.index_searcher.SimpleQuery;
import com.ibm.hrl.debater.clients.keypoints.KeypointException;
import com.ibm.hrl.debater.clients.keypoints.KeypointMatchings;
import com.ibm.hrl.debater.clients.keypoints.KeypointsClient;
import com.ibm.hrl.debater.clients.keypoints.KeypointsStartAnalysisRequest;
import com.ibm.hrl.debater.clients.keypoints.KeypointsUploadCommentsRequest;
import com.ibm.hrl.debater.clients.keypoints.KpAnalysisTaskFuture;
import com.ibm.hrl.debater.clients.keypoints.KpsMatchingsResponse;
import com.ibm.hrl.debater.clients.keypoints.KpsPairsMatchingScoresRequest;
import com.ibm.hrl.debater.clients.narrative_generation.Argument;
import com.ibm.hrl.debater.clients.narrative_generation.ClusterArgsAndKPs;
import com.ibm.hrl.debater.clients.narrative_generation.GenerateFilterAssessmentGivenLabeledDataRequest;
import com.ibm.hrl.debater.clients.narrative_generation.GenerateSpeechAssessmentGivenLabeledDataRequest;
import com.ibm.hrl.debater.clients.narrative_generation.GenerateSpeechFromArgumentsRequest;
import com.ibm.hrl.debater.clients.narrative_generation.GenerateSpeechFromClustersRequest;
import com.ibm.hrl.debater.clients.narrative_generation.NarrativeGenerationClient;
import com.ibm.hrl.debater.clients.narrative_generation.ScResultStatus;
import com.ibm.hrl.debater.clients.narrative_generation.SpeechResultsResponse;
import com.ibm.hrl.debater.clients.theme_extraction.ThemeAndPvalue;
import com.ibm.hrl.debater.clients.theme_extraction.ThemeExtractionClient;
import com.ibm.hrl.debater.rest.Pair;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Every 002_debater client job, called through DebaterApi against the stand-in services started on
 * a free loopback port.
 */
class DebaterClientsTest {

    private static final String KEY = "test-key";
    private static DebaterServices services;

    @BeforeAll
    static void start() throws Exception {
        services = new DebaterServices(0, KEY, Paths.get("data"));
    }

    @AfterAll
    static void stop() {
        services.stop();
    }

    private static DebaterApi api(int chunkSize) {
        String host = "http://127.0.0.1:" + services.port();
        return DebaterApi.builder().apiKey(KEY).chunkSize(chunkSize)
                .proConHost(host).termWikifierHost(host).termRelaterHost(host).evidenceDetectionHost(host)
                .claimDetectionHost(host).claimBoundariesHost(host).argumentQualityHost(host).clusteringHost(host)
                .embeddingHost(host).themeExtractionHost(host).speechConstructionHost(host).indexSearcherHost(host)
                .keyPointsHost(host).keyPointsPairsInferenceHost(host).aceSpacyServiceHost(host)
                .keyValueServiceHost(host).build();
    }

    private static List<SentenceTopicPair> pairs(String topic, String... sentences) {
        return Arrays.stream(sentences).map(s -> new SentenceTopicPair(s, topic)).collect(Collectors.toList());
    }

    private static Argument argument(String text) {
        Argument argument = new Argument();
        argument.setArgumentText(text);
        argument.setId(text.substring(0, 5));
        return argument;
    }

    @Test
    void sentenceTopicScoresFromEveryScoringClient() throws Exception {
        List<SentenceTopicPair> pairs = pairs("nuclear power",
                "Nuclear power is dangerous", "Nuclear waste is dangerous", "Homework helps students");
        List<Float> expected = Arrays.asList(1.0f, 0.5f, 0.0f);
        DebaterApi api = api(100);
        assertEquals(expected, api.getArgumentQualityClient().getScores(pairs));
        assertEquals(expected, api.getEvidenceDetectionClient().getScores(pairs, KEY));
        assertEquals(expected, api.getProConClient().getScores(pairs, KEY));
        assertEquals(expected, api.getClaimDetectionClient().getScores(pairs, KEY));
    }

    @Test
    void wrongKeyIsRefused() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> api(100).getArgumentQualityClient()
                .getScores(pairs("nuclear power", "Nuclear power is safe"), "wrong-key"));
        assertTrue(e.getMessage().endsWith("Status code = 401, Message: missing or wrong api key"), e.getMessage());
    }

    @Test
    void scoresKeepTheirOrderAcrossSeveralChunks() throws Exception {
        List<SentenceTopicPair> pairs = pairs("solar power", "Solar power is cheap", "Homework helps",
                "Solar panels", "Power cuts", "Solar power and power lines");
        List<Float> expected = Arrays.asList(1.0f, 0.0f, 0.5f, 0.5f, 1.0f);
        assertEquals(expected, api(2).getArgumentQualityClient().getScores(pairs));
        assertEquals(expected, api(100).getArgumentQualityClient().getScores(pairs));
    }

    @Test
    void claimBoundariesSpanFirstToLastWord() throws Exception {
        assertEquals(List.of(new Span(2, 23), new Span(0, 5)), api(1).getClaimBoundariesClient()
                .getClaimBoundaries(List.of("  Nuclear power is safe.", "Taxes"), KEY));
    }

    @Test
    void wikifierFindsListedTitles() throws Exception {
        assertEquals(List.of(List.of("Social_media", "Fake_news"), List.of()), api(1).getTermWikifierClient()
                .getTitles(List.of("Social media spreads false news", "Nothing here"), KEY));
    }

    @Test
    void termRelaterScoresWordOverlap() throws Exception {
        assertEquals(Arrays.asList(1 / 3.0f, 0.0f), api(100).getTermRelaterClient().getScores(Arrays.asList(
                new Pair<>("nuclear power", "nuclear waste"), new Pair<>("solar power", "homework")), KEY));
    }

    @Test
    void embeddingWeighsStemmedTermsByTfIdf() throws Exception {
        EmbeddingResponseBody embedding = api(100).getEmbeddingClient().run(EmbeddingRequestBody.builder()
                .embeddingMethod(EmbeddingMethod.TFIDF).arguments(List.of("Cats chase mice", "Dogs chase cats"))
                .textPreprocessingMethods(List.of(TextPreprocessingMethod.STEMMING)).build(), KEY);
        assertEquals(List.of("cat", "chase", "dog", "mice"), embedding.getVocabulary());
        assertArrayEquals(new double[]{0, 0, 0, Math.log(2)}, embedding.getArgumentsEmbedding().get(0), 1e-9);
        assertArrayEquals(new double[]{0, 0, Math.log(2), 0}, embedding.getArgumentsEmbedding().get(1), 1e-9);
    }

    @Test
    void clusteringGroupsArgumentsThatShareWords() throws Exception {
        ClusteringResponseBody response = api(100).getClusteringClient().run(ClusteringRequestBody.builder()
                .clusteringMethod(ClusteringMethod.KMEANS).embeddingMethod(EmbeddingMethod.TF)
                .arguments(List.of("nuclear power waste", "school uniforms bullying", "nuclear power accidents",
                        "school uniforms cost"))
                .clusteringConfiguration(new ClusteringConfiguration(3)).build(), KEY);
        List<List<Integer>> clusters = response.getClusterToArgumentsInfo().stream()
                .map(c -> c.getArgumentsIndexAndDistance().stream()
                        .map(ClusteringResponseBody.ArgumentIndexAndDistance::getArgumentIndex).collect(Collectors.toList()))
                .sorted((a, b) -> a.get(0) - b.get(0)).collect(Collectors.toList());
        assertEquals(List.of(List.of(0, 2), List.of(1, 3)), clusters);
        assertEquals(Math.sqrt(0.5), response.getClusterToArgumentsInfo().get(0).getArgumentsIndexAndDistance().get(0).getDistance(), 1e-9);
    }

    @Test
    void themesAreFrequentWordsOtherThanTheTopic() throws Exception {
        List<List<ThemeAndPvalue>> themes = api(100).getThemeExtractionClient().run(
                ThemeExtractionClient.ThemeExtractionRequest.builder().topic("nuclear power").elements(List.of(
                        List.of("Nuclear waste is dangerous", "Nuclear waste lasts long", "Accidents happen"),
                        List.of("Solar panels leave no waste", "Solar power needs sun"))).build(), KEY);
        assertEquals(List.of(List.of(new ThemeAndPvalue("waste", 1 / 3.0)), List.of(new ThemeAndPvalue("solar", 0.0))),
                themes);
    }

    @Test
    void searchMatchesAllClausesInsideTheWindowOnce() throws Exception {
        SimpleQuery unordered = new SimpleQuery(false, 10);
        unordered.addConceptElements(List.of("nuclear power"));
        unordered.addTypeElements(List.of("Sentiment"));
        SimpleQuery ordered = new SimpleQuery(true, 10);
        ordered.getQueryElements().addAll(unordered.getQueryElements());
        SimpleQuery twice = new SimpleQuery(true, 0);
        twice.addNormalizedElements(List.of("burning"));
        twice.addNormalizedElements(List.of("fossil", "coal"));

        List<List<String>> found = new ArrayList<>();
        for (SimpleQuery q : List.of(unordered, ordered, twice)) {
            found.add(api(100).getIndexSearcherClient().search(new SentenceQueryRequest(q.getSentenceQuery(), 0, 10, new Span(3, 40))));
        }
        String waste = "Nuclear power plants create radioactive waste that stays dangerous for thousands of years.";
        assertEquals(List.of(waste, "Renewable energy from wind and sun is cheaper than nuclear power in many countries."), found.get(0));
        assertEquals(List.of(waste), found.get(1));
        assertEquals(List.of("Nuclear power produces large amounts of energy without burning fossil fuels."), found.get(2));
    }

    @Test
    void keyValueGivesARowPerKey() throws Exception {
        DebaterApi api = api(1);
        assertEquals(Arrays.asList(List.of("Social_media"), Arrays.asList((String) null)),
                api.getKeyValueClient().getValues("titles", List.of("social media", "no such term"), KEY));
        assertEquals(List.of(new Pair<>("homework", List.of("Homework")), new Pair<>("no such term", List.of())),
                api.getKeyValueClient().getPairs("titles", List.of("homework", "no such term"), true, KEY));
        assertThrows(RuntimeException.class, () -> api.getKeyValueClient().getValues("no_table", List.of("x"), KEY));
    }

    @Test
    void aceSpacyTokensEntitiesAndNounChunks() throws Exception {
        AceSpacyParsingResult.PerText parsed = api(100).getAceSpacyClient()
                .parse(new AceSpacyRequest(List.of("Dogs bark in New York."), true), KEY).getParseResults().get(0);
        assertEquals(List.of("Dogs bark", "New York"), parsed.getNounChunks());
        assertEquals(List.of("B", "O", "O", "B", "I", "O"),
                parsed.getWords().stream().map(AceSpacyParsingResult.WordArrtributes::getIob).collect(Collectors.toList()));
        AceSpacyParsingResult.WordArrtributes york = parsed.getWords().get(4);
        assertEquals(List.of("York", 17, "york", "NNP"), List.of(york.getText(), york.getIdx(), york.getLemma(), york.getTag()));
    }

    @Test
    void keypointPairsAreScoredByOverlap() {
        assertEquals(List.of(1.0, 0.0), api(100).getKeypointsPairsInferenceClient().getPairsInferenceScores(
                KpsPairsMatchingScoresRequest.builder().useCache(false).batchSize(1).pairs(List.of(
                        List.of("Nuclear waste is dangerous", "nuclear waste dangerous"),
                        List.of("Nuclear waste is dangerous", "Homework helps"))).build(), KEY));
    }

    private static KpAnalysisTaskFuture submitKeypointJob(KeypointsClient client, String domain) throws Exception {
        client.uploadComments(KeypointsUploadCommentsRequest.builder().domain(domain).batchSize(2)
                .commentsIds(List.of("c1", "c2", "c3"))
                .commentsTexts(List.of("Nuclear waste is dangerous. Solar power is cheap.", "Nuclear waste stays for years!",
                        "Solar power is cheap and clean.")).build(), KEY);
        KpAnalysisTaskFuture job = client.submitKpExtractionJob(KeypointsStartAnalysisRequest.builder().domain(domain)
                .keyPoints(List.of("Nuclear waste is dangerous", "Solar power is cheap")).build(), KEY);
        job.setPollingTimoutSecs(0);
        return job;
    }

    @Test
    void keypointJobMatchesEachSentenceToItsKeypoint() throws Exception {
        KpsMatchingsResponse result = submitKeypointJob(api(100).getKeypointsClient(), "energy")
                .getResult(0, 0, false, 0, 0, false, KEY);
        assertEquals(List.of("Nuclear waste is dangerous", "Solar power is cheap"),
                result.getKeypointMatchings().stream().map(KeypointMatchings::getKeypoint).collect(Collectors.toList()));
        List<String> solar = result.getKeypointMatchings().get(1).getMatchedSentencesWithScores().stream()
                .map(s -> s.getCommentId() + ":" + s.getSpanStart() + "-" + s.getSpanEnd() + ":" + s.getScore())
                .collect(Collectors.toList());
        assertEquals(List.of("c1:28-49:1.0", "c3:0-31:0.75"), solar);
    }

    @Test
    void keypointJobGoesPendingProcessingDoneAndTopKApplies() throws Exception {
        KpAnalysisTaskFuture job = submitKeypointJob(api(100).getKeypointsClient(), "energy-steps");
        assertNull(job.getResult(1, 1, true, 0, 0, false, KEY));
        assertNull(job.getResult(1, 1, true, 0, 0, false, KEY));
        KpsMatchingsResponse done = job.getResult(1, 1, true, 0, 0, false, KEY);
        assertEquals(1, done.getKeypointMatchings().size());
        assertEquals(1, done.getKeypointMatchings().get(0).getMatchedSentencesWithScores().size());
    }

    @Test
    void canceledKeypointJobGivesNoResult() throws Exception {
        KpAnalysisTaskFuture job = submitKeypointJob(api(100).getKeypointsClient(), "energy-cancel");
        job.cancel(KEY);
        KeypointException e = assertThrows(KeypointException.class, () -> job.getResult(KEY));
        assertTrue(e.getCause().getMessage().contains("canceled"), e.getCause().getMessage());
    }

    @Test
    void speechFromArgumentsPollsToDone() throws Exception {
        GenerateSpeechFromArgumentsRequest request = GenerateSpeechFromArgumentsRequest.builder()
                .motionText("We should use solar power").polarity("pro").arguments(new ArrayList<>(List.of(
                        argument("Solar power is cheap"), argument("Nuclear waste is dangerous"),
                        argument("Nuclear accidents harm people")))).build();
        SpeechResultsResponse speech = api(100).getNarrativeGenerationClient().generateSpeech(request, KEY);
        assertEquals(ScResultStatus.DONE, speech.getStatus());
        assertEquals("Solar power is cheap", request.getArguments().get(0).getArgumentText());
        assertEquals(List.of("We stand for the motion: We should use solar power.",
                        "Nuclear accidents harm people", "Nuclear waste is dangerous", "Solar power is cheap"),
                speech.getSpeechParagraphs().stream().flatMap(p -> p.getSpeechElements().stream())
                        .map(e -> e.getElementText()).collect(Collectors.toList()));
        assertEquals(2, speech.getClusters().size());
        assertEquals(3, speech.getArguments().size());
    }

    @Test
    void speechFromClustersDropsEmptyClustersAndLeadsWithKeypoints() throws Exception {
        GenerateSpeechFromClustersRequest request = GenerateSpeechFromClustersRequest.builder().polarity("con")
                .motionText("We should ban homework").clustersArgsAndKPs(List.of(
                        new ClusterArgsAndKPs(new ArrayList<>(List.of(argument("Homework builds habits"))), new ArrayList<>(List.of("Homework helps"))),
                        new ClusterArgsAndKPs(new ArrayList<>(), new ArrayList<>()))).build();
        SpeechResultsResponse speech = api(100).getNarrativeGenerationClient().generateSpeechGivenClusters(request, KEY);
        assertEquals(2, speech.getSpeechParagraphs().size());
        assertEquals(List.of("Homework helps.", "Homework builds habits"), speech.getSpeechParagraphs().get(1)
                .getSpeechElements().stream().map(e -> e.getElementText()).collect(Collectors.toList()));
    }

    @Test
    void assessmentsAndMarFilesUnpackIntoEmptyDirectories(@TempDir Path tmp) throws Exception {
        NarrativeGenerationClient client = api(100).getNarrativeGenerationClient();
        String id = client.generateSpeech(GenerateSpeechFromArgumentsRequest.builder().motionText("We should ban homework")
                .polarity("pro").arguments(new ArrayList<>(List.of(argument("Homework causes stress")))).build(), KEY)
                .getSpeechGenerationUniqId();
        assertTrue(client.getSpeechGenerationsIds(KEY).contains(id));
        assertEquals(14, client.getCustomization(KEY).split("\n").length);

        File assessment = tmp.resolve("assessment").toFile();
        client.getSpeechAssessment(List.of(id), assessment, KEY);
        assertEquals(List.of("speech_id,paragraphs,elements,arguments,words", id + ",2,2,1,12"),
                Files.readAllLines(new File(assessment, "assessment.csv").toPath()));
        assertThrows(RuntimeException.class, () -> client.getSpeechAssessment(List.of(id), assessment, KEY));

        File mar = tmp.resolve("mar").toFile();
        client.getMarFilesOfSelected(List.of(id), mar, KEY);
        assertTrue(Files.readString(new File(mar, id + ".json").toPath()).contains("Homework causes stress"));

        File filters = tmp.resolve("filters").toFile();
        client.getFiltersAssessment(GenerateFilterAssessmentGivenLabeledDataRequest.builder()
                .proConScores(List.of(0.5f, 0.5f)).labeledDataRecords(List.of(
                        GenerateFilterAssessmentGivenLabeledDataRequest.LabeledDataRecord.builder().argument("a").labaledStance(1).build(),
                        GenerateFilterAssessmentGivenLabeledDataRequest.LabeledDataRecord.builder().argument("b").labaledStance(-1).build()))
                .build(), filters, KEY);
        assertTrue(Files.readString(new File(filters, "filters_assessment.csv").toPath()).endsWith("agreement,,,0.5\n"));

        File kp = tmp.resolve("kp").toFile();
        client.getSpeechAssessmentWithKPLabeledData(GenerateSpeechAssessmentGivenLabeledDataRequest.builder()
                .speechGenerationUniqeId(id).evaluationThreshold(0.6).labeledDataRecords(List.of(
                        new GenerateSpeechAssessmentGivenLabeledDataRequest.LabeledDataRecord("a", "k", 4, 3),
                        new GenerateSpeechAssessmentGivenLabeledDataRequest.LabeledDataRecord("b", "k", 4, 1))).build(), kp, KEY);
        assertTrue(Files.readString(new File(kp, id + "_kp_assessment.csv").toPath()).contains("matched_share,,0.5,"));
    }
}
