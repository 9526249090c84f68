/*
 * Shows short toasts from a text or a string resource; a null context shows nothing.
 */
package com.vivo.website.core.widget

import android.content.Context
import android.widget.Toast

object ToastHelper {

    fun showToast(context: Context?, content: String) {
        context?.let {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
        }
    }

    fun showResToast(context: Context?, resId: Int) {
        context?.let {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }
    }
}
