/*
 * Lazily created singleton factory that turns an invitation entity into an IEfunInvite product,
 * using InviteConfig to pick the class name from the entity's invitation type.
 */
package com.talnora.interfaces.feature.invite;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;

public class EfunInviteFactory extends BaseFactory {

    private static EfunInviteFactory instance = null;

    private EfunInviteFactory() {

    }

    public static EfunInviteFactory getInstance() {
        if (instance == null) {
            instance = new EfunInviteFactory();
        }
        return instance;
    }

    /**
     * The name from InviteConfig goes to the inherited invoke; any result that is not an
     * IEfunInvite, null included, ends in a RuntimeException that names the class.
     */
    public IEfunInvite create(final Activity context, EfunInvitationEntity efunInvitationEntity) {
        String className = InviteConfig.getInviteClassName(efunInvitationEntity.getInvitationType());
        Object object = invoke(className);
        if (object instanceof IEfunInvite) {
            return (IEfunInvite) object;
        }
        throw new RuntimeException("Class not found!!ClassName:" + className);
    }

}
