/*
 * Adapts a Volley success callback for a profile request by passing the raw String body and the
 * captured listener to NaverIdLogin.onGetNaverIdProfileSuccess.
 */
package com.naver.glink.android.sdk;

final class ProfileResponseListener implements com.android.volley.Response.Listener<String> {

    private final NaverIdLogin.OnGetProfileListener listener;

    private ProfileResponseListener(NaverIdLogin.OnGetProfileListener listener) {
        this.listener = listener;
    }

    @Override public void onResponse(String response) {
        NaverIdLogin.onGetNaverIdProfileSuccess(listener, response);
    }

    public static com.android.volley.Response.Listener<String> create(NaverIdLogin.OnGetProfileListener listener) {
        return new ProfileResponseListener(listener);
    }
}
