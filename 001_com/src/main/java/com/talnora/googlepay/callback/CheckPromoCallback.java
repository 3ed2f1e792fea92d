/*
 * The interface only carries the result enum, whose three constants name every outcome a promo
 * check can report.
 */
package com.talnora.googlepay.callback;

/**
 * How a check for Google promo items (pre-registration, promo code, redeem) ended.
 */
public interface CheckPromoCallback {

    enum CheckPromoResult {
        /** promo items wait to be claimed */
        has_promo,
        /** none */
        no_promo,
        /** the purchases or the pay server could not be asked */
        query_failed
    }
}
