/*
 * Shows a popup panel of social-link icons, four to a row inside a scroll area, built from a JSON
 * string stored in the local database. initView builds the panel frame and then calls getItems,
 * which parses the stored data into the shared list and, if any entries were found, has
 * addItemView build the icon grid on the UI thread. Each icon's view id is its index in that list,
 * which is how a click maps back to its SocialBean for the ItemClick set through setItemClick. A
 * tap outside the panel, a tap on its close icon, or stored data with no usable entries all end in
 * the abstract viewFinish.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.bean.SocialBean;
import com.talnora.krui.util.EfunViewConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EfunSocialView {
    /**
     * getItems fills this list, and the click handlers read from it by view id, so its order must
     * match the order the icons were added in.
     */
    private List<SocialBean> list = new ArrayList<SocialBean>();
    /**
     * May stay null, in which case icon clicks do nothing.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    //设置背景点击不了
    public void initView(final Activity activity, LinearLayout efunLayout, int width) {
        // The outer layout acts as a backdrop, and any tap on it that the panel does not consume
        // closes the view.
        efunLayout.setClickable(true);
        efunLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFinish();
            }
        });
        // The content width is about 87% of the given width, for example (int)(1000 × 0.8695652) =
        // 869. With that width the close icon comes out at 101 pixels.
        int viewWidth = (int) (width*0.8695652f);
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Clickable with an empty listener, so taps on the panel stop here and never reach the
        // backdrop listener that closes the view.
        layout.setClickable(true);
        layout.setOnClickListener(null);
        layout.setBackground(createBg());
        efunLayout.addView(layout);

        LinearLayout layout1 = new LinearLayout(activity);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layout1.setLayoutParams(params1);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setGravity(Gravity.RIGHT);
        layout.addView(layout1);
        ImageView imageView = new ImageView(activity);
        int imageViewWidth = (int) (viewWidth*0.1375f*0.85f);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundDrawable(EfunViewConstant.setClickState(activity,"efun_kr_base_webview_title_close","efun_kr_base_webview_title_close"));
        layout1.addView(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFinish();
            }
        });

        ScrollView imageLayoutScroll = new ScrollView(activity);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLayoutScroll.setLayoutParams(scrollParams);
        layout.addView(imageLayoutScroll);

        final LinearLayout imageLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLayout.setLayoutParams(imageLayoutParams);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        imageLayout.setGravity(Gravity.CENTER);
        imageLayoutScroll.addView(imageLayout);
        getItems(activity,imageLayout,viewWidth);
    }

    private void getItems(final Activity activity,final LinearLayout imageLayout,final int imageViewWidth){
        list.clear();
        // Reads the saved JSON under the key cocial_items. A null or empty value closes the view
        // without building anything.
        String str = EfunDatabase.getSimpleString(activity, "Efun.db", "cocial_items");
        if (str != null && !"".equals(str)) {
            JSONObject jsonObject;
            JSONObject data;
            try {
                jsonObject = new JSONObject(str);
                // A missing data object or malformed JSON throws JSONException, which the catch
                // below handles by also closing the view.
                data = jsonObject.getJSONObject("data");
                if(data.has("personal") && data.getString("personal") != null && !"".equals(data.getString("personal"))){
                    JSONArray personal = data.getJSONArray("personal");
                    for(int i=0;i<personal.length();i++){
                        JSONObject item = personal.getJSONObject(i);
                        SocialBean socialBean = new SocialBean();
                        // Every entry must have both type and value, so one entry missing either
                        // one aborts the whole parse through the catch. The url field is optional.
                        socialBean.setType(item.getString("type"));
                        socialBean.setImageUrl(item.getString("value"));
                        if(item.has("url")){
                            socialBean.setWebUrl(item.getString("url"));
                        }
                        list.add(socialBean);
                    }
                    // An empty personal array passes the string check above but ends up here,
                    // which closes the view.
                    if(list.size()<=0){
                        viewFinish();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addItemView(activity,imageLayout,imageViewWidth);
                        }
                    });
                }else{
                    viewFinish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                viewFinish();
            }
        }else{
            viewFinish();
        }
    }

    private void addItemView(Activity activity,LinearLayout imageLayout,int imageViewWidth){
        // For a row width of 869: imageLength is 651, the icon side is 162 and the margin is 27.
        // One icon plus its two side margins takes 216 pixels, so four take 864 and fit in the
        // row.
        int imageLength = imageViewWidth * 3 / 4;
        int imageWidth = imageLength / 4;
        int margin = imageViewWidth / 4 / 8;
        LinearLayout linear = null;
        for(int i=0;i<list.size();i++){
            if(i % 4 == 0) {
                //创建表格，一行四个
                linear = new LinearLayout(activity);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageViewWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.bottomMargin = margin;
                linear.setLayoutParams(linearParams);
                linear.setOrientation(LinearLayout.HORIZONTAL);
                // The first row is centred and later rows are left-aligned, so a short last row
                // starts at the left edge.
                if(i == 0) {
                    linear.setGravity(Gravity.CENTER);
                }else{
                    linear.setGravity(Gravity.LEFT);
                }
                imageLayout.addView(linear);
            }

            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(imageWidth,imageWidth);
            imageViewParams.leftMargin = margin;
            imageViewParams.rightMargin = margin;
            imageView.setLayoutParams(imageViewParams);
            // The click handler below recovers the list entry from this id.
            imageView.setId(i);

            // Glide loads the URL asynchronously. It shows the drawable named
            // efun_kr_social_loading until the image arrives and caches on disk using
            // DiskCacheStrategy.ALL.
            Glide.with(activity)
                    .load(list.get(i).getImageUrl())
                    .placeholder(activity.getResources().getIdentifier("efun_kr_social_loading","drawable",activity.getPackageName()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            linear.addView(imageView);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    SocialBean socialBean = list.get(id);
                    if(itemClick != null){
                        itemClick.click(socialBean);
                    }
                }
            });
        }

        LinearLayout bottomLayout = new LinearLayout(activity);
        // Adds one more margin of empty space below the last row.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,margin);
        bottomLayout.setLayoutParams(linearParams);
        imageLayout.addView(bottomLayout);
    }

    //创建背景
    public GradientDrawable createBg(){
        // The colour named strokecolor fills the shape and roundcolor draws its 5-pixel border.
        int roundcolor = Color.parseColor("#5481D4");
        int strokecolor = Color.parseColor("#7DFFFFFF");

        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(strokecolor);
        myGrad.setCornerRadius(15);
        myGrad.setStroke(5,roundcolor);
        return myGrad;
    }

    public interface ItemClick{
        void click(SocialBean socialBean);
    }

    /**
     * Closes the panel, both when the user dismisses it and when getItems finds no usable data.
     */
    public abstract void viewFinish();
}
