/*
 * Holds integer ids for animator resources as public static int fields, one per resource name,
 * with no methods and no other state. The values run from 2130837528 up to 2130837632, one higher
 * per field in declaration order, so the 105 fields cover a gap-free range with no value repeated.
 * Their upper 16 bits, 0x7F02, differ from those of R$anim (0x7F01) and R$bool (0x7F05), so an id
 * here never equals one in those classes even though all three are plain ints.
 */
package com.vivo.website.module.faq;

/**
 * Final, with only static members, so it serves purely as a namespace for the ids. The dollar sign
 * is a legal identifier character, so the name marks no nested class.
 */
public final class R$animator {

    /**
     * The private constructor prevents instances, so the only way to use the class is through its
     * static fields.
     */
    private R$animator() {}

    /**
     * Unlike R$anim, the first value here does not have zero low bits. 2130837528 is 0x7F020018,
     * so the low 16 bits start at 0x18, which is 24. As in R$anim, the fields are non-final: they
     * are not compile-time constants, cannot be switch case labels, and can be reassigned by any
     * code that can reach them.
     */
    public static int design_appbar_state_list_animator = 2130837528;
    public static int design_fab_hide_motion_spec = 2130837529;
    public static int design_fab_show_motion_spec = 2130837530;
    public static int fragment_close_enter = 2130837531;
    public static int fragment_close_exit = 2130837532;
    public static int fragment_fade_enter = 2130837533;
    public static int fragment_fade_exit = 2130837534;
    public static int fragment_open_enter = 2130837535;
    public static int fragment_open_exit = 2130837536;
    public static int m3_btn_elevated_btn_state_list_anim = 2130837537;
    public static int m3_btn_state_list_anim = 2130837538;
    public static int m3_card_elevated_state_list_anim = 2130837539;
    public static int m3_card_state_list_anim = 2130837540;
    public static int m3_chip_state_list_anim = 2130837541;
    public static int m3_elevated_chip_state_list_anim = 2130837542;
    public static int m3_extended_fab_change_size_collapse_motion_spec = 2130837543;
    public static int m3_extended_fab_change_size_expand_motion_spec = 2130837544;
    public static int m3_extended_fab_hide_motion_spec = 2130837545;
    public static int m3_extended_fab_show_motion_spec = 2130837546;
    public static int m3_extended_fab_state_list_animator = 2130837547;
    public static int mtrl_btn_state_list_anim = 2130837548;
    public static int mtrl_btn_unelevated_state_list_anim = 2130837549;
    public static int mtrl_card_state_list_anim = 2130837550;
    public static int mtrl_chip_state_list_anim = 2130837551;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837552;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837553;
    public static int mtrl_extended_fab_hide_motion_spec = 2130837554;
    public static int mtrl_extended_fab_show_motion_spec = 2130837555;
    public static int mtrl_extended_fab_state_list_animator = 2130837556;
    public static int mtrl_fab_hide_motion_spec = 2130837557;
    public static int mtrl_fab_show_motion_spec = 2130837558;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837559;
    public static int mtrl_fab_transformation_sheet_expand_spec = 2130837560;
    /**
     * The originui_vcheckbox_* run starts at offset 33 (2130837561 − 2130837528), as the
     * thirty-fourth field. It continues one per line through offset 82 at
     * originui_vcheckbox_translatex_567_0_0_1_rom13_5.
     */
    public static int originui_vcheckbox_bg_fill_alpha_267_17_vos5_0 = 2130837561;
    public static int originui_vcheckbox_bg_path_data_117_150_vos5_0 = 2130837562;
    public static int originui_vcheckbox_bg_path_data_150_100_rom14_0 = 2130837563;
    public static int originui_vcheckbox_bg_path_data_17_100_vos5_0 = 2130837564;
    public static int originui_vcheckbox_bg_path_data_200_133_rom13_5 = 2130837565;
    public static int originui_vcheckbox_fill_alpha_17_100_0_1_rom14_0 = 2130837566;
    public static int originui_vcheckbox_fill_alpha_17_117_1_0_rom13_5 = 2130837567;
    public static int originui_vcheckbox_fill_alpha_17_133_0_1_rom13_5 = 2130837568;
    public static int originui_vcheckbox_fill_alpha_17_133_1_0_rom13_5 = 2130837569;
    public static int originui_vcheckbox_fill_alpha_17_83_1_001_rom14_0 = 2130837570;
    public static int originui_vcheckbox_fill_alpha_33_100_001_1_rom14_0 = 2130837571;
    public static int originui_vcheckbox_fill_alpha_33_133_0_1_rom13_5 = 2130837572;
    public static int originui_vcheckbox_fill_color_100_0_bg_frame_rom14_0 = 2130837573;
    public static int originui_vcheckbox_fill_color_100_0_frame_bg_rom14_0 = 2130837574;
    public static int originui_vcheckbox_fill_color_167_133_tick_tick_rom13_5 = 2130837575;
    public static int originui_vcheckbox_fill_color_200_0_e0_ff_rom14_0 = 2130837576;
    public static int originui_vcheckbox_fill_color_200_0_ff_e0_rom14_0 = 2130837577;
    public static int originui_vcheckbox_fill_color_300_0_bg_frame_rom13_5 = 2130837578;
    public static int originui_vcheckbox_fill_color_300_0_frame_bg_rom13_5 = 2130837579;
    public static int originui_vcheckbox_frame_path_data_100_0_rom14_0 = 2130837580;
    public static int originui_vcheckbox_frame_path_data_133_0_rom13_5 = 2130837581;
    public static int originui_vcheckbox_picture_bg_path_data_150_100_rom14_0 = 2130837582;
    public static int originui_vcheckbox_scalexy_100_0_100_0_rom14_0 = 2130837583;
    public static int originui_vcheckbox_scalexy_100_0_scalexy_150_100_rom14_0 = 2130837584;
    public static int originui_vcheckbox_scalexy_133_0_133_0_rom13_5 = 2130837585;
    public static int originui_vcheckbox_scalexy_133_0_scalexy_200_133_rom13_5 = 2130837586;
    public static int originui_vcheckbox_scalexy_133_117_scalexy_200_250_rom13_5 = 2130837587;
    public static int originui_vcheckbox_scalexy_133_133_scalexy_200_200_vos5_0 = 2130837588;
    public static int originui_vcheckbox_scalexy_133_17_scalexy_200_150_rom13_5 = 2130837589;
    public static int originui_vcheckbox_scalexy_150_100_150_100_rom14_0 = 2130837590;
    public static int originui_vcheckbox_scalexy_167_133_167_133_rom13_5 = 2130837591;
    public static int originui_vcheckbox_scalexy_17_17_scalexy_100_100_scalexy_150_150_vos5_0 = 2130837592;
    public static int originui_vcheckbox_scalexy_200_133_200_133_rom13_5 = 2130837593;
    public static int originui_vcheckbox_tick_path_data_100_0_33_100_rom13_5 = 2130837594;
    public static int originui_vcheckbox_tick_path_data_133_0_rom13_5 = 2130837595;
    public static int originui_vcheckbox_tick_path_data_200_133_rom13_5 = 2130837596;
    public static int originui_vcheckbox_tick_path_data_33_100_117_133_rom14_0 = 2130837597;
    public static int originui_vcheckbox_tick_path_data_33_133_167_167_rom13_5 = 2130837598;
    public static int originui_vcheckbox_tick_path_data_67_0_33_67_rom14_0 = 2130837599;
    public static int originui_vcheckbox_tick_stroke_alpha_100_17_vos5_0 = 2130837600;
    public static int originui_vcheckbox_tick_stroke_path_data_100_17_vos5_0 = 2130837601;
    public static int originui_vcheckbox_tick_stroke_path_data_117_150_vos5_0 = 2130837602;
    public static int originui_vcheckbox_tick_stroke_path_data_17_100_150_1_vos5_0 = 2130837603;
    public static int originui_vcheckbox_tick_stroke_path_data_17_100_150_vos5_0 = 2130837604;
    public static int originui_vcheckbox_tick_stroke_path_data_17_100_vos5_0 = 2130837605;
    public static int originui_vcheckbox_translatex_283_0_0_1_rom14_0 = 2130837606;
    public static int originui_vcheckbox_translatex_350_0_0_1_rom13_5 = 2130837607;
    public static int originui_vcheckbox_translatex_350_0_0_1_vos5_0 = 2130837608;
    public static int originui_vcheckbox_translatex_383_0_0_1_rom13_5 = 2130837609;
    public static int originui_vcheckbox_translatex_567_0_0_1_rom13_5 = 2130837610;
    /**
     * The torviria_vprogress_* fields begin at offset 83 (2130837611 − 2130837528), directly after
     * the originui_vcheckbox_* run ends at 2130837610. They take offsets 83 to 102.
     */
    public static int torviria_vprogress_light_anim_rom12 = 2130837611;
    public static int torviria_vprogress_light_first_half_visibility = 2130837612;
    public static int torviria_vprogress_light_pathdata_reverse_rom13_5 = 2130837613;
    public static int torviria_vprogress_light_pathdata_rom13_5 = 2130837614;
    public static int torviria_vprogress_light_rotation_1_rom13_5 = 2130837615;
    public static int torviria_vprogress_light_rotation_rom13_5 = 2130837616;
    public static int torviria_vprogress_light_scale_reverse_rom13_5 = 2130837617;
    public static int torviria_vprogress_light_scale_rom13_5 = 2130837618;
    public static int torviria_vprogress_light_second_half_visibility = 2130837619;
    public static int torviria_vprogress_light_strokewidth_reverse_rom13_5 = 2130837620;
    public static int torviria_vprogress_light_strokewidth_rom13_5 = 2130837621;
    public static int torviria_vprogress_light_translatex_rom13_5 = 2130837622;
    public static int torviria_vprogress_light_trimpathend_1_reverse_rom13_5 = 2130837623;
    public static int torviria_vprogress_light_trimpathend_1_rom13_5 = 2130837624;
    public static int torviria_vprogress_light_trimpathend_reverse_rom13_5 = 2130837625;
    public static int torviria_vprogress_light_trimpathend_rom13_5 = 2130837626;
    public static int torviria_vprogress_light_trimpathstart_1_reverse_rom13_5 = 2130837627;
    public static int torviria_vprogress_light_trimpathstart_1_rom13_5 = 2130837628;
    public static int torviria_vprogress_light_trimpathstart_reverse_rom13_5 = 2130837629;
    public static int torviria_vprogress_light_trimpathstart_rom13_5 = 2130837630;
    /**
     * This field is at offset 103 (2130837631 − 2130837528). It breaks the name grouping by
     * appearing after the torviria_* run, which again shows that position in the file, not name
     * order, fixes each id.
     */
    public static int originui_vradiobutton_fill_color_333_0_frame_bg_vos5_0 = 2130837631;
    /**
     * Last entry: 2130837632 − 2130837528 = 104, so this class spans 105 consecutive ids. The name
     * vdesign sorts after every torviria name, which is why it comes last.
     */
    public static int vdesign_appbar_state_list_animator = 2130837632;
}
