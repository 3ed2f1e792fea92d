/*
 * Specialises login-fragment behaviour with CocAlertDialog prompts for the mac-login bind step and
 * with a third-party login request. Dialog buttons are routed to the supplied
 * EfunMacDialogSelected. The positive button calls submit, and in the two-button form the other
 * button calls cancel.
 */
package com.talnora.krui.base;

import android.content.DialogInterface;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kq.view.CocAlertDialog;

/**
 * Coc游戏Fragment基类,可以再此进行扩展
 *
 */
public class BaseCocLoginFragment extends BaseLoginFragment {

    /**
     * 第三方登录请求
     *
     * @param source 帐号类型，google,facebook
     * @param userId 帐号
     */
    @Override
    protected void requestThirdLogin(String source, String userId) {

        // Forwards the inherited advertisersName and partnerName, together with the fixed platform
        // value "android" and the account id.
        new EfunUserCommon().efunThirdLogin(this, source, advertisersName,
                partnerName, "android", userId);
    }

    /**
     * 绑定弹框:单按钮
     *
     * @param selectedImpl
     */
    @Override
    public void macDialogShowJustSubmit(final EfunMacDialogSelected selectedImpl) {
        CocAlertDialog dialog = new CocAlertDialog(getActivity());
        dialog.setMessage(EfunResourceUtil.findStringByName(getActivity(), "efun_maclogin_dialog"));
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null selectedImpl is tolerated, and the click then triggers no callback.
                if (selectedImpl != null) {
                    selectedImpl.submit();
                }
            }
        });
    }

    /**
     * 绑定弹框:双按钮
     *
     * @param selectedImpl
     */
    @Override
    public void macDialogShowTwoButton(final EfunMacDialogSelected selectedImpl) {
        // Unlike the single-button dialog above, this one is built with the extra constructor
        // argument. It is also given a second listener, so that both submit and cancel can be
        // reached.
        CocAlertDialog dialog = new CocAlertDialog(getActivity(), 1);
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
