/*
 * Player builds a game host aimed at the address held in the "efunJifenURL" setting, and start
 * runs its init before any test uses it. loginAsGuest posts a guest login to the backend, parses
 * the answer into LoginParameters and stores it in the places the member centre reads: the
 * callback manager's user, plus the encrypted login type and the quick-login flag in Efun.db.
 * signed then builds its query tail from that stored member. loginAsGuest must therefore run
 * before signed, or member is still null and signed throws a NullPointerException.
 */
package com.talnora.member;

import static org.junit.Assert.assertEquals;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

import testing.GameHost;

/**
 * The game and its player in the member tests: the game at the member server's address,
 * initialised, and a guest login as the login screen leaves it.
 */
public class Player extends GameHost {

    /** The member the guest login made. */
    LoginParameters member;

    /**
     * The constructor is private, so every Player comes through start, and start always runs init.
     */
    private Player() throws Exception {
        super("efunJifenURL");
    }

    /** Starts the backend at the settings' address and the game, and runs its init. */
    public static Player start() throws Exception {
        Player player = new Player();
        // If init fails, the host is stopped before the failure is rethrown, so the backend and
        // game the constructor started do not outlive this test. Catching Error as well covers
        // failed assertions.
        try {
            player.init();
        } catch (Exception | Error e) {
            player.stop();
            throw e;
        }
        // Events raised during init are dropped here, so a test sees only the events its own
        // actions cause.
        player.events.clear();
        return player;
    }

    /** Logs in as a guest of this device, and keeps the login as the login screen does. */
    public LoginParameters loginAsGuest() throws Exception {
        String response = post("userAuth/thirdLogin.shtml", "thirdPlate=mac&thirdId=device-1&gameCode=yttx");
        member = EfunLoginHelper.StrToLoginParameters(response);
        // The whole response is the assertion message, so a failure shows the server's full answer
        // and not just a code other than "1000".
        assertEquals(response, "1000", member.getCode());
        KrUiCallbackManager.getInstands().setUser(activity, member);
        EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData("MAC"));
        EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
        return member;
    }

    /** The member's uid, gameCode, timestamp and sign, as the member centre signs its requests. */
    String signed() {
        // Reads member, so loginAsGuest must already have run.
        return "uid=" + member.getUserId() + "&gameCode=yttx&timestamp=" + member.getTimestamp() + "&sign=" + member.getSign();
    }
}
