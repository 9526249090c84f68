/*
 * Binds each top-level manual menu as a titled card in a multitype RecyclerView list and reports
 * taps through ItemClickListener. onBindViewHolder works out whether the row is first and/or last
 * from the adapter position and item count. The holder turns those flags into margins and, when
 * w_2.i(context) is true, into one of four card styles. Margins are written onto the existing
 * layout params in place, so every branch sets both top and bottom to overwrite values left by a
 * recycled row.
 */
package com.vivo.website.manual.manualHome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualItemViewBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 运行手册首页
 */
class ManualHomeViewBinder(private val clickListener: ItemClickListener?) :
    ItemViewBinder<ManualHomeBean, ManualHomeViewBinder.ManualHomeItemHolder>() {

    interface ItemClickListener {
        fun onItemClick(bean: ManualHomeBean)
    }

    class ManualHomeItemHolder(
        private val mBinding: ManualItemViewBinding,
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: ManualHomeBean,
            clickListener: ItemClickListener?,
            isFirst: Boolean,
            isLast: Boolean
        ) {
            if (item.mMenuName.isNotEmpty()) {
                val context = mBinding.root.context
                val resources = context.resources
                val topMargin0 = resources.getDimension(R.dimen.qb_px_0).toInt()
                val topMargin10 = resources.getDimension(R.dimen.qb_px_10).toInt()
                val bottomMargin20 = resources.getDimension(R.dimen.qb_px_20).toInt()

                // The cast only succeeds while content is the root view handed to the
                // RecyclerView; otherwise it throws ClassCastException.
                val itemLayoutParams = mBinding.content.layoutParams as RecyclerView.LayoutParams
                if (w_2.i(context)) {
                    // Example with itemCount 3: position 0 gets top 10, bottom 0 and style 2;
                    // position 1 gets 0, 0 and style 4; position 2 gets top 0, bottom 20 and style
                    // 3. A single item has both flags true, so the combined case must come first
                    // or it would fall into isFirst.
                    when {
                        isFirst && isLast -> {
                            // 此时 item 是唯一 item
                            itemLayoutParams.topMargin = topMargin10
                            itemLayoutParams.bottomMargin = bottomMargin20
                            mBinding.content.setCardStyle(1)
                        }

                        isFirst -> {
                            // 此时 item 是第一个 item
                            itemLayoutParams.topMargin = topMargin10
                            itemLayoutParams.bottomMargin = topMargin0
                            mBinding.content.setCardStyle(2)
                        }

                        isLast -> {
                            // 此时 item 是最后一个 item
                            itemLayoutParams.topMargin = topMargin0
                            itemLayoutParams.bottomMargin = bottomMargin20
                            mBinding.content.setCardStyle(3)
                        }

                        else -> {
                            // 此时 item 是中间 item
                            itemLayoutParams.topMargin = topMargin0
                            itemLayoutParams.bottomMargin = topMargin0
                            mBinding.content.setCardStyle(4)
                        }
                    }
                } else {
                    // This branch sets no card style and gives the last row no bottom margin,
                    // treating it like a middle row.
                    if (isFirst) {
                        itemLayoutParams.topMargin = topMargin10
                        itemLayoutParams.bottomMargin = topMargin0
                    } else {
                        itemLayoutParams.topMargin = topMargin0
                        itemLayoutParams.bottomMargin = topMargin0
                    }
                    mBinding.content.d()
                }
                mBinding.content.setTitle(item.mMenuName)
                // The listener is replaced on every bind, so a recycled holder reports its current
                // item rather than the one it showed before.
                mBinding.content.setOnClickListener { v ->
                    clickListener?.onItemClick(item)
                }
            }
        }
    }

    /**
     * Returns without binding when the holder has no adapter position, leaving the view as it was.
     */
    override fun onBindViewHolder(holder: ManualHomeItemHolder, item: ManualHomeBean) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val size = adapter.itemCount
        // 判断当前 item 是不是第一个 item
        val isFirst: Boolean = position == 0
        // 判断当前 item 是不是最后一个 item
        val isLast: Boolean = position == size - 1
        holder.bind(item, clickListener, isFirst, isLast)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ManualHomeItemHolder {
        // attachToParent is false because the RecyclerView adds the view itself; parent is passed
        // only so the root's layout params are resolved.
        val binding = ManualItemViewBinding.inflate(inflater, parent, false)
        return ManualHomeItemHolder(binding, binding.root)
    }
}
