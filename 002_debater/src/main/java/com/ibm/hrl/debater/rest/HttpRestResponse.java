/*
 * Copies the status, the Location header and the whole body of an Apache HttpResponse into memory
 * at construction, so the object stays usable after the connection is closed. The body can then be
 * read any number of times as a UTF-8 string, a stream or a file. For statuses of 300 and above, a
 * message is pulled from the body and logged.
 */
package com.ibm.hrl.debater.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRestResponse {
    private static final Logger log = LoggerFactory.getLogger(HttpRestResponse.class);

    private int statusCode;
    private byte[] responseContentAsBytes;
    private String locationHeader;
    /**
     * Stays empty for statuses below 300.
     */
    private String errorMessage = "";

    /**
     * Consumes the entity stream, so it must run before the caller closes the response.
     */
    public HttpRestResponse(HttpResponse response) throws UnsupportedOperationException, IOException {
        this.statusCode = response.getStatusLine().getStatusCode();
        this.locationHeader = (response.getFirstHeader("location") == null) ?
                null : response.getFirstHeader("location").getValue();
        this.responseContentAsBytes = readResponseContentAsBytes(response);

        if (statusCode >= 300) {
            errorMessage = getResponseErrorMsg();
            log.error("error: got status code: {} and errorMessage: {}", statusCode, errorMessage);
        }

    }

    /**
     * Takes the text between "<p>Message: " and the next "</p>"; for example, "<p>Message: bad
     * id</p>" gives "bad id". Otherwise it returns the whole body, which may be empty.
     */
    private String getResponseErrorMsg() throws IOException {
        String responseAsString = getResponseAsString();
        String prefix = "<p>Message: ";
        int start = responseAsString.indexOf(prefix);
        if (start >= 0) {
            int end = responseAsString.indexOf("</p>", start);
            // Since start is non-negative, a match is found at or after it, so this check only
            // rejects the -1 "not found" result.
            if (end > 0) {
                return responseAsString.substring(start + prefix.length(), end);
            }
        }
        return responseAsString;
    }

    private byte[] readResponseContentAsBytes(HttpResponse response) throws IOException {
        // responses without a body (e.g. 204) carry no entity
        if (response.getEntity() == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Copies the entire body into memory with no size limit.
        IOUtils.copy(response.getEntity().getContent(), baos);
        return baos.toByteArray();
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getResponseAsString() throws IOException {
        // Always decodes as UTF-8, whatever charset the response declared.
        return new String(responseContentAsBytes, StandardCharsets.UTF_8);
    }

    public InputStream getResponseAsStream() {
        // Each call returns a new stream over the same bytes, so reads do not affect one another.
        return new ByteArrayInputStream(this.responseContentAsBytes);
    }

    public File getResponseAsFile(String outputFilename) throws FileNotFoundException, IOException {
        return generateOutputFileFrom(this.responseContentAsBytes, outputFilename);
    }

    /**
     * Overwrites any existing file at the given path and returns a File for that path.
     */
    private File generateOutputFileFrom(byte[] data, String outputFilename) throws IOException, FileNotFoundException {
        File res = new File(outputFilename);
        try (FileOutputStream fileOuputStream = new FileOutputStream(res)) {
            fileOuputStream.write(data);
        }
        return res;
    }

    public String getLocation() {
        // Null when the reply had no Location header.
        return this.locationHeader;
    }

}
