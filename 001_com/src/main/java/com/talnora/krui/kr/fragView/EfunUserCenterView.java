/*
 * Builds a user-center panel in code as three RelativeLayout regions inside a caller-supplied
 * parent: a top strip with a close button, an avatar frame and two lines of account text; a 2×2
 * grid of image tiles; and a bottom strip holding a logout image. Every size is scaled from a
 * 707-unit reference width, so each pixel value is width × design measure / 707. initBody takes
 * the heights returned by initTop and initBottom as its top and bottom margins, and reflushBody
 * then sets each tile's visibility and click handler. Clicks go to abstract methods that a
 * subclass implements. When no account text is supplied, it is read from the "Efun.db" store and
 * decrypted with EfunCipher.
 */
package com.talnora.krui.kr.fragView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.view.EfunIconImage;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

/**
 * Subclasses supply the seven click and close hooks; this class only builds views and wires their
 * listeners to those hooks.
 */
public abstract class EfunUserCenterView {
	private RelativeLayout topView;
	private RelativeLayout buttomView;
	private RelativeLayout bodyView;
	private EfunIconImage icon;
	private LinearLayout userMessageLayout;
	/**
	 * Filled by loadUserMessageInAre each time initTop runs: the text-area width and the gap used
	 * beside the avatar frame; reflushUserMessageInAre rebuilds the top strip while either is
	 * still 0 or less.
	 */
	public int areWidth,areMargin;
	/**
	 * Reference width every design measure is divided by; for example, width 1080 turns 57 units
	 * into 1080*57/707 = 87 px.
	 */
	private double baseWidth=707;//所有计算基于该尺寸
	/**
	 * Returns the top strip's pixel height so the caller can offset the body; isLoadUserAccount
	 * decides whether the account rows are filled right away.
	 */
	public int initTop(Context context,int width,RelativeLayout parent,boolean isLoadUserAccount){
		if(topView!=null){
			topView.removeAllViews();
		}
		// The product width*202 is an int, then divided as a double and truncated: width 707 gives
		// 202, width 1080 gives 218160/707 = 308.57, which becomes 308.
		int topHeight=(int) (width*(214-12)/baseWidth);
		topView = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, topHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		topView.setLayoutParams(params);
		parent.addView(topView);
		
		//加载退出按钮
		createCloseView(context, width, topView);
		
		//加载头像和名称部分
		createIcon(context, width, topView,isLoadUserAccount);
		
		return topHeight;
	}
	
	/**
	 * Returns the bottom strip's height: the logout image height plus 30 units of padding above
	 * and below.
	 */
	public int initBottom(Context context,int width,RelativeLayout parent){
		if(buttomView!=null){
			buttomView.removeAllViews();
		}
		buttomView = new RelativeLayout(context);
		int logoutHeight=(int) (width*(218-112)/baseWidth);
		// Example at width 1080: logoutHeight = 114480/707 = 161, padding = 32400/707 = 45 each,
		// so the strip is 161 + 90 = 251 px.
		int buttomHeight=logoutHeight+2*(int) (width*30/baseWidth);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, buttomHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		buttomView.setLayoutParams(params);
		parent.addView(buttomView);
		
		ImageView logoutView = new ImageView(context);
		// Width keeps the image's 861:161 aspect at the computed height; a height of 161 gives
		// exactly 861 px.
		android.widget.RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)(logoutHeight*861/161f), logoutHeight);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		logoutView.setLayoutParams(params2);
		logoutView.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_logout", "efun_kr_center_logout"));
		logoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutClick();
			}
		});
		buttomView.addView(logoutView);

		return buttomHeight;
	}

	/**
	 * 加载中间的body部分
	 * @param context
	 * @param width
	 * @param height
	 * @param topHeight
	 * @param buttomHeight
	 * @param parent
	 */
	public void initBody(Context context, int width, int height, int topHeight, int buttomHeight, RelativeLayout parent) {
		// Aligning to both parent top and bottom with these margins fits the body between the two
		// strips; the height argument is still what sizes the tiles below.
		if(bodyView!=null){
			bodyView.removeAllViews();
		}
		bodyView = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.topMargin=topHeight;
		params.bottomMargin=buttomHeight;
		bodyView.setLayoutParams(params);
		parent.addView(bodyView);
		
		// Side, row and column gaps in 707 units: 58, 25 and 41.
		int leftMargin=(int) ((707-649)*width/707f);
		int verticalMargin=(int) ((218-193)*width/707f);
		int horizontalMargin=(int) ((733-692)*width/707f);
		//图片大小
		int h_count=2;
		int v_count=2;
		// Tiles first take half the body height minus one row gap, at a fixed width/height ratio
		// of 1.5053381; if two columns plus the gaps would then be too wide, width is limited to
		// one column and height recomputed.
		int imageHeight=(height-(v_count-1)*verticalMargin)/v_count;
		int imageWidth=(int) (imageHeight*1.5053381f);
		//调整水平上图片的大小
		int c_w=(width-leftMargin*2-(h_count-1)*horizontalMargin)/h_count;
		// Example, width 707 and height 500: imageHeight = 475/2 = 237 and imageWidth = 356, but
		// c_w = (707-116-41)/2 = 275, so the tile becomes 275 × 182.
		if(c_w<imageWidth){
			imageWidth=c_w;
			imageHeight=(int) (imageWidth/1.5053381f);
		}
		
		
		// Index order is fixed: 0 top-left pingtai, 1 top-right cafe, 2 bottom-left bindphone, 3
		// bottom-right kefu; reflushBody addresses tiles by these indices.
		for(int i=0;i<h_count*v_count;i++){
			ImageView item =new ImageView(context);
			android.widget.RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
			// Even indices align to the left edge and odd ones to the right, each inset by the
			// same side margin.
			if(i%2==0){
				paramsView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				paramsView.leftMargin=leftMargin;
			}else{
				paramsView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				paramsView.rightMargin=leftMargin;
			}
			if(i<h_count){
				paramsView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				if(i==0){
					item.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_pingtai", "efun_kr_center_pingtai"));
				}else{
					item.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_cafe", "efun_kr_center_cafe"));
				}
			}else{
				paramsView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				if(i==h_count){
					item.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindphone", "efun_kr_center_bindphone"));
				}else{
					item.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_kefu", "efun_kr_center_kefu"));
				}
			}
			item.setLayoutParams(paramsView);
			bodyView.addView(item);
		}
	}
	
	/**
	 * viewchilds needs at least four View visibility constants in tile order; bodyView must exist,
	 * so initBody has to have run with no destroyView after it. If the body holds anything other
	 * than four children, nothing changes.
	 */
	public void reflushBody(int[] viewchilds){
		if(bodyView.getChildCount() !=4){
			return;
		}
		// Each tile is aligned to the parent rather than to a sibling, so hiding one with GONE
		// does not move the others.
		bodyView.getChildAt(0).setVisibility(viewchilds[0]);
		bodyView.getChildAt(0).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pingtaiClick();
			}
		});
		bodyView.getChildAt(1).setVisibility(viewchilds[1]);
		bodyView.getChildAt(1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cafeClick();
			}
		});
		bodyView.getChildAt(2).setVisibility(viewchilds[2]);
		bodyView.getChildAt(2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bindPhoneClick();
			}
		});
		bodyView.getChildAt(3).setVisibility(viewchilds[3]);
		bodyView.getChildAt(3).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				kefuClick();
			}
		});
	}
	
	/**
	 * Does nothing until createIcon has made the icon; the drawable is still held by the
	 * parameter, so get() returns it here.
	 */
	public void reflushIcon(BitmapDrawable drawable) {
		if(icon==null){
			return;
		}
		SoftReference<Drawable> iconReference = new SoftReference<Drawable>(drawable);
		icon.setImageDrawable(iconReference.get());
	}
	
	/**
	 * Rebuilds the two account text lines, for example after a login change, using the given type
	 * and name or the stored values.
	 */
	public void reflushUserMessageInAre(Context context,String type,String userName,int width,RelativeLayout parent){
			if(userMessageLayout!=null){
				userMessageLayout.removeAllViews();
			}
			// Rebuilding the top with isLoadUserAccount false creates a fresh empty
			// userMessageLayout and sets areWidth and areMargin, so the rows are added only once,
			// below.
			if(userMessageLayout==null||areWidth<=0||areMargin<=0){
				initTop(context, width, parent, false);
			}
			// If either value is missing, both are replaced: type EFUN reads the stored username,
			// MAC shows "GUEST", and any other type is shown as its own name.
			if(type==null || "".equals(type)||userName==null || "".equals(userName)){
				type = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE"));
				if("EFUN".equals(type)){
					userName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME"));
				}else if("MAC".equals(type)){
					userName = "GUEST";
				}else{
					userName = type;
				}
			}
				//创建水平线性layout
				LinearLayout hLinearLayout= new LinearLayout(context);
				hLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				hLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				hLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
				userMessageLayout.addView(hLinearLayout);
				
				int textSize=16;//文字大小是16，是sp。
				int textHeight=getFontHeight(context,textSize);
				int iconHeight=textHeight;
				// The bind-account image keeps a 148:54 aspect at the text height; a 21 px line
				// gives a 57 px wide image.
				int iconWidth=(int) (148*iconHeight/54f);
				TextView tv_userName=new TextView(context);
				TextView tv_userType=new TextView(context);
				ImageView iv_bindaccount=null;
				if("EFUN".equals(type)){
					// EFUN accounts get a full-width name and no bind image; the second line holds
					// two spaces instead of the bind tip.
					tv_userName.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
					tv_userType.setText("  ");
				}else{
					// Other account types share the row: the name is narrowed by the image width
					// so the name and image together fill areWidth.
					tv_userName.setLayoutParams(new LinearLayout.LayoutParams(areWidth-iconWidth,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					iv_bindaccount=new ImageView(context);
					iv_bindaccount.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,iconHeight));
					iv_bindaccount.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindaccount", "efun_kr_center_bindaccount"));
					iv_bindaccount.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							bindAccountClick();
						}
					});
					tv_userType.setText(EfunResourceUtil.findStringByName(context, "efun_user_center_bind_efun_tips"));
				}
				tv_userName.setTextSize(textSize);
				tv_userName.setText(userName);
				tv_userName.setTextColor(Color.argb(255, 81, 81, 81));
				tv_userName.setSingleLine(true);
				hLinearLayout.addView(tv_userName);
				
				if(iv_bindaccount!=null){
					hLinearLayout.addView(iv_bindaccount);
				}
				
				//account type message
				tv_userType.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				tv_userType.setTextColor(Color.argb(255, 125, 125, 125));
				tv_userType.setTextSize(11);
				tv_userType.setSingleLine(true);
				userMessageLayout.addView(tv_userType);
	}
	
	/**
	 * Empties and drops the three region references so the next init call builds new ones.
	 */
	public void destroyView() {
		if(topView!=null){
			topView.removeAllViews();
			topView = null;
		}
		
		if(bodyView != null){
			bodyView.removeAllViews();
			bodyView = null;
		}
		
		if(buttomView != null){
			buttomView.removeAllViews();
			buttomView = null;
		}
	}

	/**
	 * Called from the close button made in createCloseView; the hooks below are called from the
	 * logout image, the four tiles and the bind-account image.
	 */
	public abstract void closeView();
	public abstract void logoutClick();
	public abstract void pingtaiClick();
	public abstract void cafeClick();
	public abstract void bindPhoneClick();
	public abstract void kefuClick();
	public abstract void bindAccountClick();
	
	/**
	 * A throwaway TextView converts the sp size to pixels for the current display; ascent is
	 * negative, so descent - ascent is the full line height, rounded up, for example -15.2 and 4.0
	 * give 20.
	 */
	public int getFontHeight(Context context,float fontSize)  
	{  
		TextView tv = new TextView(context);  
		tv.setTextSize(fontSize); 
	    Paint paint = tv.getPaint();  
	    Paint.FontMetrics fm = paint.getFontMetrics();  
	    int fontHeight = (int) Math.ceil(fm.descent - fm.ascent); 
	    return fontHeight;  
	}

	/**
	 * 创建退出按钮
	 * @param context
	 * @param width
	 * @param parent
	 */
	private void createCloseView(Context context, int width ,RelativeLayout parent){
		// Square close button of 57 units, placed 18 units from the top and 28 from the right
		// edge.
		int closeWidth = (int)(width*57/baseWidth);
		Log.i("efun","closeWidth:"+closeWidth);
		
		ImageView closeView = new ImageView(context);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeWidth, closeWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.topMargin = (int) (width*(32-14)/baseWidth);
		params.rightMargin =  (int) (width*(707-679)/baseWidth);
		closeView.setLayoutParams(params);
		closeView.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_close", "efun_kr_center_close"));
		parent.addView(closeView);
		
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeView();
			}
		});
	}
	
	/**
	 * Lays out, left to right, the avatar frame, the avatar inside it and the account text area,
	 * all in the top strip.
	 */
	private void createIcon(Context context,int width,RelativeLayout parent,boolean isLoadUserAccount){
		int topMargin=(int) (width*(40-14)/baseWidth);
		int leftMargin=(int) (width*(116-58)/baseWidth);
		int bottomMargin=(int) (width*(218-193)/baseWidth);
		// The frame is a 152-unit square set 26 units from the top and 58 from the left, with a
		// 25-unit bottom margin.
		int profileLength=(int) (width*(298-146)/baseWidth);
		
		int iconWidth =(int) (width*104/baseWidth);
		int rightMargin=(int) (width*116/baseWidth);
		//添加框
		ImageView profileView = new ImageView(context);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(profileLength, profileLength);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.topMargin=topMargin;
		params.leftMargin=leftMargin;
		params.bottomMargin=bottomMargin;
		profileView.setLayoutParams(params);
		profileView.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_photobg", "efun_kr_center_photobg"));
		profileView.setClickable(false);
		parent.addView(profileView);
		
		//添加头像图片，在框内四周留出相同的边距
		int iconMargin=(int) (width*48/2/baseWidth);
		icon = new EfunIconImage(context, 0, 0xffffff00);
		android.widget.RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		iconParams.topMargin=topMargin+iconMargin;
		iconParams.leftMargin=leftMargin+iconMargin;
		iconParams.bottomMargin=iconMargin+bottomMargin;
		icon.setLayoutParams(iconParams);
		icon.setImageDrawable(EfunViewConstant.getBitmapDrawable(context,
				EfunResourceUtil.findDrawableIdByName(context, "efun_kr_center_nophoto")));
		icon.setClickable(false);
		parent.addView(icon);
		
		//展示用户信息
		int areWidth = width-rightMargin-leftMargin-bottomMargin-profileLength;//符合要求的宽度。
		userMessageLayout = new LinearLayout(context);
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(areWidth,profileLength);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.topMargin=topMargin;
		// The text area begins right of the frame, separated from it by a gap equal to
		// bottomMargin.
		layoutParams.leftMargin=leftMargin+profileLength+bottomMargin;
		layoutParams.bottomMargin=bottomMargin;
		layoutParams.rightMargin=rightMargin;
		
		userMessageLayout.setOrientation(LinearLayout.VERTICAL);
		userMessageLayout.setLayoutParams(layoutParams);
		parent.addView(userMessageLayout);
		userMessageLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// bottomMargin is stored as areMargin, so reflushUserMessageInAre treats the area as ready
		// once this has run.
		loadUserMessageInAre(context,areWidth,bottomMargin,userMessageLayout,isLoadUserAccount);
	}
	
	/**
	 * Stores the area size before the early return, so reflushUserMessageInAre can fill the rows
	 * later even when they are not loaded now.
	 */
	private void loadUserMessageInAre(Context context,int areWidth,int areMargin,LinearLayout view,boolean isLoadUserAccount){
		this.areWidth=areWidth;
		this.areMargin=areMargin;
		if(!isLoadUserAccount){
			return;
		}
		String userName="";
		// Same lookup as in reflushUserMessageInAre, but here the stored values are always used.
		String userType= EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE"));
		if("EFUN".equals(userType)){
			userName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME"));
		}else if("MAC".equals(userType)){
			userName = "GUEST";
		}else{
			userName =userType;
		}
		
		//创建水平线性layout
		LinearLayout hLinearLayout= new LinearLayout(context);
		hLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		hLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		view.addView(hLinearLayout);
		
		int textSize=16;//文字大小是16，是sp。
		int textHeight=getFontHeight(context,textSize);
		int iconHeight=textHeight;
		int iconWidth=(int) (148*iconHeight/54f);
		TextView tv_userName=new TextView(context);
		TextView tv_userType=new TextView(context);
		ImageView iv_bindaccount=null;
		if("EFUN".equals(userType)){
			tv_userName.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			tv_userType.setText("  ");
		}else{
			tv_userName.setLayoutParams(new LinearLayout.LayoutParams(areWidth-iconWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			iv_bindaccount=new ImageView(context);
			iv_bindaccount.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,iconHeight));
			iv_bindaccount.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindaccount", "efun_kr_center_bindaccount"));
			iv_bindaccount.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bindAccountClick();
				}
			});
			tv_userType.setText(EfunResourceUtil.findStringByName(context, "efun_user_center_bind_efun_tips"));
		}
		tv_userName.setTextSize(textSize);
		tv_userName.setText(userName);
		tv_userName.setTextColor(Color.argb(255, 81, 81, 81));
		tv_userName.setSingleLine(true);
		hLinearLayout.addView(tv_userName);
		
		if(iv_bindaccount!=null){
			hLinearLayout.addView(iv_bindaccount);
		}
		
		//account type message
		tv_userType.setLayoutParams(new LinearLayout.LayoutParams(areWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv_userType.setTextColor(Color.argb(255, 125, 125, 125));
		tv_userType.setTextSize(11);
		tv_userType.setSingleLine(true);
		view.addView(tv_userType);
	}
	
}
