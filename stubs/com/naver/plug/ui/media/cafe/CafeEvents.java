// Stand-in for the forum SDK's cafe media events (com.naver.plug.ui.media.cafe.CafeEvents), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.cafe;

import com.naver.plug.cafe.api.response.ArticleMedia;

/**
 * Media events as the cafe side reports them.
 */
public class CafeEvents {

    public static class CafeAddedEvent {
        public final ArticleMedia media;

        public CafeAddedEvent(ArticleMedia media) {
            this.media = media;
        }
    }

    public static class CafeRemovedEvent {
        public final ArticleMedia media;

        public CafeRemovedEvent(ArticleMedia media) {
            this.media = media;
        }
    }

    public static class CafeUpdatedEvent {
        public final ArticleMedia media;

        public CafeUpdatedEvent(ArticleMedia media) {
            this.media = media;
        }
    }
}
