/*
 * Maps an invitation type to the fully qualified name of the provider class that the factory
 * should build.
 */
package com.talnora.interfaces.feature.invite;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.entrance.constant.EfunInvitationType;

public class InviteConfig {

    private static final String TAG = "InviteConfig";

    private static final String CLASS_NAME_FACEBOOK = "com.talnora.interfaces.feature.invite.impl.EfunInviteFacebook";
    private static final String CLASS_NAME_VK = "com.talnora.interfaces.feature.invite.impl.EfunInviteVK";

    public static String getInviteClassName(EfunInvitationType inviteType) {
    	// Null and unlisted types both end in a RuntimeException, so callers never get a null
    	// name; for example, EFUN_INVITE_VK yields the EfunInviteVK class name.
    	if(inviteType == null){
    		EfunLogUtil.logE(TAG + ":InviteType 没有初始化！！！");
    		throw new RuntimeException("配置有误！！");
    	}
        switch (inviteType) {
            case EFUN_INVITE_FACEBOOK:
                return CLASS_NAME_FACEBOOK;
            case EFUN_INVITE_VK:
                return CLASS_NAME_VK;
            default:
                throw new RuntimeException("配置有误！！");
        }
    }

}
