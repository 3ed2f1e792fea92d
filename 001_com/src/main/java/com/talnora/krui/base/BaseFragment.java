/*
 * Base for the account UI fragments. It loads the advertiser and partner names when attached,
 * checks the stored credentials, keeps Google and Facebook ids, and switches screens. Every goto
 * method builds a new fragment and hands it to EfunFragmentManager for the view named fragmentid.
 * Every request method builds a new EfunUserCommon and passes this fragment and, where needed, the
 * loaded names. Values in Efun.db are encrypted on write and decrypted on read, and onAttach must
 * have run before a request that uses the names, or they are still null.
 */
package com.talnora.krui.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kr.fragment.EfunChangeLoginFragment;
import com.talnora.krui.kr.fragment.EfunChangePwdFragment;
import com.talnora.krui.kr.fragment.EfunFirstFragment;
import com.talnora.krui.kr.fragment.EfunFirstProxyFragment;
import com.talnora.krui.kr.fragment.EfunForgetPwdFragment;
import com.talnora.krui.kr.fragment.EfunLoginFragment;
import com.talnora.krui.kr.fragment.EfunProxyFragment;
import com.talnora.krui.kr.fragment.EfunRegsiterFragment;
import com.talnora.krui.util.EfunViewConstant;

/**
 * UI界面使用的Fragment父类
 */
public class BaseFragment extends BasePermissionFragment {

    /**
     * Set by subclasses to a view. onDestroy passes it to dismissSoftInput to hide the soft
     * keyboard, and a null value skips that step.
     */
    protected View dismissView = null;
    /**
     * Filled from Efun.db in onAttach, and stays null before that or when the read throws. The
     * login, register, bind and third-party requests pass these names on.
     */
    protected String partnerName;
    protected String advertisersName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("UIEfun", this.toString());
        try {
            advertisersName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_ADVERTISERS_NAME");
            partnerName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_PARTNER_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测用户名和密码
     *
     * @param canUserNull
     * @param canPwdNull  是否允许为空
     * @return true：检测通过，false：不允许为空的用户名或密码为空
     */
    public boolean checkUserAndPasswordAllowNull(boolean canUserNull, boolean canPwdNull) {
        // Both values are decrypted before the empty check. With canUserNull false and canPwdNull
        // true, a stored username "" returns false, while username "abc" with password "" returns
        // true.
        String username = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(),
                "Efun.db", "LOGIN_USERNAME"));
        String password = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(),
                "Efun.db", "LOGIN_PASSWORD"));
        if (!canUserNull) {
            if (username == null || "".equals(username)) {
                return false;
            }
        }

        if (!canPwdNull) {
            if (password == null || "".equals(password)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only Google and Facebook ids are kept, and a null or empty id is ignored. The key is the
     * encrypted source name itself, so each source holds one id and a new save replaces the old
     * one.
     */
    protected void saveThirdId(String source, String id) {
        if (id == null || "".equals(id)) {
            return;
        }
        if (ThirdName.GOOGLE.equals(source) || ThirdName.FACEBOOK.equals(source)) {
            EfunDatabase.saveSimpleInfo(getActivity(), "Efun.db", EfunCipher.encryptEfunData(source), EfunCipher.encryptEfunData(id));
        }
    }

    protected String getThirdId(String source) {
        // Builds the key the same way saveThirdId does. Any other source, including BUSINESSID,
        // yields null without reading storage. An empty stored value is turned into null, so
        // callers get either null or a non-empty id.
        if (!ThirdName.GOOGLE.equals(source) && !ThirdName.FACEBOOK.equals(source)) {
            return null;
        }
        String id = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(),
                "Efun.db", EfunCipher.encryptEfunData(source)));
        if (id == null || "".equals(id)) {
            return null;
        }

        return id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //dismissView存在时收起软键盘
        if (dismissView != null) {
            // Failures while hiding the keyboard are swallowed, so destruction still completes.
            try {
                EfunViewConstant.dismissSoftInput(getActivity(), dismissView);
            } catch (Exception e) {

            }

        }
    }

    /**
     * 供子类重写的返回键处理
     */
    public void onBackPress() {

    }


    /**
     * 跳转第一次初始化
     *
     * @param bundle
     */
    protected void gotoFirstProxyFragment(Bundle bundle) {
        // Clears PROXY_READ before showing EfunFirstProxyFragment, as gotoFirstFragment also does.
        EfunDatabase.saveSimpleInfo(getActivity(), "Efun.db",
                "PROXY_READ", false);
        EfunFirstProxyFragment fragment = new EfunFirstProxyFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转第一个界面
     *
     * @param bundle 跳转参数
     * @param delete true表示清除用户偏好，否则反之
     */
    protected void gotoFirstFragment(Bundle bundle, boolean delete) {
        // When delete is set, the login type, username and password are overwritten with encrypted
        // empty strings rather than removed, so the keys remain present.
        if (delete) {
            EfunDatabase.saveSimpleInfo(getActivity(),
                    "Efun.db", "LOGIN_TYPE",
                    EfunCipher.encryptEfunData(""));

            EfunDatabase.saveSimpleInfo(getActivity(),
                    "Efun.db", "LOGIN_USERNAME",
                    EfunCipher.encryptEfunData(""));

            EfunDatabase.saveSimpleInfo(getActivity(),
                    "Efun.db", "LOGIN_PASSWORD",
                    EfunCipher.encryptEfunData(""));
        }
        // 这里需要清除阅读标记
        EfunDatabase.saveSimpleInfo(getActivity(),
                "Efun.db", "PROXY_READ", false);

        // The container id is resolved by the resource name fragmentid on each call, and bundle is
        // passed as given.
        EfunFirstFragment fragment = new EfunFirstFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转绑定界面
     */
    protected void gotoBindFragment(Bundle bundle) {
        EfunProxyFragment fragment = new EfunProxyFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转切换账号
     */
    protected void gotoChangeLoginFragment(Bundle bundle) {
        EfunChangeLoginFragment fragment = new EfunChangeLoginFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转登录界面
     */
    protected void gotoLoginFragment(Bundle bundle) {
        EfunLoginFragment fragment = new EfunLoginFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转注册界面
     */
    protected void gotoRegsiterFragment(Bundle bundle) {
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                new EfunRegsiterFragment(), bundle);
    }

    /**
     * 跳转修改密码
     */
    protected void gotoChangePwdFragment(Bundle bundle) {
        EfunChangePwdFragment fragment = new EfunChangePwdFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * 跳转重置密码
     */
    protected void gotoResetPwdFragment(Bundle bundle) {
        EfunForgetPwdFragment fragment = new EfunForgetPwdFragment();
        EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"),
                fragment, bundle);
    }

    /**
     * Overridable, and BaseCocLoginFragment overrides it with the same call. Sends the fixed
     * platform value "android".
     */
    protected void requestThirdLogin(String source, String userId) {
        new EfunUserCommon().efunThirdLogin(this, source, advertisersName,
                partnerName, "android", userId);
    }

    protected void requestEfunLogin(String userName, String password) {
        new EfunUserCommon().efunLogin(this, userName, password,
                advertisersName, partnerName);
    }

    /**
     * Unlike the login and register requests, the password change and reset requests send no
     * advertiser or partner names.
     */
    protected void requestEfunChangePwd(String userName, String password, String newPassword) {
        new EfunUserCommon().efunChangePwd(this, userName, password, newPassword);
    }

    protected void requestEfunResetPwd(String userName, String emailOrMobile) {
        new EfunUserCommon().efunForgetPwd(this, userName, emailOrMobile);
    }

    protected void requestEfunRegister(String userName, String emailOrMobile, String password) {
        new EfunUserCommon().efunRegister(this, userName, emailOrMobile, password,
                advertisersName, partnerName, "android");
    }

    /**
     * The call reorders the arguments: source comes first, then userId, userName and password,
     * followed by the names, "android" and openId.
     */
    protected void requestThirdBind(String userId, String userName, String password, String source, String openId) {
        new EfunUserCommon().efunThirdBind(this, source, userId, userName,
                password, advertisersName, partnerName, "android", openId);
    }

    /**
     * Constants for Bundle arguments. BUNDLE_KEY is the key, and the other constants are values
     * that tell the target screen which flow opened it. The type is declared as an annotation, so
     * its fields are implicitly public static final constants.
     */
    public @interface BundleValue {
        // 跳转类型
        String BUNDLE_KEY = "type";
        // 用于登录界面判断是否是客服快捷入口通过来的
        String GAME_BIND = "gameBind";
        // 用于登录界面判断标识，Efun登录
        String EFUN_LOGIN = "login";
        // 用于登录界面为绑定用操作，且是从用户中心通过来的
        String USERCENTER_BIND = "bind";
        // 用于登录界面当maclogin时候，判断
        String LOGIN_MAC_BIND = "macBind";
        // 用于登录界面当从切换账号过来，且不是初始化流程，用于不显示第三方登陆按钮
        String CHANGE_LOGIN = "changeLogin";
    }

    /**
     * Source names for third-party accounts. saveThirdId and getThirdId accept only FACEBOOK and
     * GOOGLE, and once encrypted these two also serve as storage keys.
     */
    public @interface ThirdName {
        String FACEBOOK = "EFUN_USER_FACEBOOk";
        String GOOGLE = "EFUN_USER_GOOGLE";
        String BUSINESSID = "EFUN_USER_BUSINESSID";
    }
}
