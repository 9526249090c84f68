/*
 * Inflates a single-title layout into this RelativeLayout and offers two setText overloads, one
 * for styled text and one for plain strings, both writing to the title view from that layout.
 * Every constructor leads to the three-argument one, so initView runs once for each instance.
 */
package com.vivo.website.faq.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.faq.R;

public class SecondCategoryView extends RelativeLayout {
    private VivoTextView titleView;

    public SecondCategoryView(Context context) {
        this(context,null);
    }

    public SecondCategoryView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SecondCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView();
    }

    public void setText(SpannableStringBuilder title){
        // titleView is null if the inflated layout has no view with that id, and then the text is
        // dropped.
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void setText(String title){
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.faq_second_category_item, this, true);
        titleView = findViewById(R.id.second_category_item_tv);
    }

}
