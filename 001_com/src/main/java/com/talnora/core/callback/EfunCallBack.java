/*
 * A base callback type whose only method has an empty default, so implementers override success
 * only if they take text.
 */
package com.talnora.core.callback;

/**
 * The common type of the SDK's callbacks. success carries a plain text answer to the callbacks
 * that take one; the others ignore it.
 */
public interface EfunCallBack {

    default void success(String msg) {
    }
}
