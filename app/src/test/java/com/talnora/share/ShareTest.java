/*
 * Checks each EfunSDK share type. The SDK looks for the target app by package name, fails at once
 * when it is missing, and otherwise starts an intent aimed at that package. Packages are added
 * through Robolectric's shadow package manager, so each test begins with none of them installed.
 * The callback appends "success" or "fail" to outcomes, plus the bundle's message when there is
 * one, so indexes follow the order of the shares. Answers from the started apps come back through
 * the AIR activity wrapper.
 */
package com.talnora.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.adobe.air.AndroidActivityWrapper;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.GameHost;

/** Each share type hands the content to its app and reports to the game's callback. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private GameHost host;
    private final List<String> outcomes = new ArrayList<String>();
    private final EfunShareCallback callback = new EfunShareCallback() {
        @Override
        public void onShareSuccess(Bundle bundle) {
            outcomes.add("success");
        }

        @Override
        public void onShareFail(Bundle bundle) {
            // A null bundle gives a bare "fail", so a failure without a message can be told apart
            // from one that carries text.
            outcomes.add("fail" + (bundle == null ? "" : ":" + bundle.getString("message")));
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
     * Registers a minimal PackageInfo that sets only the package name, which is enough for a
     * lookup by package to find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(host.activity.getPackageManager()).installPackage(info);
    }

    private void share(EfunShareType type, String templateId) {
        EfunSDK.getInstance().efunShare(host.activity, new EfunShareEntity(type, "https://game.example/event",
                "Join me", "Season 3 is here", null, null, "Yttx", false, null, templateId, null, callback));
    }

    /** The game's activity gets the app's answer; the AIR host hands it to the extension. */
    private void answer(int requestCode, int resultCode) {
        // The data intent is always null here, so each result depends only on the request code and
        // the result code.
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, resultCode, null);
    }

    @Test
    public void kakaoHandsTheTemplateToKakaoTalkAndTheShareIsTracked() throws Exception {
        EfunSDK.getInstance().efunRoleLogin(host.activity, new EfunRoleEntity("100001", "s3", "Server 3", "role7", "hero", "10"));
        share(EfunShareType.EFUN_SHARE_KAKAO, "51234");
        // With KakaoTalk absent, the callback gets a failure that carries the SDK's exact message
        // text.
        assertEquals("fail:카카오톡 설치 후 재시도해 주세요.", outcomes.get(0));

        install("com.kakao.talk");
        share(EfunShareType.EFUN_SHARE_KAKAO, "51234");
        // The template travels in the kakaolink URI's query: template_id holds the given id and
        // template_args contains the share text.
        Intent sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.kakao.talk", sent.getPackage());
        assertEquals("kakaolink", sent.getData().getScheme());
        assertEquals("51234", sent.getData().getQueryParameter("template_id"));
        assertTrue(sent.getData().getQueryParameter("template_args").contains("Season 3 is here"));
        // Success is reported as soon as the intent goes out, with no answer awaited, which is
        // unlike the intent shares below.
        assertEquals("success", outcomes.get(1));

        // The tracking reaches the backend later, so the test waits until its log shows the
        // share_kakao event.
        host.until(() -> host.backend.log.toString().contains("childEvent=share_kakao"));
    }

    @Test
    public void intentSharesGoToTheirAppsAndAMissingAppFails() throws Exception {
        install("com.whatsapp");
        share(EfunShareType.EFUN_SHARE_WHATSAPP, null);
        Intent sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Join me https://game.example/event", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing is reported until the app answers.
        assertTrue(outcomes.isEmpty());
        // An OK answer delivered with request code 3683 turns into the first success.
        answer(3683, Activity.RESULT_OK);
        assertEquals("success", outcomes.get(0));

        share(EfunShareType.EFUN_SHARE_MESSENGER, null);
        // With Messenger absent, the share gives a bare fail, shows a toast with text and starts
        // no intent.
        assertEquals("fail", outcomes.get(1));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).length() > 0);
        assertNull(shadowOf(host.activity).getNextStartedActivity());

        install("com.facebook.orca");
        share(EfunShareType.EFUN_SHARE_MESSENGER, null);
        sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.facebook.orca", sent.getPackage());
        assertEquals("Join me https://game.example/event", sent.getStringExtra(Intent.EXTRA_TEXT));
        answer(3686, Activity.RESULT_OK);
        assertEquals("success", outcomes.get(2));
    }

    @Test
    public void twitterAndVkHandThePostToTheirApps() throws Exception {
        share(EfunShareType.EFUN_SHARE_TWITTER, null);
        assertEquals("fail", outcomes.get(0));

        install("com.twitter.android");
        share(EfunShareType.EFUN_SHARE_TWITTER, null);
        Intent sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals("Join me https://game.example/event", sent.getStringExtra(Intent.EXTRA_TEXT));
        // A cancel from the app is reported as a bare fail.
        answer(3681, Activity.RESULT_CANCELED);
        assertEquals("fail", outcomes.get(1));

        share(EfunShareType.EFUN_SHARE_VK, null);
        assertEquals("fail", outcomes.get(2));
        install("com.vkontakte.android");
        share(EfunShareType.EFUN_SHARE_VK, null);
        sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.vkontakte.android", sent.getPackage());
        // Only the end of VK's text is checked; it must finish with the url.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://game.example/event"));
        answer(3687, Activity.RESULT_OK);
        assertEquals("success", outcomes.get(3));
    }

    @Test
    public void sharesWithoutTheirServiceFail() throws Exception {
        // no WeChat application id in the settings; G+ is no longer offered
        share(EfunShareType.EFUN_SHARE_WECHAT, null);
        share(EfunShareType.EFUN_SHARE_GOOGLE, null);
        // Each share fails at once, exactly once, and no activity is started.
        assertEquals(2, outcomes.size());
        assertEquals("fail", outcomes.get(0));
        assertEquals("fail", outcomes.get(1));
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}
