/*
 * Builds a user-center panel inside a caller-supplied RelativeLayout from three regions: a header
 * with close button, avatar and user-info column, a 2x2 grid of four tiles, and a footer logout
 * button. Every size is scaled from the given width against a 707-unit design width. initTop and
 * initBottom return their heights, which initBody takes as its top and bottom margins, so both run
 * before initBody. Taps are routed to abstract callbacks a subclass supplies. The reflush methods
 * later change tile visibility, red dots, the avatar and the user text, with login type and user
 * name read decrypted from Efun.db.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

/**
 * @description:积分商城
 */
public abstract class EfunJifenView {
	
    /**
     * Avatar created by createIcon; reflushIcon does nothing while it is null.
     */
    private EfunIconImage icon;
    private RelativeLayout topView;
    private RelativeLayout buttomView;
    private RelativeLayout bodyView;
    /**
     * Vertical text column beside the avatar, created by createIcon and refilled by
     * reflushUserMessageInAre.
     */
    private LinearLayout are;
    
    //=================小红点=============
    private NoticeImageView bingPhone;
    /**
     * Red-dot holders, with bingPhone above: kefu for tile 3 and pingtai for tile 0. The cafe tile
     * (1) keeps no holder, so its dot can never be toggled.
     */
    private NoticeImageView kefu;
    private NoticeImageView pingtai;
    
    
    /**
     * Design width that every proportional size divides by; at width 1414, for example, the header
     * height 202/707 becomes 404.
     */
    private double baseWidth = 707;
    /**
     * Both are set by loadUserMessageInAre during initTop. reflushUserMessageInAre rebuilds the
     * header when either is not positive.
     */
    public int areWidth;
    public int areMargin;
    
    /**
     * @描述:</br> 顶部  核心功能!!! 添加 icon 的确定方法:</br>
     * 1.    有拿不到头像的情况,那么就使用 ==>> efun_kr_center_nophoto;</br>
     * 2.    用户还是取不到  ==>> efun_kr_center_nophoto; 不对外暴露相关的路径;</br>
     */
    public int initTop(Context context,int width,RelativeLayout root,boolean isLogin){
	// Only the children of the previous header are cleared; the previous container itself stays in
	// root when a new one is added.
	if(topView !=null){
	    topView.removeAllViews();
	}
	//顶部所占
	int topHeight = (int)(width * 202/baseWidth);
	topView = new RelativeLayout(context);
	RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(width, topHeight);
	relative.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	topView.setLayoutParams(relative);
	root.addView(topView);
	createCloseView(context, width, topView);
	createIcon(context, width, topView,isLogin);
	// Pass this value to initBody as topHeight.
	return topHeight;
    }
    
    /**
     * @描述:</br> 底部  logout 按钮区域</br>
     */
    
    public int initBottom(Context context,int width,RelativeLayout root){
	if(buttomView != null){
	    buttomView.removeAllViews();
	}
	buttomView =new RelativeLayout(context);
	// At width 707 the core is 106 and each gap 30, so the footer is 166 tall.
	int height = (int)(width * 106/baseWidth);//核心大小
	int topMargin = (int)(width * 30/baseWidth);//上下间隙
	int totalHeight = height + topMargin * 2;//最终大小
	RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(width,totalHeight );
	relative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	buttomView.setLayoutParams(relative);
	root.addView(buttomView);
	//核心的logout
	ImageView logout = new ImageView(context);
	// Keeps the logout image's 861:161 aspect; a height of 106 gives a width of 566.
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(height * 861/161f),height);
	params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	logout.setLayoutParams(params);
	logout.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_logout", "efun_kr_center_logout"));
	logout.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		logoutClick();
	    }
	});
	buttomView.addView(logout);
	// Pass this value to initBody as buttomHeight.
	return totalHeight;
    }
    
    /**
     * @描述:
     *  对基础View属性的初始化
     */
    public void initBody(Context context,int width,int height,int topHeight,int buttomHeight,RelativeLayout root){
	if(bodyView !=null){
	    bodyView.removeAllViews();
	}
	bodyView = new RelativeLayout(context);
	RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(width,height);
	relative.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	// Aligned to both parent edges with the header and footer heights as margins, the body sits
	// between the two other regions.
	relative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	relative.topMargin = topHeight;
	relative.bottomMargin = buttomHeight;
	bodyView.setLayoutParams(relative);
	root.addView(bodyView);
	
	// reR is the side margin of the tile columns; reU becomes the red-dot size.
	int reR = (int)(width * 58/baseWidth);
	int reU = (int)(width * 30/baseWidth);
	
	// Each tile is half the body height less a 25/707 gap, with a width of 1.5053381 times its
	// height. If two tiles plus margins do not fit across, width becomes the limit and height is
	// recomputed. Example at width 707, height 400: imageSize 187 and imageW 281, but totalW =
	// 707-116-41 = 550 gives IcomW 275, so imageW is 275 and imageSize 182.
	int imageMargin = (int)(width*25/baseWidth);
	int imageSize=(height-imageMargin)/2;
	int imageW = (int)(1.5053381f * imageSize);
	int totalW = width -reR*2-(int)(width*41/baseWidth);
	int IcomW=totalW/2;
	if(IcomW<imageW){
	    imageW=IcomW;
	    imageSize=(int)(imageW/1.5053381f);
	}
	
	// Even indices go in the left column and odd in the right; i/2 picks the row. The tag i drives
	// click dispatch, and the generated id lets the red dot align to this tile.
	for (int i = 0; i < 4; i++) {
	    ImageView iv = new ImageView(context);
	    iv.setId(View.generateViewId());
	    iv.setTag(i);
	    // Stored by index so initClicks and reflushBody can reach each tile.
	    this.imageViews[i] = iv;
	    boolean isLeft = false;
	    boolean isRight = false;
	    boolean isTop = false;
	    boolean isButtom = false;
	    int left = 0 ;
	    int right = 0;
	    //对位置的判定
	    if(i % 2 == 0){
		isLeft = true;
		left = reR;
	    }else{
		isRight = true;
		right = reR;
	    }
	    int row = i / 2;
	    if(row <1){//这里因为是四个icon 所以就非常的简单了
		isTop = true;
	    }else{
		isButtom = true;
	    }
	    //除 cafe 外都带小红点
	    if(i == 0){
		pingtai = new NoticeImageView();
		ImageView noticeImage = pingtai.getImageOfNotice(context,iv,imageW,imageSize,isLeft,isRight,isTop,isButtom,left,right,reU);
		iv.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_pingtai", "efun_kr_center_pingtai"));
		bodyView.addView(iv);
		bodyView.addView(noticeImage);
	    }else if(i==1){
		// The cafe tile only borrows the layout code here; its returned dot is never added to
		// bodyView.
		new NoticeImageView().getImageOfNotice(context,iv,imageW,imageSize,isLeft,isRight,isTop,isButtom,left,right,reU);
		iv.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_cafe", "efun_kr_center_cafe"));
		bodyView.addView(iv);
	    }else if(i==2){
		bingPhone = new NoticeImageView();
		ImageView noticeImage = bingPhone.getImageOfNotice(context,iv,imageW,imageSize,isLeft,isRight,isTop,isButtom,left,right,reU);
		iv.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindphone", "efun_kr_center_bindphone"));
		bodyView.addView(iv);
		bodyView.addView(noticeImage);
	    }else if(i==3){
		kefu = new NoticeImageView();
		ImageView noticeImage = kefu.getImageOfNotice(context,iv,imageW,imageSize,isLeft,isRight,isTop,isButtom,left,right,reU);
		iv.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_kefu", "efun_kr_center_kefu"));
		bodyView.addView(iv);
		bodyView.addView(noticeImage);
	    }
	}
	// Listeners are attached only after all four tiles are stored in imageViews.
	initClicks();
    }

    /**
     * Indexed by tile position 0 to 3; entries stay null until initBody runs.
     */
    private ImageView[] imageViews = new ImageView[4];
    private void initClicks() {
	for (int i=0;i<4;i++) {
	    ImageView view = imageViews[i];
	    if(view != null){
		view.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			// The tag set in initBody selects the callback: 0 pingtai, 1 cafe, 2 bindPhone, 3
			// kefu. A tag that fails to parse is ignored.
			Object tag = v.getTag();
			try{
			    int parseInt = Integer.parseInt(tag.toString());
			    if(parseInt == 0){
				pingtaiClick();
			    }else if(parseInt == 1){
				cafeClick();
			    }else if(parseInt == 2){
				bindPhoneClick();
			    }else if(parseInt == 3){
				kefuClick();
			    }
			}catch (Exception e){
			    return;
			}
		    }
		});
	    }
	}
    }
    
    /**
     *    对 四个ICON的显示 | 隐藏 状态的修改
    */
    public void reflushBody(int[] icons){
	// Each entry goes straight to setVisibility, so it must be a View visibility constant. A
	// shorter array leaves the remaining tiles unchanged; entries past index 3 throw
	// ArrayIndexOutOfBoundsException.
	for(int i= 0;i <icons.length;i++){
	    ImageView imageView = this.imageViews[i];
	    Log.i("efun", "当前显示方式为:"+icons[i]+"  "+"当前的view为"+(imageView!=null?"iv":"null"));
	    if(imageView != null){
		imageView.setVisibility(icons[i]);
	    }
	}
    }
    
    /**
     * 小红点的显示 和 隐藏
    */
    public void reflushNotice(boolean showPhoneNotice,int kefu,int pingtai){
	// The phone dot follows the boolean. The kefu and pingtai dots show for counts above zero and
	// are GONE for zero or less. The parameters shadow the fields, hence the explicit this.
	if(bingPhone != null){
	    bingPhone.setNoticeState(showPhoneNotice ? View.VISIBLE : View.GONE);
	}
	if(this.kefu != null){
	    this.kefu.setNoticeState(kefu > 0 ? View.VISIBLE :View.GONE);
	}
	if(this.pingtai != null){
	    this.pingtai.setNoticeState(pingtai > 0 ? View.VISIBLE :View.GONE);
	}
    }
    
    
    
    /**
     * @描述:修改 Icon
     */
    
    public void reflushIcon(BitmapDrawable draw){
	if(icon == null){
	    return;
	}
	// The reference is read straight back while draw is still held by the parameter, so the avatar
	// receives exactly the drawable passed in.
	SoftReference<BitmapDrawable> draw_r = new SoftReference<BitmapDrawable>(draw);
	icon.setImageDrawable(draw_r.get());
    }
    
    /**
     * @描述:修改are上的用户消息
     */
    public void reflushUserMessageInAre(Context context,String type,String userName,int width,RelativeLayout root){
	// If the header was never built or the sizes are unset, initTop runs with isLogin false, which
	// creates a new empty column and sets areWidth and areMargin before it is filled below.
	if(are != null){
	    are.removeAllViews();
	}
	if(are ==null ||areWidth <=0 || areMargin <=0){
	    initTop(context, width, root,false);
	}
	
	// When either value is missing, both are resolved from Efun.db as in loadUserMessageInAre:
	// EFUN uses the stored user name, MAC shows GUEST, and any other type is shown as the name.
	if(type == null || "".equals(type) ||userName == null || "".equals(userName)){
	    type = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE"));
	    if ("EFUN".equals(type)) {
		userName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME"));
	    } else if ("MAC".equals(type)) {
		userName = "GUEST";
	    } else {
		userName = type;
	    }
	}
	
	LinearLayout linear = new LinearLayout(context);
	linear.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	linear.setOrientation(LinearLayout.HORIZONTAL);
	linear.setGravity(Gravity.CENTER_VERTICAL);
	are.addView(linear);
	int fontSize = 16;
	int fontHeight = getFontHeight(context, fontSize);
	// The bind button keeps a 148:54 aspect at the text's font height; a font height of 54 gives
	// 148.
	int imageWidth = (int)(148 *fontHeight/54f);
	
	TextView t1 = new TextView(context);
	TextView tip = new TextView(context);
	ImageView bindAccount = null;
	if("EFUN".equals(type)){
	    t1.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	    tip.setText("  ");
	}else{
	    // Non-EFUN logins shrink the name to leave room for the bind button and show a hint line
	    // below.
	    t1.setLayoutParams(new LinearLayout.LayoutParams(areWidth - imageWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	    bindAccount = new ImageView(context);
	    bindAccount.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, fontHeight));
	    bindAccount.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindaccount", "efun_kr_center_bindaccount"));
	    bindAccount.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    bindAccountClick();
		}
	    });
	    tip.setText(EfunResourceUtil.findStringByName(context, "efun_user_center_bind_efun_tips"));
	}
	t1.setTextSize(fontSize);
	t1.setText(userName);
	t1.setTextColor(Color.argb(255, 0x51, 0x51, 0x51));
	t1.setSingleLine(true);
	linear.addView(t1);
	if(bindAccount != null){
	    linear.addView(bindAccount);
	}

	tip.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	tip.setTextColor(Color.argb(255, 0x7d, 0x7d, 0x7d));
	tip.setTextSize(11);
	tip.setSingleLine(true);
	are.addView(tip);
    }
    
    
    /**
     * @描述:销毁该对象
     */
    public void destroyView(){
	// Only the three region containers are dropped. icon, are, imageViews and the dot holders
	// still point at the old views, so later reflush calls act on those.
	if(topView !=null){
	    topView.removeAllViews();
	    topView = null;
	}
	if(bodyView != null){
	    bodyView.removeAllViews();
	    bodyView = null;
	}
	if(buttomView != null){
	    buttomView.removeAllViews();
	    buttomView  = null;
	}
    }
    
    /**
     * A throwaway TextView supplies a Paint at the requested text size. Because ascent is
     * negative, descent minus ascent is the full line height, rounded up.
     */
    public int getFontHeight(Context context,float fontSize)
    {
        TextView t =new TextView(context);
        //设置文本大小
        t.setTextSize(fontSize);
        //通过Paint.FontMetrics来返回值
        Paint p = t.getPaint();
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int)Math.ceil(fm.descent - fm.ascent);
    }
    
    
    
    /************************************以下为各个功能区***********************************/
    
    
    
    private void createCloseView(Context context,int width,RelativeLayout root){
	// Square close button, 57/707 of width, inset 18/707 from the top and 28/707 from the right of
	// the header.
	int closeWidth = (int)(width * 57/baseWidth); //关闭按钮的宽度
	Log.i("efun", "closeWidth:"+closeWidth);
	ImageView close = new ImageView(context);
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeWidth, closeWidth);
	params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	params.topMargin = (int)(width * 18/baseWidth);
	params.rightMargin = (int)(width * 28/baseWidth);
	close.setLayoutParams(params);
	close.setBackgroundDrawable(EfunViewConstant.setClickState(context,"efun_kr_center_close", "efun_kr_center_close"));
	root.addView(close);
	close.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		closeView();
	    }
	});
    }
    
    /**
     * @描述:创建个人信息的ICON区域
     * 		ICON头像+ 名称显示 (名称+ 关联等...)
     */
    private void createIcon(Context context,int width,RelativeLayout root,boolean isLogin){
	//icon 和 头像距离上方的距离
	int iconTopMargin = (int)(width*26/baseWidth);
	//头像左,头像右,头像下
	int iconLeftMargin = (int)(width * 58/baseWidth),iconRightMargin = (int)(width*25/baseWidth),iconButtomMargin = iconRightMargin;
	//头像背景#icon
	int iconBgWidth = (int)(width *152/baseWidth),iconWidth = (int)(width*104/baseWidth);
	//信息展示区域距离右边的位置.
	int areMargin = (int)(width * 116/baseWidth);
	ImageView iconBg = new ImageView(context);
	RelativeLayout.LayoutParams mIconBgRP = new RelativeLayout.LayoutParams(iconBgWidth, iconBgWidth);
	mIconBgRP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	mIconBgRP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	// Aligned to top and bottom, the background's height comes from the header height minus its
	// margins.
	mIconBgRP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	mIconBgRP.topMargin = iconTopMargin;
	mIconBgRP.leftMargin = iconLeftMargin;
	mIconBgRP.bottomMargin = iconButtomMargin;
	iconBg.setLayoutParams(mIconBgRP);
	iconBg.setBackgroundDrawable(EfunViewConstant.setClickState(context,"efun_kr_center_photobg", "efun_kr_center_photobg"));
	iconBg.setClickable(false);
	root.addView(iconBg);
	//头像图片
	int iconMargin = (int)((width*48/2) / baseWidth);
	icon = new EfunIconImage(context, 0, Color.YELLOW);
	RelativeLayout.LayoutParams  params =new RelativeLayout.LayoutParams(iconWidth,iconWidth);
	params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	params.topMargin = iconTopMargin+ iconMargin;
	params.leftMargin = iconLeftMargin +iconMargin;
	params.bottomMargin = iconButtomMargin + iconMargin;
	icon.setLayoutParams(params);
	icon.setImageDrawable(EfunViewConstant.getBitmapDrawable(context, EfunResourceUtil.findDrawableIdByName(context,  "efun_kr_center_nophoto")));
	icon.setClickable(false);
	root.addView(icon);
	//are
	int areWidth = width - areMargin - iconLeftMargin - iconRightMargin - iconBgWidth;
	are = new LinearLayout(context);
	RelativeLayout.LayoutParams areParams = new RelativeLayout.LayoutParams(areWidth, iconBgWidth);
	areParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	areParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	areParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	areParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	areParams.topMargin = iconTopMargin;
	// The column starts right of the avatar background plus a 25/707 gap.
	areParams.leftMargin = iconLeftMargin+iconBgWidth+iconButtomMargin;
	areParams.bottomMargin = iconButtomMargin;
	areParams.rightMargin = areMargin;
	are.setOrientation(LinearLayout.VERTICAL);
	are.setLayoutParams(areParams);
	root.addView(are);
	are.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);//居中对齐
	// The third argument is iconButtomMargin, so the areMargin field receives 25/707 of width, not
	// the 116/707 right margin computed above.
	loadUserMessageInAre(context,areWidth,iconButtomMargin,are,isLogin);
    }

    /**
     * @描述:加载用户信息,分两行线性布局显示
     *   1. 如果是Efun登录那么第二行为空白;
     *   2.其他的情况下第一行附带绑定按钮,第二行文字较小,颜色为灰色
     */
    private void loadUserMessageInAre(Context context,int areWidth, int areMargin, LinearLayout are,boolean isLogin) {
	// Sizes are saved before the isLogin check so reflushUserMessageInAre can fill the column
	// later even when nothing is shown now.
	this.areWidth = areWidth;
	this.areMargin = areMargin;
	if(!isLogin){
	    return;
	}
	String type = EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE");
	type = EfunCipher.decryptEfunData(type);
	String userName = null;
	if ("EFUN".equals(type)) {
	    userName = EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME");
	    userName = EfunCipher.decryptEfunData(userName);
	} else if ("MAC".equals(type)) {
	    userName = "GUEST";
	}else{
	    userName = type;
	}
	
	LinearLayout linear = new LinearLayout(context);
	linear.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	linear.setOrientation(LinearLayout.HORIZONTAL);
	linear.setGravity(Gravity.CENTER_VERTICAL);
	are.addView(linear);
	int fontSize = 16;
	int fontHeight = getFontHeight(context, fontSize);
	int imageWidth = (int)(148 *fontHeight/54f);
	
	TextView t1 = new TextView(context);
	TextView tip = new TextView(context);
	ImageView bindAccount = null;
	// EFUN logins get a full-width name and a blank second line. All others get a bind button
	// beside the name and a grey hint line.
	if("EFUN".equals(type)){
	    t1.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	    tip.setText("  ");
	}else{
	    t1.setLayoutParams(new LinearLayout.LayoutParams(areWidth - imageWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	    bindAccount = new ImageView(context);
	    bindAccount.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, fontHeight));
	    bindAccount.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_center_bindaccount", "efun_kr_center_bindaccount"));
	    bindAccount.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    bindAccountClick();
		}
	    });
	    tip.setText(EfunResourceUtil.findStringByName(context, "efun_user_center_bind_efun_tips"));
	}
	t1.setTextSize(fontSize);
	t1.setText(userName);
	t1.setTextColor(Color.argb(255, 0x51, 0x51, 0x51));
	t1.setSingleLine(true);
	linear.addView(t1);
	if(bindAccount != null){
	    linear.addView(bindAccount);
	}

	tip.setLayoutParams(new LinearLayout.LayoutParams(areWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
	tip.setTextColor(Color.argb(255, 0x7d, 0x7d, 0x7d));
	tip.setTextSize(11);
	tip.setSingleLine(true);
	are.addView(tip);
    }

    /**
     * Each callback is wired to one control: tiles 0 to 3, the logout button, the close button and
     * the bind button.
     */
    public abstract void pingtaiClick();
    public abstract void cafeClick();
    public abstract void bindPhoneClick();
    public abstract void kefuClick();
    public abstract void logoutClick();
    public abstract void closeView();
    public abstract void bindAccountClick();
    /**
    * @描述:</br>
     * 小红点的内部类,负责小红点的创建与显示状态的修改
    */
    class NoticeImageView{
	ImageView notice;
	

	/**
	 * Sets the tile's size and its column and row rules, with side margins applied only when
	 * positive. It then builds the red dot, which starts GONE and is returned for the caller to
	 * add beside the tile.
	 */
	public ImageView getImageOfNotice(Context context,ImageView image,int width,int height,boolean isLeft,boolean isRight,boolean isTop,boolean isButtom,int left,int right,int noticeWidth){
	    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width,height);
	    if(isLeft){
		p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	    }
	    if(isRight){
		p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	    }
	    if(isTop){
		p.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	    }
	    if(isButtom){
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    }
	    if(left > 0){
		p.leftMargin = left;
	    }
	    if(right >0){
		p.rightMargin = right;
	    }
	    image.setLayoutParams(p);
	    //创建小红点
	    notice = new ImageView(context);
	    RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(noticeWidth,noticeWidth);
	    // The tile needs an id and must share the dot's RelativeLayout for these rules to resolve;
	    // initBody gives each tile a generated id.
	    noticeParams.addRule(RelativeLayout.ALIGN_TOP, image.getId());
	    noticeParams.addRule(RelativeLayout.ALIGN_RIGHT, image.getId());
	    // The dot is inset by half its size from the tile's top-right corner; a size of 30 gives a
	    // 15 inset.
	    noticeParams.topMargin = noticeWidth/2;
	    noticeParams.rightMargin = noticeWidth/2;
	    notice.setLayoutParams(noticeParams);
	     //创建背景
	    notice.setBackgroundDrawable(EfunViewConstant.setClickState(context, "efun_kr_jifen_notification", "efun_kr_jifen_notification"));
	    //初始为消失状态
	    notice.setVisibility(View.GONE);
	    return notice;
	}
	
	/**
	 * code is a View visibility constant. Before getImageOfNotice runs there is no dot, so the
	 * call does nothing.
	 */
	public void setNoticeState(int code){
	    if(notice != null){
		notice.setVisibility(code);
	    }
	}
	    
    }
}
