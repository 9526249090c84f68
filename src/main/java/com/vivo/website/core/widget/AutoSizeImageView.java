/*
 * Sizes an image view from the width offered by its parent. Below the marked width it keeps that
 * width and takes its height from a fixed aspect ratio, if one is set, or else scales the marked
 * height by the same fraction. At or above the marked width it takes exactly the marked size.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.website.general.core.R;

public class AutoSizeImageView extends AppCompatImageView {

  /**
   * Carries the width and height from measureForWidth back to onMeasure.
   */
  private static class MeasuredSize {
    int width;
    int height;

    MeasuredSize(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }

  /**
   * Defaults in pixels, replaced by the markedWidth and markedHeight attributes when present.
   */
  private float mMaxWidth = 300f;
  private float mMaxHeight = 300f;
  /**
   * 0 or less means no fixed ratio, so the height follows the marked proportions.
   */
  private float mFixedAspectRatio = 0f;

  public AutoSizeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  private void initAttributes(AttributeSet attrs) {
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    // Without attributes the defaults stay; the TypedArray is recycled after reading.
    if (attrs != null) {
      TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoSizeImageView);

      mMaxWidth = ta.getDimension(R.styleable.AutoSizeImageView_markedWidth, mMaxWidth);
      mMaxHeight = ta.getDimension(R.styleable.AutoSizeImageView_markedHeight, mMaxHeight);
      mFixedAspectRatio = ta.getFloat(R.styleable.AutoSizeImageView_fixedAspectRatio, mFixedAspectRatio);
      ta.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    View.MeasureSpec.getMode(widthMeasureSpec);

    // Example: marked 300 x 200 and an offered width of 150 give a measured size of 150 x 100.
    if (width < mMaxWidth) {
      MeasuredSize measuredSize = measureForWidth(width);
      setMeasuredDimension(measuredSize.width, measuredSize.height);
    } else {
      // The offered width is ignored, so the view can be measured wider than its parent offered.
      setMeasuredDimension((int) mMaxWidth, (int) mMaxHeight);
    }
  }

  private MeasuredSize measureForWidth(int measureDimension) {
    float proportion;

    int resultHeight = 0;
    int resultWidth = 0;

    proportion = (float) measureDimension / mMaxWidth;

    if (mFixedAspectRatio > 0f) {
      // Example: width 150 and ratio 1.5 give a height of 100.
      resultHeight = (int) (measureDimension / mFixedAspectRatio);
    } else {
      resultHeight = (int) (mMaxHeight * proportion);
      if (resultHeight > mMaxHeight) {
        resultHeight = (int) mMaxHeight;
      }
    }

    resultWidth = measureDimension;


    return new MeasuredSize(resultWidth, resultHeight);
  }

  public void setFixedAspectRatio(float aspectRatio) {
    // Asks for a new measure so the ratio applies, and only while the offered width is below the
    // marked width.
    mFixedAspectRatio = aspectRatio;
    requestLayout();
  }
}
