/*
 * Kr skin: every screen type, including change-login and other, opens an Efun fragment in the
 * given container and returns true. Its login entry chooses only between the proxy and first
 * fragments, based on the stored PROXY_READ flag. It ignores both the quick-login state and the
 * stored login type. getModulType yields the configured platform, or "kr" when none is set.
 */
package com.talnora.krui.control;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.customerView.BaseCustomerView;
import com.talnora.krui.base.customerView.EfunCustomerView;
import com.talnora.krui.kr.fragment.EfunChangeLoginFragment;
import com.talnora.krui.kr.fragment.EfunFirstFragment;
import com.talnora.krui.kr.fragment.EfunFirstProxyFragment;
import com.talnora.krui.kr.fragment.EfunRegsiterFragment;
import com.talnora.krui.kr.fragment.EfunSocialFragment;
import com.talnora.krui.kr.fragment.EfunUserCenterFragment;

public class KrUiModul extends BaseUiModul {

    @Override
    public boolean main_type_null(FragmentActivity ctx, int resourceid) {
        EfunFirstProxyFragment fragment = new EfunFirstProxyFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment);
        return true;
    }

    @Override
    public boolean main_type_login(FragmentActivity ctx, int resourceid) {
        BaseFragment fragment = null;

        // With PROXY_READ false, EfunFirstProxyFragment is shown; once it is true,
        // EfunFirstFragment is shown instead.
        boolean first = EfunDatabase.getSimpleBoolean(ctx, "Efun.db", "PROXY_READ");
        if (!first) {
            fragment = new EfunFirstProxyFragment();
        } else {
            fragment = new EfunFirstFragment();
        }
        EfunFragmentManager.startFragment(ctx, resourceid, fragment);
        return true;
    }

    @Override
    public boolean main_type_changelogin(FragmentActivity ctx, int resourceid) {
        EfunChangeLoginFragment fragment = new EfunChangeLoginFragment();
        // Unlike the other handlers, this one builds its own bundle, tagging type as
        // "changeLogin", because the caller passes none.
        Bundle bundle = new Bundle();
        bundle.putString("type", "changeLogin");
        EfunFragmentManager.startFragment(ctx, resourceid, fragment, bundle);
        return true;
    }

    @Override
    public boolean main_type_social(FragmentActivity ctx, Bundle bundle, int resourceid) {
        EfunSocialFragment fragment = new EfunSocialFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment, bundle);
        return true;
    }

    @Override
    public boolean main_type_bind(FragmentActivity ctx, Bundle bundle, int resourceid) {
        EfunRegsiterFragment fragment = new EfunRegsiterFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment, bundle);
        return true;
    }

    @Override
    public boolean main_type_other(FragmentActivity ctx, Bundle bundle, int resourceid) {
        // Here the other type is served by the user-center fragment, whereas KqUiModul declines
        // it.
        EfunUserCenterFragment fragment = new EfunUserCenterFragment();
        EfunFragmentManager.startFragment(ctx, resourceid, fragment, bundle);
        return true;
    }


    @Override
    public BaseCustomerView getCustomerView() {
        return new EfunCustomerView();
    }

    @Override
    public String getModulType() {
        // A non-empty platform from the string resource overrides the default "kr".
        if (null!=platform&&!"".equals(platform)){
            return platform;
        }
        return "kr";
    }
}
