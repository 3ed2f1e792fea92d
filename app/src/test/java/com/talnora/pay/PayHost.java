package com.talnora.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREObject;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side in the pay tests: the backend stand-in at the pay server's address, a logged-in
 * user, the AIR activity with the extension, its status events, and the screens the pay opens.
 */
class PayHost {

    final Backend backend;
    final AIRAppEntry air;
    /** "code level" of every status event, in order. */
    final List<String> events = new CopyOnWriteArrayList<String>();
    private final Application app = RuntimeEnvironment.getApplication();

    PayHost() throws Exception {
        String url = app.getString(app.getResources().getIdentifier("efunPayPreferredUrl", "string", app.getPackageName()));
        backend = startBackend(URI.create(url).getPort());
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> events.add(code + " " + level));
        try {
            air = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        } catch (RuntimeException | Error e) {
            stop();
            throw e;
        }
    }

    /** The settings' port may be held a while by another run of the tests on this machine. */
    private static Backend startBackend(int port) throws Exception {
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                return new Backend().start(port);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** A guest logs in at the login server; the SDK keeps its answer, as the login screens do. */
    String login() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.base() + "userAuth/thirdLogin.shtml").openConnection();
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write("thirdPlate=mac&thirdId=pay-test-device&gameCode=yttx".getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        EfunLoginHelper.saveLoginReponse(app, answer);
        return new JSONObject(answer).getString("userid");
    }

    /** Calls an extension function as the game's script does. */
    void call(String function, FREObject... args) {
        air.callFunction(function, args);
        idle();
    }

    /** Waits for the next screen started, of that class, and runs it. */
    <T extends Activity> ActivityController<T> open(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + started[0] + " instead of " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; events " + events + "; requests " + backend.log);
            }
            Thread.sleep(20);
            idle();
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the log has that message. */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The requests to the backend stand-in whose path ends with that name. */
    List<String> requests(String name) {
        List<String> found = new ArrayList<String>();
        for (String request : backend.log) {
            if (request.startsWith("/" + name + " ") || request.contains("/" + name + " ")) {
                found.add(request);
            }
        }
        return found;
    }

    /** The clickable view that holds the text (a row of a list is clicked as a whole). */
    static View clickable(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void stop() {
        backend.stop();
        // each test is a new start of the program: the SDK installs the default bus at its start
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
