package com.talnora.template.sdk;

public final class R {
	private R(){}
	
	  public static final class style {
	        public static int Efun_Theme_DeviceDefault = 0x7f1000a5;
	        public static int Efun_Theme_DeviceDefault_Fullscreen = 0x7f1000a6;
	        public static int Efun_Theme_DeviceDefault_Fullscreen_NoTranslucent = 0x7f1000a7;
	        private style() {}
	  }
	
}
