/*
 * Static entry points for Kakao. init configures the Kakao SDK through an adapter, login starts
 * EfunKakaoActivity, and share sends a custom link template. login stores the caller's callback on
 * the activity before starting it, so the callback is in place when any result arrives. Share
 * results go straight to the supplied EfunKakaoShareCallback and are also written to the debug
 * log.
 */
package com.talnora.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class EfunKakaoProxy {
    private static final String TAG = "EfunKakaoProxy";

    /**
     * The context is used only for its application context, which is looked up each time the SDK
     * asks, so passing an Activity does not hand that activity itself to the SDK.
     */
    public static void init(final Context context) {
        KakaoSDK.init(new KakaoAdapter() {
            @Override
            public ISessionConfig getSessionConfig() {
                return new ISessionConfig() {
                    @Override
                    public AuthType[] getAuthTypes() {
                        // Offers both KakaoTalk and Kakao account login, though EfunKakaoActivity
                        // opens its session with KAKAO_TALK only.
                        return new AuthType[]{AuthType.KAKAO_TALK, AuthType.KAKAO_ACCOUNT};
                    }

                    @Override
                    public boolean isUsingWebviewTimer() {
                        return false;
                    }

                    @Override
                    public boolean isSecureMode() {
                        return true;
                    }

                    @Override
                    public ApprovalType getApprovalType() {
                        return ApprovalType.INDIVIDUAL;
                    }

                    @Override
                    public boolean isSaveFormData() {
                        return true;
                    }
                };
            }

            @Override
            public IApplicationConfig getApplicationConfig() {
                return new IApplicationConfig() {
                    @Override
                    public Context getApplicationContext() {
                        return context.getApplicationContext();
                    }
                };
            }
        });
    }

    public static void login(Activity activity, EfunKakaoLoginCallback kakaoLoginCallback) {
        // Stored in a static field, so a second login call replaces the callback of any earlier
        // one that is still running.
        EfunKakaoActivity.setKakaoLoginCallback(kakaoLoginCallback);
        Intent intent = new Intent(activity, EfunKakaoActivity.class);
        activity.startActivity(intent);
    }


    /**
     * The template arguments are keyed by the literal placeholder strings "${title}" and
     * "${description}". A null title or description is stored in the HashMap as given.
     */
    public static void share(Context context, String templateId, String title, String description, final EfunKakaoShareCallback shareCallback) {
        Map<String, String> templateArgs = new HashMap<>();
        templateArgs.put("${title}", title);
        templateArgs.put("${description}", description);
        KakaoLinkService.getInstance().sendCustom(context, templateId, templateArgs, new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                // Logs the whole error result but hands only its message to the caller. With a
                // null shareCallback, the failure is only logged.
                Log.d(TAG, "Kakao share onFailure: " + errorResult.toString());
                if (shareCallback != null) {
                    shareCallback.onFailed(errorResult.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(KakaoLinkResponse result) {
                Log.d(TAG, "Kakao share onSuccess");
                // A null shareCallback is allowed here as well; success then shows only in the
                // log.
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            }
        });
    }

}
