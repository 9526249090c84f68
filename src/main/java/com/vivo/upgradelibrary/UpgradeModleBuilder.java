/*
 * Exposes static upgrade options and a nested Builder, but the two share no state. Each static
 * getter returns a fixed value, and each Builder setter ignores its argument and returns the same
 * Builder. So no chain of Builder calls changes any getter's result, and the order of setter calls
 * has no effect.
 */
package com.vivo.upgradelibrary;

import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.upmode.appdialog.DialogListener;

public class UpgradeModleBuilder {
    public static boolean getIsDisableLaunchAppStore() {
        return false;
    }

    public static boolean getIsReomveExitSetupButton() {
        return false;
    }

    /**
     * Always returns NOT_SUPPORT_NIGHT_MODE, even after Builder.setNightMode is called with
     * another value.
     */
    public static NightMode getNightMode() {
        return NightMode.NOT_SUPPORT_NIGHT_MODE;
    }

    public static boolean issNeedUpgradeActivityInNewTask() {
        return false;
    }

    /**
     * Returns an empty string, never null, so callers that test for a custom style see "" rather
     * than a missing value.
     */
    public static String getsCustomDialogStyle() {
        return "";
    }

    public static boolean issCustomXML() {
        return false;
    }

    /**
     * Returns "" rather than any path passed to Builder.setDownloadFilePath, so a caller building
     * a file location from it gets an empty base.
     */
    public static String getsDownloadPath() {
        return "";
    }

    /**
     * Returns null in every case, so a caller must check the result before invoking a method on
     * the listener.
     */
    public static DialogListener getsDialogListener() {
        return null;
    }

    /**
     * Returns 0 whatever Builder.setIgnoreDays received, as does getsNotifyProgressGap for its
     * setter.
     */
    public static int getsIgnoreDays() {
        return 0;
    }

    public static int getsNotifyProgressGap() {
        return 0;
    }

    public static boolean issToastEnabled() {
        return false;
    }

    public static boolean issIsVivoStyleDialog() {
        return false;
    }

    public static boolean issIsCustomLayout() {
        return false;
    }

    public static boolean isSupportMaterialYou() {
        return false;
    }

    public static boolean isUseThemeMapping() {
        return false;
    }

    public static boolean isSupportDisplaySize() {
        return false;
    }

    public static boolean isSupportBigFont() {
        return false;
    }

    public static boolean isDisplayOnlyOnMobile() {
        return false;
    }

    public static boolean isInstallIgnoreUnknown() {
        return false;
    }

    public static boolean isAllowSilentDownload() {
        return false;
    }

    public static boolean isSupportGlobalTheme() {
        return false;
    }

    public static boolean issIsReportBuried() {
        return false;
    }

    /**
     * Chainable setters. For example, new Builder().setIgnoreDays(3).setNightMode(m) ends with
     * that same object and records neither value. Because nothing is stored, the static getters
     * above stay unchanged however the Builder is configured.
     */
    public static class Builder {
        public Builder setIsDisableLaunchAppStore(boolean isDisableLaunchAppStore) {
            return this;
        }

        public Builder setIsReomveExitSetupButton(boolean isReomve) {
            return this;
        }

        public Builder setNightMode(NightMode nightMode) {
            return this;
        }

        public Builder setIsNeedUpgradeActivityInNewTask(boolean isNeedUpgradeActivityInNewTask) {
            return this;
        }

        public Builder setCustomDialogStyleXml(String style) {
            return this;
        }

        public Builder setDownloadFilePath(String path) {
            return this;
        }

        public Builder setDialogListener(DialogListener listener) {
            return this;
        }

        public Builder setIgnoreDays(int ignoreDays) {
            return this;
        }

        public Builder setNotifyProgressGap(int progressGap) {
            return this;
        }

        public Builder setIsToastEnabled(boolean isToastEnabled) {
            return this;
        }

        public Builder setVivoStyleDialog(boolean isVivoStyleDialog) {
            return this;
        }

        public Builder setIsCustomLayout(boolean isCustomLayout) {
            return this;
        }

        public Builder setIsSupportMaterialYou(boolean isSupportMaterialYou) {
            return this;
        }

        public Builder setIsUseThemeMapping(boolean isUseThemeMapping) {
            return this;
        }

        public Builder setIsSupportDisplaySize(boolean isSupportDisplaySize) {
            return this;
        }

        public Builder setIsSupportBigFont(boolean isSupportBigFont) {
            return this;
        }

        public Builder setIsDisplayOnlyOnMobile(boolean flags) {
            return this;
        }

        public Builder setIsAllowSilentDownload(boolean flags) {
            return this;
        }

        public Builder setIsAllowVToast(boolean flags) {
            return this;
        }

        public Builder setIsSupportGlobalTheme(boolean flags) {
            return this;
        }

        public Builder setInstallIgnoreUnknownSource(boolean flags) {
            return this;
        }

        public Builder setBuriedPointEnabled(boolean flags) {
            return this;
        }

        public Builder setSupportReportOverSea(boolean flags) {
            return this;
        }
    }
}
