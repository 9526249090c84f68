/*
 * Builds and binds one row view per ManualSubBean. onBindViewHolder works out whether the row is
 * first and/or last in the adapter. ManualSubItemHolder uses that to set margins and, when w_2.i
 * holds, one of four card styles. It then sets the title and a click handler that hands the bean
 * back to the ItemClickListener.
 */
package com.vivo.website.manual.manualSub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualItemViewBinding
import me.drakeet.multitype.ItemViewBinder

class ManualSubViewBinder(private val listener: ItemClickListener?) :
    ItemViewBinder<ManualSubBean, ManualSubViewBinder.ManualSubItemHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ManualSubItemHolder {
        val binding = ManualItemViewBinding.inflate(inflater, parent, false)
        return ManualSubItemHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: ManualSubItemHolder, item: ManualSubBean) {
        val position = holder.adapterPosition
        // Without an adapter position, first and last cannot be decided, so the row is left
        // unbound.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemCount = adapter.itemCount
        // Example: with 3 items, position 0 is first, 2 is last and 1 is neither; with a single
        // item, position 0 is both.
        val isFirst = position == 0
        val isLast = position == itemCount - 1
        holder.bind(item, listener, isFirst, isLast)
    }

    class ManualSubItemHolder(private val mBinding: ManualItemViewBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: ManualSubBean, listener: ItemClickListener?, isFirst: Boolean, isLast: Boolean) {
            // Rows with an empty name get no margins, style, title or click listener.
            if (item.mName.isNotEmpty()) {
                val context = mBinding.root.context
                val resources = context.resources
                // Dimensions are truncated to whole pixels for the margin fields.
                val qb0 = resources.getDimension(R.dimen.qb_px_0).toInt()
                val qb10 = resources.getDimension(R.dimen.qb_px_10).toInt()
                val qb20 = resources.getDimension(R.dimen.qb_px_20).toInt()
                val layoutParams =
                    mBinding.content.layoutParams as RecyclerView.LayoutParams
                if (w_2.i(context)) {
                    //只有一个标的，圆角样式1
                    when {
                        isFirst && isLast -> {
                            layoutParams.topMargin = qb10
                            layoutParams.bottomMargin = qb20
                            mBinding.content.setCardStyle(1)
                        }
                        isFirst -> {
                            layoutParams.topMargin = qb10
                            layoutParams.bottomMargin = qb0
                            mBinding.content.setCardStyle(2)
                        }
                        isLast -> {
                            layoutParams.topMargin = qb0
                            layoutParams.bottomMargin = qb20
                            mBinding.content.setCardStyle(3)
                        }
                        else -> {
                            layoutParams.topMargin = qb0
                            layoutParams.bottomMargin = qb0
                            mBinding.content.setCardStyle(4)
                        }
                    }
                } else {
                    //普通非卡片样式
                    if (isFirst) {
                        layoutParams.topMargin = qb10
                        layoutParams.bottomMargin = qb0
                    } else {
                        layoutParams.topMargin = qb0
                        layoutParams.bottomMargin = qb0
                    }
                    mBinding.content.d()
                }
                mBinding.content.setTitle(item.mName)
                // listener is nullable; with none set, taps do nothing.
                mBinding.content.setOnClickListener {
                    listener?.onItemClick(item)
                }

            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(bean: ManualSubBean)
    }
}
