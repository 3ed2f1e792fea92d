/*
 * One-method callback interface whose implementers are notified through onClose, which takes no
 * arguments.
 */
package com.talnora.googlepay.web;

public interface WebCallback {
    void onClose();
}
