/*
 * Renders the view-more row of a home floor list for MoreBean items. A flag fixed when the binder
 * is built adds rounded corners, a floor background color and two blank spacer views, while each
 * item's own flag toggles the divider line. A click on the row container goes to the
 * ViewMoreListener when one was given. The container is also set up for accessibility, using the
 * row's text as its label.
 */
package com.vivo.website.unit.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

import app.view.corner.CornerUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 查看更多
 */
public class HomeItemViewMoreViewBinder extends ItemViewBinder<HomeBean.MoreBean,
        HomeItemViewMoreViewBinder.HomeItemViewMoreHolder> {

    /**
     * May be null, in which case clicks are ignored.
     */
    private final ViewMoreListener mListener;

    /**
     * Set only in the constructor, so every row this binder binds takes the same branch in
     * onBindViewHolder.
     */
    private boolean mShowBlankSpace;

    public HomeItemViewMoreViewBinder(ViewMoreListener listener, boolean showBlankSpace) {
        mListener = listener;
        mShowBlankSpace = showBlankSpace;
    }

    private void onViewMoreClick(View view) {
        if (mListener != null) {
            mListener.onViewMoreClick();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeItemViewMoreHolder holder, @NonNull HomeBean.MoreBean item) {
        // Both branches set the spacers' visibility explicitly, so a recycled holder never keeps
        // the state from an earlier bind.
        if (mShowBlankSpace) {
            CornerUtil.INSTANCE.applyCornerToView(
                    BaseApplication.getInstance(),
                    holder.mContainer,
                    R.dimen.qb_px_9);

            holder.mContainer.setBackgroundColor(
                    ContextCompat.getColor(
                            BaseApplication.getInstance(),
                            R.color.main_home_floor_item_bg));
            holder.mBlankFront.setVisibility(View.VISIBLE);
            holder.mBlankBack.setVisibility(View.VISIBLE);
        } else {
            holder.mBlankFront.setVisibility(View.GONE);
            holder.mBlankBack.setVisibility(View.GONE);
        }

        if (item.mShowDividerLine) {
            holder.mDividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.mDividerLine.setVisibility(View.GONE);
        }

        // The click effect is cleared before the listener is set; the method reference is bound to
        // this binder, so every row reaches the same listener.
        ClickEffectUtils.clearClickEffect(holder.mContainer);
        holder.mContainer.setOnClickListener(this::onViewMoreClick);

        // The label is read from the text view at bind time, so the accessibility text always
        // matches whatever that view currently shows.
        AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(
                holder.mContainer,
                HomeItemViewMoreHolder.getViewMoreText(holder).getText());
    }

    @NonNull
    @Override
    protected HomeItemViewMoreViewBinder.HomeItemViewMoreHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.main_home_more_item,
                parent, false);
        return new HomeItemViewMoreViewBinder.HomeItemViewMoreHolder(view);
    }

    /**
     * holder
     */
    public static class HomeItemViewMoreHolder
            extends RecyclerView.ViewHolder {
        View mDividerLine;
        View mBlankFront;
        View mBlankBack;
        ConstraintLayout mContainer;
        private final TextView mViewMoreText;

        public HomeItemViewMoreHolder(@NonNull View itemView) {
            super(itemView);

            mDividerLine = itemView.findViewById(R.id.v_divider_line);
            mBlankFront = itemView.findViewById(R.id.blank_front);
            mBlankBack = itemView.findViewById(R.id.blank_back);
            // These casts assume the layout ids point to a ConstraintLayout and a TextView; any
            // mismatch throws ClassCastException when the holder is created.
            mContainer = (ConstraintLayout) itemView.findViewById(R.id.cl_view_more_item);
            mViewMoreText = (TextView) itemView.findViewById(R.id.tv_view_more);
        }

        /**
         * Static accessor that lets the binder read the private text view.
         */
        static TextView getViewMoreText(HomeItemViewMoreHolder holder) {
            return holder.mViewMoreText;
        }
    }

    /** 监听 */
    public interface ViewMoreListener {
        void onViewMoreClick();
    }
}
