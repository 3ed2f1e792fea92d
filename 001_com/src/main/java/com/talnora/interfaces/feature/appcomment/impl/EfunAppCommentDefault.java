/*
 * Default app comment implementation. It runs only when the config enables app comment and
 * isCPUsed reports true for the application context. It then records a count under KEY_TASK_COUNT
 * and opens the comment view with the entity's server code, role name and role id. If either check
 * fails, nothing is shown and the caller's listener is never called.
 */
package com.talnora.interfaces.feature.appcomment.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnora.appcomment.callback.OnAppCommentListener;
import com.talnora.appcomment.entrance.AppCommentEntrance;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.appcomment.IEfunAppComment;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.callback.OnCommentViewListener;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;

import java.util.HashMap;
import java.util.Map;

public class EfunAppCommentDefault extends EfunBaseProduct implements IEfunAppComment {

    @Override
    public void showCommentView(final Activity context, EfunAppCommentEntity efunAppCommentEntity) {
        // Captured as final so both anonymous callbacks can use it; it may be null when the caller
        // set no listener.
        final OnCommentViewListener mListener = efunAppCommentEntity.getOnCommentViewListener();
        Context applicationContext = context.getApplicationContext();
        if (EfunConfigUtil.hasAppComment(context) && EfunConfigUtil.isCPUsed(applicationContext)) {
            //有app comment配置 && cp 有接这个app comment
            //记录次数
            AppCommentEntrance.getInstance().recordCount(applicationContext, EfunConfigUtil.KEY_TASK_COUNT);
            //启动 app comment view
            EfunLogUtil.logD("show 评论弹窗调用");
            // Both key and value must be non-empty. For example, a key of "level" with an empty
            // value falls to the else branch, and no custom parameter is sent.
            if (!TextUtils.isEmpty(efunAppCommentEntity.getCustomizedKey()) && !TextUtils.isEmpty(efunAppCommentEntity.getCustomizedValue())) {
                // The map carries exactly one entry, the caller's single key/value pair.
                Map<String, String> customizedParam = new HashMap<>();
                customizedParam.put(efunAppCommentEntity.getCustomizedKey(), efunAppCommentEntity.getCustomizedValue());

                AppCommentEntrance.getInstance().startAppComment(context, efunAppCommentEntity.getServerCode(),
                        efunAppCommentEntity.getRoleName(), efunAppCommentEntity.getRoleId(), EfunConfigUtil.KEY_TASK_COUNT, customizedParam, new OnAppCommentListener() {
                            @Override
                            public void onClose() {
                                EfunLogUtil.logD("show 评论弹窗关闭");
                                // The close event is passed on only if the entity supplied a
                                // listener.
                                if (mListener != null) {
                                    mListener.onClose();
                                }
                            }
                        });
            } else {
                AppCommentEntrance.getInstance().startAppComment(context, efunAppCommentEntity.getServerCode(),
                        efunAppCommentEntity.getRoleName(), efunAppCommentEntity.getRoleId(), EfunConfigUtil.KEY_TASK_COUNT, new OnAppCommentListener() {
                            @Override
                            public void onClose() {
                                EfunLogUtil.logD("show 评论弹窗关闭");
                                if (mListener != null) {
                                    // Same close relay as the branch with custom parameters, so
                                    // the caller sees identical behavior either way.
                                    mListener.onClose();
                                }
                            }
                        });
            }

        }
    }


}
