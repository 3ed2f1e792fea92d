/*
 * Kq skin: opens the Coc fragment family in the given container for the null, login, social and
 * bind screen types. It returns false for change-login and other, so callers know those types are
 * not handled. The login entry reads flags stored in Efun.db and the in-memory quick-login setting
 * to pick the first screen. getModulType yields the configured platform, or "krly" when none is
 * set.
 */
package com.talnora.krui.control;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.base.customerView.BaseCustomerView;
import com.talnora.krui.base.customerView.CocCustomerView;
import com.talnora.krui.kq.fragment.CocFirstFragment;
import com.talnora.krui.kq.fragment.CocLoginFragment;
import com.talnora.krui.kq.fragment.CocProxyFragment;
import com.talnora.krui.kq.fragment.CocRegsiterFragment;
import com.talnora.krui.kq.fragment.CocSocialFragment;

public class KqUiModul extends BaseUiModul {
    @Override
    public BaseCustomerView getCustomerView() {
        return new CocCustomerView();
    }
    @Override
    public boolean main_type_null(FragmentActivity ctx, int resourceid) {
        CocProxyFragment fragment = new CocProxyFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment);
        return true;
    }
    @Override
    public boolean main_type_login(FragmentActivity context, int resourceid) {
        BaseFragment fragment =null;
        // While PROXY_READ is false, the proxy fragment is shown regardless of the other flags.
        boolean first = EfunDatabase.getSimpleBoolean(context, "Efun.db", "PROXY_READ");
        if (!first) {
            fragment = new CocProxyFragment();
        } else {
            boolean isLogOut= EfunDatabase.getSimpleBoolean(context, "Efun.db", "IS_LOGINOUT");
            // Quick login needs both the allow flag set through UserMessageCheck (by efunBaseLogin
            // or efunLoginOut) and no stored IS_LOGINOUT marker; otherwise the stored login type
            // decides.
            if (UserMessageCheck.getAllowQuickly()&&!isLogOut) {
                fragment = new CocFirstFragment();
            } else {
                String loginType = EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE");
                // LOGIN_TYPE is stored encrypted, and any decrypted value other than "EFUN" falls
                // to CocFirstFragment. Example: PROXY_READ true, quick login off and a type that
                // decrypts to "EFUN" gives CocLoginFragment.
                loginType = EfunCipher.decryptEfunData(loginType);
                if("EFUN".equals(loginType)) {
                    fragment = new CocLoginFragment();
                } else {
                    fragment = new CocFirstFragment();
                }
            }
        }
        EfunFragmentManager.startFragment(context, resourceid, fragment);
        return true;
    }
    @Override
    public boolean main_type_changelogin(FragmentActivity ctx, int resourceid) {
        // Returns false without showing anything; this skin has no change-login screen.
        return false;
    }
    @Override
    public boolean main_type_social(FragmentActivity ctx, Bundle bundle, int resourceid) {
        CocSocialFragment fragment = new CocSocialFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment,bundle);
        return true;
    }
    @Override
    public boolean main_type_bind(FragmentActivity ctx, Bundle bundle, int resourceid) {
        CocRegsiterFragment fragment = new CocRegsiterFragment();
        EfunFragmentManager.startFragment(ctx, resourceid,fragment,bundle);
        return true;
    }
    @Override
    public String getModulType() {
        if (null!=platform&&!"".equals(platform)){
            return platform;
        }
        return "krly";
    }

    @Override
    public boolean main_type_other(FragmentActivity ctx, Bundle bundle, int resourceid) {
        return false;
    }
}
