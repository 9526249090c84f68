/*
 * Attaches a badge drawable to an anchor view, records it in a view tag keyed by its gravity, and
 * detaches it again. Attaching is deferred with anchor.post, and the runnable does the steps in
 * order. It detaches any old badge and refuses a second badge at the same gravity. It then sizes
 * the badge to the anchor, adds it to a foreground view or to the anchor's overlay, registers
 * layout and window-focus listeners, tags it, and starts a fade or scale-in animation. A separate
 * anchor tag holds the first badge that registered a layout listener, and only detaching that
 * badge clears it.
 */
package com.torviria.widget.vbadgedrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.InterpolatorFactory;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ViewUtils;

import accessibility.BadgeAccessibilityDelegate;

/**
 *
 * @brief VBadgeDrawable utils
 * <p>
 */

public class VBadgeUtils {
    public static final boolean DEBUG = false;

    /**
     * Used for animate type 2 and for the zero-duration default.
     */
    private static final Interpolator EASE_IN_OUT_INTERPOLATOR = InterpolatorFactory.create(0.33f, 0f, 0.67f, 1);
    /**
     * Used only for animate type 1, the 250 ms scale-in.
     */
    private static final Interpolator EASE_INTERPOLATOR = InterpolatorFactory.create(0.25f ,0.1f,0.25f,1);


    /**
     * attached a BadgeDrawable to the anchor view
     *
     * @param badge      BadgeDrawable.
     * @param anchor     The view in which the BadgeDrawable will be attached.
     */
    public static void attachBadge(@NonNull final BadgeDrawable badge, @NonNull final View anchor) {
        // No group, no listener and animate type 0, so the animation has zero duration and the
        // badge shows at once.
        attachBadgeToGroup(badge, anchor, null, 0, null);
    }

    /**
     * attach a BadgeDrawable to the anchor view
     *
     * @param badge      BadgeDrawable.
     * @param anchor     The view in which the BadgeDrawable will be attached.
     * @param group      ViewGroup which the anchor View belongs to
     * @param animateType animateType for the badge add animation.
     * @param animatorListener animatorListener for the badge add animation listener.
     */
    public static void attachBadgeToGroup(@NonNull final BadgeDrawable badge, @NonNull final View anchor,
                                          @Nullable final ViewGroup group,final int animateType,AnimatorListenerAdapter animatorListener) {
        // A null old badge means nothing is detached first. The attach itself runs later, when the
        // posted runnable executes.
        attachBadgeDrawable(null, badge, anchor, group, animateType, animatorListener);
    }

    @SuppressLint("RestrictedApi")
    public static BadgeDrawable createBadgeDrawable(Context contex, int mode){
        // Only modes 10, 11, 1 and 0 select a specific XML definition; any other value uses the
        // default one. For example, mode 5 loads the default resource, yet setBadgeType still
        // records 5.
        int resId = mode == 10 ? R.xml.torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 :
                mode == 11 ? R.xml.torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 :
                        mode == 1 ? R.xml.torviria_vbadage_drawable_type_important_rom13_5 :
                                mode == 0 ? R.xml.torviria_vbadage_drawable_type_normal_rom13_5 :
                                        R.xml.torviria_vbadage_drawable_default_rom13_5;
        BadgeDrawable badgeDrawable = BadgeDrawable.createFromResource(contex, resId);
        badgeDrawable.setBadgeType(mode);
        return badgeDrawable;
    }

    /**
     * detached a BadgeDrawable from the anchor view if exist
     *
     * @param badge      BadgeDrawable.
     * @param anchor     The view in which the BadgeDrawable would be detached.
     */
    private static void detachBadgeDrawable(@Nullable final BadgeDrawable badge, @NonNull final View anchor) {
        // A null badge is the normal case when attachBadgeToGroup passes no old badge, so it
        // returns quietly.
        if (badge == null || anchor == null) return;
        anchor.getViewTreeObserver().removeOnWindowFocusChangeListener(badge);
        // Only the badge stored in the layout tag clears that tag through removeAnchorListeners.
        // Any other badge removes just its own layout listener.
        if (ViewUtils.getViewTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14) == badge) {
            removeAnchorListeners(anchor);
        } else {
            anchor.removeOnLayoutChangeListener(badge);
        }
        clearBadgeTag(badge, anchor);
        // Mirrors where attachBadgeDrawable put the badge: either the foreground of a separate
        // view or the anchor's overlay.
        if (badge.getForegroundView() != null) {
            badge.getForegroundView().setForeground(null);
        } else {
            anchor.getOverlay().remove(badge);
        }
        badge.detach();
        // Offsets return to zero, so a reused badge starts from a neutral position.
        resetBadgeOffsets(badge);
    }

    /**
     * get  the attached BadgeDrawable in the anchor view
     * @param gravity     badge gravity
     * @param anchor     The view to which the BadgeDrawable was attached.
     */
    public static BadgeDrawable getBadgeDrawable(int gravity, @NonNull View anchor) {
        // Returns null when no badge is tagged for that gravity's key, or when the tag holds
        // something other than a BadgeDrawable.
        final Object tag = ViewUtils.getViewTag(anchor, getAttachKey(gravity));
        if (tag instanceof BadgeDrawable) {
            return (BadgeDrawable) tag;
        }
        return null;
    }

    private static int getAttachKey(int gravity) {
        // Each of the six START or END combinations with TOP, CENTER_VERTICAL or BOTTOM has its
        // own key. Any other value, such as Gravity.CENTER or RIGHT|TOP, shares one fallback key.
        // Values are compared exactly, and END is not equal to RIGHT.
        return gravity == (Gravity.END | Gravity.TOP) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14
                : gravity == (Gravity.START | Gravity.TOP) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14
                : gravity == (Gravity.END | Gravity.CENTER_VERTICAL) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14
                : gravity == (Gravity.START | Gravity.CENTER_VERTICAL) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14
                : gravity == (Gravity.END | Gravity.BOTTOM) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14
                : gravity == (Gravity.START | Gravity.BOTTOM) ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14
                : R.id.torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14;
    }

    private static void registerAnchorListeners(@NonNull BadgeDrawable badge, @NonNull View anchor, ViewGroup group) {
        // Check if the anchor has OnLayoutChangeListener tagged. If not, tag this badge.
        if (!(ViewUtils.getViewTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14) instanceof View.OnLayoutChangeListener)) {
            // More than one badge may be attached to the anchor, and each registers its own listener.
            // Set tag for anchor for keeping track
            ViewUtils.setViewTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14, badge);
        }
        // Every badge adds its own listener, whether or not it won the tag, so two badges on one
        // anchor mean two listeners.
        anchor.addOnLayoutChangeListener(badge);
        // listen for window focus changes
        anchor.getViewTreeObserver().addOnWindowFocusChangeListener(badge);

    }

    private static void removeAnchorListeners(@NonNull View anchor) {
        // This removes the listener stored on the anchor, which is the first registered badge,
        // so it is only called when that badge is detached.
        Object cacheListener = ViewUtils.getViewTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14);
        // Nothing was stored, so there is nothing to remove.
        if (!(cacheListener instanceof View.OnLayoutChangeListener)) return;
        // The tag is cleared first so the next badge to register becomes the tagged one.
        ViewUtils.setViewTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14, null);
        anchor.removeOnLayoutChangeListener((View.OnLayoutChangeListener) cacheListener);
    }

    private static void clearBadgeTag(@NonNull BadgeDrawable badge, @NonNull View anchor) {
        // The key comes from the badge's current gravity, matching how setBadgeTag stored it.
        ViewUtils.setViewTag(anchor, getAttachKey(badge.getGravity()), null);
    }

    private static void resetBadgeOffsets(BadgeDrawable badge) {
        badge.setOffsetX(0);
        badge.setOffsetY(0);
    }

    private static void setBadgeTag(@NonNull BadgeDrawable badge, @NonNull View anchor) {
        // This tag is what getBadgeDrawable and the duplicate check in attachBadgeDrawable read.
        ViewUtils.setViewTag(anchor, getAttachKey(badge.getGravity()), badge);
    }

    public static void attachBadgeDrawable(@Nullable final BadgeDrawable oldBadge,@NonNull final BadgeDrawable badge, @NonNull final View anchor, @Nullable final ViewGroup group,final int animateType
            ,AnimatorListenerAdapter animatorListener) {
        if (anchor == null)  {
            return;
        }
        // View.post runs the work later on the UI thread. If the anchor is not attached yet, the
        // framework holds the runnable until it is.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // The old badge is detached before the duplicate check, so replacing the badge at
                // the same gravity succeeds when oldBadge is the one tagged there.
                detachBadgeDrawable(oldBadge,anchor);
                // At most one badge per gravity key; a second attach at the same key is logged and
                // dropped.
                if (getBadgeDrawable(badge.getGravity(),anchor) != null) {
                    LogUtils.warn("VBadgeUtils", "attachBadgeDrawable: forbidden add more than one at same gravity");
                    return;
                }
                // Bounds are set before the badge is added, so its first draw uses the anchor's
                // rectangle.
                updateBadgeBounds(badge, anchor, group);
                if (badge.getForegroundView() != null) {
                    badge.getForegroundView().setForeground(badge);
                } else {
                    anchor.getOverlay().add(badge);
                }
                registerAnchorListeners(badge, anchor, group);
                setBadgeTag(badge, anchor);
                startBadgeAnimation(anchor,badge,animatorListener,animateType);
                // This replaces any accessibility delegate already on the anchor.
                if (badge != null && badge.hasAccessibility()) {
                    anchor.setAccessibilityDelegate(new BadgeAccessibilityDelegate(badge));
                }
            }
        });
    }

    private static void startBadgeAnimation(View anchor, BadgeDrawable badge, AnimatorListenerAdapter animatorListener,int animateType) {
        if (badge == null || anchor == null) {
            return;
        }
        // The animator from getAnimator is only cancelled below if running. The one from
        // getAnimation is reused, created lazily and stored on the badge.
        ValueAnimator mBadgeAnimator = badge.getAnimator();
        ValueAnimator valueAnimator = badge.getAnimation();
        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
            badge.setAnimation(valueAnimator);
        }
        badge.setAnimating(true);
        // Type 1 scales in over 250 ms and type 2 fades in over 200 ms. Any other value uses zero
        // duration, so alpha jumps straight to 1.
        if (animateType == 1) {
            valueAnimator.setDuration(250L);
            valueAnimator.setInterpolator(EASE_INTERPOLATOR);
        } else if (animateType == 2) {
            valueAnimator.setDuration(200L);
            valueAnimator.setInterpolator(EASE_IN_OUT_INTERPOLATOR);
        }
        else {
            valueAnimator.setDuration(0L);
            valueAnimator.setInterpolator(EASE_IN_OUT_INTERPOLATOR);
        }
        // Because the animator is reused, listeners from an earlier start would otherwise stack
        // and fire again.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.removeAllListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Both values are read on every frame but only one is applied. Type 1 scales at
                // full alpha; other types fade at full scale.
                float alpha = (float)valueAnimator.getAnimatedValue("alpha");
                float scale = (float)valueAnimator.getAnimatedValue("scale");
                if (animateType == 1) {
                    badge.setScale(scale);
                } else {
                    badge.setAlpha(alpha);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the starting state to match the animated property's start value of 0, while
                // the other property is pinned at 1.
                if (animateType == 1) {
                    badge.setAlpha(1.0f);
                    badge.setScale(0.0f);
                } else {
                    badge.setScale(1.0f);
                    badge.setAlpha(0.0f);
                }
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The caller's listener is forwarded start, cancel and end events, but never
                // repeat events.
                super.onAnimationEnd(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });

        // Cancelling first keeps a running animation from writing alpha or scale over the new one.
        if (mBadgeAnimator != null && mBadgeAnimator.isRunning()) {
            mBadgeAnimator.cancel();
        }
        // Both properties run from 0 to 1 on every start, even though only one is applied per
        // type.
        valueAnimator.setValues(PropertyValuesHolder.ofFloat("alpha",
                        0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scale",
                        0.0f, 1.0f));
        valueAnimator.start();
    }

    private static void updateBadgeBounds(@NonNull BadgeDrawable badge, @NonNull View anchor, @Nullable ViewGroup group) {
        final Rect rect = new Rect();
        // getDrawingRect gives the anchor's own coordinates shifted by its scroll. For example,
        // scrollY 40 and height 100 give top 40 and bottom 140.
        anchor.getDrawingRect(rect);
        badge.setBounds(rect);
        // updateAnchor receives the group, which may be null, after the bounds are set from the
        // anchor.
        badge.updateAnchor(anchor, group);
    }

}
