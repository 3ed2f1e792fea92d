/*
 * Callbacks for page start, page finish, and load progress with the page title.
 */
package com.talnora.googlepay.web;

public interface ProgressListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgressChanged(String title, int progress);
}
