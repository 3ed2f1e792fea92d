// Stand-in for the forum SDK's video player view (com.naver.plug.cafe.ui.widget.video.PlugVideoView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * An article's video: a VideoView with the system playback controls (shown on tap once
 * allowed) and a full-screen button.
 */
public class PlugVideoView extends FrameLayout {

    public interface OnFullScreenListener {
        void onFullScreen();
    }

    private final VideoView videoView;
    private final TextView fullButton;
    private final MediaController controller;
    private boolean shouldAutoplay;
    private boolean controlsEnabled;
    private boolean fullscreen;
    private ViewGroup.LayoutParams normalParams;
    private OnFullScreenListener fullScreenListener;
    private MediaPlayer.OnPreparedListener preparedListener;

    public PlugVideoView(Context context) {
        this(context, null);
    }

    public PlugVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context);
        fullButton = new TextView(context);
        fullButton.setText("\u26F6");
        fullButton.setTextColor(0xFFFFFFFF);
        fullButton.setPadding(16, 16, 16, 16);
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullscreen(!fullscreen);
            }
        });
        addView(fullButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (shouldAutoplay) {
                    videoView.start();
                }
            }
        });
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setShouldAutoplay(boolean shouldAutoplay) {
        this.shouldAutoplay = shouldAutoplay;
        if (shouldAutoplay && videoView.canPause()) {
            videoView.start();
        }
    }

    public void setControlsToggleEnabled(boolean enabled) {
        controlsEnabled = enabled;
        videoView.setMediaController(enabled ? controller : null);
    }

    public void setFullButtonVisibility(int visibility) {
        fullButton.setVisibility(visibility);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * Full screen spreads the view over its parent's whole area; leaving it restores the size.
     */
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        if (fullscreen) {
            normalParams = getLayoutParams();
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (fullScreenListener != null) {
                fullScreenListener.onFullScreen();
            }
        } else if (normalParams != null) {
            setLayoutParams(normalParams);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void reset() {
        videoView.stopPlayback();
        videoView.setVideoURI(null);
        setFullscreen(false);
        controlsEnabled = false;
    }

    public boolean isControlsToggleEnabled() {
        return controlsEnabled;
    }
}
