/*
 * Base click listener that runs onPreClick on every non-null click and runs onGuardedClick at once
 * only in the FULL model. Otherwise it shows ModelRecallDialog and runs onGuardedClick after the
 * user turns full mode on.
 */
package com.vivo.website.widget

import android.view.View
import app.userlevel.UserModelManager
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy

abstract class UserModelClickListener : View.OnClickListener {

    /**
     * Returns false outside FULL even when the dialog later succeeds, since onGuardedClick then
     * runs from the dialog's positive listener instead.
     */
    private fun checkUserModel(v: View): Boolean {
        var canProceed = false
        if (UserModelManager.strategy === ModelStrategy.FULL) {
            canProceed = true
        } else {
            ModelRecallDialog.show(
                v.context, { dialog, _ ->
                    dialog.dismiss()
                    onGuardedClick(v)
                }, { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }

        return canProceed
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        onPreClick(v)
        if (checkUserModel(v)) {
            onGuardedClick(v)
        }
    }

    abstract fun onPreClick(v: View)

    abstract fun onGuardedClick(v: View)
}
