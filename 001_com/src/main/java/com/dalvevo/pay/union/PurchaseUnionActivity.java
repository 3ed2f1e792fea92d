/*
 * Hosts the aggregated purchase screen: an empty FrameLayout becomes the fragment container, the
 * activity registers with EventBus, and the sticky PurchaseUnionBean posted before launch reaches
 * onPurchase on the main thread. onPurchase keeps the bean's next-step callback. It then picks a
 * fragment type by the efun_market_code string resource, or hands the main channel straight back
 * to that callback. Back presses go to the topmost BaseFragment instead of the default handling.
 */
package com.dalvevo.pay.union;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talnora.core.tools.EfunResourceUtil;
import com.dalvevo.pay.union.ae.fragment.AePurchaseUnionFragment;
import com.dalvevo.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;
import com.dalvevo.pay.union.coc.fragment.CocPurchaseUnionFragment;
import com.dalvevo.pay.union.common.fragment.BaseFragment;
import com.dalvevo.pay.union.kr.fragment.KrPurchaseUnionFragment;
import com.dalvevo.pay.union.tw.fragment.TwPurchaseUnionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseUnionActivity extends FragmentActivity {


    //全局布局
    private FrameLayout contentLayout;
    /**
     * Taken from the delivered bean so fragments can reach it through getPurchaseNextCallback; it
     * is null until onPurchase has run.
     */
    private PurchaseNextCallback purchaseNextCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentLayout = new FrameLayout(this);
        // A generated id is needed because fragment transactions address their container by view
        // id, and this layout has no XML id.
        contentLayout.setId(View.generateViewId());
        setContentView(contentLayout);

        // Registration must come after the container exists: with a sticky main-thread subscriber,
        // registering on the main thread delivers the pending bean at once, and onPurchase
        // immediately adds a fragment into contentLayout.
        EventBus.getDefault().register(this);
    }

    /**
     * sticky = true lets a bean posted before this activity started still arrive. The event is not
     * removed here, so any later registration receives the same bean again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchase(PurchaseUnionBean purchaseUnionBean) {
        purchaseNextCallback = purchaseUnionBean.getPurchaseNextCallback();

        String code = EfunResourceUtil.findStringByName(this, "efun_market_code");
        // The market code picks the fragment. For example, "KR" with EFUN_VIOLATION equal to "NO"
        // shows KrPurchaseUnionFragment, while "KR" with any other value shows
        // CocPurchaseUnionFragment.
        if ("HT".equals(code)) {
            TwPurchaseUnionFragment twPurchaseUnionFragment = new TwPurchaseUnionFragment();
            twPurchaseUnionFragment.setPurchaseUnionBean(purchaseUnionBean);
            addFragment(twPurchaseUnionFragment, "PurchaseUnionFragment");
        } else if (("KR".equals(code))) {
            String violation = EfunResourceUtil.findStringByName(this, "EFUN_VIOLATION");
            boolean isNo = "NO".equals(violation);
            if (isNo) {
                KrPurchaseUnionFragment krPurchaseUnionFragment = new KrPurchaseUnionFragment();
                krPurchaseUnionFragment.setPurchaseUnionBean(purchaseUnionBean);
                addFragment(krPurchaseUnionFragment, "PurchaseUnionFragment");
            } else {
                CocPurchaseUnionFragment cocPurchaseUnionFragment = new CocPurchaseUnionFragment();
                cocPurchaseUnionFragment.setPurchaseUnionBean(purchaseUnionBean);
                addFragment(cocPurchaseUnionFragment, "PurchaseUnionFragment");
            }
        } else if ("AE".equals(code)) {
            AePurchaseUnionFragment aePurchaseUnionFragment = new AePurchaseUnionFragment();
            aePurchaseUnionFragment.setPurchaseUnionBean(purchaseUnionBean);
            addFragment(aePurchaseUnionFragment, "PurchaseUnionFragment");
        } else {
            // Any other market code adds no fragment and passes the main channel to the callback.
            purchaseNextCallback.onNext(purchaseUnionBean.getMainChannel());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // Only BaseFragment instances are considered; fragments of other types in the manager are
        // ignored.
        List<Fragment> basePurchaseFragmentList = new ArrayList<>();
        List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseFragment) {
                basePurchaseFragmentList.add(fragment);
            }
        }
        if (basePurchaseFragmentList.size() > 0) {
            // The last BaseFragment in the manager's list is treated as the current one and
            // decides what back does. super is never called, so with no BaseFragment present, back
            // does nothing.
            Fragment fragment = basePurchaseFragmentList.get(basePurchaseFragmentList.size() - 1);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.onBackPressed();
            }
        }
    }


    /**
     * 跳转
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Each call adds a back stack entry under the tag and then replaces whatever is in
        // contentLayout. The commit allows state loss, so it still runs after the activity's state
        // is saved, but it may not be restored.
        fragmentTransaction.addToBackStack(tag);
        //替换
        fragmentTransaction.replace(contentLayout.getId(), fragment, tag);
        //提交
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取通道下一步回调函数
     */
    public PurchaseNextCallback getPurchaseNextCallback() {
        return purchaseNextCallback;
    }

}
