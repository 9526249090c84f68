/*
 * Sealed state types reporting cache-clear result and size, and whether an upgrade exists.
 */
package com.vivo.website.unit.setting

sealed class SettingState {

    data class CacheState(val mCacheCleared:Boolean = false, val mCacheSize:Long = 0) : SettingState()

    data class UpgradeChangedState(var mHasUpgrade: Boolean = false) : SettingState()
}
