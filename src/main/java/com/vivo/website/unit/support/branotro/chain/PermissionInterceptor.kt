/*
 * Chain step that obtains the phone-state permission before the card flow continues. If the
 * permission is already held, it asks the ViewModel for info and proceeds at once. Otherwise it
 * installs a callback on the fragment's permission manager, falling back to the activity's, and
 * then requests READ_PHONE_STATE. The callback later proceeds on a grant for this step's request
 * code. It interrupts and cancels on a denial or on a grant for any other code.
 */
package com.vivo.website.unit.support.branotro.chain

import app.branotro.BranotroManager
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil
import interceptor.Interceptor
import permission.PermissionManager

/**
 * @Desc 卡包手机号权限
 */
class PermissionInterceptor(
    private val viewModel: BranotroInfoViewModel,
    private var fragment: BaseFragment?,
    private var activity: BaseActivity?,
    private val cancelCallback: ChainCancelable
) : Interceptor {

    @Suppress("LongMethod")
    override fun intercept(chain: Interceptor.Chain) {
        LogUtils.debug(TAG, "permission intercept start")
        if (BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered()) {
            chain.interrupt("PermissionInterceptor no login")
            cancelCallback.cancel()
            return
        } else if (BranotroManager.hasPhonePermission()) {
            LogUtils.debug(TAG, "permission intercept has permission")
            viewModel.requestInfo()
            chain.proceed()
            return
        }
        chain.params()
        // The fragment's manager is preferred; if both are null, nothing is requested and the
        // chain is left pending.
        var permissionManager = fragment?.permissionManager
        if (permissionManager == null) {
            permissionManager = activity?.permissionManager
        }
        // The callback is set before the request so that the result reaches this chain.
        permissionManager?.setCallback(object :
            PermissionManager.PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {
                LogUtils.info(TAG, "permission intercept  grantSinglePermission, requestCode=$requestCode")
                if (PERMISSION_REQUEST_CODE_EW_PHONE == requestCode) {
                    // Registration is rechecked when the grant arrives, with the same rule as at
                    // the start.
                    if (BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered()) {
                        chain.interrupt("PermissionInterceptor no login")
                        cancelCallback.cancel()
                    } else {
                        chain.proceed()
                    }
                } else {
                    // A grant for another request code is passed on to the fragment and the
                    // activity, and this chain is stopped.
                    fragment?.onPermissionResult(requestCode)
                    activity?.onPermissionResult(requestCode)
                    chain.interrupt("is not imei request")
                    cancelCallback.cancel()
                }
            }

            // Only logged; it neither proceeds nor interrupts.
            override fun onAllPermissionsGranted() {
                LogUtils.info(TAG, "permission intercept  grantAllPermission")
            }

            override fun onPermissionsDenied(permissionLists: ArrayList<String>) {
                LogUtils.info(TAG, "denySomePermission")
                // Each non-null host shows the denial dialog, so two may appear when both fragment
                // and activity are set.
                fragment?.activity?.let {
                    DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionLists, it)
                }
                activity?.let {
                    DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionLists, it)
                }
                chain.interrupt("denySomePermission")
                cancelCallback.cancel()
            }
        })
        // Both requests are issued when both fragment and activity are set, each with the same
        // request code.
        fragment?.let {
            permissionManager?.requestFragmentPermission(
                "android.permission.READ_PHONE_STATE",
                it, PERMISSION_REQUEST_CODE_EW_PHONE
            )
        }
        activity?.let {
            permissionManager?.requestPermission(
                "android.permission.READ_PHONE_STATE",
                PERMISSION_REQUEST_CODE_EW_PHONE
            )
        }
    }

    companion object {
        private const val TAG = "PermissionInterceptor"
        /**
         * The request code that onPermissionGranted matches to tell this step's grant apart from
         * others on the same manager.
         */
        private const val PERMISSION_REQUEST_CODE_EW_PHONE = 444
    }
}
