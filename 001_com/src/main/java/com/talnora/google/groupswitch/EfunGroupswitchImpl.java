/*
 * Manages an on/off notice subscription made of a main topic, built from game code and local
 * language, and an optional secondary topic that appends a channel store suffix. Four keys in the
 * local cache "Efun_fire_switch" hold the state: current topic name, subscribed or unsubscribed
 * state, user id and secondary topic. A cached value equal to the TYPE_DEFAULT marker is treated
 * as nothing stored. setNoticeState applies a request and reports it, and loginIn applies the same
 * logic without a report. changeLanguage moves both topics to the new language's name while
 * keeping the on/off state. loginOut unsubscribes both topics and clears the cache.
 */
package com.talnora.google.groupswitch;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.base.EfunSharespaceValueEnum;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.utils.EfunReferenceObjectException;

public class EfunGroupswitchImpl extends EfunFirebaseTemplate{
    private final String DB_NAME = "Efun_fire_switch";
    //主订阅
    private final String noticeConsole = "switchConsole";
    //正在使用的主题名
    private final String noticeName = "switchName";
    //本地存储的用户ID
    private final String localUserId = "localUserId";
    //二级订阅
    private final String storeKey = "storeKey";

    //主topic:efun_game_language,子topic:efun_game_language_store
    private String getTopicName(Context context){
        // With game code "abc" and language "en" this gives "efun_abc_en", and a channel store
        // "gp" later gives the secondary topic "efun_abc_en_gp".
        return "efun_" + EfunResConfiguration.getGameCode(context) + "_" + getLocalLanguage(context);
    }


    /**
     * Type-checked public entry that always reports to the server; loginIn uses the same logic
     * with reporting off.
     */
    public void setNoticeState(Context context, EfunFirebaseBean bean){
        if (!(bean instanceof EfunGroupswitchEntity)){
            throw new EfunReferenceObjectException(EfunGroupswitchEntity.class,bean);
        }
        setNoticeState(context,(EfunGroupswitchEntity) bean,true);
    }
    /**
     * 设置公告状态
     * @param context
     * @param entity
     * @param report
     */
    public void setNoticeState(Context context, EfunGroupswitchEntity entity,boolean report){
        //获取topic
        String topic = getLocalCacheByKey(context,DB_NAME,noticeName);
        //如果使用的默认topic名则拼接
        if (EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(topic)){
            // A topic already cached is reused as is, so a language change reaches the main topic
            // only through changeLanguage; the name is computed only when nothing is cached.
            topic = getTopicName(context);
        }
        if (entity.getSwitch()){
            subTopic(topic);
            //如果存入的渠道号不为空
            if (entity.getChannelStore() != null && !"".equals(entity.getChannelStore())){
                // For topic "efun_abc_en" and store "gp" this is "efun_abc_en_gp". The previously
                // cached secondary topic is unsubscribed before the new one is subscribed and
                // saved.
                String store = topic + "_" + entity.getChannelStore();
                //保存sp里的数据
                String saveStore = getLocalCacheByKey(context,DB_NAME,storeKey);
                //如果有渠道号，则先取消掉上次的订阅，再拼上
                if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(saveStore)
                        || !store.equals(saveStore)){
                    //取消订阅
                    unSubTopic(saveStore);
                }
                //设置topic
                subTopic(store);
                //保存数据
                saveLocalCache(context,DB_NAME,storeKey,store);

            }else {//如果没传 就尝试从SP取 从SP取失败 就不取了
                // With no store given, the cached secondary topic's suffix is moved onto the
                // current main topic. For example, cached "efun_abc_zh_gp" and topic "efun_abc_en"
                // give "_gp" and "efun_abc_en_gp"; since the names differ, the old one is dropped,
                // the new one is subscribed and it is cached.
                String store = getLocalCacheByKey(context,DB_NAME,storeKey);
                // lastIndexOf keeps the underscore in the suffix, so only the text after the last
                // underscore counts as the store.
                if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(store) && store.contains("_")){
                    String curStore = topic + store.substring(store.lastIndexOf("_"),store.length());
                    if (curStore.equals(store)){
                        subTopic(store);
                    }else {
                        //更正数据后重新订阅或取关
                        unSubTopic(store);
                        subTopic(curStore);
                        saveLocalCache(context,DB_NAME,storeKey,curStore);
                    }
                }
            }
        }else {
            // Switching off unsubscribes both topics but leaves the cached secondary name, so
            // switching on later without a store can restore it.
            unSubTopic(topic);
            unSubTopic(getLocalCacheByKey(context,DB_NAME,storeKey));
        }
        //保存用户信息
        saveLocalCache(context, DB_NAME, localUserId,entity.getUserId());

        //保存本地订阅名和订阅状态
        saveLocalCache(context,DB_NAME,noticeName,topic);
        // The state is stored as the TYPE_SUB or TYPE_UNSUB marker, which getNoticeState and
        // changeLanguage read back.
        String state = entity.getSwitch()?
                EfunSharespaceValueEnum.TYPE_SUB.getCurrentType()
                :EfunSharespaceValueEnum.TYPE_UNSUB.getCurrentType();
        saveLocalCache(context,DB_NAME,noticeConsole,state);
        // The report carries the topic, current language, switch state and the entity's callback.
        if (report){
            FirebaseHttpEntity httpEntity = new FirebaseHttpEntity.Builder(context,entity.getUserId())
                    .setCallback(entity.getCallback())
                    .setOperationType(EfunHttpOperationEnum.GROUP_SWITCH)
                    .setTopicName(topic)
                    .setLanguage(getLocalLanguage(context))
                    .setNoticeState(entity.getSwitch())
                    .build();
            //上报
            EfunFirebaseHttp.reportGroupSwitch(context,httpEntity);
        }
    }

    /**
     * True only when the stored state is TYPE_SUB; nothing stored or TYPE_UNSUB gives false.
     */
    public boolean getNoticeState(Context context){
        String console = getLocalCacheByKey(context,DB_NAME, noticeConsole);
        return EfunSharespaceValueEnum.TYPE_SUB
                .getCurrentType()
                .equals(console);
    }
    //判断是否是同一个用户
    public boolean isSameUser(Context context,String userId){
        // Returns true only when the cached user id equals the given id.
        String saveUserId = getLocalCacheByKey(context,DB_NAME,localUserId);
        if (EfunSharespaceValueEnum.TYPE_DEFAULT.equals(saveUserId)){
            return false;
        }
        if (saveUserId.equals(userId)){
            return true;
        }
        return false;
    }
    @Override
    public void loginIn(Context context,EfunFirebaseBean bean) {
        if (!(bean instanceof EfunGroupswitchEntity)){
            throw new EfunReferenceObjectException(EfunGroupswitchEntity.class,bean);
        }
        // Reapplies the request at login without reporting it to the server.
        setNoticeState(context,(EfunGroupswitchEntity) bean,false);
    }

    @Override
    public void changeLanguage(Context context,EfunFirebaseBean bean) {
        //获取topic
        String localTopic = getLocalCacheByKey(context,DB_NAME,noticeName);
        // No cached topic means no notice state was ever set, so there is nothing to move.
        if (EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localTopic)){
            return;
        }
        // Acts only when the cached name differs from the one for the current language. For
        // example, "efun_abc_zh" is unsubscribed, "efun_abc_en" is subscribed only if the state
        // was TYPE_SUB, and the new name is cached either way.
        String localConsole = getLocalCacheByKey(context,DB_NAME, noticeConsole);
        //语言变化导致topic名不同时才处理
        if (!localTopic.equals(getTopicName(context))){
            //先取消订阅
            unSubTopic(localTopic);
            if ( EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(localConsole)){
                subTopic(getTopicName(context));
            }
            //覆盖SP
            saveLocalCache(context,DB_NAME,noticeName,getTopicName(context));

            String localStore = getLocalCacheByKey(context, DB_NAME, storeKey);
            if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localStore)){//如果二级订阅SP存有数据
                //取消订阅
                unSubTopic(localStore);
                //游戏ID 拼接后缀
                String showTopic = null;
                if (localStore.contains("_")){
                    // The suffix runs from the last underscore: "efun_abc_zh_gp" gives "_gp", so
                    // the new secondary topic is "efun_abc_en_gp". It is subscribed only when the
                    // state is TYPE_SUB but cached regardless.
                    String start = localStore.substring(localStore.lastIndexOf("_"),localStore.length());
                    if (start != null && !"".equals(start)){
                        showTopic = getTopicName(context) + start;
                    }
                }
                if (showTopic != null && !"".equals(showTopic)){
                    if ( EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(localConsole)){
                        unSubTopic(localStore);
                        subTopic(showTopic);
                    }
                    //覆盖SP
                    saveLocalCache(context, DB_NAME, storeKey, showTopic);
                }

            }
        }
    }

    @Override
    public void loginOut(Context context,EfunFirebaseBean bean) {
        // Unsubscribes the stored names and then drops every key, including state and user id, so
        // getNoticeState returns false afterwards.
        String noticeTopic = getLocalCacheByKey(context,DB_NAME,noticeName);
        //取消订阅
        unSubTopic(noticeTopic);
        String storeTopic = getLocalCacheByKey(context, DB_NAME, storeKey);
        unSubTopic(storeTopic);

        //删除内容
        removeLocalCache(context, DB_NAME);
    }

    /**
     * Returns the cached main topic name, or the TYPE_DEFAULT marker when none is stored.
     */
    public String getLocalNotice(Context context) {
        return getLocalCacheByKey(context,DB_NAME,noticeName);
    }

}
