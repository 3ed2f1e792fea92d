/*
 * Receives the outcome of a rewarded ad load as a Bundle.
 */
package com.talnora.admob.callback;

import android.os.Bundle;

public interface EfunAdMobLoadCallback {

    void onLoadFailed(Bundle bundle);

    void onLoadSuccess(Bundle bundle);
}
