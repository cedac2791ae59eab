/*
 * Takes an API key as its only required argument and exits with status 2 when none is given. It
 * then builds a DebaterApi for the LOCAL environment, pairs six sample arguments with one topic,
 * and sends them through the clients in turn, printing each result under a heading. Before
 * submitting the key point job it uploads the arguments as comments under the domain "energy",
 * with ids c0 to c5, and the job names that same domain. The speech steps run in order: first
 * generate a speech, then fetch the generation ids and write their assessment into a temporary
 * directory, then read assessment.csv back from there.
 */
package stubs.debater;

import com.ibm.hrl.debater.RunningEnvironment;
import com.ibm.hrl.debater.clients.DebaterApi;
import com.ibm.hrl.debater.clients.SentenceTopicPair;
import com.ibm.hrl.debater.clients.Span;
import com.ibm.hrl.debater.clients.ace_spacy.AceSpacyRequest;
import com.ibm.hrl.debater.clients.clustering.ClusteringConfiguration;
import com.ibm.hrl.debater.clients.clustering.ClusteringMethod;
import com.ibm.hrl.debater.clients.clustering.ClusteringRequestBody;
import com.ibm.hrl.debater.clients.clustering.EmbeddingMethod;
import com.ibm.hrl.debater.clients.clustering.TextPreprocessingMethod;
import com.ibm.hrl.debater.clients.embedding.EmbeddingRequestBody;
import com.ibm.hrl.debater.clients.index_searcher.SentenceQueryRequest;
import com.ibm.hrl.debater.clients.index_searcher.SimpleQuery;
import com.ibm.hrl.debater.clients.keypoints.KeypointsStartAnalysisRequest;
import com.ibm.hrl.debater.clients.keypoints.KeypointsUploadCommentsRequest;
import com.ibm.hrl.debater.clients.keypoints.KpsPairsMatchingScoresRequest;
import com.ibm.hrl.debater.clients.narrative_generation.Argument;
import com.ibm.hrl.debater.clients.narrative_generation.GenerateSpeechFromArgumentsRequest;
import com.ibm.hrl.debater.clients.theme_extraction.ThemeExtractionClient;
import com.ibm.hrl.debater.rest.Pair;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example of the 002_debater clients: builds DebaterApi for RunningEnvironment.LOCAL (the
 * debater services stand-in on localhost:9004) with the key given as first argument, and calls
 * each client once, printing what it returns.
 */
public class DebaterExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: DebaterExample <api key>");
            System.exit(2);
        }
        String key = args[0];
        DebaterApi api = DebaterApi.builder().runningEnvironment(RunningEnvironment.LOCAL).apiKey(key).build();

        String topic = "We should abandon nuclear power";
        List<String> arguments = Arrays.asList(
                "Nuclear power plants create radioactive waste that stays dangerous.",
                "Nuclear power emits almost no carbon dioxide and helps fight climate change.",
                "Accidents at nuclear power plants harm public health.",
                "Renewable energy is cheaper than nuclear power.",
                "Renewable energy creates local jobs.",
                "Wind and sun give renewable energy without waste.");
        List<SentenceTopicPair> pairs = new ArrayList<>();
        arguments.forEach(a -> pairs.add(new SentenceTopicPair(a, topic)));

        print("argument quality", api.getArgumentQualityClient().getScores(pairs));
        print("evidence detection", api.getEvidenceDetectionClient().getScores(pairs, key));
        print("pro/con", api.getProConClient().getScores(pairs, key));
        print("claim detection", api.getClaimDetectionClient().getScores(pairs, key));
        print("claim boundaries", api.getClaimBoundariesClient().getClaimBoundaries(arguments, key));
        print("term wikifier", api.getTermWikifierClient().getTitles(arguments, key));
        print("term relater", api.getTermRelaterClient().getScores(Arrays.asList(
                new Pair<>("nuclear power", "nuclear waste"), new Pair<>("renewable energy", "school")), key));

        print("embedding (tf)", api.getEmbeddingClient().run(EmbeddingRequestBody.builder()
                .embeddingMethod(EmbeddingMethod.TF).arguments(arguments)
                .textPreprocessingMethods(new ArrayList<>(List.of(TextPreprocessingMethod.STEMMING))).build(), key)
                .getVocabulary());
        print("clustering (kmeans, 2)", api.getClusteringClient().run(ClusteringRequestBody.builder()
                .clusteringMethod(ClusteringMethod.KMEANS).embeddingMethod(EmbeddingMethod.TFIDF).arguments(arguments)
                .numOfClusters(2).textPreprocessingMethods(List.of(TextPreprocessingMethod.WIKIFICATION))
                .clusteringConfiguration(new ClusteringConfiguration(7)).build(), key).getClusterToArgumentsInfo());
        print("themes", api.getThemeExtractionClient().run(ThemeExtractionClient.ThemeExtractionRequest.builder()
                .topic(topic).dominantConcept("Nuclear power")
                .elements(Arrays.asList(arguments.subList(0, 3), arguments.subList(3, 6))).build(), key));

        SimpleQuery query = new SimpleQuery(false, 10);
        query.addConceptElements(List.of("nuclear power"));
        query.addTypeElements(List.of("Sentiment"));
        print("sentence search", api.getIndexSearcherClient().search(
                new SentenceQueryRequest(query.getSentenceQuery(), 0, 10, new Span(3, 40)), key));
        print("key-value (titles)", api.getKeyValueClient().getPairs("titles",
                Arrays.asList("nuclear power", "social media", "no such term"), true, key));
        print("ace-spacy", api.getAceSpacyClient().parse(new AceSpacyRequest(
                List.of("Public transport in New York reduces air pollution."), true), key).getParseResults());

        print("key point pair scores", api.getKeypointsPairsInferenceClient().getPairsInferenceScores(
                KpsPairsMatchingScoresRequest.builder().pairs(Arrays.asList(
                        Arrays.asList(arguments.get(0), "Nuclear waste is dangerous"),
                        Arrays.asList(arguments.get(4), "Nuclear waste is dangerous"))).build(), key));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < arguments.size(); i++) {
            ids.add("c" + i);
        }
        api.getKeypointsClient().uploadComments(KeypointsUploadCommentsRequest.builder().domain("energy")
                .commentsIds(ids).commentsTexts(arguments).build(), key);
        print("key point analysis", api.getKeypointsClient().submitKpExtractionJob(
                KeypointsStartAnalysisRequest.builder().domain("energy").build(), key)
                .getResult(0, 0, false, 0, 1, false, key).getKeypointMatchings());

        List<Argument> speechArguments = new ArrayList<>();
        for (String text : arguments) {
            Argument argument = new Argument();
            argument.setArgumentText(text);
            speechArguments.add(argument);
        }
        print("speech", api.getNarrativeGenerationClient().generateSpeech(GenerateSpeechFromArgumentsRequest.builder()
                .motionText(topic).polarity("con").arguments(speechArguments).build(), key));
        File dir = Files.createTempDirectory("speech-assessment").toFile();
        api.getNarrativeGenerationClient().getSpeechAssessment(
                api.getNarrativeGenerationClient().getSpeechGenerationsIds(key), dir, key);
        print("speech assessment", Files.readString(new File(dir, "assessment.csv").toPath()));
    }

    private static void print(String job, Object result) {
        System.out.println("== " + job + ":\n" + result);
    }
}
