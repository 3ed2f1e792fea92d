// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
