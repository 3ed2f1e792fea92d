/*
 * PayHost is a game host aimed at the address in the "efunPayPreferredUrl" setting. login posts a
 * guest login to the login endpoint and saves the raw answer with the SDK's own helper, so the pay
 * code finds a logged-in user. It returns the answer's userid for the tests to compare with
 * request parameters.
 */
package com.talnora.pay;

import com.talnora.platform.login.comm.utils.EfunLoginHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import testing.GameHost;

/**
 * The game's side in the pay tests: the game at the pay server's address and a logged-in user.
 */
class PayHost extends GameHost {

    PayHost() throws Exception {
        super("efunPayPreferredUrl");
    }

    /** A guest logs in at the login server; the SDK keeps its answer, as the login screens do. */
    String login() throws Exception {
        String answer = post("userAuth/thirdLogin.shtml", "thirdPlate=mac&thirdId=pay-test-device&gameCode=yttx");
        EfunLoginHelper.saveLoginReponse(RuntimeEnvironment.getApplication(), answer);
        // This throws a JSONException if the answer is not JSON or has no userid field.
        return new JSONObject(answer).getString("userid");
    }
}
