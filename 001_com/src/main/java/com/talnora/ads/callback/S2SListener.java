/*
 * Stage callbacks that the S2S ads run calls on a game-supplied class. Each callback receives a
 * context. The first two also receive the run's intent and start id. The caller decides when each
 * one fires.
 */
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

/**
 * The hooks of the S2S ads run (EfunS2SAds), implemented by the class that the setting
 * efunS2SListenerName names.
 */
public interface S2SListener {

    /**
     * Runs on every initS2S call.
     */
    void s2sRunEvery(Context context, Intent intent, int startId);

    /**
     * Runs once per install, on the first initS2S call.
     */
    void onlyOnceForADS(Context context, Intent intent, int startId);

    /**
     * Runs when the install report has been answered.
     */
    void s2sResultRunOnlyOne(Context context);

    /**
     * Runs when the S2S run is over (answered, failed, or reported before).
     */
    void s2sonDestroy(Context context);

    void s2sonStopServic(Context context, Intent intent);
}
