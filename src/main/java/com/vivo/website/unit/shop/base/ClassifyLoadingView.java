/*
 * Compound LinearLayout that inflates a loading layout and an error layout and shows one of them
 * depending on the state passed to setLoadState. setErrorClick wires the error layout's retry and
 * network-settings buttons. setLoadingResource chooses the loading image and records that a
 * resource was set, so callers can apply it only once.
 */
package com.vivo.website.unit.shop.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.NetworkUtils;
import com.vivo.website.module.main.R;

/**
 * @Description 分类列表加载类
 */
public class ClassifyLoadingView extends LinearLayout {
    private DefaultImageLayout errorLayout;
    private View loadingLayout;
    private ImageView loadingImage;
    private boolean loadingResourceSet = false;

    public ClassifyLoadingView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ClassifyLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.main_view_loading_classify, this);
        errorLayout = findViewById(R.id.load_error_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingImage = findViewById(R.id.loading_image);
    }

    /**
     * @Description 返回加载资源是否已设定
     */
    public boolean isLoadingResourceSet() {
        return loadingResourceSet;
    }

    /**
     * State 1 shows the loading layout and every other value shows the error layout. In both cases
     * the value is also forwarded to the error layout's setLoadType.
     */
    public void setLoadState(int type) {
        if(type == 1){
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }else{
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setLoadType(type);
    }

    /**
     * The failed-button handler forwards to the given listener with a null view argument, so the
     * listener must not rely on that argument. The network button opens the system network
     * settings whatever listener is given.
     */
    public void setErrorClick(final OnClickListener listener) {
        if (errorLayout != null) {
            this.errorLayout.setFailedBtnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(null);
                }
            });
            this.errorLayout.setSetNetBtnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetworkUtils.openNetworkSettings(view.getContext());
                }
            });
        }
    }

    /**
     * Marks the resource as set before loading the drawable; isLoadingResourceSet reports this
     * flag.
     */
    public void setLoadingResource(LoadingType type) {
        loadingResourceSet = true;
        loadingImage.setImageResource(type.getResourceId());
    }

    /**
     * Each constant carries the drawable resource id that setLoadingResource puts into the loading
     * image.
     */
    public enum LoadingType {
        /**
         * @Description 带Banner的加载动画资源
         */
        WITH_BANNER(R.drawable.main_classify_frame_loading);

        private int mResourceId;

        LoadingType(int resourceId) {
            mResourceId = resourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }
}
