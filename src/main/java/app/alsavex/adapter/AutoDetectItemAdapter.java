/*
 * Builds recycler view holders for rows that show one detection check. On bind, each holder sets
 * margins from the item's spacing flags and its title from the item name. It picks a state image
 * from the detect state: hidden, spinning, or an animated result drawable. It then picks the row
 * icon from the item type and makes the row clickable unless the state is 2. The spin animation is
 * started and cleared around these state changes, so a recycled holder never keeps spinning.
 */
package app.alsavex.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.data.DetectItemBean;
import com.vivo.website.alsavex.recycler.BaseViewHolder;
import com.vivo.website.alsavex.recycler.ViewHolderFactory;

import image.AppVersionUtils;

public class AutoDetectItemAdapter implements ViewHolderFactory<AutoDetectItemAdapter.AutoDetectItemViewHolder> {

    @NonNull
    @Override
    public AutoDetectItemViewHolder createViewHolder(ViewGroup parent) {
        return new AutoDetectItemViewHolder(parent, R.layout.alsavex_auto_detect_item);
    }

    /**
     * Holds the content view, its Resources and the state image, all looked up in initView;
     * bindItem depends on initView having run first.
     */
    static class AutoDetectItemViewHolder extends BaseViewHolder<DetectItemBean> {
        private VListContent contentView;
        private Resources resources;
        private ImageView stateImage;

        public AutoDetectItemViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Rotates the state image a full turn around its own centre every 700 ms at constant speed
         * and repeats without end, until stopRotation clears it.
         */
        private void startRotation() {
            Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillBefore(true);
            stateImage.startAnimation(animation);
        }

        /**
         * Clearing the animation stops the infinite spin; each non-spinning state calls this so a
         * reused holder stops spinning.
         */
        private void stopRotation() {
            stateImage.clearAnimation();
        }

        /**
         * Top margin is 8 when the detecting-top flag is set, else 0. For the bottom, the
         * detecting flag wins over the detected flag. For example, both flags true gives qb_px_8,
         * only detected gives qb_px_20, and neither gives 0.
         */
        private void updateMargins(DetectItemBean item) {
            // The cast expects RecyclerView.LayoutParams, so the content view must be laid out
            // directly in the RecyclerView.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) contentView.getLayoutParams();
            if (item.mShowDetectingTopEmpty) {
                layoutParams.topMargin = (int) resources.getDimension(R.dimen.qb_px_8);
            } else {
                layoutParams.topMargin = 0;
            }

            if (item.mShowDetectingBottomEmpty) {
                layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.qb_px_8);
            } else if (item.mShowDetectedBottomEmpty) {
                layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.qb_px_20);
            } else {
                layoutParams.bottomMargin = 0;
            }
        }

        @Override
        public void initView(@NonNull View view) {
            stateImage = view.findViewById(R.id.image_state);
            contentView = view.findViewById(R.id.detect_item_layout);
            // Resources are cached here for margin dimensions and icon drawables in later binds.
            resources = view.getResources();
        }

        @Override
        public void bindItem(DetectItemBean item, int position) {
            updateMargins(item);
            contentView.setTitle(item.getName());
            int detectState = item.getDetectState();

            // State 0 hides the image, 1 spins the process drawable, and 2 and 3 play a 500 ms
            // animated drawable, each with its own palette, status and drawable. Any other value
            // leaves the image as the previous bind left it.
            switch (detectState) {
                case 0:
                    // INVISIBLE rather than GONE keeps the image's space, so the row layout does
                    // not shift between states.
                    stateImage.setVisibility(View.INVISIBLE);
                    stopRotation();
                    break;
                case 1:
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.drawable.ui_vector_drawable_process_svg);
                    startRotation();
                    break;
                case 2:
                    stateImage.setVisibility(View.VISIBLE);
                    AppVersionUtils.Builder builderNormal = new AppVersionUtils.Builder();
                    // Size comes from sp_px_16 and the status from the DETECT_SUCCESS integer
                    // resource. The rotation is stopped after the new drawable is shown.
                    AppVersionUtils.getInstance().show(stateImage, builderNormal
                            .setSize(stateImage.getContext().getResources().getDimensionPixelSize(R.dimen.sp_px_16))
                            .setMode(2)
                            .setPalette("palette/#ffffffff_#ff83dba5_#ff83dba5")
                            .setEnabled(true)
                            .setDuration(500)
                            .setStatus(BaseApplication.getInstance().getResources().getInteger(R.integer.DETECT_SUCCESS))
                            .setDrawableRes(R.drawable.alsavex_auto_detect_item_normal_svg));
                    stopRotation();
                    break;
                case 3:
                    stateImage.setVisibility(View.VISIBLE);
                    AppVersionUtils.Builder builderErr = new AppVersionUtils.Builder();
                    // Same setup as state 2, but uses the DETECT_WARNING status, the error
                    // drawable and a different palette.
                    AppVersionUtils.getInstance().show(stateImage, builderErr
                            .setSize(stateImage.getContext().getResources().getDimensionPixelSize(R.dimen.sp_px_16))
                            .setEnabled(true)
                            .setMode(2)
                            .setPalette("palette/#ffffffff_#fff88138_#fff88138")
                            .setDuration(500)
                            .setStatus(BaseApplication.getInstance().getResources().getInteger(R.integer.DETECT_WARNING))
                            .setDrawableRes(R.drawable.alsavex_auto_detect_item_error_svg));
                    stopRotation();
                    break;
            }

            // Types 0 to 7 each map to one icon drawable. Any other type sets no icon, so a
            // recycled holder keeps its previous icon.
            switch (item.getType()) {
                case 0:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_icon_mobile_data_svg));
                    break;
                case 1:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_icon_wlan_svg));
                    break;
                case 2:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_gps_svg));
                    break;
                case 3:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_icon_battery_svg));
                    break;
                case 4:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_gravity_sensor_svg));
                    break;
                case 5:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_distance_svg));
                    break;
                case 6:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_icon_light_sensor_svg));
                    break;
                case 7:
                    contentView.setIcon(resources.getDrawable(R.drawable.alsavex_compass_svg));
                    break;
            }

            // Rows in state 2 are not clickable; every other state, including unknown ones, stays
            // clickable.
            contentView.setClickable(item.getDetectState() != 2);
        }
    }
}
