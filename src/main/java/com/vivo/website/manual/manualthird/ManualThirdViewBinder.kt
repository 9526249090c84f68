/*
 * Binds ManualThirdBean rows into views inflated from ManualItemViewBinding. onBindViewHolder
 * works out from the adapter position whether a row is first or last, and passes that to bindItem.
 * bindItem sets the row's margins and card style, shows the name and sends taps to the
 * OnItemClickListener, which ManualThirdActivity implements.
 */
package com.vivo.website.manual.manualthird

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualItemViewBinding
import me.drakeet.multitype.ItemViewBinder

class ManualThirdViewBinder(private val listener: OnItemClickListener?) :
    ItemViewBinder<ManualThirdBean, ManualThirdViewBinder.ManualThirdItemHolder>() {

    override fun onBindViewHolder(holder: ManualThirdItemHolder, item: ManualThirdBean) {
        val position = holder.adapterPosition
        // A holder without a position is left as it was bound before.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = adapter.itemCount
        val isFirst = position == 0
        // Example: with 3 items, position 0 is first, position 2 is last and position 1 is
        // neither. With 1 item, position 0 is both.
        val isLast = position == itemCount - 1

        holder.bindItem(item, listener, isFirst, isLast)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ManualThirdItemHolder {
        val binding = ManualItemViewBinding.inflate(inflater, parent, false)
        // The root view becomes the item view, and the binding is kept for bindItem.
        return ManualThirdItemHolder(binding, binding.root)
    }

    interface OnItemClickListener {
        fun onItemClick(manualThirdBean: ManualThirdBean)
    }

    class ManualThirdItemHolder(private val binding: ManualItemViewBinding, view: View) : RecyclerView.ViewHolder(view) {
        private fun onClickItem(listener: OnItemClickListener?, item: ManualThirdBean, view: View?) {
            listener?.onItemClick(item)
        }

        fun bindItem(item: ManualThirdBean, listener: OnItemClickListener?, isFirst: Boolean, isLast: Boolean) {
            // An item with an empty name gets an empty title and no click action; its margins
            // stay as any earlier bind set them.
            if (item.mName.isNotEmpty()) {
                binding.apply {
                    val context = root.context
                    val resources = context.resources
                    // Despite its name, this qb_px_0 value is used as the top and bottom margin
                    // wherever two rows meet.
                    val listPageMarginHorizontal = resources.getDimension(R.dimen.qb_px_0).toInt()
                    val listPageMarginTop = resources.getDimension(R.dimen.qb_px_10).toInt()
                    val listPageMarginBottom = resources.getDimension(R.dimen.qb_px_20).toInt()
                    // This cast throws ClassCastException if content has any other layout params
                    // type. The margins below are changed on this object in place.
                    val contentLp = content.layoutParams as RecyclerView.LayoutParams
                    // When w_2.i returns true, the margins and card style follow the row's
                    // position in the list. Otherwise only the first row gets a top margin and
                    // content.d() is called.
                    if (w_2.i(context)) {
                        // card styles: 1 single, 2 first, 3 last, 4 middle
                        when {
                            // A lone row gets qb_px_10 above it and qb_px_20 below it.
                            isFirst && isLast -> {
                                contentLp.topMargin = listPageMarginTop
                                contentLp.bottomMargin = listPageMarginBottom
                                content.setCardStyle(1)
                            }
                            isFirst -> {
                                contentLp.topMargin = listPageMarginTop
                                contentLp.bottomMargin = listPageMarginHorizontal
                                content.setCardStyle(2)
                            }
                            isLast -> {
                                contentLp.topMargin = listPageMarginHorizontal
                                contentLp.bottomMargin = listPageMarginBottom
                                content.setCardStyle(3)
                            }
                            else -> {
                                contentLp.topMargin = listPageMarginHorizontal
                                contentLp.bottomMargin = listPageMarginHorizontal
                                content.setCardStyle(4)
                            }
                        }
                    } else {
                        // In this branch, the last row gets no qb_px_20 bottom margin.
                        if (isFirst) {
                            contentLp.topMargin = listPageMarginTop
                            contentLp.bottomMargin = listPageMarginHorizontal
                        } else {
                            contentLp.topMargin = listPageMarginHorizontal
                            contentLp.bottomMargin = listPageMarginHorizontal
                        }
                        content.d()
                    }
                    content.setTitle(item.mName)
                    // The lambda captures this bind's item, and a later bind replaces it, so a
                    // recycled view reports its current item.
                    content.setOnClickListener(
                        { view -> onClickItem(listener, item, view) }
                    )
                }
            } else {
                binding.content.setTitle(item.mName)
                binding.content.setOnClickListener(null)
            }
        }
    }
}
