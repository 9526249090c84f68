/*
 * Converts each repository Result2 into a ServiceViewModel.UiState and forwards it to the wrapped
 * downstream collector. MappedFlow creates one of these for each collection and passes in the view
 * model, so that native self-service entries can be merged with the server data. A success builds
 * an ordered list of section beans: self-service, repair, contact us, then banners, and each
 * section is added only when it is non-empty. Error and Loading map directly to the matching
 * singleton states.
 */
package com.vivo.website.unit.support

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.net.Result2
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.module.main.R
import com.vivo.website.unit.support.banner.BannerList
import com.vivo.website.unit.support.contactus.ContactUsList
import com.vivo.website.unit.support.service.AllServiceBean
import com.vivo.website.unit.support.service.SelfServiceList
import kotlinx.coroutines.flow.FlowCollector
import maintain.util.MaintainUtil

internal class MapCollector constructor(
    private val collector: FlowCollector<ServiceViewModel.UiState>,
    private val model: ServiceViewModel
) :
    FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        val state = when (value) {
            is Result2.Success -> {
                val list = ArrayList<BaseBean>()
                val data: AllServiceBean = value.data as AllServiceBean
                // When mData is null, no section is added, so the state is Success with an empty
                // list rather than Error.
                data.mData?.let {
                    // Server entries go in first and native ones are appended after them, so
                    // server items always come before locally built items in this section.
                    val selfServiceDataList = ArrayList<AllServiceBean.SelfService>()
                    if (!it.mSelfService.isNullOrEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has server selfService data")
                        selfServiceDataList.addAll(it.mSelfService!!)
                    }
                    // Which native items appear depends on device and availability checks in the
                    // view model, and on flags carried in this same data object.
                    val nativeSelfService = model.getNativeSelfServiceData(it)
                    if (!nativeSelfService.isNullOrEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has native selfService data")
                        selfServiceDataList.addAll(nativeSelfService)
                    }
                    if (selfServiceDataList.isNotEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has selfService data")
                        list.add(
                            SelfServiceList(
                                R.string.main_support_self_service_title,
                                selfServiceDataList
                            )
                        )
                    }
                    // This is declared var because the filter below replaces it with a new list
                    // instead of removing items in place.
                    var repairServiceDataList: MutableList<AllServiceBean.SelfService> = ArrayList()
                    if (!it.mRepairService.isNullOrEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has server repairService data")
                        repairServiceDataList.addAll(it.mRepairService!!)
                        // Without maintain support, the repair-mode link is dropped. For example,
                        // three server entries with one repair-mode link leave two; if that link
                        // was the only entry, the list becomes empty and the repair section is
                        // skipped.
                        if (!MaintainUtil.isMaintainSupported()) {
                            repairServiceDataList =
                                repairServiceDataList.filterNot { service ->
                                    "website://com.vivo.website/app/repairmode" == service.mJumpLinkUrl
                                }.toMutableList()
                        }
                    }
                    if (repairServiceDataList != null && repairServiceDataList.isNotEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has repairService data")
                        list.add(
                            SelfServiceList(
                                R.string.support_repair_services,
                                repairServiceDataList
                            )
                        )
                    }
                    if (!it.mContactUsList.isNullOrEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has contactUs data")
                        list.add(ContactUsList(R.string.fragment_support_item_contact_us, it.mContactUsList))
                    }
                    if (!it.mBannerList.isNullOrEmpty()) {
                        LogUtils.info(TAG, "fetchAllServiceData has banner data")
                        list.add(BannerList(it.mBannerList))
                    }
                }
                // Success is built even when every section was skipped, so an empty list is a
                // valid result here.
                ServiceViewModel.UiState.Success(list)
            }
            is Result2.Error -> {
                ServiceViewModel.UiState.Error
            }
            is Result2.Loading -> {
                ServiceViewModel.UiState.Loading
            }
        }
        // Forwarding happens inside the upstream collection, so the downstream sees exactly one
        // state per incoming Result2, in the same order the repository emits them.
        collector.emit(state)
    }

    companion object {
        /**
         * This is the same tag the view model uses, so logs from mapping and fetching are grouped
         * together.
         */
        private const val TAG: String = "ServiceViewModel"
    }
}
