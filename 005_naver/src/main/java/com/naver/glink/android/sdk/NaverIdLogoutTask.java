/*
 * Wraps a Naver ID logout as a Runnable that calls NaverIdLogin.doLogout with the context captured
 * by create.
 */
package com.naver.glink.android.sdk;

import android.content.Context;

final class NaverIdLogoutTask implements Runnable {

    private final Context context;

    private NaverIdLogoutTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NaverIdLogin.doLogout(context);
    }

    public static Runnable create(Context context) {
        return new NaverIdLogoutTask(context);
    }
}
