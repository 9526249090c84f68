/*
 * Hosts a toolbar's menu item views as children of a horizontal LinearLayout, centred vertically.
 * creatMenuItem and addCustomView wrap each item in a VMenuItemImpl and insert its view among the
 * children by order through addMenuViewByOrder. Clicks routed to this view's onClick reach the
 * registered OnMenuItemClickListener. startMenuAnimation measures the item's view, posting a retry
 * while its width is zero, and then startMenuAnimationInternal fades and scales the item while
 * sliding its siblings by that width. drawChild keeps the children redrawing for as long as the
 * toolbar asks for it.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.view.VMenuItemImpl;
import androidx.appcompat.widget.view.VMenuItemView;

import anim.AnimatorEndListener;

import com.torviria.core.utils.ArrayUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.EditButtonUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VActionMenuViewInternal extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "VActionMenuViewInternal";

    /**
     * Stays null until setOnMenuItemClickListener is called; while it is null, onClick drops every
     * click.
     */
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private final VToolbarInternal mVToolbarInternal;

    private final VToolbar mVToolbar;

    /**
     * Chains to the full constructor with no attributes and -1 for both style arguments, then
     * gives the container a fixed id; the full constructor does not set that id by itself.
     */
    public VActionMenuViewInternal(@NonNull Context context, VToolbar vToolbar, VToolbarInternal vToolbarInternal) {
        this(context, null, -1, -1, vToolbar, vToolbarInternal);
        setId(R.id.torviria_vtoolbar_vtoolbarinternal_menulayout_container_rom14_0);
    }

    /**
     * Both toolbar references are stored before init runs, and clipping of children and padding is
     * turned off for this container.
     */
    public VActionMenuViewInternal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbar vToolbar, VToolbarInternal vToolbarInternal) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mVToolbarInternal = vToolbarInternal;
        this.mVToolbar = vToolbar;
        this.init();
        ViewUtils.setClipChildrenAndPadding(this, false);
    }

    /**
     * 根据Order添加自定义菜单项
     *
     * @param menuView   添加的菜单项
     * @param order      的order
     * @param needLayout LayoutParams
     */
    private void addMenuViewByOrder(@NonNull View menuView, int order, LinearLayout.LayoutParams needLayout) {
        // Stays 0 when no child qualifies, so the new view goes first. An empty container hits
        // this case: the loop's first getChildAt(-1) returns null and the loop breaks.
        int index = 0;
        int itemCount = getChildCount();
        // Walks the children from last to first, with i one past the child being examined, and
        // stops at the first child whose item order is at most the new order, inserting just after
        // it. Example: child orders 1, 3, 5 with a new order of 4 give index 2, between 3 and 5. A
        // new order of 3 also gives index 2, so items with equal orders keep the order in which
        // they were added. Children with no VMenuItemImpl are skipped.
        for (int i = itemCount; i >= 0; i--) {
            View view = getChildAt(i - 1);
            if (view == null) break;
            VMenuItemImpl item = EditButtonUtils.getMenuItemImpl(view);
            if (item == null) continue;
            if (item.getOrder() <= order) {
                index = i;
                break;
            }
        }
        addView(menuView, index, needLayout);
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Only animStyle 1 animates. Any other style, or an item with no view, calls the end listener
     * at once with a null animation, so callers get the end callback in every case.
     */
    private void startMenuAnimationInternal(final VMenuItemImpl animItem, boolean isAdd, int animStyle, final int[] whSize, AnimatorEndListener animatorEndListener) {
        final View menuViewMergeActionView = animItem.getMenuViewMergeActionView();
        if (menuViewMergeActionView == null) {
            if (animatorEndListener != null) animatorEndListener.onAnimationEnd(null);
            return;
        }
        if (animStyle != 1) {
            if (animatorEndListener != null) animatorEndListener.onAnimationEnd(null);
            return;
        }
        final int menuItemWidth = whSize[0];
        float[] trsAnimValues = new float[2];
        // whSize[0] is the item's width. When adding, siblings slide from that width back to 0;
        // when removing, they slide from 0 out to that width. For example, a 120 px item makes its
        // siblings travel 120 px in either direction.
        if (isAdd) {
            trsAnimValues[0] = menuItemWidth;
            trsAnimValues[1] = 0;
        } else {
            trsAnimValues[0] = 0;
            trsAnimValues[1] = menuItemWidth;
        }
        float[] alphaAnimValues;
        if (isAdd) {
            alphaAnimValues = new float[]{0, 1};
        } else {
            alphaAnimValues = new float[]{1, 0};
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(menuViewMergeActionView, "alpha", alphaAnimValues);
        // Scale reuses the alpha values, so the item grows from nothing while it fades in and
        // shrinks to nothing while it fades out.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(menuViewMergeActionView, "scaleX", alphaAnimValues);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(menuViewMergeActionView, "scaleY", alphaAnimValues);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));

        animatorSet.playTogether(alphaAnim, scaleYAnim, scaleXAnim);
        final List<VMenuItemImpl> menuItemArrayList = EditButtonUtils.getSiblingMenuItems(this, animItem);
        for (VMenuItemImpl item : menuItemArrayList) {
            // Each sibling gets its own translation. No dependencies link these calls, so every
            // translation starts together with the fade and the scale.
            ObjectAnimator itemTrsAnim = ObjectAnimator.ofFloat(item.getMenuViewMergeActionView(), "translationX", trsAnimValues);
            animatorSet.playTogether(itemTrsAnim);
        }
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                for (int i = 0; i < menuItemArrayList.size(); i++) {
                    VMenuItemImpl item = ArrayUtils.safeGet(menuItemArrayList, i);
                    if (item == null) continue;
                    final View itemMenuViewMergeActionView = item.getMenuViewMergeActionView();
                    if (itemMenuViewMergeActionView != null) {
                        ViewUtils.setTranslationXIfChanged(itemMenuViewMergeActionView, 0);
                    }
                }
                if (animatorEndListener != null) animatorEndListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    protected boolean drawChild(@NonNull Canvas canvas, View child, long drawingTime) {
        // Draws the child normally, then invalidates it while the toolbar reports that it should,
        // so the child is drawn again on the next frame. The result from super is returned
        // unchanged.
        final boolean more = super.drawChild(canvas, child, drawingTime);
        if (mVToolbar.shouldInvalidateChildren()) {
            child.invalidate();
        }
        return more;
    }

    /**
     * 创建自定义菜单项
     *
     * @param id         菜单项id
     * @param order      排序
     * @param customView 自定义菜单视图
     * @return VMenuItemImpl
     */
    public VMenuItemImpl addCustomView(@IdRes int id, int order, @NonNull View customView) {
        VMenuItemImpl customMenuItem = new VMenuItemImpl(getContext());
        customMenuItem.initActionView(id, order, customView, null, mVToolbarInternal);
        customMenuItem.setGravity(Gravity.CENTER);
        customMenuItem.setMenuViewUIMode(-1);
        if (!customView.hasOnClickListeners()) {
            customMenuItem.setOnClickListener(this);
        }
        ViewUtils.enablePressAnimation(customView);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addMenuViewByOrder(customView, order, linearParams);
        return customMenuItem;
    }

    /**
     * 创建菜单项
     *
     * @param id      菜单项id
     * @param order   排序
     * @param title   标题
     * @param uiModel 场景模式
     * @return 创建的菜单项
     */
    public VMenuItemImpl creatMenuItem(@IdRes int id, int order, CharSequence title, int uiModel) {
        VMenuItemImpl menuItem = new VMenuItemImpl(getContext());
        menuItem.initVMenuView(id, order, title, mVToolbarInternal);
        menuItem.setGravity(Gravity.CENTER);
        menuItem.setMenuViewUIMode(uiModel);
        menuItem.setOnClickListener(this);
        View vMenuView = menuItem.getVMenuView();
        if (DeviceUtils.supportsPressAnimation(getContext())) {
            if (menuItem.getItemId() != 3873) {
                ViewUtils.enablePressAnimation(vMenuView);
            }
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addMenuViewByOrder(vMenuView, order, linearParams);
        return menuItem;
    }

    /**
     * Passes the attributes to each direct child that is a VMenuItemView; all other children are
     * left untouched.
     */
    public void loadVToolbarColorFromAttrs(@NonNull TypedArray a, boolean isRefresh) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VMenuItemView) {
                VMenuItemView menuItemView = (VMenuItemView) child;
                menuItemView.loadVToolbarColorFromAttrs(a, isRefresh);
            }
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        VMenuItemImpl menuItem = EditButtonUtils.getMenuItemImpl(view);
        if (mOnMenuItemClickListener != null && menuItem != null) {
            mOnMenuItemClickListener.onMenuItemClick(menuItem);
        }
    }

    /**
     * 删除一个菜单项
     *
     * @param itemId 菜单id
     * @return 是否删除成功
     */
    public boolean removeMenuItem(int itemId) {
        View view = EditButtonUtils.findMenuViewById(this, itemId);
        if (view == null) return false;
        removeView(view);
        return true;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Style -256, or an item with no view, skips the animation and calls the end listener with
     * null. Otherwise the item is measured with zero specs, and a positive width starts the
     * animation right away.
     */
    public void startMenuAnimation(final VMenuItemImpl animItem, final boolean isAdd, final int animStyle, AnimatorEndListener animatorEndListener) {
        final View menuViewMergeActionView = animItem.getMenuViewMergeActionView();
        if (menuViewMergeActionView == null || animStyle == -256) {
            if (animatorEndListener != null) animatorEndListener.onAnimationEnd(null);
            return;
        }
        int[] wh = ViewUtils.measureView(menuViewMergeActionView, 0, 0);
        if (wh[0] > 0) {
            startMenuAnimationInternal(animItem, isAdd, animStyle, wh, animatorEndListener);
        } else {
            // Not measured yet: retry after layout, keeping the end listener
            post(new Runnable() {
                @Override
                public void run() {
                    // The retry reads the measured size as it is. If the width is still 0, the
                    // siblings translate from 0 to 0, and with style 1 only the item itself fades
                    // and scales.
                    int[] whSize = ViewUtils.getMeasuredSize(menuViewMergeActionView);
                    startMenuAnimationInternal(animItem, isAdd, animStyle, whSize, animatorEndListener);
                }
            });
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
