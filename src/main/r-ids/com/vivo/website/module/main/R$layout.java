/*
 * Holds one public static int per layout resource, giving other code a numeric id for each layout
 * in the module. The class has no methods and cannot be instantiated. Its only runtime work is the
 * static initialization that stores these literals when any field is first read. The values rise
 * strictly in declaration order from 2131492864 to 2131493323, mostly one apart, with a few runs
 * of skipped numbers. The fields are not final, so callers do not inline the values when they
 * compile; every read goes through this class and sees whatever value the field holds at that
 * moment.
 */
package com.vivo.website.module.main;

/**
 * The class is top-level and final, and its only constructor is private, so it can be neither
 * subclassed nor instantiated. The '$' is part of the class's own name, so Java source must write
 * R$layout.name; R.layout.name would mean a nested class called layout inside a class R. The class
 * declares 403 fields in all.
 */
public final class R$layout {
    /**
     * The constructor is private and empty, so there is never an instance and nothing here is
     * per-instance state; every use is a static field read.
     */
    private R$layout() {
    }

    /**
     * This is the smallest id in the class. Each later field is larger than the one above it, so
     * the order of declaration is also the order of value. No id is zero or negative, and the
     * largest, 2131493323, sits well below Integer.MAX_VALUE of 2147483647, so all of them fit in
     * an int.
     */
    public static int abc_action_bar_title_item = 2131492864;
    /**
     * These fields are not final, so they are not constant expressions. None of them can be used
     * as a case label in a Java switch, or anywhere else the language needs a compile-time
     * constant; compare them with if/else, or build a map from their values when the code runs.
     */
    public static int abc_action_bar_up_container = 2131492865;
    public static int abc_action_menu_item_layout = 2131492866;
    public static int abc_action_menu_layout = 2131492867;
    /**
     * Within an unbroken run, two fields differ in value by exactly their distance in the list.
     * abc_action_mode_bar is four declarations after abc_action_bar_title_item, and its value is
     * 2131492868, four above 2131492864.
     */
    public static int abc_action_mode_bar = 2131492868;
    public static int abc_action_mode_close_item_material = 2131492869;
    public static int abc_activity_chooser_view = 2131492870;
    public static int abc_activity_chooser_view_list_item = 2131492871;
    public static int abc_alert_dialog_button_bar_material = 2131492872;
    public static int abc_alert_dialog_material = 2131492873;
    public static int abc_alert_dialog_title_material = 2131492874;
    public static int abc_cascading_menu_item_layout = 2131492875;
    public static int abc_dialog_title_material = 2131492876;
    public static int abc_expanded_menu_layout = 2131492877;
    public static int abc_list_menu_item_checkbox = 2131492878;
    public static int abc_list_menu_item_icon = 2131492879;
    public static int abc_list_menu_item_layout = 2131492880;
    public static int abc_list_menu_item_radio = 2131492881;
    public static int abc_popup_menu_header_item_layout = 2131492882;
    public static int abc_popup_menu_item_layout = 2131492883;
    public static int abc_screen_content_include = 2131492884;
    public static int abc_screen_simple = 2131492885;
    public static int abc_screen_simple_overlay_action_mode = 2131492886;
    public static int abc_screen_toolbar = 2131492887;
    public static int abc_search_dropdown_item_icons_2line = 2131492888;
    public static int abc_search_view = 2131492889;
    public static int abc_select_dialog_material = 2131492890;
    public static int abc_select_dialog_minelin = 2131492891;
    /**
     * The abc_ fields end here at 2131492892, and the account fields below carry on at 2131492893.
     * The two groups share one sequence with no gap between them.
     */
    public static int abc_tooltip = 2131492892;
    /**
     * A field can be given a new int by any code that can reach it. Later reads anywhere in the
     * process then return that new int. The ordering and uniqueness described in these comments
     * hold only for the literals written here.
     */
    public static int account_oauth_manager_activity = 2131492893;
    public static int account_oauth_set_pwd_activity_ovs = 2131492894;
    public static int accountsdk_account_custom_editview = 2131492895;
    public static int accountsdk_account_dialog_alert_layout = 2131492896;
    public static int accountsdk_account_dialog_loading_layout = 2131492897;
    public static int accountsdk_account_register_activity = 2131492898;
    public static int accountsdk_activity_bind_phone_layout = 2131492899;
    public static int accountsdk_activity_change_password = 2131492900;
    public static int accountsdk_activity_common_web = 2131492901;
    public static int accountsdk_activity_login_layout = 2131492902;
    public static int accountsdk_activity_login_msg_verify = 2131492903;
    public static int accountsdk_activity_verify_popup = 2131492904;
    public static int accountsdk_activity_verify_popup_rom4 = 2131492905;
    public static int accountsdk_bbkaccount_common_header_view = 2131492906;
    public static int accountsdk_phone_email_verify_activity = 2131492907;
    public static int accountsdk_priv_layout = 2131492908;
    public static int accountsdk_setpwd_msg_register_activity = 2131492909;
    /**
     * The numbering jumps here. accountsdk_setpwd_msg_register_activity is 2131492909 and this
     * field is 2131492912, so 2131492910 and 2131492911 belong to no field in this class. Code
     * that steps from one known id by adding one will land on a value that has no name here.
     */
    public static int custom_dialog = 2131492912;
    public static int default_playback_control_view = 2131492913;
    public static int design_bottom_navigation_item = 2131492914;
    public static int design_bottom_sheet_dialog = 2131492915;
    public static int design_layout_snackbar = 2131492916;
    public static int design_layout_snackbar_include = 2131492917;
    public static int design_layout_tab_icon = 2131492918;
    public static int design_layout_tab_text = 2131492919;
    public static int design_menu_item_action_area = 2131492920;
    public static int design_navigation_item = 2131492921;
    public static int design_navigation_item_header = 2131492922;
    public static int design_navigation_item_separator = 2131492923;
    public static int design_navigation_item_subheader = 2131492924;
    public static int design_navigation_menu = 2131492925;
    public static int design_navigation_menu_item = 2131492926;
    public static int design_text_input_end_icon = 2131492927;
    public static int design_text_input_start_icon = 2131492928;
    /**
     * The design_ run ends one below this field, which is 2131492929, the last value before the
     * widest gap in the class.
     */
    public static int expand_button = 2131492929;
    /**
     * The widest gap comes before this field. expand_button is 2131492929 and this field is
     * 2131492965, so the 35 values from 2131492930 to 2131492964 have no field here. Do not work
     * out an id by counting from a neighbour across this point.
     */
    public static int fragment_oauth_manager_ovs = 2131492965;
    public static int google_oauth_login_activity = 2131492966;
    /**
     * This is the third gap. google_oauth_login_activity is 2131492966 and this field is
     * 2131492978, so the 11 values from 2131492967 to 2131492977 are not assigned in this class.
     */
    public static int image_frame = 2131492978;
    public static int ime_base_split_test_activity = 2131492979;
    public static int ime_secondary_split_test_activity = 2131492980;
    public static int m3_alert_dialog = 2131492981;
    public static int m3_alert_dialog_actions = 2131492982;
    public static int m3_alert_dialog_title = 2131492983;
    public static int m3_auto_complete_simple_item = 2131492984;
    public static int m3_side_sheet_dialog = 2131492985;
    /**
     * The main_ block starts here at 2131492986 and runs without a break to main_view_title_tab at
     * 2131493133. That is 148 fields holding 148 consecutive values, so within the block a field's
     * value minus 2131492986 equals its position counted from zero.
     */
    public static int main_active_checkbox_layout = 2131492986;
    public static int main_active_content_normal = 2131492987;
    public static int main_active_retention_layout = 2131492988;
    public static int main_active_rotation_unit = 2131492989;
    public static int main_activity_community_search_content = 2131492990;
    public static int main_activity_contact_us_content = 2131492991;
    /**
     * The list is ordered by value, not by name. This field comes right after
     * main_activity_contact_us_content and is one higher (2131492991 then 2131492992), although
     * its name sorts before that one. Find a field by its name; do not assume the list is sorted
     * alphabetically.
     */
    public static int main_activity_branotro_detail = 2131492992;
    public static int main_activity_branotro_detail_default_tips = 2131492993;
    public static int main_activity_branotro_remind_activity = 2131492994;
    public static int main_activity_forum_message_center = 2131492995;
    public static int main_activity_fragment_root = 2131492996;
    public static int main_activity_interests_detail_content = 2131492997;
    public static int main_activity_main_content = 2131492998;
    public static int main_activity_privacy_content = 2131492999;
    public static int main_activity_privacy_detail = 2131493000;
    public static int main_activity_search = 2131493001;
    public static int main_activity_setting_main_content = 2131493002;
    public static int main_activity_setting_upgrade_red_num = 2131493003;
    /**
     * The rule of offsets holds here too. main_activity_main_content is 2131492998 and this field
     * is six declarations further down at 2131493004.
     */
    public static int main_activity_splash = 2131493004;
    public static int main_activity_web_main_content = 2131493005;
    public static int main_empty_view = 2131493006;
    public static int main_ew_complete_personal_info = 2131493007;
    public static int main_ew_personal_info_gender_item = 2131493008;
    public static int main_branotro_loading_layout = 2131493009;
    public static int main_branotro_personal_info = 2131493010;
    public static int main_branotro_personal_info_card = 2131493011;
    public static int main_filter_tab_layout = 2131493012;
    public static int main_flash_sale_count_down_timer = 2131493013;
    public static int main_forum_comment_list_item = 2131493014;
    public static int main_forum_image_preview_fragment = 2131493015;
    public static int main_forum_like_list_item = 2131493016;
    public static int main_forum_notify_list_item = 2131493017;
    public static int main_forum_notify_message_forum = 2131493018;
    public static int main_fragment_classify = 2131493019;
    public static int main_fragment_classify_tab = 2131493020;
    public static int main_fragment_community_bottom_dialog = 2131493021;
    public static int main_fragment_community_search_records = 2131493022;
    public static int main_fragment_community_tab = 2131493023;
    public static int main_fragment_home_gift_dialog = 2131493024;
    public static int main_fragment_home_tab = 2131493025;
    public static int main_fragment_support = 2131493026;
    public static int main_fragment_web_content = 2131493027;
    public static int main_home_flash_sale_recyclerview_item = 2131493028;
    public static int main_home_interweave_banner = 2131493029;
    public static int main_home_mind_communication = 2131493030;
    public static int main_home_more_item = 2131493031;
    public static int main_home_promotion_recyclerview_item = 2131493032;
    /**
     * main_home_vajra and main_home_vajra_item are next to each other and one apart, 2131493033
     * and 2131493034. A similar name is the only thing tying them together here; nothing in this
     * class links the two ids.
     */
    public static int main_home_vajra = 2131493033;
    public static int main_home_vajra_item = 2131493034;
    public static int main_horizontal_energy_label = 2131493035;
    public static int main_interest_item_layout = 2131493036;
    public static int main_interests_tips = 2131493037;
    public static int main_item_contact_us_info = 2131493038;
    public static int main_list_item_classify_banner = 2131493039;
    public static int main_list_item_classify_navigation = 2131493040;
    public static int main_list_item_classify_navigation_item = 2131493041;
    public static int main_list_item_classify_product = 2131493042;
    public static int main_list_item_classify_product_item = 2131493043;
    public static int main_list_item_classify_seller_point = 2131493044;
    public static int main_list_item_classify_top_list = 2131493045;
    public static int main_list_item_classify_top_list_header = 2131493046;
    public static int main_list_item_classify_top_list_pager_item = 2131493047;
    public static int main_list_item_contact_us_info = 2131493048;
    public static int main_list_item_branotro_detail_tips_content = 2131493049;
    public static int main_list_item_home_about_vivo = 2131493050;
    public static int main_list_item_home_banner = 2131493051;
    public static int main_list_item_home_flash_sale = 2131493052;
    public static int main_list_item_home_press = 2131493053;
    public static int main_list_item_home_press_item = 2131493054;
    /**
     * The grid1 fields, and the grid2 fields after them, are separate layouts with separate ids.
     * For example, main_list_item_home_products_grid1_item_piece is 2131493057 and
     * main_list_item_home_products_grid2_item_piece is 2131493061. A caller must choose the field
     * it means; the id of one cannot be worked out from the other.
     */
    public static int main_list_item_home_products_grid1 = 2131493055;
    public static int main_list_item_home_products_grid1_item = 2131493056;
    public static int main_list_item_home_products_grid1_item_piece = 2131493057;
    public static int main_list_item_home_products_grid2 = 2131493058;
    public static int main_list_item_home_products_grid2_item = 2131493059;
    /**
     * The _bigfont variants get ids of their own, one above the plain variant in each pair:
     * 2131493059 then 2131493060 here, and 2131493061 then 2131493062 for the piece pair. Code
     * that switches between them must pick the field; one int cannot stand for both.
     */
    public static int main_list_item_home_products_grid2_item_bigfont = 2131493060;
    public static int main_list_item_home_products_grid2_item_piece = 2131493061;
    public static int main_list_item_home_products_grid2_item_piece_bigfont = 2131493062;
    public static int main_list_item_home_products_lane = 2131493063;
    public static int main_list_item_home_products_lane_item = 2131493064;
    public static int main_list_item_home_promotion = 2131493065;
    public static int main_list_item_home_tips = 2131493066;
    public static int main_list_item_home_tips_list = 2131493067;
    public static int main_list_item_home_title = 2131493068;
    public static int main_maintain_backup_activity_layout = 2131493069;
    public static int main_maintain_backup_item_view = 2131493070;
    public static int main_maintainmode_activity = 2131493071;
    public static int main_message_center_home_activity = 2131493072;
    public static int main_message_deatil_page = 2131493073;
    public static int main_message_detail_page_small_image_item = 2131493074;
    public static int main_message_home_item = 2131493075;
    public static int main_model_recall_dialog_layout = 2131493076;
    public static int main_new_arrival_banner_info = 2131493077;
    public static int main_new_arrival_banner_product = 2131493078;
    public static int main_new_arrival_floor_title = 2131493079;
    public static int main_new_arrival_product_item = 2131493080;
    public static int main_new_arrival_video_info = 2131493081;
    public static int main_new_arrival_video_product = 2131493082;
    public static int main_notify_callbak_banner = 2131493083;
    public static int main_privacy_policy_update_dialog_content = 2131493084;
    public static int main_privacy_update_activity = 2131493085;
    public static int main_scan_qr_code_activity = 2131493086;
    public static int main_scan_qr_code_scanner = 2131493087;
    public static int main_search_assciation_space = 2131493088;
    public static int main_search_associational_commodity = 2131493089;
    public static int main_search_associational_word = 2131493090;
    public static int main_search_associational_word_list = 2131493091;
    public static int main_search_enter_view = 2131493092;
    public static int main_search_no_result_tips_view = 2131493093;
    public static int main_search_recods_word = 2131493094;
    public static int main_search_recommend_line = 2131493095;
    public static int main_search_recommend_list = 2131493096;
    public static int main_search_recommend_word = 2131493097;
    public static int main_search_records_list = 2131493098;
    public static int main_search_records_list_del = 2131493099;
    public static int main_search_result_divider_view = 2131493100;
    public static int main_search_result_empty_view = 2131493101;
    public static int main_search_result_item_view = 2131493102;
    public static int main_search_result_recommend_item_view = 2131493103;
    /**
     * The main_ block's offset rule still holds this deep in. This field is 2131493104, which is
     * 118 above 2131492986, and it is the 119th main_ field, at position 118 counted from zero.
     */
    public static int main_search_support_item = 2131493104;
    public static int main_select_regions_activity = 2131493105;
    public static int main_select_regions_item_view = 2131493106;
    public static int main_select_regions_item_view_radio_btn = 2131493107;
    public static int main_shop_order_count_down_timer = 2131493108;
    public static int main_shop_orders_carousel_item = 2131493109;
    public static int main_shop_orders_carousel_view = 2131493110;
    public static int main_special_offers_banner = 2131493111;
    public static int main_splash_content = 2131493112;
    public static int main_support_banner_rotation_unit = 2131493113;
    public static int main_support_self_service_item = 2131493114;
    public static int main_vertical_energy_label = 2131493115;
    public static int main_video_controller_layout = 2131493116;
    public static int main_view_ew_warn = 2131493117;
    public static int main_view_branotro_remind_content = 2131493118;
    public static int main_view_header_classify = 2131493119;
    public static int main_view_header_branotro_detail = 2131493120;
    public static int main_view_header_new_arrival = 2131493121;
    public static int main_view_header_support_new = 2131493122;
    public static int main_view_home_banner = 2131493123;
    public static int main_view_loading_classify = 2131493124;
    public static int main_view_support_account = 2131493125;
    public static int main_view_support_banner = 2131493126;
    public static int main_view_support_contact_us = 2131493127;
    public static int main_view_support_branotro_new = 2131493128;
    public static int main_view_support_member = 2131493129;
    public static int main_view_support_self_service = 2131493130;
    public static int main_view_support_shop = 2131493131;
    public static int main_view_support_shop_item = 2131493132;
    /**
     * This field ends the main_ block at 2131493133. The field after it leaves a gap before it
     * continues.
     */
    public static int main_view_title_tab = 2131493133;
    /**
     * This is the fourth gap. main_view_title_tab is 2131493133 and this field is 2131493142, so
     * the eight values from 2131493134 to 2131493141 carry no field in this class.
     */
    public static int material_chip_input_combo = 2131493142;
    public static int material_clock_display = 2131493143;
    public static int material_clock_display_divider = 2131493144;
    public static int material_clock_period_toggle = 2131493145;
    public static int material_clock_period_toggle_land = 2131493146;
    public static int material_clockface_textview = 2131493147;
    public static int material_clockface_view = 2131493148;
    public static int material_radial_view_group = 2131493149;
    public static int material_textinput_timepicker = 2131493150;
    public static int material_time_chip = 2131493151;
    public static int material_time_input = 2131493152;
    public static int material_timepicker = 2131493153;
    public static int material_timepicker_dialog = 2131493154;
    public static int material_timepicker_textinput_display = 2131493155;
    /**
     * The mtrl_alert_dialog fields and the m3_alert_dialog fields higher up are separate fields.
     * Their values are 2131493156 and 2131492981, so similar names do not mean shared or
     * neighbouring ids.
     */
    public static int mtrl_alert_dialog = 2131493156;
    public static int mtrl_alert_dialog_actions = 2131493157;
    public static int mtrl_alert_dialog_title = 2131493158;
    public static int mtrl_alert_select_dialog_item = 2131493159;
    public static int mtrl_alert_select_dialog_multichoice = 2131493160;
    public static int mtrl_alert_select_dialog_singlechoice = 2131493161;
    public static int mtrl_auto_complete_simple_item = 2131493162;
    public static int mtrl_calendar_day = 2131493163;
    public static int mtrl_calendar_day_of_week = 2131493164;
    public static int mtrl_calendar_days_of_week = 2131493165;
    public static int mtrl_calendar_horizontal = 2131493166;
    public static int mtrl_calendar_month = 2131493167;
    public static int mtrl_calendar_month_labeled = 2131493168;
    public static int mtrl_calendar_month_navigation = 2131493169;
    public static int mtrl_calendar_months = 2131493170;
    public static int mtrl_calendar_vertical = 2131493171;
    public static int mtrl_calendar_year = 2131493172;
    public static int mtrl_layout_snackbar = 2131493173;
    public static int mtrl_layout_snackbar_include = 2131493174;
    public static int mtrl_navigation_rail_item = 2131493175;
    public static int mtrl_picker_actions = 2131493176;
    public static int mtrl_picker_dialog = 2131493177;
    public static int mtrl_picker_fullscreen = 2131493178;
    public static int mtrl_picker_header_dialog = 2131493179;
    public static int mtrl_picker_header_fullscreen = 2131493180;
    public static int mtrl_picker_header_selection_text = 2131493181;
    public static int mtrl_picker_header_title_text = 2131493182;
    public static int mtrl_picker_header_toggle = 2131493183;
    public static int mtrl_picker_text_input_date = 2131493184;
    public static int mtrl_picker_text_input_date_range = 2131493185;
    public static int mtrl_search_bar = 2131493186;
    public static int mtrl_search_view = 2131493187;
    /**
     * From the notification_ fields through the preference_ fields, the numbering runs without a
     * gap: 2131493188 up to 2131493285, one value per field.
     */
    public static int notification_action = 2131493188;
    public static int notification_action_tombstone = 2131493189;
    public static int notification_template_custom_big = 2131493190;
    public static int notification_template_icon_group = 2131493191;
    public static int notification_template_part_chronometer = 2131493192;
    /**
     * The notification_ fields end here at 2131493193. The next field,
     * torviria_card_theme_divider_rom15_0, carries on at 2131493194, which begins the torviria_
     * block.
     */
    public static int notification_template_part_time = 2131493193;
    /**
     * The torviria_ fields come in several variants that differ only by suffix (for example
     * _rom13_0, _rom13_5, _fos_14_0). Each variant is a separate layout with its own id. Code that
     * picks a variant must pick the field; no id is shared between variants.
     */
    public static int torviria_card_theme_divider_rom15_0 = 2131493194;
    /**
     * The torviria_ block holds 76 fields on consecutive values, from 2131493194 to 2131493269.
     * The rom and fos suffixes take up ids one after another in the order the fields are listed.
     * They are not grouped by suffix.
     */
    public static int torviria_dialog_fos_14_0 = 2131493195;
    public static int torviria_dialog_list_item_multichoice_fos_14_0 = 2131493196;
    public static int torviria_dialog_list_item_multichoice_rom13_0 = 2131493197;
    public static int torviria_dialog_list_item_multichoice_rom13_5 = 2131493198;
    public static int torviria_dialog_list_item_multiline_fos_14_0 = 2131493199;
    public static int torviria_dialog_list_item_multiline_rom13_5 = 2131493200;
    public static int torviria_dialog_list_item_multiline_rom15_0 = 2131493201;
    public static int torviria_dialog_list_item_multitype_rom14_0 = 2131493202;
    public static int torviria_dialog_list_item_singlechoice_fos_14_0 = 2131493203;
    public static int torviria_dialog_list_item_singlechoice_rom13_0 = 2131493204;
    public static int torviria_dialog_list_item_singlechoice_rom13_5 = 2131493205;
    public static int torviria_dialog_list_item_singleline_fos_14_0 = 2131493206;
    public static int torviria_dialog_list_item_singleline_rom13_5 = 2131493207;
    public static int torviria_dialog_list_item_singleline_rom15_0 = 2131493208;
    public static int torviria_dialog_list_view_rom13_5 = 2131493209;
    public static int torviria_dialog_rom13_5 = 2131493210;
    public static int torviria_dialog_title_view_rom12_0 = 2131493211;
    /**
     * Fields with and without a variant suffix sit next to each other and differ by one. Here the
     * field is 2131493212 and its _fos_14_0 sibling is 2131493213. Do not fall back from one to
     * the other by adding or subtracting one; use the field named for the layout you need.
     */
    public static int torviria_dialog_minelin_checkbox_message = 2131493212;
    public static int torviria_dialog_minelin_checkbox_message_fos_14_0 = 2131493213;
    public static int torviria_dialog_minelin_description_message = 2131493214;
    public static int torviria_dialog_minelin_icon_layout = 2131493215;
    public static int torviria_dialog_minelin_loading_layout = 2131493216;
    public static int torviria_dialog_minelin_loading_layout_fos_14_0 = 2131493217;
    public static int torviria_dialog_minelin_message_custom = 2131493218;
    public static int torviria_dialog_minelin_message_first = 2131493219;
    public static int torviria_dialog_minelin_message_second = 2131493220;
    public static int torviria_dialog_minelin_progress_layout = 2131493221;
    public static int torviria_dialog_minelin_progress_layout_fos_14_0 = 2131493222;
    public static int torviria_dialog_minelin_transport_message = 2131493223;
    public static int torviria_dialog_minelin_view_fos_14_0 = 2131493224;
    public static int torviria_dialog_minelin_view_rom13_5 = 2131493225;
    public static int torviria_ex_help_guide_horizontal = 2131493226;
    public static int torviria_help_guide_horizontal = 2131493227;
    public static int torviria_help_guide_horizontal_pad_rom_15_0 = 2131493228;
    public static int torviria_help_guide_horizontal_rom_15_0 = 2131493229;
    public static int torviria_sheet_bottom_button_rom16_0 = 2131493230;
    public static int torviria_sheet_container_rom14_0 = 2131493231;
    public static int torviria_sheet_dialog_container_rom14_0 = 2131493232;
    public static int torviria_sheet_handle_bar_rom14_0 = 2131493233;
    public static int torviria_sheet_hotspot_button_rom14_0 = 2131493234;
    public static int torviria_sheet_subtitle_container_rom14_0 = 2131493235;
    public static int torviria_sheet_title_center_description_rom14_0 = 2131493236;
    public static int torviria_sheet_title_center_rom14_0 = 2131493237;
    public static int torviria_sheet_title_image_left_fos15_0 = 2131493238;
    public static int torviria_sheet_title_image_left_rom14_0 = 2131493239;
    public static int torviria_sheet_title_left_fos14_0 = 2131493240;
    public static int torviria_sheet_title_left_fos15_0 = 2131493241;
    public static int torviria_sheet_title_left_rom14_0 = 2131493242;
    /**
     * The two snackbar include variants are 2131493243 for rom13_5 and 2131493244 for vos6_0. The
     * plain snackbar variant below them, 2131493245, uses the spelling rom_13_5 with an extra
     * underscore. So suffix spellings differ from field to field and cannot be built by joining
     * strings.
     */
    public static int torviria_snackbar_mtrl_layout_snackbar_include_rom13_5 = 2131493243;
    public static int torviria_snackbar_mtrl_layout_snackbar_include_vos6_0 = 2131493244;
    public static int torviria_snackbar_mtrl_layout_snackbar_rom_13_5 = 2131493245;
    public static int torviria_tipspopupwindow_button_text_rom13_5 = 2131493246;
    public static int torviria_tipspopupwindow_button_text_vos6_0 = 2131493247;
    public static int torviria_tipspopupwindow_content_text_rom13_5 = 2131493248;
    public static int torviria_tipspopupwindow_content_text_vos6_0 = 2131493249;
    public static int torviria_tipspopupwindow_help_text_button_rom14_0 = 2131493250;
    public static int torviria_tipspopupwindow_help_text_button_vos6_0 = 2131493251;
    public static int torviria_tipspopupwindow_help_text_image_rom14_0 = 2131493252;
    public static int torviria_tipspopupwindow_help_text_image_vos6_0 = 2131493253;
    public static int torviria_tipspopupwindow_layout_rom13_5 = 2131493254;
    public static int torviria_tipspopupwindow_text_no_scroll_rom14_0 = 2131493255;
    public static int torviria_tipspopupwindow_text_no_scroll_vos6_0 = 2131493256;
    public static int torviria_tipspopupwindow_text_rom14_0 = 2131493257;
    public static int torviria_tipspopupwindow_text_vos6_0 = 2131493258;
    public static int torviria_vbottomnavigation_item_rom13_5 = 2131493259;
    public static int torviria_vbottomnavigation_item_vos5_0 = 2131493260;
    public static int torviria_vlistpopupwindow_item_bottom_padding_rom13_0 = 2131493261;
    public static int torviria_vlistpopupwindow_item_merge_content_rom13_0 = 2131493262;
    public static int torviria_vlistpopupwindow_item_no_padding_rom13_0 = 2131493263;
    public static int torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0 = 2131493264;
    public static int torviria_vlistpopupwindow_item_top_padding_rom13_0 = 2131493265;
    public static int torviria_vtablayout_layout_tab_icon = 2131493266;
    public static int torviria_vtablayout_layout_tab_text = 2131493267;
    public static int torviria_vtablayout_move_continuous_tab_item = 2131493268;
    public static int torviria_vtablayout_start_over_tab_item = 2131493269;
    /**
     * The preference_ fields come after the torviria_ block, although their names sort before it.
     * They continue its numbering at 2131493270, one above
     * torviria_vtablayout_start_over_tab_item.
     */
    public static int preference = 2131493270;
    public static int preference_category = 2131493271;
    public static int preference_category_material = 2131493272;
    public static int preference_dialog_edittext = 2131493273;
    public static int preference_dropdown = 2131493274;
    public static int preference_dropdown_material = 2131493275;
    public static int preference_information = 2131493276;
    public static int preference_information_material = 2131493277;
    public static int preference_list_fragment = 2131493278;
    public static int preference_material = 2131493279;
    public static int preference_recyclerview = 2131493280;
    public static int preference_widget_checkbox = 2131493281;
    public static int preference_widget_seekbar = 2131493282;
    public static int preference_widget_seekbar_material = 2131493283;
    public static int preference_widget_switch = 2131493284;
    public static int preference_widget_switch_compat = 2131493285;
    /**
     * privacy_dialog_layout is 2131493286. It takes up the value right after the last preference_
     * field and has no tie to the privacy fields in the main_ block, such as
     * main_activity_privacy_content at 2131492999.
     */
    public static int privacy_dialog_layout = 2131493286;
    public static int push_notify = 2131493287;
    public static int replay_account_activtiy = 2131493288;
    public static int replay_reg_confirm_dialog = 2131493289;
    public static int select_dialog_item_material = 2131493290;
    public static int select_dialog_multichoice_material = 2131493291;
    public static int select_dialog_singlechoice_material = 2131493292;
    public static int simple_player_view = 2131493293;
    /**
     * This field is 2131493294. The field declared next skips one value, as its own comment notes.
     */
    public static int simple_spinner_dropdown_item_minelin = 2131493294;
    /**
     * The value is two more than simple_spinner_dropdown_item_minelin, so one entry number is
     * skipped between them.
     */
    public static int support_simple_spinner_dropdown_item = 2131493296;
    /**
     * Numbering returns to steps of one here. This field is 2131493297, one above
     * support_simple_spinner_dropdown_item at 2131493296.
     */
    public static int swipe_item_default = 2131493297;
    public static int time_picker_header_minelin = 2131493298;
    public static int time_picker_legacy_minelin = 2131493299;
    public static int time_picker_text_input_minelin = 2131493300;
    /**
     * Here again the value order differs from the name order. This field follows
     * time_picker_text_input_minelin and is one higher (2131493300 then 2131493301), although its
     * name sorts between time_picker_legacy_minelin and time_picker_text_input_minelin.
     */
    public static int time_picker_minelin = 2131493301;
    /**
     * The ui_ fields take up the nine consecutive values from 2131493302 to 2131493310 with no
     * gap.
     */
    public static int ui_common_horizontal_divider = 2131493302;
    public static int ui_common_recycleview_refresh_footer = 2131493303;
    public static int ui_common_recycleview_refresh_header = 2131493304;
    public static int ui_layout_common_load_more_footer = 2131493305;
    public static int ui_layout_common_refresh_header = 2131493306;
    public static int ui_search_edit_text = 2131493307;
    public static int ui_view_default_content_image = 2131493308;
    public static int ui_view_footer_list_common = 2131493309;
    public static int ui_view_footer_message_center = 2131493310;
    /**
     * The minelin_ fields come after the ui_ fields in both place and value. They carry on at
     * 2131493311, one above ui_view_footer_message_center, although their names sort earlier.
     */
    public static int minelin_abc_search_view_activate = 2131493311;
    public static int minelin_abc_search_view_normal = 2131493312;
    public static int minelin_abc_search_view_toolbar = 2131493313;
    public static int minelin_alert_dialog = 2131493314;
    public static int minelin_alert_dialog_actions = 2131493315;
    public static int minelin_alert_dialog_title = 2131493316;
    public static int minelin_blank_preference_category = 2131493317;
    public static int minelin_default_blank_layout = 2131493318;
    public static int minelin_tips_content_text = 2131493319;
    public static int minelin_tips_layout = 2131493320;
    public static int minelin_widget_preference_seekbar = 2131493321;
    /**
     * The zxing_ fields close the class with two consecutive ids, 2131493322 and 2131493323.
     */
    public static int zxing_barcode_scanner = 2131493322;
    /**
     * This is the largest id in the class. The span from 2131492864 to here covers 460 values. Of
     * these, 403 belong to fields and 57 fall in the five gaps (35, 11, 8, 2 and 1 values long),
     * so 403 plus 57 gives 460.
     */
    public static int zxing_capture = 2131493323;
}
