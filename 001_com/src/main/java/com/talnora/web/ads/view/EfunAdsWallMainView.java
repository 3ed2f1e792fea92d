/*
 * Builds the ad wall screen as a FrameLayout: a web view filling the whole area, an optional back
 * button at the top left, an optional close button at the top right, and an optional "don't show
 * today" bar at the bottom. Sizes and margins come from the wall height passed in, from
 * percentages in the config, or from fixed divisors that differ between portrait and landscape.
 * Children are added in that order, so the buttons and the bar draw over the web view. The getters
 * return the created children so callers can attach behaviour; parts that were not created stay
 * null.
 */
package com.talnora.web.ads.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.web.ads.EfunAdsWallEntrance;
import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;
import com.talnora.web.ads.view.util.EfunShapeDrawableBuilder;
import com.talnora.web.ads.view.util.SetImageView;

public class EfunAdsWallMainView extends FrameLayout {
    private final static String TAG = EfunAdsWallMainView.class.getName();

    private EfunAdsWallMainView(Context context) {
        super(context);
    }

    private ImageView mBackBtn;
    private ImageView mCloseBtn;
    private EfunWebView mWebView;
    private TextView mDailyHintText;
    private ImageView mCheckBox;
    private ImageView mAuthorizedDailyHintContent;
    private EfunAdsImageView mUnAuthorizedDailyHintContent;
    private LinearLayout mDailyHintLayout;
    /**
     * Orientation is read once in the constructor, before any init method runs, because every size
     * branch below depends on it.
     */
    private boolean mPortrait;

    public EfunAdsWallMainView(final Context context,
                               final EfunAdsWallConfigEntity adsWallConfig, final int adsWallWidth,
                               final int adsWallHeight) {
        this(context);
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        mPortrait = EfunScreenUtil.getInStance(activity)
                .isPortrait(activity);
        // The web view is added first so the buttons and the hint bar added afterwards are drawn
        // on top of it.
        initWebView(context, adsWallConfig);
        if (adsWallConfig.isShowBackBtn()) {
            initBackBtn(context, adsWallConfig, adsWallWidth, adsWallHeight);
        } else {
            EfunLogUtil.logI(TAG, "不显示返回按钮");
        }
        if (adsWallConfig.isShowCloseBtn()) {
            initCloseBtn(context, adsWallConfig, adsWallWidth, adsWallHeight);
        } else {
            EfunLogUtil.logI(TAG, "不显示关闭按钮");
        }
        if (adsWallConfig.isShowDailyHint()) {
            initDailyHint(context, adsWallConfig, adsWallWidth, adsWallHeight);
        } else {
            EfunLogUtil.logI(TAG, "不显示当天不在显示部分");
        }
    }

    private void initWebView(final Context context,
                             EfunAdsWallConfigEntity adsWallConfig) {
        mWebView = new EfunWebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // With a network, pages are always fetched fresh; without one, cached content is used when
        // present and the network is tried only if nothing is cached.
        if (EfunLocalUtil.isNetworkAvaiable(context)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            EfunLogUtil.logI(TAG,
                    "广告墙检测到无网络链接，使用本地缓存。");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        addView(mWebView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    private void initBackBtn(final Context context,
                             EfunAdsWallConfigEntity adsWallConfig, final int adsWallWidth,
                             final int adsWallHeight) {
        mBackBtn = new ImageView(context);
        mBackBtn.setScaleType(ImageView.ScaleType.FIT_START);
        int backBtnHeight;
        int backBtnWidth;
        // Unauthorized mode uses a square button, while authorized mode uses a wider image, so the
        // width is chosen in each branch.
        boolean unauthorize = adsWallConfig.isUnauthorize();
        float closeButtonHeightPercentage = adsWallConfig
                .getCloseButtonHeightPercentage();
        if (unauthorize) {
            mBackBtn.setBackgroundDrawable(SetImageView.setClickState(context,
                    "sdk_btn_back_d", "sdk_btn_back"));
            // A percentage of 0 means none was configured. In that case a fixed divisor applies:
            // for a 1260 px portrait wall, 1260/21 gives a 60 px button.
            if (closeButtonHeightPercentage != 0) {
                backBtnHeight = (int) (adsWallHeight * closeButtonHeightPercentage);
            } else {
                if (mPortrait) {
                    backBtnHeight = adsWallHeight / 21;
                } else {
                    backBtnHeight = adsWallHeight / 13;
                }
            }
            backBtnWidth = backBtnHeight;
        } else {
            mBackBtn.setBackgroundDrawable(SetImageView.setClickState(context,
                    "efun_kr_back_web_down", "efun_kr_back_web_up"));
            if (closeButtonHeightPercentage != 0) {
                backBtnHeight = (int) (adsWallHeight * closeButtonHeightPercentage);
                // The 1.33 factor keeps the authorized image wider than tall; with a 60 px height
                // the width becomes (int) 79.8 = 79.
                backBtnWidth = (int) (backBtnHeight * 1.33f);
            } else {
                if (mPortrait) {
                    backBtnHeight = adsWallHeight / 21;
                    // Without a percentage, the authorized width comes from its own divisor: a
                    // 1260 px portrait wall gives a height of 60 and a width of 78.
                    backBtnWidth = adsWallHeight / 16;
                } else {
                    backBtnHeight = adsWallHeight / 13;
                    backBtnWidth = adsWallHeight / 10;
                }
            }
        }
        LayoutParams backBtnParams = new LayoutParams(
                backBtnWidth, backBtnHeight);
        if (mPortrait) {
            // Margins use integer division in two steps: with a 1260 px portrait wall, (1260/13)/5
            // = 96/5 = 19 left and (1260/10)/6 = 21 top.
            backBtnParams.leftMargin = (adsWallHeight / 13) / 5;
            backBtnParams.topMargin = (adsWallHeight / 10) / 6;
        } else {
            backBtnParams.leftMargin = (adsWallHeight / 12) / 6;
            backBtnParams.topMargin = (adsWallHeight / 10) / 6;
        }
        addView(mBackBtn, backBtnParams);
    }

    private void initCloseBtn(final Context context,
                              EfunAdsWallConfigEntity adsWallConfig, final int adsWallWidth,
                              final int adsWallHeight) {
        mCloseBtn = new ImageView(context);
        // If the wall type is neither SYSTEM_NOTICE nor ADVERTISE_WALL, both sizes stay 0 and no
        // background is set, so the button is added with zero size.
        int closeBtnHeight = 0;
        int closeBtnWidth = 0;
        float closeButtonHeightPercentage = adsWallConfig
                .getCloseButtonHeightPercentage();
        EfunAdsWallEntrance.AdsWallType adsWallType = adsWallConfig.getAdsWallType();
        // The system notice type uses a wide pressed/normal image with a 1.33 width factor; the
        // advertise wall type uses a square drawable with larger default divisors (16 or 10
        // instead of 21 or 13).
        if (adsWallType == EfunAdsWallEntrance.AdsWallType.SYSTEM_NOTICE) {
            mCloseBtn.setBackgroundDrawable(SetImageView.setClickState(context,
                    "efun_kr_close_top_down", "efun_kr_close_top_up"));
            if (closeButtonHeightPercentage != 0) {
                closeBtnHeight = (int) (adsWallHeight * closeButtonHeightPercentage);
            } else {
                if (mPortrait) {
                    closeBtnHeight = adsWallHeight / 21;
                } else {
                    closeBtnHeight = adsWallHeight / 13;
                }
            }
            closeBtnWidth = (int) (closeBtnHeight * 1.33f);
        } else if (adsWallType == EfunAdsWallEntrance.AdsWallType.ADVERTISE_WALL) {
            mCloseBtn.setBackgroundResource(EfunResourceUtil
                    .findDrawableIdByName(context, "efun_web_close"));
            if (closeButtonHeightPercentage != 0) {
                closeBtnHeight = (int) (adsWallHeight * closeButtonHeightPercentage);
            } else {
                if (mPortrait) {
                    closeBtnHeight = adsWallHeight / 16;
                } else {
                    closeBtnHeight = adsWallHeight / 10;
                }
            }
            closeBtnWidth = closeBtnHeight;
        }
        LayoutParams closeBtnParams = new LayoutParams(closeBtnWidth, closeBtnHeight);
        // END gravity puts the button at the top right, mirroring the back button's left margin
        // formula on the right side.
        closeBtnParams.gravity = Gravity.END;
        if (mPortrait) {
            closeBtnParams.rightMargin = (adsWallHeight / 13) / 5;
            closeBtnParams.topMargin = (adsWallHeight / 10) / 6;
        } else {
            closeBtnParams.rightMargin = (adsWallHeight / 12) / 6;
            closeBtnParams.topMargin = (adsWallHeight / 10) / 6;
        }
        addView(mCloseBtn, closeBtnParams);
    }

    private void initDailyHint(final Context context,
                               EfunAdsWallConfigEntity adsWallConfig, final int adsWidth,
                               final int adsHeight) {
        // The bar must exist before either helper runs, because both of them fill and add this
        // field.
        mDailyHintLayout = new LinearLayout(context);
        mDailyHintLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDailyHintLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (!adsWallConfig.isUnauthorize()) {
            initAuthorizedDailyLayout(context, adsWallConfig, adsWidth,
                    adsHeight);
        } else {
            initUnAuthorizedDailyLayout(context, adsWallConfig, adsWidth,
                    adsHeight);
        }
    }

    private void initAuthorizedDailyLayout(final Context context,
                                           EfunAdsWallConfigEntity adsWallConfig, final int adsWidth,
                                           final int adsHeight) {
        GradientDrawable makeShapeDrawable = EfunShapeDrawableBuilder
                .makeShapeDrawable(context, adsWallConfig);
        mDailyHintLayout.setBackgroundDrawable(makeShapeDrawable);
        int layoutHeight;
        int padding;
        float dailyHintHeightPercentage = adsWallConfig
                .getDailyHintHeightPercentage();
        // With a percentage of 0.1 and a height of 900, the bar is 90 px and the padding is 30.
        // Without a percentage, a 900 px landscape wall gives 900/9 = 100 and 900/25 = 36.
        if (dailyHintHeightPercentage != 0) {
            layoutHeight = (int) (adsHeight * dailyHintHeightPercentage);
            padding = layoutHeight / 3;
        } else {
            if (mPortrait) {
                layoutHeight = adsHeight / 15;
                padding = adsHeight / 30;
            } else {
                layoutHeight = adsHeight / 9;
                padding = adsHeight / 25;
            }
        }
        // The authorized bar wraps its content and sits inset at the bottom left, by the same
        // padding from the bottom and the left edge.
        LayoutParams dailyHintLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, layoutHeight);
        dailyHintLayoutParams.bottomMargin = padding;
        dailyHintLayoutParams.leftMargin = padding;
        dailyHintLayoutParams.gravity = Gravity.BOTTOM;
        // The checkbox is added before the hint, so it appears to the left of the hint in the
        // horizontal bar.
        addCheckBox(context, adsWallConfig, layoutHeight, mDailyHintLayout);
        addDailyHint(context, adsWallConfig, layoutHeight, mDailyHintLayout);
        addView(mDailyHintLayout, dailyHintLayoutParams);
    }

    private void initUnAuthorizedDailyLayout(final Context context,
                                             EfunAdsWallConfigEntity adsWallConfig, final int adsWidth,
                                             final int adsHeight) {
        // The unauthorized bar is a full-width, 80% opaque black strip with no inset margins.
        mDailyHintLayout.setBackgroundColor(Color.BLACK);
        mDailyHintLayout.setAlpha(0.8f);
        int layoutHeight;
        float dailyHintHeightPercentage = adsWallConfig
                .getDailyHintHeightPercentage();
        // The configured percentage is used as it stands; only the fallback divisor result is
        // scaled up by 1.5.
        if (dailyHintHeightPercentage != 0) {
            layoutHeight = (int) (adsHeight * dailyHintHeightPercentage);

        } else {
            if (mPortrait) {
                layoutHeight = adsHeight / 20;
            } else {
                layoutHeight = adsHeight / 14;
            }
            // The compound assignment narrows back to int: a 1200 px portrait wall gives 1200/20 =
            // 60, then 60 * 1.5 = 90.
            layoutHeight *= 1.5;
        }
        LayoutParams dailyHintLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, layoutHeight);
        dailyHintLayoutParams.gravity = Gravity.BOTTOM;
        addCheckBox(context, adsWallConfig, layoutHeight, mDailyHintLayout);
        addDailyHint(context, adsWallConfig, layoutHeight, mDailyHintLayout);
        addView(mDailyHintLayout, dailyHintLayoutParams);
    }

    private void addDailyHint(final Context context,
                              EfunAdsWallConfigEntity adsWallConfig, final int layoutHeight,
                              LinearLayout dailyHintLayout) {
        String dailyHintText = adsWallConfig.getDailyHintText();
        boolean unauthorize = adsWallConfig.isUnauthorize();
        // Configured text takes priority over the built-in word image. Only one of the three hint
        // views is created on each call.
        if (!TextUtils.isEmpty(dailyHintText)) {
            mDailyHintText = new TextView(context);
            LinearLayout.LayoutParams dailyHintParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margin and font size scale with the bar height: a 90 px bar gives 18 px margins and
            // 45 px text.
            int margin = (int) (layoutHeight * 0.2f);
            dailyHintParams.leftMargin = margin;
            dailyHintParams.rightMargin = margin;
            mDailyHintText.setText(dailyHintText);
            mDailyHintText.setSingleLine();
            mDailyHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    layoutHeight * 0.5f);
            mDailyHintText.setTextColor(adsWallConfig.getDailyHintTextColor());
            dailyHintLayout.addView(mDailyHintText, dailyHintParams);
        } else {
            // The image keeps a fixed 6.475:1 aspect ratio at 60% of the bar height: a 90 px bar
            // gives 54 px by (int) 349.65 = 349 px.
            int imgH = (int) (layoutHeight * 0.6f);
            int imgW = (int) (imgH * 6.475f);
            LinearLayout.LayoutParams dailyHintContentParams = new LinearLayout.LayoutParams(
                    imgW, imgH);
            dailyHintContentParams.leftMargin = (int) (layoutHeight * 0.2f);
            // Unauthorized mode decodes the drawable into a bitmap for EfunAdsImageView, which
            // draws it through its colour filter; authorized mode sets the same drawable as the
            // background of a plain ImageView.
            if (unauthorize) {
                mUnAuthorizedDailyHintContent = new EfunAdsImageView(context);
                Bitmap content = BitmapFactory.decodeResource(
                        context.getResources(), EfunResourceUtil
                                .findDrawableIdByName(context, "efun_kr_word"));
                mUnAuthorizedDailyHintContent.setImageBitmap(content);
                dailyHintLayout.addView(mUnAuthorizedDailyHintContent,
                        dailyHintContentParams);
            } else {
                mAuthorizedDailyHintContent = new ImageView(context);
                mAuthorizedDailyHintContent
                        .setBackgroundResource(EfunResourceUtil
                                .findDrawableIdByName(context, "efun_kr_word"));
                dailyHintLayout.addView(mAuthorizedDailyHintContent,
                        dailyHintContentParams);
            }
        }
    }

    private void addCheckBox(Context context,
                             EfunAdsWallConfigEntity adsWallConfig, int layoutHeight,
                             LinearLayout dailyHintLayout) {
        mCheckBox = new ImageView(context);
        mCheckBox.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
                context, "sdk_checkbox"));
        // The checkbox is 80% of the bar height and 88% as wide as it is tall: a 90 px bar gives
        // 72 px by 63 px, with an 18 px left margin.
        int checkBoxSize = (int) (layoutHeight * 0.8f);
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                (int) (checkBoxSize * 0.88f), checkBoxSize);
        checkBoxParams.leftMargin = (int) (layoutHeight * 0.2f);
        dailyHintLayout.addView(mCheckBox, checkBoxParams);
    }

    /**
     * The web view always exists after construction; the back, close and checkbox views are null
     * when their config flag is off.
     */
    public EfunWebView getWebView() {
        return mWebView;
    }

    public ImageView getBackBtn() {
        return mBackBtn;
    }

    public ImageView getCloseBtn() {
        return mCloseBtn;
    }

    public ImageView getCheckBox() {
        return mCheckBox;
    }

    /**
     * At most one of the three fields is set after construction, so the order of checks only
     * decides which type is returned; null means the daily hint was not shown.
     */
    public View getDailyHintContent() {
        if (mAuthorizedDailyHintContent != null) {
            return mAuthorizedDailyHintContent;
        } else if (mDailyHintText != null) {
            return mDailyHintText;
        } else if (mUnAuthorizedDailyHintContent != null) {
            return mUnAuthorizedDailyHintContent;
        }
        return null;
    }

}
