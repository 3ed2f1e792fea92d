/*
 * Shares one login listener between the login screens through a lazily created, process-wide
 * instance.
 */
package com.talnora.platform.login.comm.callback;

import android.app.Activity;

/**
 * Holds the game's login listener while the login screens run, so that whichever screen ends the
 * flow can report to it.
 */
public class CallBackServer {

    private static CallBackServer instance;

    private OnEfunLoginListener onEfunLoginListener;

    private CallBackServer() {
    }

    /**
     * Synchronized so that two first calls can't create two instances.
     */
    public static synchronized CallBackServer getInstance(Activity activity) {
        if (instance == null) {
            instance = new CallBackServer();
        }
        return instance;
    }

    public OnEfunLoginListener getOnEfunLoginListener() {
        return onEfunLoginListener;
    }

    /**
     * One listener is held at a time; setting another replaces it for every screen.
     */
    public void setOnEfunLoginListener(OnEfunLoginListener onEfunLoginListener) {
        this.onEfunLoginListener = onEfunLoginListener;
    }
}
