/*
 * Shows one FAQ answer video as a list row: a thumbnail sized to the screen width that, when
 * tapped, hands playback to the shared VideoManager. The click starts the video in the row's own
 * container and hides the thumbnail. The small-screen host built per bind lets the manager show
 * the thumbnail again and resize it when the small player is released.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoManager;

import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerVideoBean;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailAnswerVideoViewBinder extends ItemViewBinder<FaqDetailAnswerVideoBean, FaqDetailAnswerVideoViewBinder.VideoViewHolder> {

    /**
     * Full-screen host passed to VideoManager on tap; when it is null, tapping the thumbnail does
     * nothing.
     */
    private VideoManager.FullScreenHost videoListener;

    public FaqDetailAnswerVideoViewBinder(VideoManager.FullScreenHost videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull FaqDetailAnswerVideoBean item) {
        // Height is set on every bind so a recycled holder gets the current screen-based size.
        adjustVideoHeight(holder);

        // Built fresh per bind so it captures this holder, letting VideoManager put the small
        // player into this row and restore this row's thumbnail.
        VideoManager.SmallScreenHost smallScreenHost =
                new VideoManager.SmallScreenHost() {
                    @Override
                    public void releaseSmallScreen() {
                        holder.videoImage.setVisibility(View.VISIBLE);
                        adjustVideoHeight(holder);
                    }

                    @Override
                    public ViewGroup getSmallContainer() {
                        return holder.videoParentView;
                    }
                };

        holder.videoImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoListener != null) {
                            // The thumbnail is hidden only after initVideo is called, and only
                            // when a full-screen host exists, so without one the thumbnail stays
                            // visible and clickable.
                            VideoManager.getInstance().initVideo(v.getContext(), smallScreenHost, videoListener, item.mUrl);
                            holder.videoImage.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.faq_detail_item_answer_video_view, parent, false);
        return new VideoViewHolder(root);
    }

    private void adjustVideoHeight(VideoViewHolder holder) {
        // Width is the screen width less 32dp; for example 1080px at density 3 gives 1080 - 96 =
        // 984px, which is passed with the 492 and 277 pair to get the height.
        int availableWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(32.0F);
        ViewGroup.LayoutParams params = holder.videoImage.getLayoutParams();
        // Only the existing layout params are changed; if the inflated image has none, no height
        // is applied.
        if (params != null) {
            params.height = ScreenUtil.calcScaledHeight(492.0F, 277.0F, availableWidth);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView videoImage;
        private RelativeLayout videoParentView;

        VideoViewHolder(@NonNull View root) {
            super(root);
            videoImage = root.findViewById(R.id.video_img);
            videoParentView = root.findViewById(R.id.small_video_parent_view);
        }
    }
}
