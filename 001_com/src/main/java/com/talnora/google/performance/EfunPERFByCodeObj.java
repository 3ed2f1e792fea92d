/*
 * Wraps the subclass's doWork in a Firebase Performance trace named by the constructor argument.
 * All the work runs inside the constructor, so doWork executes before any subclass field
 * initialisers or constructor body.
 */
package com.talnora.google.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public abstract class EfunPERFByCodeObj {
    private Trace myTrace = null;

    /**
     * 操作完后,自动关闭此Trace;
     * @param perfName
     */
    public EfunPERFByCodeObj(String perfName){
        try{
            myTrace = FirebasePerformance.getInstance().newTrace(perfName);
        }catch (Exception e){}
        catch (Error e){}
        //加上判空,防止系统初始化异常;
        if(null!=myTrace){
            // If trace creation failed, myTrace stays null and doWork still runs, just untimed.
            myTrace.start();
        }
        //此处需要执行的代码,因此需要重写此方法;
        doWork();

        if(null!=myTrace){
            myTrace.stop();
        }
    }

    public abstract void doWork();

    /**
     * 设置子结果;
     * @param itemName 子类结果封装名称;任意
     */
    public void subResultType(String itemName){
        // This counts nothing when the trace could not be created.
        if(null!=myTrace){
            myTrace.incrementMetric(itemName, 1);
        }
    }
}
