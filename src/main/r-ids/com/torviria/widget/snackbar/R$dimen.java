/*
 * Holds integer resource identifiers for snackbar dimensions: corner size, bottom distances,
 * content and one-line widths, vertical paddings and gutter width. buildSnackbar reads the corner
 * and the two bottom-distance names.
 */
package com.torviria.widget.snackbar;

public final class R$dimen {
    public static int torviria_snackbar_action_text_color_alpha_rom13_5 = 2131166647;
    public static int torviria_snackbar_background_corner_rom13_5 = 2131166648;
    public static int torviria_snackbar_bottom_distance_overseas = 2131166649;
    public static int torviria_snackbar_bottom_distance_rom13_5 = 2131166650;
    public static int torviria_snackbar_content_max_width_fos14 = 2131166651;
    public static int torviria_snackbar_content_max_width_rom13_5 = 2131166652;
    public static int torviria_snackbar_one_line_width_rom13_5 = 2131166653;
    public static int torviria_snackbar_padding_vertical_2lines_rom13_5 = 2131166654;
    public static int torviria_snackbar_padding_vertical_rom13_5 = 2131166655;
    public static int torviria_snackbar_width_gutter_rom13_5 = 2131166656;

    private R$dimen() {
    }
}
