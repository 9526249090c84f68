package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for the maker UI kit's toolbar: a title, a navigation (back) button, icon buttons
 * keyed by id on the right (each a menu item whose action view is an ImageButton) and a divider
 * line under the title. The kit's obfuscated member names are kept as its callers use them:
 * l(icon, id) sets a button's icon (adding the button), v(id) returns the button view,
 * p0(id, text) its content description, o0(size, id) its size in pixels, r0(id, visibility)
 * its visibility. An icon that is no resource id is one of the kit's icon codes, resolved
 * through the registry q_2.
 */
public class VToolbar extends VToolbarInternal {
    private final SparseArray<ImageButton> buttons = new SparseArray<>();
    private final Paint dividerPaint = new Paint();
    private VToolbarInternal.OnMenuItemClickListener menuItemClickListener;
    private boolean titleDividerVisible;
    private Drawable hiddenNavigationIcon;
    private Typeface titleTypeface;
    private int titleSizeUnit = -1;
    private float titleSize;
    private int headingLevel;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dividerPaint.setColor(0x26000000);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2f));
        setWillNotDraw(false);
    }

    public void setMenuItemClickListener(VToolbarInternal.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Sets the icon of the button with this id, adding the button when it is new. */
    public void l(int iconRes, int id) {
        ImageButton button = obtainButton(id);
        Drawable icon = loadDrawable(iconRes);
        if (icon != null) {
            button.setImageDrawable(icon);
        }
    }

    /** The button with this id, or null. */
    public View v(int id) {
        return buttons.get(id);
    }

    public void p0(int id, String description) {
        ImageButton button = buttons.get(id);
        if (button != null) {
            button.setContentDescription(description);
        }
    }

    public void o0(int size, int id) {
        ImageButton button = buttons.get(id);
        if (button == null) {
            return;
        }
        ViewGroup.LayoutParams lp = button.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        button.setLayoutParams(lp);
    }

    public void r0(int id, int visibility) {
        ImageButton button = buttons.get(id);
        if (button != null) {
            button.setVisibility(visibility);
        }
        MenuItem item = getMenu().findItem(id);
        if (item != null) {
            item.setVisible(visibility == VISIBLE);
        }
    }

    private ImageButton obtainButton(final int id) {
        ImageButton button = buttons.get(id);
        if (button != null) {
            return button;
        }
        button = new ImageButton(getContext());
        button.setId(id);
        button.setBackground(null);
        button.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
        final MenuItem item = getMenu().add(Menu.NONE, id, buttons.size(), "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setActionView(button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(item);
                }
            }
        });
        buttons.put(id, button);
        return button;
    }

    private Drawable loadDrawable(int res) {
        try {
            return AppCompatResources.getDrawable(getContext(), res);
        } catch (Resources.NotFoundException e) {
            int registered = q_2.h().drawableOf(res);
            if (registered != 0 && registered != res) {
                return loadDrawable(registered);
            }
            return null;
        }
    }

    /**
     * An icon code that resolves neither as a resource nor through q_2 gives the default back
     * arrow.
     */
    @Override
    public void setNavigationIcon(int resId) {
        Drawable icon = loadDrawable(resId);
        if (icon == null) {
            icon = loadDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        setNavigationIcon(icon);
    }

    public void setNavigationViewVisiable(int visibility) {
        if (visibility == VISIBLE) {
            if (hiddenNavigationIcon != null) {
                setNavigationIcon(hiddenNavigationIcon);
                hiddenNavigationIcon = null;
            }
        } else if (getNavigationIcon() != null) {
            hiddenNavigationIcon = getNavigationIcon();
            setNavigationIcon((Drawable) null);
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
        applyTitleStyle();
    }

    public void setTitleTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        applyTitleStyle();
    }

    /** The title's text size, in the given unit (TypedValue.COMPLEX_UNIT_*). */
    public void setTitleTextSize(int unit, float size) {
        this.titleSizeUnit = unit;
        this.titleSize = size;
        applyTitleStyle();
    }

    public void setHeadingLevel(int level) {
        this.headingLevel = level;
        applyTitleStyle();
    }

    /** The title's text view, once a title is set. */
    private TextView getTitleTextView() {
        CharSequence title = getTitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && !(child instanceof ImageButton)
                    && title != null && title.toString().contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private void applyTitleStyle() {
        TextView titleView = getTitleTextView();
        if (titleView == null) {
            return;
        }
        if (titleTypeface != null) {
            titleView.setTypeface(titleTypeface);
        }
        if (titleSizeUnit >= 0) {
            titleView.setTextSize(titleSizeUnit, titleSize);
        }
        ViewCompat.setAccessibilityHeading(titleView, headingLevel > 0);
    }

    public void setTitleDividerVisibility(boolean visible) {
        titleDividerVisible = visible;
        invalidate();
    }

    public void setTitleDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titleDividerVisible) {
            float y = getHeight() - dividerPaint.getStrokeWidth() / 2f;
            canvas.drawLine(0, y, getWidth(), y, dividerPaint);
        }
    }
}
