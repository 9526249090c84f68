/*
 * Binds each language item of a RecyclerView list to a card row that shows its name and a radio
 * button. onBindViewHolder works out whether the row is first or last in the adapter and passes
 * that, with the shared listener, to ManualLanguageItemHolder.bind. bind then sets the margins,
 * card style, title and click handling. The title is the server-supplied string when present;
 * otherwise it is a name built from the item's codes through Locale. A tap is reported to
 * OnLanguageActionListener as a selection when the network is connected, and as onNoNetwork when
 * it is not.
 */
package com.vivo.website.manual.manualLanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.torviria.widget.selection.VRadioButton
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.RomVersionUtil
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualLanguageItemViewBinding
import me.drakeet.multitype.ItemViewBinder
import textformat.TextFormatter
import java.util.Locale

class ManualLanguageViewBinder(private val listener: OnLanguageActionListener?) :
    ItemViewBinder<ManualLanguageItemBean, ManualLanguageViewBinder.ManualLanguageItemHolder>() {

    override fun onBindViewHolder(holder: ManualLanguageItemHolder, item: ManualLanguageItemBean) {
        // A holder that has no adapter position is left unbound, because first and last cannot be
        // worked out for it.
        val position = holder.getAdapterPosition()
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val isFirst = position == 0
        val itemCount: Int = getAdapter().getItemCount()
        // With a single item, position 0 is both first and last; for example, itemCount 1 makes
        // isFirst and isLast both true.
        val isLast = position == itemCount - 1

        holder.bind(
            item,
            listener,
            isFirst,
            isLast
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ManualLanguageItemHolder {
        return ManualLanguageItemHolder.create(
            inflater,
            parent
        )
    }

    interface OnLanguageActionListener {
        fun onLanguageSelected(bean: ManualLanguageItemBean)

        fun onNoNetwork()
    }

    class ManualLanguageItemHolder(
        private val mBinding: ManualLanguageItemViewBinding,
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: ManualLanguageItemBean,
            listener: OnLanguageActionListener?,
            isFirst: Boolean,
            isLast: Boolean
        ) {
            val context = mBinding.root.context
            // 设置上下margin
            val m0 = context.resources.getDimension(R.dimen.qb_px_0).toInt()
            val m10 = context.resources.getDimension(R.dimen.qb_px_10).toInt()
            val m20 = context.resources.getDimension(R.dimen.qb_px_20).toInt()
            val content = mBinding.content
            // The cast throws if content's layout params are not RecyclerView.LayoutParams.
            val params = content.layoutParams as RecyclerView.LayoutParams
            // When w_2.i(context) is true, a lone row gets m10 above and m20 below with style 1. A
            // first row gets style 2, a last row style 3 and a middle row style 4. Otherwise only
            // the first row gets m10 above, no row gets m20 below, and content.d() is called
            // instead of setting a style.
            if (w_2.i(context)) {
                if (isFirst && isLast) {
                    params.topMargin = m10
                    params.bottomMargin = m20
                    content.setCardStyle(1)
                } else if (isFirst) {
                    params.topMargin = m10
                    params.bottomMargin = m0
                    content.setCardStyle(2)
                } else if (isLast) {
                    params.topMargin = m0
                    params.bottomMargin = m20
                    content.setCardStyle(3)
                } else {
                    params.topMargin = m0
                    params.bottomMargin = m0
                    content.setCardStyle(4)
                }
            } else {
                if (isFirst) {
                    params.topMargin = m10
                    params.bottomMargin = m0
                } else {
                    params.topMargin = m0
                    params.bottomMargin = m0
                }
                content.d()
            }

            // A non-empty server string always wins; the Locale-based name is built only when it
            // is empty.
            if (item.mLanguageStr.isNotEmpty()) {
                LogUtils.debug(TAG,"mLanguageStr not empty, show mLanguageStr=" + item.mLanguageStr)
                content.setTitle(item.mLanguageStr)
            } else {
                content.setTitle(getDisplayLanguage(item))
            }

            val widget = content.customWidget
            if (widget is VRadioButton) {
                // The checked state comes only from item.isSelected, which the parser set from the
                // current language.
                widget.isChecked = item.isSelected
                // Taps on the radio button are forwarded to the row, so the single click handler
                // on content serves both.
                widget.setOnClickListener { v ->
                    content.performClick()
                }
                // The radio button and title are excluded from accessibility, leaving content as
                // the exposed element, and the selection state is passed to AccessAbilityUtils
                // below.
                widget.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
            content.titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            // Connectivity is checked at tap time, not at bind time. This handler does not change
            // item.isSelected.
            content.setOnClickListener { v ->
                if (listener == null) {
                    return@setOnClickListener
                }
                if (NetUtil.isNetConnect(v.context)) {
                    listener.onLanguageSelected(item)
                } else {
                    listener.onNoNetwork()
                }
            }
            AccessAbilityUtils.initAccessibilityForRadioButton(content, item.isSelected)
        }

        // 获取language显示字符串
        private fun getDisplayLanguage(bean: ManualLanguageItemBean): String {
            // Stays empty when Locale.Builder rejects the codes, so the row then shows an empty
            // title.
            var displayName = ""
            LogUtils.debug(
                TAG,
                "getLanguageStr mLanguageCode=" + bean.mLanguageCode + ", mAreaCode=" + bean.mAreaCode
            )
            // 特殊语言处理
            if (isSpecialRegion(bean)
                && "vos".equals(RomVersionUtil.getOsName(), ignoreCase = true)
            ) {
                try {
                    // 以该语言自身获得语言及国家地区显示名
                    val locale =
                        Locale.Builder().setLanguage(bean.mLanguageCode).setRegion(bean.mAreaCode)
                            .setScript("Latn").build()
                    displayName = TextFormatter.format(locale.getDisplayName(locale))
                } catch (e: Exception) {
                    // 构建失败时显示名保持为空
                }
            } else {
                try {
                    // 以该语言自身获得语言及国家地区显示名
                    val locale =
                        Locale.Builder().setLanguage(bean.mLanguageCode).setRegion(bean.mAreaCode)
                            .build()
                    // getDisplayName(locale) names the locale in its own language; for example, de
                    // with DE gives "Deutsch (Deutschland)" before formatting.
                    displayName = TextFormatter.format(locale.getDisplayName(locale))
                } catch (e: Exception) {
                    // 构建失败时显示名保持为空
                }
            }
            return displayName
        }

        private fun isSpecialRegion(bean: ManualLanguageItemBean): Boolean {
            // Matching is exact and case-sensitive, so uz with "uz" as the area code does not
            // count.
            return "uz" == bean.mLanguageCode && "UZ" == bean.mAreaCode
                    || "sr" == bean.mLanguageCode && "RS" == bean.mAreaCode
                    || "bs" == bean.mLanguageCode && "BA" == bean.mAreaCode
        }

        companion object {
            private const val TAG = "ManualLanguageItemHolder"

            fun create(inflater: LayoutInflater, parent: ViewGroup): ManualLanguageItemHolder {
                // attachToRoot is false because RecyclerView adds the row view itself.
                val binding = ManualLanguageItemViewBinding.inflate(inflater, parent, false)
                return ManualLanguageItemHolder(
                    binding,
                    binding.root
                )
            }
        }
    }
}
