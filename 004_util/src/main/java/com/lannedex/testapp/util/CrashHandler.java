/*
 * Records uncaught exceptions through LogUtil before passing them on. The constructor saves the
 * current default handler and installs this one in its place. On a crash it logs the thread name,
 * the throwable and a trace built frame by frame, then calls the saved handler.
 */
package com.lannedex.testapp.util;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

	public static final String TAG = "Crash";
	
	private Thread.UncaughtExceptionHandler mDefaultHandler; 
	
	/**
	 * 默认构造
	 * */
	public CrashHandler(){
		// The previous handler has to be read before it is replaced, so that it can still be
		// called at the end.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.e(TAG, "Thread : " + thread.getName());
		LogUtil.e(TAG, "Throwable : " + ex);
		
		//用这种方式把全部信息进行获取
		try {
		
			StackTraceElement[] stackArr = ex.getStackTrace();
	
			if(stackArr!=null && stackArr.length>0){
				
				StringBuilder s = new StringBuilder();
				s.append("\n").append(ex.toString()).append("\n");
				for(int i=0; i<stackArr.length; i++){
					s.append("\tat ").append(stackArr[i].toString()).append("\n");
				}
			
				LogUtil.e(TAG, "uncaughtException : " + s.toString());
		
			}	
		
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
		//调用默认处理器
		mDefaultHandler.uncaughtException(thread, ex);
	}	
}
