/*
 * Enumerates three cafe targets as plain constants: home, image and video.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunCafeType {
    EFUN_CAFE_HOME, EFUN_CAFE_IMAGE, EFUN_CAFE_VIDEO
}
