/*
 * A mutable holder for the fields of one install report. AdsHelper fills it from the init values
 * and the kept values, and AdsImpl reads it to build the request parameters. Any field may be null
 * until it is set.
 */
package com.talnora.ads.bean;

/**
 * The fields of one install report (ads_installStatistics / cp_installStatistics).
 */
public class AdsHttpParams {

    /**
     * Advertiser and partner come from init when given. Otherwise AdsHelper fills them with the
     * kept values, or "" when nothing is kept.
     */
    private String advertiser;
    private String partner;
    /**
     * AdsHelper always overwrites referrer, region and thirdPlat with the values kept on the
     * device.
     */
    private String referrer;
    private String region;
    private String thirdPlat;
    /**
     * Both times are epoch milliseconds written as decimal text, such as
     * System.currentTimeMillis() + "".
     */
    private String adstartTime;
    private String adendTime;

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getThirdPlat() {
        return thirdPlat;
    }

    public void setThirdPlat(String thirdPlat) {
        this.thirdPlat = thirdPlat;
    }

    public String getAdstartTime() {
        return adstartTime;
    }

    public void setAdstartTime(String adstartTime) {
        this.adstartTime = adstartTime;
    }

    public String getAdendTime() {
        return adendTime;
    }

    public void setAdendTime(String adendTime) {
        this.adendTime = adendTime;
    }
}
