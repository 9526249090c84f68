/*
 * Binds each region item into a row of a multitype RecyclerView list. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder passes the item and the binder's listener to the holder.
 * The holder sets the row's top margin, title and radio check state. A tap on the radio button is
 * turned into a click on the whole row, so both taps reach one handler that reports the item to
 * the listener. The radio and title are removed from accessibility, and the row and the selection
 * state are handed to AccessAbilityUtils.
 */
package com.vivo.website.unit.selectregions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.selection.VRadioButton
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSelectRegionsItemViewBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 选择区域二级页面的列表绑定
 */
class SelectRegionsViewBinder(
    private val listener: RegionSelectListener?,
) : ItemViewBinder<SelectRegionsBean.SelectRegionsItemBean, SelectRegionsViewBinder.SelectRegionsItemHolder>
() {

    override fun onBindViewHolder(
        holder: SelectRegionsItemHolder,
        item: SelectRegionsBean.SelectRegionsItemBean,
    ) {
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): SelectRegionsItemHolder {
        val binding = MainSelectRegionsItemViewBinding.inflate(
            inflater,
            parent, false,
        )
        return SelectRegionsItemHolder(binding, binding.root)
    }

    class SelectRegionsItemHolder(private val mBinding: MainSelectRegionsItemViewBinding, view: View) :
        RecyclerView.ViewHolder(
            view,
        ) {
        fun bind(
            item: SelectRegionsBean.SelectRegionsItemBean,
            listener: RegionSelectListener?,
        ) {
            // The cast throws a ClassCastException if the content view's layout params are not
            // RecyclerView.LayoutParams.
            val lp =
                mBinding.content.layoutParams as RecyclerView.LayoutParams
            // Holders are recycled, so the else branch must reset the margin to qb_px_0. Without
            // it, a holder that was once at position 0 would keep the extra qb_px_10 gap at
            // another position.
            if (layoutPosition == 0) {
                lp.topMargin = (mBinding.root.context.resources.getDimension(R.dimen.qb_px_10)
                    .toInt())
            } else {
                lp.topMargin = (mBinding.root.context.resources.getDimension(R.dimen.qb_px_0)
                    .toInt())
            }

            mBinding.content.setTitle(item.mDisplayName)
            // If the custom widget is not a VRadioButton, no check state is shown, and only the
            // row click below reports the selection.
            if (mBinding.content.customWidget is VRadioButton) {
                val radioButton = mBinding.content.customWidget as VRadioButton
                radioButton.isChecked = item.mIsSelected
                // Forwards the radio tap to the row, so the radio does not act on its own and the
                // selection always goes through onItemClick.
                radioButton.setOnClickListener { view: View -> clickRadio(mBinding, view) }

                radioButton.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            mBinding.content.titleView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            mBinding.content.setOnClickListener { v: View -> onItemClick(listener, item, v) }

            AccessAbilityUtils.initAccessibilityForRadioButton(
                mBinding.content,
                item.mIsSelected,
            )
        }

        private fun clickRadio(binding: MainSelectRegionsItemViewBinding, view: View) {
            binding.content.performClick()
        }

        /**
         * With a null listener a tap does nothing. The holder never changes mIsSelected itself, so
         * the check mark only moves when the list is rebound with new item state.
         */
        private fun onItemClick(
            listener: RegionSelectListener?,
            bean: SelectRegionsBean.SelectRegionsItemBean,
            v: View,
        ) {
            if (null != listener) {
                listener.onRegionSelected(bean)
            }
        }
    }

    /**
     * The host implements this to receive the item whose row was tapped.
     */
    interface RegionSelectListener {
        fun onRegionSelected(item: SelectRegionsBean.SelectRegionsItemBean)
    }
}
