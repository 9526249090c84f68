/*
 * Builds and styles a snackbar in one of two ways chosen by DeviceUtils.isRom13_5. On that ROM
 * each method defers to VBaseSnackbarBuilder; otherwise it makes a VSnackbarInternal itself and
 * sets its views, corner radius, placement and colors. In that second path buildView fills
 * snackbar, messageView, actionButton and cornerRadius, which the three color setters then read,
 * so buildView has to run before them. setViewDefaultColor also fills strokeColor, which
 * setMyDynamicColorNightMode reuses for its border.
 */
package t4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.snackbar.VSnackbarContentLayoutInternal;
import com.google.android.material.snackbar.VSnackbarInternal;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.ResourceUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.snackbar.R;
import com.torviria.widget.snackbar.VBaseSnackbarBuilder;

public class SnackbarBuilder extends VBaseSnackbarBuilder {

  public SnackbarBuilder(Context context, View anchorView, String text, int duration) {
    super(context, anchorView, text, duration);
  }

  public SnackbarBuilder buildView() {
    if (DeviceUtils.isRom13_5(context)) {
      // The cast holds as long as the base builder returns this same instance.
      return ((SnackbarBuilder) super.buildSnackbar());
    } else {
      if (context != null) {
        snackbar = VSnackbarInternal.make(anchorView, text, duration);
      }
      // Both views come from the snackbar's own layout and are kept in base-class fields for the
      // later color passes.
      messageView = (TextView) snackbar.getView().findViewById(R.id.vsnackbar_text);
      actionButton = (Button) snackbar.getView().findViewById(R.id.vsnackbar_action);

      // Tablets get a larger corner radius (18 dp) than phones (10 dp); every background drawable
      // built later uses it.
      if (DeviceUtils.isTablet(context)) {
        cornerRadius = ResourceUtils.dpToPx(18);
      } else {
        cornerRadius = ResourceUtils.dpToPx(10);
      }
      VSnackbarContentLayoutInternal contentLayout = (VSnackbarContentLayoutInternal) ((VSnackbarInternal.SnackbarLayout) snackbar.getView()).getChildAt(0);
      actionButton.setBackgroundColor(Color.TRANSPARENT); // actionButton 背景改为透明，
      // setForceDarkAllowed exists only from API 29, so older releases skip it.
      if (Build.VERSION.SDK_INT >= 29) {
        actionButton.setForceDarkAllowed(false); // 禁止系统夜间模式的适配
      }

      // A bottomOffset other than -1 is taken as set by the caller and used as is; -1 falls back
      // to 20 dp on a secondary display or to a dimension resource otherwise.
      int bottomDistance;
      if (bottomOffset != -1) {
        bottomDistance = bottomOffset;
      } else {
        if (isSecondaryDisplay()) {
          bottomDistance = ResourceUtils.dpToPx(20);
        } else {
          bottomDistance = context.getResources().getDimensionPixelSize((DeviceUtils.isRom13_5(context) ? R.dimen.torviria_snackbar_bottom_distance_rom13_5 : R.dimen.torviria_snackbar_bottom_distance_overseas));
        }
      }
      //根据parent不同的类型相应的调整snackbar的位置
      if(VBaseSnackbarBuilder.findSnackbarParent(anchorView) instanceof CoordinatorLayout) {
        // The cast relies on the snackbar view sitting in the parent found for anchorView, since a
        // view's layout params come from its parent; parents of other types leave placement
        // untouched.
        final VSnackbarInternal.SnackbarLayout snackbarLayout = (VSnackbarInternal.SnackbarLayout)snackbar.getView();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)snackbarLayout.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = bottomDistance;
        snackbarLayout.setLayoutParams(layoutParams);
      } else if (VBaseSnackbarBuilder.findSnackbarParent(anchorView) instanceof FrameLayout) {
        View snackbarLayout = snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = bottomDistance;
        snackbarLayout.setLayoutParams(layoutParams);
      }

      snackbar.setAnimationMode(1);
    }



    return this;
  }

  /**
   * Delegates to the base setAction and narrows the returned builder to this type, so chained
   * calls keep the subclass methods.
   */
  public SnackbarBuilder setAction2(CharSequence text, View.OnClickListener listener) {
    return (SnackbarBuilder) super.setAction(text, listener);
  }

  @Override
  public void setMyDynamicColor() {
    if (DeviceUtils.isRom13_5(context)) {
      super.setMyDynamicColor();
    } else {
      // Primary text color tints the background, tertiary text colors the message, and the display
      // color goes to the action.
      int textColorPrimary = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.COLOR_PRIMARY);
      int textColorTertiary = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.COLOR_TERTIARY);
      int vosTextColorDisplay1 = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_VOS_TEXT, VThemeIconUtils.COLOR_DISPLAY_1);
      if (actionButton != null) {
        actionButton.setTextColor(vosTextColorDisplay1);
      }
      messageView.setTextColor(textColorTertiary);

      // Alpha 191 of 255 is about 75% opacity; the same tinted color both fills the shape and
      // draws its 1 dp border.
      int alphaColor = ColorUtils.setAlphaComponent(textColorPrimary, 191);
      Drawable backgroundDrawable = createBackground(alphaColor, alphaColor, ResourceUtils.dpToPx(1), cornerRadius);
      snackbar.getView().setBackground(backgroundDrawable);
    }
  }

  @Override
  public void setMyDynamicColorNightMode() {
    if (DeviceUtils.isRom13_5(context)) {
      super.setMyDynamicColorNightMode();
    } else {
      // Stored in the field so later reads of backgroundColor see the night value.
      int backgroundColor1 = context.getResources().getColor(R.color.torviria_vsnackbar_background_color_fos15);
      this.backgroundColor = backgroundColor1;
      int textColorTertiary = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.COLOR_TERTIARY);
      int vosTextColorDisplay1 = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_VOS_TEXT, VThemeIconUtils.COLOR_DISPLAY_1);
      if (actionButton != null) {
        actionButton.setTextColor(vosTextColorDisplay1);
      }
      messageView.setTextColor(textColorTertiary);

      // strokeColor is not set here; it keeps whatever the builder already holds, such as the
      // value from setViewDefaultColor.
      Drawable backgroundDrawable = createBackground(this.backgroundColor, strokeColor, ResourceUtils.dpToPx(1), cornerRadius);
      snackbar.getView().setBackground(backgroundDrawable);
    }
  }

  @Override
  public void setViewDefaultColor() {
    if (DeviceUtils.isRom13_5(context)) {
      super.setViewDefaultColor();
    } else {
      messageColor = context.getResources().getColor(R.color.torviria_vsnackbar_text_color_fos15);
      actionTextColor = context.getResources().getColor(R.color.torviria_vsnackbar_action_text_color_fos15);
      backgroundColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_color_fos15);
      strokeColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_stroke_color_fos15);
      messageView.setTextColor(messageColor);

      // With dynamic action color on, the theme key is read with the resource color passed as
      // fallback; otherwise secondaryTextColor from the base builder is used.
      if (useDynamicActionColor) {
        actionTextColor = VThemeIconUtils.getColorByKey(context, "torviria.snackbar.actionview_textcolor", actionTextColor);
      } else {
        actionTextColor = secondaryTextColor;
      }
      if (actionButton != null) {
        actionButton.setTextColor(actionTextColor);
      }

      Drawable backgroundDrawable = createBackground(backgroundColor, strokeColor, ResourceUtils.dpToPx(1), cornerRadius);
      snackbar.getView().setBackground(backgroundDrawable);
    }
  }

}
