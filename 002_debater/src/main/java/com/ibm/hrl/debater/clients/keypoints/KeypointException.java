/*
 * Unchecked exception for key point failures; every constructor passes its arguments unchanged to
 * the matching RuntimeException constructor, so callers need not declare it.
 */
package com.ibm.hrl.debater.clients.keypoints;

public class KeypointException extends RuntimeException {

    private static final long serialVersionUID = 9095618431316625363L;

    public KeypointException() {
    }

    public KeypointException(String message) {
        super(message);
    }

    public KeypointException(Throwable cause) {
        super(cause);
    }

    public KeypointException(String message, Throwable cause) {
        super(message, cause);
    }

    public KeypointException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
