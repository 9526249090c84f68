/*
 * Displays one image full screen from the URL in the "INTENT_IMG_URL" extra, and finishes at once
 * when that URL is empty. A URL whose last dot-suffix contains ".gif" is loaded by Glide straight
 * into an ImageView. Any other URL is downloaded to a file and handed to a
 * SubsamplingScaleImageView whose starting scale fits the image width to the screen width. Either
 * path keeps the loading bar visible until its callback swaps in the image or the error icon.
 * While the large image is panned, atTop records whether its top edge is at the view's top.
 */
package com.vivo.website.unit.messagecenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.IntentExtras;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.module.main.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Locale;

public class ForumImagePreviewActivity extends BaseActivity {
    private static final String TAG = "ForumImagePreviewActivity";

    private ImageView backImage;
    private VProgressBar loadingBar;
    private ImageView errorImage;
    private ImageView gifImageView;
    private SubsamplingScaleImageView scaleImageView;
    /**
     * True when the top edge of the long image is within 1 pixel of the view's top; it is
     * refreshed on each center change.
     */
    protected boolean atTop = false;
    /**
     * Empty until onCreate reads the intent extra; both loaders read this field.
     */
    private String imageUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_forum_image_preview_fragment);
        WindowInsetsUtils.setFullScreenLayout(this);
        WindowInsetsUtils.applyStatusBarPadding(findViewById(R.id.rl_forum_image_preview_page));
        imageUrl = IntentExtras.getStringExtra(getIntent(), "INTENT_IMG_URL", "");
        // Without a URL there is nothing to load, so the activity closes before any view is set
        // up.
        if (StringUtils.isEmptyText(imageUrl)) {
            LogUtils.info(TAG, "img url is empty");
            finish();
            return;
        }
        // This is a static setting, so it applies to every SubsamplingScaleImageView decode from
        // this point on.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
        initView();
    }

    private void initView() {
        backImage = findViewById(R.id.back_img);
        ClickEffectUtils.clearClickEffect(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        loadingBar = findViewById(R.id.loading_bar);
        ProgressBarStyles.applyLargeStyle(loadingBar);
        loadingBar.setVisibility(View.VISIBLE);
        
        errorImage = findViewById(R.id.error_img);
        
        scaleImageView = findViewById(R.id.subSamplingScaleImageView);
        scaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                LogUtils.debug(TAG, "newCenter = " + newCenter + "    origin = " + origin);

                // The callback gives the center in source coordinates. It is mapped to view
                // coordinates, its offset from the view's middle is taken, and that offset is
                // mapped back to source coordinates. When the center lands exactly on the middle
                // of the view, both offsets are 0, so sourcePoint is the source point under the
                // view's top-left corner.
                PointF center = scaleImageView.sourceToViewCoord(newCenter);
                // If either conversion yields null, atTop keeps its previous value.
                if (null == center) {
                    return;
                }

                float viewX = center.x;
                float viewY = center.y;
                int width = scaleImageView.getWidth();
                int height = scaleImageView.getHeight();

                int realX = width >> 1;
                float viewCenterDistX = (float) realX - viewX;

                // view坐标转原图坐标（原图尺寸）
                int realY = height >> 1;
                float viewCenterDistY = (float) realY - viewY;
                PointF sourcePoint = scaleImageView.viewToSourceCoord(viewCenterDistX, viewCenterDistY);
                if (null == sourcePoint) {
                    return;
                }
                float top = sourcePoint.y;

                // Source y times scale gives screen pixels of image above the view, e.g. y 400 at
                // scale 0.5 is 200, so atTop becomes false; 1 or less counts as the top.
                float showTop = top * scaleImageView.getScale();
                LogUtils.debug(TAG, "long image top = " + showTop);
                if (-showTop >= -1) {
                    atTop = true;
                } else {
                    atTop = false;
                }

            }

            @Override
            public void onScaleChanged(float newScale, int origin) {
                LogUtils.debug(TAG, "newScale = " + newScale + "    origin = " + origin);
            }
        });
        
        gifImageView = findViewById(R.id.git_img);
        // Set before loading so a new image starts out at the top.
        atTop = true;
        //加载图片
        if (isGifUrl(imageUrl)) {
            LogUtils.info(TAG, "isGif");
            GlideUtils.with(this)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A callback may arrive after finish(), so views are only toggled
                            // while the activity is still running.
                            if (!isFinishing()) {
                                loadingBar.setVisibility(View.INVISIBLE);
                                errorImage.setVisibility(View.VISIBLE);
                                gifImageView.setVisibility(View.INVISIBLE);
                                LogUtils.info(TAG, "gif onLoadFailed");
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!isFinishing()) {

                                loadingBar.setVisibility(View.INVISIBLE);
                                errorImage.setVisibility(View.INVISIBLE);
                                gifImageView.setVisibility(View.VISIBLE);
                                LogUtils.info(TAG, "gif onResourceReady");
                            }
                            return false;
                        }
                    })
                    .into(gifImageView);

        } else {
            LogUtils.info(TAG, "is not Gif");

            loadLongImage();
        }
    }

    /**
     * Decodes only the bounds, not the pixels, and returns the factor that stretches the image
     * width to the given width, e.g. 1080 / 540 = 2.0.
     */
    public float calculateScale(File file, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return (width * 1.0f) / options.outWidth;
    }

    /**
     * Takes the text from the last dot to the end and checks it case-insensitively, so
     * "x/a.GIF?w=1" counts as GIF. A URL with no dot makes substring throw, which is logged and
     * yields false.
     */
    public boolean isGifUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String extension = url.substring(url.lastIndexOf("."));
                return !TextUtils.isEmpty(extension) && extension.toLowerCase(Locale.ENGLISH).contains(".gif");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "isGif exception", e);
        }
        return false;
    }

    /**
     * 加载长图
     */
    public void loadLongImage() {
        // Downloads the file itself rather than a decoded bitmap, so the subsampling view can read
        // it from disk.
        GlideUtils.with(this)
                .download(imageUrl)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (!isFinishing()) {
                            loadingBar.setVisibility(View.INVISIBLE);
                            errorImage.setVisibility(View.VISIBLE);
                            scaleImageView.setVisibility(View.INVISIBLE);
                            LogUtils.info(TAG, "loadLongImage onLoadFailed");
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> glideAnimation) {
                        if (!isFinishing()) {
                            loadingBar.setVisibility(View.INVISIBLE);
                            errorImage.setVisibility(View.INVISIBLE);
                            scaleImageView.setVisibility(View.VISIBLE);
                            // Zoom goes up to 5x, and the starting state uses the width-fitting
                            // scale, source point (0, 0) as its center and no rotation.
                            scaleImageView.setZoomEnabled(true);
                            scaleImageView.setMaxScale(5.0F);
                            scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                    new ImageViewState(calculateScale(resource, computeScreenWidth(ForumImagePreviewActivity.this)),
                                            new PointF(0, 0), 0));

                            LogUtils.info(TAG, "loadLongImage onResourceReady");
                        }
                    }
                });
    }

    

    /**
     * Falls back to 1080 when the display width is not positive or reading it throws.
     */
    private int computeScreenWidth(Activity activity) {
        int width = 1080;// default
        try {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

            if (screenWidth > 0) {
                width = screenWidth;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "getCurrentScreenWidth is null or getDisplaymetrics is null");
        }

        LogUtils.info(TAG, "getRealScreenWidth, width=" + width);

        return width;
    }
    
}
