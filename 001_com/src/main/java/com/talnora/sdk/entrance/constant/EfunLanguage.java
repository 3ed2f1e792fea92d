/*
 * Groups locale code strings as public constants in language_REGION form, each tagged with its
 * language name; the class holds no state and has no methods, so it serves only as a shared place
 * to look these codes up.
 */
package com.talnora.sdk.entrance.constant;

public class EfunLanguage {
    /**
     * As static final String constants these values are inlined into calling classes at compile
     * time, so changing one here takes effect in a caller only after that caller is recompiled.
     */
    public static final String EFUN_LOCALIZED_LANGUAGE_EN_US = "en_US";// 英语
    public static final String EFUN_LOCALIZED_LANGUAGE_AR_AE = "ar_AE";// 阿拉伯语
    public static final String EFUN_LOCALIZED_LANGUAGE_ZH_HK = "zh_HK";// 繁体中
    public static final String EFUN_LOCALIZED_LANGUAGE_ZH_CH = "zh_CH";// 简体中
    public static final String EFUN_LOCALIZED_LANGUAGE_VI_VN = "vi_VN";// 越南语
    public static final String EFUN_LOCALIZED_LANGUAGE_TH_TH = "th_TH";// 泰语
    public static final String EFUN_LOCALIZED_LANGUAGE_JA_JP = "ja_JP";// 日语
    public static final String EFUN_LOCALIZED_LANGUAGE_KO_KR = "ko_KR";// 韩语
    public static final String EFUN_LOCALIZED_LANGUAGE_PT_PT = "pt_PT";//  葡萄牙语
    public static final String EFUN_LOCALIZED_LANGUAGE_EN_ID = "en_ID";// 印尼语
    public static final String EFUN_LOCALIZED_LANGUAGE_RU_RU = "ru_RU";// 俄语
    public static final String EFUN_LOCALIZED_LANGUAGE_FR_FR = "fr_FR";// 法语
    public static final String EFUN_LOCALIZED_LANGUAGE_ES_ES = "es_ES";// 西班牙语
    public static final String EFUN_LOCALIZED_LANGUAGE_DE_DE = "de_DE";// 德语
    public static final String EFUN_LOCALIZED_LANGUAGE_TR_TR = "tr_TR";//土耳其语
}
