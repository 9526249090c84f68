package com.vivo.website.unit.message

import androidx.recyclerview.widget.RecyclerView
import app.message.MessageInfo
import me.drakeet.multitype.MultiTypeAdapter

/** The messages of one category, bound by DefaultMessageDetailViewBinder. */
class MessageDetailAdapter(recyclerView: RecyclerView) : MultiTypeAdapter() {

    private val messages = ArrayList<MessageInfo>()

    init {
        register(MessageInfo::class.java, DefaultMessageDetailViewBinder())
        items = messages
    }

    fun replaceItems(list: List<MessageInfo>) {
        messages.clear()
        messages.addAll(list)
        notifyDataSetChanged()
    }

    fun appendItems(list: List<MessageInfo>) {
        val start = messages.size
        messages.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** The id of the last message held: the next page starts below it. */
    fun getLastItemId(): Int = if (messages.isEmpty()) Int.MAX_VALUE else messages[messages.size - 1].rowId
}
