/*
 * Shows a dialog that asks the user to allow mobile data and/or WLAN through NetworkSwitch, but
 * only when at least one of them is not already allowed. showDetectDialog first picks a dialog
 * type from the requested type and the current switch state. It then builds the matching message
 * and, for the combined type, check boxes, and writes the user's choice back to NetworkSwitch when
 * the positive button is tapped. Both button handlers set confirmed, and the dismiss listener
 * passes that flag on, so the caller learns whether the user accepted. The companion helpers only
 * read the current switch state.
 */
package autodetect

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import materialdialog.DialogBuilder
import com.torviria.widget.selection.VCheckBox
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.alsavex.R
import dialog.CommonDialogBuilder
import app.animation.bezier.NetworkSwitch

class AutoDetectDialogHelper(private val listener: DismissListener) {

    /** 自动检测对话框 */
    private lateinit var mDetectDialog:Dialog

    /** 对话框是否点击确定  */
    private var confirmed:Boolean=false

    /**
     * Builds and shows a new dialog on each call and replaces mDetectDialog. The result reaches
     * the caller later, through DismissListener, rather than as a return value.
     */
    fun showDetectDialog(context:Context,initCheckType:Int){
        LogUtils.info("AutoDetectDialogHelper","showDetectDialog, initCheckType=$initCheckType")
        // When both networks are already allowed, no dialog is built, so the listener is never
        // called for this request.
        if (isMobileDataAllowed() && isWlanAllowed()){
            return
        }
        // A combined request is narrowed to what is still missing: with data allowed and WLAN not,
        // it becomes TYPE_WLAN. Any other requested type is used as is.
        val type = if (initCheckType == TYPE_CHECK_BOX){
            if (!isWlanAllowed() && !isMobileDataAllowed()){
                TYPE_CHECK_BOX
            }else if (!isMobileDataAllowed()){
                TYPE_MOBILE
            }else{
                TYPE_WLAN
            }
        }else{
            initCheckType
        }
        LogUtils.info("AutoDetectDialogHelper","showDetectDialog, type=$type")
        var descId = R.string.alsavex_right_total_message
        // These are assigned further down, before create(), and the positive-button lambda
        // captures the variables. It therefore reads whichever boxes exist at click time.
        var dataCheckBox: VCheckBox? = null
        var wlanCheckBox: VCheckBox? = null
        val builder = CommonDialogBuilder(context)
            .setTitle(R.string.alsavex_right_title)
            .setNegativeButton(R.string.alsavex_left_button){
                    _: DialogInterface, _: Int ->
                confirmed = false
            }
            .setPositiveButton(R.string.alsavex_right_button){
                    _:DialogInterface,_:Int ->
                when(type){
                    TYPE_MOBILE->{
                        NetworkSwitch.setAllowDataNetwork(true)
                    }
                    TYPE_WLAN->{
                        NetworkSwitch.setAllowWifi(true)
                    }
                    // Each switch is set from its box, so unchecking a box writes false for that
                    // network. A box that was never created counts as unchecked.
                    TYPE_CHECK_BOX->{
                        val isMobileChecked = dataCheckBox?.isChecked ?: false
                        val isWlanChecked = wlanCheckBox?.isChecked ?: false
                        NetworkSwitch.setAllowDataNetwork(isMobileChecked)
                        NetworkSwitch.setAllowWifi(isWlanChecked)
                    }
                    else ->{}
                }
                // Set after the switches are written; the dismiss listener reads it next.
                confirmed = true
            }

        // The combined type keeps the general message chosen above.
        when(type){
            TYPE_WLAN->{
                descId = R.string.alsavex_right_network_message
            }
            TYPE_MOBILE->{
                descId = R.string.alsavex_right_data_network_message
            }
            TYPE_CHECK_BOX ->{}
            else->{}
        }
        builder.setMessage(descId)
        // Every layout change of the message view resets its gravity to START.
        builder.getMessageView().addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            setDialogGravity(builder,view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

        // Boxes appear only for networks not yet allowed, and they start checked. Confirming
        // without touching them therefore enables both.
        if (type == TYPE_CHECK_BOX){
            if (!isMobileDataAllowed()){
                builder.setCheckBox(R.string.alsavex_data_network_connection)
                dataCheckBox = builder.getCheckBox() as VCheckBox
                dataCheckBox.isChecked = true
            }
            if (!isWlanAllowed()){
                builder.setCheckBox(R.string.alsavex_network_connection)
                wlanCheckBox = builder.getCheckBox() as VCheckBox
                wlanCheckBox.isChecked = true
            }
        }

        mDetectDialog = builder.create()
        // Back presses and outside touches can't close the dialog, so a user dismissal comes
        // through a button that has already set confirmed.
        mDetectDialog.setCanceledOnTouchOutside(false)
        mDetectDialog.setCancelable(false)
        mDetectDialog.setOnDismissListener {
            listener.onDismiss(confirmed)
        }
        // A failure to show is logged and not rethrown.
        try {
            mDetectDialog.show()
        } catch (e: Throwable) {
            LogUtils.logThrowable("CommonMaterialDialogBuilder", e)
        }
    }

    /**
     * Ignores the view and all bound arguments; it only forces START gravity on the message view.
     */
    private fun setDialogGravity(builder: DialogBuilder,view: View, left:Int, top:Int, right:Int, bottom:Int, oldLeft:Int, oldTop:Int, oldRight:Int, oldBottom:Int){
        builder.getMessageView().setGravity(Gravity.START)
    }

    /**
     * Told, on dismissal, whether the positive button was the last one pressed.
     */
    interface DismissListener{
        fun onDismiss(confirmed:Boolean)
    }

    companion object{

        /** 同时显示数据网络与WLAN勾选项 */
        private const val TYPE_CHECK_BOX = -1
        /**
         * TYPE_CHECK_BOX (-1) shows both check boxes; these two show a single question for one
         * network.
         */
        private const val TYPE_MOBILE = 0
        private const val TYPE_WLAN = 1

        fun isMobileDataAllowed():Boolean{
            return NetworkSwitch.getAllowDataNetwork()
        }

        fun isWlanAllowed():Boolean{
            return NetworkSwitch.getAllowWifi()
        }

        /**
         * Any type other than mobile or WLAN, including the combined -1, counts as allowed.
         */
        fun isTypeAllowed(type:Int):Boolean{
            return when(type){
                TYPE_MOBILE->{
                    isMobileDataAllowed()
                }
                TYPE_WLAN->{
                    isWlanAllowed()
                }
                else->{
                    true
                }
            }
        }
    }
}
