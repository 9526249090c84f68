package com.vivo.website.unit.community.mvp

import account.AccountManager
import app.features.AppSettings
import app.home.MessageCenterManager
import app.home.RedCountManager

/**
 * Counts the community's unread messages (type 3 of the message DB, the signed-in account's),
 * keeps the number for the community red dot and refreshes the message centre's red counts.
 * Runs off the main thread.
 */
class CommunityRedDataLoader : Runnable {

    override fun run() {
        loadRedData()
    }

    fun loadRedData() {
        val openId = AccountManager.getInstance().openId ?: ""
        val unread = MessageCenterManager.getInstance().getUnReadMsgCount(TYPE_COMMUNITY, openId)
        AppSettings.setCommunityRedIconPointerNumber(unread)
        RedCountManager.getInstance().messageCenter.updateTypeRedCount(TYPE_COMMUNITY)
    }

    companion object {
        private const val TYPE_COMMUNITY = 3
    }
}
