package com.talnora.interfaces.feature.pay.impl;

/**
 * How a check for unfinished store orders ended.
 */
public enum CheckPayResult {
    /** a finished order could not be consumed */
    consume_failed,
    /** the finished orders were consumed */
    consumed,
    /** there was no unfinished order */
    no_orders,
    /** the store could not be asked */
    query_failed
}
