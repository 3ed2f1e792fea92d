package com.naver.plug.ui.info;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.PlugConstants;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.DismissClickListener;
import com.naver.plug.cafe.util.IntentHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.util.MootAccount;
import com.naver.plug.moot.util.MootImageUtil;

public class InfoPresenterImpl implements InfoPresenter {

  /**
   * Size constants are dp-style numbers; some go through the runtime config's toPx or resize,
   * while the bottom and right margins go through DimenUtil.dpToPx.
   */
  private static final int ICON_TOP_MARGIN = 72;
  private static final int LANDSCAPE_BOTTOM_MARGIN = 15;
  private static final int PORTRAIT_BOTTOM_MARGIN = 18;
  private static final int LANDSCAPE_ICON_RIGHT_MARGIN = 15;
  private static final int PORTRAIT_ICON_RIGHT_MARGIN = 24;
  private static final int COPYRIGHT_HEIGHT = 14;
  private static final int COPYRIGHT_WIDTH = 56;

  private static final int GRADATION_HEIGHT = 96;
  private static final int IMAGE_HEIGHT = 144;
  private static final int DIMMED_HEIGHT = 144;
  private static final int ICON_WIDTH = 96;
  private static final int ICON_HEIGHT = 96;
  private static final String DEFAULT_LOGO_URL =
      "https://static.example/static/m/plug/default/cafelogo_white.png";
  private static final int CORNER_RADIUS = 19;

  /* package */ InfoFragmentView view;

  private InfoPresenterImpl(InfoFragmentView view) {
    this.view = view;
  }

  public static InfoPresenter create(InfoFragmentView view) {
    return new InfoPresenterImpl(view);
  }

  @Override
  public void bind() {
    PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");

    // bindCafeInfo makes this visible again before any request is sent, so it is hidden only until
    // that call runs.
    view.findViewById(R.id.scroll_view).setVisibility(View.GONE);
    view.findViewById(R.id.close).setOnClickListener(new DismissClickListener() {

      @Override
      public void onViewClick(View view) {
        // Qualified with InfoPresenterImpl.this because the click parameter named view shadows the
        // field.
        InfoPresenterImpl.this.view.close();
      }
    });

    // The lounge branch also hides this row after it loads, while the cafe branch may show it
    // again.
    if(GlinkSdk.isMootMode()) {
      View countLayout = view.findViewById(R.id.cafe_count_layout);
      countLayout.setVisibility(View.GONE);
    }

    // Loads data immediately so the first display does not wait for a later refresh call.
    refresh();
  }

  @Override
  public void refresh() {
    // The scene is logged on each refresh; a successful cafe summary logs it again.
    Analytics.trackScene(JackpotEvent.SCENE_ENTER.INFO);
    bindCafeInfo();
  }

  /**
   * Looks up every view once per call and captures them as finals for the async callbacks; the
   * layout tweaks run synchronously before any request, so views are sized even when a request
   * fails.
   */
  private void bindCafeInfo() {
    ImageView copyright = (ImageView) view.findViewById(R.id.copyright);
    final ImageView backgroundImg = (ImageView) view.findViewById(R.id.cafe_background_img);
    View gradation = view.findViewById(R.id.cafe_background_gradation);
    View dimmedView = view.findViewById(R.id.cafe_background_img_dimmed);
    final ImageView iconImg = (ImageView) view.findViewById(R.id.cafe_icon_img);
    final View infoLayout = view.findViewById(R.id.cafe_info_layout);
    final View countLayout = view.findViewById(R.id.cafe_count_layout);
    final TextView cafeName = (TextView) view.findViewById(R.id.cafe_name);
    TextView memberGrade = (TextView) view.findViewById(R.id.member_grade);
    final TextView memberName = (TextView) view.findViewById(R.id.member_name);
    final TextView memberCount = (TextView) view.findViewById(R.id.cafe_member_count);
    final TextView cafeInfo = (TextView) view.findViewById(R.id.cafe_info);
    final TextView menuLinkText = (TextView) view.findViewById(R.id.menu_link_text);
    final View countLine = view.findViewById(R.id.cafe_info_count_line);
    final TextView noCountTitle = (TextView) view.findViewById(R.id.cafe_info_no_count_title);
    final TextView totalArticleCount = (TextView) view.findViewById(R.id.total_article_count);
    final TextView todayVisitCount = (TextView) view.findViewById(R.id.today_visit_count);

    // Worked numbers: with isOffline() true the right margin is dpToPx(15), otherwise dpToPx(24).
    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconImg.getLayoutParams();
    // The top margin goes through the runtime config's dp scale, while the right margin is a plain dp
    // conversion that differs by orientation.
    iconParams.setMargins(0, GlinkSdk.getRuntimeConfig().toPx(ICON_TOP_MARGIN),
        GlinkSdk.isOffline() ? DimenUtil.dpToPx(LANDSCAPE_ICON_RIGHT_MARGIN) : DimenUtil.dpToPx(PORTRAIT_ICON_RIGHT_MARGIN), 0);

    RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
    // Bottom margin follows the same flag: dpToPx(15) when offline, dpToPx(18) otherwise.
    infoParams.setMargins(0, 0, 0, GlinkSdk.isOffline() ? DimenUtil.dpToPx(LANDSCAPE_BOTTOM_MARGIN) : DimenUtil.dpToPx(PORTRAIT_BOTTOM_MARGIN) );

    // The background image and the dimmed overlay share the 144 height, while the gradation is 96
    // tall.
    GlinkSdk.getRuntimeConfig().resize(backgroundImg, ViewGroup.LayoutParams.MATCH_PARENT, IMAGE_HEIGHT);
    GlinkSdk.getRuntimeConfig().resize(gradation, ViewGroup.LayoutParams.MATCH_PARENT, GRADATION_HEIGHT);
    GlinkSdk.getRuntimeConfig().resize(dimmedView, ViewGroup.LayoutParams.MATCH_PARENT, DIMMED_HEIGHT);
    GlinkSdk.getRuntimeConfig().resize(iconImg, ICON_WIDTH, ICON_HEIGHT);
    GlinkSdk.getRuntimeConfig().resize(copyright, COPYRIGHT_WIDTH, COPYRIGHT_HEIGHT);

    Glide.with(view.getContext())
        .load(GlinkSdk.isMootMode() ? PlugConstants.DEFAULT_LOGO_WHITE_RES : DEFAULT_LOGO_URL)
        .into(copyright);

    // Shared by both branches: it draws the bitmap with corners rounded to toPx(19), and drops the
    // result when the icon view is no longer attached, so a load finishing after the view is
    // detached is not applied.
    final BitmapImageViewTarget iconTarget = new BitmapImageViewTarget(iconImg) {
      @Override
      protected void setResource(Bitmap resource) {
        if (!iconImg.isAttachedToWindow()) {
          return;
        }
        RoundedBitmapDrawable circularBitmapDrawable =
            RoundedBitmapDrawableFactory.create(iconImg.getResources(), resource);
        circularBitmapDrawable.setCornerRadius(GlinkSdk.getRuntimeConfig().toPx(CORNER_RADIUS));
        this.setDrawable(circularBitmapDrawable);
      }
    };
    // Serves both as the fallback when no icon URL is given and as the placeholder while a URL
    // loads.
    final int defaultIconRes = GlinkSdk.isMootMode() ? R.drawable.pl_img_thumb_none : R.drawable.cf_img_thumb_none;

    view.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);

    if(GlinkSdk.isCafeMode()) {
      // This first request only decides whether the counts are shown; the summary is fetched only
      // after it succeeds, and a failure at either step goes to view.showError.
      MootChannelsRequest.request(view.getContext(), new RequestListener<Response>() {
        @Override
        public void onSuccess(@NonNull Response cafeResponse) {
          // This listener expects a StreamingResponse; any other Response subtype would make the
          // cast throw.
          Responses.StreamingResponse streamingResponse = (Responses.StreamingResponse) cafeResponse;
          // Hidden counts swap the count row and its line for the no-count title, and the else
          // branch reverses that, so a later refresh undoes an earlier hide.
          if(streamingResponse.isCountHidden()) {
            countLayout.setVisibility(View.GONE);
            countLine.setVisibility(View.GONE);
            noCountTitle.setVisibility(View.VISIBLE);
          } else {
            countLayout.setVisibility(View.VISIBLE);
            countLine.setVisibility(View.VISIBLE);
            noCountTitle.setVisibility(View.GONE);
          }

          CafeRequests.getChannels().showProgress(true).execute(view.getContext(), new RequestListener<Responses.CafeSummaryResponse>() {
            @Override
            public void onSuccess(@NonNull final Responses.CafeSummaryResponse summary) {
              Analytics.trackScene(JackpotEvent.SCENE_ENTER.INFO);
              // TextUtils.isEmpty treats null and "" alike: the default drawable loads directly,
              // otherwise the URL loads with it as placeholder, and both paths round through
              // iconTarget.
              if (TextUtils.isEmpty(summary.iconImageUrl)) {
                Glide.with(view.getContext()).asBitmap().load(defaultIconRes).fitCenter().into(iconTarget);
              } else {
                Glide.with(view.getContext()).asBitmap().load(summary.iconImageUrl).placeholder(defaultIconRes)
                    .fitCenter().into(iconTarget);
              }

              // Without a cover URL the previous bitmap is cleared and a translucent colour is
              // shown instead, so a cover from an earlier refresh does not stay.
              if (TextUtils.isEmpty(summary.topCoverImageUrl)) {
                backgroundImg.setImageBitmap(null);
                backgroundImg.setBackgroundColor(
                    ContextCompat.getColor(view.getContext(), R.color.black2_opacity_20));
              } else {
                Glide.with(view.getContext()).asBitmap().load(summary.topCoverImageUrl).into(backgroundImg);
              }

              cafeName.setText(summary.cafeName);
              // Shows the first manager's nickname plus a count of the others: with three
              // managers, cafe_manager_count is formatted with 2. With no managers, or a null
              // list, the text is left unchanged.
              if (summary.managers != null && summary.managers.size() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(summary.managers.get(0).nickname);
                if (summary.managers.size() > 1) {
                  builder.append(String.format(view.getResString(R.string.cafe_manager_count), summary.managers.size() - 1));
                }
                memberName.setText(builder.toString());
              }

              // All three counts share the count_format string resource.
              memberCount.setText(view.formatResString(R.string.count_format, summary.memberCount));
              todayVisitCount.setText(view.formatResString(R.string.count_format, summary.todayVisitCount));
              totalArticleCount.setText(view.formatResString(R.string.count_format, summary.articleCount));
              cafeInfo.setText(summary.desc);
              menuLinkText.setOnClickListener(new DismissClickListener() {
                @Override
                public void onViewClick(View v) {
                  // Tapping does nothing when the summary has no cafe URL.
                  if (!TextUtils.isEmpty(summary.cafeUrl)) {
                    IntentHelper.openLinkWithLang(view.getContext(), summary.cafeUrl, -1);
                  }
                }
              });
              menuLinkText.setText(summary.cafeUrl);

              View todayVisitLayout = view.findViewById(R.id.today_visit_layout);
              View todayVisitDivider = view.findViewById(R.id.today_visit_divider);
              // Cafe mode shows the today-visit row that the lounge branch hides, so each branch
              // sets both states itself.
              todayVisitLayout.setVisibility(View.VISIBLE);
              todayVisitDivider.setVisibility(View.VISIBLE);
              view.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
              view.showError(error);
            }
          });
        }

        @Override
        public void onFailure(@NonNull PlugError error) {
          view.showError(error);
        }
      });
    } else {
      // lounge info: counts, grade and visit rows are hidden
      MootRequests.getLounge(GlinkSdk.getConfig().getLoungeNo(),
          (response) -> {
            if (TextUtils.isEmpty(response.data.iconUrl)) {
              Glide.with(view.getContext()).asBitmap().load(defaultIconRes).fitCenter().into(iconTarget);
            } else {
              // The icon URL is rewritten by MootImageUtil for a landscape or portrait size picked
              // by isOffline(), the same flag that chose the margins above.
              MootAccount iconAccount = GlinkSdk.isOffline() ? MootAccount.COMMUNITY_INFO_LANDSCAPE_ICON
                  : MootAccount.COMMUNITY_INFO_PORTRAIT_ICON;
              String iconUrl = MootImageUtil.getResizedUrl(response.data.iconUrl, iconAccount);
              Glide.with(view.getContext()).asBitmap().load(iconUrl).placeholder(defaultIconRes)
                  .fitCenter().into(iconTarget);
            }
            if (TextUtils.isEmpty(response.data.coverUrl)) {
              backgroundImg.setImageBitmap(null);
              backgroundImg.setBackgroundColor(
                  ContextCompat.getColor(view.getContext(), R.color.black2_opacity_20));
            } else {
              // Logs the raw cover URL before it is resized.
              PlugSettings.getInstance().log(response.data.coverUrl);
              MootAccount coverAccount = GlinkSdk.isOffline() ? MootAccount.COMMUNITY_INFO_LANDSCAPE_BG
                  : MootAccount.COMMUNITY_INFO_PORTRAIT_BG;
              // The cover is resized the same way as the icon, with the background account for the
              // current orientation.
              String coverUrl = MootImageUtil.getResizedUrl(response.data.coverUrl, coverAccount);
              Glide.with(view.getContext()).asBitmap().load(coverUrl).into(backgroundImg);
            }
            cafeName.setText(response.data.loungeName);
            countLayout.setVisibility(View.GONE);
            memberGrade.setVisibility(View.GONE);
            memberName.setVisibility(View.GONE);
            memberCount.setVisibility(View.GONE);
            cafeInfo.setText(response.data.loungeDescription);
            menuLinkText.setOnClickListener(new DismissClickListener() {
              @Override
              public void onViewClick(View v) {
                // Tapping does nothing when the lounge has no share URL.
                if (!TextUtils.isEmpty(response.data.shareUrl)) {
                  IntentHelper.openLinkWithLang(view.getContext(), response.data.shareUrl, -1);
                }
              }
            });
            menuLinkText.setText(response.data.shareUrl);

            View todayVisitLayout = view.findViewById(R.id.today_visit_layout);
            View todayVisitDivider = view.findViewById(R.id.today_visit_divider);
            todayVisitLayout.setVisibility(View.GONE);
            todayVisitDivider.setVisibility(View.GONE);
          }, (error) -> {
        // Only the error's message text reaches the user.
        view.showMessage(error.errorMessage);
      });
    }
  }
}
