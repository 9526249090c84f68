/*
 * Singleton variant of SnackbarStyleProvider that swaps in its own layout and style unless
 * isRom13_5 holds, in which case it defers to the parent; getContentStyleId is inherited
 * unchanged.
 */
package t4;

import android.content.Context;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.widget.snackbar.R;

public class VosSnackbarStyleProvider extends SnackbarStyleProvider {

  private VosSnackbarStyleProvider() {

  }
  private static volatile VosSnackbarStyleProvider INSTANCE;

  public static VosSnackbarStyleProvider getInstance() {
    // The whole check runs under the class lock, so every call synchronizes and at most one
    // instance is ever made.
    synchronized (VosSnackbarStyleProvider.class) {
      if (INSTANCE == null) {
        synchronized (VosSnackbarStyleProvider.class) {
          INSTANCE = new VosSnackbarStyleProvider();
        }
      }
      return INSTANCE;
    }
  }

  @Override
  public int getLayoutId(Context context) {
    if (DeviceUtils.isRom13_5(context)) {
      return super.getLayoutId(context);
    } else {
      return R.layout.torviria_snackbar_mtrl_layout_snackbar_include_vos6_0;
    }
  }

  @Override
  public int getStyleId(Context context) {
    if (DeviceUtils.isRom13_5(context)) {
      return super.getStyleId(context);
    } else {
      return R.style.VSnackbarStyleOverseas;
    }
  }
}
