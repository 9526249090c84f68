/*
 * Row that pairs a VCheckBox with a text view, inflated in the constructor. setCheckboxText
 * renders the text with clickable spans through StringUtils, then sets up the checkbox's
 * accessibility from its checked state and that text. setCheckedChangeListener passes the caller's
 * listener to the checkbox.
 */
package com.vivo.website.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.selection.VCheckBox;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.module.main.R;

import java.util.List;

/**
 * Multiplex checkbox
 */
public class MainCheckboxView extends RelativeLayout {

    // check box
    private VCheckBox checkBox;

    private TextView tipText;

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public MainCheckboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.main_active_checkbox_layout,
                this, true);

        initViews();
    }

    private void initViews() {
        checkBox = findViewById(R.id.common_dialog_checkbox);
        tipText = findViewById(R.id.checkbox_text);
    }

    public void setCheckboxText(CharSequence content, List<OnClickListener> list, Activity activity) {
        if (tipText != null) {
            // Each listener in the list is attached to a clickable part of the content, colored
            // with the theme's colorPrimary attribute.
            StringUtils.setTextWithClickListeners(content, activity, tipText, list, R.attr.colorPrimary, false);
            // Reads tipText.getText() after it was set, so the spoken text matches what is shown;
            // the checked state is taken at this moment.
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomCheckbox(checkBox, checkBox.isChecked(), tipText.getText());
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
        // Needs checkBox to have been found at inflation, because it is used here without a null
        // check.
        checkBox.setOnCheckedChangeListener(listener);
    }
}
