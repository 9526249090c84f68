/*
 * Static helpers for Android views, text views, margins, padding, colors and drawables. Most of
 * them return early on a null or wrong-typed target, and many call a setter only when the current
 * value differs. A press-feedback system keeps its animators and settings in view tags:
 * setTouchAnimationWithListener installs a shared PressTouchListener, and that listener drives
 * playPressDownAnimation and playPressUpAnimation, each of which takes over the other's current
 * values when it interrupts it. Looping animated vector drawables work the same way, through a tag
 * that startAnimatedDrawable sets and stopAnimatedDrawable clears. Static fields cache reflection
 * and capability results for all callers, and the rectangle-mapping helpers reuse one Matrix and
 * one RectF per thread.
 */
package com.torviria.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.widget.AutoSizeableTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.torviria.core.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * view工具类
 */
public class ViewUtils {
	/**
	 * Interpolator shared by the press and the release animations; its four values are passed
	 * unchanged to InterpolatorFactory.create.
	 */
	private static final Interpolator cubicOutInterpolator = InterpolatorFactory.create(0.25f, 0.45f, 0.30f, 1.0f);
	private static final Interpolator cubicInOutInterpolator = InterpolatorFactory.create(0.33f, 0.1f, 0.67f, 1.0f);
	/**
	 * Two shared listener instances serve every view that has press feedback. The one built with
	 * true performs a click when the finger lifts inside the view. setTouchAnimationWithListener
	 * compares a view's current listener with these two by identity, so a view is never wrapped
	 * twice.
	 */
	private static final PressTouchListener clickTouchListener = new PressTouchListener(true);
	private static final PressTouchListener normalTouchListener = new PressTouchListener(false);

	/**
	 * Starts as true and becomes false the first time getTransitionAlpha or setTransitionAlpha
	 * throws NoSuchMethodError. After that, both transition-alpha helpers use their fallback on
	 * every call and never try the method again.
	 */
	private static boolean transitionAlphaSupported = true;

	// AnimatedVectorDrawableCompat是否可用：-1未检查，0不可用，1可用
	private static int vectorCompatState = -1;

	private static long lastUpdateTime = 0;
    /**
     * Scratch objects for mapRectToGroup, so that mapping many rectangles does not allocate. Each
     * thread gets its own instance, so concurrent mappings never share a Matrix or RectF.
     */
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<Matrix>();
    private static final ThreadLocal<RectF> rectCache = new ThreadLocal<RectF>();

	/**
	 * Cache for getFontSymbolVersion: -1 means not looked up yet. Afterwards it holds the
	 * reflected version, or 1 if the lookup failed.
	 */
	private static int fontSymbolVersion = -1;

	/**
	 * @param drawable 目标drawable
	 * @return 获取Drawable中的真实背景Drawable, 只支持GradientDrawable和RoundRectDrawable, 没有时返回null
	 */
	@Nullable
	public static Drawable unwrapShapeDrawable(Drawable drawable) {
		// Unwraps at most one level. An InsetDrawable yields its inner drawable, a LayerDrawable
		// with two or more layers yields layer 0, and a LayerDrawable with a single layer, or any
		// other type, becomes null.
		if (!(drawable instanceof GradientDrawable) && !(drawable instanceof RoundRectDrawable)) {
			if (drawable instanceof InsetDrawable) {
				drawable = ((InsetDrawable)drawable).getDrawable();
			} else if (drawable instanceof LayerDrawable) {
				LayerDrawable layerDrawable = (LayerDrawable)drawable;
				if (layerDrawable.getNumberOfLayers() > 1) {
					drawable = layerDrawable.getDrawable(0);
				} else {
					drawable = null;
				}
			} else {
				drawable = null;
			}
		}
		// This check applies to the original drawable and to whatever was unwrapped. An inset
		// inside an inset, or a layer 0 that is a ColorDrawable, therefore returns null.
		if (!(drawable instanceof GradientDrawable) && !(drawable instanceof RoundRectDrawable)) {
			return null;
		}
		return drawable;
	}

	/**
	 * 获取字体符号版本，反射获取失败时为1
	 * @return 字体符号版本号
	 */
	public static int getFontSymbolVersion() {
		// Only the first call does the reflective lookup; every later call returns the cached
		// value.
		if (fontSymbolVersion != -1) {
			return fontSymbolVersion;
		}
		try {
			// Calls a static getFontVersion on a platform class looked up by name. A missing class
			// or method, a null result (which fails when unboxed) or a non-Integer result
			// (ClassCastException) all end in the catch and store 1.
			Class<?> fontSymbolSpanClass = Class.forName("android.graphics.text.fontsymbol.FontSymbolSpan");
			Method getFontVersionMethod = fontSymbolSpanClass.getDeclaredMethod("getFontVersion");
			fontSymbolVersion = (Integer)getFontVersionMethod.invoke(null);
		} catch (Exception e) {
			fontSymbolVersion = 1;
		}
		return fontSymbolVersion;
	}

	/**
	 * @param target 目标Object
	 * @param clip 是否裁剪内容超出边界
	 */
	public static void setClipChildrenAndPadding(Object target, boolean clip) {
		// Takes Object so a caller can pass getParent() unchecked; anything that is not a
		// ViewGroup is ignored. Each clip flag is written only when it differs from the requested
		// value.
		if (target == null || !(target instanceof ViewGroup)) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup)target;
		if (viewGroup.getClipChildren() != clip) {
			viewGroup.setClipChildren(clip);
		}
		if (viewGroup.getClipToPadding() != clip) {
			viewGroup.setClipToPadding(clip);
		}
	}

	public static void setImageDrawableSafe(ImageView target, Drawable drawable) {
		if (target == null) {
			return;
		}
		target.setImageDrawable(drawable);
	}

	/**
	 * Compares by reference, so a distinct but equal ColorStateList still causes setImageTintList
	 * to be called.
	 */
	public static <T extends ImageView> void setImageTintListIfChanged(T target, ColorStateList colorStateList) {
		if (target == null) {
			return;
		}
		if (target.getImageTintList() == colorStateList) {
			return;
		}
		target.setImageTintList(colorStateList);
	}

	/**
	 * Returns null both for a null view and for a tag that was never set.
	 */
	public static Object getViewTag(View view, int id) {
		if (view == null) {
			return null;
		}
		return ViewUtils.getTagOrDefault(view, id, null);
	}

	/**
	 * Non-View arguments are ignored. model should be one of View's IMPORTANT_FOR_ACCESSIBILITY_*
	 * values and is written only when it changes.
	 */
	public static void setImportantForAccessibilityIfChanged(Object target, int model) {
		if (!(target instanceof View)) {
			return;
		}
		View targetView = (View)target;
		if (targetView.getImportantForAccessibility() != model) {
			targetView.setImportantForAccessibility(model);
		}
	}

	/**
	 * The tag is cast to T without a runtime check. A stored value of the wrong type therefore
	 * fails with ClassCastException at the caller's assignment, not here. A null tag, including
	 * one explicitly stored as null, returns defaultValue.
	 */
	public static <T> T getTagOrDefault(View view, int viewTagId, @Nullable T defaultValue) {
		if (view == null) {
			return defaultValue;
		}
		Object tag = view.getTag(viewTagId);
		if (tag == null) {
			return defaultValue;
		}
		return (T) tag;
	}

	public static void setMarginBottom(View target, int marginBottom) {
		if (target == null) {
			return;
		}
		// Only layout params that carry margins are handled; other views are left untouched.
		if (!(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
		if (marginLayoutParams.bottomMargin == marginBottom) {
			return;
		}
		// setMargins writes all four fields, so left, top and right are passed back unchanged.
		// requestLayout is needed because changing the params object in place does not start a new
		// layout pass by itself.
		marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginBottom);
		target.requestLayout();
	}

	/**
	 * Uses the content description first. When it is null or empty and the view is a TextView, the
	 * text is used instead. The text is turned into a String before ValueUtils.isEmpty checks it.
	 */
	public static CharSequence getContentDescriptionOrText(View target) {
		if (target == null) {
			return null;
		}
		CharSequence tipText = target.getContentDescription();
		if (TextUtils.isEmpty(tipText)) {
			if (target instanceof TextView) {
				CharSequence textContent = ((TextView)target).getText();
				if (!ValueUtils.isEmpty(textContent + "")) {
					tipText = textContent;
				}
			}
		}
		return tipText;
	}

	public static void setMarginEnd(View target, int marginEnd) {
		if (target == null) {
			return;
		}
		if (!(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
		if (marginLayoutParams.getMarginEnd() == marginEnd) {
			return;
		}
		// Start and end margins are stored apart from left and right. resolveLayoutDirection
		// copies the end value into rightMargin for LTR or into leftMargin for RTL right away, so
		// the new value is visible before the next layout.
		marginLayoutParams.setMarginEnd(marginEnd);
		marginLayoutParams.resolveLayoutDirection(target.getLayoutDirection());
		target.requestLayout();
	}

	public static <T extends TextView> CharSequence getTextSafe(T target) {
		if (target == null) {
			return null;
		}
		return target.getText();
	}

	public static void setMarginStart(View target, int marginStart) {
		if (target == null) {
			return;
		}
		if (!(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
		// Same pattern as setMarginEnd for the start side. In an LTR layout the value ends up in
		// leftMargin.
		if (marginLayoutParams.getMarginStart() == marginStart) {
			return;
		}
		marginLayoutParams.setMarginStart(marginStart);
		marginLayoutParams.resolveLayoutDirection(target.getLayoutDirection());
		target.requestLayout();
	}

	/**
	 * @param target 目标view
	 * @return 获取view的transitionAlpha, 不支持时返回1
	 */
	public static float getTransitionAlphaSafe(View target) {
		// A null view gives 0, while a missing transition alpha gives 1. Below API 29 the method
		// is not called, 1 is returned and the flag is left alone. A NoSuchMethodError on a newer
		// version turns the flag off for all later calls.
		if (target == null) {
			return 0;
		}
		if (transitionAlphaSupported) {
			try {
				if (Build.VERSION.SDK_INT >= 29) {
					return target.getTransitionAlpha();
				}
			} catch (NoSuchMethodError e) {
				transitionAlphaSupported = false;
			}
		}
		return 1.0f;
	}

	/**
	 * 安全代码修改view的start和end的margin
	 * @param target 目标view
	 * @param marginHorizontal 需要修改为的margin值
	 */
	public static void setHorizontalMargins(View target, int marginHorizontal) {
		// Passes the same value for start and end. setStartEndMargins writes without the equality
		// check that the single-side setters use.
		ViewUtils.setStartEndMargins(target, marginHorizontal, marginHorizontal);
	}

	/**
	 * Sets the stub's layout only when resId passes ViewUtils2.isValidResId; otherwise the layout
	 * already named by the stub is inflated. A ViewStub can be inflated only once, because inflate
	 * removes it from its parent, and a second inflate on the same stub throws
	 * IllegalStateException.
	 */
	private static View inflateStub(@LayoutRes int resId, ViewStub viewStub) {
		if (viewStub == null) {
			return null;
		}
		if (ViewUtils2.isValidResId(resId)) {
			viewStub.setLayoutResource(resId);
		}
		return viewStub.inflate();
	}

	/**
	 * 安全代码修改view的margin
	 * @param target 目标view
	 * @param marginStart 需要修改为的margin值
	 * @param marginEnd 需要修改为的margin值
	 */
	public static void setStartEndMargins(View target, int marginStart, int marginEnd) {
		if (target == null) {
			return;
		}
		if (!(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
		// Always writes both values and requests layout, even when they already match.
		// resolveLayoutDirection maps start and end onto left and right for the current direction.
		marginLayoutParams.setMarginStart(marginStart);
		marginLayoutParams.setMarginEnd(marginEnd);
		marginLayoutParams.resolveLayoutDirection(target.getLayoutDirection());
		target.requestLayout();
	}

	/**
	 * 测量view的宽高
	 * @param target 目标view
	 * @param widthMode 测量宽度约束
	 * @param heightMode 测量高度约束
	 */
	public static int[] measureView(View target, int widthMode, int heightMode) {
		// Returns {width, height}, or {0, 0} for a null view.
		int[] values = new int[2];
		if (target == null) {
			return values;
		}
		// Both specs use size 0, so only MeasureSpec.UNSPECIFIED lets the view report its natural
		// size. EXACTLY or AT_MOST would limit a view that honors the spec to 0.
		target.measure(View.MeasureSpec.makeMeasureSpec(0, widthMode), View.MeasureSpec.makeMeasureSpec(0, heightMode));
		values[0] = target.getMeasuredWidth();
		values[1] = target.getMeasuredHeight();
		return values;
	}

	/**
	 * @param target 目标view
	 * @param marginTop 修改为的topMargin
	 */
	public static void setMarginTop(View target, int marginTop) {
		if (target == null) {
			return;
		}
		if (!(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
		// Same pattern as setMarginBottom, rewriting only topMargin.
		if (marginLayoutParams.topMargin == marginTop) {
			return;
		}
		marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginTop, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
		target.requestLayout();
	}

	/**
	 * Reflection handles are looked up on first use and reused for every view after that. The
	 * field is resolved from the first ListenerInfo object seen.
	 */
	private static Method getListenerInfoMethod;

	private static Field onTouchListenerField;

	/**
	 * View has no public getter for its OnTouchListener. This reads it through the non-public
	 * getListenerInfo() method and its mOnTouchListener field. Any exception during the reflection
	 * makes the result null.
	 */
	public static View.OnTouchListener getOnTouchListener(View view) {
		if (view == null) {
			return null;
		}
		Object touchListener = null;
			try {
				if (getListenerInfoMethod == null) {
					getListenerInfoMethod = ReflectUtils.getMethod(view, "getListenerInfo", new Class[0]);
				}
				Object listenerInfo = null;
				if (getListenerInfoMethod != null) {
					getListenerInfoMethod.setAccessible(true);
					listenerInfo = getListenerInfoMethod.invoke(view);
				}
				if (onTouchListenerField == null) {
					onTouchListenerField = ReflectUtils.getField(listenerInfo, "mOnTouchListener");
				}
				if (onTouchListenerField != null) {
					onTouchListenerField.setAccessible(true);
					touchListener = onTouchListenerField.get(listenerInfo);
				}
				// Guards the final cast: null, or any value that is not an OnTouchListener,
				// returns null.
				if (!(touchListener instanceof View.OnTouchListener)) {
					return null;
				}
			} catch (Exception e) {
				touchListener = null;
			}
			return (View.OnTouchListener)touchListener;
	}

	/**
     * @param view 目标view
     * @param top 需要修改为的marginTop
     * @param bottom 需要修改为的marginBottom
     */
    public static void setTopBottomMargins(View view, int top, int bottom) {
		if (view == null) {
			return;
		}
		if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		// Skips only when top and bottom both match. Otherwise left and right are passed back
		// unchanged through setMargins.
		if (params.topMargin == top && params.bottomMargin == bottom) {
			return;
		}
		params.setMargins(params.leftMargin, top, params.rightMargin, bottom);
		view.requestLayout();
	}

    /**
     * @param view 目标view
     * @return 获取测量后的宽高大小，index0为宽度,index1为高度
     */
    public static int[] getMeasuredSize(View view) {
		// Reads the result of the last measure pass without measuring. It returns {0, 0} for a
		// null view.
		if (view == null) {
			return new int[2];
		}
		return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	public static void setMarqueeRepeatLimit(View target, int repeatLimit) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		if (textView.getMarqueeRepeatLimit() == repeatLimit) {
			return;
		}

		textView.setMarqueeRepeatLimit(repeatLimit);
	}

	/**
	 * Animates a view toward its pressed look, moving scale and/or alpha over 200 ms. Every
	 * setting comes from view tags, and both the press animator and the release animator are
	 * stored per view in tags and reused. If the release is still running, the press starts from
	 * the release's current values, so a quick release-and-press does not jump.
	 */
	public static void playPressDownAnimation(View view) {
		// The enable check defaults to true. When the tag is missing, a view that is disabled or
		// not clickable gets no press feedback at all.
		boolean checkViewEnable = ValueUtils.toBoolean(getViewTag(view, R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14), true);
		if (checkViewEnable) {
			if (!isClickableEnabled(view)) {
				return;
			}
		}
		Object downAnimator = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
		Object upAnimator = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
		Object animType = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14);
		Object scaleObject = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_scale_rom14);
		Object alphaObject = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_alpha_rom14);
		ValueAnimator animator = null;
		ValueAnimator upValueAnimator = null;
		if (downAnimator instanceof ValueAnimator) {
			animator = (ValueAnimator)downAnimator;
		}
		if (upAnimator instanceof ValueAnimator) {
			upValueAnimator = (ValueAnimator)upAnimator;
		}
		// Defaults when the tags are missing or hold another type: flags 2 (alpha only), scale
		// 0.9, alpha 0.3. Bit 1 enables scaling and bit 2 enables alpha, so animType 3 animates
		// both and 0 animates neither.
		int animFlags = 2;
		if (animType instanceof Integer) {
			animFlags = (Integer)animType;
		}
		float endScale = 0.9f;
		if (scaleObject instanceof Float) {
			endScale = (Float)scaleObject;
		}
		float endAlpha = 0.3f;
		if (alphaObject instanceof Float) {
			endAlpha = (Float)alphaObject;
		}
		// A new update listener is added on every call, so the old listeners must be removed here.
		// Otherwise they would pile up and each frame would be applied several times.
		if (animator != null) {
			if (animator.isRunning()) {
				animator.cancel();
			}
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
		}
		float startScale = 1.0f;
		float startScaleY = 1.0f;
		float startAlpha = 1.0f;
		// A running release animation hands over its current values in place of 1. For example,
		// pressing again when the release has only got back to scale 0.95 starts the press at
		// 0.95.
		if (upValueAnimator != null) {
			if (upValueAnimator.isRunning()) {
				// View.SCALE_X, SCALE_Y and ALPHA are named "scaleX", "scaleY" and "alpha". Those
				// are the names the holders in setValues register, so these lookups find them.
				startScale = (Float)upValueAnimator.getAnimatedValue("scaleX");
				startScaleY = (Float)upValueAnimator.getAnimatedValue("scaleY");
				startAlpha = (Float)upValueAnimator.getAnimatedValue("alpha");
				upValueAnimator.cancel();
			}
			upValueAnimator.removeAllUpdateListeners();
			upValueAnimator.removeAllListeners();
		}
		// On the first press the animator is created and stored in the tag, so every later press
		// reuses the same instance.
		if (animator == null) {
			animator = new ValueAnimator();
			animator.setInterpolator(cubicOutInterpolator);
			setViewTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14, animator);
		}
		animator.setDuration(200);
		final int flags = animFlags;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The pivot is recentered on every frame, because the view's size can change
				// between presses; >> 1 halves the size, so a width of 120 px gives a pivot of 60.
				if ((flags & 0x00000001) != 0) {
					view.setPivotX(view.getWidth() >> 1);
					view.setPivotY(view.getHeight() >> 1);
					view.setScaleX((Float)animation.getAnimatedValue("scaleX"));
					view.setScaleY((Float)animation.getAnimatedValue("scaleY"));
				}
				if ((flags & 0x00000002) != 0) {
					// Alpha is applied as transition alpha, falling back to plain alpha where that
					// is missing, and is clamped to 0..1 by setTransitionAlphaClamped.
					ViewUtils.setTransitionAlphaClamped(view, (Float)animation.getAnimatedValue("alpha"));
				}
			}
		});
		// All three holders are always set, even when a flag bit is clear; the update listener
		// decides which values are applied. Y uses the same end scale as X.
		animator.setValues(
				PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleY, endScale),
				PropertyValuesHolder.ofFloat(View.ALPHA, startAlpha, endAlpha)
		);
		animator.start();
	}

	public static void setMaxEms(View target, int maxems) {
		if (!(target instanceof TextView)) {
			return;
		}
		// Zero and negative values are ignored instead of being passed to setMaxEms.
		if (maxems <= 0) {
			return;
		}
		TextView textView = (TextView)target;
		if (textView.getMaxEms() == maxems) {
			return;
		}
		textView.setMaxEms(maxems);
	}

	public static void playPressUpAnimation(View view) {
		// The duration stays 0 unless the view passes the enabled check, so a disabled or
		// non-clickable view jumps straight back to scale 1 and alpha 1. When the check is turned
		// off by tag, the duration is also always 0. Otherwise the duration tag is used, with 250
		// ms as the default.
		long upDtime = 0;
		boolean checkViewEnable = ValueUtils.toBoolean(getViewTag(view, R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14), true);
		if (checkViewEnable) {
			if (isClickableEnabled(view)) {
				upDtime = ValueUtils.toLong(getViewTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14), 250);
			}
		}
		Object downAnimator = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
		Object upAnimator = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
		Object animType = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14);
		Object scaleObject = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_scale_rom14);
		Object alphaObject = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_alpha_rom14);
		ValueAnimator animator = null;
		ValueAnimator upValueAnimator = null;
		if (downAnimator instanceof ValueAnimator) {
			animator = (ValueAnimator)downAnimator;
		}
		if (upAnimator instanceof ValueAnimator) {
			upValueAnimator = (ValueAnimator)upAnimator;
		}
		int animFlags = 2;
		if (animType instanceof Integer) {
			animFlags = (Integer)animType;
		}
		// The start values default to the pressed look (0.9 and 0.3, or the tagged values). They
		// are replaced below if the press animation is still running.
		float startScale = 0.9f;
		if (scaleObject instanceof Float) {
			startScale = (Float)scaleObject;
		}
		// Y starts from the same tagged scale as X; the two differ only when they are read from a
		// running press animator.
		float startScaleY = startScale;
		float startAlpha = 0.3f;
		if (alphaObject instanceof Float) {
			startAlpha = (Float)alphaObject;
		}
		// A press that is still running is interrupted and its current values are taken, so a fast
		// tap goes back from somewhere in between, such as scale 0.96, to 1 instead of first
		// jumping to 0.9.
		if (animator != null) {
			if (animator.isRunning()) {
				startScale = (Float)animator.getAnimatedValue("scaleX");
				startScaleY = (Float)animator.getAnimatedValue("scaleY");
				startAlpha = (Float)animator.getAnimatedValue("alpha");
				animator.cancel();
			}
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
		}
		if (upValueAnimator != null) {
			if (upValueAnimator.isRunning()) {
				upValueAnimator.cancel();
			}
			upValueAnimator.removeAllUpdateListeners();
			upValueAnimator.removeAllListeners();
		}
		// The first release on this view creates the release animator and stores it in its tag for
		// reuse.
		if (upValueAnimator == null) {
			upValueAnimator = new ValueAnimator();
			upValueAnimator.setInterpolator(cubicOutInterpolator);
			setViewTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14, upValueAnimator);
		}
		upValueAnimator.setDuration(upDtime);
		upValueAnimator.removeAllUpdateListeners();
		final int flags = animFlags;
		upValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if ((flags & 0x00000001) != 0) {
					view.setPivotX(view.getWidth() >> 1);
					view.setPivotY(view.getHeight() >> 1);
					view.setScaleX((Float)animation.getAnimatedValue("scaleX"));
					view.setScaleY((Float)animation.getAnimatedValue("scaleY"));
				}
				if ((flags & 0x00000002) != 0) {
					ViewUtils.setTransitionAlphaClamped(view, (Float)animation.getAnimatedValue("alpha"));
				}
			}
		});
		// Always ends at the resting values: scale 1 on both axes and alpha 1, whatever the tags
		// hold.
		upValueAnimator.setValues(
				PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, 1.0f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleY, 1.0f),
				PropertyValuesHolder.ofFloat(View.ALPHA, startAlpha, 1.0f)
		);
		upValueAnimator.start();
	}

	/**
	 * 如果匹配了规则，可以修改maxHeight
	 * @param target 目标view
	 * @param maxHeight 修改的maxHeight
	 */
	public static void setMaxHeight(View target, int maxHeight) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		if (textView.getMaxHeight() == maxHeight) {
			return;
		}
		textView.setMaxHeight(maxHeight);
	}

	/**
	 * @param parentView 父view
	 * @param viewStubId 对应viewstub的id
	 * @param resId 需要变更的子view
	 * @param <T> 泛型
	 * @return 安全代码inflate viewstub，返回目标view
	 */
	public static <T extends View> T inflateViewStub(View parentView, @IdRes int viewStubId, @LayoutRes int resId) {
		// Returns null if the parent is null, if either id is rejected by ViewUtils2.isValidResId,
		// or if no ViewStub with viewStubId is found. The cast to T is not checked.
		if (parentView == null) {
			return null;
		}
		if (!ViewUtils2.isValidResId(viewStubId)) {
			return null;
		}
		if (!ViewUtils2.isValidResId(resId)) {
			return null;
		}
		ViewStub viewStub = ViewUtils.findChildViewById(parentView, viewStubId);
		return (T)inflateStub(resId, viewStub);
	}

	/**
	 * 如果匹配了规则，可以修改maxLines
	 * @param target 目标view
	 * @param maxLines 修改的maxlines
	 */
	public static void setMaxLines(View target, int maxLines) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		if (textView.getMaxLines() == maxLines) {
			return;
		}
		textView.setMaxLines(maxLines);
	}

	/**
	 * @param activity activity对象
	 * @return activity是否存活
	 */
	public static boolean isActivityAlive(Activity activity) {
		if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
			return false;
		}
		return true;
	}

	/**
	 * 如果匹配了规则，可以修改maxWidth
	 * @param target 目标view
	 * @param maxWidth 修改为的maxWidth
	 */
	public static void setMaxWidth(View target, int maxWidth) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		if (textView.getMaxWidth() == maxWidth) {
			return;
		}
		textView.setMaxWidth(maxWidth);
	}

	/**
	 * 带安全代码的检查drawable是否在播放动画
	 * @param targetView 目标view，如果需要检查是否动画注册过则view不能为空
	 * @param drawable 目标drawable
	 * @param checkViewTag 是否检查添加View的tag,当动画state从staring到ended之间时，添加动画监听之前，isRunning会一直为false,此时可以使用监听进行控制是否需要执行stop操作
	 * @return drawable是否在播放动画
	 */
	public static boolean isAnimatedDrawableRunning(View targetView, @Nullable Drawable drawable, boolean checkViewTag) {
		// With checkViewTag, the answer is whether startAnimatedDrawable's loop tag is present,
		// not what the drawable reports. It stays true from the moment the loop is set up until
		// stopAnimatedDrawable clears the tag. A null view always gives false.
		if (isAnimatedVectorDrawable(drawable) && targetView != null) {
			Animatable animatable = (Animatable)drawable;
			Object callback = getViewTag(targetView, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
			return (!checkViewTag) ? animatable.isRunning() : callback != null;
		}
		return false;
	}

	public static void setMinHeight(View target, int minHeight) {
		if (target == null) {
			return;
		}
		if (target.getMinimumHeight() == minHeight) {
			return;
		}
		target.setMinimumHeight(minHeight);
	}

	/**
	 * @param drawable 目标判断的drawable
	 * @return drawable是否是AnimatedVectorDrawable和AnimatedVectorDrawableCompat类型
	 */
	public static boolean isAnimatedVectorDrawable(@Nullable Drawable drawable) {
		// The compat class is checked by name first, so the instanceof test against
		// AnimatedVectorDrawableCompat runs only after that lookup has found the class.
		if (drawable instanceof AnimatedVectorDrawable) {
			return true;
		}
		if (!isAnimatedVectorCompatAvailable()) {
			return false;
		}
		if (drawable instanceof AnimatedVectorDrawableCompat) {
			return true;
		}
		return false;
	}

	public static void setMinWidth(View target, int minWidth) {
		if (target == null) {
			return;
		}
		if (target.getMinimumWidth() == minWidth) {
			return;
		}
		target.setMinimumWidth(minWidth);
	}

	/**
	 * @param context 上下文对象
	 * @return ConfigUtils配置开关判断结果取反
	 */
	public static boolean isNotConfigEnabled(Context context) {
		return !ConfigUtils.isEnabled(context);
	}

	public static void setMinWidthAndHeight(View target, int minWidth, int minHeight) {
		if (target == null) {
			return;
		}
		// Height is written before width, and each only when it differs.
		if (target.getMinimumHeight() != minHeight) {
			target.setMinimumHeight(minHeight);
		}
		if (target.getMinimumWidth() != minWidth) {
			target.setMinimumWidth(minWidth);
		}
	}

	/**
	 * @param target 目标view
	 * @param motionEvent 目标点击事件
	 * @return 判断触摸点是否在view上
	 */
	public static boolean isTouchInside(View target, MotionEvent motionEvent) {
		// MotionEvent.getX and getY are already relative to the view that received the event,
		// which is the coordinate space isPointInView expects.
		if (motionEvent == null) {
			return false;
		}
		return isPointInView(target, new float[]{motionEvent.getX(), motionEvent.getY()});
	}

	/**
	 * setOnClickListener makes a view clickable, so clickable is turned off explicitly when the
	 * listener is cleared. A non-null listener leaves clickable as setOnClickListener set it.
	 */
	public static void setClickListenerSafe(View view, View.OnClickListener listener) {
			if (view == null) {
				return;
			}
			view.setOnClickListener(listener);
			if (listener == null) {
				view.setClickable(false);
			}
	}

	/**
	 * @param view 目标view
	 * @param point view自身坐标系上的点
	 * @return 判断点是否在view上
	 */
	public static boolean isPointInView(View view, float[] point) {
		// The test area is the view's own 0..width by 0..height box, ignoring translation, scale
		// and scroll. Coordinates are rounded first, and Rect.contains excludes the right and
		// bottom edges. For a view 100 px wide, x = 99.6 rounds to 100 and counts as outside.
		if (point == null || point.length < 2) {
			return false;
		}
		Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
		return rect.contains(Math.round(point[0]), Math.round(point[1]));
	}

	public static void setPaddingIfChanged(View target, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
		if (target == null) {
			return;
		}
		// Values are compared with left, top, right and bottom padding and written with
		// setPadding, so the first and third arguments are absolute left and right, not start and
		// end. setPaddingRelativeIfChanged is the relative version.
		if (paddingStart == target.getPaddingLeft() && paddingTop == target.getPaddingTop() && paddingEnd == target.getPaddingRight() && paddingBottom == target.getPaddingBottom()) {
			return;
		}
		target.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
	}

	/**
	 * @param drawable 目标判断的drawable
	 * @return drawable是否是VectorDrawable和VectorDrawableCompat类型
	 */
	public static boolean isVectorDrawable(@Nullable Drawable drawable) {
		// The same AnimatedVectorDrawableCompat availability check also gates the
		// VectorDrawableCompat test.
		if (drawable instanceof VectorDrawable) {
			return true;
		}
		if (!isAnimatedVectorCompatAvailable()) {
			return false;
		}
		if (drawable instanceof VectorDrawableCompat) {
			return true;
		}
		return false;
	}

	/**
	 * @return 通过反射检查AnimatedVectorDrawableCompat是否可用，结果会被缓存
	 */
	private static boolean isAnimatedVectorCompatAvailable() {
		// Only the first call looks up the class by name through ReflectUtils; the result is
		// cached as 1 (found) or 0 (not found).
		if (vectorCompatState == -1) {
			vectorCompatState = ReflectUtils.findClass("androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat") == null ? 0 : 1;
		}
		return vectorCompatState != 0;
	}

	public static void setPaddingBottom(View target, int paddingBottom) {
		if (target == null) {
			return;
		}
		// Replaces only the bottom padding and keeps the other three, through setPaddingIfChanged,
		// so an unchanged value does nothing.
		setPaddingIfChanged(target, target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), paddingBottom);
	}

	/**
	 * @param target 目标view
	 * @return 是否is可用.判断了属性的enable
	 */
	public static boolean isViewEnabled(View target) {
		if (target == null) {
			return false;
		}
		return target.isEnabled();
	}

	public static boolean setPaddingRelativeIfChanged(View target, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
		if (target == null) {
			return false;
		}
		// Returns true only when setPaddingRelative was actually called.
		if (paddingStart == target.getPaddingStart() && paddingTop == target.getPaddingTop() && paddingEnd == target.getPaddingEnd() && paddingBottom == target.getPaddingBottom()) {
			return false;
		}
		target.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
		return true;
	}

	/**
	 * @param target 目标view
	 * @return 是否可点击的状态。 判断了属性的enable和clickable
	 */
	public static boolean isClickableEnabled(View target) {
		// isViewEnabled returns false for null and && stops there, so a null target never reaches
		// isClickable.
		return isViewEnabled(target) && target.isClickable();
	}

	/**
	 * @param view 需要修改的view
	 * @param paddingStart 需要修改成的值
	 * @param paddingEnd 需要修改成的值
	 */
	public static void setPaddingHorizontalRelative(View view, int paddingStart, int paddingEnd) {
		// view is read for its top and bottom padding before any null check, so it must not be
		// null.
		ViewUtils.setPaddingRelativeIfChanged(view, paddingStart, view.getPaddingTop(), paddingEnd, view.getPaddingBottom());
	}

	/**
	 * Uses the cheapest lookup available: by id when the child's id passes isValidResId, then by
	 * its plain tag, and otherwise a full recursive walk. The id and tag lookups compare the view
	 * they find with viewInner by identity.
	 */
	public static boolean hasChildView(ViewGroup viewGroup, View viewInner) {
		if (viewGroup == null || viewInner == null) {
			return false;
		}
		// A view without a parent cannot be inside any group, so this returns false without
		// searching.
		if (viewInner.getParent() == null) {
			return false;
		}
		int id = viewInner.getId();
		if (ViewUtils2.isValidResId(id)) {
			return viewGroup.findViewById(id) == viewInner;
		}
		Object tag = viewInner.getTag();
		if (tag != null) {
			return viewGroup.findViewWithTag(tag) == viewInner;
		}
		return containsViewRecursively(viewGroup, viewInner);
	}

	public static void setPaddingTop(View target, int paddingTop) {
		if (target == null) {
			return;
		}
		setPaddingIfChanged(target, target.getPaddingLeft(), paddingTop, target.getPaddingRight(), target.getPaddingBottom());
	}

	/**
	 * Depth-first search over every descendant, so the cost grows with the size of the subtree.
	 */
	private static boolean containsViewRecursively(ViewGroup targetGroup, View viewInner) {
		if (targetGroup == null || viewInner == null) {
			return false;
		}
		if (viewInner.getParent() == null) {
			return false;
		}
		for (int i = 0; i < targetGroup.getChildCount(); i++) {
			if (targetGroup.getChildAt(i) == viewInner) {
				return true;
			}
			View childView = targetGroup.getChildAt(i);
			if (childView instanceof ViewGroup) {
				if (containsViewRecursively((ViewGroup) childView, viewInner)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void setSingleLineIfChanged(View target, boolean singleLine) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		// isSingleLine() is only called from API Q on. On older versions the equality check is
		// skipped and setSingleLine is always called.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && textView.isSingleLine() == singleLine) {
			return;
		}
		textView.setSingleLine(singleLine);
	}

	/**
	 * @param target 目标view
	 * @return view的可见状态
	 */
	public static boolean isVisible(View target) {
		if (target == null) {
			return false;
		}
		return target.getVisibility() == View.VISIBLE;
	}

    /**
     * Looks for the first state set whose first two entries are exactly state_enabled followed by
     * state, the shape that createColorStateList builds. It then writes the default color into the
     * matching slot of the array returned by getColors(). Sets with another order or length never
     * match, and when none match nothing happens.
     */
    public static void setDefaultColorForState(ColorStateList colorStateList, int state) {
		int[][] allStates = colorStateList.getStates();
		int targetStateIndex = -1;

		for (int i = 0; i < allStates.length; i++) {
			int[] states = allStates[i];
			if (states != null && states.length > 1 && states[0] == android.R.attr.state_enabled && states[1] == state) {
				targetStateIndex = i;
				break;
			}
		}
		if (targetStateIndex == -1) {
			return;
		}
		colorStateList.getColors()[targetStateIndex] = colorStateList.getDefaultColor();
	}

	public static void addViewToParent(ViewGroup targetGroup, View viewInner) {
		// Index -1 appends at the end, and null params become WRAP_CONTENT on both axes in
		// addViewToGroupAt.
		ViewUtils.addViewToGroupAt(targetGroup, viewInner, -1, null);
	}

	/**
	 * @param target 目标view
	 * @return 判断view是否可见和绑定状态
	 */
	public static boolean isVisibleAndAttached(View target) {
		if (target == null) {
			return false;
		}
		return target.getVisibility() == View.VISIBLE && target.isAttachedToWindow();
	}

	/**
	 * 安全的代码修改view的tag
	 * @param target 目标view
	 * @param id viewtag的id
	 * @param tag 需要修改为的viewtag
	 */
	public static void setViewTag(View target, int id, Object tag) {
		if (target == null) {
			return;
		}
		target.setTag(id, tag);
	}

	/**
	 * 带安全代码的添加对应childView, 当childView已经有parent时，函数会自动从parent中移除，在重新添加到parentView中
	 * @param parentView 父view
	 * @param childView 需要添加子view
	 * @param index 添加到childview的index, 如果传入index小于-1, 按-1处理插到队尾，index大于childview size时按size处理插到队尾
	 * @param layoutParams 添加到parent中的布局参数，为空时使用wrap_content
	 */
	public static void addViewToGroupAt(ViewGroup parentView, View childView, int index, ViewGroup.LayoutParams layoutParams) {
		// A child that is already in this parent is left as it is, even if index or params differ.
		// Otherwise it is first removed from its old parent, because addView throws
		// IllegalStateException for a view that still has a parent.
		if (parentView == null) {
			return;
		}
		if (childView == null) {
			return;
		}
		if (childView.getParent() == parentView) {
			return;
		}
		if (childView.getParent() != null) {
			ViewUtils.removeViewFromParent(childView.getParent(), childView);
		}
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Clamps the index: anything below -1 becomes -1 (append), and anything past the child
		// count becomes the count, which also appends. Index 10 with 3 children inserts at 3.
		if (index < -1) {
			index = -1;
		} else if (index > parentView.getChildCount()) {
			index = parentView.getChildCount();
		}
		parentView.addView(childView, index, layoutParams);
	}

	/**
	 * Builds in resultMatrix the mapping from targetView's local coordinates to targetParent's
	 * coordinates. It recurses up to the child directly below targetParent first and then uses
	 * pre-operations, so every view on the path adds its scroll offset, left/top position and own
	 * transform. Example: a view at left 10 inside a child at left 20 scrolled by 5 maps local x 0
	 * to 20 - 5 + 10 = 25. targetParent's own scroll is not applied.
	 */
	private static void computeTransformMatrix(ViewParent targetParent, View targetView, Matrix resultMatrix) {
		if (targetView != targetParent) {
			ViewParent viewParent = targetView.getParent();
			// The recursion stops below targetParent. If targetView is not a descendant, it climbs
			// until the parent is no longer a View.
			if (viewParent instanceof View && viewParent != targetParent) {
				View parentView = (View)viewParent;
				computeTransformMatrix(targetParent, parentView, resultMatrix);
				resultMatrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
			}
		}

		resultMatrix.preTranslate(targetView.getLeft(), targetView.getTop());

		if (!targetView.getMatrix().isIdentity()) {
			resultMatrix.preConcat(targetView.getMatrix());
		}
	}

	private static void mapRectToGroup(ViewGroup viewTarGroup, View targetView, RectF outRectF) {
		// Reuses this thread's Matrix after a reset, so the previous mapping does not carry over;
		// a new Matrix needs no reset.
		Matrix matrix = matrixCache.get();
		if (matrix == null) {
			matrix = new Matrix();
			matrixCache.set(matrix);
		} else {
			matrix.reset();
		}
		computeTransformMatrix(viewTarGroup, targetView, matrix);
		RectF mappedRect = rectCache.get();
		if (mappedRect == null) {
			mappedRect = new RectF();
			rectCache.set(mappedRect);
		}
		// Maps a scratch copy and writes the result back. outRectF becomes the axis-aligned bounds
		// of the transformed rectangle, so a rotated view yields its bounding box.
		mappedRect.set(outRectF);
		matrix.mapRect(mappedRect);
		outRectF.set(mappedRect.left, mappedRect.top, mappedRect.right, mappedRect.bottom);
	}

	/**
	 * 获取子view在viewGroup坐标系中的区域
	 * @param viewGroup 目标ViewGroup
	 * @param targetView 子view
	 * @param outRect 输出的区域
	 */
	public static void getRectInGroup(ViewGroup viewGroup, View targetView, Rect outRect) {
		// outRect is left unchanged when either view is null. Each edge is rounded on its own, so
		// edges at 10.5 and 20.4 become 11 and 20.
		if (viewGroup == null || targetView == null) {
			return;
		}
		RectF rectF = new RectF();
		getRectFInGroup(viewGroup, targetView, rectF);
		outRect.left = Math.round(rectF.left);
		outRect.top = Math.round(rectF.top);
		outRect.right = Math.round(rectF.right);
		outRect.bottom = Math.round(rectF.bottom);
	}

	/**
	 * 获取子view在viewGroup坐标系中的区域
	 * @param viewGroup 目标ViewGroup
	 * @param targetView 子view
	 * @param outRectF 输出的区域
	 */
	public static void getRectFInGroup(ViewGroup viewGroup, View targetView, RectF outRectF) {
		if (viewGroup == null || targetView == null) {
			return;
		}
		// Starts from the view's own bounds at 0,0, so targetView's padding and its own scroll do
		// not move the result.
		outRectF.set(0, 0, targetView.getWidth(), targetView.getHeight());
		mapRectToGroup(viewGroup, targetView, outRectF);
	}

	/**
	 * @param target 目标view
	 * @param text 需要修改的text
	 * @param <T> 泛型
	 * 安全代码修改text
	 */
	public static <T extends TextView> void setTextSafe(T target, CharSequence text) {
		if (target == null) {
			return;
		}
		target.setText(text);
	}

	/**
	 * @param <T> 泛型
	 * @param targetTextView 目标view
	 * @param text 需要修改的text
	 */
	public static <T extends TextView> void setTextString(T targetTextView, String text) {
		if (targetTextView == null) {
			return;
		}
		targetTextView.setText(text);
	}

	/**
	 * @param color 原来的颜色
	 * @param factor 缩小的程度
	 * @return 返回透明度被缩小了的颜色
	 */
	public static int scaleColorAlpha(int color, float factor) {
		// Scales only the alpha channel and truncates: alpha 255 with factor 0.3 gives 76. A
		// factor above 1 can push alpha past 255, and Color.argb keeps only its low byte.
		return Color.argb((int)(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
	}

		/**
		 * 安全代码执行view的点击
		 * @param target 目标view
		 */
		public static void performClickSafe(View target) {
			if (target == null) {
				return;
			}
			target.performClick();
		}

	public static <T extends TextView> void setTextColorSafe(T target, int color) {
		if (target == null) {
			return;
		}
		target.setTextColor(color);
	}

	/**
	 * @param color 原来的颜色
	 * @param factor 压低的程度
	 * @return 返回亮度被压低了的颜色
	 */
	public static int darkenColor(int color, float factor) {
		// factor multiplies each RGB channel, so smaller factors give darker colors: with 0.3,
		// (200, 100, 50) becomes (60, 30, 15). Alpha is kept.
		return Color.argb(Color.alpha(color),
				(int) (Color.red(color) * factor),
				(int) (Color.green(color) * factor),
				(int) (Color.blue(color) * factor));
	}

	public static void refreshDrawableStateIfChanged(View target, Drawable drawable) {
		if (drawable == null || target == null) {
			return;
		}
		// Compares the drawable's current state array with the one the view would give it now, and
		// asks the view to refresh only when they differ.
		int[] oldState = drawable.getState();
		boolean stateUnchanged = Arrays.equals(oldState, target.getDrawableState());
		if (stateUnchanged) {
			return;
		}
		target.refreshDrawableState();
	}

	/**
	 * @param target 目标view
	 * @param colorList 需要修改的colorstatelist颜色列表
	 * @param <T> 泛型
	 */
	public static <T extends TextView> void setTextColorList(T target, ColorStateList colorList) {
		if (target == null) {
			return;
		}
		// A null list is ignored instead of being passed to setTextColor. The check below compares
		// by reference, so a distinct but equal list is still set.
		if (colorList == null) {
			return;
		}
		if (target.getTextColors() == colorList) {
			return;
		}
		target.setTextColor(colorList);
	}

	/**
	 * @param color 原来的颜色
	 * @param factor 提亮的程度
	 * @return 返回亮度被提亮了的颜色
	 */
	public static int lightenColor(int color, float factor) {
		// A linear blend toward white, with each channel becoming c*(1-f) + 255*f and then
		// rounded. With f = 0.3, red 100 becomes 70 + 76.5 = 146.5, which rounds to 147. Alpha is
		// kept.
		float r = Color.red(color) * (1 - factor) + Color.red(Color.WHITE) * factor;
		float g = Color.green(color) * (1 - factor) + Color.green(Color.WHITE) * factor;
		float b = Color.blue(color) * (1 - factor) + Color.blue(Color.WHITE) * factor;
		return Color.argb(Color.alpha(color), Math.round(r), Math.round(g), Math.round(b));
	}

	/**
	 * 带安全代码的从parent中移除对应的child,当指定childview和对应的parent不匹配时，避免强制移除，达到安全代码的目的
	 * @param parent 从哪个parent中移除
	 * @param viewChild 移除的child对象
	 */
	public static void removeViewFromParent(ViewParent parent, View viewChild) {
		if (parent == null) {
			return;
		}
		if (viewChild == null) {
			return;
		}
		// The child is removed only when parent really is its current parent; a pair that does not
		// match is left alone.
		boolean equalFlag = viewChild.getParent() == parent;
		if (!equalFlag) {
			return;
		}
		// A parent that is not a ViewGroup, such as the root object of a window, is ignored.
		if (parent instanceof ViewGroup) {
			((ViewGroup)parent).removeView(viewChild);
		}
	}

	/**
	 * @param targetTextView 目标textview
	 * @param colorResId 需要修改的颜色对应的资源id
	 */
	public static <T extends TextView> void setTextColorResource(T targetTextView, int colorResId) {
		if (targetTextView == null) {
			return;
		}
		if (!ViewUtils2.isValidResId(colorResId)) {
			return;
		}
		// Resolves the color with ViewUtils2.getColor, using the TextView's own context.
		ViewUtils.setTextColorSafe(targetTextView, ViewUtils2.getColor(targetTextView.getContext(), colorResId));
	}

	/**
	 * @param color 原来的颜色
	 * @param factor 调整的透明度程度
	 * @return 返回透明度被调整了的颜色
	 */
	public static int applyOpacity(int color, float factor) {
		// Replaces alpha instead of scaling it: factor 0.5 gives alpha 127 whatever the original
		// alpha was, unlike scaleColorAlpha.
		return Color.argb((int) (255 * factor),
				Color.red(color),
				Color.green(color),
				Color.blue(color));
	}
	/**
	 * 设置在a元素前读屏元素为b
	 * @param targetA
	 * @param targetB
	 */
	public static void setAccessibilityTraversalAfterView(View targetA, View targetB) {
		// Makes targetA come after targetB in screen-reader order. The platform links views by id,
		// so targetB's id must pass isValidResId. Both views are set to importance 1
		// (IMPORTANT_FOR_ACCESSIBILITY_YES) so that accessibility services do not skip either one.
		if (targetA == null || targetB == null) {
			return;
		}
		int idB = targetB.getId();
		if (!ViewUtils2.isValidResId(idB)) {
			return;
		}
		ViewUtils.setImportantForAccessibilityIfChanged(targetA, 1);
		ViewUtils.setImportantForAccessibilityIfChanged(targetB, 1);
		targetA.setAccessibilityTraversalAfter(idB);
	}

	/**
	 * @param targetTextView 目标textview
	 * @param dimenResId 需要修改的text尺寸对应的尺寸资源id
	 */
	public static <T extends TextView> void setTextSizeResource(T targetTextView, @DimenRes int dimenResId) {
		if (targetTextView == null) {
			return;
		}
		if (!ViewUtils2.isValidResId(dimenResId)) {
			return;
		}
		// Passes the unit and value taken from the resource's TypedValue to setTextSize, instead
		// of a pixel size.
		TypedValue value = ViewUtils2.getTypedValue(targetTextView.getContext(), dimenResId);
		targetTextView.setTextSize(ViewUtils2.getComplexUnit(value), ViewUtils2.getComplexValue(value));
	}

	/**
	 * 带安全代码的在activity中的目标view
	 * @param activity 目标activity
	 * @param id 被查找view的id
	 * @param <T> 泛型
	 * @return 返回被查找的view
	 */
	public static <T extends View> T findActivityViewById(Activity activity, @IdRes int id) {
		if (activity == null) {
			return null;
		}
		if (!ViewUtils2.isValidResId(id)) {
			return null;
		}
		return activity.findViewById(id);
	}

	/**
	 * 设置在b元素前读屏元素为a
	 * @param targetA
	 * @param targetB
	 */
	public static void setAccessibilityTraversalBeforeView(View targetA, View targetB) {
		// Mirror of setAccessibilityTraversalAfterView: targetA is read before targetB, which is
		// linked by its id.
		if (targetA == null || targetB == null) {
			return;
		}
		int idB = targetB.getId();
		if (!ViewUtils2.isValidResId(idB)) {
			return;
		}
		ViewUtils.setImportantForAccessibilityIfChanged(targetA, 1);
		ViewUtils.setImportantForAccessibilityIfChanged(targetB, 1);
		targetA.setAccessibilityTraversalBefore(idB);
	}

	/**
	 * @param targetView 目标textview
	 * @param unit 指定修改的TypedValue单位。比如TypedValue.COMPLEX_UNIT_SP,TypedValue.COMPLEX_UNIT_PX
	 * @param size 需要修改文字尺寸大小, size小于-1时不修改
	 */
	public static <T extends TextView> void setTextSizeAndUnit(T targetView, int unit, float size) {
		setTextSizeIfChanged(targetView, unit, size);
	}

	/**
	 * 带安全代码的在parentview中查找目标view
	 * @param parentView 目标parent
	 * @param id 被查找view的id
	 * @param <T> 泛型
	 * @return 返回被查找的view
	 */
	public static <T extends View> T findChildViewById(View parentView, @IdRes int id) {
		if (parentView == null) {
			return null;
		}
		if (!ViewUtils2.isValidResId(id)) {
			return null;
		}
		return parentView.findViewById(id);
	}

	/**
	 * 安全设置字号接口，兼容api黑盒
	 * @param targetView 目标view
	 * @param presetSizes 预设字体大小
	 * @param unit 单位
	 */
	@SuppressLint("RestrictedApi")
	public static void setAutoSizePresetSizes(View targetView, float[] presetSizes, int unit) {
		if(ListUtils.getSize(presetSizes) <= 0) {
			return;
		}
		// The setters take int[], so each size is rounded: 13.5 becomes 14.
		int[] presetSizesInt = new int[presetSizes.length];
		for (int i = 0; i < presetSizes.length; i++) {
			presetSizesInt[i] = Math.round(presetSizes[i]);
		}
		// The AndroidX interface is tried first, and a plain TextView uses the framework method.
		// Other view types are ignored.
		if (targetView instanceof AutoSizeableTextView) {
			((AutoSizeableTextView)targetView).setAutoSizeTextTypeUniformWithPresetSizes(presetSizesInt, unit);
		} else if (targetView instanceof TextView) {
			((TextView)targetView).setAutoSizeTextTypeUniformWithPresetSizes(presetSizesInt, unit);
		}
	}

	/**
	 * 安全代码修改textview的文字尺寸大小
	 * @param targetView 目标textview
	 * @param unit 指定修改的TypedValue单位。比如TypedValue.COMPLEX_UNIT_SP,TypedValue.COMPLEX_UNIT_PX
	 * @param size 需要修改文字尺寸大小, size小于-1时不修改
	 * @return 是否修改了文字尺寸大小， 为true表示修改了文字尺寸
	 */
	public static <T extends TextView> boolean setTextSizeIfChanged(T targetView, int unit, float size) {
		if (targetView == null) {
			return false;
		}
		// Only values below -1 are rejected, so -1 and 0 still go through.
		if (size < -1) {
			return false;
		}
		// Converts size to pixels with the view's display metrics and compares the result with
		// getTextSize(), which is in pixels. At a density of 2, for example, 14 dp compares as 28
		// px.
		float realTextSize = TypedValue.applyDimension(unit, size, targetView.getResources().getDisplayMetrics());
		if (targetView.getTextSize() == realTextSize) {
			return false;
		}
		targetView.setTextSize(unit, size);
		return true;
	}

	/**
	 * 创建一个包三种状态的colorstatelist
	 * @param pressColor 按下和选中状态的颜色
	 * @param unableColor 禁用状态的颜色
	 * @param defaultColor 聚焦状态和默认状态的颜色
	 * @return 创建的ColorStateList对象
	 */
	public static ColorStateList createColorStateListThreeStates(int pressColor, int unableColor, int defaultColor) {
		// Arguments map to focused, disabled, pressed, checked, normal. The pressed color also
		// covers selected and activated, and the default color covers focused and the normal
		// state.
		return createColorStateList(defaultColor, unableColor, pressColor, pressColor, defaultColor);
	}

	/**
	 * @param target 目标view
	 * @param autoSizeTextType 自动字号模式
	 */
	@SuppressLint("RestrictedApi")
	public static void setAutoSizeTextType(View target, int autoSizeTextType) {
		// The AndroidX interface is checked before TextView because AppCompat text views implement
		// it. Each branch writes only when the mode differs.
		if (target instanceof AutoSizeableTextView) {
			AutoSizeableTextView autoSizeableTextView = (AutoSizeableTextView)target;
			{
				if (autoSizeableTextView.getAutoSizeTextType() == autoSizeTextType) {
					return;
				}
				autoSizeableTextView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
			}
		} else if (target instanceof TextView) {
			TextView textView = (TextView)target;
			{
				if (textView.getAutoSizeTextType() == autoSizeTextType) {
					return;
				}
				textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
			}
		}
	}

	/**
	 * 修改view的transitionAlpha，不支持时修改alpha，透明度限制在0～1
	 * @param view 目标view
	 * @param alpha 需要修改的透明度
	 */
	@SuppressLint("NewApi")
	public static void setTransitionAlphaClamped(View view, float alpha) {
        if (view == null) {
            return;
        }
		// Clamps first, so 1.4 becomes 1 and -0.2 becomes 0, then prefers transition alpha. Once a
		// NoSuchMethodError has been seen, every later call goes straight to setAlphaClamped.
		float targetAlpha = Math.max(0, Math.min(1, alpha));
		if (transitionAlphaSupported) {
			try {
				if (view.getTransitionAlpha() == targetAlpha) {
					return;
				}
				view.setTransitionAlpha(targetAlpha);
				return;
			} catch (NoSuchMethodError e) {
				transitionAlphaSupported = false;
			}
		}
		setAlphaClamped(view, targetAlpha);
	}

	/**
	 * A ColorStateList returns the color of the first entry that matches, so the entries are added
	 * in a fixed order: focused, disabled, pressed, then selected and activated (both with the
	 * checked color), then the normal color. A 0 argument means no entry, while normal is always
	 * added.
	 */
	public static ColorStateList createColorStateList(int focused, int disabled, int pressed, int checked, int normal) {
		List<int[]> statesList = new ArrayList<>();
		List<Integer> colorsList = new ArrayList<>();
		if (focused != 0) {
			statesList.add(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused});
			colorsList.add(focused);
		}
		if (disabled != 0) {
			statesList.add(new int[]{-android.R.attr.state_enabled});
			colorsList.add(disabled);
		}
		if (pressed != 0) {
			statesList.add(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
			colorsList.add(pressed);
		}
		if (checked != 0) {
			statesList.add(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected});
			statesList.add(new int[]{android.R.attr.state_enabled, android.R.attr.state_activated});
			colorsList.add(checked);
			colorsList.add(checked);
		}
		// The empty state set matches every state, so it must stay last; otherwise it would hide
		// every entry after it.
		statesList.add(new int[0]);
		colorsList.add(normal);
		// With all five colors non-zero there are 6 entries; with only normal there is 1.
		int[][] states = statesList.toArray(new int[statesList.size()][]);
		int[] colors = new int[colorsList.size()];
		for (int i = 0; i < colorsList.size(); i++) {
			colors[i] = colorsList.get(i);
		}
		return new ColorStateList(states, colors);
	}

	 /**
    * @param viewTarget 目标设置drawable view
    * @param drawable 需要修改的目标drawable
    * @param <T> 泛型
    */
    public static <T extends View> void setBackgroundDrawableSafe(T viewTarget, Drawable drawable) {
		if (viewTarget == null) {
			return;
		}
		viewTarget.setBackground(drawable);
	}

	public static void setTranslationXIfChanged(View target, float translationX) {
		if (target == null) {
			return;
		}
		if (target.getTranslationX() == translationX) {
			return;
		}
		target.setTranslationX(translationX);
	}

	/**
	 * 根据指定的颜色值，构造颜色选择器需要的ColorstateList
	 * @param baseColor 基础颜色值
	 * @return 构造的ColorstateList
	 */
	public static ColorStateList createColorStateListFromColor(int baseColor) {
		// Mode 0: the pressed and disabled colors get their alpha lowered.
		return createColorStateListForMode(baseColor, 0);
	}

	/**
	 * @param viewTarget 目标设置颜色 view
	 * @param color 修改的背景颜色值
	 * @param <T> 泛型
	 */
	public static <T extends View> void setBackgroundColorSafe(T viewTarget, int color) {
		if (viewTarget == null) {
			return;
		}
		viewTarget.setBackgroundColor(color);
	}

	/**
	 * @param view 目标调整的view
	 * @param alpha 需要修改的透明度
	 * 透明度最小值为0，最大为1
	 */
	public static void setAlphaClamped(View view, float alpha) {
		if (view == null) {
			return;
		}
		if (view.getAlpha() == alpha) {
			return;
		}
		// Clamps before writing, so 1.5 becomes 1 and -0.5 becomes 0.
		float realAlpha = Math.max(0, Math.min(1, alpha));
		view.setAlpha(realAlpha);
	}

	/**
	 * 根据指定的颜色值以及模式，构造颜色选择器需要的ColorstateList
	 * @param baseColor 基础颜色值
	 * @param mode 调整模式，0降低透明度，1提亮，-1压暗，其他值不调整
	 * @return 构造的ColorstateList
	 */
	public static ColorStateList createColorStateListForMode(int baseColor, int mode) {
		// 按mode对基础颜色做30%的调整，作为按下和禁用状态的颜色
		int pressedColor;
		int disabledColor;
		// The pressed and disabled states always get the same color. Mode 0 with opaque white
		// gives both alpha 76, and mode -1 turns (200, 100, 50) into (60, 30, 15) for both.
		if (mode == 0) {
			pressedColor = ViewUtils.scaleColorAlpha(baseColor, 0.3f);
			disabledColor = ViewUtils.scaleColorAlpha(baseColor, 0.3f);
		} else if (mode == 1) {
			pressedColor = ViewUtils.lightenColor(baseColor, 0.3f);
			disabledColor = ViewUtils.lightenColor(baseColor, 0.3f);
		} else if (mode == -1) {
			pressedColor = ViewUtils.darkenColor(baseColor, 0.3f);
			disabledColor = ViewUtils.darkenColor(baseColor, 0.3f);
		} else {
			pressedColor = baseColor;
			disabledColor = baseColor;
		}
		return createColorStateListThreeStates(pressedColor, disabledColor, baseColor);
	}

	public static <T extends View> void setBackgroundTintListSafe(T viewTarget, ColorStateList colorList) {
		if (viewTarget == null) {
			return;
		}
		// Compares by reference. SRC_IN is set every time the list changes, so the tint replaces
		// the background's colors wherever the background is opaque, overriding any earlier tint
		// mode.
		if (viewTarget.getBackgroundTintList() == colorList) {
			return;
		}
		viewTarget.setBackgroundTintList(colorList);
		viewTarget.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
	}

	/**
	 * 修改背景drawable的圆角
	 * @param drawable 背景drawable
	 * @param radius 圆角，GradientDrawable支持0、1、4、8个值
	 * @return 被修改的GradientDrawable或RoundRectDrawable，没有时返回null
	 */
	public static Drawable setCornerRadiusDrawable(Drawable drawable, float... radius) {
		// Forms of radius: none gives square corners; 1 value covers all corners; 4 values are
		// top-left, top-right, bottom-right, bottom-left, each expanded to an x/y pair; 8 values
		// are the raw x/y pairs in that order. Any other length leaves a GradientDrawable
		// unchanged. A RoundRectDrawable receives the array as given.
		Drawable shapeDrawable = unwrapShapeDrawable(drawable);
		if (shapeDrawable instanceof GradientDrawable) {
			GradientDrawable gradientDrawable = (GradientDrawable)shapeDrawable;
			if (radius.length == 0) {
				gradientDrawable.setCornerRadius(0);
			} else if (radius.length == 1) {
				gradientDrawable.setCornerRadius(radius[0]);
			} else if (radius.length == 4) {
				gradientDrawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
			} else if (radius.length == 8) {
				gradientDrawable.setCornerRadii(new float[]{radius[0], radius[1], radius[2], radius[3], radius[4], radius[5], radius[6], radius[7]});
			}
		} else if (shapeDrawable instanceof RoundRectDrawable) {
			((RoundRectDrawable)shapeDrawable).setCornerRadii(radius);
		}
		return shapeDrawable;
	}

	/**
	 * 同时修改背景drawable的圆角和view的outline，有大于0的圆角时裁剪outline
	 * @param view 目标修改的view
	 * @param radius 需要修改成的圆角，负值按0处理
	 */
	public static void setCornerRadiusOutline(View view, float... radius) {
		// A null view or a null array returns early; otherwise the background drawable's corners
		// and the outline are both updated from radius.
		if (view == null) {
			return;
		}
		if (radius == null) {
			return;
		}
		boolean clip = false;
		// Negative entries are replaced by 0 in the caller's own array, which the outline provider
		// keeps using. Clipping turns on as soon as any entry is positive: {0, 12, 0, 0} clips,
		// while {0, 0, 0, 0} and an empty array do not.
		for (int i = 0; i < radius.length; i++) {
			float value = Math.max(radius[i], 0);
			radius[i] = value;
			if (!clip) {
				if (value > 0) {
					clip = true;
				} else {
					clip = false;
				}
			}
		}
		setCornerRadiusDrawable(view.getBackground(), radius);
		// A new provider is installed on every call. It reads the radius array each time the
		// outline is requested and uses the view's size at that moment.
		view.setOutlineProvider(new ViewOutlineProvider() {
			private Path path = new Path();

			@Override
			public void getOutline(View view, Outline outline) {
				// One value gives a uniformly rounded rectangle. Four or eight values are turned
				// into a Path outline only on API 30 and up. Older versions, and any other length,
				// fall back to a plain rectangle and return before the alpha below.
				if (radius.length == 1) {
					outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius[0]);
				} else if (radius.length == 4 || radius.length == 8) {
					if (android.os.Build.VERSION.SDK_INT >= 30) {
						float[] realRadius = radius;
						// Expands the four-value form into the x/y pairs that Path.addRoundRect
						// expects, in the same corner order as setCornerRadiusDrawable.
						if (radius.length == 4) {
							realRadius = new float[8];
							realRadius[0] = radius[0];
							realRadius[1] = radius[0];
							realRadius[2] = realRadius[3] = radius[1];
							realRadius[4] = realRadius[5] = radius[2];
							realRadius[6] = realRadius[7] = radius[3];
						}
						path.reset();
						path.addRoundRect(0, 0, view.getWidth(), view.getHeight(), realRadius, Path.Direction.CW);
						outline.setPath(path);
					} else {
						outline.setRect(0, 0, view.getWidth(), view.getHeight());
						return;
					}
				} else {
					outline.setRect(0, 0, view.getWidth(), view.getHeight());
					return;
				}
				// Only the rounded branches reach this line, and they give the outline an alpha of
				// 0.99 instead of fully opaque.
				outline.setAlpha(0.99f);
			}
		});
		view.setClipToOutline(clip);
	}

	/**
	 * 根据指定的颜色资源id，构造颜色选择器需要的ColorstateList
	 * @param context 上下文对象
	 * @param colorResId 颜色资源id
	 * @return 构造的ColorstateList
	 */
	public static ColorStateList createColorStateListFromResource(Context context, int colorResId) {
		// A rejected id gives null; otherwise this is createColorStateListFromColor on the
		// resolved color.
		if (!ViewUtils2.isValidResId(colorResId)) {
			return null;
		}
		int baseColor = ViewUtils2.getColor(context, colorResId);
		return createColorStateListForMode(baseColor,0);
	}

	 /**
    * 启用press动画
    * @param targetView 目标view对象
    */
	public static void enablePressAnimation(View targetView) {
		// Alpha-only feedback (type 2) with the clicking listener, so lifting inside the view
		// calls performClick and the touch is consumed.
		setTouchAnimation(targetView, 2, true);
	}

	public static void setCornerRadius2(View view, float radius) {
        if (view == null) {
            return;
        }
        // Single-radius shortcut for setCornerRadiusOutline.
        ViewUtils.setCornerRadiusOutline(view, radius);
    }

	/**
	 *
	 * @param anyContext 上下文对象
	 * @return 将上下文对象转换为activity对象返回，如果不是activity的上下文返回null
	 */
	public static Activity getActivityFromContext(Context anyContext) {
		// Walks down the chain of ContextWrapper base contexts and returns the first Activity
		// found. It stops at the first context that is not a wrapper, and a null context returns
		// null at once.
		Context targetContext = anyContext;
		while (targetContext instanceof ContextWrapper) {
			if (targetContext instanceof Activity) {
				return (Activity)targetContext;
			}
			targetContext = ((ContextWrapper)targetContext).getBaseContext();
		}
		return null;
	}

	/**
	 * @param targetView 目标view
	 * @param animType 动画目标。1为缩放，2为透明度
	 * @param checkViewEnable 为true时抬起时在view内触发点击并消费触摸事件
	 */
	public static void setTouchAnimation(View targetView, int animType, boolean checkViewEnable) {
		// Passes no listener, so setTouchAnimationWithListener reads the view's current touch
		// listener by reflection and keeps it.
		setTouchAnimationWithListener(targetView, animType, checkViewEnable, null);
	}

	/**
	 * 带安全态的函数修改view的visibility
	 * @param view 目标view
	 * @param visibility 需要设置成的的visibility状态
	 */
	public static void setVisibilityIfChanged(View view, int visibility) {
		if (view == null) {
			return;
		}
		if (view.getVisibility() == visibility) {
			return;
		}
		view.setVisibility(visibility);
	}

	/**
	 * 安全的获取view的alpha透明度
	 * @param view 目标view
	 * @return view的alpha透明度状态
	 */
	public static float getAlphaSafe(View view) {
		if (view == null) {
			return 0;
		}
		return view.getAlpha();
	}

		/**
		 * Shared by every view, so it keeps no per-view state; everything per view lives in tags.
		 * Down starts the press animation, up clicks when the touch is inside and then plays the
		 * release, and cancel only plays the release. After that the event is passed to the
		 * wrapped listener stored in the tag, and that listener's return value is used.
		 */
		private static final class PressTouchListener implements View.OnTouchListener {
			private boolean clickable = true;

			private PressTouchListener(boolean clickable) {
				this.clickable = clickable;
			}

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						ViewUtils.playPressDownAnimation(view);
						break;
					}
					case MotionEvent.ACTION_UP: {
						// The click fires before the release animation starts, and only for the
						// instance built with clickable set to true.
						if (ViewUtils.isTouchInside(view, motionEvent)) {
							if (clickable) {
								view.performClick();
							}
						}
						ViewUtils.playPressUpAnimation(view);
						break;
					}
					case MotionEvent.ACTION_CANCEL: {
						ViewUtils.playPressUpAnimation(view);
						break;
					}
				}
				Object inner = getViewTag(view, R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14);
				if (inner instanceof View.OnTouchListener) {
					return ((View.OnTouchListener)inner).onTouch(view, motionEvent);
				}
				// With no wrapped listener, the clicking instance returns true and consumes the
				// event, so the view's own onTouchEvent and its normal click handling do not run.
				// The other instance returns false and leaves clicks to the view.
				return clickable;
			}
		}

	/**
	 * Stores animType in a tag. Unless the current listener is one of the shared press listeners,
	 * the old listener (or the one passed in) is saved in a tag before being replaced, so it still
	 * receives every event. When the view already uses a shared listener and none is passed in,
	 * only animType changes, even if checkViewEnable differs.
	 */
	public static void setTouchAnimationWithListener(View targetView, int animType, boolean checkViewEnable, View.OnTouchListener obtainsTouchListener) {
	    if (obtainsTouchListener == null) {
		    obtainsTouchListener = ViewUtils.getOnTouchListener(targetView);
		}
		ViewUtils.setViewTag(targetView, R.id.torviria_vcore_viewtouchlistener_animType_rom14, animType);
		if (targetView != null) {
			// 已经设置过press监听时不再替换
			if (obtainsTouchListener != clickTouchListener && obtainsTouchListener != normalTouchListener) {
				ViewUtils.setViewTag(targetView, R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14, obtainsTouchListener);
				targetView.setOnTouchListener(checkViewEnable ? clickTouchListener : normalTouchListener);
			}
		}
	}

	/**
	 * 安全的在代码中修改view的宽高大小
	 * @param view 目标View
	 * @param width 修改的view宽度大小
	 * @param height 修改的view高度大小
	 */
	public static void setLayoutSize(View view, int width, int height) {
		if (view == null) {
			return;
		}
		// Views without layout params, for example one not yet added to a parent, are ignored.
		if (view.getLayoutParams() == null) {
			return;
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams.width == width && layoutParams.height == height) {
			return;
		}
		layoutParams.width = width;
		layoutParams.height = height;
		// setLayoutParams also requests a new layout. It is skipped when both values already
		// match.
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 带安全代码得是viewgroup，返回指定index的子view,如果指定index超过了范围，返回null
	 * @param viewGroup 目标ViewGroup
	 * @param index 被查找的子view的index
	 * @param <T> 泛型
	 * @return 查找的目标子view
	 */
	public static <T extends View> T getChildAtIndex(ViewGroup viewGroup, int index) {
		if (viewGroup == null) {
			return null;
		}
		// Indices outside 0..childCount-1 return null.
		if (index >= viewGroup.getChildCount()) {
			return null;
		}
		if (index < 0) {
			return null;
		}
		return (T)viewGroup.getChildAt(index);
	}

	/**
	 * 停用press动画
	 * @param targetView
	 */
	public static void disablePressAnimation(View targetView) {
		// animType 0 clears both flag bits, so the press animations leave scale and alpha as they
		// are. A shared listener that is already installed stays and keeps passing on events. On a
		// view that was never set up, the non-clicking listener is installed.
		setTouchAnimation(targetView, 0, false);
	}

	/**
	 * @param view 目标view
	 * @param drawable 目标drawable
	 * @param checkViewTag 是否检查添加View的tag,当动画state从staring到ended之间时，添加动画监听之前，isRunning会一直为false,此时可以使用监听进行控制是否需要执行stop操作
	 * 带安全代码的开始播放动画
	 */
	public static void startAnimatedDrawable(View view, Drawable drawable, boolean checkViewTag) {
		// Without checkViewTag the drawable plays once and any loop tag is cleared. With it, the
		// drawable loops. A framework AnimatedVectorDrawable gets an end callback that restarts it
		// while the tag is set. A compat drawable is driven by an AnimatorSet built from its
		// animator list, read by reflection, which restarts itself the same way. The tag holds
		// that callback or set, and isAnimatedDrawableRunning and stopAnimatedDrawable read it.
		if (isAnimatedVectorDrawable(drawable) && view != null) {
			Animatable animatable = (Animatable)drawable;
			if (!checkViewTag) {
				animatable.start();
				ViewUtils.setViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, null);
				return;
			}
			if (animatable instanceof AnimatedVectorDrawable) {
				// A callback already in the tag means the loop is registered, so only a restart is
				// needed. Registering another one would add a second callback.
				Object loopTag = getViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
				if (loopTag instanceof Animatable2.AnimationCallback) {
					animatable.start();
					return;
				}
				Animatable2.AnimationCallback callback = new Animatable2.AnimationCallback() {
					@Override
					public void onAnimationEnd(Drawable drawable) {
						Object loopTag = getViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
						// When the tag has been cleared, as stopAnimatedDrawable does, the loop
						// ends at the next end event.
						if (loopTag == null) {
							return;
						}
						animatable.start();
					}
				};
				((AnimatedVectorDrawable)animatable).registerAnimationCallback(callback);
 				ViewUtils.setViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, callback);
				animatable.start();
			} else {
				// Compat branch: a set stored by an earlier call is simply started again.
				Object animatedVectorObject = getViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
				if (animatedVectorObject instanceof AnimatorSet) {
					((AnimatorSet)animatedVectorObject).start();
					return;
				}
				// If the state object or its animator list cannot be read, the drawable plays once
				// without looping.
				Object animatedStateObj = ReflectUtils.getFieldValue(animatable, "mAnimatedVectorState");
				if (animatedStateObj == null) {
					animatable.start();
					return;
				}
				Object animatesObj = ReflectUtils.getFieldValue(animatedStateObj, "mAnimators");
				if (!(animatesObj instanceof List)) {
					animatable.start();
					return;
				}
				AnimatorSet animatorSet = new AnimatorSet();
				// The reflected list is cast without a check, and its animators are played
				// together. onAnimationStart also calls start on the drawable itself.
				animatorSet.playTogether((ArrayList<Animator>)animatesObj);
				animatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						animatable.start();
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// As in the framework branch, a cleared tag stops the set from starting
						// again.
						Object loopTag = getViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
						if (loopTag == null) {
							return;
						}
						animatorSet.start();
					}
				});
				ViewUtils.setViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, animatorSet);
				animatorSet.start();
			}
		}
	}

	/**
	 * 带安全代码的停止播放动画，并移除startAnimatedDrawable中注册的循环监听
	 * @param view 目标view
	 * @param drawable 目标drawable
	 */
	public static void stopAnimatedDrawable(View view, Drawable drawable) {
		// When there is no loop tag, the drawable is simply stopped. Otherwise the tag is cleared
		// first, so a pending end event does not restart it. The framework callback is then
		// unregistered before stop. For the compat set, the set is paused, and because the tag is
		// gone, a later looping start builds a new set.
		if (isAnimatedVectorDrawable(drawable) && view != null) {
			Animatable animatable = (Animatable)drawable;
			Object loopTag = getViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14);
			if (loopTag == null) {
				animatable.stop();
				return;
			}
			ViewUtils.setViewTag(view, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, null);
			if (animatable instanceof AnimatedVectorDrawable) {
				if (!(loopTag instanceof Animatable2.AnimationCallback)) {
					animatable.stop();
					return;
				}
				((AnimatedVectorDrawable)animatable).unregisterAnimationCallback((Animatable2.AnimationCallback)loopTag);
				animatable.stop();
				return;
			}
			if (!(loopTag instanceof AnimatorSet)) {
				animatable.stop();
				return;
			}
			((AnimatorSet)loopTag).pause();
		}
	}

	/**
	 * 返回view的子view数量，如果不是viewgroup， 返回0
	 * @param target
	 * @return 子view数量
	 */
	public static int getChildCount2(View target) {
		if (!(target instanceof ViewGroup)) {
			return 0;
		}
		return ((ViewGroup)target).getChildCount();
	}

	/**
	 * 支持字体符号时，按指定的尺寸类型转换宽高后修改view的宽高大小
	 * @param view 目标view
	 * @param width 宽度
	 * @param height 高度
	 * @param dimenType 尺寸类型
	 */
	public static void setLayoutSizeDp(View view, int width, int height, int dimenType) {
		if (view == null) {
			return;
		}
		// Does nothing unless DeviceUtils.isSupported accepts the context and getFontSymbolVersion
		// is above 1. A failed lookup gives 1, so that case returns here too.
		if (!DeviceUtils.isSupported(view.getContext())) {
			return;
		}
		if (ViewUtils.getFontSymbolVersion() <= 1) {
			return;
		}
		// Converts both sizes with DimenUtils.getDimension for dimenType and truncates them to
		// int. Unlike setLayoutSize, it always writes, and it creates plain LayoutParams when the
		// view has none.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams((int)DimenUtils.getDimension(view.getContext(), width, dimenType), (int)DimenUtils.getDimension(view.getContext(), height, dimenType));
		} else {
			layoutParams.width = (int)DimenUtils.getDimension(view.getContext(), width, dimenType);
			layoutParams.height = (int)DimenUtils.getDimension(view.getContext(), height, dimenType);
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Checks position against the adapter's item count and requires the layout manager to have a
	 * view for it. It then scans the attached children for one whose adapter position equals
	 * position. For a reversed LinearLayoutManager, position is replaced by the last visible item
	 * position before the lookup.
	 */
	public static View findChildViewAtPosition(RecyclerView recyclerView, int position) {
		if (recyclerView == null) {
			return null;
		}
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			return null;
		}
		boolean needReverse = false;
		if (layoutManager instanceof LinearLayoutManager) {
			needReverse = ((LinearLayoutManager)layoutManager).getReverseLayout();
		}
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter == null) {
			return null;
		}
		int itemCount = adapter.getItemCount();
		if (position < 0 || position >= itemCount) {
			return null;
		}
		if (needReverse) {
			position = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
		}
		View visibleView = layoutManager.findViewByPosition(position);
		if (visibleView == null) {
			return null;
		}
		int cellCount = recyclerView.getChildCount();
		for (int i = 0; i < cellCount; i++) {
			View childView = recyclerView.getChildAt(i);
			// getChildAdapterPosition returns NO_POSITION for a child without a current
			// adapter position, and such children never match.
			int adapterPosition = recyclerView.getChildAdapterPosition(childView);
			if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition == position) {
				return childView;
			}
		}
		return null;
	}

	/**
	 * @param drawable 目标drawable
	 * @param alpha 透明度
	 * @return 带安全代码的修改drawable的透明度
	 */
	public static Drawable setDrawableAlpha(Drawable drawable, float alpha) {
		// alpha is a 0..1 fraction turned into 0..255 by truncation, so 0.5 gives 127. An
		// unchanged value returns the drawable without mutating it. Otherwise mutate() runs first,
		// so other drawables that share its constant state are not affected.
		if (drawable == null) {
			return null;
		}
		if (drawable.getAlpha() == (int)(alpha * 255)) {
			return drawable;
		}
		drawable = drawable.mutate();
		drawable.setAlpha((int)(alpha * 255));
		return drawable;
	}

	/**
	 * @param target 目标view
	 * @param description 需要修改的contentDescription
	 * @param <T> 泛型
	 */
	public static <T extends View> void setContentDescriptionSafe(T target, CharSequence description) {
		if (target == null) {
			return;
		}
		target.setContentDescription(description);
	}

	/**
	 * @param drawable 目标drawable
	 * @param colorList 着色颜色列表
	 * @param mode 着色模式
	 * @return mutate后着色的drawable
	 */
	public static Drawable tintDrawable(Drawable drawable, ColorStateList colorList, PorterDuff.Mode mode) {
		if (drawable == null) {
			return null;
		}
		// mutate() keeps the tint from spreading to other drawables loaded from the same resource.
		Drawable mutatedDrawable = drawable.mutate();
		mutatedDrawable.setTintList(colorList);
		mutatedDrawable.setTintMode(mode);
		return mutatedDrawable;
	}

	 /**
	  * Wraps listener in a one-shot pre-draw listener that removes itself on the first frame and
	  * then calls listener. listener's return value is ignored and true is returned, so that frame
	  * always draws. The observer is fetched again in the callback because the one obtained at
	  * registration can be dead by then, for example after the view is attached to a window.
	  */
	 public static void addOnPreDrawListenerOnce(View target, ViewTreeObserver.OnPreDrawListener listener) {
			ViewTreeObserver viewTreeObserver = null;
			if (target != null) {
				viewTreeObserver = target.getViewTreeObserver();
			}
			if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
				viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
						if (viewTreeObserver.isAlive()) {
							viewTreeObserver.removeOnPreDrawListener(this);
						}
						if (listener != null) {
							listener.onPreDraw();
						}
						return true;
					}
				});
			}
		}

	 /**
     *
     * @param view
     * @return 获取view的start和end的margin
     */
    public static int[] getMarginStartEnd(View view) {
		// Start and end come from getMarginRect as its left and right; the result is {0, 0} for a
		// null view or for params without margins.
		int[] marginStartEnd = new int[2];
		Rect marginRect = getMarginRect(view);
		marginStartEnd[0] = marginRect.left;
		marginStartEnd[1] = marginRect.right;
		return marginStartEnd;
	}

	public static void setEllipsizeSafe(View target, TextUtils.TruncateAt ellipsizeAt) {
		if (!(target instanceof TextView)) {
			return;
		}
		TextView textView = (TextView)target;
		// Compares the enum by identity; null turns ellipsizing off.
		if (textView.getEllipsize() == ellipsizeAt) {
			return;
		}
		textView.setEllipsize(ellipsizeAt);
	}

	 // 获取view的margin集合,Rect:left表示marginStart,top表示marginTop,right表示marginEnd,bottom表示marginBottom
    public static Rect getMarginRect(View view) {
		// A null view, or params without margins, gives an empty Rect with all four values 0.
		Rect rect = new Rect();
		if (view != null) {
			if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
				return rect;
			}
			rect.left = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();// 左(start)
			rect.top = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;// 上
			rect.right = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();// 右(end)
			rect.bottom = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;// 下
		}
		return rect;
	}

	/**
	 * @param view 目标设置enable view
	 * @param enabled 需要修改的enable
	 */
	public static void setEnabledSafe(View view, boolean enabled) {
		if (view == null) {
			return;
		}
		view.setEnabled(enabled);
	}

	/**
	 * 如果是textview返回maxWidth，否则返回int最大值
	 * @param target 目标view
	 * @return maxWidth或int最大值
	 */
	public static int getMaxWidthOrMax(View target) {
		// Integer.MAX_VALUE stands for no limit on views that are not TextViews.
		// TextView.getMaxWidth returns -1 when the maximum was set in ems.
		if (!(target instanceof TextView)) {
			return Integer.MAX_VALUE;
		}
		TextView textView = (TextView)target;
		return textView.getMaxWidth();
	}

	/**
	 * @param view 目标view
	 * @param isFocusable 是否可获取焦点
	 */
	public static void setFocusableIfChanged(View view, boolean isFocusable) {
		if (view == null) {
			return;
		}
		if (view.isFocusable() == isFocusable) {
			return;
		}
		view.setFocusable(isFocusable);
	}

	/**
	 * @param view 目标view
	 * @return 获取view的paddingStart和paddingEnd数值集合
	 */
	public static int[] getPaddingStartEnd(View view) {
		int[] paddingStartAndEnd = new int[2];
		if (view != null) {
			paddingStartAndEnd[0] = view.getPaddingStart();
			paddingStartAndEnd[1] = view.getPaddingEnd();
		}
		return paddingStartAndEnd;
	}

	/**
	 * 安全代码修改view的Gravity
	 * @param view 目标view
	 * @param gravityValue 需要修改的gravity
	 */
	public static void setGravitySafe(View view, int gravityValue) {
		if (view == null) {
			return;
		}
		// Only TextView is checked for its current gravity. LinearLayout and RelativeLayout are
		// always written, and other view types are ignored.
		if (view instanceof TextView) {
			TextView textView = ((TextView)view);
			if (textView.getGravity() == gravityValue) {
				return;
			}
			textView.setGravity(gravityValue);
		} else if (view instanceof LinearLayout) {
			((LinearLayout)view).setGravity(gravityValue);
		} else if (view instanceof RelativeLayout) {
			((RelativeLayout)view).setGravity(gravityValue);
		}
	}

	/**
	 * @param view 目标view
	 * @return 获取view的paddingTop和paddingBottom数值集合
	 */
	public static int[] getPaddingTopBottom(View view) {
		int[] paddings = new int[2];
		if (view != null) {
			paddings[0] = view.getPaddingTop();
			paddings[1] = view.getPaddingBottom();
		}
		return paddings;
	}

    /**
    * 安全的在代码中修改view的高度大小
    * @param view 目标View
    * @param height 修改的view高度大小
    */
    public static void setLayoutHeight(View view, int height) {
		// Height-only version of setLayoutSize: the width is left as it is, and setLayoutParams
		// runs only when the height changes.
		if (view == null) {
			return;
		}
		if (view.getLayoutParams() == null) {
			return;
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams.height == height) {
			return;
		}
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}
}
