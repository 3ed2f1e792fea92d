/*
 * Builds a one-row settings strip with two clickable icons, bind and service, separated by a
 * two-pixel vertical line, all sized from the single width passed to init. init must run before
 * the other methods, because it creates the icon views that the listener setters and setAllowBind
 * act on. The layout params it returns belong to the inner row, which is centred by a left margin
 * of half the spare width.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

public class CocSettingItemsView extends CocBaseView {
    /**
     * These hold the icon ImageViews, not their wrapping LinearLayouts, and stay null until init
     * runs.
     */
    private View bind, service;
    private int itemWidth = 0,itemHeight = 0;

    public CocSettingItemsView(Context context) {
        super(context);
    }


    public RelativeLayout.LayoutParams init(int weight){
        // For example, a weight of 295 gives itemWidth 251, itemHeight and the inherited height
        // 20, and margin (295-251)/2 = 22.
        itemWidth = (int) (weight * 251 /295f);
        itemHeight = (height=(int)(itemWidth*20/251f));
        margin =(weight - itemWidth)/2;
        setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout rela = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        rlp.leftMargin = (weight - itemWidth)/2;
        rela.setLayoutParams(rlp);
        addView(rela);

        // Each half gets (itemWidth-2)/2 so the two-pixel line fits between them: with 251 that is
        // 124, putting bind at 0, the line at 124 and service at 126, one pixel short of 251
        // because of integer division.
        int wor = (itemWidth-2)/2;
        bind = createItem(rela, wor, height,0,3.8529413f,"coc_ui_setting_bind");
        addLine(rela,height,wor+0);

        service = createItem(rela, wor, height, wor+2, 3.7428572f, "coc_ui_setting_service");
        return rlp;
    }
    /**
     * The icon sits centred in a wrapper the size of its half, with height 60% of the row and
     * width that height times fl. With height 20 that gives 12, and with fl 3.8529413 a width of
     * 46. It returns the icon rather than the wrapper, so clicks and the enabled state apply to
     * the icon.
     */
    private View createItem(RelativeLayout rela,int width, int height, int leftMargin, float fl, String drawable) {
        LinearLayout ll = new LinearLayout(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
        rlp.leftMargin = leftMargin;
        ll.setLayoutParams(rlp);
        ll.setGravity(Gravity.CENTER);

        ImageView iv = new ImageView(getContext());
        iv.setClickable(true);
        int widthT = (int)(height*0.6);
        iv.setLayoutParams(new LinearLayout.LayoutParams((int)(widthT * fl), widthT));
        iv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), drawable)));
        ll.addView(iv);
        rela.addView(ll);
        return iv;
    }

    private void addLine(RelativeLayout rela,int height,int leftMargin){
        ImageView iv = new ImageView(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(2, height);
        rlp.leftMargin = leftMargin;
        iv.setLayoutParams(rlp);
        iv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_line_v")));
        rela.addView(iv);
    }

    /**
     * Does nothing if called before init.
     */
    public void setOnClickBind(View.OnClickListener listener){
        if(bind != null)
            bind.setOnClickListener(listener);
    }

    public void setOnClickService(View.OnClickListener listener){
        if(service != null)
            service.setOnClickListener(listener);
    }

    /**
     * Call this after setOnClickBind, since View.setOnClickListener marks the view clickable again
     * and would undo a false passed here.
     */
    public void setAllowBind(boolean b){
        if(b){
            bind.setClickable(true);
            bind.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_setting_bind")));
        }else{
            bind.setClickable(false);
            bind.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "coc_ui_setting_bind_unclick")));
        }
    }
}
