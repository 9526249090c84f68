/*
 * Lifecycle-aware contract for showing a message built from three strings.
 */
package contract;

import com.vivo.website.core.mvp.base.LifecycleAware;

public interface MessageView<T> extends LifecycleAware {
    void showMessage(String first, String second, String third);
}
