// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in session. Opening it always fails: there is no Kakao account to sign in with here.
 */
public class Session {
    private static final Session current = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<ISessionCallback>();

    /**
     * Given even before KakaoSDK.init; the SDK throws IllegalStateException then.
     */
    public static Session getCurrentSession() {
        return current;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity activity) {
        KakaoException refused = new KakaoException(KakaoSDK.getAdapter() == null
                ? "Kakao SDK not initialised" : "Kakao sign-in is not available");
        List<ISessionCallback> toTell;
        synchronized (this) {
            toTell = new ArrayList<ISessionCallback>(callbacks);
        }
        for (ISessionCallback callback : toTell) {
            callback.onSessionOpenFailed(refused);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Never claims a result; the SDK returns true for its own sign-in results.
        return false;
    }
}
