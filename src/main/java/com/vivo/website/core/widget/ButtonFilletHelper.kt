/*
 * When the ROM version is at least 6 and either button's text wraps past one line, both buttons
 * get the same 40 dp fillet. A TextView reports a line count of 0 before layout, so call this
 * after the buttons are laid out.
 */
package com.vivo.website.core.widget

import android.content.Context
import com.torviria.core.utils.DensityUtils
import com.torviria.core.utils.DeviceUtils
import com.torviria.widget.button.VButton

/**
 * 4 angel fillet is required when text lines bigger than ONE.
 */
object ButtonFilletHelper {
    fun applyFillet(context: Context, button1: VButton, button2: VButton) {
        if (DeviceUtils.getRomVersion(context) >= 6) {
            if (button1.buttonTextView.lineCount > 1 || button2.buttonTextView.lineCount > 1) {
                button1.setFillet(DensityUtils.dp2Px(40f))
                button2.setFillet(DensityUtils.dp2Px(40f))
            }
        }
    }
}
