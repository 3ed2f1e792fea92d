/*
 * Forum contract: opening the forum takes a Context and an EfunFormEntity, alongside members
 * inherited from ILifeCircle.
 */
package com.talnora.interfaces.feature.forum;

import android.content.Context;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunFormEntity;

public interface IEfunForum  extends ILifeCircle{

    void openForum(Context context,EfunFormEntity efunFormEntity);
}
