/*
 * Subscribes a user to group topics and records each subscribed topic in the local cache
 * "Efun_fire_groups", so a topic already recorded is skipped. joinGroup prefixes every name with
 * "efun_", subscribes, records the topic and reports the join to the server. loginIn subscribes
 * the names as given, with no prefix and no report. loginOut unsubscribes every key found in the
 * cache and then clears it. Both subscribe paths drain the entity's topic queue, so the same
 * entity yields nothing the second time.
 */
package com.talnora.google.grouppush;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.base.EfunSharespaceValueEnum;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.utils.EfunReferenceObjectException;

import java.util.Map;

public class EfunGroupImpl extends EfunFirebaseTemplate{
    private final String DB_NAME = "Efun_fire_groups";
    private final String DEFAULT_NAME = "efun_";
    //清单注册加入
    public void joinGroup(Context context,EfunGroupEntity entity){
        while (entity.hasNextTopic()){
            // For example "news" becomes "efun_news", and that prefixed name is both the
            // subscribed topic and the cache key.
            String topic = DEFAULT_NAME + entity.getNextTopicName();
            // The cached value is compared with the TYPE_SUB marker string; anything else,
            // including nothing stored, leads to a new subscription.
            String saveConsole = getLocalCacheByKey(context,DB_NAME,topic);
            //如果已经存在这个订阅则跳过
            if ( EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(saveConsole)){
                EfunLogUtil.logI("已经订阅:" + topic);
                continue;
            }
            //订阅主题
            subTopic(topic);
            //保存本地订阅状态
            saveLocalCache(context,DB_NAME,topic,EfunSharespaceValueEnum.TYPE_SUB.getCurrentType());
            //上报
            FirebaseHttpEntity httpEntity = new FirebaseHttpEntity.Builder(context,entity.getUserId())
                    .setLanguage(entity.getLanguage())
                    .setRoleId(entity.getRoleId())
                    .setServerCode(entity.getServerCode())
                    .setOperationType(EfunHttpOperationEnum.GROUP_JOIN)
                    .setTopicName(topic)
                    .build();
            // Sends one report per newly subscribed topic; topics skipped as already subscribed
            // are not reported.
            EfunFirebaseHttp.addTopic(context,httpEntity);
        }
    }

    @Override
    public void loginIn(Context context,EfunFirebaseBean bean) {
        // Any bean other than EfunGroupEntity is rejected with an exception before the queue is
        // touched.
        if (!(bean instanceof EfunGroupEntity)){
            throw new EfunReferenceObjectException(EfunGroupEntity.class,bean);
        }
        EfunGroupEntity entity = (EfunGroupEntity) bean;
        while (entity.hasNextTopic()){
            // No prefix is added here, so loginIn("news") caches under "news" while joinGroup
            // caches under "efun_news", and the two do not see each other's entries.
            String topic = entity.getNextTopicName();
            //判断SP是否已经存在
            String saveConsole = getLocalCacheByKey(context,DB_NAME,topic);
            boolean isWork = EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(saveConsole);
            EfunLogUtil.logI("订阅名："+ topic + " 订阅状态:" + isWork);
            //如果存在这个订阅
            if ( isWork || TextUtils.isEmpty(topic)){
                continue;
            }
            //保存本地订阅状态
            saveLocalCache(context,DB_NAME,topic,EfunSharespaceValueEnum.TYPE_SUB.getCurrentType());
            //订阅主题
            subTopic(topic);

        }
    }

    @Override
    public void loginOut(Context context,EfunFirebaseBean bean) {
        // Every cache key is treated as a topic name, whichever of the two subscribe paths stored
        // it.
        Map<String, ?> localMap = getLocalCacheMap(context, DB_NAME);
        for(String key:localMap.keySet()){
            unSubTopic(key);
        }
        // Clearing after the unsubscribes lets the next login subscribe every topic again instead
        // of skipping it as cached.
        removeLocalCache(context,DB_NAME);
    }

    @Override
    public void changeLanguage(Context context,EfunFirebaseBean bean) {

    }
}
