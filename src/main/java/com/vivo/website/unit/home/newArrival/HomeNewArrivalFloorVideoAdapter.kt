/*
 * Binds video-product items for a multi-type list by inflating MainNewArrivalVideoProductBinding
 * into a HomeNewArrivalFloorVideoViewHolder and handing each NewArrivalVideoProductBean to that
 * holder's bind.
 */
package com.vivo.website.unit.home.newArrival

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.module.main.databinding.MainNewArrivalVideoProductBinding
import me.drakeet.multitype.ItemViewBinder

class HomeNewArrivalFloorVideoAdapter :
    ItemViewBinder<HomeNewArrivalFloorBean.NewArrivalVideoProductBean, HomeNewArrivalFloorVideoViewHolder>() {

    override fun onBindViewHolder(
        holder: HomeNewArrivalFloorVideoViewHolder,
        item: HomeNewArrivalFloorBean.NewArrivalVideoProductBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeNewArrivalFloorVideoViewHolder {
        // attachToRoot is false because the list adds the returned item view to parent itself.
        val binding = MainNewArrivalVideoProductBinding.inflate(
            inflater, parent, false
        )

        return HomeNewArrivalFloorVideoViewHolder(binding)
    }
}
