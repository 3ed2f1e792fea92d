package com.talnora.interfaces.feature.setting;

import com.talnora.interfaces.common.ILifeCircle;

/**
 * 设置: a market's settings feature, which follows the activity's lifecycle.
 */
public interface IEfunSetting extends ILifeCircle {
}
