/*
 * Runs the push setup that follows a login. initLogin and initGuild wrap an entity's values,
 * together with the device language, into a FirebaseHttpEntity and hand it to EfunFirebaseHttp.
 * createLoginBean and createLoginRoleBean build those entities with callbacks whose success
 * handler parses the response string. For a user, the parsed data drives the notice switch, topic
 * subscriptions and, when the local token is missing from the server's tokens, a user-push
 * registration. For a role, the parsed data joins or leaves the guild, and any parsing exception
 * is logged and stops the remaining steps.
 */
package com.talnora.google.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.google.EfunFirebaseMessagingService;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;
import com.talnora.google.base.EfunFirebaseLanguageTools;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.grouppush.EfunGroupEntity;
import com.talnora.google.grouppush.EfunGroupImpl;
import com.talnora.google.groupswitch.EfunGroupswitchEntity;
import com.talnora.google.groupswitch.EfunGroupswitchImpl;
import com.talnora.google.guildpush.EfunGuildEntity;
import com.talnora.google.guildpush.EfunGuildImpl;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.userpush.EfunUserpushEntity;
import com.talnora.google.userpush.EfunUserpushImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class EfunInitImpl extends EfunFirebaseTemplate {



    /**
     * This override is empty, so calling it has no effect; the post-login requests go through
     * initLogin and initGuild instead.
     */
    @Override
    public void loginIn(final Context context, EfunFirebaseBean efunFirebaseBean) {

    }

    /**
     * This override is empty, so a language change triggers nothing here.
     */
    @Override
    public void changeLanguage(Context context, EfunFirebaseBean efunFirebaseBean) {
    }

    /**
     * This override is empty, so logging out triggers nothing here.
     */
    @Override
    public void loginOut(Context context, EfunFirebaseBean efunFirebaseBean) {
    }

    /**
     * Takes the entity's user id and callback, but reads the language fresh from
     * EfunFirebaseLanguageTools rather than from the entity. The request is tagged LOGIN_INIT.
     */
    public void initLogin(Context context, EfunLoginInitEntity entity) {
        FirebaseHttpEntity bean = new FirebaseHttpEntity.Builder(context, entity.getUserId())
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context))
                .setOperationType(EfunHttpOperationEnum.LOGIN_INIT)
                .setCallback(entity.getCallback())
                .build();

        EfunFirebaseHttp.initLogin(context, bean);
    }

    /**
     * Like initLogin, but tags the request GUILD_INIT and also forwards the role id and server
     * code.
     */
    public void initGuild(Context context, EfunGuildInitEntity entity) {

        FirebaseHttpEntity bean = new FirebaseHttpEntity.Builder(context, entity.getUserId())
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context))
                .setOperationType(EfunHttpOperationEnum.GUILD_INIT)
                .setRoleId(entity.getRoleId())
                .setServerCode(entity.getServerCode())
                .setCallback(entity.getCallback())
                .build();

        EfunFirebaseHttp.initGuild(context, bean);
    }

    /**
     * Builds the entity that initLogin takes. Only its success callback does work, passing the
     * response string to readLoginResult along with the captured userId and store. The other three
     * callback methods are empty.
     */
    public EfunLoginInitEntity createLoginBean(final Context context, final String userId, final String store) {

        return new EfunLoginInitEntity.Builder()
                .setUserId(userId)
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context)).setCallback(new EfunFirebaseCallback() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestError(String statusCode, String message) {

                    }

                    @Override
                    public void requestSuccess() {

                    }

                    @Override
                    public void success(String s) {
                        super.success(s);
                        readLoginResult(context, s, userId, store);
                    }
                }).build();
    }

    /**
     * Builds the entity that initGuild takes. On success, the callback pre-fills an
     * EfunGuildEntity.Builder with serverCode, roleId and userId, and readLoginRoleResult then
     * adds the guild fields from the response.
     */
    public EfunGuildInitEntity createLoginRoleBean(final Context context, final String userId, final String serverCode, final String roleId) {

        return new EfunGuildInitEntity.Builder()
                .setUserId(userId)
                .setRoleId(roleId)
                .setServerCode(serverCode)
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context)).setCallback(new EfunFirebaseCallback() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestError(String statusCode, String message) {

                    }

                    @Override
                    public void requestSuccess() {

                    }

                    @Override
                    public void success(String s) {
                        super.success(s);
                        EfunGuildEntity.Builder builder = new EfunGuildEntity.Builder();
                        builder.setServerCode(serverCode).setRoleId(roleId).setUserId(userId);
                        readLoginRoleResult(context, s, builder);
                    }
                }).build();
    }



    /**
     * Expects a JSON object with a required "data" object and an optional "tokens" array. A
     * missing "data" throws, so the catch logs it and nothing below runs. The steps run in a fixed
     * order, the notice switch and topics first and the token check last, so the token check's
     * early return never skips the first two.
     */
    private void readLoginResult(Context context, String s, String userId, String store) {

        // The local token is read once, before parsing, and compared with every server token
        // below.
        String token = EfunFirebaseMessagingService.getToken_2(context);

        try {
            JSONArray tokenJA = null;
            JSONObject json = new JSONObject(s);
            if (json.has("tokens")) {
                tokenJA = json.getJSONArray("tokens");
            }
            JSONObject dataJo = json.getJSONObject("data");

            EfunGroupswitchImpl groupswitch = new EfunGroupswitchImpl();

            // When "notice" is absent, needCall stays false and the switch is forced on. When it
            // is present, its value is passed to groupswitch.loginIn.
            boolean needCall = false;
            boolean noticeState = true;
            if (dataJo.has("notice")) {
                needCall = true;
                noticeState = dataJo.getBoolean("notice");
            }

            EfunGroupswitchEntity.Builder builder = new EfunGroupswitchEntity.Builder();

            EfunGroupswitchEntity entity = builder.setSwitchOnOrOff(noticeState)
                    .setChannelStore(store)
                    .setUserId(userId)
                    .build();
            if (needCall){
                groupswitch.loginIn(context, entity);
            } else {
                groupswitch.setNoticeState(context, entity, true);
            }

            if (dataJo.has("topices")){
                EfunGroupImpl efunGroup = null;

                JSONArray topicsJA = dataJo.getJSONArray("topices");
                EfunGroupEntity.Builder group = new EfunGroupEntity.Builder();

                // Collects every non-empty topic into one builder, and the group login runs only
                // if at least one topic was added.
                for (int i=0;i<topicsJA.length();i++){
                    Object topicO = topicsJA.get(i);
                    if (topicO != null && topicO.toString() != null && !"".equals(topicO)) {
                        group.setTopice(topicO.toString());
                    }
                }

                if (group.build().hasNextTopic()){
                    efunGroup = new EfunGroupImpl();
                    efunGroup.loginIn(context, group.build());
                }
            }

            // Skips the registration if the local token is null or equals any returned token. For
            // example, with tokens ["a","b"] and a local "b", the second pass returns. A missing
            // or empty "tokens" array skips this check, so loginToken runs even when the local
            // token is null.
            if (tokenJA != null && tokenJA.length() > 0) {

                for (int i = 0; i < tokenJA.length(); i++) {
                    String firebaseToken = tokenJA.getString(i);

                    //本地token为空或已在服务端返回的集合中时，不再上报
                    if (token == null || token.equals(firebaseToken)) {
                        return;
                    }
                }
            }

            loginToken(context, userId);

        } catch (Exception e) {
            Log.e("efun", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Leaves the guild with a null bean when "guildId" is missing or empty. Otherwise it reads the
     * required "guildState", where a missing value throws into the catch, and joins with the
     * filled entity.
     */
    private void readLoginRoleResult(Context context, String s, EfunGuildEntity.Builder builder) {
        try {
            EfunGuildImpl guild = new EfunGuildImpl();
            JSONObject json = new JSONObject(s);
            JSONObject dataJo = json.getJSONObject("data");
            if (!dataJo.has("guildId")){
                guild.loginOut(context, null);
                return;
            }
            String guildId =  dataJo.getString("guildId");

            if (TextUtils.isEmpty(guildId)){
                guild.loginOut(context, null);
                return;
            }
            boolean guildState = dataJo.getBoolean("guildState");

            EfunGuildEntity entity = builder.setGuildState(guildState)
                    .setGuildId(guildId)
                    .build();
            EfunGuildImpl guildImpl = new EfunGuildImpl();
            guildImpl.loginIn(context, entity);

        } catch (Exception e) {
            Log.e("efun", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registers the user for user push with only the user id set on the entity.
     */
    private void loginToken(Context context, String userId) {

        EfunUserpushEntity.Builder userBuilder = new EfunUserpushEntity.Builder();
        EfunUserpushEntity efunUserpushEntity = userBuilder.setUserId(userId).build();
        EfunUserpushImpl userpush = new EfunUserpushImpl();
        userpush.loginIn(context, efunUserpushEntity);
    }

}
