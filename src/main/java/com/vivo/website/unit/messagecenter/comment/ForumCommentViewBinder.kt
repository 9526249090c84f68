/*
 * Binds one forum comment message to a list row in a multi-type RecyclerView adapter. The outer
 * binder inflates the row binding and passes each item to CommentViewHolder. Its onBind shows or
 * hides the author block, comment text, image link and quoted text. It tints text grey when the
 * comment or the quoted item is deleted or flagged. The author block, image link and whole row
 * each send the same count report before opening a deep link, image preview or toast. Holders are
 * recycled, so each bind sets colours, visibility and margins in every branch instead of keeping
 * earlier values.
 */
package com.vivo.website.unit.messagecenter.comment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.ReportFacade
import androidx.core.content.ContextCompat
import app.helper.DateUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainForumCommentListItemBinding
import com.vivo.website.unit.messagecenter.ForumImagePreviewActivity
import me.drakeet.multitype.ItemViewBinder

class ForumCommentViewBinder : ItemViewBinder<ForumCommentBean.CommentBean, ForumCommentViewBinder.CommentViewHolder>() {
    override fun onBindViewHolder(
        holder: CommentViewHolder,
        item: ForumCommentBean.CommentBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CommentViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = MainForumCommentListItemBinding.inflate(inflater, parent, false)
        return CommentViewHolder(binding)
    }

    class CommentViewHolder(binding: MainForumCommentListItemBinding) :
        BaseKotlinViewBinder<ForumCommentBean.CommentBean, MainForumCommentListItemBinding>(
            binding
        ) {

        override fun onBind(data: ForumCommentBean.CommentBean) {
            // Avatar, name, time and the author click target are filled in only when a user is
            // attached; otherwise the whole account block is hidden.
            if (null != data.mUser) {
                GlideUtils.with(hostContext).load(data.mUser.mAvatar).placeholder(R.drawable.main_contact_us_bg).error(R.drawable.main_contact_us_bg)
                    .into(
                        binding.avatar
                    )
                binding.nickname.text=data.mUser.mBbsName
                // Three patterns are passed, shortest first, and formatDateByRange chooses among
                // them for mContentDate.
                binding.time.text=DateUtils.formatDateByRange(
                        data.mContentDate,  "HH:mm",
                        "MM/dd",
                        "MM/dd/yyyy")
                ClickEffectUtils.clearClickEffect(binding.accountLayout)
                binding.accountLayout.setOnClickListener {
                    openUserCenter(data)
                }
                binding.accountLayout.visibility=View.VISIBLE
            } else {
                binding.accountLayout.visibility=View.GONE
            }
            // Null and empty content both hide the text view; text left from a recycled row stays
            // set but is not visible.
            if (null==data.mContent||data.mContent.isEmpty()) {
                binding.content.visibility=View.GONE
            }else{
                binding.content.text=data.mContent
                // Deleted (mDelStatus 1) or flagged (mDetectStatus 2 or more) comments get the
                // translucent grey colour, and others get black, so a recycled row never keeps the
                // wrong colour.
                if(isUnavailable(data)){
                    binding.content.setTextColor(ContextCompat.getColor(hostContext,R.color.common_color_59000000))
                }else{
                    binding.content.setTextColor(ContextCompat.getColor(hostContext,R.color.black))
                }
                binding.content.visibility=View.VISIBLE
            }

            // The image link appears only if the first image has a non-empty url; later entries
            // are not checked, so a blank first url hides the link even when the second entry has
            // one.
            if (null==data.mImgList||data.mImgList.isEmpty()||data.mImgList[0].url.length<=0) {
                binding.viewImgIcon.visibility=View.GONE
                binding.viewImgTv.visibility=View.GONE
            }else{
                binding.viewImgIcon.visibility=View.VISIBLE
                binding.viewImgTv.visibility=View.VISIBLE
                // Icon and label both open the preview, and this branch ensures openImagePreview
                // finds a first element.
                binding.viewImgIcon.setOnClickListener {
                    openImagePreview(data)
                }
                binding.viewImgTv.setOnClickListener {
                    openImagePreview(data)
                }
            }

            // mType 1 selects the commented hint; every other value, including unknown ones, falls
            // back to the reply hint.
            if (data.mType == 1) {
                binding.likeHint.setText(R.string.main_msg_community_commented)
            } else {
                binding.likeHint.setText(R.string.main_msg_community_reply)
            }

            // Quoted text is always assigned, even when null, and it is tinted by the quoted
            // item's own status, independently of the comment's.
            binding.refContent.text=data.mRefContent
            if(isRefUnavailable(data)){
                binding.refContent.setTextColor(ContextCompat.getColor(hostContext,R.color.common_color_59000000))
            }else{
                binding.refContent.setTextColor(ContextCompat.getColor(hostContext,R.color.black))
            }
            ClickEffectUtils.clearClickEffect(binding.msgDetailItem)
            // Tapping anywhere in the detail row goes through openLink, which refuses to navigate
            // if either the comment or the quoted item is unavailable.
            binding.msgDetailItem.setOnClickListener {
                openLink(data)
            }
            // Order matters: the default qb_px_16 margin first resets any value a recycled holder
            // carried, then the position-1 row overrides it.
            applyDefaultMargin()
            adjustFirstItemMargin()
        }

        override fun onInitView(binding: MainForumCommentListItemBinding) {
            super.onInitView(binding)
        }

        /**
         * Opens ForumImagePreviewActivity with only the first image's url under INTENT_IMG_URL;
         * the report is sent only when a first image exists.
         */
        private fun openImagePreview(data: ForumCommentBean.CommentBean){
            data.mImgList?.get(0)?.let {
                val map: HashMap<String, String> = HashMap()
                map["tab_name"] = "2"
                ReportFacade.reportWithCount(
                    "049|001|01|009",
                    ReportFacade.sdkBuild,
                    map
                )
                val intent = Intent()
                intent.setClass(hostContext, ForumImagePreviewActivity::class.java)
                intent.putExtra("INTENT_IMG_URL",it.url)
                hostContext.startActivity(intent)
            }

        }

        /**
         * Reports the click, then jumps to the user's centre URL; mUser is non-null whenever this
         * listener is attached, but a null url is passed to DeeplinkUtils as it is.
         */
        private fun openUserCenter(data:ForumCommentBean.CommentBean){
            val userCenterUrl = data.mUser?.mUserCenterUrl
            val map: HashMap<String, String> = HashMap()
            map["tab_name"] = "2"
            ReportFacade.reportWithCount(
                "049|001|01|009",
                ReportFacade.sdkBuild,
                map
            )
            DeeplinkUtils.jumpToDeepLink(hostContext, userCenterUrl)
        }

        private fun openLink(data:ForumCommentBean.CommentBean){
            // A deleted or flagged comment, or a deleted or flagged quoted item, blocks the jump
            // and shows a tip toast instead.
            if (isUnavailable(data) || isRefUnavailable(data)) {
                ToastHelper.showResToast(
                    hostContext,
                    R.string.main_msg_community_cannot_jump_tips
                )
            } else {
                DeeplinkUtils.jumpToDeepLink(hostContext, data.mLinkUrl)
            }
            // The click is reported whether or not navigation happened, with the same event id and
            // tab_name value as the other two handlers.
            val map: HashMap<String, String> = HashMap()
            map["tab_name"] = "2"
            ReportFacade.reportWithCount(
                "049|001|01|009",
                ReportFacade.sdkBuild,
                map
            )
        }

        /**
         * True for a delete status of 1 or a detect status of 2 or more; for example, mDelStatus 0
         * with mDetectStatus 3 counts as unavailable.
         */
        private fun isUnavailable(data: ForumCommentBean.CommentBean):Boolean{
            return data.mDelStatus == 1 || data.mDetectStatus >= 2
        }
        private fun isRefUnavailable(data: ForumCommentBean.CommentBean):Boolean{
            return data.mRefDelStatus==1||data.mRefDetectStatus >= 2
        }
        private fun applyDefaultMargin(){
            // The cast assumes the row sits in a LinearLayout; getDimension returns a float pixel
            // size, which toInt truncates.
            val msgDetailItemParams = binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams
            msgDetailItemParams.topMargin =
                hostContext.resources.getDimension(R.dimen.qb_px_16).toInt()
            binding.msgDetailItem.layoutParams = msgDetailItemParams
        }

        private fun adjustFirstItemMargin(){
            // Only the row whose current layout position is 1 gets the larger qb_px_20 top margin;
            // every other row keeps the default set just before.
            if(layoutPosition==1) {
                val msgDetailItemParams = binding.msgDetailItem.layoutParams as LinearLayout.LayoutParams
                msgDetailItemParams.topMargin =
                    hostContext.resources.getDimension(R.dimen.qb_px_20).toInt()
                binding.msgDetailItem.layoutParams = msgDetailItemParams
            }
        }
    }
}
