/*
 * Builds the terms-consent panel: four rows, each with a toggle box, a consent image and, from the
 * second row on, a forward arrow, then a pair of agree buttons. ImageView tags hold the state, 0
 * for off and 1 for on. CheckBoxClick flips one box, then recomputes whether the right-hand agree
 * button is active, and that state gates allCheckBoxClick. createItem and addBottom fill the
 * fields that initView and the listeners read, so no click can arrive before initView returns.
 * Calling initView again overwrites the arrays and keeps counting ids from where they stopped.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.view.EfunViewTitle;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 协议回调界面
 */
public abstract class EfunProxyView {

    /**
     * Both arrays are indexed by row position 0 to 3, and createItem fills each slot for its row.
     */
    ImageView[] checkboxs = new ImageView[4];
    ImageView[] forward = new ImageView[4];
    private ImageView clickAgreen;
    private ImageView allAgreen;
    /**
     * The counter is pre-incremented before each use, so the first id is 1990; each row takes two
     * ids, ending at 1997. The ids let the RelativeLayout rules in createItem place the image
     * between the box and the arrow.
     */
    int id = 1989;// 启始值

    public void initView(Activity activity, LinearLayout llParent,
                                     int layoutWidth, int layoutHeight) {
        LinearLayout content = new LinearLayout(activity);
        // The content area takes three quarters of the given height, e.g. 1200 gives 900.
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * layoutHeight / 4));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(activity, EfunResourceUtil.findDrawableIdByName(activity, "efun_kr_loginbg")));
        llParent.addView(content);

        //标题
        EfunViewTitle efunViewTitle = new EfunViewTitle(activity, layoutWidth);
        efunViewTitle.init(false, false);
        efunViewTitle.setTitleMessageByEfun("efun_kr_proxy_title");
        content.addView(efunViewTitle);

        // Row spacing scales with the title height, e.g. 135 px gives 40.
        int margin = (int) (efunViewTitle.getHeightByEfun() * 0.2962963f);
        // The row images are listed in display order, and each index is the position later
        // reported to forward(position).
        int resIdList[] = new int[4];
        resIdList[0] = EfunResourceUtil.findDrawableIdByName(activity,"efun_kr_proxy_agemsg");
        resIdList[1] = EfunResourceUtil.findDrawableIdByName(activity,"efun_kr_proxy_usermsg");
        resIdList[2] = EfunResourceUtil.findDrawableIdByName(activity,"efun_kr_proxy_privatemsg");
        resIdList[3] = EfunResourceUtil.findDrawableIdByName(activity,"efun_kr_proxy_adsmsg");

        for (int i = 0; i < resIdList.length; i++) {
            createItem(activity, content, margin, layoutWidth, i,resIdList[i]);
        }

        addBottom(activity, content, margin, layoutWidth);
        // Listeners are attached only after createItem has filled the array; ForwardClick keeps
        // the row index, so a click on the third row calls forward(2).
        for (int i = 0; i < forward.length; i++) {
            final int j = i;
            ImageView imageView = forward[i];
            if (imageView != null) {
                imageView.setOnClickListener(new ForwardClick(j));
            }
        }
        // The left button triggers allCheckBoxClick whatever the boxes show.
        if (allAgreen != null) {
            allAgreen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    allCheckBoxClick();
                }
            });
        }

        if (clickAgreen != null) {
            clickAgreen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The right button acts only when its tag is 1, which CheckBoxClick sets once
                    // the first three boxes are on.
                    if (Integer.parseInt(view.getTag().toString()) == 1) {
                        allCheckBoxClick();
                    }
                }
            });
        }

    }

    public void destoryView() {

    }

    //回调对话框触发
    public abstract void forward(int position);

    private void createItem(Activity activity, LinearLayout content,
                            int margin, int layoutWidth, final int position, int resId) {

        // Sizes scale from a 390-unit width: layoutWidth 780 gives a 40 px box, a row height of
        // 45, an arrow 45 * 309 / 80 = 173 px wide, and an image height of 28.
        int length = layoutWidth * 20 / 390;
        int h = length * 40 / 35;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = (int) (1.3f * margin);
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setLayoutParams(lp);
        content.addView(rl);

        // AddAgeCheckBox
        ImageView checkBox = new ImageView(activity);
        // Tag 0 means unchecked; CheckBoxClick reads it back through Integer.parseInt.
        checkBox.setTag(0);
        checkBox.setOnClickListener(new CheckBoxClick(activity));
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(length, length);
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The id must be set before the image rules below refer to it.
        checkBox.setId(++id);
        checkBox.setLayoutParams(rp);
        checkBox.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,
                "efun_kr_proxy_unselect"));
        rl.addView(checkBox);
        checkboxs[position] = checkBox;

        // forward
        ImageView forw = new ImageView(activity);
        RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(
                h * 309 / 80, h);
        fp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        fp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        forw.setId(++id);
        forw.setLayoutParams(fp);
        forw.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,
                "efun_kr_proxy_forward"));
        rl.addView(forw);
        forward[position] = forw;

        // The first row's arrow is hidden, so clicking it can never call forward(0).
        if (position == 0) {
            forw.setVisibility(View.GONE);
        }

        ImageView content1 = new ImageView(activity);
        int h2 = length * 25 / 35;
        RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, h2);
        // The arrow and the box are created first so their ids exist for these rules, which keep
        // the image between them.
        cp.addRule(RelativeLayout.LEFT_OF, forw.getId());
        cp.addRule(RelativeLayout.RIGHT_OF, checkBox.getId());
        cp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cp.leftMargin = margin / 3;
        content1.setLayoutParams(cp);
        content1.setScaleType(ImageView.ScaleType.FIT_START);
        content1.setImageResource(resId);
        rl.addView(content1);
    }

    /**
     * 底部原型选择框
     */
    private void addBottom(Activity activity, LinearLayout content,
                           int margin, int layoutWidth) {
        RelativeLayout rl = new RelativeLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        // The bottom row sits three margins below the last item.
        lp.topMargin = 3 * margin;
        rl.setLayoutParams(lp);
        content.addView(rl);

        // Button size scales from a 690-unit width: 690 px gives 290 by 58 (290 * 90 / 448 = 58.3,
        // truncated).
        int width = layoutWidth * 290 / 690;
        int height = width * 90 / 448;
        allAgreen = new ImageView(activity);
        RelativeLayout.LayoutParams alp = new RelativeLayout.LayoutParams(width,
                height);
        alp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The side margins are a fixed 10 px and do not scale with the layout.
        alp.leftMargin = 10;
        allAgreen.setLayoutParams(alp);
        allAgreen.setBackgroundResource(EfunResourceUtil
                .findDrawableIdByName(activity, "efun_kr_proxy_defaultgreen"));
        rl.addView(allAgreen);

        clickAgreen = new ImageView(activity);
        // The button starts inactive, and only CheckBoxClick changes this tag afterwards.
        clickAgreen.setTag(0);
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(width,
                height);
        blp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        blp.rightMargin = 10;
        clickAgreen.setLayoutParams(blp);
        clickAgreen.setBackgroundResource(EfunResourceUtil
                .findDrawableIdByName(activity, "efun_kr_proxy_ungreen"));
        rl.addView(clickAgreen);

    }

    class ForwardClick implements View.OnClickListener {

        int position;

        public ForwardClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            forward(position);
        }

    }

    class CheckBoxClick implements View.OnClickListener {

        Activity activity;

        public CheckBoxClick(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A tag of 0 becomes 1 with the selected image; any other value becomes 0 with the
            // unselected image.
            if (Integer.parseInt(view.getTag().toString()) == 0) {// 未选中--->选中
                view.setTag(1);
                ((ImageView) view).setBackgroundResource(EfunResourceUtil
                        .findDrawableIdByName(activity,
                                "efun_kr_proxy_selected"));
            } else {// 选中--->未选中
                view.setTag(0);
                ((ImageView) view).setBackgroundResource(EfunResourceUtil
                        .findDrawableIdByName(activity,
                                "efun_kr_proxy_unselect"));
            }
            int flag = 0;
            // The sum covers indices 0 to 2 only, so the fourth row's box does not affect it. A
            // total of 3 means those three are on; rows 0, 1 and 2 checked with row 3 unchecked
            // still activate the button.
            for (int i = 0; i < checkboxs.length - 1; i++) {
                ImageView iv1 = checkboxs[i];
                if (iv1 != null) {
                    flag += Integer.parseInt(iv1.getTag().toString());
                }
            }
            // clickAgreen is created by addBottom before initView returns, so it exists by the
            // time a box can be clicked.
            if (flag == 3) {
                clickAgreen.setTag(1);
                clickAgreen.setBackgroundResource(EfunResourceUtil
                        .findDrawableIdByName(activity,
                                "efun_kr_proxy_allgreen"));
            } else {

                clickAgreen.setTag(0);
                clickAgreen.setBackgroundResource(EfunResourceUtil
                        .findDrawableIdByName(activity,
                                "efun_kr_proxy_ungreen"));
            }
        }

    }

    //点击全部同意按钮后回调触发
    public abstract void allCheckBoxClick();

}
