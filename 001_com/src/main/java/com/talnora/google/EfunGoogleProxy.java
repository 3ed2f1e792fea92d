/*
 * Static bridge to Google services with three independent parts: Remote Config fetching, Google
 * sign-in and Firebase Analytics logging. Sign-in is the only part with state: signIn stores the
 * callback in a static field and starts Google's screen. The activity must then forward its result
 * to onActivityResult, which delivers the outcome and clears the field. Only one sign-in can be
 * pending, because a second signIn replaces the stored callback.
 */
package com.talnora.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talnora.core.tools.EfunLogUtil;

/**
 * The SDK's way to Firebase: Remote Config at init, and Analytics events.
 */
public class EfunGoogleProxy {

    private static final String TAG = "EfunGoogleProxy";

    /**
     * Cache age of the fetched values, in seconds (12 hours), as EfunConfigClz uses by default.
     */
    private static final long REMOTE_CONFIG_CACHE_SECONDS = 43200;

    /**
     * Fetches the remote values and, when the fetch succeeds, activates them, so that later reads
     * (EfunConfigClz) see them.
     */
    public static void remoteConfig(Activity activity) {
        // getInstance returns the default app's shared Remote Config, so values activated here are
        // seen everywhere in the process.
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(REMOTE_CONFIG_CACHE_SECONDS).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Activation is skipped on failure, so the values activated earlier, or the
                // defaults, stay in effect.
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    EfunLogUtil.logI(TAG, "remote config fetched and activated");
                } else {
                    EfunLogUtil.logW(TAG, "remote config fetch failed: " + task.getException());
                }
            }
        });
    }

    /**
     * Told how a Google sign-in ended: the Google account id, or why it failed.
     */
    public interface EfunGoogleSignInCallback {
        void onSuccess(String googleId);

        void onFailed(String message);
    }

    /** The request code of Google's sign-in screen. */
    public static final int RC_GOOGLE_SIGN_IN = 9001;

    private static EfunGoogleSignInCallback signInCallback;

    /**
     * Signs the user in with Google: opens Google's account picker; the activity hands its result
     * to {@link #onActivityResult}, which tells the callback.
     */
    public static void signIn(Activity activity, EfunGoogleSignInCallback callback) {
        // Stored before the screen opens so onActivityResult can find it. A newer call replaces an
        // older pending callback, which then never hears.
        signInCallback = callback;
        try {
            // DEFAULT_SIGN_IN with requestEmail asks for the basic profile and e-mail. No ID token
            // or server auth code is requested, and only the account id is passed on.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            Intent intent = GoogleSignIn.getClient(activity, options).getSignInIntent();
            activity.startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "Google sign-in", e);
            // Cleared on failure so a stray later result cannot reach this callback.
            signInCallback = null;
            if (callback != null) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                callback.onFailed(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Takes the result of Google's sign-in screen (see signIn).
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or with nothing pending, are ignored, so the activity
        // can forward every result here.
        if (requestCode != RC_GOOGLE_SIGN_IN || signInCallback == null) {
            return;
        }
        EfunGoogleSignInCallback callback = signInCallback;
        // Cleared before use, so each sign-in delivers exactly one outcome even if the callback
        // starts another sign-in.
        signInCallback = null;
        try {
            // getResult(ApiException.class) rethrows a failed sign-in as an ApiException carrying
            // a status code, which the first catch reports as "status <code>".
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            callback.onSuccess(account.getId());
        } catch (ApiException e) {
            EfunLogUtil.logW(TAG, "Google sign-in failed, status " + e.getStatusCode());
            callback.onFailed("status " + e.getStatusCode());
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "Google sign-in", e);
            callback.onFailed(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Firebase Analytics events.
     */
    public static class EfunFirebaseAnalytics {

        public static void logEvent(Context context, String eventName) {
            logEvent(context, eventName, null);
        }

        public static void logEvent(Context context, String eventName, Bundle params) {
            EfunLogUtil.logD(TAG, "firebase event " + eventName);
            // A null Bundle logs the event with no parameters.
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        }
    }
}
