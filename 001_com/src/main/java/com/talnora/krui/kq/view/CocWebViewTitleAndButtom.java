/*
 * Builds a full-screen web page frame from one width value: a title bar, an optional bottom bar, a
 * content area between them and a thin progress bar. Sizes come from the width: the title height
 * is derived from it, and the bars, buttons and margins are derived from that height. The width
 * constructor builds the pop-up menu content once. init must run before initWebView,
 * setTitleMessageByEfun and setClickListener, because it creates rlLayout and sets height,
 * rlHeight and margin. The point accessors need init(false, …), and the back/forward drawable
 * setters need init(…, true). initPopWondow later wraps the pop content in a window on first use.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

/**
 * Child views are placed by RelativeLayout rules that refer to the per-instance ids below, so the
 * order in which views are added matters less than which ids exist.
 */
public class CocWebViewTitleAndButtom extends RelativeLayout {
    private int width;
    private int height;
    private int margin;
    private int rlHeight;
    CocPopViewForWebAct webAct;
    CocPopWindow efunPopWindow;
    /**title上的RelativeLayout*/
    RelativeLayout rlLayout;
    /**buttom上的RelativeLayout*/
    RelativeLayout rlLayout_buttom;
    private ImageView menu, close;
    private ImageView back,forword,reload;
    /**打开menu时出现的点*/
    TextView textView_point;
    private LinearLayout titleLayout;
    RelativeLayout.LayoutParams ll_title, ll_buttom;
    View popView;
    /**
     * Ids are generated for each instance, so two frames in one hierarchy do not share anchors.
     */
    int menuId = View.generateViewId();
    int closeId = View.generateViewId();
    int rlButtomId = View.generateViewId();
    int pdId = View.generateViewId();
    int topId = View.generateViewId();


    /**
     * Leaves width at 0 and webAct unset, so no pop content exists; it only keeps the screen on
     * while this view is shown.
     */
    public CocWebViewTitleAndButtom(Context context) {
        super(context);
        setKeepScreenOn(true);// 设置屏幕常量
    }

    public CocWebViewTitleAndButtom(Context context, int width) {
        super(context);
        if (webAct == null) {
            // The pop content is three sevenths of the frame width, for example 1080 gives 462
            // pixels.
            webAct = new CocPopViewForWebAct(getContext(), width * 3
                    / 7);
            popView = webAct.init();
        }
        this.width = width;
    }

    /**
     * isShow false adds the menu button and its anchor point; isFootBar true adds the bottom bar
     * with back, forward and reload.
     */
    public void init(boolean isShow, boolean isFootBar) {
        if (width <= 0)
            Log.e("efun", "EfunWebViewTitleAndButtom控件中的width未设置");

        // Example: width 1080 gives 148.5, truncated to 148.
        height = (int) (width * 0.1375f);// 子界面的title大小为百分之十四
        // The height is capped by the first value getSreen returns, scaled by the same factor.
        int heightMax = (int) (EfunViewConstant.getSreen(getContext())[0] * 0.1375f);
        if(height > heightMax){
            height = heightMax;
        }
        // Must run before any button is built, because it sets rlHeight and margin; without it
        // every button would be 0 by 0.
        initBackgroundOfTitle();
        /**返回*/
        close = new ImageView(getContext());
        close.setId(closeId);
        // Buttons are square with the bar's inner height; with height 148, rlHeight is 125 and
        // margin is 14.
        RelativeLayout.LayoutParams ll_menu = new RelativeLayout.LayoutParams(
                rlHeight, rlHeight);
        ll_menu.addRule(ALIGN_PARENT_LEFT, TRUE);
        ll_menu.leftMargin = margin;
        close.setLayoutParams(ll_menu);
        close.setBackgroundDrawable(EfunViewConstant
                .setClickState(getContext(), "coc_kr_base_webview_title_close",
                        "coc_kr_base_webview_title_close"));
        rlLayout.addView(close);

        /**菜单*/
        if (!isShow) {
            menu = new ImageView(getContext());
            menu.setId(menuId);
            RelativeLayout.LayoutParams ll_menu_1 = new RelativeLayout.LayoutParams(
                    rlHeight, rlHeight);
            ll_menu_1.addRule(ALIGN_PARENT_RIGHT, TRUE);
            ll_menu_1.rightMargin = margin;
            menu.setLayoutParams(ll_menu_1);
            menu.setBackgroundDrawable(EfunViewConstant.setClickState(
                    getContext(), "coc_kr_base_webview_title_menu",
                    "coc_kr_base_webview_title_menu_down"));
            rlLayout.addView(menu);

            // The 1x1 view is invisible and sits at the right edge of the title bar; getPointX and
            // getPointY read its position to place the pop-up menu.
            textView_point = new TextView(getContext());
            RelativeLayout.LayoutParams ll_point_textView = new LayoutParams(
                    1, 1);
            ll_point_textView.addRule(ALIGN_PARENT_RIGHT);
            // For parent-alignment rules any non-zero subject counts as true, so the positive
            // generated topId acts like TRUE here.
            ll_point_textView.addRule(ALIGN_PARENT_BOTTOM, topId);
            textView_point.setLayoutParams(ll_point_textView);
            rlLayout.addView(textView_point);
        }

        if (isFootBar) {// 底部多个三个键
            initBackgroundOfButtom();
            back = new ImageView(getContext());
            back.setId(closeId);
            RelativeLayout.LayoutParams ll_back = new RelativeLayout.LayoutParams(
                    rlHeight ,rlHeight);
            // Back and forward are placed by fixed multiples of margin; with margin 14 they sit
            // 112 and 420 pixels from the left.
            ll_back.leftMargin = margin * 8;
            back.setLayoutParams(ll_back);
            back.setBackgroundDrawable(EfunViewConstant
                    .setClickState(getContext(), "coc_kr_base_webview_buttom_back_up", "coc_kr_base_webview_buttom_back_down"));
            rlLayout_buttom.addView(back);

            forword = new ImageView(getContext());
            RelativeLayout.LayoutParams ll_forword = new RelativeLayout.LayoutParams(
                    rlHeight ,rlHeight);
            ll_forword.leftMargin = margin * 30;
            forword.setLayoutParams(ll_forword);
            forword.setBackgroundDrawable(EfunViewConstant
                    .setClickState(getContext(), "coc_kr_base_webview_buttom_forword_up", "coc_kr_base_webview_buttom_forword_down"));
            rlLayout_buttom.addView(forword);

            reload = new ImageView(getContext());
            RelativeLayout.LayoutParams ll_reload = new RelativeLayout.LayoutParams(
                    rlHeight ,rlHeight);
            ll_reload.addRule(ALIGN_PARENT_RIGHT);
            ll_reload.rightMargin = margin;
            reload.setLayoutParams(ll_reload);
            reload.setBackgroundDrawable(EfunViewConstant
                    .setClickState(getContext(), "coc_kr_base_webview_buttom_reload", "coc_kr_base_webview_buttom_reload_down"));
            rlLayout_buttom.addView(reload);

        }
    }
        /**返回和点击菜单时的点*/
        public int getPointX(){
        // Only valid after init(false, …); otherwise textView_point is null. The value is relative
        // to the title bar and is truncated to an int.
        return (int) textView_point.getX();
    }

    public int getPointY(){
       return (int) textView_point.getY();
    }

    public TextView getTextViewPoint(){
        return textView_point;
    }

    /**
     * These four setters swap only the normal-state image. They need the bottom bar from init(…,
     * true), since back and forword stay null without it.
     */
    public void setBackBackgroundDrawable_cannotback(){
        back.setBackgroundDrawable(EfunViewConstant
                .setClickState(getContext(), "coc_kr_base_webview_buttom_back_up", "coc_kr_base_webview_buttom_back_down"));
    }
    public void setBackBackgroundDrawable_cangoback(){
        back.setBackgroundDrawable(EfunViewConstant
                .setClickState(getContext(), "coc_kr_base_webview_buttom_back_down_canback", "coc_kr_base_webview_buttom_back_down"));
    }

    public void setBackBackgroundDrawable_cannotgoforward(){
        forword.setBackgroundDrawable(EfunViewConstant
                .setClickState(getContext(), "coc_kr_base_webview_buttom_forword_up", "coc_kr_base_webview_buttom_forword_down"));
    }

    public void setBackBackgroundDrawable_cangoforward(){
        forword.setBackgroundDrawable(EfunViewConstant
                .setClickState(getContext(), "coc_kr_base_webview_buttom_forword_down_cangoforward", "coc_kr_base_webview_buttom_forword_down"));
    }




    /**
     * The bottom bar has the same height as the title bar. Its id is the anchor for the ABOVE rule
     * in initWebView.
     */
    private void initBackgroundOfButtom() {
        rlLayout_buttom = new RelativeLayout(getContext());
        rlLayout_buttom.setId(rlButtomId);
        RelativeLayout.LayoutParams rl_buttom = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT
                , rlHeight);
        rl_buttom.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        rlLayout_buttom.setLayoutParams(rl_buttom);
        rlLayout_buttom.setBackgroundColor(Color.rgb(60,60,60));
        addView(rlLayout_buttom);
    }

    /**
     * 背景
     */
    private void initBackgroundOfTitle() {
        // The title bar is 85% of height, not the full height; the remaining 15% of height is not
        // covered by the bar.
        rlHeight = (int) (height * 0.85f);
        margin = (int) (rlHeight * 0.114285715f);
        rlLayout = new RelativeLayout(getContext());
        // topId is the anchor for the content area and for the progress bar.
        rlLayout.setId(topId);
        RelativeLayout.LayoutParams rl_ll = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT
                , rlHeight);
        rlLayout.setLayoutParams(rl_ll);
        rlLayout.setBackgroundColor(Color.rgb(60,60,60));
        addView(rlLayout);
    }

    /**
     * Call after init, so that height and the bar ids are set. The returned container is where the
     * caller puts its web view.
     */
    public RelativeLayout initWebView(ProgressBar pd) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int heightWebView = wm.getDefaultDisplay().getHeight(); // 屏幕高
        // 1.7 times height equals two bars of 0.85 times height each; for example, display height
        // 1920 and height 148 give 1668 pixels.
        int heightWeb = (int) (heightWebView - height * 1.7f);
        RelativeLayout rl_webview = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT
                , heightWeb);
        // The content is stretched between the title bar and the bottom bar by these two rules.
        ll.addRule(BELOW, topId);
        ll.addRule(ABOVE, rlButtomId);
        rl_webview.setLayoutParams(ll);
        rl_webview.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
                getContext(), EfunResourceUtil.findDrawableIdByName(
                        getContext(), "coc_kr_bg")));
        addView(rl_webview);

        //Progress bar部分
        RelativeLayout.LayoutParams ll_pd = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT
                , 7);
        ll_pd.addRule(BELOW, topId);
        pd.setLayoutParams(ll_pd);
        pd.setId(pdId);
        addView(pd);
        return rl_webview;
    }

    /**
     * 设置pop，此处做了延迟加载
     */
    public CocPopWindow initPopWondow() {
        // The window is created on first call and reused afterwards; width 1080 gives a 462 by 415
        // window.
        if (efunPopWindow == null) {
            efunPopWindow = new CocPopWindow(getContext());
            efunPopWindow.create(popView, width * 3 / 7, (width * 3/ 7 * 9) / 10);
        }
        return efunPopWindow;
    }

    public void setTitleMessageByEfun(String message) {
        // The bitmap is decoded only to read its size, so the logo keeps the image's aspect ratio.
        SoftReference<Bitmap> bf = new SoftReference<Bitmap>(
                BitmapFactory.decodeResource(
                        getResources(),
                        EfunResourceUtil.findDrawableIdByName(getContext(),
                                message)));
        float width_title = bf.get().getWidth();
        float height_title = bf.get().getHeight();
        titleLayout = new LinearLayout(getContext());
        // Example: height 148 gives a logo 49 pixels high; a 300 by 100 image then gives it a
        // width of 147.
        int height_logo = height / 3;
        int width_logo = (int) (height_logo * width_title / height_title);
        RelativeLayout.LayoutParams ll_Title = new RelativeLayout.LayoutParams(width_logo, height_logo);
        // Equal left and right margins centre the logo horizontally, for example (1080 − 147) / 2
        // = 466. The top margin centres it against the full height, not against rlHeight.
        int _margin_lf = (this.width - width_logo) / 2;
        int _margin_tb = (this.height - height_logo) / 2;
        ll_Title.addRule(ALIGN_PARENT_LEFT, TRUE);
        ll_Title.addRule(ALIGN_PARENT_RIGHT, TRUE);
        ll_Title.addRule(ALIGN_PARENT_TOP, TRUE);
        ll_Title.addRule(ALIGN_PARENT_RIGHT, TRUE);
        ll_Title.leftMargin = _margin_lf;
        ll_Title.rightMargin = _margin_lf;
        ll_Title.topMargin = _margin_tb;
        titleLayout.setLayoutParams(ll_Title);
        titleLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
                getContext(), EfunResourceUtil.findDrawableIdByName(
                        getContext(), message)));
        // Requires rlLayout, so this call must come after init.
        rlLayout.addView(titleLayout);
    }

    public int getHeightByEfun(){
        // Returns the capped title height computed in init, which is 0 before init runs.
        return this.height;
    }

    /**
     * Only drops references; the views stay attached. After this call, setClickListener skips
     * menu, close and back because their fields are null.
     */
    public void destoryByEfun() {
        try {
            menu = null;
            close = null;
            back = null;
            titleLayout = null;
            rlLayout = null;
            ll_title = null;
            this.destroyDrawingCache();
        } catch (Exception e) {
        }
    }

    /**
     * Each listener is attached only if its view exists, so the result depends on the flags passed
     * to init. The last three listeners go to the views inside the pop content.
     */
    public void setClickListener(final OnClickListener close,
                                 final OnClickListener menu, OnClickListener back,
                                 OnClickListener forword, OnClickListener reload,
                                 OnClickListener chrome,
                                 OnClickListener copy,
                                 OnClickListener kakao) {
        if (this.menu != null)
            this.menu.setOnClickListener(menu);
        if (this.close != null)
            this.close.setOnClickListener(close);
        if (this.back != null)
            this.back.setOnClickListener(back);
        if (this.forword != null)
            this.forword.setOnClickListener(forword);
        if (this.reload != null)
            this.reload.setOnClickListener(reload);
        if(webAct != null){
            if(webAct.getUse_chorm_open() != null)
            this.webAct.getUse_chorm_open().setOnClickListener(chrome);
            if(webAct.getCopy_link() != null)
            this.webAct.getCopy_link().setOnClickListener(copy);
            if(webAct.getKakaotalk_share() != null)
            this.webAct.getKakaotalk_share().setOnClickListener(kakao);
        }
    }
}
