/*
 * Three filter constants for invites: no filter, app users, app non-users.
 */
package com.talnora.sdk.entrance.constant;

/**
 * 过滤器
 */
public enum EfunInviteFilterType {
	None, AppUsers, AppNonUsers
}
