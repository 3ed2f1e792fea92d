/*
 * Gives each market implementation empty bodies for every ILifeCircle callback, so a class such as
 * EfunAdsWallDefault only has to write its feature methods. A delegate like EfunPlatform forwards
 * lifecycle calls to its product, and those calls end here unless the product overrides them.
 */
package com.talnora.interfaces.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the market implementations that the feature factories load by name (EfunAdsKR,
 * EfunLoginKR, EfunPlatformKR, ...). The lifecycle hooks do nothing; an implementation overrides
 * those it needs.
 */
public abstract class EfunBaseProduct implements ILifeCircle {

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
     * EfunPlatform forwards activity results here; they are ignored unless a product overrides
     * this.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
