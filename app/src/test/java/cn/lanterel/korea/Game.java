package cn.lanterel.korea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side in the spine's tests: the backend stand-in, the AIR activity launched through
 * the AIR stand-in (which loads the extension), and the status events the extension sends.
 */
class Game {

    /** The certificate the app is signed with, as an installed APK carries it. */
    static final byte[] CERTIFICATE = "air.cn.kx.yttx.efun test certificate".getBytes();

    final Backend backend;
    final ActivityController<AIRAppEntry> controller;
    final AIRAppEntry activity;
    /** "code level" of each status event, in order. */
    final List<String> events = new CopyOnWriteArrayList<String>();

    Game() throws Exception {
        backend = new Backend().start(18090);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(CERTIFICATE)};
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> events.add(code + " " + level));
        controller = Robolectric.buildActivity(AIRAppEntry.class).setup();
        activity = controller.get();
    }

    void call(String function) {
        activity.callFunction(function);
        idle();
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

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The status events other than the lifecycle ones. The lifecycle events are left out because
     * the extension contexts of activities that earlier tests in this process left running hear
     * the states too.
     */
    List<String> functionEvents() {
        List<String> list = new ArrayList<String>();
        for (String event : events) {
            if (!event.startsWith("ExtensionContext ")) {
                list.add(event);
            }
        }
        return list;
    }

    /** Ends the run: the activity goes away, which disposes the extension's context. */
    void stop() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }
}
