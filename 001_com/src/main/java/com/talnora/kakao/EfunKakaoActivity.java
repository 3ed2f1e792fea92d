/*
 * Shows a white screen with a centred icon while it runs a Kakao login, then reports the outcome
 * and finishes itself. onCreate registers a session callback and opens the session through
 * KakaoTalk. When the session opens, requestMeInfo fetches the user and passes the id and nickname
 * to the static login callback; otherwise it passes an error message. That callback has to be set
 * through setKakaoLoginCallback before the activity starts, and nothing here clears it afterwards.
 * onActivityResult hands activity results to the session so the login can finish.
 */
package com.talnora.kakao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.R;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;

public class EfunKakaoActivity extends Activity {

    /**
     * Registered with the current session in onCreate, then removed and nulled in onDestroy, so
     * the session stops calling into a finished activity.
     */
    private static ISessionCallback sessionCallback;
    /**
     * Shared by every instance and set from outside. Each result path checks it for null, so
     * without a callback the activity simply finishes without reporting anything.
     */
    private static EfunKakaoLoginCallback kakaoLoginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setBackgroundColor(Color.WHITE);
        rl.setLayoutParams(rlParams);
        ImageView iv = new ImageView(EfunKakaoActivity.this);
        RelativeLayout.LayoutParams rlPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rlPara.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.kakaotalk_icon));
        rl.addView(iv, rlPara);
        EfunKakaoActivity.this.setContentView(rl);
        sessionCallback = new ISessionCallback() {
            @Override
            public void onSessionOpened() {
                requestMeInfo();
            }

            @Override
            public void onSessionOpenFailed(KakaoException exception) {
                if (kakaoLoginCallback != null) {
                    kakaoLoginCallback.loginFailed(exception.toString());
                }
                // Each outcome ends with finish(), so one activity instance serves exactly one
                // login attempt.
                finish();
            }
        };
        Session.getCurrentSession().addCallback(sessionCallback);
        // Opening through KAKAO_TALK can start another app, whose result comes back through
        // onActivityResult below.
        Session.getCurrentSession().open(AuthType.KAKAO_TALK, this);
    }

    public static void setKakaoLoginCallback(EfunKakaoLoginCallback callback) {
        kakaoLoginCallback = callback;
    }

    /**
     * Called only from onSessionOpened. Each of the three responses notifies the callback at most
     * once and then finishes the activity.
     */
    private void requestMeInfo() {
        UserManagement.getInstance().me(new MeV2ResponseCallback() {
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                if (kakaoLoginCallback != null) {
                    kakaoLoginCallback.loginFailed(errorResult.getErrorMessage());
                }
                finish();
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                if (kakaoLoginCallback != null) {
                    kakaoLoginCallback.loginFailed(errorResult == null ? null : errorResult.getErrorMessage());
                }
                finish();
            }

            @Override
            public void onSuccess(MeV2Response result) {
                if (kakaoLoginCallback != null) {
                    // The account or profile may be missing from the response; the nickname is
                    // then passed as null.
                    String nickname = null;
                    if (result.getKakaoAccount() != null && result.getKakaoAccount().getProfile() != null) {
                        nickname = result.getKakaoAccount().getProfile().getNickname();
                    }
                    kakaoLoginCallback.loginSuccess(result.getId(), nickname);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, the session could still call requestMeInfo or finish on an
        // activity that has been destroyed.
        if (sessionCallback != null) {
            Session.getCurrentSession().removeCallback(sessionCallback);
            sessionCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When handleActivityResult returns true, the result belonged to the login flow; only
        // other results reach the default handling.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
