/*
 * Drives the SDK's web walls, both shown in KRADSWebView: the ads wall, opened by the host call
 * efunOpenAdsWallFunction, and the notice, opened with efunOpenWebPage. Started intents are taken
 * from the host and launched with Robolectric by hand. The wall's EfunAdsWallMainView is read from
 * the content frame, so its controls can be clicked and the URL its WebView last loaded can be
 * checked. The ads wall moves through several pages on each close, and its "don't show today"
 * choice holds for later calls.
 */
package com.talnora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.web.ads.view.EfunAdsWallMainView;
import com.talnora.web.ads.view.KRADSWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import testing.GameHost;

/** The ads wall and the notice wall: the walls' pages come from the "notice" switch. */
@RunWith(RobolectricTestRunner.class)
public class AdsWallTest {

    private GameHost host;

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
     * Fails the test unless the next started activity is the wall.
     */
    private Intent nextWall() throws Exception {
        Intent started = host.started();
        assertEquals(KRADSWebView.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static EfunAdsWallMainView wallView(KRADSWebView wall) {
        // Expects the wall's view to be the first child of the activity's content frame.
        return (EfunAdsWallMainView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String loaded(EfunAdsWallMainView view) {
        return shadowOf(view.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void adsWallShowsTheListedPagesAndDontShowTodayKeepsItClosed() throws Exception {
        host.call("efunOpenAdsWallFunction");
        // Waits until the host's events show the extension's reply to the call, and only then
        // looks for the started wall.
        host.until(() -> host.events.contains("EfunOpenAdsWallFunction EfunOpenAdsWallFunction 返回"));

        ActivityController<KRADSWebView> wall = Robolectric.buildActivity(KRADSWebView.class, nextWall()).setup();
        EfunAdsWallMainView view = wallView(wall.get());
        List<String> shown = new ArrayList<String>();
        shown.add(loaded(view));
        assertNull("the ads wall has no back button", view.getBackBtn());
        assertNotNull("the ads wall offers \"don't show today\"", view.getCheckBox());

        // Ticks "don't show today" before the first close, so the second open at the end is held
        // back.
        view.getDailyHintContent().performClick();
        // Each close either loads the next page or finishes the activity, and only pages loaded
        // before the finish are recorded, giving four pages in the listed order.
        while (!wall.get().isFinishing()) {
            view.getCloseBtn().performClick();
            if (!wall.get().isFinishing()) {
                shown.add(loaded(view));
            }
        }
        assertEquals(4, shown.size());
        String[] pages = {"web/pay.html?", "web/sns.html?", "web/consult.html?", "web/service.html?"};
        for (int i = 0; i < pages.length; i++) {
            assertTrue(shown.get(i), shown.get(i).startsWith(host.backend.base() + pages[i]));
            // Every page carries the game code among its query parameters.
            assertTrue(shown.get(i), shown.get(i).contains("&gameCode=yttx&"));
        }
        // Runs the activity through the rest of its lifecycle, so the wall is fully closed before
        // the second call.
        wall.pause().stop().destroy();

        // checked "don't show today": the wall stays closed for the rest of the day
        host.call("efunOpenAdsWallFunction");
        // The call gives no event to wait on, so settle gives it time before the test checks that
        // no wall was started.
        host.settle(500);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void noticeShowsTheGamePageWithABackButtonAndReportsItsClose() throws Exception {
        final boolean[] finished = new boolean[1];
        EfunSDK.getInstance().efunOpenWebPage(host.activity, EfunWebPageEntity.getAnnounceEntity(new EfunWebviewCallback() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }));
        ActivityController<KRADSWebView> wall = Robolectric.buildActivity(KRADSWebView.class, nextWall()).setup();
        EfunAdsWallMainView view = wallView(wall.get());
        assertTrue(loaded(view), loaded(view).startsWith(host.backend.base() + "web/notice.html?userid="));
        assertNotNull(view.getBackBtn());
        assertNull("a notice has no \"don't show today\"", view.getCheckBox());

        // the page asks a question; NO answers it with no
        WebView page = view.getWebView();
        // The handler ignores the answer; the test reads the choice through getResult.
        JsResult answer = new JsResult(result -> { });
        shadowOf(page).getWebChromeClient().onJsConfirm(page, loaded(view), "OK?", answer);
        // Pressing the negative button answers the confirm with no, so getResult is false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertFalse(answer.getResult());

        // The back button both finishes the wall and calls onFinish.
        view.getBackBtn().performClick();
        assertTrue(wall.get().isFinishing());
        assertTrue(finished[0]);
    }
}
