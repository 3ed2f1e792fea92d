/*
 * Passes the activity lifecycle on to the market's IEfunSetting. init has to run on the main
 * thread, and it is the only place the implementation is made. Each lifecycle method forwards only
 * once that exists, so calls before init, or after an init refused off the main thread, are
 * skipped without a word. A second init keeps the first instance.
 */
package com.talnora.interfaces.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.interfaces.common.EfunBaseDelegate;

/**
 * 设置模块: init makes the market's implementation, and the activity's lifecycle reaches it from
 * then on (before init there is none to reach).
 */
public class EfunSetting extends EfunBaseDelegate {

    /**
     * Set once by a successful init and then kept; null means no init has succeeded yet.
     */
    private IEfunSetting mEfunSetting;

    @Override
    public void init(Activity activity) {
        // Off the main thread, init only shows the base class's message and returns, leaving the
        // implementation unset.
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        if (mEfunSetting == null) {
            mEfunSetting = EfunSettingFactory.getInstance().create(activity);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Every forwarding method below repeats this null check.
        if (mEfunSetting != null) {
            mEfunSetting.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mEfunSetting != null) {
            mEfunSetting.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mEfunSetting != null) {
            mEfunSetting.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
