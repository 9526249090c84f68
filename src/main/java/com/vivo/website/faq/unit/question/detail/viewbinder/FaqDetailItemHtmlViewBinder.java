/*
 * Renders an answer written as HTML in a TextView. Binding parses mContent with Html.fromHtml,
 * using HtmlImageGetter for inline images and HtmlTagHandler for extra tags, then in order
 * restyles links, trims surrounding whitespace and swaps image spans for centred ones, and finally
 * sets the text with LinkMovementMethod so links respond to taps. Images arrive asynchronously:
 * the getter returns an empty DelegateDrawable at once, and when Glide delivers the image it is
 * placed inside that drawable and the TextView is invalidated to repaint. An exception while
 * parsing or styling is logged and leaves the view's earlier text in place.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerHtmlBean;
import com.vivo.website.module.faq.R;

import theme.ThemeColorUtils;
import html.HtmlTagHandler;
import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailItemHtmlViewBinder
        extends ItemViewBinder<FaqDetailAnswerHtmlBean, FaqDetailItemHtmlViewBinder.HtmlViewHolder> {

    // Swaps every image span for one that is drawn vertically centered on the text line.
    private SpannableStringBuilder replaceImageSpans(SpannableStringBuilder spann) {
        int start;
        int end;
        int length = spann.length();
        int imageSpanSize = 33;
        // getSpans returns a new array, so removing spans inside the loop does not disturb the
        // iteration.
        for (ImageSpan part : spann.getSpans(0, length, ImageSpan.class)) {
            start = spann.getSpanStart(part);
            end = spann.getSpanEnd(part);
            // Removed first, otherwise the range would carry two image spans.
            spann.removeSpan(part);
            // For images from HtmlImageGetter, getDrawable returns the DelegateDrawable, so the
            // later Glide fill still reaches the new span.
            spann.setSpan(new VerticalCenterImageSpan(part.getDrawable()), start, end, imageSpanSize);
        }
        return spann;
    }

    // Replaces link spans with ones that open the link in-app and use the theme's primary color.
    private SpannableStringBuilder applyLinkStyle(final TextView view, SpannableStringBuilder spann) {
        int length = spann.length();
        int urlSpanSize = 33;
        for (URLSpan span : spann.getSpans(0, length, URLSpan.class)) {
            int start = spann.getSpanStart(span);
            int end = spann.getSpanEnd(span);
            spann.removeSpan(span);
            // The subclass keeps the URL but sends taps to DeeplinkUtils instead of URLSpan's
            // default intent; the view is captured for its Context.
            spann.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    DeeplinkUtils.jumpToDeepLink(view.getContext(), getURL());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super applies the default link underline and color first; the color is then
                    // replaced with the theme's colorPrimary, with the common_color_456fff
                    // resource passed as the default.
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColorUtils.getAttrColor(view.getContext(), R.attr.colorPrimary,
                            ContextCompat.getColor(view.getContext(), R.color.common_color_456fff)));
                }
            }, start, end, urlSpanSize);
        }
        return spann;
    }

    // Strips trailing newlines and spaces, then leading newlines.
    private CharSequence trimText(CharSequence text) {
        CharSequence ret = text;
        // For "\nText \n" this loop drops "\n" then " " to leave "\nText", and the next loop drops
        // the leading "\n" to leave "Text"; tabs and leading spaces stay, and an all-blank input
        // ends as empty.
        while (ret.toString().endsWith("\n") || ret.toString().endsWith(" ")) {
            ret = ret.subSequence(0, ret.length() - 1);
        }
        while (ret.toString().startsWith("\n")) {
            ret = ret.subSequence(1, ret.length());
        }
        return ret;
    }

    @Override
    protected void onBindViewHolder(@NonNull HtmlViewHolder holder, @NonNull FaqDetailAnswerHtmlBean item) {
        if (item.mContent != null) {
            LogUtils.info("FaqDetailItemHtmlViewBinder", "onBindViewHolder item.mContent != null");
            try {
                // A new getter is made per bind around this holder's TextView, so late image loads
                // repaint that view.
                Spanned html = Html.fromHtml(item.mContent,
                        new HtmlImageGetter(HtmlViewHolder.getContentView(holder)),
                        new HtmlTagHandler());
                SpannableStringBuilder sb = new SpannableStringBuilder(html);
                // The cast holds because trimText returns either its input or results of
                // subSequence, and subSequence of a SpannableStringBuilder is again a
                // SpannableStringBuilder with its spans.
                SpannableStringBuilder replaceImageSpans = replaceImageSpans((SpannableStringBuilder) trimText(applyLinkStyle(
                        HtmlViewHolder.getContentView(holder), sb)));
                // Needed for the URLSpan onClick overrides to fire on taps.
                HtmlViewHolder.getContentView(holder).setMovementMethod(LinkMovementMethod.getInstance());
                HtmlViewHolder.getContentView(holder).setText(replaceImageSpans);
                return;
            } catch (Exception e) {
                LogUtils.infoWithThrowable("FaqDetailItemHtmlViewBinder", "onBindViewHolder error", e);
                return;
            }
        }
        // Null content clears the text so a recycled holder does not keep showing the previous
        // answer.
        LogUtils.info("FaqDetailItemHtmlViewBinder", "onBindViewHolder item.mContent == null");
        HtmlViewHolder.getContentView(holder).setText("");
    }

    @Override
    @NonNull
    protected HtmlViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        int layoutResId = R.layout.faq_detail_item_answer_html_view;
        View view = inflater.inflate(layoutResId, parent, false);
        return new HtmlViewHolder(view);
    }

    static class HtmlViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView contentView;

        HtmlViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.faq_item_answer_content);
        }

        static TextView getContentView(HtmlViewHolder holder) {
            return holder.contentView;
        }
    }

    // Returns a placeholder drawable at once and fills it asynchronously with the loaded image.
    static class HtmlImageGetter implements Html.ImageGetter {
        private TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            DelegateDrawable delegateDrawable = new DelegateDrawable();

            // Glide is asked for a size-by-size image, but both the placeholder and the loaded
            // drawable get bounds size wide and height tall, so the image is drawn into that box.
            final int size = textView.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
            final int height = textView.getResources().getDimensionPixelSize(R.dimen.qb_px_24);

            GlideUtils.with(textView.getContext())
                    .load(source)
                    .into(new CustomTarget<Drawable>(size, size) {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                                    @Nullable Transition<? super Drawable> transition) {
                            if (drawable != null) {
                                drawable.setBounds(0, 0, size, height);
                                DelegateDrawable.setDrawable(delegateDrawable, drawable);
                                // Only a repaint is needed: the span's space was fixed from the
                                // placeholder bounds, which match the loaded drawable's.
                                textView.invalidate();
                            }
                        }
                    });

            // Set before returning because the ImageSpan measures its space from the drawable
            // bounds during layout, long before the image arrives.
            delegateDrawable.setBounds(0, 0, size, height);
            return delegateDrawable;
        }
    }

    static class VerticalCenterImageSpan extends ImageSpan {

        public VerticalCenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                // save and restore keep the translation from leaking into later drawing on the
                // same canvas.
                canvas.save();
                // Uses bounds.bottom as the height, which equals it because both setBounds calls
                // in this file start at top 0.
                int drawableHeight = drawable.getBounds().bottom;
                int translationY;
                // y is the baseline, ascent negative and descent positive, so half of this sum is
                // the glyph box's midpoint; for y=100, ascent=-30, descent=10 it gives 180,
                // midpoint 90, and a 24-pixel drawable gets translationY 90-12=78, spanning 78 to
                // 102.
                int centerY = y + y + fontMetricsInt.descent + fontMetricsInt.ascent;
                translationY = centerY / 2 - drawableHeight / 2;

                // x is the span's horizontal start; only the vertical offset is computed.
                canvas.translate(x, translationY);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    // Draws whatever drawable has been set into it, or nothing until then.
    static class DelegateDrawable extends BitmapDrawable {
        /**
         * Null until the Glide load completes; draw paints nothing until then.
         */
        private Drawable drawable;

        public DelegateDrawable() {
            // The no-argument constructor leaves it without a bitmap, so it only carries bounds
            // and the delegate.
            super();
        }

        /**
         * Setting does not redraw anything by itself, which is why the Glide callback invalidates
         * the TextView afterwards.
         */
        static void setDrawable(DelegateDrawable target, Drawable drawable) {
            target.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
