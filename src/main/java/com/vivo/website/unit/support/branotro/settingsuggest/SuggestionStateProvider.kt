/*
 * Answers a caller's question of whether a branotro setting suggestion should count as complete.
 * Only a call with the getSuggestionState method does any work. It reads the component name from
 * the extras, and isSuggestionComplete reports false, keeping the suggestion open, only when every
 * eligibility check passes. The checks cover the target class, the app variant, the OS name and
 * ROM version, BranotroManager registration, and the age of the stored check time tested by
 * isEwTimeValid. The standard query, insert, update and delete operations do nothing.
 */
package com.vivo.website.unit.support.branotro.settingsuggest

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.branotro.BranotroManager
import app.features.AppSettings
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.RomVersionUtil

class SuggestionStateProvider : ContentProvider() {
    companion object {
        private const val EXTRA_CANDIDATE_ID = "candidate_id"
        private const val METHOD_GET_SUGGESTION_STATE = "getSuggestionState"
    }

    /**
     * Compares the current time with the stored last check time: a difference of exactly 330 days
     * (28,512,000,000 ms) is still in range and one more millisecond is not. A negative
     * difference, where the stored time lies ahead of the clock, also fails.
     */
    private fun isEwTimeValid(): Boolean {
        val now = System.currentTimeMillis()
        val ewLastCheckTime = AppSettings.getEwLastCheckTime()
        val differenceInMs = now - ewLastCheckTime

        return if (now > 0 && ewLastCheckTime > 0) {
            // valid only within 330 days after the last check time
            if (differenceInMs in 0 until 28512000001) {
                LogUtils.info(
                    "SuggestionStateProvider",
                    "isEwTimeValid---$now---$ewLastCheckTime---$differenceInMs"
                )
                true
            } else {
                LogUtils.info(
                    "SuggestionStateProvider",
                    "isEwTimeInValid---$now---$ewLastCheckTime---$differenceInMs"
                )
                false
            }
        } else {
            // A stored time of zero or below is treated as valid rather than expired, so the time
            // check alone does not block the suggestion.
            LogUtils.info(
                "SuggestionStateProvider",
                "isEwTimeValid default---$now---$ewLastCheckTime---$differenceInMs"
            )
            true
        }
    }

    private fun isSuggestionComplete(componentName: ComponentName?): Boolean {
        // With no component to inspect, the suggestion is reported complete, which is the same
        // answer as when any check fails.
        if (componentName == null) return true

        val classNameIsRight = componentName.className ==
                EwSettingSuggestionActivity::class.java.name

        val isGdprApp = AppVariant.isGdprApp()
        val isNoGdpr = !isGdprApp

        val osName = RomVersionUtil.getOsName()
        val isVos = "vos".equals(osName, ignoreCase = true)

        val romVersion = RomVersionUtil.getRomVersion()
        // The ROM version is compared as a float, so 4.0 and above pass while, for example, 3.9
        // does not.
        val isVosVersionOk = romVersion >= 4.0f

        val isEwRegistered = BranotroManager.isRegistered()

        val isEwTimeValid = isEwTimeValid()

        LogUtils.info(
            "SuggestionStateProvider",
            "classNameIsRight=$classNameIsRight"
        )
        LogUtils.info(
            "SuggestionStateProvider",
            "isNoGdpr=$isNoGdpr"
        )
        LogUtils.info(
            "SuggestionStateProvider",
            "vosName=${osName}---$isVos"
        )
        LogUtils.info(
            "SuggestionStateProvider",
            "vosVersion=${romVersion}---$isVosVersionOk"
        )
        LogUtils.info(
            "SuggestionStateProvider",
            "isEwNoActivated=${!isEwRegistered}"
        )
        LogUtils.info(
            "SuggestionStateProvider",
            "isEwTimeValid=$isEwTimeValid"
        )

        // Complete is the negation of full eligibility: for example, when every check passes
        // except that BranotroManager is already registered, the inner expression is false and
        // true is returned.
        return !(classNameIsRight && isNoGdpr && isVos && isVosVersionOk && !isEwRegistered && isEwTimeValid)
    }

    override fun onCreate(): Boolean {
        // No state needs setting up here because every call reads settings and system values
        // fresh.
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val result = Bundle()
        // Any other method name gets back an empty Bundle with no candidate_is_complete key.
        if (METHOD_GET_SUGGESTION_STATE == method) {
            val candidateId = extras?.getString(EXTRA_CANDIDATE_ID)
            val isComplete =
                isSuggestionComplete(extras?.getParcelable(Intent.EXTRA_COMPONENT_NAME))
            LogUtils.info("SuggestionStateProvider", "Suggestion $candidateId complete: $isComplete")
            result.putBoolean("candidate_is_complete", isComplete)
        }
        return result
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        // Nothing to query.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Nothing to insert.
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        // Nothing to delete.
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?, selection: String?, selectionArgs: Array<String?>?
    ): Int {
        // Nothing to update.
        return -1
    }
}
