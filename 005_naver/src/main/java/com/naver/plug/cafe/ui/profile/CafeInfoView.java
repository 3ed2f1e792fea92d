/*
 * Inflates a profile header showing the current community's icon, cover image, name, description
 * and link, plus a login button. Each constructor calls init, which wires the login button to the
 * registered CafeInfoListener and then calls bindCafeInfo once to fill the views. In cafe mode the
 * content comes from MootChannelsRequest.getCurrentCafe(). In moot mode it is overwritten from
 * PlugSettings, and when the config is ready a background built from PlugSettings' title replaces
 * the cover. The detached flag and the two listener fields are shared with the attach and detach
 * callbacks, so late image loads and clicks are ignored while the view is off the window.
 */
package com.naver.plug.cafe.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugConstants;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.DismissClickListener;
import com.naver.plug.cafe.util.IntentHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.StringUtil;
import com.naver.plug.moot.util.MootAccount;
import com.naver.plug.moot.util.MootUrlBuilder;

public class CafeInfoView extends RelativeLayout {
	/**
	 * Fixed English label for the login button in moot mode, used instead of the localized
	 * profile_login string.
	 */
	public static final String LOGIN_TEXT = "Log in";

	/**
	 * Set on detach and cleared on attach; the icon target's setResource checks it and drops
	 * bitmaps that arrive after the view left the window.
	 */
	private boolean detached;

	public CafeInfoView(Context context) {
		super(context);
		init(context);
	}

	public CafeInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CafeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(final Context context) {
		detached = false;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with this view as root, so its children become children of this
		// RelativeLayout and the lookups below find them here.
		View layout = inflater.inflate(R.layout.item_profile_cafe_info, this);


		// 로그인 버튼 처리
		Button loginButton = (Button) layout.findViewById(R.id.btn_login);
		loginButton.setText(GlinkSdk.isMootMode() ? LOGIN_TEXT : getResources().getString(R.string.profile_login));
		GlinkSdk.getServiceConfig().applyStyle(loginButton, false);
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is cleared on detach, so clicks while detached do nothing.
				if (cafeInfoListener != null) {
					cafeInfoListener.onClick();
				}
			}
		});

		// Binding happens only here, at construction, so later changes to the current cafe or to
		// PlugSettings appear only in a newly built view.
		bindCafeInfo(context, layout);
	}

	private void bindCafeInfo(Context context, View layout) {
		final Responses.CafeInfo cafeInfo = MootChannelsRequest.getCurrentCafe();

		// With no current cafe in cafe mode, every view keeps its layout defaults; in other modes
		// a null cafe only skips the cafe block below.
		if (cafeInfo == null && GlinkSdk.isCafeMode()) {
			return;
		}

		if (detached) {
			return;
		}

		// 카페 정보 처리
		ImageView backgroundImg = (ImageView) layout.findViewById(R.id.cafe_background_img);

		ImageView iconImg = (ImageView) layout.findViewById(R.id.cafe_icon_img);
		TextView nameText = (TextView) layout.findViewById(R.id.cafe_name);
		TextView infoText = (TextView) layout.findViewById(R.id.cafe_info);
		TextView joinText = (TextView) layout.findViewById(R.id.join_cafe);
		if (GlinkSdk.isMootMode()) {
			joinText.setText(context.getString(R.string.join_plug));
		} else {
			joinText.setText(context.getString(R.string.join_cafe));
		}

		final View linkLayout = layout.findViewById(R.id.menu_link_layout);
		TextView linkText = (TextView) layout.findViewById(R.id.menu_link_text);


		GlinkSdk.getRuntimeConfig().setImageSize(iconImg, 72, 72);


		if (GlinkSdk.isOffline()) {
			ImageView copyrightImg = (ImageView) layout.findViewById(R.id.copyright);
			GlinkSdk.getRuntimeConfig().setImageSize(copyrightImg, GlinkSdk.isMootMode() ? 56 : 86, GlinkSdk.isMootMode() ? 14 : 18);
			Glide.with(getContext()).asBitmap().load(GlinkSdk.isMootMode() ? (Object) Integer.valueOf(PlugConstants.DEFAULT_LOGO_RES) :
					"https://ssl.pstatic.net/static/m/plug/default/cafelogo_gray.png")
					.fitCenter().into(copyrightImg);
		}


		// Shared icon target: it rounds the loaded bitmap with a corner radius of 19 converted by
		// toPx and ignores results once detached. Both the cafe and moot branches load into it,
		// and the moot request is issued last.
		final BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(iconImg) {
			@Override
			protected void setResource(Bitmap resource) {
				if (detached) {
					return;
				}
				RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(), resource);
				rounded.setCornerRadius(GlinkSdk.getRuntimeConfig().toPx(19));
				setDrawable(rounded);
			}
		};

		if (cafeInfo != null && GlinkSdk.isCafeMode()) {

			// The empty-thumbnail drawable is the image when the cafe has no icon URL and the
			// placeholder while a URL loads.
			int defaultIconImg = GlinkSdk.isMootMode() ? R.drawable.pl_img_thumb_none : R.drawable.cf_img_thumb_none;
			if (TextUtils.isEmpty(cafeInfo.iconImageUrl)) {
				Glide.with(context).asBitmap()
						.load(defaultIconImg)
						.fitCenter()
						.into(simpleTarget);
			} else {
				Glide.with(context).asBitmap()
						.load(cafeInfo.iconImageUrl)
						.placeholder(defaultIconImg)
						.fitCenter()
						.into(simpleTarget);
			}

			String fullBackImageUrl = cafeInfo.fullCoverImageUrl;
			// With no cover URL, any bitmap is cleared and the green1 color is shown instead.
			if (TextUtils.isEmpty(fullBackImageUrl)) {
				backgroundImg.setImageBitmap(null);
				backgroundImg.setBackgroundColor(ContextCompat.getColor(context, R.color.green1));
			} else {
				Glide.with(context).asBitmap()
						.load(fullBackImageUrl)
						.into(backgroundImg);
			}
			nameText.setText(cafeInfo.cafeName);
			infoText.setText(cafeInfo.desc);
			// Scrolling and the scroller are turned off so the description cannot scroll inside
			// its box; past two lines it drops to one line at a smaller text size.
			infoText.setVerticalScrollBarEnabled(false);
			infoText.setHorizontallyScrolling(false);
			infoText.setVerticalFadingEdgeEnabled(false);
			infoText.setScroller(null);
			if (infoText.getLineCount() > 2) {
				infoText.setSingleLine();
				infoText.setTextSize(DimenUtil.toTextSize(5.0F));
			}
			// A click opens cafeUrl with the id of the channel matching the configured channel id,
			// or -1 when none matches; an empty URL makes the click do nothing.
			linkLayout.setOnClickListener(new DismissClickListener() {
				@Override
				public void onViewClick(View v) {
					if (!TextUtils.isEmpty(cafeInfo.cafeUrl)) {
						Responses.Channel channel = cafeInfo.findChannel(GlinkSdk.getConfig().getChannelId());
						IntentHelper.openLinkWithLang(getContext(), cafeInfo.cafeUrl, channel == null ? -1 : channel.channelId);
					}
				}
			});
			linkText.setText(cafeInfo.cafeUrl);

		}

		// Moot mode overwrites what the cafe block set: body becomes the name, link the
		// description, footer the icon URL and caption the link target.
		if (GlinkSdk.isMootMode()) {
			nameText.setText(PlugSettings.getInstance().getBody());
			infoText.setText(PlugSettings.getInstance().getLink());
			if (infoText.getLineCount() > 2) {
				infoText.setSingleLine();
				infoText.setTextSize(DimenUtil.toTextSize(5.0F));
			}
			// Unlike the cafe icon, this load center-crops and always uses the moot empty
			// thumbnail as placeholder.
			Glide.with(context)
					.asBitmap()
					.load(PlugSettings.getInstance().getFooter())
					.placeholder(R.drawable.pl_img_thumb_none)
					.centerCrop()
					.into(simpleTarget);
			// Replaces the cafe click listener; the caption is read again at click time, and -1 is
			// passed as the channel id.
			linkLayout.setOnClickListener(new DismissClickListener() {
				@Override
				public void onViewClick(View v) {
					if (!TextUtils.isEmpty(PlugSettings.getInstance().getCaption())) {
						IntentHelper.openLinkWithLang(getContext(), PlugSettings.getInstance().getCaption(), -1);
					}
				}
			});
			linkText.setText(PlugSettings.getInstance().getCaption());
		}

		// 커뮤니티 배경 사진
		if (GlinkSdk.getConfig().isReady() && StringUtil.isNotEmpty(PlugSettings.getInstance().getTitle())) {
			String backgroundImageUrl = MootUrlBuilder.build(PlugSettings.getInstance().getTitle(), MootAccount.USER_COMMUNITY_BG);
			Glide.with(getContext()).asBitmap().load(backgroundImageUrl).into(backgroundImg);
		}
	}

	/**
	 * Callback run when the login button is clicked.
	 */
	public interface CafeInfoListener {
		void onClick();
	}

	/**
	 * The listener that clicks actually reach; it is null while detached and restored from
	 * savedCafeInfoListener on attach.
	 */
	CafeInfoListener cafeInfoListener;

	/**
	 * Copy kept through a detach so onAttachedToWindow can restore the active listener.
	 */
	private CafeInfoListener savedCafeInfoListener;

	/**
	 * Both fields are set so the listener survives a detach and attach cycle.
	 */
	public void setOnCafeInfoListener(CafeInfoListener cafeInfoListener) {
		this.cafeInfoListener = cafeInfoListener;
		this.savedCafeInfoListener = cafeInfoListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores the listener removed on detach and lets icon results apply again.
		cafeInfoListener = savedCafeInfoListener;
		detached = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the listener and setting detached stops clicks and pending icon loads from
		// acting on a view that is no longer shown.
		cafeInfoListener = null;
		detached = true;
	}
}
