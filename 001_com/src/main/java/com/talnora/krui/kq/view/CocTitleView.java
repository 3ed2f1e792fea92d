/*
 * Builds a title bar whose height comes from the given width, with optional back and close buttons
 * pinned top-left and top-right and an optional centred title image. init and initLogin share this
 * structure, but initLogin puts a small fixed text label on the right instead of a close button.
 * Both store the inner RelativeLayout in rela, so setBackgrounByTitle only has an effect after one
 * of them has run. The image band is inset on both sides by the larger of the two side widths,
 * which keeps it centred.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

public class CocTitleView extends CocBaseView {
    RelativeLayout rela;
    /**
     * This is the fraction of the bar height used for the title image height. It only takes effect
     * if setSize is called before init or initLogin.
     */
    private float defaultSize=0.33f;
    public CocTitleView(Context context) {
        super(context);
    }

    public void setSize(float size){
        defaultSize = size;
    }


    public RelativeLayout.LayoutParams init(final int weight,final View.OnClickListener backListener,final View.OnClickListener closeListen,int image,float fl){
        setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rela = new RelativeLayout(getContext());
        addView(rela);
        // Height is weight*45/363, so a weight of 363 gives 45 and a weight of 726 gives 90.
        this.height=(int)(weight*45/363f);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(weight,height);
        rlp.topMargin = 0;
        rela.setLayoutParams(rlp);
        int width=0;
        int close = 0;
        // The back button is a square of the bar height with a left margin of height/5. With
        // height 45 that is a margin of 9, so the left side occupies 54.
        if(backListener!=null){
            ImageView iv_back = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            params.leftMargin=height/5;
            iv_back.setLayoutParams(params);
            iv_back.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),"coc_ui_back_down","coc_ui_back_up"));
            iv_back.setOnClickListener(backListener);
            rela.addView(iv_back);
            width=height+params.leftMargin;
        }
        if(closeListen!=null){
            ImageView iv_close = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            // Integer division runs before the multiply: 45/5 = 9, times 2 gives 18, so the close
            // side occupies 63.
            params.rightMargin=height/5*2;
            iv_close.setLayoutParams(params);
            iv_close.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),"coc_ui_close_down","coc_ui_close_up"));
            iv_close.setOnClickListener(closeListen);
            rela.addView(iv_close);
            close=height+params.rightMargin;
        }

        // image is treated as a drawable resource id, and 0 or less means no title image. With the
        // sides at 54 and 63, margin is 63 and a 363-wide bar leaves a 237-wide centred band; with
        // no buttons the margin is 0 and the band takes the full width.
        if(image>0){
            margin=Math.max(width,close);
            LinearLayout ll=new LinearLayout(getContext());
            RelativeLayout.LayoutParams pp=new RelativeLayout.LayoutParams(weight-margin*2, height);
            pp.leftMargin = margin;
            pp.rightMargin = margin;
            pp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            ll.setLayoutParams(pp);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER);
            rela.addView(ll);
            // With height 45 and the default 0.33, the image is (int)14.85 = 14 tall and 14*fl
            // wide.
            int to = (int)(height*defaultSize);
            ImageView img=new ImageView(getContext());
            img.setLayoutParams(new LinearLayout.LayoutParams((int)(to*fl), to));
            img.setBackgroundResource(image);
            img.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),image));
            ll.addView(img);
        }
        return rlp;
    }


    /**
     * Lays out like init without a close listener: the right side always gets the text label, and
     * the back button still depends on backListener.
     */
    public RelativeLayout.LayoutParams initLogin(final int weight,final View.OnClickListener backListener,int image,float fl){
        setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rela = new RelativeLayout(getContext());
        addView(rela);
        this.height=(int)(weight*45/363f);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(weight,height);
        rlp.topMargin = 0;
        rela.setLayoutParams(rlp);
        int width=0,close=0;
        if(backListener!=null){
            ImageView iv_back = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            params.leftMargin=height/5;
            iv_back.setLayoutParams(params);
            iv_back.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),"coc_ui_back_down","coc_ui_back_up"));
            iv_back.setOnClickListener(backListener);
            rela.addView(iv_back);
            width=height+params.leftMargin;
        }
        {
            TextView ver =new TextView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            params.rightMargin=10;
            ver.setLayoutParams(params);
            ver.setTextSize(10);
            ver.setTextColor(Color.argb(225,181,181,181));
            ver.setText("Ver. 4.2.6");
            rela.addView(ver);
            // The right side counts as height plus the 10px margin whatever the label's real width
            // is, so with height 45 it is 55 against the back side's 54, giving a margin of 55.
            close=height+params.rightMargin;
        }

        if(image>0){
            margin=Math.max(width,close);
            LinearLayout ll=new LinearLayout(getContext());
            RelativeLayout.LayoutParams pp=new RelativeLayout.LayoutParams(weight-margin*2, height);
            pp.leftMargin = margin;
            pp.rightMargin = margin;
            pp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            ll.setLayoutParams(pp);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER);
            rela.addView(ll);
            int to = (int)(height*defaultSize);
            ImageView img=new ImageView(getContext());
            img.setLayoutParams(new LinearLayout.LayoutParams((int)(to*fl), to));
            img.setBackgroundResource(image);
            img.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),image));
            ll.addView(img);
        }
        return rlp;
    }
    /**
     * Does nothing before init or initLogin has created rela.
     */
    public void setBackgrounByTitle(String drawableName){
        if(rela!=null){
            rela.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),EfunResourceUtil.findDrawableIdByName(getContext(),drawableName)));
        }
    }
}
