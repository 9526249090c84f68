/*
 * Adapts the mind communication floor bean to the multitype list by inflating its binding and
 * handing each bound item to the holder.
 */
package com.vivo.website.unit.home.mindcommunication

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.module.main.databinding.MainHomeMindCommunicationBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds the mind communication floor: three icon and title slots, filled by the holder.
 */
class HomeMindCommunicationFloorViewBinder :
    ItemViewBinder<HomeMindCommunicationFloorBean, HomeMindCommunicationFloorViewHolder>() {

    override fun onBindViewHolder(
        holder: HomeMindCommunicationFloorViewHolder,
        item: HomeMindCommunicationFloorBean
    ) {
        // All slot filling happens in the holder; the binder only passes the item on.
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeMindCommunicationFloorViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = MainHomeMindCommunicationBinding.inflate(inflater, parent, false)
        return HomeMindCommunicationFloorViewHolder(binding)
    }
}
