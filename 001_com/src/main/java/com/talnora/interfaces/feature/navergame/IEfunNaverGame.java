/*
 * The contract for a Naver game implementation: an ILifeCircle that opens the Naver game screen
 * for an activity and its entity.
 */
package com.talnora.interfaces.feature.navergame;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunNaverGameEntity;

public interface IEfunNaverGame extends ILifeCircle {


    /**
     * 打开naverGame
     * @param activity 当前activity
     * @param baseEntitly 实体类
     */
    void naverGame(Activity activity, EfunNaverGameEntity baseEntitly);
}
