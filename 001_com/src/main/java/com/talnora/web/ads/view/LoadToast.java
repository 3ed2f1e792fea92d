/*
 * Builds its view tree once in the constructor and attaches it lazily. show() adds the layout to
 * the decor view the first time and afterwards only makes it visible again. success() and error()
 * hide it with GONE rather than removing it. The setters change the shared drawable, text and
 * spinner in place and return this for chaining. After error(), the background stays red on later
 * show() calls unless setBackgroundColor is called again.
 */
package com.talnora.web.ads.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" bar pinned to the top of the activity's window while a page loads: a spinner
 * and a text on a rounded background. success() takes it away; error() turns it red for a moment
 * first.
 */
public class LoadToast {

    private static final int ERROR_COLOR = Color.parseColor("#D32F2F");
    private static final long ERROR_SHOW_MILLIS = 1500;

    private final Activity activity;
    private final LinearLayout layout;
    private final ProgressBar progress;
    private final TextView text;
    private final GradientDrawable background;

    public LoadToast(Activity activity) {
        this.activity = activity;
        // Sizes are in dp times density. At density 2.0, the base padding is 20 px, the corner
        // radius 40 px and the spinner 48 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        background = new GradientDrawable();
        background.setCornerRadius(20 * density);
        background.setColor(Color.DKGRAY);

        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes left, top, right and bottom. At density 2.0 this gives 20, 10, 40, 10
        // px.
        layout.setPadding(padding, padding / 2, padding * 2, padding / 2);
        // A single GradientDrawable is kept so that setBackgroundColor and error() can recolor it
        // without building a new background.
        layout.setBackgroundDrawable(background);

        progress = new ProgressBar(activity);
        progress.setIndeterminate(true);
        int size = (int) (24 * density);
        layout.addView(progress, new LinearLayout.LayoutParams(size, size));

        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        layout.addView(text, textParams);
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    public LoadToast setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        // The spinner's drawable may be null, and then the color is skipped.
        if (progress.getIndeterminateDrawable() != null) {
            progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return this;
    }

    public void show() {
        // The parent check stops repeated show() calls from adding the same view twice, which
        // would throw.
        if (layout.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Places the bar 16 dp below the top of the decor view; at density 3.0 that is 48 px.
            params.topMargin = (int) (16 * activity.getResources().getDisplayMetrics().density);
            decor.addView(layout, params);
        }
        progress.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }

    /** The page loaded: the bar goes away. */
    public void success() {
        hide();
    }

    /** The page failed: the bar turns red, stops spinning and goes away shortly after. */
    public void error() {
        // Does nothing unless the bar is attached and visible, so an error after success() or
        // before show() leaves it hidden and uncolored.
        if (layout.getParent() == null || layout.getVisibility() != View.VISIBLE) {
            return;
        }
        background.setColor(ERROR_COLOR);
        progress.setVisibility(View.GONE);
        // The delayed hide runs after 1.5 s. A show() called in that window is hidden again when
        // the hide fires.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, ERROR_SHOW_MILLIS);
    }

    private void hide() {
        // GONE keeps the view attached, so the next show() reuses it without adding it again.
        layout.setVisibility(View.GONE);
    }
}
