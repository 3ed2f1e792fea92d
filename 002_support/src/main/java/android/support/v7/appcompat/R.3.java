package android.support.v7.appcompat;

public final class R {

	public static final class drawable {
		public static int abc_ab_share_pack_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ab_share_pack_mtrl_alpha;
		public static int abc_action_bar_item_background_material
				= com.dalvevo.support.R.drawable.abc_action_bar_item_background_material;
		public static int abc_btn_borderless_material
				= com.dalvevo.support.R.drawable.abc_btn_borderless_material;
		public static int abc_btn_check_material
				= com.dalvevo.support.R.drawable.abc_btn_check_material;
		public static int abc_btn_check_to_on_mtrl_000
				= com.dalvevo.support.R.drawable.abc_btn_check_to_on_mtrl_000;
		public static int abc_btn_check_to_on_mtrl_015
				= com.dalvevo.support.R.drawable.abc_btn_check_to_on_mtrl_015;
		public static int abc_btn_colored_material
				= com.dalvevo.support.R.drawable.abc_btn_colored_material;
		public static int abc_btn_default_mtrl_shape
				= com.dalvevo.support.R.drawable.abc_btn_default_mtrl_shape;
		public static int abc_btn_radio_material
				= com.dalvevo.support.R.drawable.abc_btn_radio_material;
		public static int abc_btn_radio_to_on_mtrl_000
				= com.dalvevo.support.R.drawable.abc_btn_radio_to_on_mtrl_000;
		public static int abc_btn_radio_to_on_mtrl_015
				= com.dalvevo.support.R.drawable.abc_btn_radio_to_on_mtrl_015;
		public static int abc_btn_switch_to_on_mtrl_00001
				= com.dalvevo.support.R.drawable.abc_btn_switch_to_on_mtrl_00001;
		public static int abc_btn_switch_to_on_mtrl_00012
				= com.dalvevo.support.R.drawable.abc_btn_switch_to_on_mtrl_00012;
		public static int abc_cab_background_internal_bg
				= com.dalvevo.support.R.drawable.abc_cab_background_internal_bg;
		public static int abc_cab_background_top_material
				= com.dalvevo.support.R.drawable.abc_cab_background_top_material;
		public static int abc_cab_background_top_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_cab_background_top_mtrl_alpha;
		public static int abc_control_background_material
				= com.dalvevo.support.R.drawable.abc_control_background_material;
		public static int abc_dialog_material_background
				= com.dalvevo.support.R.drawable.abc_dialog_material_background;
		public static int abc_edit_text_material
				= com.dalvevo.support.R.drawable.abc_edit_text_material;
		public static int abc_ic_ab_back_material
				= com.dalvevo.support.R.drawable.abc_ic_ab_back_material;
		public static int abc_ic_arrow_drop_right_black_24dp
				= com.dalvevo.support.R.drawable.abc_ic_arrow_drop_right_black_24dp;
		public static int abc_ic_clear_material
				= com.dalvevo.support.R.drawable.abc_ic_clear_material;
		public static int abc_ic_commit_search_api_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
		public static int abc_ic_go_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_go_search_api_material;
		public static int abc_ic_menu_copy_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
		public static int abc_ic_menu_cut_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_cut_mtrl_alpha;
		public static int abc_ic_menu_overflow_material
				= com.dalvevo.support.R.drawable.abc_ic_menu_overflow_material;
		public static int abc_ic_menu_paste_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
		public static int abc_ic_menu_selectall_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
		public static int abc_ic_menu_share_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_share_mtrl_alpha;
		public static int abc_ic_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_search_api_material;
		public static int abc_ic_star_black_16dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_16dp;
		public static int abc_ic_star_black_36dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_36dp;
		public static int abc_ic_star_black_48dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_48dp;
		public static int abc_ic_star_half_black_16dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_16dp;
		public static int abc_ic_star_half_black_36dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_36dp;
		public static int abc_ic_star_half_black_48dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_48dp;
		public static int abc_ic_voice_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_voice_search_api_material;
		public static int abc_item_background_holo_dark
				= com.dalvevo.support.R.drawable.abc_item_background_holo_dark;
		public static int abc_item_background_holo_light
				= com.dalvevo.support.R.drawable.abc_item_background_holo_light;
		public static int abc_list_divider_material
				= com.dalvevo.support.R.drawable.abc_list_divider_material;
		public static int abc_list_divider_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_list_divider_mtrl_alpha;
		public static int abc_list_focused_holo
				= com.dalvevo.support.R.drawable.abc_list_focused_holo;
		public static int abc_list_longpressed_holo
				= com.dalvevo.support.R.drawable.abc_list_longpressed_holo;
		public static int abc_list_pressed_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_pressed_holo_dark;
		public static int abc_list_pressed_holo_light
				= com.dalvevo.support.R.drawable.abc_list_pressed_holo_light;
		public static int abc_list_selector_background_transition_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_background_transition_holo_dark;
		public static int abc_list_selector_background_transition_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_background_transition_holo_light;
		public static int abc_list_selector_disabled_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_disabled_holo_dark;
		public static int abc_list_selector_disabled_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_disabled_holo_light;
		public static int abc_list_selector_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_holo_dark;
		public static int abc_list_selector_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_holo_light;
		public static int abc_menu_hardkey_panel_mtrl_mult
				= com.dalvevo.support.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
		public static int abc_popup_background_mtrl_mult
				= com.dalvevo.support.R.drawable.abc_popup_background_mtrl_mult;
		public static int abc_ratingbar_indicator_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_indicator_material;
		public static int abc_ratingbar_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_material;
		public static int abc_ratingbar_small_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_small_material;
		public static int abc_scrubber_control_off_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_control_off_mtrl_alpha;
		public static int abc_scrubber_control_to_pressed_mtrl_000
				= com.dalvevo.support.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
		public static int abc_scrubber_control_to_pressed_mtrl_005
				= com.dalvevo.support.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
		public static int abc_scrubber_primary_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_primary_mtrl_alpha;
		public static int abc_scrubber_track_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_track_mtrl_alpha;
		public static int abc_seekbar_thumb_material
				= com.dalvevo.support.R.drawable.abc_seekbar_thumb_material;
		public static int abc_seekbar_tick_mark_material
				= com.dalvevo.support.R.drawable.abc_seekbar_tick_mark_material;
		public static int abc_seekbar_track_material
				= com.dalvevo.support.R.drawable.abc_seekbar_track_material;
		public static int abc_spinner_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_spinner_mtrl_am_alpha;
		public static int abc_spinner_textfield_background_material
				= com.dalvevo.support.R.drawable.abc_spinner_textfield_background_material;
		public static int abc_switch_thumb_material
				= com.dalvevo.support.R.drawable.abc_switch_thumb_material;
		public static int abc_switch_track_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_switch_track_mtrl_alpha;
		public static int abc_tab_indicator_material
				= com.dalvevo.support.R.drawable.abc_tab_indicator_material;
		public static int abc_tab_indicator_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_tab_indicator_mtrl_alpha;
		public static int abc_text_cursor_material
				= com.dalvevo.support.R.drawable.abc_text_cursor_material;
		public static int abc_text_select_handle_left_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_left_mtrl_dark;
		public static int abc_text_select_handle_left_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_left_mtrl_light;
		public static int abc_text_select_handle_middle_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_middle_mtrl_dark;
		public static int abc_text_select_handle_middle_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_middle_mtrl_light;
		public static int abc_text_select_handle_right_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_right_mtrl_dark;
		public static int abc_text_select_handle_right_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_right_mtrl_light;
		public static int abc_textfield_activated_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_activated_mtrl_alpha;
		public static int abc_textfield_default_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_default_mtrl_alpha;
		public static int abc_textfield_search_activated_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_search_activated_mtrl_alpha;
		public static int abc_textfield_search_default_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_search_default_mtrl_alpha;
		public static int abc_textfield_search_material
				= com.dalvevo.support.R.drawable.abc_textfield_search_material;
		public static int abc_vector_test
				= com.dalvevo.support.R.drawable.abc_vector_test;
		public static int notification_action_background
				= com.dalvevo.support.R.drawable.notification_action_background;
		public static int notification_bg
				= com.dalvevo.support.R.drawable.notification_bg;
		public static int notification_bg_low
				= com.dalvevo.support.R.drawable.notification_bg_low;
		public static int notification_bg_low_normal
				= com.dalvevo.support.R.drawable.notification_bg_low_normal;
		public static int notification_bg_low_pressed
				= com.dalvevo.support.R.drawable.notification_bg_low_pressed;
		public static int notification_bg_normal
				= com.dalvevo.support.R.drawable.notification_bg_normal;
		public static int notification_bg_normal_pressed
				= com.dalvevo.support.R.drawable.notification_bg_normal_pressed;
		public static int notification_icon_background
				= com.dalvevo.support.R.drawable.notification_icon_background;
		public static int notification_template_icon_bg
				= com.dalvevo.support.R.drawable.notification_template_icon_bg;
		public static int notification_template_icon_low_bg
				= com.dalvevo.support.R.drawable.notification_template_icon_low_bg;
		public static int notification_tile_bg
				= com.dalvevo.support.R.drawable.notification_tile_bg;
		public static int notify_panel_notification_icon_bg
				= com.dalvevo.support.R.drawable.notify_panel_notification_icon_bg;
		public static int tooltip_frame_dark
				= com.dalvevo.support.R.drawable.tooltip_frame_dark;
		public static int tooltip_frame_light
				= com.dalvevo.support.R.drawable.tooltip_frame_light;

		private drawable() {
		}
	}

	public static final class id {
		public static int action_bar
				= com.dalvevo.support.R.id.action_bar;
		public static int action_bar_activity_content
				= com.dalvevo.support.R.id.action_bar_activity_content;
		public static int action_bar_container
				= com.dalvevo.support.R.id.action_bar_container;
		public static int action_bar_root
				= com.dalvevo.support.R.id.action_bar_root;
		public static int action_bar_spinner
				= com.dalvevo.support.R.id.action_bar_spinner;
		public static int action_bar_subtitle
				= com.dalvevo.support.R.id.action_bar_subtitle;
		public static int action_bar_title
				= com.dalvevo.support.R.id.action_bar_title;
		public static int action_container
				= com.dalvevo.support.R.id.action_container;
		public static int action_context_bar
				= com.dalvevo.support.R.id.action_context_bar;
		public static int action_divider
				= com.dalvevo.support.R.id.action_divider;
		public static int action_image
				= com.dalvevo.support.R.id.action_image;
		public static int action_menu_divider
				= com.dalvevo.support.R.id.action_menu_divider;
		public static int action_menu_presenter
				= com.dalvevo.support.R.id.action_menu_presenter;
		public static int action_mode_bar
				= com.dalvevo.support.R.id.action_mode_bar;
		public static int action_mode_bar_stub
				= com.dalvevo.support.R.id.action_mode_bar_stub;
		public static int action_mode_close_button
				= com.dalvevo.support.R.id.action_mode_close_button;
		public static int action_text
				= com.dalvevo.support.R.id.action_text;
		public static int actions
				= com.dalvevo.support.R.id.actions;
		public static int activity_chooser_view_content
				= com.dalvevo.support.R.id.activity_chooser_view_content;
		public static int add
				= com.dalvevo.support.R.id.add;
		public static int alertTitle
				= com.dalvevo.support.R.id.alertTitle;
		public static int async
				= com.dalvevo.support.R.id.async;
		public static int blocking
				= com.dalvevo.support.R.id.blocking;
		public static int bottom
				= com.dalvevo.support.R.id.bottom;
		public static int buttonPanel
				= com.dalvevo.support.R.id.buttonPanel;
		public static int checkbox
				= com.dalvevo.support.R.id.checkbox;
		public static int chronometer
				= com.dalvevo.support.R.id.chronometer;
		public static int content
				= com.dalvevo.support.R.id.content;
		public static int contentPanel
				= com.dalvevo.support.R.id.contentPanel;
		public static int custom
				= com.dalvevo.support.R.id.custom;
		public static int customPanel
				= com.dalvevo.support.R.id.customPanel;
		public static int decor_content_parent
				= com.dalvevo.support.R.id.decor_content_parent;
		public static int default_activity_button
				= com.dalvevo.support.R.id.default_activity_button;
		public static int edit_query
				= com.dalvevo.support.R.id.edit_query;
		public static int end
				= com.dalvevo.support.R.id.end;
		public static int expand_activities_button
				= com.dalvevo.support.R.id.expand_activities_button;
		public static int expanded_menu
				= com.dalvevo.support.R.id.expanded_menu;
		public static int forever
				= com.dalvevo.support.R.id.forever;
		public static int group_divider
				= com.dalvevo.support.R.id.group_divider;
		public static int home
				= com.dalvevo.support.R.id.home;
		public static int icon
				= com.dalvevo.support.R.id.icon;
		public static int icon_group
				= com.dalvevo.support.R.id.icon_group;
		public static int image
				= com.dalvevo.support.R.id.image;
		public static int info
				= com.dalvevo.support.R.id.info;
		public static int italic
				= com.dalvevo.support.R.id.italic;
		public static int left
				= com.dalvevo.support.R.id.left;
		public static int line1
				= com.dalvevo.support.R.id.line1;
		public static int line3
				= com.dalvevo.support.R.id.line3;
		public static int listMode
				= com.dalvevo.support.R.id.listMode;
		public static int list_item
				= com.dalvevo.support.R.id.list_item;
		public static int message
				= com.dalvevo.support.R.id.message;
		public static int multiply
				= com.dalvevo.support.R.id.multiply;
		public static int none
				= com.dalvevo.support.R.id.none;
		public static int normal
				= com.dalvevo.support.R.id.normal;
		public static int notification_background
				= com.dalvevo.support.R.id.notification_background;
		public static int notification_main_column
				= com.dalvevo.support.R.id.notification_main_column;
		public static int notification_main_column_container
				= com.dalvevo.support.R.id.notification_main_column_container;
		public static int parentPanel
				= com.dalvevo.support.R.id.parentPanel;
		public static int progress_circular
				= com.dalvevo.support.R.id.progress_circular;
		public static int progress_horizontal
				= com.dalvevo.support.R.id.progress_horizontal;
		public static int radio
				= com.dalvevo.support.R.id.radio;
		public static int right
				= com.dalvevo.support.R.id.right;
		public static int right_icon
				= com.dalvevo.support.R.id.right_icon;
		public static int right_side
				= com.dalvevo.support.R.id.right_side;
		public static int screen
				= com.dalvevo.support.R.id.screen;
		public static int scrollIndicatorDown
				= com.dalvevo.support.R.id.scrollIndicatorDown;
		public static int scrollIndicatorUp
				= com.dalvevo.support.R.id.scrollIndicatorUp;
		public static int scrollView
				= com.dalvevo.support.R.id.scrollView;
		public static int search_badge
				= com.dalvevo.support.R.id.search_badge;
		public static int search_bar
				= com.dalvevo.support.R.id.search_bar;
		public static int search_button
				= com.dalvevo.support.R.id.search_button;
		public static int search_close_btn
				= com.dalvevo.support.R.id.search_close_btn;
		public static int search_edit_frame
				= com.dalvevo.support.R.id.search_edit_frame;
		public static int search_go_btn
				= com.dalvevo.support.R.id.search_go_btn;
		public static int search_mag_icon
				= com.dalvevo.support.R.id.search_mag_icon;
		public static int search_plate
				= com.dalvevo.support.R.id.search_plate;
		public static int search_src_text
				= com.dalvevo.support.R.id.search_src_text;
		public static int search_voice_btn
				= com.dalvevo.support.R.id.search_voice_btn;
		public static int select_dialog_listview
				= com.dalvevo.support.R.id.select_dialog_listview;
		public static int shortcut
				= com.dalvevo.support.R.id.shortcut;
		public static int spacer
				= com.dalvevo.support.R.id.spacer;
		public static int split_action_bar
				= com.dalvevo.support.R.id.split_action_bar;
		public static int src_atop
				= com.dalvevo.support.R.id.src_atop;
		public static int src_in
				= com.dalvevo.support.R.id.src_in;
		public static int src_over
				= com.dalvevo.support.R.id.src_over;
		public static int start
				= com.dalvevo.support.R.id.start;
		public static int submenuarrow
				= com.dalvevo.support.R.id.submenuarrow;
		public static int submit_area
				= com.dalvevo.support.R.id.submit_area;
		public static int tabMode
				= com.dalvevo.support.R.id.tabMode;
		public static int tag_transition_group
				= com.dalvevo.support.R.id.tag_transition_group;
		public static int tag_unhandled_key_event_manager
				= com.dalvevo.support.R.id.tag_unhandled_key_event_manager;
		public static int tag_unhandled_key_listeners
				= com.dalvevo.support.R.id.tag_unhandled_key_listeners;
		public static int text
				= com.dalvevo.support.R.id.text;
		public static int text2
				= com.dalvevo.support.R.id.text2;
		public static int textSpacerNoButtons
				= com.dalvevo.support.R.id.textSpacerNoButtons;
		public static int textSpacerNoTitle
				= com.dalvevo.support.R.id.textSpacerNoTitle;
		public static int time
				= com.dalvevo.support.R.id.time;
		public static int title
				= com.dalvevo.support.R.id.title;
		public static int titleDividerNoCustom
				= com.dalvevo.support.R.id.titleDividerNoCustom;
		public static int title_template
				= com.dalvevo.support.R.id.title_template;
		public static int top
				= com.dalvevo.support.R.id.top;
		public static int topPanel
				= com.dalvevo.support.R.id.topPanel;
		public static int uniform
				= com.dalvevo.support.R.id.uniform;
		public static int up
				= com.dalvevo.support.R.id.up;
		public static int wrap_content
				= com.dalvevo.support.R.id.wrap_content;

		private id() {
		}
	}
}
