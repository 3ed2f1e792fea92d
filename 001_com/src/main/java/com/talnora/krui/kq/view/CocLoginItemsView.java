/*
 * Builds the login panel's bottom bar: three image buttons for account management, registration
 * and account deletion, separated by 2-pixel vertical lines, inside a RelativeLayout centered in
 * the given width. init creates everything and fills the inherited height and margin fields. The
 * click setters only attach listeners to buttons that init created, and do nothing before it.
 */
package com.talnora.krui.kq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 登录面板底部导航条
 *
 */
@SuppressLint("ViewConstructor")
public class CocLoginItemsView  extends CocBaseView{
	/**
	 * 面板自身的宽度
	 */
	private int itemWidth=0;
	/**
	 * 面板自身的高度
	 */
	private int itemHeight=0;
	/**
	 * 注册按钮
	 */
	private View register;
	/**
	 * 账号管理按钮
	 */
	private View accountManage;
	/**
	 * 删除账号按钮
	 */
	private View accountDelete;
	public CocLoginItemsView(Context context) {
		super(context);
	}
	public RelativeLayout.LayoutParams init(int width){
		// The bar keeps a 251:20 ratio at 251/295 of the width: width 590 gives a 502x40 bar with
		// a 44-pixel left margin.
		itemWidth= (int) (width*251/295.0f);
		height = (int) (itemWidth*20/251.0f);
		itemHeight=height;
		/** 距离父控件的左侧间距 */
		margin = (width - itemWidth) / 2;
		RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(rl);
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rrRelativeLayout=new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		rrRelativeLayout.leftMargin=(width - itemWidth) / 2;
		relativeLayout.setLayoutParams(rrRelativeLayout);
		addView(relativeLayout);
		/** 按钮的宽度 */
		int bw= (itemWidth-4)/3;
		int tl=0;
		accountManage=createItem(relativeLayout,bw,height, tl,4.129032f,"coc_ui_l_account_manage_txt");
		this.addLine(relativeLayout, height, tl+bw);
		register = createItem(relativeLayout, bw, height, tl+bw+2, 4.16129f, "coc_ui_l_register_txt");
		this.addLine(relativeLayout, height, tl+bw+2+bw);
		accountDelete = createItem(relativeLayout, bw, height, tl+bw+2+bw+2, 4.16129f, "coc_ui_l_delete_account_txt");
		return rrRelativeLayout;
	}
	/**
	 * Each cell is a centered w x h LinearLayout holding an image half the cell height and ph
	 * times as wide (h 40 with ph 4.16129 gives 83x20). The image, not the cell, is returned, so
	 * only the image area takes clicks.
	 */
	private View createItem(RelativeLayout relativeLayout,int w,int h,int margin,float ph,String imagname){
		LinearLayout ll =new LinearLayout(getContext());
		RelativeLayout.LayoutParams rlv=new RelativeLayout.LayoutParams(w, h);
		rlv.leftMargin=margin;
		ll.setLayoutParams(rlv);
		ll.setGravity(Gravity.CENTER);
		ImageView imageView = new ImageView(getContext());
		imageView.setClickable(true);
		int tmh = h / 2;
		int tw = (int) (tmh * ph);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(tw, tmh));
		imageView.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), imagname)));
		ll.addView(imageView);
		relativeLayout.addView(ll);
		return imageView;
	}
	/**
	 * 添加竖线
	 * @param relativeLayout
	 * @param h  竖线高度
	 * @param leftWidth 竖线左边距
	 */
	private void addLine(RelativeLayout relativeLayout,int h ,int leftWidth){
		ImageView imageView =new ImageView(getContext());
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(2, h);
		layoutParams.leftMargin=leftWidth;
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_line_v")));
		relativeLayout.addView(imageView);
	}
	/**
	 * Returns null before init.
	 */
	public View getAccountManage(){
		return accountManage;
	}
	/**
	 *设置注册按钮的点击事件
	 * @param onRegister
	 */
	public void setOnClickRegister(OnClickListener onRegister) {
		// Before init the button is null and the listener is dropped, not kept for later.
		if(null==register){
			return;
		}
		register.setOnClickListener(onRegister);
	}
	/**
	 * 设置账号管理按钮的点击事件
	 * @param onAccountManage
	 */
	public void setOnClickAccountManage(OnClickListener onAccountManage){
		if(null==accountManage){
			return;
		}
		accountManage.setOnClickListener(onAccountManage);
	}
	/**
	 * 设置删除账号按钮的点击事件
	 * @param onAccountDelete
	 */
	public void setOnClickAccountDelete(OnClickListener onAccountDelete){
		if(null==accountDelete){
			return;
		}
		accountDelete.setOnClickListener(onAccountDelete);
	}

}
