/*
 * Builds a gift pop-up whose background bitmap fills 80% of the screen at a fixed width-to-height
 * ratio of 1.7414966, with a transparent tap zone on the bottom left and a close zone at the top
 * right. The constructor works out bgWidth and bgHeight from the display. initLevelPay must then
 * be called: it builds a RelativeLayout at that size, gives the caller's two listeners to the
 * zones and adds the layout to this centred LinearLayout. onDestory removes the background
 * drawable from the last layout built.
 */
package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class EfunKrGiftLevelView extends LinearLayout{
	/**背景占屏幕的比例*/
	private final float dex=0.8f;
	/**背景比例*/
	private final float bgWidthOfHeight=1.7414966f;
	/**左边按钮左边距占背景宽度的比例*/
	private final float marginOne=0.05645161f;
	/**下方按钮距离底部位置*/
	private final float marginBotton=0.22222222f;
	/**按钮宽度占背景宽度的比例*/
	private final float btnWidthOfBgWidth=0.1922043f;
	/**按钮长宽比例*/
	private final float btnHeightOfseftWidth=0.34494773f;
	/**关闭按钮宽度占背景宽度的比例*/
	private final float closeWidthOfbgWidth=0.06451613f;
	/**最外层布局*/
	private RelativeLayout rlBg;
	/**背景宽度*/
	int bgWidth=0;
	/**背景高度*/
	int bgHeight=0;
	public EfunKrGiftLevelView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER);
		//获取背景大小
		WindowManager wi = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if(wi.getDefaultDisplay().getWidth()>wi.getDefaultDisplay().getHeight()){
			int width = wi.getDefaultDisplay().getWidth();
			int height = wi.getDefaultDisplay().getHeight();
			// A screen wider than the background ratio is bounded by its height: 1920x1080 gives
			// 1.78 > 1.74, so bgHeight = 864 and bgWidth = (int)(864*1.7414966) = 1504; a 1280x800
			// screen (1.6) is bounded by its width and gives 1024x588.
			if((float)width/(float)height>bgWidthOfHeight){
				//高度*dex为最大高度
				bgHeight = (int) (height*dex);
				//背景宽度为比例计算
				bgWidth = (int) (bgHeight*bgWidthOfHeight);
			}else{
				//宽度*dex为最大宽度
				bgWidth = (int) (width*dex);
				//背景高度为比例计算
				bgHeight = (int) (bgWidth/bgWidthOfHeight);
			}
		}else{
			int height = wi.getDefaultDisplay().getHeight();
			int width = wi.getDefaultDisplay().getWidth();
			// In portrait the background stays landscape and the screen width limits it. For
			// 1080x1920, bgWidth = 864 and bgHeight = (int)(864/1.7414966) = 496.
			if((float)height/(float)width>bgWidthOfHeight){
				//宽度*dex为背景宽度
				bgWidth = (int) (width*dex);
				//背景高度为比例计算
				bgHeight = (int) (bgWidth/bgWidthOfHeight);
			}else{
				//宽度*dex为背景宽度
				bgWidth = (int) (width*dex);
				//背景高度为比例计算
				bgHeight = (int) (bgWidth/bgWidthOfHeight);
			}
		}
	}
	/**
	 * 根据所传参数初始化布局，点击事件回调
	 * @param bg_levelBitmap
	 * @param onClickListener
	 * @param onClickListener2
	 * @return
	 */
	public RelativeLayout initLevelPay(Bitmap bg_levelBitmap, OnClickListener onClickListener,
			OnClickListener onClickListener2) {
		//背景图
		rlBg=new RelativeLayout(getContext());
		android.widget.RelativeLayout.LayoutParams outparams=new RelativeLayout.LayoutParams(bgWidth,bgHeight);
		rlBg.setLayoutParams(outparams);
		BitmapDrawable bitmapDrawable=new BitmapDrawable(bg_levelBitmap);
		rlBg.setBackgroundDrawable(bitmapDrawable);
		// Setting a listener makes the background clickable, so taps that miss both zones are
		// consumed here and do not pass on to this outer layout.
		rlBg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//消费背景上的点击事件
			}
		});
		// For a 1504x864 background the int casts give a left margin of 84, a zone of 289x99
		// ((int)(289*0.34494773) = 99) and a bottom margin of (int)(864*0.22222222) = 191.
		int marginOneInt=(int) (bgWidth*marginOne);
		int itemWidth=(int) (bgWidth*btnWidthOfBgWidth);
		int itemHeight=(int) (itemWidth*btnHeightOfseftWidth);
		int marginBottonInt=(int) (bgHeight*marginBotton);
		//左边按钮
		ImageView leftMoveBtn = new ImageView(getContext());
		// No image is set on the zone, so it is a transparent touch area and the background bitmap
		// supplies its look.
		RelativeLayout.LayoutParams leftMoveBtnParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		leftMoveBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		leftMoveBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		leftMoveBtnParams.leftMargin = marginOneInt;
		leftMoveBtnParams.bottomMargin = marginBottonInt;
		leftMoveBtn.setLayoutParams(leftMoveBtnParams);
		leftMoveBtn.setOnClickListener(onClickListener);
		rlBg.addView(leftMoveBtn);
		//关闭按钮
		int closeWidth=(int) (bgWidth*closeWidthOfbgWidth);
		// Square close zone pinned to the top-right corner; it is (int)(1504*0.06451613) = 97
		// pixels wide for the example background.
		ImageView closeBtn=new ImageView(getContext());
		RelativeLayout.LayoutParams closeParams=new RelativeLayout.LayoutParams(closeWidth,closeWidth);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		closeParams.rightMargin=0;
		closeParams.topMargin=0;
		closeBtn.setLayoutParams(closeParams);
		closeBtn.setOnClickListener(onClickListener2);
		rlBg.addView(closeBtn);
		// Each call builds and adds a new layout and overwrites rlBg, so onDestory only reaches
		// the newest one.
		addView(rlBg);
		return rlBg;
	}
	/**
	 * 清理背景图
	 */
	public void onDestory(){
		// The null check makes this do nothing when initVipPay or initLevelPay has not been called
		// yet.
		if(rlBg!=null){
			try {
				rlBg.setBackgroundDrawable(null);
			} catch (Exception e) {
			}
		}
	}
}
