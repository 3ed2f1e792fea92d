/*
 * Runs the Facebook paths of EfunSDK under Robolectric against a GameHost that is started before
 * each test and stopped after it. The invite calls all report through one callback, which appends
 * the TYPE_STATE string of each Bundle to states, so the list keeps the order in which results
 * arrive. With no signed-in user, the friend and invite calls fail without opening any screen.
 * Sign-in and share instead start FacebookActivity, and the tests feed a cancel back by hand to
 * drive the failure path.
 */
package com.talnora.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.efun.FbShareActivity;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunInviteFilterType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.GameHost;

/** Facebook share and invites: they reach the Facebook SDK, where no user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private GameHost host;
    private Activity game;
    /**
     * Filled only by callback, in arrival order; JUnit builds a new instance for each test method,
     * so every test starts with an empty list.
     */
    private final List<String> states = new ArrayList<String>();
    private final EfunInviteCallBack callback = new EfunInviteCallBack() {
        @Override
        public void onResult(Bundle parameters) {
            states.add(parameters.getString("TYPE_STATE"));
        }
    };

    @Before
    public void setUp() throws Exception {
        host = GameHost.start();
        game = host.activity;
        // Gives the host's start-up work a further settle period, so the SDK calls below do not
        // race it.
        host.settle(300);
    }

    @After
    public void tearDown() {
        // host stays null if GameHost.start threw, and then there is nothing to stop.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void friendAndInviteCallsReachFacebookWhichHasNoSignedInUser() throws Exception {
        // Preconditions: the host start has initialized the Facebook SDK, and there is no access
        // token, which is the case every call below must fail on.
        assertTrue(FacebookSdk.isInitialized());
        assertNull(AccessToken.getCurrentAccessToken());

        EfunSDK.getInstance().fetchPlayingFriends(game,
                EfunInvitationEntity.getFriendsEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK, 25, null, callback));
        EfunInvitationEntity invite = EfunInvitationEntity.getInviteFriendsEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK,
                null, "Yttx", "Come and play", callback);
        invite.setEfunInviteFilterType(EfunInviteFilterType.AppNonUsers);
        EfunSDK.getInstance().inviteFriends(game, invite);
        EfunSDK.getInstance().inviteTargetFriends(game, EfunInvitationEntity.getInviteFriendsEntity(
                EfunInvitationType.EFUN_INVITE_FACEBOOK, new ArrayList<String>(Arrays.asList("1001", "1002")),
                "Yttx", "Come and play", callback));
        EfunSDK.getInstance().fetchInvitableFriends(game,
                EfunInvitationEntity.getFriendsEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK, 25, null, callback));
        // Runs pending work so that results delivered later still reach callback before the list
        // is compared.
        host.idle();

        // Four calls give four STATE_FAILED entries, one each, in the order the calls were made.
        assertEquals(Arrays.asList("STATE_FAILED", "STATE_FAILED", "STATE_FAILED", "STATE_FAILED"), states);
        assertNull("no Facebook screen opens without a user", shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void authorizeLoginAsksFacebookToSignInAndBackingOutFails() throws Exception {
        EfunSDK.getInstance().authorizeLogin(game,
                EfunInvitationEntity.getAuthorizeLoginEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK, 96, 96, callback));
        // The sign-in is started for a result, and its requestCode is kept to route the answer
        // back through the SDK.
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Nothing is reported until an answer arrives.
        assertTrue(states.isEmpty());

        // A cancel with a null data intent, passed through the SDK's onActivityResult, gives
        // exactly one failure.
        EfunSDK.getInstance().onActivityResult(game, signIn.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("STATE_FAILED"), states);
    }

    @Test
    public void facebookShareOpensTheShareScreenAndBackingOutFails() throws Exception {
        // Kept apart from states so that share outcomes and invite states cannot mix.
        final List<String> outcomes = new ArrayList<String>();
        EfunSDK.getInstance().efunShare(game, new EfunShareEntity(EfunShareType.EFUN_SHARE_FACEBOOK,
                "https://game.example/event", "Join me", "Season 3 is here", null, null, "Yttx", false, null, null, null,
                new EfunShareCallback() {
                    @Override
                    public void onShareSuccess(Bundle bundle) {
                        outcomes.add("success");
                    }

                    @Override
                    public void onShareFail(Bundle bundle) {
                        outcomes.add("fail");
                    }
                }));
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(FbShareActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records the started intent, so FbShareActivity is launched by hand from
        // it; it then starts FacebookActivity for a result.
        ActivityController<FbShareActivity> share = Robolectric.buildActivity(FbShareActivity.class, opened).setup();
        ShadowActivity.IntentForResult dialog = shadowOf(share.get()).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), dialog.intent.getComponent().getClassName());
        // Facebook's own screen opens its share dialog; the user backs out of it
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, dialog.intent).setup().get();
        // Backing out of the dialog finishes FacebookActivity, and its result code and intent are
        // then handed to the share activity as the system would hand them.
        ShadowDialog.getLatestDialog().onBackPressed();
        host.idle();
        assertTrue(facebook.isFinishing());
        shadowOf(share.get()).receiveResult(dialog.intent, shadowOf(facebook).getResultCode(),
                shadowOf(facebook).getResultIntent());
        // Exactly one fail and no success, and the share activity closes after reporting.
        assertEquals(Arrays.asList("fail"), outcomes);
        assertTrue(share.get().isFinishing());
    }
}
