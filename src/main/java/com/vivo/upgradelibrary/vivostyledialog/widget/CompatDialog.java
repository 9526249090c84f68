/*
 * Wraps an AlertDialog.Builder and the dialog it creates behind chainable setters. Buttons added
 * with only a text get a DefaultClickListener bound to this instance, which records the button
 * type in a static field shared by all instances, dismisses the dialog and then calls the callback
 * stored by the matching setXxxButtonClick; the overloads taking a listener hand it straight to
 * the builder instead. Callers set content and buttons, call buildDialog, then apply dialog
 * settings and call show; callbacks are read at click time, so they may be stored at any point
 * before the click.
 */
package com.vivo.upgradelibrary.vivostyledialog.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * 对android原生AlertDialog的封装，按钮点击统一由DefaultClickListener分发
 *
 * @hide
 */
public class CompatDialog {

    /**
     * 点击"OK"按钮
     */
    private static final int OK_BTN = 1;

    /**
     * 点击"Cancel"按钮
     */
    private static final int CANCEL_BTN = 2;

    /**
     * 点击"Middle"按钮
     */
    private static final int MIDDLE_BTN = 3;

    /**
     * Dialog
     */
    private AlertDialog mDialog;

    /**
     * AlertDialog.Builder
     */
    private AlertDialog.Builder mBuilder;

    /**
     * Ok Button Click OnClickListener
     */
    private DialogInterface.OnClickListener mPositiveClickListener;

    /**
     * Middle Click OnClickListener
     */
    private DialogInterface.OnClickListener mMiddleClickListener;

    /**
     * Cancel Button Click OnClickListener
     */
    private DialogInterface.OnClickListener mNegativeClickListener;

    /**
     * Button Type
     */
    private static int mClickBtnType = -1;

    /**
     * Default OnClickListener
     * 注意:本类并没有实现真正点击响应,只是在其拦截方法进行处理
     */
    public static class DefaultClickListener implements DialogInterface.OnClickListener {
        // 当前OnClickListener的类型,这里分为OK、Cancel和Middle
        private int mClickButtonType;

        // 所属的CompatDialog,回调从其中读取
        private CompatDialog mOwner;

        /**
         * Leaves the owner null, so a click only records the type and dismisses; no stored
         * callback is ever called.
         */
        public DefaultClickListener(int clickButtonType) {
            mClickButtonType = clickButtonType;
        }

        /**
         * Used by the text-only button setters so that onClick can read the owner's stored
         * callbacks.
         */
        private DefaultClickListener(int clickButtonType, CompatDialog owner) {
            mClickButtonType = clickButtonType;
            mOwner = owner;
        }

        /**
         * 1.对dialog正显示情况才执行dismiss;
         * 2.根据mClickButtonType处理Button监听事件
         *
         * @param dialog
         * @param whichButton
         */
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // Recorded before dismissing, so getClickBtnType on any instance, including inside a
            // dismiss listener, already returns this button's type.
            mClickBtnType = mClickButtonType;
            // This closes the dialog whose button was clicked.
            if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
                // Dismisses only a showing Dialog; an interface that is not a Dialog, or one
                // already hidden, is left alone.
                dialog.dismiss();
            }
            // Each case forwards the same, already dismissed dialog and the platform's
            // whichButton; a missing owner or callback means the click does nothing more.
            switch (mClickButtonType) {
                case OK_BTN:
                    if (mOwner != null && mOwner.mPositiveClickListener != null) {
                        mOwner.mPositiveClickListener.onClick(dialog, whichButton);
                    }
                    break;
                case CANCEL_BTN:
                    if (mOwner != null && mOwner.mNegativeClickListener != null) {
                        mOwner.mNegativeClickListener.onClick(dialog, whichButton);
                    }
                    break;
                case MIDDLE_BTN:
                    if (mOwner != null && mOwner.mMiddleClickListener != null) {
                        mOwner.mMiddleClickListener.onClick(dialog, whichButton);
                    }
                    break;
            }
        }
    }

    /**
     * 创建AlertDialog.Builder
     *
     * @param context
     */
    public CompatDialog(Context context) {
        // Each instance has its own builder, dialog and click callbacks. The last click type is
        // static and shared by all instances.
        mBuilder = new AlertDialog.Builder(context);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public CompatDialog setTitle(String title) {
        // AlertDialog.Builder.create copies the builder's state, so builder changes made after
        // buildDialog reach the dialog only if buildDialog is called again.
        mBuilder.setTitle(title);
        return this;
    }

    public CompatDialog setTitle(int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    /**
     * 设置身体
     *
     * @param message
     */
    public CompatDialog setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    /**
     * 设置自定义View
     *
     * @param customView
     */
    public CompatDialog setView(View customView) {
        mBuilder.setView(customView);
        return this;
    }

    /**
     * 设置PositiveButton，该按钮一般用于确定、是等表明积极意义
     *
     * @param text
     * @return
     */
    public CompatDialog setPositiveButton(String text) {
        // The listener reads mPositiveClickListener when clicked, so setPositiveButtonClick may
        // come before or after this call.
        mBuilder.setPositiveButton(text, new DefaultClickListener(OK_BTN, this));
        return this;
    }

    public CompatDialog setPositiveButton(int textId) {
        mBuilder.setPositiveButton(textId, new DefaultClickListener(OK_BTN, this));
        return this;
    }

    /**
     * 当前dialog的OKButton添加点击监听器
     *
     * @param okClickListener
     */
    public CompatDialog setPositiveButtonClick(
            DialogInterface.OnClickListener okClickListener) {
        // Stored per instance.
        mPositiveClickListener = okClickListener;
        return this;
    }

    /**
     * 设置NegativeButton，一般此处放取消、否定含义的按钮
     *
     * @param text
     * @return
     */
    public CompatDialog setNegativeButton(String text) {
        // Clicks arrive with DialogInterface.BUTTON_NEGATIVE and go on to the callback stored by
        // setNegativeButtonClick.
        mBuilder.setNegativeButton(text, new DefaultClickListener(
                CANCEL_BTN, this));
        return this;
    }

    public CompatDialog setNegativeButton(int textId) {
        mBuilder.setNegativeButton(textId, new DefaultClickListener(
                CANCEL_BTN, this));
        return this;
    }

    /**
     * 当前dialog的CancelButton添加点击监听器
     *
     * @param cancelClickListener
     */
    public CompatDialog setNegativeButtonClick(
            DialogInterface.OnClickListener cancelClickListener) {
        // Stored per instance like the OK callback.
        mNegativeClickListener = cancelClickListener;
        return this;
    }

    /**
     * 设置MiddleButton，该按钮一般用于明确表达特殊意义时使用
     *
     * @param text
     * @return
     */
    public CompatDialog setMiddleButton(String text) {
        // The middle button is the builder's neutral button, so whichButton arrives as
        // DialogInterface.BUTTON_NEUTRAL.
        mBuilder.setNeutralButton(text, new DefaultClickListener(
                MIDDLE_BTN, this));
        return this;
    }

    public CompatDialog setMiddleButton(int textId) {
        mBuilder.setNeutralButton(textId, new DefaultClickListener(
                MIDDLE_BTN, this));
        return this;
    }

    /**
     * 当前dialog的MiddleButton添加点击监听器
     *
     * @param middleClickListener
     */
    public CompatDialog setMiddleButtonClick(
            DialogInterface.OnClickListener middleClickListener) {
        mMiddleClickListener = middleClickListener;
        return this;
    }

    /**
     * 设置PositiveButton
     *
     * @param text
     * @param positiveClickListener
     */
    public CompatDialog setPositiveButton(String text, DialogInterface.OnClickListener positiveClickListener) {
        // Bypasses DefaultClickListener, so the click type is not recorded and the
        // setPositiveButtonClick callback is not called for this button; the builder keeps one
        // positive button, so this replaces one set by setPositiveButton(text) and the other way
        // round.
        mBuilder.setPositiveButton(text, positiveClickListener);
        return this;
    }

    public CompatDialog setPositiveButton(int textId, DialogInterface.OnClickListener positiveClickListener) {
        mBuilder.setPositiveButton(textId, positiveClickListener);
        return this;
    }


    /**
     * 设置setNegativeButton
     *
     * @param text
     * @param negativeClickListener
     * @return
     */
    public CompatDialog setNegativeButton(String text, DialogInterface.OnClickListener negativeClickListener) {
        // Same bypass as the listener-taking positive setter: no click type is recorded and no
        // stored callback runs.
        mBuilder.setNegativeButton(text, negativeClickListener);
        return this;
    }

    public CompatDialog setNegativeButton(int textId, DialogInterface.OnClickListener negativeClickListener) {
        mBuilder.setNegativeButton(textId, negativeClickListener);
        return this;
    }


    /**
     * 设置MiddleButton
     *
     * @param text
     * @param middleClickListener
     */
    public CompatDialog setMiddleButton(String text, DialogInterface.OnClickListener middleClickListener) {
        // Same bypass for the neutral button, so setMiddleButtonClick has no effect on a button
        // set this way.
        mBuilder.setNeutralButton(text, middleClickListener);
        return this;
    }

    public CompatDialog setMiddleButton(int textId, DialogInterface.OnClickListener middleClickListener) {
        mBuilder.setNeutralButton(textId, middleClickListener);
        return this;
    }

    public CompatDialog buildDialog() {
        // Call this after every builder setter and before the dialog setters below, which do
        // nothing while mDialog is null. It replaces this instance's dialog.
        mDialog = mBuilder.create();
        return this;
    }

    /**
     * 设置dialog是否可以取消
     *
     * @param cancelable true可取消
     */
    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /**
     * 当前dialog添加消失监听器
     *
     * @param onDismissListener
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // The dialog keeps one dismiss listener, so this replaces any earlier one; it also runs
        // after a DefaultClickListener dismisses the dialog.
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * 是否可以通过触摸外围区域消失当前dialog
     *
     * @param canceledTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledTouchOutside) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledTouchOutside);
        }
    }

    /**
     * 拦截返回键，使Dialog不会因返回键消失
     *
     * @param canceledWhenKeyBack
     */
    public void setCanceledWhenKeyBack(boolean canceledWhenKeyBack) {
        // Installs a key listener that consumes Back, so Back neither cancels nor dismisses; it
        // replaces a listener from setOnKeyListener and is itself replaced by a later call to it.
        if (mDialog != null) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // True for both the down and the up event of Back; other keys return false and
                    // get the dialog's normal handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    /**
     * 当前dialog添加按键事件监听器
     *
     * @param onKeyListener
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // The dialog holds one key listener, so whichever of this and setCanceledWhenKeyBack runs
        // last decides key handling.
        if (mDialog != null) {
            mDialog.setOnKeyListener(onKeyListener);
        }
    }

    /**
     * 获取当前的dialog
     *
     * @return
     */
    public AlertDialog getDialog() {
        // Null until buildDialog, and each later buildDialog makes this return a new dialog.
        return mDialog;
    }

    /**
     * 获取当前dialog是否正显示
     *
     * @return
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 返回指定按钮，需要在show后调用
     *
     * @param whichButton
     * @return
     */
    public Button getButton(int whichButton) {
        if (mDialog != null) {
            // Null before buildDialog; AlertDialog also creates its buttons only when first shown,
            // so a call before show can return null.
            return mDialog.getButton(whichButton);
        } else {
            return null;
        }

    }

    /***
     * 返回当前点击类型
     *
     * @return
     */
    public int getClickBtnType() {
        // Static, so this is the last click recorded by any CompatDialog's DefaultClickListener,
        // or -1 if none yet; building or showing a dialog never resets it.
        return mClickBtnType;
    }

    /**
     * 调用此方法前必须先调用buildDialog方法
     */
    public void show() {
        if (mDialog != null) {
            // Skips a dialog already showing, so repeated calls do nothing; an exception from show
            // is swallowed and the caller gets no signal.
            if (!mDialog.isShowing()) {
                try {
                    mDialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        if (mDialog != null) {
            // Hides only a showing dialog, and exceptions from dismiss are swallowed as in show.
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }
}
