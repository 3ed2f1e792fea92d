// Stand-in for the forum SDK's media viewer (com.naver.plug.ui.dialog.MediaViewerDialog), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.ui.base.DialogFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos and video covers full screen, one at a time: a tap shows the next, close goes back.
 */
public class MediaViewerDialog extends DialogFragmentView {

    /**
     * Where the viewer was opened from.
     */
    public enum From {
        BANNER, ARTICLE, MEDIA
    }

    private final List<ArticleMedia> medias = new ArrayList<ArticleMedia>();
    private int position;
    private ImageView image;
    private TextView counter;

    public MediaViewerDialog(Context context) {
        super(context);
    }

    public static MediaViewerDialog newInstance(Context context, From from, List<ArticleMedia> medias, int position) {
        MediaViewerDialog dialog = new MediaViewerDialog(context);
        dialog.medias.addAll(medias);
        dialog.position = position;
        Bundle args = new Bundle();
        args.putString("FROM", from.name());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.plug_media_viewer, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image = (ImageView) view.findViewById(R.id.media_image);
        counter = (TextView) view.findViewById(R.id.media_position);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        image.setOnClickListener(v -> {
            if (!medias.isEmpty()) {
                position = (position + 1) % medias.size();
                showMedia();
            }
        });
        showMedia();
    }

    private void showMedia() {
        if (medias.isEmpty()) {
            return;
        }
        ArticleMedia media = medias.get(position);
        counter.setText((position + 1) + " / " + medias.size());
        Glide.with(getContext()).load(media.imageUrl).placeholder(ContextCompat.getDrawable(getContext(), R.drawable.cf_img_thumb_none)).fitCenter().into(image);
    }
}
