// Stand-in for the JP sign-in bridge (its SDK can't be had here): told how a social account binding ended.
package com.talnora.os.jp.callback;

public interface EfunBindCallback {

    void onSuccess(String thirdPlatform, String thirdPlatformId);

    void onFailed();
}
