/*
 * Builds the store screen in code, sized from the display's pixel width and height. A title bar
 * with a logo and close button runs across the top, a picture sits on the left below it, and a
 * scrolling column of six item images fills the rest on the right. Children are created on the
 * first setLayoutParams call, while the constructors only record the screen size. The close and
 * item images are kept in a map under the keys close and item1 to item6, so the hosting activity
 * can attach click handlers, and drawables are looked up by resource name at run time.
 */
package com.kr.yttx.ui.google;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class BillingView extends RelativeLayout {
	/**
	 * Guards the one-time child creation, so repeated setLayoutParams calls only update the
	 * params.
	 */
	private boolean isLayoutAdd=false;
	private int screenWidth;
	private int screenHeight;
	private int titleHeight=0;
	/**
	 * Width and height of the picture, used as a ratio; the picture and the item column both use
	 * it, so the column fills the width the picture leaves.
	 */
	float womenHeight=413,womenWidth=292;
	private HashMap<String,ImageView> map = new HashMap<String, ImageView>();
	public BillingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getScreen();
	}

	public BillingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getScreen();
	}

	public BillingView(Context context) {
		super(context);
		getScreen();
	}
	
	@Override
	public synchronized void setLayoutParams(ViewGroup.LayoutParams params) {
		if (!isLayoutAdd) {
			isLayoutAdd = true;
			// Order matters: setTitle sets titleHeight, which setWomen and setPayItem read, and
			// its returned id anchors both of them below the title.
			int maleId=setTitle();
			int womenId=setWomen(maleId);
			setPayItem(maleId, womenId);
			setBackgroundResource(getIDByName("efun_gg_bodybg"));
		}
		super.setLayoutParams(params);
	}
	
	public Map<String,ImageView> getImageMap(){
		return this.map;
	}
	
	private int setTitle(){
		// Title height is 70/800 of the screen width. For example, a 1280 by 720 screen gives a
		// title 112 high, a logo 74 high and 351 wide, and a 56 pixel close button inset by 28.
		titleHeight=(int)(screenWidth*70/800f);
		ImageView titleView=new ImageView(getContext());
		titleView.setId(View.generateViewId());
		LayoutParams titlePar=new LayoutParams(screenWidth, titleHeight);
		titlePar.addRule(ALIGN_PARENT_TOP, TRUE);
		titleView.setLayoutParams(titlePar);
		titleView.setBackgroundResource(getIDByName("efun_gg_topbg"));
		addView(titleView);
		//logo
		int iconHeight=titleHeight*2/3;
		ImageView logoView=new ImageView(getContext());
		LayoutParams logoPar=new LayoutParams((int)(iconHeight/52f*247), iconHeight);
		logoPar.addRule(ALIGN_PARENT_TOP, TRUE);
		logoPar.topMargin=titleHeight/6;
		logoPar.addRule(CENTER_HORIZONTAL, TRUE);
		logoView.setLayoutParams(logoPar);
		logoView.setBackgroundResource(getIDByName("efun_gg_pay_logo"));
		addView(logoView);
		//close button
		int closeSize=titleHeight/2;
		ImageView closeView=new ImageView(getContext());
		LayoutParams closePar=new LayoutParams(closeSize, closeSize);
		closePar.addRule(ALIGN_PARENT_TOP, TRUE);
		closePar.addRule(ALIGN_PARENT_RIGHT, TRUE);
		closePar.topMargin=titleHeight/4;
		closePar.rightMargin=titleHeight/4;
		closeView.setLayoutParams(closePar);
		closeView.setBackgroundResource(getIDByName("efun_gg_close"));
		map.put("close",closeView);
		addView(closeView);
		return titleView.getId();
	}
	
	private int setWomen(int titleId){
		int womenH=screenHeight-titleHeight;
		// The picture fills the height under the title and keeps its 292:413 ratio. In the 1280 by
		// 720 example, 608 high gives 429 wide and a 19 pixel margin, so the image is 410 by 589.
		int womenW=(int)(womenH*womenWidth/womenHeight);
		int womenMargin=(int)(womenW*0.046052632f);
		ImageView women=new ImageView(getContext());
		women.setId(View.generateViewId());
		LayoutParams womenPar=new LayoutParams(womenW-womenMargin, womenH-womenMargin);
		womenPar.addRule(ALIGN_PARENT_LEFT, TRUE);
		womenPar.addRule(BELOW, titleId);
		womenPar.leftMargin=womenMargin;
		womenPar.bottomMargin=womenMargin;
		women.setLayoutParams(womenPar);
		women.setBackgroundResource(getIDByName("efun_woman"));
		addView(women);
		return women.getId();
	}
	
	private void setPayItem(int maleId,int womanId){
		int itemHeight=screenHeight-titleHeight;
		// The column takes the width the picture leaves plus 10. Continuing the example, 1280 -
		// 429 + 10 = 861, the margin is 44, each item is 719 by 113 and the scroll area is 817 by
		// 520.
		int itemWidth=screenWidth-(int)(itemHeight*womenWidth/womenHeight)+10;
		int margin=(int)(itemWidth*0.051485148514851485f);
		int itemMainWidth=itemWidth-2*margin;
		int itemSize=(int)(itemMainWidth*0.9309623430962344f);
		int itemHeight2=(int)(itemSize*0.15777777777777777f);
		ScrollView backgroundScroll=new ScrollView(getContext());
		LayoutParams itemScroll=new LayoutParams(itemWidth-margin, itemHeight-2*margin);
		itemScroll.addRule(BELOW,maleId);
		itemScroll.addRule(ALIGN_PARENT_RIGHT, TRUE);
		itemScroll.rightMargin=margin;
		itemScroll.topMargin=margin;
		itemScroll.bottomMargin=margin;
		backgroundScroll.setLayoutParams(itemScroll);
		backgroundScroll.setBackgroundResource(getIDByName("efun_gg_paybg"));
		LinearLayout layout=new LinearLayout(getContext());
		LayoutParams layoutPar=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutPar.setMargins(0, margin, margin, margin);
		layout.setLayoutParams(layoutPar);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		//set icons
		for (int i = 0; i < 6; i++) {
			ImageView item=new ImageView(getContext());
			LinearLayout.LayoutParams itemPar=new LinearLayout.LayoutParams(itemSize, itemHeight2);
			itemPar.topMargin=10;
			itemPar.bottomMargin=8;
			item.setLayoutParams(itemPar);
			if(i==0){
				item.setBackground(setClickState("efun_gg_onedown", "efun_gg_oneup"));
			}else if(i==1){
				item.setBackground(setClickState("efun_gg_twodown", "efun_gg_twoup"));
			}else if(i==2){
				item.setBackground(setClickState("efun_gg_threedown", "efun_gg_threeup"));
			}else if(i==3){
				item.setBackground(setClickState("efun_gg_fourdown", "efun_gg_fourup"));
			}else if(i==4){
				item.setBackground(setClickState("efun_gg_fivedown", "efun_gg_fiveup"));
			}else{
				item.setBackground(setClickState("efun_gg_sixdown", "efun_gg_sixup"));
			}
			layout.addView(item);
			map.put("item"+(i+1), item);
		}
		backgroundScroll.addView(layout);
		addView(backgroundScroll);
	}
	
	private void getScreen() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		this.screenWidth = wm.getDefaultDisplay().getWidth();
		this.screenHeight = wm.getDefaultDisplay().getHeight();

	}
	
	/**
	 * get drawable id by name
	 * @return id value of key
	 */
	private int getIDByName(String name){
		// getIdentifier returns 0 when no drawable of that name exists in the app package.
		return getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
	}
	
	public StateListDrawable setClickState(String preK, String nextK) {
		StateListDrawable sl = new StateListDrawable();
		//state pressed
		int preId = getIDByName(preK);
		//state unpressed
		int nextId = getIDByName(nextK);

		// A StateListDrawable uses the first state set that matches. Pressed or focused enabled
		// views show the down image, other enabled views show the up image, and the empty set
		// serves as the fallback.
		sl.addState(View.PRESSED_ENABLED_STATE_SET, getContext().getResources()
				.getDrawable(preId));
		sl.addState(View.ENABLED_FOCUSED_STATE_SET, getContext().getResources()
				.getDrawable(preId));
		sl.addState(View.ENABLED_STATE_SET,
				getContext().getResources().getDrawable(nextId));
		sl.addState(View.FOCUSED_STATE_SET, getContext().getResources()
				.getDrawable(preId));
		sl.addState(View.EMPTY_STATE_SET,
				getContext().getResources().getDrawable(nextId));
		return sl;
	}

}
