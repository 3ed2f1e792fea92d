/*
 * Declares the account operations a market login class must offer, from login and logout through
 * binding, settings, member center and community, with lifecycle hooks inherited from ILifeCircle.
 * EfunLoginFactory returns a loaded class only when it implements this interface.
 */
package com.talnora.interfaces.feature.login;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;

/**
 * Account calls that each market's login implementation answers; lifecycle calls come from
 * ILifeCircle.
 */
public interface IEfunLogin extends ILifeCircle {

    void login(Activity activity, EfunLoginEntity entity);

    void logout(Activity activity, EfunLogoutEntity entity);

    /**
     * Takes the same entity type as login.
     */
    void restartGame(Activity activity, EfunLoginEntity entity);

    void systemSetting(Activity activity, EfunSettingEntity entity);

    void bind(Activity activity, EfunBindEntity entity);

    /**
     * Shares EfunBindEntity with bind.
     */
    void bindPhone(Activity activity, EfunBindEntity entity);

    void unBindAccount(Activity activity, EfunUnbindAccountEntity entity);

    /**
     * The only call here with neither an entity nor a listener.
     */
    void generateThirdAlias(Activity activity);

    void efunMemberCenter(Activity activity, EfunMemberCenterEntity entity);

    void efunCommunity(Activity activity, EfunSocialEntity entity);

    /**
     * Answers through the listener passed in rather than through an entity.
     */
    void efunMessageReadState(Activity activity, MemberCenterListener listener);
}
