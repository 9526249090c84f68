package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the maker UI kit's responsive view contract: a view that lays itself out by the
 * window's responsive state, which BaseStateManager works out and hands to it.
 */
public interface ResponsiveGridDelegate {
    Context getResponsiveContext();

    Activity getResponsiveSubject();

    void setResponsiveState(ResponsiveState state);

    void onResponsiveConfigurationChanged(Configuration newConfig, ResponsiveState state, boolean changed);
}
