package com.talnora.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game and its player in the member tests: the backend stand-in at the settings' address, the
 * AIR activity with the extension loaded and initialised, a guest login as the login screen
 * leaves it, the status events, and the activities the SDK opens.
 */
class Player {

    final Backend backend;
    final ActivityController<AIRAppEntry> controller;
    final AIRAppEntry game;
    /** "code level" of every status event, in order. */
    final List<String> events = new CopyOnWriteArrayList<String>();
    /** The member the guest login made. */
    LoginParameters member;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    private Player(Backend backend) throws Exception {
        this.backend = backend;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("member test certificate".getBytes())};
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> events.add(code + " " + level));
        controller = Robolectric.buildActivity(AIRAppEntry.class).setup();
        game = controller.get();
        // the switch answers are kept for the process; each test asks its own backend
        EfunSwitchHelper.cleanUnifySwitch(game);
        call("init");
        until(() -> events.contains("KoreaInit 初始化返回"));
        events.clear();
    }

    /** Starts the backend at the settings' address (waiting while another run holds it) and the game. */
    static Player start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(app.getResources().getIdentifier("efunJifenURL", "string", app.getPackageName()));
        long end = System.currentTimeMillis() + 120000;
        Backend backend = null;
        while (backend == null) {
            try {
                backend = new Backend().start(URI.create(url).getPort());
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        try {
            return new Player(backend);
        } catch (Exception | Error e) {
            backend.stop();
            throw e;
        }
    }

    /** Logs in as a guest of this device, and keeps the login as the login screen does. */
    LoginParameters loginAsGuest() throws Exception {
        String response = post("userAuth/thirdLogin.shtml", "thirdPlate=mac&thirdId=device-1&gameCode=yttx");
        member = EfunLoginHelper.StrToLoginParameters(response);
        assertEquals(response, "1000", member.getCode());
        KrUiCallbackManager.getInstands().setUser(game, member);
        EfunDatabase.saveSimpleInfo(game, "Efun.db", "LOGIN_TYPE", EfunCipher.encryptEfunData("MAC"));
        EfunDatabase.saveSimpleInfo(game, "Efun.db", "LOGIN_ALLOWQUICKLY", true);
        return member;
    }

    /** The member's uid, gameCode, timestamp and sign, as the member centre signs its requests. */
    String signed() {
        return "uid=" + member.getUserId() + "&gameCode=yttx&timestamp=" + member.getTimestamp() + "&sign=" + member.getSign();
    }

    /** Calls an extension function as the game's script does; a,b,c is an array. */
    void call(String function, String... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = args[i].contains(",") ? FREArray.newArray(args[i].split(",", -1)) : FREObject.newObject(args[i]);
        }
        game.callFunction(function, objects);
        idle();
    }

    /** The activity the SDK starts next, running. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, started[0]).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** The next intent the SDK starts (for a browser tab or another app). */
    Intent started() throws Exception {
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; events " + events + "; requests " + backend.log);
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper for a while, for work that should not happen. */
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

    /** The status events other than the lifecycle ones. */
    List<String> functionEvents() {
        List<String> list = new ArrayList<String>();
        for (String event : events) {
            if (!event.startsWith("ExtensionContext ")) {
                list.add(event);
            }
        }
        return list;
    }

    /** Every view under root, in order, that is shown. */
    static List<View> shown(View root) {
        List<View> all = new ArrayList<View>();
        collect(root, all);
        return all;
    }

    private static void collect(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), into);
            }
        }
    }

    /** Asks the backend stand-in as a browser or the web page would. */
    String post(String path, String form) throws Exception {
        return fetch(backend.base() + path, form);
    }

    static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Closes what the SDK opened, the game (the extension stops hearing it) and the backend. */
    void stop() {
        try {
            for (ActivityController<? extends Activity> c : opened) {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
            if (!game.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } finally {
            backend.stop();
        }
    }
}
