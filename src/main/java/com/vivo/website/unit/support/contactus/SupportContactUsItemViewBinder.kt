/*
 * Draws one contact entry in the contact-us list. onCreateViewHolder inflates
 * MainItemContactUsInfoBinding, and onBindViewHolder hands the item to ContactItemHolder.bind. The
 * holder loads the icon with Glide, falling back to main_contact_us_bg while loading and on error.
 * It picks a one-line or title-plus-remark layout and sets accessibility for phone entries. A
 * click either offers to install the entry's app or follows its deep link, then reports the click.
 */
package com.vivo.website.unit.support.contactus

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ReportFacade
import app.helper.showInstallDialog
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ImageDescHolder
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.TtsSpanUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainItemContactUsInfoBinding
import com.vivo.website.unit.support.service.AllServiceBean
import me.drakeet.multitype.ItemViewBinder

class SupportContactUsItemViewBinder :
    ItemViewBinder<AllServiceBean.ContactUs, SupportContactUsItemViewBinder.ContactItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContactItemHolder {
        return ContactItemHolder(MainItemContactUsInfoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ContactItemHolder, item: AllServiceBean.ContactUs) {
        holder.bind(item)
    }

    /**
     * Holders are reused across items, so every branch of onBind sets all the visibility,
     * description and accessibility state it touches, instead of relying on defaults.
     */
    class ContactItemHolder(binding: MainItemContactUsInfoBinding) :
        BaseKotlinViewBinder<AllServiceBean.ContactUs, MainItemContactUsInfoBinding>(binding) {

        companion object {
            private const val TAG = "Support_ContactItemHolder"
        }

        private var position = 0

        override fun onBind(data: AllServiceBean.ContactUs) {
            position = layoutPosition
            ImageDescHolder(
                data.mIconUrl,
                itemView.context,
                TAG
            )
            GlideUtils.with(itemView.context).load(data.mIconUrl)
                .placeholder(R.drawable.main_contact_us_bg)
                .error(R.drawable.main_contact_us_bg)
                .into(binding.contactIcon)

            binding.apply {
                // Example: mRemark "" shows only contactTitleSingle with mTitle. Any non-empty
                // remark shows contactTitle and contactRemark and hides the single line.
                if (data.mRemark.isEmpty()) {
                    contactTitle.visibility = View.GONE
                    contactRemark.visibility = View.GONE
                    contactTitleSingle.visibility = View.VISIBLE
                    contactTitleSingle.text = data.mTitle
                } else {
                    contactTitle.visibility = View.VISIBLE
                    contactRemark.visibility = View.VISIBLE
                    contactTitleSingle.visibility = View.GONE
                    contactTitle.text = data.mTitle
                    contactRemark.text = data.mRemark
                }

                ClickEffectUtils.clearClickEffect(contentLayout)

                // The listener is replaced on each bind, so it always acts on the item most
                // recently bound to this holder.
                contentLayout.setOnClickListener {
                    openTarget(data)
                    reportClick(data.mTitle)
                }

                // Phone entries are read out as a single item by the screen reader
                if (data.mJumpUrl.startsWith("tel")) {
                    // The description is the title passed through TtsSpanUtils.appendWithTts, then
                    // a newline and the remark when one exists.
                    val desc: SpannableStringBuilder =
                        TtsSpanUtils.appendWithTts(SpannableStringBuilder(), data.mTitle, 2)
                    if (data.mRemark.isNotEmpty()) {
                        desc.append("\n").append(data.mRemark)
                    }

                    contentLayout.contentDescription = desc
                    // The child text views are removed from the accessibility tree, so the reader
                    // speaks only contentLayout's combined description.
                    contactTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    contactRemark.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    contactTitleSingle.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else {
                    // Clears any phone description left from a previous item bound to this reused
                    // holder and returns the text views to automatic accessibility.
                    contentLayout.contentDescription = null
                    contactTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    contactRemark.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    contactTitleSingle.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }
            }
        }

        /**
         * The install dialog is shown only when mPackageName is non-empty and that package is not
         * installed. An empty package name, or an installed package, goes straight to mJumpUrl.
         */
        private fun openTarget(data: AllServiceBean.ContactUs) {
            if (data.mPackageName.isNotEmpty()
                && !PackageUtils.getInstance().isPackageInstalled(data.mPackageName)
            ) {
                LogUtils.info(
                    TAG,
                    "has packageName but not install, jump to appStore, packageName=${data.mPackageName}"
                )
                showInstallDialog(itemView.context, data.mTitle, data.mPackageName)
            } else {
                LogUtils.info(TAG, "jump according to jumpUrl")
                DeeplinkUtils.jumpToDeepLink(itemView.context, data.mJumpUrl)
            }
        }

        /**
         * Nothing is reported when StringUtils.isEmptyText finds the title empty. pos is read from
         * absoluteAdapterPosition when the click happens, not from the position stored at bind
         * time.
         */
        private fun reportClick(title: String) {
            if (!StringUtils.isEmptyText(title)) {
                ReportFacade.reportWithCount(
                    "008|026|01|009",
                    ReportFacade.sdkBuild,
                    HashMap<String, String>().apply {
                        put("button_name", title)
                        put("pos", absoluteAdapterPosition.toString())
                    }
                )
            }
        }
    }
}
