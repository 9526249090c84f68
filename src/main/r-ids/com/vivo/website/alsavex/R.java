package com.vivo.website.alsavex;

public final class R {
    private R() {
    }

    public static final class plurals {

        public static int alsavex_auto_detect_main_result_error_new = 2131755008;

        public static int mtrl_badge_content_description = 2131755021;

        private plurals() {
        }
    }

    public static final class raw {

        public static int ambient_edge_high_light = 2131820544;

        public static int arc_board_light = 2131820545;

        public static int arc_mask = 2131820546;

        public static int arc_trans_board_light = 2131820547;

        public static int background_diffusion_in = 2131820548;

        public static int base_color_plate_effect = 2131820549;

        public static int base_color_plate_frag = 2131820550;

        public static int big_island_diffuse_light = 2131820551;

        public static int blur_filter_shader_radius = 2131820552;

        public static int bubble_ambient_light = 2131820553;

        public static int bubble_gradient_light = 2131820554;

        public static int cicle_transition_light_gradient_effect = 2131820555;

        public static int circle_gradient = 2131820556;

        public static int color_gradient_alpha = 2131820557;

        public static int com_torviria_widget_scrollbar_keep = 2131820558;

        public static int com_torviria_widget_tipscard_keep = 2131820559;

        public static int com_torviria_widget_vbutton_keep = 2131820560;

        public static int com_torviria_widget_vcheckbox_keep = 2131820561;

        public static int com_torviria_widget_vdialog_keep = 2131820562;

        public static int com_torviria_widget_vmovebutton_keep = 2131820563;

        public static int com_torviria_widget_vnavigationbar_keep = 2131820564;

        public static int com_torviria_widget_vsearchview_keep = 2131820565;

        public static int com_torviria_widget_vtablayout_keep = 2131820566;

        public static int edge_light_gradient_effect = 2131820567;

        public static int flow_effect = 2131820568;

        public static int flow_full = 2131820569;

        public static int flow_full_random = 2131820570;

        public static int flow_full_random_shadow = 2131820571;

        public static int flow_trial = 2131820572;

        public static int flow_trial2 = 2131820573;

        public static int flow_trial_color = 2131820574;

        public static int flow_trial_highlight = 2131820575;

        public static int fluctuate_board_light = 2131820576;

        public static int gauss_blur2_frag = 2131820577;

        public static int gauss_blur_frag = 2131820578;

        public static int gauss_blur_horizontal_effect = 2131820579;

        public static int gauss_blur_vertical_effect = 2131820580;

        public static int generate_gradient_shader = 2131820581;

        public static int generating_ctrl = 2131820582;

        public static int generating_ctrl_icon = 2131820583;

        public static int global_color_mask_node_effect = 2131820584;

        public static int global_light_bottom_wave_effect = 2131820585;

        public static int global_light_color_table_frag = 2131820586;

        public static int global_light_effect = 2131820587;

        public static int global_light_effect_gl = 2131820588;

        public static int global_light_inner_node_effect = 2131820589;

        public static int global_light_node_effect = 2131820590;

        public static int global_light_wave_effect_gl = 2131820591;

        public static int global_light_with_warping_effect = 2131820592;

        public static int gradient = 2131820593;

        public static int gradient_board_mask_light = 2131820594;

        public static int gradient_effect = 2131820595;

        public static int high_light_inner = 2131820596;

        public static int inner_stroke_highlight = 2131820597;

        public static int loading_arc_gradient_shader = 2131820598;

        public static int loading_diffusion_shader = 2131820599;

        public static int moon_gradient_light = 2131820600;

        public static int outline_gradient_effect = 2131820601;

        public static int oval_gradient = 2131820602;

        public static int panel_light_blur_effect = 2131820603;

        public static int recognition_color_diffusion_effect = 2131820604;

        public static int recognition_effect = 2131820605;

        public static int recognition_ripple2_effect = 2131820606;

        public static int recognition_ripple_effect = 2131820607;

        public static int recognition_ripple_warp_effect = 2131820608;

        public static int replace_arc_gradient_shader = 2131820609;

        public static int shadow_effect = 2131820610;

        public static int small_island_diffuse_light = 2131820611;

        public static int smear_glow_gradient_effect = 2131820612;

        public static int smear_gradient_effect = 2131820613;

        public static int snapshot_scan_horizontal = 2131820614;

        public static int snapshot_scan_shader_vertical = 2131820615;

        public static int solid_inner_stroke_effect = 2131820616;

        public static int sprite_frame = 2131820617;

        public static int square_gradient = 2131820618;

        public static int test_particle = 2131820619;

        public static int waves_scan_light_effect = 2131820620;

        public static int zxing_beep = 2131820621;

        private raw() {
        }
    }

    public static final class transition {

        public static int minelin_popup_window_enter = 2132082688;

        private transition() {
        }
    }

    public static final class xml {

        public static int torviria_vbadage_drawable_default_rom13_5 = 2132148225;

        public static int torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 2132148226;

        public static int torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 2132148227;

        public static int torviria_vbadage_drawable_type_important_rom13_5 = 2132148228;

        public static int torviria_vbadage_drawable_type_normal_rom13_5 = 2132148229;

        public static int provider_paths = 2132148230;

        public static int resmap_isolate_button = 2132148231;

        public static int resmap_isolate_search = 2132148232;

        public static int resmap_isolate_sheet = 2132148233;

        public static int resmap_isolate_vblank = 2132148234;

        public static int resmap_scroller_isolate = 2132148235;

        public static int upgrade_file_paths = 2132148236;

        public static int vtips_card_global_theme_color = 2132148237;

        private xml() {
        }
    }

    public static final class layout {

        public static int abc_action_bar_title_item = 2131492864;

        public static int abc_action_bar_up_container = 2131492865;

        public static int abc_action_menu_item_layout = 2131492866;

        public static int abc_action_menu_layout = 2131492867;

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

        public static int abc_tooltip = 2131492892;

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

        public static int expand_button = 2131492929;

        public static int fragment_oauth_manager_ovs = 2131492965;

        public static int google_oauth_login_activity = 2131492966;

        public static int alsavex_activity_detail = 2131492967;

        public static int alsavex_auto_detect_item = 2131492968;

        public static int alsavex_auto_detect_item_state = 2131492969;

        public static int alsavex_calibration_dialog_layout = 2131492970;

        public static int alsavex_detail_header = 2131492971;

        public static int alsavex_detail_self_detect_item = 2131492972;

        public static int alsavex_detail_service_item = 2131492973;

        public static int alsavex_detect_auto = 2131492974;

        public static int alsavex_error_tips = 2131492975;

        public static int alsavex_self_detect_activityl = 2131492976;

        public static int alsavex_self_detect_item_right = 2131492977;

        public static int image_frame = 2131492978;

        public static int ime_base_split_test_activity = 2131492979;

        public static int ime_secondary_split_test_activity = 2131492980;

        public static int m3_alert_dialog = 2131492981;

        public static int m3_alert_dialog_actions = 2131492982;

        public static int m3_alert_dialog_title = 2131492983;

        public static int m3_auto_complete_simple_item = 2131492984;

        public static int m3_side_sheet_dialog = 2131492985;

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

        public static int notification_action = 2131493188;

        public static int notification_action_tombstone = 2131493189;

        public static int notification_template_custom_big = 2131493190;

        public static int notification_template_icon_group = 2131493191;

        public static int notification_template_part_chronometer = 2131493192;

        public static int notification_template_part_time = 2131493193;

        public static int torviria_card_theme_divider_rom15_0 = 2131493194;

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

        public static int privacy_dialog_layout = 2131493286;

        public static int push_notify = 2131493287;

        public static int replay_account_activtiy = 2131493288;

        public static int replay_reg_confirm_dialog = 2131493289;

        public static int select_dialog_item_material = 2131493290;

        public static int select_dialog_multichoice_material = 2131493291;

        public static int select_dialog_singlechoice_material = 2131493292;

        public static int simple_player_view = 2131493293;

        public static int simple_spinner_dropdown_item_minelin = 2131493294;

        public static int support_simple_spinner_dropdown_item = 2131493296;

        public static int swipe_item_default = 2131493297;

        public static int time_picker_header_minelin = 2131493298;

        public static int time_picker_legacy_minelin = 2131493299;

        public static int time_picker_text_input_minelin = 2131493300;

        public static int time_picker_minelin = 2131493301;

        public static int ui_common_horizontal_divider = 2131493302;

        public static int ui_common_recycleview_refresh_footer = 2131493303;

        public static int ui_common_recycleview_refresh_header = 2131493304;

        public static int ui_layout_common_load_more_footer = 2131493305;

        public static int ui_layout_common_refresh_header = 2131493306;

        public static int ui_search_edit_text = 2131493307;

        public static int ui_view_default_content_image = 2131493308;

        public static int ui_view_footer_list_common = 2131493309;

        public static int ui_view_footer_message_center = 2131493310;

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

        public static int zxing_barcode_scanner = 2131493322;

        public static int zxing_capture = 2131493323;

        private layout() {
        }
    }
}
