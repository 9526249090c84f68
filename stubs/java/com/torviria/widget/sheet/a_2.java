package com.torviria.widget.sheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for the maker UI kit's bottom sheet dialog (called by its obfuscated name): a
 * material bottom sheet. T(view) sets the view shown above the content (the drag area), G()
 * opens the sheet fully expanded.
 */
public class a_2 extends BottomSheetDialog {
    private View dragView;

    public a_2(Context context) {
        super(context);
    }

    public void T(View dragView) {
        this.dragView = dragView;
    }

    @Override
    public void setContentView(View view) {
        if (dragView == null) {
            super.setContentView(view);
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (dragView.getParent() == null) {
            column.addView(dragView);
        }
        column.addView(view);
        super.setContentView(column);
    }

    public void G() {
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
