/*
 * Sends GET, DELETE and POST requests through Apache HttpClient and wraps each reply in an
 * HttpRestResponse, which reads the whole body before the underlying response is closed. The
 * constructor builds two pooled clients with the same timeout: one with default socket handling,
 * and one whose https sockets are restricted to TLSv1.2. Each request picks one of them by whether
 * its URI scheme contains "https". Every request gets the caller's headers first and then the
 * calling thread's context headers, with the B3 span ids rotated. Relative-path methods prefix the
 * mutable domain, only post() retries on 5xx replies, and close() releases both clients.
 */
package com.ibm.hrl.debater.rest;

import com.ibm.hrl.debater.rest.exceptions.HttpRestClientExecuteException;
import com.ibm.hrl.debater.rest.exceptions.HttpRestClientRequestSetupException;
import com.ibm.hrl.debater.rest.exceptions.HttpRestClientTimeoutException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.SSLContext;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContextBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRestClient implements AutoCloseable {
    private static final Logger log = LoggerFactory.getLogger(HttpRestClient.class);

    /**
     * Upper bound on attempts in post(); it is separate from the transport-level retry count of 5
     * given to both clients' retry handlers.
     */
    private final int NUMBER_OF_RETRIES = 5;

    private final CloseableHttpClient httpClient;
    private final CloseableHttpClient httpsClientWithCertificate;

    /**
     * Written by createHttpsClientWithCertificate and read by getRegistry, so it must be built
     * before the registry is created.
     */
    private SSLContext sslContext;
    /**
     * Source of the fresh span ids generated in updateZipkinHeaders.
     */
    private Random mRandom = new Random();

    public static Set<String> keysToCopy = new HashSet<>(Arrays.asList("apikey", "pragma", "cache-control"));

    /**
     * Each thread gets its own map, empty at first, which setContextHeaders reads on every
     * request; entries a caller puts in through getContextHeaders() stay for that thread's later
     * requests until removed.
     */
    private static ThreadLocal<Map<String, String>> contextHeaders = new ThreadLocal<Map<String, String>>() {
        @Override
        public Map<String, String> initialValue() {
            return new HashMap<>();
        }
    };
    private String domain;
    private final int connectionTimeout;
    /**
     * In RequestConfig a timeout of -1 leaves the connect, pool-lease and socket timeouts
     * undefined, so system defaults apply.
     */
    private static int REQUEST_TIMEOUT = -1;

    public HttpRestClient() {
        this("", REQUEST_TIMEOUT);
    }

    public HttpRestClient(String domain) {
        this(domain, REQUEST_TIMEOUT);
    }

    public HttpRestClient(int connectionTimeout) {
        this("", connectionTimeout);
    }

    /**
     * Both clients are built eagerly here; with an empty domain, callers must pass absolute URLs
     * even to the relative-path methods.
     */
    public HttpRestClient(String domain, int connectionTimeout) {
        this.domain = domain;
        this.connectionTimeout = connectionTimeout;
        this.httpClient = createRegularHttpClient(connectionTimeout);
        this.httpsClientWithCertificate = createHttpsClientWithCertificate(connectionTimeout);
    }

    /**
     * The pool caps concurrency at 100 connections in total and 20 per host route.
     * NoConnectionReuseStrategy closes each connection after its exchange, so nothing is kept
     * alive between requests. The retry handler repeats up to 5 times on I/O failures, but not for
     * requests that were already fully sent.
     */
    private CloseableHttpClient createRegularHttpClient(int connectionTimeout) {
        PoolingHttpClientConnectionManager clientConnectionManager = new PoolingHttpClientConnectionManager();
        int MAX_TOTAL_CONNECTIONS = 100;
        clientConnectionManager.setMaxTotal(MAX_TOTAL_CONNECTIONS);
        int MAX_CONNECTIONS_PER_ROUTE = 20;
        clientConnectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS_PER_ROUTE);
        HttpClientBuilder builder = HttpClientBuilder.create();
        return builder.setDefaultRequestConfig(createRequestConfigWithTimoutSettings(connectionTimeout))
                .setConnectionManager(clientConnectionManager)
                .setRetryHandler(new DefaultHttpRequestRetryHandler(5, false))
                .setConnectionReuseStrategy(new NoConnectionReuseStrategy())
                .build();
    }

    /**
     * One value drives three separate limits: connecting, waiting for a pooled connection, and
     * socket inactivity. With 3000, each phase gets its own 3 s, so a whole request can take
     * longer than 3 s.
     */
    private RequestConfig createRequestConfigWithTimoutSettings(int connectionTimeout) {
        return RequestConfig.custom()
                .setConnectTimeout(connectionTimeout)
                .setConnectionRequestTimeout(connectionTimeout)
                .setSocketTimeout(connectionTimeout)
                .build();
    }

    private CloseableHttpClient createHttpsClientWithCertificate(int connectionTimeout) {
        try {
            // No key or trust material is added, so the JVM default key and trust managers apply.
            this.sslContext = new SSLContextBuilder().build();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            throw new RuntimeException("error while creating sslContext during httpsClientWithCertificate initialization...");
        }

        // The socket factories in this registry decide how http and https connections are opened
        // for this client.
        PoolingHttpClientConnectionManager clientConnectionManager = new PoolingHttpClientConnectionManager(getRegistry());
        int MAX_TOTAL_CONNECTIONS = 100;
        clientConnectionManager.setMaxTotal(MAX_TOTAL_CONNECTIONS);
        int MAX_CONNECTIONS_PER_ROUTE = 20;
        clientConnectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS_PER_ROUTE);
        return HttpClients.custom()
                .setConnectionManager(clientConnectionManager)
                .setSSLContext(sslContext)
                .setSSLHostnameVerifier(SSLConnectionSocketFactory.getDefaultHostnameVerifier())
                .setDefaultRequestConfig(createRequestConfigWithTimoutSettings(connectionTimeout))
                .setRetryHandler(new DefaultHttpRequestRetryHandler(5, false))
                .setConnectionReuseStrategy(new NoConnectionReuseStrategy())
                .build();
    }

    private Registry<ConnectionSocketFactory> getRegistry() {
        // Passing null as the cipher-suite list keeps the provider's default suites; the protocol
        // list allows TLSv1.2 only.
        SSLConnectionSocketFactory sslConnectionSocketFactory = new SSLConnectionSocketFactory(sslContext, new String[]{"TLSv1.2"}, null, SSLConnectionSocketFactory.getDefaultHostnameVerifier());
        // "http" is registered as well, so a plain URL sent through this client still connects.
        return RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).register("https", sslConnectionSocketFactory).build();
    }

    /**
     * Sends no query parameters or extra headers and uses the timeout given at construction.
     */
    public HttpRestResponse get(String path) throws IOException, URISyntaxException {
        return this.get(path, null, null, connectionTimeout);
    }

    public HttpRestResponse get(String path, List<NameValuePair> queryParams, List<Pair<String, String>> headers, int timeout) {
        return getFullPath(domain + path, queryParams, headers, timeout);
    }

    public HttpRestResponse getFullPath(String path, List<NameValuePair> queryParams, List<Pair<String, String>> headers, int timeout) {
        // A path that is not a valid URI fails here, before any headers are set.
        HttpGet httpGet = new HttpGet(path);

        if (headers != null && headers.size() > 0) {
            setHeaders(httpGet, headers);
        }
        // This runs after the caller's headers and setHeader replaces values, so a context header
        // wins over a caller header with the same name.
        setContextHeaders(httpGet);
        // The per-request config replaces the client's default timeouts for this call only.
        httpGet.setConfig(createRequestConfigWithTimoutSettings(timeout));

        if (queryParams != null && queryParams.size() > 0) {
            URI uri = null;
            try {
                // URIBuilder appends to any query already in the path and encodes the values; for
                // example, "/a?x=1" plus y=2 becomes "/a?x=1&y=2".
                uri = new URIBuilder(httpGet.getURI()).addParameters(queryParams).build();
            } catch (URISyntaxException e) {
                throw new HttpRestClientRequestSetupException("error: unable to create a uri for httpGet request", e);
            }

            httpGet.setURI(uri);
        }

        // The scheme test is a substring match; a URI without a scheme goes to the plain client.
        boolean isHttpsClient = (httpGet.getURI().getScheme() != null && httpGet.getURI().getScheme().contains("https"));
        CloseableHttpClient currentClient = (isHttpsClient) ? httpsClientWithCertificate : httpClient;

        // HttpRestResponse copies the body inside this try, so the data stays readable after the
        // response is closed. Status codes are not checked here, so 4xx and 5xx replies return
        // normally.
        try (CloseableHttpResponse response = currentClient.execute(httpGet)) {
            return new HttpRestResponse(response);
        } catch (SocketTimeoutException e) {
            throw new HttpRestClientTimeoutException("error: unable to execute the request within given timeout of " + timeout + "ms", e);
        } catch (IOException e) {
            throw new HttpRestClientExecuteException("error: got an error during GET request execution", e);
        }
    }


    /**
     * Uses the client's default timeout and has no timeout-specific branch, so every I/O failure
     * becomes an HttpRestClientExecuteException.
     */
    public HttpRestResponse deleteFullPath(String path, List<NameValuePair> queryParams, List<Pair<String, String>> headers) {
        HttpDelete httpDelete = new HttpDelete(path);
        if ((headers != null) && (headers.size() > 0)) {
            setHeaders(httpDelete, headers);
        }


        setContextHeaders(httpDelete);

        //add query param section if passed
        if ((queryParams != null) && (queryParams.size() > 0)) {
            URI uri = null;
            try {
                uri = new URIBuilder(httpDelete.getURI()).addParameters(queryParams).build();
            } catch (URISyntaxException e) {
                throw new HttpRestClientRequestSetupException("error: unable to create a uri" +
                        " for httpDelete request", e);
            }

            httpDelete.setURI(uri);
        }

        boolean isHttpsClient = (httpDelete.getURI().getScheme() != null && httpDelete.getURI().getScheme().contains("https"));
        CloseableHttpClient currentClient = (isHttpsClient) ? httpsClientWithCertificate : httpClient;

        try (CloseableHttpResponse response = currentClient.execute(httpDelete)) {
            return new HttpRestResponse(response);
        } catch (IOException e) {
            throw new HttpRestClientExecuteException("error: got an error during DELETE request execution", e);
        }
    }

    public HttpRestResponse delete(String path, List<NameValuePair> queryParams, List<Pair<String, String>> headers) throws Throwable {
        // Prefixes the domain exactly as get() does.
        return deleteFullPath(domain + path, queryParams, headers);
    }


    /**
     * Returns on 2xx. Stops at once on 3xx or 4xx and throws with the status and extracted
     * message. On 5xx it logs and sleeps attempt+1 seconds; five 5xx replies in a row wait
     * 1+2+3+4+5 = 15 s before throwing, including after the last attempt. A status outside 200–599
     * is retried with no pause. Exceptions from postFullPath propagate immediately without a
     * retry.
     */
    public HttpRestResponse post(String path, List<Pair<String, String>> headers, String payloadAsJson, int timeout) {
        String message = "";
        HttpRestResponse response;
        int statusCode;


        for (int i = 0; i < NUMBER_OF_RETRIES; i++) {
            response = postFullPath(domain + path, headers, payloadAsJson, timeout);
            statusCode = response.getStatusCode();

            if (isStatusCodeAcceptable(statusCode)) {
                return response;
            } else if (isStatusCodeIndicatesProblemInRequest(statusCode)) {
                message = String.format(" A problem identified in the request. Status code = %d", statusCode);
                String response_msg = response.getErrorMessage();
                // The error message can be the whole response body when it has no "<p>Message: "
                // marker.
                if (response_msg.length() > 0) {
                    message += ", Message: " + response_msg;
                }
                break;
            } else if (isStatusCodeIndicatesInternalServerError(statusCode)) {
                log.error("error: failed to POST to {}, attempt #{}", domain + path, i + 1);
                sleep(i + 1);
            }
        }
        throw new RuntimeException("error: sending POST to " + domain + path + " failed." + message);
    }

    /**
     * Pauses for whole seconds; an interruption aborts the retry loop with a RuntimeException.
     */
    private void sleep(int seconds) {
        try {
            Thread.sleep(1000 * seconds);
        } catch (InterruptedException e) {
            throw new RuntimeException("error: unable to run Thread.sleep");
        }
    }

    private boolean isStatusCodeAcceptable(int statusCode) {
        return statusCode >= 200 && statusCode <= 299;
    }

    private boolean isStatusCodeIndicatesProblemInRequest(int statusCode) {
        // The 3xx range counts as a request problem too, so redirects that reach this check are
        // not retried.
        return statusCode >= 300 && statusCode <= 499;
    }

    private boolean isStatusCodeIndicatesInternalServerError(int statusCode) {
        return statusCode >= 500 && statusCode <= 599;
    }

    private HttpRestResponse postFullPath(String path, List<Pair<String, String>> headers, String payload, int timeout) {
        HttpPost httpPost = new HttpPost(path);

        // A null or empty payload sends a POST with no body. No Content-Type is set here, so it
        // must come from the caller's headers.
        if (payload != null && !payload.isEmpty()) {
            httpPost.setEntity(new ByteArrayEntity(payload.getBytes(StandardCharsets.UTF_8)));
        }
        // Only null is skipped; an empty list simply adds nothing.
        if (headers != null) {
            setHeaders(httpPost, headers);
        }
        setContextHeaders(httpPost);
        httpPost.setConfig(createRequestConfigWithTimoutSettings(timeout));

        boolean isHttpsClient = (httpPost.getURI().getScheme() != null && httpPost.getURI().getScheme().contains("https"));
        CloseableHttpClient currentClient = (isHttpsClient) ? httpsClientWithCertificate : httpClient;

        try (CloseableHttpResponse response = currentClient.execute(httpPost)) {
            return new HttpRestResponse(response);
        } catch (SocketTimeoutException e) {
            throw new HttpRestClientTimeoutException("error: unable to execute the request within given timeout of " + timeout + "ms", e);
        } catch (IOException e) {
            throw new HttpRestClientExecuteException("error: got an error during POST request execution", e);
        }
    }

    /**
     * Applies the rotated context headers to the request and logs them at debug level. The apikey
     * header is still sent; it is only left out of the log line.
     */
    private void setContextHeaders(HttpRequestBase request) {

        Map<String, String> parentHeaders = getContextHeaders();
        List<String> headersToPrint = new ArrayList<>();
        Map<String, String> headersToSet = updateZipkinHeaders(parentHeaders);
        headersToSet.forEach((key, value) -> {
            // the api key is never written to the log
            if (!key.equalsIgnoreCase("apikey")) {
                headersToPrint.add(key + ':' + value);
            }
            request.setHeader(key, value);
        });
        log.debug("Sending request to " + request.getURI() + " with copied headers: " +
                String.join(" ", headersToPrint));
    }

    /**
     * Returns a new map and leaves the thread's map untouched. The incoming span id becomes the
     * parent, and a random hex span id is created only if a parent span id was present. For
     * example, {X-B3-SpanId:a, X-B3-ParentSpanId:b, X-B3-TraceId:t} becomes {X-B3-ParentSpanId:a,
     * X-B3-SpanId:<random>, X-B3-TraceId:t}, so b is dropped. Matching ignores case, and the
     * rewritten keys use fixed casing.
     */
    private Map<String, String> updateZipkinHeaders(Map<String, String> parentHeaders) {
        Map<String, String> result = new HashMap<>();
        parentHeaders.forEach((key, value) -> {
            if (key.toLowerCase().equals("x-b3-spanid")) {
                result.put("X-B3-ParentSpanId", value);
            } else if (key.toLowerCase().equals("x-b3-parentspanid")) {
                String newSpanId = Long.toHexString(this.mRandom.nextLong());
                result.put("X-B3-SpanId", newSpanId);
            } else {
                result.put(key, value);
            }
        });
        return result;
    }

    /**
     * Returns the live per-thread map, not a copy, so changes to it affect this thread's later
     * requests.
     */
    public static Map<String, String> getContextHeaders() {
        return contextHeaders.get();
    }

    @Override
    public void close() throws IOException {
        httpClient.close();
        httpsClientWithCertificate.close();
    }

    /**
     * Duplicate names in the list replace one another, so the last value wins.
     */
    private void setHeaders(HttpRequestBase httpRequest, List<Pair<String, String>> headers) {
        for (Pair<String, String> header : headers) {
            httpRequest.setHeader(header.getFirst(), header.getSecond());
        }
    }

    /**
     * Affects only requests made after the change through the relative-path methods.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public static int getREQUEST_TIMEOUT() {
        return REQUEST_TIMEOUT;
    }

}
