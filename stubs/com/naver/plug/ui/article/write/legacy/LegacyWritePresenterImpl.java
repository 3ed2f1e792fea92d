// Stand-in for the forum SDK's lounge post writer presenter (com.naver.plug.ui.article.write.legacy.LegacyWritePresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.write.legacy;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.ui.article.write.WriteFragmentView;
import com.naver.plug.ui.article.write.WritePresenter;
import com.naver.plug.ui.article.write.event.model.ArticleWriteDoneEvent;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl;

/**
 * The lounge variant: the same writer, announcing the saved post to the lounge boards.
 */
public class LegacyWritePresenterImpl extends WritePresenterImpl {

    private LegacyWritePresenterImpl(WriteFragmentView view) {
        super(view);
    }

    public static WritePresenter create(WriteFragmentView view) {
        return new LegacyWritePresenterImpl(view);
    }

    @Override
    protected void onSaved(Responses.WriteResultResponse response) {
        EventBus2.post(new ArticleWriteDoneEvent(response.menuId));
    }
}
