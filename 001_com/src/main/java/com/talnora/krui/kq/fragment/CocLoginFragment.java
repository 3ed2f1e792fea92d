/*
 * Account login form. It validates the typed name and password, keeps their trimmed values, and
 * requests permissions; only the permission result sends them to EfunUserCommon.efunLogin,
 * together with stored ad attribution names. The form also routes to registration, change
 * password, reset password, and an account-deletion page opened in EfunWebViewActivity. Back
 * returns to CocFirstFragment with "from" set to "loginPage", so that screen does not jump
 * straight back here.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kq.fragView.CocLoginView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 登陆界面
 */
public class CocLoginFragment extends BaseFragment {

    /**
     * Passed as the "type" argument to the change and reset password fragments; nothing in this
     * class reassigns it, so they always receive "login".
     */
    private String type = "login";
    private int width;
    private int height = 0;
    /**
     * Both values are set only after every input check passes, right before the permission request
     * whose result sends them.
     */
    private String userNameText;
    private String passwordText = null;
    CocLoginView view;

    private FragmentActivity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; this reference is what the
        // navigation handlers below pass to startFragment.
        this.activity = (FragmentActivity)activity;
        width = EfunViewConstant.getSreen(getActivity())[0];
        // Height is 0.7653061 times the screen width, truncated; for example, 1080 pixels gives
        // 826.
        height = (int) (width * 0.7653061F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = new CocLoginView(){
            @Override
            public void backClick() {
                onBackPress();
            }

            @Override
            public void loginClick() {
                // Validation stops at the first failing check, in the order network, name,
                // password. The request code 10 used below comes back to requestPermissionsResult.
                boolean netWorkCheck = UserMessageCheck.isNetWorkCheck(getActivity());
                if (netWorkCheck) {
                    boolean userNameByLoginCheck = UserMessageCheck.isUserNameByLoginCheck(getActivity(), userName.getTextView());
                    if (userNameByLoginCheck) {

                        boolean passwordByLoginCheck = UserMessageCheck.isPasswordByLoginCheck(getActivity(), password.getTextView());
                        if (passwordByLoginCheck) {
                            userNameText = userName.getTextView().trim();
                            passwordText = password.getTextView().trim();
                            //检测是否获取该权限
                            requestPermissions(10);
                        }
                    }
                }
            }

            @Override
            public void registerClick() {
                Bundle bundle = new Bundle();
                bundle.putString("type", "login");
                CocRegsiterFragment fragment = new CocRegsiterFragment();
                EfunFragmentManager.startFragment(activity,
                        EfunResourceUtil.findViewIdByName(getActivity(),
                                "fragmentid"), fragment,bundle);
            }

            @Override
            public void accountDeleteClick() {
                // The form supplies nothing here: EfunWebViewActivity receives a fixed address
                // under "otherURL" plus "audited" set to true.
                Intent intent = new Intent(activity, EfunWebViewActivity.class);
                Bundle bundle = new Bundle();
                String cancelUser = "https://www.account-portal.example/personal/cancelUser";
                bundle.putString("otherURL", cancelUser);
                bundle.putBoolean("audited",true);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void changePwdClick() {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                CocChangePwdFragment fragment = new CocChangePwdFragment();
                EfunFragmentManager.startFragment(activity,
                        EfunResourceUtil.findViewIdByName(getActivity(),
                                "fragmentid"), fragment,bundle);
            }

            @Override
            public void forgetClick() {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                CocResetpwdFragment fragment = new CocResetpwdFragment();
                EfunFragmentManager.startFragment(activity,
                        EfunResourceUtil.findViewIdByName(getActivity(),
                                "fragmentid"), fragment,bundle);
            }
        };
        dismissView = view.getDisView();

        return view.initView(getActivity(),width,height);
    }

    @Override
    protected void requestPermissionsResult(boolean permit, int requestCode, String[] permission, int[] grantResult) {
            // The login request is sent on any permission result, granted or not. It uses the
            // ADS_ADVERTISERS_NAME and ADS_PARTNER_NAME values exactly as stored.
            String advertisersName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_ADVERTISERS_NAME");
            String partnerName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_PARTNER_NAME");
            EfunUserCommon common = new EfunUserCommon();
            common.efunLogin(CocLoginFragment.this, userNameText, passwordText, advertisersName, partnerName);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // super runs first, then the private backClick replaces this fragment; the view's back
        // button follows the same path.
        this.backClick();
    }

    private void backClick() {
        CocFirstFragment fragment = new CocFirstFragment();
        Bundle arguments = new Bundle();
        // This "from" value tells CocFirstFragment not to forward the user straight back to this
        // form.
        arguments.putString("from","loginPage");
        int id = EfunResourceUtil.findViewIdByName(getActivity(),"fragmentid");
        EfunFragmentManager.startFragment(getActivity(), id, fragment,arguments);
    }


}
