/*
 * Callback interface that delivers one result as an untyped Object to the implementer.
 */
package com.talnora.google.config;

public interface EfunConfigListener {
    void result(Object ob);
}
