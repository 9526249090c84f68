/*
 * Builds and configures a snackbar whose content is a VSnackbarContentLayoutInternal. make walks
 * up from the given view to find a host container and inflates the content layout chosen by
 * VosSnackbarStyleProvider into that host without attaching it. It passes the content to the base
 * transient bar both as the view and as the animation callback. setAction and setText2 reach the
 * button and the message through the first child of the bar's root view. getDuration lengthens or
 * overrides the display time for accessibility services, depending on whether an action is set.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torviria.core.utils.ViewTagUtils;

import t4.VosSnackbarStyleProvider;

public class VSnackbarInternal extends VBaseTransientBottomBarInternal<VSnackbarInternal> {

    @Nullable
    private final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction. getDuration reads it to add the content-controls flag, or to keep the bar
     * open under touch exploration.
     */
    private boolean hasAction;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final class SnackbarLayout extends VBaseTransientBottomBarInternal.SnackbarBaseLayout {

        public SnackbarLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
            // Only this two-argument constructor adds the version and component tags; the
            // three-argument constructor does not.
            ViewTagUtils.setVersionTag(this, "6.0.2.2");
            ViewTagUtils.setComponentTag(this, true, "GridView");
        }

        public SnackbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // After the normal pass, every MATCH_PARENT child is remeasured to the exact inner
            // width, which is the measured width minus horizontal padding. Each child keeps the
            // height it already got.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int childCount = getChildCount();
            final int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    child.measure(
                            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }
        }
    }

    /**
     * Walks up from the view through its ancestors. The first CoordinatorLayout, or a FrameLayout
     * with id android.R.id.content, ends the search. Other FrameLayouts are remembered, each
     * overwriting the last, so the fallback is the highest such ancestor. Returns null when the
     * chain has neither, for example a view under only LinearLayouts.
     */
    @Nullable
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    private VSnackbarInternal(@NonNull Context context, @NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // Taken from the parent's context; setAction and getDuration read it.
        accessibilityManager =
                (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Returns the Snackbar's action {@link Button}.
     */
    private Button getActionButton() {
        return getContentLayout().getActionView();
    }

    /**
     * Relies on the content layout being child 0 of the bar's root view.
     */
    private VSnackbarContentLayoutInternal getContentLayout() {
        return ((VSnackbarContentLayoutInternal) this.view.getChildAt(0));
    }

    /**
     * Returns the {@link TextView} of the message text.
     */
    private TextView getMessageView2() {
        return getContentLayout().getMessageView();
    }

    @NonNull
    public static VSnackbarInternal make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return makeInternal(null, view, text, duration);
    }

    @NonNull
    private static VSnackbarInternal makeInternal(@Nullable Context mContext, @NonNull View view, @NonNull CharSequence text, int duration) {
        // A missing host is a hard error rather than a null return.
        final ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        // Without an explicit context, the host's context drives inflation and styling.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with the host as parent so layout params are generated, but with attachToRoot
        // set to false.
        final VSnackbarContentLayoutInternal content =
                (VSnackbarContentLayoutInternal)
                        inflater.inflate(
                                VosSnackbarStyleProvider.getInstance().getLayoutId(mContext), parent, false);
        // The content view also serves as the ContentViewCallback that runs the fade animations.
        final VSnackbarInternal snackbar = new VSnackbarInternal(mContext, parent, content, content);
        snackbar.setText2(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    @Override
    public int getDuration() {
        int superLength = super.getDuration();
        // An indefinite duration bypasses all accessibility adjustments.
        if (superLength == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return BaseTransientBottomBar.LENGTH_INDEFINITE;
        }
        // Accessibility specific code
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29, the system recommends the timeout for content with icons and text, plus
            // controls when an action is present.
            int flags = hasAction ? AccessibilityManager
                    .FLAG_CONTENT_CONTROLS : 0;
            flags |= AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT;
            return accessibilityManager.getRecommendedTimeoutMillis(superLength, flags);
        }
        // Before API 29, an action combined with touch exploration keeps the bar until it is
        // dismissed; otherwise the base duration stands.
        return hasAction && accessibilityManager.isTouchExplorationEnabled() ? BaseTransientBottomBar
                .LENGTH_INDEFINITE : superLength;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sets the action to be displayed.
     *
     * <p>If the {@code listener} is null or the {@code text} is empty, the action view will not be
     * displayed.
     *
     * @param text     Text to display for the action
     * @param listener callback to be invoked when the action is clicked
     */
    @NonNull
    public VSnackbarInternal setAction(
            @Nullable final CharSequence text, @Nullable final View.OnClickListener listener) {
        // The listener is stored even when the action is hidden below.
        this.actionListener = listener;

        final Button actionView = getActionButton();
        // Empty text or a null listener hides the action and clears both click handlers. This
        // includes the whole-bar handler that touch exploration may have installed earlier.
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            this.view.setOnClickListener(null);
            hasAction = false;
        } else {
            hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setEllipsize(
                    TextUtils.TruncateAt.END); // Truncate action label when width limited
            actionView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Runs the caller's listener with the bar's root view, then dismisses
                            // with DISMISS_EVENT_ACTION.
                            VSnackbarInternal.this.actionListener.onClick(VSnackbarInternal.this.view);
                            VSnackbarInternal.this.dispatchDismiss(
                                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
                        }
                    });
            // With touch exploration on, the whole snackbar becomes clickable and triggers the
            // same action. A later call that hides the action clears this handler.
            if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
                this.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VSnackbarInternal.this.actionListener.onClick(VSnackbarInternal.this.view);
                        VSnackbarInternal.this.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Writes straight to the inflated content's message view; make uses it for the initial text.
     */
    @NonNull
    public VSnackbarInternal setText2(@NonNull CharSequence message) {
        final TextView tv = getMessageView2();
        tv.setText(message);
        return this;
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
    }
}
