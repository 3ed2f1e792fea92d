/*
 * Builds a payment confirmation panel that shows a product name, a price, a Korean notice about
 * purchase withdrawal, and confirm and cancel buttons, with an optional third button. The
 * constructor must run first: it records the shorter screen side and sets allowShowOther when the
 * url is non-empty and both third-button drawables resolve. initView then picks one of two layouts
 * from the EFUN_VIOLATION string resource; each one adds its tree to this view and returns this.
 * initKrView sizes everything as fractions of a screen-derived panel width, while initCocView
 * scales a 1242-pixel-wide design through getFp. onDestory clears the background drawable of the
 * initKrView panel.
 */
package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

public class EfunKrPayDialogView extends BaseLinearLayout {
    public EfunKrPayDialogView(final Context context, String url, int type) {
        super(context);
        setGravity(Gravity.CENTER);
        this.url = url;
        // The context must be an Activity, or this cast throws. width keeps the shorter side
        // whatever the rotation, so a 1080×2340 screen gives 1080 in either orientation.
        int[] sizes = getScreen((Activity) context);
        if(sizes[0]<sizes[1]) {
            width =sizes[0];
        }else {
            width =sizes[1];
        }

        // A null or empty url leaves allowShowOther at its default false, so only two buttons are
        // laid out.
        if (url != null && !"".equals(url)) {
            EfunLogUtil.logD("储值弹窗  需要显示第三个按钮");
            allowShowOther = true;
            // getIdentifier returns 0 when no drawable has that name, so the check below turns the
            // third button off if either of its state images is absent.
            int btn = context.getResources().getIdentifier(BASE_PAY_OTHER_DOWN, "drawable", context.getPackageName());
            int btn1 = context.getResources().getIdentifier(BASE_PAY_OTHER_UP, "drawable", context.getPackageName());
            if (btn <= 0 || btn1 <= 0) {
                EfunLogUtil.logD("储值弹窗  第三个按钮图片未找到");
                allowShowOther = false;
            }
        } else {
            EfunLogUtil.logD("储值弹窗  链接为空   不显示第三个按钮");
        }
    }

    /**
     * Converts a size from a 1242-pixel-wide design to this screen's shorter side, truncating:
     * with width 1080, getFp(121) = (int)(1080/1242.0*121) = (int)105.2 = 105.
     */
    private int getFp(int size){
        return (int)(width/1242.0*size);
    }
    public View initView(final int orientation, final String money, final String product, final OnClickListener submit, final OnClickListener cancle, final OnClickListener skip) {


        // Only the exact string "YES" selects the Coc layout; a missing or different value falls
        // through to the Kr layout.
        if("YES".equals(EfunResourceUtil.findStringByName(getContext(), "EFUN_VIOLATION"))) {
            return initCocView(orientation, money, product, submit, cancle, skip);
        }else {
            return initKrView(orientation, money, product, submit, cancle, skip);
        }
    }

    private void setWindowLayout(Window window, int width, int height) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        wl.height = height;
    }

    /**
     * Sizes the panel from the screen's shorter side, then lays out rows and buttons inside a
     * RelativeLayout whose children are positioned against each other by view id.
     */
    public View initKrView(final int orientation, final String money, final String product, final OnClickListener submit, final OnClickListener cancle, OnClickListener skip) {
        // getSreen is a separate helper from getScreen in this class; only the smaller of its two
        // values is used below.
        int aa[] = getSreen(getContext());
        Log.i("efun","结果为:"+aa[0]+"  "+aa[1] +" 屏幕是"+orientation);
        // These locals shadow the width field, so every size in this method derives from the panel
        // width, not the screen width.
        int width;
        int height;

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int w = aa[0];
            int h = aa[1];

            int temp = w > h ? h : w;

            Log.i("efun","当前为landscape");
            float dex = dex_LANDSCAPE;
            height = (int) (temp * dex);
            // Only half of any excess over 1000 px is kept: a 1440 shorter side gives 1296, which
            // becomes 148 + 1000 = 1148.
            if (height > 1000) {
                height = ((height - 1000) / 2) + 1000;
            }
            // Keeps the panel slightly wider than tall: a height of 1148 gives a width of
            // (int)(1148*1.028786) = 1181.
            width = (int) (height * 1.028786f);
        } else {
            int w = aa[0];
            int h = aa[1];

            int temp = w > h ? h : w;

            Log.i("efun","当前为portrait");
            float dex = dex_PORTRAIT;
            width = (int) (temp * dex);
            // Same damping as landscape: a 1080 shorter side gives 864, which is under 1000, so it
            // is kept, and the height becomes (int)(864*0.9720195) = 839.
            if (width > 1000) {
                width = ((width - 1000) / 2) + 1000;
            }
            height = (int) (width * 0.9720195f);
        }

        Log.i("efun", "after width:" + width + "   height:" + height);
        background = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        background.setLayoutParams(lp);
        int backId = EfunResourceUtil.findDrawableIdByName(getContext(), BASE_PAY_BACKGROUND);
        background.setBackground(getBitmapDrawable(getContext(), backId));
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // panel are consumed rather than passed to what lies behind it.
        background.setOnClickListener(null);
        // The cast applies before the division: with width 864, (int)(0.20769231*864) = 179, and
        // 179/3 = 59, so the first row sits 177 px from the top.
        int spaceUnit = (int)(iconLeftAndTop*width)/3;

        LinearLayout linearLayout1 = new LinearLayout(getContext());
        // Generated ids are needed because the BELOW rules for the next row and for the notice
        // refer to the rows above them by id.
        linearLayout1.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp1.topMargin = spaceUnit*3;
        linearLayout1.setLayoutParams(lp1);
        linearLayout1.setGravity(Gravity.CENTER);
        background.addView(linearLayout1);

        // The icon width is a fraction of the panel width: with width 864 it is 146, and its
        // height is (int)(146*0.2578125) = 37.
        int iconWidth = (int)(moneyWidthDex *width);
        int iconHeight = (int)(iconWidth*moneyHeightOfWidth);
        ImageView stone = new ImageView(getContext());
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(iconWidth,iconHeight);
        stone.setLayoutParams(lp6);

        int stoneId = EfunResourceUtil.findDrawableIdByName(getContext(), BASE_PAY_STONE);
        stone.setBackground(getBitmapDrawable(getContext(),stoneId));
        linearLayout1.addView(stone);


        TextView pay = new TextView(getContext());
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp7.leftMargin = spaceUnit/3;
        pay.setLayoutParams(lp7);
        pay.setTextColor(color);
        pay.setPadding(0,0,0,0);

        pay.setIncludeFontPadding(false);
        pay.setText(product);
        linearLayout1.addView(pay);

        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The price row is placed under the product row and centered, with half a spaceUnit of gap
        // between them.
        lp2.addRule(RelativeLayout.BELOW, linearLayout1.getId());
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp2.topMargin = spaceUnit/2;
        linearLayout2.setLayoutParams(lp2);
        linearLayout2.setGravity(Gravity.CENTER);
        background.addView(linearLayout2);


        ImageView star = new ImageView(getContext());
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(iconWidth,iconHeight);
        star.setLayoutParams(lp8);

        int starId = EfunResourceUtil.findDrawableIdByName(getContext(), BASE_PAY_MONEY);
        star.setBackground(getBitmapDrawable(getContext(), starId));
        linearLayout2.addView(star);

        TextView excharge = new TextView(getContext());
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp9.leftMargin = spaceUnit/3;
        excharge.setLayoutParams(lp9);
        excharge.setTextColor(color);
        excharge.setPadding(0,0,0,0);
        excharge.setIncludeFontPadding(false);
        excharge.setText(money);
        linearLayout2.addView(excharge);


        TextView notice = new TextView(getContext());
        notice.setId(View.generateViewId());
        // With width 864, space is 66, so the notice is 864 − 132 = 732 px wide and indented 66 px
        // on both sides.
        int space = (int) (noticeLeftMargin * width);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(width - (space * 2), LayoutParams.WRAP_CONTENT);
        lp3.leftMargin = space;
        lp3.rightMargin = space;
        lp3.topMargin = space;
        lp3.addRule(RelativeLayout.BELOW, linearLayout2.getId());
        notice.setLayoutParams(lp3);
        notice.setTextSize(10);
        // fromHtml is used so that the <br/> tag becomes a line break in the displayed text.
        notice.setText(Html.fromHtml(
        "구매 후 7일이 경과하였거나 사용 시 청약철회가 불가합니다<br/>" +
                " * 청약철회불가 상품의 경우 구매 후 사용 여부와 관계없이 청약철회가 제한되는 상품입니다. "

        ));
        notice.setTextColor(color);
        background.addView(notice);

        // This local shadows the btnWidth ratio field. With width 864, the button is 285 px wide
        // and (int)(285*0.29118773) = 82 px tall.
        int btnWidth = (int) (this.btnWidth * width);
        int btnHeight = (int) (btnWidth * btnHeightOfWidth);
        // Leaves three equal gaps: left edge, between the two buttons, and right edge. With width
        // 864 that is (864 − 570)/3 = 98.
        int paddingPx2 = (width - (btnWidth * 2)) / 3;
        // Dividing by the small ratio gives a much wider third button: (int)(82/0.124590166) = 658
        // for the example above.
        int btnHeight2 = (int) (btnHeight / btnHeightOfWidthOther);

        ImageView submitBtn = new ImageView(getContext());
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp4.rightMargin = paddingPx2;
        // When the third button is shown, both main buttons are raised by one button height so
        // that the third button fits beneath them.
        lp4.bottomMargin = allowShowOther ? btnHeight + paddingPx2 : paddingPx2;
        submitBtn.setLayoutParams(lp4);
        submitBtn.setBackground(setClickState(getContext(), BASE_PAY_SUBMIT_DOWN, BASE_PAY_SUBMIT_UP));
        submitBtn.setOnClickListener(submit);
        background.addView(submitBtn);

        ImageView cancleBtn = new ImageView(getContext());
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        lp5.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp5.bottomMargin = allowShowOther ? btnHeight + paddingPx2 : 0 + paddingPx2;
        lp5.leftMargin = paddingPx2;
        cancleBtn.setLayoutParams(lp5);
        cancleBtn.setBackground(setClickState(getContext(), BASE_PAY_CANCLE_DOWN, BASE_PAY_CANCLE_UP));
        cancleBtn.setOnClickListener(cancle);
        background.addView(cancleBtn);

        if (allowShowOther) {
            ImageView skipBtn = new ImageView(getContext());
            RelativeLayout.LayoutParams skipLp = new RelativeLayout.LayoutParams(btnHeight2, btnHeight);
            skipLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // With both parent alignments and equal side margins, the third button is centered
            // horizontally between the side gaps.
            skipLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            skipLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // The third button sits half a button height lower than the usual gap: 98 − 41 = 57 px
            // in the example, which leaves 41 px between it and the raised buttons.
            skipLp.bottomMargin = paddingPx2 - btnHeight / 2;
            skipLp.leftMargin = paddingPx2;
            skipLp.rightMargin = paddingPx2;
            skipBtn.setLayoutParams(skipLp);
            skipBtn.setBackground(setClickState(getContext(), BASE_PAY_OTHER_DOWN, BASE_PAY_OTHER_UP));
            skipBtn.setOnClickListener(skip);
            background.addView(skipBtn);
        }
        // The panel is added to this view each time this runs, and the same instance is returned
        // to the caller.
        addView(background);
        return this;
    }

    /**
     * Lays out a fixed design scaled by getFp: a title bar, a product row, a price row, a notice,
     * and a row with cancel and buy buttons, stacked vertically.
     */
    public View initCocView(final int orientation, final String money, final String product, final OnClickListener submit, final OnClickListener cancle, OnClickListener skip) {
        Context cxt = getContext();
        LinearLayout dialog = new LinearLayout(cxt);
        dialog.setOrientation(LinearLayout.VERTICAL);
        dialog.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_bg"));
        // Makes the dialog clickable so that taps on its empty areas do not reach the views behind
        // it.
        dialog.setOnClickListener(null);

        RelativeLayout dialogTitle = new RelativeLayout(cxt);
        dialogTitle.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_title_bg"));
        // With width 1080 the title bar is 105 px tall, and its centered title image is getFp(238)
        // by getFp(48).
        int titleHeight = getFp(121);

        ImageView title = new ImageView(cxt);
        title.setId(View.generateViewId());
        title.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_title_desc"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getFp(238), getFp(48));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        dialogTitle.addView(title, lp);
        dialog.addView(dialogTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));


        LinearLayout goodsLayout = new LinearLayout(cxt);
        goodsLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView goods = new ImageView(cxt);
        goods.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_product"));
        LinearLayout.LayoutParams linearLayout2 = new LinearLayout.LayoutParams(getFp(162), getFp(40));
        linearLayout2.gravity = Gravity.CENTER_VERTICAL;
        goodsLayout.addView(goods, linearLayout2);

        TextView goodsName = new TextView(cxt);
        goodsName.setText(product);
        goodsName.setTextColor(Color.WHITE);
        goodsName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(46));
        linearLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearLayout2.leftMargin = getFp(40);
        goodsLayout.addView(goodsName, linearLayout2);

        linearLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getFp(58));
        linearLayout2.topMargin = getFp(50);
        linearLayout2.leftMargin = getFp(168);
        // Both info rows share this placement of 58 design units in height, 50 down and 168 in
        // from the left, so the product and price rows line up.
        dialog.addView(goodsLayout, linearLayout2);

        LinearLayout moneyLayout = new LinearLayout(cxt);
        moneyLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView moneyImage = new ImageView(cxt);
        moneyImage.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_money"));
        linearLayout2 = new LinearLayout.LayoutParams(getFp(162), getFp(40));
        linearLayout2.gravity = Gravity.CENTER_VERTICAL;
        moneyLayout.addView(moneyImage, linearLayout2);

        TextView moneyName = new TextView(cxt);
        moneyName.setText(money);
        moneyName.setTextColor(Color.WHITE);
        moneyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(46));
        linearLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearLayout2.leftMargin = getFp(40);
        moneyLayout.addView(moneyName, linearLayout2);

        linearLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getFp(58));
        linearLayout2.topMargin = getFp(50);
        linearLayout2.leftMargin = getFp(168);
        dialog.addView(moneyLayout, linearLayout2);


        TextView tip = new TextView(cxt);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        // The text size is in raw pixels from the scaled design, so the notice scales with the
        // screen rather than with the user's font setting.
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(44));
        tip.setLineSpacing(0, 1.25f);
        tip.setText("구매 후 7일이 경과하거나 전부 혹은 일부를\n사용한 경우 청약철회가 불가합니다.\n*단, 청약철회불가 상품의 경우 사용여부와\n관계없이 구매 후 청약철회가 제한됩니다.");

        linearLayout2 = new LinearLayout.LayoutParams(getFp(839), getFp(352));
        linearLayout2.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout2.topMargin = getFp(40);
        dialog.addView(tip, linearLayout2);

        LinearLayout buttonLayout = new LinearLayout(cxt);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        Button cancelButton = new Button(cxt);
        cancelButton.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_cancel"));
        // The caller's listener is wrapped in a null check, so passing null leaves a button that
        // does nothing when tapped.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancle != null){
                    cancle.onClick(v);
                }
            }
        });
        buttonLayout.addView(cancelButton, new LinearLayout.LayoutParams(getFp(221), getFp(78)));

        Button buyButton = new Button(cxt);
        buyButton.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(cxt, "coc_pay_dialog_ok"));
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit != null) {
                    submit.onClick(v);
                }
            }
        });
        linearLayout2 = new LinearLayout.LayoutParams(getFp(221), getFp(78));
        // The two buttons with the gap between them take 221 + 188 + 221 = 630 design units, and
        // the row is centered inside the 966-unit dialog.
        linearLayout2.leftMargin = getFp(188);
        buttonLayout.addView(buyButton, linearLayout2);

        linearLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getFp(78));
        linearLayout2.topMargin = getFp(40);
        linearLayout2.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.addView(buttonLayout, linearLayout2);

        // The whole dialog is 966 by 881 design units; with width 1080 its height is
        // (int)(1080/1242.0*881) = 766 px.
        addView(dialog, new LinearLayout.LayoutParams(getFp(966), getFp(881)));
        return this;
    }

    private BitmapDrawable getBitmap(Context context, int id, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        Bitmap img = BitmapFactory.decodeResource(context.getResources(), id, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        BitmapDrawable bd = new BitmapDrawable(img);
        return bd;
    }

    /**
     * Picks the smaller of the two rounded downscale ratios, so neither decoded side drops far
     * below the requested size. It expects outWidth and outHeight to be filled by a bounds-only
     * decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For a 2000×1000 image (width × height) with a requested size of 500×500, the height
        // ratio is 2 and the width ratio is 4, so the result is 2. An image already within the
        // requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * background is assigned only in initKrView, so after initCocView this does nothing. Any
     * exception from clearing the drawable is swallowed.
     */
    public void onDestory() {
        if (background != null) {
            try {
                this.background.setBackgroundDrawable(null);
                Log.i("efun", "设置EfunKrGiftView背景图片为null");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns {widthPixels, heightPixels} of the activity's default display as reported by its
     * DisplayMetrics.
     */
    private int[] getScreen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screensize[] = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screensize[0] = dm.widthPixels;
        screensize[1] = dm.heightPixels;
        return screensize;
    }

    /**
     * This is the RelativeLayout root built by initKrView; it is kept so that onDestory can clear
     * its drawable.
     */
    private RelativeLayout background;
    private int color = Color.WHITE;
    /**
     * The shorter screen side recorded in the constructor; getFp scales against it.
     */
    private int width;
    /**
     * These are the fractions of the shorter screen side used for the panel's width in portrait
     * and its height in landscape.
     */
    private final float dex_PORTRAIT = 0.8f;
    private final float dex_LANDSCAPE = 0.9f;

    private final float iconDex = 0.26153848f;
    private final float iconLeftAndTop = 0.20769231f;
    private final float textLeftMargin = 0.06923077f;
    private final float noticeLeftMargin = 0.07692308f;
    private final float noticeHeightOfWidth = 0.10818713f;
    /**
     * This fraction is multiplied by the panel width; the ratio below turns the resulting button
     * width into a button height.
     */
    private final float btnWidth = 0.33076924f;
    private final float btnHeightOfWidth = 0.29118773f;
    private final float btnHeightOfWidthOther = 0.124590166f;

    private final float moneyWidthDex = 0.16923077f;
    private final float moneyHeightOfWidth = 0.2578125f;
    private String url;
    /**
     * Set only in the constructor; it decides whether initKrView adds the third button and raises
     * the other two.
     */
    private boolean allowShowOther = false;




    /**
     * Drawable names are looked up by name at run time; the fields are static and not final, so
     * they can be reassigned before a view is built.
     */
    public static String BASE_PAY_BACKGROUND = "efun_kr_base_pay_bg";
    public static String BASE_PAY_STONE = "efun_kr_base_pay_stone";
    public static String BASE_PAY_MONEY = "efun_kr_base_pay_money";
    public static String BASE_PAY_SUBMIT_UP = "efun_kr_base_pay_submit_up";
    public static String BASE_PAY_SUBMIT_DOWN = "efun_kr_base_pay_submit_down";
    public static String BASE_PAY_CANCLE_UP = "efun_kr_base_pay_cancle_up";
    public static String BASE_PAY_CANCLE_DOWN = "efun_kr_base_pay_cancle_down";
    public static String BASE_PAY_OTHER_UP = "efun_kr_base_other_down";
    public static String BASE_PAY_OTHER_DOWN = "efun_kr_base_other_down";
}
