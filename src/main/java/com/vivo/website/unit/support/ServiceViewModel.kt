/*
 * Holds the service list UI state and loads it when the view model is created. On init it collects
 * the repository's service list, which asResult wraps into Result2, MappedFlow maps to UiState,
 * and FetchCollector writes into mutableState. Outside code reads only the read-only state, while
 * the same-package collectors write mutableState and call getNativeSelfServiceData during mapping.
 * Native entries depend on device region, server flags, availability checks and the log tool
 * check.
 */
package com.vivo.website.unit.support

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.AppSettings
import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.net.asResult
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.module.main.R
import com.vivo.website.unit.support.service.AllServiceBean
import com.vivo.website.unit.support.service.AllServiceBean.SelfService
import com.vivo.website.unit.support.service.AllServiceRepository
import com.vivo.website.unit.support.service.ServiceAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServiceViewModel : ViewModel() {

    companion object {
        private const val TAG = "ServiceViewModel"
    }

    private val repository: AllServiceRepository = AllServiceRepository()

    /**
     * Starts as Error until the first emission replaces it. It is internal so that FetchCollector
     * can write it, while callers observe state instead.
     */
    internal val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Error)

    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        // This launch only starts another coroutine in the same scope, so loading runs
        // asynchronously and is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            fetchAllServiceData()
        }
    }

    private fun fetchAllServiceData() {
        LogUtils.info(TAG, "fetchAllServiceData")
        viewModelScope.launch {
            // Suspends until the upstream flow completes; each Result2 it emits becomes one write
            // to mutableState.
            MappedFlow(repository.fetchAllServiceList().asResult(), this@ServiceViewModel).collect(
                FetchCollector(this@ServiceViewModel)
            )
        }
    }

    /**
     * Builds the locally defined entries in a fixed order: manual, FAQ, feedback, then log. Each
     * condition is checked independently, so any subset may appear. If no condition holds, it
     * returns an empty list rather than null.
     */
    internal fun getNativeSelfServiceData(data: AllServiceBean.Data): ArrayList<SelfService>? {
        val nativeSelfService = ArrayList<SelfService>()
        // Both conditions must hold: the device must be overseas and the server data must have the
        // manual switch on.
        if (DeviceTypeInfoManager.getInstance().isOverseas &&
            data.mInstructionManualIsOpen
        ) {
            LogUtils.info(TAG, "getNativeSelfServiceData manual open, add manual")
            nativeSelfService.add(
                SelfService(
                    mJumpLinkUrl = "website://com.vivo.website/module_manual/manual_home",
                    mIconDefaultUrl = R.drawable.main_support_service_item_manual,
                    mTitleDefaultId = R.string.main_manual_title
                )
            )
        }
        if (ServiceAvailability.isServiceReady()) {
            val faqService = SelfService(
                mJumpLinkUrl = "website://com.vivo.website/module_faq/faq",
                mIconDefaultUrl = R.drawable.main_support_service_item_ic_faqs,
                mTitleDefaultId = R.string.main_fragment_support_item_faqs
            )
            LogUtils.info(TAG, "getNativeSelfServiceData no gdpr, add faq")
            nativeSelfService.add(faqService)
        }
        if (ServiceAvailability.isFeedbackAvailable()) {
            LogUtils.info(TAG, "getNativeSelfServiceData !(gdpr && no feedback apk), add feedback")
            nativeSelfService.add(
                SelfService(
                    mJumpLinkUrl = "website://com.vivo.website/module_feedback/complain",
                    mIconDefaultUrl = R.drawable.main_support_service_item_ic_feedback,
                    mTitleDefaultId = R.string.fragment_support_item_feedback
                )
            )
        }
        if (isLogInfoOpen()) {
            LogUtils.info(TAG, "getNativeSelfServiceData log open, add log")
            nativeSelfService.add(
                SelfService(
                    mJumpLinkUrl = "vivolog://com.android.bbklog/main",
                    mIconDefaultUrl = R.drawable.main_log_icon,
                    mTitleDefaultId = R.string.main_support_log_info
                )
            )
        }
        return nativeSelfService
    }

    /**
     * Returns false below Android Q (API 29). On Q and later, if the log package is installed, its
     * manifest meta boolean decides; otherwise the app's own log setting decides.
     */
    private fun isLogInfoOpen(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isLogOn: Boolean
            if (PackageUtils.getInstance().isPackageInstalled("com.android.bbklog")) {
                LogUtils.info(TAG, "isLogInfoOpen, has install log apk")
                isLogOn = PackageUtils.getInstance()
                    .getMetaBoolean("com.android.bbklog", "support_vivo.com")!!
            } else {
                isLogOn = AppSettings.isLogOn()
            }
            return isLogOn
        }
        LogUtils.info(TAG, "isLogInfoOpen, SDK_INT<29")
        return false
    }


    /**
     * Loading and Error carry no data, while Success carries the ordered section beans built by
     * MapCollector.
     */
    interface UiState {
        object Loading : UiState

        object Error : UiState

        data class Success(val serviceBeanList: List<BaseBean>) : UiState
    }

}
