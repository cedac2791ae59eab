/*
 * Unchecked exception that keeps a message and its underlying cause.
 */
package com.ibm.hrl.debater.rest.exceptions;

public class HttpRestClientExecuteException extends RuntimeException {

    public HttpRestClientExecuteException(String message, Throwable cause) {
        super(message, cause);
    }
}
