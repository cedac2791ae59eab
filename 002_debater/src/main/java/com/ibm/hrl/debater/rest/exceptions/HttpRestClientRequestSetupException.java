/*
 * Unchecked exception holding a message and the cause it wraps.
 */
package com.ibm.hrl.debater.rest.exceptions;

public class HttpRestClientRequestSetupException extends RuntimeException {

    public HttpRestClientRequestSetupException(String message, Throwable cause) {
        super(message, cause);
    }
}
