/*
 * Shows the toolbar logo as an ImageView that takes part in the toolbar's scroll collapse. The
 * view registers one CollapsingItem with its VToolbar when it is built. During collapse the
 * toolbar reads the item back through getCollapsingItem, and collapsingOthers redraws the logo by
 * scaling the image matrix by the item's current scale around its pivot. Expanded and collapsed
 * sizes and the scale flag are pushed into the same item.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.EditButtonUtils;

import collapse.CollapsingItem;
import collapse.CollapsingTarget;
import collapse.CollapsingTextLayout;

public class VToolbarLogoView extends ImageView implements CollapsingTarget {

    private VToolbar mVToolbar;

    /**
     * Created at field init, so it exists before the constructor registers it with the toolbar.
     */
    private CollapsingItem mCollapsingItem = new CollapsingItem();//滑动折叠对象

    /**
     * Created on first use and then reused for every collapse step.
     */
    private Matrix mDrawMatrix = null;
    private boolean isLogoCollapsingScaleEnable = true;

    public VToolbarLogoView(Context context, VToolbar vToolbar) {
        super(context);
        mVToolbar = vToolbar;
        initCollapsedItem();
    }

    /**
     * 初始化控件的滑动折叠属性
     */
    private void initCollapsedItem() {
        mCollapsingItem.setView(this);//当前子控件作为滑动折叠动画的执行者
        // The item is always added. When the toolbar is not in collapsing style, the conditional
        // add is also called.
        EditButtonUtils.addCollapsingItem(mVToolbar, mCollapsingItem);
        if (!mVToolbar.isCollapsingStyle()) {
            EditButtonUtils.addCollapsingItemIfCollapsible(mVToolbar, mCollapsingItem);
        }
        mCollapsingItem.setScaleEnable(isLogoCollapsingScaleEnable);
        mCollapsingItem.setDefaultState(0);
    }

    /**
     * 更新图标显示
     */
    private void updateIconWidthHeight() {
        // The scale is uniform: both axes use the item's scale. For example, a scale of 0.5 with
        // pivot (24, 24) halves the image toward that point.
        float[] scales = {1f, 1f};
        // Without a drawable in the item, the image matrix is left unchanged.
        if (mCollapsingItem != null && mCollapsingItem.getDrawable() != null) {
            if (mDrawMatrix == null) {
                mDrawMatrix = new Matrix();
            }
            scales[0] = scales[1] = mCollapsingItem.getScale();
            float[] realDrawCenterPoint = mCollapsingItem.getPivot();
            mDrawMatrix.setScale(scales[0], scales[1], realDrawCenterPoint[0], realDrawCenterPoint[1]);
            setImageMatrix(mDrawMatrix);
        }
    }

    @Override
    public void collapsingOthers(float offset, int range) {
        updateIconWidthHeight();
    }

    @Override
    public void collapsingPrepare(View view) {
        if (view instanceof TextView) {
            Layout layout = ((TextView) view).getLayout();
            if (layout instanceof CollapsingTextLayout) {
                ((CollapsingTextLayout) layout).setCollapsingEnabled(true);
            }
        }
    }

    @Override
    public CollapsingItem getCollapsingItem(float offset, int range) {
        // offset is not used. The scale flag is applied again on every read, so a later
        // setLogoCollapsingScaleEnable takes effect on the next collapse step.
        mCollapsingItem.setCollapsingState(range);
        mCollapsingItem.setScaleEnable(isLogoCollapsingScaleEnable);
        return mCollapsingItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        collapsingPrepare(this);
    }

    /**
     * 更新滑动折叠时的图标的宽高
     */
    public void setExpandCollapseSize(int[] expandCollapseSize) {
        // Sizes are ignored unless the toolbar uses collapsing style.
        if (!mVToolbar.isCollapsingStyle()) {
            return;
        }
        // Index 0 is the expanded edge and index 1 the collapsed edge, both used as squares. {48,
        // 32} gives 48×48 expanded and 32×32 collapsed. Any other array length is ignored.
        if (expandCollapseSize != null && expandCollapseSize.length == 2) {
            //设置完整显示时的图标宽高
            float[] expand_wh = {expandCollapseSize[0], expandCollapseSize[0]};
            mCollapsingItem.setExpandSize(expand_wh);

            //设置折叠时的图标宽高
            float[] collapse_wh = {expandCollapseSize[1], expandCollapseSize[1]};
            mCollapsingItem.setCollapseSize(collapse_wh);
        }
    }

    /**
     * 设置logo折叠时是否支持缩放
     */
    public void setLogoCollapsingScaleEnable(boolean logoCollapsingScaleEnable) {
        // The flag is kept here as well as on the item, because getCollapsingItem copies it onto
        // the item on every call.
        isLogoCollapsingScaleEnable = logoCollapsingScaleEnable;
        if (mCollapsingItem == null) {
            return;
        }
        mCollapsingItem.setScaleEnable(logoCollapsingScaleEnable);
    }
}
