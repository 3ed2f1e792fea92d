/*
 * Checked exception with a message and an optional underlying cause, so callers must catch or
 * declare it.
 */
package com.talnora.core.exception;

/**
 * A request to an SDK server failed.
 */
public class EfunException extends Exception {

    public EfunException(String message) {
        super(message);
    }

    public EfunException(String message, Throwable cause) {
        super(message, cause);
    }
}
