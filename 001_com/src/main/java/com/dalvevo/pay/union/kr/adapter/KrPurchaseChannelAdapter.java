/*
 * Builds each payment-channel row in code and fills it from a list of ChannelItemBean: an icon, an
 * optional corner badge and a single-line HTML text that scrolls as a marquee. Every size goes
 * through getFp, so the layout scales with the shorter screen side. The list is held by reference,
 * so its owner changes it and calls notifyDataSetChanged. A tap reports the row's current adapter
 * position to ItemClickCallback.
 */
package com.dalvevo.pay.union.kr.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.common.PurchaseUiHelper;

import java.util.List;

public class KrPurchaseChannelAdapter extends RecyclerView.Adapter<KrPurchaseChannelAdapter.ChannelViewHolder> {
    private Activity mActivity;
    /**
     * Held by reference, so the fragment that owns it clears and refills this same list object.
     */
    private List<ChannelItemBean> mChannelItemList;
    private ItemClickCallback mItemClickCallback;

    public KrPurchaseChannelAdapter(Activity mActivity, List<ChannelItemBean> channelItemList, ItemClickCallback itemClickCallback) {
        this.mActivity = mActivity;
        this.mChannelItemList = channelItemList;
        this.mItemClickCallback = itemClickCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(mActivity);

        LinearLayout llBg = new LinearLayout(mActivity);
        llBg.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout reItemBg = new RelativeLayout(mActivity);
        reItemBg.setBackgroundResource(R.drawable.e_kr_purchase_item_bg);

        ImageView iconImg = new ImageView(mActivity);
        // A generated id is needed because the corner badge is placed END_OF this view; the tag
        // lets ChannelViewHolder find it later.
        iconImg.setId(View.generateViewId());
        iconImg.setTag("iconImg");
        RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(
                getFp(324),
                getFp(92)
        );
        ivLp.leftMargin = getFp(257);
        ivLp.addRule(RelativeLayout.CENTER_VERTICAL);
        reItemBg.addView(iconImg, ivLp);

        ImageView cornerImg = new ImageView(mActivity);
        cornerImg.setTag("cornerImg");
        RelativeLayout.LayoutParams cvLp = new RelativeLayout.LayoutParams(
                getFp(207),
                getFp(59)
        );
        cvLp.leftMargin = getFp(23);
        cvLp.addRule(RelativeLayout.END_OF, iconImg.getId());
        cvLp.addRule(RelativeLayout.CENTER_VERTICAL);
        reItemBg.addView(cornerImg, cvLp);
        llBg.addView(reItemBg, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getFp(120)
        ));

        TextView contentTv = new TextView(mActivity);
        contentTv.setTag("contentTv");
        // 设置单行
        contentTv.setSingleLine(true);

        // 设置滚动（跑马灯）效果
        contentTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat without end.
        contentTv.setMarqueeRepeatLimit(-1);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(32));
        contentTv.setTextColor(Color.BLACK);

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getFp(42)
        );
        tvLp.topMargin = getFp(6);
        llBg.addView(contentTv, tvLp);

        FrameLayout.LayoutParams llLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        llLp.bottomMargin = getFp(10);
        frameLayout.addView(llBg, llLp);
        // The root needs RecyclerView LayoutParams so the row spans the list width and wraps its
        // height.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        return new ChannelViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ChannelItemBean channelItemBean = mChannelItemList.get(position);
        Glide.with(mActivity)
                .asBitmap()
                .load(channelItemBean.getIcon())
                .into(holder.iconImg);

        // An empty or null corner URL hides the badge; it is set VISIBLE again because rows are
        // recycled and a reused view may still be GONE from an earlier item.
        if (TextUtils.isEmpty(channelItemBean.getCorner())) {
            holder.cornerImg.setVisibility(View.GONE);
        } else {
            holder.cornerImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(channelItemBean.getCorner())
                    .into(holder.cornerImg);
        }

        // Clearing the text on empty content stops a recycled row from showing the previous item's
        // text.
        if (TextUtils.isEmpty(channelItemBean.getContent())) {
            holder.contentTv.setText("");
        } else {
            Spanned spanned = getHtmlContent(channelItemBean.getContent());
            holder.contentTv.setText(spanned);
            // A TextView marquee only runs while the view is selected, so selecting it through the
            // main looper after 2000 ms starts the scroll two seconds after binding.
            new Handler(mActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.contentTv.setSelected(true);
                }
            }, 2000);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickCallback != null) {
                    // The position is read at tap time instead of using the bound position, so it
                    // matches the list after any change made since binding.
                    mItemClickCallback.onClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChannelItemList.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImg;
        ImageView cornerImg;
        TextView contentTv;

        ChannelViewHolder(View itemView) {
            super(itemView);
            // Lookup by tag depends on the tags set in onCreateViewHolder; if the two sides
            // differ, the field is null.
            iconImg = (ImageView) itemView.findViewWithTag("iconImg");
            cornerImg = (ImageView) itemView.findViewWithTag("cornerImg");
            contentTv = (TextView) itemView.findViewWithTag("contentTv");
        }
    }

    /**
     * Scales a value drawn for a 1080-pixel side to the shorter of the reported pixel width and
     * height, cut to int; on a 720 × 1280 screen, getFp(324) = 720 / 1080 × 324 = 216.
     */
    private int getFp(int designVer) {
        return (int) (Math.min(
                PurchaseUiHelper.getInstance(mActivity).getPxWidth(),
                PurchaseUiHelper.getInstance(mActivity).getPxHeight()
        ) / 1080d * designVer);
    }

    /**
     * Html.fromHtml with a mode flag exists from API 24 (N); older releases use the one-argument
     * form.
     */
    private Spanned getHtmlContent(String htmlStr) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(htmlStr);
        }
        return spanned;
    }

    public interface ItemClickCallback {
        void onClick(int position);
    }
}
