/*
 * Holds the names of drawable, string and message resources as string constants, so views can
 * resolve them at runtime rather than through generated R fields. The view classes pass these
 * names to EfunResourceUtil.findDrawableIdByName and then load the drawable, as EfunAlertDialog
 * and EfunCheckBox do. Only the values matter at lookup time. Each value must match a resource
 * name in the app exactly, and the compiler cannot check that, so a misspelt value shows up only
 * when the lookup runs.
 */
package com.talnora.krui.kr.res;

/**
 * Every member is a public static final String, and the class holds no state.
 */
public final class EfunRes {

    //Field
    public static final String EFUN_DRAWABLE_BG_LOGIN = "efun_kr_loginbg";

    /**
     * Names ending in _UP and _DOWN come in pairs for one control, such as this login button and
     * its _DOWN twin just below; keep both values in step with the resource files.
     */
    public static final String EFUN_DRAWABLE_BTNLOGIN_UP = "efun_kr_btnlogin_up";

    public static final String EFUN_DRAWABLE_BTNLOGIN_DOWN = "efun_kr_btnlogin_down";

    public static final String EFUN_DRAWABLE_BTNREGISTER_UP = "efun_kr_btnregister_up";

    public static final String EFUN_DRAWABLE_BTNREGISTER_DOWN = "efun_kr_btnregister_down";

    public static final String EFUN_DRAWABLE_FACEBOOKWITHEFUN = "efun_kr_facebookwithefun";

    public static final String EFUN_DRAWABLE_GUESTWITHEFUN = "efun_kr_guestwithefun";

    //edittext Drawable

    public static final String EFUN_DRAWABLE_EDITTEXT = "efun_kr_edittext";

    public static final String EFUN_DRAWABLE_EDITTEXT_TOP = "efun_kr_edittext_top";

    /**
     * The value is spelled buttom, as is the constant, so the drawable file must carry that exact
     * name.
     */
    public static final String EFUN_DRAWABLE_EDITTEXT_BUTTOM = "efun_kr_edittext_buttom";

    public static final String EFUN_DRAWABLE_EFUNCHECK_UP = "efun_kr_efuncheck_up";

    public static final String EFUN_DRAWABLE_EFUNCHECK_DOWN = "efun_kr_efuncheck_down";

    public static final String EFUN_DRAWABLE_GOOGLE_UP = "efun_kr_google_up";

    public static final String EFUN_DRAWABLE_GOOGLE_DOWN = "efun_kr_google_down";

    //fragment title Drawable

    public static final String EFUN_DRAWABLE_REGISTERTITLE = "efun_kr_registertitle";

    public static final String EFUN_DRAWABLE_FORGETPWDTITLE = "efun_kr_forgetpwdtitle";

    public static final String EFUN_DRAWABLE_CHANGEPWDTITLE = "efun_kr_changepwdtitle";

    public static final String EFUN_DRAWABLE_EDITICON_ACCOUNT = "efun_kr_editicon_account";

    /**
     * The value ends in passwork, not password; lookups use the value, so the drawable must be
     * named efun_kr_editicon_passwork.
     */
    public static final String EFUN_DRAWABLE_EDITICON_PASSWORD = "efun_kr_editicon_passwork";

    public static final String EFUN_DRAWABLE_EDITICON_USERNAME = "efun_kr_editicon_username";

    public static final String EFUN_DRAWABLE_FORGETPWD_UP = "efun_kr_forgetpwd_up";

    public static final String EFUN_DRAWABLE_FORGETPWD_DOWN = "efun_kr_forgetpwd_down";

    public static final String EFUN_DRAWABLE_CHANGEPWD_UP = "efun_kr_changepwd_up";

    public static final String EFUN_DRAWABLE_CHANGEPWD_DOWN = "efun_kr_changepwd_down";

    public static final String EFUN_DRAWABLE_BG = "efun_kr_bg";

    public static final String EFUN_DRAWABLE_LOGO = "efun_kr_logo";

    public static final String EFUN_DRAWABLE_MORELOGIN_TEXT = "efun_kr_morelogin_text";

    public static final String EFUN_DRAWABLE_TITLEMSG_EFUNLOGIN = "efun_kr_titlemsg_efunlogin";

    public static final String EFUN_DRAWABLE_EDITICON_CLOSE_DOWN = "efun_kr_editicon_close_down";

    public static final String EFUN_DRAWABLE_EDITICON_CLOSE_UP = "efun_kr_editicon_close_up";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BACKGROUND = "efun_kr_base_webview_background";

    public static final String EFUN_DRAWABLE_BASETITLEBG = "efun_kr_basetitlebg";

    public static final String EFUN_DRAWABLE_BASETITLE_BACKUP = "efun_kr_basetitle_back_up";

    public static final String EFUN_DRAWABLE_BASETITLE_BACKDOWN = "efun_kr_basetitle_back_down";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_BACKUP = "efun_kr_base_webview_buttom_back_up";

    /**
     * The constant name says BACKUP, but the value is the back_down_canback resource; code using
     * this constant gets that drawable.
     */
    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_BACKUP_CANBACK = "efun_kr_base_webview_buttom_back_down_canback";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_BACKDOWN = "efun_kr_base_webview_buttom_back_down";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_FORWORDDOWN = "efun_kr_base_webview_buttom_forword_down";

    /**
     * The value ends in cangoforward while the constant ends in CANFORWARD; the value is what gets
     * looked up.
     */
    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_FORWORDDOWN_CANFORWARD = "efun_kr_base_webview_buttom_forword_down_cangoforward";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_FORWORDUP = "efun_kr_base_webview_buttom_forword_up";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_RELOAD = "efun_kr_base_webview_buttom_reload";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_BUTTOM_RELOAD_DOWN = "efun_kr_base_webview_buttom_reload_down";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_TITLE_CLOSE = "efun_kr_base_webview_title_close";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_TITLE_MENU = "efun_kr_base_webview_title_menu";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_TITLE_MENU_DOWN = "efun_kr_base_webview_title_menu_down";

    /**
     * The four DIALOG_ constants feed EfunAlertDialog: the background goes on the dialog's root
     * layout, the title on its EfunViewTitle, and the submit pair on the confirm button.
     */
    public static final String EFUN_DRAWABLE_DIALOG_TITLE = "efun_kr_dialogtitle";

    public static final String EFUN_DRAWABLE_DIALOG_BG = "efun_kr_dialogbg";

    public static final String EFUN_DRAWABLE_DIALOG_SUBMIT_UP = "efun_kr_dialog_submit_up";

    public static final String EFUN_DRAWABLE_DIALOG_SUBMIT_DOWN = "efun_kr_dialog_submit_down";

    public static final String EFUN_DRAWABLE_PROXY_TITLE = "efun_kr_proxy_title";

    public static final String EFUN_DRAWABLE_LOGIN_PROXYTEXT = "efun_kr_login_proxytext";

    /**
     * EfunAlertDialog's two-button constructor uses this pair for its second button, passing the
     * DOWN name as the first argument and the UP name as the second.
     */
    public static final String EFUN_DRAWABLE_JIFEN_BIND_UP = "efun_kr_jifen_bind_up";

    public static final String EFUN_DRAWABLE_JIFEN_BIND_DOWN = "efun_kr_jifen_bind_down";

    public static final String EFUN_DRAWABLE_BASE_WEBVIEW_TITLE_POP_BACKGROUND = "efun_kr_base_webview_title_pop_background";

    /**
     * EfunCheckBox draws this image while isCheck is true; its value ends in submit.
     */
    public static final String EFUN_DRAWABLE_CHECKBOX_YES = "efun_kr_checkbox_submit";

    /**
     * Drawn while unchecked, including right after init(); the value is spelled cancle.
     */
    public static final String EFUN_DRAWABLE_CHECKBOX_NO = "efun_kr_checkbox_cancle";

    public static final String EFUN_DRAWABLE_CENTER_BG = "efun_kr_center_bg";

    public static final String EFUN_DRAWABLE_CENTER_CLOSE = "efun_kr_center_close";

    /**
     * The value is center_nophoto, so the constant name and its value differ.
     */
    public static final String EFUN_DRAWABLE_CENTER_PHOTODEF = "efun_kr_center_nophoto";

    public static final String EFUN_DRAWABLE_CENTER_PHOTOBG = "efun_kr_center_photobg";

    public static final String EFUN_DRAWABLE_CENTER_LOGOUT = "efun_kr_center_logout";

    public static final String EFUN_DRAWABLE_CENTER_CAFE = "efun_kr_center_cafe";

    public static final String EFUN_DRAWABLE_CENTER_KEFU = "efun_kr_center_kefu";

    public static final String EFUN_DRAWABLE_CENTER_BINDACCOUNT = "efun_kr_center_bindaccount";

    public static final String EFUN_DRAWABLE_CENTER_BINDPHONE = "efun_kr_center_bindphone";

    public static final String EFUN_DRAWABLE_CENTER_PINGTAI = "efun_kr_center_pingtai";

    // String
    public static final String EFUN_STRING_COMMON_CLASS = "efunCommonClass";

    /**
     * The string keys that follow begin in camelCase, while the ones after them are lower snake
     * case; each must match its target by exact value, so case matters.
     */
    public static final String EFUN_STRING_LANGUAGE = "efunLanguage";

    public static final String EFUN_STRING_GAMECODE = "efunGameCode";

    public static final String EFUN_STRING_JIFENURL = "efunJifenURL";

    /**
     * Unlike the drawable values, the notify_ values have no efun_kr_ prefix; match them against
     * the resources exactly as written.
     */
    public static final String EFUN_STRING_NOTIFY_ACCOUNT = "notify_account";

    public static final String EFUN_STRING_NOTIFY_PASSWORD = "notify_password";

    public static final String EFUN_STRING_NOTIFY_EMAIL = "notify_email";

    public static final String EFUN_STRING_NOTIFY_CONFIRM_NE＿PASSWORD = "notify_confirm_new_password";

    public static final String EFUN_STRING_NOTIFY_NEW_PASSWORD = "notify_new_password";

    /**
     * The value is spelled passwrod.
     */
    public static final String EFUN_STRING_NOTIFY_PASSWORD_DIFFERENT = "notify_passwrod_different";

    /**
     * The value is notify_internet_time_out, which is longer than the constant name.
     */
    public static final String EFUN_STRING_NOTIFY_INTERNET_TIME = "notify_internet_time_out";

    public static final String EFUN_STRING_NOTIFY_NOTALLOWPROXY = "notify_not_allow_proxy";

    public static final String EFUN_STRING_PROGRESS_MSG = "progress_msg";

    /**
     * The three protocol values end in _protocol, while LOAD_ERROR maps to
     * efun_protocol_connect_error.
     */
    public static final String EFUN_STRING_PROXY_ADS_PROTOCOL = "efun_ads_protocol";

    public static final String EFUN_STRING_PROXY_USER_PROTOCOL = "efun_user_protocol";

    public static final String EFUN_STRING_PROXY_PERSION_PROTOCOL = "efun_persion_protocol";

    public static final String EFUN_STRING_PROXY_LOAD_ERROR = "efun_protocol_connect_error";

    public static final String EFUN_STRING_REGISTER_USERNAME_WRONGFUL = "efun_register_username_wrongful";

    public static final String EFUN_STRING_WIFI_ERROR = "wifi_error";

    /**
     * These constants use an EFUN_MESSAGE_ prefix rather than EFUN_STRING_, though their values
     * follow the same efun_ snake case pattern as the protocol strings.
     */
    public static final String EFUN_MESSAGE_ACCOUNT_FORMAT = "efun_message_account_format";

    public static final String EFUN_MESSAGE_PASSWORD_FORMAT = "efun_message_password_format";

    public static final String EFUN_MESSAGE_PASSWORD_LENGTH = "efun_message_password_length";

    public static final String EFUN_MESSAGE_ACCOUNT_LENGTH = "efun_message_account_length";

    /**
     * This is the last string key; the id and layout names below it are looked up the same way, by
     * exact value.
     */
    public static final String EFUN_MESSAGE_PASSWORD_TYPE = "efun_message_password_type";

    // ID
    public static final String EFUN_ID_FRAGMENTID = "fragmentid";

    // LAYOUT

    public static final String EFUN_LAYOUT_FRAGMENT = "efun_fragment";

}
