package air.cn.kx.yttx.efun;

public final class R
{
  private R()
  {
  }
  
  public static final class color
  {
    private color() {}
    
    public static int opaque_blue = 0x7f060057;
  }
  
  public static final class drawable
  {
    private drawable() {}
    
    public static int banner = 0x7f080053;
    public static int mp_warning_32x32_n = 0x7f0801ab;
    public static int ic_harman_logo = 0x7f0801a9;
    public static int ic_adobe_tm_logo = 0x7f0801a8;
    public static int icon = 0x7f0801aa;
    public static int ouya_icon = 0x7f0801b8;
    public static int ic_adobe_logo = 0x7f0801a7;
    public static int splash_landscape = 0x7f0801bf;
    public static int splash_portrait = 0x7f0801c0;
    public static int air_72px_mobile_eula = 0x7f080052;
    public static int home = 0x7f0801a6;
  }
  
  public static final class id
  {
    private id() {}
    
    public static int list = 0x7f0900e3;
    public static int filepath = 0x7f0900b6;
    public static int filecheck = 0x7f0900b4;
    public static int filename = 0x7f0900b5;
    public static int empty = 0x7f0900ab;
    public static int file_save_panel = 0x7f0900b3;
    public static int file_save_label = 0x7f0900b1;
    public static int file_save_name = 0x7f0900b2;
    public static int file_save_button = 0x7f0900b0;
    public static int button_ok = 0x7f090076;
    public static int button_cancel = 0x7f090075;
    public static int CertificateDetails = 0x7f090003;
    public static int CertDetailsScrollView = 0x7f090002;
    public static int TrustQuestion = 0x7f090014;
    public static int Line1 = 0x7f090007;
    public static int ROW1 = 0x7f09000e;
    public static int Line2 = 0x7f090008;
    public static int ROW2 = 0x7f09000f;
    public static int Header = 0x7f090006;
    public static int Footer = 0x7f090005;
    public static int NegativeButton = 0x7f09000b;
    public static int PositiveButton = 0x7f09000d;
    public static int NeutralButton = 0x7f09000c;
    public static int ServerName = 0x7f090013;
    public static int WarningImage = 0x7f090015;
    public static int adview = 0x7f090054;
  }
  
  public static final class layout
  {
    private layout() {}
    
    public static int main = 0x7f0c0026;
    public static int expandable_chooser_row = 0x7f0c0023;
    public static int expandable_multiple_chooser_row = 0x7f0c0024;
    public static int multiple_file_selection_panel = 0x7f0c0027;
    public static int splash_screen_layout = 0x7f0c0036;
    public static int ssl_certificate_warning = 0x7f0c0037;
    public static int activity_static_page = 0x7f0c001c;
  }
  
  public static final class mipmap
  {
    private mipmap() {}
    
    public static int icon = 0x7f0d0000;
    public static int ouya_icon = 0x7f0d0001;
  }
  
  public static final class raw
  {
    private raw() {}
    
    public static int adobelogo = 0x7f0e0000;
    public static int debugger = 0x7f0e0003;
    public static int icon = 0x7f0e0005;
    public static int debuginfo = 0x7f0e0004;
    public static int mms_cfg = 0x7f0e0006;
    public static int rgba8888 = 0x7f0e0007;
    public static int ss_cfg = 0x7f0e0008;
    public static int ss_sgn = 0x7f0e0009;
    public static int startga = 0x7f0e000a;
  }
  
  public static final class string
  {
    private string() {}
    
    public static int title_adobe_air = 0x7f0f0141;
    public static int app_name = 0x7f0f003f;
    public static int app_version = 0x7f0f0040;
    public static int image_files = 0x7f0f0109;
    public static int audio_files = 0x7f0f0045;
    public static int video_files = 0x7f0f014b;
    public static int button_ok = 0x7f0f004b;
    public static int button_cancel = 0x7f0f0047;
    public static int file_upload = 0x7f0f00ff;
    public static int file_download = 0x7f0f00fd;
    public static int file_save_as = 0x7f0f00fe;
    public static int button_install = 0x7f0f0049;
    public static int button_install_air_from_playstore = 0x7f0f004a;
    public static int button_exit = 0x7f0f0048;
    public static int text_dont_show_again = 0x7f0f0134;
    public static int text_install_gamepreview_app = 0x7f0f0137;
    public static int text_air_missing_header = 0x7f0f0132;
    public static int text_air_missing_text = 0x7f0f0133;
    public static int text_gamepreview_loading = 0x7f0f0135;
    public static int text_gamepreview_loading_error = 0x7f0f0136;
    public static int text_install_runtime = 0x7f0f0138;
    public static int text_runtime_required = 0x7f0f013a;
    public static int text_runtime_on_external_storage = 0x7f0f0139;
    public static int empty_file_list = 0x7f0f00ea;
    public static int IDA_CERTIFICATE_DETAILS = 0x7f0f0011;
    public static int IDA_CURL_INTERFACE_THISSESS = 0x7f0f0018;
    public static int IDA_CURL_INTERFACE_ALLSESS = 0x7f0f0012;
    public static int IDA_CURL_INTERFACE_NOSESS = 0x7f0f0015;
    public static int IDA_CURL_SSL_SECURITY_WARNING = 0x7f0f001c;
    public static int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 0x7f0f0013;
    public static int IDA_CURL_INTERFACE_SERVER = 0x7f0f0017;
    public static int IDA_CURL_INTERFACE_TRUSTSER = 0x7f0f0019;
    public static int IDA_CURL_INTERFACE_OK = 0x7f0f0016;
    public static int IDA_CURL_INTERFACE_CNAME_MSG = 0x7f0f0014;
    public static int IDA_CURL_INTERFACE_UNVERSER_2 = 0x7f0f001a;
    public static int IDA_CURL_INTERFACE_VIEW_CERT = 0x7f0f001b;
  }
  
  public static final class style
  {
    private style() {}
    
    public static int Theme_NoShadow = 0x7f110118;
  }
  
  public static final class xml
  {
    private xml() {}
    
    public static int provider_paths = 0x7f120002;
  }
}
