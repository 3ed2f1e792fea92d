/*
 * Enumerates two ranking sources as plain constants: Facebook and Kakao.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunRankingType {
    EFUN_RANKING_FACEBOOK, EFUN_RANKING_KAKAO
}
