/*
 * Builds a read-only labelled row: an optional left icon beside a single-line TextView, above a
 * two-pixel horizontal divider, all sized from the width given by the constructor or setWidth. The
 * width must be set before init, and init must run before the other members, which act on the text
 * view and divider it creates. The text accessors quietly do nothing before init, while
 * allowShowLine needs the divider to exist.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

public class CocTextView extends LinearLayout {

    private TextView et;

    /**
     * Set by init to the text row height, which is the outer height minus the 2-pixel divider, so
     * getHeightByEfun reports the text row alone.
     */
    private int height;
    private ImageView right,line;
    LinearLayout.LayoutParams ll;
    private boolean allowRightShowAllay= false;
    private int leftWidthJust =0;
    private int width;
    /**
     * Leaves width at 0, so setWidth must be called before init. Unlike the width constructor,
     * this one also keeps the screen on while the view is shown.
     */
    public CocTextView(Context context) {
        super(context);
        this.setKeepScreenOn(true);
    }

    public CocTextView(Context context,int width) {
        super(context);
        this.width = width;
    }

    public CocTextView setWidth(int width){
        this.width = width;
        return this;
    }
    /**
     * @param widthJust  width-to-height ratio of the left image
     * @return
     */
    public LinearLayout.LayoutParams init(float rate,String leftImg,float widthJust){
        // A zero width is only logged, not rejected, and the view is then built at zero size.
        if(width==0)
            Log.e("efun", "未设置EfunEditText的width,导致控件不可见");
        // A throwaway 14sp TextView measures the letter M. The icon height is 1.4 times that
        // width, and the text padding is based on it, so if M is 20px the icon is 28px tall and
        // the padding is 20 on the left and 10 on the right.
        TextView temp = new TextView(getContext());
        temp.setTextSize(14);
        float wd =temp.getPaint().measureText("M");
        int hei = (int)(wd*1.4);
        // The outer height is width times rate: a width of 400 and rate of 0.15 give 60, which
        // becomes a 58 text row after the divider is subtracted below.
        this.height=(int)(width*rate);
        this.setOrientation(VERTICAL);
        ll=new LinearLayout.LayoutParams(width, height);
        setLayoutParams(ll);
        height-=2;
        LinearLayout linear_text = new LinearLayout(getContext());
        linear_text.setOrientation(HORIZONTAL);
        linear_text.setGravity(Gravity.CENTER_VERTICAL);
        linear_text.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        addView(linear_text);

        // With a null or empty name no icon is added, and the text view takes the full width.
        if(leftImg==null||leftImg.equals("")){
            leftWidthJust=0;
        }else{
            // widthJust scales the icon height into its width: a height of 28 with widthJust 1.5
            // gives 42, leaving 400-42 = 358 for the text.
            int left=(int) (hei*widthJust);
            ImageView left_image=new ImageView(getContext());
            left_image.setLayoutParams(new LinearLayout.LayoutParams(left, hei));
            int leftId = EfunResourceUtil.findDrawableIdByName(getContext(),leftImg);
            left_image.setImageResource(leftId);
            linear_text.addView(left_image);
            leftWidthJust=left;
        }
        et = new TextView(getContext());
        et.setSingleLine(true);
        et.setLayoutParams(new LinearLayout.LayoutParams(width-leftWidthJust, height));
        et.setBackgroundColor(Color.TRANSPARENT);
        et.setHintTextColor(Color.WHITE);
        et.setGravity(Gravity.CENTER_VERTICAL);
        linear_text.addView(et);
        et.setTextSize(14);
        et.setPadding((int)wd,0,(int)(wd/2),0);
        et.setTextColor(Color.argb(225,181,181,181));
        if(allowRightShowAllay&&right.getVisibility()==View.GONE){
            right.setVisibility(View.VISIBLE);
            et.setLayoutParams(new LinearLayout.LayoutParams(width-height, height));
        }
        line = new ImageView(getContext());
        line.setLayoutParams(new LinearLayout.LayoutParams(width,2));
        line.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(),"coc_ui_line_h"));
        addView(line);
        return ll;
    }
    public int getWidthByEfun(){
        return this.width;
    }
    public void allowShowLine(int tag){
        line.setVisibility(tag);
    }

    public int getHeightByEfun() {
        return height;
    }

    /**
     * Returns null before init or after onDestoryByEfun.
     */
    public String getTextView(){
        if(et!=null&&et.getText()!=null){
            return et.getText().toString();
        }
        return null;
    }
    public void setTextView(String value){
        if(et!=null){
            et.setText(value);
        }
    }

    public void setTextColor(int color){
        if(et!=null){
            et.setTextColor(color);
        }
    }

    public void setSignLine(boolean isSingle){
        if(et!=null){
            et.setSingleLine(isSingle);
        }
    }

    /**
     * Drops the text view, right image and layout params, so the text accessors become no-ops
     * afterwards; the divider reference is kept, and any exception is swallowed.
     */
    public void onDestoryByEfun(){
        try{
            et = null;
            right=null;
            ll=null;
            destroyDrawingCache();
        }catch(Exception e){ }
    }
}
