/*
 * Drives one inline video slot. showVideo resets the overlays and the player and loads the
 * thumbnail. It also installs a listener that checks connectivity and fetches the play URL once
 * the thumbnail or the data-warning confirm button is tapped. The listener field is shared state:
 * showVideo replaces it on every call, and notifyListener passes it a flag that decides whether a
 * mobile-data warning comes first. loadVideoUrl hides the thumbnail, then either shows the
 * encoding notice or starts autoplay and fires a follow-up request for the video.
 */
package com.naver.plug.cafe.ui.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.VideoRequestFactory;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.ui.widget.video.PlugVideoView;
import com.naver.plug.cafe.util.VideoUriUtils;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.cafe.util.NetworkUtils;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;

class VideoPlayerHolder {

    private final static String TAG = VideoPlayerHolder.class.getSimpleName();

    PlugVideoView videoView;
    private View errorView;
    private View encodingLayout;
    private ImageView thumbView;
    private ImageView thumbPlayView;
    View dataAlertLayout;
    private View confirmButton;
    private View cancelButton;
    private VideoPlayerListener listener;

    public interface VideoPlayerListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    /**
     * When the transparency option is on, the player's fullscreen button is hidden.
     */
    VideoPlayerHolder(View video_layout, boolean isTransparentable) {
        videoView = (PlugVideoView) video_layout.findViewById(R.id.video_view);
        errorView = video_layout.findViewById(R.id.video_error_view);
        encodingLayout = video_layout.findViewById(R.id.video_encoding_layout);
        thumbView = (ImageView) video_layout.findViewById(R.id.video_thumb);
        thumbPlayView = (ImageView) video_layout.findViewById(R.id.video_thumb_play);
        dataAlertLayout = video_layout.findViewById(R.id.video_data_alert_layout);
        confirmButton = video_layout.findViewById(R.id.btn_confirm);
        cancelButton = video_layout.findViewById(R.id.cancel);

        if (isTransparentable) {
            videoView.setFullButtonVisibility(View.GONE);
        }
    }

    public void showVideo(final Context context, final String videoId, final String thumbUrl) {
        // Nothing is set up when the context or the player is missing. The other view fields are
        // used without null checks.
        if (context == null || videoView == null) {
            return;
        }

        // All overlays are hidden and the thumbnail with its play icon shown, so a reused holder
        // starts from its idle state.
        dataAlertLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        encodingLayout.setVisibility(View.GONE);

        thumbView.setVisibility(View.VISIBLE);
        thumbPlayView.setVisibility(View.VISIBLE);

        // Autoplay and the controls toggle stay off until a URL is loaded and the player is
        // prepared. The prepared listener then turns the toggle back on.
        videoView.reset();
        videoView.setShouldAutoplay(false);
        videoView.setControlsToggleEnabled(false);
        videoView.setOnPreparedListener(player -> videoView.setControlsToggleEnabled(true));
        videoView.setOnFullScreenListener(() -> PopupManager.setFullscreenVideo(videoView));
        // After leaving fullscreen and showing the error view, the listener returns false, which
        // reports the error as not handled.
        videoView.setOnErrorListener((player, what, extra) -> {
            videoView.setFullscreen(false);
            showError(context.getString(R.string.unable_load_videos));
            return false;
        });

        // The URL stored as a tag marks a load in flight. A repeat call with the same URL during
        // loading skips a second Glide request, and the tag is cleared on success or failure so a
        // later call reloads.
        if (!TextUtils.equals(thumbUrl, (String) thumbView.getTag(R.id.glide_image_url_tag))) {
            thumbView.setTag(R.id.glide_image_url_tag, thumbUrl);
            Glide.with(context).load(thumbUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                           boolean isFirstResource) {
                    return handleFailure(e, model, target, isFirstResource);
                }

                boolean handleFailure(Exception e, Object model, Target<Drawable> target,
                                      boolean isFirstResource) {
                    // Clearing the tag allows a retry. Returning false lets Glide carry on with
                    // its usual failure handling.
                    thumbView.setTag(R.id.glide_image_url_tag, null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return handleReady(resource, model, target, dataSource == DataSource.MEMORY_CACHE, isFirstResource);
                }

                boolean handleReady(Drawable resource, Object model,
                                    Target<Drawable> target, boolean isFromMemoryCache,
                                    boolean isFirstResource) {
                    // The player view becomes visible only once the thumbnail is ready. Returning
                    // false lets Glide set the image into thumbView.
                    videoView.setVisibility(View.VISIBLE);
                    thumbView.setTag(R.id.glide_image_url_tag, null);
                    return false;
                }
            }).dontAnimate().into(thumbView);
        }

        // Tapping the thumbnail passes true, which asks for the mobile-data check before playing.
        thumbView.setOnClickListener(view -> notifyListener(true));

        confirmButton.setOnClickListener(view -> {
            dataAlertLayout.setVisibility(View.GONE);
            // Confirming the data warning passes false, which skips the Wi-Fi check so playback
            // starts over mobile data.
            notifyListener(false);
        });
        cancelButton.setOnClickListener(view -> dataAlertLayout.setVisibility(View.GONE));

        // with checkDataNetwork set, asks before playing over a non-wifi connection
        setListener(checkDataNetwork -> {
            // With no connection an alert is shown and nothing loads.
            if (!NetworkUtils.isConnected(context)) {
                AlertDialogFragmentView.ofMessage(context, context.getString(R.string.internet_not_connected_error)).show();
                return;
            }
            if (checkDataNetwork && !NetworkUtils.isWifiConnected(context)) {
                dataAlertLayout.setVisibility(View.VISIBLE);
                return;
            }
            loadVideoUrl(context, videoId);
        });
    }

    /**
     * Does nothing until showVideo has set a listener.
     */
    void notifyListener(boolean isFullscreen) {
        if (listener != null) {
            listener.onFullscreenChanged(isFullscreen);
        }
    }

    void showThumb() {
        thumbView.setVisibility(View.VISIBLE);
        thumbPlayView.setVisibility(View.VISIBLE);
    }

    /**
     * The error text goes into the view with id message inside errorView, which is cast to
     * TextView.
     */
    void showError(String message) {
        ((TextView) errorView.findViewById(R.id.message)).setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    final void loadVideoUrl(final Context context, final String videoId) {
        // A missing context or empty video id returns before the thumbnail is hidden.
        if (context == null || TextUtils.isEmpty(videoId)) {
            return;
        }

        thumbView.setVisibility(View.GONE);
        thumbPlayView.setVisibility(View.GONE);
        CafeRequests.getVideoPlayUrl(videoId).execute(context, new com.naver.plug.core.api.request.RequestListener() {
            public void onPlayUrlResponse(@NonNull Responses.PlayUrlResponse response) {
                // An unfinished encoding or an empty URL shows the encoding notice and skips both
                // playback and the follow-up request.
                if (!response.isEncodingComplete || TextUtils.isEmpty(response.playUrl)) {
                    encodingLayout.setVisibility(View.VISIBLE);
                    return;
                }

                Uri uri = VideoUriUtils.parse(response.playUrl);
                // A failure while setting the URI is only logged, and the follow-up request below
                // still runs.
                try {
                    videoView.setVideoURI(uri);
                    videoView.setShouldAutoplay(true);
                    dataAlertLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }

                executeRequest(context, videoId);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                onPlayUrlResponse((Responses.PlayUrlResponse) response);
            }
        });
    }

    /**
     * The factory may return null for a video id, in which case no request is sent.
     */
    private void executeRequest(Context context, String videoId) {
        Request videoRequest = VideoRequestFactory.create(videoId);
        if (videoRequest != null) {
            videoRequest.execute(context);
        }
    }

    /**
     * Only a playing video is stopped. A player that is not playing is left as it is.
     */
    void stopIfPlaying() {
        if (videoView.isPlaying()) {
            videoView.stop();
        }
    }

    VideoPlayerListener getListener() {
        return listener;
    }

    void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }
}
