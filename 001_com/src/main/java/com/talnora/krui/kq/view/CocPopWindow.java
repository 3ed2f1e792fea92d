/*
 * Wraps a PopupWindow: create builds a focusable, outside-touchable window of a given size around
 * a content view. show, dismiss and isShowing act on that window and do nothing until create has
 * run.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出控件
 *
 */
public class CocPopWindow {
	private Context context;
	private int width;
	private int height = 0;
	private PopupWindow popWindow;

	public CocPopWindow(Context context) {
		this.context = context;
	}

	public int getWidthByEfun(){
		return width;
	}
	public int getHeightByEfun(){
		return height;
	}
	public void create(View resource, int w, int h) {
		width = w;
		height = h;
		popWindow = new PopupWindow(context);
		// 设置弹出的布局
		popWindow.setContentView(resource);
		// 设置PopupWindow中布局的宽和高
		popWindow.setWidth(w);
		popWindow.setHeight(h);
		popWindow.setTouchable(true);// 设置PopupWindow可触摸
		popWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
		popWindow.setFocusable(true);// 获得焦点
		 // An empty background drawable lets outside touches and the back key dismiss the window
		 // on older platform versions.
		 popWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void show(View parent, int x, int y) {
		if (null == popWindow) {
			return;
		}
		// A second show while the window is visible is ignored.
		if (!popWindow.isShowing()) {
			popWindow.showAsDropDown(parent, x, y);
		}
	}
	public void dismiss() {
		try {
			popWindow.dismiss();
		} catch (Exception e) {
		}
	}

	public boolean isShowing() {
		if (null == popWindow) {
			return false;
		}
		return popWindow.isShowing();
	}
}
