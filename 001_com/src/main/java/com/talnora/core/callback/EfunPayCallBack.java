/*
 * A two-outcome payment callback. Both outcomes receive the same kind of possibly null Bundle.
 */
package com.talnora.core.callback;

import android.os.Bundle;

/**
 * How a payment ended; the bundle holds what the pay channel reports (may be null).
 */
public interface EfunPayCallBack {

    void onPaySuccess(Bundle result);

    void onPayFailure(Bundle result);
}
