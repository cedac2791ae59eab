/*
 * Checks that DebaterApi hands out every service client with the shared api key, the shared rest
 * client and a host rewritten for the chosen running environment. It also checks that a later
 * change of environment reaches every client. A second test checks how RunningEnvironment rewrites
 * hosts, including name lookup, trimming and hosts without an environment prefix.
 */
package com.ibm.hrl.debater.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.hrl.debater.RunningEnvironment;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DebaterApiTest {

    /**
     * Gathers the sixteen client getters so that each loop below covers every client.
     */
    private static List<AbstractClient> allClients(DebaterApi api) {
        return Arrays.asList(api.getProConClient(), api.getTermWikifierClient(), api.getTermRelaterClient(),
                api.getEvidenceDetectionClient(), api.getClaimDetectionClient(), api.getClaimBoundariesClient(),
                api.getArgumentQualityClient(), api.getClusteringClient(), api.getEmbeddingClient(),
                api.getThemeExtractionClient(), api.getKeypointsClient(), api.getKeypointsPairsInferenceClient(),
                api.getNarrativeGenerationClient(), api.getIndexSearcherClient(), api.getAceSpacyClient(),
                api.getKeyValueClient());
    }

    @Test
    void handsOutEveryClientWithItsRewrittenHostAndKey() {
        // The pro-con host is given with a "test-" prefix, so staging has to replace that prefix
        // rather than add to it.
        DebaterApi api = DebaterApi.builder().apiKey("k").runningEnvironment(RunningEnvironment.STAGING)
                .proConHost("https://test-pro-con.services.example").build();
        for (AbstractClient client : allClients(api)) {
            assertTrue(client.getHostname().startsWith("https://staging-"), client.getHostname());
            assertEquals("k", client.getApiKey());
            assertEquals(api.getRestClient(), client.getRestClient());
        }
        // "test-" was swapped for "staging-", and the rest of the host was kept.
        assertEquals("https://staging-pro-con.services.example", api.getProConClient().getHostname());
        // No chunk size was given, so evidence detection uses 100.
        assertEquals(100, api.getEvidenceDetectionClient().getChunkSize());

        // The environment is changed after building, and the getters below must reflect it.
        api.setRunningEnvironment(RunningEnvironment.LOCAL);
        for (AbstractClient client : allClients(api)) {
            // In the local environment, every client points at the same local address and port.
            assertEquals("http://localhost:9004", client.getHostname());
        }
    }

    @Test
    void environmentsRewriteHosts() {
        // The environment is looked up by its lowercase name. The host is trimmed and loses its
        // "staging-" prefix.
        assertEquals("https://x.example", RunningEnvironment.getEnvironment("production").adjustHost(" https://staging-x.example "));
        assertEquals("https://test-x.example", RunningEnvironment.TEST.adjustHost("https://staging-x.example"));
        // A host without an environment prefix is left unchanged.
        assertEquals("https://bloomberg.example", RunningEnvironment.TEST.adjustHost("https://bloomberg.example"));
    }
}
