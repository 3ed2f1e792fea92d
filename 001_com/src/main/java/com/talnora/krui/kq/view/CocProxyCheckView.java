/*
 * Builds one option row: a toggle image on the left, a label image, and an arrow at the right
 * edge, all sized from the given width. Clicking the toggle flips its "0"/"1" tag, the checked
 * flag and its drawable, then notifies the CheckBoxStateChange callback. The arrow gets a caller's
 * listener, with the row position as its tag.
 */
package com.talnora.krui.kq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 打开代理服务框是内容条目
 *
 */
@SuppressLint("ViewConstructor")
public class CocProxyCheckView extends CocBaseView {

	/**
	 * 是否被选中
	 */
	private boolean isChecked = false;
	/**
	 * May be null, in which case toggles are not reported.
	 */
	private CheckBoxStateChange impl;

	/**
	 * 右箭头
	 */
	private ImageView right;

	public CocProxyCheckView(Context context) {
		super(context);
	}

	public RelativeLayout.LayoutParams init(int width, int imagelib, float p, CheckBoxStateChange impl) {
		this.impl = impl;
		RelativeLayout.LayoutParams mainRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(mainRl);
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		addView(relativeLayout);

		// Width 365 gives a 365x46 row with a 30-pixel margin; the same ratios scale other widths.
		height = (int) (width * 46 / 365.0f);
		margin = width * 30 / 365;
		RelativeLayout.LayoutParams relativeLayoutLayoutParams = new RelativeLayout.LayoutParams(width, height);
		relativeLayout.setLayoutParams(relativeLayoutLayoutParams);

		// Splits the height into thirds. For 46, t is 15 and w is 16, so the toggle is 24x24
		// (w*1.5) at a 30-pixel margin, and the label starts at 70 with size (16*p)x16.
		int t = (int) (height * 2 / 3f / 2f);
		int w = height - t - t;
		/** 当前控件管理的复选框尺寸 */
		int ch = w / 2 + w;
		ImageView imageView = new ImageView(getContext());
		imageView.setClickable(true);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ch, ch);
		layoutParams.leftMargin = margin;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_cb_uncheck")));
		// On click, the tag, not isChecked, decides the next state: "0" means unchecked.
		imageView.setTag("0");
		imageView.setOnClickListener(click);
		relativeLayout.addView(imageView);
		int textLeft = ch + layoutParams.leftMargin;
		imageView = new ImageView(getContext());
		layoutParams = new RelativeLayout.LayoutParams((int) (w * p), w);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.leftMargin = textLeft + w;
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), imagelib));
		relativeLayout.addView(imageView);
		right = new ImageView(getContext());
		layoutParams = new RelativeLayout.LayoutParams(height, height);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.rightMargin = 0;
		right.setLayoutParams(layoutParams);
		right.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_proxy_next")));
		relativeLayout.addView(right);
		return relativeLayoutLayoutParams;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init attaches it.
	 */
	private View.OnClickListener click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if ("0".equals(v.getTag().toString())) {
					isChecked = true;
					v.setTag("1");

					v.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_cb_checked")));
				} else {
					isChecked = false;
					v.setTag("0");

					v.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_cb_uncheck")));
				}
				// The callback runs after the state is updated, so isChecked() already gives the
				// new value inside it.
				if (null != impl) {
					impl.isChange();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * 设置点击事件，用来界面跳入
	 * 
	 * @param onClickForward
	 * @param position
	 */
	public void setOnClickForward(View.OnClickListener onClickForward, int position) {
		// Before init there is no arrow and the call is ignored.
		if (null == right) {
			return;
		}
		// The position is stored as the arrow's tag, so one listener shared by several rows can
		// tell which row was clicked.
		right.setTag(position);
		right.setOnClickListener(onClickForward);
	}

	/**
	 * 当控件的管理的复选框改变时回调
	 *
	 */
	public interface CheckBoxStateChange {
		/**
		 * 复选框状态改变
		 */
		public void isChange();
	}
}
