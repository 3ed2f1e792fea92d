/*
 * Runs SDK init on a plain activity against a local backend. It checks that the install report and
 * the session are each sent once, even after a second init. setUp gives the package a signature
 * and uses reflection to clear EfunEvent's static session id, so each run starts without a
 * session.
 */
package com.talnora.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;

import com.talnora.ads.event.EfunEvent;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.sdk.entrance.EfunSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.Backend;
import testing.GameHost;

/**
 * Init reports the install to the ads server (after asking Google Play for the install referrer,
 * which this device lacks) until the server has recorded it, and opens a session at the log
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReportTest {

    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app as installed: signed (the S2S run logs the key hash of each signature).
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature("3082016a30820113a003020102")};
        backend = GameHost.startBackend("efunAdsPreferredUrl");
        // A launch starts with no session of the session log (EfunEvent keeps it in memory).
        Field session = EfunEvent.class.getDeclaredField("mSessionId");
        session.setAccessible(true);
        // For a static field, reflection takes null as the target object.
        session.set(null, null);
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void initReportsTheInstallOnceAndOpensASession() throws Exception {
        EfunSDK.getInstance().initial(activity);

        // Waits until the stored S2S init flag is true and a createSession request has been
        // logged. The backend log is passed to describe a timeout.
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return S2sSpUtil.getS2sInitSuccessState(activity)
                        && !GameHost.requests(backend, "userEvent/createSession.shtml").isEmpty();
            }
        }, backend.log);
        assertEquals(1, GameHost.requests(backend, "ads_installStatistics.shtml").size());

        // A second init after the stored success flag must add neither an install request nor a
        // session. settle leaves 1000 ms for any late request to show up before the counts are
        // checked.
        EfunSDK.getInstance().initial(activity);
        GameHost.settle(1000);
        assertEquals(1, GameHost.requests(backend, "ads_installStatistics.shtml").size());
        assertEquals(1, GameHost.requests(backend, "userEvent/createSession.shtml").size());
        assertTrue(EfunEvent.getSessionId() != null);
    }
}
