/*
 * Opens the member centre through the game's efunUserCenter call with a comma-separated role
 * string and checks what it shows and opens: the intent extras, the name the server knows, the
 * four buttons' pages and the logout. The failure cases are a role string short of four items and
 * a call with no login, where no activity may start. The static helpers find views by child
 * position and tag in the fragment's layout, so a change in that layout breaks them all.
 */
package com.talnora.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.base.EfunBindPhoneNumberActivity;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.krui.base.EfunWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member centre from the extension's `efunUserCenter`, its buttons and its logout. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    private Player player;

    @Before
    public void setUp() throws Exception {
        player = Player.start();
    }

    @After
    public void tearDown() {
        player.stop();
    }

    /** The centre's view: the fragment's root (top bar, logout bar, the four buttons). */
    private static ViewGroup centre(EfunMainActivity main) {
        // The slot's id is looked up by the name "fragmentid" at run time, and the fragment's root
        // is its first child.
        ViewGroup slot = main.findViewById(main.getResources().getIdentifier("fragmentid", "id", main.getPackageName()));
        return (ViewGroup) slot.getChildAt(0);
    }

    /** The four buttons, by the grid index their tags hold: platform, cafe, bind phone, service. */
    private static ImageView button(EfunMainActivity main, int index) {
        for (View v : Player.views(centre(main), View.class)) {
            // Tags hold Integer indices; comparing with Integer.valueOf(index).equals avoids a
            // null tag and never matches a tag of another type.
            if (Integer.valueOf(index).equals(v.getTag())) {
                return (ImageView) v;
            }
        }
        return null;
    }

    /** The red dots shown beside the buttons. */
    private static int dots(EfunMainActivity main) {
        // The centre's third child holds the buttons and the dots; buttons carry tags, so a
        // visible child without a tag counts as a dot.
        ViewGroup body = (ViewGroup) centre(main).getChildAt(2);
        int dots = 0;
        for (int i = 0; i < body.getChildCount(); i++) {
            View v = body.getChildAt(i);
            if (v.getTag() == null && v.getVisibility() == View.VISIBLE) {
                dots++;
            }
        }
        return dots;
    }

    private static boolean shows(EfunMainActivity main, String text) {
        for (View v : Player.views(centre(main), View.class)) {
            // contentEquals compares the text's characters, so it works whatever CharSequence type
            // getText returns.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return true;
            }
        }
        return false;
    }

    private EfunMainActivity openCentre() throws Exception {
        // The four comma-separated values become the roleId, roleName, serverCode and vipLel
        // extras in that order, as the first test checks.
        player.call("efunUserCenter", "user-1,unique-1,server-1,active-1");
        final EfunMainActivity main = player.open(EfunMainActivity.class).get();
        // the buttons get their addresses from the switches, and then the red dots show: for a
        // new member the phone is not bound and two notices are unread
        player.until(() -> dots(main) == 2);
        return main;
    }

    @Test
    public void theCentreShowsTheMembersDataAndItsLogoutRestartsTheGame() throws Exception {
        player.loginAsGuest();
        // the guest gave the account a name: the member server knows it, the device does not
        assertTrue(player.post("userAuth/bind.shtml",
                "thirdPlate=mac&thirdId=device-1&username=kim77&password=pw77&gameCode=yttx").contains("\"1000\""));

        final EfunMainActivity main = openCentre();
        Bundle extras = main.getIntent().getExtras();
        assertEquals(Arrays.asList("bind", "user-1", "unique-1", "server-1", "active-1", "" + player.member.getUserId()),
                Arrays.asList(extras.getString("type"), extras.getString("roleId"), extras.getString("roleName"),
                        extras.getString("serverCode"), extras.getString("vipLel"), extras.getString("userId")));
        // The name only appears after the centre's request to the server answers, since the device
        // never saw the bind.
        player.until(() -> shows(main, "kim77"));
        // all four buttons are switched on
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, button(main, i).getVisibility());
        }

        // The centre's second child is the logout bar and its first child the logout control;
        // performClick returns true only if it has a click listener.
        View logout = ((ViewGroup) centre(main).getChildAt(1)).getChildAt(0);
        assertTrue(logout.performClick());
        player.idle();
        // Logout sends two function events, the plain tag first and then its JSON form with msg
        // "ok", then finishes the centre and clears quick login.
        assertEquals(Arrays.asList("EfunUserCenterFunction onRestar",
                "EfunUserCenterFunction {\"tag\":\"onRestar\",\"msg\":\"ok\"}"), player.functionEvents());
        assertTrue(main.isFinishing());
        assertFalse(EfunDatabase.getSimpleBoolean(main, "Efun.db", "LOGIN_ALLOWQUICKLY"));
    }

    @Test
    public void itsButtonsOpenCustomerServiceTheCommunityPageAndBindPhone() throws Exception {
        player.loginAsGuest();
        final EfunMainActivity main = openCentre();
        String signed = "&uid=" + player.member.getUserId() + "&sign=" + player.member.getSign()
                + "&timestamp=" + player.member.getTimestamp() + "&gameCode=yttx&serverCode=server-1";

        // Index 3 is customer service, as the tag order of button describes.
        button(main, 3).performClick();
        EfunWebViewActivity service = player.open(EfunWebViewActivity.class).get();
        String page = shadowOf(webView(service)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(player.backend.base() + "web/service.html?fromType=app" + signed
                + "&roleid=user-1&roleName=unique-1&viplvl=active-1&"));
        // The address ends with platform kr, packageVersion 0 and loginType mac, the last from the
        // guest login.
        assertTrue(page, page.endsWith("&platform=kr&packageVersion=0&loginType=mac"));

        button(main, 0).performClick();
        // The platform button hands the community page to an ACTION_VIEW intent instead of an
        // in-app activity.
        Intent community = player.started();
        assertEquals(Intent.ACTION_VIEW, community.getAction());
        assertTrue(community.getDataString(), community.getDataString().startsWith(
                player.backend.base() + "web/social.html?language=ko_KR&fromType=app" + signed + "&roleid=user-1"));

        // Index 2 is bind phone, whose page must match the one AccountCallsTest checks, with
        // user-1 as the role id.
        button(main, 2).performClick();
        EfunBindPhoneNumberActivity phone = player.open(EfunBindPhoneNumberActivity.class).get();
        page = shadowOf(webView(phone)).getLastLoadedUrl();
        assertEquals(player.backend.base() + "member/phone.html?language=ko_KR&platform=kr&fromType=sdk" + signed
                + "&roleId=user-1", page);
        // the page knows the member by the login's sign
        assertTrue(Player.fetch(page, null).contains("<p>Player " + player.member.getUserId() + "</p>"));
    }

    @Test
    public void anArrayShortOfFourItemsSendsTheErrorAndOpensNothing() throws Exception {
        player.loginAsGuest();
        // Only three values: a single error event is sent at once and no activity starts.
        player.call("efunUserCenter", "user-1,unique-1,server-1");
        List<String> events = player.functionEvents();
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("EfunUserCenterFunction onRestar error:"));
        player.settle(300);
        // The 300 ms settle gives any late start time to be recorded before the check for none.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withNoLoginTheCentreStaysClosed() throws Exception {
        // With no login the call is ignored: no event and no activity.
        player.call("efunUserCenter", "user-1,unique-1,server-1,active-1");
        player.settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(new ArrayList<String>(), player.functionEvents());
    }

    /**
     * Returns the first WebView found in the activity's view tree, and fails the test if there is
     * none; AccountCallsTest uses it as well.
     */
    static WebView webView(android.app.Activity activity) {
        for (View v : Player.views(activity.getWindow().getDecorView(), View.class)) {
            if (v instanceof WebView) {
                return (WebView) v;
            }
        }
        throw new AssertionError("no web view");
    }
}
