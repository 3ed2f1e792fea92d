package com.talnora.web;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREObject;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

/**
 * The game's side in the tests: the backend stand-in at the settings' address, the AIR activity
 * with the extension loaded, the extension's status events, and the main looper.
 */
public class Host {

    public final Backend backend;
    public final ActivityController<AIRAppEntry> controller;
    public final AIRAppEntry activity;
    /** "code level" of every status event, in order. */
    public final List<String> events = new CopyOnWriteArrayList<String>();

    private Host(Backend backend) {
        this.backend = backend;
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> events.add(code + " " + level));
        // the device's clock shows the real time, as the app's own code sees it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // the install granted the app's normal permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // an installed app is signed (init reports the signing key's hash)
        PackageInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        if (self.signatures == null) {
            self.signatures = new Signature[]{new Signature("308201a53082010ea003020102020101")};
        }
        controller = Robolectric.buildActivity(AIRAppEntry.class).setup();
        activity = controller.get();
        // the switch answers are kept for the process; each test asks its own backend
        EfunSwitchHelper.cleanUnifySwitch(activity);
        // the game's first call
        call("init");
    }

    /**
     * Starts the backend at the settings' address (waiting while another test run holds it) and
     * the game.
     */
    public static Host start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(app.getResources().getIdentifier("efunLoginPreferredUrl", "string", app.getPackageName()));
        Backend backend = null;
        long end = System.currentTimeMillis() + 120000;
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
            return new Host(backend);
        } catch (Exception | Error e) {
            backend.stop();
            Activity left = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
            if (left instanceof AIRAppEntry && ((AIRAppEntry) left).getExtensionContext() != null) {
                ((AIRAppEntry) left).getExtensionContext().dispose();
            }
            throw e;
        }
    }

    /** Calls an extension function as the game's script does. */
    public void call(String function, String... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        activity.callFunction(function, objects);
        idle();
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public void until(Callable<Boolean> condition) throws Exception {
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
    public void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the game (the extension stops hearing the activity) and the backend. */
    public void stop() {
        try {
            controller.pause().stop().destroy();
        } finally {
            backend.stop();
        }
    }
}
