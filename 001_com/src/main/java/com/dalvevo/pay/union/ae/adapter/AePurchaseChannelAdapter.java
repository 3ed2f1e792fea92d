/*
 * Shows one payment channel per row in a RecyclerView, with every row built in code instead of
 * inflated from XML. onCreateViewHolder builds an icon, an optional corner badge and a one-line
 * red caption, and tags each view with a string. ChannelViewHolder finds those views again by the
 * same tags, and onBindViewHolder fills them from the shared ChannelItemBean list. Taps go back to
 * the owner as a position through ItemClickCallback. Every size is a design unit scaled by getFp
 * against a 1080-wide layout.
 */
package com.dalvevo.pay.union.ae.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.common.PurchaseUiHelper;

import java.util.List;

/**
 * The adapter reads the list it was given and never copies it, so the owner changes rows by
 * editing that list and then calling a notify method.
 */
public class AePurchaseChannelAdapter extends RecyclerView.Adapter<AePurchaseChannelAdapter.ChannelViewHolder> {

    private Activity mActivity;
    private List<ChannelItemBean> mChannelItemList;
    private ItemClickCallback mItemClickCallback;

    public AePurchaseChannelAdapter(Activity activity, List<ChannelItemBean> channelItemList,
                                    ItemClickCallback itemClickCallback) {
        this.mActivity = activity;
        this.mChannelItemList = channelItemList;
        this.mItemClickCallback = itemClickCallback;
    }


    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(mActivity);
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.setBackgroundResource(R.drawable.e_ae_purchase_item_bg);


        // The icon gets a generated id because the corner badge is placed END_OF it and the
        // caption BELOW it; without the id, both rules would have no anchor.
        ImageView iconImg = new ImageView(mActivity);
        iconImg.setId(View.generateViewId());
        // These tag strings must stay equal to the ones ChannelViewHolder looks up, or its fields
        // come back null.
        iconImg.setTag("iconImg");
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(getFp(356), getFp(87));
        iconParams.leftMargin = getFp(242);
        iconParams.topMargin = getFp(15);
        relativeLayout.addView(iconImg, iconParams);

        ImageView cornerImg = new ImageView(mActivity);
        cornerImg.setTag("cornerImg");
        RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(getFp(207), getFp(59));
        cornerParams.leftMargin = getFp(17);
        cornerParams.topMargin = getFp(38);
        cornerParams.addRule(RelativeLayout.END_OF, iconImg.getId());
        relativeLayout.addView(cornerImg, cornerParams);

        TextView contentTv = new TextView(mActivity);
        contentTv.setTag("contentTv");
        contentTv.setMaxLines(1);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(23));
        contentTv.setTextColor(Color.RED);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getFp(28));
        contentParams.topMargin = getFp(2);
        contentParams.addRule(RelativeLayout.BELOW, iconImg.getId());
        relativeLayout.addView(contentTv, contentParams);

        // Each row is 142 units high with a 9-unit gap below it, so at a 720 px shorter side it is
        // (720/1080)*142 = 94 px tall.
        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getFp(142));
        rlParams.bottomMargin = getFp(9);
        frameLayout.addView(relativeLayout, rlParams);
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ChannelViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder channelViewHolder, int i) {
        ChannelItemBean bean = mChannelItemList.get(i);
        Glide.with(mActivity).asBitmap().load(bean.getIcon())
                .into(channelViewHolder.iconImg);
        // Rows are recycled, so both branches set visibility; otherwise a row with no corner could
        // still show a badge left from an earlier item.
        if (TextUtils.isEmpty(bean.getCorner())) {
            channelViewHolder.cornerImg.setVisibility(View.GONE);
        } else {
            channelViewHolder.cornerImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).asBitmap().load(bean.getCorner())
                    .into(channelViewHolder.cornerImg);
        }
        // Clearing the text on empty content stops a recycled row from keeping the caption of the
        // item it showed before.
        if (TextUtils.isEmpty(bean.getContent())) {
            channelViewHolder.contentTv.setText("");
        } else {
            channelViewHolder.contentTv.setText(bean.getContent());
        }
        channelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickCallback != null) {
                    // The position is read when the tap happens, not taken from the bind index, so
                    // it stays correct after the list shifts without a rebind.
                    mItemClickCallback.onClick(channelViewHolder.getBindingAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mChannelItemList.size();
    }

    /**
     * The fields are resolved once per holder by tag lookup in the item's view tree and then
     * reused on every bind.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImg;
        ImageView cornerImg;
        TextView contentTv;

        ChannelViewHolder(View itemView) {
            super(itemView);
            iconImg = itemView.findViewWithTag("iconImg");
            cornerImg = itemView.findViewWithTag("cornerImg");
            contentTv = itemView.findViewWithTag("contentTv");
        }
    }

    public interface ItemClickCallback {
        void onClick(int position);
    }

    /**
     * Scales a design value by the screen's shorter side over 1080, truncating toward zero; for
     * example, a 1440x2560 screen gives getFp(356) = (1440/1080)*356 = 474.
     */
    private int getFp(int x) {
        return (int) ((Math.min(PurchaseUiHelper.getInstance(mActivity).getPxWidth(), PurchaseUiHelper.getInstance(mActivity).getPxHeight()) / 1080D) * x);
    }
}
