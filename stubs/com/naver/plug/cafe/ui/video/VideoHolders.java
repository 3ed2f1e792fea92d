// Stand-in for the part of the forum SDK that builds its video rows' players (VideoPlayerHolder of com.naver.plug.cafe.ui.video); that part of the bundled SDK is not in the tree.
package com.naver.plug.cafe.ui.video;

import android.content.Context;
import android.view.View;

import com.naver.plug.cafe.util.CafeSdkPreferences;

/**
 * Gives a video row its player, built over the row's video layout.
 */
public class VideoHolders {

    public static class Player {
        private final VideoPlayerHolder holder;

        Player(VideoPlayerHolder holder) {
            this.holder = holder;
        }

        public void show(Context context, String videoId, String thumbUrl) {
            holder.showVideo(context, videoId, thumbUrl);
        }

        public void stop() {
            holder.stopIfPlaying();
        }
    }

    public static Player create(View videoLayout) {
        return new Player(new VideoPlayerHolder(videoLayout, CafeSdkPreferences.isTransparentable(videoLayout.getContext())));
    }
}
