package com.torviria.widget.blank;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stand-in for the maker UI kit's blank page (empty or failed content): a picture (a drawable
 * or a Lottie animation from the assets), a line of text and up to two buttons, set up through
 * the builder {@link h_2}. p() clears it, H() starts the picture's animation.
 */
public class VBlankView extends LinearLayout {
    private final LottieAnimationView imageView;
    private final VBlankTextView textView;
    private final Button firstButton;
    private final Button secondButton;

    public VBlankView(Context context) {
        this(context, null);
    }

    public VBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new LottieAnimationView(context);
        imageView.setFailureListener(result -> imageView.setVisibility(GONE));
        textView = new VBlankTextView(context);
        firstButton = new Button(context);
        secondButton = new Button(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(firstButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        p();
    }

    public TextView getBlankTextView() {
        return textView;
    }

    /** Clears the picture, the text and the buttons. */
    public void p() {
        imageView.cancelAnimation();
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        textView.setText(null);
        textView.setVisibility(GONE);
        firstButton.setOnClickListener(null);
        firstButton.setVisibility(GONE);
        secondButton.setOnClickListener(null);
        secondButton.setVisibility(GONE);
    }

    /** Shows the page: starts the picture's animation when it has one. */
    public void H() {
        if (imageView.getVisibility() == VISIBLE && imageView.getComposition() != null) {
            imageView.playAnimation();
        }
    }

    /** Builder of a blank page's content. */
    public static class h_2 {
        private final VBlankView view;

        public h_2(VBlankView view) {
            this.view = view;
        }

        /** Starts from an empty page. */
        public h_2 b() {
            view.p();
            return this;
        }

        /** The text line. */
        public h_2 u(String text) {
            view.textView.setText(text);
            view.textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            return this;
        }

        /** The picture as a drawable resource. */
        public h_2 q(int drawableRes) {
            view.imageView.cancelAnimation();
            view.imageView.setImageResource(drawableRes);
            view.imageView.setVisibility(VISIBLE);
            return this;
        }

        /** The picture as a Lottie animation in the assets. */
        public h_2 r(String assetName) {
            view.imageView.setVisibility(VISIBLE);
            view.imageView.setAnimation(assetName);
            view.imageView.setRepeatCount(0);
            return this;
        }

        /** Two buttons with their texts and click listeners. */
        public h_2 o(String firstText, String secondText, View.OnClickListener first, View.OnClickListener second) {
            bind(view.firstButton, firstText, first);
            bind(view.secondButton, secondText, second);
            return this;
        }

        private static void bind(Button button, String text, View.OnClickListener listener) {
            button.setText(text);
            button.setOnClickListener(listener);
            button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }

        public VBlankView a() {
            return view;
        }
    }
}
