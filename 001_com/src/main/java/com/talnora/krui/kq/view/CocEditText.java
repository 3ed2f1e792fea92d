/*
 * Builds a labelled input row: a vertical LinearLayout holding a horizontal row of an optional
 * left icon, a single-line EditText and an optional clear button, with a 2-pixel line image
 * underneath. The width must be set through a constructor or setWidth before init, which creates
 * every child and sizes it from that width. The right button stays hidden while the text is empty
 * and appears once text is typed, and the EditText is narrowed or widened to match. Most setters
 * act on the EditText only after init has created it and do nothing before.
 */
package com.talnora.krui.kq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 读取输入框控件
 *
 */
@SuppressLint("ViewConstructor")
public class CocEditText extends LinearLayout {
	/** 文本输入框 */
	private EditText et;
	/** 右侧图标是否始终显示 */
	private boolean allowRightShowAllay = false;
	/** 右箭头图标 */
	private ImageView right;
	/** 输入框控件自身的宽度 */
	private int width;
	/** 输入框控件自身的高度 */
	private int height;
	/** 控件显示输入信息的关键字 */
	private String hintText;
	/** 控件布局Params */
	LinearLayout.LayoutParams ll;
	/** 输入完成时控件是否允许隐藏输入法 */
	boolean allowDismiss = false;
	/** 控件是否被初始化,默认值是false */
	private boolean isInit = false;
	/** 控件的左侧图标+箭头图标的宽度（如果都有的话） */
	private int leftAdRightWidth =0;
	/**
	 * Width of the left icon alone, or 0 without one; leftAdRightWidth adds the right button's
	 * width to it.
	 */
	private int leftWidthJust =0;
	/**
	 * Only this constructor keeps the screen on; the width must still be given through setWidth
	 * before init.
	 */
	public CocEditText(Context context) {
		super(context);
		this.setKeepScreenOn(true);
	}

	public CocEditText(Context context, int width) {
		super(context);
		this.width = width;
	}

	public CocEditText setWidth(int width) {
		this.width = width;
		return this;
	}

	/**
	 * Sizes every part from width. With width 300 and heightProp 0.2 the outer view is 300x60 and
	 * the row 300x58. Icons are 23 high and 16 wide ((int)(23*39/54f)), so with a left icon
	 * leftAdRightWidth is 32 and leftWidthJust is 16. A width of 0 is only logged and yields
	 * zero-sized children.
	 */
	public LayoutParams init(float heightProp, final String leftImage, String rightImageNormal, String rightImagePress) {
		if (width == 0) {
			Log.e("efun", "未设置EfunEditText的width,导致控件不可见");
		}
		isInit =true;
		height = (int) (width * heightProp);
		super.setOrientation(LinearLayout.VERTICAL);
		ll = new LayoutParams(width, height);
		this.setLayoutParams(ll);
		// Two pixels are taken off so the row plus the 2-pixel line added at the end fill the
		// outer height; getHeightByEfun reports this reduced value.
		height = height-2;
		LinearLayout lll=new LinearLayout(getContext());
		lll.setOrientation(LinearLayout.HORIZONTAL);
		lll.setGravity(Gravity.CENTER_VERTICAL);
		lll.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		this.addView(lll);
		/** 图标的高度与宽度 */
		int tmp = (int) (height * 0.4);
		int tmpWidth = (int) (tmp * 39 / 54f);
		/** 如果左侧有图标 */
		if (leftImage != null && !leftImage.equals("")) {
			/** 账号输入框左侧图标 */
			ImageView leftImageView = new ImageView(getContext());
			leftImageView.setLayoutParams(new LinearLayout.LayoutParams(tmpWidth, tmp));
			leftImageView.setImageResource(EfunResourceUtil.findDrawableIdByName(getContext(), leftImage));
			lll.addView(leftImageView);
			leftAdRightWidth = 2*tmpWidth;
			leftWidthJust =tmpWidth;
		}else{
			leftAdRightWidth =tmpWidth;
			leftWidthJust =0;
		}
		/** 账号文本输入框 */
		et = new EditText(getContext());
		et.setSingleLine(true);
		if ((rightImageNormal != null && !rightImageNormal.equals(""))
				&& (rightImagePress != null && !rightImagePress.equals(""))) {
			// With both right drawables the starting width already leaves room for the right
			// button, even though it starts hidden; the text watcher only changes it when the
			// button's visibility changes.
			et.setLayoutParams(new LinearLayout.LayoutParams((width - leftAdRightWidth), height));
		} else {
			et.setLayoutParams(new LinearLayout.LayoutParams((width - leftWidthJust),height));
		}
		et.setBackgroundColor(Color.TRANSPARENT);//去除下划线
		lll.addView(et);
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// In always-show mode the right icon is forced visible on every edit and the
				// empty-text hide below is skipped.
				if(allowRightShowAllay){
					if(right != null && right.getVisibility() == View.GONE){
						right.setVisibility(View.VISIBLE);
						et.setLayoutParams(new LinearLayout.LayoutParams(width - (leftAdRightWidth), height));
					}
					return;
				}
				// Empty text hides the button and gives its width back to the EditText; the
				// visibility check stops repeated edits from resetting the layout params each
				// time.
				if(null==s || s.toString().equals("")){
					try {
						if(null!=right && right.getVisibility() != View.GONE){
							right.setVisibility(View.GONE);
							et.setLayoutParams(new LinearLayout.LayoutParams(width -(leftWidthJust), height));
						}
					} catch (Exception e) {
					}
				}else{
					try {
						if(null != right && right.getVisibility() != View.VISIBLE){
							right.setVisibility(View.VISIBLE);
							et.setLayoutParams(new LinearLayout.LayoutParams(width - (leftAdRightWidth), height));
						}
					} catch (Exception e) {
					}
				}
			}
		});
		et.setOnKeyListener(new OnKeyListener() {

			@Override
			/**
			 * 按下回车时隐藏输入法
			 */
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				try {
					// Enter hides the soft keyboard only after setDismissSoftInfo(true); every
					// path returns false, so the key still reaches the EditText's own handling.
					if(keyCode==KeyEvent.KEYCODE_ENTER && allowDismiss){
						((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					//输入法已开
						if(((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()){
						}
						return false;
					}
				} catch (Exception e) {
				}
		return false;
			}
		});
		//当输入框获取焦点时，提示字就不见了
		et.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				try {
					// The hint is cleared while focused and, when focus leaves, restored from
					// hintText, which only setHint fills.
					if(hasFocus){
						et.setHint("");
					}else{
						et.setHint(hintText);
					}
				} catch (Exception e) {
				}
				
				

			}
		});
		if ((rightImageNormal != null && !rightImageNormal.equals(""))
				&& (rightImagePress != null && !rightImagePress.equals(""))) {
			right = new ImageView(getContext());
			right.setLayoutParams(new LinearLayout.LayoutParams(tmpWidth, tmpWidth));
			right.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(), rightImageNormal, rightImagePress));
			right.setVisibility(View.GONE);
			lll.addView(right);
			// The default action clears the text, which through the watcher hides this button
			// again unless always-show mode is on; setRightClick replaces this listener.
			right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					et.setText("");
				}
			});
		}
		// The text size is set before the glyph below is measured, so the padding follows the 14sp
		// size.
		et.setTextSize(14);
		if (leftImage != null && !leftImage.equals("")) {
			// With a left icon the padding is one glyph width on the left and half of it on the
			// right, so it scales with text size; without one, fixed pixel values are used.
			float kou = et.getPaint().measureText("口");// 读取“口”的宽度
			et.setPadding((int) (kou), 0, (int) (kou / 2), 0);
		} else {
			et.setPadding(10, 0, 5, 0);
		}
		et.setTextColor(Color.argb(225, 255, 255, 255));
		et.setHintTextColor(Color.argb(225, 181, 181, 181));//设置提示字的颜色
		LayoutParams layoutParams=new LayoutParams(width, 2);
		// setAllowRightShowAllay must be called before init for this to take effect.
		if(allowRightShowAllay && right != null && right.getVisibility() == View.GONE){
			right.setVisibility(View.VISIBLE);
			et.setLayoutParams(new LinearLayout.LayoutParams(width - (height), height));
			
		}
		ImageView imageView =new ImageView(getContext());
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_line_h"));
		this.addView(imageView);
		return ll;
	}
	
	/**
	 * 设置输入框被初始化后,输入控件是否允许隐藏输入法
	 * @param is   是否允许隐藏默认是false.
	 */
	public void setDismissSoftInfo(boolean is){
		allowDismiss=is;
	}
	public int getWidthByEfun(){
		return width;
	}
	public int getHeightByEfun(){
		return height;
	}
	/**
	 * 输入框中的输入文本
	 * @return
	 */
	public String getTextView(){
		if(null!=et){
			if(null!=et.getText()){
		return et.getText().toString();
			}
		}
		return null;
	}
	public void setTextView(String text){
		if(null!=et){
			et.setText(text);
		}
	}
	/**
	 * Before init neither the EditText hint nor hintText is set, so the hint must be given after
	 * init for the focus handler to restore it.
	 */
	public void setHint(String hint){
		if(null!=et){
		hintText=hint;
		et.setHint(hint);
		}
	}
	public void setTextColor(int Color){
		if(null!=et){
			et.setTextColor(Color);
			}
	}
	public void setSignLine(boolean isSigLine){
		if(null!=et){
			et.setSingleLine(isSigLine);
			}
	}
	public void setEnableByEfun(boolean enable){
		if(null!=et){
			et.setEnabled(enable);
			}
	}
	/**
	 * 设置输入框提示字的颜色
	 * @param color
	 */
	public void setHintTextColor(int color){
		if(null!=et){
			et.setHintTextColor(color);
			}
	}
	/**
	 * 设置右侧的图标是否始终显示
	 * @param isShow
	 */
	public void setAllowRightShowAllay(boolean isShow){
		// The text watcher reads this on every edit, so later edits follow it whenever it is set,
		// but the initial showing needs it set before init.
		allowRightShowAllay=isShow;
	}
	/**
	 * 设置右侧图标的点击事件
	 * @param onRightClick
	 */
	public void setRightClick(OnClickListener onRightClick){
		// Needs init to have run; the new listener replaces the default one that clears the text.
		if(!isInit){
			Log.e("efun", "EfunEditText控件请先调用init()然后在调用setRightClick方法");
			return;
		}
			right.setOnClickListener(onRightClick);
	}
	/**
	 * 控件内的输入框设置为不可操作状态
	 */
	public void setDisFource(){
		if(null!=et){
		et.setFocusable(false);
		et.setFocusableInTouchMode(false);
		}
	}
	/**
	 * 设置输入框为密码输入框
	 */
	public void isPassword(){
		if(null!=et){
			//设置为密码类型的输入框
			et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	/**
	 * Drops the references to the children, after which the null-checked setters do nothing and
	 * getTextView returns null.
	 */
	public void onDestoryByEfun(){
		try {
			et = null;
			right = null;
			ll = null;
			destroyDrawingCache();
		} catch (Exception e) {
		}
	}
}
