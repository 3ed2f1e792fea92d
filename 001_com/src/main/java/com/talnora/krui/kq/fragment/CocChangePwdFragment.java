/*
 * Shows the change-password form sized from the screen width. When its submit button is tapped, it
 * runs a chain of input checks before passing the account name, old password and new password to
 * EfunUserCommon.efunChangePwd. Going back replaces this fragment with CocLoginFragment in the
 * container found by the "fragmentid" view id. Width and height are computed in onAttach, so the
 * view can only be built after attachment.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kq.fragView.CocChangePwdView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 修改密码
 *
 */
public class CocChangePwdFragment extends BaseFragment {
    private int width;
    private int height;
    private CocChangePwdView view;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        width = EfunViewConstant.getSreen(getActivity())[0];
        // Height keeps a 295:271 width-to-height ratio. For example, a 1080-pixel-wide screen
        // gives 1080 * 271 / 295f = 992.13, truncated to 992.
        height = (int) ((width * 271)/295f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }
    public View init(){
        view = new CocChangePwdView() {
            @Override
            public void backClick() {
                onBackPress();
            }

            @Override
            public void changePwdClick() {
                // Each check runs only when the previous one passed, so the first failure stops
                // the chain. The order is: network, name, password, agminPwd, agminNewPwd, then
                // password and agminPwd must differ, then agminNewPwd must match agminPwd.
                boolean netWorkCheck = UserMessageCheck.isNetWorkCheck(getActivity());
                if(netWorkCheck){
                    boolean userNameByLoginCheck = UserMessageCheck.isUserNameByLoginCheck(getActivity(), name.getTextView());
                    if(userNameByLoginCheck){
                        boolean passwordByLoginCheck = UserMessageCheck.isPasswordByLoginCheck(getActivity(), password.getTextView());
                        if(passwordByLoginCheck){
                            boolean passwordByLoginCheck1 = UserMessageCheck.isPasswordByLoginCheck(getActivity(), agminPwd.getTextView());
                            if(passwordByLoginCheck1){
                                boolean passwordByLoginCheck2 = UserMessageCheck.isPasswordByLoginCheck(getActivity(), agminNewPwd.getTextView());
                                if(passwordByLoginCheck2){
                                    boolean newAndOldPwdDifferent = UserMessageCheck.isNewAndOldPwdDifferent(getActivity(), password.getTextView(), agminPwd.getTextView());
                                    if(newAndOldPwdDifferent){
                                        boolean confirmPwdCheck = UserMessageCheck.isConfirmPwdCheck(getActivity(), agminNewPwd.getTextView(), agminPwd.getTextView());
                                        if(confirmPwdCheck){
                                            EfunUserCommon common = new EfunUserCommon();
                                            // Only trimmed values are sent, while the checks above
                                            // saw the untrimmed text; agminNewPwd serves only as
                                            // confirmation and is not sent.
                                            common.efunChangePwd(CocChangePwdFragment.this, name.getTextView().trim(), password.getTextView().trim(), agminPwd.getTextView().trim());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        dismissView = view.getDisView();
        return view.initView(getActivity(), width,height);
    }



    /**
     * 返回按钮
     */
    @Override
    public void onBackPress() {
        super.onBackPress();
        CocLoginFragment fragment = new CocLoginFragment();
        // The container id is looked up by resource name on each call, so the host layout must
        // define a view named "fragmentid".
        int id = EfunResourceUtil.findViewIdByName(getActivity(),"fragmentid");
        EfunFragmentManager.startFragment(getActivity(), id, fragment);
    }

}
