/*
 * Appends text to a SpannableStringBuilder so that every run of digits carries a TtsSpan, making
 * speech engines read numbers verbatim or as a phone number. splitNumbers cuts the input into
 * alternating digit and non-digit runs, and appendWithTts marks each digit run.
 */
package com.vivo.website.core.utils

import android.text.SpannableStringBuilder
import android.text.style.TtsSpan
import java.util.regex.Pattern

object TtsSpanUtils {
    /**
     * 判断字符串是否纯数字
     */
    fun isDigits(inputString: String): Boolean {
        // The whole string must be digits, so an empty string gives false.
        val regex = "\\d+".toRegex()
        return inputString.matches(regex)
    }

    /**
     * 给字符串appendWithTts
     */
    fun appendWithTts(
        spannableStringBuilder: SpannableStringBuilder,
        inputString: String,
        type: Int = 1
    ): SpannableStringBuilder {
        // Example: "Call 400 800" splits into "Call ", "400", " ", "800"; only the two numbers get
        // spans. Empty input appends nothing.
        val list = splitNumbers(inputString)
        for (i in list) {
            val span = if (isDigits(i)) {
                when (type) {
                    1 -> TtsSpan.VerbatimBuilder(i).build()
                    2 -> TtsSpan.TelephoneBuilder(i).build()
                    else -> TtsSpan.VerbatimBuilder(i).build()
                }
            } else {
                null
            }
            if (span != null) {
                spannableStringBuilder.append(i, span, 0)
            } else {
                spannableStringBuilder.append(i)
            }
        }
        return spannableStringBuilder
    }

    /**
     * 切分字符串，用于区分数字
     */
    fun splitNumbers(inputString: String): List<String> {
        val numbersList = mutableListOf<String>()

        // 定义正则表达式，匹配连续的数字字符或连续的非数字字符
        val pattern = Pattern.compile("(\\d+|\\D+)")

        // 使用正则表达式依次匹配各部分
        val matcher = pattern.matcher(inputString)
        while (matcher.find()) {
            // 获取匹配到的部分
            val number = matcher.group()
            // 将匹配到的部分添加到列表中
            numbersList.add(number)
        }
        return numbersList
    }
}
