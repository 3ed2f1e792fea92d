/*
 * Wraps a Naver ID login as a Runnable whose run passes the stored context and listener to
 * NaverIdLogin.doLogin.
 */
package com.naver.glink.android.sdk;

import android.content.Context;

final class NaverIdLoginTask implements Runnable {

    private final Context context;
    private final Glink.OnLoggedInListener listener;

    private NaverIdLoginTask(Context context, Glink.OnLoggedInListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override public void run() {
        NaverIdLogin.doLogin(context, listener);
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(Context context, Glink.OnLoggedInListener listener) {
        return new NaverIdLoginTask(context, listener);
    }
}
