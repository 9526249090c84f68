/*
 * Loads forum notifications for the type in mType and exposes them as a read-only state flow.
 * fetchData launches a coroutine in viewModelScope, wraps the repository flow with asResult, maps
 * each Result2 to a UiState and writes it into the private MutableStateFlow behind state.
 */
package com.vivo.website.unit.messagecenter.notify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.net.Result2
import com.vivo.website.core.net.asResult
import com.vivo.website.core.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ForumNotifyViewModel : ViewModel() {
    /**
     * Must be assigned before fetchData runs, or reading this lateinit property throws.
     */
    lateinit var mType: String

    sealed interface UiState {
        object Idle : UiState
        data class Success(val result: ForumNotifyBean) : UiState
        object Error : UiState
    }

    private val repository = ForumNotifyRepository()
    /**
     * Starts as Idle until the first mapped result arrives.
     */
    private val stateFlow = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = stateFlow.asStateFlow()

    fun fetchData(directTrans: String? = null, lastId: String? = null) {
        viewModelScope.launch {
            LogUtils.info(TAG, "fetchData")
            repository.fetchNotifyFromNet(mType, directTrans, lastId)
                .asResult()
                .map {
                    // Translate the network result into the UI state
                    when (it) {
                        is Result2.Error -> UiState.Error
                        is Result2.Loading -> UiState.Idle
                        is Result2.Success<*> -> {
                            // Result2.Success is matched without a type argument, so its payload
                            // is cast here.
                            UiState.Success(result = it.data as ForumNotifyBean)
                        }
                    }
                }.collect(object : FlowCollector<UiState> {
                    override suspend fun emit(value: UiState) {
                        // Each emission replaces the previous state, so a later Loading sets it
                        // back to Idle.
                        stateFlow.value = value
                    }
                })
        }
    }

    companion object {
        private const val TAG = "ForumNotifyViewModel"
    }
}
