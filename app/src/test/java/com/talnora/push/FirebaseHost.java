/*
 * FirebaseHost writes a messaging token for the default Firebase app straight into the Instance ID
 * preferences. Each entry holds the token, the app's version code and the current time, which is
 * where FirebaseInstanceId.getToken() reads it, without any registration taking place. FirebaseApp
 * must already be initialised, or getInstance throws an IllegalStateException.
 */
package com.talnora.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

/**
 * Does Google's part for the push tests: gives the app a messaging token as Firebase's
 * registration does. The Instance ID library keeps it in its store, where
 * FirebaseInstanceId.getToken() reads it.
 */
final class FirebaseHost {

    private FirebaseHost() {
    }

    /** The Instance ID store entry of the default app's messaging token. */
    static void issueToken(Context context, String token) throws Exception {
        // The installed version code is stored as a string under appVersion, matched against the
        // running app's version.
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        JSONObject entry = new JSONObject()
                .put("token", token)
                .put("appVersion", String.valueOf(versionCode))
                .put("timestamp", System.currentTimeMillis());
        FirebaseApp app = FirebaseApp.getInstance();
        // The preferences file is the one named in the line below, and the key is built around the
        // default app's GCM sender id. commit writes synchronously, so the token can be read as
        // soon as this method returns.
        app.getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getOptions().getGcmSenderId() + "|*", entry.toString()).commit();
    }
}
