/*
 * Holds process-wide, in-memory state for the plug UI in one eagerly created instance reached
 * through getInstance. It covers the session token and login flag, paging counters, message text
 * fields, retry and failure counts, mode, tag, label, visibility and a popup-list response. Each
 * accessor reads or writes one field directly, so values last only for the life of the process and
 * are shared by every caller.
 */
package com.naver.plug.cafe.util;

import com.naver.plug.cafe.api.Responses;

public class PlugSettings {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final PlugSettings instance = new PlugSettings();
    private String sessionToken;
    /**
     * Until a setter runs, loggedIn and enabled are false, visible is true, mode is "text", tag is
     * "", the counters are 0 and the remaining fields are null or 0.
     */
    private boolean loggedIn = false;
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int maxCount;
    private String title;
    private String body;
    private String link;
    private String footer;
    private String caption;
    private int retryCount = 0;
    private int failCount = 0;
    private String mode = "text";
    private String tag = "";
    private boolean enabled = false;
    private String label;
    private boolean visible = true;
    /**
     * Null until setUserInfo is called; getUserInfo hands back the same object reference that was
     * stored.
     */
    private Responses.PopupListResponse userInfo = null;

    private PlugSettings() {
    }

    public static PlugSettings getInstance() {
        return instance;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Responses.PopupListResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Responses.PopupListResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes body at debug level through a Logger with a fixed tag, passing an empty argument
     * array.
     */
    public void log(String body) {
        Logger.getLogger("🐥Cola🦁").debug(body, new Object[] {});

    }
}
