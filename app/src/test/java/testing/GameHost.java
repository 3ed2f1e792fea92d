/*
 * Sets up each test's running game and gives tests the means to drive and observe it. The
 * constructor starts a Backend on the port of a URL setting, records extension status events, sets
 * clock, permissions, package signature and Firebase, launches AIRAppEntry, then clears
 * process-wide SDK state so the test begins fresh; start adds the init call. Tests call extension
 * functions, wait with until or settle while the main looper is idled, take started intents and
 * open screens, and query the backend's request log, the Android log and the visible views. stop
 * must follow each test to destroy what was opened, free the port and reset the event bus.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.talnora.krui.inter.EfunManager;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side in the tests: the backend stand-in at the settings' address, the AIR activity
 * launched through the AIR stand-in (which loads the extension), the extension's status events,
 * the activities the SDK opens, and the main looper.
 */
public class GameHost {

    /** The certificate the app is signed with, as an installed APK carries it. */
    public static final byte[] CERTIFICATE = "air.cn.kx.yttx.efun test certificate".getBytes();

    public final Backend backend;
    /**
     * Kept so tests can drive the game's lifecycle, such as a pause and resume, and so stop can
     * destroy the game.
     */
    public final ActivityController<AIRAppEntry> controller;
    public final AIRAppEntry activity;
    /** "code level" of every status event, in order. */
    public final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Screens set up by open, so stop can destroy any still alive.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    /**
     * Starts the backend at the address of that setting (waiting while another test run holds
     * it) and the game.
     */
    public GameHost(String urlSetting) throws Exception {
        // Waits, for up to five minutes, while another run holds the port.
        backend = startBackend(urlSetting);
        // Registered before launch so events from the activity's own start are recorded.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> events.add(code + " " + level));
        Application app = RuntimeEnvironment.getApplication();
        // the device's clock shows the real time, as the app's own code sees it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // the install granted the app's normal permissions
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // an installed app is signed (init reports the signing key's hash)
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Replaces the signatures on the package info Robolectric keeps, so the app's lookup of
        // its own signing certificate finds one.
        self.signatures = new Signature[] {new Signature(CERTIFICATE)};
        // Done before the activity is built, as on a device the manifest's providers run before
        // any activity starts.
        startFirebase();
        try {
            controller = Robolectric.buildActivity(AIRAppEntry.class).setup();
        } catch (RuntimeException | Error e) {
            backend.stop();
            Activity left = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
            if (left instanceof AIRAppEntry && ((AIRAppEntry) left).getExtensionContext() != null) {
                ((AIRAppEntry) left).getExtensionContext().dispose();
            }
            throw e;
        }
        activity = controller.get();
        // the switch answers are kept for the process; each test asks its own backend
        EfunSwitchHelper.cleanUnifySwitch(activity);
        // each test is a new start of the game: the login UI starts again from its activity
        ReflectionHelpers.setStaticField(EfunManager.class, "manager", null);
    }

    /**
     * Android's part of each launch that Robolectric leaves out: the manifest's FirebaseInitProvider
     * starts Firebase from the settings. Each test is a new launch, so Firebase and the Instance ID
     * store (a static of the library, opened on the first launch's context) start again.
     */
    public static void startFirebase() throws IllegalAccessException {
        // Clears every static field of FirebaseInstanceId whose type lies in the
        // com.google.firebase.iid package, dropping objects tied to an earlier test's context.
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().startsWith("com.google.firebase.iid.")) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Then drops all FirebaseApp instances and runs the init provider again, which creates the
        // default app from the resources.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** The game at the login server's address, after its first call, init. */
    public static GameHost start() throws Exception {
        // Uses the login server's address setting; unlike the init method, this does not wait for
        // init's status event.
        GameHost host = new GameHost("efunLoginPreferredUrl");
        host.call("init");
        return host;
    }

    /** The backend stand-in at the address of that setting; the port may be held a while by another run. */
    public static Backend startBackend(String urlSetting) throws Exception {
        // Only the port of the setting's address is taken.
        int port = URI.create(setting(RuntimeEnvironment.getApplication(), urlSetting)).getPort();
        // A BindException means the port is taken; binding is retried every 200 ms for up to
        // 300000 ms, five minutes, before the last exception is rethrown.
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                return new Backend().start(port);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    public static String setting(Context context, String name) {
        // Looks the name up as a string resource of the app's package; an unknown name gives id 0,
        // for which getString throws.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /** The game calls init and waits for its return. */
    public void init() throws Exception {
        call("init");
        // Waits for that exact status event, code then level, for up to 15 seconds.
        until(() -> events.contains("KoreaInit 初始化返回"));
    }

    /**
     * Calls an extension function as the game's script does: an FREObject as it is, a string with
     * commas (a,b,c) as an array, other strings as strings.
     */
    public void call(String function, Object... args) {
        // Strings are cast, so an argument that is neither an FREObject nor a String throws
        // ClassCastException.
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof FREObject) {
                objects[i] = (FREObject) args[i];
            } else {
                String arg = (String) args[i];
                // split with -1 keeps trailing empty items, so "a," gives two items.
                objects[i] = arg.contains(",") ? FREArray.newArray(arg.split(",", -1)) : FREObject.newObject(arg);
            }
        }
        activity.callFunction(function, objects);
        // The function runs on this thread; idle then drains what it posted to the main looper,
        // while work on other threads needs until.
        idle();
    }

    /** Waits for the next screen started, of that class, and runs it. */
    public <T extends Activity> ActivityController<T> open(Class<T> type) throws Exception {
        Intent started = started();
        // An intent with no component, or for another class, fails the test, naming what was
        // started.
        if (started.getComponent() == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("opened " + started + " instead of " + type.getName());
        }
        // Built with the started intent so the screen sees its extras; setup takes it to resumed.
        ActivityController<T> c = Robolectric.buildActivity(type, started).setup();
        opened.add(c);
        idle();
        return c;
    }

    /** The next intent the SDK starts (for a screen, a browser tab or another app). */
    public Intent started() throws Exception {
        final Intent[] started = new Intent[1];
        // Polls Robolectric's record of started activities; each intent is taken once, so
        // successive calls return successive starts.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public void until(Callable<Boolean> condition) throws Exception {
        await(condition, this);
    }

    /** As until(condition); a failure tells the state (when not null). */
    public static void await(Callable<Boolean> condition, Object state) throws Exception {
        // The condition is checked before any wait, so one already met returns at once; otherwise
        // it is rechecked every 20 ms after a looper idle, and after 15 seconds fails with the
        // state's text, events and requests for a host.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out" + (state == null ? "" : "; " + state));
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper for a while, for work that should not happen or may still come. */
    public static void settle(long millis) throws Exception {
        // Unlike until, it never fails; it sleeps and idles every 20 ms for the whole time, so
        // zero milliseconds does nothing.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    public static void idle() {
        // Runs every task due on the main looper, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The status events other than the lifecycle ones. The lifecycle events are left out because
     * the extension contexts of activities that earlier tests in this process left running hear
     * the states too.
     */
    public List<String> functionEvents() {
        List<String> list = new ArrayList<String>();
        for (String event : events) {
            // Events whose text starts with "ExtensionContext " are dropped; the rest keep their
            // order.
            if (!event.startsWith("ExtensionContext ")) {
                list.add(event);
            }
        }
        return list;
    }

    /** The requests to the backend stand-in at an endpoint, whose parameters hold all the given pairs. */
    public List<String> requests(String endpoint, String... pairs) {
        return requests(backend, endpoint, pairs);
    }

    public static List<String> requests(Backend backend, String endpoint, String... pairs) {
        List<String> found = new ArrayList<String>();
        // A line must hold the endpoint between a slash and a space, then each key=value pair
        // followed by a comma or closing brace, so uid=1 does not match uid=10; with no pairs
        // every line at that endpoint matches.
        for (String line : backend.log) {
            if (!line.contains("/" + endpoint + " ")) {
                continue;
            }
            boolean all = true;
            for (String pair : pairs) {
                all &= line.contains(pair + ",") || line.contains(pair + "}");
            }
            if (all) {
                found.add(line);
            }
        }
        return found;
    }

    /** Asks the backend stand-in as a browser, a web page or another device would. */
    public String post(String path, String form) throws Exception {
        return fetch(backend.base() + path, form);
    }

    /** The answer at that address; a form, when not null, is posted. */
    public static String fetch(String url, String form) throws Exception {
        // A non-null form enables output, which makes the request a POST; a null form leaves it a
        // GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // A status of 400 or above is read from the error stream, so an error answer's body is
        // returned instead of an exception.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Whether the log has that message. */
    public static boolean logged(String tag, String message) {
        // Whole messages are compared for equality, not containment.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** Every view of that type under root, in order, that is shown. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A matching view is added before its children, giving pre-order; hidden subtrees are
        // skipped entirely.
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

    /** The first shown text view under root that holds the text, or null. */
    public static View find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // Exact text match; the first in walk order wins.
            if (text.equals(String.valueOf(view.getText()))) {
                return view;
            }
        }
        return null;
    }

    /** The clickable view that holds the text (a row of a list is clicked as a whole). */
    public static View clickable(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        // Climbs until a view with a click listener or the top of the tree; if none has one, the
        // topmost view is returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Override
    public String toString() {
        // Serves as the state in until's timeout message, showing every event and request so far.
        return "events " + events + "; requests " + backend.log;
    }

    /** Closes what the SDK opened, the game (the extension stops hearing it) and the backend. */
    public void stop() {
        // Screens are destroyed before the game, skipping any already destroyed; the finally frees
        // the port and resets the bus even if a destroy throws.
        try {
            for (ActivityController<? extends Activity> c : opened) {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } finally {
            backend.stop();
            // each test is a new start of the program: the SDK installs the default bus at its start
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
    }
}
