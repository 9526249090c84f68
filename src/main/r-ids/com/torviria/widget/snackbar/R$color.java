/*
 * Holds integer resource identifiers for the snackbar's colours, one field per colour. Each name
 * combines a role (text, secondary text, action text, background or background stroke) with a
 * style-family suffix such as rom13_5, rom16_0, vos7_0 or fos15. buildSnackbar requests colours
 * under the rom13_5, rom16_0 and vos7_0 names.
 */
package com.torviria.widget.snackbar;

public final class R$color {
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

    private R$color() {
    }
}
