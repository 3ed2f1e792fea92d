/*
 * Opens the SDK's exit dialog and checks what the game's listener hears. The logout control
 * reports EXIT, back reports CANCEL, and the play control opens a web page without reporting
 * anything. chosen records the listener calls in order, so the tests read it by index. Which page
 * play opens depends on whether a login response has been saved: without one it is a default site
 * taken from the app's string resources, and with one it is the backend social page built from
 * that login's values.
 */
package com.talnora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.gameexit.dialog.EfunGameExitDialog;
import com.talnora.gameexit.ui.EfunGameExitView;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.EfunSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testing.GameHost;

/** The exit dialog reports exit or cancel; "play more" opens the community page. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private GameHost host;
    private final List<EfunGameExitListener.EfunGameExitType> chosen = new ArrayList<>();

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

    private EfunGameExitView open() {
        EfunSDK.getInstance().efunExit(host.activity, new EfunGameExitListener() {
            @Override
            public void onSelect(EfunGameExitType exitType) {
                chosen.add(exitType);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EfunGameExitDialog);
        assertTrue(dialog.isShowing());
        // The dialog's own view is the first child of its content frame.
        return (EfunGameExitView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void exitAndBackAreReported() throws Exception {
        // Clicking logout closes the dialog and reports EXIT once.
        open().getLogout().performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(EfunGameExitListener.EfunGameExitType.EXIT, chosen.get(0));

        open();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals(EfunGameExitListener.EfunGameExitType.CANCEL, chosen.get(1));
        // Exactly two reports, so neither action was reported twice.
        assertEquals(2, chosen.size());
    }

    private String playMore() throws Exception {
        open().getPlay().performClick();
        Intent started = host.started();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Opening the page must leave chosen empty; this holds on both calls in the test below,
        // because neither reports.
        assertTrue("choosing a page is no exit", chosen.isEmpty());
        return started.getDataString();
    }

    @Test
    public void playMoreOpensTheCommunityPageForTheLoggedInUserElseTheDefaultSite() throws Exception {
        // The resource is looked up by name at run time, so the expected site is whatever the
        // app's strings hold.
        String site = host.activity.getString(host.activity.getResources()
                .getIdentifier("efun_eplay_default_website", "string", host.activity.getPackageName()));
        assertEquals(site, playMore());

        // Saves a login response, so the next page is built from its userid, sign and timestamp.
        EfunLoginHelper.saveLoginReponse(host.activity,
                "{\"code\":\"1000\",\"userid\":\"100001\",\"sign\":\"s1gn\",\"timestamp\":\"1700000000000\"}");
        String page = playMore();
        assertTrue(page, page.startsWith(host.backend.base() + "web/social.html?language="));
        // The query ends with uid, sign, timestamp and gameCode in that order; for example,
        // uid=100001 comes from the saved response.
        assertTrue(page, page.endsWith("&uid=100001&sign=s1gn&timestamp=1700000000000&gameCode=yttx"));
    }
}
