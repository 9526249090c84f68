package com.torviria.widget.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kit's text field (the calibration-code input): its default bottom-line style and its text. */
@RunWith(RobolectricTestRunner.class)
public class VEditTextTest {
    private Context context;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void theDefaultStyleGivesTheBottomLineBackgroundAndItsColours() {
        // the calibration-code dialog's layout
        android.view.View root = android.view.LayoutInflater.from(context).inflate(
                com.vivo.website.general.core.R.layout.alsavex_calibration_dialog_layout, null);
        VEditText editText = root.findViewById(com.vivo.website.general.core.R.id.code_edit_text);

        // the style's default background is replaced by the kit's wrapped shape
        assertTrue(editText.getBackground() instanceof BackgroundWrapperDrawable);
        // bits 8, 4 and 2: left, top and right edges hidden, only the bottom line shows
        assertEquals(14, editText.getVbackgroundStrokeBoundHideFlag());
        assertEquals(context.getColor(R.color.torviria_vedittext_hintcolor_rom13_5),
                editText.getHintTextColors().getDefaultColor());

        editText.setText("A1B2");
        assertEquals("A1B2", editText.getText().toString());
    }

    @Test
    public void aBackgroundSetByTheAppIsNotReplacedByTheKit() {
        VEditText editText = new VEditText(context, null);
        android.graphics.drawable.ColorDrawable own = new android.graphics.drawable.ColorDrawable(0xFF00FF00);

        editText.setBackground(own);
        editText.setVbackgroundStrokeBoundHide(1);

        assertEquals(own, editText.getBackground());
        // the kit's edge flags only change its own background
        assertEquals(14, editText.getVbackgroundStrokeBoundHideFlag());
    }

    @Test
    public void theBackgroundTopPaddingSetByTheLayoutIsKept() {
        // a box on all four edges, 3px clear above it
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vbackgroundStrokeBoundHide, "0")
                .addAttribute(R.attr.vbackgroundPaddingTop, "3px")
                .build();
        VEditText editText = new VEditText(context, attrs);
        BackgroundWrapperDrawable background = (BackgroundWrapperDrawable) editText.getBackground();

        background.setBounds(0, 0, 400, 120);

        assertEquals(3, background.getDrawable().getBounds().top);
    }
}
