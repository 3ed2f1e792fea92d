/*
 * Every public feature call runs the same guard: off the main thread it calls showMsg and returns
 * without touching the implementation. The lifecycle overrides have no thread check and never
 * create the implementation, so they reach it only after init or a first feature call. A bad
 * market code makes the factory throw from whichever call creates the implementation first.
 */
package com.talnora.interfaces.feature.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;

/**
 * 平台模块: the game platform, customer service, FAQ and video service of the market that the
 * settings name. The implementation is made by init (or by the first call that needs it) and
 * kept, so that the lifecycle reaches the same one.
 */
public class EfunPlatform extends EfunBaseDelegate {

    /**
     * Set only by platform() and never cleared, not even by destroyPlatform, so every later call
     * reuses the same instance.
     */
    private IEfunPlatform mEfunPlatform;

    @Override
    public void init(Activity activity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        // Creating the implementation now gives the lifecycle calls that follow a target.
        platform(activity);
    }

    /**
     * Reached only after the main-thread check, so only the main thread writes the field.
     */
    private IEfunPlatform platform(Activity activity) {
        if (mEfunPlatform == null) {
            mEfunPlatform = EfunPlatformFactory.getInstance().create(activity);
        }
        return mEfunPlatform;
    }

    public void showPlatform(Activity activity, EfunPlatformEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        platform(activity).showPlatform(activity, entity);
    }

    /**
     * A destroy that comes before any other call first creates the implementation and then
     * destroys it.
     */
    public void destroyPlatform(Activity activity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        platform(activity).destroyPlatform(activity);
    }

    /**
     * Customer service, FAQ and video calls follow the same guard-then-forward steps and pass the
     * entity on unchanged.
     */
    public void customerService(Activity activity, EfunCustomerServiceEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        platform(activity).customerService(activity, entity);
    }

    public void customerServiceFaq(Activity activity, EfunFaqEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        platform(activity).customerServiceFaq(activity, entity);
    }

    public void videoService(Activity activity, EfunVideoServiceEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        platform(activity).videoService(activity, entity);
    }

    // Lifecycle calls reach the implementation only once one exists: before init there is none.

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Unlike the feature calls, these lifecycle forwards run on whatever thread calls them.
        if (mEfunPlatform != null) {
            mEfunPlatform.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (mEfunPlatform != null) {
            mEfunPlatform.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mEfunPlatform != null) {
            mEfunPlatform.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mEfunPlatform != null) {
            mEfunPlatform.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mEfunPlatform != null) {
            mEfunPlatform.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mEfunPlatform != null) {
            mEfunPlatform.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // After onDestroy the field still holds the implementation, so a later feature call reuses
        // it rather than making a new one.
        if (mEfunPlatform != null) {
            mEfunPlatform.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request code, result code and intent are passed on untouched.
        if (mEfunPlatform != null) {
            mEfunPlatform.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
