/*
 * Implementations register through EfunReportService.addWalletListeners. All order fields arrive
 * as strings, including numeric ones such as price and item count, so parsing is left to the
 * listener.
 */
package com.talnora.core.tools;

/**
 * Hears how a store payment ended: efunWallet with the order's fields once paid (the first is the
 * order id; the rest as the store screen that reports it passes them), efunError otherwise.
 */
public interface EfunReportListener {

    void efunWallet(String cporderid, String name, String description, String pay, String ccy,
                    String numberitem, String price, String couponCode);

    void efunError();
}
