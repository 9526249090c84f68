/*
 * Binds contact entries into a multitype RecyclerView list. onBindViewHolder works out whether the
 * row is first or last in the adapter and passes that to the holder. The holder then sets margins,
 * card style, icon, title, subtitle, click handling and accessibility text. A click shows an
 * install dialog when the entry names a package that is not installed, otherwise it follows the
 * entry's jump URL, and then it reports the click. Rows are recycled, so each bind sets every
 * property in both branches.
 */
package com.vivo.website.unit.contact

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helper.showInstallDialog
import analytics.ReportFacade
import com.torviria.core.utils.w_2
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.TtsSpanUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainListItemContactUsInfoBinding
import java.util.HashMap
import me.drakeet.multitype.ItemViewBinder

class ContactUsItemViewBinder() : ItemViewBinder<ContactUsInfoBean.ContactUsBean, ContactUsItemViewBinder.ContactItemHolder>() {

    override fun onBindViewHolder(holder: ContactItemHolder, item: ContactUsInfoBean.ContactUsBean) {
        val pos = holder.adapterPosition
        // adapterPosition is -1 when the holder has no current adapter position, so first and last
        // cannot be worked out and binding is skipped.
        if (pos == -1) {
            return
        }
        val isFirst = pos == 0
        // A single-item list makes both flags true; with itemCount 3, position 2 is last.
        val isLast = pos == adapter.itemCount - 1
        holder.bindData(item, isFirst, isLast)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContactItemHolder {
        val v = MainListItemContactUsInfoBinding.inflate(inflater, parent, false)
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        return ContactItemHolder(v, v.root)
    }

    class ContactItemHolder(
        private val binding: MainListItemContactUsInfoBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        companion object {
            private const val TAG = "ContactItemHolder"

            /**
             * Navigation runs before reporting; the clicked view is not used.
             */
            private fun handleClick(holder: ContactItemHolder, data: ContactUsInfoBean.ContactUsBean, view: View) {
                holder.jump(data)
                holder.reportClick(data.mTitle)
            }
        }

        private fun jump(data: ContactUsInfoBean.ContactUsBean) {
            // An empty package name, or a named package that is installed, falls through to the
            // jump URL.
            if (data.mPackageName.isNotEmpty() && !PackageUtils.getInstance().isPackageInstalled(data.mPackageName)) {
                LogUtils.info(TAG, "has packageName but not install, jump to appStore, packageName=" + data.mPackageName)
                showInstallDialog(itemView.context, data.mTitle, data.mPackageName)
            } else {
                LogUtils.info(TAG, "jump according to jumpUrl")
                DeeplinkUtils.jumpToDeepLink(itemView.context, data.mJumpUrl)
            }
        }

        private fun reportClick(title: String) {
            // Nothing is reported for an empty title.
            if (!StringUtils.isEmptyText(title)) {
                val map = HashMap<String, String>()
                map.put("title", title)
                // The reported position is one less than the absolute adapter position, e.g. a
                // holder at 3 reports "2".
                map.put("pos", (absoluteAdapterPosition - 1).toString())
                ReportFacade.reportWithCount("008|021|01|009", ReportFacade.REPORT_TYPE, map)
            }
        }

        fun bindData(data: ContactUsInfoBean.ContactUsBean, isFirst: Boolean, isLast: Boolean) {
            val theContext = binding.root.context
            val px0 = theContext.resources.getDimension(R.dimen.qb_px_0).toInt()
            val px10 = theContext.resources.getDimension(R.dimen.qb_px_10).toInt()
            val px20 = theContext.resources.getDimension(R.dimen.qb_px_20).toInt()
            // Requires the content view's layout params to be RecyclerView.LayoutParams, otherwise
            // the cast throws.
            val params = binding.content.layoutParams as RecyclerView.LayoutParams
            // When w_2.i is true, margins and card style follow the row's place: a lone row gets
            // qb_px_10 top, qb_px_20 bottom and style 1; first gets qb_px_10 top and style 2; last
            // gets qb_px_20 bottom and style 3; middle rows get no margins and style 4.
            if (w_2.i(theContext)) {
                when {
                    // Must be tested before the single isFirst and isLast branches, which would
                    // otherwise catch a lone row.
                    isFirst && isLast -> {
                        params.topMargin = px10
                        params.bottomMargin = px20
                        binding.content.setCardStyle(1)
                    }
                    isFirst -> {
                        params.topMargin = px10
                        params.bottomMargin = px0
                        binding.content.setCardStyle(2)
                    }
                    isLast -> {
                        params.topMargin = px0
                        params.bottomMargin = px20
                        binding.content.setCardStyle(3)
                    }
                    else -> {
                        params.topMargin = px0
                        params.bottomMargin = px0
                        binding.content.setCardStyle(4)
                    }
                }
            } else {
                // Here only the first row gets a top margin, no row gets a bottom margin, and the
                // card gets d() instead of a numbered style.
                if (isFirst) {
                    params.topMargin = px10
                    params.bottomMargin = px0
                } else {
                    params.topMargin = px0
                    params.bottomMargin = px0
                }
                binding.content.d()
            }
            // Placeholder and error share one drawable, so a loading, missing or failed icon shows
            // the same background.
            GlideUtils.with(itemView.context).load(data.mIconUrl).placeholder(R.drawable.main_contact_us_bg).error(R.drawable.main_contact_us_bg).into(binding.content.iconView)
            // The subtitle is cleared explicitly so a recycled row does not keep an earlier
            // remark.
            if (data.mRemark.isEmpty()) {
                binding.content.setTitle(data.mTitle)
                binding.content.setSubtitle("")
            } else {
                binding.content.setTitle(data.mTitle)
                binding.content.setSubtitle(data.mRemark)
            }
            // The listener is replaced on every bind so it captures this row's data, not a
            // recycled row's.
            binding.content.setOnClickListener { view ->
                handleClick(this, data, view)
            }
            // For "tel" jump URLs the whole card gets one description: the title through
            // appendWithTts with argument 2, then a newline and the remark if present. Title and
            // subtitle are hidden from accessibility so they are not read twice.
            if (data.mJumpUrl.startsWith("tel")) {
                val spannableStringBuilder = TtsSpanUtils.appendWithTts(SpannableStringBuilder(), data.mTitle, 2)

                if (data.mRemark.isNotEmpty()) {
                    spannableStringBuilder.append("\n")
                    spannableStringBuilder.append(data.mRemark)
                }
                binding.content.contentDescription = spannableStringBuilder
                binding.content.titleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.content.subtitleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                // Clears the description and restores AUTO, undoing a previous "tel" bind on a
                // recycled view.
                binding.content.contentDescription = null
                binding.content.titleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                binding.content.subtitleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
        }
    }

}
