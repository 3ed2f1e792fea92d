/*
 * Draws a checkbox from two drawables: a square ImageView whose background switches between the
 * CHECKBOX_YES and CHECKBOX_NO images, optionally followed by a second ImageView used as a label.
 * Height and width must be set, through the constructor or setWidth, before init(). init() builds
 * the box, starts it unchecked and returns its LayoutParams. Clicks on the box flip isCheck and
 * notify the listener, while setChecked changes the state silently; both need init() to have run.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.res.EfunRes;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

/**
 * 自定义checkbox
 * <p>
 * 可用于效仿android的checkbox自定义图片
 * 
 */
public class EfunCheckBox extends LinearLayout {
	public EfunCheckBox(Context context) {
		super(context);
	}

	public EfunCheckBox(Context context, int height, int width) {
		super(context);
		this.height = height;
		this.width = width;
	}

	/**
	 * Also used as the side of the square box and as the base for the label's size.
	 */
	private int height;

	private int width;

	public void setWidth(int height, int width) {
		this.height = height;
		this.width = width;
	}

	/**
	 * 内置imageview对象
	 */
	private ImageView im;

	private ImageView tv;
	/**
	 * 选择的状态监听回调
	 */
	private ONClickChangedListener onClickChangedListener;

	/**
	 * 回调函数，返回选择状态
	 * 
	 */
	public interface ONClickChangedListener {
		public void onChange(boolean ischeck);
	}

	/**
	 * 初始化
	 */
	public LayoutParams init() {
		// A zero size is only logged; the layout is still built with it.
		if (height == 0 || width == 0) {
			Log.e("efun", "未设置EfunCheckBox的高度和宽度,导致控件不可见");
		}
		isCheck = false;
		setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lps = new LayoutParams(width, height);
		setLayoutParams(lps);
		setGravity(Gravity.CENTER_VERTICAL);
		im = new ImageView(getContext());
		im.setLayoutParams(new LayoutParams(height, height));
		im.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil
				.findDrawableIdByName(getContext(), EfunRes.EFUN_DRAWABLE_CHECKBOX_NO)));
		addView(im);
		im.setClickable(true);
		im.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before isCheck is updated, so isChecked() called inside
				// onChange still returns the old state.
				if (isCheck) {
					im.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
							EfunResourceUtil.findDrawableIdByName(getContext(),
									EfunRes.EFUN_DRAWABLE_CHECKBOX_NO)));
					if (onClickChangedListener != null) {
						onClickChangedListener.onChange(false);
					}
					isCheck = false;
				} else {
					im.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
							EfunResourceUtil.findDrawableIdByName(getContext(),
									EfunRes.EFUN_DRAWABLE_CHECKBOX_YES)));
					if (onClickChangedListener != null) {
						onClickChangedListener.onChange(true);
					}
					isCheck = true;
				}
			}
		});
		return lps;
	}

	boolean isCheck = false;

	/**
	 * Redraws only when the state actually changes, and never calls the listener.
	 */
	public void setChecked(boolean set) {
		if (set) {
			if (!isCheck) {
				im.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
						EfunResourceUtil.findDrawableIdByName(getContext(),
								EfunRes.EFUN_DRAWABLE_CHECKBOX_YES)));
				isCheck = true;
			}
		} else {
			if (isCheck) {
				im.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
						EfunResourceUtil.findDrawableIdByName(getContext(),
								EfunRes.EFUN_DRAWABLE_CHECKBOX_NO)));
				isCheck = false;

			}
		}
	}

	public boolean isChecked() {
		return isCheck;
	}

	public int getWidthByEfun() {
		return width;
	}

	public int getHeightByEfun() {
		return height;
	}

	/**
	 * 为控件设置选择监听器
	 * <p>
	 * 点击后选择触发onChange()方法
	 * 
	 * @param onClickChangedListener
	 */
	public void setOnClickedChangedLisner(ONClickChangedListener onClickChangedListener) {
		// A null argument is ignored, so a listener, once set, cannot be cleared here.
		if (onClickChangedListener != null) {
			this.onClickChangedListener = onClickChangedListener;
		}
	}

	/**
	 * Declared final; it sets a listener on the whole layout, separate from the box's own toggle
	 * listener.
	 */
	@Override
	public final void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public void setTextViewByEfun(String drawable, View.OnClickListener listener) {
		// The bitmap is decoded only to read its size. The label is half the box height, with its
		// width scaled to keep the image's proportions: height 60 and a 200×50 image give a 120×30
		// label with a 20 left margin. height/2 is integer division, so 61 also gives 30.
		SoftReference<Bitmap> sbit = new SoftReference<Bitmap>(BitmapFactory.decodeResource(
				getResources(), EfunResourceUtil.findDrawableIdByName(getContext(), drawable)));
		float f1 = sbit.get().getWidth();
		float f2 = sbit.get().getHeight();
		float f = height / 2;
		tv = new ImageView(getContext());
		LayoutParams lps = new LayoutParams((int) (f1 * f / f2), (int) f);
		lps.leftMargin = height / 3;
		tv.setLayoutParams(lps);
		tv.setClickable(true);
		addView(tv);
		tv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil
				.findDrawableIdByName(getContext(), drawable)));
		if (listener != null) {
			tv.setOnClickListener(listener);
		}
	}

	/**
	 * 
	 * 用于关闭checkbox显示的时候调用，释放资源避免内存泄漏
	 * 
	 */
	public void onDestoryByEfun() {
		// Only clears the references; both images stay attached as children. Call this only when
		// the box is no longer used, since the click handler and setChecked both read im.
		try {
			tv = null;
			im = null;
			// 销毁DrawingCache缓存
			destroyDrawingCache();
		} catch (Exception e) {

		}
	}
}
