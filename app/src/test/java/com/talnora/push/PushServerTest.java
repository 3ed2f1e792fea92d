/*
 * In setUp, each test reads the push server's address and the game code from the app's settings,
 * starts the backend at that address, starts Firebase, and builds a plain activity. logInWithToken
 * logs the user in and delivers a token, then waits until the server holds the token. The tests
 * then call the SDK's push methods and poll the server through server until it keeps the expected
 * state, because the SDK sends its requests asynchronously. backend.stop in tearDown ends each
 * test.
 */
package com.talnora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talnora.google.EfunFirebaseMessagingService;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;
import testing.GameHost;

/**
 * Push with the push server (the backend stand-in): the token Firebase gives is sent and kept for
 * the logged-in user, and the game's switch calls change what the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

    private static final String USER = "100001";

    /**
     * These are static because server is static. setUp sets them again before every test.
     */
    private static String base;
    private static String gameCode;

    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        base = GameHost.setting(app, "efunFirebaseUrl");
        gameCode = GameHost.setting(app, "efunGameCode");
        backend = GameHost.startBackend("efunFirebaseUrl");
        GameHost.startFirebase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // If setUp failed before the backend started, backend is still null and there is nothing
        // to stop.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void newTokenIsSentToThePushServerAndKept() throws Exception {
        logInWithToken("token-of-this-device");

        // retrieveTopicMessgae is the endpoint name as the server has it; an empty extra asks with
        // only the game code and the user.
        JSONObject kept = server("retrieveTopicMessgae", "");
        assertEquals("token-of-this-device", kept.getJSONArray("tokens").getString(0));
        // The login also turned the user's notices on at the server (none were kept before).
        assertTrue(kept.getJSONObject("data").getBoolean("notice"));
    }

    @Test
    public void switchCallsChangeWhatThePushServerKeeps() throws Exception {
        logInWithToken("token-for-switches");
        final EfunSDK sdk = EfunSDK.getInstance();

        sdk.efunPushTriggerGlobal(activity, new EfunPushEntity.BuildTriggerGlobal()
                .setUserId(USER).setNoticeState(false).build());
        // The SDK sends the switch asynchronously, so the test polls the server until the kept
        // notice becomes false.
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !server("retrieveTopicMessgae", "").getJSONObject("data").getBoolean("notice");
            }
        }, backend.log);
        // After the server has changed, the SDK's own global state also reads off.
        assertFalse(sdk.efunPushGlobalState(activity));

        sdk.efunPushActiveGroup(activity, new EfunPushEntity.BuildActiveGroup()
                .setUserId(USER).setServerCode("s1").setRoleId("r9").setTopicName("s1_alliance").build());
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The topic "s1_alliance" that was sent is kept by the server as
                // "efun_s1_alliance".
                return server("retrieveTopicMessgae", "").getJSONObject("data").getJSONArray("topices")
                        .toString().contains("efun_s1_alliance");
            }
        }, backend.log);

        EfunPushEntity guild = new EfunPushEntity.BuildPushTriggerGuild().setUserId(USER).setServerCode("s1")
                .setRoleId("r9").setGuildId("g7").setNoticeState(true).build();
        sdk.efunPushTriggerGuild(activity, guild);
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // optBoolean gives false until the server keeps a guildState, so polling continues
                // until the guild switch has arrived.
                JSONObject data = server("userGuild", "&serverCode=s1&roleId=r9").getJSONObject("data");
                return data.optBoolean("guildState");
            }
        }, backend.log);
        assertEquals("g7", server("userGuild", "&serverCode=s1&roleId=r9").getJSONObject("data").getString("guildId"));
        assertTrue(sdk.efunPushGuildState(activity, guild));
    }

    @Test
    public void languageChangeIsReportedForTheRolesUser() throws Exception {
        logInWithToken("token-for-language");
        // The role login gives the language report a role whose user is USER.
        EfunSDK.getInstance().efunRoleLogin(activity, new EfunRoleEntity(USER, "s1", "Server 1", "r9", "Hero", "3"));

        EfunSDK.getInstance().efunSetLanguage(activity, EfunLanguageEnum.ko_KR);

        GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                // The test scans the backend's request log for an updateLanguage request carrying
                // this user and ko-KR.
                for (String request : backend.log) {
                    if (request.contains("/firebase/updateLanguage.shtml") && request.contains("userId=" + USER)
                            && request.contains("language=ko-KR")) {
                        return true;
                    }
                }
                return false;
            }
        }, backend.log);
        // EfunSDK.getInstance() returns a shared instance, so the role login this test began is
        // ended here.
        EfunSDK.getInstance().efunRoleLogout(activity);
    }

    /**
     * The user logs in (push follows the login, as the login screens' listeners do), then Firebase
     * gives the device its token; the push server has it once the login has been repeated.
     */
    private void logInWithToken(final String token) throws Exception {
        // The login must come before the token, because the token is sent for an already logged-in
        // user. The token is written where getToken reads it before onNewToken is called.
        new EfunPush().onLogin(activity, new EfunPushEntity.BuildLogin().setUserId(USER).setStore("google").build());
        FirebaseHost.issueToken(activity, token);
        Robolectric.buildService(EfunFirebaseMessagingService.class).create().get().onNewToken(token);
        GameHost.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The test waits until the server's token list holds this token.
                return server("retrieveTopicMessgae", "").getJSONArray("tokens").toString().contains(token);
            }
        }, backend.log);
    }

    /** What the push server keeps for the user, asked as the SDK asks. */
    private static JSONObject server(String endpoint, String extra) throws Exception {
        // For userGuild with "&serverCode=s1&roleId=r9", the URL is base +
        // "firebase/userGuild.shtml?gameCode=" + the game code +
        // "&userId=100001&serverCode=s1&roleId=r9".
        return new JSONObject(GameHost.fetch(base + "firebase/" + endpoint
                + ".shtml?gameCode=" + gameCode + "&userId=" + USER + extra, null));
    }
}
