/*
 * Static helpers that turn a ResponsiveState into bottom-navigation sizes: a margin dimension
 * resource id, a label width in pixels from the grid columns, and a compact-layout check.
 * getLabelWidth can overwrite the grid's column width with the value from getItemHeight. It
 * therefore changes the GridLayoutInfo it reads.
 */
package com.torviria.widget.navigation;

import android.content.Context;

import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.DeviceUtils;

import app.grid.GridLayoutInfo;
import app.grid.ResponsiveState;
import grid.ResponsiveUtils;

public class VMenuUtils {

	private static int getItemHeight(ResponsiveState responsiveState) {
		boolean isEastLand = responsiveState.deviceType == 2;
		boolean isOldDevice = ReflectUtils.isVos5Style();
		// DeviceType 2 gives 30 dp, or 32 in vos5 style, and every other device type gives 24, or
		// 26 in vos5 style.
		return isEastLand?(isOldDevice ? 32: 30): (isOldDevice ? 26 : 24);
	}

	public static boolean shouldUseCompactLayout(VBottomNavigationView bottomNavigationView) {
		// A null view, native attrs or a non-card style never use the compact layout; otherwise
		// the screen size decides.
		if ((bottomNavigationView == null) || bottomNavigationView.isNativeAttrs() || !bottomNavigationView.isCardStyle()) {
			return false;
		}
		return DeviceUtils.isCompactScreen(bottomNavigationView.getContext());
	}

	/*
	 * get margin resId
	 */
	public static int getMarginResId(float sw, ResponsiveState responsiveState) {
		boolean isEastLand = responsiveState.deviceType == 2;
		// Only deviceType 2 with sw of at least 13 can return a rom13 id. Inside that case,
		// resolveState 1 is checked first, and only then does windowStatus 16 pick the land
		// variant.
		if (isEastLand) {
			if (sw >= 13) {
				if(ResponsiveUtils.resolveState(responsiveState.screenState) == 1){
					return R.dimen.origin_navigation_padtablet_margingstart_end_rom13_0;
				}else if (responsiveState.windowStatus == 256) {
					return R.dimen.origin_navigation_padtablet_margingstart_end_rom13_0;
				} else if (responsiveState.windowStatus == 16) {
					return R.dimen.origin_navigation_padtablet_margingstart_end_land_rom13_0;
				} else {
					return R.dimen.origin_navigation_padtablet_margingstart_end_rom13_0;
				}
			}
		}
		return R.dimen.origin_navigation_padtablet_margingstart_end_rom12_0;
	}

	public static int getLabelWidth(Context context, ResponsiveState responsiveState) {
		int labelWidth = 0;
		GridLayoutInfo gridInfo = responsiveState.getGridInfo();
		// Two columns, or any count other than 2, 4 or 8, returns 0.
		if (gridInfo.getColumnCount() == 2) {
			// no label width for two columns
		} else if (gridInfo.getColumnCount() == 4) {
			// Four columns overwrite the grid column width with the item height and return it
			// converted from dp.
			gridInfo.setColumnWidth(getItemHeight(responsiveState));
			labelWidth  =  DensityUtils.dpToPxInContext(context, gridInfo.getColumnWidth());
		} else if (gridInfo.getColumnCount() == 8) {
			if ((responsiveState.deviceType == 1
					|| responsiveState.deviceType == 4) && responsiveState.windowStatus == 16){
				gridInfo.setColumnWidth(getItemHeight(responsiveState));
				labelWidth  =  DensityUtils.dpToPxInContext(context, gridInfo.getColumnWidth());
			}else{
				// Eight columns otherwise add one column, the gutters and the margin. Column and
				// margin are converted from dp, while the gutter value is added as returned.
				labelWidth = DensityUtils.dpToPxInContext(context, gridInfo.getColumnWidth()) +
						gridInfo.getGutterWidth(gridInfo.getGutterCount()) + DensityUtils.dpToPxInContext(context, gridInfo.getMarginWidth());
			}
		}
		return labelWidth;
	}

}
