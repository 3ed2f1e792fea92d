package com.talnora.interfaces.feature.setting.impl;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.setting.IEfunSetting;

/**
 * No market has settings of its own to keep in step with the activity, so every hook is the base
 * one, which does nothing.
 */
public class EfunSettingDefault extends EfunBaseProduct implements IEfunSetting {
}
