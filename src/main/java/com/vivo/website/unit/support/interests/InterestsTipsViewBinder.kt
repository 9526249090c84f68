/*
 * Renders a single tips row in a multitype list. The row shows the same login or activation prompt
 * that InterestsDialogHelper uses for its NotLoggedIn dialog, picked by the same feature flag.
 */
package com.vivo.website.unit.support.interests

import android.view.LayoutInflater
import android.view.ViewGroup
import app.branotro.BranotroManager
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainInterestsTipsBinding
import me.drakeet.multitype.ItemViewBinder

class InterestsTipsViewBinder : ItemViewBinder<InterestsTipsViewBinder.InterestsTipsBean, InterestsTipsViewBinder.InterestsTipsHolder>() {

    /**
     * The item is only passed on. All visible content comes from the holder.
     */
    override fun onBindViewHolder(holder: InterestsTipsHolder, item: InterestsTipsBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InterestsTipsHolder {
        // Inflated without attaching to the parent, because the RecyclerView attaches the row view
        // itself.
        val binding = MainInterestsTipsBinding.inflate(inflater, parent, false)
        return InterestsTipsHolder(binding)
    }


    /**
     * The bean carries no data; the row's text depends only on
     * BranotroManager.isFeatureEnabled().
     */
    class InterestsTipsBean : BaseItemBean()

    class InterestsTipsHolder(binding : MainInterestsTipsBinding) : BaseKotlinViewBinder<InterestsTipsBean, MainInterestsTipsBinding>(binding) {

        /**
         * The text is chosen at bind time, so a change of the feature flag appears only after the
         * row is bound again.
         */
        override fun onBind(data: InterestsTipsBean) {
            if (BranotroManager.isFeatureEnabled()) {
                binding.text.text = hostContext.getString(R.string.main_benefits_get_log_activate_dialog_msg)
            } else {
                binding.text.text = hostContext.getString(R.string.main_benefits_get_activate_dialog_msg)
            }
        }
    }
}
