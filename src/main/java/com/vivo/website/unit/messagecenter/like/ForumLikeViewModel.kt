/*
 * Exposes the liked-messages data as a read-only StateFlow that starts at Loading and moves
 * between Loading, Success and Error. fetchData launches a coroutine in viewModelScope that
 * collects the repository flow, maps each Result2 to the matching UiState and publishes it, so
 * observers see every state the repository emits, in order.
 */
package com.vivo.website.unit.messagecenter.like

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.net.Result2
import com.vivo.website.core.net.asResult
import com.vivo.website.core.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ForumLikeViewModel : ViewModel() {

    private val repository: ForumLikeRepository = ForumLikeRepository()

    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)

    val state: StateFlow<UiState> = mutableState.asStateFlow()


    sealed interface UiState {
        data class Success(val result: ForumLikeBean) : UiState
        object Loading : UiState
        object Error : UiState
    }

    /**
     * Both arguments default to null and go straight to the repository; each call starts its own
     * collection, which stops when viewModelScope is cancelled.
     */
    fun fetchData(directTrans: String? = null, lastId: String? = null) {
        viewModelScope.launch {
            LogUtils.info("ForumLikeViewModel","fetchData")
            repository.fetchFromNet(directTrans, lastId)
                .asResult()
                .map { result ->
                    when (result) {
                        is Result2.Success -> UiState.Success(result.data)
                        is Result2.Loading -> UiState.Loading
                        is Result2.Error -> UiState.Error
                    }
                }
                .collect { mutableState.value = it }
        }
    }

    companion object;
}
