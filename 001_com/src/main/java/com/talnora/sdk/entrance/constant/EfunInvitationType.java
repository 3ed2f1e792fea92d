/*
 * Enumerates three invitation targets as plain constants: Facebook, Kakao and VK.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunInvitationType {
    EFUN_INVITE_FACEBOOK, EFUN_INVITE_KAKAO, EFUN_INVITE_VK
}
