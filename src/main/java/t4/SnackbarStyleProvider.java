/*
 * Chooses snackbar layout and style resources for the device ROM. The snackbar style and the
 * content-layout style branch the same way: isVosRom with isOverseas, isVosRom alone, then every
 * other device. getLayoutId ignores its context and always returns one layout.
 */
package t4;

import android.content.Context;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.widget.snackbar.R;

public class SnackbarStyleProvider {
    public int getLayoutId(Context context) {
        return R.layout.torviria_snackbar_mtrl_layout_snackbar_include_rom13_5;
    }

    public int getStyleId(Context context) {
        if (DeviceUtils.isVosRom(context)) {
            if (DeviceUtils.isOverseas(context)) {
                return R.style.VSnackbarStyleCommon_Overseas_Vos7_0;
            }
            return R.style.VSnackbarStyleCommon_Domestic_Rom16_0;
        }
        return R.style.VSnackbarStyleCommon_Domestic_Rom15_0;
    }

    public int getContentStyleId(Context context) {
        if (DeviceUtils.isVosRom(context)) {
            if (DeviceUtils.isOverseas(context)) {
                return R.style.VSnackbarContentLayoutStyle_Vos7_0;
            }
            return R.style.VSnackbarContentLayoutStyle_Rom16_0;
        }
        return R.style.VSnackbarContentLayoutStyle_Rom15_0;
    }
}
