/*
 * Checks the SDK's review prompt under Robolectric against a GameHost started for each test. Each
 * prompt test waits until the backend log shows the appcomment switch was requested, then calls
 * showCommentView and inspects the latest AlertDialog. The positive button must start an
 * ACTION_VIEW intent for the market details of the game's own package and call the entity's
 * onClose once. After the store is reached the prompt is not shown again, while a store launch
 * that finds no app leaves it to be asked again. A separate activity overrides two setting strings
 * to "N", and there no dialog, close or started activity may follow.
 */
package com.talnora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.DialogInterface;

import com.talnora.sdk.callback.OnCommentViewListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.GameHost;

/** The review prompt, asked only when the settings turn it on (as shipped, they do). */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    /** A game whose settings turn the review prompt off (efunAppComment and efunCpUsed "N"). */
    public static class ReviewOffActivity extends Activity {
        /**
         * Built on the first getResources call and then reused, so every lookup through this
         * activity sees the same overriding instance.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // Shares the base's assets, display metrics and configuration, so every resource
                // resolves as usual except the strings intercepted in getString.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // The override keys on the resource's entry name rather than its id, so it
                        // holds whatever ids the build assigns; any other name falls through to
                        // the real string.
                        String name = getResourceEntryName(id);
                        return "efunAppComment".equals(name) || "efunCpUsed".equals(name) ? "N" : super.getString(id);
                    }
                };
            }
            return resources;
        }

        @Override
        public Context getApplicationContext() {
            // A new wrapper on each call, whose resources are the activity's overriding ones, so
            // reads through the application context also see both switches as "N".
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public Resources getResources() {
                    return ReviewOffActivity.this.getResources();
                }
            };
        }
    }

    private GameHost host;
    /**
     * Counts onClose calls from the listener set in setUp; JUnit makes a new instance per test, so
     * each test starts at zero.
     */
    private int closed;
    /**
     * One entity is passed to every showCommentView call in a test, so repeated prompts share the
     * same listener and counter.
     */
    private final EfunAppCommentEntity entity = new EfunAppCommentEntity("100001", "hero", "s3", "role7");

    @Before
    public void setUp() throws Exception {
        host = GameHost.start();
        entity.setOnCommentViewListener(new OnCommentViewListener() {
            @Override
            public void onClose() {
                closed++;
            }
        });
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void theReviewPromptSendsTheUserToTheStoreOnce() throws Exception {
        Activity game = host.activity;
        // The title is tied to the appcomment switch, so the test waits until that request reaches
        // the backend log, then runs the looper 300 ms more for the answer to be applied before
        // asking for the prompt.
        host.until(() -> host.backend.log.toString().contains("typeNames=appcomment"));
        host.settle(300);

        EfunSDK.getInstance().showCommentView(game, entity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue("the title comes from the appcomment switch", shadowOf(prompt).getTitle().length() > 0);
        // performClick runs the positive button's handler at once; idle then drains whatever it
        // posted to the main looper before the started intent is read.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI carries the game's own package name, so it follows whatever package the
        // build uses.
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());
        assertEquals(1, closed);

        // the user went to the store: the prompt is not asked again
        EfunSDK.getInstance().showCommentView(game, entity);
        // assertSame proves the second call built no new AlertDialog, and the first one stays
        // dismissed.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void withNoAppForTheStoreThePromptClosesAndIsAskedAgain() throws Exception {
        Activity game = host.activity;
        host.until(() -> host.backend.log.toString().contains("typeNames=appcomment"));
        host.settle(300);
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent, as on a device without a store app; the prompt must still close and call
        // onClose once.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        EfunSDK.getInstance().showCommentView(game, entity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertEquals(1, closed);

        // the user never reached the store: the prompt is asked again
        EfunSDK.getInstance().showCommentView(game, entity);
        // A different latest dialog shows the second call built a new prompt, since the store was
        // never reached.
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withTheSettingsOffNoReviewIsAsked() throws Exception {
        // Built directly so the SDK is initialised with the overriding resources; the host from
        // setUp still runs, and its settle drives the shared main looper.
        Activity game = Robolectric.buildActivity(ReviewOffActivity.class).setup().get();
        EfunSDK.getInstance().initial(game);
        host.settle(500);
        // May be null or a dialog from elsewhere; comparing it with the latest after the call only
        // proves the call added none.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        EfunSDK.getInstance().showCommentView(game, entity);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, closed);
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
