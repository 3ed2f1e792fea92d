// Stand-in for the nelo2 logging SDK's exception (com.nhncorp.nelo2.android.exception.Nelo2Exception), which no registry serves.
package com.nhncorp.nelo2.android.exception;

/**
 * Raised by the transport and the file queue when a log can't be built, stored or sent.
 */
public class Nelo2Exception extends RuntimeException {

    public Nelo2Exception(String message) {
        super(message);
    }

    public Nelo2Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
