/*
 * Builds styled text for TextViews: it parses HTML, swaps link spans for clickable spans that open
 * deep links or call supplied listeners, colors a keyword, replaces substrings and picks string
 * resources per app variant. Link conversion follows one pattern: find each URLSpan, note its
 * range, remove it, and set a ClickableSpan on the same range that draws with a given color and
 * underline choice. The two methods that take a TextView also install LinkMovementMethod and a
 * transparent highlight so taps reach the spans without a colored flash. Exceptions inside the
 * span loops are logged rather than thrown.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.List;

import theme.ThemeColorUtils;

public class StringUtils {

    /**
     * Returns the parsed text with each link opening its URL through DeeplinkUtils.jumpToDeepLink
     * and drawn in color with optional underline; text without links comes back as parsed, with no
     * clickable spans.
     */
    public static SpannableStringBuilder htmlToClickableText(final Context context, final String html, final int color, final boolean isUnderline) {
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder(html);
        }
        CharSequence htmlContent = fromHtml(html);
        // If parsing does not yield a SpannableStringBuilder, the raw html string, tags included,
        // is returned as plain text.
        if (!(htmlContent instanceof SpannableStringBuilder)) {
            return new SpannableStringBuilder(html);
        }
        SpannableStringBuilder spanStr = (SpannableStringBuilder)htmlContent;
        int strLen = spanStr.length();
        URLSpan[] urlSpans = spanStr.getSpans(0, strLen, URLSpan.class);
        if (urlSpans == null || urlSpans.length <= 0) {
            return spanStr;
        }
        // If an exception occurs partway, spans already converted keep their clickable form and
        // the remaining ones stay URLSpans.
        try {
            for (int i = 0, len = urlSpans.length; i < len; i++) {
                URLSpan span = urlSpans[i];
                int start = spanStr.getSpanStart(span);
                int end = spanStr.getSpanEnd(span);
                if (span instanceof URLSpan) {
                    final String url = span.getURL();
                    spanStr.removeSpan(span);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            DeeplinkUtils.jumpToDeepLink(context, url);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            ds.setUnderlineText(isUnderline);
                        }
                    };
                    // INCLUSIVE_EXCLUSIVE means text inserted at the link's start joins the link
                    // while text inserted at its end does not.
                    spanStr.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            LogUtils.w("TextUtils", "getCustomString err:" + e);
        }

        return spanStr;
    }

    public static CharSequence fromHtml(String html) {
        // COMPACT mode separates block-level elements with single line breaks instead of blank
        // lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Replaces every non-overlapping match left to right while keeping existing spans outside the
     * replaced ranges. Example: originStr "aXa", target "a", replace "ba": the match at 0 gives
     * "baXa", the search resumes at 2 and finds 3, giving "baXba", then the search from 5 ends. An
     * empty target or replacement returns an unchanged copy, so this cannot delete text.
     */
    public static SpannableStringBuilder replaceAllOccurrences(@NonNull CharSequence originStr, String targetStr, String replaceStr) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(originStr);
        if (isEmptyText(originStr) || isEmptyText(targetStr) || isEmptyText(replaceStr)) {
            return ssBuilder;
        }
        try {
            int posBegin = ssBuilder.toString().indexOf(targetStr);
            while (posBegin != -1) {
                ssBuilder.replace(posBegin, posBegin + targetStr.length(), replaceStr);
                // continue after the inserted text so a replacement containing the target is not matched again
                posBegin = ssBuilder.toString().indexOf(targetStr, posBegin + replaceStr.length());
            }
        } catch (Exception e) {
            LogUtils.e("TextUtils", "getSSBuilder throw Exception");
        }
        return ssBuilder;
    }

    public static String getFormattedString(@NonNull Resources resources, @StringRes int resId, Object... formatArgs) {
        String formattedText;
        // If formatting with formatArgs throws, the unformatted resource string is returned
        // instead, so placeholders appear literally.
        try {
            formattedText = resources.getString(resId, formatArgs);
        } catch (Exception e) {
            LogUtils.e("TextUtils", "getString throw Exception");
            formattedText = resources.getString(resId);
        }
        return formattedText;
    }

    public static String getTieredString(Context context, @StringRes int defaultStringId, @StringRes int iqooFamilyStringId, @StringRes int joviStringId) {
        if (context == null) {
            return "";
        }

        // The iQOO-family check comes first, so it wins if both variant checks are true; any other
        // variant gets defaultStringId.
        if (AppVariant.isIqooFamily()) {
            return context.getString(iqooFamilyStringId);
        }

        if (AppVariant.isJoviApp()) {
            return context.getString(joviStringId);
        }

        return context.getString(defaultStringId);
    }

    public static boolean isEmptyText(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Matches "null" in any letter case, e.g. "NULL"; an empty string returns false.
     */
    public static boolean isNullOrNullString(@Nullable String text) {
        return text == null || "null".equalsIgnoreCase(text);
    }

    public static void setTextFromResource(@NonNull Resources resources, TextView textView, @StringRes int resid) {
        // The resource takes the series name as its single format argument; if formatting fails,
        // getFormattedString falls back to the raw text.
        String value = getFormattedString(resources, resid, AppVariant.getSeriesName());
        textView.setText(value);
    }

    /**
     * 关键文字着色
     *
     * @param highlight 需要着色的字符串
     */
    public static SpannableStringBuilder highlightText(Context context, String highlight, String content, @ColorRes int colorResId) {
        return highlightTextWithAttr(context, highlight, content, 0, colorResId);
    }

    /**
     * Colors only the first case-insensitive match: highlight "pro" in "Vivo Pro Pro" matches at
     * 5, coloring 5 to 8, and the second "Pro" stays plain. A zero attrResId uses colorResId
     * directly; otherwise the theme attribute is resolved with colorResId as its fallback. An
     * empty highlight returns content uncolored.
     */
    public static SpannableStringBuilder highlightTextWithAttr(Context context, String highlight, String content, @AttrRes int attrResId, @ColorRes int colorResId) {
        if (isEmptyText(highlight)) {
            return new SpannableStringBuilder(content);
        }

        ForegroundColorSpan span;
        if (attrResId != 0) {
            span = new ForegroundColorSpan(ThemeColorUtils.getAttrColor(context, attrResId,
                    ContextCompat.getColor(context, colorResId)));
        } else {
            span = new ForegroundColorSpan(ContextCompat.getColor(context, colorResId));
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int start = -1;
        // The bound i + highlight.length() <= content.length() keeps regionMatches inside content.
        for (int i = 0; i + highlight.length() <= content.length(); i++) {
            if (content.regionMatches(true, i, highlight, 0, highlight.length())) {
                start = i;
                break;
            }
        }
        if (start >= 0) {
            // EXCLUSIVE_INCLUSIVE lets text inserted right after the match take the color.
            style.setSpan(span, start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    @Deprecated
    public static void setLinkedText(CharSequence text, final Context context, final TextView textView, @Nullable final String link, @AttrRes final int colorAttributeId) {
        if (isEmptyText(text) || textView == null || context == null) {
            return;
        }

        Spannable spans = Spannable.Factory.getInstance().newSpannable(text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spans);
        try {
            URLSpan[] spanArray = ssb.getSpans(0, ssb.length(), URLSpan.class);

            for (final URLSpan span : spanArray) {
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                ssb.removeSpan(span);

                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(link)) {
                            DeeplinkUtils.jumpToDeepLink(context, span.getURL());
                        } else {
                            DeeplinkUtils.jumpToDeepLink(context, link);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        int linkColor = ThemeColorUtils.getViewAttrColor(textView, colorAttributeId);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans;
            // the transparent highlight hides the tap background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssb);
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (Throwable t) {
            LogUtils.e("TextUtils", "updateTextWithLink" + t);
        }
    }

    /**
     * Replaces each URL span with a clickable span that calls the listener at the same index.
     */
    public static void setTextWithClickListeners(CharSequence text, final Context context, final TextView textView, final List<View.OnClickListener> listeners, @AttrRes final int colorAttributeId, final boolean isNeedPaintUnderline) {
        if (isEmptyText(text) || textView == null || context == null) {
            return;
        }

        SpannableStringBuilder ssb;

        if (text instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) text;
        } else {
            Spannable spans = Spannable.Factory.getInstance().newSpannable(text);
            ssb = new SpannableStringBuilder(spans);
        }

        try {
            URLSpan[] spanArray = ssb.getSpans(0, ssb.length(), URLSpan.class);

            // Listeners pair with spans by index in the order getSpans returns them; e.g. three
            // links and two listeners leave the third link styled but doing nothing on click.
            for ( int i = 0; i < spanArray.length; i++ ) {
                URLSpan span = spanArray[i];
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                ssb.removeSpan(span);
                final int listenerIndex = i; // store in a final variable for inner class
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        if (listeners != null && !listeners.isEmpty() && listenerIndex < listeners.size()) {
                            listeners.get(listenerIndex).onClick(v);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        int linkColor = ThemeColorUtils.getViewAttrColor(textView, colorAttributeId);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(isNeedPaintUnderline);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssb);
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (Throwable t) {
            LogUtils.e("TextUtils", "updateTextWithLinks" + t);
        }
    }

}
