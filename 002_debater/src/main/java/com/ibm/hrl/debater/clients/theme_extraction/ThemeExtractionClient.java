/*
 * Posts clusters of strings, with a topic, a dominant concept and a list of themes to exclude, as
 * JSON to a theme-extraction endpoint, and turns the reply into themes for each cluster. A call to
 * run goes through extractThemes and getThemesAsJsonString to doPost. The JSON reply is then
 * parsed into ThemeResultsResponseBody, and run keeps only the valid themes of each cluster as
 * theme and p-value pairs. getThemesWithEnrichments returns the same parsed body unfiltered. The
 * hand-written builder only gathers the four constructor arguments.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ThemeExtractionClient extends AbstractClient {

    /**
     * Endpoint path that getThemesAsJsonString posts every request to.
     */
    private static final String THEME_EXTRACTION_ENDPOINT = "/api/v1/theme/extract/";

    /**
     * @param apiKey             Optional API key
     */
    public ThemeExtractionClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Uses the client's default API key.
     *
     * @return List of valid themes lists. One inner list per cluster in the response.
     */
    public List<List<ThemeAndPvalue>> run(ThemeExtractionRequest themeExtractionRequest) throws IOException {
        return run(themeExtractionRequest, apiKey);
    }

    /**
     * @param apiKey Optional API key
     * @return List of valid themes lists. One inner list per cluster in the response.
     */
    public List<List<ThemeAndPvalue>> run(ThemeExtractionRequest themeExtractionRequest, String apiKey) throws IOException {
        // The elapsed time logged below covers the POST, the parsing and the filtering together.
        long timeStampStart = System.currentTimeMillis();
        ThemeResultsResponseBody themeResultsResponseBody = extractThemes(themeExtractionRequest, apiKey);
        List<ThemeElement> themesResponse = themeResultsResponseBody.getElements();

        List<List<ThemeAndPvalue>> toReturn = new ArrayList<>();
        for (ThemeElement themeElement : themesResponse) {
            // Invalid themes are dropped, but every cluster still gets an entry, possibly empty,
            // so the outer list keeps the response's element count and order; three elements whose
            // second has no valid theme give [[...], [], [...]].
            List<ThemeAndPvalue> themesForOneCluster = themeElement.getThemes().stream()
                    .filter(ThemeMetadata::isValid).map(themeMetadata ->
                            ThemeAndPvalue.builder().theme(themeMetadata.getTheme()).pValue(themeMetadata.getPValue()).build())
                    .collect(Collectors.toList());
            toReturn.add(themesForOneCluster);
        }
        long timeStampEnd = System.currentTimeMillis();
        log.info("ThemeExtractionClient.run = {}ms", timeStampEnd - timeStampStart);
        return toReturn;
    }

    /**
     * @param apiKey Optional API key
     * @return Theme extraction response body with enrichments.
     */
    private ThemeResultsResponseBody extractThemes(ThemeExtractionRequest themeExtractionRequest, String apiKey) throws IOException {
        // The request is taken apart here and rebuilt in getThemesAsJsonString, where a null
        // exclusion list is replaced before serializing.
        String jsonResponse = getThemesAsJsonString(themeExtractionRequest.getElements(), themeExtractionRequest.getTopic(),
                themeExtractionRequest.getDominantConcept(), themeExtractionRequest.getThemesToExclude(), apiKey);
        ThemeResultsResponseBody themeResultsResponseBody = null;
        // A parse failure becomes an unchecked RuntimeException, so it is not covered by the
        // declared IOException; an IOException from the POST itself still reaches the caller as
        // checked.
        try {
            themeResultsResponseBody = mapper.readValue(jsonResponse, ThemeResultsResponseBody.class);
        } catch (IOException e) {
            throw  new RuntimeException("error: unable to parse response from theme extraction service");
        }
        return themeResultsResponseBody;
    }

    /**
     * Version with support for specifying a per-request API key
     *
     * @param apiKey Optional API key
     * @return Theme extraction response body with enrichments
     */
    public ThemeResultsResponseBody getThemesWithEnrichments(ThemeExtractionRequest themeExtractionRequest, String apiKey) throws IOException {
        // Unlike run, keeps invalid themes and every ThemeMetadata field, such as supporter counts
        // and indices.
        return extractThemes(themeExtractionRequest, apiKey);
    }

    private String getThemesAsJsonString(List<List<String>> clustersOfStrings, String topic,
                                         String dominantConcept, List<String> themesToExclude, String apiKey)
            throws IOException {
        // A null themesToExclude is replaced by an empty list, so the serialized body carries an
        // empty list rather than null.
        ThemeExtractionRequest request = ThemeExtractionRequest.builder().elements(clustersOfStrings)
                .dominantConcept(dominantConcept).topic(topic).themesToExclude(themesToExclude == null ?
                        Collections.emptyList() : themesToExclude).build();
        // Headers come from the given per-call key, which may differ from the client's default
        // apiKey.
        String jsonResponse = doPost(THEME_EXTRACTION_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(request)).getResponseAsString();
        return jsonResponse;
    }

    public static ThemeExtractionClientBuilder builder() {
        return new ThemeExtractionClientBuilder();
    }


    /**
     * The no-argument constructor is what lets mapper.readValue create this body before filling
     * elements.
     */
    @Data
    @Builder
    public static class ThemeResultsResponseBody implements Serializable {
        private List<ThemeElement> elements;
        public ThemeResultsResponseBody(List<ThemeElement> elements) {
            this.elements = elements;
        }
        public ThemeResultsResponseBody() {}
    }

    /**
     * Serialized by mapper as the POST body; callers build it and pass it to run or
     * getThemesWithEnrichments.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ThemeExtractionRequest {
        private String dominantConcept;
        private String topic;
        private List<List<String>> elements;
        private List<String> themesToExclude;
    }

    /**
     * Holds values until build passes all four to the constructor; unset fields stay null and
     * chunkSize stays 0.
     */
    public static class ThemeExtractionClientBuilder {
        private String hostname;
        private HttpRestClient restClient;
        private int chunkSize;
        private String apiKey;

        ThemeExtractionClientBuilder() {}

        public ThemeExtractionClientBuilder hostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public ThemeExtractionClientBuilder restClient(HttpRestClient restClient) {
            this.restClient = restClient;
            return this;
        }

        public ThemeExtractionClientBuilder chunkSize(int chunkSize) {
            this.chunkSize = chunkSize;
            return this;
        }

        public ThemeExtractionClientBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ThemeExtractionClient build() {
            return new ThemeExtractionClient(hostname, restClient, chunkSize, apiKey);
        }

        @Override
        public String toString() {
            return "ThemeExtractionClient.ThemeExtractionClientBuilder(hostname=" + hostname + ", restClient="
                    + restClient + ", chunkSize=" + chunkSize + ", apiKey=" + apiKey + ")";
        }
    }
}
