/*
 * Copies a request URL to the system clipboard as plain text, but only for a fixed set of user
 * ids; for any other input it does nothing.
 */
package com.talnora.krui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class EfunKRUITools {

    /**
     * 复制请求路径,可以看到真实的请求路径。
     * 测试用
     */
    public static void copyRequestUrlForTest(Context context,String uid,String requestUrl){
        if (uid == null || uid.equals("") || requestUrl == null || requestUrl.equals("")){
            return;
        }
        // Only ids in this list pass, by exact string match, so the same id with spaces or leading
        // zeros is rejected.
        if (!uid.equals("1") && !uid.equals("1819610") && !uid.equals("2439853") && !uid.equals("4207304886")
                && !uid.equals("4207304889") && !uid.equals("4201629710")){
            return;
        }
        // Any clipboard Exception or Error is printed and swallowed, so the caller never sees a
        // failure.
        try{
            //获取剪贴板管理器
            ClipboardManager cm=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData=ClipData.newPlainText("uid", requestUrl);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }


    }
}
