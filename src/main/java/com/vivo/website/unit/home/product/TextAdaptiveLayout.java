/*
 * A LinearLayout that holds a price text and a small icon, and chooses at measure time whether to
 * place them side by side or stacked. The constructors create both children, give the icon a fixed
 * height, and start horizontal. onFinishInflate then keeps references to the first two children.
 * Each onMeasure estimates the icon width from its drawable's aspect ratio and the text's one-line
 * width. If the text would not fit beside the icon, or is already ellipsized, the layout switches
 * to vertical and moves the icon's spacing margin from its left side to its top before
 * LinearLayout measures.
 */
package com.vivo.website.unit.home.product;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

public class TextAdaptiveLayout extends LinearLayout {
    /**
     * Both spacings are replaced in initChildViews by the qb_px_2 dimension in pixels.
     */
    private int mHorizontalSpacing = 6;
    private int mVerticalSpacing = 6;
    private TextView mTitleView;
    private ImageView mIconView;
    /**
     * When true, onMeasure skips the fit test and always stacks the children.
     */
    private boolean mForceVertical = false;

    public TextAdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews();
    }

    public TextAdaptiveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildViews();
    }

    /**
     * Reads the TextView's current Layout, which comes from its last layout pass. It returns false
     * when no ellipsize mode is set or no layout exists yet, and true if any line has ellipsized
     * characters.
     */
    private boolean isTextEllipsized(TextView textView, int availableWidth) {
        if (textView.getEllipsize() == null) {
            return false;
        }

        Layout layout = textView.getLayout();

        if (layout != null && layout.getLineCount() > 0) {
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (layout.getEllipsisCount(i) > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The text gets its look from a theme style wrapper. The icon has a fixed height and
     * adjustViewBounds, so its width follows the image. The views are added text first, then icon,
     * and onFinishInflate relies on that order.
     */
    private void initChildViews() {
        mHorizontalSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_2);
        mVerticalSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_2);

        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), R.style.tv_main_home_product_floor_item_price);
        VivoTextView textView = new VivoTextView(themeWrapper);
        textView.setId(R.id.price);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ));
        addView(textView);

        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.icon_img);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_16)
        ));
        addView(imageView);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    /**
     * Returns the icon's layout height multiplied by the drawable's width-to-height ratio. For
     * example, a 48 px height with a 200 × 100 drawable gives 96. It returns 0 when there is no
     * drawable or the intrinsic size is not positive, as with drawables that report -1.
     */
    private int measureIconWidth(int availableWidth, int availableHeight) {
        int imageViewWidth = 0;
        if (mIconView.getDrawable() == null) {
            LogUtils.debug("TextAdaptiveLayout", this + " mImageView.getDrawable() == null");
            return imageViewWidth;
        }
        int imageWidth = mIconView.getDrawable().getIntrinsicWidth();
        int imageHeight = mIconView.getDrawable().getIntrinsicHeight();
        if (imageWidth > 0 && imageHeight > 0) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mIconView.getLayoutParams();
            imageViewWidth = (int) ((float) layoutParams.height * ((float) imageWidth / (float) imageHeight));
            LogUtils.debug("TextAdaptiveLayout", this + " layoutParams.width == LayoutParams.WRAP_CONTENT "
                    + imageViewWidth);
        }
        return imageViewWidth;
    }

    /**
     * Measures the whole string as one line with the view's paint, adds horizontal padding and
     * rounds up, so 120.3 px becomes 121. Missing or empty text counts as 0.
     */
    private int measureTextWidth(int availableWidth) {
        if (mTitleView == null || mTitleView.getText().toString().isEmpty()) {
            return 0;
        }
        return (int) Math.ceil(mTitleView.getPaint().measureText(mTitleView.getText().toString()) +
                mTitleView.getPaddingLeft() + mTitleView.getPaddingRight());
    }

    /**
     * Only one of the two margins is ever set, so switching orientation also drops the margin from
     * the previous pass.
     */
    private void applyHorizontalMargin() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mIconView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(mHorizontalSpacing, 0, 0, 0);
            mIconView.setLayoutParams(layoutParams);
        }
    }

    private void applyVerticalMargin() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mIconView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, mVerticalSpacing, 0, 0);
            mIconView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are examined. A child of the wrong type leaves its reference
        // null, and onMeasure then falls back to plain LinearLayout behaviour.
        if (getChildCount() >= 2) {
            View child0 = getChildAt(0);
            View child1 = getChildAt(1);
            if (child0 instanceof TextView) {
                mTitleView = (TextView) child0;
            }
            if (child1 instanceof ImageView) {
                mIconView = (ImageView) child1;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (mForceVertical) {
            setOrientation(LinearLayout.VERTICAL);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (getChildCount() < 2 || mTitleView == null || mIconView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int imageViewWidth = measureIconWidth(availableWidth, availableHeight);

        // Example: width 300, icon 40, spacing 4 leaves 256 for the text. A 270 px price then
        // forces the vertical arrangement.
        int textViewAvailableWidth = availableWidth - imageViewWidth - mHorizontalSpacing;

        int textViewRequiredWidth = measureTextWidth(textViewAvailableWidth);

        LogUtils.debug("TextAdaptiveLayout", this + " availableWidth= " + availableWidth
                + " imageViewWidth=" + imageViewWidth
                + " textViewAvailableWidth=" + textViewAvailableWidth
                + " textViewRequiredWidth=" + textViewRequiredWidth);

        boolean isVertical;
        // A non-positive available width, as from an unspecified spec of size 0, skips the width
        // test and leaves the decision to the ellipsis check.
        if (textViewRequiredWidth > textViewAvailableWidth && textViewAvailableWidth > 0) {
            isVertical = true;
        } else {
            isVertical = isTextEllipsized(mTitleView, textViewAvailableWidth);
        }

        if (isVertical) {
            setOrientation(LinearLayout.VERTICAL);
            applyVerticalMargin();
            LogUtils.debug("TextAdaptiveLayout", this + " VERTICAL");
        } else {

            setOrientation(LinearLayout.HORIZONTAL);
            applyHorizontalMargin();
            LogUtils.debug("TextAdaptiveLayout", this + " HORIZONTAL");
        }

        // The orientation and margins are set before measuring so that LinearLayout measures the
        // children in the chosen arrangement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
