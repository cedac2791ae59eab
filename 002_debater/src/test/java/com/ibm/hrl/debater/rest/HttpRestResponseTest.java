package com.ibm.hrl.debater.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.jupiter.api.Test;

class HttpRestResponseTest {

    private static HttpRestResponse response(int status, String body) throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
        response.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
        return new HttpRestResponse(response);
    }

    @Test
    void errorMessageIsTheTextOfTheMessageParagraph() throws IOException {
        assertEquals("bad key", response(401, "<p>Message: bad key</p>").getErrorMessage());
        assertEquals("bad id", response(404, "<html><p>Message: bad id</p></html>").getErrorMessage());
        assertEquals("no such table", response(404, "no such table").getErrorMessage());
        assertEquals("", response(200, "<p>Message: fine</p>").getErrorMessage());
    }
}
