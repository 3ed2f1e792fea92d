/*
 * Turns a JSON array of friend records into a list of EfunSocialUserInfo objects, copying name,
 * gender and id, plus the picture url, width and height when a nested picture.data object exists.
 * A null or empty array gives null rather than an empty list, so callers must check for null.
 */
package com.talnora.interfaces.feature.invite.util;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.entrance.entity.EfunSocialUserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析工具类
 */
public class EfunSocialHelper {

    private static String TAG = EfunSocialHelper.class.getSimpleName();

    public static ArrayList<EfunSocialUserInfo> parseFriendList(Context context,JSONArray data){

        ArrayList<EfunSocialUserInfo> list = null;
        if(data == null){
            EfunLogUtil.logI(TAG,"好友列表为空");
            return null;
        }
        int size = data.length();
        if(size < 1){
            EfunLogUtil.logI(TAG,"好友列表为空");
            return null;
        }
        list = new ArrayList<EfunSocialUserInfo>();
        for(int i = 0;i < size;i++){
            String val = "";
            JSONObject obj = data.optJSONObject(i);
            EfunSocialUserInfo info = new EfunSocialUserInfo();
            // Missing keys do not throw here, because optString and optInt fall back to defaults.
            val = obj.optString("name");
            info.setDisplayUserName(val);

            val = obj.optString("gender");
            info.setGender(val);

            val = obj.optString("id");
            info.setThirdId(val);

            // Icon fields stay unset unless both picture and picture.data are JSON objects, for
            // example {"picture":{"data":{"url":"u","width":50}}} sets url "u", width 50 and,
            // through optInt, height 0.
            JSONObject picObj = obj.optJSONObject("picture");
            if(picObj != null){
                JSONObject realObj = picObj.optJSONObject("data");
                if(realObj != null){
                    val = realObj.optString("url");
                    info.setIconUrl(val);

                    int valInt = realObj.optInt("width");
                    info.setIconWidth(valInt);
                    valInt = realObj.optInt("height");
                    info.setIconHeight(valInt);
                }
            }
            list.add(info);
        }

        return list;
    }
}
