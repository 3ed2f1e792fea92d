// Stand-in for the AIR runtime's entry activity (the AIR host can't be had here). It does the
// host's part: shows the game's (empty) stage, loads the extension class that the extension's
// descriptor (assets/extension.xml) names, passes the activity's states and results to the
// listeners of AndroidActivityWrapper, and calls the extension's functions for the game's script.
package air.com.adobe.appentry;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppEntry extends Activity {

    private static final String DESCRIPTOR = "extension.xml";

    private FREExtension extension;
    private FREContext extensionContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(this);
        try {
            extension = (FREExtension) Class.forName(initializer()).newInstance();
        } catch (Exception e) {
            // as the runtime does, the game goes on without the extension
            android.util.Log.e("AppEntry", "the extension could not be loaded", e);
            return;
        }
        extension.initialize();
    }

    /** The Android initializer class that the extension's descriptor names. */
    private String initializer() throws Exception {
        InputStream in = getAssets().open(DESCRIPTOR);
        try {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<initializer>\\s*([\\w.$]+)\\s*</initializer>").matcher(xml);
            if (!m.find()) {
                throw new IllegalStateException(DESCRIPTOR + " names no initializer");
            }
            return m.group(1);
        } finally {
            in.close();
        }
    }

    public FREContext getExtensionContext() {
        return extensionContext;
    }

    /** Calls a function of the extension by name, as the game's script does. */
    public FREObject callFunction(String name, FREObject... args) {
        if (extensionContext == null) {
            throw new IllegalStateException("the extension is not loaded");
        }
        FREFunction function = extensionContext.getFunctions().get(name);
        if (function == null) {
            throw new IllegalArgumentException("the extension has no function " + name);
        }
        return function.call(extensionContext, args);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.STARTED);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.RESTARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.RESUMED);
        // As with the runtime, the game's script creates the extension's context once the stage
        // runs, after the activity has come up: the context hears the states from then on.
        if (extension != null && extensionContext == null) {
            extensionContext = extension.createContext("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.PAUSED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.STOPPED);
    }

    @Override
    protected void onDestroy() {
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityStateChanged(ActivityState.DESTROYED);
        if (extensionContext != null) {
            extensionContext.dispose();
        }
        if (extension != null) {
            extension.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidActivityWrapper.GetAndroidActivityWrapper().onConfigurationChanged(newConfig);
    }
}
