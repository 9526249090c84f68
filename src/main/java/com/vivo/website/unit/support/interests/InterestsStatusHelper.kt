/*
 * Maps an interests status code, compared against InterestsState values, to the text, color and
 * time-label resources used to display it. All three lookups are if-chains with a fallback for
 * codes that match no state. isValidStatus lets callers detect such codes beforehand.
 */
package com.vivo.website.unit.support.interests

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.vivo.website.module.main.R

class InterestsStatusHelper {
    companion object {
        @StringRes
        fun getStatusText(status: Int): Int {
            return if (status == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                R.string.main_benefits_status_no_get
            } else if (status == InterestsState.INTERESTS_STATUES_TIMEOUT.value) {
                R.string.main_benefits_status_label_time_out
            } else if (status == InterestsState.INTERESTS_STATUES_EFFECT.value) {
                R.string.main_benefits_status_label_protecting
            } else if (status == InterestsState.INTERESTS_STATUES_USED.value) {
                R.string.main_benefits_status_label_used
            } else if (status == InterestsState.INTERESTS_STATUES_EXPIRED.value) {
                R.string.main_benefits_status_label_expired
            } else {
                R.string.main_benefits_status_label_time_out
            }
        }

        @ColorRes
        fun getStatusColor(status: Int): Int {
            return if (status == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                R.color.main_color_A166FF
            } else if (status == InterestsState.INTERESTS_STATUES_EFFECT.value) {
                R.color.main_color_6682FF
            } else if (status == InterestsState.INTERESTS_STATUES_TIMEOUT.value) {
                R.color.main_color_999999
            } else if (status == InterestsState.INTERESTS_STATUES_USED.value) {
                R.color.main_color_999999
            } else if (status == InterestsState.INTERESTS_STATUES_EXPIRED.value) {
                R.color.main_color_999999
            } else {
                R.color.main_color_999999
            }
        }

        @StringRes
        fun getTimeLabel(status: Int): Int {
            return if (status == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                R.string.main_benefits_get_time
            } else if (status == InterestsState.INTERESTS_STATUES_TIMEOUT.value) {
                R.string.main_benefits_get_time
            } else {
                R.string.main_benefits_expire_time
            }
        }

        /**
         * Scans all InterestsState entries in order and returns true on the first match. For
         * example, INTERESTS_STATUES_USED.value returns true, and a code equal to no entry's value
         * returns false.
         */
        fun isValidStatus(status: Int): Boolean {
            for (e in InterestsState.values()) {
                if (status == e.value) {
                    return true
                }
            }
            return false
        }
    }
}
