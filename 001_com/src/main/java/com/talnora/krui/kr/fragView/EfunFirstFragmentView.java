/*
 * Builds the first login screen inside a caller-supplied root: a logo title, then a background
 * panel whose buttons follow an order read from the locally stored LOGIN_ICON_ORDER JSON.
 * initLoginOrder parses that JSON into LoginType entries sorted by their order value. initView
 * then walks the sorted list twice, once for the upper efun and google buttons and once for the
 * lower "mac" section. Each button click goes to an abstract method, so a subclass supplies the
 * login behaviour.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.krui.kr.view.EfunLogoTitle;
import com.talnora.krui.util.EfunViewConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EfunFirstFragmentView {

	public void initView(Activity mActivity, LinearLayout loginRoot, int layoutWidth, int layoutHeight) {
		//设置为居中布局
		loginRoot.setGravity(Gravity.CENTER_HORIZONTAL);

		// 标题栏
		EfunLogoTitle efunLogoTitle = new EfunLogoTitle(mActivity, layoutWidth);
		efunLogoTitle.init();
		loginRoot.addView(efunLogoTitle);
		// The title height is read after init() and reused below: half of it becomes the top
		// margin of the first upper button.
		int efunlogoHeight = efunLogoTitle.getHeightByEfun();

		//获取排序后的登录方式。
		List<LoginType> loginOrder = initLoginOrder(EfunDatabase.getSimpleString(mActivity, "Efun.db", "LOGIN_ICON_ORDER"));

		// 中间布局
		LinearLayout loginLayout = new LinearLayout(mActivity);
		loginRoot.addView(loginLayout);
		// The panel takes the height left under the title, e.g. 1000 - 150 = 850 for a 1000 px
		// layout with a 150 px title.
		loginLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight
				- efunLogoTitle.getHeightByEfun()));
		loginLayout.setOrientation(LinearLayout.VERTICAL);
		loginLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		loginLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(mActivity,
				EfunResourceUtil.findDrawableIdByName(mActivity, "efun_kr_bg")));

		// add efunButton
		int imageWidth = (int) (layoutWidth * 0.85f);

		// Buttons are 85% of the layout width, e.g. 720 gives 612 px; init returns the layout
		// params whose margins are set next.
		EfunImageView efunlogin = new EfunImageView(mActivity, imageWidth);
		LinearLayout.LayoutParams layoutParams = efunlogin.init(0.15881708f);
		layoutParams.topMargin = efunlogoHeight / 2;
		efunlogin.setBackgroundByEfun("efun_kr_efuncheck_up", "efun_kr_efuncheck_down");
		efunlogin.setTag("efun");
		efunlogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				efunLoginClick();
			}
		});

		// add googleButton
		EfunImageView googleLogin = new EfunImageView(mActivity, imageWidth);
		LinearLayout.LayoutParams layoutParams2 = googleLogin.init(0.15881708f);
		// The division runs before the multiply, so a 100 px height gives 33 * 2 = 66 and a 90 px
		// height gives 60.
		layoutParams2.topMargin = googleLogin.getHeightByEfun() / 3 * 2;
		googleLogin.setBackgroundByEfun("efun_kr_google_up", "efun_kr_google_down");
		googleLogin.setTag("google");
		googleLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				googleLoginClick();
			}
		});
		// With no server order the default is the efun button, then google.
		if (null == loginOrder || loginOrder.size() == 0) {
			//添加efun登录
			loginLayout.addView(efunlogin);
			//添加google登录
			loginLayout.addView(googleLogin);
		} else {
			//根据服务器配置情况，设置登录方式排序。
			for (LoginType type : loginOrder) {
				//判断是否有重复布局的添加
				switch (type.name) {
					case "google":
						// Names other than "google" and "efun" are ignored in this pass. The tag
						// lookup stops a name listed twice from adding the same view again, which
						// Android rejects for a view that already has a parent. If the list names
						// neither, neither button is shown.
						if (loginLayout.findViewWithTag("google") == null) {
							loginLayout.addView(googleLogin);
						}
						break;
					case "efun":
						if (loginLayout.findViewWithTag("efun") == null) {
							loginLayout.addView(efunlogin);
						}
						break;
					default:
						break;
				}
			}
		}

		// add choose login
		EfunImageView chooseOtherText = new EfunImageView(mActivity, imageWidth);
		LinearLayout.LayoutParams textParas = chooseOtherText.init(0.04052574f);
		// Here the multiply comes first, so a 100 px height gives 200 / 3 = 66.
		textParas.topMargin = googleLogin.getHeightByEfun() * 2 / 3;
		chooseOtherText.setBackgroundByEfun("efun_kr_morelogin_text", "efun_kr_morelogin_text");
		chooseOtherText.setTag("line");

		//add bottom layout
		LinearLayout bottomLayout = new LinearLayout(mActivity);
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		bottomLayout.setTag("bottomLayout");

		// add facebookButton
		EfunImageView facebookLogin = new EfunImageView(mActivity, googleLogin.getHeightByEfun() * 6 / 5);
		// This button's width is 6/5 of the google button height, e.g. 100 gives 120 px, and its
		// margins derive from that width: 30 below and 48 on each side.
		LinearLayout.LayoutParams facebookParams = facebookLogin.init(1.0f);
		facebookParams.topMargin = googleLogin.getHeightByEfun() / 2;
		facebookParams.bottomMargin = facebookLogin.getWidthByEfun() / 4;
		facebookParams.leftMargin = facebookLogin.getWidthByEfun() / 5 * 2;
		facebookParams.rightMargin = facebookLogin.getWidthByEfun() / 5 * 2;

		facebookLogin.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity, "efun_kr_facebookwithefun"));
		facebookLogin.setTag("facebook");
		facebookLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				facebookLoginClick();
			}
		});

		// add macButton
		EfunImageView macLogin = new EfunImageView(mActivity, googleLogin.getHeightByEfun() * 6 / 5);
		LinearLayout.LayoutParams macParams = macLogin.init(1.0f);
		macParams.topMargin = googleLogin.getHeightByEfun() / 2;
		macParams.bottomMargin = macLogin.getWidthByEfun() / 4;
		macParams.leftMargin = macLogin.getWidthByEfun() / 5 * 2;
		macParams.rightMargin = macLogin.getWidthByEfun() / 5 * 2;
		macLogin.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity, "efun_kr_guestwithefun"));
		macLogin.setTag("mac");
		macLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				macLoginClick();
			}
		});

		//根据服务器配置情况，设置登录方式排序。如果服务器没有配置，使用默认布局
		if (null == loginOrder || loginOrder.size() == 0) {
			loginLayout.addView(chooseOtherText);
			loginLayout.addView(bottomLayout);
			bottomLayout.addView(macLogin);
		} else {
			//根据服务器配置情况，设置登录方式排序。
			for (LoginType type : loginOrder) {
				//判断是否有重复布局的添加
				switch (type.name) {
					// Only a "mac" entry brings in the lower section, and wherever it sorts, that
					// section still follows the upper buttons. The three tag checks let a repeated
					// "mac" entry pass without adding any view twice.
					case "mac":
						if (loginLayout.findViewWithTag("line") == null) {
							loginLayout.addView(chooseOtherText);
						}
						if (loginLayout.findViewWithTag("bottomLayout") == null) {
							loginLayout.addView(bottomLayout);
						}
						if (bottomLayout.findViewWithTag("mac") == null) {
							bottomLayout.addView(macLogin);
						}
						break;
					default:
						break;
				}
			}
		}
	}

	public abstract void efunLoginClick();

	public abstract void googleLoginClick();

	public abstract void macLoginClick();

	public abstract void facebookLoginClick();

	/**
	 * Expects an object like
	 * {"logintype":[{"order":2,"logintype":"efun"},{"order":1,"logintype":"google"}]}, which sorts
	 * to google, efun. Entries with an empty or missing "logintype" are dropped, and a missing
	 * "order" becomes 0.
	 */
	private List<LoginType> initLoginOrder(String content) {
		try {
			JSONObject loginOrder = new JSONObject(content);
			JSONArray jsonArray = loginOrder.optJSONArray("logintype");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<LoginType> list = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject loginorder = jsonArray.optJSONObject(i);
					if (!TextUtils.isEmpty(loginorder.optString("logintype"))) {
						list.add(new LoginType(loginorder.optInt("order"), loginorder.optString("logintype")));
					}
				}
				// Collections.sort is stable, so entries with equal order keep their array order.
				Collections.sort(list);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on a JSON error and when the array is absent or empty.
		return new ArrayList<>();
	}

	private class LoginType implements Comparable<LoginType> {
		int order;
		String name;

		public LoginType(int order, String name) {
			this.order = order;
			this.name = name;
		}

		@Override
		public int compareTo(LoginType o) {
			// Sorts ascending, so smaller order numbers are placed first.
			return this.order - o.order;
		}
	}
}
