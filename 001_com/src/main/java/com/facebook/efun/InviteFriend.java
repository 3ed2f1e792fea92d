package com.facebook.efun;

/**
 * An invitable Facebook friend, as the deprecated invite calls of EfunFacebookSDKApi take them.
 * Facebook no longer lists invitable friends, so those calls refuse and nothing is read from it.
 */
public class InviteFriend {
}
