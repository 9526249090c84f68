/*
 * Renders an answer image sized to fit the page. Binding first computes layout params from the
 * bean's width and height, then starts a Glide load into the ImageView; a bean with no size gets a
 * 299 by 299 square, which is replaced by the image's intrinsic size once the load succeeds.
 * adjustLayoutSize writes straight into the view's existing LayoutParams, so sizing is skipped
 * when the view has none.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerImageBean;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailItemImageViewBinder
        extends ItemViewBinder<FaqDetailAnswerImageBean, FaqDetailItemImageViewBinder.ImageViewHolder> {

    // Fits the image to the screen width minus margins, capped by the height left below the headers.
    private void adjustLayoutSize(float imageWidth, float imageHeight,
                                  ViewGroup.LayoutParams layoutParams) {
        // For a 2000px-tall screen at 3x density with a 75px status bar: headers are
        // 180+222=402px, the blank 156px, so tabSize=2000-402-75-156=1367px.
        int statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight();
        int blankSize = ScreenUtil.dpToPx(52);
        int headersSize = ScreenUtil.dpToPx(60) + ScreenUtil.dpToPx(74);
        int tabSize = ScreenUtil.getScreenHeight() - headersSize - statusBarHeight - blankSize;
        // adjustHeight is what calcScaledHeight returns for the image at the screen width less
        // 32dp of margins.
        int adjustHeight = ScreenUtil.calcScaledHeight(imageWidth, imageHeight,
                ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32));

        // A very tall image thus ends narrower than the available width instead of taller than
        // tabSize.
        if (adjustHeight > tabSize) {
            layoutParams.height = tabSize;
            layoutParams.width = ScreenUtil.calcScaledWidth(imageWidth, imageHeight, tabSize);
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32);
            layoutParams.height = ScreenUtil.calcScaledHeight(imageWidth, imageHeight,
                    ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32));
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder,
                     @NonNull final FaqDetailAnswerImageBean item) {
        // Without known dimensions, fall back to a square default size.
        if (item.mWight == 0 || item.mHeight == 0) {
            // Written into the bean, so the values persist across later binds, and the load
            // callback treats exactly 299 by 299 as unknown size; a bean that really is 299 by 299
            // takes the same path.
            item.mWight = 299;
            item.mHeight = 299;
        }

        ViewGroup.LayoutParams layoutParams =
                ImageViewHolder.getImageView(holder).getLayoutParams();
        // Without LayoutParams the view keeps the size its layout declares.
        if (layoutParams != null) {
            adjustLayoutSize(item.mWight, item.mHeight, layoutParams);
        }

        GlideUtils.with(ImageViewHolder.getImageView(holder).getContext())
                .load(item.mImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Only the fallback case resizes from the intrinsic size; beans with real
                        // dimensions keep the size computed at bind.
                        if (item.mWight == 299 && item.mHeight == 299) {
                            ViewGroup.LayoutParams layoutParams =
                                    ImageViewHolder.getImageView(holder).getLayoutParams();
                            if (resource != null && layoutParams != null) {
                                adjustLayoutSize(resource.getIntrinsicWidth(),
                                        resource.getIntrinsicHeight(), layoutParams);
                            }
                        }
                        // Returning false lets Glide still set the drawable on the ImageView.
                        return false;
                    }
                }).into(ImageViewHolder.getImageView(holder));
    }

    @Override
    @NonNull
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.faq_detail_item_answer_image_view, parent, false);
        return new ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }

        static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }
    }
}
