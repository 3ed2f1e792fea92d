/*
 * Adds helpers for the login screens to GameHost: callLogin starts the game's login and builds the
 * activity that the SDK asked to start, screen, root, fields and buttons read the views of the
 * current screen, and logins parses the "KoreaLogin" events the game received. screens is only set
 * by callLogin, so root, fields, buttons and submitDialog need a callLogin first. awaitLogin ties
 * the events to the tests by waiting until a given number of login events has arrived.
 */
package com.talnora.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import testing.GameHost;

/**
 * The game's side of the login tests: the game at the login server's address, the "KoreaLogin"
 * events, and the login screens it opens.
 */
class LoginHost extends GameHost {

    /**
     * Null until callLogin, so root() throws a NullPointerException if it is used before a login
     * is called.
     */
    EfunMainActivity screens;

    LoginHost() throws Exception {
        super("efunLoginPreferredUrl");
    }

    /** The "KoreaLogin" events' JSON, in order. */
    List<JSONObject> logins() {
        List<JSONObject> logins = new ArrayList<JSONObject>();
        for (String event : events) {
            // Only events beginning with this prefix and a space count; the rest is parsed as
            // JSON, and an event that does not parse fails the test instead of being skipped.
            if (event.startsWith("KoreaLogin ")) {
                try {
                    logins.add(new JSONObject(event.substring("KoreaLogin ".length())));
                } catch (Exception e) {
                    throw new AssertionError("not JSON: " + event);
                }
            }
        }
        return logins;
    }

    /** The game calls login; the login screens open. */
    void callLogin() throws Exception {
        call("login");
        // Robolectric records started activities without running them; intents for other
        // activities are dropped until the EfunMainActivity one turns up, which is then built by
        // hand with that intent so its extras reach the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !EfunMainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("login opened no screen");
        }
        // setup() brings the activity to resumed, and idle() then runs the fragment work it
        // posted.
        screens = Robolectric.buildActivity(EfunMainActivity.class, intent).setup().get();
        idle();
    }

    /** An account made at the login server from elsewhere (not on this device); its user id. */
    String accountAtServer(String name, String password) throws Exception {
        // The password is sent as EfunStringUtil.toMd5 of it, and the name URL-encoded; the
        // server's answer carries the new user id under "userid".
        String answer = post("userAuth/register.shtml", "username=" + URLEncoder.encode(name, "UTF-8")
                + "&password=" + EfunStringUtil.toMd5(password, false));
        return new JSONObject(answer).getString("userid");
    }

    BaseFragment screen() {
        // Read through a static call on EfunFragmentManager, not from the screens activity.
        return EfunFragmentManager.getPointFragment();
    }

    View root() {
        return screens.getWindow().getDecorView();
    }

    /** The screen's text fields (KR skin), top to bottom. */
    List<EfunEditText> fields() {
        return views(root(), EfunEditText.class);
    }

    /** The screen's image buttons (KR skin), top to bottom; not the fields' clear buttons. */
    List<EfunImageView> buttons() {
        List<EfunImageView> buttons = new ArrayList<EfunImageView>();
        for (EfunImageView b : views(root(), EfunImageView.class)) {
            boolean inField = false;
            // Walks the whole parent chain, so an image nested at any depth inside an EfunEditText
            // counts as that field's button and is left out, keeping the indices equal to the
            // visible buttons.
            for (Object p = b.getParent(); p instanceof View; p = ((View) p).getParent()) {
                inField |= p instanceof EfunEditText;
            }
            if (!inField) {
                buttons.add(b);
            }
        }
        return buttons;
    }

    /** Taps the latest dialog's first button. */
    void submitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once instead of waiting, so the click that opens the dialog must already have
        // been idled.
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog");
        }
        views(dialog.getWindow().getDecorView(), EfunImageView.class).get(0).performClick();
        idle();
    }

    JSONObject awaitLogin(int count) throws Exception {
        // Waits until at least count login events exist and returns the count-th, counted from 1;
        // events from earlier logins stay in the list, so callers pass the running total.
        until(() -> logins().size() >= count);
        return logins().get(count - 1);
    }

    @Override
    public String toString() {
        // Puts the current screen and the latest toast text ahead of GameHost's own description.
        return "screen " + screen() + ", toast " + ShadowToast.getTextOfLatestToast() + "; " + super.toString();
    }
}
