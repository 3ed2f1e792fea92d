package android.support.mediacompat;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha;

    public static int font;

    public static int fontProviderAuthority;

    public static int fontProviderCerts;

    public static int fontProviderFetchStrategy;

    public static int fontProviderFetchTimeout;

    public static int fontProviderPackage;

    public static int fontProviderQuery;

    public static int fontStyle;

    public static int fontVariationSettings;

    public static int fontWeight;

    public static int ttcIndex;

    static {
      R.attr.alpha = com.dalvevo.support.R.attr.alpha;
      R.attr.font = com.dalvevo.support.R.attr.font;
      R.attr.fontProviderAuthority = com.dalvevo.support.R.attr.fontProviderAuthority;
      R.attr.fontProviderCerts = com.dalvevo.support.R.attr.fontProviderCerts;
      R.attr.fontProviderFetchStrategy = com.dalvevo.support.R.attr.fontProviderFetchStrategy;
      R.attr.fontProviderFetchTimeout = com.dalvevo.support.R.attr.fontProviderFetchTimeout;
      R.attr.fontProviderPackage = com.dalvevo.support.R.attr.fontProviderPackage;
      R.attr.fontProviderQuery = com.dalvevo.support.R.attr.fontProviderQuery;
      R.attr.fontStyle = com.dalvevo.support.R.attr.fontStyle;
      R.attr.fontVariationSettings = com.dalvevo.support.R.attr.fontVariationSettings;
      R.attr.fontWeight = com.dalvevo.support.R.attr.fontWeight;
      R.attr.ttcIndex = com.dalvevo.support.R.attr.ttcIndex;
    }
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter;

    public static int notification_icon_bg_color;

    public static int notification_material_background_media_default_color;

    public static int primary_text_default_material_dark;

    public static int ripple_material_light;

    public static int secondary_text_default_material_dark;

    public static int secondary_text_default_material_light;

    static {
      R.color.notification_action_color_filter = com.dalvevo.support.R.color.notification_action_color_filter;
      R.color.notification_icon_bg_color = com.dalvevo.support.R.color.notification_icon_bg_color;
      R.color.notification_material_background_media_default_color = com.dalvevo.support.R.color.notification_material_background_media_default_color;
      R.color.primary_text_default_material_dark = com.dalvevo.support.R.color.primary_text_default_material_dark;
      R.color.ripple_material_light = com.dalvevo.support.R.color.ripple_material_light;
      R.color.secondary_text_default_material_dark = com.dalvevo.support.R.color.secondary_text_default_material_dark;
      R.color.secondary_text_default_material_light = com.dalvevo.support.R.color.secondary_text_default_material_light;
    }
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material;

    public static int compat_button_inset_vertical_material;

    public static int compat_button_padding_horizontal_material;

    public static int compat_button_padding_vertical_material;

    public static int compat_control_corner_material;

    public static int compat_notification_large_icon_max_height;

    public static int compat_notification_large_icon_max_width;

    public static int notification_action_icon_size;

    public static int notification_action_text_size;

    public static int notification_big_circle_margin;

    public static int notification_content_margin_start;

    public static int notification_large_icon_height;

    public static int notification_large_icon_width;

    public static int notification_main_column_padding_top;

    public static int notification_media_narrow_margin;

    public static int notification_right_icon_size;

    public static int notification_right_side_padding_top;

    public static int notification_small_icon_background_padding;

    public static int notification_small_icon_size_as_large;

    public static int notification_subtext_size;

    public static int notification_top_pad;

    public static int notification_top_pad_large_text;

    public static int subtitle_corner_radius;

    public static int subtitle_outline_width;

    public static int subtitle_shadow_offset;

    public static int subtitle_shadow_radius;

    static {
      R.dimen.compat_button_inset_horizontal_material = com.dalvevo.support.R.dimen.compat_button_inset_horizontal_material;
      R.dimen.compat_button_inset_vertical_material = com.dalvevo.support.R.dimen.compat_button_inset_vertical_material;
      R.dimen.compat_button_padding_horizontal_material = com.dalvevo.support.R.dimen.compat_button_padding_horizontal_material;
      R.dimen.compat_button_padding_vertical_material = com.dalvevo.support.R.dimen.compat_button_padding_vertical_material;
      R.dimen.compat_control_corner_material = com.dalvevo.support.R.dimen.compat_control_corner_material;
      R.dimen.compat_notification_large_icon_max_height = com.dalvevo.support.R.dimen.compat_notification_large_icon_max_height;
      R.dimen.compat_notification_large_icon_max_width = com.dalvevo.support.R.dimen.compat_notification_large_icon_max_width;
      R.dimen.notification_action_icon_size = com.dalvevo.support.R.dimen.notification_action_icon_size;
      R.dimen.notification_action_text_size = com.dalvevo.support.R.dimen.notification_action_text_size;
      R.dimen.notification_big_circle_margin = com.dalvevo.support.R.dimen.notification_big_circle_margin;
      R.dimen.notification_content_margin_start = com.dalvevo.support.R.dimen.notification_content_margin_start;
      R.dimen.notification_large_icon_height = com.dalvevo.support.R.dimen.notification_large_icon_height;
      R.dimen.notification_large_icon_width = com.dalvevo.support.R.dimen.notification_large_icon_width;
      R.dimen.notification_main_column_padding_top = com.dalvevo.support.R.dimen.notification_main_column_padding_top;
      R.dimen.notification_media_narrow_margin = com.dalvevo.support.R.dimen.notification_media_narrow_margin;
      R.dimen.notification_right_icon_size = com.dalvevo.support.R.dimen.notification_right_icon_size;
      R.dimen.notification_right_side_padding_top = com.dalvevo.support.R.dimen.notification_right_side_padding_top;
      R.dimen.notification_small_icon_background_padding = com.dalvevo.support.R.dimen.notification_small_icon_background_padding;
      R.dimen.notification_small_icon_size_as_large = com.dalvevo.support.R.dimen.notification_small_icon_size_as_large;
      R.dimen.notification_subtext_size = com.dalvevo.support.R.dimen.notification_subtext_size;
      R.dimen.notification_top_pad = com.dalvevo.support.R.dimen.notification_top_pad;
      R.dimen.notification_top_pad_large_text = com.dalvevo.support.R.dimen.notification_top_pad_large_text;
      R.dimen.subtitle_corner_radius = com.dalvevo.support.R.dimen.subtitle_corner_radius;
      R.dimen.subtitle_outline_width = com.dalvevo.support.R.dimen.subtitle_outline_width;
      R.dimen.subtitle_shadow_offset = com.dalvevo.support.R.dimen.subtitle_shadow_offset;
      R.dimen.subtitle_shadow_radius = com.dalvevo.support.R.dimen.subtitle_shadow_radius;
    }
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background;

    public static int notification_bg;

    public static int notification_bg_low;

    public static int notification_bg_low_normal;

    public static int notification_bg_low_pressed;

    public static int notification_bg_normal;

    public static int notification_bg_normal_pressed;

    public static int notification_icon_background;

    public static int notification_template_icon_bg;

    public static int notification_template_icon_low_bg;

    public static int notification_tile_bg;

    public static int notify_panel_notification_icon_bg;

    static {
      R.drawable.notification_action_background = com.dalvevo.support.R.drawable.notification_action_background;
      R.drawable.notification_bg = com.dalvevo.support.R.drawable.notification_bg;
      R.drawable.notification_bg_low = com.dalvevo.support.R.drawable.notification_bg_low;
      R.drawable.notification_bg_low_normal = com.dalvevo.support.R.drawable.notification_bg_low_normal;
      R.drawable.notification_bg_low_pressed = com.dalvevo.support.R.drawable.notification_bg_low_pressed;
      R.drawable.notification_bg_normal = com.dalvevo.support.R.drawable.notification_bg_normal;
      R.drawable.notification_bg_normal_pressed = com.dalvevo.support.R.drawable.notification_bg_normal_pressed;
      R.drawable.notification_icon_background = com.dalvevo.support.R.drawable.notification_icon_background;
      R.drawable.notification_template_icon_bg = com.dalvevo.support.R.drawable.notification_template_icon_bg;
      R.drawable.notification_template_icon_low_bg = com.dalvevo.support.R.drawable.notification_template_icon_low_bg;
      R.drawable.notification_tile_bg = com.dalvevo.support.R.drawable.notification_tile_bg;
      R.drawable.notify_panel_notification_icon_bg = com.dalvevo.support.R.drawable.notify_panel_notification_icon_bg;
    }
  }

  public static final class id {
    private id() {}

    public static int action0;

    public static int action_container;

    public static int action_divider;

    public static int action_image;

    public static int action_text;

    public static int actions;

    public static int async;

    public static int blocking;

    public static int cancel_action;

    public static int chronometer;

    public static int end_padder;

    public static int forever;

    public static int icon;

    public static int icon_group;

    public static int info;

    public static int italic;

    public static int line1;

    public static int line3;

    public static int media_actions;

    public static int normal;

    public static int notification_background;

    public static int notification_main_column;

    public static int notification_main_column_container;

    public static int right_icon;

    public static int right_side;

    public static int status_bar_latest_event_content;

    public static int tag_transition_group;

    public static int tag_unhandled_key_event_manager;

    public static int tag_unhandled_key_listeners;

    public static int text;

    public static int text2;

    public static int time;

    public static int title;

    static {
      R.id.action0 = com.dalvevo.support.R.id.action0;
      R.id.action_container = com.dalvevo.support.R.id.action_container;
      R.id.action_divider = com.dalvevo.support.R.id.action_divider;
      R.id.action_image = com.dalvevo.support.R.id.action_image;
      R.id.action_text = com.dalvevo.support.R.id.action_text;
      R.id.actions = com.dalvevo.support.R.id.actions;
      R.id.async = com.dalvevo.support.R.id.async;
      R.id.blocking = com.dalvevo.support.R.id.blocking;
      R.id.cancel_action = com.dalvevo.support.R.id.cancel_action;
      R.id.chronometer = com.dalvevo.support.R.id.chronometer;
      R.id.end_padder = com.dalvevo.support.R.id.end_padder;
      R.id.forever = com.dalvevo.support.R.id.forever;
      R.id.icon = com.dalvevo.support.R.id.icon;
      R.id.icon_group = com.dalvevo.support.R.id.icon_group;
      R.id.info = com.dalvevo.support.R.id.info;
      R.id.italic = com.dalvevo.support.R.id.italic;
      R.id.line1 = com.dalvevo.support.R.id.line1;
      R.id.line3 = com.dalvevo.support.R.id.line3;
      R.id.media_actions = com.dalvevo.support.R.id.media_actions;
      R.id.normal = com.dalvevo.support.R.id.normal;
      R.id.notification_background = com.dalvevo.support.R.id.notification_background;
      R.id.notification_main_column = com.dalvevo.support.R.id.notification_main_column;
      R.id.notification_main_column_container = com.dalvevo.support.R.id.notification_main_column_container;
      R.id.right_icon = com.dalvevo.support.R.id.right_icon;
      R.id.right_side = com.dalvevo.support.R.id.right_side;
      R.id.status_bar_latest_event_content = com.dalvevo.support.R.id.status_bar_latest_event_content;
      R.id.tag_transition_group = com.dalvevo.support.R.id.tag_transition_group;
      R.id.tag_unhandled_key_event_manager = com.dalvevo.support.R.id.tag_unhandled_key_event_manager;
      R.id.tag_unhandled_key_listeners = com.dalvevo.support.R.id.tag_unhandled_key_listeners;
      R.id.text = com.dalvevo.support.R.id.text;
      R.id.text2 = com.dalvevo.support.R.id.text2;
      R.id.time = com.dalvevo.support.R.id.time;
      R.id.title = com.dalvevo.support.R.id.title;
    }
  }

  public static final class integer {
    private integer() {}

    public static int cancel_button_image_alpha;

    public static int status_bar_notification_info_maxnum;

    static {
      R.integer.cancel_button_image_alpha = com.dalvevo.support.R.integer.cancel_button_image_alpha;
      R.integer.status_bar_notification_info_maxnum = com.dalvevo.support.R.integer.status_bar_notification_info_maxnum;
    }
  }

  public static final class layout {
    private layout() {}

    public static int notification_action;

    public static int notification_action_tombstone;

    public static int notification_media_action;

    public static int notification_media_cancel_action;

    public static int notification_template_big_media;

    public static int notification_template_big_media_custom;

    public static int notification_template_big_media_narrow;

    public static int notification_template_big_media_narrow_custom;

    public static int notification_template_custom_big;

    public static int notification_template_icon_group;

    public static int notification_template_lines_media;

    public static int notification_template_media;

    public static int notification_template_media_custom;

    public static int notification_template_part_chronometer;

    public static int notification_template_part_time;

    static {
      R.layout.notification_action = com.dalvevo.support.R.layout.notification_action;
      R.layout.notification_action_tombstone = com.dalvevo.support.R.layout.notification_action_tombstone;
      R.layout.notification_media_action = com.dalvevo.support.R.layout.notification_media_action;
      R.layout.notification_media_cancel_action = com.dalvevo.support.R.layout.notification_media_cancel_action;
      R.layout.notification_template_big_media = com.dalvevo.support.R.layout.notification_template_big_media;
      R.layout.notification_template_big_media_custom = com.dalvevo.support.R.layout.notification_template_big_media_custom;
      R.layout.notification_template_big_media_narrow = com.dalvevo.support.R.layout.notification_template_big_media_narrow;
      R.layout.notification_template_big_media_narrow_custom = com.dalvevo.support.R.layout.notification_template_big_media_narrow_custom;
      R.layout.notification_template_custom_big = com.dalvevo.support.R.layout.notification_template_custom_big;
      R.layout.notification_template_icon_group = com.dalvevo.support.R.layout.notification_template_icon_group;
      R.layout.notification_template_lines_media = com.dalvevo.support.R.layout.notification_template_lines_media;
      R.layout.notification_template_media = com.dalvevo.support.R.layout.notification_template_media;
      R.layout.notification_template_media_custom = com.dalvevo.support.R.layout.notification_template_media_custom;
      R.layout.notification_template_part_chronometer = com.dalvevo.support.R.layout.notification_template_part_chronometer;
      R.layout.notification_template_part_time = com.dalvevo.support.R.layout.notification_template_part_time;
    }
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow;

    static {
      R.string.status_bar_notification_info_overflow = com.dalvevo.support.R.string.status_bar_notification_info_overflow;
    }
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification;

    public static int TextAppearance_Compat_Notification_Info;

    public static int TextAppearance_Compat_Notification_Info_Media;

    public static int TextAppearance_Compat_Notification_Line2;

    public static int TextAppearance_Compat_Notification_Line2_Media;

    public static int TextAppearance_Compat_Notification_Media;

    public static int TextAppearance_Compat_Notification_Time;

    public static int TextAppearance_Compat_Notification_Time_Media;

    public static int TextAppearance_Compat_Notification_Title;

    public static int TextAppearance_Compat_Notification_Title_Media;

    public static int Widget_Compat_NotificationActionContainer;

    public static int Widget_Compat_NotificationActionText;

    static {
      R.style.TextAppearance_Compat_Notification = com.dalvevo.support.R.style.TextAppearance_Compat_Notification;
      R.style.TextAppearance_Compat_Notification_Info = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Info;
      R.style.TextAppearance_Compat_Notification_Info_Media = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Info_Media;
      R.style.TextAppearance_Compat_Notification_Line2 = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Line2;
      R.style.TextAppearance_Compat_Notification_Line2_Media = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Line2_Media;
      R.style.TextAppearance_Compat_Notification_Media = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Media;
      R.style.TextAppearance_Compat_Notification_Time = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Time;
      R.style.TextAppearance_Compat_Notification_Time_Media = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Time_Media;
      R.style.TextAppearance_Compat_Notification_Title = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Title;
      R.style.TextAppearance_Compat_Notification_Title_Media = com.dalvevo.support.R.style.TextAppearance_Compat_Notification_Title_Media;
      R.style.Widget_Compat_NotificationActionContainer = com.dalvevo.support.R.style.Widget_Compat_NotificationActionContainer;
      R.style.Widget_Compat_NotificationActionText = com.dalvevo.support.R.style.Widget_Compat_NotificationActionText;
    }
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ColorStateListItem;

    public static int ColorStateListItem_alpha;

    public static int ColorStateListItem_android_alpha;

    public static int ColorStateListItem_android_color;

    public static int[] FontFamily;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts;

    public static int FontFamily_fontProviderFetchStrategy;

    public static int FontFamily_fontProviderFetchTimeout;

    public static int FontFamily_fontProviderPackage;

    public static int FontFamily_fontProviderQuery;

    public static int[] FontFamilyFont;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle;

    public static int FontFamilyFont_android_fontVariationSettings;

    public static int FontFamilyFont_android_fontWeight;

    public static int FontFamilyFont_android_ttcIndex;

    public static int FontFamilyFont_font;

    public static int FontFamilyFont_fontStyle;

    public static int FontFamilyFont_fontVariationSettings;

    public static int FontFamilyFont_fontWeight;

    public static int FontFamilyFont_ttcIndex;

    public static int[] GradientColor;

    public static int GradientColor_android_centerColor;

    public static int GradientColor_android_centerX;

    public static int GradientColor_android_centerY;

    public static int GradientColor_android_endColor;

    public static int GradientColor_android_endX;

    public static int GradientColor_android_endY;

    public static int GradientColor_android_gradientRadius;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX;

    public static int GradientColor_android_startY;

    public static int GradientColor_android_tileMode;

    public static int GradientColor_android_type;

    public static int[] GradientColorItem;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset;

    static {
      R.styleable.ColorStateListItem = com.dalvevo.support.R.styleable.ColorStateListItem;
      R.styleable.ColorStateListItem_alpha = com.dalvevo.support.R.styleable.ColorStateListItem_alpha;
      R.styleable.ColorStateListItem_android_alpha = com.dalvevo.support.R.styleable.ColorStateListItem_android_alpha;
      R.styleable.ColorStateListItem_android_color = com.dalvevo.support.R.styleable.ColorStateListItem_android_color;
      R.styleable.FontFamily = com.dalvevo.support.R.styleable.FontFamily;
      R.styleable.FontFamily_fontProviderAuthority = com.dalvevo.support.R.styleable.FontFamily_fontProviderAuthority;
      R.styleable.FontFamily_fontProviderCerts = com.dalvevo.support.R.styleable.FontFamily_fontProviderCerts;
      R.styleable.FontFamily_fontProviderFetchStrategy = com.dalvevo.support.R.styleable.FontFamily_fontProviderFetchStrategy;
      R.styleable.FontFamily_fontProviderFetchTimeout = com.dalvevo.support.R.styleable.FontFamily_fontProviderFetchTimeout;
      R.styleable.FontFamily_fontProviderPackage = com.dalvevo.support.R.styleable.FontFamily_fontProviderPackage;
      R.styleable.FontFamily_fontProviderQuery = com.dalvevo.support.R.styleable.FontFamily_fontProviderQuery;
      R.styleable.FontFamilyFont = com.dalvevo.support.R.styleable.FontFamilyFont;
      R.styleable.FontFamilyFont_android_font = com.dalvevo.support.R.styleable.FontFamilyFont_android_font;
      R.styleable.FontFamilyFont_android_fontStyle = com.dalvevo.support.R.styleable.FontFamilyFont_android_fontStyle;
      R.styleable.FontFamilyFont_android_fontVariationSettings = com.dalvevo.support.R.styleable.FontFamilyFont_android_fontVariationSettings;
      R.styleable.FontFamilyFont_android_fontWeight = com.dalvevo.support.R.styleable.FontFamilyFont_android_fontWeight;
      R.styleable.FontFamilyFont_android_ttcIndex = com.dalvevo.support.R.styleable.FontFamilyFont_android_ttcIndex;
      R.styleable.FontFamilyFont_font = com.dalvevo.support.R.styleable.FontFamilyFont_font;
      R.styleable.FontFamilyFont_fontStyle = com.dalvevo.support.R.styleable.FontFamilyFont_fontStyle;
      R.styleable.FontFamilyFont_fontVariationSettings = com.dalvevo.support.R.styleable.FontFamilyFont_fontVariationSettings;
      R.styleable.FontFamilyFont_fontWeight = com.dalvevo.support.R.styleable.FontFamilyFont_fontWeight;
      R.styleable.FontFamilyFont_ttcIndex = com.dalvevo.support.R.styleable.FontFamilyFont_ttcIndex;
      R.styleable.GradientColor = com.dalvevo.support.R.styleable.GradientColor;
      R.styleable.GradientColor_android_centerColor = com.dalvevo.support.R.styleable.GradientColor_android_centerColor;
      R.styleable.GradientColor_android_centerX = com.dalvevo.support.R.styleable.GradientColor_android_centerX;
      R.styleable.GradientColor_android_centerY = com.dalvevo.support.R.styleable.GradientColor_android_centerY;
      R.styleable.GradientColor_android_endColor = com.dalvevo.support.R.styleable.GradientColor_android_endColor;
      R.styleable.GradientColor_android_endX = com.dalvevo.support.R.styleable.GradientColor_android_endX;
      R.styleable.GradientColor_android_endY = com.dalvevo.support.R.styleable.GradientColor_android_endY;
      R.styleable.GradientColor_android_gradientRadius = com.dalvevo.support.R.styleable.GradientColor_android_gradientRadius;
      R.styleable.GradientColor_android_startColor = com.dalvevo.support.R.styleable.GradientColor_android_startColor;
      R.styleable.GradientColor_android_startX = com.dalvevo.support.R.styleable.GradientColor_android_startX;
      R.styleable.GradientColor_android_startY = com.dalvevo.support.R.styleable.GradientColor_android_startY;
      R.styleable.GradientColor_android_tileMode = com.dalvevo.support.R.styleable.GradientColor_android_tileMode;
      R.styleable.GradientColor_android_type = com.dalvevo.support.R.styleable.GradientColor_android_type;
      R.styleable.GradientColorItem = com.dalvevo.support.R.styleable.GradientColorItem;
      R.styleable.GradientColorItem_android_color = com.dalvevo.support.R.styleable.GradientColorItem_android_color;
      R.styleable.GradientColorItem_android_offset = com.dalvevo.support.R.styleable.GradientColorItem_android_offset;
    }
  }
}
