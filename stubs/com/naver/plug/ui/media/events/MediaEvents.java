// Stand-in for the forum SDK's media change events (com.naver.plug.ui.media.events.MediaEvents), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.events;

import com.naver.plug.cafe.api.response.ArticleMedia;

/**
 * A photo or video was added to, removed from or changed in the cafe.
 */
public class MediaEvents {

    public static class MediaAddedEvent {
        public final ArticleMedia media;

        public MediaAddedEvent(ArticleMedia media) {
            this.media = media;
        }
    }

    public static class MediaRemovedEvent {
        public final ArticleMedia media;

        public MediaRemovedEvent(ArticleMedia media) {
            this.media = media;
        }
    }

    public static class MediaUpdatedEvent {
        public final ArticleMedia media;

        public MediaUpdatedEvent(ArticleMedia media) {
            this.media = media;
        }
    }
}
