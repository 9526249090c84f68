/*
 * Builds a horizontal row in code: an optional icon, a weighted column of title and subtitle, a
 * summary, then an end widget picked from the styled attributes. For a switch row, a tap toggles
 * the switch before any click listener runs, and setShowDivider turns on drawing of a hairline at
 * the row's bottom.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.torviria.widget.components.switches.VLoadingMoveBoolButton;
import com.vivo.website.general.core.R;

/**
 * Stand-in for the maker UI kit's list row: an icon, a title with a subtitle under it, a
 * summary, and a widget at the end chosen by the contentWidgetType attribute (1 none, 2 arrow,
 * 3 switch, 4 the view of widgetLayout). A tap on a switch row toggles the switch.
 */
public class VListContent extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView summaryView;
    private View switchView;
    private View customWidget;
    private int cardStyle;
    private final Paint dividerPaint = new Paint();
    private boolean showDivider;
    private boolean dividerToEdge;

    public VListContent(Context context) {
        this(context, null);
    }

    public VListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setMinimumHeight(Math.round(56 * density));

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(Math.round(24 * density), Math.round(24 * density));
        iconLp.setMarginEnd(pad);
        addView(iconView, iconLp);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xE6000000);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(13);
        subtitleView.setTextColor(0x8C000000);
        subtitleView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        summaryView = new TextView(context);
        summaryView.setTextColor(0x8C000000);
        summaryView.setVisibility(GONE);
        addView(summaryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int widgetType = 1;
        int widgetLayout = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VListContent, defStyleAttr, 0);
            setTitle(a.getString(R.styleable.VListContent_title));
            setSubtitle(a.getString(R.styleable.VListContent_subtitle));
            setSummary(a.getString(R.styleable.VListContent_summary));
            Drawable icon = a.getDrawable(R.styleable.VListContent_icon);
            if (icon != null) {
                setIcon(icon);
            }
            widgetType = a.getInt(R.styleable.VListContent_contentWidgetType, 1);
            widgetLayout = a.getResourceId(R.styleable.VListContent_widgetLayout, 0);
            a.recycle();
        }
        addWidget(context, widgetType, widgetLayout);
    }

    private void addWidget(Context context, int type, int layout) {
        View widget = null;
        if (type == 2) {
            ImageView arrow = new ImageView(context);
            arrow.setImageDrawable(AppCompatResources.getDrawable(context,
                    androidx.appcompat.R.drawable.abc_ic_arrow_drop_right_black_24dp));
            widget = arrow;
        } else if (type == 3) {
            switchView = new VLoadingMoveBoolButton(context);
            widget = switchView;
            // Called with null so the row gets the toggling listener at once, and a tap flips the
            // switch even if the caller never sets a listener.
            setOnClickListener(null);
        } else if (type == 4 && layout != 0) {
            widget = LayoutInflater.from(context).inflate(layout, this, false);
            customWidget = widget;
        }
        if (widget != null) {
            addView(widget, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** A switch row toggles its switch on a tap, then calls the listener. */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (switchView == null) {
            super.setOnClickListener(listener);
            return;
        }
        // The caller's listener runs after toggle(), so it already sees the switch's new state.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VLoadingMoveBoolButton) switchView).toggle();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * A hairline under the row (none by default); it starts under the texts, or at the row's
     * start edge when toEdge.
     */
    public void setShowDivider(boolean show, boolean toEdge) {
        showDivider = show;
        dividerToEdge = toEdge;
        setWillNotDraw(!show);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDivider) {
            return;
        }
        dividerPaint.setColor(0x1F000000);
        int start = dividerToEdge ? 0 : getPaddingStart();
        float height = Math.max(1f, getResources().getDisplayMetrics().density / 2f);
        // In right-to-left layout the inset comes off the right end instead, so the line runs from
        // the left edge to the width minus start.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawRect(0, getHeight() - height, getWidth() - start, getHeight(), dividerPaint);
        } else {
            canvas.drawRect(start, getHeight() - height, getWidth(), getHeight(), dividerPaint);
        }
    }

    /** The view of widgetLayout (widget type 4), or null. */
    public View getCustomWidget() {
        return customWidget;
    }

    /** The row's place in a card group: 1 alone, 2 first, 3 last, 4 between. */
    public void setCardStyle(int style) {
        cardStyle = style;
    }

    /** Back to a plain row, outside any card group. */
    public void d() {
        cardStyle = 0;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    /** The switch of a switch row (contentWidgetType 3), else null. */
    public View getSwitchView() {
        return switchView;
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }
}
