// Stand-in for Kakao Link (the Kakao SDK can't be had here): hands a template message to KakaoTalk by intent, and fails when KakaoTalk can't take it.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunResourceUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends a link message through KakaoTalk: the template id and its arguments go to the KakaoTalk
 * app, which shows the message for the user to send.
 */
public class KakaoLinkService {
    private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendCustom(Context context, String templateId, Map<String, String> templateArgs,
                           ResponseCallback<KakaoLinkResponse> callback) {
        if (!ApkUtil.isInstallApp(context, KAKAOTALK_PACKAGE)) {
            if (callback != null) {
                callback.onFailure(new ErrorResult("KakaoTalk is not installed"));
            }
            return;
        }
        if (templateId == null || templateId.trim().isEmpty()) {
            if (callback != null) {
                callback.onFailure(new ErrorResult("a template id is required"));
            }
            return;
        }
        Uri uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("appkey", EfunResourceUtil.findStringByName(context, "kakao_app_key"))
                .appendQueryParameter("template_id", templateId)
                .appendQueryParameter("template_args", templateArgs == null ? "{}" : new JSONObject(templateArgs).toString())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(KAKAOTALK_PACKAGE);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(new ErrorResult("KakaoTalk did not take the message: " + e.getMessage()));
            }
            return;
        }
        // Success here only means KakaoTalk was started; the SDK first validates the template with
        // Kakao's servers and fails on a bad id.
        if (callback != null) {
            callback.onSuccess(new KakaoLinkResponse());
        }
    }
}
