// Stand-in for the forum SDK's banner view base (com.naver.plug.ui.banner.AbsBanner), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.naver.plug.cafe.api.Responses;

/**
 * A banner cell: its subclass builds the cell's view once (inflate) and fills it for each banner
 * (bind). A tap is reported on the bus as a click event with the banner's index.
 */
public abstract class AbsBanner extends FrameLayout {

    /**
     * A banner tap for the click logs: the banner's index and the section (0 main, 1 sub).
     */
    public static class ClickEvent {
        public final int index;
        public final int viewType;

        public ClickEvent(int index, int viewType) {
            this.index = index;
            this.viewType = viewType;
        }
    }

    public static class BannerClickEvent extends ClickEvent {
        public final Responses.BannersResponse.HomeBanner banner;

        public BannerClickEvent(Responses.BannersResponse.HomeBanner banner, int viewType) {
            super(banner.index, viewType);
            this.banner = banner;
        }
    }

    public AbsBanner(Context context) {
        super(context);
    }

    public AbsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void inflate(LayoutInflater inflater, Context context) {
        removeAllViews();
        addView(createBannerView(inflater, context));
    }

    public void bind(Responses.BannersResponse.HomeBanner banner, Context context) {
        bindBanner(banner, context);
    }

    protected abstract View createBannerView(LayoutInflater inflater, Context context);

    protected abstract void bindBanner(Responses.BannersResponse.HomeBanner banner, Context context);

    protected String convertImageUrl(String imageUrl) {
        return imageUrl;
    }

    protected void setSmallClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
