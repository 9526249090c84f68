/*
 * Binds one contact-us section: a heading, a "see more" link and a nested RecyclerView of contact
 * entries. The holder creates its own LinearLayoutManager and ContactUsAdapter in init. onInitView
 * attaches them to recycleView, and each onBind refills the adapter. reportExposure reads the
 * visible range from that same layout manager. It sends one exposure event per visible ContactUs
 * item through exposeItem and records the reported positions in exposedPositions.
 */
package com.vivo.website.unit.support.contactus

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ReportFacade
import app.view.corner.CornerUtil
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportContactUsBinding
import com.vivo.website.unit.support.service.AllServiceBean

class ContactUsViewHolder(itemBinding: MainViewSupportContactUsBinding) :
    BaseKotlinViewBinder<ContactUsList, MainViewSupportContactUsBinding>(itemBinding) {

    companion object {
        private const val TAG = "ContactUsViewHolder"
    }

    private val layoutManager: LinearLayoutManager
    private val adapter: ContactUsAdapter
    private val exposedPositions: HashSet<Int> = HashSet(30)

    init {
        layoutManager = LinearLayoutManager(hostContext)
        adapter = ContactUsAdapter(binding.recycleView)
    }

    /**
     * Sends the exposure event for the item at index. It returns false for an out-of-range index
     * or a null item, so the caller doesn't record that position. Any other item returns true, but
     * only ContactUs items are reported. Example: with 3 items, index 3 fails the bound check and
     * returns false.
     */
    private fun exposeItem(index: Int): Boolean {
        LogUtils.info(TAG, "onExposureInRecyclerView, index=$index")
        if (index < 0 || index >= adapter.itemCount) {
            return false
        }

        val item = adapter.items[index] ?: return false
        if (item is AllServiceBean.ContactUs) {
            LogUtils.info(
                TAG,
                "onExposureInRecyclerView, support_contact_us_item_exposure, " +
                        "button_name=${item.mTitle}, pos=$index"
            )

            ReportFacade.reportWithCount("008|028|02|009",
                ReportFacade.sdkVersion, HashMap<String, String>().apply {
                    put("button_name", item.mTitle)
                    put("pos", index.toString())
                })
        }

        return true
    }

    fun reportExposure() {
        LogUtils.info(TAG, "exposureContactUsItem")
        exposedPositions.clear()
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
        val it = exposedPositions.iterator()
        while (it.hasNext()) {
            val pos = it.next()
            if (pos < firstVisibleItemIndex || pos > lastVisibleItemIndex) {
                it.remove()
            }
        }

        // With no visible children, both finders return RecyclerView.NO_POSITION (-1). The loop
        // then runs once with -1, which exposeItem rejects. A position is added only after
        // exposeItem returns true.
        for (cur in firstVisibleItemIndex..lastVisibleItemIndex) {
            if (!exposedPositions.contains(cur) && exposeItem(cur)) {
                exposedPositions.add(cur)
            }
        }
    }

    override fun onBind(data: ContactUsList) {
        binding.apply {
            // setItems ignores an empty list, so hiding the root here is what keeps an empty
            // section off screen.
            if (data.list.isEmpty()) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
            }

            title.setText(data.title)
            // isAccessibilityHeading exists only from API 28 (P) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                title.isAccessibilityHeading = true
            }
            ClickEffectUtils.clearClickEffect(seeMoreWrapper)
            seeMoreWrapper.setOnClickListener {
                DeeplinkUtils.jumpToDeepLink(hostContext, "website://com.vivo.website/app/contact_us")

                // Uses the same event id and sdkBuild as the item clicks in
                // ContactItemHolder.reportClick, but sends no pos.
                ReportFacade.reportWithCount(
                    "008|026|01|009",
                    ReportFacade.sdkBuild,
                    HashMap<String, String>().apply {
                        put("button_name", "更多")
                    }
                )
            }
            adapter.setItems(data.list as List<AllServiceBean.ContactUs>?)
            AccessAbilityUtils.initAccessibilityForCustomButton(seeMoreWrapper, seeMore.text)
        }
    }

    override fun onInitView(binding: MainViewSupportContactUsBinding) {
        super.onInitView(binding)
        binding.recycleView.apply {
            CornerUtil.applyCornerToView(hostContext, this, R.dimen.qb_px_12)
            // The qualified this is needed because, inside apply, layoutManager and adapter would
            // resolve to RecyclerView's own properties. reportExposure relies on this being the
            // same layout manager it queries.
            layoutManager = this@ContactUsViewHolder.layoutManager
            adapter = this@ContactUsViewHolder.adapter
        }
    }
}
