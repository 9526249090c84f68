/*
 * Renders one "like" notification per row for a multitype RecyclerView adapter. onCreateViewHolder
 * inflates the row binding and onBindViewHolder hands the bean to LikeViewHolder. Its onBind fills
 * the avatar, nickname, time, hint and content, greys out content that fails the availability
 * check, and wires two click targets. The companion handlers route clicks back into the holder,
 * which opens the user center or the liked content by deeplink and reports the same click event
 * either way.
 */
package com.vivo.website.unit.messagecenter.like

import analytics.ReportFacade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.helper.DateUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainForumLikeListItemBinding
import me.drakeet.multitype.ItemViewBinder

class ForumLikeViewBinder: ItemViewBinder<ForumLikeBean.LikeBean, ForumLikeViewBinder.LikeViewHolder>() {
    class LikeViewHolder(binding: MainForumLikeListItemBinding) :
        BaseKotlinViewBinder<ForumLikeBean.LikeBean, MainForumLikeListItemBinding>(binding) {

        override fun onBind(data: ForumLikeBean.LikeBean) {
            val binding = binding
            val user = data.mUser

            // With no user, the whole account row is hidden, so the avatar, nickname, time and
            // user click are all skipped for that bean.
            if (user != null){
                // 用户头像
                GlideUtils.with(hostContext)
                    .load(user.mAvatar)
                    .placeholder(R.drawable.main_contact_us_bg)
                    .error(R.drawable.main_contact_us_bg)
                    .into(binding.avatar)

                // 用户昵称
                binding.nickname.text = user.mBbsName

                // 点赞时间
                binding.time.text = DateUtils.formatDateByRange(data.mLikeDate, "HH:mm", "MM/dd", "MM/dd/yyyy")

                // 点击用户
                ClickEffectUtils.clearClickEffect(binding.accountLayout)
                // The listener is set on every bind so that a recycled row opens the user of the
                // bean it now shows.
                binding.accountLayout.setOnClickListener({ onAvatarClick(this, data, it) })
                binding.accountLayout.visibility = View.VISIBLE
            }else{
                binding.accountLayout.visibility = View.GONE
            }

            // Both image views are hidden on every bind, and nothing in this binder shows them
            // again.
            binding.viewImgIcon.visibility = View.GONE
            binding.viewImgTv.visibility = View.GONE

            // 类型：点赞动作（1：点赞发布，其他：点赞评论）
            if(data.mType == 1) {
                binding.likeHint.setText(R.string.main_msg_community_liked_my_post)
            }else{
                binding.likeHint.setText(R.string.main_msg_community_liked_my_comment)
            }

            binding.likeContent.text = data.mContent

            // Unavailable content keeps its text but is drawn in the translucent colour, and
            // openLink applies the same check to block the jump.
            val isExpired = isUnavailable(data)
            if (isExpired) {
                binding.likeContent.setTextColor(
                    ContextCompat.getColor(hostContext, R.color.common_color_4d000000)
                )
            } else {
                binding.likeContent.setTextColor(
                    ContextCompat.getColor(hostContext, R.color.black)
                )
            }

            // 点击单个内容
            ClickEffectUtils.clearClickEffect(binding.msgDetailItem)
            binding.msgDetailItem.setOnClickListener({ onContentClick(this, data, it) })

            //restore to original top margin
            val anotherParams = (binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams)
            // Rows are recycled, so the margin is first reset to qb_px_16; without this, a view
            // that once sat at position 1 would keep the larger margin at other positions.
            anotherParams.topMargin = hostContext.resources.getDimension(R.dimen.qb_px_16).toInt()
            binding.msgDetailItem.layoutParams = anotherParams


            //位置为1时使用较大的topMargin
            val params = (binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams)
            // Only the row at layout position 1 gets the qb_px_20 margin; every other position
            // keeps the reset value.
            if(layoutPosition == 1){
                params.topMargin = hostContext.resources.getDimension(R.dimen.qb_px_20).toInt()
                binding.msgDetailItem.layoutParams = params
            }
        }

        override fun onInitView(binding: MainForumLikeListItemBinding) {
            super.onInitView(binding)
        }

        companion object {
            private fun onAvatarClick(holder: LikeViewHolder, bean: ForumLikeBean.LikeBean, view: View){
                holder.openUserCenter(bean)
            }

            private fun onContentClick(holder: LikeViewHolder, bean: ForumLikeBean.LikeBean, view: View){
                holder.openLink(bean)
            }
        }

        /**
         * mUser is read null-safely, so a bean without a user yields a null deeplink; the click is
         * reported before the jump.
         */
        private fun openUserCenter(bean: ForumLikeBean.LikeBean){
            val deeplink = bean.mUser?.mUserCenterUrl

            reportClick()
            DeeplinkUtils.jumpToDeepLink(hostContext, deeplink)
        }

        private fun openLink(bean: ForumLikeBean.LikeBean) {
            // The click is reported whether the jump happens or the toast is shown instead.
            if (isUnavailable(bean)) {
                ToastHelper.showResToast(hostContext, R.string.main_msg_community_cannot_jump_tips)
            } else {
                DeeplinkUtils.jumpToDeepLink(hostContext, bean.mLinkUrl)
            }
            reportClick()
        }
        /**
         * True when mDelStatus equals 1 or mDetectStatus is 2 or more; e.g. 0 and 1 is available,
         * while 0 and 3 is not.
         */
        private fun isUnavailable(bean: ForumLikeBean.LikeBean): Boolean {
            return bean.mDelStatus == 1 || bean.mDetectStatus >= 2
        }

        private fun reportClick(){
            // Both click paths send the same event id with tab_name "4", so this report does not
            // tell user clicks from content clicks.
            val params = hashMapOf("tab_name" to "4")
            ReportFacade.reportWithCount("049|001|01|009", ReportFacade.sdkBuild, params)
        }

    }

    override fun onBindViewHolder(holder: LikeViewHolder, item: ForumLikeBean.LikeBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LikeViewHolder {
        // The row is inflated without attaching it to parent, since the RecyclerView attaches it
        // itself.
        return LikeViewHolder(MainForumLikeListItemBinding.inflate(inflater, parent, false))
    }

}
