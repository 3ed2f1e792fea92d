/*
 * Plain mutable holder with no checks; each field stays null until its setter is called.
 */
package com.talnora.google.appIndex;

/**
 * One page of the app for the Firebase app index: its name, description and URL.
 */
public class EfunRecipe {

    private String name;
    private String desc;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
