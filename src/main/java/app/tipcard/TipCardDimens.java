/*
 * Returns dimension resource ids, not pixel sizes, for the tip card button margin and horizontal
 * padding; resolve them through Resources. The start and start-default getters return the same id.
 */
package app.tipcard;

import com.torviria.widget.tipscard.R;

public class TipCardDimens {
    public static int getButtonTopMargin() {
        return R.dimen.torviria_tip_card_button_top_margin_rom15_0;
    }

    public static int getHorizontalPaddingTop() {
        return R.dimen.torviria_tip_card_horizontal_padding_top_rom15_0;
    }


    public static int getHorizontalPaddingBottom() {
        return R.dimen.torviria_tip_card_horizontal_padding_bottom_rom15_0;
    }

    public static int getHorizontalPaddingStart() {
        return R.dimen.torviria_tip_card_horizontal_padding_start_rom15_0;
    }

    public static int getHorizontalPaddingStartDefault() {
        return R.dimen.torviria_tip_card_horizontal_padding_start_rom15_0;
    }
}
