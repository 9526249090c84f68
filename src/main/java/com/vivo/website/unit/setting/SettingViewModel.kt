/*
 * Holds the settings screen state in one StateFlow. UpgradeChangedState is true when
 * RedCountManager's upgrade status equals 1. CacheState carries whether a clear happened and the
 * cache size. Both cache events run in viewModelScope through the repository and copy the size
 * into cacheSize. Because one flow holds both kinds, a cache update replaces the upgrade state and
 * refreshState replaces the cache state.
 */
package com.vivo.website.unit.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.RedCountManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingViewModel(
    private val mRepository: SettingRepository = SettingRepository(),
) : ViewModel() {

    private val _state = MutableStateFlow<SettingState>(
        SettingState.UpgradeChangedState(RedCountManager.getInstance().getUpgradeStatus() == 1),
    )
    val state: StateFlow<SettingState> = _state.asStateFlow()

    var cacheSize = 0L

    fun clearCacheEvent() {
        viewModelScope.launch {
            // Any exception is swallowed, leaving cacheSize and the state as they were.
            try {
                val newCacheSize = mRepository.clearAndCalculateCache()
                cacheSize = newCacheSize
                // true marks that this size follows a clear, unlike the false sent by
                // refreshCacheEvent.
                _state.value = SettingState.CacheState(true, newCacheSize)
            } catch (e: Exception) {
            }
        }
    }

    fun refreshCacheEvent() {
        viewModelScope.launch {
            try {
                val newCacheSize = mRepository.calculateCache()
                cacheSize = newCacheSize
                _state.value = SettingState.CacheState(false, newCacheSize)
            } catch (e: Exception) {
            }
        }
    }

    fun refreshState() {
        _state.value = (SettingState.UpgradeChangedState(RedCountManager.getInstance().getUpgradeStatus() == 1))
    }
}
