/*
 * Delegate for the app comment feature. init starts the comment module only when the config
 * enables app comment. showCommentView asks the factory for a fresh implementation on every call
 * and forwards the call to it. Calls made off the main thread only show a message and return.
 */
package com.talnora.interfaces.feature.appcomment;

import android.app.Activity;

import com.talnora.appcomment.entrance.AppCommentEntrance;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;

public class EfunAppComment extends EfunBaseDelegate implements IEfunAppComment {

    private IEfunAppComment efunAppComment;

    @Override
    public void init(Activity context) {
        //判断是否有app comment
        if (EfunConfigUtil.hasAppComment(context)) {
            EfunLogUtil.logD("EfunAppComment init");
            AppCommentEntrance.getInstance().init(context);
        }
    }

    @Override
    public void showCommentView(Activity context, EfunAppCommentEntity efunAppCommentEntity) {
        if (!isMainThread()) {
            showMsg(context);
            return;
        } else {
            // The field is replaced on each main-thread call, so the forwarded call below always
            // goes to the instance created just now.
            efunAppComment = EfunAppCommentFactory.getInstance().create(context, efunAppCommentEntity);
        }
        efunAppComment.showCommentView(context, efunAppCommentEntity);
    }

}
