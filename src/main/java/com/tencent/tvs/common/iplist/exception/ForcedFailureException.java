package com.tencent.tvs.common.iplist.exception;

/**
 * Thrown where a test switch makes a resolver step fail on purpose.
 */
public class ForcedFailureException extends RuntimeException {

    public ForcedFailureException(String message) {
        super(message);
    }
}
