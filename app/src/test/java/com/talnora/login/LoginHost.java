package com.talnora.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREObject;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side of the login tests: the backend stand-in at the settings' address, the AIR
 * activity with the extension, the "KoreaLogin" events, and the login screens it opens.
 */
class LoginHost {

    final Backend backend;
    final AIRAppEntry air;
    /** The "KoreaLogin" events' JSON, in order. */
    final List<JSONObject> logins = new CopyOnWriteArrayList<JSONObject>();
    EfunMainActivity screens;

    LoginHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(app.getResources().getIdentifier("efunLoginPreferredUrl", "string", app.getPackageName()));
        backend = new Backend().start(URI.create(url).getPort());
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> {
                    if ("KoreaLogin".equals(code)) {
                        try {
                            logins.add(new JSONObject(level));
                        } catch (Exception e) {
                            throw new AssertionError("not JSON: " + level);
                        }
                    }
                });
        air = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        EfunSwitchHelper.cleanUnifySwitch(air);
        // each test is a new start of the game: the login UI keeps the activity it first saw
        ReflectionHelpers.setStaticField(EfunManager.class, "manager", null);
    }

    /** The game calls login; the login screens open. */
    void callLogin() throws Exception {
        air.callFunction("login", new FREObject[0]);
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !EfunMainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("login opened no screen");
        }
        screens = Robolectric.buildActivity(EfunMainActivity.class, intent).setup().get();
        idle();
    }

    /** An account made at the login server from elsewhere (not on this device); its user id. */
    String accountAtServer(String name, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.base() + "userAuth/register.shtml").openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("username=" + URLEncoder.encode(name, "UTF-8") + "&password="
                + EfunStringUtil.toMd5(password, false)).getBytes("UTF-8"));
        out.close();
        String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(answer).getString("userid");
    }

    BaseFragment screen() {
        return EfunFragmentManager.getPointFragment();
    }

    View root() {
        return screens.getWindow().getDecorView();
    }

    /** The screen's text fields (KR skin), top to bottom. */
    List<EfunEditText> fields() {
        return find(root(), EfunEditText.class);
    }

    /** The screen's image buttons (KR skin), top to bottom; not the fields' clear buttons. */
    List<EfunImageView> buttons() {
        List<EfunImageView> buttons = new ArrayList<EfunImageView>();
        for (EfunImageView b : find(root(), EfunImageView.class)) {
            boolean inField = false;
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
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog");
        }
        find(dialog.getWindow().getDecorView(), EfunImageView.class).get(0).performClick();
        idle();
    }

    JSONObject awaitLogin(int count) throws Exception {
        until(() -> logins.size() >= count);
        return logins.get(count - 1);
    }

    void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen " + screen() + ", toast "
                        + ShadowToast.getTextOfLatestToast() + "; events " + logins + "; requests " + backend.log);
            }
            Thread.sleep(20);
            idle();
        }
    }

    void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        backend.stop();
    }

    static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(v, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, into);
            }
        }
    }
}
