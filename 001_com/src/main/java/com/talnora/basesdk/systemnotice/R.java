package com.talnora.basesdk.systemnotice;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int efun_adswall_circle_bg = 2131230958;
		public static int efun_kr_back_web_down = 2131230985;
		public static int efun_kr_back_web_up = 2131230986;
		public static int efun_kr_bc_buttom = 2131231015;
		public static int efun_kr_bc_top = 2131231016;
		public static int efun_kr_checkbox_no = 2131231036;
		public static int efun_kr_checkbox_yes = 2131231038;
		public static int efun_kr_close_top_down = 2131231039;
		public static int efun_kr_close_top_up = 2131231040;
		public static int efun_kr_title_top = 2131231110;
		public static int efun_kr_word = 2131231113;
		public static int efun_web_check_error = 2131231134;
		public static int efun_web_close = 2131231135;
		public static int efun_web_close_down = 2131231136;
		public static int efun_web_close_up = 2131231137;
		public static int efun_web_navigation_check = 2131231138;
		public static int sdk_bottom_bg = 2131231161;
		public static int sdk_btn_back = 2131231162;
		public static int sdk_btn_back_d = 2131231163;
		public static int sdk_btn_input_del = 2131231164;
		public static int sdk_checkbox = 2131231165;
		public static int sdk_checkbox_2 = 2131231166;
	}

	public static final class layout {
		private layout() {
		}

		public static int efun_kr_ads_web = 2131492897;

	}

	public static final class string {
		private string() {
		}

		public static int ar_ae_adswall_today_notshow_tips = 2131689537;
		public static int de_de_adswall_today_notshow_tips = 2131689572;
		public static int en_id_adswall_today_notshow_tips = 2131689707;
		public static int en_us_adswall_today_notshow_tips = 2131689712;
		public static int ko_kr_adswall_today_notshow_tips = 2131689746;
		public static int kr_adswall_today_notshow_tips = 2131689751;
		public static int ru_ru_adswall_today_notshow_tips = 2131689771;
		public static int th_th_adswall_today_notshow_tips = 2131689787;
		public static int vi_vn_adswall_today_notshow_tips = 2131689798;
		public static int zh_ch_adswall_today_notshow_tips = 2131689805;
		public static int zh_hk_adswall_today_notshow_tips = 2131689810;
	}

	public static final class style {
		private style() {
		}

		public static int efun_ads_wall_dialog_activity = 2131755380;
	}
}
