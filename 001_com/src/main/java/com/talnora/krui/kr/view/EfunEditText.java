/*
 * Builds a single-line text input as a horizontal LinearLayout. It holds an EditText, an optional
 * left icon drawn inside the EditText, and an optional square clear button on the right. Set the
 * width through the constructor or setWidth before calling init(). init() derives the height,
 * creates the children and installs the text, focus and key listeners. Most setters then act on
 * the inner EditText and do nothing before init(). A text watcher shows or hides the clear button;
 * while the button is visible, the EditText is narrowed by one height so the button fits in the
 * same row.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 输入框
 *
 */

public class EfunEditText extends LinearLayout {

    private EditText et;// 输入框

    private EfunImageView right;// 删除按钮

    private String hintText;// 提示文字

    private int width;// 控件的宽度

    private int height;

    /**
     * Set by init(); setRightClick() checks it before touching the clear button.
     */
    private boolean isInit = false;

    /**
     * Layout parameters built by init() for the whole control, also returned to the caller.
     */
    LayoutParams ll;

    /**
     * When true, pressing Enter in the input hides the soft keyboard; set through
     * setDismissSoftInfo().
     */
    boolean allowDismiss = false;

    /**
     * When true, the clear button stays visible whether or not there is text; otherwise it shows
     * only while the input is non-empty.
     */
    private boolean allowRightShowAllay = false;

    public EfunEditText(Context context) {
        super(context);
    }

    public EfunEditText(Context context, int width) {
        super(context);
        this.width = width;
    }

    public EfunEditText setWidth(int width) {
        this.width = width;
        return this;
    }

    public LayoutParams init(float widthByHeight, String left, String rightNormal, String rightPressed) {
        if (width == 0) {
            Log.e("efun", "未设置EfunEditText的width,导致控件不可见");
        }
        isInit = true;
        // Height is width times the ratio, truncated; for example width 600 and ratio 0.15 give
        // height 90.
        height = (int) (width * widthByHeight);
        setOrientation(LinearLayout.HORIZONTAL);// 设置布局为线型水平排列

        ll = new LayoutParams(width, height);// 根据控件宽度和高度生成布局参数

        setLayoutParams(ll);

        et = new EditText(getContext());
        et.setHintTextColor(Color.LTGRAY);
        et.setSingleLine(true);// 设置为一行输入

        // 是否需要添加删除按钮
        boolean addRightDel = false;

        // Both clear-button images must be named, or the input takes the full width; with width
        // 600 and height 90 the EditText gets 510x90, leaving a 90x90 square for the button.
        if (rightNormal != null && !rightNormal.equals("") && rightPressed != null && !rightPressed.equals("")) {
            et.setLayoutParams(new LayoutParams(width - height, height));

            addRightDel = true;
        } else {// 没有删除按钮则填满整个宽度
            et.setLayoutParams(new LayoutParams(width, height));
        }

        // 设置背景添加到布局
        et.setBackgroundColor(Color.TRANSPARENT);

        addView(et);

        // 输入框输入文字时监听
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The EditText width is switched between width - height and width together with
                // the button's visibility, so the two children always add up to the control's
                // width.
                if (allowRightShowAllay) {
                    // 一直显示右侧按钮
                    if (right != null && right.getVisibility() == View.GONE) {
                        right.setVisibility(View.VISIBLE);
                        et.setLayoutParams(new LayoutParams(width - height, height));
                    }
                } else {
                    // 判断是否有文字
                    if (s != null && !s.toString().equals("")) {
                        if (right != null) {// 显示右侧图标
                            try {
                                if (right.getVisibility() != VISIBLE) {
                                    right.setVisibility(View.VISIBLE);
                                    et.setLayoutParams(new LayoutParams(width - height, height));
                                }
                            } catch (Exception e) {}
                        }
                    } else {
                        if (right != null) {// 隐藏右侧图标
                            try {
                                if (right.getVisibility() != View.GONE) {
                                    right.setVisibility(View.GONE);
                                    et.setLayoutParams(new LayoutParams(width, height));
                                }
                            } catch (Exception e) {}
                        }
                    }
                }
            }

        });

        // 输入框获取焦点时监听
        et.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        // The hint is hidden while focused and restored from hintText on blur;
                        // hintText is only filled by setHint(), so setHint() must be called after
                        // init().
                        et.setHint("");
                    } else {
                        et.setHint(hintText);
                    }
                } catch (Exception e) {}
            }
        });

        // 输入框点击回车 收起键盘
        et.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Only the Enter key is handled, and only when allowDismiss is on.
                        if (allowDismiss) {
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
                        }
                    }
                } catch (Exception e) {
                }

                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        // 左侧图标判断
        boolean addLeftIc = false;

        // 左侧的图标
        if (left != null && !left.equals("")) {

            addLeftIc = true;

            // The left icon is a square as tall as the control.
            int d = height;

            // The icon is looked up by resource name through EfunResourceUtil and placed as the
            // EditText's left compound drawable, so it sits inside the input's own bounds.
            Drawable draw = getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(getContext(), left));
            draw.setBounds(0, 0, d, d);
            et.setCompoundDrawables(draw, null, null, null);
            et.setCompoundDrawablePadding(0);
        }

        // 删除图标
        if (rightNormal != null && !rightNormal.equals("") && rightPressed != null && !rightPressed.equals("")) {

            addRightDel = true;

            // The button gets width = height and ratio 1.0, which makes it a height x height
            // square.
            right = new EfunImageView(getContext(), height);

            right.init(1.0f);

            right.setBackgroundByEfun(rightNormal, rightPressed);

            // Starts hidden; the text watcher or the allowRightShowAllay check below makes it
            // visible.
            right.setVisibility(View.GONE);

            addView(right);

            right.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing the text fires afterTextChanged, which hides the button again
                    // unless allowRightShowAllay is on.
                    et.setText("");
                }
            });
        }

        // Left padding of 10 is used only when there is no left icon; the right padding stays 2 in
        // every case.
        if (addLeftIc) {
            if (addRightDel) {
                et.setPadding(0, 0, 2, 0);
            } else {
                et.setPadding(0, 0, 2, 0);
            }
        } else {
            if (addRightDel) {
                et.setPadding(10, 0, 2, 0);
            } else {
                et.setPadding(10, 0, 2, 0);
            }
        }

        // 设置输入框颜色
        et.setTextColor(Color.argb(225, 127, 153, 245));

        // Applies allowRightShowAllay at creation time, so setAllowRightShowAllay() must come
        // before init() for the button to show before any typing.
        if (allowRightShowAllay && right != null && right.getVisibility() == View.GONE) {
            right.setVisibility(View.VISIBLE);
            et.setLayoutParams(new LayoutParams(width - height, height));
        }

        return ll;
    }

    // 设置背景
    public void setBackgroundByEfun(String name) {
        // An empty or null name falls back to the drawable named efun_kr_edittext.
        if (name != null && !name.equals("")) {
            setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
                    EfunResourceUtil.findDrawableIdByName(getContext(), name)));
        } else {
            setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
                    EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_edittext")));
        }
    }

    // 设置输入框点击回车时是否收起键盘
    public void setDismissSoftInfo(boolean dismiss) {
        allowDismiss = dismiss;
    }

    // 获得对应宽度
    public int getWidthByEfun() {
        return width;
    }

    // 获得对应高度
    public int getHeightByEfun() {
        return height;
    }

    // 获得输入框内容
    public String getTextView() {
        // Returns null before init() or after onDestoryByEfun(), because et is then null.
        if (et != null && et.getText() != null) {
            return et.getText().toString();
        } else {
            return null;
        }
    }

    // 设置输入框内容
    public void setTextView(String value) {
        if (et != null) {
            et.setText(value);
        }
    }

    // 设置提示文字
    public void setHint(String text) {
        if (et != null) {
            // hintText is stored only when et exists, so a hint set before init() is lost.
            hintText = text;
            et.setHint(text);
        }
    }

    // 设置输入框内容颜色
    public void setTextColor(int color) {
        if (et != null) {
            et.setTextColor(color);
        }
    }

    // 是否是单行
    public void setSignLine(boolean isSingle) {
        if (et != null) {
            et.setSingleLine(isSingle);
        }
    }

    // 是否可以输入
    public void setEnableByEfun(boolean enable) {
        if (et != null) {
            et.setEnabled(enable);
        }
    }
    
    // 设置提示文字颜色
    public void setHintTextColor(int stateList) {
        if (et != null) {
            et.setHintTextColor(stateList);
        }
    }
    // 是否放弃焦点
    public void setDisFource() {
        // Turns off both normal and touch focus, so the field can no longer be focused or typed
        // into.
        if (et != null) {
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
         }
    }
    
    public void isPassword() {
        if (et != null) {
            // Combines the text class with the password variation, so the input is masked.
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         }
    }
    
    /**
     * Read by the text watcher on every change and once at the end of init().
     */
    public void setAllowRightShowAllay(boolean allow){
        allowRightShowAllay = allow;
    }

    public void setRightClick(OnClickListener listener){
        // Before init() this only logs; after init() it replaces the default clear-text listener
        // on the right button.
        if(!isInit){
            Log.e("efun","EfunEditText控件请先调用init()然后在调用setRightClick方法");
        }else{
            right.setOnClickListener(listener);
        }
    }

    /**
     * Drops the child references; afterwards every setter and getTextView() fall back to their
     * null-guarded no-op paths.
     */
    public void onDestoryByEfun() {
        try {
            et = null;
            right = null;
            ll = null;
            destroyDrawingCache();
        } catch (Exception e) {}
    }
}
