/*
 * Keeps the answer's bytes as they were given, without copying them, and decodes them to UTF-8
 * text on every getResult call; null data gives null text.
 */
package com.talnora.core.http;

import java.nio.charset.Charset;

/**
 * A server's answer: the raw bytes (e.g. an image) and the same read as UTF-8 text.
 */
public class HttpResponse {

    private final byte[] rawData;

    public HttpResponse(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public String getResult() {
        return rawData == null ? null : new String(rawData, Charset.forName("UTF-8"));
    }
}
