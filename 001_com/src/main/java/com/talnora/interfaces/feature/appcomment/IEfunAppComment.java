package com.talnora.interfaces.feature.appcomment;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;

/**
 * 功能说明：评论弹窗接口类
 *
 */
public interface IEfunAppComment  extends ILifeCircle{
    /**
    * 功能说明：显示评论界面
    */
    void showCommentView(Activity act, EfunAppCommentEntity entity);
}
