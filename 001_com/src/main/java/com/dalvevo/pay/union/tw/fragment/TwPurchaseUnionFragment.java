/*
 * Shows a payment-channel picker dialog and routes the chosen channel either back to native
 * payment code or to a web payment page. Before onCreate, setPurchaseUnionBean must supply the
 * channel list, order and role data, and the callback; onCreate turns the channels into
 * allPurchaseList and creates the adapter. The adapter reads purchaseShowList, which onResume
 * fills with up to three entries until the load-more button switches it to every entry. A native
 * channel finishes the activity and reports onNext. Any other channel opens a URL built from
 * purchase, role and device fields, either in a Custom Tab or in a WebViewFragment. Closing
 * reports onFail.
 */
package com.dalvevo.pay.union.tw.fragment;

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
import com.dalvevo.pay.union.tw.adapter.TwPurchaseChannelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both the layout and the shown rows depend on isLoadMore, so the view built in initView and the
 * list filled in onResume stay consistent.
 */
public class TwPurchaseUnionFragment extends BaseFragment {
    private Context mContext;
    private PurchaseUnionBean purchaseUnionBean;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<ChannelItemBean> purchaseShowList = new ArrayList<>();
    private TwPurchaseChannelAdapter channelAdapter;
    /**
     * Stays true once the user expands the list; a later onResume or rebuilt view then shows the
     * full list and the taller list area without the button.
     */
    private boolean isLoadMore = false;
    /**
     * Every channel converted from purchaseUnionBean, in server order; purchaseShowList holds a
     * prefix or the whole of it.
     */
    private ArrayList<ChannelItemBean> allPurchaseList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Must be called before onCreate, since that is the only place the channel list is read.
     */
    public void setPurchaseUnionBean(PurchaseUnionBean purchaseUnionBean) {
        this.purchaseUnionBean = purchaseUnionBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the bean no adapter is created; onResume then returns early and initView
        // attaches a null adapter, so the dialog shows no channels.
        if (purchaseUnionBean == null) {
            EfunLogUtil.logD("purchaseUnionBean is null");
            return;
        }
        List<ChannelMenusResult.ChannelBean> channelBeanList = purchaseUnionBean.getChannelBeanList();
        // Copies each server channel into a ChannelItemBean. The adapter reads only name, icon,
        // corner and content; the other fields drive the click handling below.
        for (ChannelMenusResult.ChannelBean channelBean : channelBeanList) {
            ChannelItemBean channelItemBean = new ChannelItemBean();
            channelItemBean.setName(channelBean.getMenuName());
            channelItemBean.setIcon(channelBean.getChannelIcon());
            channelItemBean.setCurrencyInChannel(channelBean.getCurLab());
            channelItemBean.setCorner(channelBean.getCornerIcon());
            channelItemBean.setContent(channelBean.getContent());
            channelItemBean.setTopChannel(channelBean.getMainTitle());
            channelItemBean.setSecondChannel(channelBean.getSubTitle());
            channelItemBean.setNative(channelBean.isNat());
            channelItemBean.setPointCard(channelBean.isPcd());
            channelItemBean.setPcdLab(channelBean.getPcdLab());
            channelItemBean.setJumpExtBrowser(channelBean.isJumpExtBrow());
            allPurchaseList.add(channelItemBean);
        }
        channelAdapter = new TwPurchaseChannelAdapter(getActivity(), purchaseShowList, new TwPurchaseChannelAdapter.ItemClickCallback() {
            @Override
            public void onClick(int position) {
                // Positions index purchaseShowList, the list the adapter displays, not
                // allPurchaseList.
                ChannelItemBean item = purchaseShowList.get(position);
                if (item.isNative()) {
                    PurchaseNextCallback nextCallback = purchaseUnionBean.getPurchaseNextCallback();
                    // The callback is taken from the bean before the activity is finished; onNext
                    // then receives the channel's main title.
                    finishActivity();
                    if (nextCallback != null) {
                        nextCallback.onNext(item.getTopChannel());
                    }
                } else {
                    // Everything below becomes query parameters of the web payment page, combining
                    // the order, the chosen channel, the logged-in user's sign and timestamp, the
                    // role and server, and device identifiers.
                    UserRoleBean userRoleBean = purchaseUnionBean.getUserRoleBean();
                    String eid = EfunLocalUtil.getEfunUUid(mContext);
                    String advertisingId = GoogleAdUtil.getAdvertisingId(mContext);
                    String adjAdId = AdjustAdUtil.getAdjustId();
                    String model = EfunLocalUtil.getDeviceType();
                    String systemVersion = EfunLocalUtil.getOsVersion();

                    HashMap<String, String> payParams = new HashMap<>();
                    payParams.put("productId", purchaseUnionBean.getProductId());
                    payParams.put("remark", purchaseUnionBean.getRemark());
                    payParams.put("zfTitle", item.getTopChannel());
                    payParams.put("subTitle", item.getSecondChannel());
                    payParams.put("curInChannel", item.getCurrencyInChannel());
                    payParams.put("amInCP", purchaseUnionBean.getPayMoney());
                    payParams.put("curInCP", purchaseUnionBean.getPayCurrency());

                    payParams.put("deviceSource", "android");
                    payParams.put("source", "SDK");
                    // The point-card flag is sent as "1" or "0" rather than a boolean string.
                    payParams.put("isPcd", item.isPointCard() ? "1" : "0");
                    payParams.put("pcdLab", item.getPcdLab());
                    payParams.put("advertiser", EfunResourceUtil.findStringByName(mContext, "efunChannelAdvertiser"));

                    payParams.put("userId", userRoleBean.getUserId());
                    payParams.put("sign", userRoleBean.getLoginSign());
                    payParams.put("timestamp", userRoleBean.getLoginTime());

                    payParams.put("roleId", userRoleBean.getRoleId());
                    payParams.put("roleName", userRoleBean.getRoleName());
                    payParams.put("roleLevel", userRoleBean.getRoleLevel());
                    payParams.put("serverCode", userRoleBean.getServerCode());
                    payParams.put("serverName", userRoleBean.getServerName());

                    payParams.put("gameCode", EfunResConfiguration.getGameCode(mContext));
                    payParams.put("language", EfunResConfiguration.getNewSDKLanguage(mContext));
                    payParams.put("packageVersion", EfunLocalUtil.getVersionCode(mContext));
                    payParams.put("packageName", mContext.getPackageName());
                    payParams.put("eid", eid);
                    payParams.put("advertisingId", advertisingId);
                    payParams.put("adjAdId", adjAdId);
                    payParams.put("deviceType", model);
                    payParams.put("systemVersion", systemVersion);
                    payParams.put("featureVersion", "1");
                    payParams.put("redirectUrl", "/recharge/gameRecharge/chooseGoods?source=SDK");

                    // The base URL comes from a string resource named efunPlatformWebPreferredUrl,
                    // followed by the login-redirect page and the query string that
                    // EfunStringUtil.map2strData builds from payParams.
                    String url = EfunResourceUtil.findStringByName(mContext, "efunPlatformWebPreferredUrl") +
                            "login-redirect.html?" + EfunStringUtil.map2strData(payParams);
                    EfunLogUtil.logD("item url: " + url);

                    // An external-browser channel opens in a Custom Tab and then calls close,
                    // which finishes the activity and reports onFail to the callback. Other
                    // channels stay in the app in a WebViewFragment.
                    if (item.isJumpExtBrowser()) {
                        final Context context = getContext();
                        if (context != null) {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                    .setUrlBarHidingEnabled(true)
                                    .build();
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                            close();
                        }
                    } else {
                        // WebViewFragment reads the url and needCloseButton arguments. The host
                        // activity must be a PurchaseUnionActivity for the addFragment cast.
                        WebViewFragment fragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("needCloseButton", true);
                        fragment.setArguments(bundle);
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ((PurchaseUnionActivity) activity).addFragment(fragment, "WebViewFragment");
                        }
                    }

                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, sized from a 988-unit square panel scaled by getFp.
        return initView(mContext);
    }

    private View initView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams lp;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundResource(R.drawable.e_tw_purchase_bg);
        // Square background panel centred in the full-screen frame. Its children are positioned
        // with RelativeLayout rules relative to it and to each other.
        lp = new FrameLayout.LayoutParams(getFp(988), getFp(988));
        lp.gravity = Gravity.CENTER;

        layout.addView(relativeLayout, lp);

        ImageView logoView = new ImageView(context);
        // Generated ids let later children use RelativeLayout.BELOW against these views.
        logoView.setId(View.generateViewId());
        logoView.setImageResource(R.drawable.e_tw_purchase_logo);
        RelativeLayout.LayoutParams logoViewLp = new RelativeLayout.LayoutParams(getFp(400), getFp(119));
        logoViewLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        logoViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoViewLp.topMargin = getFp(22);
        logoViewLp.leftMargin = getFp(22);
        relativeLayout.addView(logoView, logoViewLp);

        final ZoomImageView closeView = new ZoomImageView(context);
        closeView.setImageResource(R.drawable.e_tw_purchase_close_btn);
        RelativeLayout.LayoutParams closeViewLp = new RelativeLayout.LayoutParams(getFp(301), getFp(103));
        closeViewLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeViewLp.topMargin = getFp(29);
        closeViewLp.rightMargin = getFp(36);
        relativeLayout.addView(closeView, closeViewLp);

        ImageView titleView = new ImageView(context);
        titleView.setId(View.generateViewId());
        titleView.setImageResource(R.drawable.e_tw_purchase_title);
        RelativeLayout.LayoutParams titleViewLp = new RelativeLayout.LayoutParams(getFp(540), getFp(72));
        titleViewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleViewLp.addRule(RelativeLayout.BELOW, logoView.getId());
        titleViewLp.topMargin = getFp(10);
        relativeLayout.addView(titleView, titleViewLp);

        // The ContextThemeWrapper applies a scrollbar style to the list, since a style cannot be
        // set on a view created in code.
        final RecyclerView channelRecyclerView = new RecyclerView(new ContextThemeWrapper(context, R.style.e_tw_purchase_scrollbar_style));
        channelRecyclerView.setId(View.generateViewId());
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        channelRecyclerView.setAdapter(channelAdapter);
        // Expanded state: a taller list area (692 units) and no load-more button. Collapsed state:
        // a 605-unit list with the button placed below it.
        if (isLoadMore) {
            RelativeLayout.LayoutParams rvLp = new RelativeLayout.LayoutParams(getFp(882), getFp(692));
            rvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvLp.addRule(RelativeLayout.BELOW, titleView.getId());
            rvLp.topMargin = getFp(15);
            relativeLayout.addView(channelRecyclerView, rvLp);
        } else {
            RelativeLayout.LayoutParams rvLp = new RelativeLayout.LayoutParams(getFp(882), getFp(605));
            rvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvLp.addRule(RelativeLayout.BELOW, titleView.getId());
            rvLp.topMargin = getFp(15);
            relativeLayout.addView(channelRecyclerView, rvLp);

            final ZoomImageView loadMoreView = new ZoomImageView(context);
            loadMoreView.setImageResource(R.drawable.e_tw_purchase_load_more_btn);
            RelativeLayout.LayoutParams loadMoreViewlp = new RelativeLayout.LayoutParams(getFp(506), getFp(103));
            loadMoreViewlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loadMoreViewlp.addRule(RelativeLayout.BELOW, channelRecyclerView.getId());
            loadMoreViewlp.topMargin = getFp(14);
            relativeLayout.addView(loadMoreView, loadMoreViewlp);

            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before loadMore so that a later onResume keeps showing the
                    // full list.
                    isLoadMore = true;
                    loadMoreView.setVisibility(View.GONE);
                    // The existing params object is changed in place to the expanded size; the new
                    // height applies on the next layout pass.
                    RelativeLayout.LayoutParams rvLp = (RelativeLayout.LayoutParams) channelRecyclerView.getLayoutParams();
                    rvLp.height = getFp(692);
                    rvLp.width = getFp(882);
                    loadMore();
                }
            });
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only when onCreate returned early for a missing bean.
        if (channelAdapter == null) {
            return;
        }
        if (isLoadMore) {
            loadMore();
        } else {
            purchaseShowList.clear();
            // Collapsed view shows at most three channels. For example, five channels show the
            // first three, and one channel shows just that one.
            int l = Math.min(allPurchaseList.size(), 3);
            for (int i = 0; i < l; i++) {
                purchaseShowList.add(allPurchaseList.get(i));
            }
            // A full refresh is needed because the shared list was cleared and refilled.
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts every channel into the shared list. Called from the load-more tap and from onResume
     * once expanded.
     */
    private void loadMore() {
        purchaseShowList.clear();
        purchaseShowList.addAll(allPurchaseList);
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 以1080为基准的尺寸换算为px
     */
    private int getFp(int fp) {
        // Uses getActivity, so it works only while the fragment is attached; the factor is the
        // shorter screen side divided by 1080.
        double screen = Math.min(
                PurchaseUiHelper.getInstance(getActivity()).getPxWidth(),
                PurchaseUiHelper.getInstance(getActivity()).getPxHeight()
        ) / 1080.0;
        return (int) (screen * fp);
    }

    /**
     * Does nothing when detached, where getActivity returns null.
     */
    private void finishActivity() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled as closing the dialog, so the callback hears onFail after the base
        // handling runs.
        super.onBackPressed();
        close();
    }

    /**
     * Finishes the host activity first, then reports onFail when a bean and callback exist. Used
     * by the close button, back press and external-browser launch.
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
