package com.talnora.basesdk.pay_popups;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int efun_kr_base_other_down = 2131230987;
		public static int efun_kr_base_pay_bg = 2131230988;
		public static int efun_kr_base_pay_cancle_down = 2131230989;
		public static int efun_kr_base_pay_cancle_up = 2131230990;
		public static int efun_kr_base_pay_money = 2131230991;
		public static int efun_kr_base_pay_notice = 2131230992;
		public static int efun_kr_base_pay_stone = 2131230993;
		public static int efun_kr_base_pay_submit_down = 2131230994;
		public static int efun_kr_base_pay_submit_up = 2131230995;
		public static int efun_kr_base_popbg = 2131230996;
		public static int efun_kr_base_popleft = 2131230997;
		public static int efun_kr_base_webview_background = 2131230998;
		public static int efun_kr_base_webview_buttom_back_down = 2131230999;
		public static int efun_kr_base_webview_buttom_back_down_canback = 2131231000;
		public static int efun_kr_base_webview_buttom_back_up = 2131231001;
		public static int efun_kr_base_webview_buttom_forword_down = 2131231002;
		public static int efun_kr_base_webview_buttom_forword_down_cangoforward = 2131231003;
		public static int efun_kr_base_webview_buttom_forword_up = 2131231004;
		public static int efun_kr_base_webview_buttom_reload = 2131231005;
		public static int efun_kr_base_webview_buttom_reload_down = 2131231006;
		public static int efun_kr_base_webview_title_close = 2131231007;
		public static int efun_kr_base_webview_title_menu = 2131231008;
		public static int efun_kr_base_webview_title_menu_down = 2131231009;
		public static int efun_kr_base_webview_title_pop_background = 2131231010;
		public static int efun_kr_base_webview_title_pop_line = 2131231011;
		public static int efun_kr_basetitle_back_down = 2131231012;
		public static int efun_kr_basetitle_back_up = 2131231013;
		public static int efun_kr_basetitlebg = 2131231014;
		public static int efun_kr_bg = 2131231017;
		public static int efun_kr_btnlogin_down = 2131231018;
		public static int efun_kr_btnlogin_up = 2131231019;
		public static int efun_kr_btnregister_down = 2131231020;
		public static int efun_kr_btnregister_up = 2131231021;
		public static int efun_kr_center_bg = 2131231022;
		public static int efun_kr_center_bindaccount = 2131231023;
		public static int efun_kr_center_bindphone = 2131231024;
		public static int efun_kr_center_cafe = 2131231025;
		public static int efun_kr_center_close = 2131231026;
		public static int efun_kr_center_kefu = 2131231027;
		public static int efun_kr_center_logout = 2131231028;
		public static int efun_kr_center_nophoto = 2131231029;
		public static int efun_kr_center_photobg = 2131231030;
		public static int efun_kr_center_pingtai = 2131231031;
		public static int efun_kr_changepwd_down = 2131231032;
		public static int efun_kr_changepwd_up = 2131231033;
		public static int efun_kr_changepwdtitle = 2131231034;
		public static int efun_kr_checkbox_cancle = 2131231035;
		public static int efun_kr_checkbox_submit = 2131231037;
		public static int efun_kr_dialog_submit_down = 2131231041;
		public static int efun_kr_dialog_submit_up = 2131231042;
		public static int efun_kr_dialogbg = 2131231043;
		public static int efun_kr_dialogtitle = 2131231044;
		public static int efun_kr_editicon_account = 2131231045;
		public static int efun_kr_editicon_close_down = 2131231046;
		public static int efun_kr_editicon_close_up = 2131231047;
		public static int efun_kr_editicon_passwork = 2131231048;
		public static int efun_kr_editicon_username = 2131231049;
		public static int efun_kr_edittext = 2131231050;
		public static int efun_kr_edittext_buttom = 2131231051;
		public static int efun_kr_edittext_top = 2131231052;
		public static int efun_kr_efuncheck_down = 2131231053;
		public static int efun_kr_efuncheck_up = 2131231054;
		public static int efun_kr_facebookwithefun = 2131231055;
		public static int efun_kr_forgetpwd_down = 2131231056;
		public static int efun_kr_forgetpwd_up = 2131231057;
		public static int efun_kr_forgetpwdtitle = 2131231058;
		public static int efun_kr_google_down = 2131231059;
		public static int efun_kr_google_up = 2131231060;
		public static int efun_kr_googlewidthefun = 2131231061;
		public static int efun_kr_guestwithefun = 2131231062;
		public static int efun_kr_hasget = 2131231063;
		public static int efun_kr_jifen_bind_down = 2131231064;
		public static int efun_kr_jifen_bind_up = 2131231065;
		public static int efun_kr_jifen_get_down = 2131231066;
		public static int efun_kr_jifen_get_up = 2131231067;
		public static int efun_kr_jifen_icon = 2131231068;
		public static int efun_kr_jifen_kefu_down = 2131231069;
		public static int efun_kr_jifen_kefu_up = 2131231070;
		public static int efun_kr_jifen_loginout_down = 2131231071;
		public static int efun_kr_jifen_loginout_up = 2131231072;
		public static int efun_kr_jifen_logo = 2131231073;
		public static int efun_kr_jifen_luntan_down = 2131231074;
		public static int efun_kr_jifen_luntan_up = 2131231075;
		public static int efun_kr_jifen_notification = 2131231076;
		public static int efun_kr_jifen_pingtai_down = 2131231077;
		public static int efun_kr_jifen_pingtai_up = 2131231078;
		public static int efun_kr_jifen_popmsg = 2131231079;
		public static int efun_kr_jifentitle = 2131231080;
		public static int efun_kr_kakaowithefun = 2131231081;
		public static int efun_kr_line = 2131231082;
		public static int efun_kr_login_proxytext = 2131231083;
		public static int efun_kr_loginbg = 2131231084;
		public static int efun_kr_logo = 2131231085;
		public static int efun_kr_maclogin_down = 2131231086;
		public static int efun_kr_maclogin_up = 2131231087;
		public static int efun_kr_morelogin_text = 2131231088;
		public static int efun_kr_naverwidthefun = 2131231089;
		public static int efun_kr_proxy_checkboxtext = 2131231093;
		public static int efun_kr_proxy_shuoming = 2131231098;
		public static int efun_kr_proxy_title = 2131231099;
		public static int efun_kr_pwd_down = 2131231103;
		public static int efun_kr_pwd_up = 2131231104;
		public static int efun_kr_registerbtn_down = 2131231105;
		public static int efun_kr_registerbtn_up = 2131231106;
		public static int efun_kr_registertitle = 2131231107;
		public static int efun_kr_thirdbindmac_title = 2131231109;
		public static int efun_kr_titlemsg_efunlogin = 2131231111;
		public static int efun_kr_tobindtext = 2131231112;
		public static int efun_permission_dialog_confirm = 2131231114;

		public static int coc_kr_base_other_down = 2131230823;
		public static int coc_kr_base_pay_bg = 2131230824;
		public static int coc_kr_base_pay_cancle_down = 2131230825;
		public static int coc_kr_base_pay_cancle_up = 2131230826;
		public static int coc_kr_base_pay_money = 2131230827;
		public static int coc_kr_base_pay_notice = 2131230828;
		public static int coc_kr_base_pay_stone = 2131230829;
		public static int coc_kr_base_pay_submit_down = 2131230830;
		public static int coc_kr_base_pay_submit_up = 2131230831;
		public static int coc_pay_dialog_bg = 2131230846;
		public static int coc_pay_dialog_cancel = 2131230847;
		public static int coc_pay_dialog_desc = 2131230848;
		public static int coc_pay_dialog_money = 2131230849;
		public static int coc_pay_dialog_ok = 2131230850;
		public static int coc_pay_dialog_ok_normal = 2131230851;
		public static int coc_pay_dialog_ok_press = 2131230852;
		public static int coc_pay_dialog_product = 2131230853;
		public static int coc_pay_dialog_title_bg = 2131230854;
		public static int coc_pay_dialog_title_desc = 2131230855;

		public static int coc_permission_dialog_confirm = 2131230856;
	}

	public static final class style {
		private style() {
		}

		public static int GIFT_Theme_DeviceDefault = 2131755176;
	}
}
