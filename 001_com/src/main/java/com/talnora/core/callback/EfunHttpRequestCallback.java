/*
 * A generic two-outcome callback: onSuccess gets the answer typed as T, and onFailed gets a text
 * reason.
 */
package com.talnora.core.callback;

/**
 * The outcome of an EfunHttpRequest, on the main thread: the answer read as T, or why it failed.
 */
public interface EfunHttpRequestCallback<T> {

    void onSuccess(T result);

    void onFailed(String error);
}
