package com.nhncorp.nelo2.annotation;

import com.nhncorp.nelo2.android.CrashReportMode;
import com.nhncorp.nelo2.android.Nelo2LogLevel;
import com.nhncorp.nelo2.android.NeloSendMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Android 앱에서 Nelo에 대한 다양한 설정을 하기 위한 어노테이션이다.
 */

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
@Inherited
public @interface NeloConf {
 
    /** Nelo Collector url을 설정한다. */
    public abstract String collectorUrl() default "nelo2-col.example";
    /**
     * Port that goes with collectorUrl; the default of 10006 is used only when the annotation
     * leaves it unset.
     */
    public abstract int serverPort() default 10006;
    
    /** Project name을 설정한다. */
    public abstract String projectName() default "nelo2-android-test";
    
    /** Project version을 설정한다. */
    public abstract String projectVersion() default "1.0.0";
    public abstract String logType() default "nelo2-log";
    public abstract String logSource() default "nelo2-android";

    /**
     * Chooses how an app crash is reported; the default, SLIENT, keeps its spelling because it
     * must match the CrashReportMode constant.
     */
    public abstract CrashReportMode mode() default CrashReportMode.SLIENT;                 // App crash 전송 모드
    public abstract NeloSendMode sendMode() default NeloSendMode.ALL;          // 로그 전송 모드
    public abstract Nelo2LogLevel logLevel() default Nelo2LogLevel.INFO;                 // 로그 레벨

    /** Dialog 모드에서 표시되는 Dialog의 아이콘을 설정한다. */
    public abstract int resDialogIcon() default 17301543;

    /** Dialog 모드에서 표시되는 Dialog message를 설정한다. */
    public abstract int resDialogText() default 0;
    
    /** Dialog 모드에서 표시되는 Dialog 제목(title)을 설정한다. */
    public abstract int resDialogTitle() default 0;
    
    /**
     * The three logcat buffers (main, radio, events) are switched on separately, and all are off
     * unless set to true.
     */
    public abstract boolean enableSendLogCatMain() default false;
    public abstract boolean enableSendLogCatRadio() default false;
    public abstract boolean enableSendLogCatEvents() default false;
    public abstract boolean debug() default false;
    public abstract boolean sendInitLog() default false;
}
