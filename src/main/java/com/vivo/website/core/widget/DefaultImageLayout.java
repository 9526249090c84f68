/*
 * Shows one of several load states inside an inflated layout: a loading spinner, an empty-content
 * blank view, or a load-failed blank view with two buttons. Callers set their listeners and the
 * empty text, then call setLoadType, which rebuilds the visible state at once through updateView.
 * The failed-state buttons go through internal wrapper listeners that filter taps before they
 * reach the caller's listeners.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torviria.core.utils.w_2;
import com.torviria.widget.blank.VBlankTextView;
import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.utils.DarkModeUtils;
import com.vivo.website.general.core.R;

public class DefaultImageLayout extends LinearLayout implements LoadStateView {

    /**
     * Starts at 0, and no state is applied until setLoadType is first called.
     */
    private int loadType;
    /**
     * Replaced in the constructor with the default string resource. It is read only when state 2
     * is built.
     */
    private String emptyText = "";
    private final VBlankView blankView;
    private final View loadingView;
    private View.OnClickListener failedBtnClickListener;
    private View.OnClickListener netBtnClickListener;

    public DefaultImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.emptyText = getResources().getString(R.string.default_text_no_content);
        // Inflated with attachToRoot set to true, so the returned view is this layout and the
        // lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_view_default_content_image, this, true);
        loadingView = view.findViewById(R.id.default_image_content_loading);
        VProgressBar progressBar = view.findViewById(R.id.default_content_loading_image);
        ProgressBarStyles.applyLargeStyle(progressBar);
        blankView = view.findViewById(R.id.default_blank_view);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Takes effect only on the next setLoadType call, because the blank view is not rebuilt here.
     */
    public void setEmptyText(@StringRes int messageRid) {
        String message = getResources().getString(messageRid);
        this.emptyText = message;
    }

    @Override
    public void setFailedBtnClickListener(View.OnClickListener failedBtnClickListener) {
        // Only stored here. The failed-state button calls it through failedClickListener.
        this.failedBtnClickListener = failedBtnClickListener;
    }

    @Override
    public void setLoadType(int loadType) {
        this.loadType = loadType;
        updateView();
    }

    @Override
    public void setSetNetBtnClickListener(View.OnClickListener netBtnClickListener) {
        this.netBtnClickListener = netBtnClickListener;
    }

    /**
     * Forwards the tap only when a listener is set, NetworkUtils.isFastClick returns false and
     * NetworkUtils.isNetworkConnected returns true. Otherwise the tap is dropped silently.
     */
    private final View.OnClickListener failedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (failedBtnClickListener != null) {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                    return;
                }
                failedBtnClickListener.onClick(v);
            }
        }
    };

    /**
     * Same as failedClickListener but with no connectivity check, so it still forwards taps while
     * offline.
     */
    private final View.OnClickListener netClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (netBtnClickListener != null) {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                netBtnClickListener.onClick(v);
            }
        }
    };

    private void updateView() {
        // The blank view is hidden first so that state 1 shows only the spinner. Every other
        // branch makes it visible again.
        blankView.setVisibility(INVISIBLE);
        blankView.p();
        // 1: loading, 2: empty content, 4: load failed
        switch (loadType) {
            case 1:
                // The blank view was already hidden above, so this state needs only the spinner
                // shown.
                loadingView.setVisibility(VISIBLE);
                break;
            case 2:
                loadingView.setVisibility(INVISIBLE);
                blankView.setVisibility(VISIBLE);

                // The message is emptyText. When w_2.i returns true, a dark or light JSON asset
                // name is passed, chosen by the system dark mode; otherwise a drawable resource is
                // passed.
                VBlankView.h_2 hBuilder = new VBlankView.h_2(blankView).b().u(emptyText);
                if (w_2.i(getContext())) {
                    if (DarkModeUtils.isSystemDarkMode(getContext())) {
                        hBuilder.r("default_image_nocontent_dark.json");
                    } else {
                        hBuilder.r("default_image_nocontent_light.json");
                    }
                } else {
                    hBuilder.q(R.drawable.ui_default_content_loaded_empty);
                }
                VBlankView vBlankView = hBuilder.a();
                TextView textView = vBlankView.getBlankTextView();
                // The gravity flag is set only when the text view is a VBlankTextView; any other
                // TextView is left unchanged.
                if (textView instanceof VBlankTextView) {
                    ((VBlankTextView) textView).setHasSetCustomGravity(true);
                }
                vBlankView.H();
                break;
            case 4:
                loadingView.setVisibility(INVISIBLE);
                blankView.setVisibility(VISIBLE);

                // The two buttons get the internal wrappers rather than the caller's listeners, so
                // every tap goes through the checks in failedClickListener and netClickListener.
                hBuilder = new VBlankView.h_2(blankView).b().u(getResources().getString(R.string.msg_network_error))
                        .o(getResources().getString(R.string.msg_try_again), getResources().getString(R.string.default_text_no_net), failedClickListener, netClickListener);
                if (w_2.i(getContext())) {
                    if (DarkModeUtils.isSystemDarkMode(getContext())) {
                        hBuilder.r("default_image_loadfailed_dark.json");
                    } else {
                        hBuilder.r("default_image_loadfailed_light.json");
                    }
                } else {
                    hBuilder.q(R.drawable.ui_default_content_loaded_failed);
                }
                vBlankView = hBuilder.a();
                textView = vBlankView.getBlankTextView();
                if (textView instanceof VBlankTextView) {
                    ((VBlankTextView) textView).setHasSetCustomGravity(true);
                }
                vBlankView.H();
                break;
            // Any other value, such as 0 or 3, hides the spinner and shows the blank view without
            // configuring it again.
            default:
                loadingView.setVisibility(INVISIBLE);
                blankView.setVisibility(VISIBLE);
        }
    }
}
