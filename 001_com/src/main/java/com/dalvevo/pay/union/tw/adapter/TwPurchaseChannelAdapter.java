/*
 * Shows payment-channel rows in a RecyclerView, building each row's view tree in code.
 * onCreateViewHolder assembles a card with an icon, a bold name, an optional corner image and an
 * optional one-line red content text. It tags four of those views so ChannelViewHolder can find
 * them. onBindViewHolder fills them from the ChannelItemBean at the position and forwards row taps
 * to ItemClickCallback. Every size goes through getFp, which scales a unit from a 1080-wide design
 * to real pixels.
 */
package com.dalvevo.pay.union.tw.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.common.PurchaseUiHelper;

import java.util.List;

public class TwPurchaseChannelAdapter extends RecyclerView.Adapter<TwPurchaseChannelAdapter.ChannelViewHolder> {
    private Activity mActivity;
    /**
     * Held by reference and read on every bind and count, so the owner can change the list and
     * call notifyDataSetChanged without building a new adapter.
     */
    private List<ChannelItemBean> mChannelItemList;
    /**
     * May be null; taps are then ignored.
     */
    private ItemClickCallback mItemClickCallback;

    public interface ItemClickCallback {
        void onClick(int position);
    }

    /**
     * The Activity is used both to create views and as the Glide context, so it must outlive the
     * adapter's use.
     */
    public TwPurchaseChannelAdapter(Activity mActivity, List<ChannelItemBean> channelItemBeanList, ItemClickCallback callback) {
        this.mActivity = mActivity;
        this.mChannelItemList = channelItemBeanList;
        this.mItemClickCallback = callback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout itemLayout = new FrameLayout(mActivity);

        LinearLayout innerLayout = new LinearLayout(mActivity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the bottom margin spaces consecutive rows.
        FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(-1, -2);
        innerLp.bottomMargin = getFp(15);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.addView(innerLayout, innerLp);

        LinearLayout fromLayout = new LinearLayout(mActivity);
        // Fixed-height horizontal strip holding the name panel and the corner image side by side.
        LinearLayout.LayoutParams fromLp = new LinearLayout.LayoutParams(-1, getFp(142));
        fromLayout.setOrientation(LinearLayout.HORIZONTAL);
        fromLayout.setBackgroundResource(R.drawable.e_tw_purchase_item_bg);
        innerLayout.addView(fromLayout, fromLp);

        LinearLayout bgNameLayout = new LinearLayout(mActivity);
        bgNameLayout.setBackgroundResource(R.drawable.e_tw_purchase_icon_name_bg);
        LinearLayout.LayoutParams bgNameLp = new LinearLayout.LayoutParams(getFp(547), getFp(123));
        bgNameLp.leftMargin = getFp(25);
        bgNameLp.gravity = Gravity.CENTER_VERTICAL;
        bgNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        fromLayout.addView(bgNameLayout, bgNameLp);

        ImageView iconImg = new ImageView(mActivity);
        // The tag strings here must match the ones ChannelViewHolder passes to findViewWithTag, or
        // its fields come back null.
        iconImg.setTag("iconImg");
        LinearLayout.LayoutParams iconImgLp = new LinearLayout.LayoutParams(getFp(200), getFp(60));
        iconImgLp.leftMargin = getFp(25);
        iconImgLp.gravity = Gravity.CENTER_VERTICAL;
        bgNameLayout.addView(iconImg, iconImgLp);

        TextView nameTv = new TextView(mActivity);
        nameTv.setTag("nameTv");
        LinearLayout.LayoutParams nameTvLp = new LinearLayout.LayoutParams(getFp(290), -2);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(30));
        nameTv.setTextColor(Color.BLACK);
        nameTv.getPaint().setFakeBoldText(true);
        nameTvLp.leftMargin = getFp(25);
        nameTvLp.gravity = Gravity.CENTER_VERTICAL;
        bgNameLayout.addView(nameTv, nameTvLp);

        ImageView cornerImg = new ImageView(mActivity);
        cornerImg.setTag("cornerImg");
        LinearLayout.LayoutParams cornerImgLp = new LinearLayout.LayoutParams(getFp(254), getFp(84));
        cornerImgLp.leftMargin = getFp(25);
        cornerImgLp.gravity = Gravity.CENTER_VERTICAL;
        fromLayout.addView(cornerImg, cornerImgLp);

        TextView contentTv = new TextView(mActivity);
        contentTv.setTag("contentTv");
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(-1, getFp(36));
        contentTv.setMaxLines(1);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(30));
        contentTv.setTextColor(Color.RED);
        contentLp.topMargin = getFp(10);
        innerLayout.addView(contentTv, contentLp);

        // RecyclerView needs its own LayoutParams type on the item root; full width and content
        // height.
        itemLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        return new ChannelViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final ChannelViewHolder channelViewHolder = holder;
        // Reads from the shared list each time, so the position must be inside the list's current
        // size.
        ChannelItemBean channelItemBean = mChannelItemList.get(position);
        channelViewHolder.nameTv.setText(channelItemBean.getName());
        Glide.with(mActivity)
                .asBitmap()
                .load(channelItemBean.getIcon())
                .into(channelViewHolder.iconImg);
        // Holders are recycled, so visibility is set in both branches; otherwise a row without a
        // corner could keep the previous row's image showing.
        if (TextUtils.isEmpty(channelItemBean.getCorner())) {
            channelViewHolder.cornerImg.setVisibility(View.GONE);
        } else {
            channelViewHolder.cornerImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(channelItemBean.getCorner())
                    .into(channelViewHolder.cornerImg);
        }
        // An empty or null content hides the text line, which also removes its reserved height and
        // top margin from the row.
        if (TextUtils.isEmpty(channelItemBean.getContent())) {
            channelViewHolder.contentTv.setVisibility(View.GONE);
        } else {
            channelViewHolder.contentTv.setVisibility(View.VISIBLE);
            channelViewHolder.contentTv.setText(channelItemBean.getContent());
        }

        // The listener is set again on each bind and asks for the position only when tapped, so
        // the callback gets the row's current adapter position rather than the one it was bound
        // at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TwPurchaseChannelAdapter.this.mItemClickCallback != null) {
                    TwPurchaseChannelAdapter.this.mItemClickCallback.onClick(channelViewHolder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list; it stays in step with what is shown only if the owner notifies
        // after changing it.
        return mChannelItemList.size();
    }

    /**
     * Holds the four tagged views looked up once per created row, so binding avoids searching the
     * tree again.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImg, cornerImg;
        TextView nameTv, contentTv;

        ChannelViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewWithTag("nameTv");
            iconImg = itemView.findViewWithTag("iconImg");
            cornerImg = itemView.findViewWithTag("cornerImg");
            contentTv = itemView.findViewWithTag("contentTv");
        }
    }

    /**
     * 以1080为基准的尺寸换算为px
     */
    private int getFp(int fp) {
        // The scale uses the shorter screen side, so the result is the same in portrait and
        // landscape. For example, a 720-pixel short side gives a factor of 720 / 1080 ≈ 0.667.
        double screen = Math.min(
                PurchaseUiHelper.getInstance(mActivity).getPxWidth(),
                PurchaseUiHelper.getInstance(mActivity).getPxHeight()
        ) / 1080.0;
        // The cast truncates. With the 0.667 factor, getFp(142) gives 94.67, which becomes 94
        // pixels.
        return (int) (screen * fp);
    }
}
