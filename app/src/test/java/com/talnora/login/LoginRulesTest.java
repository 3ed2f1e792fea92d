/*
 * Checks the rules the login follows, through LoginHost: a wrong password shows only a toast and
 * sends no event, an empty server answer shows the time-out text, the saved account logs in again
 * by itself and is offered after a logout, and back on the first screen sends a "back" event. The
 * private helpers build on one another: register uses openAccountLogin, and typeAndLogIn expects
 * the account login screen to be open already.
 */
package com.talnora.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnora.krui.kr.fragment.EfunChangeLoginFragment;
import com.talnora.krui.kr.fragment.EfunFirstFragment;
import com.talnora.krui.kr.fragment.EfunFirstProxyFragment;
import com.talnora.krui.kr.fragment.EfunLoginFragment;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the login rests on: a wrong password is refused and reported on screen only, the
 * saved account is used again, and leaving the first screen tells the game "back".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class LoginRulesTest {

    private LoginHost host;

    @Before
    public void start() throws Exception {
        host = new LoginHost();
    }

    @After
    public void stop() {
        host.stop();
    }

    /** From the first screen to the account login screen. */
    private void openAccountLogin() throws Exception {
        host.callLogin();
        // forword is called only when the proxy fragment is shown, so the helper also works when
        // login opens the first screen directly.
        if (host.screen() instanceof EfunFirstProxyFragment) {
            ((EfunFirstProxyFragment) host.screen()).forword();
            host.idle();
        }
        host.root().findViewWithTag("efun").performClick();
        host.idle();
        assertTrue(host.screen() instanceof EfunLoginFragment);
    }

    private void typeAndLogIn(String name, String password) {
        host.fields().get(0).setTextView(name);
        host.fields().get(1).setTextView(password);
        // The first image button on the account login screen submits name and password.
        host.buttons().get(0).performClick();
        host.idle();
    }

    private JSONObject register(String name, String password) throws Exception {
        openAccountLogin();
        // The second image button on the account login screen opens registration.
        host.buttons().get(1).performClick();
        host.idle();
        host.fields().get(0).setTextView(name);
        host.fields().get(1).setTextView(password);
        host.fields().get(2).setTextView(password);
        // Counting the events before submitting makes the wait target this registration's event
        // even when earlier logins in the same test already sent some.
        int before = host.logins().size();
        host.buttons().get(0).performClick();
        return host.awaitLogin(before + 1);
    }

    @Test
    public void wrongPasswordIsShownAndNoSuccessIsSent() throws Exception {
        // The account is made directly at the server, so the device holds no saved account and the
        // account login screen opens as usual.
        String userId = host.accountAtServer("player02", "Abcd1234");
        openAccountLogin();

        typeAndLogIn("player02", "Wrong999x");
        // The refusal shows up only as a toast; settle then gives any late event time to arrive,
        // so a count of zero means none was sent, not merely none yet.
        host.until(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        host.settle(300);
        assertEquals(0, host.logins().size());
        assertTrue(host.screen() instanceof EfunLoginFragment);
        assertFalse(host.screens.isFinishing());

        // The same screen accepts a second try, and this success is the first login event.
        typeAndLogIn("player02", "Abcd1234");
        JSONObject login = host.awaitLogin(1);
        assertEquals("登陆成功", login.getString("tag"));
        assertEquals(userId, login.getString("userId"));
    }

    @Test
    public void anEmptyAnswerOfTheLoginServerIsShownAsATimeOut() throws Exception {
        // The login route now answers with an empty body, which the client reports with the same
        // text as a time-out.
        host.backend.route("userAuth/login.shtml", p -> "");
        openAccountLogin();

        typeAndLogIn("player02", "Abcd1234");
        host.until(() -> "notify_internet_time_out".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, host.logins().size());
    }

    @Test
    public void theSavedAccountIsUsedAgain() throws Exception {
        JSONObject registered = register("player03", "Abcd1234");

        // quick login (isFastLogin): the next login goes on with the saved account by itself
        host.callLogin();
        // No screen is driven here: the second login event is the one sent by the automatic login
        // with the saved account.
        JSONObject again = host.awaitLogin(2);
        assertEquals(registered.getString("userId"), again.getString("userId"));
        assertTrue(host.backend.log.toString().contains("username=player03"));

        // after a logout the saved account is offered, to log in with or to change
        EfunSDK.getInstance().efunLogout(host.activity, new EfunLogoutEntity(null));
        host.idle();
        host.callLogin();
        assertTrue(host.screen() instanceof EfunChangeLoginFragment);
        assertEquals("player03", host.fields().get(0).getTextView());
        host.buttons().get(0).performClick();
        JSONObject offered = host.awaitLogin(3);
        assertEquals(registered.getString("userId"), offered.getString("userId"));
    }

    @Test
    public void backOnTheFirstScreenTellsTheGame() throws Exception {
        host.callLogin();
        ((EfunFirstProxyFragment) host.screen()).forword();
        host.idle();
        assertTrue(host.screen() instanceof EfunFirstFragment);

        // Back on the first screen sends an event tagged for back instead of a success, and closes
        // the screens activity.
        host.screens.onBackPressed();
        JSONObject back = host.awaitLogin(1);
        assertEquals("点击back", back.getString("tag"));
        assertTrue(host.screens.isFinishing());
    }
}
