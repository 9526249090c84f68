package com.vivo.website.unit.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.home.MessageCenterManager
import app.message.MessageInfo
import com.vivo.website.unit.message.home.MessageCenterHomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One category's messages from the local message DB, 20 a page below the given id. The order
 * assistant (type 2) reads the signed-in account's messages.
 */
class MessageCenterDetailPageViewModel : ViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Empty : UiState()
        class Success(val list: List<MessageInfo>, val refreshType: Int) : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = _state.asStateFlow()

    /** refreshType 1 = refresh, 2 = load more; lastItemId = the id the page starts below. */
    fun requestMessageData(refreshType: Int, msgType: Int, lastItemId: Int) {
        _state.value = UiState.Loading
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val openId = if (msgType == MessageCenterHomeViewModel.TYPE_ORDER_ASSISTANT) AccountManager.getInstance().openId ?: "" else ""
                MessageCenterManager.getInstance().getMessageForPageById(msgType, lastItemId, openId)
            }
            _state.value = if (list.isNullOrEmpty()) UiState.Empty else UiState.Success(list, refreshType)
        }
    }
}
