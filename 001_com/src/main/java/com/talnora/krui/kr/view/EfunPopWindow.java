/*
 * Wraps a PopupWindow that create builds and show displays as a drop-down under an anchor view.
 * create must run first, because show does nothing while no window exists. The width and height
 * getters report the last values passed to create.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class EfunPopWindow {
	private PopupWindow popWindow;
	private int width;
	private int height = 0;
	private Context context;
	public EfunPopWindow(Context context) {
		this.context = context;
	}
	
	public int getWidthByEfun() {
		return width;
	}

	public int getHeightByEfun() {
		return height;
	}

	public void create(View v,int width,int height) {
		this.width = width;
		this.height = height;
		popWindow = new PopupWindow(context);
		popWindow.setContentView(v);
		popWindow.setWidth(width);
		popWindow.setHeight(height);
		popWindow.setTouchable(true);
		// 设置popup可能后点击区域外消失
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		// PopupWindow needs a background drawable for outside touches to dismiss it, so an empty
		// one is set.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	
	public void show(View v,int xoff,int yoff){
		// Skips when the window is already showing, so repeated calls don't show it twice.
		if(popWindow!=null&&!popWindow.isShowing())popWindow.showAsDropDown(v, xoff, yoff);
	}
	
	
	public void dismiss(){
		try{
		// Any exception is swallowed, including the one from a null window before create.
		popWindow.dismiss();
		}catch(Exception e){
			
		}
	}
	
	public boolean isShowing(){
		return popWindow!=null&&popWindow.isShowing();
	}

}
