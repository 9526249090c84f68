/*
 * Extends AppCompatTextView; the shorter constructors delegate to the three-argument one and pass
 * null attributes and -1 as defStyleAttr when those are omitted.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class VivoTextView extends AppCompatTextView {
    private static final String[] fontFiles = {
            "fonts/AvenirNextLTPro-Demi.otf",
            "fonts/AvenirNextLTPro-Regular.otf"
    };

    public VivoTextView(Context context) {
        this(context, null);
    }

    public VivoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VivoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static String getLanguage() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (configuration == null) {
            return null;
        }
        Locale locale = configuration.locale;
        if (locale == null) {
            return null;
        }
        String language = locale.getLanguage();
        String countryCode = locale.getCountry();
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(countryCode)) {
            return null;
        }
        return language + "_" + countryCode;
    }
}
