/*
 * Declares one public static int per color resource name, so callers can pass a named ID to
 * Android resource lookups instead of a raw number. There are no methods and no instances; the
 * only state is these fields, assigned when the class is initialized and then read directly by
 * name. Values rise in declaration order from 2131099648, by one at most steps and with a few
 * jumps, so an entry's index is its value minus that base, the count the notes below use. Related
 * names form families by prefix and by trailing tag, and every name, however close to another, has
 * its own ID.
 */
package com.vivo.website.manual;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated; every use is a static field read such as R$color.black. The fields are static but
 * not final, so none is a compile-time constant: a reference to one is a read at run time rather
 * than a number copied into the caller, and no field here can be a case label in a switch
 * statement. The first read of any field initializes the class, which assigns every value below in
 * one pass.
 */
public final class R$color {
	/**
	 * Private and empty, so no other class can create an instance; an instance would carry
	 * nothing, since every field is static.
	 */
	private R$color() {
	}

	/**
	 * First entry, equal to the base 2131099648, so its index is 0. The six names that open the
	 * class are built from two letter-and-digit groups joined by an underscore, but a name is only
	 * an identifier: nothing in this class turns its text into a color, and the value is just the
	 * ID. These upper-case names come before every lower-case name.
	 */
	public static int A6A6A6_white_65 = 2131099648;
	/**
	 * Value 2131099651 is index 3, while the entry before it is index 0, so indexes 1 and 2 have
	 * no field in this class. A neighboring ID can therefore not be found by adding or subtracting
	 * one from a known field; each ID has to be read from its own named field.
	 */
	public static int F7F7F7_000000 = 2131099651;
	public static int FAFAFA_0DFFFFFF = 2131099652;
	public static int FF666666_78FFFFFF = 2131099653;
	public static int FF666666_A6FFFFFF = 2131099654;
	/**
	 * Index 7. The abc_ group resumes at 2131099656, index 8, with no gap between the two groups.
	 */
	public static int FFF6E0_1E1E1E = 2131099655;

	/**
	 * The abc_ group runs from 2131099656 to 2131099680, indexes 8 to 32. Most names come in _dark
	 * and _light pairs one apart, such as 2131099656 and 2131099657 here. They are separate IDs,
	 * and this class does not choose between them; the calling code picks the dark or the light
	 * name itself.
	 */
	public static int abc_background_cache_hint_selector_material_dark = 2131099656;
	public static int abc_background_cache_hint_selector_material_light = 2131099657;
	public static int abc_btn_colored_borderless_text_material = 2131099658;
	public static int abc_btn_colored_text_material = 2131099659;
	public static int abc_color_highlight_material = 2131099660;
	public static int abc_decor_view_status_guard = 2131099661;
	public static int abc_decor_view_status_guard_light = 2131099662;
	public static int abc_hint_foreground_material_dark = 2131099663;
	public static int abc_hint_foreground_material_light = 2131099664;
	public static int abc_primary_text_disable_only_material_dark = 2131099665;
	public static int abc_primary_text_disable_only_material_light = 2131099666;
	public static int abc_primary_text_material_dark = 2131099667;
	public static int abc_primary_text_material_light = 2131099668;
	/**
	 * Four related names: the bare abc_search_url_text at 2131099669 and its _normal, _pressed and
	 * _selected forms at 2131099670 to 2131099672, each with its own ID. The bare name comes first
	 * because it is a prefix of the other three.
	 */
	public static int abc_search_url_text = 2131099669;
	public static int abc_search_url_text_normal = 2131099670;
	public static int abc_search_url_text_pressed = 2131099671;
	public static int abc_search_url_text_selected = 2131099672;
	public static int abc_secondary_text_material_dark = 2131099673;
	public static int abc_secondary_text_material_light = 2131099674;
	/**
	 * The abc_tint_ entries, 2131099675 to 2131099680, end the abc_ group; accent_material_dark at
	 * index 33 follows directly.
	 */
	public static int abc_tint_btn_checkable = 2131099675;
	public static int abc_tint_default = 2131099676;
	public static int abc_tint_edittext = 2131099677;
	public static int abc_tint_seek_thumb = 2131099678;
	public static int abc_tint_spinner = 2131099679;
	public static int abc_tint_switch_track = 2131099680;

	public static int accent_material_dark = 2131099681;
	public static int accent_material_light = 2131099682;

	/**
	 * Account colors: account_ names take 2131099683 to 2131099696 and accountsdk_ names follow at
	 * 2131099697 to 2131099702. The two prefixes are separate families even where the rest of a
	 * name is alike, as with account_vsb_verify_select and
	 * accountsdk_account_vsb_verify_code_btn_color.
	 */
	public static int account_common_activity_bg = 2131099683;
	public static int account_input_label_text_color = 2131099684;
	public static int account_layout_bg = 2131099685;
	public static int account_login_bg_new = 2131099686;
	public static int account_normal_text_color = 2131099687;
	public static int account_text_hint_text_color = 2131099688;
	public static int account_tips_text_color = 2131099689;
	/**
	 * account_title_bg, account_title_line_bg and account_title_new_bg are three IDs, 2131099690
	 * to 2131099692; the _line_ and _new_ words make new names rather than variants of the first
	 * one.
	 */
	public static int account_title_bg = 2131099690;
	public static int account_title_line_bg = 2131099691;
	public static int account_title_new_bg = 2131099692;
	/**
	 * This name is spelled lable and must be written that way: account_vsb_label_name is not
	 * declared here, although account_input_label_text_color above uses the other spelling. Value
	 * 2131099693.
	 */
	public static int account_vsb_lable_name = 2131099693;
	public static int account_vsb_name_title = 2131099694;
	public static int account_vsb_title_bg_color = 2131099695;
	public static int account_vsb_verify_select = 2131099696;
	public static int accountsdk_account_other_login_btn_color = 2131099697;
	public static int accountsdk_account_vsb_verify_code_btn_color = 2131099698;
	public static int accountsdk_checkbox_part_checked = 2131099699;
	public static int accountsdk_checkbox_part_unchecked = 2131099700;
	public static int accountsdk_minelin_checkbox_part_color = 2131099701;
	public static int accountsdk_vivo_theme_blue_color = 2131099702;

	/**
	 * Two androidx_core_ entries at 2131099703 and 2131099704. They are separate from
	 * ripple_material_light (2131101361) and secondary_text_default_material_light (2131101368)
	 * further down, even though the endings of the names match.
	 */
	public static int androidx_core_ripple_material_light = 2131099703;
	public static int androidx_core_secondary_text_default_material_light = 2131099704;

	/**
	 * Two dark/light pairs, 2131099705 to 2131099708. background_material_dark is a different ID
	 * from design_dark_default_color_background (2131099895) and from m3_sys_color_dark_background
	 * (2131100273), although all three names contain dark and background.
	 */
	public static int background_floating_material_dark = 2131099705;
	public static int background_floating_material_light = 2131099706;
	public static int background_material_dark = 2131099707;
	public static int background_material_light = 2131099708;

	/**
	 * bind_cancel_color sits alone at 2131099709; the black family starts right after it at index
	 * 62.
	 */
	public static int bind_cancel_color = 2131099709;
	/**
	 * black is 2131099710, index 62. The numbered names after it are in character order, not
	 * numeric order: black1 is 2131099711, black10 is 2131099712 and black2 is 2131099717. So the
	 * digits are not an offset from black, since black2 minus black is 7, not 2, and numbers 14 to
	 * 18 have no field at all, black13 being followed by black19. A loop that builds names or IDs
	 * from a counter cannot reach these; refer to each by name.
	 */
	public static int black = 2131099710;
	public static int black1 = 2131099711;
	public static int black10 = 2131099712;
	public static int black11 = 2131099713;
	public static int black12 = 2131099714;
	public static int black13 = 2131099715;
	public static int black19 = 2131099716;
	public static int black2 = 2131099717;
	public static int black20 = 2131099718;
	public static int black21 = 2131099719;
	public static int black22 = 2131099720;
	public static int black23 = 2131099721;
	public static int black24 = 2131099722;
	public static int black25 = 2131099723;
	public static int black26 = 2131099724;
	public static int black27 = 2131099725;
	public static int black28 = 2131099726;
	public static int black3 = 2131099727;
	public static int black4 = 2131099728;
	public static int black5 = 2131099729;
	public static int black6 = 2131099730;
	public static int black7 = 2131099731;
	public static int black8 = 2131099732;
	public static int black9 = 2131099733;
	/**
	 * The black_<n>_white_<m> names also go by characters: black_47_white_65 is 2131099748 and
	 * black_5_white_15 follows at 2131099749, because the character 5 comes after 4. The numbers
	 * inside these names are part of the identifier; nothing in this class computes with them.
	 */
	public static int black_100_white_100 = 2131099734;
	public static int black_100_white_85 = 2131099735;
	public static int black_100_white_90 = 2131099736;
	public static int black_15_white_15 = 2131099737;
	public static int black_15_white_45 = 2131099738;
	public static int black_30_white_40 = 2131099739;
	public static int black_30_white_50 = 2131099740;
	public static int black_35_white_60 = 2131099741;
	public static int black_35_white_65 = 2131099742;
	public static int black_35_white_85 = 2131099743;
	public static int black_38_white_60 = 2131099744;
	public static int black_40_white_60 = 2131099745;
	public static int black_47_white_50 = 2131099746;
	public static int black_47_white_60 = 2131099747;
	public static int black_47_white_65 = 2131099748;
	public static int black_5_white_15 = 2131099749;
	public static int black_60_white_60 = 2131099750;
	public static int black_60_white_65 = 2131099751;
	public static int black_60_white_90 = 2131099752;
	public static int black_87_white_80 = 2131099753;
	public static int black_90_white_90 = 2131099754;
	/**
	 * The black_p series, 2131099755 to 2131099774, keeps the same character order: black_p10
	 * first, black_p100 next at 2131099756, and black_p5 only at 2131099764. The white_p series
	 * near the end of the class repeats this layout with its own IDs.
	 */
	public static int black_p10 = 2131099755;
	public static int black_p100 = 2131099756;
	public static int black_p15 = 2131099757;
	public static int black_p20 = 2131099758;
	public static int black_p25 = 2131099759;
	public static int black_p30 = 2131099760;
	public static int black_p35 = 2131099761;
	public static int black_p40 = 2131099762;
	public static int black_p45 = 2131099763;
	public static int black_p5 = 2131099764;
	public static int black_p50 = 2131099765;
	public static int black_p55 = 2131099766;
	public static int black_p60 = 2131099767;
	public static int black_p65 = 2131099768;
	public static int black_p70 = 2131099769;
	public static int black_p75 = 2131099770;
	public static int black_p80 = 2131099771;
	public static int black_p85 = 2131099772;
	public static int black_p90 = 2131099773;
	public static int black_p95 = 2131099774;

	/**
	 * blue, at 2131099775, is one of the plain color words spread through the class rather than
	 * grouped: cyan, dkgray, gold, gray, green, ltgray, magenta, red, white and yellow each sit
	 * among names sharing their first letter.
	 */
	public static int blue = 2131099775;
	/**
	 * Three dark/light pairs, 2131099776 to 2131099781. The _disabled_ and _inverse_ forms are IDs
	 * of their own, not modifiers applied to bright_foreground_material_dark or _light.
	 */
	public static int bright_foreground_disabled_material_dark = 2131099776;
	public static int bright_foreground_disabled_material_light = 2131099777;
	public static int bright_foreground_inverse_material_dark = 2131099778;
	public static int bright_foreground_inverse_material_light = 2131099779;
	public static int bright_foreground_material_dark = 2131099780;
	public static int bright_foreground_material_light = 2131099781;
	public static int button_material_dark = 2131099782;
	public static int button_material_light = 2131099783;

	public static int call_notification_answer_color = 2131099784;
	public static int call_notification_decline_color = 2131099785;

	/**
	 * Four cardview_ colors, 2131099786 to 2131099789. shadow_end_color comes before
	 * shadow_start_color, so the start color has the larger ID, 2131099789.
	 */
	public static int cardview_dark_background = 2131099786;
	public static int cardview_light_background = 2131099787;
	public static int cardview_shadow_end_color = 2131099788;
	public static int cardview_shadow_start_color = 2131099789;

	public static int checkbox_unchecked = 2131099790;

	public static int color_md_btn_contained = 2131099791;
	public static int color_md_btn_outline = 2131099792;

	/**
	 * Two reply hint colors, 2131099793 and 2131099794. The longer name comes first because after
	 * replay_ the letter c precedes h.
	 */
	public static int color_register_replay_content_txt_hint = 2131099793;
	public static int color_register_replay_hint = 2131099794;

	/**
	 * The common_ group runs from 2131099795 to 2131099888, indexes 147 to 240, and
	 * core_common_window_color follows at 2131099889. Most entries are common_color_ plus hex-like
	 * text; that text is only part of the name, and names with similar text, such as
	 * common_color_0d000000 and common_color_message_0f000000, are unrelated IDs.
	 */
	public static int common_bottom_dialog_color = 2131099795;
	public static int common_color_000000 = 2131099796;
	public static int common_color_08ff0000 = 2131099797;
	public static int common_color_0d000000 = 2131099798;
	public static int common_color_0f000000 = 2131099799;
	public static int common_color_0f77ff = 2131099800;
	public static int common_color_1f000000 = 2131099801;
	public static int common_color_252525 = 2131099802;
	public static int common_color_33000000 = 2131099803;
	public static int common_color_3d6bff = 2131099804;
	public static int common_color_3e64e5 = 2131099805;
	public static int common_color_415fff = 2131099806;
	public static int common_color_456fff = 2131099807;
	/**
	 * Names are case-sensitive here and upper case comes first: common_color_4A75C3 (2131099808)
	 * and common_color_4B5EA6 precede common_color_4Dffffff (2131099810), which differs from
	 * common_color_4d000000 (2131099811) only in the case of one letter. Java treats the two as
	 * different fields, so the exact case of each letter decides which ID is read.
	 */
	public static int common_color_4A75C3 = 2131099808;
	public static int common_color_4B5EA6 = 2131099809;
	public static int common_color_4Dffffff = 2131099810;
	public static int common_color_4d000000 = 2131099811;
	public static int common_color_4d3d6bff = 2131099812;
	public static int common_color_4d99d6 = 2131099813;
	public static int common_color_545e78 = 2131099814;
	public static int common_color_577dff = 2131099815;
	public static int common_color_59000000 = 2131099816;
	public static int common_color_5c000000 = 2131099817;
	public static int common_color_61000000 = 2131099818;
	public static int common_color_66000000 = 2131099819;
	public static int common_color_666666 = 2131099820;
	public static int common_color_66ffffff = 2131099821;
	public static int common_color_7185D1 = 2131099822;
	public static int common_color_73ffffff = 2131099823;
	public static int common_color_78000000 = 2131099824;
	public static int common_color_80000000 = 2131099825;
	public static int common_color_80456fff = 2131099826;
	public static int common_color_818181 = 2131099827;
	public static int common_color_83DBA5 = 2131099828;
	public static int common_color_85000000 = 2131099829;
	public static int common_color_99000000 = 2131099830;
	public static int common_color_99545e78 = 2131099831;
	public static int common_color_99eff8ff = 2131099832;
	public static int common_color_99ffffff = 2131099833;
	/**
	 * Upper-case names again come before lower-case ones: common_color_BFD6EF, EB433D, ED4D4,
	 * EDEDED and F88138, at 2131099834 to 2131099838, all precede common_color_a6ffffff at
	 * 2131099839.
	 */
	public static int common_color_BFD6EF = 2131099834;
	public static int common_color_EB433D = 2131099835;
	/**
	 * This name has five characters after common_color_, not six. It is an ordinary identifier
	 * with ID 2131099836 and has to be written exactly as shown.
	 */
	public static int common_color_ED4D4 = 2131099836;
	public static int common_color_EDEDED = 2131099837;
	public static int common_color_F88138 = 2131099838;
	public static int common_color_a6ffffff = 2131099839;
	public static int common_color_a8a8a8 = 2131099840;
	/**
	 * Word-named entries such as common_color_app_theme and common_color_dialog_bg are mixed in
	 * with the hex-like ones by character order, not kept apart from them.
	 */
	public static int common_color_app_theme = 2131099841;
	public static int common_color_b0b0b0 = 2131099842;
	public static int common_color_b12704 = 2131099843;
	public static int common_color_b3ffffff = 2131099844;
	public static int common_color_b5babe = 2131099845;
	public static int common_color_b8ffffff = 2131099846;
	public static int common_color_c3c7d0 = 2131099847;
	public static int common_color_cc000000 = 2131099848;
	public static int common_color_ccffffff = 2131099849;
	public static int common_color_d74c49 = 2131099850;
	public static int common_color_d9e9ff = 2131099851;
	public static int common_color_de0000 = 2131099852;
	public static int common_color_de000000 = 2131099853;
	public static int common_color_dialog_bg = 2131099854;
	public static int common_color_e0e0e0 = 2131099855;
	public static int common_color_e6ffffff = 2131099856;
	public static int common_color_f2f2f2 = 2131099857;
	public static int common_color_f41222 = 2131099858;
	public static int common_color_f55353 = 2131099859;
	public static int common_color_f55555 = 2131099860;
	public static int common_color_f5c76e = 2131099861;
	public static int common_color_f6f8ff = 2131099862;
	public static int common_color_f8f8f8 = 2131099863;
	public static int common_color_f98890 = 2131099864;
	public static int common_color_fbfbfb = 2131099865;
	public static int common_color_fef9f9 = 2131099866;
	public static int common_color_fff3f3 = 2131099867;
	public static int common_color_message_0f000000 = 2131099868;
	public static int common_color_product_divider = 2131099869;
	public static int common_color_search_box = 2131099870;
	public static int common_color_warranty_bg = 2131099871;
	public static int common_color_white_80 = 2131099872;
	/**
	 * The common_google_signin_btn_ entries, 2131099873 to 2131099883, form a dark set and a light
	 * set, each a bare text name plus _default, _disabled, _focused and _pressed forms, followed
	 * by a single _tint entry. Every form is its own ID; none is derived from the bare name.
	 */
	public static int common_google_signin_btn_text_dark = 2131099873;
	public static int common_google_signin_btn_text_dark_default = 2131099874;
	public static int common_google_signin_btn_text_dark_disabled = 2131099875;
	public static int common_google_signin_btn_text_dark_focused = 2131099876;
	public static int common_google_signin_btn_text_dark_pressed = 2131099877;
	public static int common_google_signin_btn_text_light = 2131099878;
	public static int common_google_signin_btn_text_light_default = 2131099879;
	public static int common_google_signin_btn_text_light_disabled = 2131099880;
	public static int common_google_signin_btn_text_light_focused = 2131099881;
	public static int common_google_signin_btn_text_light_pressed = 2131099882;
	public static int common_google_signin_btn_tint = 2131099883;
	public static int common_label_light = 2131099884;
	/**
	 * Two common_os6_ entries, 2131099885 and 2131099886; os6 is part of each name.
	 */
	public static int common_os6_list_card_bg_color = 2131099885;
	public static int common_os6_page_bg_color = 2131099886;
	public static int common_ripper_color = 2131099887;
	/**
	 * common_window_color (2131099888) and core_common_window_color (2131099889) are adjacent but
	 * separate. core_ comes after common_ because r follows m, so it ends the common block.
	 */
	public static int common_window_color = 2131099888;
	public static int core_common_window_color = 2131099889;

	public static int cyan = 2131099890;

	/**
	 * default_shadow_color comes before default_shadowback_color, at 2131099891 and 2131099892,
	 * because the underscore comes before the letter b in this ordering.
	 */
	public static int default_shadow_color = 2131099891;
	public static int default_shadowback_color = 2131099892;

	/**
	 * The design_ group runs from 2131099893 to 2131099930, indexes 245 to 282. It holds a
	 * design_dark_default_color_ set and a design_default_color_ set with the same endings;
	 * design_dark_default_color_primary (2131099902) and design_default_color_primary (2131099915)
	 * are different IDs, and the caller chooses the set by name.
	 */
	public static int design_bottom_navigation_shadow_color = 2131099893;
	public static int design_box_stroke_color = 2131099894;
	public static int design_dark_default_color_background = 2131099895;
	public static int design_dark_default_color_error = 2131099896;
	public static int design_dark_default_color_on_background = 2131099897;
	public static int design_dark_default_color_on_error = 2131099898;
	public static int design_dark_default_color_on_primary = 2131099899;
	public static int design_dark_default_color_on_secondary = 2131099900;
	public static int design_dark_default_color_on_surface = 2131099901;
	public static int design_dark_default_color_primary = 2131099902;
	public static int design_dark_default_color_primary_dark = 2131099903;
	public static int design_dark_default_color_primary_variant = 2131099904;
	public static int design_dark_default_color_secondary = 2131099905;
	public static int design_dark_default_color_secondary_variant = 2131099906;
	public static int design_dark_default_color_surface = 2131099907;
	public static int design_default_color_background = 2131099908;
	public static int design_default_color_error = 2131099909;
	public static int design_default_color_on_background = 2131099910;
	public static int design_default_color_on_error = 2131099911;
	public static int design_default_color_on_primary = 2131099912;
	public static int design_default_color_on_secondary = 2131099913;
	public static int design_default_color_on_surface = 2131099914;
	public static int design_default_color_primary = 2131099915;
	public static int design_default_color_primary_dark = 2131099916;
	public static int design_default_color_primary_variant = 2131099917;
	public static int design_default_color_secondary = 2131099918;
	public static int design_default_color_secondary_variant = 2131099919;
	public static int design_default_color_surface = 2131099920;
	public static int design_error = 2131099921;
	/**
	 * Three fab shadow colors and four fab stroke colors, 2131099922 to 2131099928. Within each
	 * set the order is by character, so end comes before mid and start, and the end strokes come
	 * before the top strokes.
	 */
	public static int design_fab_shadow_end_color = 2131099922;
	public static int design_fab_shadow_mid_color = 2131099923;
	public static int design_fab_shadow_start_color = 2131099924;
	public static int design_fab_stroke_end_inner_color = 2131099925;
	public static int design_fab_stroke_end_outer_color = 2131099926;
	public static int design_fab_stroke_top_inner_color = 2131099927;
	public static int design_fab_stroke_top_outer_color = 2131099928;
	public static int design_icon_tint = 2131099929;
	public static int design_snackbar_background_color = 2131099930;

	/**
	 * Two dark/light pairs, 2131099931 to 2131099934. The _disabled_ form comes before the plain
	 * one here because d precedes m.
	 */
	public static int dim_foreground_disabled_material_dark = 2131099931;
	public static int dim_foreground_disabled_material_light = 2131099932;
	public static int dim_foreground_material_dark = 2131099933;
	public static int dim_foreground_material_light = 2131099934;

	/**
	 * dkgray is 2131100007, index 359, while dim_foreground_material_light just above is index
	 * 286, so indexes 287 to 358 have no field in this class. IDs on either side of this jump
	 * cannot be computed from each other.
	 */
	public static int dkgray = 2131100007;

	/**
	 * The error_color_ pair, 2131100008 and 2131100009, is separate from design_error
	 * (2131099921), mtrl_error (2131100636) and minelin_color_error (2131101425).
	 */
	public static int error_color_material_dark = 2131100008;
	public static int error_color_material_light = 2131100009;

	/**
	 * Index 381, after error_color_material_light at index 361, so 19 index values between them
	 * have no field here. The name starts with lower-case ff, which places it after error_ and
	 * before foreground_; it is a single ID, not two colors.
	 */
	public static int ff456fff_587DFF = 2131100029;

	/**
	 * Numbering is consecutive again: the foreground_ pair at 2131100030 and 2131100031, then
	 * func_list_ entries at 2131100032 to 2131100034.
	 */
	public static int foreground_material_dark = 2131100030;
	public static int foreground_material_light = 2131100031;

	public static int func_list_item_bg = 2131100032;
	public static int func_list_item_select_bg = 2131100033;
	public static int func_list_item_space_line_bg = 2131100034;

	/**
	 * gold, gray and green take 2131100035 to 2131100037. The next field is 2131100047, so the
	 * nine values 2131100038 to 2131100046 have no field here.
	 */
	public static int gold = 2131100035;
	public static int gray = 2131100036;
	public static int green = 2131100037;

	public static int header_view_middle_title_color = 2131100047;
	public static int highlighted_text_material_dark = 2131100048;
	public static int highlighted_text_material_light = 2131100049;

	/**
	 * input_ colors, 2131100050 to 2131100054. input_edittext_line_color and its _focus_ form are
	 * separate IDs; one field never stands for both.
	 */
	public static int input_edittext_line_color = 2131100050;
	public static int input_edittext_line_focus_color = 2131100051;
	public static int input_layout_bg = 2131100052;
	public static int input_text_background = 2131100053;
	public static int input_text_hint = 2131100054;

	public static int light_white = 2131100055;

	/**
	 * loading_ and login_ colors run from 2131100056 to 2131100061, then ltgray at 2131100062 ends
	 * the run before the m3_ group.
	 */
	public static int loading_arc_color = 2131100056;
	public static int loading_default_text_color = 2131100057;
	public static int login_onekey_other_way = 2131100058;
	public static int login_onekey_pwd_hint = 2131100059;
	public static int login_title_new = 2131100060;
	public static int login_title_sub = 2131100061;
	public static int ltgray = 2131100062;

	/**
	 * The m3_ group runs with no gaps from 2131100063 to 2131100397, indexes 415 to 749. Names go
	 * by character, so the _selector, _tint and _color variants of one widget sit side by side,
	 * each with its own ID.
	 */
	public static int m3_appbar_overlay_color = 2131100063;
	public static int m3_assist_chip_icon_tint_color = 2131100064;
	public static int m3_assist_chip_stroke_color = 2131100065;
	public static int m3_button_background_color_selector = 2131100066;
	public static int m3_button_foreground_color_selector = 2131100067;
	public static int m3_button_outline_color_selector = 2131100068;
	public static int m3_button_ripple_color = 2131100069;
	public static int m3_button_ripple_color_selector = 2131100070;
	public static int m3_calendar_item_disabled_text = 2131100071;
	public static int m3_calendar_item_stroke_color = 2131100072;
	public static int m3_card_foreground_color = 2131100073;
	public static int m3_card_ripple_color = 2131100074;
	public static int m3_card_stroke_color = 2131100075;
	public static int m3_checkbox_button_icon_tint = 2131100076;
	public static int m3_checkbox_button_tint = 2131100077;
	public static int m3_chip_assist_text_color = 2131100078;
	public static int m3_chip_background_color = 2131100079;
	public static int m3_chip_ripple_color = 2131100080;
	public static int m3_chip_stroke_color = 2131100081;
	public static int m3_chip_text_color = 2131100082;
	/**
	 * Text colors come in four parallel sets, dark, default, dynamic_dark and dynamic:
	 * m3_dark_hint_foreground (2131100086), m3_dynamic_dark_hint_foreground (2131100093),
	 * m3_dynamic_hint_foreground (2131100098) and m3_hint_foreground (2131100107) are four IDs.
	 * Which one to use is decided in calling code.
	 */
	public static int m3_dark_default_color_primary_text = 2131100083;
	public static int m3_dark_default_color_secondary_text = 2131100084;
	public static int m3_dark_highlighted_text = 2131100085;
	public static int m3_dark_hint_foreground = 2131100086;
	public static int m3_dark_primary_text_disable_only = 2131100087;
	public static int m3_default_color_primary_text = 2131100088;
	public static int m3_default_color_secondary_text = 2131100089;
	public static int m3_dynamic_dark_default_color_primary_text = 2131100090;
	public static int m3_dynamic_dark_default_color_secondary_text = 2131100091;
	public static int m3_dynamic_dark_highlighted_text = 2131100092;
	public static int m3_dynamic_dark_hint_foreground = 2131100093;
	public static int m3_dynamic_dark_primary_text_disable_only = 2131100094;
	public static int m3_dynamic_default_color_primary_text = 2131100095;
	public static int m3_dynamic_default_color_secondary_text = 2131100096;
	public static int m3_dynamic_highlighted_text = 2131100097;
	public static int m3_dynamic_hint_foreground = 2131100098;
	public static int m3_dynamic_primary_text_disable_only = 2131100099;
	public static int m3_efab_ripple_color_selector = 2131100100;
	public static int m3_elevated_chip_background_color = 2131100101;
	public static int m3_fab_efab_background_color_selector = 2131100102;
	public static int m3_fab_efab_foreground_color_selector = 2131100103;
	public static int m3_fab_ripple_color_selector = 2131100104;
	public static int m3_filled_icon_button_container_color_selector = 2131100105;
	public static int m3_highlighted_text = 2131100106;
	public static int m3_hint_foreground = 2131100107;
	public static int m3_icon_button_icon_color_selector = 2131100108;
	public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131100109;
	public static int m3_navigation_bar_item_with_indicator_label_tint = 2131100110;
	public static int m3_navigation_bar_ripple_color_selector = 2131100111;
	public static int m3_navigation_item_background_color = 2131100112;
	public static int m3_navigation_item_icon_tint = 2131100113;
	public static int m3_navigation_item_ripple_color = 2131100114;
	public static int m3_navigation_item_text_color = 2131100115;
	public static int m3_popupmenu_overlay_color = 2131100116;
	public static int m3_primary_text_disable_only = 2131100117;
	public static int m3_radiobutton_button_tint = 2131100118;
	public static int m3_radiobutton_ripple_tint = 2131100119;
	/**
	 * Tone numbers in m3_ref_palette_ names go by character: primary0 is 2131100225, primary10
	 * 2131100226, primary100 2131100227 and primary20 2131100228. A tone number cannot be turned
	 * into an offset; with 13 tones per set, primary40 is 2131100230, five past primary0, not
	 * four.
	 */
	public static int m3_ref_palette_black = 2131100120;
	public static int m3_ref_palette_dynamic_neutral0 = 2131100121;
	public static int m3_ref_palette_dynamic_neutral10 = 2131100122;
	public static int m3_ref_palette_dynamic_neutral100 = 2131100123;
	public static int m3_ref_palette_dynamic_neutral20 = 2131100124;
	public static int m3_ref_palette_dynamic_neutral30 = 2131100125;
	public static int m3_ref_palette_dynamic_neutral40 = 2131100126;
	public static int m3_ref_palette_dynamic_neutral50 = 2131100127;
	public static int m3_ref_palette_dynamic_neutral60 = 2131100128;
	public static int m3_ref_palette_dynamic_neutral70 = 2131100129;
	public static int m3_ref_palette_dynamic_neutral80 = 2131100130;
	public static int m3_ref_palette_dynamic_neutral90 = 2131100131;
	public static int m3_ref_palette_dynamic_neutral95 = 2131100132;
	public static int m3_ref_palette_dynamic_neutral99 = 2131100133;
	public static int m3_ref_palette_dynamic_neutral_variant0 = 2131100134;
	public static int m3_ref_palette_dynamic_neutral_variant10 = 2131100135;
	public static int m3_ref_palette_dynamic_neutral_variant100 = 2131100136;
	public static int m3_ref_palette_dynamic_neutral_variant20 = 2131100137;
	public static int m3_ref_palette_dynamic_neutral_variant30 = 2131100138;
	public static int m3_ref_palette_dynamic_neutral_variant40 = 2131100139;
	public static int m3_ref_palette_dynamic_neutral_variant50 = 2131100140;
	public static int m3_ref_palette_dynamic_neutral_variant60 = 2131100141;
	public static int m3_ref_palette_dynamic_neutral_variant70 = 2131100142;
	public static int m3_ref_palette_dynamic_neutral_variant80 = 2131100143;
	public static int m3_ref_palette_dynamic_neutral_variant90 = 2131100144;
	public static int m3_ref_palette_dynamic_neutral_variant95 = 2131100145;
	public static int m3_ref_palette_dynamic_neutral_variant99 = 2131100146;
	/**
	 * Dynamic and plain palette names are different IDs even for the same tone:
	 * m3_ref_palette_dynamic_primary40 is 2131100152, m3_ref_palette_primary40 is 2131100230, and
	 * material_dynamic_primary40 further down is 2131100525.
	 */
	public static int m3_ref_palette_dynamic_primary0 = 2131100147;
	public static int m3_ref_palette_dynamic_primary10 = 2131100148;
	public static int m3_ref_palette_dynamic_primary100 = 2131100149;
	public static int m3_ref_palette_dynamic_primary20 = 2131100150;
	public static int m3_ref_palette_dynamic_primary30 = 2131100151;
	public static int m3_ref_palette_dynamic_primary40 = 2131100152;
	public static int m3_ref_palette_dynamic_primary50 = 2131100153;
	public static int m3_ref_palette_dynamic_primary60 = 2131100154;
	public static int m3_ref_palette_dynamic_primary70 = 2131100155;
	public static int m3_ref_palette_dynamic_primary80 = 2131100156;
	public static int m3_ref_palette_dynamic_primary90 = 2131100157;
	public static int m3_ref_palette_dynamic_primary95 = 2131100158;
	public static int m3_ref_palette_dynamic_primary99 = 2131100159;
	public static int m3_ref_palette_dynamic_secondary0 = 2131100160;
	public static int m3_ref_palette_dynamic_secondary10 = 2131100161;
	public static int m3_ref_palette_dynamic_secondary100 = 2131100162;
	public static int m3_ref_palette_dynamic_secondary20 = 2131100163;
	public static int m3_ref_palette_dynamic_secondary30 = 2131100164;
	public static int m3_ref_palette_dynamic_secondary40 = 2131100165;
	public static int m3_ref_palette_dynamic_secondary50 = 2131100166;
	public static int m3_ref_palette_dynamic_secondary60 = 2131100167;
	public static int m3_ref_palette_dynamic_secondary70 = 2131100168;
	public static int m3_ref_palette_dynamic_secondary80 = 2131100169;
	public static int m3_ref_palette_dynamic_secondary90 = 2131100170;
	public static int m3_ref_palette_dynamic_secondary95 = 2131100171;
	public static int m3_ref_palette_dynamic_secondary99 = 2131100172;
	public static int m3_ref_palette_dynamic_tertiary0 = 2131100173;
	public static int m3_ref_palette_dynamic_tertiary10 = 2131100174;
	public static int m3_ref_palette_dynamic_tertiary100 = 2131100175;
	public static int m3_ref_palette_dynamic_tertiary20 = 2131100176;
	public static int m3_ref_palette_dynamic_tertiary30 = 2131100177;
	public static int m3_ref_palette_dynamic_tertiary40 = 2131100178;
	public static int m3_ref_palette_dynamic_tertiary50 = 2131100179;
	public static int m3_ref_palette_dynamic_tertiary60 = 2131100180;
	public static int m3_ref_palette_dynamic_tertiary70 = 2131100181;
	public static int m3_ref_palette_dynamic_tertiary80 = 2131100182;
	public static int m3_ref_palette_dynamic_tertiary90 = 2131100183;
	public static int m3_ref_palette_dynamic_tertiary95 = 2131100184;
	public static int m3_ref_palette_dynamic_tertiary99 = 2131100185;
	/**
	 * The error palette exists only in the plain m3_ref_palette_ form. There is no
	 * m3_ref_palette_dynamic_error entry; the dynamic sets are neutral, neutral_variant, primary,
	 * secondary and tertiary.
	 */
	public static int m3_ref_palette_error0 = 2131100186;
	public static int m3_ref_palette_error10 = 2131100187;
	public static int m3_ref_palette_error100 = 2131100188;
	public static int m3_ref_palette_error20 = 2131100189;
	public static int m3_ref_palette_error30 = 2131100190;
	public static int m3_ref_palette_error40 = 2131100191;
	public static int m3_ref_palette_error50 = 2131100192;
	public static int m3_ref_palette_error60 = 2131100193;
	public static int m3_ref_palette_error70 = 2131100194;
	public static int m3_ref_palette_error80 = 2131100195;
	public static int m3_ref_palette_error90 = 2131100196;
	public static int m3_ref_palette_error95 = 2131100197;
	public static int m3_ref_palette_error99 = 2131100198;
	public static int m3_ref_palette_neutral0 = 2131100199;
	public static int m3_ref_palette_neutral10 = 2131100200;
	public static int m3_ref_palette_neutral100 = 2131100201;
	public static int m3_ref_palette_neutral20 = 2131100202;
	public static int m3_ref_palette_neutral30 = 2131100203;
	public static int m3_ref_palette_neutral40 = 2131100204;
	public static int m3_ref_palette_neutral50 = 2131100205;
	public static int m3_ref_palette_neutral60 = 2131100206;
	public static int m3_ref_palette_neutral70 = 2131100207;
	public static int m3_ref_palette_neutral80 = 2131100208;
	public static int m3_ref_palette_neutral90 = 2131100209;
	public static int m3_ref_palette_neutral95 = 2131100210;
	public static int m3_ref_palette_neutral99 = 2131100211;
	public static int m3_ref_palette_neutral_variant0 = 2131100212;
	public static int m3_ref_palette_neutral_variant10 = 2131100213;
	public static int m3_ref_palette_neutral_variant100 = 2131100214;
	public static int m3_ref_palette_neutral_variant20 = 2131100215;
	public static int m3_ref_palette_neutral_variant30 = 2131100216;
	public static int m3_ref_palette_neutral_variant40 = 2131100217;
	public static int m3_ref_palette_neutral_variant50 = 2131100218;
	public static int m3_ref_palette_neutral_variant60 = 2131100219;
	public static int m3_ref_palette_neutral_variant70 = 2131100220;
	public static int m3_ref_palette_neutral_variant80 = 2131100221;
	public static int m3_ref_palette_neutral_variant90 = 2131100222;
	public static int m3_ref_palette_neutral_variant95 = 2131100223;
	public static int m3_ref_palette_neutral_variant99 = 2131100224;
	public static int m3_ref_palette_primary0 = 2131100225;
	public static int m3_ref_palette_primary10 = 2131100226;
	public static int m3_ref_palette_primary100 = 2131100227;
	public static int m3_ref_palette_primary20 = 2131100228;
	public static int m3_ref_palette_primary30 = 2131100229;
	public static int m3_ref_palette_primary40 = 2131100230;
	public static int m3_ref_palette_primary50 = 2131100231;
	public static int m3_ref_palette_primary60 = 2131100232;
	public static int m3_ref_palette_primary70 = 2131100233;
	public static int m3_ref_palette_primary80 = 2131100234;
	public static int m3_ref_palette_primary90 = 2131100235;
	public static int m3_ref_palette_primary95 = 2131100236;
	public static int m3_ref_palette_primary99 = 2131100237;
	public static int m3_ref_palette_secondary0 = 2131100238;
	public static int m3_ref_palette_secondary10 = 2131100239;
	public static int m3_ref_palette_secondary100 = 2131100240;
	public static int m3_ref_palette_secondary20 = 2131100241;
	public static int m3_ref_palette_secondary30 = 2131100242;
	public static int m3_ref_palette_secondary40 = 2131100243;
	public static int m3_ref_palette_secondary50 = 2131100244;
	public static int m3_ref_palette_secondary60 = 2131100245;
	public static int m3_ref_palette_secondary70 = 2131100246;
	public static int m3_ref_palette_secondary80 = 2131100247;
	public static int m3_ref_palette_secondary90 = 2131100248;
	public static int m3_ref_palette_secondary95 = 2131100249;
	public static int m3_ref_palette_secondary99 = 2131100250;
	public static int m3_ref_palette_tertiary0 = 2131100251;
	public static int m3_ref_palette_tertiary10 = 2131100252;
	public static int m3_ref_palette_tertiary100 = 2131100253;
	public static int m3_ref_palette_tertiary20 = 2131100254;
	public static int m3_ref_palette_tertiary30 = 2131100255;
	public static int m3_ref_palette_tertiary40 = 2131100256;
	public static int m3_ref_palette_tertiary50 = 2131100257;
	public static int m3_ref_palette_tertiary60 = 2131100258;
	public static int m3_ref_palette_tertiary70 = 2131100259;
	public static int m3_ref_palette_tertiary80 = 2131100260;
	public static int m3_ref_palette_tertiary90 = 2131100261;
	public static int m3_ref_palette_tertiary95 = 2131100262;
	public static int m3_ref_palette_tertiary99 = 2131100263;
	/**
	 * m3_ref_palette_white, at 2131100264, closes the palette entries, and m3_ref_palette_black at
	 * 2131100120 opens them, since b and w fall before and after every set name.
	 */
	public static int m3_ref_palette_white = 2131100264;
	public static int m3_selection_control_ripple_color_selector = 2131100265;
	public static int m3_simple_item_ripple_color = 2131100266;
	public static int m3_slider_active_track_color = 2131100267;
	public static int m3_slider_halo_color = 2131100268;
	public static int m3_slider_inactive_track_color = 2131100269;
	public static int m3_slider_thumb_color = 2131100270;
	public static int m3_switch_thumb_tint = 2131100271;
	public static int m3_switch_track_tint = 2131100272;
	/**
	 * m3_sys_color_ comes in four sets, dark_, dynamic_dark_, dynamic_light_ and light_, from
	 * 2131100273 to 2131100372. The two dynamic sets have no error, error_container, on_error or
	 * on_error_container names, so code that matches a suffix across all four sets must allow for
	 * those four being absent.
	 */
	public static int m3_sys_color_dark_background = 2131100273;
	public static int m3_sys_color_dark_error = 2131100274;
	public static int m3_sys_color_dark_error_container = 2131100275;
	public static int m3_sys_color_dark_inverse_on_surface = 2131100276;
	public static int m3_sys_color_dark_inverse_primary = 2131100277;
	public static int m3_sys_color_dark_inverse_surface = 2131100278;
	public static int m3_sys_color_dark_on_background = 2131100279;
	public static int m3_sys_color_dark_on_error = 2131100280;
	public static int m3_sys_color_dark_on_error_container = 2131100281;
	public static int m3_sys_color_dark_on_primary = 2131100282;
	public static int m3_sys_color_dark_on_primary_container = 2131100283;
	public static int m3_sys_color_dark_on_secondary = 2131100284;
	public static int m3_sys_color_dark_on_secondary_container = 2131100285;
	public static int m3_sys_color_dark_on_surface = 2131100286;
	public static int m3_sys_color_dark_on_surface_variant = 2131100287;
	public static int m3_sys_color_dark_on_tertiary = 2131100288;
	public static int m3_sys_color_dark_on_tertiary_container = 2131100289;
	public static int m3_sys_color_dark_outline = 2131100290;
	public static int m3_sys_color_dark_outline_variant = 2131100291;
	public static int m3_sys_color_dark_primary = 2131100292;
	public static int m3_sys_color_dark_primary_container = 2131100293;
	public static int m3_sys_color_dark_secondary = 2131100294;
	public static int m3_sys_color_dark_secondary_container = 2131100295;
	public static int m3_sys_color_dark_surface = 2131100296;
	public static int m3_sys_color_dark_surface_variant = 2131100297;
	public static int m3_sys_color_dark_tertiary = 2131100298;
	public static int m3_sys_color_dark_tertiary_container = 2131100299;
	public static int m3_sys_color_dynamic_dark_background = 2131100300;
	public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100301;
	public static int m3_sys_color_dynamic_dark_inverse_primary = 2131100302;
	public static int m3_sys_color_dynamic_dark_inverse_surface = 2131100303;
	public static int m3_sys_color_dynamic_dark_on_background = 2131100304;
	public static int m3_sys_color_dynamic_dark_on_primary = 2131100305;
	public static int m3_sys_color_dynamic_dark_on_primary_container = 2131100306;
	public static int m3_sys_color_dynamic_dark_on_secondary = 2131100307;
	public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131100308;
	public static int m3_sys_color_dynamic_dark_on_surface = 2131100309;
	public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131100310;
	public static int m3_sys_color_dynamic_dark_on_tertiary = 2131100311;
	public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100312;
	public static int m3_sys_color_dynamic_dark_outline = 2131100313;
	public static int m3_sys_color_dynamic_dark_outline_variant = 2131100314;
	public static int m3_sys_color_dynamic_dark_primary = 2131100315;
	public static int m3_sys_color_dynamic_dark_primary_container = 2131100316;
	public static int m3_sys_color_dynamic_dark_secondary = 2131100317;
	public static int m3_sys_color_dynamic_dark_secondary_container = 2131100318;
	public static int m3_sys_color_dynamic_dark_surface = 2131100319;
	public static int m3_sys_color_dynamic_dark_surface_variant = 2131100320;
	public static int m3_sys_color_dynamic_dark_tertiary = 2131100321;
	public static int m3_sys_color_dynamic_dark_tertiary_container = 2131100322;
	public static int m3_sys_color_dynamic_light_background = 2131100323;
	public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131100324;
	public static int m3_sys_color_dynamic_light_inverse_primary = 2131100325;
	public static int m3_sys_color_dynamic_light_inverse_surface = 2131100326;
	public static int m3_sys_color_dynamic_light_on_background = 2131100327;
	public static int m3_sys_color_dynamic_light_on_primary = 2131100328;
	public static int m3_sys_color_dynamic_light_on_primary_container = 2131100329;
	public static int m3_sys_color_dynamic_light_on_secondary = 2131100330;
	public static int m3_sys_color_dynamic_light_on_secondary_container = 2131100331;
	public static int m3_sys_color_dynamic_light_on_surface = 2131100332;
	public static int m3_sys_color_dynamic_light_on_surface_variant = 2131100333;
	public static int m3_sys_color_dynamic_light_on_tertiary = 2131100334;
	public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131100335;
	public static int m3_sys_color_dynamic_light_outline = 2131100336;
	public static int m3_sys_color_dynamic_light_outline_variant = 2131100337;
	public static int m3_sys_color_dynamic_light_primary = 2131100338;
	public static int m3_sys_color_dynamic_light_primary_container = 2131100339;
	public static int m3_sys_color_dynamic_light_secondary = 2131100340;
	public static int m3_sys_color_dynamic_light_secondary_container = 2131100341;
	public static int m3_sys_color_dynamic_light_surface = 2131100342;
	public static int m3_sys_color_dynamic_light_surface_variant = 2131100343;
	public static int m3_sys_color_dynamic_light_tertiary = 2131100344;
	public static int m3_sys_color_dynamic_light_tertiary_container = 2131100345;
	public static int m3_sys_color_light_background = 2131100346;
	public static int m3_sys_color_light_error = 2131100347;
	public static int m3_sys_color_light_error_container = 2131100348;
	public static int m3_sys_color_light_inverse_on_surface = 2131100349;
	public static int m3_sys_color_light_inverse_primary = 2131100350;
	public static int m3_sys_color_light_inverse_surface = 2131100351;
	public static int m3_sys_color_light_on_background = 2131100352;
	public static int m3_sys_color_light_on_error = 2131100353;
	public static int m3_sys_color_light_on_error_container = 2131100354;
	public static int m3_sys_color_light_on_primary = 2131100355;
	public static int m3_sys_color_light_on_primary_container = 2131100356;
	public static int m3_sys_color_light_on_secondary = 2131100357;
	public static int m3_sys_color_light_on_secondary_container = 2131100358;
	public static int m3_sys_color_light_on_surface = 2131100359;
	public static int m3_sys_color_light_on_surface_variant = 2131100360;
	public static int m3_sys_color_light_on_tertiary = 2131100361;
	public static int m3_sys_color_light_on_tertiary_container = 2131100362;
	public static int m3_sys_color_light_outline = 2131100363;
	public static int m3_sys_color_light_outline_variant = 2131100364;
	public static int m3_sys_color_light_primary = 2131100365;
	public static int m3_sys_color_light_primary_container = 2131100366;
	public static int m3_sys_color_light_secondary = 2131100367;
	public static int m3_sys_color_light_secondary_container = 2131100368;
	public static int m3_sys_color_light_surface = 2131100369;
	public static int m3_sys_color_light_surface_variant = 2131100370;
	public static int m3_sys_color_light_tertiary = 2131100371;
	public static int m3_sys_color_light_tertiary_container = 2131100372;
	/**
	 * Tab colors come in plain and _secondary forms for icon, ripple and text, six separate IDs
	 * from 2131100373 to 2131100378.
	 */
	public static int m3_tabs_icon_color = 2131100373;
	public static int m3_tabs_icon_color_secondary = 2131100374;
	public static int m3_tabs_ripple_color = 2131100375;
	public static int m3_tabs_ripple_color_secondary = 2131100376;
	public static int m3_tabs_text_color = 2131100377;
	public static int m3_tabs_text_color_secondary = 2131100378;
	public static int m3_text_button_background_color_selector = 2131100379;
	public static int m3_text_button_foreground_color_selector = 2131100380;
	public static int m3_text_button_ripple_color_selector = 2131100381;
	public static int m3_textfield_filled_background_color = 2131100382;
	public static int m3_textfield_indicator_text_color = 2131100383;
	public static int m3_textfield_input_text_color = 2131100384;
	public static int m3_textfield_label_color = 2131100385;
	public static int m3_textfield_stroke_color = 2131100386;
	/**
	 * The m3_timepicker_ entries, 2131100387 to 2131100396, are separate from material_timepicker_
	 * (2131100612 to 2131100616) and from the minelin_ time picker colors near the end of the
	 * class.
	 */
	public static int m3_timepicker_button_background_color = 2131100387;
	public static int m3_timepicker_button_ripple_color = 2131100388;
	public static int m3_timepicker_button_text_color = 2131100389;
	public static int m3_timepicker_clock_text_color = 2131100390;
	public static int m3_timepicker_display_background_color = 2131100391;
	public static int m3_timepicker_display_ripple_color = 2131100392;
	public static int m3_timepicker_display_stroke_color = 2131100393;
	public static int m3_timepicker_display_text_color = 2131100394;
	public static int m3_timepicker_secondary_text_button_ripple_color = 2131100395;
	public static int m3_timepicker_secondary_text_button_text_color = 2131100396;
	public static int m3_tonal_button_ripple_color_selector = 2131100397;

	/**
	 * magenta is 2131100398, index 750. The next field, manual_color_47000000, is 2131100486,
	 * index 838, so 87 index values have no field here, the largest jump in the class.
	 */
	public static int magenta = 2131100398;
	/**
	 * The only name with the manual_ prefix; its hex-like ending is part of the name and is not a
	 * value.
	 */
	public static int manual_color_47000000 = 2131100486;
	/**
	 * The material_ group runs from 2131100487 to 2131100616, and mtrl_ continues straight on at
	 * 2131100617. material_blue_grey_800, 900 and 950 follow numeric order only because all three
	 * numbers have three digits.
	 */
	public static int material_blue_grey_800 = 2131100487;
	public static int material_blue_grey_900 = 2131100488;
	public static int material_blue_grey_950 = 2131100489;
	public static int material_cursor_color = 2131100490;
	public static int material_deep_teal_200 = 2131100491;
	public static int material_deep_teal_500 = 2131100492;
	public static int material_divider_color = 2131100493;
	/**
	 * The material_dynamic_ sets repeat the tone layout of m3_ref_palette_dynamic_ with their own
	 * IDs: material_dynamic_neutral0 is 2131100494, not the 2131100121 of
	 * m3_ref_palette_dynamic_neutral0. The same character order holds, so neutral100 sits between
	 * neutral10 and neutral20.
	 */
	public static int material_dynamic_neutral0 = 2131100494;
	public static int material_dynamic_neutral10 = 2131100495;
	public static int material_dynamic_neutral100 = 2131100496;
	public static int material_dynamic_neutral20 = 2131100497;
	public static int material_dynamic_neutral30 = 2131100498;
	public static int material_dynamic_neutral40 = 2131100499;
	public static int material_dynamic_neutral50 = 2131100500;
	public static int material_dynamic_neutral60 = 2131100501;
	public static int material_dynamic_neutral70 = 2131100502;
	public static int material_dynamic_neutral80 = 2131100503;
	public static int material_dynamic_neutral90 = 2131100504;
	public static int material_dynamic_neutral95 = 2131100505;
	public static int material_dynamic_neutral99 = 2131100506;
	public static int material_dynamic_neutral_variant0 = 2131100507;
	public static int material_dynamic_neutral_variant10 = 2131100508;
	public static int material_dynamic_neutral_variant100 = 2131100509;
	public static int material_dynamic_neutral_variant20 = 2131100510;
	public static int material_dynamic_neutral_variant30 = 2131100511;
	public static int material_dynamic_neutral_variant40 = 2131100512;
	public static int material_dynamic_neutral_variant50 = 2131100513;
	public static int material_dynamic_neutral_variant60 = 2131100514;
	public static int material_dynamic_neutral_variant70 = 2131100515;
	public static int material_dynamic_neutral_variant80 = 2131100516;
	public static int material_dynamic_neutral_variant90 = 2131100517;
	public static int material_dynamic_neutral_variant95 = 2131100518;
	public static int material_dynamic_neutral_variant99 = 2131100519;
	public static int material_dynamic_primary0 = 2131100520;
	public static int material_dynamic_primary10 = 2131100521;
	public static int material_dynamic_primary100 = 2131100522;
	public static int material_dynamic_primary20 = 2131100523;
	public static int material_dynamic_primary30 = 2131100524;
	public static int material_dynamic_primary40 = 2131100525;
	public static int material_dynamic_primary50 = 2131100526;
	public static int material_dynamic_primary60 = 2131100527;
	public static int material_dynamic_primary70 = 2131100528;
	public static int material_dynamic_primary80 = 2131100529;
	public static int material_dynamic_primary90 = 2131100530;
	public static int material_dynamic_primary95 = 2131100531;
	public static int material_dynamic_primary99 = 2131100532;
	public static int material_dynamic_secondary0 = 2131100533;
	public static int material_dynamic_secondary10 = 2131100534;
	public static int material_dynamic_secondary100 = 2131100535;
	public static int material_dynamic_secondary20 = 2131100536;
	public static int material_dynamic_secondary30 = 2131100537;
	public static int material_dynamic_secondary40 = 2131100538;
	public static int material_dynamic_secondary50 = 2131100539;
	public static int material_dynamic_secondary60 = 2131100540;
	public static int material_dynamic_secondary70 = 2131100541;
	public static int material_dynamic_secondary80 = 2131100542;
	public static int material_dynamic_secondary90 = 2131100543;
	public static int material_dynamic_secondary95 = 2131100544;
	public static int material_dynamic_secondary99 = 2131100545;
	public static int material_dynamic_tertiary0 = 2131100546;
	public static int material_dynamic_tertiary10 = 2131100547;
	public static int material_dynamic_tertiary100 = 2131100548;
	public static int material_dynamic_tertiary20 = 2131100549;
	public static int material_dynamic_tertiary30 = 2131100550;
	public static int material_dynamic_tertiary40 = 2131100551;
	public static int material_dynamic_tertiary50 = 2131100552;
	public static int material_dynamic_tertiary60 = 2131100553;
	public static int material_dynamic_tertiary70 = 2131100554;
	public static int material_dynamic_tertiary80 = 2131100555;
	public static int material_dynamic_tertiary90 = 2131100556;
	public static int material_dynamic_tertiary95 = 2131100557;
	public static int material_dynamic_tertiary99 = 2131100558;
	/**
	 * material_grey_ numbers go by character, so 100 (2131100559) and 300 (2131100560) come before
	 * 50 (2131100561), and 850 sits between 800 and 900.
	 */
	public static int material_grey_100 = 2131100559;
	public static int material_grey_300 = 2131100560;
	public static int material_grey_50 = 2131100561;
	public static int material_grey_600 = 2131100562;
	public static int material_grey_800 = 2131100563;
	public static int material_grey_850 = 2131100564;
	public static int material_grey_900 = 2131100565;
	/**
	 * Four material_harmonized_color_ entries, 2131100566 to 2131100569, all built on error or
	 * error_container.
	 */
	public static int material_harmonized_color_error = 2131100566;
	public static int material_harmonized_color_error_container = 2131100567;
	public static int material_harmonized_color_on_error = 2131100568;
	public static int material_harmonized_color_on_error_container = 2131100569;
	/**
	 * material_on_background_, material_on_primary_ and material_on_surface_ each have disabled,
	 * emphasis_high_type and emphasis_medium entries, 2131100570 to 2131100578; only the surface
	 * set adds a fourth entry, material_on_surface_stroke.
	 */
	public static int material_on_background_disabled = 2131100570;
	public static int material_on_background_emphasis_high_type = 2131100571;
	public static int material_on_background_emphasis_medium = 2131100572;
	public static int material_on_primary_disabled = 2131100573;
	public static int material_on_primary_emphasis_high_type = 2131100574;
	public static int material_on_primary_emphasis_medium = 2131100575;
	public static int material_on_surface_disabled = 2131100576;
	public static int material_on_surface_emphasis_high_type = 2131100577;
	public static int material_on_surface_emphasis_medium = 2131100578;
	public static int material_on_surface_stroke = 2131100579;
	/**
	 * material_personalized_color_ runs from 2131100580 to 2131100605. Its inverse colors put
	 * _inverse at the end, as in on_surface_inverse and primary_inverse, while the m3_sys_color_
	 * sets put inverse_ in front, so a search using one pattern will not find the other.
	 */
	public static int material_personalized_color_background = 2131100580;
	public static int material_personalized_color_error = 2131100581;
	public static int material_personalized_color_error_container = 2131100582;
	public static int material_personalized_color_on_background = 2131100583;
	public static int material_personalized_color_on_error = 2131100584;
	public static int material_personalized_color_on_error_container = 2131100585;
	public static int material_personalized_color_on_primary = 2131100586;
	public static int material_personalized_color_on_primary_container = 2131100587;
	public static int material_personalized_color_on_secondary = 2131100588;
	public static int material_personalized_color_on_secondary_container = 2131100589;
	public static int material_personalized_color_on_surface = 2131100590;
	public static int material_personalized_color_on_surface_inverse = 2131100591;
	public static int material_personalized_color_on_surface_variant = 2131100592;
	public static int material_personalized_color_on_tertiary = 2131100593;
	public static int material_personalized_color_on_tertiary_container = 2131100594;
	public static int material_personalized_color_primary = 2131100595;
	public static int material_personalized_color_primary_container = 2131100596;
	public static int material_personalized_color_primary_inverse = 2131100597;
	public static int material_personalized_color_secondary = 2131100598;
	public static int material_personalized_color_secondary_container = 2131100599;
	public static int material_personalized_color_surface = 2131100600;
	public static int material_personalized_color_surface_inverse = 2131100601;
	public static int material_personalized_color_surface_outline = 2131100602;
	public static int material_personalized_color_surface_variant = 2131100603;
	public static int material_personalized_color_tertiary = 2131100604;
	public static int material_personalized_color_tertiary_container = 2131100605;
	/**
	 * These slider colors, 2131100606 to 2131100611, include active and inactive tick-mark entries
	 * that the m3_slider_ set at 2131100267 to 2131100270 does not have.
	 */
	public static int material_slider_active_tick_marks_color = 2131100606;
	public static int material_slider_active_track_color = 2131100607;
	public static int material_slider_halo_color = 2131100608;
	public static int material_slider_inactive_tick_marks_color = 2131100609;
	public static int material_slider_inactive_track_color = 2131100610;
	public static int material_slider_thumb_color = 2131100611;
	public static int material_timepicker_button_background = 2131100612;
	public static int material_timepicker_button_stroke = 2131100613;
	public static int material_timepicker_clock_text_color = 2131100614;
	public static int material_timepicker_clockface = 2131100615;
	public static int material_timepicker_modebutton_tint = 2131100616;
	/**
	 * The mtrl_ group runs from 2131100617 to 2131100671, indexes 969 to 1023, and notification_
	 * follows at 2131100672. Button, chip, fab, navigation, switch, tab and text-input entries
	 * each have their own selector, ripple and tint IDs.
	 */
	public static int mtrl_btn_bg_color_selector = 2131100617;
	public static int mtrl_btn_ripple_color = 2131100618;
	public static int mtrl_btn_stroke_color_selector = 2131100619;
	public static int mtrl_btn_text_btn_bg_color_selector = 2131100620;
	public static int mtrl_btn_text_btn_ripple_color = 2131100621;
	public static int mtrl_btn_text_color_disabled = 2131100622;
	public static int mtrl_btn_text_color_selector = 2131100623;
	public static int mtrl_btn_transparent_bg_color = 2131100624;
	public static int mtrl_calendar_item_stroke_color = 2131100625;
	public static int mtrl_calendar_selected_range = 2131100626;
	public static int mtrl_card_view_foreground = 2131100627;
	public static int mtrl_card_view_ripple = 2131100628;
	public static int mtrl_chip_background_color = 2131100629;
	public static int mtrl_chip_close_icon_tint = 2131100630;
	public static int mtrl_chip_surface_color = 2131100631;
	public static int mtrl_chip_text_color = 2131100632;
	public static int mtrl_choice_chip_background_color = 2131100633;
	public static int mtrl_choice_chip_ripple_color = 2131100634;
	public static int mtrl_choice_chip_text_color = 2131100635;
	public static int mtrl_error = 2131100636;
	public static int mtrl_fab_bg_color_selector = 2131100637;
	public static int mtrl_fab_icon_text_color_selector = 2131100638;
	public static int mtrl_fab_ripple_color = 2131100639;
	public static int mtrl_filled_background_color = 2131100640;
	public static int mtrl_filled_icon_tint = 2131100641;
	public static int mtrl_filled_stroke_color = 2131100642;
	public static int mtrl_indicator_text_color = 2131100643;
	/**
	 * mtrl_navigation_bar_ has colored and plain forms of both item tint and ripple color, four
	 * IDs from 2131100644 to 2131100647, while mtrl_navigation_item_ has background, icon and text
	 * entries.
	 */
	public static int mtrl_navigation_bar_colored_item_tint = 2131100644;
	public static int mtrl_navigation_bar_colored_ripple_color = 2131100645;
	public static int mtrl_navigation_bar_item_tint = 2131100646;
	public static int mtrl_navigation_bar_ripple_color = 2131100647;
	public static int mtrl_navigation_item_background_color = 2131100648;
	public static int mtrl_navigation_item_icon_tint = 2131100649;
	public static int mtrl_navigation_item_text_color = 2131100650;
	public static int mtrl_on_primary_text_btn_text_color_selector = 2131100651;
	public static int mtrl_on_surface_ripple_color = 2131100652;
	public static int mtrl_outlined_icon_tint = 2131100653;
	public static int mtrl_outlined_stroke_color = 2131100654;
	public static int mtrl_popupmenu_overlay_color = 2131100655;
	public static int mtrl_scrim_color = 2131100656;
	public static int mtrl_switch_thumb_icon_tint = 2131100657;
	public static int mtrl_switch_thumb_tint = 2131100658;
	public static int mtrl_switch_track_decoration_tint = 2131100659;
	public static int mtrl_switch_track_tint = 2131100660;
	public static int mtrl_tabs_colored_ripple_color = 2131100661;
	public static int mtrl_tabs_icon_color_selector = 2131100662;
	public static int mtrl_tabs_icon_color_selector_colored = 2131100663;
	public static int mtrl_tabs_legacy_text_color_selector = 2131100664;
	public static int mtrl_tabs_ripple_color = 2131100665;
	public static int mtrl_text_btn_text_color_selector = 2131100666;
	/**
	 * Text-input box stroke colors are split by state into default, focused and hovered names,
	 * with disabled and filled-background entries beside them, 2131100667 to 2131100671. Each
	 * state is its own ID; one field never covers more than one of these names.
	 */
	public static int mtrl_textinput_default_box_stroke_color = 2131100667;
	public static int mtrl_textinput_disabled_color = 2131100668;
	public static int mtrl_textinput_filled_box_default_background_color = 2131100669;
	public static int mtrl_textinput_focused_box_stroke_color = 2131100670;
	public static int mtrl_textinput_hovered_box_stroke_color = 2131100671;

	/**
	 * The notification_ pair, 2131100672 and 2131100673.
	 */
	public static int notification_action_color_filter = 2131100672;
	public static int notification_icon_bg_color = 2131100673;

	/**
	 * minelin appears inside this name rather than as its prefix, so the entry, 2131100674, lies
	 * outside the minelin_ block near the end of the class. The same holds for
	 * primary_text_minelin_light, switch_thumb_minelin_light and text_color_primary_minelin, among
	 * others; a search for the minelin_ prefix alone misses them.
	 */
	public static int on_primary_text_minelin_light = 2131100674;

	/**
	 * The torviria_ block starts here at 2131100675, index 1027, and runs to index 1694. It lies
	 * between on_primary_text_minelin_light and preference_fallback_accent_color, so its IDs
	 * cannot be estimated from where its prefix would fall among the other names. Many names
	 * differ only in a trailing tag such as rom13_5, rom15_0, vos5_0 or fos15; each tag makes a
	 * separate ID, and nothing here chooses one for the caller.
	 */
	public static int torviria_badgedrawable_colortype_blue_rom13_5 = 2131100675;
	public static int torviria_badgedrawable_colortype_blue_rom15_0 = 2131100676;
	public static int torviria_badgedrawable_colortype_red_rom13_5 = 2131100677;
	public static int torviria_badgedrawable_colortype_red_rom15_0 = 2131100678;
	public static int torviria_badgedrawable_colortype_red_vos5_0 = 2131100679;
	public static int torviria_badgedrawable_textcolor_rom13_5 = 2131100680;
	/**
	 * Two spellings share this area: bottomnavigation_view_item_color, from 2131100681, with an
	 * underscore before view, and bottomnavigationview_, from 2131100685, without one. They are
	 * different names with different IDs, so each must be written as declared.
	 */
	public static int torviria_bottomnavigation_view_item_color_rom13_5 = 2131100681;
	public static int torviria_bottomnavigation_view_item_color_rom15_0 = 2131100682;
	public static int torviria_bottomnavigation_view_item_color_vos5_0 = 2131100683;
	public static int torviria_bottomnavigation_view_item_color_vos6_0 = 2131100684;
	public static int torviria_bottomnavigationview_background_color_cardstyle_rom15_0 = 2131100685;
	public static int torviria_bottomnavigationview_background_color_rom13_5 = 2131100686;
	public static int torviria_bottomnavigationview_background_color_vos6_0 = 2131100687;
	public static int torviria_bottomnavigationview_divider_color_rom13_5 = 2131100688;
	public static int torviria_bottomnavigationview_divider_color_rom15_0 = 2131100689;
	public static int torviria_bottomnavigationview_divider_color_vos5_0 = 2131100690;
	public static int torviria_bottomnavigationview_divider_color_vos6_0 = 2131100691;
	public static int torviria_bottomnavigationview_divider_shadow_color_rom13_5 = 2131100692;
	/**
	 * Some tags drop the minor part: item_badge_color_rom13 and item_normal_text_color_rom13 end
	 * in rom13 alone, while item_normal_text_color_vos5_0 keeps its _0. Write each suffix exactly
	 * as declared; a rom13_5 form of these names is not declared.
	 */
	public static int torviria_bottomnavigationview_item_badge_color_rom13 = 2131100693;
	public static int torviria_bottomnavigationview_item_badge_text_color_rom13 = 2131100694;
	public static int torviria_bottomnavigationview_item_normal_text_color_rom13 = 2131100695;
	public static int torviria_bottomnavigationview_item_normal_text_color_rom15 = 2131100696;
	public static int torviria_bottomnavigationview_item_normal_text_color_vos5_0 = 2131100697;
	public static int torviria_bottomnavigationview_item_normal_text_color_vos6_0 = 2131100698;
	public static int torviria_bottomnavigationview_item_select_text_color_rom13 = 2131100699;
	public static int torviria_bottomnavigationview_item_select_text_color_rom15 = 2131100700;
	public static int torviria_bottomnavigationview_item_select_text_color_vos5_0 = 2131100701;
	public static int torviria_bottomnavigationview_item_select_text_color_vos6_0 = 2131100702;
	/**
	 * Button colors run from 2131100703 to 2131100734. The fab entries come first by character
	 * order, then fill_, main_, multiline_, selected_, shadow_, stroke_ and text_ entries, each
	 * with its own set of tags; not every part has every tag, for example fill_gray_tint_color
	 * exists only for vos5_0.
	 */
	public static int torviria_button_fab_default_shadow_color = 2131100703;
	public static int torviria_button_fab_fill_main_color_vos7_0 = 2131100704;
	public static int torviria_button_fab_fill_white_color_vos7_0 = 2131100705;
	public static int torviria_button_fab_fill_white_shadow_color_vos7_0 = 2131100706;
	public static int torviria_button_fill_alpha_color_vos5_0 = 2131100707;
	public static int torviria_button_fill_alpha_color_vos6_0 = 2131100708;
	public static int torviria_button_fill_alpha_color_vos7_0 = 2131100709;
	public static int torviria_button_fill_alpha_text_color_vos5_0 = 2131100710;
	public static int torviria_button_fill_alpha_text_color_vos6_0 = 2131100711;
	public static int torviria_button_fill_alpha_text_color_vos7_0 = 2131100712;
	public static int torviria_button_fill_black_text_color_vos6_0 = 2131100713;
	public static int torviria_button_fill_blue_text_color_vos6_0 = 2131100714;
	public static int torviria_button_fill_color_vos6_0 = 2131100715;
	public static int torviria_button_fill_gray_color_vos5_0 = 2131100716;
	public static int torviria_button_fill_gray_color_vos7_0 = 2131100717;
	public static int torviria_button_fill_gray_text_color_vos5_0 = 2131100718;
	public static int torviria_button_fill_gray_tint_color_vos5_0 = 2131100719;
	public static int torviria_button_main_color_vos5_0 = 2131100720;
	public static int torviria_button_main_color_vos6_0 = 2131100721;
	public static int torviria_button_main_color_vos7_0 = 2131100722;
	public static int torviria_button_multiline_main_title_text_color_vos7_0 = 2131100723;
	public static int torviria_button_multiline_sub_title_text_color_vos7_0 = 2131100724;
	public static int torviria_button_selected_color_color_vos6_0 = 2131100725;
	public static int torviria_button_shadow_color_end_rom13_0 = 2131100726;
	public static int torviria_button_stroke_color_vos5_0 = 2131100727;
	public static int torviria_button_stroke_color_vos6_0 = 2131100728;
	public static int torviria_button_stroke_color_vos7_0 = 2131100729;
	public static int torviria_button_stroke_text_color_vos5_0 = 2131100730;
	public static int torviria_button_stroke_text_color_vos6_0 = 2131100731;
	public static int torviria_button_stroke_text_color_vos7_0 = 2131100732;
	public static int torviria_button_text_color_vos5_0 = 2131100733;
	public static int torviria_button_text_color_vos6_0 = 2131100734;
	public static int torviria_click_mask_color_vos5_0 = 2131100735;
	/**
	 * Dialog colors run from 2131100736 to 2131100772. Besides rom and vos tags this set uses fos
	 * and fos15, and several names also have a bare form with no tag, such as
	 * torviria_dialog_title_color (2131100768) beside torviria_dialog_title_color_fos
	 * (2131100769).
	 */
	public static int torviria_dialog_background = 2131100736;
	public static int torviria_dialog_btn_default_text_color = 2131100737;
	/**
	 * Four forms of torviria_dialog_btn_del, 2131100738 to 2131100741: bare, _fos, _fos15 and
	 * _no_fill. They are parallel names with separate IDs.
	 */
	public static int torviria_dialog_btn_del = 2131100738;
	public static int torviria_dialog_btn_del_fos = 2131100739;
	public static int torviria_dialog_btn_del_fos15 = 2131100740;
	public static int torviria_dialog_btn_del_no_fill = 2131100741;
	public static int torviria_dialog_btn_text_color = 2131100742;
	public static int torviria_dialog_button_divider = 2131100743;
	public static int torviria_dialog_button_divider_fos = 2131100744;
	public static int torviria_dialog_content_description_fos = 2131100745;
	public static int torviria_dialog_content_description_rom13_5 = 2131100746;
	public static int torviria_dialog_content_description_rom15_0 = 2131100747;
	public static int torviria_dialog_divider_default_fos = 2131100748;
	public static int torviria_dialog_divider_default_rom13_0 = 2131100749;
	public static int torviria_dialog_item_background_selector_color_rom15_0 = 2131100750;
	public static int torviria_dialog_list_item_background_pressed = 2131100751;
	public static int torviria_dialog_list_main_item_text_color_fos = 2131100752;
	public static int torviria_dialog_list_main_item_text_color_rom13_5 = 2131100753;
	public static int torviria_dialog_list_main_item_text_color_rom15_0 = 2131100754;
	public static int torviria_dialog_list_sub_item_text_color_fos = 2131100755;
	public static int torviria_dialog_list_sub_item_text_color_rom13_5 = 2131100756;
	public static int torviria_dialog_list_sub_item_text_color_rom15_0 = 2131100757;
	/**
	 * The list sub-item text color has the most tags in this set, _fos, rom13_5, rom15_0, rom16_0
	 * and _vos, from 2131100755 to 2131100759; the _vos form carries no version number.
	 */
	public static int torviria_dialog_list_sub_item_text_color_rom16_0 = 2131100758;
	public static int torviria_dialog_list_sub_item_text_color_vos = 2131100759;
	public static int torviria_dialog_message_text_color = 2131100760;
	public static int torviria_dialog_message_text_color_fos = 2131100761;
	public static int torviria_dialog_message_text_color_fos15 = 2131100762;
	public static int torviria_dialog_progress_text = 2131100763;
	public static int torviria_dialog_progress_text_fos = 2131100764;
	public static int torviria_dialog_scrollbar_color_rom13_5 = 2131100765;
	public static int torviria_dialog_select_item_divider = 2131100766;
	public static int torviria_dialog_select_item_divider_fos = 2131100767;
	public static int torviria_dialog_title_color = 2131100768;
	public static int torviria_dialog_title_color_fos = 2131100769;
	public static int torviria_dialog_transparent = 2131100770;
	public static int torviria_dialog_transport_text_color = 2131100771;
	public static int torviria_dialog_transport_text_color_fos = 2131100772;
	/**
	 * Default divider colors for four tags, 2131100773 to 2131100776, separate from the dialog
	 * divider entries above and from the bottom-navigation divider entries.
	 */
	public static int torviria_divider_default_rom13_0 = 2131100773;
	public static int torviria_divider_default_rom15_0 = 2131100774;
	public static int torviria_divider_default_vos5_0 = 2131100775;
	public static int torviria_divider_default_vos6_0 = 2131100776;
	public static int torviria_fill_blue_background_color_vos5_0 = 2131100777;
	/**
	 * g2, g5 and g6 with the rom16_0 tag, 2131100778 to 2131100780; these short names are used as
	 * they stand.
	 */
	public static int torviria_g2_color_rom16_0 = 2131100778;
	public static int torviria_g5_color_rom16_0 = 2131100779;
	public static int torviria_g6_color_rom16_0 = 2131100780;
	public static int torviria_list_item_selector_background = 2131100781;
	public static int torviria_loading_desc_fos = 2131100782;
	public static int torviria_loading_desc_rom14_0 = 2131100783;
	public static int torviria_loading_desc_rom15_0 = 2131100784;
	public static int torviria_loading_desc_vos = 2131100785;
	public static int torviria_pad_sheet_close_icon_color_rom15_0 = 2131100786;
	/**
	 * This padtablet_ name ends the same way as
	 * torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0 but has a different ID,
	 * 2131100787 against 2131101050.
	 */
	public static int torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131100787;
	/**
	 * torviria_progressbar_ entries (2131100788 to 2131100811) and torviria_vprogressbar_ entries
	 * (2131101067 to 2131101070, fos14_0 only) are two families; a v before the widget word
	 * changes both the name and its place in ID order.
	 */
	public static int torviria_progressbar_circle_color_rom14_0 = 2131100788;
	public static int torviria_progressbar_circle_color_rom15_0 = 2131100789;
	public static int torviria_progressbar_circle_color_rom16_0 = 2131100790;
	public static int torviria_progressbar_circle_color_vos7_0 = 2131100791;
	public static int torviria_progressbar_color_internet_center_light_rom12 = 2131100792;
	public static int torviria_progressbar_color_progressbar_bottom_light_rom12 = 2131100793;
	public static int torviria_progressbar_horizontal_background_rom13_5 = 2131100794;
	public static int torviria_progressbar_horizontal_background_rom14_0 = 2131100795;
	public static int torviria_progressbar_horizontal_background_rom15_0 = 2131100796;
	public static int torviria_progressbar_horizontal_background_rom16_0 = 2131100797;
	public static int torviria_progressbar_horizontal_background_vos4_0 = 2131100798;
	public static int torviria_progressbar_horizontal_background_vos7_0 = 2131100799;
	public static int torviria_progressbar_horizontal_progress_rom13_5 = 2131100800;
	public static int torviria_progressbar_horizontal_progress_rom15_0 = 2131100801;
	public static int torviria_progressbar_horizontal_progress_vos4_0 = 2131100802;
	public static int torviria_progressbar_horizontal_progress_vos7_0 = 2131100803;
	/**
	 * horizontal_second_color appears for rom13_5, rom15_0 and vos7_0, but the vos4_0 form is
	 * named horizontal_second_vos4_0, without _color, at 2131100807, so a name built from the
	 * pattern would not match it.
	 */
	public static int torviria_progressbar_horizontal_second_color_rom13_5 = 2131100804;
	public static int torviria_progressbar_horizontal_second_color_rom15_0 = 2131100805;
	public static int torviria_progressbar_horizontal_second_color_vos7_0 = 2131100806;
	public static int torviria_progressbar_horizontal_second_vos4_0 = 2131100807;
	public static int torviria_progressbar_point_color_rom14_0 = 2131100808;
	public static int torviria_progressbar_point_color_rom15_0 = 2131100809;
	public static int torviria_progressbar_point_color_rom16_0 = 2131100810;
	public static int torviria_progressbar_point_color_vos7_0 = 2131100811;
	/**
	 * Selection colors for checkboxes, radios and text run from 2131100812 to 2131100840. Tag
	 * coverage is uneven: checkbox and radio frame colors have six tags each, while the checkbox
	 * tick color has rom13_5, vos5_0 and a night_rom14_0 form that puts night before the tag.
	 */
	public static int torviria_selection_checkbox_background_color_rom13_5 = 2131100812;
	public static int torviria_selection_checkbox_background_color_vos5_0 = 2131100813;
	public static int torviria_selection_checkbox_background_color_vos6_0 = 2131100814;
	public static int torviria_selection_checkbox_frame_color_rom13_5 = 2131100815;
	public static int torviria_selection_checkbox_frame_color_rom15_0 = 2131100816;
	public static int torviria_selection_checkbox_frame_color_rom16_0 = 2131100817;
	public static int torviria_selection_checkbox_frame_color_vos5_0 = 2131100818;
	public static int torviria_selection_checkbox_frame_color_vos6_0 = 2131100819;
	public static int torviria_selection_checkbox_frame_color_vos7_0 = 2131100820;
	public static int torviria_selection_checkbox_mask_color_vos6_0 = 2131100821;
	public static int torviria_selection_checkbox_tick_color_night_rom14_0 = 2131100822;
	public static int torviria_selection_checkbox_tick_color_rom13_5 = 2131100823;
	public static int torviria_selection_checkbox_tick_color_vos5_0 = 2131100824;
	public static int torviria_selection_disable_text_color_rom13_5 = 2131100825;
	public static int torviria_selection_disable_text_color_vos5_0 = 2131100826;
	public static int torviria_selection_frame_high_text_color_vos6_0 = 2131100827;
	public static int torviria_selection_radio_background_color_rom13_5 = 2131100828;
	public static int torviria_selection_radio_background_color_vos5_0 = 2131100829;
	public static int torviria_selection_radio_background_color_vos6_0 = 2131100830;
	public static int torviria_selection_radio_frame_color_rom13_5 = 2131100831;
	public static int torviria_selection_radio_frame_color_rom15_0 = 2131100832;
	public static int torviria_selection_radio_frame_color_rom16_0 = 2131100833;
	public static int torviria_selection_radio_frame_color_vos5_0 = 2131100834;
	public static int torviria_selection_radio_frame_color_vos6_0 = 2131100835;
	public static int torviria_selection_radio_frame_color_vos7_0 = 2131100836;
	public static int torviria_selection_text_color_rom13_5 = 2131100837;
	public static int torviria_selection_text_color_select_rom13_5 = 2131100838;
	public static int torviria_selection_text_color_select_vos5_0 = 2131100839;
	public static int torviria_selection_text_color_vos5_0 = 2131100840;
	/**
	 * Sheet colors run from 2131100841 to 2131100861. The close-icon colors use fos14 at
	 * 2131100841, with no _0, beside fos15_0, rom14_0 and rom15_0; each suffix must be written as
	 * declared.
	 */
	public static int torviria_sheet_close_icon_color_fos14 = 2131100841;
	public static int torviria_sheet_close_icon_color_fos15_0 = 2131100842;
	public static int torviria_sheet_close_icon_color_rom14_0 = 2131100843;
	public static int torviria_sheet_close_icon_color_rom15_0 = 2131100844;
	public static int torviria_sheet_divider_color_rom15_0 = 2131100845;
	public static int torviria_sheet_handle_bar_color_fos15_0 = 2131100846;
	public static int torviria_sheet_handle_bar_color_rom14_0 = 2131100847;
	public static int torviria_sheet_handle_bar_color_rom15_0 = 2131100848;
	public static int torviria_sheet_layout_card_color_rom14_0 = 2131100849;
	public static int torviria_sheet_layout_color_rom14_0 = 2131100850;
	public static int torviria_sheet_shadow_color_fos15_0 = 2131100851;
	public static int torviria_sheet_shadow_color_rom14_0 = 2131100852;
	public static int torviria_sheet_text_center_title_color_rom14_0 = 2131100853;
	public static int torviria_sheet_text_description_color_fos15_0 = 2131100854;
	public static int torviria_sheet_text_description_color_rom14_0 = 2131100855;
	public static int torviria_sheet_text_description_color_rom15_0 = 2131100856;
	/**
	 * A talkback form exists only for the rom15_0 description color, 2131100857, next to the plain
	 * rom15_0 entry at 2131100856.
	 */
	public static int torviria_sheet_text_description_talkback_color_rom15_0 = 2131100857;
	public static int torviria_sheet_text_title_color_fos15_0 = 2131100858;
	public static int torviria_sheet_text_title_color_rom14_0 = 2131100859;
	public static int torviria_sheet_text_title_color_rom15_0 = 2131100860;
	public static int torviria_sheet_text_title_color_rom16_0 = 2131100861;
	public static int torviria_stroke_background_color_vos5_0 = 2131100862;
	public static int torviria_text_button_color_vos5_0 = 2131100863;
	public static int torviria_text_button_color_vos6_0 = 2131100864;
	public static int torviria_text_button_color_vos7_0 = 2131100865;
	/**
	 * torviria_tip_card_ entries (2131100866 to 2131100872) and torviria_vtipscard_ entries
	 * (2131101195 to 2131101212) are separate families with shared word parts, such as
	 * close_button_color at 2131100868 and at 2131101200.
	 */
	public static int torviria_tip_card_bg_gray_color = 2131100866;
	public static int torviria_tip_card_bg_solid_color = 2131100867;
	public static int torviria_tip_card_close_button_color = 2131100868;
	public static int torviria_tip_card_gray_close_button_color = 2131100869;
	public static int torviria_tip_card_horizontal_content_color = 2131100870;
	public static int torviria_tip_card_horizontal_title_color = 2131100871;
	public static int torviria_tip_card_learn_more_color = 2131100872;
	/**
	 * vblank colors, 2131100873 to 2131100882, with assist text and text colors under several tags
	 * and one background color for vos5_0.
	 */
	public static int torviria_vblank_assist_text_color_rom13_5 = 2131100873;
	public static int torviria_vblank_assist_text_color_rom15_0 = 2131100874;
	public static int torviria_vblank_assist_text_color_rom16_0 = 2131100875;
	public static int torviria_vblank_assist_text_color_vos6_0 = 2131100876;
	public static int torviria_vblank_background_color_vos5_0 = 2131100877;
	/**
	 * These two names differ only by an underscore inside the tag, vos7_0 at 2131100878 and
	 * vos_7_0 at 2131100879. Both are declared with different IDs, so the exact tag spelling
	 * decides which one is read.
	 */
	public static int torviria_vblank_text_color_accessibilityhightext_vos7_0 = 2131100878;
	public static int torviria_vblank_text_color_accessibilityhightext_vos_7_0 = 2131100879;
	public static int torviria_vblank_text_color_rom13_5 = 2131100880;
	public static int torviria_vblank_text_color_rom16_0 = 2131100881;
	public static int torviria_vblank_text_color_vos6_0 = 2131100882;
	public static int torviria_vblur_linearlayout_divider_color_rom13_0 = 2131100883;
	public static int torviria_vblur_linearlayout_divider_color_rom15_0 = 2131100884;
	/**
	 * vclickdrawable colors run from 2131100885 to 2131100899, with four originui_ names placed in
	 * the middle of the run.
	 */
	public static int torviria_vclickdrawable_background_rom13_5 = 2131100885;
	public static int torviria_vclickdrawable_background_rom15_0 = 2131100886;
	public static int torviria_vclickdrawable_background_vos5 = 2131100887;
	public static int torviria_vclickdrawable_background_vos6 = 2131100888;
	public static int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131100889;
	public static int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131100890;
	/**
	 * These four originui_ names hold 2131100891 to 2131100894 inside the torviria_vclickdrawable_
	 * range, between card_bg_default_light_rom15_0 (2131100890) and card_click_background
	 * (2131100895). A search by the torviria_ prefix does not find them, and the numbers in the
	 * names are part of the identifiers.
	 */
	public static int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131100891;
	public static int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131100892;
	public static int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131100893;
	public static int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131100894;
	public static int torviria_vclickdrawable_card_click_background = 2131100895;
	public static int torviria_vclickdrawable_card_click_background_global_theme = 2131100896;
	public static int torviria_vclickdrawable_card_default_background = 2131100897;
	public static int torviria_vclickdrawable_item_high_light_background_rom13_5 = 2131100898;
	public static int torviria_vclickdrawable_item_high_light_background_rom15_0 = 2131100899;
	/**
	 * The moveboolbutton set gives the bg, ring and thumb parts a beginColor and an endColor under
	 * several tags, 2131100900 to 2131100943. The halves are not paired one for one: thumb has
	 * endColor_rom16_0 with no beginColor_rom16_0, and bg has endColor_day_mode_rom15_0 but no
	 * beginColor form of it, and a beginColor_high_contrast_mode_vos7_0 with no endColor form.
	 * Code that reads a begin and end color under one tag will not compile where one half is not
	 * declared.
	 */
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_day_mode_rom14_0 = 2131100900;
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_high_contrast_mode_vos7_0 = 2131100901;
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_night_mode_rom14_0 = 2131100902;
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5 = 2131100903;
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0 = 2131100904;
	public static int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0 = 2131100905;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_day_mode_rom14_0 = 2131100906;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_day_mode_rom15_0 = 2131100907;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_night_mode_rom14_0 = 2131100908;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_night_mode_rom15_0 = 2131100909;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5 = 2131100910;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0 = 2131100911;
	public static int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0 = 2131100912;
	/**
	 * Loading colors exist only under rom15_0: begin, end and ring end, 2131100913 to 2131100915,
	 * with no ring begin entry.
	 */
	public static int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0 = 2131100913;
	public static int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0 = 2131100914;
	public static int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0 = 2131100915;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_day_mode_rom14_0 = 2131100916;
	/**
	 * disable forms exist for the ring and thumb parts only, and only with the rom13_5 tag; the bg
	 * part has none.
	 */
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5 = 2131100917;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_high_contrast_mode_vos7_0 = 2131100918;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_night_mode_rom14_0 = 2131100919;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5 = 2131100920;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0 = 2131100921;
	public static int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0 = 2131100922;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_day_mode_rom14_0 = 2131100923;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_day_mode_rom15_0 = 2131100924;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5 = 2131100925;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_night_mode_rom14_0 = 2131100926;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_night_mode_rom15_0 = 2131100927;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5 = 2131100928;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0 = 2131100929;
	public static int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0 = 2131100930;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_day_mode_rom14_0 = 2131100931;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5 = 2131100932;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_night_mode_rom14_0 = 2131100933;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom13_5 = 2131100934;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom14_0 = 2131100935;
	public static int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom15_0 = 2131100936;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_day_mode_rom14_0 = 2131100937;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_disable_rom13_5 = 2131100938;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_night_mode_rom14_0 = 2131100939;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_rom13_5 = 2131100940;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_rom14_0 = 2131100941;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_rom15_0 = 2131100942;
	public static int torviria_vcomponents_moveboolbutton_thumb_endColor_rom16_0 = 2131100943;
	/**
	 * The vmoveboolbutton entries here (from 2131100944), the moveboolbutton entries above, the
	 * vos5moveboolbutton entries below, and the torviria_vmoveboolbutton_ family further down
	 * (from 2131101059) are four separately named sets. Names that share the words after the
	 * family name still have different IDs.
	 */
	public static int torviria_vcomponents_vmoveboolbutton_bg_beginColor_day_mode_vos7_0 = 2131100944;
	/**
	 * Day and night forms of the bg beginColor exist only for vos7_0, this one and the entry just
	 * before it, while the ring and thumb parts have day and night forms only for vos6_0.
	 */
	public static int torviria_vcomponents_vmoveboolbutton_bg_beginColor_night_mode_vos7_0 = 2131100945;
	public static int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos6_0 = 2131100946;
	public static int torviria_vcomponents_vmoveboolbutton_bg_beginColor_vos7_0 = 2131100947;
	public static int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos6_0 = 2131100948;
	public static int torviria_vcomponents_vmoveboolbutton_bg_endColor_vos7_0 = 2131100949;
	/**
	 * material_color has a bare form plus _day and _night forms, 2131100950 to 2131100952, three
	 * separate IDs with no version tag.
	 */
	public static int torviria_vcomponents_vmoveboolbutton_material_color = 2131100950;
	public static int torviria_vcomponents_vmoveboolbutton_material_color_day = 2131100951;
	public static int torviria_vcomponents_vmoveboolbutton_material_color_night = 2131100952;
	public static int torviria_vcomponents_vmoveboolbutton_ring_beginColor_day_mode_vos6_0 = 2131100953;
	public static int torviria_vcomponents_vmoveboolbutton_ring_beginColor_night_mode_vos6_0 = 2131100954;
	public static int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos6_0 = 2131100955;
	public static int torviria_vcomponents_vmoveboolbutton_ring_beginColor_vos7_0 = 2131100956;
	public static int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos6_0 = 2131100957;
	public static int torviria_vcomponents_vmoveboolbutton_ring_endColor_vos7_0 = 2131100958;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_day_mode_vos6_0 = 2131100959;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_night_mode_vos6_0 = 2131100960;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos6_0 = 2131100961;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_beginColor_vos7_0 = 2131100962;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_endColor_day_mode_vos6_0 = 2131100963;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_endColor_night_mode_vos6_0 = 2131100964;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos6_0 = 2131100965;
	public static int torviria_vcomponents_vmoveboolbutton_thumb_endColor_vos7_0 = 2131100966;
	/**
	 * The vos5moveboolbutton set holds six entries, 2131100967 to 2131100972, one begin and one
	 * end color for each of bg, ring and thumb, all under vos5_0 only.
	 */
	public static int torviria_vcomponents_vos5moveboolbutton_bg_beginColor_vos5_0 = 2131100967;
	public static int torviria_vcomponents_vos5moveboolbutton_bg_endColor_vos5_0 = 2131100968;
	public static int torviria_vcomponents_vos5moveboolbutton_ring_beginColor_vos5_0 = 2131100969;
	public static int torviria_vcomponents_vos5moveboolbutton_ring_endColor_vos5_0 = 2131100970;
	public static int torviria_vcomponents_vos5moveboolbutton_thumb_beginColor_vos5_0 = 2131100971;
	public static int torviria_vcomponents_vos5moveboolbutton_thumb_endColor_vos5_0 = 2131100972;
	/**
	 * Four coordinator layout colors, collapse and expanded forms for title and subtitle, all
	 * vos5_0, 2131100973 to 2131100976.
	 */
	public static int torviria_vcoordinatorlayout_collapsesubtitle_textcolor_vos5_0 = 2131100973;
	public static int torviria_vcoordinatorlayout_collapsetitle_textcolor_vos5_0 = 2131100974;
	public static int torviria_vcoordinatorlayout_expandedsubtitle_textcolor_vos5_0 = 2131100975;
	public static int torviria_vcoordinatorlayout_expandedtitle_textcolor_vos5_0 = 2131100976;
	/**
	 * torviria_vdialog_ is a separate family from torviria_dialog_:
	 * torviria_vdialog_btn_default_text_color is 2131100977, while
	 * torviria_dialog_btn_default_text_color is 2131100737.
	 */
	public static int torviria_vdialog_btn_default_text_color = 2131100977;
	public static int torviria_vdialog_btn_default_text_color_fos = 2131100978;
	public static int torviria_vdialog_btn_mark_text_color_vos = 2131100979;
	/**
	 * vedittext colors run from 2131100980 to 2131101004. disenable is the spelling in both
	 * bg_solid_disenable entries, while edittext_bg_disable_solid below uses disable; the two
	 * spellings are separate names.
	 */
	public static int torviria_vedittext_bg_solid_disenable_rom13_5 = 2131100980;
	public static int torviria_vedittext_bg_solid_disenable_rom15_0 = 2131100981;
	public static int torviria_vedittext_bg_solid_red_rom13_5 = 2131100982;
	public static int torviria_vedittext_bg_solid_red_rom15_0 = 2131100983;
	public static int torviria_vedittext_bg_solid_rom13_5 = 2131100984;
	public static int torviria_vedittext_bg_solid_rom15_0 = 2131100985;
	public static int torviria_vedittext_bg_stroke_rom13_5 = 2131100986;
	public static int torviria_vedittext_bg_stroke_rom15_0 = 2131100987;
	public static int torviria_vedittext_edittext_bg_disable_solid_rom13_5 = 2131100988;
	public static int torviria_vedittext_edittext_bg_normal_solid_rom13_5 = 2131100989;
	/**
	 * Among the edittext_bg_normal_ entries only solid has a rom16_0 form; stroke has rom13_5
	 * only.
	 */
	public static int torviria_vedittext_edittext_bg_normal_solid_rom16_0 = 2131100990;
	public static int torviria_vedittext_edittext_bg_normal_stroke_rom13_5 = 2131100991;
	public static int torviria_vedittext_hintcolor_rom13_5 = 2131100992;
	public static int torviria_vedittext_hintcolor_rom15_0 = 2131100993;
	public static int torviria_vedittext_hintcolor_rom16_0 = 2131100994;
	public static int torviria_vedittext_hintcolor_vos6_0 = 2131100995;
	public static int torviria_vedittext_hintcolor_vos7_0 = 2131100996;
	public static int torviria_vedittext_line_color_red_rom13_5 = 2131100997;
	/**
	 * The padtablet hint colors use rom13_5 and rom15_0, and the padtablet text color just after
	 * uses rom13_0 rather than rom13_5, at 2131101000.
	 */
	public static int torviria_vedittext_padtablet_hintcolor_rom13_5 = 2131100998;
	public static int torviria_vedittext_padtablet_hintcolor_rom15_0 = 2131100999;
	public static int torviria_vedittext_padtablet_textcolor_rom13_0 = 2131101000;
	public static int torviria_vedittext_round_textcolor_hint_normal_rom13_5 = 2131101001;
	public static int torviria_vedittext_round_textcolor_rom13_5 = 2131101002;
	public static int torviria_vedittext_textcolor_rom13_5 = 2131101003;
	public static int torviria_vedittext_textcolor_rom15_0 = 2131101004;
	/**
	 * torviria_vlist_text_type_color_rom13_0, at 2131101005, is separate from the
	 * torviria_vlistitem_text_type_color_ entries at 2131101040 to 2131101042; vlist and vlistitem
	 * are different prefixes.
	 */
	public static int torviria_vlist_text_type_color_rom13_0 = 2131101005;
	/**
	 * This name spells accessbility, while
	 * torviria_vtipscard_close_button_accessibility_color_rom16_0 spells accessibility. The arrow
	 * color exists only with the spelling shown here, 2131101006.
	 */
	public static int torviria_vlistitem_arrow_color_accessbility_vos7_0 = 2131101006;
	public static int torviria_vlistitem_arrow_color_rom13_0 = 2131101007;
	public static int torviria_vlistitem_arrow_color_rom15_0 = 2131101008;
	public static int torviria_vlistitem_arrow_color_rom16_0 = 2131101009;
	public static int torviria_vlistitem_arrow_color_vos7_0 = 2131101010;
	public static int torviria_vlistitem_badge_color_rom13_0 = 2131101011;
	public static int torviria_vlistitem_badge_color_rom14_0 = 2131101012;
	public static int torviria_vlistitem_content_title_color_rom13_0 = 2131101013;
	public static int torviria_vlistitem_content_title_color_rom14_0 = 2131101014;
	public static int torviria_vlistitem_content_title_color_rom16_0 = 2131101015;
	public static int torviria_vlistitem_content_title_color_vos5_0 = 2131101016;
	public static int torviria_vlistitem_content_title_color_vos7_0 = 2131101017;
	/**
	 * torviria_vlistitem_divider_color carries no tag at all, 2131101018.
	 */
	public static int torviria_vlistitem_divider_color = 2131101018;
	public static int torviria_vlistitem_heading_arrow_color_vos5_0 = 2131101019;
	public static int torviria_vlistitem_heading_arrow_color_vos6_0 = 2131101020;
	public static int torviria_vlistitem_heading_arrow_color_vos7_0 = 2131101021;
	public static int torviria_vlistitem_heading_content_title_color_rom13_0 = 2131101022;
	public static int torviria_vlistitem_heading_title_color_rom13_0 = 2131101023;
	public static int torviria_vlistitem_heading_title_color_rom15_0 = 2131101024;
	public static int torviria_vlistitem_heading_title_color_rom16_0 = 2131101025;
	public static int torviria_vlistitem_heading_title_color_vos5_0 = 2131101026;
	public static int torviria_vlistitem_heading_title_color_vos6_0 = 2131101027;
	public static int torviria_vlistitem_heading_title_color_vos7_0 = 2131101028;
	public static int torviria_vlistitem_subtitle_color_rom13_0 = 2131101029;
	public static int torviria_vlistitem_subtitle_color_rom16_0 = 2131101030;
	public static int torviria_vlistitem_subtitle_color_vos5_0 = 2131101031;
	public static int torviria_vlistitem_subtitle_color_vos6_0 = 2131101032;
	public static int torviria_vlistitem_subtitle_color_vos7_0 = 2131101033;
	/**
	 * The summary color has a pad_rom13_0 form at 2131101034 besides the plain rom13_0 form at
	 * 2131101035.
	 */
	public static int torviria_vlistitem_summary_color_pad_rom13_0 = 2131101034;
	public static int torviria_vlistitem_summary_color_rom13_0 = 2131101035;
	public static int torviria_vlistitem_summary_color_rom15_0 = 2131101036;
	public static int torviria_vlistitem_summary_color_rom16_0 = 2131101037;
	public static int torviria_vlistitem_summary_color_vos6_0 = 2131101038;
	public static int torviria_vlistitem_summary_color_vos7_0 = 2131101039;
	public static int torviria_vlistitem_text_type_color_normal_rom13_0 = 2131101040;
	public static int torviria_vlistitem_text_type_color_normal_rom15_0 = 2131101041;
	public static int torviria_vlistitem_text_type_color_pressed_rom13_0 = 2131101042;
	/**
	 * vlistpopupwindow colors run from 2131101043 to 2131101058. The item background selectors
	 * come with and without noglobaltheme, and the normal and plain group divider colors are
	 * separate IDs.
	 */
	public static int torviria_vlistpopupwindow_group_divider_color_rom13_0 = 2131101043;
	public static int torviria_vlistpopupwindow_group_divider_color_rom15_0 = 2131101044;
	public static int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0 = 2131101045;
	public static int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 = 2131101046;
	public static int torviria_vlistpopupwindow_item_background_selector_color_rom13_0 = 2131101047;
	public static int torviria_vlistpopupwindow_item_background_selector_color_vos6_0 = 2131101048;
	public static int torviria_vlistpopupwindow_item_mark_color_rom13_5 = 2131101049;
	public static int torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131101050;
	public static int torviria_vlistpopupwindow_item_normal_text_color_light_rom15_0 = 2131101051;
	public static int torviria_vlistpopupwindow_item_normal_text_color_vos5_0 = 2131101052;
	public static int torviria_vlistpopupwindow_menu_background_rom13_0 = 2131101053;
	public static int torviria_vlistpopupwindow_menu_background_rom15_0 = 2131101054;
	public static int torviria_vlistpopupwindow_normal_group_divider_color_rom15_0 = 2131101055;
	public static int torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 = 2131101056;
	public static int torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0 = 2131101057;
	public static int torviria_vlistpopupwindow_scrollbar_thumbDrawable_color_rom13_5 = 2131101058;
	/**
	 * This family writes begin_color and end_color with underscores, where the vcomponents
	 * families above use beginColor and endColor. All its entries are rom13_5 except the two
	 * globaltheme loadingColor entries.
	 */
	public static int torviria_vmoveboolbutton_bg_begin_color_rom13_5 = 2131101059;
	public static int torviria_vmoveboolbutton_bg_end_color_rom13_5 = 2131101060;
	public static int torviria_vmoveboolbutton_globaltheme_loadingColor_rom14_0 = 2131101061;
	public static int torviria_vmoveboolbutton_globaltheme_loadingColor_vos5_0 = 2131101062;
	public static int torviria_vmoveboolbutton_ring_begin_color_rom13_5 = 2131101063;
	public static int torviria_vmoveboolbutton_ring_end_color_rom13_5 = 2131101064;
	public static int torviria_vmoveboolbutton_thumb_begin_color_rom13_5 = 2131101065;
	public static int torviria_vmoveboolbutton_thumb_end_color_rom13_5 = 2131101066;
	/**
	 * The vprogressbar entries carry only the fos14_0 tag, 2131101067 to 2131101070.
	 */
	public static int torviria_vprogressbar_circle_color_fos14_0 = 2131101067;
	public static int torviria_vprogressbar_horizontal_background_fos14_0 = 2131101068;
	public static int torviria_vprogressbar_horizontal_progress_fos14_0 = 2131101069;
	public static int torviria_vprogressbar_horizontal_second_fos14_0 = 2131101070;
	/**
	 * vscrollbar has separate fastThumbDrawable and thumbDrawable colors, for example 2131101071
	 * and 2131101079 for rom13_5. fastThumbDrawable has a vos7_0 form; thumbDrawable does not.
	 */
	public static int torviria_vscrollbar_fastThumbDrawable_color_rom13_5 = 2131101071;
	public static int torviria_vscrollbar_fastThumbDrawable_color_rom16_0 = 2131101072;
	public static int torviria_vscrollbar_fastThumbDrawable_color_vos6_0 = 2131101073;
	public static int torviria_vscrollbar_fastThumbDrawable_color_vos7_0 = 2131101074;
	public static int torviria_vscrollbar_popupView_text_color_rom13_5 = 2131101075;
	public static int torviria_vscrollbar_popupView_text_color_rom16_0 = 2131101076;
	/**
	 * The popupView text color has a special_rom14_0 form at 2131101077 beside its rom13_5,
	 * rom16_0 and vos6_0 forms.
	 */
	public static int torviria_vscrollbar_popupView_text_color_special_rom14_0 = 2131101077;
	public static int torviria_vscrollbar_popupView_text_color_vos6_0 = 2131101078;
	public static int torviria_vscrollbar_thumbDrawable_color_rom13_5 = 2131101079;
	public static int torviria_vscrollbar_thumbDrawable_color_rom16_0 = 2131101080;
	public static int torviria_vscrollbar_thumbDrawable_color_vos6_0 = 2131101081;
	/**
	 * Three spellings name search views: vsearchview2_ (2131101082 to 2131101084), vsearchview_2_
	 * (2131101085 to 2131101094) and vsearchview_ (2131101095 to 2131101134). The back icon color
	 * appears under both vsearchview2_ and vsearchview_, with different tags and IDs.
	 */
	public static int torviria_vsearchview2_back_icon_color_rom13_5 = 2131101082;
	public static int torviria_vsearchview2_back_icon_color_rom16_0 = 2131101083;
	public static int torviria_vsearchview2_back_icon_color_vos7_0 = 2131101084;
	public static int torviria_vsearchview_2_category_button_fill_color_vos6_0 = 2131101085;
	public static int torviria_vsearchview_2_category_button_text_color_vos6_0 = 2131101086;
	public static int torviria_vsearchview_2_content_background_color_rom13_0 = 2131101087;
	public static int torviria_vsearchview_2_content_background_color_rom16_0 = 2131101088;
	public static int torviria_vsearchview_2_content_background_color_vos5_0 = 2131101089;
	public static int torviria_vsearchview_2_content_background_color_vos6_0 = 2131101090;
	public static int torviria_vsearchview_2_content_background_color_vos7_0 = 2131101091;
	public static int torviria_vsearchview_2_content_stroke_color_rom16_0 = 2131101092;
	public static int torviria_vsearchview_2_indicator_color_vos6_0 = 2131101093;
	public static int torviria_vsearchview_2_right_button_color_rom13_0 = 2131101094;
	public static int torviria_vsearchview_back_icon_color_vos5_0 = 2131101095;
	public static int torviria_vsearchview_back_icon_color_vos6_0 = 2131101096;
	public static int torviria_vsearchview_back_icon_color_vos7_0 = 2131101097;
	public static int torviria_vsearchview_bg_card_style_color_rom13_0 = 2131101098;
	public static int torviria_vsearchview_bg_color_rom13_0 = 2131101099;
	public static int torviria_vsearchview_category_button_fill_color = 2131101100;
	public static int torviria_vsearchview_category_button_text_color = 2131101101;
	public static int torviria_vsearchview_clear_icon_bg_color_vos6_0 = 2131101102;
	public static int torviria_vsearchview_clear_icon_close_color_vos6_0 = 2131101103;
	public static int torviria_vsearchview_clear_icon_color_vos5_0 = 2131101104;
	public static int torviria_vsearchview_divider_color_rom13_0 = 2131101105;
	public static int torviria_vsearchview_edit_text_color_rom13_0 = 2131101106;
	public static int torviria_vsearchview_edit_text_color_rom16_0 = 2131101107;
	public static int torviria_vsearchview_edit_text_color_vos5_0 = 2131101108;
	public static int torviria_vsearchview_edit_text_color_vos6_0 = 2131101109;
	public static int torviria_vsearchview_edit_text_color_vos7_0 = 2131101110;
	/**
	 * highlight_inverse_light has rom13_0 and vos5_0 forms, and result_background has dark and
	 * light rom13_0 forms plus a light vos6_0 form.
	 */
	public static int torviria_vsearchview_highlight_inverse_light_rom13_0 = 2131101111;
	public static int torviria_vsearchview_highlight_inverse_light_vos5_0 = 2131101112;
	public static int torviria_vsearchview_hint_text_color_rom13_0 = 2131101113;
	public static int torviria_vsearchview_hint_text_color_rom16_0 = 2131101114;
	public static int torviria_vsearchview_hint_text_color_vos5_0 = 2131101115;
	public static int torviria_vsearchview_hint_text_color_vos6_0 = 2131101116;
	public static int torviria_vsearchview_hint_text_color_vos7_0 = 2131101117;
	public static int torviria_vsearchview_indicator_color_vos5_0 = 2131101118;
	public static int torviria_vsearchview_indicator_color_vos7_0 = 2131101119;
	public static int torviria_vsearchview_indicator_high_text_color_vos6_0 = 2131101120;
	public static int torviria_vsearchview_result_background_dark_rom13_0 = 2131101121;
	public static int torviria_vsearchview_result_background_light_rom13_0 = 2131101122;
	public static int torviria_vsearchview_result_background_light_vos6_0 = 2131101123;
	public static int torviria_vsearchview_right_button_color_rom13_0 = 2131101124;
	public static int torviria_vsearchview_right_button_line_rom13_0 = 2131101125;
	public static int torviria_vsearchview_right_button_line_rom14_0 = 2131101126;
	public static int torviria_vsearchview_right_button_line_vos7_0 = 2131101127;
	public static int torviria_vsearchview_search_content_line_rom13_0 = 2131101128;
	public static int torviria_vsearchview_search_content_line_rom14_0 = 2131101129;
	public static int torviria_vsearchview_search_content_line_vos6_0 = 2131101130;
	public static int torviria_vsearchview_search_content_line_vos7_0 = 2131101131;
	public static int torviria_vsearchview_search_indicator_rom13_0 = 2131101132;
	public static int torviria_vsearchview_text_cursor_color_rom13_0 = 2131101133;
	public static int torviria_vsearchview_text_cursor_color_vos5_0 = 2131101134;
	/**
	 * vsnackbar colors run from 2131101135 to 2131101151. The background color for that version is
	 * written rom_16_0, with an extra underscore, at 2131101141, while the action, stroke and text
	 * entries use rom16_0.
	 */
	public static int torviria_vsnackbar_action_text_color_fos15 = 2131101135;
	public static int torviria_vsnackbar_action_text_color_rom13_5 = 2131101136;
	public static int torviria_vsnackbar_action_text_color_rom15_0 = 2131101137;
	public static int torviria_vsnackbar_action_text_color_rom16_0 = 2131101138;
	public static int torviria_vsnackbar_background_color_fos15 = 2131101139;
	public static int torviria_vsnackbar_background_color_rom13_5 = 2131101140;
	public static int torviria_vsnackbar_background_color_rom_16_0 = 2131101141;
	public static int torviria_vsnackbar_background_color_vos6_0 = 2131101142;
	public static int torviria_vsnackbar_background_color_vos7_0 = 2131101143;
	public static int torviria_vsnackbar_background_stroke_color_fos15 = 2131101144;
	public static int torviria_vsnackbar_background_stroke_color_rom13_5 = 2131101145;
	public static int torviria_vsnackbar_background_stroke_color_rom16_0 = 2131101146;
	public static int torviria_vsnackbar_background_stroke_color_vos6_0 = 2131101147;
	public static int torviria_vsnackbar_secondary_text_color_rom13_5 = 2131101148;
	public static int torviria_vsnackbar_text_color_fos15 = 2131101149;
	public static int torviria_vsnackbar_text_color_rom13_5 = 2131101150;
	public static int torviria_vsnackbar_text_color_rom16_0 = 2131101151;
	/**
	 * vtablayout colors run from 2131101152 to 2131101194. The item normal and select colors have
	 * overlapping but unequal tag sets: select has rom16_0 and normal has vos6_0, and neither has
	 * the other.
	 */
	public static int torviria_vtablayout_bg_card_color_rom13_0 = 2131101152;
	public static int torviria_vtablayout_bg_color_rom13_0 = 2131101153;
	public static int torviria_vtablayout_bg_color_vos5_0 = 2131101154;
	public static int torviria_vtablayout_bg_color_vos6_0 = 2131101155;
	public static int torviria_vtablayout_bg_color_vos7_0 = 2131101156;
	/**
	 * The inner stroke colors carry no tag; dark_side and dark_side2 (2131101157 and 2131101158)
	 * are separate IDs, and so is light_side.
	 */
	public static int torviria_vtablayout_border_inner_stroke_color_dark_side = 2131101157;
	public static int torviria_vtablayout_border_inner_stroke_color_dark_side2 = 2131101158;
	public static int torviria_vtablayout_border_inner_stroke_color_light_side = 2131101159;
	public static int torviria_vtablayout_button_item_normal_color_rom15_0 = 2131101160;
	public static int torviria_vtablayout_button_item_normal_text_color_rom15_0 = 2131101161;
	public static int torviria_vtablayout_button_item_select_color_rom15_0 = 2131101162;
	public static int torviria_vtablayout_divider_color_rom13_0 = 2131101163;
	public static int torviria_vtablayout_divider_color_vos7_0 = 2131101164;
	public static int torviria_vtablayout_icon_bg_color_rom13_0 = 2131101165;
	public static int torviria_vtablayout_icon_bg_color_rom15_0 = 2131101166;
	public static int torviria_vtablayout_icon_bg_color_vos5_0 = 2131101167;
	public static int torviria_vtablayout_icon_bg_mask_color_rom13_0 = 2131101168;
	public static int torviria_vtablayout_icon_bg_mask_color_vos5_0 = 2131101169;
	public static int torviria_vtablayout_icon_fill_color_rom16_0 = 2131101170;
	public static int torviria_vtablayout_item_indicator_color_rom13_0 = 2131101171;
	public static int torviria_vtablayout_item_indicator_color_vos5_0 = 2131101172;
	public static int torviria_vtablayout_item_indicator_color_vos6_0 = 2131101173;
	public static int torviria_vtablayout_item_indicator_color_vos7_0 = 2131101174;
	public static int torviria_vtablayout_item_normal_color_rom13_0 = 2131101175;
	public static int torviria_vtablayout_item_normal_color_rom15_0 = 2131101176;
	public static int torviria_vtablayout_item_normal_color_vos5_0 = 2131101177;
	public static int torviria_vtablayout_item_normal_color_vos6_0 = 2131101178;
	public static int torviria_vtablayout_item_normal_color_vos7_0 = 2131101179;
	public static int torviria_vtablayout_item_segment_indicator_color_rom13_0 = 2131101180;
	public static int torviria_vtablayout_item_select_color_rom13_0 = 2131101181;
	public static int torviria_vtablayout_item_select_color_rom15_0 = 2131101182;
	public static int torviria_vtablayout_item_select_color_rom16_0 = 2131101183;
	public static int torviria_vtablayout_item_select_color_vos5_0 = 2131101184;
	public static int torviria_vtablayout_item_select_color_vos7_0 = 2131101185;
	public static int torviria_vtablayout_segment_back_color_rom13_0 = 2131101186;
	public static int torviria_vtablayout_segment_item_normal_color_rom15_0 = 2131101187;
	public static int torviria_vtablayout_segment_item_select_color_rom15_0 = 2131101188;
	public static int torviria_vtablayout_tab_item_color_rom13_0 = 2131101189;
	public static int torviria_vtablayout_tab_item_color_vos5_0 = 2131101190;
	public static int torviria_vtablayout_tab_item_color_vos6_0 = 2131101191;
	public static int torviria_vtablayout_tab_segment_item_color_rom13_0 = 2131101192;
	public static int torviria_vtablayout_title_indicator_color_vos5_0 = 2131101193;
	public static int torviria_vtablayout_title_indicator_color_vos7_0 = 2131101194;
	/**
	 * vtipscard colors run from 2131101195 to 2131101212. Both rom15_0 and rom_15_0 spellings are
	 * declared for close_button_color (2131101201 and 2131101203) and for horizontal_content_color
	 * (2131101207 and 2131101209); each spelling is its own ID.
	 */
	public static int torviria_vtipscard_bg_color_rom_15_0 = 2131101195;
	public static int torviria_vtipscard_bg_solid_color = 2131101196;
	public static int torviria_vtipscard_bg_stroke_color = 2131101197;
	public static int torviria_vtipscard_bg_stroke_color_rom_15_0 = 2131101198;
	public static int torviria_vtipscard_close_button_accessibility_color_rom16_0 = 2131101199;
	public static int torviria_vtipscard_close_button_color = 2131101200;
	public static int torviria_vtipscard_close_button_color_rom15_0 = 2131101201;
	public static int torviria_vtipscard_close_button_color_rom16_0 = 2131101202;
	public static int torviria_vtipscard_close_button_color_rom_15_0 = 2131101203;
	public static int torviria_vtipscard_close_button_default_color = 2131101204;
	public static int torviria_vtipscard_global_theme_bg_color = 2131101205;
	public static int torviria_vtipscard_horizontal_content_color = 2131101206;
	public static int torviria_vtipscard_horizontal_content_color_rom15_0 = 2131101207;
	public static int torviria_vtipscard_horizontal_content_color_rom16_0 = 2131101208;
	public static int torviria_vtipscard_horizontal_content_color_rom_15_0 = 2131101209;
	public static int torviria_vtipscard_learn_more_color = 2131101210;
	public static int torviria_vtipscard_learn_more_color_rom_15_0 = 2131101211;
	public static int torviria_vtipscard_title_color = 2131101212;
	/**
	 * vtipspopupwindow colors run from 2131101213 to 2131101233 in plain, help and tool sets. The
	 * plain set has background, scrollbar and text entries; help and tool add close entries, and
	 * their stroke and shadow tags are written rom_14_0.
	 */
	public static int torviria_vtipspopupwindow_background_color_dark_rom13_5 = 2131101213;
	public static int torviria_vtipspopupwindow_background_color_dark_vos6_0 = 2131101214;
	public static int torviria_vtipspopupwindow_background_color_rom13_5 = 2131101215;
	public static int torviria_vtipspopupwindow_background_color_vos6_0 = 2131101216;
	public static int torviria_vtipspopupwindow_help_background_color_rom14_0 = 2131101217;
	public static int torviria_vtipspopupwindow_help_btn_color_rom14_0 = 2131101218;
	public static int torviria_vtipspopupwindow_help_btn_color_rom15_0 = 2131101219;
	public static int torviria_vtipspopupwindow_help_btn_color_vos6_0 = 2131101220;
	public static int torviria_vtipspopupwindow_help_close_color_rom14_0 = 2131101221;
	public static int torviria_vtipspopupwindow_help_close_color_rom16_0 = 2131101222;
	public static int torviria_vtipspopupwindow_help_stroke_color_rom_14_0 = 2131101223;
	public static int torviria_vtipspopupwindow_help_text_color_rom14_0 = 2131101224;
	public static int torviria_vtipspopupwindow_scrollbar_thumbDrawable_color_rom13_0 = 2131101225;
	public static int torviria_vtipspopupwindow_scrollbar_thumbDrawable_color_vos6_0 = 2131101226;
	public static int torviria_vtipspopupwindow_text_color_rom13_5 = 2131101227;
	public static int torviria_vtipspopupwindow_text_color_vos6_0 = 2131101228;
	public static int torviria_vtipspopupwindow_tool_background_color_rom14_0 = 2131101229;
	public static int torviria_vtipspopupwindow_tool_close_color_rom14_0 = 2131101230;
	public static int torviria_vtipspopupwindow_tool_close_color_rom16_0 = 2131101231;
	public static int torviria_vtipspopupwindow_tool_shadow_color_rom_14_0 = 2131101232;
	public static int torviria_vtipspopupwindow_tool_text_color_rom14_0 = 2131101233;
	/**
	 * vtoolbar colors run from 2131101234 to the last torviria entry at 2131101342. Most names add
	 * black_style or white_style, an optional nonight, an optional cardstyle and a version tag.
	 * Title text under rom15_0 alone has four IDs: plain 2131101331, white_style 2131101339,
	 * white_style_nonight 2131101335 and black_style_nonight 2131101325.
	 */
	public static int torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0 = 2131101234;
	public static int torviria_vtoolbar_background_color_black_style_nonight_rom15_0 = 2131101235;
	public static int torviria_vtoolbar_background_color_black_style_rom15_0 = 2131101236;
	public static int torviria_vtoolbar_background_color_white_style_nonight_cardstyle_rom15_0 = 2131101237;
	public static int torviria_vtoolbar_background_color_white_style_nonight_rom15_0 = 2131101238;
	public static int torviria_vtoolbar_background_color_white_style_rom15_0 = 2131101239;
	public static int torviria_vtoolbar_circle_color_black_style_nonight_rom14_0 = 2131101240;
	public static int torviria_vtoolbar_circle_color_black_style_nonight_rom15_0 = 2131101241;
	public static int torviria_vtoolbar_circle_color_black_style_rom14_0 = 2131101242;
	public static int torviria_vtoolbar_circle_color_black_style_rom15_0 = 2131101243;
	public static int torviria_vtoolbar_circle_color_white_style_nonight_rom14_0 = 2131101244;
	public static int torviria_vtoolbar_circle_color_white_style_nonight_rom15_0 = 2131101245;
	public static int torviria_vtoolbar_circle_color_white_style_rom14_0 = 2131101246;
	public static int torviria_vtoolbar_circle_color_white_style_rom15_0 = 2131101247;
	public static int torviria_vtoolbar_divider_color_black_style_nonight_rom13_5 = 2131101248;
	public static int torviria_vtoolbar_divider_color_black_style_nonight_rom15_0 = 2131101249;
	public static int torviria_vtoolbar_divider_color_black_style_nonight_vos5_0 = 2131101250;
	public static int torviria_vtoolbar_divider_color_black_style_nonight_vos6_0 = 2131101251;
	public static int torviria_vtoolbar_divider_color_rom13_5 = 2131101252;
	public static int torviria_vtoolbar_divider_color_rom15_0 = 2131101253;
	public static int torviria_vtoolbar_divider_color_vos5_0 = 2131101254;
	public static int torviria_vtoolbar_divider_color_vos6_0 = 2131101255;
	public static int torviria_vtoolbar_divider_color_white_style_nonight_rom13_5 = 2131101256;
	public static int torviria_vtoolbar_divider_color_white_style_nonight_rom15_0 = 2131101257;
	public static int torviria_vtoolbar_divider_color_white_style_nonight_vos5_0 = 2131101258;
	public static int torviria_vtoolbar_divider_color_white_style_nonight_vos6_0 = 2131101259;
	public static int torviria_vtoolbar_divider_color_white_style_rom13_5 = 2131101260;
	public static int torviria_vtoolbar_divider_color_white_style_rom15_0 = 2131101261;
	public static int torviria_vtoolbar_divider_color_white_style_vos5_0 = 2131101262;
	public static int torviria_vtoolbar_divider_color_white_style_vos6_0 = 2131101263;
	public static int torviria_vtoolbar_horizontal_line_color_black_style_nonight_rom13_5 = 2131101264;
	public static int torviria_vtoolbar_horizontal_line_color_light_rom13_5 = 2131101265;
	public static int torviria_vtoolbar_horizontal_line_color_white_style_nonight_rom13_5 = 2131101266;
	public static int torviria_vtoolbar_horizontal_line_color_white_style_rom13_5 = 2131101267;
	public static int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom13_5 = 2131101268;
	public static int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0 = 2131101269;
	public static int torviria_vtoolbar_menu_icon_color_black_style_nonight_rom16_0 = 2131101270;
	public static int torviria_vtoolbar_menu_icon_color_black_style_nonight_vos5_0 = 2131101271;
	public static int torviria_vtoolbar_menu_icon_color_rom13_5 = 2131101272;
	public static int torviria_vtoolbar_menu_icon_color_rom15_0 = 2131101273;
	public static int torviria_vtoolbar_menu_icon_color_rom16_0 = 2131101274;
	public static int torviria_vtoolbar_menu_icon_color_vos5_0 = 2131101275;
	public static int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom13_5 = 2131101276;
	public static int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom15_0 = 2131101277;
	public static int torviria_vtoolbar_menu_icon_color_white_style_nonight_rom16_0 = 2131101278;
	public static int torviria_vtoolbar_menu_icon_color_white_style_nonight_vos5_0 = 2131101279;
	public static int torviria_vtoolbar_menu_icon_color_white_style_rom13_5 = 2131101280;
	public static int torviria_vtoolbar_menu_icon_color_white_style_rom15_0 = 2131101281;
	public static int torviria_vtoolbar_menu_icon_color_white_style_rom16_0 = 2131101282;
	public static int torviria_vtoolbar_menu_icon_color_white_style_vos5_0 = 2131101283;
	public static int torviria_vtoolbar_menu_text_color_black_style_nonight_rom13_5 = 2131101284;
	public static int torviria_vtoolbar_menu_text_color_black_style_nonight_vos5_0 = 2131101285;
	/**
	 * ramless forms exist for the menu text and title text only, under vos5_0, each with and
	 * without black_style_nonight.
	 */
	public static int torviria_vtoolbar_menu_text_color_ramless_black_style_nonight_vos5_0 = 2131101286;
	public static int torviria_vtoolbar_menu_text_color_ramless_vos5_0 = 2131101287;
	public static int torviria_vtoolbar_menu_text_color_rom13_5 = 2131101288;
	public static int torviria_vtoolbar_menu_text_color_vos5_0 = 2131101289;
	/**
	 * bgsolid appears only in this white_style menu text entry, 2131101290.
	 */
	public static int torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5 = 2131101290;
	public static int torviria_vtoolbar_menu_text_color_white_style_nonight_rom13_5 = 2131101291;
	public static int torviria_vtoolbar_menu_text_color_white_style_nonight_vos5_0 = 2131101292;
	public static int torviria_vtoolbar_menu_text_color_white_style_rom13_5 = 2131101293;
	public static int torviria_vtoolbar_menu_text_color_white_style_vos5_0 = 2131101294;
	/**
	 * Four padtablet background colors, one per style combination, all under rom13_5, 2131101295
	 * to 2131101298.
	 */
	public static int torviria_vtoolbar_padtablet_background_color_black_style_nonight_rom13_5 = 2131101295;
	public static int torviria_vtoolbar_padtablet_background_color_black_style_rom13_5 = 2131101296;
	public static int torviria_vtoolbar_padtablet_background_color_white_style_nonight_rom13_5 = 2131101297;
	public static int torviria_vtoolbar_padtablet_background_color_white_style_rom13_5 = 2131101298;
	public static int torviria_vtoolbar_point_color_black_style_nonight_rom14_0 = 2131101299;
	public static int torviria_vtoolbar_point_color_black_style_nonight_rom15_0 = 2131101300;
	public static int torviria_vtoolbar_point_color_black_style_rom14_0 = 2131101301;
	public static int torviria_vtoolbar_point_color_black_style_rom15_0 = 2131101302;
	public static int torviria_vtoolbar_point_color_white_style_nonight_rom14_0 = 2131101303;
	public static int torviria_vtoolbar_point_color_white_style_nonight_rom15_0 = 2131101304;
	public static int torviria_vtoolbar_point_color_white_style_rom14_0 = 2131101305;
	public static int torviria_vtoolbar_point_color_white_style_rom15_0 = 2131101306;
	public static int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom13_5 = 2131101307;
	public static int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0 = 2131101308;
	public static int torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom16_0 = 2131101309;
	public static int torviria_vtoolbar_subtitle_text_color_black_style_nonight_vos7_0 = 2131101310;
	public static int torviria_vtoolbar_subtitle_text_color_rom13_5 = 2131101311;
	public static int torviria_vtoolbar_subtitle_text_color_rom15_0 = 2131101312;
	public static int torviria_vtoolbar_subtitle_text_color_rom16_0 = 2131101313;
	public static int torviria_vtoolbar_subtitle_text_color_vos7_0 = 2131101314;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5 = 2131101315;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0 = 2131101316;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom16_0 = 2131101317;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_nonight_vos7_0 = 2131101318;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_rom13_5 = 2131101319;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_rom15_0 = 2131101320;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_rom16_0 = 2131101321;
	public static int torviria_vtoolbar_subtitle_text_color_white_style_vos7_0 = 2131101322;
	/**
	 * text_icon_color has only a vos6_0 form, 2131101323, with no style parts.
	 */
	public static int torviria_vtoolbar_text_icon_color_vos6_0 = 2131101323;
	public static int torviria_vtoolbar_title_text_color_black_style_nonight_rom13_5 = 2131101324;
	public static int torviria_vtoolbar_title_text_color_black_style_nonight_rom15_0 = 2131101325;
	public static int torviria_vtoolbar_title_text_color_black_style_nonight_rom16_0 = 2131101326;
	public static int torviria_vtoolbar_title_text_color_black_style_nonight_vos5_0 = 2131101327;
	public static int torviria_vtoolbar_title_text_color_ramless_black_style_nonight_vos5_0 = 2131101328;
	public static int torviria_vtoolbar_title_text_color_ramless_vos5_0 = 2131101329;
	public static int torviria_vtoolbar_title_text_color_rom13_5 = 2131101330;
	public static int torviria_vtoolbar_title_text_color_rom15_0 = 2131101331;
	public static int torviria_vtoolbar_title_text_color_rom16_0 = 2131101332;
	public static int torviria_vtoolbar_title_text_color_vos5_0 = 2131101333;
	public static int torviria_vtoolbar_title_text_color_white_style_nonight_rom13_5 = 2131101334;
	public static int torviria_vtoolbar_title_text_color_white_style_nonight_rom15_0 = 2131101335;
	public static int torviria_vtoolbar_title_text_color_white_style_nonight_rom16_0 = 2131101336;
	public static int torviria_vtoolbar_title_text_color_white_style_nonight_vos5_0 = 2131101337;
	public static int torviria_vtoolbar_title_text_color_white_style_rom13_5 = 2131101338;
	public static int torviria_vtoolbar_title_text_color_white_style_rom15_0 = 2131101339;
	public static int torviria_vtoolbar_title_text_color_white_style_rom16_0 = 2131101340;
	public static int torviria_vtoolbar_title_text_color_white_style_vos5_0 = 2131101341;
	/**
	 * Last torviria entry, index 1694 (2131101342). The next field continues at 1695 with no gap.
	 */
	public static int torviria_vtoolbar_vertical_line_color_rom13_5 = 2131101342;

	public static int preference_fallback_accent_color = 2131101343;
	/**
	 * The primary_ entries run from 2131101344 to 2131101356, right after
	 * preference_fallback_accent_color. primary_text_minelin_light comes last, after
	 * primary_text_secondary_when_activated_minelin_inverse, so order here does not follow the
	 * names; look each one up by name.
	 */
	public static int primary_dark_material_dark = 2131101344;
	public static int primary_dark_material_light = 2131101345;
	public static int primary_material_dark = 2131101346;
	public static int primary_material_light = 2131101347;
	public static int primary_text_activated_minelin_inverse = 2131101348;
	public static int primary_text_dark_disable_only = 2131101349;
	public static int primary_text_default_material_dark = 2131101350;
	public static int primary_text_default_material_light = 2131101351;
	public static int primary_text_disabled_material_dark = 2131101352;
	public static int primary_text_disabled_material_light = 2131101353;
	public static int primary_text_inverse_when_activated_minelin = 2131101354;
	public static int primary_text_secondary_when_activated_minelin_inverse = 2131101355;
	public static int primary_text_minelin_light = 2131101356;

	/**
	 * red, reg_account_bg, replace_arc_color and the ripple_ pair take 2131101357 to 2131101361.
	 * searchview_bg follows at 2131101365, so the three values 2131101362 to 2131101364 have no
	 * field here.
	 */
	public static int red = 2131101357;
	public static int reg_account_bg = 2131101358;
	public static int replace_arc_color = 2131101359;
	public static int ripple_material_dark = 2131101360;
	public static int ripple_material_light = 2131101361;

	/**
	 * searchview_bg and searchview_icon (2131101365 and 2131101366) are separate from the
	 * torviria_vsearchview_ entries and from minelin_search_view_icon_color (2131101448).
	 */
	public static int searchview_bg = 2131101365;
	public static int searchview_icon = 2131101366;
	public static int secondary_text_default_material_dark = 2131101367;
	public static int secondary_text_default_material_light = 2131101368;
	public static int secondary_text_disabled_material_dark = 2131101369;
	public static int secondary_text_disabled_material_light = 2131101370;
	public static int secondary_text_minelin_light = 2131101371;
	public static int small_title_text_color = 2131101372;
	/**
	 * switch_thumb_ entries run from 2131101373 to 2131101379: three dark/light pairs, then
	 * switch_thumb_minelin_light after switch_thumb_normal_material_light, out of character order.
	 */
	public static int switch_thumb_disabled_material_dark = 2131101373;
	public static int switch_thumb_disabled_material_light = 2131101374;
	public static int switch_thumb_material_dark = 2131101375;
	public static int switch_thumb_material_light = 2131101376;
	public static int switch_thumb_normal_material_dark = 2131101377;
	public static int switch_thumb_normal_material_light = 2131101378;
	public static int switch_thumb_minelin_light = 2131101379;
	/**
	 * system_accent1_300 is a single entry, 2131101380; its digits are part of the name.
	 */
	public static int system_accent1_300 = 2131101380;
	/**
	 * text_color_ entries run from 2131101381 to 2131101389. login and register colors each have a
	 * plain and a _selected form, four IDs in all, and the two minelin names sit among them.
	 */
	public static int text_color_login_color = 2131101381;
	public static int text_color_login_color_selected = 2131101382;
	public static int text_color_middle = 2131101383;
	public static int text_color_primary_minelin = 2131101384;
	public static int text_color_register_color = 2131101385;
	public static int text_color_register_color_selected = 2131101386;
	public static int text_color_secondary_minelin = 2131101387;
	public static int text_color_small = 2131101388;
	public static int text_color_title = 2131101389;
	/**
	 * timepcicker is the spelling in this name, 2131101390, and must be written so; nothing here
	 * is declared with another spelling.
	 */
	public static int text_timepcicker_input_text_minelin = 2131101390;
	public static int theme_text_blue_color = 2131101391;
	/**
	 * defualt is the spelling in all three title button names, 2131101392 to 2131101394, one for
	 * each of disable, normal and pressed.
	 */
	public static int title_btn_text_defualt_disable = 2131101392;
	public static int title_btn_text_defualt_normal = 2131101393;
	public static int title_btn_text_defualt_pressed = 2131101394;
	public static int tooltip_background_dark = 2131101395;
	public static int tooltip_background_light = 2131101396;
	/**
	 * transparent is 2131101397, index 1749. The other transparent names are separate IDs:
	 * torviria_dialog_transparent is 2131100770 and zxing_transparent is 2131101516.
	 */
	public static int transparent = 2131101397;

	/**
	 * This minelin block runs from entry 1750 (2131101398) to entry 1836 (2131101484). This first
	 * name starts with an uppercase F, so it sorts before every lowercase minelin_ name.
	 */
	public static int minelin_FloatingActionButton_rippleColor = 2131101398;
	/**
	 * minelin_ names mix camelCase and underscores, and upper case comes before lower case:
	 * minelin_actionBar_background (2131101399) and minelin_actionBar_colorPrimary precede
	 * minelin_actionbar_divider (2131101401), which differs in the case of one letter.
	 */
	public static int minelin_actionBar_background = 2131101399;
	public static int minelin_actionBar_colorPrimary = 2131101400;
	public static int minelin_actionbar_divider = 2131101401;
	public static int minelin_alertDialog_background_colorSurface = 2131101402;
	public static int minelin_background_color_for_night_mode = 2131101403;
	public static int minelin_black_disabled_material = 2131101404;
	public static int minelin_btn_bg_color = 2131101405;
	public static int minelin_btn_bg_color_selector = 2131101406;
	public static int minelin_btn_stroke_color = 2131101407;
	public static int minelin_btn_text_color_selector = 2131101408;
	public static int minelin_button_textColor = 2131101409;
	public static int minelin_checkbox_checked_color = 2131101410;
	public static int minelin_checkbox_color = 2131101411;
	public static int minelin_collapsing_subtitle_textColor = 2131101412;
	public static int minelin_collapsing_title_textColor = 2131101413;
	public static int minelin_collapsing_toolbar_background = 2131101414;
	/**
	 * This name (2131101415) and minelin_colorbBackground further down (2131101437) differ by one
	 * letter and are separate entries. Use the exact spelling of the one you need.
	 */
	public static int minelin_colorBackground = 2131101415;
	/**
	 * The minelin_color names fall into three runs by the character after color: upper-case forms
	 * such as colorBackground_overlay and colorPrimary first, then color_ forms such as
	 * color_error, then colorbBackground at 2131101437.
	 */
	public static int minelin_colorBackground_overlay = 2131101416;
	public static int minelin_colorEdgeEffect = 2131101417;
	public static int minelin_colorOnPrimary = 2131101418;
	public static int minelin_colorPrimary = 2131101419;
	public static int minelin_colorPrimaryDark = 2131101420;
	public static int minelin_colorSecondary = 2131101421;
	public static int minelin_colorSecondary_overlay = 2131101422;
	public static int minelin_colorTertiary = 2131101423;
	public static int minelin_color_dialog_text_color = 2131101424;
	public static int minelin_color_error = 2131101425;
	public static int minelin_color_on_surface_inverse = 2131101426;
	public static int minelin_color_outline = 2131101427;
	public static int minelin_color_primary_container = 2131101428;
	/**
	 * The minelin_color_switch_ entries give thumb and track each a plain, _disable,
	 * _disable_dynamic_colors_overlay and _dynamic_colors_overlay form, eight IDs from 2131101429
	 * to 2131101436, separate from the minelin_switch_ entries further down.
	 */
	public static int minelin_color_switch_thumb = 2131101429;
	public static int minelin_color_switch_thumb_disable = 2131101430;
	public static int minelin_color_switch_thumb_disable_dynamic_colors_overlay = 2131101431;
	public static int minelin_color_switch_thumb_dynamic_colors_overlay = 2131101432;
	public static int minelin_color_switch_track = 2131101433;
	public static int minelin_color_switch_track_disable = 2131101434;
	public static int minelin_color_switch_track_disable_dynamic_colors_overlay = 2131101435;
	public static int minelin_color_switch_track_dynamic_colors_overlay = 2131101436;
	public static int minelin_colorbBackground = 2131101437;
	public static int minelin_divider = 2131101438;
	public static int minelin_fab_ripple_color = 2131101439;
	public static int minelin_menu_background = 2131101440;
	public static int minelin_navigationBarColor = 2131101441;
	public static int minelin_popupmenu_color = 2131101442;
	public static int minelin_preference_category_title_textColor = 2131101443;
	public static int minelin_preference_summary_textColor = 2131101444;
	public static int minelin_preference_title_textColor = 2131101445;
	/**
	 * metarial is the spelling in this name, 2131101446, and the wording differs from
	 * primary_text_secondary_when_activated_minelin_inverse (2131101355); the two are unrelated
	 * IDs.
	 */
	public static int minelin_primary_text_secondary_when_activated_metarial_inverse = 2131101446;
	public static int minelin_progressbar_circle_progress_line = 2131101447;
	public static int minelin_search_view_icon_color = 2131101448;
	public static int minelin_select_dialog_color = 2131101449;
	public static int minelin_shadow_dark_background = 2131101450;
	public static int minelin_shadow_light_background = 2131101451;
	public static int minelin_snackBar_actionTextColor = 2131101452;
	public static int minelin_snackbar_background_color = 2131101453;
	public static int minelin_solid_divider = 2131101454;
	/**
	 * spnnier is the spelling in this name, 2131101455; it must be written as declared.
	 */
	public static int minelin_spnnier_background = 2131101455;
	/**
	 * Near-identical switch names are separate IDs: switch_thumb_check_color_disable is 2131101456
	 * and switch_thumb_checked_disable_color is 2131101457; switch_thumb_uncheck_color_disable is
	 * 2131101460 and switch_thumb_unchecked_disable_color is 2131101462. Word order and the -ed
	 * ending both decide which ID is read.
	 */
	public static int minelin_switch_thumb_check_color_disable = 2131101456;
	public static int minelin_switch_thumb_checked_disable_color = 2131101457;
	public static int minelin_switch_thumb_checked_disable_color_overlay = 2131101458;
	public static int minelin_switch_thumb_uncheck_color = 2131101459;
	public static int minelin_switch_thumb_uncheck_color_disable = 2131101460;
	public static int minelin_switch_thumb_uncheck_color_overlay = 2131101461;
	public static int minelin_switch_thumb_unchecked_disable_color = 2131101462;
	/**
	 * Track entries have checked and uncheck forms with and without _overlay, plus a single
	 * check_color_disable; there is no track entry for unchecked and disabled.
	 */
	public static int minelin_switch_track_check_color_disable = 2131101463;
	public static int minelin_switch_track_checked_color = 2131101464;
	public static int minelin_switch_track_checked_color_overlay = 2131101465;
	public static int minelin_switch_track_uncheck_color = 2131101466;
	public static int minelin_switch_track_uncheck_color_overlay = 2131101467;
	public static int minelin_textColorPrimaryInverse = 2131101468;
	public static int minelin_textColorSecondaryInverse = 2131101469;
	public static int minelin_textColor_disable = 2131101470;
	public static int minelin_text_btn_text_color_selector = 2131101471;
	public static int minelin_text_primary_color = 2131101472;
	/**
	 * Time picker colors use three spellings, time_picker, timepicker and vtimepicker;
	 * minelin_timepicker_numbersBackgroundColor (2131101476) and
	 * minelin_vtimepicker_numbersBackgroundColor (2131101482) are different IDs.
	 */
	public static int minelin_time_picker_num_bg = 2131101473;
	public static int minelin_timepickerDialog_background_colorSurface = 2131101474;
	public static int minelin_timepicker_headerBackground = 2131101475;
	public static int minelin_timepicker_numbersBackgroundColor = 2131101476;
	public static int minelin_tips_background_color = 2131101477;
	public static int minelin_tips_background_color_dark = 2131101478;
	public static int minelin_tips_text_color = 2131101479;
	public static int minelin_vtimepicker_default_numbers_background_color = 2131101480;
	public static int minelin_vtimepicker_number_selector_dot_color = 2131101481;
	public static int minelin_vtimepicker_numbersBackgroundColor = 2131101482;
	public static int minelin_vtimepicker_text_color = 2131101483;
	public static int minelin_white_disabled_material = 2131101484;

	/**
	 * white is 2131101486, index 1838, so index 1837 has no field here. white_100_white_85
	 * follows, then the white_p series in the same character order as black_p: white_p10 is
	 * 2131101488, white_p100 2131101489 and white_p5 only 2131101497.
	 */
	public static int white = 2131101486;
	public static int white_100_white_85 = 2131101487;
	public static int white_p10 = 2131101488;
	public static int white_p100 = 2131101489;
	public static int white_p15 = 2131101490;
	public static int white_p20 = 2131101491;
	public static int white_p25 = 2131101492;
	public static int white_p30 = 2131101493;
	public static int white_p35 = 2131101494;
	public static int white_p40 = 2131101495;
	public static int white_p45 = 2131101496;
	public static int white_p5 = 2131101497;
	public static int white_p50 = 2131101498;
	public static int white_p55 = 2131101499;
	public static int white_p60 = 2131101500;
	public static int white_p65 = 2131101501;
	public static int white_p70 = 2131101502;
	public static int white_p75 = 2131101503;
	public static int white_p80 = 2131101504;
	public static int white_p85 = 2131101505;
	public static int white_p90 = 2131101506;
	public static int white_p95 = 2131101507;

	/**
	 * yellow, at 2131101508, is followed directly by the zxing_ group.
	 */
	public static int yellow = 2131101508;
	/**
	 * zxing_ colors run from 2131101509 to 2131101518. The four custom_ forms come first and each
	 * has a plain match later, such as zxing_custom_viewfinder_laser at 2131101511 and
	 * zxing_viewfinder_laser at 2131101517; the plain set also has status_text and transparent,
	 * with no custom_ form.
	 */
	public static int zxing_custom_possible_result_points = 2131101509;
	public static int zxing_custom_result_view = 2131101510;
	public static int zxing_custom_viewfinder_laser = 2131101511;
	public static int zxing_custom_viewfinder_mask = 2131101512;
	public static int zxing_possible_result_points = 2131101513;
	public static int zxing_result_view = 2131101514;
	public static int zxing_status_text = 2131101515;
	public static int zxing_transparent = 2131101516;
	public static int zxing_viewfinder_laser = 2131101517;
	/**
	 * Last field and highest ID in the class: 2131101518 minus the base 2131099648 gives index
	 * 1870.
	 */
	public static int zxing_viewfinder_mask = 2131101518;

}
