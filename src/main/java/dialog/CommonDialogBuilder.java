/*
 * Extends DialogBuilder so that a Throwable from the parent's buildDialog is logged as a warning
 * and replaced by the parent's createDialog result; the other overrides only delegate.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.vivo.website.core.utils.LogUtils;

import materialdialog.DialogBuilder;

public class CommonDialogBuilder extends DialogBuilder {

    public CommonDialogBuilder(Context context) {
        super(context);
    }

    public CommonDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    // 构建失败时退回到普通对话框
    @Override
    public Dialog buildDialog() {
        try {
            return super.buildDialog();
        } catch (Throwable e) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e);
            return super.createDialog();
        }
    }

    @Override
    public Dialog createDialog() {
        return super.createDialog();
    }

    @Override
    public DialogBuilder setCustomView(View customView) {
        return super.setCustomView(customView);
    }
}
