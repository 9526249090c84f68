package com.torviria.core.utils;

import java.util.Locale;

/**
 * Stand-in for the maker UI kit's locale checks: Burmese is the high-ascender language that the
 * kit's text fields give a taller style (their "_my" styles).
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static boolean isHighAscenderLanguage(Locale locale) {
        return locale != null && "my".equals(locale.getLanguage());
    }
}
