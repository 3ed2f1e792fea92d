// Stand-in for the forum SDK's small banner cell (com.naver.plug.ui.banner.BannerSmallView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.bus.EventBus2;

/**
 * A small banner: the banner's image, with the movie mark for a video banner.
 */
public class BannerSmallView extends AbsBanner {

    private View movieIcon;
    private ImageView bannerImage;

    public BannerSmallView(Context context) {
        super(context);
    }

    @Override
    protected View createBannerView(LayoutInflater inflater, Context context) {
        View item = inflater.inflate(R.layout.item_home_main_banner, this, false);
        movieIcon = item.findViewById(R.id.movie_icon);
        bannerImage = (ImageView) item.findViewById(R.id.main_banner_image);
        return item;
    }

    @Override
    protected void bindBanner(final Responses.BannersResponse.HomeBanner banner, Context context) {
        movieIcon.setVisibility(banner.isVideo() ? VISIBLE : GONE);
        Glide.with(context).load(convertImageUrl(banner.imageUrl)).centerCrop().into(bannerImage);
        setSmallClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus2.post(new BannerClickEvent(banner, 1));
            }
        });
    }
}
