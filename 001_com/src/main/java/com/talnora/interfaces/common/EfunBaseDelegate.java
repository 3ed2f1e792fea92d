/*
 * Gives every feature module empty defaults for the application hooks, init and all ILifeCircle
 * callbacks, plus the main-thread guard the modules use. A module method first calls isMainThread.
 * If that fails, it calls showMsg and returns, so the call never reaches the market
 * implementation. A module overrides only the hooks its feature forwards; the others stay no-ops.
 */
package com.talnora.interfaces.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;

/**
 * Base of the feature modules that EfunSDKImpl holds (EfunAds, EfunLogin, EfunPay, ...). A module
 * takes the SDK's calls for its feature and hands them to the market implementation that its
 * factory picks. Every hook here does nothing, so a module overrides only what its feature needs.
 */
public abstract class EfunBaseDelegate implements ILifeCircle {

    private static final String TAG = "EfunBaseDelegate";

    /**
     * Application.onCreate (and attachBaseContext) of the game, for modules that must start
     * before any activity.
     */
    public void onApplicationCreate(Context context) {
    }

    public void attachBaseContext(Context context) {
    }

    /**
     * Called once from EfunSDK.initial with the game's activity.
     */
    public void init(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * Results are dropped here; a module whose implementation starts activities for a result must
     * override this to pass the codes and intent on.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The SDK's calls are made on the main thread; the modules check it before they act.
     */
    protected boolean isMainThread() {
        // A thread that never prepared a Looper gets null here, which never equals the main
        // looper, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Tells the developer that a call was made off the main thread and was dropped: in the log,
     * and in a toast, which is posted to the main thread.
     */
    protected void showMsg(final Activity activity) {
        // The message names the calling thread and is logged before the null check, so it reaches
        // the log even when there is no activity for a toast.
        final String msg = "SDK接口须在主线程调用, 当前线程: " + Thread.currentThread().getName();
        EfunLogUtil.logE(TAG, msg);
        if (activity == null) {
            return;
        }
        // A Toast has to be shown from the UI thread; runOnUiThread runs the block at once when
        // already there and otherwise posts it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
