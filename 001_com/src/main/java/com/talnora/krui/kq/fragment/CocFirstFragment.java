/*
 * First login screen, offering Google, Facebook, guest and account login. On creation it decides
 * whether to log in automatically or jump straight to the account form. onAttach installs the
 * result callbacks in the inherited impl field: provider results end in requestThirdLogin with a
 * provider tag, and the account path opens CocLoginFragment. Saved state comes from the "Efun.db"
 * store. LOGIN_TYPE and the saved name and password pass through EfunCipher.decryptEfunData, while
 * IS_FIRST_ML and LOGIN_ALLOWQUICKLY are read as plain booleans.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseCocLoginFragment;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.kq.fragView.CocFirstLoginView;
import com.talnora.krui.util.EfunViewConstant;

/**
 *
 * 主界面
 *
 */
public class CocFirstFragment extends BaseCocLoginFragment {



    private int width;
    CocFirstLoginView view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        int s = EfunViewConstant.getSreen(activity)[0];
        // Content width is 90% of the screen's first dimension, truncated; for example, 1080
        // pixels gives 972.
        width =(int) (s * 0.90);

        // 登陆方式回调
        impl = new BaseLoginFragment.LoginResultImpl() {
            @Override
            public void efunLoginCallback() {
                CocLoginFragment fragment = new CocLoginFragment();
                EfunFragmentManager.startFragment(getActivity(),
                        EfunResourceUtil.findViewIdByName(getActivity(),
                                "fragmentid"), fragment);
            }

            @Override
            public void macLoginCallback() {
                // IS_FIRST_ML picks the dialog. When it is false, only submit does anything,
                // because cancel is empty. When it is true, cancel opens registration with type
                // "macBind" instead.
                boolean IS_FIRST_ML = EfunDatabase.getSimpleBoolean(getActivity(), "Efun.db", "IS_FIRST_ML");
                if(!IS_FIRST_ML){
                    macDialogShowJustSubmit(new BaseLoginFragment.EfunMacDialogSelected() {
                        @Override
                        public void submit() {
                            loginWidthUUID();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else{
                    macDialogShowTwoButton(new BaseLoginFragment.EfunMacDialogSelected() {
                        @Override
                        public void submit() {
                            loginWidthUUID();
                        }

                        @Override
                        public void cancel() {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "macBind");
                            CocRegsiterFragment fragment = new CocRegsiterFragment();
                            EfunFragmentManager.startFragment(getActivity(),
                                    EfunResourceUtil.findViewIdByName(getActivity(),
                                            "fragmentid"), fragment,bundle);
                        }
                    });
                }
            }

            @Override
            public void googleLoginCallback(String token) {
                requestThirdLogin(token,"google");
            }

            @Override
            public void facebookLoginCallback(String token, String msg) {
                // A null or empty token counts as failure and is only logged with msg; no request
                // is sent.
                if (token == null || "".equals(token)) {
                    Log.e("efun", "FB登陆失败:" + msg);
                } else {
                    requestThirdLogin(token,"fb");
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = new CocFirstLoginView() {
            @Override
            public void ggClick() {
                loginWithGoogle();
            }

            @Override
            public void fbClick() {
                loginWithFacebook();
            }

            @Override
            public void guestClick() {
                loginWithMac();
            }

            @Override
            public void cocClick() {
                CocLoginFragment fragment = new CocLoginFragment();
                EfunFragmentManager.startFragment(getActivity(),
                        EfunResourceUtil.findViewIdByName(getActivity(),
                                "fragmentid"), fragment);
            }
        };
        // Quick login needs both the global flag from UserMessageCheck and the stored
        // LOGIN_ALLOWQUICKLY flag. Otherwise, a stored type of "EFUN" sends the user on to the
        // account form. The exception is when the arguments say "from" is "loginPage", which is
        // what CocLoginFragment's back path passes; this keeps the two screens from bouncing back
        // and forth.
        boolean allowQuickly = UserMessageCheck.getAllowQuickly();
        // 允许快捷登陆 ，则进行快捷登陆
        boolean login_allowquickly = EfunDatabase.getSimpleBoolean(getActivity(), "Efun.db", "LOGIN_ALLOWQUICKLY");
        String login_type = EfunCipher.decryptEfunData( EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
        if (allowQuickly && login_allowquickly) {
            quicklyLogin();
        }else{
            if("EFUN".equals(login_type)){
                // With no arguments at all the jump always happens, and with arguments it happens
                // for any "from" value other than "loginPage", including a missing one.
                Bundle arguments = getArguments();
                if(arguments != null){
                    String string = arguments.getString("from");
                    if(!"loginPage".equals(string)){
                        CocLoginFragment fragment = new CocLoginFragment();
                        EfunFragmentManager.startFragment(getActivity(),
                                EfunResourceUtil.findViewIdByName(getActivity(),
                                        "fragmentid"), fragment);
                    }
                }else{
                    CocLoginFragment fragment = new CocLoginFragment();
                    EfunFragmentManager.startFragment(getActivity(),
                            EfunResourceUtil.findViewIdByName(getActivity(),
                                    "fragmentid"), fragment);
                }
            }
        }
        // The view is still built and returned even when a fragment switch or a login was started
        // above.
        return view.init(getActivity(), width);
    }

    /**
     * coc登陆接口
     */
    public void loginCoc() {
        // 读取保存的账号数据
        String username = EfunCipher.decryptEfunData( EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_USERNAME"));
        // Both saved values must be non-empty after decryption; if either is missing, the method
        // returns without making a request.
        String password = EfunCipher.decryptEfunData( EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_PASSWORD"));
        if(username == null || username.equals("") ){
            return;
        }
        if(password == null || password.equals("")){
            return;
        }
        requestEfunLogin(username,password);
    }

    /**
     * 快捷登陆
     */
    public boolean quicklyLogin(){
        // Dispatches on the stored type: "EFUN" replays the saved account, while "MAC", "GOOGLE"
        // and "FACEBOOK" restart that provider's login. Any other non-empty value does nothing.
        // The method returns false on every path.
        String login_type = EfunCipher.decryptEfunData( EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
        if(login_type == null || login_type.equals("")){
            return false;
        }
        if("EFUN".equals(login_type)){
            loginCoc();
        }else if("MAC".equals(login_type)){
            loginWithMac();
        }else if("GOOGLE".equals(login_type)) {
            loginWithGoogle();
        }else if("FACEBOOK".equals(login_type)){
            loginWithFacebook();
        }
        return false;

    }
    /**
     * 自动生成的ID登录
     */
    private void loginWidthUUID() {
        // The id from EfunLocalUtil.getEfunUUid is sent as the token with provider tag "mac",
        // through the same call the Google and Facebook callbacks use.
        String uuid = EfunLocalUtil.getEfunUUid(getActivity());
        requestThirdLogin(uuid, "mac");
    }

    @Override
    public void onBackPress() {
        // Back does not call super here; it only calls cancelLogin.
        cancelLogin();
    }
}
