/*
 * Unchecked exception carrying a message and the cause behind it.
 */
package com.ibm.hrl.debater.rest.exceptions;

public class HttpRestClientTimeoutException extends RuntimeException {

    public HttpRestClientTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
