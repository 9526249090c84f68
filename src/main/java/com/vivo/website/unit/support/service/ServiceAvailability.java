/*
 * Static checks that gate support features on the device region, the app's brand variant and
 * whether the feedback package is installed.
 */
package com.vivo.website.unit.support.service;

import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

public final class ServiceAvailability {

  public static final boolean isServiceReady() {
    // Ready only on overseas devices and only when the brand check returns false; both conditions
    // must hold.
    return DeviceTypeInfoManager.getInstance().isOverseas() && !AppVariant.isVivoBrand();
  }

  /**
   * @return avalilability of Feedback applicaton
   */
  public static final boolean isFeedbackAvailable() {
    // True if the feedback package is installed, or whenever the brand check returns false.
    return PackageUtils.getInstance().isPackageInstalled("com.vivo.feedback") || !AppVariant.isVivoBrand();
  }
}
