/*
 * Sends role login, role logout and tracked events through the SDK to a local ads backend, and
 * checks the ads_events requests by their query fields. Each test gets a new roleId built from
 * System.nanoTime, so requests from other tests don't match its filters. setUp logs out first so
 * no role carries over. awaitEvent polls until a request appears for this role with the given
 * child event, and fails with the backend log on timeout.
 */
package com.talnora.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lannedex.testapp.util.ConnectionUtil;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;
import testing.GameHost;

/**
 * Role login and logout, and the events the game tracks: each goes to the channels the settings
 * turn on; here that is the ads server, and Firebase Analytics, which can't send them on from here
 * (Facebook events and Adjust are off in the settings).
 */
@RunWith(RobolectricTestRunner.class)
public class RoleEventTest {

    private Backend backend;
    private Activity activity;
    private String roleId;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        backend = GameHost.startBackend("efunAdsPreferredUrl");
        roleId = "role" + System.nanoTime();
        // A role of an earlier game session is logged out first.
        EfunSDK.getInstance().efunRoleLogout(activity);
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void roleLoginAndLogoutReachTheAdsServer() throws Exception {
        // The test-mode reporting finds no test platform app: it stays off and the calls go on.
        ConnectionUtil.bindConnection(activity);
        assertFalse(LogUtil.isTestMode());

        EfunSDK.getInstance().efunRoleLogin(activity, role());
        awaitEvent("loginRole");
        // Exactly one request must carry all the listed fields together. The server code, user id
        // and level come from role().
        assertEquals(1, GameHost.requests(backend, "ads_events.shtml", "roleId=" + roleId,
                "parentEvent=role", "serverCode=s1", "uid=100001", "roleLevel=12").size());

        EfunSDK.getInstance().efunRoleLogout(activity);
        awaitEvent("logoutRole");
    }

    @Test
    public void repeatedRoleLoginIsReportedOnce() throws Exception {
        EfunSDK.getInstance().efunRoleLogin(activity, role());
        awaitEvent("loginRole");
        // The repeat login is followed by a tracked event that is awaited. That wait gives any
        // second login request time to arrive before the loginRole requests are counted.
        EfunSDK.getInstance().efunRoleLogin(activity, role());
        EfunSDK.getInstance().efunTrackEvent(activity, event("finishguide", "s1"));
        awaitEvent("finishguide");

        assertEquals(1, GameHost.requests(backend, "ads_events.shtml", "roleId=" + roleId, "childEvent=loginRole").size());
        EfunSDK.getInstance().efunRoleLogout(activity);
    }

    @Test
    public void trackedEventIsSentUnderItsName() throws Exception {
        EfunSDK.getInstance().efunTrackEvent(activity, event("finishguide", "s1"));

        awaitEvent("finishguide");
        // A tracked event goes out with the parent event newRole, unlike a role login, which uses
        // role.
        assertEquals(1, GameHost.requests(backend, "ads_events.shtml", "roleId=" + roleId,
                "childEvent=finishguide", "parentEvent=newRole").size());
    }

    @Test
    public void eventWithoutServerIsNotSent() throws Exception {
        // This event has an empty server code. The next event, with s1, is the one awaited, and
        // only then is the first checked for absence.
        EfunSDK.getInstance().efunTrackEvent(activity, event("createdRole", ""));
        EfunSDK.getInstance().efunTrackEvent(activity, event("upgradeRole", "s1"));

        awaitEvent("upgradeRole");
        assertTrue(GameHost.requests(backend, "ads_events.shtml", "roleId=" + roleId, "childEvent=createdRole").isEmpty());
    }

    private EfunRoleEntity role() {
        return new EfunRoleEntity("100001", "s1", "Server 1", roleId, "Hero", "12");
    }

    private EfunTrackingEventEntity event(String name, String serverCode) {
        // Every event uses the TRACK_CHANNEL_EFUN channel, this test's role id, user 100001 and
        // level 12. Only the name and the server code vary.
        return new EfunTrackingEventEntity.TrackingEventBuilder(name)
                .setTrackingChannel(EfunTrackingEventEntity.TRACK_CHANNEL_EFUN)
                .setUserId("100001").setRoleInfo(roleId, "Hero", "12").setServerInfo(serverCode, "Server 1")
                .build();
    }

    private void awaitEvent(final String name) throws Exception {
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return !GameHost.requests(backend, "ads_events.shtml", "roleId=" + roleId, "childEvent=" + name).isEmpty();
            }
        }, backend.log);
    }
}
