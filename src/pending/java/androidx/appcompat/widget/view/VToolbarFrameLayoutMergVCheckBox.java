/*
 * Builds a FrameLayout slot for the toolbar that shows exactly one child at a time, chosen by a UI
 * mode: a subclass-made child view, a VCheckBox or a VProgressBar. Each mode change goes through
 * ensureChild, which creates the view for the new mode if needed and swaps it in at index 0. It
 * then re-applies the shared state kept here (click listener, enabled flag, custom check colors
 * and accessibility roles). Visibility and night-mode changes hand the whole slot to
 * EditButtonUtils.updateViewState so the toolbar can restyle it. The theme callbacks are empty
 * here so that subclasses can override only the ones they need.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VersionUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VCheckBox;
import com.torviria.widget.toolbar.EditButtonUtils;

/**
 * <p>带有VCheckBox功能布局的基类
 *
 */
public abstract class VToolbarFrameLayoutMergVCheckBox<ChildView extends View> extends FrameLayout
        implements VThemeIconUtils.ISystemColorRom14 {

    private static final String TAG = "VToolbarFrameLayoutMergVCheckBox";
    /**
     * Kept after a mode switch, so going back to mode 1 reuses the same check box and its select
     * type.
     */
    protected View mVCheckBox;
    protected View mVProgressBar;
    protected ChildView mChildView;
    private OnClickListener mOnClickListener;
    protected final VToolbar mVToolbar;

    private VCheckBox.OnCheckTypeChangedListener mVCheckTypeChangedListener;

    //样式类型 0：含ChildView；1：含VCheckBox；2：含VProgressBar
    protected int mViewGroupUIMode = 0;

    /**
     * Zero means not set. The value is only stored once a check box exists, and ensureChild
     * re-applies it each time mode 1 is rebuilt.
     */
    private int mCustomCheckBackgroundColor = 0;
    private int mCustomCheckFrameColor = 0;
    protected Context mContext;

    /**
     * Holds only the night bits of uiMode, so onConfigurationChanged restyles only when day or
     * night actually flips.
     */
    private int mCurrentUiMode;

    /**
     * Runs initAttr, and through it ensureChild, before any subclass constructor body. So the
     * first child is built while mViewGroupUIMode is still 0, and subclass fields still hold their
     * language defaults.
     */
    public VToolbarFrameLayoutMergVCheckBox(Context context, VToolbar vToolbar, int defStyleAttr, int defStyleRes) {
        super(context, null, defStyleAttr, defStyleRes);
        mContext = context;
        mVToolbar = vToolbar;
        mCurrentUiMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        initAttr();
        VersionUtils.setVersionTag(this, "6.0.2.6");
    }

    private void initAttr() {
        //关闭黑夜模式的自动反色功能
        ReflectUtils.setForceDarkMode(VToolbarFrameLayoutMergVCheckBox.this, 0);
        this.setFocusable(true);
        // The layout params are toolbar params centred in the toolbar, not FrameLayout params.
        VToolbarInternal.LayoutParams layoutParams = new VToolbarInternal.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        this.setLayoutParams(layoutParams);
        ViewUtils.enablePressAnimation(VToolbarFrameLayoutMergVCheckBox.this);
        ensureChild();
    }

    /**
     * 子控件的点击事件
     * */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // The listener is kept so that ensureChild can attach it to whichever child is created
        // later.
        mOnClickListener = onClickListener;

        // Both the check box and the child view get the listener even if only one is attached, so
        // a later mode switch does not lose it.
        ViewUtils.setClickListenerSafe(mVCheckBox, mOnClickListener);

        ViewUtils.setClickListenerSafe(mChildView, mOnClickListener);
    }

    /**
     * 子控件的可点击属性
     * */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ViewUtils.setEnabledSafe(mVCheckBox, enabled);

        ViewUtils.setEnabledSafe(mChildView, enabled);
    }

    private void ensureChild() {
        // The previous child at index 0 is handed to attachChild so it can be replaced rather than
        // stacked.
        View oldChildView = this.getChildAt(0);
        View activeChildView;
        if (mViewGroupUIMode == 1) {
            // A check box is created only once. Later switches back to mode 1 only refresh and
            // recolour the existing one.
            if (!(mVCheckBox instanceof VCheckBox)) {
                VCheckBox.prepareVToolbar(mVToolbar);
                mVCheckBox = new VCheckBox(this.getContext(), mVToolbar);
                mVCheckBox.setId(R.id.torviria_vtoolbar_viewgroup_vcheckbox_rom14_0);
                ((VCheckBox) mVCheckBox).setCheckTypeChangedListener(new VCheckBox.OnCheckTypeChangedListener() {
                    @Override
                    public void onStatusChanged(CompoundButton buttonView, int curSelectType) {
                        // The outer listener is checked on every event, so
                        // setVCheckTypeChangedListener can be called before or after the check box
                        // exists.
                        if (mVCheckTypeChangedListener != null && mVCheckBox != null) {
                            // The check box is kept when the mode changes, so events from it are
                            // dropped unless mode 1 is active.
                            if (mViewGroupUIMode != 1) {
                                return;
                            }
                            mVCheckTypeChangedListener.onStatusChanged(buttonView, curSelectType);
                        }
                    }
                });
            }
            activeChildView = mVCheckBox;

            //初始化VCheckBox
            ((VCheckBox) activeChildView).setGravity(Gravity.CENTER);
            ((VCheckBox) activeChildView).refresh();

            // Colors set before a rebuild are applied again here, because refresh() may have reset
            // the check box's look.
            if (mCustomCheckFrameColor != 0) {
                ((VCheckBox) activeChildView).setCustomCheckFrameColor(mCustomCheckFrameColor);
            }
            if (mCustomCheckBackgroundColor != 0) {
                ((VCheckBox) activeChildView).setCustomCheckBackgroundColor(mCustomCheckBackgroundColor);
            }
        } else if (mViewGroupUIMode == 2) {
            if (!(mVProgressBar instanceof VProgressBar)) {
                mVProgressBar = new VProgressBar(this.getContext());
                mVProgressBar.setId(R.id.torviria_vtoolbar_viewgroup_vprogressbar_rom14_0);
            }
            activeChildView = mVProgressBar;
        } else {
            if (mChildView == null) {
                mChildView = createChildView();
            }
            activeChildView = mChildView;
        }
        // The subclass supplies the layout params for the exact view being attached, so different
        // modes can be placed differently.
        EditButtonUtils.attachChild(this, oldChildView, activeChildView, getChildViewLayoutPrams(activeChildView));
        // These steps repeat for every mode switch, because the new child has not yet seen the
        // listener, enabled state or focus rules set earlier on the parent.
        ViewUtils.setClickListenerSafe(activeChildView, mOnClickListener);
        ViewUtils.setEnabledSafe(activeChildView, isEnabled());
        ViewUtils.enablePressAnimation(activeChildView);
        // Only the parent takes focus and only the child is read by accessibility, so the toolbar
        // item is one focus stop with the child's description.
        ViewUtils.setFocusableIfChanged(activeChildView, false);
        //父控件不参与无障碍服务，子视图参与无障碍
        ViewUtils.setImportantForAccessibilityIfChanged(this, IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewUtils.setImportantForAccessibilityIfChanged(activeChildView, IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private VProgressBar getVProgressBar() {
        return (mVProgressBar instanceof VProgressBar) ? (VProgressBar) mVProgressBar : null;
    }

    public VCheckBox getVCheckBox() {
        return (mVCheckBox instanceof VCheckBox) ? (VCheckBox) mVCheckBox : null;
    }

    public int getViewGroupUIMode() {
        return mViewGroupUIMode;
    }

    public void setCustomCheckFrameColor(int customCheckFrameColor) {
        // When no check box has been created yet, the call is ignored and the color is not stored,
        // so it will not apply later either.
        if (!(mVCheckBox instanceof VCheckBox)) {
            return;
        }
        this.mCustomCheckFrameColor = customCheckFrameColor;
        ((VCheckBox) mVCheckBox).setCustomCheckFrameColor(customCheckFrameColor);
    }

    public void setCustomCheckBackgroundColor(int customCheckBackgroundColor) {
        if (!(mVCheckBox instanceof VCheckBox)) {
            return;
        }
        this.mCustomCheckBackgroundColor = customCheckBackgroundColor;
        ((VCheckBox) mVCheckBox).setCustomCheckBackgroundColor(customCheckBackgroundColor);
    }

    /**
     * 设置ViewGroup样式，会将原有VCheckBox/VProgressBar或者子控件删除，并重新添加
     * */
    public void setViewGroupUIMode(int viewGroupUIMode) {
        // Setting the same mode again does nothing, so the current child is not detached and
        // re-attached.
        if (mViewGroupUIMode == viewGroupUIMode) {
            return;
        }
        mViewGroupUIMode = viewGroupUIMode;
        //重置复选框的选择类型，再重建子控件
        setVCheckBoxSelectType(30, new VCheckBox.OnCheckTypeChangedListener() {
            @Override
            public long getCheckBoxAnimDelay() {
                return 0;
            }
        });
        ensureChild();
    }

    /**
     * @return 获取VCheckBox的选中状态
     *  -1 没有VCheckBox
     * */
    public int getVCheckBoxSelectType() {
        // A check box that was created once still answers here after switching to another mode,
        // because mVCheckBox is not cleared.
        if (getVCheckBox() == null) {
            return -1;
        }
        return getVCheckBox().getVCheckBoxSelectType();
    }

    public void setChildViewContentDes(CharSequence contentDescription) {
        ViewUtils.setContentDescriptionSafe(mChildView, contentDescription);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // super is not called, so the description lands only on the child. That fits the parent
        // being hidden from accessibility in ensureChild.
        ViewUtils.setContentDescriptionSafe(mChildView, contentDescription);
    }

    /**
     * Called only from ensureChild in mode 0, and once per instance because the result is cached
     * in mChildView.
     */
    public abstract ChildView createChildView();

    /**
     * 设置子布局位置信息
     * */
    public abstract LayoutParams getChildViewLayoutPrams(View attachChildView);

    public ChildView getChildView() {
        return mChildView;
    }

    /**
     * 设置复选框的选择类型
     */
    public void setVCheckBoxSelectType(int type, VCheckBox.OnCheckTypeChangedListener onCheckTypeChangedListener) {
        if (getVCheckBox() == null) {
            return;
        }
        getVCheckBox().setSelectType(type, onCheckTypeChangedListener);
    }

    /**
     * 选中状态回调
     * */
    public void setVCheckTypeChangedListener(VCheckBox.OnCheckTypeChangedListener vCheckTypeChangedListener) {
        mVCheckTypeChangedListener = vCheckTypeChangedListener;
    }

    @Override
    public void setMyDynamicColor() {
    }

    @Override
    public void setMyDynamicColorNightMode() {
    }

    @Override
    public void setSystemColorRom13AndLess(float colorRadius) {
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] themeColors) {
    }

    @Override
    public void setSystemColorNightModeRom14(int[] themeColors) {
    }

    @Override
    public void setViewDefaultColor() {
    }

    /**
     * @return 获取返回图标的ContentDescription
     * */
    public CharSequence getChildViewContentDescription() {
        return mChildView.getContentDescription();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //可见性变化时，更新视图样式
        if (mVToolbar != null) {
            EditButtonUtils.updateViewState(mContext, mVToolbar, this);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int oldUiMode = mCurrentUiMode;
        // Changes that keep the same night bits, such as rotation, are ignored here.
        if (oldUiMode != newUiMode) {
            mCurrentUiMode = newUiMode;
            //夜间模式变化时，更新视图样式
            if (mVToolbar.isFollowUiModeChange()) {
                EditButtonUtils.updateViewState(mContext, mVToolbar, this);
            }
        }
    }

}
