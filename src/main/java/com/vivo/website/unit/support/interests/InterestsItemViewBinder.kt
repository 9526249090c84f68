/*
 * Binds InterestsItemBean rows into a multitype RecyclerView list using a view-binding layout.
 * onCreateViewHolder inflates the layout once per holder. onBindViewHolder hands each item and the
 * shared listener to InterestItemHolder.bind, which sets padding, background, status label,
 * margins and the claim button from the item's status. Tapping the row logs a click and opens
 * InterestsDetailActivity. Tapping the claim button, shown only for the available status, logs a
 * click and passes the item to ActionListener.
 */
package com.vivo.website.unit.support.interests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.helper.gone
import app.helper.visible
import app.view.corner.CornerUtil
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainInterestItemLayoutBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * The listener may be null, and it is passed unchanged to every holder on each bind.
 */
class InterestsItemViewBinder(private val listener: InterestsItemViewBinder.ActionListener?) :
    ItemViewBinder<InterestsItemBean, InterestsItemViewBinder.InterestItemHolder>() {

    override fun onBindViewHolder(holder: InterestItemHolder, item: InterestsItemBean) {
        holder.bind(item, listener)
    }

    interface ActionListener {
        fun onItemAction(bean: InterestsItemBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InterestItemHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the holder
        // keeps the binding to reach the child views.
        val binding = MainInterestItemLayoutBinding.inflate(inflater, parent, false)
        return InterestItemHolder(binding, binding.root)
    }


    class InterestItemHolder(
        private val mBinding: MainInterestItemLayoutBinding,
        view: View
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Holders are recycled, so every status-dependent property is set in both branches of each
         * check. Dropping an else branch would let a row keep the padding, margin, listener or
         * visibility of the item it showed before.
         */
        fun bind(interestsItemBean: InterestsItemBean, listener: ActionListener?) {
            // 详情
            mBinding.containerLayout.setOnClickListener { onDetailClick(this, interestsItemBean, it) }
            ClickEffectUtils.clearClickEffect(mBinding.containerLayout)

            // 非可领取状态，缩小paddingRight
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                mBinding.contentLayout.setPadding(
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_18),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_18),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_20),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_20)
                )
            } else {
                mBinding.contentLayout.setPadding(
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_18),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_18),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_15),
                    itemView.resources.getDimensionPixelSize(R.dimen.qb_px_20)
                )
            }

            // 设置背景
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value ||
                interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_EFFECT.value
            ) {
                // The available and effect statuses share the protecting background, and every
                // other status, including ones the helper rejects, gets the used background.
                mBinding.bgImage.setImageResource(R.drawable.main_interest_item_protecting_bg)
            } else {
                mBinding.bgImage.setImageResource(R.drawable.main_interest_item_used_bg)
            }
            // 图标
            GlideUtils.with(itemView.context).load(interestsItemBean.mIconImgUrl).into(mBinding.icon)

            // 名字
            mBinding.nameText.text = interestsItemBean.mName

            // 状态
            val layoutParams = mBinding.mainInterestItemStatus.layoutParams as LinearLayout.LayoutParams
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                mBinding.mainInterestItemStatus.gone()
                // The hidden label's start margin is reset to qb_px_0, so a recycled row does not
                // keep the qb_px_28 margin set for labelled states.
                layoutParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_0))
            } else {
                mBinding.mainInterestItemStatus.visible()
                // The label text and color both come from InterestsStatusHelper, and the color is
                // drawn as a rounded rectangle with a qb_px_3 corner radius.
                mBinding.mainInterestItemStatus.text =
                    itemView.context.getText(InterestsStatusHelper.getStatusText(interestsItemBean.mStatus))
                val roundRect = CornerUtil.createCornerDrawableWithColor(
                    itemView.context,
                    R.dimen.qb_px_3,
                    InterestsStatusHelper.getStatusColor(interestsItemBean.mStatus)
                )
                mBinding.mainInterestItemStatus.background = roundRect
                layoutParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_28))
            }
            // 描述
            mBinding.descText.text = interestsItemBean.mBriefIntroduction
            val descParams = mBinding.descText.layoutParams as LinearLayout.LayoutParams
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                // Both branches use the same top margin. Only the start margin differs: qb_px_2
                // for available items and qb_px_28 otherwise, the same split used for the time
                // text.
                descParams.setMargins(0, itemView.resources.getDimensionPixelSize(R.dimen.qb_px_10), 0, 0)
                descParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_2))
            } else {
                descParams.setMargins(0, itemView.resources.getDimensionPixelSize(R.dimen.qb_px_10), 0, 0)
                descParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_28))
            }
            // 时间
            mBinding.timeText.text = StringUtils.getFormattedString(
                itemView.resources,
                InterestsStatusHelper.getTimeLabel(interestsItemBean.mStatus),
                interestsItemBean.getFormatTimeStamp(itemView.context)
            )

            // The time text above takes its label resource from the status and its value from
            // getFormatTimeStamp, so a malformed stamp shows the text for 0. Here its start margin
            // follows the same qb_px_2 or qb_px_28 split.
            val timeParams = mBinding.timeText.layoutParams as LinearLayout.LayoutParams
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                timeParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_2))
            } else {
                timeParams.setMarginStart(itemView.resources.getDimensionPixelSize(R.dimen.qb_px_28))
            }

            // 可领取状态显示 按钮
            if (interestsItemBean.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                // Only available items get the claim button and its click handler. Other statuses
                // hide the button and show the arrow, which leaves the row click as their only
                // action.
                mBinding.mainInterestItemBtn.visible()
                mBinding.mainInterestItemBtn.setOnClickListener {
                    onGetClick(this, interestsItemBean, listener, it)
                }
                ClickEffectUtils.clearClickEffect(mBinding.mainInterestItemBtn)
                mBinding.mainInterestItemArrow.gone()
            } else {
                mBinding.mainInterestItemBtn.gone()
                mBinding.mainInterestItemArrow.visible()
            }

            // Accessibility setup runs on every bind, even when the button is gone, and uses the
            // button's current text as its label.
            AccessAbilityUtils.initAccessibilityForCustomButton(
                mBinding.mainInterestItemBtn,
                mBinding.mainInterestItemBtn.text
            )
        }

        /**
         * Sends one counted analytics event per click. click_area is "1" for the row and "2" for
         * the claim button, receive is the numeric status, and product_type is the interest code.
         */
        private fun trackClick(clickId: String, status: Int, productId: String) {
            val reportParams = HashMap<String, String>()
            reportParams["click_area"] = clickId
            reportParams["product_type"] = productId
            reportParams["receive"] = status.toString()
            ReportFacade.reportWithCount(
                "020|006|01|009",
                ReportFacade.sdkBuild,
                reportParams
            )
        }


        private fun onDetailClick(
            interestItemHolder: InterestItemHolder,
            interestsItemBean: InterestsItemBean,
            it: View?
        ) {
            interestItemHolder.trackClick("1", interestsItemBean.mStatus, interestsItemBean.mCode)
            // Opens the detail screen with the item's name and code after logging the row click,
            // whatever the status.
            InterestsDetailActivity.start(
                interestItemHolder.itemView.context,
                interestsItemBean.mName,
                interestsItemBean.mCode
            )
        }

        private fun onGetClick(
            interestItemHolder: InterestItemHolder,
            interestsItemBean: InterestsItemBean,
            listener: ActionListener?,
            it: View?
        ) {
            interestItemHolder.trackClick("2", interestsItemBean.mStatus, interestsItemBean.mCode)
            // With a null listener, the claim tap is still logged but nothing else happens.
            listener?.onItemAction(interestsItemBean)
        }
    }
}
