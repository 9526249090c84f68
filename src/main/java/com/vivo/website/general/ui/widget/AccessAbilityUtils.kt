/*
 * Helpers that make custom views read by screen readers as standard widgets, and that look up
 * whether accessibility is on or which RecyclerView holds a view. The four init helpers each
 * replace the view's accessibility delegate with one that first lets the default node setup run
 * and then overrides the node's class name and content description. The checkbox, switch and radio
 * helpers also mark the node checkable and set its checked state. That checked value is captured
 * when the helper is called, so the helper has to be called again whenever the state changes.
 * ViewInListAccessibilityDelegate uses findParentRecyclerView to find the list to scroll.
 */
package com.vivo.website.general.ui.widget

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.listitem.VListContent

object AccessAbilityUtils {

    /**
     * 是否开启无障碍功能
     * @param context Context
     * @return Boolean
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // Any exception while fetching or casting the service is swallowed, so a missing or null
        // service gives false instead of crashing.
        try {
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            return am.isEnabled
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 给自定义控件设置无障碍文案
     * @param targetView View
     * @param isChecked Boolean
     * @param contentDes String
     */
    fun initAccessibilityForCustomCheckbox(targetView: View, isChecked:Boolean, contentDes: CharSequence) {
        ViewCompat.setAccessibilityDelegate(
            targetView,
            //实质是将原本的window-control转换为等效的checkbox进行播报。
            object : AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The default node info is filled from the host first, so the assignments
                    // below override it rather than being overwritten.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    //checkbox
                    info.isCheckable = true
                    // The flag is the value passed in when the delegate was installed, not the
                    // view's live state, so it goes stale after a toggle unless this helper is
                    // called again.
                    info.isChecked = isChecked
                    info.contentDescription = contentDes
                    // Reporting the CheckBox class name makes screen readers announce the view
                    // with the checkbox role.
                    info.className = CheckBox::class.java.name
                }
            }
        )
    }

    /**
     * 给自定义控件设置无障碍文案
     * @param targetView View
     * @param contentDes String
     */
    fun initAccessibilityForCustomButton(targetView: View, contentDes: CharSequence) {
        ViewCompat.setAccessibilityDelegate(
            targetView,
            //实质是将原本的window-control转换为等效的button进行播报。
            object : AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    //button
                    info.contentDescription = contentDes
                    // Only the role and text are changed here, and the node is not made checkable.
                    info.className = Button::class.java.name
                }
            }
        )
    }

    /**
     * switch无障碍设置
     * @param listItem VListContent
     * @param checked Boolean
     */
    fun initAccessibilityForSwitch(listItem: VListContent, checked:Boolean) {
        ViewCompat.setAccessibilityDelegate(
            listItem,
            object : AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isCheckable = true
                    info.isChecked = checked

                    // The title is read each time node info is built, so changes to the title text
                    // are picked up, unlike the checked flag.
                    info.contentDescription = listItem.titleView.text
                    // With the Switch class name, the view is announced as an on/off switch using
                    // the checked value above.
                    info.className = Switch::class.java.name
                }
            }
        )
    }

    /**
     * 单选按钮无障碍设置
     * @param listItem VListContent
     * @param checked Boolean
     */
    fun initAccessibilityForRadioButton(listItem: VListContent, checked:Boolean) {
        ViewCompat.setAccessibilityDelegate(
            listItem,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isCheckable = true
                    info.isChecked = checked

                    info.contentDescription = listItem.titleView.text
                    // Same as the switch helper except for the role that is announced.
                    info.className = RadioButton::class.java.name
                }
            }
        )
    }

    fun findParentRecyclerView(targetView: View): RecyclerView? {
        // The search starts at the parent, so a targetView that is itself a RecyclerView is not
        // returned.
        var currentParent = targetView.parent
        while (currentParent != null) {
            if (currentParent is RecyclerView) {
                return currentParent
            }
            // The walk goes up the ViewParent chain until it yields null, returning the nearest
            // enclosing RecyclerView.
            currentParent = currentParent.parent
        }
        return null // 未找到父级RecyclerView
    }

}
