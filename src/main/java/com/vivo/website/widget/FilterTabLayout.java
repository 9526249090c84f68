/*
 * Vertical container inflated from a layout that holds three tab rows, each with a name text and
 * an image. It offers setters for each tab's text, color and click handling, and getters for the
 * row and image views. It also stores a current tab index and three status integers. These values
 * are only kept here, never applied to the views, so callers read them back and update the tabs
 * themselves.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

/**
 * Filter tab layout view
 */
public class FilterTabLayout extends LinearLayout {
    // First Tab
    private LinearLayout firstTabLayout;

    private TextView firstTabName;

    private ImageView firstTabImg;

    // The second Tab
    private LinearLayout secondTabLayout;

    private TextView secondTabName;

    private ImageView secondTabImg;

    // Third Tab
    private LinearLayout thirdTabLayout;

    private TextView thirdTabName;

    private ImageView thirdTabImg;

    // Record the current Tab index
    private int currentTabIndex = 0;

    // Record the screening status
    private int categoryStatus = 0;
    /**
     * Like categoryStatus, this and priceStatus are integers starting at 0; no method here reads
     * or interprets them.
     */
    private int popularityStatus = 0;
    private int priceStatus = 0;

    public FilterTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before inflating so the inflated content stacks vertically.
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.main_filter_tab_layout,
                this, true);

        // Lookups run once after inflation; an id missing from the layout leaves its field null,
        // which the setters check.
        initViews();
    }

    private void initViews() {
        firstTabLayout = findViewById(R.id.first_tab_layout);
        firstTabName = findViewById(R.id.first_tab_name);
        firstTabImg = findViewById(R.id.first_tab_img);
        secondTabLayout = findViewById(R.id.second_tab_layout);
        secondTabName = findViewById(R.id.second_tab_name);
        secondTabImg = findViewById(R.id.second_tab_img);
        thirdTabLayout = findViewById(R.id.third_tab_layout);
        thirdTabName = findViewById(R.id.third_tab_name);
        thirdTabImg = findViewById(R.id.third_tab_img);
    }


    /**
     * The int overloads treat the value as a string resource id, and the String overloads set the
     * text as given; every overload does nothing when the view was not found.
     */
    public void setFirstTabName(int resId) {
        if (firstTabName != null) {
            firstTabName.setText(resId);
        }
    }

    public void setFirstTabName(String name) {
        if (firstTabName != null) {
            firstTabName.setText(name);
        }
    }

    public void setSecondTabName(int resId) {
        if (secondTabName != null) {
            secondTabName.setText(resId);
        }
    }

    public void setSecondTabName(String name) {
        if (secondTabName != null) {
            secondTabName.setText(name);
        }
    }

    public void setThirdTabName(int resId) {
        if (thirdTabName != null) {
            thirdTabName.setText(resId);
        }
    }

    public void setThirdTabName(String name) {
        if (thirdTabName != null) {
            thirdTabName.setText(name);
        }
    }

    /**
     * Takes a resolved color int, not a color resource id, since it goes straight to setTextColor.
     */
    public void setFirstTabTextColor(int color) {
        if (firstTabName != null) {
            firstTabName.setTextColor(color);
        }
    }

    public void setSecondTabTextColor(int color) {
        if (secondTabName != null) {
            secondTabName.setTextColor(color);
        }
    }

    public void setThirdTabTextColor(int color) {
        if (thirdTabName != null) {
            thirdTabName.setTextColor(color);
        }
    }

    public int getCategoryStatus() {
        return categoryStatus;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * The getters return the views found at inflation, or null when the layout lacks them.
     */
    public ImageView getFirstTabImg() {
        return firstTabImg;
    }

    public View getFirstView() {
        return firstTabLayout;
    }

    public int getPopularityStatus() {
        return popularityStatus;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public ImageView getSecondTabImg() {
        return secondTabImg;
    }

    public View getSecondView() {
        return secondTabLayout;
    }

    public ImageView getThirdTabImg() {
        return thirdTabImg;
    }

    public View getThirdView() {
        return thirdTabLayout;
    }

    public void setCategoryStatus(int categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    /**
     * Any int is stored as given, with no range check against the three tabs.
     */
    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Each call replaces the row's previous listener; ClickEffectUtils.clearClickEffect is then
     * applied to the same row.
     */
    public void setFirstTabClick(OnClickListener onClickListener) {
        if (firstTabLayout != null) {
            firstTabLayout.setOnClickListener(onClickListener);
            ClickEffectUtils.clearClickEffect(firstTabLayout);
        }
    }

    public void setPopularityStatus(int popularityStatus) {
        this.popularityStatus = popularityStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public void setSecondTabClick(OnClickListener onClickListener) {
        if (secondTabLayout != null) {
            secondTabLayout.setOnClickListener(onClickListener);
            ClickEffectUtils.clearClickEffect(secondTabLayout);
        }
    }

    public void setThirdTabClick(OnClickListener onClickListener) {
        if (thirdTabLayout != null) {
            thirdTabLayout.setOnClickListener(onClickListener);
            ClickEffectUtils.clearClickEffect(thirdTabLayout);
        }
    }

}
