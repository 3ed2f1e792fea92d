/*
 * Runs the registration screen, which either creates a plain account or binds a new account to a
 * third-party identity, depending on the type read from the fragment bundle. onAttach sizes the
 * view, reads the type and resolves the third-party id through bindTypeCheck, and installs impl to
 * catch results of any Google or Facebook login started there. registerClick validates the form
 * and hands off to registerOrBind, which picks the request by type. onBackPress also branches on
 * type to decide where the user lands.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseCocLoginFragment;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kq.fragView.CocRegisterView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 在所有的登入界面去注册
 * 
 * 直接注册
 * 绑定注册
 */
public class CocRegsiterFragment extends BaseCocLoginFragment {

    CocRegisterView view;

    int width, height;
    /**
     * 进入注册界面的方式 login bind macBind gameBind changeLogin
     */
    String type = "";

    String thirdId = null;
    String thirdPlat="";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        width = EfunViewConstant.getSreen(getActivity())[0];
        // Height keeps a 295:271 ratio. If getSreen's first value is 1080, then 1080*271/295.0 is
        // 992.14, which is truncated to 992.
        height = (int) (width * 271 / 295.0F);
        bindTypeCheck();
        // impl receives the results of logins started by loginWithGoogle or loginWithFacebook in
        // bindTypeCheck and stores the id that registerOrBind later sends. The mac callback uses
        // the device UUID, and efun login leaves both fields unchanged.
        impl = new BaseLoginFragment.LoginResultImpl() {

            @Override
            public void macLoginCallback() {
                thirdId = EfunLocalUtil.getEfunUUid(getActivity());
                thirdPlat="mac";
            }

            @Override
            public void googleLoginCallback(String googleId) {
                thirdId = googleId;
                thirdPlat="google";
            }

            @Override
            public void facebookLoginCallback(String FBToken, String result) {
                // An empty Facebook token is only logged, so thirdId and thirdPlat keep their
                // previous values.
                if (FBToken == null || "".equals(FBToken)) {
                    Log.e("efun", "fb异常：" + result);
                } else {
                    thirdId = FBToken;
                    thirdPlat="fb";
                }
            }

            @Override
            public void efunLoginCallback() {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = new CocRegisterView() {

            @Override
            public void registerClick() {
                // The checks run in order and stop at the first failure: network, user name,
                // password, password confirmation, then email. The name and password are trimmed.
                // The email has every space removed, and a null email becomes "".
                if (UserMessageCheck.isNetWorkCheck(getActivity())
                        && UserMessageCheck.isUserNameByLoginCheck(getActivity(), name.getTextView().trim())
                        && UserMessageCheck.isPasswordByLoginCheck(getActivity(), password.getTextView().trim())
                        && UserMessageCheck.isConfirmPwdCheck(getActivity(), password.getTextView().trim(),
                                agminPwd.getTextView().trim())
                        && UserMessageCheck.isEmailCheck(getActivity(),
                                email.getTextView() != null ? email.getTextView().replace(" ", "") : "")) {
                    String emailStr = (email.getTextView() != null ? email.getTextView().replace(" ", "") : "");
                    registerOrBind(name.getTextView().trim(), password.getTextView().trim(), emailStr);
                }
            }

            @Override
            public void backClick() {
                CocRegsiterFragment.this.onBackPress();
            }
        };

        dismissView = view.getDisView();
        return view.initView(getActivity(), width, height);
    }

    private void registerOrBind(final String userName, String password, String email) {
        // Dispatch by type. bind and gameBind go to efunThirdBind, and macBind and changeLogin go
        // to efunThirdBindMac. Any other value, including login and an empty type, is a plain
        // registration.
        if ("bind".equals(type) || "gameBind".equals(type)) {
            // Without a third-party id no request is sent. The toast is shown and any exception
            // from it is ignored. bindTypeCheck then runs again, so that a cached id or a fresh
            // Google or Facebook login can fill thirdId before the next tap.
            if (thirdId == null || "".equals(thirdId)) {
                try {
                    Toast.makeText(getActivity(),
                            EfunResourceUtil.findStringByName(getActivity(), "efun_third_id_is_empty"),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                bindTypeCheck();
                return;
            }

            new EfunUserCommon().efunThirdBind(this,thirdId, userName, password, email, advertisersName, partnerName, "android",thirdPlat);
        } else if ("macBind".equals(type) || "changeLogin".equals(type)) {
            // bindTypeCheck does not fill thirdId for changeLogin, so for that type the id comes
            // from the impl callbacks.
            if (thirdId == null || "".equals(thirdId)) {
                try {
                    Toast.makeText(getActivity(),
                            EfunResourceUtil.findStringByName(getActivity(), "efun_third_id_is_empty"),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                bindTypeCheck();
                return;
            }

            new EfunUserCommon().efunThirdBindMac(this,thirdId, userName, password, email, advertisersName, partnerName, "android",thirdPlat);
        } else {
            requestEfunRegister(userName.trim().toString(), password.trim().toString(), email.trim().toString());
        }
    }
    
    
    
    @Override
    public void onBackPress() {
        super.onBackPress();
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        // login and macBind return to a fragment whose bundle carries type login. Every other
        // type, such as bind, gameBind or changeLogin, reports code 8 with null data to the
        // registered KrUiCallback, if there is one, and closes the activity without starting a
        // fragment.
        if ("login".equals(type)) {
            bundle.putString("type", "login");
            fragment = new CocLoginFragment();
        } else if ("macBind".equals(type)) {
            bundle.putString("type", "login");
            fragment = new CocFirstFragment();
        } else {
            KrUiCallback callback = KrUiCallbackManager.getInstands().getKrUiCallback();
            if (callback != null) {
                callback.onCallback(getActivity(), 8, null);
            }
            getActivity().finish();
            return;
        }
        EfunFragmentManager.startFragment(getActivity(),EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), fragment,bundle);
    }

    public void bindTypeCheck() {
        // type is re-read from the bundle on every call, and the stored login type is decrypted
        // before it is compared.
        type = EfunFragmentManager.getBundleValueOfType(this);
        String str = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE");
        str = EfunCipher.decryptEfunData(str);

        if ("bind".equals(type) || "macBind".equals(type) || "gameBind".equals(type)) {
            // A missing or empty stored login type is treated like MAC, so the device UUID becomes
            // the id to bind.
            if ("MAC".equals(str) || (str == null || "".equals(str))) {
                thirdPlat="mac";
                isFBLogin=false;
                thirdId = EfunLocalUtil.getEfunUUid(getActivity());
            } else if ("GOOGLE".equals(str)) {
                thirdPlat="google";
                String fbStr = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "e_G_i");
                // A cached encrypted id (e_G_i here, e_F_i below) is decrypted and used directly.
                // A new login is started only when nothing is cached, and its result arrives later
                // through impl.
                if (fbStr == null || "".equals(fbStr)) {
                    loginWithGoogle();
                } else {
                    thirdId = EfunCipher.decryptEfunData(fbStr);
                }
            } else if ("FACEBOOK".equals(str)) {
                thirdPlat="fb";
                isFBLogin = true;
                String fbStr = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "e_F_i");
                if (fbStr == null || "".equals(fbStr)) {
                    loginWithFacebook();
                } else {
                    thirdId = EfunCipher.decryptEfunData(fbStr);
                }

            }
        }
    }
}
