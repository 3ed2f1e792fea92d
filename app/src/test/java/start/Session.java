/*
 * Runs the game interactively under Robolectric as a JUnit test. It starts a Backend on the port
 * of the efunLoginPreferredUrl setting, or 18090 when that is empty, prepares the package's
 * signature, permissions, clock and Firebase, launches AIRAppEntry, then reads commands from
 * standard input until quit or end of input. Live activities are kept as a stack of controllers
 * with a parallel list of request codes; after every command settle alternates looper runs with
 * hostWork, which opens started activities, pops finished ones and feeds their results back. Views
 * are found and listed by walking the visible tree of the top window, a showing dialog if there is
 * one, else the top activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import air.cn.kx.yttx.efun.AIRAppEntry;
import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part: starts the backend stand-in, launches AIRAppEntry through the AIR
 * stand-in (which loads the extension), then takes typed commands from standard input. Every
 * status event is printed as it comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Session {

    /**
     * Printed once at startup and again for any unknown command.
     */
    private static final String HELP = "commands: call FUNCTION [ARG ...] (a,b,c is an array) | tap TEXT-OR-ID-OR-IMAGE"
            + " | tap N (the Nth view that show lists) | type ID-OR-HINT TEXT | back | show [FILE.png] | wait [MS] | quit";

    /**
     * Controllers of the live activities, bottom first; index 0 is the launched AIRAppEntry, which
     * hostWork never pops because it only pops while more than one remains.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Kept the same length as stack: the request code each activity was started with, -1 for the
     * launched entry; a negative code means no onActivityResult when that activity closes.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * The toast last printed, compared by reference, so the latest toast prints once however often
     * hostWork polls it.
     */
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(
                        "efunLoginPreferredUrl", "string", RuntimeEnvironment.getApplication().getPackageName()));
        // An empty setting falls back to port 18090; otherwise the setting's own port is used, so
        // the app's requests to that address reach this backend.
        Backend backend = new Backend().start(url.isEmpty() ? 18090 : URI.create(url).getPort());
        System.out.println("backend stand-in at " + backend.base());
        // Registered before launch so the extension's events during startup are printed too.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setStatusEventListener(
                (code, level) -> System.out.println("event " + code + " " + level));
        // as an installed APK does, the app carries a signing certificate (init reports its hash)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures =
                new Signature[] {new Signature("air.cn.kx.yttx.efun certificate".getBytes("UTF-8"))};
        // the install granted the app's normal permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE);
        // the device's clock is the real one, as on a phone (Robolectric's starts in 1970)
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // as Android does at launch, the manifest's FirebaseInitProvider starts Firebase from the settings
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        // setup takes the entry through create, start, resume and visible; the -1 pushed alongside
        // marks it as started without a request code.
        stack.add(Robolectric.buildActivity(AIRAppEntry.class).setup());
        requestCodes.add(-1);
        settle(500);
        // getExtensionContext is null when the build carries no extension, and the message tells
        // which case applies.
        System.out.println("started " + top().getClass().getName() + "; "
                + (((AIRAppEntry) top()).getExtensionContext() == null
                ? "the extension is not in the build; " : "extension loaded; ") + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Lines are trimmed, and blank lines and lines starting with # are skipped, so a command
        // file can be piped in.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Split into at most three words, so type keeps its text, spaces included, as
            // words[2]; call and tap reparse the full line instead.
            String[] words = line.split("\\s+", 3);
            try {
                if (words[0].equals("quit")) {
                    break;
                }
                // An exception from one command is printed and the loop goes on, so a bad line
                // doesn't end the session.
                command(words, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            // Every command, failed or not, is followed by 1500 ms of settling; wait N settles for
            // N milliseconds instead.
            settle(words[0].equals("wait") && words.length > 1 ? Long.parseLong(words[1]) : 1500);
        }
        // Reached on quit or end of input; the activities are left as they are.
        backend.stop();
    }

    private void command(String[] words, String line) throws Exception {
        switch (words[0]) {
            case "call": {
                // Split on all whitespace: parts[1] is the function name and each later word one
                // argument; a word with a comma becomes an array, split with limit -1 so trailing
                // empty items stay, e.g. "a,,b," gives four items.
                String[] parts = line.split("\\s+");
                FREObject[] args = new FREObject[parts.length - 2];
                for (int i = 2; i < parts.length; i++) {
                    args[i - 2] = parts[i].contains(",") ? FREArray.newArray(parts[i].split(",", -1))
                            : FREObject.newObject(parts[i]);
                }
                ((AIRAppEntry) stack.get(0).get()).callFunction(words[1], args);
                break;
            }
            case "tap": {
                // substring(4) drops "tap" and the space after it, so the key may contain spaces,
                // such as a full button label.
                View v = find(line.substring(4).trim(), false);
                // as a finger does: the tap lands on the clickable view that holds the one found
                while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                System.out.println(v == null ? "no such view" : "tapped " + describe(v) + ": " + v.performClick());
                break;
            }
            case "type": {
                // With field set, only EditText views match, by id name, drawable name or hint;
                // the text is words[2], or empty when missing.
                View v = find(words[1], true);
                if (v instanceof TextView) {
                    ((TextView) v).setText(words.length > 2 ? words[2] : "");
                    System.out.println("typed into " + describe(v));
                } else {
                    System.out.println("no such field");
                }
                break;
            }
            case "back": {
                // A showing dialog takes the back press first; otherwise the top activity does,
                // which may finish it for hostWork to pop.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "show": {
                View root = window();
                List<View> all = new ArrayList<>();
                collect(root, all);
                for (int i = 0; i < all.size(); i++) {
                    View v = all.get(i);
                    // Indices count every visible view, so they match what tap N uses, but
                    // containers without an id are not printed and their numbers are skipped in
                    // the list.
                    if (!(v instanceof ViewGroup) || idName(v) != null) {
                        // Two spaces per parent step below the window root.
                        System.out.println(i + " " + "  ".repeat(depth(v, root)) + describe(v));
                    }
                }
                if (words.length > 1) {
                    // Width and height are kept at least 1, so a window not yet laid out still
                    // gives a bitmap to draw into.
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                            Bitmap.Config.ARGB_8888);
                    // With native graphics mode on, drawing renders the views' actual pixels into
                    // the PNG.
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(words[1])) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("saved " + words[1]);
                }
                break;
            }
            // wait does nothing itself; the settle after the command does the waiting.
            case "wait":
                break;
            default:
                System.out.println(HELP);
        }
    }

    /**
     * The newest controller's activity, which may already be finishing until hostWork pops it.
     */
    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The top window: a showing dialog, else the top activity's. */
    private View window() {
        // The latest dialog may already be dismissed, hence the isShowing check; a dialog without
        // a window falls back to the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Runs the main looper and the host's work (activities started and finished) for a while. */
    private void settle(long millis) throws InterruptedException {
        // Runs at least once even for zero milliseconds, and idles once more at the end so work
        // posted by the last hostWork runs.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            hostWork();
            // The sleep lets background threads, such as requests to the backend, finish and post
            // back to the main looper between idles.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void hostWork() {
        // Reference comparison means each latest toast prints once, however many polls see it.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast " + toast);
        }
        Activity top = top();
        // One recorded start is taken per poll, so several started together open over successive
        // polls.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started != null) {
            Intent intent = started.intent;
            // An intent without a component, such as a browser or store view, is only printed;
            // nothing is opened for it.
            if (intent.getComponent() == null) {
                System.out.println("intent to the system: " + intent);
            } else {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    // The current top is paused before the new screen is set up and pushed with
                    // its request code, keeping both lists the same length.
                    stack.get(stack.size() - 1).pause();
                    stack.add(Robolectric.buildActivity(cls, intent).setup());
                    requestCodes.add(started.requestCode);
                    System.out.println("opened " + cls.getName());
                } catch (ClassNotFoundException e) {
                    // The named class is not on the classpath, so the intent is printed and
                    // dropped.
                    System.out.println("no activity " + intent.getComponent());
                }
            }
        }
        // The bottom entry is never popped, so stack.get(0) in call stays valid.
        if (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            // The finished screen is taken through pause, stop and destroy before its result is
            // read from its shadow.
            done.pause().stop().destroy();
            Activity back = top();
            System.out.println("closed " + done.get().getClass().getName());
            // onActivityResult is protected, so it is called reflectively with the result code and
            // intent the finished screen set; a plain startActivity is recorded with -1 and skips
            // this.
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, back, "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, shadowOf(done.get()).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(done.get()).getResultIntent()));
            }
            // a screen that the result made finish is not resumed
            if (!back.isFinishing()) {
                stack.get(stack.size() - 1).resume();
            }
        }
    }

    /**
     * Resolves a key in order: a number below the count of visible views is an index into the same
     * walk show prints; then an exact id or drawable entry name; then exact text, or hint when
     * field is set. A number too large falls through to the name and text matches, and null means
     * nothing matched.
     */
    private View find(String key, boolean field) {
        List<View> all = new ArrayList<>();
        collect(window(), all);
        if (key.matches("\\d+") && Integer.parseInt(key) < all.size()) {
            return all.get(Integer.parseInt(key));
        }
        for (View v : all) {
            if ((key.equals(idName(v)) || key.equals(art(v))) && (!field || v instanceof EditText)) {
                return v;
            }
        }
        for (View v : all) {
            if (v instanceof TextView && (!field || v instanceof EditText)) {
                TextView t = (TextView) v;
                // String.valueOf turns a missing hint into the text "null" instead of throwing.
                if (key.equals(String.valueOf(field ? t.getHint() : t.getText()))) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that skips invisible and gone views together with their whole subtree.
     */
    private void collect(View v, List<View> into) {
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

    /**
     * Counts parent steps from v up to root; for a view outside root's tree it counts up to the
     * top of that tree.
     */
    private static int depth(View v, View root) {
        int depth = 0;
        for (Object p = v; p != root && p instanceof View; p = ((View) p).getParent()) {
            depth++;
        }
        return depth;
    }

    /**
     * One line per view: class name, then #id name, [drawable name], and the quoted text, or the
     * hint when the text is empty.
     */
    private String describe(View v) {
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" #").append(id);
        }
        String art = art(v);
        if (art != null) {
            sb.append(" [").append(art).append(']');
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                sb.append(" \"").append(t.getText()).append('"');
            } else if (t.getHint() != null) {
                sb.append(" hint \"").append(t.getHint()).append('"');
            }
        }
        return sb.toString();
    }

    /** The name of the drawable a view shows (image buttons carry their word in it). */
    private static String art(View v) {
        // Background first, then an ImageView's image; when both come from resources the image's
        // name wins.
        android.graphics.drawable.Drawable[] drawables = {v.getBackground(),
                v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable() : null};
        String name = null;
        for (android.graphics.drawable.Drawable d : drawables) {
            // The drawable's shadow gives the resource id it was created from; the code treats -1
            // and 0 as no resource.
            int id = d == null ? -1 : shadowOf(d).getCreatedFromResId();
            if (id != -1 && id != 0) {
                try {
                    name = v.getResources().getResourceEntryName(id);
                } catch (Exception e) {
                    // a drawable made in code has no name
                }
            }
        }
        return name;
    }

    private static String idName(View v) {
        // An id with 0 in its top byte, the package part of a resource id, was made in code, as
        // View.generateViewId does, and has no entry name; it and NO_ID give null.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            // getResourceEntryName throws for an id missing from the resource table, which also
            // gives null.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
