/*
 * Turns NotifyBean items into list rows. ForumNotifyViewBinder inflates
 * MainForumNotifyListItemBinding for each new holder and passes items to NotifyViewHolder, which
 * fills the texts, wires the click and sets the top margin. The type string from
 * ForumNotifyAdapter reaches every holder, where it only decides the tab_name in the click report.
 * A click shows a toast for deleted items and opens the link otherwise, and it is reported either
 * way.
 */
package com.vivo.website.unit.messagecenter.notify

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainForumNotifyListItemBinding

import analytics.ReportFacade

import app.helper.DateUtils

import java.util.HashMap

import me.drakeet.multitype.ItemViewBinder

class ForumNotifyViewBinder(private val type: String):
    ItemViewBinder<ForumNotifyBean.NotifyBean, ForumNotifyViewBinder.NotifyViewHolder>() {

    override fun onBindViewHolder(holder: NotifyViewHolder, item: ForumNotifyBean.NotifyBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NotifyViewHolder {
        return NotifyViewHolder(type, MainForumNotifyListItemBinding.inflate(inflater, parent, false))
    }

    class NotifyViewHolder(private val type: String,
        binding: MainForumNotifyListItemBinding
    ) :
        BaseKotlinViewBinder<ForumNotifyBean.NotifyBean, MainForumNotifyListItemBinding>(binding) {

        override fun onInitView(binding: MainForumNotifyListItemBinding) {
            super.onInitView(binding)
        }

        override fun onBind(data: ForumNotifyBean.NotifyBean) {
            binding.title.text = data.mTitle
            binding.itemContent.text = data.mContent
            // Three patterns are passed for the message time; which one is used is decided inside
            // DateUtils from mMsgDate.
            binding.itemTime.text = DateUtils.formatDateByRange(
                data.mMsgDate, "HH:mm", "MM/dd", "MM/dd/yyyy"
            )
            ClickEffectUtils.clearClickEffect(binding.msgDetailItem)
            // The listener is replaced on each bind and captures this data, so a recycled holder
            // never acts on its previous item.
            binding.msgDetailItem.setOnClickListener {
                // Only delStatus 1 blocks navigation; any other value opens mLinkUrl.
                if (data.delStatus == 1) {
                    ToastHelper.showResToast(
                        hostContext,
                        R.string.main_msg_community_cannot_jump_tips
                    )
                } else {
                    DeeplinkUtils.jumpToDeepLink(hostContext, data.mLinkUrl)
                }

                val paramsMap = HashMap<String, String>()
                // tab_name is "1" for NOTIFY_TYPE and "3" for any other type.
                if (type == ForumNotifyRepository.NOTIFY_TYPE) {
                    paramsMap["tab_name"] = "1"
                } else {
                    paramsMap["tab_name"] = "3"
                }
                ReportFacade.reportWithCount("049|001|01|009", ReportFacade.sdkBuild, paramsMap)
            }

            // The default margin is reset first on every bind, so a holder recycled from position
            // 1 drops the larger margin; the second call then overrides it only for position 1.
            applyDefaultMargin()
            applySecondItemMargin()
        }

        private fun applyDefaultMargin() {
            // The cast assumes msgDetailItem sits in a LinearLayout; getDimension returns pixels
            // as a float, which toInt truncates.
            val params = binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams
            params.topMargin = hostContext.resources.getDimension(R.dimen.qb_px_16).toInt()
            binding.msgDetailItem.layoutParams = params
        }

        private fun applySecondItemMargin() {
            if (layoutPosition == 1) {
                val params = binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams
                params.topMargin = hostContext.resources.getDimension(R.dimen.qb_px_20).toInt()
                binding.msgDetailItem.layoutParams = params
            }
        }
    }
}
