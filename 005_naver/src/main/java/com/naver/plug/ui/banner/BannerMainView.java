/*
 * Renders one home-page banner item for the AbsBanner base class. createBannerView inflates the
 * item and keeps references to its video icon, gradient and image; bindBanner later fills those
 * views from a HomeBanner. For the image, the URL is rewritten in Moot mode according to offline
 * state and loaded with Glide. A tap posts a BannerClickEvent on EventBus2. Offline state also
 * decides which measure spec is used for both dimensions.
 */
package com.naver.plug.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.util.MootAccount;
import com.naver.plug.moot.util.MootUrlBuilder;

public class BannerMainView extends AbsBanner {


    /**
     * These three references are set by createBannerView and read in bindBanner, so the base class
     * must create the view before binding it.
     */
    private View movieIcon;
    private View movieGradient;
    private ImageView bannerImage;

    public BannerMainView(Context context) {
        super(context);
    }

    public BannerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createBannerView(LayoutInflater inflater, Context context) {
        View bannerItem = inflater.inflate(R.layout.item_home_main_banner, this, false);
        bannerItem.getLayoutParams();

        movieIcon = bannerItem.findViewById(R.id.movie_icon);
        movieGradient = bannerItem.findViewById(R.id.movie_gradient);
        bannerImage = (ImageView) bannerItem.findViewById(R.id.main_banner_image);
        return bannerItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (GlinkSdk.isOffline()) {
            // The same spec is passed for both axes, so width and height get one constraint: the
            // height spec when offline, the width spec otherwise. For example, online with an
            // exact 1080px width, the height is also constrained to exactly 1080px.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    protected void bindBanner(Responses.BannersResponse.HomeBanner banner, Context context) {
        movieIcon.setVisibility(banner.isVideo() ? VISIBLE : GONE);
        // Both right and bottom margins come from DimenUtil.toPixels(6.0F, 18.0F); the icon is
        // then resized to 62 by 62 through the runtime config.
        DimenUtil.setMargins(movieIcon, 0, 0, DimenUtil.toPixels(6.0F, 18.0F), DimenUtil.toPixels(6.0F, 18.0F));
        movieGradient.setVisibility(banner.isVideo() ? VISIBLE : GONE);

        GlinkSdk.getRuntimeConfig().resize(movieIcon, 62, 62);

        // convertImageUrl returns the URL unchanged outside Moot mode; centerCrop fills the image
        // view and trims any overflow.
        String imageUrl = convertImageUrl(banner.imageUrl);
        Glide.with(context)
            .load(imageUrl)
            .centerCrop()
            .into(bannerImage);
        // The event carries the bound banner and 0; BannersFragmentView subscribes to it and hands
        // it to its BannerLifecycle.
        setSmallClickListener(view -> EventBus2.post(new AbsBanner.BannerClickEvent(banner, 0)));
    }

    @Override
    protected String convertImageUrl(String imageUrl) {
        // In Moot mode, offline builds the URL with MEIDA_BANNER_LANDSCAPE_MAIN and online with
        // MEIDA_BANNER_PORTRAIT_MAIN.
        if (GlinkSdk.isMootMode()) {
            if (GlinkSdk.isOffline()) {
                return MootUrlBuilder.build(imageUrl, MootAccount.MEIDA_BANNER_LANDSCAPE_MAIN);
            } else {
                return MootUrlBuilder.build(imageUrl, MootAccount.MEIDA_BANNER_PORTRAIT_MAIN);
            }
        }

        return imageUrl;
    }

}
