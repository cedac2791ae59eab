/*
 * Keeps one base URL for each debater service, plus settings that all clients share: chunk size,
 * REST client, running environment and API key. Each get...Client method builds a client for one
 * service. It passes that service's stored host through runningEnvironment.adjustHost and then
 * gives the client the shared HttpRestClient and API key, and in most cases the chunk size. Lombok
 * generates the builder and the field accessors, so a builder that leaves a field unset falls back
 * to the matching default method at the end of the class. Clients are assembled at call time, so
 * changing a host or the environment through a setter affects only clients requested afterwards.
 */
package com.ibm.hrl.debater.clients;

import com.ibm.hrl.debater.RunningEnvironment;
import com.ibm.hrl.debater.clients.ace_spacy.AceSpacyClient;
import com.ibm.hrl.debater.clients.argument_quality.ArgumentQualityClient;
import com.ibm.hrl.debater.clients.claim_boundaried.ClaimBoundariesClient;
import com.ibm.hrl.debater.clients.claim_detection.ClaimDetectionClient;
import com.ibm.hrl.debater.clients.clustering.ClusteringClient;
import com.ibm.hrl.debater.clients.embedding.EmbeddingClient;
import com.ibm.hrl.debater.clients.evidence_detection.EvidenceDetectionClient;
import com.ibm.hrl.debater.clients.index_searcher.IndexSearcherClient;
import com.ibm.hrl.debater.clients.key_value_client.KeyValueClient;
import com.ibm.hrl.debater.clients.keypoints.KeypointsClient;
import com.ibm.hrl.debater.clients.keypoints.KeypointsPairsInferenceClient;
import com.ibm.hrl.debater.clients.narrative_generation.NarrativeGenerationClient;
import com.ibm.hrl.debater.clients.pro_con.ProConClient;
import com.ibm.hrl.debater.clients.term_relater.TermRelaterClient;
import com.ibm.hrl.debater.clients.term_wikifier.TermWikifierClient;
import com.ibm.hrl.debater.clients.theme_extraction.ThemeExtractionClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import lombok.Builder;
import lombok.Data;

/**
 * Class that holds all the clients talking to the debater services
 */
@Data
@Builder
public class DebaterApi {

    /**
     * Each host field holds an unadjusted base URL. No getter sends it to a client directly; it
     * always goes through runningEnvironment.adjustHost first. That means swapping the environment
     * changes every client's target without touching these strings.
     */
    @Builder.Default private String proConHost = defaultProConHost();
    @Builder.Default private String termWikifierHost = defaultTermWikifierHost();
    @Builder.Default private String termRelaterHost = defaultTermRelaterHost();
    @Builder.Default private String evidenceDetectionHost = defaultEvidenceDetectionHost();
    @Builder.Default private String claimDetectionHost = defaultClaimDetectionHost();
    @Builder.Default private String claimBoundariesHost = defaultClaimBoundariesHost();
    @Builder.Default private String argumentQualityHost = defaultArgumentQualityHost();
    @Builder.Default private String clusteringHost = defaultClusteringHost();
    @Builder.Default private String embeddingHost = defaultEmbeddingHost();
    @Builder.Default private String themeExtractionHost = defaultThemeExtractionHost();
    /**
     * This host is consumed by getNarrativeGenerationClient, not by any client named after speech
     * construction. Renaming or removing it breaks narrative generation.
     */
    @Builder.Default private String speechConstructionHost = defaultSpeechConstructionHost();
    @Builder.Default private String indexSearcherHost = defaultIndexSearcherHost();
    @Builder.Default private String keyPointsHost = defaultKeyPointsHost();
    /**
     * This is kept separate from keyPointsHost, and the two have different defaults.
     * KeypointsClient and KeypointsPairsInferenceClient can therefore point at different services.
     */
    @Builder.Default private String keyPointsPairsInferenceHost = defaultKeyPointsPairsInferenceHost();
    @Builder.Default private String aceSpacyServiceHost = defaultAceSpacyServiceHost();
    @Builder.Default private String keyValueServiceHost = defaultKeyValueServiceHost();
    /**
     * Forwarded to every client except the two keypoints clients. Those receive no chunk size here
     * and are left with whatever their own builders use.
     */
    @Builder.Default private int chunkSize = defaultChunkSize();
    /**
     * One instance of this field is handed to every client built from this object, so all of them
     * share the same HttpRestClient.
     */
    @Builder.Default private HttpRestClient restClient = defaultRestClient();
    /**
     * Used only inside the getters to rewrite each host just before a client is built. Changing it
     * later does not affect clients that were already returned.
     */
    @Builder.Default private RunningEnvironment runningEnvironment = defaultRunningEnvironment();
    /**
     * Passed unchanged to every client. It stays null unless the builder or a setter supplies a
     * value.
     */
    @Builder.Default private String apiKey = defaultApiKey();

    /**
     * Reads proConHost, chunkSize, restClient and apiKey at the moment of the call. Two calls
     * separated by a setter change can therefore yield clients with different settings.
     */
    public ProConClient getProConClient() {
        return ProConClient.builder().
                hostname(runningEnvironment.adjustHost(proConHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    public TermWikifierClient getTermWikifierClient() {
        return TermWikifierClient.builder().
                hostname(runningEnvironment.adjustHost(termWikifierHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    /**
     * Same wiring as the other chunked clients; the builder chain only breaks its lines
     * differently.
     */
    public TermRelaterClient getTermRelaterClient() {
        return TermRelaterClient.builder().
                hostname(runningEnvironment.adjustHost(termRelaterHost)).
                chunkSize(chunkSize).
                restClient(restClient).apiKey(apiKey)
                .build();
    }

    public EvidenceDetectionClient getEvidenceDetectionClient() {
        return EvidenceDetectionClient.builder().
                hostname(runningEnvironment.adjustHost(evidenceDetectionHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    /**
     * Same wiring as the other chunked clients, with the host taken from claimDetectionHost.
     */
    public ClaimDetectionClient getClaimDetectionClient() {
        return ClaimDetectionClient.builder().
                hostname(runningEnvironment.adjustHost(claimDetectionHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();

    }

    public ClaimBoundariesClient getClaimBoundariesClient() {
        return ClaimBoundariesClient.builder().
                hostname(runningEnvironment.adjustHost(claimBoundariesHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();

    }

    public ArgumentQualityClient getArgumentQualityClient() {
        return ArgumentQualityClient.builder().
                hostname(runningEnvironment.adjustHost(argumentQualityHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();

    }

    /**
     * Sets restClient before chunkSize, unlike the earlier getters. Both values are still taken
     * from this object's fields, as in the others.
     */
    public ClusteringClient getClusteringClient() {
        return ClusteringClient.builder().
                hostname(runningEnvironment.adjustHost(clusteringHost)).
                restClient(restClient).
                chunkSize(chunkSize).
                apiKey(apiKey).
                build();
    }

    /**
     * With defaults, this client targets the same URL as getClusteringClient, because
     * defaultEmbeddingHost returns the clustering address.
     */
    public EmbeddingClient getEmbeddingClient() {
        return EmbeddingClient.builder().
                hostname(runningEnvironment.adjustHost(embeddingHost)).
                restClient(restClient).
                chunkSize(chunkSize).
                apiKey(apiKey).
                build();
    }

    public ThemeExtractionClient getThemeExtractionClient() {
        return ThemeExtractionClient.builder().
                hostname(runningEnvironment.adjustHost(themeExtractionHost)).
                restClient(restClient).
                chunkSize(chunkSize).
                apiKey(apiKey).
                build();
    }

    /**
     * The only getters that omit chunkSize are this one and getKeypointsPairsInferenceClient.
     * Adding chunking here would need the client's builder to accept it.
     */
    public KeypointsClient getKeypointsClient() {
        return KeypointsClient.builder().
                hostname(runningEnvironment.adjustHost(keyPointsHost)).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    /**
     * Uses keyPointsPairsInferenceHost, not keyPointsHost, so overriding one keypoints host leaves
     * this client unchanged.
     */
    public KeypointsPairsInferenceClient getKeypointsPairsInferenceClient() {
        return KeypointsPairsInferenceClient.builder().
                hostname(runningEnvironment.adjustHost(keyPointsPairsInferenceHost)).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    /**
     * The host comes from speechConstructionHost, since the class has no field for narrative
     * generation.
     */
    public NarrativeGenerationClient getNarrativeGenerationClient() {
        return NarrativeGenerationClient.builder().
                hostname(runningEnvironment.adjustHost(speechConstructionHost)).
                restClient(restClient).
                chunkSize(chunkSize).
                apiKey(apiKey).
                build();
    }

    /**
     * Same wiring as the other chunked clients, with the host taken from indexSearcherHost.
     */
    public IndexSearcherClient getIndexSearcherClient() {
        return IndexSearcherClient.builder().
                hostname(runningEnvironment.adjustHost(indexSearcherHost)).
                restClient(restClient).
                chunkSize(chunkSize).
                apiKey(apiKey).
                build();
    }

    public AceSpacyClient getAceSpacyClient() {
        return AceSpacyClient.builder().
                hostname(runningEnvironment.adjustHost(aceSpacyServiceHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }

    /**
     * Same wiring as the other chunked clients, with the host taken from keyValueServiceHost.
     */
    public KeyValueClient getKeyValueClient() {
        return KeyValueClient.builder().
                hostname(runningEnvironment.adjustHost(keyValueServiceHost)).
                chunkSize(chunkSize).
                restClient(restClient).
                apiKey(apiKey).
                build();
    }


    /**
     * The default methods below are called when build() finds no explicit value for the matching
     * field. Each returns a fixed string or a new object.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultProConHost() { return "https://pro-con.services.example"; }

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultTermWikifierHost() { return "https://tw.services.example"; }

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultTermRelaterHost() { return "https://tr.services.example"; }

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultEvidenceDetectionHost() { return "https://motion-evidence.services.example"; }

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultClaimDetectionHost() { return "https://claim-sentence.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultClaimBoundariesHost() { return "https://claim-boundaries.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultArgumentQualityHost() { return "https://arg-quality.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultClusteringHost() { return "https://clustering.services.example"; }

    /**
     * Returns the same URL as defaultClusteringHost, so embedding and clustering share a service
     * unless the builder overrides one of them.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultEmbeddingHost() { return "https://clustering.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultThemeExtractionHost() { return "https://theme-extraction.services.example"; }

    /**
     * Supplies the default target for the narrative generation client through
     * speechConstructionHost.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultSpeechConstructionHost() { return "https://speech-construction.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultIndexSearcherHost() { return "https://wiki-index.services.example"; }
    /**
     * This default differs from the pairs-inference default two methods below, so the two
     * keypoints clients reach different hosts by default.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultKeyPointsHost() { return "https://keypoint-matching-backend.services.example"; }
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static String defaultKeyPointsPairsInferenceHost() { return "https://keypoint-matching.services.example"; }

    /**
     * Default for the ace-spacy client's host.
     */
    private static String defaultAceSpacyServiceHost() { return "https://ace-spacy.services.example"; }

    private static String defaultKeyValueServiceHost() { return "https://key-value.services.example"; }

    /**
     * Default chunk size of 100, applied to every client that takes a chunk size unless the
     * builder sets another value.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static int defaultChunkSize() { return 100; }

    /**
     * Runs each time build() finds no restClient set. Every DebaterApi built that way gets its own
     * HttpRestClient, and all clients from that DebaterApi share it.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static HttpRestClient defaultRestClient() { return new HttpRestClient(); }

    /**
     * PRODUCTION is the default environment, so unless overridden every host is adjusted the way
     * PRODUCTION's adjustHost defines.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    private static RunningEnvironment defaultRunningEnvironment() { return RunningEnvironment.PRODUCTION; }

    /**
     * Leaves apiKey null by default. The builder or setApiKey must supply a key for clients to
     * receive one.
     */
    private static String defaultApiKey() { return null; }
}
