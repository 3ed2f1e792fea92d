/*
 * Callback for third-party login outcomes; success and failure both deliver a Bundle, and the two
 * string constants give shared names for the platform and its id.
 */
package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * 第三方登陆的回调
 */
public interface EfunSocialCallback extends EfunCallBack {
    //平台标志
    public static final String THIRD_PLATFORM = "thirdPlatform";
    //第三方id
    public static final String THIRD_PLATFORM_ID = "thirdPlatformId";

    public void onSuccess(Bundle bundle);

    public void onFailed(Bundle bundle);
}
