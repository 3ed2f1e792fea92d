/*
 * Drives the KR login screens through LoginHost the way a player would, and checks the
 * "KoreaLogin" event the game receives at the end. Registration goes from the proxy fragment to
 * the first screen, then account login, registration and submit; guest login goes from the first
 * screen to the "mac" choice and a confirmation dialog. Both tests also check the backend's
 * request log.
 */
package com.talnora.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnora.krui.kr.fragment.EfunFirstFragment;
import com.talnora.krui.kr.fragment.EfunFirstProxyFragment;
import com.talnora.krui.kr.fragment.EfunLoginFragment;
import com.talnora.krui.kr.fragment.EfunRegsiterFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game's login through the extension: register on the KR screens and come back logged in,
 * and log in as guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class LoginFunctionTest {

    private LoginHost host;

    @Before
    public void start() throws Exception {
        host = new LoginHost();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void registerAndComeBackLoggedIn() throws Exception {
        host.callLogin();
        // callLogin opens the proxy fragment first; forword has to be called to reach the first
        // screen.
        assertTrue(host.screen() instanceof EfunFirstProxyFragment);
        ((EfunFirstProxyFragment) host.screen()).forword();
        host.idle();
        assertTrue(host.screen() instanceof EfunFirstFragment);
        // The login choices are found by view tag: "efun" for account login here, "mac" for guest
        // login in the second test.
        host.root().findViewWithTag("efun").performClick();
        host.idle();
        assertTrue(host.screen() instanceof EfunLoginFragment);
        // On the account login screen the second image button opens registration; on the
        // registration screen the first one submits.
        host.buttons().get(1).performClick();
        host.idle();
        assertTrue(host.screen() instanceof EfunRegsiterFragment);
        // Fields top to bottom are name, password and password again, so the same password goes
        // into the second and third fields.
        host.fields().get(0).setTextView("player01");
        host.fields().get(1).setTextView("Abcd1234");
        host.fields().get(2).setTextView("Abcd1234");
        host.buttons().get(0).performClick();

        JSONObject login = host.awaitLogin(1);
        assertEquals("登陆成功", login.getString("tag"));
        assertTrue(login.getString("userId").matches("\\d+"));
        // The sign is checked only for its form, 32 lowercase hex digits, and the user id and
        // timestamp only for being all digits.
        assertTrue(login.getString("sign").matches("[0-9a-f]{32}"));
        assertTrue(login.getString("timestamp").matches("\\d+"));
        // A successful login finishes the screens activity.
        assertTrue(host.screens.isFinishing());
        assertTrue(host.backend.log.toString().contains("userAuth/register.shtml"));
    }

    @Test
    public void guestLogin() throws Exception {
        host.callLogin();
        ((EfunFirstProxyFragment) host.screen()).forword();
        host.idle();
        host.root().findViewWithTag("mac").performClick();
        host.idle();
        // The guest choice opens a dialog; submitDialog taps its first button to confirm.
        host.submitDialog();

        JSONObject login = host.awaitLogin(1);
        assertEquals("登陆成功", login.getString("tag"));
        assertTrue(login.getString("userId").matches("\\d+"));
        // The backend log shows the guest request was sent with thirdPlate=mac.
        assertTrue(host.backend.log.toString().contains("thirdPlate=mac"));
    }
}
