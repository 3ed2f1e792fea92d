/*
 * Shows a payment-channel picker for one purchase and sends the user's choice back through the
 * PurchaseNextCallback held in the PurchaseUnionBean. setPurchaseUnionBean must run before
 * onCreate, which turns the bean's channel list into allPurchaseList and creates the adapter.
 * initView builds the dialog in code around that adapter. onResume copies either the first four
 * channels or all of them into purchaseShowList, the list the adapter reads. A tap on a native
 * channel finishes the activity and passes the channel title on. Any other channel opens a
 * login-redirect web page, either in a Custom Tab or in a WebViewFragment. Closing through the
 * button or back key finishes the activity and reports onFail.
 */
package com.dalvevo.pay.union.ae.fragment;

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
import com.dalvevo.pay.union.ae.adapter.AePurchaseChannelAdapter;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.bean.ChannelMenusResult;
import com.dalvevo.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.pay.union.bean.UserRoleBean;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;
import com.dalvevo.pay.union.common.PurchaseUiHelper;
import com.dalvevo.pay.union.common.fragment.BaseFragment;
import com.dalvevo.pay.union.common.fragment.WebViewFragment;
import com.dalvevo.pay.union.common.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AePurchaseUnionFragment extends BaseFragment {

    private Context mContext;
    private AePurchaseChannelAdapter channelAdapter;
    private PurchaseUnionBean purchaseUnionBean;
    /**
     * Only these rows are on screen; the adapter holds this same list, so it is always cleared and
     * refilled in place, never replaced.
     */
    private ArrayList<ChannelItemBean> purchaseShowList = new ArrayList<>();
    /**
     * Once set, this flag stays true for the life of the fragment, so views rebuilt later show the
     * full list at the taller size with no load-more button.
     */
    private boolean isLoadMore = false;
    /**
     * Every channel from the bean, in the bean's order; it is built once in onCreate and is the
     * source each refill of purchaseShowList copies from.
     */
    private ArrayList<ChannelItemBean> allPurchaseList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setPurchaseUnionBean(PurchaseUnionBean purchaseUnionBean) {
        this.purchaseUnionBean = purchaseUnionBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves channelAdapter null, and onResume treats that as a signal to close
        // the screen.
        if (purchaseUnionBean == null) {
            EfunLogUtil.logD("purchaseUnionBean is null");
            return;
        }
        List<ChannelMenusResult.ChannelBean> channelList = purchaseUnionBean.getChannelBeanList();
        for (ChannelMenusResult.ChannelBean bean : channelList) {
            ChannelItemBean itemBean = new ChannelItemBean();
            itemBean.setName(bean.getMenuName());
            itemBean.setIcon(bean.getChannelIcon());
            itemBean.setCurrencyInChannel(bean.getCurLab());
            itemBean.setCorner(bean.getCornerIcon());
            itemBean.setContent(bean.getContent());
            itemBean.setTopChannel(bean.getMainTitle());
            itemBean.setSecondChannel(bean.getSubTitle());
            itemBean.setNative(bean.isNat());
            itemBean.setPointCard(bean.isPcd());
            itemBean.setPcdLab(bean.getPcdLab());
            itemBean.setJumpExtBrowser(bean.isJumpExtBrow());
            allPurchaseList.add(itemBean);
        }


        channelAdapter = new AePurchaseChannelAdapter(getActivity(), purchaseShowList, new AePurchaseChannelAdapter.ItemClickCallback() {
            @Override
            public void onClick(int position) {
                // The position comes from the adapter's list, so it indexes purchaseShowList and
                // not allPurchaseList.
                ChannelItemBean itemBean = purchaseShowList.get(position);
                if (itemBean.isNative()) {
                    PurchaseNextCallback nextCallback = purchaseUnionBean.getPurchaseNextCallback();
                    // The activity is asked to finish before onNext runs, so the next step starts
                    // while this screen is already closing.
                    finishActivity();
                    if (nextCallback != null) {
                        nextCallback.onNext(itemBean.getTopChannel());
                    }
                } else {
                    UserRoleBean userRoleBean = purchaseUnionBean.getUserRoleBean();
                    //打开网页
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Every entry goes into the query string built by map2strData and is appended
                    // after "login-redirect.html?", so these keys are what the web page receives.
                    map.put("productId", purchaseUnionBean.getProductId());
                    map.put("remark", purchaseUnionBean.getRemark());
                    map.put("zfTitle", itemBean.getTopChannel());
                    map.put("subTitle", itemBean.getSecondChannel());
                    map.put("curInChannel", itemBean.getCurrencyInChannel());
                    map.put("amInCP", purchaseUnionBean.getPayMoney());
                    map.put("curInCP", purchaseUnionBean.getPayCurrency());
                    map.put("deviceSource", "android");
                    map.put("source", "SDK");
                    // The point-card flag is sent as "1" or "0", not as true or false.
                    map.put("isPcd", itemBean.isPointCard() ? "1" : "0");
                    map.put("pcdLab", itemBean.getPcdLab());

                    String advertiser = EfunResourceUtil.findStringByName(mContext, "efunChannelAdvertiser");
                    map.put("advertiser", advertiser);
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
                    String advertisingId = GoogleAdUtil.getAdvertisingId(mContext);
                    map.put("advertisingId", advertisingId);

                    String adjId = AdjustAdUtil.getAdjustId();
                    map.put("adjAdId", adjId);
                    map.put("deviceType", EfunLocalUtil.getDeviceType());
                    map.put("systemVersion", EfunLocalUtil.getOsVersion());
                    map.put("featureVersion", "1");

                    // This path is passed as a value, so the login-redirect page goes to it once
                    // the login sign and timestamp have been checked.
                    map.put("redirectUrl", "/recharge/storeWay?source=SDK");

                    String url = EfunResourceUtil.findStringByName(mContext, "efunPlatformWebPreferredUrl") + "login-redirect.html?" + EfunStringUtil.map2strData(map);
                    // query holds the login sign, so only the address part is logged
                    EfunLogUtil.logD("item url: " + url.substring(0, url.indexOf('?')));
                    if (itemBean.isJumpExtBrowser()) {
                        Context context = getContext();
                        // close() runs after the Custom Tab is launched, so this screen finishes
                        // and the caller gets onFail, even though the purchase goes on in the
                        // browser.
                        if (context != null) {
                            CustomTabsIntent intent = new CustomTabsIntent.Builder().setUrlBarHidingEnabled(true).build();
                            intent.launchUrl(context, Uri.parse(url));
                            close();
                        }
                    } else {
                        // In-app pages are pushed onto PurchaseUnionActivity with a close button,
                        // and this picker stays open beneath them.
                        WebViewFragment webViewFragment = new WebViewFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("needCloseButton", true);

                        webViewFragment.setArguments(bundle);

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ((PurchaseUnionActivity) activity).addFragment(webViewFragment, "WebViewFragment");
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is set in onAttach, which runs before onCreateView, so it is never null here.
        return initView(mContext);
    }

    private View initView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        RelativeLayout rlLayout = new RelativeLayout(context);
        rlLayout.setBackgroundResource(R.drawable.e_ae_purchase_bg);

        ImageView logoImg = new ImageView(context);
        logoImg.setId(View.generateViewId());
        logoImg.setImageResource(R.drawable.e_ae_purchase_logo);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(getFp(262), getFp(125));
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgParams.topMargin = getFp(33);
        imgParams.leftMargin = getFp(40);
        rlLayout.addView(logoImg, imgParams);

        ZoomImageView closeImg = new ZoomImageView(context);
        closeImg.setImageResource(R.drawable.e_ae_purchase_close_btn);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(getFp(60), getFp(55));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.topMargin = getFp(32);
        closeParams.rightMargin = getFp(39);
        rlLayout.addView(closeImg, closeParams);

        RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(context, R.style.e_ae_purchase_scrollbar_style));
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // channelAdapter is null if onCreate returned early; the empty list is then shown only
        // until onResume closes the screen.
        recyclerView.setAdapter(channelAdapter);
        // The list height depends on isLoadMore: 685 units with everything loaded, or 604 units
        // with the load-more button below it.
        if (isLoadMore) {
            RelativeLayout.LayoutParams recyclerViewParams = new RelativeLayout.LayoutParams(getFp(871), getFp(685));
            recyclerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            recyclerViewParams.addRule(RelativeLayout.BELOW, logoImg.getId());
            recyclerViewParams.topMargin = getFp(38);
            rlLayout.addView(recyclerView, recyclerViewParams);
        } else {
            RelativeLayout.LayoutParams recyclerViewParams = new RelativeLayout.LayoutParams(getFp(871), getFp(604));
            recyclerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            recyclerViewParams.addRule(RelativeLayout.BELOW, logoImg.getId());
            recyclerViewParams.topMargin = getFp(38);
            rlLayout.addView(recyclerView, recyclerViewParams);

            ZoomImageView loadMoreBtn = new ZoomImageView(context);
            loadMoreBtn.setImageResource(R.drawable.e_ae_purchase_load_more_btn);
            RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(getFp(680), getFp(79));
            moreParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            moreParams.addRule(RelativeLayout.BELOW, recyclerView.getId());
            moreParams.topMargin = getFp(26);
            rlLayout.addView(loadMoreBtn, moreParams);

            loadMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isLoadMore = true;
                    loadMoreBtn.setVisibility(View.GONE);
                    // The params are changed in place with no new requestLayout call; the
                    // notifyDataSetChanged in loadMore triggers the next layout pass, which
                    // applies the taller size.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.height = getFp(685);
                    layoutParams.width = getFp(871);
                    loadMore();
                }
            });
        }

        // The dialog is a 982-unit square centred in the window; a 1080 px shorter side gives 982
        // px.
        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(getFp(982), getFp(982));
        rlParams.gravity = Gravity.CENTER;
        frameLayout.addView(rlLayout, rlParams);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means onCreate had no PurchaseUnionBean, so the screen closes and the
        // caller gets onFail.
        if (channelAdapter == null) {
            close();
            return;
        }
        if (isLoadMore) {
            loadMore();
        } else {
            purchaseShowList.clear();
            // On first show only up to four channels appear; a list of two shows both, and a list
            // of nine shows the first four until load more is tapped.
            int minNum = Math.min(allPurchaseList.size(), 4);
            for (int i = 0; i < minNum; i++) {
                purchaseShowList.add(allPurchaseList.get(i));
            }
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills the adapter's list in place with every channel, so the same list object stays linked
     * to the adapter.
     */
    private void loadMore() {
        purchaseShowList.clear();
        purchaseShowList.addAll(allPurchaseList);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same 1080-based scaling as the adapter, but gets the screen size through
     * getActivity(), so it needs the fragment to be attached.
     */
    private int getFp(int x) {
        return (int) ((Math.min(PurchaseUiHelper.getInstance(getActivity()).getPxWidth(), PurchaseUiHelper.getInstance(getActivity()).getPxHeight()) / 1080D) * x);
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
     * Every way of leaving through this method finishes the activity first and then sends onFail,
     * if the bean and its callback exist.
     */
    private void close() {
        finishActivity();
        if (purchaseUnionBean != null) {
            PurchaseNextCallback nextCallback = purchaseUnionBean.getPurchaseNextCallback();
            if (nextCallback != null) {
                nextCallback.onFail();
            }
        }
    }
}
