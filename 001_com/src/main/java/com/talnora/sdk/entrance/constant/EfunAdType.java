/*
 * Enumerates ad kinds; its single constant marks a rewarded video ad.
 */
package com.talnora.sdk.entrance.constant;

import java.io.Serializable;

public enum EfunAdType implements Serializable{

	AD_REWARD_VIDEO,//激励广告

}
