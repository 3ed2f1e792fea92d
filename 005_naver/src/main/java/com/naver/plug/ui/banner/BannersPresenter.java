/*
 * Loads home banners and shows them in one of two layouts, then handles taps and analytics. In
 * moot mode the presenter syncs channels, then requests banners for the configured lounge;
 * otherwise it makes one cafe banner request. Either way applyLayout stores the response in
 * bannersResponse. It then chooses between a full-screen pager of main banners and a list of main
 * and sub banners, based on the response's layout code. The pager and list adapters and every
 * logging helper read that shared field. bindViews must run before hideBanners or reset, because
 * those touch the container fields it fills.
 */
package com.naver.plug.ui.banner;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.naver.glink.android.sdk.GlinkCore;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.Responses.BannersResponse;
import com.naver.plug.cafe.api.Responses.BannersResponse.HomeBanner;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.viewer.MediaViewers;
import com.naver.plug.cafe.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.IntentHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootErrorListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.viewer.MootMediaViewers;
import com.naver.plug.ui.dialog.MediaViewerDialog;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannersPresenter implements BannerLifecycle {

    /**
     * Used both as ListView item view types and as the viewType carried by click events.
     * getViewTypeCount returns 2, so they must stay 0 and 1 for ListView recycling to accept them.
     */
    static final int VIEW_TYPE_MAIN = 0;
    static final int VIEW_TYPE_SUB = 1;

    /**
     * Codes as they arrive in the response's layout field. applyLayout sends 1 and 101 to the
     * pager and 2, 102 and 103 to the list. Any other code leaves both containers as they were and
     * logs no scene.
     */
    private static final int LAYOUT_LANDSCAPE_1 = 1;
    private static final int LAYOUT_LANDSCAPE_2 = 2;
    private static final int LAYOUT_PORTRAIT_1 = 101;
    private static final int LAYOUT_PORTRAIT_2 = 102;
    private static final int LAYOUT_PORTRAIT_3 = 103;

    /**
     * Supplies views, context, progress hiding and error display for every load path.
     */
    BannersFragmentView fragmentView;
    private ViewGroup fullBannersLayout;
    private ViewGroup mainAndBannersLayout;
    /**
     * Null until the first successful load; every log helper returns early while it is null, and
     * both adapters read it live.
     */
    private BannersResponse bannersResponse;
    /**
     * The standalone main banner added in offline list mode, kept so the next show can detach it
     * before adding a new one.
     */
    private BannerMainView mainBannerView;

    public static BannerLifecycle create(BannersFragmentView fragmentView) {
        return new BannersPresenter(fragmentView);
    }

    private BannersPresenter(BannersFragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    @Override
    public void onResume() {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onResume");
    }

    @Override
    public void onPause() {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onPause");
    }

    /**
     * Fills the two container fields; until this runs, hideBanners, reset and applyLayout would
     * throw on a null container.
     */
    @Override
    public void bindViews() {
        fullBannersLayout = (ViewGroup) fragmentView.findViewById(R.id.full_banners_layout);
        mainAndBannersLayout = (ViewGroup) fragmentView.findViewById(R.id.main_and_banners_layout);
    }

    /**
     * Both containers stay hidden until a load succeeds and applyLayout shows one of them; on
     * failure they stay hidden and the fragment shows the error instead.
     */
    @Override
    public void hideBanners() {
        fullBannersLayout.setVisibility(View.GONE);
        mainAndBannersLayout.setVisibility(View.GONE);
        loadBanners();
    }

    /**
     * logLayoutEnter here logs the scene for the previously stored response, if any. applyLayout
     * logs again once the new response arrives.
     */
    @Override
    public void reset() {
        hideBanners();
        logLayoutEnter();
    }

    /**
     * Any ClickEvent that is not a BannerClickEvent fails the cast. The event's viewType, not a
     * list position, becomes the second argument of onBannerTapped.
     */
    @Override
    public void onBannerClick(AbsBanner.ClickEvent event) {
        onBannerTapped(((AbsBanner.BannerClickEvent) event).banner, event.viewType);
    }

    /**
     * In the cafe path onSuccess casts the response and forwards it to onBannersLoaded. Only this
     * path also runs logBannerUrls; the moot path goes straight to applyLayout.
     */
    private void loadBanners() {
        if (GlinkSdk.isMootMode()) {
            loadBannersAfterSync();
        } else {
            CafeRequests.getBanners()
                    .execute(GlinkSdk.getContext(), new RequestListener() {
                        public void onBannersLoaded(@NonNull BannersResponse result) {
                            fragmentView.hideProgress();
                            applyLayout(result);
                            logBannerUrls();
                        }

                        @Override
                        public void onFailure(@NonNull PlugError error) {
                            fragmentView.showError(error);
                        }

                        @Override
                        public void onSuccess(@NonNull Response result) {
                            onBannersLoaded((BannersResponse) result);
                        }
                    });
        }
    }

    /**
     * The banner request is only sent after the channel request succeeds; a channel failure shows
     * the error and no banners are requested.
     */
    private void loadBannersAfterSync() {
        MootChannelsRequest.requestChannels(GlinkSdk.getContext(), new RequestListener<Response>() {
            @Override
            public void onSuccess(@NonNull Response response) {
                requestMootBanners();
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                fragmentView.showError(error);
            }
        });
    }

    /**
     * The moot response wraps a BannersResponse in its data field, so both paths feed the same
     * applyLayout.
     */
    private void requestMootBanners() {
        MootRequests.getBanners(GlinkSdk.getConfig().getLoungeNo(),
                new com.android.volley.Response.Listener<MootResponses.MootBannerResponse>() {
                    @Override
                    public void onResponse(MootResponses.MootBannerResponse response) {
                        fragmentView.hideProgress();
                        applyLayout(response.data);
                    }
                }, new MootErrorListener() {
                    @Override
                    public void onError(PlugError error) {
                        fragmentView.showError(error);
                    }
                });
    }

    /**
     * The response is stored before the switch because the adapters and setupListBanners read the
     * field, not the argument. For example, layout 102 hides the full container, shows the list
     * container and builds the list.
     */
    private void applyLayout(BannersResponse response) {
        bannersResponse = response;

        switch (response.layout) {
            case LAYOUT_LANDSCAPE_1:
            case LAYOUT_PORTRAIT_1: {
                fullBannersLayout.setVisibility(View.VISIBLE);
                mainAndBannersLayout.setVisibility(View.GONE);
                setupMainPager(fullBannersLayout);
                break;
            }

            case LAYOUT_LANDSCAPE_2:
            case LAYOUT_PORTRAIT_2:
            case LAYOUT_PORTRAIT_3: {
                fullBannersLayout.setVisibility(View.GONE);
                mainAndBannersLayout.setVisibility(View.VISIBLE);
                setupListBanners(mainAndBannersLayout);
                break;
            }

            default: break;
        }

        logLayoutEnter();
    }

    /**
     * The adapter's count is the number of main banners, so with no mains the pager is empty. With
     * exactly one page it gets no indicator.
     */
    private void setupMainPager(ViewGroup layout) {
        ViewPager pager = (ViewPager) layout.findViewById(R.id.pager);
        pager.setAdapter(new BannerPagerAdapter());
        // The indicator is only attached when there is more than one page.
        if (pager.getAdapter().getCount() > 1) {
            CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
            DimenUtil.setMargins(indicator, 0, 0, 0, DimenUtil.dpByOrientation(8.0F, 18.0F));
            indicator.setFillColor(GlinkSdk.getServiceConfig().themeColor);
            indicator.setViewPager(pager);
        }
    }

    /**
     * Offline, the main banner sits outside the list and the list holds only sub banners. Online,
     * the main container is hidden and the list holds mains (empty when null) followed by sub
     * banners.
     */
    private void setupListBanners(ViewGroup layout) {
        ListView listView = (ListView) layout.findViewById(R.id.list_view);
        BannerListAdapter adapter = new BannerListAdapter(GlinkSdk.getContext());
        listView.setAdapter(adapter);

        ViewGroup mainBannerViewParent = (ViewGroup) layout.findViewById(R.id.main_banner);
        if (GlinkSdk.isOffline()) {
            mainBannerViewParent.setVisibility(View.VISIBLE);
            // Only the first main banner is shown. With three mains, just mains.get(0) appears,
            // and the other two are shown nowhere in this mode.
            boolean hasMainBanner = bannersResponse.mains != null && bannersResponse.mains.size() > 0;
            if (hasMainBanner) {
                showMainBanner(mainBannerViewParent, bannersResponse.mains.get(0));
            } else {
                removeMainBanner(mainBannerViewParent);
            }
            // The main banner is shown on its own here, so the list holds only the sub banners.
            adapter.setBanners(Collections.<HomeBanner>emptyList(), bannersResponse.banners);
        } else {
            mainBannerViewParent.setVisibility(View.GONE);
            adapter.setBanners(bannersResponse.mains != null ? bannersResponse.mains
                    : Collections.<HomeBanner>emptyList(), bannersResponse.banners);
        }
    }

    /**
     * Removing first keeps at most one presenter-made view in the parent across repeated loads; a
     * fresh BannerMainView is inflated and bound each time.
     */
    private void showMainBanner(ViewGroup mainBannerViewParent, HomeBanner banner) {
        removeMainBanner(mainBannerViewParent);
        mainBannerView = new BannerMainView(fragmentView.getContext());

        LayoutInflater inflater = LayoutInflater.from(fragmentView.getContext());
        mainBannerView.inflate(inflater, fragmentView.getContext());
        mainBannerView.bind(banner, fragmentView.getContext());

        mainBannerViewParent.addView(mainBannerView);
    }

    /**
     * The field is not cleared, so it still points at the detached view until showMainBanner
     * replaces it.
     */
    private void removeMainBanner(ViewGroup mainBannerViewParent) {
        if (mainBannerView != null) {
            mainBannerViewParent.removeView(mainBannerView);
        }
    }

    /**
     * List adapter with two row kinds: a large main row and a small sub row.
     */
    private class BannerListAdapter extends ArrayAdapter<BannerListAdapter.ListItem> {

        BannerListAdapter(Context context) {
            super(context, 0, new ArrayList<ListItem>());
        }

        /**
         * Indices run on across both lists, so two mains and three subs get indices 0 and 1, then
         * 2, 3 and 4. They are written onto the response's own HomeBanner objects, and
         * logBannerClick later reads them back from the tapped banner. clear then addAll replaces
         * the whole contents.
         */
        void setBanners(List<HomeBanner> mainBanners, List<HomeBanner> subBanners) {
            List<ListItem> itemList = new ArrayList<>();
            int itemIndex = 0;
            for (HomeBanner banner : mainBanners) {
                // 배너 클릭 통계를 위해 각 배너에 index 를 부여한다.
                banner.index = itemIndex++;
                itemList.add(new ListItem(VIEW_TYPE_MAIN, banner));
            }
            for (HomeBanner banner : subBanners) {
                banner.index = itemIndex++;
                itemList.add(new ListItem(VIEW_TYPE_SUB, banner));
            }
            clear();
            addAll(itemList);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Each row's type comes from the ListItem that setBanners built, so it is always
            // VIEW_TYPE_MAIN or VIEW_TYPE_SUB.
            return getItem(position).itemType;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Only types 0 and 1 are ever created, so the exception marks a type outside that
            // pair.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_MAIN:
                    return getMainItemView(position, convertView);
                case VIEW_TYPE_SUB:
                    return getSmallItemView(position, convertView);
                default:
                    throw new IllegalStateException("지원하지 않는 view type 입니다.");
            }
        }

        /**
         * ListView only hands back a convertView of the same view type, so a recycled view here is
         * always a BannerMainView. A new one is inflated only when none is offered, and either way
         * it is rebound to the current row's banner.
         */
        private View getMainItemView(int position, View convertView) {
            if (convertView == null) {
                BannerMainView mainItemView = new BannerMainView(getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                mainItemView.inflate(layoutInflater, getContext());
                convertView = mainItemView;
            }

            ((BannerMainView) convertView).bind(getItem(position).banner, getContext());
            return convertView;
        }

        /**
         * Same recycling pattern as the main rows, with BannerSmallView for sub banners.
         */
        private View getSmallItemView(int position, View convertView) {
            if (convertView == null) {
                BannerSmallView smallItemView = new BannerSmallView(getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                smallItemView.inflate(layoutInflater, getContext());
                convertView = smallItemView;
            }

            ((BannerSmallView) convertView).bind(getItem(position).banner, getContext());
            return convertView;
        }

        /**
         * Pairs a banner with the view type it is shown as, so getItemViewType can answer per
         * position.
         */
        class ListItem {
            final int itemType;
            final HomeBanner banner;

            ListItem(int viewType, HomeBanner banner) {
                this.itemType = viewType;
                this.banner = banner;
            }
        }
    }

    /**
     * Pager over the main banners, reading bannersResponse.mains each time rather than keeping a
     * copy.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannersResponse.mains == null ? 0 : bannersResponse.mains.size();
        }

        /**
         * A new BannerFullView is inflated and bound for every page, with no reuse. The view
         * itself is returned as the page key, which is why isViewFromObject compares by identity
         * and destroyItem casts the key back to a View.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerFullView fullBannerView = new BannerFullView(GlinkSdk.getContext());
            LayoutInflater inflater = LayoutInflater.from(GlinkSdk.getContext());
            fullBannerView.inflate(inflater, GlinkSdk.getContext());
            final HomeBanner banner = bannersResponse.mains.get(position);
            fullBannerView.bind(banner, GlinkSdk.getContext());
            container.addView(fullBannerView);
            return fullBannerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A null mediaType returns before any click is logged. "I" and unknown codes do nothing but
     * are still logged, and "E" with no androidLink returns unlogged. An "AD" banner without
     * androidLink also returns unlogged, after its web link and ad click were already handled.
     */
    private void onBannerTapped(final HomeBanner banner, int position) {
        if (banner.mediaType == null) {
            return;
        }
        switch (banner.mediaType) {
            case "I":
                break;
            case "A":
                TabManager.showArticle(banner.articleId);
                break;
            case "M":
                // The moot viewer takes a list of media data, so a one-item list is built from the
                // banner's image URL and video id and opened at index 0.
                if (GlinkSdk.isMootMode()) {
                    List<MootResponses.MootMediaResponse.Data> mediaList = new ArrayList<>();
                    MootResponses.MootMediaResponse.Data mediaData = new MootResponses.MootMediaResponse.Data();
                    MootResponses.MootMediaResponse.PostVideo postVideo = new MootResponses.MootMediaResponse.PostVideo();
                    MootResponses.MootMediaResponse.Content content = new MootResponses.MootMediaResponse.Content();
                    content.imageUrl = banner.imageUrl;
                    content.videoId = banner.videoId;
                    postVideo.content = content;
                    mediaData.postVideo = postVideo;
                    mediaList.add(mediaData);
                    MootMediaViewers.show(MootMediaViewerDialog.From.BANNER, mediaList, 0);
                } else {
                    // ArticleMedia.from can return null; then no viewer opens, but the click is
                    // still logged below.
                    ArticleMedia media = ArticleMedia.from(banner);
                    if (media != null) {
                        MediaViewers.show(MediaViewerDialog.From.BANNER, Collections.singletonList(media), 0);
                    }
                }
                break;
            case "S":
                GlinkCore.openAppScheme(banner.appScheme);
                break;
            case "AD":
                // When webUrl is present, the ad link is tracked and an ad click is logged.
                if (banner.webUrl != null) {
                    trackAndOpenLink(banner.webUrl);
                    logAdClick();
                }
                // Ad banners go on to open their Android link like event banners.
            case "E":
                if (banner.androidLink == null) {
                    return;
                }
                String link = banner.androidLink;
                IntentHelper.openScheme(GlinkSdk.getContext(), link);
                break;
            default:
        }
        logBannerClick(banner.index, position);
    }

    /**
     * Sends the given path and query; both handlers leave all state unchanged, so only the request
     * itself matters.
     */
    private void requestBannerUrl(String aid) {
        CafeRequests.getAdContent(aid)
                .execute(GlinkSdk.getContext(), new RequestListener() {
                    @Override
                    public void onSuccess(@NonNull Response response) {
                        onEmpty((Responses.EmptyResponse) response);
                    }

                    public void onEmpty(@NonNull Responses.EmptyResponse response) {
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                    }
                });
    }

    /**
     * Each main and then sub banner with an iosLink schedules its own delayed request and
     * impression log. Two such banners give two requests and two impression events about a second
     * later.
     */
    private void logBannerUrls() {
        if (bannersResponse == null) {
            return;
        }
        if (bannersResponse.mains != null && bannersResponse.mains.size() > 0) {
            for (HomeBanner banner : bannersResponse.mains) {
                if (banner.iosLink != null) {
                    trackAndOpenLink(banner.iosLink);
                }
            }
        }
        if (bannersResponse.banners != null && bannersResponse.banners.size() > 0) {
            for (HomeBanner banner : bannersResponse.banners) {
                if (banner.iosLink != null) {
                    trackAndOpenLink(banner.iosLink);
                }
            }
        }
    }

    private void trackAndOpenLink(String link) {
        final Uri uri = Uri.parse(link);
        try {
            URL url = new URL(link);
            PlugSettings.getInstance().setLabel(url.getProtocol() + "://" + uri.getHost());
        } catch (MalformedURLException e) {
            PlugSettings.getInstance().setLabel("https://" + uri.getHost());
            e.printStackTrace();
        }
        // A Handler built with no arguments posts to the calling thread's Looper, so this must be
        // called from a thread that has one. The request and impression log run 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uri.getEncodedQuery() != null) {
                    requestBannerUrl(uri.getPath() + "?" + uri.getEncodedQuery());
                } else {
                    requestBannerUrl(uri.getPath());
                }
                logAdImpression();
            }
        }, 1000);
    }

    /**
     * Maps each of the five layout codes to its own scene-enter event; an unknown code logs
     * nothing.
     */
    private void logLayoutEnter() {
        if (bannersResponse == null) {
            return;
        }
        if (bannersResponse.layout == LAYOUT_LANDSCAPE_1) {
            Analytics.log(JackpotEvent.SCENE_ENTER.HOME_LAND_TYPE1);
        } else if (bannersResponse.layout == LAYOUT_LANDSCAPE_2) {
            Analytics.log(JackpotEvent.SCENE_ENTER.HOME_LAND_TYPE2);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_1) {
            Analytics.log(JackpotEvent.SCENE_ENTER.HOME_PORTRAIT_TYPE1);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_2) {
            Analytics.log(JackpotEvent.SCENE_ENTER.HOME_PORTRAIT_TYPE2);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_3) {
            Analytics.log(JackpotEvent.SCENE_ENTER.HOME_PORTRAIT_TYPE3);
        }
    }

    /**
     * Only the list layouts 2, 102 and 103 have ad click events; pager layouts log nothing here.
     */
    private void logAdClick() {
        if (bannersResponse == null) {
            return;
        }
        if (bannersResponse.layout == LAYOUT_LANDSCAPE_2) {
            Analytics.log(JackpotEvent.CLICK.BANNER_LANDSCAPE2_AD_CLICK);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_2) {
            Analytics.log(JackpotEvent.CLICK.BANNER_PORTRAIT2_AD_CLICK);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_3) {
            Analytics.log(JackpotEvent.CLICK.BANNER_PORTRAIT3_AD_CLICK);
        }
    }

    /**
     * Same layout filter as logAdClick, so tracked links from pager layouts record no impression.
     */
    final void logAdImpression() {
        if (bannersResponse == null) {
            return;
        }
        if (bannersResponse.layout == LAYOUT_LANDSCAPE_2) {
            Analytics.log(JackpotEvent.OCCUR.BANNER_LANDSCAPE2_AD_IMPRESSION);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_2) {
            Analytics.log(JackpotEvent.OCCUR.BANNER_PORTRAIT2_AD_IMPRESSION);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_3) {
            Analytics.log(JackpotEvent.OCCUR.BANNER_PORTRAIT3_AD_IMPRESSION);
        }
    }

    /**
     * The second argument is compared with the view type constants. Layouts 1 and 101 always log a
     * main banner event and 103 always a sub banner event, whatever that argument is. Layouts 2
     * and 102 split main and sub by it.
     */
    private void logBannerClick(int index, int position) {
        if (bannersResponse == null) {
            return;
        }
        if (bannersResponse.layout == LAYOUT_LANDSCAPE_1) {
            Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_LANDSCAPE1_MAIN_BANNER, index);
        } else if (bannersResponse.layout == LAYOUT_LANDSCAPE_2) {
            if (position == VIEW_TYPE_MAIN) {
                Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_LANDSCAPE2_MAIN_BANNER, index);
            } else if (position == VIEW_TYPE_SUB) {
                Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_LANDSCAPE2_SUB_BANNER, index);
            }
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_1) {
            Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_PORTRAIT1_MAIN_BANNER, index);
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_2) {
            if (position == VIEW_TYPE_MAIN) {
                Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_PORTRAIT2_MAIN_BANNER, index);
            } else if (position == VIEW_TYPE_SUB) {
                Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_PORTRAIT2_SUB_BANNER, index);
            }
        } else if (bannersResponse.layout == LAYOUT_PORTRAIT_3) {
            Analytics.logWithIndex(JackpotEvent.CLICK.BANNER_PORTRAIT3_SUB_BANNER, index);
        }
    }
}
