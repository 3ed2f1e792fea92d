/*
 * Calls the extension's init and its ad hooks through a GameHost and checks the function events
 * sent back, in call order. It also checks that init leads to an install request and a switch
 * request at the local servers. Each test gets a new host in setUp, which tearDown stops.
 */
package cn.lanterel.korea;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import testing.GameHost;

/** `init` through the extension, and the ad hooks' events. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private GameHost game;

    @Before
    public void setUp() throws Exception {
        game = new GameHost("efunLoginPreferredUrl");
    }

    @After
    public void tearDown() {
        game.stop();
    }

    @Test
    public void initSendsTheSigningHashThenItsReturnAndReportsTheInstall() throws Exception {
        game.init();

        // The expected hash is built the same way as the event's: a SHA digest of the host's
        // certificate bytes, then Base64 with DEFAULT flags. DEFAULT ends the text with a line
        // break, so the event must carry that exact form.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(GameHost.CERTIFICATE), Base64.DEFAULT);
        List<String> expected = new ArrayList<String>();
        expected.add("HashKey hashkey=" + hash);
        expected.add("KoreaInit 初始化返回");
        assertEquals(expected, game.functionEvents());

        // the KR ads implementation reports the install to the ads server, and the KR login
        // implementation asks the switch server for its "gamerecharge" switch
        game.until(() -> !game.requests("ads_installStatistics.shtml").isEmpty());
        // Both requests are polled rather than checked once, since they arrive at the servers
        // after init has returned.
        game.until(() -> !game.requests("switch/unifySwitch.shtml").isEmpty());
    }

    @Test
    public void theAdHooksOnlySendTheirEvents() throws Exception {
        // No init runs in this test, so the expected list holds only the three hook events, in the
        // order the hooks are called.
        game.call("ads");
        game.call("efunAdsBeforeLogin");
        game.call("efunAdsAfterLogin");
        List<String> expected = new ArrayList<String>();
        expected.add("KoreaAds 广告 返回");
        expected.add("EfunAdsBeforeLoginFunction EfunAdsBeforeLoginFunction 返回");
        expected.add("EfunAdsAfterLoginFunction efunAdsAfterLogin 返回");
        assertEquals(expected, game.functionEvents());
    }
}
