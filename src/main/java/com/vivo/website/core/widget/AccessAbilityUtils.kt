/*
 * Accessibility helpers that install an AccessibilityDelegateCompat on a view to change what
 * screen readers announce. They can set a custom description, a reported widget class such as
 * button, checkbox, radio button or switch, and a checked state. Each installer runs the default
 * node setup first and then overwrites fields, so untouched fields keep their defaults. A view
 * holds one delegate, so a later call replaces any earlier one. findRecyclerView and
 * isAccessibilityEnabled are standalone queries.
 */
package com.vivo.website.core.widget

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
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
     * 向上寻找RecyclerView
     */
    fun findRecyclerView(targetView: View): RecyclerView? {
        // Walks the parent chain from the direct parent, so the view itself is never returned even
        // if it is a RecyclerView; the nearest ancestor wins.
        var viewParent = targetView.parent
        while (viewParent != null) {
            if (viewParent is RecyclerView) {
                return viewParent
            }
            viewParent = viewParent.parent
        }
        // Reached when the view is detached or no ancestor is a RecyclerView.
        return null
    }

    /**
     * 为View设置无障碍代理，自定义ContentDes，修改为Button属性
     * @param targetView 目标View
     * @param contentDes 目标View无障碍描述
     */
    fun initAccessibilityForCustomButton(targetView: View, contentDes: CharSequence) {
        // The reported class makes screen readers announce the view as a button whatever its real
        // type.
        ViewCompat.setAccessibilityDelegate(targetView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // contentDes is captured when the delegate is set; changing the text later needs
                // another call.
                info.contentDescription = contentDes
                info.className = Button::class.java.name
            }
        })
    }

    /**
     * 为View设置无障碍代理，自定义ContentDes，修改为Checkbox属性
     * @param targetView 目标View
     * @param isChecked 是否处于选中状态
     * @param contentDes 目标View无障碍描述
     */
    fun initAccessibilityForCustomCheckbox(
        targetView: View,
        isChecked: Boolean,
        contentDes: CharSequence
    ) {
        ViewCompat.setAccessibilityDelegate(targetView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // isChecked is captured at install time, so the delegate must be reinstalled
                // whenever the checked state changes, or the announcement goes stale.
                info.isChecked = isChecked
                info.contentDescription = contentDes
                info.className = CheckBox::class.java.name
            }
        })
    }

    /**
     * 需要改变Item类型的VListContent，改变无障碍属性，设置为RadioButton包含其属性
     * @param listItem 需要设置无障碍代理的VListContent
     * @param isChecked 是否选中
     */
    fun initAccessibilityForRadioButton(listItem: VListContent, isChecked: Boolean) {
        ViewCompat.setAccessibilityDelegate(listItem, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = isChecked
                // The title text is read each time node info is built, so title changes are picked
                // up without reinstalling.
                info.contentDescription = listItem.titleView.text
                info.className = RadioButton::class.java.name
            }
        })
    }

    /**
     * 需要改变Item类型的VListContent，改变无障碍属性，设置为Switch包含其属性
     * @param listItem 需要设置无障碍代理的VListContent
     * @param isChecked 是否选中
     */
    fun initAccessibilityForSwitch(listItem: VListContent, isChecked: Boolean) {
        // Same pattern as the radio-button variant; only the reported class differs.
        ViewCompat.setAccessibilityDelegate(listItem, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = isChecked
                info.contentDescription = listItem.titleView.text
                info.className = Switch::class.java.name
            }
        })
    }

    /**
     * 判断无障碍服务是否开启
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // A missing or wrong-typed service makes the cast throw, which is reported as disabled.
        return try {
            val manager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            manager.isEnabled
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 为View设置无障碍代理，自定义ContentDes，修改ClassName
     * @param targetView 目标View
     * @param contentDescription 自定义无障碍描述
     * @param className 自定义类型
     * @param onFocused 获取无障碍焦点时回调
     * @param onFocusCleared 失去无障碍焦点时回调
     */
    fun setAccessibilityDelegateForView(
        targetView: View,
        contentDescription: CharSequence? = null,
        className: String? = null,
        onFocused: (() -> Unit)? = null,
        onFocusCleared: (() -> Unit)? = null
    ) {
        ViewCompat.setAccessibilityDelegate(targetView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                // Callbacks fire while the event is being initialized, before the default handling
                // below, and only for focus gain or loss.
                when (event.eventType) {
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED ->
                        onFocused?.invoke()
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED ->
                        onFocusCleared?.invoke()
                }
                super.onInitializeAccessibilityEvent(host, event)
            }

            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Null arguments leave the defaults from super untouched.
                if (contentDescription != null) {
                    info.contentDescription = contentDescription
                }
                if (className != null) {
                    info.className = className
                }
            }
        })
    }

    /**
     * 为View设置无障碍代理，自定义ContentDes，不修改类型，为了重置ClassName
     * @param targetView 目标View
     * @param contentDes 自定义无障碍描述
     */
    fun setAccessibilityDelegateForViewWithoutClass(targetView: View, contentDes: CharSequence) {
        ViewCompat.setAccessibilityDelegate(targetView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = contentDes
                // An empty class name replaces the view's own class in the node info.
                info.className = ""
            }
        })
    }
}
