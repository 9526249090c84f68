/*
 * Adapts banner floors for a MultiType list: each row's BannerViewHolder is built from the
 * inflated support-banner layout and the binder's lifecycle, then bound to its BannerList.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.vivo.website.module.main.databinding.MainViewSupportBannerBinding
import com.vivo.website.unit.support.banner.BannerList
import com.vivo.website.unit.support.banner.BannerViewHolder
import me.drakeet.multitype.ItemViewBinder

/**
 * banner 楼层 绑定器：每个 holder 共用这个 lifecycle，轮播随它暂停和恢复
 */
class BannerViewBinder(private val lifeCycle: Lifecycle) : ItemViewBinder<BannerList, BannerViewHolder>() {

    override fun onBindViewHolder(holder: BannerViewHolder, item: BannerList) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerViewHolder {
        // The view is not attached to the parent here, because the RecyclerView adds the row
        // itself.
        return BannerViewHolder(MainViewSupportBannerBinding.inflate(inflater, parent, false), lifeCycle)
    }
}
