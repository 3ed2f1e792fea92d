/*
 * Keeps one process-wide close callback for the web wall. setWebCloseCallback empties a static
 * list and stores one entry in it, and webCloseClick reads the first entry and calls its
 * webViewClosed if that entry is not null.
 */
package com.talnora.web.ads.core;

import com.talnora.web.ads.inter.EfunAdsWeb;

import java.util.ArrayList;
import java.util.List;

public class EfunCloseCallbackManager {

    /**
     * Created when the class loads, so getInstant only builds a new instance if this field is
     * null.
     */
    private static EfunCloseCallbackManager manager = new EfunCloseCallbackManager();
    /**
     * Static, so every instance shares it, and it holds at most one callback.
     */
    private static final List<EfunAdsWeb.CloseCallBack> closeList = new ArrayList<EfunAdsWeb.CloseCallBack>();

    private EfunCloseCallbackManager(){

    }

    public static synchronized EfunCloseCallbackManager getInstant(){
        if(manager==null){
            manager = new EfunCloseCallbackManager();
        }
        return manager;
    }

    /**
     * 设置关闭回调
     *
     * @param closeCallBack:关闭回调，可空
     */
    public void setWebCloseCallback(EfunAdsWeb.CloseCallBack closeCallBack) {
        if(null!=closeList){
            closeList.clear();
            // A null callback is stored too, so a later webCloseClick finds a null entry and does
            // nothing.
            closeList.add(closeCallBack);
        }

    }

    /**
     * 获取关闭回调
     */
    private EfunAdsWeb.CloseCallBack getWebCloseCallBack(){
        EfunAdsWeb.CloseCallBack closeCallBack = null;
        if(null!=closeList){
            if(closeList.size()>0){
                closeCallBack = closeList.get(0);
            }
        }
        return closeCallBack;
    }

    /**
     * 触发关闭回调，
     * 调用时机：用户点击关闭按钮时
     * 调用方法：webViewClosed
     */
    public void webCloseClick(){
        EfunAdsWeb.CloseCallBack closeCallBack = getWebCloseCallBack();
        if(closeCallBack!=null){
            closeCallBack.webViewClosed();
        }
    }






}
