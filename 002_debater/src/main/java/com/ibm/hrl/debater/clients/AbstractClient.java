/*
 * Base for HTTP service clients, holding a shared HttpRestClient, a Jackson mapper, the base host
 * name, a chunk size and an API key for subclasses. Each request helper builds the full URL by
 * plain concatenation of host name and endpoint, so any separating slash must already be in one of
 * them. POST and GET default to a two-hour timeout, while DELETE passes no timeout and wraps any
 * Throwable in a RuntimeException that names the URL. setHostname changes the host used by every
 * later call that does not pass its own host.
 */
package com.ibm.hrl.debater.clients;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.rest.HttpRestResponse;
import com.ibm.hrl.debater.rest.Pair;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class AbstractClient
{
    /**
     * 2 * 3600 * 1000 = 7,200,000 milliseconds, well within int range.
     */
    private static int TWO_HOURS_TIMEOUT_MILLI = 2 * 3600 * 1000;

    protected HttpRestClient restClient;
    protected ObjectMapper mapper;
    protected int chunkSize;
    protected String hostname;
    protected String apiKey;

    public AbstractClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        this.restClient = restClient;
        // Unknown JSON fields are ignored, so responses carrying extra properties still
        // deserialize into the subclasses' model types.
        this.mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.hostname = hostname;
        this.chunkSize = chunkSize;
        this.apiKey = apiKey;
    }

    protected HttpRestResponse doPost(String endpoint, List<Pair<String,String>> headers, String requestBodySerialized)
    {
        return doPost(hostname, endpoint, headers, requestBodySerialized, TWO_HOURS_TIMEOUT_MILLI);
    }

    /**
     * Lets a caller target a host other than the stored one while keeping the default timeout.
     */
    protected HttpRestResponse doPost(String hostName, String endpoint, List<Pair<String,String>> headers, String requestBodySerialized)
    {
        return doPost(hostName, endpoint, headers, requestBodySerialized, TWO_HOURS_TIMEOUT_MILLI);
    }

    protected HttpRestResponse doPost(String hostName, String endpoint, List<Pair<String,String>> headers, String requestBodySerialized, int timeout)
    {
        return restClient.post(hostName + endpoint, headers, requestBodySerialized, timeout);
    }

    protected HttpRestResponse doGet(String endPoint, List<NameValuePair> params, List<Pair<String,String>> headers)
    {
        return doGet(endPoint, params, headers, TWO_HOURS_TIMEOUT_MILLI);
    }

    /**
     * GET has no host override and always uses the stored hostname.
     */
    protected HttpRestResponse doGet(String endPoint, List<NameValuePair> params, List<Pair<String,String>> headers, int timeout)
    {
        return restClient.get(hostname + endPoint, params, headers, timeout);
    }

    protected HttpRestResponse doDelete(String endPoint, List<NameValuePair> params, List<Pair<String,String>> headers)
    {
        HttpRestResponse response = null;
        try {
            response = restClient.delete(hostname + endPoint, params, headers);
        } catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions surface as RuntimeException,
            // with the original kept as the cause.
            throw new RuntimeException(String.format("Failed to delete at service at fullurl = %s",hostname+endPoint), e);
        }
        return response;
    }

    protected void sleep(int seconds)
    {
        try {
            // Seconds are converted to milliseconds with int arithmetic.
            Thread.sleep(1000 * seconds);
        } catch (InterruptedException e) {
            // An interrupt ends the wait with an unchecked exception that carries no cause.
            throw new RuntimeException("error: unable to run Thread.sleep");
        }
    }

    public HttpRestClient getRestClient() {
        return restClient;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }

    public String getApiKey() {
        return apiKey;
    }
}
