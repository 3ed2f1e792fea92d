/*
 * Starts, counts on and stops Firebase Performance traces through one shared instance.
 * startPerformance returns a started Trace, or null. The other two methods take that result and do
 * nothing on null, so callers can pass it along unchecked.
 */
package com.talnora.google.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class EfunPERFByCodeClz {
    private static EfunPERFByCodeClz clz = new EfunPERFByCodeClz();
    public static EfunPERFByCodeClz getInstance(){
        return clz;
    }

    private static List<String> list = new ArrayList<String>();

    /**
     * 用于记录方法通讯信息,同时启动Trace
     * @param perfName
     */
    public synchronized Trace startPerformance(String perfName){
        // Any Exception or Error, for example Firebase not being initialised, results in null
        // instead of being thrown to the caller.
        try{
            Trace myTrace = FirebasePerformance.getInstance().newTrace(perfName);
            myTrace.start();
            return myTrace;
        }catch (Exception e){
            return null;
        }catch (Error e){
            return null;
        }
    }

    /**
     * 用于结束记录方法通讯信息,同时终止Trace
     * @param trace
     */
    public void stopPerformance(Trace trace){
        if(null!=trace){
            trace.stop();
        }
    }

    /**
     * 设置子结果;
     * @param trace 主Trace
     * @param itemName 子类结果封装名称; 任意;
     */
    public void subResultType(Trace trace, String itemName){
        if(null!=trace){
            // Each call adds one to the named counter metric on the trace. For example, three
            // calls with "fail" give fail=3.
            trace.incrementMetric(itemName, 1);
        }
    }
}
