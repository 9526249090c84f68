/*
 * Maps drawable names to int ids through 663 public static fields of one final class that cannot
 * be instantiated, so other code reads an id by naming its field; for example, faq_hot_word_bg
 * yields 2131231235. There are no methods, so no call order applies, and every value is a literal
 * assigned when the class is first initialized, which happens on the first read of any field. Ids
 * rise strictly in declaration order from 2131231061 to 2131231902, so no two fields share a
 * value. Because the fields are not final, they are shared mutable state: a write to one is seen
 * by every later reader in the same class loader.
 */
package com.vivo.website.module.faq;

/**
 * Declared final, so no subclass can add fields or hide these ones. Every member is static, so the
 * class serves only as a namespace for the ids below.
 */
public final class R$drawable {

    /**
     * Private and empty, so no code outside this class can create an instance. An instance would
     * carry no state anyway, because every field is static.
     */
    private R$drawable() {
    }

    /**
     * Lowest id in the class. Because the field is not final, it is not a compile-time constant.
     * It cannot be a case label in a switch, so code that branches on several ids must compare
     * them in an if-else chain. Each use also reads the field's current value at run time.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131231061;

    /**
     * One above the previous id (2131231062 - 2131231061 = 1). In a contiguous run like this one,
     * the next field holds the current id plus one. That stops holding at each gap further down,
     * so id + 1 is not always the value of some field.
     */
    public static int abc_action_bar_item_background_material = 2131231062;

    public static int abc_btn_borderless_material = 2131231063;

    public static int abc_btn_check_material = 2131231064;

    /**
     * Adjacent to abc_btn_check_material (2131231064 and 2131231065), but the two are independent
     * ids. Nothing in this class ties a name ending in _anim to the id of its base name, so code
     * must name each field it needs rather than derive one id from another.
     */
    public static int abc_btn_check_material_anim = 2131231065;

    /**
     * The digits ending this name and the next one, 000 and 015, belong to the identifiers only.
     * The ids are 2131231066 and 2131231067, which differ by one, not by fifteen.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131231066;

    public static int abc_btn_check_to_on_mtrl_015 = 2131231067;

    public static int abc_btn_colored_material = 2131231068;

    public static int abc_btn_default_mtrl_shape = 2131231069;

    public static int abc_btn_radio_material = 2131231070;

    public static int abc_btn_radio_material_anim = 2131231071;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131231072;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131231073;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131231074;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131231075;

    public static int abc_cab_background_internal_bg = 2131231076;

    public static int abc_cab_background_top_material = 2131231077;

    public static int abc_cab_background_top_mtrl_alpha = 2131231078;

    public static int abc_control_background_material = 2131231079;

    public static int abc_dialog_material_background = 2131231080;

    public static int abc_edit_text_material = 2131231081;

    public static int abc_ic_ab_back_material = 2131231082;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131231083;

    public static int abc_ic_clear_material = 2131231084;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131231085;

    public static int abc_ic_go_search_api_material = 2131231086;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231087;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131231088;

    public static int abc_ic_menu_overflow_material = 2131231089;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231090;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131231091;

    public static int abc_ic_menu_share_mtrl_alpha = 2131231092;

    public static int abc_ic_search_api_material = 2131231093;

    public static int abc_ic_voice_search_api_material = 2131231094;

    public static int abc_item_background_holo_dark = 2131231095;

    public static int abc_item_background_holo_light = 2131231096;

    public static int abc_list_divider_material = 2131231097;

    public static int abc_list_divider_mtrl_alpha = 2131231098;

    public static int abc_list_focused_holo = 2131231099;

    public static int abc_list_longpressed_holo = 2131231100;

    public static int abc_list_pressed_holo_dark = 2131231101;

    public static int abc_list_pressed_holo_light = 2131231102;

    /**
     * The _dark and _light forms of a name are separate fields. Here the light id is the dark id
     * plus one (2131231103 and 2131231104), but in the minelin_arrow run the distance is nine, so
     * no fixed offset links the two forms.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131231103;

    public static int abc_list_selector_background_transition_holo_light = 2131231104;

    public static int abc_list_selector_disabled_holo_dark = 2131231105;

    public static int abc_list_selector_disabled_holo_light = 2131231106;

    public static int abc_list_selector_holo_dark = 2131231107;

    public static int abc_list_selector_holo_light = 2131231108;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131231109;

    public static int abc_popup_background_mtrl_mult = 2131231110;

    public static int abc_ratingbar_indicator_material = 2131231111;

    public static int abc_ratingbar_material = 2131231112;

    public static int abc_ratingbar_small_material = 2131231113;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131231114;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231115;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231116;

    public static int abc_scrubber_primary_mtrl_alpha = 2131231117;

    public static int abc_scrubber_track_mtrl_alpha = 2131231118;

    public static int abc_seekbar_thumb_material = 2131231119;

    public static int abc_seekbar_tick_mark_material = 2131231120;

    public static int abc_seekbar_track_material = 2131231121;

    public static int abc_spinner_mtrl_am_alpha = 2131231122;

    public static int abc_spinner_textfield_background_material = 2131231123;

    public static int abc_star_black_48dp = 2131231124;

    public static int abc_star_half_black_48dp = 2131231125;

    public static int abc_switch_thumb_material = 2131231126;

    public static int abc_switch_track_mtrl_alpha = 2131231127;

    public static int abc_tab_indicator_material = 2131231128;

    public static int abc_tab_indicator_mtrl_alpha = 2131231129;

    public static int abc_text_cursor_material = 2131231130;

    public static int abc_text_select_handle_left_mtrl = 2131231131;

    public static int abc_text_select_handle_middle_mtrl = 2131231132;

    public static int abc_text_select_handle_right_mtrl = 2131231133;

    public static int abc_textfield_activated_mtrl_alpha = 2131231134;

    public static int abc_textfield_default_mtrl_alpha = 2131231135;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131231136;

    public static int abc_textfield_search_default_mtrl_alpha = 2131231137;

    public static int abc_textfield_search_material = 2131231138;

    /**
     * Last of the 79 abc_ fields, which fill 2131231061 through 2131231139 with no gap: 2131231139
     * - 2131231061 + 1 = 79.
     */
    public static int abc_vector_test = 2131231139;

    /**
     * The run continues across the change of prefix. This id is 2131231140, one above
     * abc_vector_test, so a prefix does not mark an id boundary.
     */
    public static int account_default_avatar = 2131231140;

    public static int account_delete_all_input = 2131231141;

    public static int account_register_replay_hint_bg = 2131231142;

    /**
     * First of 47 accountsdk_ fields, which span 2131231143 to 2131231189 without a gap
     * (2131231189 - 2131231143 + 1 = 47).
     */
    public static int accountsdk_account_delete_all_input = 2131231143;

    public static int accountsdk_account_dialog_background = 2131231144;

    public static int accountsdk_account_loading_dialog_progress = 2131231145;

    public static int accountsdk_account_loading_pic = 2131231146;

    public static int accountsdk_account_title_bg = 2131231147;

    public static int accountsdk_account_verify_layout_rom4_bg = 2131231148;

    public static int accountsdk_account_vsb_verify_close = 2131231149;

    public static int accountsdk_account_vsb_verify_layout_bg = 2131231150;

    public static int accountsdk_account_webprogress_head = 2131231151;

    public static int accountsdk_account_webprogress_highlight = 2131231152;

    public static int accountsdk_account_webprogress_tail = 2131231153;

    public static int accountsdk_account_webview_connect_fail = 2131231154;

    public static int accountsdk_bbk_title_back_black = 2131231155;

    public static int accountsdk_bbk_title_back_black_normal = 2131231156;

    public static int accountsdk_bbk_title_back_black_pressed = 2131231157;

    public static int accountsdk_bbk_title_back_white = 2131231158;

    public static int accountsdk_bbk_title_back_white_normal = 2131231159;

    public static int accountsdk_bbk_title_back_white_pressed = 2131231160;

    public static int accountsdk_bbkcloud_btn_bbk_title_back_black = 2131231161;

    public static int accountsdk_bbkcloud_btn_bbk_title_back_white = 2131231162;

    public static int accountsdk_bbkcloud_title_text = 2131231163;

    public static int accountsdk_bind_cancel_btn = 2131231164;

    public static int accountsdk_bind_commit_btn = 2131231165;

    public static int accountsdk_bind_phone_cancel_default = 2131231166;

    public static int accountsdk_bind_phone_cancel_pressed = 2131231167;

    public static int accountsdk_bind_phone_commit_default = 2131231168;

    public static int accountsdk_bind_phone_commit_pressed = 2131231169;

    public static int accountsdk_btn_selector = 2131231170;

    public static int accountsdk_checkbox_checked = 2131231171;

    public static int accountsdk_checkbox_unchecked = 2131231172;

    public static int accountsdk_color_cursor = 2131231173;

    public static int accountsdk_common_btn_white_bg = 2131231174;

    public static int accountsdk_down_arrow = 2131231175;

    public static int accountsdk_iqoo_logo = 2131231176;

    public static int accountsdk_login_btn = 2131231177;

    public static int accountsdk_login_btn_new = 2131231178;

    public static int accountsdk_login_color_selector = 2131231179;

    public static int accountsdk_new_account_login_btn_pressed = 2131231180;

    public static int accountsdk_new_account_reg_btn_pressed = 2131231181;

    public static int accountsdk_new_pwd_hid = 2131231182;

    public static int accountsdk_new_pwd_show = 2131231183;

    public static int accountsdk_new_reg_btn = 2131231184;

    public static int accountsdk_title_close_btn = 2131231185;

    public static int accountsdk_title_close_btn_bg_default = 2131231186;

    public static int accountsdk_title_close_btn_bg_selected = 2131231187;

    /**
     * Declaration order, not alphabetical order, sets the id order. By name this field sorts
     * before accountsdk_new_account_login_btn_pressed, yet its id, 2131231188, is above that of
     * accountsdk_title_close_btn_bg_selected (2131231187). Sorting these fields by name therefore
     * does not sort them by id.
     */
    public static int accountsdk_minelin_btn_check_light = 2131231188;

    public static int accountsdk_vivo_logo = 2131231189;

    /**
     * This field (2131231190) and m3_avd_hide_password further down (2131231304) are distinct,
     * with ids 114 apart. The prefix is part of the key, so code that reads one never receives the
     * other's value.
     */
    public static int avd_hide_password = 2131231190;

    public static int avd_show_password = 2131231191;

    public static int btn_checkbox_checked_mtrl = 2131231192;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231193;

    public static int btn_checkbox_unchecked_mtrl = 2131231194;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231195;

    public static int btn_radio_off_mtrl = 2131231196;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231197;

    public static int btn_radio_on_mtrl = 2131231198;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231199;

    /**
     * Starts the common_ run, nineteen consecutive fields from 2131231200 to 2131231218
     * (2131231218 - 2131231200 + 1 = 19).
     */
    public static int common_full_open_on_phone = 2131231200;

    public static int common_google_signin_btn_icon_dark = 2131231201;

    public static int common_google_signin_btn_icon_dark_focused = 2131231202;

    public static int common_google_signin_btn_icon_dark_normal = 2131231203;

    public static int common_google_signin_btn_icon_dark_normal_background = 2131231204;

    public static int common_google_signin_btn_icon_disabled = 2131231205;

    public static int common_google_signin_btn_icon_light = 2131231206;

    public static int common_google_signin_btn_icon_light_focused = 2131231207;

    public static int common_google_signin_btn_icon_light_normal = 2131231208;

    public static int common_google_signin_btn_icon_light_normal_background = 2131231209;

    public static int common_google_signin_btn_text_dark = 2131231210;

    public static int common_google_signin_btn_text_dark_focused = 2131231211;

    public static int common_google_signin_btn_text_dark_normal = 2131231212;

    public static int common_google_signin_btn_text_dark_normal_background = 2131231213;

    public static int common_google_signin_btn_text_disabled = 2131231214;

    public static int common_google_signin_btn_text_light = 2131231215;

    public static int common_google_signin_btn_text_light_focused = 2131231216;

    public static int common_google_signin_btn_text_light_normal = 2131231217;

    public static int common_google_signin_btn_text_light_normal_background = 2131231218;

    public static int design_fab_background = 2131231219;

    public static int design_ic_visibility = 2131231220;

    public static int design_ic_visibility_off = 2131231221;

    public static int design_password_eye = 2131231222;

    public static int design_snackbar_background = 2131231223;

    /**
     * Last id before the first gap. The next field, down_arrow, holds 2131231226, so 2131231225
     * belongs to no field in this class.
     */
    public static int dialog_agree_bg = 2131231224;

    /**
     * Because of the gap just above, a reverse lookup that scans these fields to map an int back
     * to a name finds nothing for 2131231225. Such a lookup must handle a no-match result instead
     * of assuming every value between the lowest and highest id has a name.
     */
    public static int down_arrow = 2131231226;

    public static int ex_tips_card_help_guide_bg = 2131231227;

    public static int ex_tips_card_help_guide_close = 2131231228;

    public static int ex_tips_card_help_guide_gray_bg = 2131231229;

    public static int ex_tips_card_help_guide_gray_close = 2131231230;

    /**
     * First of 21 faq_ fields, consecutive from 2131231231 to 2131231251 (2131231251 - 2131231231
     * + 1 = 21).
     */
    public static int faq_common_background = 2131231231;

    public static int faq_common_invalid_background = 2131231232;

    public static int faq_common_usefull_background = 2131231233;

    public static int faq_common_useless_background = 2131231234;

    public static int faq_hot_word_bg = 2131231235;

    public static int faq_question_svg = 2131231236;

    public static int faq_search_contact_us = 2131231237;

    public static int faq_search_feedback = 2131231238;

    public static int faq_title_search_icon = 2131231239;

    /**
     * The three faq_useful_ fields run checked, invalid, normal at 2131231240 to 2131231242. The
     * faq_useless_ fields repeat that order three higher, at 2131231243 to 2131231245. That offset
     * of three is a property of these literals only, not a rule the class enforces.
     */
    public static int faq_useful_checked = 2131231240;

    public static int faq_useful_invalid = 2131231241;

    public static int faq_useful_normal = 2131231242;

    public static int faq_useless_checked = 2131231243;

    public static int faq_useless_invalid = 2131231244;

    public static int faq_useless_normal = 2131231245;

    public static int faq_video_back = 2131231246;

    public static int faq_video_control_bottom_bg = 2131231247;

    public static int faq_video_control_full_btn = 2131231248;

    public static int faq_video_control_icon_pause = 2131231249;

    public static int faq_video_control_icon_play = 2131231250;

    public static int faq_video_control_top_bg = 2131231251;

    public static int google_icon = 2131231252;

    public static int googleg_disabled_color_18 = 2131231253;

    /**
     * Ends a run at 2131231254. The next field jumps to 2131231274.
     */
    public static int googleg_standard_color_18 = 2131231254;

    /**
     * Twenty above the previous field (2131231274 - 2131231254 = 20), so the nineteen values
     * 2131231255 through 2131231273 have no field here.
     */
    public static int ic_arrow_back_black_24 = 2131231274;

    public static int ic_arrow_down_24dp = 2131231275;

    public static int ic_call_answer = 2131231276;

    public static int ic_call_answer_low = 2131231277;

    public static int ic_call_answer_video = 2131231278;

    public static int ic_call_answer_video_low = 2131231279;

    public static int ic_call_decline = 2131231280;

    public static int ic_call_decline_low = 2131231281;

    public static int ic_clear_black_24 = 2131231282;

    public static int ic_clock_black_24dp = 2131231283;

    public static int ic_keyboard_black_24dp = 2131231284;

    public static int ic_m3_chip_check = 2131231285;

    public static int ic_m3_chip_checked_circle = 2131231286;

    public static int ic_m3_chip_close = 2131231287;

    public static int ic_mtrl_checked_circle = 2131231288;

    public static int ic_mtrl_chip_checked_black = 2131231289;

    public static int ic_mtrl_chip_checked_circle = 2131231290;

    public static int ic_mtrl_chip_close_circle = 2131231291;

    public static int ic_search_black_24 = 2131231292;

    /**
     * Six fields with this prefix are followed by three with another, covering 2131231293 to
     * 2131231301. The shared tails are six apart; for example, the ard8_icon ids are 2131231294
     * and 2131231300. The second set lacks the custom and plain icon names, so code that picks a
     * prefix at run time cannot assume every tail exists under both.
     */
    public static int iqoo_push_ard16_notifyicon = 2131231293;

    public static int iqoo_push_ard8_icon = 2131231294;

    public static int iqoo_push_ard8_notifyicon = 2131231295;

    public static int iqoo_push_cunstom_black = 2131231296;

    public static int iqoo_push_custom_white = 2131231297;

    public static int iqoo_push_icon = 2131231298;

    public static int jovi_push_ard16_notifyicon = 2131231299;

    public static int jovi_push_ard8_icon = 2131231300;

    public static int jovi_push_ard8_notifyicon = 2131231301;

    public static int login_replay_confirm_main = 2131231302;

    /**
     * First of eleven m3_ fields, 2131231303 to 2131231313 (2131231313 - 2131231303 + 1 = 11).
     */
    public static int m3_appbar_background = 2131231303;

    public static int m3_avd_hide_password = 2131231304;

    public static int m3_avd_show_password = 2131231305;

    public static int m3_password_eye = 2131231306;

    public static int m3_popupmenu_background_overlay = 2131231307;

    public static int m3_radiobutton_ripple = 2131231308;

    public static int m3_selection_control_ripple = 2131231309;

    public static int m3_tabs_background = 2131231310;

    public static int m3_tabs_line_indicator = 2131231311;

    public static int m3_tabs_rounded_line_indicator = 2131231312;

    /**
     * Last id before the largest gaps. The next field sits at 2131231384, so the seventy values
     * 2131231314 through 2131231383 have no name here.
     */
    public static int m3_tabs_transparent_background = 2131231313;

    /**
     * Stands alone between two gaps: it is 71 above the previous id and 89 below the next
     * (2131231473 - 2131231384 = 89). That leaves 88 values, 2131231385 through 2131231472, with
     * no field.
     */
    public static int main_more_arrow_svg = 2131231384;

    /**
     * Starts 65 consecutive fields, 2131231473 to 2131231537 (2131231537 - 2131231473 + 1 = 65).
     * The run continues without a break into the torviria_ fields.
     */
    public static int material_cursor_drawable = 2131231473;

    public static int material_ic_calendar_black_24dp = 2131231474;

    public static int material_ic_clear_black_24dp = 2131231475;

    public static int material_ic_edit_black_24dp = 2131231476;

    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231477;

    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231478;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231479;

    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231480;

    public static int material_ic_menu_arrow_down_black_24dp = 2131231481;

    public static int material_ic_menu_arrow_up_black_24dp = 2131231482;

    public static int mtrl_bottomsheet_drag_handle = 2131231483;

    public static int mtrl_checkbox_button = 2131231484;

    public static int mtrl_checkbox_button_checked_unchecked = 2131231485;

    public static int mtrl_checkbox_button_icon = 2131231486;

    /**
     * Six ids, 2131231487 to 2131231492, one for each ordered pair of the words checked,
     * indeterminate and unchecked. A pair and its reverse are separate fields; for example,
     * checked_unchecked is 2131231488 and unchecked_checked is 2131231491, three apart.
     */
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231487;

    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231488;

    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231489;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231490;

    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231491;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231492;

    public static int mtrl_checkbox_button_unchecked_checked = 2131231493;

    public static int mtrl_dialog_background = 2131231494;

    public static int mtrl_dropdown_arrow = 2131231495;

    public static int mtrl_ic_arrow_drop_down = 2131231496;

    public static int mtrl_ic_arrow_drop_up = 2131231497;

    public static int mtrl_ic_cancel = 2131231498;

    public static int mtrl_ic_check_mark = 2131231499;

    public static int mtrl_ic_checkbox_checked = 2131231500;

    public static int mtrl_ic_checkbox_unchecked = 2131231501;

    public static int mtrl_ic_error = 2131231502;

    public static int mtrl_ic_indeterminate = 2131231503;

    public static int mtrl_navigation_bar_item_background = 2131231504;

    public static int mtrl_popupmenu_background = 2131231505;

    public static int mtrl_popupmenu_background_overlay = 2131231506;

    /**
     * The ten mtrl_switch_thumb fields run from 2131231507 to 2131231516. Names that use the same
     * words in a different order are separate ids: _checked_pressed is 2131231509 and
     * _pressed_checked is 2131231512.
     */
    public static int mtrl_switch_thumb = 2131231507;

    public static int mtrl_switch_thumb_checked = 2131231508;

    public static int mtrl_switch_thumb_checked_pressed = 2131231509;

    public static int mtrl_switch_thumb_checked_unchecked = 2131231510;

    public static int mtrl_switch_thumb_pressed = 2131231511;

    public static int mtrl_switch_thumb_pressed_checked = 2131231512;

    public static int mtrl_switch_thumb_pressed_unchecked = 2131231513;

    public static int mtrl_switch_thumb_unchecked = 2131231514;

    public static int mtrl_switch_thumb_unchecked_checked = 2131231515;

    public static int mtrl_switch_thumb_unchecked_pressed = 2131231516;

    public static int mtrl_switch_track = 2131231517;

    public static int mtrl_switch_track_decoration = 2131231518;

    public static int mtrl_tabs_default_indicator = 2131231519;

    public static int navigation_empty_icon = 2131231520;

    public static int next_arrow_up = 2131231521;

    public static int no_select_eye_dark_show = 2131231522;

    public static int no_select_eye_hiding = 2131231523;

    public static int no_select_eye_show = 2131231524;

    public static int notification_action_background = 2131231525;

    public static int notification_bg = 2131231526;

    public static int notification_bg_low = 2131231527;

    public static int notification_bg_low_normal = 2131231528;

    public static int notification_bg_low_pressed = 2131231529;

    public static int notification_bg_normal = 2131231530;

    public static int notification_bg_normal_pressed = 2131231531;

    public static int notification_icon_background = 2131231532;

    public static int notification_oversize_large_icon_bg = 2131231533;

    public static int notification_template_icon_bg = 2131231534;

    public static int notification_template_icon_low_bg = 2131231535;

    public static int notification_tile_bg = 2131231536;

    public static int notify_panel_notification_icon_bg = 2131231537;

    /**
     * The torviria_ fields begin here, one above the previous field. They fill 234 consecutive ids
     * up to 2131231771 (2131231771 - 2131231538 + 1 = 234). They are declared before
     * play_controls_pause even though they sort after it by name.
     */
    public static int torviria_anim_fab_rom14_0 = 2131231538;

    public static int torviria_badgedrawable_mark_important_rom13_5 = 2131231539;

    public static int torviria_dialog_background_rom13_5 = 2131231540;

    public static int torviria_dialog_scrollbar_vertical_rom13_5 = 2131231541;

    public static int torviria_fill_color_gray_ripple_oval_vos5_0 = 2131231542;

    public static int torviria_fill_color_gray_ripple_vos5_0 = 2131231543;

    public static int torviria_scrollbar_handle_vertical_rom13_0 = 2131231544;

    public static int torviria_scrollbar_minelin_fastscroll_thumb_light_rom13_0 = 2131231545;

    public static int torviria_sheet_bg_rom14_0 = 2131231546;

    public static int torviria_sheet_exit_fos14_0 = 2131231547;

    public static int torviria_sheet_exit_fos15_0 = 2131231548;

    public static int torviria_sheet_exit_no_color_rom14_0 = 2131231549;

    public static int torviria_sheet_exit_rom14_0 = 2131231550;

    public static int torviria_sheet_exit_rom15_0 = 2131231551;

    public static int torviria_sheet_handle_bar_fos15_0 = 2131231552;

    public static int torviria_sheet_handle_bar_rom14_0 = 2131231553;

    public static int torviria_toolbar_icon_back_vos5 = 2131231554;

    public static int torviria_toolbar_icon_back_vos6 = 2131231555;

    public static int torviria_toolbar_icon_back_vos7 = 2131231556;

    public static int torviria_toolbar_icon_left_arrow = 2131231557;

    public static int torviria_toolbar_icon_right_arrow = 2131231558;

    /**
     * Suffixes in this block sort as text, so _13_5 (2131231559), _14_0 (2131231560) and _5_0
     * (2131231561) get ascending ids in that order. Read as numbers, the suffixes would order 5_0
     * before 13_5, so id order does not follow numeric order.
     */
    public static int torviria_vcheckbox_all_none_anim_off_light_13_5 = 2131231559;

    public static int torviria_vcheckbox_all_none_anim_off_light_14_0 = 2131231560;

    public static int torviria_vcheckbox_all_none_anim_off_light_5_0 = 2131231561;

    public static int torviria_vcheckbox_all_none_anim_on_light_13_5 = 2131231562;

    public static int torviria_vcheckbox_all_none_anim_on_light_14_0 = 2131231563;

    public static int torviria_vcheckbox_all_none_anim_on_light_5_0 = 2131231564;

    /**
     * The dialog variants come only with _13_5 and _14_0 suffixes (2131231565 and 2131231566) and
     * have no _5_0 field. Code that builds a name from a base and a suffix must check that the
     * field exists, because Class.getField throws NoSuchFieldException for a name that is not
     * declared.
     */
    public static int torviria_vcheckbox_all_none_dialog_anim_off_light_13_5 = 2131231565;

    public static int torviria_vcheckbox_all_none_dialog_anim_off_light_14_0 = 2131231566;

    public static int torviria_vcheckbox_all_none_dialog_anim_on_light_13_5 = 2131231567;

    public static int torviria_vcheckbox_all_none_dialog_anim_on_light_14_0 = 2131231568;

    public static int torviria_vcheckbox_all_none_picture_anim_off_light_13_5 = 2131231569;

    public static int torviria_vcheckbox_all_none_picture_anim_off_light_14_0 = 2131231570;

    public static int torviria_vcheckbox_all_none_picture_anim_off_light_5_0 = 2131231571;

    public static int torviria_vcheckbox_all_none_picture_anim_on_light_13_5 = 2131231572;

    public static int torviria_vcheckbox_all_none_picture_anim_on_light_14_0 = 2131231573;

    public static int torviria_vcheckbox_all_none_picture_anim_on_light_5_0 = 2131231574;

    public static int torviria_vcheckbox_all_part_anim_off_light_13_5 = 2131231575;

    public static int torviria_vcheckbox_all_part_anim_off_light_14_0 = 2131231576;

    public static int torviria_vcheckbox_all_part_anim_off_light_5_0 = 2131231577;

    public static int torviria_vcheckbox_all_part_anim_on_light_13_5 = 2131231578;

    public static int torviria_vcheckbox_all_part_anim_on_light_14_0 = 2131231579;

    public static int torviria_vcheckbox_all_part_anim_on_light_5_0 = 2131231580;

    public static int torviria_vcheckbox_all_part_picture_anim_off_light_13_5 = 2131231581;

    public static int torviria_vcheckbox_all_part_picture_anim_off_light_14_0 = 2131231582;

    public static int torviria_vcheckbox_all_part_picture_anim_off_light_5_0 = 2131231583;

    public static int torviria_vcheckbox_all_part_picture_anim_on_light_13_5 = 2131231584;

    public static int torviria_vcheckbox_all_part_picture_anim_on_light_14_0 = 2131231585;

    public static int torviria_vcheckbox_all_part_picture_anim_on_light_5_0 = 2131231586;

    /**
     * These four fields also have only the _13_5 and _14_0 suffixes, 2131231587 to 2131231590.
     * Unlike the plain off and on fields below, no _5_0 form exists.
     */
    public static int torviria_vcheckbox_dialog_off_normal_light_13_5 = 2131231587;

    public static int torviria_vcheckbox_dialog_off_normal_light_14_0 = 2131231588;

    public static int torviria_vcheckbox_dialog_on_normal_light_13_5 = 2131231589;

    public static int torviria_vcheckbox_dialog_on_normal_light_14_0 = 2131231590;

    public static int torviria_vcheckbox_off_normal_light_13_5 = 2131231591;

    public static int torviria_vcheckbox_off_normal_light_14_0 = 2131231592;

    public static int torviria_vcheckbox_off_normal_light_5_0 = 2131231593;

    public static int torviria_vcheckbox_on_normal_light_13_5 = 2131231594;

    public static int torviria_vcheckbox_on_normal_light_14_0 = 2131231595;

    public static int torviria_vcheckbox_on_normal_light_5_0 = 2131231596;

    public static int torviria_vcheckbox_part_none_anim_off_light_13_5 = 2131231597;

    public static int torviria_vcheckbox_part_none_anim_off_light_14_0 = 2131231598;

    public static int torviria_vcheckbox_part_none_anim_off_light_5_0 = 2131231599;

    public static int torviria_vcheckbox_part_none_anim_on_light_13_5 = 2131231600;

    public static int torviria_vcheckbox_part_none_anim_on_light_14_0 = 2131231601;

    public static int torviria_vcheckbox_part_none_anim_on_light_5_0 = 2131231602;

    public static int torviria_vcheckbox_part_none_picture_anim_off_light_13_5 = 2131231603;

    public static int torviria_vcheckbox_part_none_picture_anim_off_light_14_0 = 2131231604;

    public static int torviria_vcheckbox_part_none_picture_anim_off_light_5_0 = 2131231605;

    public static int torviria_vcheckbox_part_none_picture_anim_on_light_13_5 = 2131231606;

    public static int torviria_vcheckbox_part_none_picture_anim_on_light_14_0 = 2131231607;

    public static int torviria_vcheckbox_part_none_picture_anim_on_light_5_0 = 2131231608;

    public static int torviria_vcheckbox_part_on_normal_light_13_5 = 2131231609;

    public static int torviria_vcheckbox_part_on_normal_light_14_0 = 2131231610;

    public static int torviria_vcheckbox_part_on_normal_light_5_0 = 2131231611;

    public static int torviria_vcheckbox_picture_off_normal_light_13_5 = 2131231612;

    public static int torviria_vcheckbox_picture_off_normal_light_14_0 = 2131231613;

    public static int torviria_vcheckbox_picture_off_normal_light_5_0 = 2131231614;

    public static int torviria_vcheckbox_picture_on_normal_light_13_5 = 2131231615;

    public static int torviria_vcheckbox_picture_on_normal_light_14_0 = 2131231616;

    public static int torviria_vcheckbox_picture_on_normal_light_5_0 = 2131231617;

    public static int torviria_vcheckbox_picture_part_on_normal_light_13_5 = 2131231618;

    public static int torviria_vcheckbox_picture_part_on_normal_light_14_0 = 2131231619;

    public static int torviria_vcheckbox_picture_part_on_normal_light_5_0 = 2131231620;

    public static int torviria_vedittext_default_background_rom13_5 = 2131231621;

    public static int torviria_vedittext_default_text_cursor_rom13_5 = 2131231622;

    public static int torviria_vlistitem_badge_background_rom13_0 = 2131231623;

    public static int torviria_vlistitem_content_icon_arrow_right_disable_rom14_0 = 2131231624;

    public static int torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 = 2131231625;

    /**
     * Within one base name the suffixes again sort as text: rom14_0 (2131231625), rom16_0
     * (2131231626), vos7_0 (2131231627). The _disable form of this base has only rom14_0
     * (2131231624), so suffix sets differ from one base name to the next.
     */
    public static int torviria_vlistitem_content_icon_arrow_right_normal_rom16_0 = 2131231626;

    public static int torviria_vlistitem_content_icon_arrow_right_normal_vos7_0 = 2131231627;

    public static int torviria_vlistitem_content_icon_arrow_right_rom14_0 = 2131231628;

    public static int torviria_vlistitem_heading_icon_arrow_right_disable_rom14_0 = 2131231629;

    public static int torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 = 2131231630;

    public static int torviria_vlistitem_heading_icon_arrow_right_normal_rom16_0 = 2131231631;

    public static int torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0 = 2131231632;

    public static int torviria_vlistitem_heading_icon_arrow_right_rom14_0 = 2131231633;

    public static int torviria_vlistitem_icon_arrow_disable_rom13_0 = 2131231634;

    public static int torviria_vlistitem_icon_arrow_down_normal_rom13_5 = 2131231635;

    public static int torviria_vlistitem_icon_arrow_down_normal_rom14_0 = 2131231636;

    public static int torviria_vlistitem_icon_arrow_down_normal_vos7_0 = 2131231637;

    public static int torviria_vlistitem_icon_arrow_down_pressed_rom13_5 = 2131231638;

    public static int torviria_vlistitem_icon_arrow_down_pressed_rom14_0 = 2131231639;

    public static int torviria_vlistitem_icon_arrow_down_rom13_5 = 2131231640;

    public static int torviria_vlistitem_icon_arrow_down_rom14_0 = 2131231641;

    public static int torviria_vlistitem_icon_arrow_down_vos5_0 = 2131231642;

    public static int torviria_vlistitem_icon_arrow_down_vos6_0 = 2131231643;

    public static int torviria_vlistitem_icon_arrow_normal_rom13_0 = 2131231644;

    public static int torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5 = 2131231645;

    public static int torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0 = 2131231646;

    public static int torviria_vlistitem_icon_arrow_right_vos5_0 = 2131231647;

    public static int torviria_vlistitem_icon_arrow_right_vos6_0 = 2131231648;

    public static int torviria_vlistitem_icon_arrow_rom13_0 = 2131231649;

    public static int torviria_vlistitem_icon_arrow_up_normal_rom13_5 = 2131231650;

    public static int torviria_vlistitem_icon_arrow_up_normal_rom14_0 = 2131231651;

    public static int torviria_vlistitem_icon_arrow_up_normal_vos5_0 = 2131231652;

    public static int torviria_vlistitem_icon_arrow_up_pressed_rom13_5 = 2131231653;

    public static int torviria_vlistitem_icon_arrow_up_pressed_rom14_0 = 2131231654;

    public static int torviria_vlistitem_icon_arrow_up_pressed_vos5_0 = 2131231655;

    public static int torviria_vlistitem_icon_arrow_up_rom13_5 = 2131231656;

    public static int torviria_vlistitem_icon_arrow_up_rom14_0 = 2131231657;

    public static int torviria_vlistitem_icon_arrow_up_vos5_0 = 2131231658;

    public static int torviria_vlistpopupwindow_dot_rom13_0 = 2131231659;

    public static int torviria_vlistpopupwindow_popup_background_rom13_0 = 2131231660;

    public static int torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 = 2131231661;

    public static int torviria_vprogress_light_change_color_rom13_5 = 2131231662;

    public static int torviria_vprogress_light_drawable_rom12_0 = 2131231663;

    public static int torviria_vprogress_light_rom13_5 = 2131231664;

    public static int torviria_vprogress_light_v17_change_color_rom13_5 = 2131231665;

    public static int torviria_vprogress_light_v17_rom13_5 = 2131231666;

    public static int torviria_vprogressbar_horizontal_fos14_0 = 2131231667;

    public static int torviria_vradiobutton_light_anim_off_13_5 = 2131231668;

    public static int torviria_vradiobutton_light_anim_off_5_0 = 2131231669;

    public static int torviria_vradiobutton_light_anim_on_13_5 = 2131231670;

    public static int torviria_vradiobutton_light_anim_on_5_0 = 2131231671;

    public static int torviria_vradiobutton_off_normal_light_13_5 = 2131231672;

    public static int torviria_vradiobutton_off_normal_light_5_0 = 2131231673;

    public static int torviria_vradiobutton_on_normal_light_13_5 = 2131231674;

    public static int torviria_vradiobutton_on_normal_light_5_0 = 2131231675;

    public static int torviria_vsearchview2_back_icon_rom13_5 = 2131231676;

    public static int torviria_vsearchview_2_content_bg_rom13_0 = 2131231677;

    public static int torviria_vsearchview_2_content_bg_vos5_0 = 2131231678;

    public static int torviria_vsearchview_2_content_bg_vos6_0 = 2131231679;

    public static int torviria_vsearchview_back_icon_rom13_5 = 2131231680;

    public static int torviria_vsearchview_back_icon_rom16_0 = 2131231681;

    public static int torviria_vsearchview_back_icon_vos5_0 = 2131231682;

    public static int torviria_vsearchview_back_icon_vos6_0 = 2131231683;

    public static int torviria_vsearchview_back_icon_vos7_0 = 2131231684;

    public static int torviria_vsearchview_icon_clear_dark_rom13_0 = 2131231685;

    public static int torviria_vsearchview_icon_clear_light_rom13_0 = 2131231686;

    public static int torviria_vsearchview_icon_clear_light_vos5_0 = 2131231687;

    public static int torviria_vsearchview_icon_clear_light_vos6_0 = 2131231688;

    public static int torviria_vsearchview_icon_clear_light_vos7_0 = 2131231689;

    public static int torviria_vsearchview_icon_search_dark_rom13_0 = 2131231690;

    public static int torviria_vsearchview_search_indicator_icon_rom13_0 = 2131231691;

    public static int torviria_vsearchview_search_indicator_icon_vos5_0 = 2131231692;

    public static int torviria_vsearchview_search_indicator_icon_vos6_0 = 2131231693;

    public static int torviria_vsearchview_search_indicator_icon_vos7_0 = 2131231694;

    public static int torviria_vsearchview_text_cursor_rom13_0 = 2131231695;

    public static int torviria_vsearchview_text_cursor_vos5_0 = 2131231696;

    public static int torviria_vsearchview_view_icon_search_light_rom13_0 = 2131231697;

    public static int torviria_vspinner_tick_rom13_0 = 2131231698;

    public static int torviria_vtablayout_background_rom13_0 = 2131231699;

    public static int torviria_vtablayout_background_vos5_0 = 2131231700;

    public static int torviria_vtablayout_default_indicator_rom13_0 = 2131231701;

    public static int torviria_vtablayout_default_indicator_vos5_0 = 2131231702;

    public static int torviria_vtablayout_icon_mask_bg_rom13_0 = 2131231703;

    public static int torviria_vtablayout_icon_mask_bg_vos5_0 = 2131231704;

    public static int torviria_vtipscard_apply_global_help_guide_close = 2131231705;

    public static int torviria_vtipscard_help_guide_close = 2131231706;

    /**
     * This field and torviria_vtipscard_help_guide_close_rom_15_0, two fields down, differ only by
     * an underscore before 15, yet hold different ids (2131231707 and 2131231709). A name written
     * with or without that underscore selects a different field.
     */
    public static int torviria_vtipscard_help_guide_close_rom15_0 = 2131231707;

    public static int torviria_vtipscard_help_guide_close_rom16_0 = 2131231708;

    public static int torviria_vtipscard_help_guide_close_rom_15_0 = 2131231709;

    public static int torviria_vtipspopupwindow_arrow_bottom_rom14_0 = 2131231710;

    public static int torviria_vtipspopupwindow_arrow_left_rom14_0 = 2131231711;

    public static int torviria_vtipspopupwindow_arrow_right_rom14_0 = 2131231712;

    public static int torviria_vtipspopupwindow_arrow_top_rom14_0 = 2131231713;

    public static int torviria_vtipspopupwindow_exit_rom13_5 = 2131231714;

    public static int torviria_vtipspopupwindow_help_exit_rom14_0 = 2131231715;

    public static int torviria_vtipspopupwindow_scroller_bar_vertical_rom13_0 = 2131231716;

    public static int torviria_vtipspopupwindow_scroller_bar_vertical_vos6_0 = 2131231717;

    public static int torviria_vtipspopupwindow_tool_exit_rom14_0 = 2131231718;

    /**
     * Start of 53 torviria_vtoolbar_icon_ fields, 2131231719 to 2131231771. Every one carries the
     * _vos6 suffix except torviria_vtoolbar_icon_complete_vos5, so only complete has two forms
     * (2131231724 and 2131231725).
     */
    public static int torviria_vtoolbar_icon_add_vos6 = 2131231719;

    public static int torviria_vtoolbar_icon_adjust_font_vos6 = 2131231720;

    public static int torviria_vtoolbar_icon_camera_vos6 = 2131231721;

    public static int torviria_vtoolbar_icon_choose_vos6 = 2131231722;

    public static int torviria_vtoolbar_icon_close_x_vos6 = 2131231723;

    public static int torviria_vtoolbar_icon_complete_vos5 = 2131231724;

    public static int torviria_vtoolbar_icon_complete_vos6 = 2131231725;

    public static int torviria_vtoolbar_icon_contact_vos6 = 2131231726;

    public static int torviria_vtoolbar_icon_convert_doc_vos6 = 2131231727;

    public static int torviria_vtoolbar_icon_delete_vos6 = 2131231728;

    public static int torviria_vtoolbar_icon_delivery_vos6 = 2131231729;

    public static int torviria_vtoolbar_icon_details_vos6 = 2131231730;

    public static int torviria_vtoolbar_icon_edit_vos6 = 2131231731;

    public static int torviria_vtoolbar_icon_email_vos6 = 2131231732;

    public static int torviria_vtoolbar_icon_export_vos6 = 2131231733;

    public static int torviria_vtoolbar_icon_filter_vos6 = 2131231734;

    public static int torviria_vtoolbar_icon_fun_description_vos6 = 2131231735;

    public static int torviria_vtoolbar_icon_game_data_vos6 = 2131231736;

    public static int torviria_vtoolbar_icon_help_vos6 = 2131231737;

    public static int torviria_vtoolbar_icon_history_vos6 = 2131231738;

    public static int torviria_vtoolbar_icon_home_vos6 = 2131231739;

    public static int torviria_vtoolbar_icon_label_vos6 = 2131231740;

    public static int torviria_vtoolbar_icon_like_vos6 = 2131231741;

    public static int torviria_vtoolbar_icon_list_vos6 = 2131231742;

    public static int torviria_vtoolbar_icon_listen_off_vos6 = 2131231743;

    public static int torviria_vtoolbar_icon_listen_on_vos6 = 2131231744;

    public static int torviria_vtoolbar_icon_menu_vos6 = 2131231745;

    public static int torviria_vtoolbar_icon_message_vos6 = 2131231746;

    public static int torviria_vtoolbar_icon_more_vos6 = 2131231747;

    public static int torviria_vtoolbar_icon_music_recognizer_vos6 = 2131231748;

    public static int torviria_vtoolbar_icon_next_vos6 = 2131231749;

    public static int torviria_vtoolbar_icon_option_vos6 = 2131231750;

    public static int torviria_vtoolbar_icon_palace_grid_vos6 = 2131231751;

    public static int torviria_vtoolbar_icon_picture_vos6 = 2131231752;

    public static int torviria_vtoolbar_icon_previous_vos6 = 2131231753;

    public static int torviria_vtoolbar_icon_projection_screen_vos6 = 2131231754;

    public static int torviria_vtoolbar_icon_ring_bell_vos6 = 2131231755;

    public static int torviria_vtoolbar_icon_save_vos6 = 2131231756;

    public static int torviria_vtoolbar_icon_scan_card_vos6 = 2131231757;

    public static int torviria_vtoolbar_icon_scan_vos6 = 2131231758;

    public static int torviria_vtoolbar_icon_schedule_vos6 = 2131231759;

    public static int torviria_vtoolbar_icon_search_vos6 = 2131231760;

    public static int torviria_vtoolbar_icon_settings_vos6 = 2131231761;

    public static int torviria_vtoolbar_icon_share_vos6 = 2131231762;

    public static int torviria_vtoolbar_icon_shop_cart_vos6 = 2131231763;

    public static int torviria_vtoolbar_icon_sort_vos6 = 2131231764;

    public static int torviria_vtoolbar_icon_timer_vos6 = 2131231765;

    public static int torviria_vtoolbar_icon_traffic_switch_vos6 = 2131231766;

    public static int torviria_vtoolbar_icon_unlock_vos6 = 2131231767;

    public static int torviria_vtoolbar_icon_video_vos6 = 2131231768;

    public static int torviria_vtoolbar_icon_voice_vos6 = 2131231769;

    public static int torviria_vtoolbar_icon_window_scale_big_vos6 = 2131231770;

    public static int torviria_vtoolbar_icon_window_scale_small_vos6 = 2131231771;

    /**
     * Picks up after the torviria_ block at 2131231772, one above
     * torviria_vtoolbar_icon_window_scale_small_vos6.
     */
    public static int play_controls_pause = 2131231772;

    public static int play_controls_play = 2131231773;

    public static int preference_list_divider_material = 2131231774;

    public static int privacy_dialog_bg = 2131231775;

    public static int register_replay_realname_icon = 2131231776;

    public static int register_replay_register_date_icon = 2131231777;

    public static int search_support_default_icon = 2131231778;

    /**
     * Two above search_support_default_icon (2131231778), so 2131231779 has no field; this is the
     * last gap in the class. The name ends with minelin instead of starting with it, so the field
     * sits among the s names and not in the minelin_ block.
     */
    public static int seekbar_track_minelin = 2131231780;

    public static int select_eye_dark_hiding = 2131231781;

    public static int spinner_20_circle = 2131231782;

    public static int spinner_44_circle = 2131231783;

    /**
     * The 663 ids are distinct only as initially assigned. Assigning this non-final field the
     * value of another id would make two names share one value, and nothing in the class prevents
     * that.
     */
    public static int test_level_drawable = 2131231784;

    public static int tips_card_help_guide_bg = 2131231785;

    public static int tips_card_help_guide_bg_rom_15_0 = 2131231786;

    public static int titlebar_back = 2131231787;

    public static int tooltip_frame_dark = 2131231788;

    public static int tooltip_frame_light = 2131231789;

    public static int ui_black_back_icon = 2131231790;

    public static int ui_common_bottom_dialog_bg = 2131231791;

    /**
     * Fields are initialized in textual order when the class is first initialized. Each
     * initializer is a literal, though, so moving a field within the class changes no value.
     */
    public static int ui_common_dialog_bg = 2131231792;

    public static int ui_common_image_bg = 2131231793;

    public static int ui_common_image_bg_for_gary = 2131231794;

    public static int ui_common_image_bg_with_corner = 2131231795;

    public static int ui_common_image_bg_with_top_corner = 2131231796;

    public static int ui_count_indicator_ic_active = 2131231797;

    public static int ui_count_indicator_ic_normal = 2131231798;

    public static int ui_default_content_loaded_empty = 2131231799;

    public static int ui_default_content_loaded_failed = 2131231800;

    /**
     * Reflection over the declared fields does not promise declaration order. Because ids ascend
     * with declaration order here, sorting the fields by value recovers that order; for example,
     * 2131231801 lands between ui_default_content_loaded_failed (2131231800) and ui_home_image_bg
     * (2131231802).
     */
    public static int ui_dialog_bg = 2131231801;

    public static int ui_home_image_bg = 2131231802;

    public static int ui_list_selected_svg = 2131231803;

    public static int ui_scroller_bar = 2131231804;

    public static int ui_search_back_icon = 2131231805;

    public static int ui_search_image_bg = 2131231806;

    public static int ui_title_search_icon_svg = 2131231807;

    /**
     * Last of the 36 fields from play_controls_pause onward: 37 values from 2131231772 to
     * 2131231808, minus the one at 2131231779. The minelin_ block follows at 2131231809.
     */
    public static int ui_vector_drawable_process_svg = 2131231808;

    /**
     * Entries with the minelin_ prefix are separate ids from the similarly named abc_ and mtrl_
     * entries above. A lookup by one never resolves to the other.
     */
    public static int minelin_abc_btn_check_material_anim = 2131231809;

    /**
     * With the field above, this starts 87 consecutive minelin_ ids, 2131231809 through 2131231895
     * (2131231895 - 2131231809 + 1 = 87).
     */
    public static int minelin_abc_btn_check_picture_material_anim = 2131231810;

    public static int minelin_abc_btn_radio_material_anim = 2131231811;

    public static int minelin_abc_btn_switch_anim = 2131231812;

    public static int minelin_abc_btn_switch_anim_dynamic_colors_overlay = 2131231813;

    public static int minelin_abc_ic_clear_material = 2131231814;

    public static int minelin_abc_ic_go_search_api_material = 2131231815;

    public static int minelin_abc_ic_search_api_material = 2131231816;

    public static int minelin_abc_ic_search_hint_api_material = 2131231817;

    public static int minelin_abc_ic_voice_search_api_material = 2131231818;

    public static int minelin_actionbar_divider = 2131231819;

    /**
     * Nine _dark_ fields, 2131231820 to 2131231828, are followed by nine _light_ fields,
     * 2131231829 to 2131231837. Each light id is therefore its dark id plus nine; for 05,
     * 2131231824 + 9 = 2131231833. That offset comes from these literals, not from any rule the
     * class enforces.
     */
    public static int minelin_arrow_dark_01 = 2131231820;

    public static int minelin_arrow_dark_02 = 2131231821;

    public static int minelin_arrow_dark_03 = 2131231822;

    public static int minelin_arrow_dark_04 = 2131231823;

    public static int minelin_arrow_dark_05 = 2131231824;

    public static int minelin_arrow_dark_06 = 2131231825;

    public static int minelin_arrow_dark_07 = 2131231826;

    public static int minelin_arrow_dark_08 = 2131231827;

    public static int minelin_arrow_dark_09 = 2131231828;

    public static int minelin_arrow_light_01 = 2131231829;

    public static int minelin_arrow_light_02 = 2131231830;

    public static int minelin_arrow_light_03 = 2131231831;

    public static int minelin_arrow_light_04 = 2131231832;

    public static int minelin_arrow_light_05 = 2131231833;

    public static int minelin_arrow_light_06 = 2131231834;

    public static int minelin_arrow_light_07 = 2131231835;

    public static int minelin_arrow_light_08 = 2131231836;

    public static int minelin_arrow_light_09 = 2131231837;

    public static int minelin_back_icon = 2131231838;

    public static int minelin_bottom_navigation_divider = 2131231839;

    public static int minelin_bottom_navigation_divider_with_corners = 2131231840;

    public static int minelin_btn_checkbox_checked_mtrl = 2131231841;

    public static int minelin_btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231842;

    public static int minelin_btn_checkbox_picture_checked_mtrl = 2131231843;

    public static int minelin_btn_checkbox_picture_checked_to_unchecked_mtrl_animation = 2131231844;

    public static int minelin_btn_checkbox_picture_unchecked_mtrl = 2131231845;

    public static int minelin_btn_checkbox_picture_unchecked_to_checked_mtrl_animation = 2131231846;

    public static int minelin_btn_checkbox_unchecked_mtrl = 2131231847;

    public static int minelin_btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231848;

    public static int minelin_btn_radio_checked_mtrl = 2131231849;

    public static int minelin_btn_radio_checked_to_unchecked_mtrl_animation = 2131231850;

    public static int minelin_btn_radio_unchecked_mtrl = 2131231851;

    public static int minelin_btn_radio_unchecked_to_checked_mtrl_animation = 2131231852;

    public static int minelin_btn_switch_thumb = 2131231853;

    /**
     * Each minelin_btn_switch_track_ state has a _dynamic_colors_overlay counterpart, but not at a
     * fixed distance. The checked pair is five apart (2131231854 and 2131231859), while
     * checked_anim is one apart (2131231855 and 2131231856).
     */
    public static int minelin_btn_switch_track_checked = 2131231854;

    public static int minelin_btn_switch_track_checked_anim = 2131231855;

    public static int minelin_btn_switch_track_checked_anim_dynamic_colors_overlay = 2131231856;

    public static int minelin_btn_switch_track_checked_disable = 2131231857;

    public static int minelin_btn_switch_track_checked_disable_dynamic_colors_overlay = 2131231858;

    public static int minelin_btn_switch_track_checked_dynamic_colors_overlay = 2131231859;

    public static int minelin_btn_switch_track_unchecked = 2131231860;

    public static int minelin_btn_switch_track_unchecked_anim = 2131231861;

    public static int minelin_btn_switch_track_unchecked_anim_dynamic_colors_overlay = 2131231862;

    public static int minelin_btn_switch_track_unchecked_disable = 2131231863;

    public static int minelin_btn_switch_track_unchecked_disable_dynamic_colors_overlay = 2131231864;

    public static int minelin_btn_switch_track_unchecked_dynamic_colors_overlay = 2131231865;

    public static int minelin_ic_btn_clock = 2131231866;

    public static int minelin_ic_btn_keyboard_key = 2131231867;

    public static int minelin_list_selector = 2131231868;

    public static int minelin_more_icon = 2131231869;

    public static int minelin_picker_dialog_background = 2131231870;

    public static int minelin_picker_dialog_background_overlay = 2131231871;

    public static int minelin_popup_background = 2131231872;

    public static int minelin_popup_background_overlay = 2131231873;

    public static int minelin_popupmenu_background = 2131231874;

    public static int minelin_preference_list_divider = 2131231875;

    public static int minelin_progress_circle = 2131231876;

    public static int minelin_progress_circle_background = 2131231877;

    public static int minelin_progress_circle_progress = 2131231878;

    public static int minelin_progress_circle_secondaryprogress = 2131231879;

    public static int minelin_progress_circle_small = 2131231880;

    public static int minelin_progress_circle_v31 = 2131231881;

    public static int minelin_progress_horizontal_material = 2131231882;

    public static int minelin_progress_horizontal_material_overlay = 2131231883;

    public static int minelin_progress_indicator_horizontal_material = 2131231884;

    public static int minelin_progress_indicator_horizontal_material_overlay = 2131231885;

    public static int minelin_progress_normal = 2131231886;

    public static int minelin_progress_small = 2131231887;

    public static int minelin_scrollbar_handle = 2131231888;

    public static int minelin_searchview_bg = 2131231889;

    public static int minelin_searchview_bg_overlay = 2131231890;

    public static int minelin_snackbar_background = 2131231891;

    public static int minelin_tablayout_bottom_divider = 2131231892;

    public static int minelin_time_picker_editable_background = 2131231893;

    public static int minelin_tips_background = 2131231894;

    public static int minelin_toolbar_divider = 2131231895;

    /**
     * First of the last seven fields, 2131231896 to 2131231902. Six of their names share tails
     * with the six fields at 2131231293 to 2131231298, 603 ids lower (2131231896 - 2131231293 =
     * 603). The seventh, ending in _notifyicon alone, has no counterpart there.
     */
    public static int vivo_push_ard16_notifyicon = 2131231896;

    public static int vivo_push_ard8_icon = 2131231897;

    public static int vivo_push_ard8_notifyicon = 2131231898;

    public static int vivo_push_cunstom_black = 2131231899;

    public static int vivo_push_custom_white = 2131231900;

    /**
     * Every id is positive and below Integer.MAX_VALUE (2147483647). Even the highest id leaves
     * 16251745 of headroom, so adding a small offset to any of them cannot overflow an int.
     */
    public static int vivo_push_icon = 2131231901;

    /**
     * Highest id in the class, 841 above the lowest (2131231902 - 2131231061 = 841). Of the 842
     * values in that range, 663 have a field and 179 fall in gaps: 1 + 19 + 70 + 88 + 1.
     */
    public static int vivo_push_notifyicon = 2131231902;

}
