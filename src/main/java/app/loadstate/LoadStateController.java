/*
 * Switches between a content view and a LoadStateView for a given load type, and wires the state
 * view's buttons. Until bind is called, applyLoadType does nothing. The loading flag is shared by
 * setLoading and applyLoadType. Type 17 sets it, and from then on every call is ignored until
 * setLoading(false) clears it.
 */
package app.loadstate;

import android.view.View;

import com.vivo.website.core.widget.LoadStateView;
import com.vivo.website.core.widget.NetworkUtils;

public class LoadStateController {

    private LoadStateView stateView;
    private View targetView;
    private View.OnClickListener retryListener;
    private boolean loading = false;
    private int loadType = -1;

    /**
     * Defers the retry callback with post on the state view, so it runs from that view's message
     * queue after the current click has been handled. A null retryListener makes the retry do
     * nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            stateView.getView().post(new Runnable() {

                @Override
                public void run() {
                    if (retryListener != null) {
                        retryListener.onClick(view);
                    }
                }
            });
        }
    };

    public void bind(LoadStateView stateView, View targetView,
                     View.OnClickListener retryListener) {
        this.stateView = stateView;
        this.targetView = targetView;
        this.retryListener = retryListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void applyLoadType(int loadType) {
        if (targetView == null || stateView == null) {
            return;
        } else if (loading) {
            return;
        }

        // Stored before the switch, so an unknown type is still recorded even though the default
        // branch returns without touching the views or listeners.
        this.loadType = loadType;

        // 1, 2 and 4 show the state view; 17 shows the content and locks further changes
        switch (loadType) {
            case 1:
            case 2:
            case 4:
                if (targetView.getVisibility() != View.INVISIBLE) {
                    targetView.setVisibility(View.INVISIBLE);
                }

                if (stateView.getView().getVisibility() != View.VISIBLE) {
                    stateView.getView().setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                loading = true;

                if (targetView.getVisibility() != View.VISIBLE) {
                    targetView.setVisibility(View.VISIBLE);
                }

                if (targetView.getVisibility() != View.INVISIBLE) {
                    stateView.getView().setVisibility(View.INVISIBLE);
                }
                break;
            default:
                return;
        }
        stateView.setLoadType(loadType);
        // The failed button passes null instead of its own view, so retryListener receives a null
        // View.
        stateView.setFailedBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickListener.onClick(null);
            }
        });
        stateView.setSetNetBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NetworkUtils.openNetworkSettings(view.getContext());
            }
        });
    }
}
