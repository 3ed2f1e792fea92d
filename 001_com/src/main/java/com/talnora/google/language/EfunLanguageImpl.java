/*
 * Switches push language in three steps. It checks that the bean is a language entity and that a
 * push token exists. It then hands the same entity to the group-switch handler and then the guild
 * handler, so each can move its own topics. Last, when a user id is present, it builds a
 * LANGUAGE_CHANGE request carrying the new language and sends it to the server. Login and logout
 * have no work here.
 */
package com.talnora.google.language;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.groupswitch.EfunGroupswitchImpl;
import com.talnora.google.guildpush.EfunGuildImpl;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.utils.EfunReferenceObjectException;

/**
 * 语言切换: moves the notice and guild topics to the new language and reports the language of the
 * user's device to the push server.
 */
public class EfunLanguageImpl extends EfunFirebaseTemplate {

    @Override
    public void changeLanguage(Context context, EfunFirebaseBean bean) {
        // Any other bean type is a caller error, so the call throws instead of returning quietly.
        if (!(bean instanceof EfunLanguageEntity)) {
            throw new EfunReferenceObjectException(EfunLanguageEntity.class, bean);
        }
        // When hasToken reports false, the call ends before any topic or server work is done.
        if (!hasToken(context)) {
            return;
        }
        EfunLanguageEntity entity = (EfunLanguageEntity) bean;
        EfunLogUtil.logI("firebase语言切换:" + entity.getLanguage());
        // Topics are switched before the user id is checked, so they change even when no user id
        // is set.
        new EfunGroupswitchImpl().changeLanguage(context, entity);
        new EfunGuildImpl().changeLanguage(context, entity);
        // The server keeps the language per user; without one there is nothing to report.
        if (TextUtils.isEmpty(entity.getUserId())) {
            return;
        }
        // The builder gets the user id and language from the same entity the topic handlers used,
        // so server and topics receive one value.
        FirebaseHttpEntity httpEntity = new FirebaseHttpEntity.Builder(context, entity.getUserId())
                .setOperationType(EfunHttpOperationEnum.LANGUAGE_CHANGE)
                .setLanguage(entity.getLanguage())
                .build();
        EfunFirebaseHttp.lanuageChanged(context, httpEntity);
    }

    @Override
    public void loginIn(Context context, EfunFirebaseBean bean) {
    }

    @Override
    public void loginOut(Context context, EfunFirebaseBean bean) {
    }
}
