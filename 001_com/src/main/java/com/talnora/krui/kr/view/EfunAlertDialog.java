/*
 * Builds a custom dialog by creating an AlertDialog and replacing its window content with a
 * vertical LinearLayout. The layout holds a title bar, a centred black message line, and either
 * one confirm button or a confirm button plus a second button. Each constructor builds and shows
 * the dialog at once, so setMessage and the listener setters run against a dialog already on
 * screen. The button handlers read the listener fields when clicked, dismiss the dialog first,
 * then call the listener with the AlertDialog and the value 1, swallowing any exception.
 */
package com.talnora.krui.kr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.res.EfunRes;
import com.talnora.krui.util.EfunViewConstant;

public class EfunAlertDialog {
	/**
	 * Created in each constructor and shared by dismiss() and the click handlers.
	 */
	AlertDialog ad;
	TextView tv;
	/**
	 * Called by the confirm button in both constructors; otherInterface is called only by the
	 * second button of the two-button layout. Either may stay null, and the button then only
	 * dismisses.
	 */
	private DialogInterface.OnClickListener dialogInterface;
	private DialogInterface.OnClickListener otherInterface;

	public EfunAlertDialog(Context context) {
		ad = null;
		try {
			// The two-argument Builder constructor is missing on old platforms, where the call
			// fails with an Error rather than an Exception; both are caught and the plain builder
			// is used instead.
			ad = (new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL)).create();
		} catch (Exception e) {
			ad = (new AlertDialog.Builder(context)).create();
		} catch (Error e) {
			ad = (new AlertDialog.Builder(context)).create();
		}

		Window window = ad.getWindow();
		int[] px = EfunViewConstant.getSreen(context);
		// Divides before multiplying, so the result is a multiple of 8: 1080 gives 864, and 1085
		// also gives 864.
		int width = px[0] / 10 * 8;

		int height = 0;
		setWindowLayout(window, width, height);
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(width, height));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		ll.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(context,
				EfunResourceUtil.findDrawableIdByName(context, EfunRes.EFUN_DRAWABLE_DIALOG_BG)));
		EfunViewTitle evt = new EfunViewTitle(context, width);
		evt.init(false, true);
		evt.setTitleMessageByEfun(EfunRes.EFUN_DRAWABLE_DIALOG_TITLE);
		// Only the second listener is set; it closes the dialog from the title bar.
		evt.setClickListener(null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ll.addView(evt);

		tv = new TextView(context);
		LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		// The title's height doubles as spacing: above the message here, and above and below the
		// buttons (a third of it at the bottom).
		layoutParams.topMargin = evt.getHeightByEfun();
		tv.setLayoutParams(layoutParams);
		ll.addView(tv);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setText("");

		// The button width is a fixed fraction of the dialog width, truncated: 864 × 0.20769231 ≈
		// 179.4 gives 179.
		final EfunImageView submit = new EfunImageView(context, (int) (width * (0.20769231f)));
		LayoutParams lps = submit.init(0.35519126f);

		lps.topMargin = evt.getHeightByEfun();
		lps.bottomMargin = evt.getHeightByEfun() / 3;

		submit.setBackgroundByEfun(EfunRes.EFUN_DRAWABLE_DIALOG_SUBMIT_UP,
				EfunRes.EFUN_DRAWABLE_DIALOG_SUBMIT_DOWN);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismiss runs before the listener, and failures in either are swallowed, so a
				// throwing listener never reaches the click caller.
				try {
					dismiss();
				} catch (Exception e) {

				}
				if (dialogInterface != null) {
					try {
						dialogInterface.onClick(ad, 1);
					} catch (Exception e) {

					}
				}
			}
		});

		ll.addView(submit);

		// Content is set after show(), because AlertDialog installs its own layout when first
		// shown and would otherwise replace this one.
		ad.show();
		window.setContentView(ll);
	}

	/**
	 * The type argument is never read; passing any int selects this two-button layout.
	 */
	public EfunAlertDialog(Context context, int type) {
		ad = null;
		try {
			ad = (new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL)).create();
		} catch (Exception e) {
			ad = (new AlertDialog.Builder(context)).create();
		} catch (Error e) {
			ad = (new AlertDialog.Builder(context)).create();
		}

		Window window = ad.getWindow();
		int[] px = EfunViewConstant.getSreen(context);
		int width = px[0] / 10 * 8;

		int height = 0;
		setWindowLayout(window, width, height);
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new LayoutParams(width, height));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		ll.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(context,
				EfunResourceUtil.findDrawableIdByName(context, EfunRes.EFUN_DRAWABLE_DIALOG_BG)));

		EfunViewTitle evt = new EfunViewTitle(context, width);
		evt.init(false, true);
		evt.setTitleMessageByEfun(EfunRes.EFUN_DRAWABLE_DIALOG_TITLE);
		evt.setClickListener(null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ll.addView(evt);

		tv = new TextView(context);
		LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = evt.getHeightByEfun();
		tv.setLayoutParams(layoutParams);
		ll.addView(tv);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setText("");

		// A LinearLayout's default orientation is horizontal, so this row places the two buttons
		// side by side, centred.
		LinearLayout container = new LinearLayout(context);
		LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lps.topMargin = evt.getHeightByEfun();
		lps.bottomMargin = evt.getHeightByEfun() / 3;
		container.setGravity(Gravity.CENTER);
		container.setLayoutParams(lps);
		ll.addView(container);

		final EfunImageView submit = new EfunImageView(context, (int) (width * (0.20769231f)));
		lps = submit.init(0.35519126f);
		lps.topMargin = evt.getHeightByEfun();
		lps.bottomMargin = evt.getHeightByEfun() / 3;
		submit.setBackgroundByEfun(EfunRes.EFUN_DRAWABLE_DIALOG_SUBMIT_UP,
				EfunRes.EFUN_DRAWABLE_DIALOG_SUBMIT_DOWN);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dismiss();
				} catch (Exception e) {

				}
				if (dialogInterface != null) {
					try {
						dialogInterface.onClick(ad, 1);
					} catch (Exception e) {

					}
				}
			}
		});

		container.addView(submit);

		final EfunImageView cance = new EfunImageView(context, (int) (width * (0.20769231f)));
		lps = cance.init(0.35519126f);
		// The gap between the buttons equals the second button's own height.
		lps.leftMargin = cance.getHeightByEfun();
		lps.topMargin = evt.getHeightByEfun();
		lps.bottomMargin = evt.getHeightByEfun() / 3;
		cance.setBackgroundByEfun(EfunRes.EFUN_DRAWABLE_JIFEN_BIND_DOWN,
				EfunRes.EFUN_DRAWABLE_JIFEN_BIND_UP);
		cance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dismiss();
				} catch (Exception e) {

				}
				if (otherInterface != null) {
					try {
						otherInterface.onClick(ad, 1);
					} catch (Exception e) {

					}
				}
			}
		});

		container.addView(cance);

		ad.show();
		window.setContentView(ll);
	}

	/**
	 * Both constructors set tv, so the text changes on the dialog that is already visible.
	 */
	public void setMessage(String msg) {
		if (tv != null) {
			tv.setText(msg);
		}
	}

	/**
	 * Sets the dialog window's width and height.
	 */
	private void setWindowLayout(Window window, int width, int height) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
	}

	/**
	 * Can be set after construction, since the handlers read the field at click time; null makes
	 * the button only dismiss.
	 */
	public void setOnClickListener(DialogInterface.OnClickListener listener) {
		this.dialogInterface = listener;
	}

	public void setOnClickListenerByOther(DialogInterface.OnClickListener listener) {
		this.otherInterface = listener;
	}

	/**
	 * Does nothing unless the dialog is showing, so a second call after a button click has no
	 * effect.
	 */
	public void dismiss() {
		if (ad != null) {
			if (ad.isShowing()) {
				ad.dismiss();
			}
		}
	}
}
