package app.helper

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.module.main.R

import dialog.CommonDialogBuilder

/**
 * The install entry shows only when the app variant is neither the Google Play build nor the GDPR
 * build (the channels that install no package themselves, as VersionUpgradeManager says).
 */
fun canShowInstallEntry(): Boolean {
    return !AppVariant.isIqooGpApp() && !AppVariant.isGdprApp()
}

fun jumpToMarket(context: Context, pkgName: String) {
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("market://details?id=$pkgName")
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        LogUtils.logThrowable("InstallUtils", "installApp : Error to jump to Market.", e)
    }
}

fun showInstallDialog(context: Context, appName: String, packageName: String) {
    CommonDialogBuilder(context)
        .setMessage(
            StringUtils.getFormattedString(
                context.resources,
                R.string.main_contact_us_install_dialog_message,
                appName
            )
        )
        .setNegativeButton(R.string.main_maintenance_mode_cancel, ::dismissInstallDialog)
        .setPositiveButton(R.string.main_go_to_download) { dialog, which ->
            installFromDialog(context, packageName, dialog, which)
        }
        .buildDialog()
        .show()
}

private fun dismissInstallDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun installFromDialog(
    context: Context,
    packageName: String,
    dialog: DialogInterface,
    which: Int
) {
    jumpToMarket(context, packageName)
}
