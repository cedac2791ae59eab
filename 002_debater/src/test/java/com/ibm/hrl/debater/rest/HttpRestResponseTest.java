/*
 * Checks two things about the rest layer. First, how HttpRestResponse pulls error text out of a
 * response body. Second, that an HttpRestClient built with a timeout applies it to a plain get,
 * throwing HttpRestClientTimeoutException when the server accepts the connection but never
 * replies.
 */
package com.ibm.hrl.debater.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.ibm.hrl.debater.rest.exceptions.HttpRestClientTimeoutException;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.jupiter.api.Test;

class HttpRestResponseTest {

    /**
     * Builds a response in memory with a UTF-8 body, so no network is involved.
     */
    private static HttpRestResponse response(int status, String body) throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
        response.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
        return new HttpRestResponse(response);
    }

    @Test
    void errorMessageIsTheTextOfTheMessageParagraph() throws IOException {
        // The error text is whatever follows "Message: " inside the paragraph, even when HTML
        // surrounds it.
        assertEquals("bad key", response(401, "<p>Message: bad key</p>").getErrorMessage());
        assertEquals("bad id", response(404, "<html><p>Message: bad id</p></html>").getErrorMessage());
        // A body without such a paragraph is returned as it is.
        assertEquals("no such table", response(404, "no such table").getErrorMessage());
        // A success status gives an empty message, whatever the body says.
        assertEquals("", response(200, "<p>Message: fine</p>").getErrorMessage());
    }

    @Test
    void plainGetKeepsTheTimeoutTheClientWasMadeWith() throws IOException {
        // The server takes the connection and never answers.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             HttpRestClient client = new HttpRestClient(300)) {
            // The accepting thread holds the connection open for 10 seconds without writing
            // anything, far longer than the client's 300 ms timeout.
            Thread accepter = new Thread(() -> {
                try (Socket silent = server.accept()) {
                    Thread.sleep(10_000);
                } catch (Exception e) {
                    // the test has ended
                }
            });
            // As a daemon, the still-sleeping thread cannot keep the JVM alive after the test.
            accepter.setDaemon(true);
            accepter.start();
            // The server was opened on port 0, so the system picks a free port. The 5-second limit
            // fails the test rather than letting it hang if the timeout is not applied.
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(HttpRestClientTimeoutException.class,
                    () -> client.get("http://127.0.0.1:" + server.getLocalPort() + "/")));
        }
    }
}
