/*
 * AppCompatTextView subclass whose shown constructors just chain to the superclass, plus a private
 * helper that builds a language_country tag from the system locale.
 */
package com.vivo.website.general.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class VivoTextView extends AppCompatTextView {


    public VivoTextView(Context context) {
        this(context, null);
    }

    public VivoTextView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr instead of a theme attribute.
        this(context, attrs, -1);
    }

    public VivoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String[] FONT_FILES = {
            "fonts/AvenirNextLTPro-Demi.otf",
            "fonts/AvenirNextLTPro-Regular.otf"
    };


    /**
     * A locale with language "en" and country "US" gives "en_US"; a missing configuration or
     * locale, or an empty language or country, gives null.
     */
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
        String cnt = locale.getCountry();
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(cnt)) {
            return language + '_' + cnt;
        } else {
            return null;
        }
    }


}
