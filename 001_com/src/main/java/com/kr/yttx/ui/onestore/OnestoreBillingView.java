/*
 * A relative layout that builds the store page in code, sized from the display width and height
 * read at construction. Nothing is added until the first setLayoutParams call. That call lays out
 * a title bar with logo and close button, a portrait image on the left below it, and a scrolling
 * column of seven tiles on the right, then sets the body background. Each clickable image is
 * stored in a map under "close" or "item1" to "item7", so the owning activity can attach listeners
 * after that call.
 */
package com.kr.yttx.ui.onestore;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class OnestoreBillingView extends RelativeLayout{
	/**
	 * Display size in pixels, read by getScreen in each constructor; every size below scales from
	 * these two values.
	 */
	private int sreenWidth;
	private int sreenHeight;
	/**
	 * 判断LayoutParams是否已经添加*/
	private boolean isLayoutAdd=false;
	private Map<String,ImageView> map=new HashMap<String,ImageView>();
	/**
	 * Set by setTitle and read by setWomen and setPayItem, so setTitle must run first.
	 */
	private int titleHeight=0;
	public OnestoreBillingView(Context context) {
		super(context);
		getScreen();
	}
	
	public OnestoreBillingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getScreen();
	}

	public OnestoreBillingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getScreen();
	}
	
	/**
	 * Only the first call builds children; later calls just pass the params on, so further layout
	 * changes add no duplicate views.
	 */
	public synchronized void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
		if (isLayoutAdd) {
			super.setLayoutParams(params);
			return;
		}
		isLayoutAdd=true;
		// The returned ids chain the layout: the portrait and the scroll area are both placed
		// BELOW the title id.
		int title=setTitle();
		int woman=setWomen(title);
		setPayItem(title, woman);
		setBackgroundResource(getIDByName("efun_ts_bodybg"));
		super.setLayoutParams(params);
	}
	
	public Map<String, ImageView> getImageMap() {
		return map;
	}
	/**
	 * 设置上方title的布局
	 * */
	private int setTitle(){
		// Title height is 70/800 of the screen width; for example, 1280 px wide gives
		// (int)(70*1280/800)=112.
		titleHeight=(int)(70f*sreenWidth/800f);
		int id=View.generateViewId();
		ImageView title=new ImageView(getContext());
		title.setId(id);
		LayoutParams params=new LayoutParams(sreenWidth, titleHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		title.setLayoutParams(params);
		title.setBackgroundResource(getIDByName("efun_ts_topbg"));
		addView(title);
		
		// Logo height is two thirds of the title, then reduced by a third: 112 becomes 74, then
		// 74-24=50; its width keeps a 268:29 ratio, so 50 gives 462.
		int height=(titleHeight*2)/3;
		height=height-height/3;//logo图片高度
		ImageView logo=new ImageView(getContext());
		LayoutParams params1=new LayoutParams((int)(268f*height/29f), height);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		// Only the later assignment, height/2, takes effect for the top margin.
		params1.topMargin=titleHeight/6;
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params1.topMargin=height/2;//logo距顶部的高度
		
		logo.setLayoutParams(params1);
		logo.setBackgroundResource(getIDByName("efun_ts_pay_logo"));
		addView(logo);
		
		// The close button is a square half the title height, inset a quarter of the title height
		// from the top and right.
		int width=titleHeight/2;
		ImageView close=new ImageView(getContext());
		LayoutParams params2=new LayoutParams(width, width);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params2.topMargin=titleHeight/4;
		params2.rightMargin=titleHeight/4;//关闭距右的距离
		
		close.setLayoutParams(params2);
		close.setBackgroundResource(getIDByName("efun_ts_close"));
		map.put("close", close);
		addView(close);
		return id;
	}
	
	/**
	 * 设置女郎图片的布局
	 * */
	float womenWidth=292f;
	float womenHeight=413f;
	private int setWomen(int title){
		// The portrait fills the height left under the title at a 292:413 aspect; for example,
		// 720-112=608 high gives (int)(608*292/413)=429 wide and a margin of
		// (int)(0.04605263*429)=19.
		int height=sreenHeight-titleHeight;
		int width=(int)(height*womenWidth/womenHeight);
		int margin=(int) (0.04605263f*width);//计算边距
		int id=View.generateViewId();
		ImageView woman=new ImageView(getContext());
		woman.setId(id);
		LayoutParams params=new LayoutParams(width-margin, height-margin);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.BELOW,title);
		params.leftMargin=margin;//距左和距下都是 0.04605263f*width
		params.bottomMargin=margin;
		
		woman.setLayoutParams(params);
		woman.setBackgroundResource(getIDByName("efun_woman"));
		addView(woman);
		return id;
	}
	
	/**
	 * 设置右侧支付内容布局
	 * */
	private void setPayItem(int title,int woman){
		// Repeats the portrait width math so the right panel takes the remaining width plus 10 px;
		// with 1280 wide and a 429 portrait, payAll=861 and margin=(int)(861*0.051485147)=44.
		int heightz=sreenHeight-titleHeight;
		int widthz=(int) (heightz*womenWidth/womenHeight);
		int payAll=sreenWidth-widthz+10;//灰色区域的宽度
		int margin=(int) (payAll*0.051485147f);
		
		int width=payAll-margin*2;
		// Continuing the example: width=773, itemWidth=(int)(773*0.9309623)=719,
		// itemHeight=(int)(719*0.15777777)=113.
		int itemWidth=(int) (width*0.9309623f);
		int itemHeight=(int) (itemWidth*0.15777777f);
		
		ScrollView scroll=new ScrollView(getContext());
		LayoutParams params=new LayoutParams(payAll-margin, heightz-margin*2);
		params.addRule(RelativeLayout.BELOW,title);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params.rightMargin=margin;
		params.topMargin=margin;
		params.bottomMargin=margin;
		scroll.setLayoutParams(params);
		scroll.setBackgroundResource(getIDByName("efun_ts_paybg"));
		LinearLayout linear=new LinearLayout(getContext());
		LayoutParams params1=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params1.setMargins(0, margin, margin, margin);
		linear.setLayoutParams(params1);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
		// Builds exactly seven tiles, and tile i gets the key "item"+(i+1) that the activity looks
		// up; every index past 5 uses the seven artwork.
		for (int i = 0; i < 7; i++) {
			ImageView item=new ImageView(getContext());
			LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(itemWidth, itemHeight);
			params11.topMargin=10;
			params11.bottomMargin=8;
			item.setLayoutParams(params11);
			if (i==0) {
				item.setBackgroundDrawable(setClickState("efun_ts_onedown", "efun_ts_oneup"));
			}else if (i==1) {
				item.setBackgroundDrawable(setClickState("efun_ts_twodown", "efun_ts_twoup"));
			}else if (i==2) {
				item.setBackgroundDrawable(setClickState("efun_ts_threedown", "efun_ts_threeup"));
			}else if (i==3) {
				item.setBackgroundDrawable(setClickState("efun_ts_fourdown", "efun_ts_fourup"));
			}else if (i==4) {
				item.setBackgroundDrawable(setClickState("efun_ts_fivedown", "efun_ts_fiveup"));
			}else if (i==5) {
				item.setBackgroundDrawable(setClickState("efun_ts_sixdown", "efun_ts_sixup"));
			}else {
				item.setBackgroundDrawable(setClickState("efun_ts_sevendown", "efun_ts_sevenup"));
			}
			linear.addView(item);
			map.put("item"+(i+1), item);
		}
		scroll.addView(linear);
		addView(scroll);
	}
	
	/**
	 * Reads the default display's pixel size through the window manager before any layout is
	 * built.
	 */
	private void getScreen(){
		WindowManager manager=(WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
		sreenWidth=manager.getDefaultDisplay().getWidth();
		sreenHeight=manager.getDefaultDisplay().getHeight();
	}
	/**
	 * Looks the name up among drawables of the app's own package; getIdentifier returns 0 when no
	 * such drawable exists.
	 */
	private int getIDByName(String name){
		return getContext().getResources().getIdentifier(name,"drawable", getContext().getPackageName());
	}
	
	/**
	 * A StateListDrawable uses the first entry that matches, so order matters here: pressed or
	 * focused states show the press art, other enabled states show the normal art, and the empty
	 * set is the fallback.
	 */
	public StateListDrawable setClickState(String press,String normal){
		StateListDrawable draw=new StateListDrawable();  
		draw.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, getContext().getResources().getDrawable(getIDByName(press)));  
	        draw.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, getContext().getResources().getDrawable(getIDByName(press)));  
	        draw.addState(new int[] { android.R.attr.state_enabled }, getContext().getResources().getDrawable(getIDByName(normal)));  
	        draw.addState(new int[] { android.R.attr.state_focused }, getContext().getResources().getDrawable(getIDByName(press)));  
	        // 默认背景  
	        draw.addState(new int[] {}, getContext().getResources().getDrawable(getIDByName(normal))); 
		return draw;
	}
	
}
