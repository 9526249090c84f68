package com.vivo.website.core.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

/*
 * The Kotlin forms of StringUtils' text helpers that Kotlin callers import from this package; each
 * hands on to the StringUtils member of the same name.
 */

fun getTieredString(context: Context, defaultStringId: Int, iqooFamilyStringId: Int, joviStringId: Int): String =
    StringUtils.getTieredString(context, defaultStringId, iqooFamilyStringId, joviStringId)

fun CharSequence.replaceAllOccurrences(targetStr: String, replaceStr: String): SpannableStringBuilder =
    StringUtils.replaceAllOccurrences(this, targetStr, replaceStr)

fun CharSequence.setTextWithClickListeners(
    activity: Context,
    textView: TextView?,
    clickListeners: List<View.OnClickListener>,
    colorAttr: Int,
    underline: Boolean,
) = StringUtils.setTextWithClickListeners(this, activity, textView, clickListeners, colorAttr, underline)
