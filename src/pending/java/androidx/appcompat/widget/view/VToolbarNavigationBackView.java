/*
 * Provides the image button used as the toolbar's back icon. All constructors lead to the
 * four-argument one, which gives the button a localized back-action accessibility description.
 * Each time the view becomes visible, its current drawable is refreshed through DrawableUtils.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.DrawableUtils;

public class VToolbarNavigationBackView extends ImageButton {

    public VToolbarNavigationBackView(Context context) {
        this(context, null);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContentDescription(ViewUtils2.getStringSafe(mContext, R.string.torviria_vtoolbar_accessibility_back_rom14_0));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // changedView can be an ancestor. The refresh runs whenever a visibility change
            // reports VISIBLE, and getDrawable may be null if no icon was set.
            DrawableUtils.refreshDrawable(getDrawable());
        }
    }
}
