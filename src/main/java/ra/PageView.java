package ra;

import android.content.Context;

/**
 * A paged list screen as its presenter sees it.
 */
public interface PageView<T> {
    Context getActivityContext();

    boolean isActive();

    void showData(T data);
}
