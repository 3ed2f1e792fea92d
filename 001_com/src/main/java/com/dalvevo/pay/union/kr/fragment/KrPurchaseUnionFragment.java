/*
 * Shows the payment-channel chooser: a square panel with a title, a close button and a channel
 * list that starts at four rows, with a load-more button that reveals the rest.
 * setPurchaseUnionBean has to be called before onCreate, which copies the bean's channels into
 * allPurchaseList and builds the adapter over purchaseShowList; onResume then fills the shown
 * list. A tap on a native channel finishes the activity and passes the channel to
 * PurchaseNextCallback.onNext, while other channels open a built URL in a Custom Tab or a
 * WebViewFragment. The close button and back both end in close(), which finishes the activity and
 * calls onFail.
 */
package com.dalvevo.pay.union.kr.fragment;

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
import com.dalvevo.pay.union.common.PurchaseUiHelper;
import com.dalvevo.pay.union.common.fragment.BaseFragment;
import com.dalvevo.pay.union.common.fragment.WebViewFragment;
import com.dalvevo.pay.union.common.widget.ZoomImageView;
import com.dalvevo.pay.union.kr.adapter.KrPurchaseChannelAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class KrPurchaseUnionFragment extends BaseFragment {
    /**
     * Set in onAttach and used for resources and device values when building the view and the web
     * URL.
     */
    private Context mContext;
    private PurchaseUnionBean purchaseUnionBean;
    private KrPurchaseChannelAdapter channelAdapter;
    /**
     * Rows the adapter displays; the adapter keeps this same list, so it is cleared and refilled
     * in place and never replaced.
     */
    private ArrayList<ChannelItemBean> purchaseShowList = new ArrayList<>();
    /**
     * Once true, the full list is shown and the load-more button is no longer built, also on later
     * initView and onResume calls.
     */
    private boolean isLoadMore = false;
    /**
     * Every channel from the bean, in order; purchaseShowList takes either its first four or all
     * of them.
     */
    private ArrayList<ChannelItemBean> allPurchaseList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Must run before onCreate, since the bean is only read there.
     */
    public void setPurchaseUnionBean(PurchaseUnionBean purchaseUnionBean) {
        this.purchaseUnionBean = purchaseUnionBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bean the adapter stays null, so onCreateView passes a null adapter and
        // onResume closes the screen.
        if (purchaseUnionBean == null) {
            EfunLogUtil.logD("purchaseUnionBean is null");
            return;
        }

        // Each channel is copied field by field; nothing is filtered or sorted, so order and
        // duplicates pass through as given.
        for (ChannelMenusResult.ChannelBean json : purchaseUnionBean.getChannelBeanList()) {
            ChannelItemBean itemBean = new ChannelItemBean();
            itemBean.setName(json.getMenuName());
            itemBean.setIcon(json.getChannelIcon());
            itemBean.setCurrencyInChannel(json.getCurLab());
            itemBean.setCorner(json.getCornerIcon());
            itemBean.setContent(json.getContent());
            itemBean.setTopChannel(json.getMainTitle());
            itemBean.setSecondChannel(json.getSubTitle());
            itemBean.setNative(json.isNat());
            itemBean.setPointCard(json.isPcd());
            itemBean.setPcdLab(json.getPcdLab());
            itemBean.setJumpExtBrowser(json.isJumpExtBrow());
            allPurchaseList.add(itemBean);
        }

        channelAdapter = new KrPurchaseChannelAdapter(getActivity(), purchaseShowList, new KrPurchaseChannelAdapter.ItemClickCallback() {
            @Override
            public void onClick(int position) {
                // The position indexes the shown list, whose items are the first ones of
                // allPurchaseList.
                ChannelItemBean itemBean = purchaseShowList.get(position);
                if(itemBean.isNative()){
                    // The callback is read before the activity is finished, and onNext then
                    // receives the item's top channel, taken from the menu's main title.
                    PurchaseNextCallback purchaseNextCallback = purchaseUnionBean.getPurchaseNextCallback();
                    finishActivity();
                    if (purchaseNextCallback != null) {
                        purchaseNextCallback.onNext(itemBean.getTopChannel());
                    }
                } else {
                    // The query for the web payment page combines the order, the chosen channel,
                    // the logged-in role and device data; the map goes through map2strData and is
                    // appended after login-redirect.html?.
                    UserRoleBean userRoleBean = purchaseUnionBean.getUserRoleBean();
                    HashMap<String, String> parameterMap = new HashMap<>();
                    parameterMap.put("productId", purchaseUnionBean.getProductId());
                    parameterMap.put("remark", purchaseUnionBean.getRemark());
                    parameterMap.put("zfTitle", itemBean.getTopChannel());
                    parameterMap.put("subTitle", itemBean.getSecondChannel());
                    parameterMap.put("curInChannel", itemBean.getCurrencyInChannel());
                    parameterMap.put("amInCP", purchaseUnionBean.getPayMoney());
                    parameterMap.put("curInCP", purchaseUnionBean.getPayCurrency());
                    parameterMap.put("deviceSource", "android");
                    parameterMap.put("source", "SDK");
                    // The pcd flag is sent as "1" or "0".
                    parameterMap.put("isPcd", itemBean.isPointCard() ? "1":"0");
                    parameterMap.put("pcdLab", itemBean.getPcdLab());
                    parameterMap.put("advertiser", EfunResourceUtil.findStringByName(mContext, "efunChannelAdvertiser"));
                    // userRoleBean is used without a null check, so the bean must carry a role
                    // whenever a web channel can be tapped.
                    parameterMap.put("userId", userRoleBean.getUserId());
                    parameterMap.put("sign", userRoleBean.getLoginSign());
                    parameterMap.put("timestamp", userRoleBean.getLoginTime());
                    parameterMap.put("roleId", userRoleBean.getRoleId());
                    parameterMap.put("roleName", userRoleBean.getRoleName());
                    parameterMap.put("roleLevel", userRoleBean.getRoleLevel());
                    parameterMap.put("serverCode", userRoleBean.getServerCode());
                    parameterMap.put("serverName", userRoleBean.getServerName());

                    parameterMap.put("gameCode", EfunResConfiguration.getGameCode(mContext));
                    parameterMap.put("language", EfunResConfiguration.getNewSDKLanguage(mContext));
                    parameterMap.put("packageVersion", EfunLocalUtil.getVersionCode(mContext));
                    parameterMap.put("packageName", mContext.getPackageName());
                    parameterMap.put("eid", EfunLocalUtil.getEfunUUid(mContext));
                    parameterMap.put("advertisingId", GoogleAdUtil.getAdvertisingId(mContext));
                    String adjustId = AdjustAdUtil.getAdjustId();
                    parameterMap.put("adjAdId", adjustId);
                    parameterMap.put("deviceType", EfunLocalUtil.getDeviceType());
                    parameterMap.put("systemVersion", EfunLocalUtil.getOsVersion());
                    parameterMap.put("featureVersion", "1");
                    parameterMap.put("redirectUrl", "/recharge/sdkRecharge?source=SDK");
                    String url = EfunResourceUtil.findStringByName(mContext, "efunPlatformWebPreferredUrl")
                            + "login-redirect.html?"
                            + EfunStringUtil.map2strData(parameterMap);
                    EfunLogUtil.logD("item url: " + url);
                    // Custom Tab path: the URL opens outside this activity, then close() finishes
                    // the screen and calls onFail on the callback.
                    if (itemBean.isJumpExtBrowser()) {
                        Context context = getContext();
                        if (context != null) {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                    .setUrlBarHidingEnabled(true)
                                    .build();
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                            close();
                        }
                    } else {
                        // In-app path: the URL goes to a WebViewFragment with a close button,
                        // added through the host activity, which must be a PurchaseUnionActivity
                        // for the cast to succeed.
                        WebViewFragment fragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("needCloseButton", true);
                        fragment.setArguments(bundle);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ((PurchaseUnionActivity) activity).addFragment(fragment, "WebViewFragment");
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is already set here because onAttach runs before onCreateView.
        return initView(mContext);
    }

    private View initView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        RelativeLayout content = new RelativeLayout(context);
        content.setBackgroundResource(R.drawable.e_kr_purchase_bg);

        ImageView title = new ImageView(context);
        title.setId(View.generateViewId());
        title.setImageResource(R.drawable.e_kr_purchase_title);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                getFp(535),
                getFp(87)
        );
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLp.topMargin = getFp(22);
        titleLp.leftMargin = getFp(202);
        content.addView(title, titleLp);

        ZoomImageView close = new ZoomImageView(context);
        close.setImageResource(R.drawable.e_kr_purchase_close_btn);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(
                getFp(60),
                getFp(55)
        );
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeLp.topMargin = getFp(30);
        closeLp.rightMargin = getFp(31);
        content.addView(close, closeLp);

        // The context is wrapped because a RecyclerView reads its scrollbar attributes from the
        // context theme when it is created.
        RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(
                context, R.style.e_kr_purchase_scrollbar_style));
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(channelAdapter);

        // With everything loaded the list gets the full 746 height; otherwise it is 712 high and
        // the load-more button, 79 high and 34 below, sits under it.
        if (isLoadMore) {
            RelativeLayout.LayoutParams rvLp = new RelativeLayout.LayoutParams(
                    getFp(838),
                    getFp(746)
            );
            rvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvLp.addRule(RelativeLayout.BELOW, title.getId());
            rvLp.topMargin = getFp(19);
            content.addView(recyclerView, rvLp);
        } else {
            RelativeLayout.LayoutParams rvLp = new RelativeLayout.LayoutParams(
                    getFp(838),
                    getFp(712)
            );
            rvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvLp.addRule(RelativeLayout.BELOW, title.getId());
            rvLp.topMargin = getFp(19);
            content.addView(recyclerView, rvLp);
            ZoomImageView loadMore = new ZoomImageView(context);
            loadMore.setImageResource(R.drawable.e_kr_purchase_load_more_btn);
            RelativeLayout.LayoutParams loadMoreLp = new RelativeLayout.LayoutParams(
                    getFp(680),
                    getFp(79)
            );
            loadMoreLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loadMoreLp.addRule(RelativeLayout.BELOW, recyclerView.getId());
            loadMoreLp.topMargin = getFp(34);
            content.addView(loadMore, loadMoreLp);
            loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The height is set on the existing LayoutParams and loadMore refills the
                    // rows; isLoadMore keeps this state for later onResume and initView calls.
                    isLoadMore = true;
                    loadMore.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    lp.height = getFp(746);
                    lp.width = getFp(838);
                    loadMore();
                }
            });
        }

        // The panel is a 988 × 988 design square centred in the frame; with a 720-pixel shorter
        // side that is 658 px.
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                getFp(988),
                getFp(988)
        );
        contentLp.gravity = Gravity.CENTER;
        frameLayout.addView(content, contentLp);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (channelAdapter == null) {
            close();
            return;
        }
        // Refilling on each resume keeps the shown rows in line with isLoadMore, for example after
        // returning from a web page.
        if (isLoadMore) {
            loadMore();
        } else {
            purchaseShowList.clear();
            // Only the first four channels are shown at first; with two channels maxCount is 2 and
            // both appear, and an empty list shows no rows.
            int maxCount = Math.min(allPurchaseList.size(), 4);
            for (int i = 0; i < maxCount; i++) {
                purchaseShowList.add(allPurchaseList.get(i));
            }
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the shown rows with every channel and redraws the whole list.
     */
    private void loadMore() {
        purchaseShowList.clear();
        purchaseShowList.addAll(allPurchaseList);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Same scaling as the adapter's getFp, but the sizes are read through getActivity() instead of
     * a stored activity.
     */
    private int getFp(int designVer) {
        return (int) (Math.min(
                PurchaseUiHelper.getInstance(getActivity()).getPxWidth(),
                PurchaseUiHelper.getInstance(getActivity()).getPxHeight()
        ) / 1080d * designVer);
    }

    /**
     * A detached fragment has no activity, so nothing is finished then.
     */
    private void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like the close button: after the base handling, the activity finishes and
        // onFail is reported.
        super.onBackPressed();
        close();
    }

    /**
     * Shared by the close button, back, the Custom Tab path and the missing-bean case in onResume;
     * the bean is null-checked because onCreate may have run without one.
     */
    private void close() {
        finishActivity();
        PurchaseUnionBean purchaseUnionBean = this.purchaseUnionBean;
        if (purchaseUnionBean != null) {
            PurchaseNextCallback purchaseNextCallback = purchaseUnionBean.getPurchaseNextCallback();
            if (purchaseNextCallback != null) {
                purchaseNextCallback.onFail();
            }
        }
    }
}
