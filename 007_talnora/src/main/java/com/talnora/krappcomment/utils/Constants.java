/*
 * Names the storage file and the keys used by the comment prompt, including the flag that records
 * a completed rating.
 */
package com.talnora.krappcomment.utils;

public class Constants {

    public static final String APP_COMMENT_CALLBACK = "appCommentCallback";
    public static final String COMMENT_URL = "comment_url";
    public static final String HAS_COMMENTED = "hasCommented";
    public static final String EFUN_FILE = "Efun.db";
}
