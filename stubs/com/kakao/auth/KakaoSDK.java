// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.auth;

public class KakaoSDK {
    private static KakaoAdapter adapter;

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }

    static KakaoAdapter getAdapter() {
        return adapter;
    }
}
