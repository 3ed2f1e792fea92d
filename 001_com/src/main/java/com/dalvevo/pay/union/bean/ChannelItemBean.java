/*
 * Holds one payment channel row as the purchase screen shows it: a display name, icon and corner
 * image sources, a note line, the main and sub channel titles, and flags that decide what a tap
 * does. The fragment fills one of these per server channel entry, and the adapter reads icon,
 * corner and content to draw the row.
 */
package com.dalvevo.pay.union.bean;

public class ChannelItemBean {

    private String name;
    private String icon;
    private String corner;
    private String content;
    private String topChannel;
    private String secondChannel;
    /**
     * When true, a tap hands the main channel title back through the callback and leaves the
     * screen. When false, the tap opens a web page built from the other fields.
     */
    private boolean isNative;
    private String currencyInChannel;
    private boolean isPointCard;
    /**
     * Sent unchanged in the web page query as the point card label, next to the isPcd flag.
     */
    private String pcdLab;
    private boolean isJumpExtBrowser;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopChannel() {
        return topChannel;
    }

    public void setTopChannel(String topChannel) {
        this.topChannel = topChannel;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public String getCurrencyInChannel() {
        return currencyInChannel;
    }

    public void setCurrencyInChannel(String currencyInChannel) {
        this.currencyInChannel = currencyInChannel;
    }

    public boolean isPointCard() {
        return isPointCard;
    }

    public void setPointCard(boolean pointCard) {
        isPointCard = pointCard;
    }

    public String getPcdLab() {
        return pcdLab;
    }

    public void setPcdLab(String pcdLab) {
        this.pcdLab = pcdLab;
    }

    public boolean isJumpExtBrowser() {
        return isJumpExtBrowser;
    }

    public void setJumpExtBrowser(boolean jumpExtBrowser) {
        isJumpExtBrowser = jumpExtBrowser;
    }
}
