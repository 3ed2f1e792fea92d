/*
 * Turns a list of channel rows into RecyclerView items built entirely in code, each an icon with
 * an optional corner badge over a background, and one line of note text below. Views are found
 * again through string tags, so the holder needs no layout file. All sizes go through getFp, which
 * scales a 1080-unit design to the screen's shorter side. Taps are passed back as an adapter
 * position through ItemClickCallback. The list is the caller's own, so the caller changes it and
 * then calls notifyDataSetChanged.
 */
package com.dalvevo.pay.union.coc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.bean.ChannelItemBean;
import com.dalvevo.pay.union.common.PurchaseUiHelper;

import java.util.List;

public class CocPurchaseChannelAdapter extends RecyclerView.Adapter<CocPurchaseChannelAdapter.ChannelViewHolder> {

    private Activity mActivity;
    /**
     * Kept by reference: the fragment clears and refills this same list, then notifies the
     * adapter.
     */
    private List<ChannelItemBean> mChannelItemList;
    private ItemClickCallback mItemClickCallback;

    public CocPurchaseChannelAdapter(Activity activity, List<ChannelItemBean> channelItemList, ItemClickCallback itemClickCallback) {
        this.mActivity = activity;
        this.mChannelItemList = channelItemList;
        this.mItemClickCallback = itemClickCallback;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(mActivity);

        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout itemRl = new RelativeLayout(mActivity);
        itemRl.setBackgroundResource(R.drawable.e_coc_purchase_item_bg);

        ImageView iconImg = new ImageView(mActivity);
        // The generated id exists so the corner badge can be laid out END_OF the icon.
        iconImg.setId(View.generateViewId());
        // The tags must match the strings ChannelViewHolder looks up; renaming one leaves that
        // holder field null.
        iconImg.setTag("iconImg");
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getFp(446),getFp(90));
        params1.leftMargin = getFp(182);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        itemRl.addView(iconImg,params1);

        ImageView cornerImg = new ImageView(mActivity);
        cornerImg.setTag("cornerImg");
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getFp(135),getFp(63));
        params2.leftMargin = getFp(17);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.END_OF,iconImg.getId());
        itemRl.addView(cornerImg,params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getFp(113));
        linearLayout.addView(itemRl,params3);

        TextView contentTv = new TextView(mActivity);
        contentTv.setTag("contentTv");
        contentTv.setMaxLines(1);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFp(32));
        contentTv.setTextColor(Color.argb(0xff,0xff,0x69,0x0e));
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getFp(38));
        params4.topMargin = getFp(10);
        linearLayout.addView(contentTv,params4);

        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params5.bottomMargin = getFp(24);
        frameLayout.addView(linearLayout,params5);

        RecyclerView.LayoutParams params0 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // RecyclerView needs its own LayoutParams on the item root; the MATCH_PARENT width makes
        // each row span the list.
        frameLayout.setLayoutParams(params0);

        return new ChannelViewHolder(frameLayout);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder channelViewHolder, @SuppressLint("RecyclerView") int position) {
        ChannelItemBean channelItemBean = mChannelItemList.get(position);
        Glide.with(mActivity).asBitmap().load(channelItemBean.getIcon()).into(channelViewHolder.iconImg);
        // Holders are reused, so the badge is hidden or shown again on every bind rather than set
        // only once.
        if (TextUtils.isEmpty(channelItemBean.getCorner())) {
            channelViewHolder.cornerImg.setVisibility(View.GONE);
        } else {
            channelViewHolder.cornerImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).asBitmap().load(channelItemBean.getCorner()).into(channelViewHolder.cornerImg);
        }
        if (TextUtils.isEmpty(channelItemBean.getContent())) {
            // Clearing the text keeps a reused holder from showing the previous row's note.
            channelViewHolder.contentTv.setText("");
        } else {
            channelViewHolder.contentTv.setText("*"+channelItemBean.getContent());
        }
        // The position is read at click time with getBindingAdapterPosition rather than taken from
        // the bind argument, so a tap reports where the row is now after the list changes.
        channelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickCallback != null) {
                    mItemClickCallback.onClick(channelViewHolder.getBindingAdapterPosition());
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

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImg = (ImageView) itemView.findViewWithTag("iconImg");
            cornerImg = (ImageView) itemView.findViewWithTag("cornerImg");
            contentTv = (TextView) itemView.findViewWithTag("contentTv");
        }
    }

    public interface ItemClickCallback {
        public void onClick(int position);
    }

    /**
     * Scales a size given in a 1080-wide design to the shorter screen side, truncating toward
     * zero. For example, on a 720 x 1280 screen the factor is 720 / 1080 = 0.667, so getFp(446)
     * gives 297 and getFp(32) gives 21. On a screen whose shorter side is 1080, every value passes
     * through unchanged.
     */
    private int getFp(int p) {
        int length = Math.min(PurchaseUiHelper.getInstance(mActivity).getPxWidth(), PurchaseUiHelper.getInstance(mActivity).getPxHeight());
        double result = length / 1080.0;
        return (int) (result * p);
    }
}
