/*
 * The interface only carries the result enum, whose three constants name how claiming promo items
 * can end.
 */
package com.talnora.googlepay.callback;

/**
 * How claiming (consuming) Google promo items ended.
 */
public interface ConsumePromoCallback {

    enum ConsumePromoResult {
        /** claimed and consumed */
        consumed,
        /** there was nothing to claim */
        no_promo,
        /** the pay server refused, or the consume failed */
        consume_failed
    }
}
