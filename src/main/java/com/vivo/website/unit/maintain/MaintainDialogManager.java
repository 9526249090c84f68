/*
 * Shows maintenance-mode confirmation dialogs chosen by an integer type and drives the wait for
 * maintenance mode to become ready. Type 1 asks to exit, and its confirm button stays locked
 * during a five-second countdown. Type 2 asks to enter, then shows a blocking loading dialog while
 * pollRunnable keeps re-checking readiness. Type 3 sends the user to the system screen for setting
 * a lock-screen password. One builder and one confirmation dialog are reused across calls, and a
 * cancel of that dialog or a failed poll is reported through the CancelCallback. The context must
 * be an Activity, and the exit and start actions run only when it is a MaintainModeActivity.
 */
package com.vivo.website.unit.maintain;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import app.executor.MainThread2;
import app.executor.ThreadPoolUtils;

import com.torviria.widget.dialog.VDialog;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ToastHelper;
import com.vivo.website.module.main.R;

import analytics.ReportFacade;
import dialog.CommonDialogBuilder;
import maintain.util.MaintainUtil;

import java.util.HashMap;

public class MaintainDialogManager {

    private final Context context;
    private final CancelCallback callback;
    /**
     * Number of delayed re-checks already scheduled by pollRunnable; it is reset to 0 each time
     * the user confirms entering maintenance mode.
     */
    private int retryCount = 0;
    /**
     * Created on the first showMaintainDialog call and reused afterwards, so each case overwrites
     * the title, message and buttons left by the previous one.
     */
    private CommonDialogBuilder dialogBuilder;
    /**
     * Holds only the exit dialog's countdown; it is cancelled before a new one starts and whenever
     * the confirmation dialog is dismissed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Confirmation dialog last built for one of the three types; it is the only dialog that
     * isDialogShowing and dismissDialog look at.
     */
    private VDialog alertDialog;
    /**
     * Loading dialog shown while polling; only pollRunnable dismisses it.
     */
    private Dialog dialog;

    /**
     * Invoked when the confirmation dialog is cancelled and when polling gives up.
     */
    interface CancelCallback {
        void onCancel();
    }

    public MaintainDialogManager(Context context, CancelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // 轮询逻辑
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run checks readiness once. When ready, it hands startFixMode to a pool thread;
            // a retry count of 5 gives up; anything else schedules another check. Starting from 0,
            // checks happen at about 0, 2, 4, 6, 8 and 10 seconds, and the sixth failed check is
            // the one that gives up.
            if (MaintainUtil.isMaintainInReady()) {
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // startFixMode runs off the main thread, and the loading dialog is
                        // dismissed back on the main thread only when it returns true.
                        if (context instanceof MaintainModeActivity) {
                            if (((MaintainModeActivity) context).startFixMode()) {
                                MainThread2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (retryCount >= 5) {
                // 达到最大重试次数后关闭 Dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Giving up closes the loading dialog, notifies the owner and shows an error
                // toast; no further check is posted.
                callback.onCancel();
                ToastHelper.INSTANCE
                        .showResToast(context, R.string.main_maintenance_mode_enter_exception_tip);
            } else {
                retryCount++;
                MainThread2.postDelayed(this, 2000); // 每隔 2 秒轮询一次
            }
        }
    };

    /**
     * With no timer running this does nothing; nulling the field lets later calls skip the cancel.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Returns false until a confirmation dialog has been built.
     */
    public boolean isDialogShowing() {
        if (alertDialog == null) {
            return false;
        } else {
            return alertDialog.isShowing();
        }
    }

    /**
     * Builds and shows the confirmation dialog for type 1, 2 or 3. For any other type the switch
     * changes nothing, so a previously built dialog, if one exists, is shown again with fresh
     * listeners.
     */
    public void showMaintainDialog(int type) {
        // The cast requires an Activity context, and an activity that is already finishing gets no
        // dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (dialogBuilder == null) {
            dialogBuilder = new CommonDialogBuilder(context);
        }
        switch (type) {
            // 关闭维护模式
            case 1:
                dialogBuilder.setTitle(R.string.main_maintenance_mode_close)
                        .setMessage(R.string.main_maintenance_mode_close_tips2).setPositiveButton(R.string.main_maintenance_mode_sure_btn,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        if (context instanceof MaintainModeActivity) {
                                            ((MaintainModeActivity) context).exitFixMode();
                                        }
                                    }
                                }).setNegativeButton(R.string.main_maintenance_mode_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface d, int which) {
                                                // Cancelling rather than dismissing also runs the
                                                // cancel listener set below, so the owner's onCancel
                                                // fires.
                                                alertDialog.cancel();
                                            }
                                        });

                // alertDialog keeps its previous dialog if the builder does not produce a VDialog.
                if (dialogBuilder.createDialog() instanceof VDialog) {
                    alertDialog = (VDialog) dialogBuilder.createDialog();
                }

                // Clears any earlier countdown so only one timer updates the shared positive
                // button.
                cancelCountDown();

                // Runs five seconds with one-second ticks; while it runs, the positive button
                // shows the remaining seconds and stays disabled.
                countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long ms) {
                        // Remaining time is truncated to whole seconds, e.g. 4,980 ms left shows
                        // 4.
                        int seconds = (int) (ms / 1000);
                        if (alertDialog != null && alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(
                                    StringUtils.getFormattedString(context.getResources(),
                                            R.string.main_maintenance_mode_dialog_turn_off, seconds));
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (alertDialog != null && alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                            // When the countdown ends, the button gets a new label and becomes
                            // clickable, which is the only way exitFixMode can be reached from
                            // this dialog.
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                    .setText(context.getString(R.string.main_notify_retain_dialog_cancel));
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        }
                    }
                }.start();

                break;
            // 开启维护模式，需重启
            case 2:
                dialogBuilder.setTitle(R.string.main_maintenance_mode_open)
                        .setMessage(R.string.main_maintenance_mode_restart_tips)
                        .setPositiveButton(R.string.main_maintenance_mode_restart, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                ReportFacade.reportWithCount("050|007|01|009",
                                        ReportFacade.sdkVersion, new HashMap<>());
                                // The new loading dialog replaces any earlier one in the dialog
                                // field and cannot be closed by the user, so polling decides when
                                // it goes away.
                                dialog = buildDialog(context);
                                showDialogSafely(dialog);

                                // 重置重试次数
                                retryCount = 0;
                                // 立即启动轮询任务
                                MainThread2.post(pollRunnable);
                            }
                        }).setNegativeButton(R.string.main_maintenance_mode_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        alertDialog.cancel();
                                        ReportFacade.reportWithCount("050|008|01|009",
                                                ReportFacade.sdkVersion, new HashMap<>());
                                    }
                                });
                if (dialogBuilder.createDialog() instanceof VDialog) {
                    alertDialog = (VDialog) dialogBuilder.createDialog();
                }

                // Reported each time the enter dialog is built, independent of the user's choice.
                ReportFacade.reportWithCount("050|006|02|009",
                        ReportFacade.sdkVersion, new HashMap<>());
                break;
            // 引导设置锁屏密码
            case 3:
                dialogBuilder.setTitle(R.string.main_maintenance_mode_set_password)
                        .setMessage(R.string.main_maintenance_mode_set_password_tips)
                        .setPositiveButton(R.string.main_maintenance_mode_set_up, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // Opens the system screen for a new lock-screen password, asking
                                // for PASSWORD_QUALITY_SOMETHING as the minimum quality and
                                // passing this app's package name.
                                Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                                int passwordQuality = DevicePolicyManager.PASSWORD_QUALITY_SOMETHING;
                                intent.putExtra("minimum_quality", passwordQuality);
                                intent.putExtra("smartunlock_from",
                                        BaseApplication.getInstance().getPackageName());
                                ((Activity) context).startActivityForResult(intent, 11);

                                HashMap<String, String> map = new HashMap<>();
                                ReportFacade.reportWithCount("050|004|01|009",
                                        ReportFacade.sdkVersion, map);
                            }
                        }).setNegativeButton(R.string.main_maintenance_mode_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                alertDialog.cancel();
                                HashMap<String, String> map = new HashMap<>();
                                ReportFacade.reportWithCount("050|005|01|009",
                                        ReportFacade.sdkVersion, map);
                            }
                        });
                if (dialogBuilder.createDialog() instanceof VDialog) {
                    alertDialog = (VDialog) dialogBuilder.createDialog();
                }
                // Reported each time the password dialog is built.
                HashMap<String, String> map = new HashMap<>();
                ReportFacade.reportWithCount("050|003|02|009", ReportFacade.sdkVersion, map);
                break;
            default:
                break;
        }

        // Listeners are attached after the switch so every type shares them: dismissal stops the
        // countdown, and cancel() from any source calls back to the owner.
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelCountDown();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel();
                }
            });
            try {
                // A failure to show the window is logged and swallowed, so the caller continues
                // without a visible dialog.
                alertDialog.show();
            } catch (Throwable t) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t);
            }
        }
    }

    /**
     * Builds a loading dialog with its text view hidden; it returns null for a null context.
     */
    private Dialog buildDialog(Context context) {
        if (context == null) {
            return null;
        }

        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.setLoadingText("", true);
        builder.getLoadingTextView().setVisibility(View.GONE);

        Dialog d = builder.createDialog();
        // Neither back nor outside taps can close it, so it stays until pollRunnable dismisses it.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    /**
     * An exception from show() is logged instead of propagating into the button's click handler.
     */
    private void showDialogSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MaintainDialogUtil", "safeShowDialog error",
                    e);
        }
    }
}
