package app.grid;

import android.content.Context;
import android.content.res.Configuration;

import responsive.ArrayUtils;

/**
 * Stand-in for the maker UI kit's responsive state manager: works out the window's responsive
 * state from its configuration when a view is attached and at each configuration change, and
 * hands it to the view (with whether it changed).
 */
public class BaseStateManager {
    private ResponsiveGridDelegate delegate;
    private ResponsiveState state;

    public void attachView(ResponsiveGridDelegate delegate) {
        this.delegate = delegate;
        Context context = delegate.getResponsiveContext();
        if (context != null) {
            state = ArrayUtils.createResponsiveState(context);
            delegate.setResponsiveState(state);
        }
    }

    public void dispatchConfiguration(Configuration newConfig) {
        if (delegate == null || delegate.getResponsiveContext() == null) {
            return;
        }
        ResponsiveState next = ArrayUtils.createResponsiveState(delegate.getResponsiveContext(), newConfig);
        boolean changed = state == null || next.mode != state.mode || next.deviceType != state.deviceType
                || next.windowStatus != state.windowStatus;
        state = next;
        delegate.onResponsiveConfigurationChanged(newConfig, next, changed);
    }
}
