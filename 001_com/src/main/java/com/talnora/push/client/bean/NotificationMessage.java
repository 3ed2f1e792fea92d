/*
 * Holds the title, the content and a show-content flag of one status-bar notice; only the content
 * can be read back.
 */
package com.talnora.push.client.bean;

/**
 * One notice shown in the status bar (NotificationUtil keeps the shown ones for the inbox list).
 */
public class NotificationMessage {

    private String title;
    private String content;
    /**
     * Stored as given; it defaults to false when never set.
     */
    private boolean showMessageContent;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowMessageContent(boolean showMessageContent) {
        this.showMessageContent = showMessageContent;
    }
}
