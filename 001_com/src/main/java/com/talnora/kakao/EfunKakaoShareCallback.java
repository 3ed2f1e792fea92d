/*
 * Reports a Kakao share: plain success, or an error message.
 */
package com.talnora.kakao;

public interface EfunKakaoShareCallback {
    void onSuccess();

    void onFailed(String errorMsg);
}
