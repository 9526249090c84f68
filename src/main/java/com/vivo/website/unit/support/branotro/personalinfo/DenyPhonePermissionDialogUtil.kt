/*
 * Tells the user which permissions were denied and offers to open the app's system settings page.
 * showDeniedPermissions maps each permission name to a label, joins the labels with spaces, and
 * passes the text to showPermissionAlertDialog. That function builds a non-cancelable dialog whose
 * message template depends on region, OS name and ROM version. The settings button closes the
 * dialog and opens this package's application details settings; the cancel button only closes it.
 * The caller's optional listener is set as the dialog's dismiss listener. Each function that
 * builds or shows the dialog first returns early if the activity is finishing or destroyed.
 */
package com.vivo.website.unit.support.branotro.personalinfo

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.RomVersionUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder

private const val TAG = "DenyPhonePermissionDialogUtil"

object DenyPhonePermissionDialogUtil {
    /**
     * These annotations let Java callers use a static call and leave out the listener argument.
     */
    @JvmStatic
    @JvmOverloads
    fun showDeniedPermissions(
        permissionLists: ArrayList<String>,
        context: Activity,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        if (context.isFinishing || context.isDestroyed) {
            LogUtils.info(TAG, "denySomePermission activity finish")
            return
        }

        val sb: StringBuilder = StringBuilder()
        // An empty list shows no dialog. For [READ_PHONE_STATE, CAMERA] the text is the phone
        // label, a space, then the camera label. A permission without a label adds an empty
        // string, which still brings its separating space.
        if (permissionLists.isNotEmpty()) {
            permissionLists.run {
                sb.append(joinToString(separator = " ") { describePermission(context, it) })
            }
            showPermissionAlertDialog(sb.toString(), context, listener)
        }
    }
}

/**
 * Returns the label from getPermissionString.
 */
private fun describePermission(activity: Activity, permission: String): CharSequence {
    return getPermissionString(permission, activity)
}

/**
 * Picks one of four message templates and formats it with the app name and the joined permission
 * text. If the device is not reported as overseas, the not_vivo template is used. Otherwise an OS
 * name equal to vos, ignoring case, selects the vos template. Failing that, a ROM version of at
 * least 9.2 selects the standard template, and anything lower selects the old_version template.
 * For example, an overseas non-vos device on ROM 9.1 gets the old_version message. A finishing or
 * destroyed activity yields an empty string.
 */
private fun buildMessage(activity: Activity, permissionText: String): String {
    LogUtils.info(TAG, "getMessage")
    if (activity.isFinishing || activity.isDestroyed) {
        LogUtils.info(TAG, "getMessage activity is finish")
        return ""
    }
    if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
        LogUtils.info(TAG, "getMessage not vivo phone")
        return StringUtils.getFormattedString(
            activity.resources,
            R.string.main_not_vivo_permission_tips,
            StringUtils.getTieredString(
                activity,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi
            ),
            permissionText
        )
    }
    val message: String
    if ("vos".equals(RomVersionUtil.getOsName(), true)) {
        LogUtils.info(TAG, "getMessage vos")
        message = StringUtils.getFormattedString(
            activity.resources,
            R.string.main_permission_request_message_vos,
            StringUtils.getTieredString(
                activity,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi
            ),
            permissionText
        )
    } else if (RomVersionUtil.getRomVersion() >= 9.2f) {
        LogUtils.info(TAG, "getMessage fos >= rom9.2")
        message = StringUtils.getFormattedString(
            activity.resources,
            R.string.main_permission_request_message,
            StringUtils.getTieredString(
                activity,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi
            ),
            permissionText
        )
    } else {
        LogUtils.info(TAG, "getMessage fos < rom9.2")
        message = StringUtils.getFormattedString(
            activity.resources,
            R.string.main_permission_request_message_old_version,
            StringUtils.getTieredString(
                activity,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi
            ),
            permissionText
        )
    }
    return message
}

/**
 * Only four permissions have labels: phone state, fine location, camera and audio recording. Any
 * other permission, or a finishing activity, gives an empty string.
 */
private fun getPermissionString(permission: String, activity: Activity): String {
    LogUtils.info(TAG, "getPermissionString, permission=$permission")
    if (activity.isFinishing || activity.isDestroyed) {
        LogUtils.info(TAG, "getPermissionString activity finish")
        return ""
    }

    var permissionTip: String = ""
    if (Manifest.permission.READ_PHONE_STATE == permission) {
        permissionTip = activity.resources.getString(R.string.main_permission_phone)
    } else if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
        permissionTip = activity.resources.getString(R.string.main_support_location_permission_tips)
    } else if (Manifest.permission.CAMERA == permission) {
        permissionTip = activity.resources.getString(R.string.main_support_camera_permission_tips)
    } else if (Manifest.permission.RECORD_AUDIO == permission) {
        permissionTip = activity.resources.getString(R.string.main_support_micphone_permission_tips)
    }
    return permissionTip
}

/**
 * Builds the dialog with a fixed title, the message from buildMessage, settings and cancel
 * buttons, the caller's dismiss listener and cancelable set to false.
 */
private fun showOkCancelDialog(
    activity: Activity,
    permissionText: String,
    okListener: DialogInterface.OnClickListener,
    cancelListener: DialogInterface.OnClickListener,
    listener: DialogInterface.OnDismissListener?
) {
    LogUtils.info(TAG, "showMessageOKCancel")
    if (activity.isFinishing || activity.isDestroyed) {
        LogUtils.info(TAG, "showMessageOKCancel activity is finish")
        return
    }

    val dialog = CommonDialogBuilder(activity).setTitle(R.string.main_permission_request_title)
        .setMessage(buildMessage(activity, permissionText))
        .setPositiveButton(R.string.permission_dialog_seting, okListener)
        .setNegativeButton(R.string.permission_dialog_cancel, cancelListener)
        .setOnDismissListener(listener)
        .setCancelable(false)
        .createDialog()

    // Show errors are logged, not thrown. The VDialog step below runs even if show failed.
    if (!dialog.isShowing) {
        try {
            dialog.show()
        } catch (t: Throwable) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
        }
        // For a VDialog dialog, the view from g() gets the message as its contentDescription, rebuilt
        // with ">" and "&gt;" turned into spaces.
        if (dialog is VDialog) {
            dialog.getMessageView()?.let {
                // Calls buildMessage again rather than reusing the message text that was passed to
                // the builder.
                it.contentDescription = buildMessage(activity, permissionText)
                    .replace(">", " ")
                    .replace("&gt;", " ")
            }
        }
    }
}

/**
 * Connects the positive button to openAppSettings and the negative button to dismissDialog, then
 * hands off to showOkCancelDialog.
 */
private fun showPermissionAlertDialog(permissionText: String, activity: Activity, listener: DialogInterface.OnDismissListener?) {
    LogUtils.info(TAG, "showPermissionAlertDialog")
    if (activity.isFinishing || activity.isDestroyed) {
        LogUtils.info(TAG, "showPermissionAlertDialog activity is finish")
        return
    }

    showOkCancelDialog(activity, permissionText, { dialog, which ->
        openAppSettings(activity, dialog, which)
    }, { dialog, which ->
        dismissDialog(dialog, which)
    }, listener)
}

/**
 * Closes the dialog first, then opens the system details page for this app through a package URI,
 * e.g. package: followed by the app's package name.
 */
private fun openAppSettings(activity: Activity, dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    settingsIntent.data = Uri.parse("package:${activity.packageName}")
    activity.startActivity(settingsIntent)
}

/**
 * The which argument is ignored; the cancel button only closes the dialog.
 */
private fun dismissDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
