/*
 * Adapts a Volley error callback for a profile request by forwarding each error, with the captured
 * OnGetProfileListener, to NaverIdLogin.onGetNaverIdProfileFailure.
 */
package com.naver.glink.android.sdk;

import com.android.volley.VolleyError;

final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {

    private final NaverIdLogin.OnGetProfileListener listener;

    private ProfileErrorListener(NaverIdLogin.OnGetProfileListener listener) {
        this.listener = listener;
    }

    @Override public void onErrorResponse(VolleyError error) {
        NaverIdLogin.onGetNaverIdProfileFailure(listener, error);
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static com.android.volley.Response.ErrorListener create(NaverIdLogin.OnGetProfileListener listener) {
        return new ProfileErrorListener(listener);
    }
}
