/*
 * Reports a Kakao login: a user id with a possibly null nickname, or an error message.
 */
package com.talnora.kakao;

public interface EfunKakaoLoginCallback {
    void loginSuccess(long id, String nickname);

    void loginFailed(String errorMsg);
}
