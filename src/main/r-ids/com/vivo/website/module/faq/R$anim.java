/*
 * Holds integer ids for animation resources as public static int fields, one field per resource
 * name, with no methods and no other state. The values start at 2130771968 (0x7F010000) and rise
 * by exactly one per field in declaration order, ending at 2130772126, so the 159 fields fill a
 * gap-free range and no two share a value. The upper 16 bits, 0x7F01, are the same for every field
 * here and differ from the 0x7F02 of R$animator and the 0x7F05 of R$bool, so no id here equals one
 * in those classes.
 */
package com.vivo.website.module.faq;

/**
 * Declared final and holding only static members, so it acts purely as a namespace for the ids and
 * cannot be subclassed. The dollar sign is an ordinary character in a Java identifier, so R$anim
 * is a plain top-level class whose name happens to contain it.
 */
public final class R$anim {

    /**
     * The private constructor blocks instantiation from outside the class, so every use goes
     * through the static fields and no instance state ever exists.
     */
    private R$anim() {}

    /**
     * The fields are not final, so none of them is a compile-time constant. Each read is a real
     * field access at run time rather than a value copied into the caller by javac, and none can
     * serve as a case label in a switch, since case labels need constant expressions. Any code
     * that can see the class can also assign a new value, and every later read then sees it. This
     * first value, 2130771968, is 0x7F010000, with its low 16 bits all zero.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * The pattern holds field by field. This is the thirteenth field, so its value is the base
     * plus 12: 2130771968 + 12 = 2130771980. A field's id can therefore be checked by counting its
     * position in the list.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771982;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    public static int design_bottom_sheet_slide_in = 2130771992;
    public static int design_bottom_sheet_slide_out = 2130771993;
    public static int design_snackbar_in = 2130771994;
    public static int design_snackbar_out = 2130771995;
    /**
     * The four faq_fragment_* fields take offsets 28 to 31 from the base. For faq_fragment_enter,
     * 2130771996 − 2130771968 = 28, which is 0x1C, giving 0x7F01001C. The next three follow at 29,
     * 30 and 31 with no gap.
     */
    public static int faq_fragment_enter = 2130771996;
    public static int faq_fragment_exit = 2130771997;
    public static int faq_fragment_pop_enter = 2130771998;
    public static int faq_fragment_pop_exit = 2130771999;
    public static int fragment_fast_out_extra_slow_in = 2130772000;
    public static int hint_switch_alpha_interpolator = 2130772001;
    public static int hint_switch_enter_anim = 2130772002;
    public static int hint_switch_out_anim = 2130772003;
    public static int hint_switch_translate_interpolator = 2130772004;
    public static int linear_indeterminate_line1_head_interpolator = 2130772005;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772006;
    public static int linear_indeterminate_line2_head_interpolator = 2130772007;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772008;
    public static int m3_bottom_sheet_slide_in = 2130772009;
    public static int m3_bottom_sheet_slide_out = 2130772010;
    public static int m3_motion_fade_enter = 2130772011;
    public static int m3_motion_fade_exit = 2130772012;
    public static int m3_side_sheet_slide_in = 2130772013;
    public static int m3_side_sheet_slide_out = 2130772014;
    public static int mtrl_bottom_sheet_slide_in = 2130772015;
    public static int mtrl_bottom_sheet_slide_out = 2130772016;
    public static int mtrl_card_lowers_interpolator = 2130772017;
    /**
     * The torviria_* run starts at offset 50 (2130772018 − 2130771968), as the fifty-first field.
     * It continues without a break through
     * torviria_dialog_menu_window_exit_spring_back_interpolator_rom13_5 at offset 91.
     */
    public static int torviria_anim_fab_down_rom14_0 = 2130772018;
    public static int torviria_anim_fab_up_rom14_0 = 2130772019;
    public static int torviria_anim_touch_down_interpolator_rom13_0 = 2130772020;
    public static int torviria_anim_touch_up_interpolator_rom13_0 = 2130772021;
    public static int torviria_dialog_center_enter_alpha_interpolator_fos14_0 = 2130772022;
    public static int torviria_dialog_center_enter_fos14_0 = 2130772023;
    public static int torviria_dialog_center_enter_fos15_0 = 2130772024;
    public static int torviria_dialog_center_enter_fos15_0_loading = 2130772025;
    public static int torviria_dialog_center_enter_interpolator_fos15_0_loading = 2130772026;
    public static int torviria_dialog_center_enter_scale_interpolator_fos14_0 = 2130772027;
    public static int torviria_dialog_center_enter_scale_interpolator_fos15_0 = 2130772028;
    public static int torviria_dialog_center_enter_scale_interpolator_second_fos15_0 = 2130772029;
    public static int torviria_dialog_center_exit_alpha_interpolator_fos14_0 = 2130772030;
    public static int torviria_dialog_center_exit_fos14_0 = 2130772031;
    public static int torviria_dialog_center_exit_fos15_0 = 2130772032;
    public static int torviria_dialog_center_exit_fos15_0_loading = 2130772033;
    public static int torviria_dialog_center_exit_interpolator_fos15_0 = 2130772034;
    public static int torviria_dialog_center_exit_scale_interpolator_fos14_0 = 2130772035;
    public static int torviria_dialog_center_window_enter_interpolator_rom13_5 = 2130772036;
    public static int torviria_dialog_center_window_enter_interpolator_rom13_5_loading = 2130772037;
    public static int torviria_dialog_center_window_enter_interpolator_second_rom13_5 = 2130772038;
    public static int torviria_dialog_center_window_enter_rom_13_5 = 2130772039;
    public static int torviria_dialog_center_window_enter_rom_13_5_loading = 2130772040;
    public static int torviria_dialog_center_window_exit_interpolator_rom13_5 = 2130772041;
    public static int torviria_dialog_center_window_exit_rom13_5 = 2130772042;
    public static int torviria_dialog_center_window_exit_rom13_5_loading = 2130772043;
    public static int torviria_dialog_center_window_interpolator_rom13_5 = 2130772044;
    public static int torviria_dialog_menu_enter_interpolator_rom13_5 = 2130772045;
    public static int torviria_dialog_menu_enter_interpolator_rom14_0_ime = 2130772046;
    public static int torviria_dialog_menu_exit_interpolator_rom13_5 = 2130772047;
    public static int torviria_dialog_menu_exit_interpolator_rom14_0 = 2130772048;
    public static int torviria_dialog_menu_exit_interpolator_rom14_0_ime = 2130772049;
    public static int torviria_dialog_menu_exit_interpolator_rom14_0_ime_alpha = 2130772050;
    public static int torviria_dialog_menu_window_enter_rom13_5 = 2130772051;
    public static int torviria_dialog_menu_window_enter_rom14_0_ime = 2130772052;
    public static int torviria_dialog_menu_window_enter_special = 2130772053;
    public static int torviria_dialog_menu_window_enter_spring_back_interpolator_rom13_5 = 2130772054;
    public static int torviria_dialog_menu_window_exit_rom13_5 = 2130772055;
    public static int torviria_dialog_menu_window_exit_rom14_0 = 2130772056;
    public static int torviria_dialog_menu_window_exit_rom14_0_ime = 2130772057;
    public static int torviria_dialog_menu_window_exit_special = 2130772058;
    public static int torviria_dialog_menu_window_exit_spring_back_interpolator_rom13_5 = 2130772059;
    /**
     * The list is not in alphabetical order. These originui_vcheckbox_* fields sit between two
     * runs of torviria_* fields, so a field's id comes from its position in this file, not from
     * where its name would sort. This one is offset 92 (2130772060 − 2130771968). Inserting a
     * field anywhere above a given line would shift the value of every field below it by one.
     */
    public static int originui_vcheckbox_013_046_024_10_interpolator = 2130772060;
    public static int originui_vcheckbox_013_0_0833_10_interpolator = 2130772061;
    public static int originui_vcheckbox_0167_0167_0833_0833_interpolator = 2130772062;
    public static int originui_vcheckbox_0167_0167_0833_10_interpolator = 2130772063;
    public static int originui_vcheckbox_0167_0167_083_10_interpolator = 2130772064;
    public static int originui_vcheckbox_0167_0_024_10_interpolator = 2130772065;
    public static int originui_vcheckbox_0167_0_025_10_interpolator = 2130772066;
    public static int originui_vcheckbox_0167_0_02_10_interpolator = 2130772067;
    public static int originui_vcheckbox_0167_0_0833_10_interpolator = 2130772068;
    public static int originui_vcheckbox_017_0_025_10_interpolator = 2130772069;
    public static int originui_vcheckbox_017_0_0833_0793_interpolator = 2130772070;
    public static int originui_vcheckbox_017_0_0833_0833_interpolator = 2130772071;
    public static int originui_vcheckbox_017_0_0833_10_interpolator = 2130772072;
    public static int originui_vcheckbox_017_0_083_10_interpolator = 2130772073;
    public static int originui_vcheckbox_01_0001_0714_10_interpolator = 2130772074;
    public static int originui_vcheckbox_01_0_071_10_interpolator = 2130772075;
    public static int originui_vcheckbox_0248_0_0232_10_interpolator = 2130772076;
    public static int originui_vcheckbox_025_0124_025_10_interpolator = 2130772077;
    public static int originui_vcheckbox_025_0173_025_10_interpolator = 2130772078;
    public static int originui_vcheckbox_025_0_023_10_interpolator = 2130772079;
    public static int originui_vcheckbox_028_04_02_10_interpolator = 2130772080;
    public static int originui_vcheckbox_028_0_024_10_interpolator = 2130772081;
    public static int originui_vcheckbox_0333_0_025_10_interpolator = 2130772082;
    public static int originui_vcheckbox_0333_0_0667_10_interpolator = 2130772083;
    public static int originui_vcheckbox_033_0_025_10_interpolator = 2130772084;
    public static int originui_vcheckbox_033_0_067_10_interpolator = 2130772085;
    public static int originui_vcheckbox_039_0_036_10_interpolator = 2130772086;
    public static int originui_vcheckbox_03_0_025_10_interpolator = 2130772087;
    public static int originui_vcheckbox_0_0_062_10_interpolator = 2130772088;
    /**
     * The second torviria_* run resumes here at offset 121 (2130772089 − 2130771968), the
     * hundred-and-twenty-second field. It directly follows the last originui_vcheckbox_* value,
     * 2130772088.
     */
    public static int torviria_vlistpopupwindow_window_enter_anim_up_center_anim_rom13_0 = 2130772089;
    public static int torviria_vlistpopupwindow_window_enter_anim_up_left_anim_rom13_0 = 2130772090;
    public static int torviria_vlistpopupwindow_window_enter_anim_up_right_anim_rom13_0 = 2130772091;
    public static int torviria_vlistpopupwindow_window_enter_down_center_anim_rom13_0 = 2130772092;
    public static int torviria_vlistpopupwindow_window_enter_down_left_anim_rom13_0 = 2130772093;
    public static int torviria_vlistpopupwindow_window_enter_down_right_anim_rom13_0 = 2130772094;
    public static int torviria_vlistpopupwindow_window_exit_anim_up_center_anim_rom13_0 = 2130772095;
    public static int torviria_vlistpopupwindow_window_exit_anim_up_left_anim_rom13_0 = 2130772096;
    public static int torviria_vlistpopupwindow_window_exit_anim_up_right_anim_rom13_0 = 2130772097;
    public static int torviria_vlistpopupwindow_window_exit_down_center_anim_rom13_0 = 2130772098;
    public static int torviria_vlistpopupwindow_window_exit_down_left_anim_rom13_0 = 2130772099;
    public static int torviria_vlistpopupwindow_window_exit_down_right_anim_rom13_0 = 2130772100;
    public static int torviria_vlistpopupwindow_window_interpolator_enter_alpha_rom13_0 = 2130772101;
    public static int torviria_vlistpopupwindow_window_interpolator_enter_scale_rom13_0 = 2130772102;
    public static int torviria_vlistpopupwindow_window_interpolator_enter_spring_scale_rom13_0 = 2130772103;
    public static int torviria_vlistpopupwindow_window_interpolator_exit_alpha_scale_rom13_0 = 2130772104;
    /**
     * The minelin_* fields take the final run of offsets, starting at 137 here (2130772105 −
     * 2130771968) and ending at 158 on the last line.
     */
    public static int minelin_abc_popup_enter = 2130772105;
    public static int minelin_abc_popup_exit = 2130772106;
    public static int minelin_bottom_sheet_enter_interpolater = 2130772107;
    public static int minelin_bottom_sheet_exit_interpolater = 2130772108;
    public static int minelin_bottom_sheet_slide_in = 2130772109;
    public static int minelin_bottom_sheet_slide_out = 2130772110;
    public static int minelin_context_menu_popup_window_enter_anim = 2130772111;
    public static int minelin_context_menu_popup_window_exit_anim = 2130772112;
    public static int minelin_popup_window_enter_alpha_anim_interpolator = 2130772113;
    public static int minelin_popup_window_enter_anim = 2130772114;
    public static int minelin_popup_window_enter_anim_back_interpolator = 2130772115;
    public static int minelin_popup_window_enter_anim_interpolator = 2130772116;
    public static int minelin_popup_window_enter_anim_spring_interpolator = 2130772117;
    public static int minelin_popup_window_exit_alpha_anim = 2130772118;
    public static int minelin_popup_window_exit_anim = 2130772119;
    public static int minelin_popup_window_exit_anim_interpolator = 2130772120;
    public static int minelin_spinner_popup_window_enter_anim = 2130772121;
    public static int minelin_spinner_popup_window_exit_anim = 2130772122;
    public static int minelin_window_enter_alpha_interpolator = 2130772123;
    public static int minelin_window_enter_scale_interpolator = 2130772124;
    public static int minelin_window_exit_alpha_interpolator = 2130772125;
    /**
     * The last value, 2130772126, is offset 158 (0x9E), giving 0x7F01009E. Together with the zero
     * offset on the first field, that accounts for exactly 159 distinct ids.
     */
    public static int minelin_window_exit_scale_interpolator = 2130772126;
}
