/*
 * Shared sign-in logic for the login screens. Account and guest logins go through
 * requestPermissions with a type, and requestPermissionsResult then tells impl which one may go
 * ahead. Google and Facebook call their proxies directly and save the third-party id before they
 * report. A Facebook success first fetches business ids from the Graph API. onActivityResult
 * passes sign-in results to both proxies, and impl is never set in this class; every callback
 * skips it when it is null.
 */
package com.talnora.krui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.krui.kr.view.EfunAlertDialog;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;
import com.talnora.platform.login.comm.execute.EfunLoginWithoutSignUpCmd;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login screens' base: signs in with an account, as guest (device id), with Google or with
 * Facebook, and hands each outcome to the screen's {@link LoginResultImpl}.
 */
public class BaseLoginFragment extends BaseFragment {

    /**
     * What the screen does once a way of signing in is ready.
     */
    public interface LoginResultImpl {
        /** Account login was chosen (and may go ahead). */
        void efunLoginCallback();

        /** Guest login was chosen (and may go ahead). */
        void macLoginCallback();

        /** Signed in with Google: the Google account id. */
        void googleLoginCallback(String googleId);

        /** Facebook sign-in ended: the Facebook user id, or null with the reason. */
        void facebookLoginCallback(String facebookId, String message);
    }

    /**
     * The user's answer to the guest login dialog.
     */
    public interface EfunMacDialogSelected {
        void submit();

        void cancel();
    }

    /**
     * Receives every outcome; while it is null, results are dropped without an error.
     */
    protected LoginResultImpl impl;
    /**
     * Set when a Facebook login starts and never cleared in this class.
     */
    protected boolean isFBLogin = false;
    /**
     * Made fresh for each Facebook login, so onActivityResult reaches only the latest one; null
     * until the first.
     */
    private EfunFacebookProxy facebookProxy;

    protected void loginWithEfun() {
        // The EFUN_LOGIN type tags the request so that requestPermissionsResult can tell the two
        // logins apart.
        requestPermissions(EFUN_LOGIN);
    }

    protected void loginWithMac() {
        requestPermissions(EFUN_MAC_LOGIN);
    }

    @Override
    protected void requestPermissionsResult(boolean isActive, int type, String[] permissions, int[] grantResults) {
        // isActive and the grant results are not read here: either login goes ahead once the
        // request returns, whatever was granted.
        if (impl == null) {
            return;
        }
        if (type == EFUN_LOGIN) {
            impl.efunLoginCallback();
        } else if (type == EFUN_MAC_LOGIN) {
            impl.macLoginCallback();
        }
    }

    protected void loginWithGoogle() {
        // A Google failure is only logged; impl gets no callback for it.
        EfunGoogleProxy.signIn(getActivity(), new EfunGoogleProxy.EfunGoogleSignInCallback() {
            @Override
            public void onSuccess(String googleId) {
                // The id is saved before impl is told, so it is kept even when no screen is
                // listening.
                saveThirdId(ThirdName.GOOGLE, googleId);
                if (impl != null) {
                    impl.googleLoginCallback(googleId);
                }
            }

            @Override
            public void onFailed(String message) {
                Log.e("efun", "Google登录失败:" + message);
            }
        });
    }

    protected void loginWithFacebook() {
        isFBLogin = true;
        facebookProxy = new EfunFacebookProxy(getActivity());
        facebookProxy.fbLogin(getActivity(), new EfunFacebookProxy.EfunFbLoginCallBack() {
            @Override
            public void onSuccess(final EfunFacebookProxy.User user) {
                saveThirdId(ThirdName.FACEBOOK, user.getUserId());
                // impl is told only after the business-id request completes, whether it succeeded
                // or not, so the ids are stored before the screen reacts.
                saveBusinessIds(new Runnable() {
                    @Override
                    public void run() {
                        if (impl != null) {
                            impl.facebookLoginCallback(user.getUserId(), "success");
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancel and error both report a null id; the message is "cancel" or the proxy's
                // own text, where success reports "success".
                if (impl != null) {
                    impl.facebookLoginCallback(null, "cancel");
                }
            }

            @Override
            public void onError(String message) {
                if (impl != null) {
                    impl.facebookLoginCallback(null, message);
                }
            }
        });
    }

    /**
     * Keeps the user's ids in the game maker's Facebook apps and their token for business, which a
     * Facebook login sends to the login server; then goes on.
     */
    private void saveBusinessIds(final Runnable next) {
        // The application context is taken now, while the fragment still has its activity, because
        // the Graph callback runs later.
        final Context context = getActivity().getApplicationContext();
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            JSONObject ids = object.optJSONObject("ids_for_business");
                            // When ids_for_business or its data is missing the array is null, and
                            // the loop below adds nothing.
                            JSONArray data = ids == null ? null : ids.optJSONArray("data");
                            StringBuilder businessIds = new StringBuilder();
                            for (int i = 0; data != null && i < data.length(); i++) {
                                JSONObject id = data.optJSONObject(i);
                                // Entries without an id are skipped; the rest are joined by commas
                                // with none in front, so ids a and b give "a,b".
                                if (id != null && id.optString("id").length() > 0) {
                                    businessIds.append(businessIds.length() == 0 ? "" : ",").append(id.optString("id"));
                                }
                            }
                            // Saved even when no id was found.
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_APP_BUSINESS_IDS", businessIds.toString());
                            EfunDatabase.saveSimpleInfo(context, "Efun.db", EfunLoginWithoutSignUpCmd.FB_TOKEN_FOR_BUSINESS,
                                    object.optString("token_for_business"));
                        } else {
                            // A null object means the request gave no data; only the error is
                            // logged, and next still runs below.
                            Log.e("efun", "Facebook business ids: " + response.getError());
                        }
                        // Runs on both paths, so a Graph failure never keeps the Facebook login
                        // from reaching impl.
                        next.run();
                    }
                });
        Bundle parameters = new Bundle();
        // Only the two fields that onCompleted reads are asked for.
        parameters.putString("fields", "ids_for_business,token_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Google proxy, and to the Facebook proxy once a Facebook login
        // has made one.
        super.onActivityResult(requestCode, resultCode, data);
        EfunGoogleProxy.onActivityResult(getActivity(), requestCode, resultCode, data);
        if (facebookProxy != null) {
            facebookProxy.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    /**
     * Ends the login flow without a login: the game is told "1101" and the screens close.
     */
    protected void cancelLogin() {
        LoginParameters login = new LoginParameters();
        login.setCode("1101");
        // The listener is fetched twice from CallBackServer. With none set the game is not told,
        // but the activity still finishes.
        if (CallBackServer.getInstance(getActivity()).getOnEfunLoginListener() != null) {
            CallBackServer.getInstance(getActivity()).getOnEfunLoginListener().onFinishLoginProcess(login);
        }
        getActivity().finish();
    }

    /**
     * Guest login dialog with one button: go ahead.
     */
    public void macDialogShowJustSubmit(final EfunMacDialogSelected selectedImpl) {
        // Any press of the button calls submit; with a null selectedImpl the press does nothing.
        EfunAlertDialog dialog = new EfunAlertDialog(getActivity());
        dialog.setMessage(EfunResourceUtil.findStringByName(getActivity(), "efun_maclogin_dialog"));
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedImpl != null) {
                    selectedImpl.submit();
                }
            }
        });
    }

    /**
     * Guest login dialog with two buttons: go ahead, or bind the guest to an account.
     */
    public void macDialogShowTwoButton(final EfunMacDialogSelected selectedImpl) {
        // Same message as the one-button dialog: the main listener submits, and the other button's
        // listener cancels.
        EfunAlertDialog dialog = new EfunAlertDialog(getActivity(), 1);
        dialog.setMessage(EfunResourceUtil.findStringByName(getActivity(), "efun_maclogin_dialog"));
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedImpl != null) {
                    selectedImpl.submit();
                }
            }
        });
        dialog.setOnClickListenerByOther(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedImpl != null) {
                    selectedImpl.cancel();
                }
            }
        });
    }
}
