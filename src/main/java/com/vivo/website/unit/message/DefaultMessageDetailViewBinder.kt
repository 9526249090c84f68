/*
 * Shows one message entry in a message-detail list. The binder inflates the small-image item
 * layout and hands each MessageInfo to the holder's onBind. Each bind sets the top margin from the
 * holder's position, fills in the title and time, and picks either the image layout or the
 * text-only layout. It then installs a click listener that reports the tap and opens the message's
 * deep link.
 */
package com.vivo.website.unit.message

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.helper.DateUtils.formatDateByRange
import app.helper.gone
import app.helper.visible
import app.message.MessageInfo
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ImageDescHolder
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainMessageDetailPageSmallImageItemBinding
import me.drakeet.multitype.ItemViewBinder
import java.util.HashMap

class DefaultMessageDetailViewBinder :
    ItemViewBinder<MessageInfo, DefaultMessageDetailViewBinder.BaseMessageDetailHolder>() {
    override fun onBindViewHolder(holder: BaseMessageDetailHolder, item: MessageInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseMessageDetailHolder {
        // The layout is inflated without attaching to the parent so RecyclerView can attach it,
        // and its root layout params are later cast to RecyclerView.LayoutParams.
        val binding = MainMessageDetailPageSmallImageItemBinding.inflate(inflater, parent, false)
        return BaseMessageDetailHolder(binding)
    }

    class BaseMessageDetailHolder(binding: MainMessageDetailPageSmallImageItemBinding) :
        BaseKotlinViewBinder<MessageInfo, MainMessageDetailPageSmallImageItemBinding>(binding) {

        private fun openUrl(context: Context, data: MessageInfo) {
            DeeplinkUtils.jumpToDeepLink(
                context,
                data.msgJump
            )
        }

        private fun updateTopMargin() {
            // The margin is reassigned on every bind, in both branches, because a recycled view
            // keeps whatever margin its previous position set.
            val params = binding.rootViewLayout.layoutParams as RecyclerView.LayoutParams
            // The first item gets a larger top margin than the rest
            if (layoutPosition == 1) {
                params.topMargin =
                    (hostContext.resources.getDimension(R.dimen.qb_px_20)).toInt()
            } else {
                params.topMargin =
                    (hostContext.resources.getDimension(R.dimen.qb_px_16)).toInt()
            }
        }

        override fun onBind(data: MessageInfo) {
            updateTopMargin()
            binding.msgDetailItemTitle.text = data.msgTitle
            // Only type 2 with a non-empty msgPic gets the image layout; type 2 with an empty
            // msgPic falls back to plain text, like every other type.
            if (data.msgType == 2 && data.msgPic.isNotEmpty()) {
                binding.contentWithImg.visible()
                binding.msgDetailItemContentWithoutImg.gone()
                // The created instance itself is not kept
                ImageDescHolder(
                    data.msgPic,
                    itemView.context,
                    "MessageDetailViewBinder"
                )
                GlideUtils.with(itemView.context).load(data.msgPic).into(binding.msgDetailItemImg)
                binding.msgDetailItemDesc.text = data.msgContent
            } else {
                // Both views are toggled in each branch so that a recycled holder never shows both
                // layouts at once.
                binding.contentWithImg.gone()
                binding.msgDetailItemContentWithoutImg.visible()
                binding.msgDetailItemContentWithoutImg.text = data.msgContent
            }
            binding.msgDetailItemTime.text = formatDateByRange(
                data.recTime,
                "HH:mm",
                "MM/dd",
                "MM/dd/yyyy"
            )
            ClickEffectUtils.clearClickEffect(binding.rootViewLayout)
            // Each bind replaces the old listener with one that captures this item's data, so a
            // tap acts on the message currently shown.
            binding.rootViewLayout.setOnClickListener {
                val trackParams = HashMap<String, String>()
                // layoutPosition is read when the click happens and shifted down by one, so the
                // item at layoutPosition 1, the one given the larger margin, is reported as
                // position 0.
                trackParams["position"] = (layoutPosition - 1).toString()
                trackParams["title"] = data.msgTitle
                trackParams["message_type"] = data.msgType.toString()
                trackParams["auto_type"] = data.subMessageSource.toString()
                ReportFacade.reportWithCount(
                    "026|001|01|009",
                    ReportFacade.sdkVersion,
                    trackParams
                )
                // The report is sent before navigation, and the deep link opens with the clicked
                // view's context.
                openUrl(it.context, data)
            }
        }

    }

    companion object
}
