/*
 * Plays one video for a large new-arrival entry in a recycler list. initView sets up the player
 * and its controller, gives the player and the cover the same height, and registers an attach
 * listener. onBind records the item's media URL in videoUrl and replaces the controller's click
 * listener. Both paths share videoUrl: playback starts when the row is attached and a URL is
 * known, or from onBind when the URL changed while the row is already attached.
 */
package com.vivo.website.unit.home.newarrival;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.core.video.VideoPlayer;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.VideoController;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;

/**
 * 大视频。
 */
public class LargeVideoViewBinder
        extends ItemViewBinder<HomeBean.NewArrivalBean.LargeVideoItem, LargeVideoViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                          @NonNull HomeBean.NewArrivalBean.LargeVideoItem item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_new_arrival_type_video_large, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends BaseViewBinder<HomeBean.NewArrivalBean.LargeVideoItem> {

        /**
         * Taken from the layout, prepared and reset with a controller in initView, then given a
         * URL and started by playVideo.
         */
        private VideoPlayer player;
        /**
         * Null until the first non-null item is bound. Each new item's URL is compared with it to
         * decide whether to restart playback.
         */
        private String videoUrl;
        private ImageView coverImage;
        private VideoController controller;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View root) {
            // The SDK config is initialised with the context before prepare and reset are called,
            // and the controller is attached after them.
            mContext = root.getContext();
            player = root.findViewById(R.id.video_player);
            coverImage = root.findViewById(R.id.video_cover);
            PlaySDKConfig.getInstance().init(mContext);

            player.prepare();
            player.reset();
            controller = new VideoController(mContext);
            player.setController(controller);

            // Player and cover share one height so that the cover lines up with the video. The
            // width is the screen width minus twice qb_px_20.
            int width = ScreenUtils.getScreenWidth() - root.getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_20) * 2;
            //保持宽高比例320:180
            int height = ScreenUtils.getHeightByRatio(320.0F, 180.0F, width);
            player.getLayoutParams().height = height;
            coverImage.getLayoutParams().height = height;

            // Handles rows that are bound before they are on screen: playback waits until the view
            // is attached. Before the first bind videoUrl is null, so an early attach plays
            // nothing. Detaching takes no action.
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (videoUrl != null) {
                        playVideo();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        /**
         * A null item returns early and keeps the old URL and click listener.
         */
        @Override
        protected void onBind(HomeBean.NewArrivalBean.LargeVideoItem item) {
            if (item == null) {
                return;
            }
            // This is computed before videoUrl is overwritten. TextUtils.equals treats two nulls
            // as equal, so rebinding the same URL, or null after null, does not restart playback.
            boolean urlChanged = !TextUtils.equals(videoUrl, item.mediaUrl);
            videoUrl = item.mediaUrl;
            // A click on the controller only sends the report with title, type and position; it
            // opens no page.
            controller.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> exposeMap = new HashMap<>();
                    exposeMap.put("title", item.title);
                    exposeMap.put("type", String.valueOf(item.type));
                    exposeMap.put("pos", String.valueOf(item.position));
                    ReportUtils.report("005|011|01|009",
                            ReportUtils.DEFAULT_TYPE, exposeMap);
                }
            });
            // Playback starts when the holder is attached, or here when the video changes while
            // the holder is attached.
            if (urlChanged && player.isAttachedToWindow()) {
                playVideo();
            }
        }

        /**
         * Reads videoUrl as it stands when either caller runs, hands it to the player, then starts
         * playback.
         */
        private void playVideo() {
            player.setUp(videoUrl);
            player.start();
        }
    }
}
