// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves: only the members the SDK calls. The Remote Config servers can't be reached from here, so
// a fetch fails as it does offline, nothing new is ever activated, and every key reads as Remote
// Config's static default (false, 0, "", no bytes).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig sInstance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Never fails, unlike the library's, which throws IllegalStateException when the default
        // FirebaseApp was not initialised.
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new FirebaseException(
                "The Remote Config server cannot be reached: the fetch failed"));
    }

    /**
     * True only when fetched values were made active; no fetch has brought any.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public double getDouble(String key) {
        return 0d;
    }

    public long getLong(String key) {
        return 0L;
    }

    public String getString(String key) {
        return "";
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue() {
            @Override
            public byte[] asByteArray() {
                return new byte[0];
            }
        };
    }
}
