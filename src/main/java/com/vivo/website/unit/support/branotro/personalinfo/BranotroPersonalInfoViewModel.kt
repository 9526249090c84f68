/*
 * Loads and deletes the user's Branotro personal info over the network and reports each step as a
 * UI state on a shared flow. requestPersonalInfo emits ShowProgress, queries the register
 * endpoint, then maps the parsed bean to ShowData, ShowNoContent or ShowFailed. deletePersonInfo
 * emits ShowDeleting, calls the delete endpoint, then emits ShowDeleted with a success flag. All
 * work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.vivo.website.unit.support.branotro.personalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowData
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowDeleted
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowDeleting
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowFailed
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowNoContent
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState.ShowProgress
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BranotroPersonalInfoViewModel : ViewModel() {

    /**
     * The states a screen renders; ShowData carries the fields shown, and ShowDeleted carries the
     * outcome.
     */
    sealed class BranotroPersonalInfoUiState : Serializable {
        class Init : BranotroPersonalInfoUiState()
        class ShowProgress : BranotroPersonalInfoUiState()
        class ShowFailed : BranotroPersonalInfoUiState()
        class ShowNoContent : BranotroPersonalInfoUiState()
        class ShowDeleting : BranotroPersonalInfoUiState()
        class ShowDeleted(var isSuccess: Boolean) : BranotroPersonalInfoUiState()
        class ShowData(
            var userName: String,
            var phoneNumber: String,
            var gender: String,
        ) : BranotroPersonalInfoUiState()
    }

    /**
     * Created with no replay and no extra buffer, so a state emitted while nothing is collecting
     * is dropped, and a collector that subscribes late never sees earlier states.
     */
    private val mutableUiState = MutableSharedFlow<BranotroPersonalInfoUiState>()
    val uiState = mutableUiState.asSharedFlow()

    /**
     * Emits ShowDeleting, then ShowDeleted(true) only for a parsed reply whose mRespCode is 200;
     * every other outcome gives ShowDeleted(false).
     */
    fun deletePersonInfo() {
        LogUtils.info(TAG, "deletePersonInfo")
        // ShowDeleting is emitted in its own coroutine, separate from the coroutine that runs the
        // request.
        viewModelScope.launch {
            mutableUiState.emit(ShowDeleting())
        }

        viewModelScope.launch {
            val url = HostConfig.buildBranotroUrl("/warranty/v3/userinfo/delete")
            val request = NetRequest.Builder<EwPersonalInfoDeleteBean>(url)
                .setClientProvider {
                    val params = HashMap<String, String>()
                    BranotroManager.fillBaseParams(params)
                    // Set after fillBaseParams, so it replaces any "ver" value that call put in
                    // the map.
                    params["ver"] = "1.0.0"
                    RequestParams().apply {
                        addParams(params)
                    }
                }
                .setRetryCount(1)
                .setParser(
                    GsonParser(
                        EwPersonalInfoDeleteBean::class.java
                    )
                )
                .setDataRequired(true)
                .build()
            // Suspends the coroutine until the request finishes; the one retry set above applies
            // here.
            val response: Responsekt<EwPersonalInfoDeleteBean> = CommonDataLoaderkt.loadDataFromNetwork(request)
            dealPersonalInfoDeleted(response)
        }
    }

    /**
     * Each call starts a new coroutine, so repeated calls can each emit ShowProgress and a result.
     */
    fun requestPersonalInfo() {
        LogUtils.info(TAG, "requestPersonalInfo start")

        viewModelScope.launch {
            mutableUiState.emit(ShowProgress())

            val url = HostConfig.buildBranotroUrl("/warranty/v3/register/query")
            val request = NetRequest.Builder<EwPersonalInfoBean>(url)
                .setClientProvider {
                    val params = HashMap<String, String>()
                    BranotroManager.fillBaseParams(params)
                    RequestParams().apply {
                        addParams(params)
                    }
                }
                .setRetryCount(1)
                .setParser(
                    GsonParser(
                        EwPersonalInfoBean::class.java
                    )
                )
                .setDataRequired(true)
                .build()
            val response: Responsekt<EwPersonalInfoBean> = CommonDataLoaderkt.loadDataFromNetwork(request)
            dealPersonalInfoLoaded(response)
        }
    }

    /**
     * The bean is null when nothing could be parsed. For example, obj null or mRespCode 500 leads
     * to ShowDeleted(false), while mRespCode 200 leads to ShowDeleted(true).
     */
    private fun dealPersonalInfoDeleted(responsekt: Responsekt<EwPersonalInfoDeleteBean>) {
        LogUtils.info(TAG, "dealPersonalInfoDeleted code=${responsekt.code}")
        val bean: EwPersonalInfoDeleteBean? = responsekt.obj
        if (bean != null) {
            LogUtils.info(TAG, "dealPersonalInfoLoaded statusCode=${bean.mRespCode}")
            if (bean.mRespCode == 200) {
                viewModelScope.launch {
                    mutableUiState.emit(ShowDeleted(true))
                }
            } else {
                viewModelScope.launch {
                    mutableUiState.emit(ShowDeleted(false))
                }
            }
        } else {
            viewModelScope.launch {
                mutableUiState.emit(ShowDeleted(false))
            }
        }
    }

    /**
     * Maps the query reply to a single state. A null bean, or any mRespCode other than 200, gives
     * ShowFailed. With mRespCode 200, mActivate 2 gives ShowData and any other value gives
     * ShowNoContent; for example, 200 with mActivate 1 gives ShowNoContent.
     */
    private fun dealPersonalInfoLoaded(responsekt: Responsekt<EwPersonalInfoBean>) {
        LogUtils.info(TAG, "dealPersonalInfoLoaded code=${responsekt.code}")
        val bean: EwPersonalInfoBean? = responsekt.obj
        if (bean != null) {
            LogUtils.info(TAG, "dealPersonalInfoLoaded statusCode=${bean.mRespCode}, mActivate=${bean.mActivate}")
            if (bean.mRespCode == 200) {
                // Only activation value 2 leads to the name, phone and gender fields being shown.
                if (bean.mActivate == 2) {
                    viewModelScope.launch {
                        // Passes the bean's fields straight through, so the screen receives
                        // whatever strings were parsed.
                        mutableUiState.emit(ShowData(bean.mUserName, bean.mPhoneNumber, bean.mGender))
                    }
                } else {
                    viewModelScope.launch {
                        mutableUiState.emit(ShowNoContent())
                    }
                }
            } else {
                viewModelScope.launch {
                    mutableUiState.emit(ShowFailed())
                }
            }
        } else {
            viewModelScope.launch {
                mutableUiState.emit(ShowFailed())
            }
        }
    }

    companion object {
        private const val TAG = "BranotroPersonalInfoViewModel"
    }
}
