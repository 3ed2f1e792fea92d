/*
 * Holds the two relative endpoint paths that record a successful install, one third-party and one
 * direct.
 */
package com.talnora.ads.util;

public class EfunDomainSite {

    public EfunDomainSite() {
    }

    /**
     *<h1>第三方安装成功后的记录信息的接口地址</h1>
     */
    public static final String EFUN_ADS_THIRDPLAT = "cp_installStatistics.shtml";
    /**
     * <h1>efun安装成功后的记录信息的接口地址</h1>
     */
    public static final String EFUN_ADS = "ads_installStatistics.shtml";
}
