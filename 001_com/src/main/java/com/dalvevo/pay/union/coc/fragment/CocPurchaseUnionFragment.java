/*
 * Shows the purchase channel picker as a centered square panel and acts on the player's choice.
 * onCreate turns the caller's channel list into row beans and builds the adapter, so
 * setPurchaseUnionBean must run before the fragment is created; onCreateView then lays out the
 * panel around that adapter. onResume fills the shown list with the first three rows, or with all
 * rows once expanded or when there are three or fewer. A tap on a native row finishes the activity
 * and passes the channel's main title to the callback. Any other row opens a web page, in a Custom
 * Tab or an in-app WebViewFragment, whose query carries product, role, login and device data.
 */
package com.dalvevo.pay.union.coc.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.AdjustAdUtil;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.tools.GoogleAdUtil;
import com.dalvevo.pay.union.PurchaseUnionActivity;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.bean.ChannelMenusResult;
import com.dalvevo.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.pay.union.bean.UserRoleBean;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;
import com.dalvevo.pay.union.coc.adapter.CocPurchaseChannelAdapter;
import com.dalvevo.pay.union.common.PurchaseUiHelper;
import com.dalvevo.pay.union.common.fragment.BaseFragment;
import com.dalvevo.pay.union.common.fragment.WebViewFragment;
import com.dalvevo.pay.union.common.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CocPurchaseUnionFragment extends BaseFragment {

    private Context mContext;
    /**
     * The rows the adapter draws. It stays this same list object, cleared and refilled, so the
     * adapter's reference stays valid.
     */
    private ArrayList<ChannelItemBean> purchaseShowList = new ArrayList<>();
    private CocPurchaseChannelAdapter channelAdapter;
    /**
     * False until the player taps load more or onResume finds three or fewer rows. initView reads
     * it to choose between the short list with a button and the tall list without one.
     */
    private boolean isLoadMore = false;
    private PurchaseUnionBean purchaseUnionBean;
    /**
     * Every row built in onCreate, in the order the caller gave. purchaseShowList takes either its
     * first three entries or all of them.
     */
    private ArrayList<ChannelItemBean> allPurchaseList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void setPurchaseUnionBean(PurchaseUnionBean purchaseUnionBean) {
        this.purchaseUnionBean = purchaseUnionBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the bean, no list or adapter is built; initView gets a null adapter and onResume
        // closes the screen.
        if (purchaseUnionBean == null) {
            EfunLogUtil.logD("purchaseUnionBean is null");
            return;
        }

        // Copies each entry field by field from the server shape into the row bean; isNat, isPcd
        // and isJumpExtBrow become the flags that decide what a tap does.
        for (ChannelMenusResult.ChannelBean channelBean : purchaseUnionBean.getChannelBeanList()) {
            ChannelItemBean channelItemBean = new ChannelItemBean();
            channelItemBean.setName(channelBean.getMenuName());
            channelItemBean.setIcon(channelBean.getChannelIcon());
            channelItemBean.setContent(channelBean.getContent());
            channelItemBean.setCurrencyInChannel(channelBean.getCurLab());
            channelItemBean.setCorner(channelBean.getCornerIcon());
            channelItemBean.setTopChannel(channelBean.getMainTitle());
            channelItemBean.setSecondChannel(channelBean.getSubTitle());
            channelItemBean.setNative(channelBean.isNat());
            channelItemBean.setPointCard(channelBean.isPcd());
            channelItemBean.setPcdLab(channelBean.getPcdLab());
            channelItemBean.setJumpExtBrowser(channelBean.isJumpExtBrow());
            allPurchaseList.add(channelItemBean);
        }

        // The adapter gets purchaseShowList, not allPurchaseList, so what it shows is controlled
        // by onResume and loadMore.
        channelAdapter = new CocPurchaseChannelAdapter(getActivity(), purchaseShowList, new CocPurchaseChannelAdapter.ItemClickCallback() {
            @Override
            public void onClick(int position) {
                ChannelItemBean channelItemBean = purchaseShowList.get(position);
                if (channelItemBean.isNative()) {
                    PurchaseNextCallback purchaseNextCallback = purchaseUnionBean.getPurchaseNextCallback();
                    // The activity is asked to finish before the callback is told which channel
                    // was picked. close() is not used here, so onFail is not reported on this
                    // path.
                    finishActivity();
                    if (purchaseNextCallback != null) {
                        purchaseNextCallback.onNext(channelItemBean.getTopChannel());
                    }
                } else {
                    UserRoleBean userRoleBean = purchaseUnionBean.getUserRoleBean();
                    // Fields come from three sources: the caller's bean (product, remark, price),
                    // the tapped row (titles, currency, point card) and the stored role and login
                    // data. The rest is app and device information.
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", purchaseUnionBean.getProductId());
                    map.put("remark", purchaseUnionBean.getRemark());
                    map.put("zfTitle", channelItemBean.getTopChannel());
                    map.put("subTitle", channelItemBean.getSecondChannel());
                    map.put("curInChannel", channelItemBean.getCurrencyInChannel());
                    map.put("amInCP", purchaseUnionBean.getPayMoney());
                    map.put("curInCP", purchaseUnionBean.getPayCurrency());
                    map.put("deviceSource", "android");
                    map.put("source", "SDK");
                    // Booleans are sent as 1 or 0; for example, a point card row gives isPcd=1.
                    map.put("isPcd", channelItemBean.isPointCard() ? "1" : "0");
                    map.put("pcdLab", channelItemBean.getPcdLab());
                    map.put("advertiser", EfunResourceUtil.findStringByName(mContext, "efunChannelAdvertiser"));
                    map.put("userId", userRoleBean.getUserId());
                    map.put("sign", userRoleBean.getLoginSign());
                    map.put("timestamp", userRoleBean.getLoginTime());
                    map.put("roleId", userRoleBean.getRoleId());
                    map.put("roleName", userRoleBean.getRoleName());
                    map.put("roleLevel", userRoleBean.getRoleLevel());
                    map.put("serverCode", userRoleBean.getServerCode());
                    map.put("serverName", userRoleBean.getServerName());
                    map.put("gameCode", EfunResConfiguration.getGameCode(mContext));
                    map.put("language", EfunResConfiguration.getNewSDKLanguage(mContext));
                    map.put("packageVersion", EfunLocalUtil.getVersionCode(mContext));
                    map.put("packageName", mContext.getPackageName());
                    map.put("eid", EfunLocalUtil.getEfunUUid(mContext));
                    map.put("advertisingId", GoogleAdUtil.getAdvertisingId(mContext));
                    map.put("adjAdId", AdjustAdUtil.getAdjustId());
                    map.put("deviceType", EfunLocalUtil.getDeviceType());
                    map.put("systemVersion", EfunLocalUtil.getOsVersion());
                    map.put("featureVersion", "1");
                    // A relative path, sent as a query value rather than used as the page address.
                    map.put("redirectUrl", "/recharge/sdkRecharge?source=SDK");

                    // The page address is the configured base string with login-redirect.html
                    // appended, then '?' and the encoded map. The '?' is always present, which the
                    // log line below relies on.
                    String url = EfunResourceUtil.findStringByName(mContext, "efunPlatformWebPreferredUrl") + "login-redirect.html?" + EfunStringUtil.map2strData(map);

                    // the query carries the login sign, so only the address part is logged
                    EfunLogUtil.logD("item url: " + url.substring(0, url.indexOf('?')));

                    // External rows open in a Custom Tab with the address bar allowed to hide,
                    // then close() finishes the activity and reports onFail. Nothing happens if
                    // the fragment is already detached.
                    if (channelItemBean.isJumpExtBrowser()) {
                        Context context = getContext();
                        if (context != null) {
                            new CustomTabsIntent.Builder()
                                    .setUrlBarHidingEnabled(true)
                                    .build()
                                    .launchUrl(context, Uri.parse(url));
                            close();
                        }
                    } else {
                        // Otherwise the page opens in a WebViewFragment handed to the host
                        // activity, with a close button requested. The cast requires the host to
                        // be PurchaseUnionActivity, and this screen is not closed.
                        WebViewFragment webViewFragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("needCloseButton", true);
                        webViewFragment.setArguments(bundle);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ((PurchaseUnionActivity)activity).addFragment(webViewFragment, "WebViewFragment");
                        }
                    }
                }
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(mContext);
    }

    private View initView(Context context) {
        FrameLayout bgRl = new FrameLayout(context);
        // The panel is a square 950 design units wide, centered in a full-size frame; that is
        // about 88% of the shorter screen side, since 950 / 1080 = 0.88.
        int rlWidth = getFp(950);
        int rlHeight = getFp(950);

        RelativeLayout rootRl = new RelativeLayout(context);
        rootRl.setBackgroundResource(R.drawable.e_coc_purchase_bg);

        ImageView logoImg = new ImageView(context);
        logoImg.setId(View.generateViewId());
        int logoWidth = getFp(257);
        int logoHeight = getFp(88);
        logoImg.setImageResource(R.drawable.e_coc_purchase_logo);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth,logoHeight);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = getFp(42);
        logoParams.leftMargin = getFp(22);
        rootRl.addView(logoImg,logoParams);

        ZoomImageView closeBtn = new ZoomImageView(context);
        int closeBtnWidth = getFp(47);
        int closeBtnHeight = getFp(47);
        closeBtn.setImageResource(R.drawable.e_coc_purchase_close_btn);
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(closeBtnWidth,closeBtnHeight);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtnParams.topMargin = getFp(28);
        closeBtnParams.rightMargin = getFp(28);
        rootRl.addView(closeBtn,closeBtnParams);

        // The theme wrapper is what applies the scrollbar style to a list created in code.
        RecyclerView purchaseListRv = new RecyclerView(new ContextThemeWrapper(context, R.style.e_coc_purchase_scrollbar_style));
        purchaseListRv.setId(View.generateViewId());
        purchaseListRv.setLayoutManager(new LinearLayoutManager(context));
        purchaseListRv.setAdapter(channelAdapter);

        // Read once, when the view is built. An already expanded screen gets the 734-unit list and
        // no button; otherwise the list is 555 units tall with a load more button below it.
        if (isLoadMore) {
            int rvWidth = getFp(794);
            int rvHeight = getFp(734);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rvWidth, rvHeight);
            params.addRule(RelativeLayout.BELOW, logoImg.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = getFp(53);
            rootRl.addView(purchaseListRv, params);
        } else {
            int rvWidth = getFp(794);
            int rvHeight = getFp(555);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rvWidth, rvHeight);
            params.addRule(RelativeLayout.BELOW, logoImg.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = getFp(53);
            rootRl.addView(purchaseListRv, params);
            ZoomImageView loadMoreBtn = new ZoomImageView(context);
            int loadMoreBtnWidth = getFp(543);
            int loadMoreBtnHeight = getFp(64);
            loadMoreBtn.setImageResource(R.drawable.e_coc_purchase_load_more_btn);
            RelativeLayout.LayoutParams loadMoreBtnParams = new RelativeLayout.LayoutParams(loadMoreBtnWidth,loadMoreBtnHeight);
            loadMoreBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loadMoreBtnParams.addRule(RelativeLayout.BELOW,purchaseListRv.getId());
            loadMoreBtnParams.topMargin = getFp(84);
            rootRl.addView(loadMoreBtn,loadMoreBtnParams);
            loadMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the flag keeps the full list if onResume runs again, and tells
                    // initView to skip the button if the view is rebuilt.
                    isLoadMore = true;
                    loadMoreBtn.setVisibility(View.GONE);
                    // The existing params are edited in place rather than replaced, growing the
                    // list from 555 to 734 units to use the space the button held.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) purchaseListRv.getLayoutParams();
                    params.height = getFp(734);
                    params.width = getFp(794);
                    loadMore();
                }
            });
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rlWidth,rlHeight);
        layoutParams.gravity = Gravity.CENTER;
        bgRl.addView(rootRl,layoutParams);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        return bgRl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means onCreate had no bean, so the screen closes and reports onFail
        // instead of showing an empty panel.
        if (channelAdapter == null) {
            close();
            return;
        }
        // With three or fewer rows there is nothing to expand, so the full list is shown. For
        // example, five rows show rows 0 to 2 until load more is tapped, while two rows show both
        // at once.
        if (allPurchaseList.size() <= 3) {
            isLoadMore = true;
        }
        if (isLoadMore) {
            loadMore();
        } else {
            // Cleared first because onResume runs on every return to the fragment and would
            // otherwise append the same rows again.
            purchaseShowList.clear();
            int min = Math.min(allPurchaseList.size(), 3);
            for (int i=0;i<min;i++) {
                purchaseShowList.add(allPurchaseList.get(i));
            }
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the shown rows with all rows; used on resume when expanded and from the load more
     * button.
     */
    private void loadMore() {
        purchaseShowList.clear();
        purchaseShowList.addAll(allPurchaseList);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Same scaling as the adapter's getFp, but taken from the host activity. For example, a 1440 x
     * 3200 screen gives 1440 / 1080 = 1.333, so getFp(950) = 1266.
     */
    private int getFp(int p) {
        int length = Math.min(PurchaseUiHelper.getInstance(getActivity()).getPxWidth(), PurchaseUiHelper.getInstance(getActivity()).getPxHeight());
        double result = length / 1080.0;
        return (int) (result * p);
    }

    private void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    /**
     * Used by the close button, back, a missing bean and the external browser path. It finishes
     * the activity, then calls onFail when a bean and callback exist; the bean check matters
     * because this also runs when onCreate found none.
     */
    private void close() {
        finishActivity();
        if (purchaseUnionBean != null) {
            PurchaseNextCallback purchaseNextCallback = purchaseUnionBean.getPurchaseNextCallback();
            if (purchaseNextCallback != null) {
                purchaseNextCallback.onFail();
            }
        }
    }

}
