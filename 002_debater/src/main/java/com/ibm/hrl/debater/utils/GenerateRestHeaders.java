package com.ibm.hrl.debater.utils;

import com.ibm.hrl.debater.rest.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the headers every service call carries: a JSON content type and the api key.
 */
public class GenerateRestHeaders {

    public static List<Pair<String, String>> generateHeaders(String apiKey) {
        return generateHeaders(apiKey, null);
    }

    /**
     * The extra headers, when given, are appended after the standard ones.
     */
    public static List<Pair<String, String>> generateHeaders(String apiKey, List<Pair<String, String>> additionalHeaders) {
        List<Pair<String, String>> headers = new ArrayList<>();
        headers.add(new Pair<>("Content-Type", "application/json"));
        headers.add(new Pair<>("apikey", apiKey));
        if (additionalHeaders != null) {
            headers.addAll(additionalHeaders);
        }
        return headers;
    }

    /**
     * Without the cache, the service is asked not to answer from it.
     */
    public static List<Pair<String, String>> generateHeadersWithCache(String apiKey, boolean useCache) {
        List<Pair<String, String>> headers = generateHeaders(apiKey);
        if (!useCache) {
            headers.add(new Pair<>("cache-control", "no-cache"));
            headers.add(new Pair<>("pragma", "no-cache"));
        }
        return headers;
    }
}
