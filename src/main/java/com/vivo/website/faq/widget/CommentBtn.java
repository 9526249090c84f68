/*
 * A button-like row that inflates its own layout, reads three sets of looks from XML attributes
 * (invalid, normal and checked, each with an icon, a background and a text color) plus a label and
 * text size, and starts in the normal set. The public state setters swap all three parts to one
 * set at once. The constructor must finish reading the attributes before initViews runs, because
 * initViews reads the fields it fills.
 */
package com.vivo.website.faq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.website.module.faq.R;

public class CommentBtn extends LinearLayout {
    private int checkedBackground;
    private int checkedImage;
    private int checkedTextColor;
    private String buttonText;
    private TextView contentText;
    private ImageView commentImage;
    private LinearLayout rootView;
    private float textSize;
    private int invalidBackground;
    private int invalidImage;
    private int invalidTextColor;
    private int normalBackground;
    private int normalImage;
    private int normalTextColor;

    public CommentBtn(Context context, AttributeSet attrs){
        // Delegates with a defStyleAttr of -1, which the three-argument constructor also passes to
        // obtainStyledAttributes as the default style attribute.
        this(context, attrs, -1);
    }

    public CommentBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns the root passed in, so rootView is this button
        // itself and background changes apply to the whole control.
        rootView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.faq_button_comment, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommentBtn,
                defStyleAttr, 0);
        invalidImage = attributes.getResourceId(R.styleable.CommentBtn_invalid_image, -1);
        normalImage = attributes.getResourceId(R.styleable.CommentBtn_normal_image, -1);
        checkedImage = attributes.getResourceId(R.styleable.CommentBtn_checked_image, -1);
        invalidBackground = attributes.getResourceId(R.styleable.CommentBtn_invalid_background,-1);
        normalBackground = attributes.getResourceId(R.styleable.CommentBtn_normal_background,-1);
        checkedBackground = attributes.getResourceId(R.styleable.CommentBtn_checked_background,-1);
        buttonText = attributes.getString(R.styleable.CommentBtn_button_text);
        // Colors are read with getInt, so an unset color falls back to -1, which as an ARGB int is
        // 0xFFFFFFFF.
        invalidTextColor = attributes.getInt(R.styleable.CommentBtn_button_text_color_invalid, -1);
        normalTextColor = attributes.getInt(R.styleable.CommentBtn_button_text_color_normal, -1);
        checkedTextColor = attributes.getInt(R.styleable.CommentBtn_button_text_color_checked, -1);
        // getDimensionPixelSize already converts to whole pixels; the value is stored as a float
        // only to suit setTextSize.
        textSize = attributes.getDimensionPixelSize(R.styleable.CommentBtn_button_text_size, -1);
        // The fields keep plain ints and strings, so the TypedArray can be recycled before
        // initViews uses them.
        attributes.recycle();
        initViews();
    }

    private void initViews() {
        contentText = rootView.findViewById(R.id.button_content);
        commentImage = rootView.findViewById(R.id.comment_image);
        contentText.setText(buttonText);
        // The unit is pixels because textSize was already converted from its XML dimension, and
        // any other unit would scale it a second time.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentText.setTextColor(normalTextColor);
        commentImage.setImageResource(normalImage);
        rootView.setBackgroundResource(normalBackground);
    }

    /**
     * Each state setter writes all three parts, so a switch never leaves the text color, icon or
     * background from the previous state.
     */
    public void setInvalidState() {
        contentText.setTextColor(invalidTextColor);
        commentImage.setImageResource(invalidImage);
        rootView.setBackgroundResource(invalidBackground);
    }

    public void setNormalState() {
        contentText.setTextColor(normalTextColor);
        commentImage.setImageResource(normalImage);
        rootView.setBackgroundResource(normalBackground);
    }

    public void setCheckedState() {
        contentText.setTextColor(checkedTextColor);
        commentImage.setImageResource(checkedImage);
        rootView.setBackgroundResource(checkedBackground);
    }
}
