/*
 * Loads a rewarded ad through the SDK with a callback that records failures and successes, and
 * waits for the failure. It then shows the ad with a callback that records each state. With no ad
 * found, nothing but the failure may be heard.
 */
package com.talnora.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.admob.callback.EfunAdMobLoadCallback;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunAdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import testing.GameHost;

/**
 * Rewarded video through Mobile Ads: on this device (no Google Play services) it finds no ad; the
 * game's load callback hears the failure and showing plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    @Test
    public void loadReportsTheFailureAndShowPlaysNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Failures get their own list. Load success and show states share heard, so one emptiness
        // check covers both.
        final List<Bundle> failed = new ArrayList<Bundle>();
        final List<String> heard = new ArrayList<String>();
        EfunAdEntity ad = new EfunAdEntity.Builder()
                .setAdUnitId("ca-app-pub-3940256099942544/5224354917")
                .setUserId("100001").setServerCode("s1").setRoleId("r9")
                .setCallback(new EfunAdMobLoadCallback() {
                    @Override
                    public void onLoadFailed(Bundle bundle) {
                        failed.add(bundle);
                    }

                    @Override
                    public void onLoadSuccess(Bundle bundle) {
                        heard.add("loaded");
                    }
                }).build();

        EfunSDK.getInstance().efunLoadAdvertising(activity, ad);
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return !failed.isEmpty();
            }
        }, null);
        assertTrue(failed.get(0).containsKey("errorCode"));

        EfunSDK.getInstance().efunShowAdvertising(activity, new EfunAdMobShowCallback() {
            @Override
            public void onShowAdMob(AdState state, Bundle bundle) {
                heard.add(state.name());
            }
        });
        // Leaves 1000 ms for any late show state or success before the lists are checked.
        GameHost.settle(1000);
        // A separate check, so that a late load success is reported on its own in a failure.
        assertFalse(heard.contains("loaded"));
        assertTrue(heard.isEmpty());
    }
}
