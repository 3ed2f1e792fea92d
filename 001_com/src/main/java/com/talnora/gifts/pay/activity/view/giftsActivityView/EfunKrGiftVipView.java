/*
 * Builds a gift pop-up sized like the level view: a background bitmap at 80% of the screen with a
 * 1.7414966 width-to-height ratio. It carries three transparent payment zones along the bottom and
 * a close zone at the top right. The constructor computes bgWidth and bgHeight. initVipPay must
 * follow to build the RelativeLayout, set the bitmap as its background and add it to this centred
 * LinearLayout. All three payment zones share the first listener and carry the tags "0", "1" and
 * "2" from left to right, so that listener can tell them apart with View.getTag(). The second
 * listener goes to the close zone. onDestory removes the background drawable.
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

public class EfunKrGiftVipView extends LinearLayout{
	/**第一个按钮的tag*/
	private final String PAYMENT_TAG_ONE="0";
	/**第二个按钮的tag*/
	private final String PAYMENT_TAG_TWO="1";
	/**第三个按钮的tag*/
	private final String PAYMENT_TAG_THREE="2";
	
	/**背景占屏幕的比例*/
	private final float dex=0.8f;
	/**背景比例*/
	private final float bgWidthOfHeight=1.7414966f;
	/**第一按钮左边距占背景宽度的比例*/
	private final float marginOne=0.05645161f;
	/**第二按钮左边距占背景宽度的比例*/
	private final float marginTwo=0.2983871f;
	/**第三按钮左边距占背景宽度的比例*/
	private final float marginThree=0.5497312f;
	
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
	public EfunKrGiftVipView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER);
		//获取背景大小
		WindowManager wi = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if(wi.getDefaultDisplay().getWidth()>wi.getDefaultDisplay().getHeight()){
			int width = wi.getDefaultDisplay().getWidth();
			int height = wi.getDefaultDisplay().getHeight();
			// Bounded by height when the screen is wider than 1.7414966:1, so 1920x1080 gives a
			// 1504x864 background; 1280x800 is bounded by width and gives 1024x588.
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
	 * @param bg_vipBitmap
	 * @param onClickListener
	 * @param onClickListener2
	 */
	public void initVipPay(Bitmap bg_vipBitmap,OnClickListener onClickListener,OnClickListener onClickListener2) {
		//背景图
		rlBg=new RelativeLayout(getContext());
		android.widget.RelativeLayout.LayoutParams outparams=new RelativeLayout.LayoutParams(bgWidth,bgHeight);
		rlBg.setLayoutParams(outparams);

		BitmapDrawable bd=new BitmapDrawable(bg_vipBitmap);
		rlBg.setBackgroundDrawable(bd);

		// The empty listener makes the background clickable, so taps between the zones are
		// consumed here and do not pass on to this outer layout.
		rlBg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//消费背景上的点击事件
			}
		});
		// For a 1504x864 background every zone is 289x99 and sits 191 above the bottom edge; the
		// left margins are 84, (int)(1504*0.2983871) = 448 and (int)(1504*0.5497312) = 826, so the
		// zones span 84-373, 448-737 and 826-1115 and do not overlap.
		int itemWidth=(int) (bgWidth*btnWidthOfBgWidth);
		int itemHeight=(int) (itemWidth*btnHeightOfseftWidth);
		int marginTwoInt=(int) (bgWidth*marginTwo);
		int marginThreeInt=(int) (bgWidth*marginThree);
		int marginOneInt=(int) (bgWidth*marginOne);
		int marginBottonInt=(int) (bgHeight*marginBotton);
		//左边按钮
		ImageView payCard = new ImageView(getContext());
		// The tag is the only thing that tells this zone apart from the other two payment zones,
		// since all three share the same listener and have no image; each is aligned to the
		// parent's bottom-left, so only its left margin sets where it sits across the background.
		payCard.setTag(PAYMENT_TAG_ONE);
		RelativeLayout.LayoutParams payCardParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		payCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		payCardParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		payCardParams.leftMargin = marginOneInt;
		payCardParams.bottomMargin = marginBottonInt;
		payCard.setLayoutParams(payCardParams);
		payCard.setOnClickListener(onClickListener);
		rlBg.addView(payCard);
		//中间按钮
		ImageView payMobile = new ImageView(getContext());
		payMobile.setTag(PAYMENT_TAG_TWO);
		RelativeLayout.LayoutParams payMobileParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		payMobileParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		payMobileParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		payMobileParams.leftMargin = marginTwoInt;
		payMobileParams.bottomMargin = marginBottonInt;
		payMobile.setLayoutParams(payMobileParams);
		payMobile.setOnClickListener(onClickListener);
		rlBg.addView(payMobile);
		//右边按钮
		ImageView payBank = new ImageView(getContext());
		payBank.setTag(PAYMENT_TAG_THREE);
		RelativeLayout.LayoutParams payBankParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		payBankParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		payBankParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		payBankParams.leftMargin = marginThreeInt;
		payBankParams.bottomMargin = marginBottonInt;
		payBank.setLayoutParams(payBankParams);
		payBank.setOnClickListener(onClickListener);
		rlBg.addView(payBank);
		//关闭按钮
		int closeWidth=(int) (bgWidth*closeWidthOfbgWidth);
		// Close zone at the top-right corner, square at (int)(1504*0.06451613) = 97 pixels for the
		// example background, wired to the second listener.
		ImageView closeBtn=new ImageView(getContext());
		RelativeLayout.LayoutParams closeParams=new RelativeLayout.LayoutParams(closeWidth,closeWidth);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		closeParams.rightMargin=0;
		closeParams.topMargin=0;
		closeBtn.setLayoutParams(closeParams);
		closeBtn.setOnClickListener(onClickListener2);
		rlBg.addView(closeBtn);

		// Calling initVipPay again adds another layout and overwrites rlBg, so onDestory clears
		// only the newest background.
		addView(rlBg);
	}
	/**
	 * 清理背景图
	 */
	public void onDestory(){
		// Safe to call before initVipPay, because rlBg stays null until then and the check skips
		// the clear.
		if(rlBg!=null){
			try {
				rlBg.setBackgroundDrawable(null);
			} catch (Exception e) {
			}
		}
	}
}
