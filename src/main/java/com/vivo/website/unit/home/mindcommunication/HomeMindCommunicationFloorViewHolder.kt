/*
 * Fills a three-slot floor from the floor bean's list, and only when that list has exactly three
 * entries. Entry 0 goes to the first icon and title, entry 1 to the second, and entry 2 to the
 * third. Each icon is loaded through GlideUtils, and each title is set directly from the entry.
 */
package com.vivo.website.unit.home.mindcommunication

import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainHomeMindCommunicationBinding

class HomeMindCommunicationFloorViewHolder(
    itemBinding: MainHomeMindCommunicationBinding
) : BaseKotlinViewBinder<HomeMindCommunicationFloorBean, MainHomeMindCommunicationBinding>(
    itemBinding
) {
    override fun onBind(data: HomeMindCommunicationFloorBean) {
        val mindCommunicationBeans = data.mMindCommunicationBeans

        // A null list or any size other than 3 returns at once, so no view changes; for example, a
        // two-item list leaves all three slots showing what they held before.
        if (null == mindCommunicationBeans || mindCommunicationBeans.size != 3) {
            return
        }
        // The same variable is reused for each slot, and a null entry skips only its own slot.
        var mindCommunicationBean = mindCommunicationBeans[0]
        if (null != mindCommunicationBean) {
            // The placeholder and error drawables are the same, so a loading icon and a failed
            // icon look alike.
            GlideUtils.with(hostContext)
                .load(mindCommunicationBean.mIconUrl)
                .placeholder(R.drawable.main_home_image_loading_corner2)
                .error(R.drawable.main_home_image_loading_corner2)
                .into(binding.firstIcon)
            binding.firstTitle.text = mindCommunicationBean.mTitle
        }

        mindCommunicationBean = mindCommunicationBeans[1]
        if (null != mindCommunicationBean) {
            GlideUtils.with(hostContext)
                .load(mindCommunicationBean.mIconUrl)
                .placeholder(R.drawable.main_home_image_loading_corner2)
                .error(R.drawable.main_home_image_loading_corner2)
                .into(binding.secondIcon)
            binding.secondTitle.text = mindCommunicationBean.mTitle
        }

        mindCommunicationBean = mindCommunicationBeans[2]
        if (null != mindCommunicationBean) {
            GlideUtils.with(hostContext)
                .load(mindCommunicationBean.mIconUrl)
                .placeholder(R.drawable.main_home_image_loading_corner2)
                .error(R.drawable.main_home_image_loading_corner2)
                .into(binding.thirdIcon)
            binding.thirdTitle.text = mindCommunicationBean.mTitle
        }
    }
}
