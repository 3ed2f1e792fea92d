/*
 * Holds one social panel entry as three plain strings: its type, its icon image address and its
 * target page address. Each has a getter and setter with no checks, so any of them may be null.
 */
package com.talnora.krui.bean;

/**
 * One item of the social (community) panel: its type, its icon's address and the page it opens.
 */
public class SocialBean {

    private String type;
    private String imageUrl;
    private String webUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
