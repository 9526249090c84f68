/*
 * Holds its own copy of the category rows and rebinds every row whenever updateItems replaces
 * them. Each bind fills the icon, title, newest message and date, then picks one of three red
 * point states from the unread count and type. Clicks use the RecyclerView's context, either to
 * open a deep link or to start the detail page with the category's type.
 */
package com.vivo.website.unit.message.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helper.gone
import app.helper.visible
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.module.main.databinding.MainMessageHomeItemBinding
import com.vivo.website.unit.message.MessageCenterDetailPageActivity
import java.text.DateFormat
import java.util.Date

/**
 * The category rows of the message centre. A row shows its newest message and its unread count
 * (the community a plain red point); a tap opens the category's messages, the community's in the
 * forum message centre.
 */
class MessageCenterHomeAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<MessageCenterHomeAdapter.Holder>() {

    /**
     * This is a private copy; changes to the list given to updateItems do not reach it.
     */
    private val items = ArrayList<MessageCenterHomeViewModel.HomeItem>()

    /**
     * Clears the old rows, then copies the new ones, and notifyDataSetChanged rebinds every row.
     */
    fun updateItems(list: List<MessageCenterHomeViewModel.HomeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MainMessageHomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // This context is captured by the click listener for both the deep link and the activity
        // start.
        val context = recyclerView.context
        // Only the first row hides its top divider.
        binding.msgHomeItemTopDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.msgHomeItemIcon.setImageResource(item.iconRes)
        binding.msgHomeItemTitle.setText(item.titleRes)
        val latest = item.latest
        binding.msgHomeItemSummary.text = latest?.msgTitle ?: ""
        // With no newest message, both the summary and the time stay empty. Otherwise recTime is
        // read as epoch milliseconds and shown as a short date in the device locale.
        binding.msgHomeItemTime.text =
            if (latest == null) "" else DateFormat.getDateInstance(DateFormat.SHORT).format(Date(latest.recTime))
        // The zero check comes first, so a community row with no unread messages shows no point at
        // all.
        when {
            item.unreadCount <= 0 -> binding.msgHomeRedPointWrapper.gone()
            item.msgType == MessageCenterHomeViewModel.TYPE_COMMUNITY -> {
                binding.msgHomeRedPointWrapper.visible()
                binding.msgHomeRedPoint.visible()
                binding.msgHomeUnreadNum.gone()
            }
            else -> {
                binding.msgHomeRedPointWrapper.visible()
                binding.msgHomeRedPoint.gone()
                binding.msgHomeUnreadNum.visible()
                // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
                binding.msgHomeUnreadNum.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
            }
        }
        // The listener captures this row's item, so a recycled holder gets a new listener on each
        // bind.
        binding.msgHomeItemEnter.setOnClickListener {
            // Community messages open the forum message centre through its deep link. Every other
            // type opens the detail page, with its type in the MSG_TYPE extra.
            if (item.msgType == MessageCenterHomeViewModel.TYPE_COMMUNITY) {
                DeeplinkUtils.jumpToDeepLink(context, FORUM_CENTER_LINK)
            } else {
                context.startActivity(
                    Intent(context, MessageCenterDetailPageActivity::class.java).putExtra("MSG_TYPE", item.msgType)
                )
            }
        }
    }

    class Holder(val binding: MainMessageHomeItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val FORUM_CENTER_LINK = "website://com.vivo.website/app/forum_center"
    }
}
