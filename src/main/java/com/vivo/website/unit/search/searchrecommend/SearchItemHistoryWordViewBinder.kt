/*
 * Shows the search-history block of the search recommendation list: a title row with a delete icon
 * above a flow of past search words. The outer binder creates one SearchViewHolder per row and
 * hands it the delete-sound manager, the source type and the click listener. The holder builds its
 * word adapter and its clear-confirmation dialog once in onInitView, then each onBind refreshes
 * the title visibility, the styling, the click handlers and the words. A tapped word goes to
 * HistoryWordClickListener.onWordClick, and a confirmed clear wipes the stored history, empties
 * the adapter, calls onHistoryCleared and plays the delete sound.
 */
package com.vivo.website.unit.search.searchrecommend

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.color.ColorUtils2
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeviceTypeChecker
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSearchRecordsListBinding
import dialog.CommonDialogBuilder
import me.drakeet.multitype.ItemViewBinder
import app.features.AppSettings
import style.AppVersionUtils
import app.helper.DeleteVoiceMgr

/**
 * sourceType decides which stored history a confirmed clear removes: 0 calls clearSearchHistory, 1
 * calls clearCommunitySearchHistory, and any other value removes nothing stored but still empties
 * the shown words.
 */
class SearchItemHistoryWordViewBinder(private val mGlobalDeleteVoiceMgr: DeleteVoiceMgr, private val mFlowItemClickListener: HistoryWordClickListener, private var sourceType: Int) :
    ItemViewBinder<SearchRecommendBean.SearchHistoryListBean, SearchItemHistoryWordViewBinder.SearchViewHolder>() {

    companion object;

    override fun onBindViewHolder(holder: SearchViewHolder, item: SearchRecommendBean.SearchHistoryListBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchViewHolder {
        val binding = MainSearchRecordsListBinding.inflate(inflater, parent, false)
        return SearchViewHolder(mGlobalDeleteVoiceMgr, binding, sourceType, mFlowItemClickListener)
    }

    /**
     * onWordClick receives the bean of the tapped word, and onHistoryCleared runs after the user
     * confirms the clear dialog and the words are emptied.
     */
    interface HistoryWordClickListener {
        fun onWordClick(bean: SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean)

        fun onHistoryCleared()
    }

    class SearchViewHolder(
        private val mGlobalDeleteVoiceMgr: DeleteVoiceMgr, binding: MainSearchRecordsListBinding,
        private val sourceType: Int, val mFlowItemClickListener: HistoryWordClickListener
    ) :
        BaseKotlinViewBinder<SearchRecommendBean.SearchHistoryListBean, MainSearchRecordsListBinding>(binding) {
        /**
         * Built once per holder in onInitView and reused on every tap; it stays null when the
         * builder's result is not a VDialog.
         */
        private var clearDialog: VDialog? = null
        /**
         * Assigned only in onInitView, so onBind and clearHistory both need onInitView to have run
         * first.
         */
        private lateinit var mItemHistoryAdapter: SearchItemHistoryAdapter

        override fun onBind(data: SearchRecommendBean.SearchHistoryListBean) {
            // An empty list hides the title, empties the flow view and returns early.
            if (data.mHistoryWordBeanList.isEmpty()) {
                binding.recordsTitle.visibility = View.GONE
                // Emptying the adapter here keeps a reused holder from still showing the words of
                // an earlier bind.
                mItemHistoryAdapter.replaceWords(data.mHistoryWordBeanList)
                return
            }

            // Brings back a title that an earlier empty bind hid.
            if (data.mHistoryWordBeanList.isNotEmpty() && binding.recordsTitle.visibility != View.VISIBLE) {
                binding.recordsTitle.visibility = View.VISIBLE
            }
            val flowView = binding.searchRecordsFlowView
            flowView.setAdapter(mItemHistoryAdapter)
            // Styles the title's custom widget with an adaptive text colour, 16sp bold text and
            // the delete icon, which the user taps to clear history.
            AppVersionUtils.getInstance().applyStyle(
                binding.recordsTitle.customWidget,
                AppVersionUtils.Builder().setColor(
                    0, ColorUtils2.getAdaptiveColor(
                        hostContext,
                        90, 90
                    )
                ).setTextSize(hostContext.resources.getDimensionPixelSize(R.dimen.sp_px_16))
                    .setBold(true)
                    .setFontWeight(400)
                    .setType(
                        BaseApplication.getInstance().resources.getInteger(
                            R.integer.DELETE
                        )
                    ).setIcon(R.drawable.main_search_delete_icon)
            )
            // The tapped view is passed along, but showClearDialog does not use it and only opens
            // the dialog built in onInitView.
            binding.recordsTitle.customWidget.setOnClickListener { showClearDialog(it) }

            ClickEffectUtils.clearClickEffect(binding.recordsTitle.customWidget)
            // The listener is set again on every bind so that position indexes into this bind's
            // list and not a stale one.
            mItemHistoryAdapter.setItemClickListener(object : SearchItemHistoryAdapter.ItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    mFlowItemClickListener.onWordClick(data.mHistoryWordBeanList[position])
                }
            })
            mItemHistoryAdapter.setWords(data.mHistoryWordBeanList)
        }

        private fun showClearDialog(view: View) {
            // If the builder did not return a VDialog, clearDialog stays null and tapping the title
            // does nothing.
            clearDialog?.let {
                it.show()
                // Only for device type -1 the positive button is restyled, with follow colour off
                // and the common_color_f55353 text colour.
                if (DeviceTypeChecker.getDeviceType(hostContext) == -1) {
                    val button = it.getButton(DialogInterface.BUTTON_POSITIVE)
                    button.setFollowColor(false)
                    button.setTextColor(ContextCompat.getColor(hostContext, R.color.common_color_f55353))
                    button.setStrokeColor(R.color.main_color_D74C49_10)
                }
            }
        }

        override fun onInitView(binding: MainSearchRecordsListBinding) {
            hostContext = binding.root.context
            mItemHistoryAdapter = SearchItemHistoryAdapter()
            // The negative button only dismisses the dialog, and the positive button runs
            // clearHistory with the same dialog interface.
            CommonDialogBuilder(hostContext, DeviceTypeChecker.getDeviceType(hostContext)).setMessage(R.string.main_search_clear_history)
                .setNegativeButton(
                    R.string.permission_dialog_cancel
                ) { dialogInt: DialogInterface, _: Int ->
                    dismissDialog(
                        dialogInt
                    )
                }
                .setPositiveButton(R.string.setting_activity_clear_cache) { dialogInt: DialogInterface, _: Int ->
                    clearHistory(
                        dialogInt
                    )
                }
                .createDialog().apply { clearDialog = this as? VDialog }
            // Taps outside the dialog do not cancel it.
            clearDialog?.setCanceledOnTouchOutside(false)
        }

        private fun dismissDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }

        private fun clearHistory(dialogInterface: DialogInterface) {
            if (sourceType == 0) {
                AppSettings.clearSearchHistory()
            } else if (sourceType == 1) {
                AppSettings.clearCommunitySearchHistory()
            }
            // A fresh bean is made only for its default empty list, which then replaces the
            // adapter's words.
            val bean = SearchRecommendBean.SearchHistoryListBean()
            mItemHistoryAdapter.replaceWords(bean.mHistoryWordBeanList)
            // The listener is told only after the adapter has been emptied, and the delete sound
            // plays last.
            mFlowItemClickListener.onHistoryCleared()
            mGlobalDeleteVoiceMgr.playDeleteRingtone()
        }
    }
}
