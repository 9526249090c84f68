/*
 * Base for the search view's button helpers. It holds the context, parent, dark-mode flag and
 * click listener, and creates the managed view lazily. getView calls the subclass's createView
 * once and then onViewCreated, where subclasses apply settings stored earlier. The remaining
 * methods are measuring and coloring helpers the subclasses share.
 */
package app.search.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.TrackerUtils;
import com.torviria.core.utils.VectorDrawableUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.search.R;

import java.util.HashMap;

// 抽象基类
public abstract class SearchViewHelper<T extends View> {
    protected T view;
    protected Context context;
    protected ViewGroup parent;
    protected boolean darkMode;
    protected View.OnClickListener clickListener;

    public SearchViewHelper(Context context, ViewGroup parent, boolean darkMode, View.OnClickListener listener) {
        this.context = context;
        this.parent = parent;
        this.darkMode = darkMode;
        this.clickListener = listener;
    }



    protected abstract T createView();

    public T getView() {
        if (view == null) {
            view = createView();
            // Runs after view is assigned, so the hook can use it; until then, subclass setters
            // only store values.
            onViewCreated();
        }
        return view;
    }

    protected void onViewCreated() {
        // Optional hook, implemented by subclasses
    }

    public boolean isViewCreated() {
        return view != null;
    }

    protected boolean isTextEllipsized(TextView textView) {
        // Relies on the layout from a previous layout pass, so before the first pass the result is
        // false. Only the last line's ellipsis count is checked.
        Layout layout = textView.getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            int lastLineEllipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
            return lastLineEllipsisCount > 0;
        }
        return false;
    }

    protected void applyHighTextTint(Drawable drawable, String pathName) {
        if (DeviceUtils.isHighTextMode(context) && TrackerUtils.isHighTextSupported(context)) {
            // Only vector drawables with a named path are recolored, and only in high-text mode
            // with tracker support. Other drawables stay as they are.
            if (drawable instanceof VectorDrawable && !TextUtils.isEmpty(pathName)) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put(pathName, ViewUtils2.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0));
                VectorDrawableUtils.setPathColors(drawable, map);
            }
        }
    }

    protected int measureWidth(T view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Makes sure the view has layout params, which callers then read and change.
        view.setLayoutParams(layoutParams);
        // Unspecified specs give the content's natural width. A TextView such as the button still
        // caps this at its maximum width, which updateWidth compares against.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }
}
