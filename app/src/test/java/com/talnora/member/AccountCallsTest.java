/*
 * Calls the EfunSDK entry points a game would use after a guest login made through Player: logout,
 * bind phone, the community panel, the unread state and customer service. Each test hands the SDK
 * a callback that writes into results, builds the activity the SDK asked to start with
 * player.open, and then checks the page address it loaded, what the callbacks recorded or what the
 * backend logged. signed builds the part of those addresses that identifies the logged-in member,
 * so the expected URLs follow the guest login of setUp.
 */
package com.talnora.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.base.EfunBindPhoneNumberActivity;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.bean.SocialBean;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * As a game calls the SDK: logout, bind phone, the community panel, the unread state
 * and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    private Player player;
    /**
     * Callbacks append here in the order they run, so tests can compare both order and count.
     */
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        player = Player.start();
        player.loginAsGuest();
    }

    @After
    public void tearDown() {
        player.stop();
    }

    /**
     * Builds the identity parameters the SDK pages carry: uid, sign and timestamp from the guest
     * login, the fixed gameCode and the role's server code; signed("server-2") ends with
     * "&gameCode=yttx&serverCode=server-2".
     */
    private String signed(String serverCode) {
        return "&uid=" + player.member.getUserId() + "&sign=" + player.member.getSign()
                + "&timestamp=" + player.member.getTimestamp() + "&gameCode=yttx&serverCode=" + serverCode;
    }

    @Test
    public void logoutEndsTheQuickLoginAndTellsTheGame() throws Exception {
        EfunSDK.getInstance().efunLogout(player.activity, new EfunLogoutEntity(new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                results.add("afterLogout");
            }
        }));
        // idle runs the logout's posted work, so the callback has fired before results is checked.
        player.idle();
        assertEquals(Arrays.asList("afterLogout"), results);
        // The logout also clears the quick-login flag in the local database, so the next login
        // asks again.
        assertFalse(EfunDatabase.getSimpleBoolean(player.activity, "Efun.db", "LOGIN_ALLOWQUICKLY"));
    }

    @Test
    public void bindPhoneOpensTheSignedPhonePageWhoseCloseIsReported() throws Exception {
        // roleInfo gives the role id and the server code, which reappear as roleId and serverCode
        // in the page address.
        EfunSDK.getInstance().efunBind(player.activity, new EfunBindEntity.Builder()
                .roleInfo("role-7", "server-2")
                .bindType(EfunBindEntity.EfunBindingType.BIND_PHONE)
                .callback(new EfunBindCallback() {
                    @Override
                    public void onBindResult(int result, String message) {
                        results.add(result + ":" + message);
                    }
                }).build());
        EfunBindPhoneNumberActivity phone = player.open(EfunBindPhoneNumberActivity.class).get();
        String page = shadowOf(MemberCentreTest.webView(phone)).getLastLoadedUrl();
        // The whole address is compared, so parameter order counts: the signed part with the
        // role's server code comes first, then the role id.
        assertEquals(player.backend.base() + "member/phone.html?language=ko_KR&platform=kr&fromType=sdk"
                + signed("server-2") + "&roleId=role-7", page);
        // the page knows the member by the login's sign
        assertTrue(Player.fetch(page, null).contains("<p>Player " + player.member.getUserId() + "</p>"));

        // once bound, the page closes itself (its script calls ESDK.close())
        ReflectionHelpers.callInstanceMethod(shadowOf(MemberCentreTest.webView(phone)).getJavascriptInterface("ESDK"), "close");
        player.idle();
        // Closing reports result 3 with an empty message, and the phone activity finishes.
        assertEquals(Arrays.asList("3:"), results);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void theCommunityPanelClosedBeforeItsItemsArriveLetsThemGo() throws Exception {
        // The switch route answers only after 500 ms, so the panel is already destroyed when the
        // answer arrives.
        player.backend.route("switch/unifySwitch.shtml", p -> {
            Thread.sleep(500);
            return "{\"code\":\"1001\"}";
        });
        EfunSDK.getInstance().efunCommunity(player.activity, new EfunSocialEntity.Builder()
                .setRoleInfo("role-7", "Kim", "30", "3").setServerInfo("server-2", "S2").builder());
        // The panel activity is built and torn down at once; the three-second settle lets the
        // delayed answer and what follows it run, and the test checks only that the personal items
        // were still requested.
        player.open(EfunMainActivity.class).pause().stop().destroy();
        player.settle(3000);
        assertTrue(player.backend.log.toString().contains("typeNames=personal"));
    }

    @Test
    public void theCommunityPanelListsThePersonalItemsAndOpensThem() throws Exception {
        EfunSDK.getInstance().efunCommunity(player.activity, new EfunSocialEntity.Builder()
                .setRoleInfo("role-7", "Kim", "30", "3")
                .setServerInfo("server-2", "S2")
                .setCallback(new KrUiCallback() {
                    @Override
                    public void onCallback(Activity activity, int type, Object data) {
                        // Records the type and either the SocialBean's own type or the data as
                        // given.
                        results.add(type + ":" + (data instanceof SocialBean ? ((SocialBean) data).getType() : data));
                    }
                }).builder());
        final EfunMainActivity main = player.open(EfunMainActivity.class).get();
        assertEquals("social", main.getIntent().getStringExtra("type"));
        final List<ImageView> items = new ArrayList<ImageView>();
        // Items arrive after the switch request; each poll rebuilds the list from clickable
        // ImageViews whose id is 0 to 4 and stops once exactly five are found.
        player.until(() -> {
            items.clear();
            for (View v : Player.views(main.getWindow().getDecorView(), View.class)) {
                if (v instanceof ImageView && v.getId() >= 0 && v.getId() < 5 && v.hasOnClickListeners()) {
                    items.add((ImageView) v);
                }
            }
            return items.size() == 5;
        });

        // bindPhone, customer, cafe, inbox, website: in the switch's order
        items.get(0).performClick();
        EfunBindPhoneNumberActivity phone = player.open(EfunBindPhoneNumberActivity.class).get();
        assertEquals(player.backend.base() + "member/phone.html?language=ko_KR&platform=kr&fromType=sdk"
                + signed("server-2") + "&roleId=role-7", shadowOf(MemberCentreTest.webView(phone)).getLastLoadedUrl());

        items.get(1).performClick();
        EfunWebViewActivity service = player.open(EfunWebViewActivity.class).get();
        String page = shadowOf(MemberCentreTest.webView(service)).getLastLoadedUrl();
        // Only the start is compared, so parameters after viplvl are not checked here.
        assertTrue(page, page.startsWith(player.backend.base() + "web/service.html?fromType=app" + signed("server-2")
                + "&roleid=role-7&roleName=Kim&viplvl=3&"));

        items.get(2).performClick();
        // The cafe item opens no activity: it reaches the game's callback as type 9 with the
        // SocialBean type "cafe".
        assertEquals(Arrays.asList("9:cafe"), results);

        items.get(3).performClick();
        // The inbox item starts an intent that carries the page address as its data rather than
        // building an in-app web view.
        String inbox = player.started().getDataString();
        assertEquals(player.backend.base() + "member/inbox.html?language=ko_KR&platform=kr&fromType=sdk"
                + signed("server-2") + "&roleId=role-7&roleName=Kim", inbox);
        // The inbox page lists a notice marked new, which is why the unread test starts out
        // unread.
        assertTrue(Player.fetch(inbox, null).contains("New season (new)"));
    }

    @Test
    public void theUnreadStateFollowsThePhoneGiftAndTheInbox() throws Exception {
        MemberCenterListener listener = new MemberCenterListener() {
            @Override
            public void unread() {
                results.add("unread");
            }

            @Override
            public void alreadyRead() {
                results.add("alreadyRead");
            }
        };
        EfunSDK.getInstance().efunMessageReadState(player.activity, listener);
        // Each call answers once, so waiting for the list to grow tells which call's answer has
        // arrived.
        player.until(() -> results.size() == 1);
        assertEquals("unread", results.get(0));

        // the phone is bound, but the notices are still unread
        player.post("member/bindPhone.shtml", player.signed() + "&phone=01012345678");
        EfunSDK.getInstance().efunMessageReadState(player.activity, listener);
        player.until(() -> results.size() == 2);
        assertEquals("unread", results.get(1));

        // Posting the inbox as the member reads the notices, so the third call answers
        // alreadyRead.
        player.post("member/inbox.html", player.signed());
        EfunSDK.getInstance().efunMessageReadState(player.activity, listener);
        player.until(() -> results.size() == 3);
        assertEquals("alreadyRead", results.get(2));
    }

    @Test
    public void customerServiceOpensTheServicePageForTheRole() throws Exception {
        EfunSDK.getInstance().efunCustomerService(player.activity, new EfunCustomerServiceEntity(
                "" + player.member.getUserId(), "server-2", "S2", "role-7", "Kim Lee", "30", "3", ""));
        EfunWebViewActivity service = player.open(EfunWebViewActivity.class).get();
        String page = shadowOf(MemberCentreTest.webView(service)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(player.backend.base() + "web/service.html?fromType=app" + signed("server-2")
                + "&roleid=role-7&roleName=Kim+Lee&viplvl=3&"));
        assertTrue(Player.fetch(page, null).contains("<p>Player " + player.member.getUserId() + "</p>"));
    }
}
