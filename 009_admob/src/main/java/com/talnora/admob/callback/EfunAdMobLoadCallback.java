/*
 * Receives the outcome of a rewarded-video load; failure bundles carry an errorCode int.
 */
package com.talnora.admob.callback;

import android.os.Bundle;

public interface EfunAdMobLoadCallback {
    //onLoad_Success
    public void onLoadSuccess(Bundle bundle);
    //onLoad_Failed
    public void onLoadFailed(Bundle bundle);
}
