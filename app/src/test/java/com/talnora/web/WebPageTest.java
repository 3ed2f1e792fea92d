/*
 * Checks that efunOpenWebPage opens pages by starting an ACTION_VIEW intent, read through
 * host.started(). For the official site and activities types the address is built from the backend
 * base, a page name, a language, the saved login's uid, sign and timestamp, and the server and
 * role passed in. A given address opens unchanged and the callback's onFinish runs when the game's
 * activity resumes, or at once, with nothing started, for an empty address.
 */
package com.talnora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity.EfunWebPageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.GameHost;

/** The official site, the activities and a given address open in a browser tab. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private GameHost host;
    /**
     * Set by onFinish and reset by hand within a test, so the empty-address case is checked on its
     * own.
     */
    private boolean finished;
    private final EfunWebviewCallback callback = new EfunWebviewCallback() {
        @Override
        public void onFinish() {
            finished = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        host = GameHost.start();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    /**
     * host.started() waits up to 15 seconds for the next started intent; every page must open as a
     * plain VIEW intent rather than a screen of the app.
     */
    private String openedPage() throws Exception {
        Intent started = host.started();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void officialSiteAndActivitiesCarryTheLoginAndRole() throws Exception {
        // The saved login supplies uid, sign and timestamp, which the assertions below expect
        // verbatim in the address's tail.
        EfunLoginHelper.saveLoginReponse(host.activity,
                "{\"code\":\"1000\",\"userid\":\"100001\",\"sign\":\"s1gn\",\"timestamp\":\"1700000000000\"}");
        String[] pages = {"official.html", "activity.html"};
        EfunWebPageType[] types = {EfunWebPageType.OFFICIAL_WEBSITE, EfunWebPageType.ACTIVITIES};
        for (int i = 0; i < types.length; i++) {
            EfunSDK.getInstance().efunOpenWebPage(host.activity,
                    EfunWebPageEntity.getWebPageEntityWithType(types[i], "100001", "role7", "s3", callback));
            String page = openedPage();
            // Only the prefix and suffix are checked; the language value between them is left
            // open.
            assertTrue(page, page.startsWith(host.backend.base() + "web/" + pages[i] + "?language="));
            assertTrue(page, page.endsWith("&platform=kr&fromType=sdk&uid=100001&sign=s1gn&timestamp=1700000000000"
                    + "&gameCode=yttx&serverCode=s3&roleid=role7"));
        }
    }

    @Test
    public void aGivenAddressOpensAsItIsAndAnEmptyOneFinishesAtOnce() throws Exception {
        EfunSDK.getInstance().efunOpenWebPage(host.activity,
                EfunWebPageEntity.getWebPageEntityWithUrl(host.backend.base() + "web/notice.html", callback));
        assertEquals(host.backend.base() + "web/notice.html", openedPage());
        assertTrue(!finished);
        // back from the browser tab: the game's screen resumes and the page reports its end
        host.controller.pause().resume();
        GameHost.idle();
        assertTrue(finished);
        finished = false;

        // An empty address starts nothing and calls onFinish before any looper run.
        EfunSDK.getInstance().efunOpenWebPage(host.activity, EfunWebPageEntity.getWebPageEntityWithUrl("", callback));
        assertTrue(finished);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}
