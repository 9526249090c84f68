package com.vivo.website.unit.message.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.features.AppSettings
import app.home.MessageCenterManager
import app.message.MessageInfo
import com.vivo.website.module.main.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The categories of the message centre, read from the local message DB: per type its newest
 * message and its unread count. The order assistant (type 2) belongs to the signed-in account of
 * a store country; the community (type 3) is listed only where the community is available.
 */
class MessageCenterHomeViewModel : ViewModel() {

    /** One category row: its type, name, icon, newest message (null: none yet) and unread count. */
    class HomeItem(
        val msgType: Int,
        val titleRes: Int,
        val iconRes: Int,
        val latest: MessageInfo?,
        val unreadCount: Int
    )

    sealed class UiState {
        object Idle : UiState()
        class Loaded(val list: List<HomeItem>) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun requestMessages() {
        viewModelScope.launch {
            _uiState.value = UiState.Loaded(withContext(Dispatchers.IO) { loadItems() })
        }
    }

    /** Marks every category read (the "clear all" of the title bar). */
    suspend fun markAllRead() {
        withContext(Dispatchers.IO) {
            MessageCenterManager.getInstance().updateAllUnReadMsg()
        }
    }

    private fun loadItems(): List<HomeItem> {
        val openId = AccountManager.getInstance().openId ?: ""
        val items = ArrayList<HomeItem>()
        for (type in TYPES) {
            if (type == TYPE_ORDER_ASSISTANT && (openId.isEmpty() || !AppSettings.isSupportStore())) {
                continue
            }
            if (type == TYPE_COMMUNITY && !AppSettings.isCommunityAvailable()) {
                continue
            }
            // The order assistant and community lists belong to the account; the others to everyone.
            val typeOpenId = if (type == TYPE_ORDER_ASSISTANT || type == TYPE_COMMUNITY) openId else ""
            val manager = MessageCenterManager.getInstance()
            items.add(
                HomeItem(
                    type, titleOf(type), iconOf(type),
                    manager.getFirstMsg(type, typeOpenId),
                    manager.getUnReadMsgCount(type, typeOpenId)
                )
            )
        }
        return items
    }

    companion object {
        const val TYPE_SYSTEM_NOTIFY = 1
        const val TYPE_ORDER_ASSISTANT = 2
        const val TYPE_COMMUNITY = 3
        const val TYPE_OFFICIAL_MALL = 4
        const val TYPE_CUSTOMER_SERVICE = 5
        private val TYPES = intArrayOf(
            TYPE_SYSTEM_NOTIFY, TYPE_ORDER_ASSISTANT, TYPE_COMMUNITY, TYPE_OFFICIAL_MALL, TYPE_CUSTOMER_SERVICE
        )

        fun titleOf(type: Int): Int = when (type) {
            TYPE_SYSTEM_NOTIFY -> R.string.main_msg_system_notify_title
            TYPE_ORDER_ASSISTANT -> R.string.main_msg_order_assistant_title
            TYPE_COMMUNITY -> R.string.main_msg_community_title
            TYPE_OFFICIAL_MALL -> R.string.main_msg_official_mall_title
            else -> R.string.main_msg_customer_service_title
        }

        fun iconOf(type: Int): Int = when (type) {
            TYPE_SYSTEM_NOTIFY -> R.drawable.main_msg_home_system_notify_icon
            TYPE_ORDER_ASSISTANT -> R.drawable.main_msg_home_order_assistant_icon
            TYPE_COMMUNITY -> R.drawable.main_msg_home_community_icon
            TYPE_OFFICIAL_MALL -> R.drawable.main_msg_home_official_mall_icon
            else -> R.drawable.main_msg_home_customer_service_icon
        }
    }
}
