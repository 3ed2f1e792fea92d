package com.talnora.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Does Google's part for the push tests: starts Firebase for the app, as FirebaseInitProvider
 * does at launch (the settings name no Google project, so a test project is given here), and
 * gives the app a messaging token as Firebase's registration does: the Instance ID library keeps
 * it in its store, where FirebaseInstanceId.getToken() reads it.
 */
final class FirebaseHost {

    static final String SENDER_ID = "123456789012";

    private FirebaseHost() {
    }

    static void start(Context context) throws Exception {
        // Each test is a new launch: Firebase and the Instance ID store (a static of the library,
        // opened on the first launch's context) start again with this one.
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().startsWith("com.google.firebase.iid.")) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:" + SENDER_ID + ":android:0a1b2c3d4e5f6a7b")
                .setApiKey("AIzaSyTestKeyForTheStandInProject000000")
                .setProjectId("yttx-push-test")
                .setGcmSenderId(SENDER_ID)
                .build());
    }

    /** The Instance ID store entry of the default app's messaging token. */
    static void issueToken(Context context, String token) throws Exception {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        JSONObject entry = new JSONObject()
                .put("token", token)
                .put("appVersion", String.valueOf(versionCode))
                .put("timestamp", System.currentTimeMillis());
        FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + SENDER_ID + "|*", entry.toString()).commit();
    }
}
