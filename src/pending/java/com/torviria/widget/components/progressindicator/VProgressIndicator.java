/*
 * Shows progress as a linear or circular indicator, drawn from an IndicatorSpec built out of
 * styled attributes and kept as the single source for colors, sizes, direction and the
 * indeterminate flag. The constructor builds the spec, and initializeDrawables picks determinate
 * or indeterminate drawables based on the indicator type and ProgressDrawableFactory style checks.
 * When the current drawable is an IndicatorDrawable, drawing, measuring, layout and attach
 * handling are taken over here; otherwise ProgressBar's own handling mostly runs. A progress value
 * set while indeterminate is stored until the indeterminate cycle ends, and then
 * indeterminateEndCallback switches to determinate and applies it. Drawable visibility follows
 * isShowing(), and the animation callbacks are registered on attach and removed on detach.
 */
package com.torviria.widget.components.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.components.R;
import com.torviria.widget.components.progress.ProgressDrawableFactory;
import loading.LoadingDrawable;

import java.util.Arrays;

public class VProgressIndicator extends ProgressBar {
    /**
     * Supplies the system animator duration scale that setProgressInternal reads; a scale of 0
     * means no indeterminate cycle will end on its own.
     */
    private AnimatorScaleProvider animatorScaleProvider;
    /**
     * Read from isAdapterFontSize, defaulting to true.
     */
    protected boolean adapterFontSize;
    private Context context;
    /**
     * Uptime in milliseconds of the last show, recorded by showIndicator; hideRunnable resets it
     * to -1.
     */
    private long showStartTime = -1;
    /**
     * Progress and animate flag stored by setProgressInternal while indeterminate, and applied by
     * indeterminateEndCallback after the switch to determinate.
     */
    private int pendingProgress;
    private boolean pendingAnimate;
    /**
     * True from the moment a determinate switch is requested until setIndeterminate performs it.
     */
    private boolean awaitingAnimationEnd = false;
    /**
     * Indeterminate drawable created by the first initializeDrawables call that needs one, then
     * reused by every later call.
     */
    private Drawable loadingDrawable;
    /**
     * From vshowDelay, -1 when the attribute is absent.
     */
    private final int showDelay;
    /**
     * Setters below change its fields in place, then invalidate or request layout so the drawables
     * pick up the change.
     */
    public IndicatorSpec spec;
    /**
     * 0 selects linear; the constructor, initializeDrawables and onLayout treat every other value
     * as circular, while setTrackColor checks for 1 exactly.
     */
    public int indicatorType;
    /**
     * Starts at the default circle size dimension. indicatorSizeAttr holds the vindicatorSize
     * attribute, with the same default.
     */
    protected int indicatorSize;
    protected int indicatorSizeAttr;
    /**
     * Visibility that visibilityEndCallback applies when an animation ends.
     */
    private int hiddenVisibility;
    /**
     * From vminHideDelay. Because of the cap, an attribute of 1500 gives 1000, and an absent
     * attribute stays -1.
     */
    private final int minHideDelay;

    public VProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vProgressIndicatorStyle);
    }

    public VProgressIndicator(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * spec must exist before initializeDrawables. indicatorType defaults to 1 (circular).
     * showDelay and minHideDelay default to -1, and minHideDelay is capped at 1000.
     * hiddenVisibility 4 is INVISIBLE.
     */
    protected VProgressIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.indicatorType = 1;
        this.hiddenVisibility = 4;
        this.context = context;
        // The same defStyle and defStyleRes go to the IndicatorSpec later, so both read the same
        // style chain.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VBaseProgressIndicator, defStyle, defStyleRes);
        int defaultSize = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vcomponents_vprogressbar_circle_size);
        this.indicatorSize = defaultSize;
        this.indicatorType = array.getInt(R.styleable.VBaseProgressIndicator_vindicatorType, 1);
        this.showDelay = array.getInt(R.styleable.VBaseProgressIndicator_vshowDelay, -1);
        this.adapterFontSize = array.getBoolean(R.styleable.VBaseProgressIndicator_isAdapterFontSize, true);
        this.indicatorSizeAttr = array.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vindicatorSize, defaultSize);
        this.minHideDelay = Math.min(array.getInt(R.styleable.VBaseProgressIndicator_vminHideDelay, -1), 1000);
        array.recycle();
        // The default style resource passed to the spec depends on the type, so linear and
        // circular get different default thickness, colors and sizes.
        if (this.indicatorType == 0) {
            this.spec = createSpec(context, attrs, defStyle, R.style.TorviRia_VProgressBar_LinearProgressIndicator);
        } else {
            this.spec = createSpec(context, attrs, defStyle, R.style.TorviRia_VProgressBar_CircularProgressIndicator);
            LogUtils.debug("VProgressIndicator_6.0.2.4", "spec.indeterminate:" + this.spec.indeterminate);
            boolean indeterminate = this.spec.indeterminate;
            // A circular indeterminate indicator always gets a transparent track, as setTrackColor
            // also enforces.
            if (indeterminate) {
                this.spec.trackColor = 0;
            }
            // spec.indeterminate already equals the argument here, so setIndeterminate skips
            // rebuilding drawables and only syncs ProgressBar's flag.
            setIndeterminate(indeterminate);
        }
        this.animatorScaleProvider = new AnimatorScaleProvider();
        // Runs last, so the spec, the indeterminate flag and animatorScaleProvider are all set
        // before any drawable is created.
        initializeDrawables();
    }

    /**
     * Returns null when the drawable for the current mode is not an IndicatorDrawable subclass,
     * since the typed getters below return null for other drawables. onMeasure relies on this.
     */
    private DrawingDelegate getCurrentDrawingDelegate() {
        return isIndeterminate() ? getIndeterminateDrawable() != null ? getIndeterminateDrawable().getDrawingDelegate() : null : getProgressDrawable() != null ? getProgressDrawable().getDrawingDelegate() : null;
    }

    private int[] getIndicatorColor() {
        return this.spec.indicatorColors;
    }

    private int getTrackThickness() {
        return this.spec.trackThickness;
    }

    private IndicatorSpec createSpec(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        return new IndicatorSpec(context, attrs, defaultStyle, defaultStyleRes);
    }

    /**
     * spec.indeterminate is read in preference to isIndeterminate(), because setIndeterminate
     * calls this after updating spec but before super.setIndeterminate. loadingDrawable is created
     * once and reused, so later calls only set it again. A linear indeterminate indicator with
     * neither loading style nor linearIndeterminateEnabled gets no drawable here, and
     * ProgressBar's own stays.
     */
    private void initializeDrawables() {
        boolean isIndeterminate;
        IndicatorSpec indicatorSpec = this.spec;
        if (indicatorSpec == null) {
            isIndeterminate = isIndeterminate();
        } else {
            isIndeterminate = indicatorSpec.indeterminate;
        }
        LogUtils.i("VProgressIndicator_6.0.2.4", " initializeDrawables indicatorType:" + this.indicatorType + " isIndeterminate:" + isIndeterminate);
        // Linear branch. Each path returns, so the circular code below runs only for other types.
        if (this.indicatorType == 0) {
            if (!isIndeterminate) {
                setProgressDrawable(DeterminateDrawable.createLinearDrawable(this.context, this.spec));
                return;
            } else if (ProgressDrawableFactory.isLinearLoadingStyle(this.context)) {
                if (this.loadingDrawable == null) {
                    this.loadingDrawable = new LoadingDrawable(this.context);
                }
                setIndeterminateDrawable(this.loadingDrawable);
                return;
            } else {
                if (ProgressDrawableFactory.linearIndeterminateEnabled) {
                    if (this.loadingDrawable == null) {
                        this.loadingDrawable = IndeterminateDrawable.createLinearDrawable(this.context, this.spec);
                    }
                    setIndeterminateDrawable(this.loadingDrawable);
                }
                return;
            }
        }
        // A new DeterminateDrawable is built on every call, unlike loadingDrawable, which is
        // cached.
        if (!isIndeterminate) {
            setProgressDrawable(DeterminateDrawable.createCircularDrawable(this.context, this.spec));
            return;
        }
        // A null drawable from the factory is logged and nothing is set. An AnimatedVectorDrawable
        // is started right away.
        if (ProgressDrawableFactory.isRom13_5Style(this.context)) {
            if (this.loadingDrawable == null) {
                this.loadingDrawable = ProgressDrawableFactory.createDrawable(this.context, R.drawable.torviria_vprogress_light_rom13_5);
            }
            Drawable drawable = this.loadingDrawable;
            if (drawable == null) {
                LogUtils.e("VProgressIndicator_6.0.2.4", "initializeDrawables mLoading is null");
                return;
            } else {
                setIndeterminateDrawable(drawable);
                Drawable drawable2 = this.loadingDrawable;
                if (drawable2 instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable2).start();
                    return;
                }
                return;
            }
        }
        // This style is used only on a high ROM version. A null result from the factory reaches
        // setIndeterminateDrawable, which logs it and sets nothing.
        if (ProgressDrawableFactory.isV17Style(this.context) && RomVersionUtils.isHighRomVersion()) {
            if (this.loadingDrawable == null) {
                this.loadingDrawable = ProgressDrawableFactory.createDrawable(this.context, R.drawable.torviria_vprogress_light_v17_rom13_5);
            }
            setIndeterminateDrawable(this.loadingDrawable);
            return;
        }
        // Fallback when no factory style applies: the spec-driven circular IndeterminateDrawable.
        if (this.loadingDrawable == null) {
            this.loadingDrawable = IndeterminateDrawable.createCircularDrawable(this.context, this.spec);
        }
        setIndeterminateDrawable(this.loadingDrawable);
    }

    /**
     * The view becomes INVISIBLE at once only when both drawables already report hidden. Otherwise
     * visibilityEndCallback finishes the hide when the animation ends.
     */
    private void hideIndicator() {
        // Non-IndicatorDrawable drawables are left alone, and the view keeps its visibility.
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            ((IndicatorDrawable) getCurrentDrawable()).setVisible(false, false, true);
            if (isDrawableHidden()) {
                setVisibility(4);
            }
        }
    }

    /**
     * True when each typed drawable is either absent, or present and reporting not visible.
     */
    private boolean isDrawableHidden() {
        return (getProgressDrawable() == null || !getProgressDrawable().isVisible()) && (getIndeterminateDrawable() == null || !getIndeterminateDrawable().isVisible());
    }

    /**
     * The complete callback is only needed when there is a determinate drawable to switch to.
     */
    private void registerCallbacks() {
        // indeterminateEndCallback drives the delayed switch to determinate in
        // setProgressInternal, so it is attached to the indeterminate animator only when both
        // drawables exist.
        if (getProgressDrawable() != null && getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().getAnimatorDelegate().registerCompleteCallback(this.indeterminateEndCallback);
        }
        // visibilityEndCallback goes on both drawables, so whichever one finishes a hide animation
        // makes the view take hiddenVisibility.
        if (getProgressDrawable() != null) {
            getProgressDrawable().registerAnimationCallback(this.visibilityEndCallback);
        }
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().registerAnimationCallback(this.visibilityEndCallback);
        }
    }

    /**
     * While indeterminate, the progress is only stored. The indeterminate animation is asked to
     * stop after its current cycle, and indeterminateEndCallback then switches to determinate and
     * applies pendingProgress. When the drawable is not visible or the system animator scale is 0,
     * no cycle would end, so the callback is run directly. Without a DeterminateDrawable the value
     * is dropped.
     */
    private void setProgressInternal(int progress, boolean animate) {
        if (isIndeterminate()) {
            if (getProgressDrawable() != null) {
                this.pendingProgress = progress;
                this.pendingAnimate = animate;
                // Keeps visibilityEndCallback from hiding the view while the switch to determinate
                // is pending. setIndeterminate clears it once the switch happens.
                this.awaitingAnimationEnd = true;
                // Both conditions are needed. An invisible drawable or an animator scale of 0
                // would leave requestCancelAfterCycle waiting for a cycle end that never comes.
                if (getIndeterminateDrawable().isVisible() && this.animatorScaleProvider.getSystemAnimatorDurationScale(getContext().getContentResolver()) != 0.0f) {
                    getIndeterminateDrawable().getAnimatorDelegate().requestCancelAfterCycle();
                    return;
                } else {
                    // Runs the same switch synchronously. setIndeterminate(false) inside the
                    // callback makes the second setProgressInternal call take the determinate
                    // path.
                    this.indeterminateEndCallback.onAnimationEnd(getIndeterminateDrawable());
                    return;
                }
            }
            return;
        }
        // Determinate path: ProgressBar stores and clamps the value and updates the drawable
        // level.
        super.setProgress(progress);
        if (getProgressDrawable() != null && !animate) {
            // Without animation the drawable skips straight to the new value instead of animating
            // towards it.
            getProgressDrawable().jumpToCurrentState();
        }
    }

    /**
     * Mirrors registerCallbacks. It is called on detach, so a detached view gets no animation-end
     * calls.
     */
    private void unregisterCallbacks() {
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().unregisterAnimationCallback(this.visibilityEndCallback);
            getIndeterminateDrawable().getAnimatorDelegate().unregisterCompleteCallback();
        }
        if (getProgressDrawable() != null) {
            getProgressDrawable().unregisterAnimationCallback(this.visibilityEndCallback);
        }
    }

    @Override // android.widget.ProgressBar
    public Drawable getCurrentDrawable() {
        // While indeterminate, the raw indeterminate drawable of any type is returned. While
        // determinate, the result is null unless the progress drawable is a DeterminateDrawable.
        return isIndeterminate() ? getNewIndeterminateDrawable() : getProgressDrawable();
    }

    protected int getIndicatorType() {
        return this.indicatorType;
    }

    /**
     * Unlike getIndeterminateDrawable, this returns the drawable whatever its type.
     */
    public Drawable getNewIndeterminateDrawable() {
        return super.getIndeterminateDrawable();
    }

    /**
     * Unlike getProgressDrawable, this returns the drawable whatever its type.
     */
    public Drawable getNewProgressDrawable() {
        return super.getProgressDrawable();
    }

    @Override // android.widget.ProgressBar
    public void invalidate() {
        // The drawable is also invalidated, so spec changes made by the setters are redrawn.
        super.invalidate();
        if (getCurrentDrawable() != null) {
            getCurrentDrawable().invalidateSelf();
        }
    }

    /**
     * The drawable is visible only while isShowing() holds.
     */
    protected void updateAnimationVisibility(boolean sameAsWindowVisibility) {
        // Only IndicatorDrawable instances take part. The argument is passed on as the last
        // setVisible parameter.
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            ((IndicatorDrawable) getCurrentDrawable()).setVisible(isShowing(), false, sameAsWindowVisibility);
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Callbacks are only registered when the current drawable is an IndicatorDrawable, and
        // onDetachedFromWindow checks the same condition before unregistering.
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            registerCallbacks();
            if (isShowing()) {
                showIndicator();
            }
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            // Pending show and hide runnables are dropped so they cannot act on a detached view,
            // and the drawable is hidden at once without animation.
            removeCallbacks(this.hideRunnable);
            removeCallbacks(this.showRunnable);
            ((IndicatorDrawable) getCurrentDrawable()).hideNow();
            unregisterCallbacks();
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    protected synchronized void onDraw(Canvas canvas) {
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            int saveCount = canvas.save();
            // Drawing moves to the content origin. With 8px padding on every side of a 100x40
            // view, the drawable draws at (8,8) and is clipped to 84x24.
            if (getPaddingLeft() != 0 || getPaddingTop() != 0) {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            if (getPaddingRight() != 0 || getPaddingBottom() != 0) {
                canvas.clipRect(0, 0, getWidth() - (getPaddingLeft() + getPaddingRight()), getHeight() - (getPaddingTop() + getPaddingBottom()));
            }
            // The drawable draws itself directly, so ProgressBar's own drawing is skipped for
            // IndicatorDrawable.
            getCurrentDrawable().draw(canvas);
            canvas.restoreToCount(saveCount);
            return;
        }
        super.onDraw(canvas);
    }

    @Override // android.widget.ProgressBar, android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean reversed;
        super.onLayout(changed, left, top, right, bottom);
        // Only the linear type has a direction. The result is written into the shared spec for the
        // drawable to read when drawing.
        if (getCurrentDrawable() instanceof IndicatorDrawable && this.indicatorType == 0) {
            IndicatorSpec indicatorSpec = this.spec;
            // Reversed when linearDirection is 1, or 2 in RTL, or 3 in LTR (layout direction 1 is
            // RTL, 0 is LTR). It is recomputed on every layout, so a direction change takes
            // effect.
            if (indicatorSpec.linearDirection != 1 && (ViewCompat.getLayoutDirection(this) != 1 || this.spec.linearDirection != 2)) {
                if (ViewCompat.getLayoutDirection(this) != 0 || this.spec.linearDirection != 3) {
                    reversed = false;
                } else {
                    reversed = true;
                }
            } else {
                reversed = true;
            }
            indicatorSpec.linearDirectionReversed = reversed;
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            DrawingDelegate currentDrawingDelegate = getCurrentDrawingDelegate();
            if (currentDrawingDelegate == null) {
                return;
            }
            // A negative preferred size keeps ProgressBar's measurement on that axis. Otherwise
            // padding is added, e.g. a preferred height of 4 with 2px top and bottom padding gives
            // 8.
            int width = currentDrawingDelegate.getPreferredWidth();
            int height = currentDrawingDelegate.getPreferredHeight();
            if (width < 0) {
                width = getMeasuredWidth();
            } else {
                width += getPaddingLeft() + getPaddingRight();
            }
            if (height < 0) {
                height = getMeasuredHeight();
            } else {
                height += getPaddingTop() + getPaddingBottom();
            }
            setMeasuredDimension(width, height);
            return;
        }
        // 1073741824 is MeasureSpec.EXACTLY. With both sides exact, the result is a square of the
        // larger side, e.g. 40x60 gives 60x60. Otherwise it is a square of the default circle size
        // or indicatorSize plus both insets, whichever is larger.
        if ((getCurrentDrawable() instanceof AnimatedVectorDrawable) || (getCurrentDrawable() instanceof AnimatedVectorDrawableCompat)) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            if (mode == 1073741824 && mode2 == 1073741824) {
                int max = Math.max(size, size2);
                setMeasuredDimension(max, max);
                return;
            }
            // For example, indicatorSize 40 with inset 4 needs 48, which is used if it exceeds the
            // default circle size.
            int measuredSize = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vcomponents_vprogressbar_circle_size);
            IndicatorSpec indicatorSpec = this.spec;
            if (indicatorSpec != null) {
                measuredSize = Math.max(measuredSize, indicatorSpec.indicatorSize + (indicatorSpec.indicatorInset * 2));
            }
            setMeasuredDimension(measuredSize, measuredSize);
        }
    }

    @Override // android.view.View
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (getCurrentDrawable() instanceof IndicatorDrawable && this.indicatorType == 0) {
            // Bounds equal the content area because onDraw already translates by the left and top
            // padding. A 200x20 view with 10px horizontal padding gets 0,0,180,20.
            int contentWidth = width - (getPaddingLeft() + getPaddingRight());
            int contentHeight = height - (getPaddingTop() + getPaddingBottom());
            Drawable indeterminateDrawable = getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setBounds(0, 0, contentWidth, contentHeight);
            }
            Drawable progressDrawable = getProgressDrawable();
            if (progressDrawable != null) {
                progressDrawable.setBounds(0, 0, contentWidth, contentHeight);
            }
        }
    }

    @Override // android.view.View
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility 0 is VISIBLE. The flag is passed on as the sameAsWindowVisibility argument.
        updateAnimationVisibility(visibility == 0);
    }

    @Override // android.view.View
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility changes always pass false. The drawable's visibility still comes from
        // isShowing().
        updateAnimationVisibility(false);
    }

    /**
     * Walks up while each view is VISIBLE. At a parentless view, window visibility decides. A
     * non-View parent counts as visible, and any non-visible ancestor gives false.
     */
    boolean isEffectivelyVisible() {
        View view = this;
        while (view.getVisibility() == 0) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return getWindowVisibility() == 0;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            view = (View) parent;
        }
        return false;
    }

    @Override // android.widget.ProgressBar
    public synchronized void setIndeterminate(boolean indeterminate) {
        IndicatorSpec indicatorSpec = this.spec;
        // Drawables are rebuilt only when the spec's flag actually changes, so repeated calls with
        // the same value reuse the current ones.
        if (indicatorSpec != null && indicatorSpec.indeterminate != indeterminate) {
            indicatorSpec.indeterminate = indeterminate;
            initializeDrawables();
        }
        IndicatorDrawable indicatorDrawable = null;
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            IndicatorDrawable indicatorDrawable2 = (IndicatorDrawable) getCurrentDrawable();
            if (indicatorDrawable2 != null) {
                // The outgoing drawable is hidden without animation before ProgressBar switches
                // modes.
                indicatorDrawable2.hideNow();
            }
            // After this call getCurrentDrawable returns the drawable for the new mode, which is
            // then made visible only if the view is showing.
            super.setIndeterminate(indeterminate);
            if (getCurrentDrawable() instanceof IndicatorDrawable) {
                indicatorDrawable = (IndicatorDrawable) getCurrentDrawable();
            }
            if (indicatorDrawable != null) {
                indicatorDrawable.setVisible(isShowing(), false, false);
            }
            // The indeterminate animator is started explicitly when the view is showing.
            if ((indicatorDrawable instanceof IndeterminateDrawable) && isShowing()) {
                ((IndeterminateDrawable) indicatorDrawable).getAnimatorDelegate().startAnimator();
            }
            // The pending switch, if any, has now happened, so visibilityEndCallback may hide the
            // view again.
            this.awaitingAnimationEnd = false;
            return;
        }
        // Reached when the current drawable is not an IndicatorDrawable, e.g. a factory
        // AnimatedVectorDrawable. Only ProgressBar's flag changes.
        super.setIndeterminate(indeterminate);
    }

    @Override // android.widget.ProgressBar
    public void setIndeterminateDrawable(Drawable drawable) {
        if (drawable == null) {
            LogUtils.e("VProgressIndicator_6.0.2.4", " setIndeterminateDrawable drawable is null");
            return;
        }
        // An IndeterminateDrawable starts hidden, and setIndeterminate or
        // updateAnimationVisibility later shows it. Other drawables are set as given.
        if (drawable instanceof IndeterminateDrawable) {
            ((IndicatorDrawable) drawable).hideNow();
            super.setIndeterminateDrawable(drawable);
        } else {
            super.setIndeterminateDrawable(drawable);
        }
    }

    /**
     * An empty argument falls back to the default color. An equal array changes nothing. The
     * animator reloads colors so a running animation uses the new ones.
     */
    protected void setIndicatorColor(int... indicatorColors) {
        if (indicatorColors.length == 0) {
            indicatorColors = new int[]{getResources().getColor(R.color.torviria_vprogressbar_horizontal_progress_fos14_0)};
        }
        if (!Arrays.equals(getIndicatorColor(), indicatorColors)) {
            this.spec.indicatorColors = indicatorColors;
            // getIndeterminateDrawable returns non-null exactly when this check passes, so the
            // call below cannot hit a null.
            if (super.getIndeterminateDrawable() instanceof IndeterminateDrawable) {
                getIndeterminateDrawable().getAnimatorDelegate().invalidateSpecValues();
            }
            invalidate();
        }
    }

    /**
     * The floor is twice the track thickness, e.g. thickness 4 and size 6 gives 8, the same floor
     * as IndicatorSpec.initSizes.
     */
    public void setIndicatorSize(int size) {
        // The floor keeps the size from going below two track thicknesses.
        int max = Math.max(size, getTrackThickness() * 2);
        IndicatorSpec indicatorSpec = this.spec;
        if (indicatorSpec.indicatorSize != max) {
            indicatorSpec.indicatorSize = max;
            invalidate();
        }
    }

    @Override // android.widget.ProgressBar
    public synchronized void setProgress(int progress) {
        // Ignored entirely while indeterminate. The two-argument setProgress instead queues the
        // value when a DeterminateDrawable exists.
        if (isIndeterminate()) {
            return;
        }
        setProgressInternal(progress, false);
    }

    @Override // android.widget.ProgressBar
    public void setProgressDrawable(Drawable drawable) {
        if (drawable == null) {
            // Null is passed through, which clears ProgressBar's progress drawable, unlike
            // setIndeterminateDrawable, which ignores null.
            super.setProgressDrawable((Drawable) null);
            return;
        }
        if (drawable instanceof DeterminateDrawable) {
            DeterminateDrawable determinateDrawable = (DeterminateDrawable) drawable;
            // The drawable starts hidden, then its fraction is synced to the current progress,
            // e.g. progress 30 of max 100 gives 0.3.
            determinateDrawable.hideNow();
            super.setProgressDrawable(determinateDrawable);
            determinateDrawable.setProgressFraction((float) getProgress() / getMax());
            return;
        }
        super.setProgressDrawable(drawable);
    }

    /**
     * The passed color is ignored for a circular indeterminate indicator, and the track stays
     * transparent.
     */
    protected void setTrackColor(int trackColor) {
        if (this.indicatorType == 1 && isIndeterminate()) {
            this.spec.trackColor = 0;
            invalidate();
            return;
        }
        IndicatorSpec indicatorSpec = this.spec;
        if (indicatorSpec.trackColor != trackColor) {
            indicatorSpec.trackColor = trackColor;
            invalidate();
        }
    }

    /**
     * Clamped to half the thickness, e.g. 10 with thickness 4 gives 2.
     */
    public void setTrackCornerRadius(int trackCornerRadius) {
        IndicatorSpec indicatorSpec = this.spec;
        if (indicatorSpec.trackCornerRadius != trackCornerRadius) {
            // The clamp uses the current thickness, e.g. radius 3 with thickness 8 stays 3.
            indicatorSpec.trackCornerRadius = Math.min(trackCornerRadius, indicatorSpec.trackThickness / 2);
            invalidate();
        }
    }

    /**
     * Layout is requested instead of just a redraw, so measurement runs again.
     */
    public void setTrackThickness(int trackThickness) {
        IndicatorSpec indicatorSpec = this.spec;
        if (indicatorSpec.trackThickness != trackThickness) {
            indicatorSpec.trackThickness = trackThickness;
            // Thickness affects measured size, so a full layout pass runs rather than only
            // invalidate().
            requestLayout();
        }
    }

    boolean isShowing() {
        // All three must hold: attached, window VISIBLE, and the view with every View ancestor
        // VISIBLE.
        return ViewCompat.isAttachedToWindow(this) && getWindowVisibility() == 0 && isEffectivelyVisible();
    }

    @Override // android.widget.ProgressBar
    public DeterminateDrawable getProgressDrawable() {
        // Returns null for any progress drawable that is not a DeterminateDrawable, including
        // ProgressBar's default.
        if (super.getProgressDrawable() instanceof DeterminateDrawable) {
            return (DeterminateDrawable) super.getProgressDrawable();
        }
        return null;
    }

    @Override // android.widget.ProgressBar
    public IndeterminateDrawable getIndeterminateDrawable() {
        // Returns null for any indeterminate drawable that is not an IndeterminateDrawable, such
        // as a factory AnimatedVectorDrawable or LoadingDrawable.
        if (super.getIndeterminateDrawable() instanceof IndeterminateDrawable) {
            return (IndeterminateDrawable) super.getIndeterminateDrawable();
        }
        return null;
    }

    @Override // android.widget.ProgressBar
    public void setProgress(int progress, boolean animate) {
        // When indeterminate with a DeterminateDrawable present, the value goes on to
        // setProgressInternal, which queues it and starts the switch.
        if (isIndeterminate() && getProgressDrawable() == null) {
            return;
        }
        setProgressInternal(progress, animate);
    }

    /**
     * -1 marks that no show is being timed.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            VProgressIndicator.this.hideIndicator();
            VProgressIndicator.this.showStartTime = -1L;
        }
    };
    /**
     * Removed together with hideRunnable on detach.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            VProgressIndicator.this.showIndicator();
        }
    };
    /**
     * Runs when the indeterminate cycle ends. setIndeterminate(false) must come first, because
     * setProgressInternal only stores the value, without applying it, while still indeterminate.
     */
    private final Animatable2Compat.AnimationCallback indeterminateEndCallback = new Animatable2Compat.AnimationCallback() {
        @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
        public void onAnimationEnd(Drawable drawable) {
            VProgressIndicator.this.setIndeterminate(false);
            VProgressIndicator vProgressIndicator = VProgressIndicator.this;
            // The stored animate flag is reused, so an animated request stays animated after the
            // deferred switch.
            vProgressIndicator.setProgressInternal(vProgressIndicator.pendingProgress, VProgressIndicator.this.pendingAnimate);
        }
    };
    /**
     * When an animation of either drawable ends, the view takes hiddenVisibility (INVISIBLE, set
     * in the constructor), unless a switch to determinate is pending.
     */
    private final Animatable2Compat.AnimationCallback visibilityEndCallback = new Animatable2Compat.AnimationCallback() {
        @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            // Skipped while a determinate switch is pending, so a progress update does not hide
            // the view.
            if (!VProgressIndicator.this.awaitingAnimationEnd) {
                VProgressIndicator vProgressIndicator = VProgressIndicator.this;
                vProgressIndicator.setVisibility(vProgressIndicator.hiddenVisibility);
            }
        }
    };

    /**
     * The start time is recorded only when minHideDelay is positive.
     */
    private void showIndicator() {
        if (this.minHideDelay > 0) {
            this.showStartTime = SystemClock.uptimeMillis();
        }
        // 0 is VISIBLE. onVisibilityChanged then updates the drawable's visibility through
        // updateAnimationVisibility.
        setVisibility(0);
    }
}
