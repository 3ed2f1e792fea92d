package com.dalvevo.pay.union;

public final class R {

    public static final class id {
        public static int iv_web_fragment_close = 2131296473;
        public static int purchase_progress = 2131296521;
        public static int purchase_webview = 2131296522;

        private id() {
        }
    }

    public static final class layout {
        public static int m_purchase_fragment_webview = 2131492901;

        private layout() {
        }
    }

    public static final class drawable {
        public static int e_ae_purchase_bar_bg = 2131230926;
        public static int e_ae_purchase_bar_thumb = 2131230927;
        public static int e_ae_purchase_bg = 2131230928;
        public static int e_ae_purchase_close_btn = 2131230929;
        public static int e_ae_purchase_item_bg = 2131230930;
        public static int e_ae_purchase_load_more_btn = 2131230931;
        public static int e_ae_purchase_logo = 2131230932;
        public static int e_ae_purchase_web_close = 2131230933;
        public static int e_coc_purchase_bar_bg = 2131230934;
        public static int e_coc_purchase_bar_thumb = 2131230935;
        public static int e_coc_purchase_bg = 2131230936;
        public static int e_coc_purchase_close_btn = 2131230937;
        public static int e_coc_purchase_item_bg = 2131230938;
        public static int e_coc_purchase_load_more_btn = 2131230939;
        public static int e_coc_purchase_logo = 2131230940;
        public static int e_kr_purchase_bar_bg = 2131230941;
        public static int e_kr_purchase_bar_thumb = 2131230942;
        public static int e_kr_purchase_bg = 2131230943;
        public static int e_kr_purchase_close_btn = 2131230944;
        public static int e_kr_purchase_item_bg = 2131230945;
        public static int e_kr_purchase_load_more_btn = 2131230946;
        public static int e_kr_purchase_title = 2131230947;
        public static int e_purchase_web_close = 2131230948;
        public static int e_tw_purchase_bar_bg = 2131230949;
        public static int e_tw_purchase_bar_thumb = 2131230950;
        public static int e_tw_purchase_bg = 2131230951;
        public static int e_tw_purchase_close_btn = 2131230952;
        public static int e_tw_purchase_icon_name_bg = 2131230953;
        public static int e_tw_purchase_item_bg = 2131230954;
        public static int e_tw_purchase_load_more_btn = 2131230955;
        public static int e_tw_purchase_logo = 2131230956;
        public static int e_tw_purchase_title = 2131230957;

        private drawable() {
        }
    }

    public static final class color {
        public static int e_ae_purchase_bg_trans = 2131099712;
        public static int e_purchase_bg_trans = 2131099713;

        private color() {
        }
    }

    public static final class string {
        public static int de_de_pay_progress_msg = 2131689576;
        public static int en_id_pay_progress_msg = 2131689711;
        public static int en_us_pay_progress_msg = 2131689716;
        public static int es_es_pay_progress_msg = 2131689717;
        public static int fr_fr_pay_progress_msg = 2131689730;
        public static int ko_kr_pay_progress_msg = 2131689750;
        public static int pt_pt_pay_progress_msg = 2131689770;
        public static int ru_ru_pay_progress_msg = 2131689775;
        public static int th_th_pay_progress_msg = 2131689791;
        public static int tr_tr_pay_progress_msg = 2131689794;
        public static int vi_vn_pay_progress_msg = 2131689802;
        public static int zh_ch_pay_progress_msg = 2131689809;
        public static int zh_hk_pay_progress_msg = 2131689814;
        public static int zh_tw_pay_progress_msg = 2131689815;

        private string() {
        }
    }

    public static final class style {
        public static int e_ae_purchase_scrollbar_style = 2131755374;
        public static int e_ae_purchase_transparent = 2131755375;
        public static int e_coc_purchase_scrollbar_style = 2131755376;
        public static int e_kr_purchase_scrollbar_style = 2131755377;
        public static int e_purchase_transparent = 2131755378;
        public static int e_tw_purchase_scrollbar_style = 2131755379;

        private style() {
        }
    }

    private R() {
    }
}
