/*
 * Keeps a device's push-topic subscriptions for a player's guild in step with who is logged in,
 * and records that state in a local cache named by DB_NAME. The player's identity is the user id,
 * role id and server code joined together. When loginIn or getGuildNoticeState sees an identity
 * different from the cached one, clearUser unsubscribes the cached guild and language topics and
 * wipes the cache before anything new is saved. Two topics are managed together: one built from
 * the game code and guild id, one from the local language. setGuildNoticeState also reports the
 * result to the server through EfunFirebaseHttp.reportGuildState.
 */
package com.talnora.google.guildpush;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.base.EfunSharespaceValueEnum;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.utils.EfunReferenceObjectException;

/**
 * @Package: com.talnora.google.guildpush
 * @ClassName: EfunGuildImpl
 * @Description: 公会推送的功能实现类
 */

public class EfunGuildImpl extends EfunFirebaseTemplate {

    //保存本地公会数据
    private final String DB_NAME = "Efun_firebase_guild";
    //唯一标识用户（若另一账号登陆，则需先清除以前的订阅信息）
    private final String User_Id = "userId";
    /**
     * Together with User_Id and Server_Code, these keys hold the three parts that getLocalUser
     * joins and compares with getUser_Role.
     */
    private final String Role_Id = "roleId";
    private final String Server_Code = "serverCode";
    //保存的公会id
    private final String Guild_Id = "guildId";
    //保存的公会状态
    private final String Guild_State = "guildState";

    //保存的公会语言
    private final String Guild_Language = "guildLanguage";

    public EfunGuildImpl() {

    }

    /**
     * Returns true only when the cached identity matches the entity's, the cached guild topic is
     * not TYPE_DEFAULT and equals the one derived from the entity, and the cached state is
     * TYPE_SUB. A different identity or a different guild clears the cache and subscriptions as a
     * side effect, so even this query can unsubscribe topics.
     */
    public boolean getGuildNoticeState(Context context, EfunGuildEntity entity) {
        String localUser = getLocalUser(context);
        String nowUser = getUser_Role(entity);

        // Plain string comparison of the joined ids, e.g. cached u1, r2, s3 against entity u1, r2,
        // s4 differ because only the server changed.
        if (!localUser.equals(nowUser)) {//登录的用户角色或服务器与之前不同
            EfunLogUtil.logI("登陆账号角色或服务器与之前不同");
            clearUser(context);
            return false;
        }

        //用户相同则获取公会配置
        String localGuild = getLocalCacheByKey(context, DB_NAME, Guild_Id);
        // The cache stores the derived topic name, not the raw guild id, under Guild_Id, so the
        // entity's id must go through getGuildName before comparing.
        String nowGuild = getGuildName(context, entity);
        if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localGuild) && localGuild.equals(nowGuild)) {
            //公会id已存在且相同
            String localGuildState = getLocalCacheByKey(context, DB_NAME, Guild_State);
            if (EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(localGuildState)) {
                //公会通知已开启
                return true;
            } else {
                return false;
            }
        } else {
            //公会id不存在或不同（有可能订阅过）
            if (!localGuild.equals(nowGuild)) {
                //清除掉以前的订阅信息
                clearUser(context);
            }
            // Reached both when the cached guild equals TYPE_DEFAULT and when the guild differs;
            // only the second case clears the cache first.
            return false;
        }
    }

    /**
     * 设置公会状态
     *
     * @param context
     * @param guildState 为true时表示退出公会
     */
    public void setGuildNoticeState(Context context, EfunGuildEntity entity, boolean guildState) {

        // The guildState parameter and entity.getGuildState() are separate: the parameter chooses
        // leaving versus updating, while the entity value chooses subscribe versus unsubscribe and
        // the open/close action sent to the server.
        String guildId = entity.getGuildId();
        String guildName = getGuildName(context, entity);
        String guildLanguage = getGuildLanguage(context);
        if (guildState) {
            //退出公会清除已订阅的公会信息
            EfunLogUtil.logI("退出公会");
            // Unsubscribes whatever guild and language topics were cached and wipes the cache; the
            // next two calls then unsubscribe the topics derived from the current entity and
            // language too.
            clearUser(context);
            unSubTopic(guildName);
            unSubTopic(guildLanguage);

            //上送后台接口所用的guildId，传递空
            guildId = "";

        } else {
            EfunLogUtil.logI("设置公会状态：" + entity.getGuildState());
            // save to local
            saveLocalCache(context, DB_NAME, User_Id, entity.getUserId());
            saveLocalCache(context, DB_NAME, Role_Id, entity.getRoleId());
            saveLocalCache(context, DB_NAME, Server_Code, entity.getServerCode());
            // Guild_Id receives the derived topic name, matching what getGuildNoticeState and
            // clearUser read back.
            saveLocalCache(context, DB_NAME, Guild_Id, guildName);
            saveLocalCache(context, DB_NAME, Guild_Language, guildLanguage);

            // Subscribing records TYPE_SUB, the only stored state that getGuildNoticeState reports
            // as on and that changeLanguage acts on.
            if (entity.getGuildState()) {
                subTopic(guildName);
                subTopic(guildLanguage);
                saveLocalCache(context, DB_NAME, Guild_State, EfunSharespaceValueEnum.TYPE_SUB.getCurrentType());
            } else {
                unSubTopic(guildName);
                unSubTopic(guildLanguage);
                saveLocalCache(context, DB_NAME, Guild_State, EfunSharespaceValueEnum.TYPE_UNSUB.getCurrentType());
            }
        }

        // Runs in both branches, after the local subscriptions have already changed; on leaving,
        // guildId is the empty string while the action still follows entity.getGuildState().
        EfunFirebaseHttp.reportGuildState(context, new FirebaseHttpEntity
                .Builder(context, entity.getUserId())
                .setCallback(entity.getCallback())
                .setGuildId(guildId)
                .setGuildState(entity.getGuildState())
                .setRoleId(entity.getRoleId())
                .setUserId(entity.getUserId())
                .setServerCode(entity.getServerCode())
                .setOperationType(EfunHttpOperationEnum.GUILD_STATE).build());
    }

    /**
     * 检测用户有没有初始化过公会信息
     *
     * @param context
     * @return
     */
    public boolean hasInit(Context context) {
        // The three cached ids joined together are compared with TYPE_DEFAULT; any other value
        // counts as initialised.
        String localUser = getLocalUser(context);
        if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localUser)) {
            return true;
        }
        return false;
    }

    @Override
    public void loginIn(Context context, EfunFirebaseBean bean) {
        // A null bean also fails instanceof, so it gets the same exception.
        if (!(bean instanceof EfunGuildEntity)) {
            throw new EfunReferenceObjectException(EfunGuildEntity.class, bean);
        }
        EfunGuildEntity entity = (EfunGuildEntity) bean;

        String localUser = getLocalUser(context);
        String nowUser = getUser_Role(entity);

        EfunLogUtil.logI("localUser:" + localUser + "  nowUser:" + nowUser);

        // Wiping before the new ids overwrite the cache keeps the previous role's topics from
        // staying subscribed under the new identity.
        if (EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localUser) || !localUser.equals(nowUser)) {
            clearUser(context);
        }
        //save User
        saveLocalCache(context, DB_NAME, User_Id, entity.getUserId());
        saveLocalCache(context, DB_NAME, Role_Id, entity.getRoleId());
        saveLocalCache(context, DB_NAME, Server_Code, entity.getServerCode());

        String guildName = getGuildName(context, entity);
        //若上一次订阅与这次的不同，需先取消订阅
        String localGuild = getLocalCacheByKey(context, DB_NAME, Guild_Id);
        // Runs after any clearUser above, so it reads the cache as that step left it; an old guild
        // topic is unsubscribed before the new one is handled.
        if (!localGuild.equals(guildName)) {
            unSubTopic(localGuild);
        }
        String guildLanguage = getGuildLanguage(context);
        // The unsubscribe branch still caches the guild topic but removes the cached language
        // entry and records TYPE_UNSUB, which makes changeLanguage do nothing until a later
        // subscribe.
        if (entity.getGuildState()) {

            subTopic(guildName);

            // save to local
            saveLocalCache(context, DB_NAME, Guild_Id, guildName);

            subTopic(guildLanguage);
            // save to local
            saveLocalCache(context, DB_NAME, Guild_Language, guildLanguage);

            saveLocalCache(context, DB_NAME, Guild_State, EfunSharespaceValueEnum.TYPE_SUB.getCurrentType());
        } else {
            unSubTopic(guildName);

            // save to local
            saveLocalCache(context, DB_NAME, Guild_Id, guildName);

            unSubTopic(guildLanguage);
            //save to local
            removeLocalCacheByKey(context, DB_NAME, Guild_Language);

            saveLocalCache(context, DB_NAME, Guild_State, EfunSharespaceValueEnum.TYPE_UNSUB.getCurrentType());
        }


    }

    @Override
    public void changeLanguage(Context context, EfunFirebaseBean bean) {
        String guildState = getLocalCacheByKey(context, DB_NAME, Guild_State);
        // Topics are switched only while the cached guild state is TYPE_SUB.
        if (EfunSharespaceValueEnum.TYPE_SUB.getCurrentType().equals(guildState)) {//只有打开了公会开关才需要切换话题订阅

            String localLanguage = getLocalCacheByKey(context, DB_NAME, Guild_Language);
            if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localLanguage)) {//语言已订阅过
                // The old language topic is dropped before the new one is added, e.g. moving from
                // efun_guild_en to efun_guild_fr; if the language is unchanged the same topic is
                // unsubscribed and then subscribed again.
                unSubTopic(localLanguage);
            }
            String nowLanguage = getGuildLanguage(context);
            subTopic(nowLanguage);
            saveLocalCache(context, DB_NAME, Guild_Language, nowLanguage);
        }
    }

    /**
     * 退出登录
     *
     * @param context
     * @param bean
     */
    @Override
    public void loginOut(Context context, EfunFirebaseBean bean) {
        String userId = getLocalCacheByKey(context, DB_NAME, User_Id);
        String roleId = getLocalCacheByKey(context, DB_NAME, Role_Id);
        String guildId = getLocalCacheByKey(context, DB_NAME, Guild_Id);
        String serverCode = getLocalCacheByKey(context, DB_NAME, Server_Code);

        EfunGuildEntity entity = new EfunGuildEntity.Builder()
                .setUserId(userId)
                .setRoleId(roleId)
                .setGuildId(guildId)
                .setServerCode(serverCode)
                .build();

        // Unsubscribes the cached guild and language topics and removes the whole store, so a
        // later loginIn starts from an empty guild cache.
        clearUser(context);
    }

    /**
     * 根据实体对象获取公会名称
     *
     * @param entity
     * @return
     */
    private String getGuildName(Context context, EfunGuildEntity entity) {
        // Topic name from game code and guild id, e.g. game code abc and guild 123 give
        // efun_abc_123; a null guild id becomes the text null.
        return "efun_" + EfunResConfiguration.getGameCode(context) + "_" + entity.getGuildId();
    }

    /**
     * 获取公会的语言订阅
     *
     * @param context
     * @return
     */
    private String getGuildLanguage(Context context) {
        // Depends only on the local language, not the guild, e.g. en gives efun_guild_en.
        return "efun_guild_" + getLocalLanguage(context);
    }

    /**
     * Joins the three cached values with no separator, in the same order as getUser_Role, so the
     * two strings can be compared directly.
     */
    private String getLocalUser(Context context) {
        String userId = getLocalCacheByKey(context, DB_NAME, User_Id);
        String roleId = getLocalCacheByKey(context, DB_NAME, Role_Id);
        String serverCode = getLocalCacheByKey(context, DB_NAME, Server_Code);

        return userId + roleId + serverCode;
    }

    /**
     * 清除掉当前底层订阅，并清除缓存公会配置
     *
     * @param context
     */
    private void clearUser(Context context) {

        // Both cached topics must be read before removeLocalCache erases them; values equal to
        // TYPE_DEFAULT are skipped so no unsubscribe is sent for an unset entry.
        String guildName = getLocalCacheByKey(context, DB_NAME, Guild_Id);
        if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(guildName)) {
            unSubTopic(guildName);
        }
        String guildLanguage = getLocalCacheByKey(context, DB_NAME, Guild_Language);
        if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(guildLanguage)) {
            unSubTopic(guildLanguage);
        }

        removeLocalCache(context, DB_NAME);
    }

    /**
     * 获取用户ID+角色ID+serverCode 维持对角色的唯一性订阅
     */
    private String getUser_Role(EfunGuildEntity entity) {
        // e.g. u1, r2 and s3 give u1r2s3; null parts are joined as the text null.
        return entity.getUserId() + entity.getRoleId() + entity.getServerCode();
    }


}
