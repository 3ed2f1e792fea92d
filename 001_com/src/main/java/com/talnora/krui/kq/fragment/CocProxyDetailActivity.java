/*
 * Shows a web page from the "load_url" extra below a black toolbar that holds a single close
 * button. The whole screen is built in code, with no layout resource. onCreate reads the extra and
 * hands the address to init, which builds the layout and a CocWebView; tapping the close button
 * finishes the activity.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.krui.kq.view.CocWebView;
import com.talnora.krui.util.EfunViewConstant;

public class CocProxyDetailActivity extends Activity {

    private final int FULL = -1;
    private boolean isLandscape = false;

    public CocProxyDetailActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;
        }
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("load_url");
        final View view = init(url);
        setContentView(view);
    }

    private View init(String url) {
        int[] sreenSize = EfunViewConstant.getSreen(this);
        // Sizes are based on the shorter screen side, so the toolbar has the same height in either
        // orientation.
        int sreen = Math.min(sreenSize[0], sreenSize[1]);
        LinearLayout layout = new LinearLayout(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The toolbar height and the square close icon are a tenth of the shorter side, with a
        // left margin of a fifth of that. For example, a 1080-pixel short side gives a = 108 and a
        // margin of 21.
        int a = sreen / 10;
        LinearLayout toolBar = new LinearLayout(this);
        toolBar.setKeepScreenOn(true);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                a);
        toolBar.setLayoutParams(layoutParams1);
        toolBar.setOrientation(LinearLayout.HORIZONTAL);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        toolBar.setBackgroundColor(Color.BLACK);
        layout.addView(toolBar);

        final ImageView closeImageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                a,
                a);
        layoutParams4.leftMargin = a / 5;
        closeImageView.setLayoutParams(layoutParams4);
        // The close icon's background is whatever setClickState builds from the drawables named
        // "coc_ui_close_down" and "coc_ui_close_up".
        Drawable drawable = EfunViewConstant.setClickState(this,
                "coc_ui_close_down",
                "coc_ui_close_up");
        closeImageView.setBackgroundDrawable(drawable);
        toolBar.addView(closeImageView);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CocWebView cocWebView = new CocWebView(this);
        // The web view is added after the toolbar in the vertical layout, so it sits below it;
        // init receives the address and MATCH_PARENT.
        cocWebView.init(url, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(cocWebView);
        return layout;
    }




}
