/*
 * Holds integer resource identifiers for snackbar styles. They cover common, overseas and
 * per-family variants of the whole bar, its content layout, its button and its text view. The
 * fields are static but not final, and the private constructor prevents instances.
 */
package com.torviria.widget.snackbar;

public final class R$style {
    public static int VSnackbarButtonCommonStyle = 2131952581;
    public static int VSnackbarButtonStyleOverseas = 2131952582;
    public static int VSnackbarButtonStyle_Rom15_0 = 2131952583;
    public static int VSnackbarButtonStyle_Rom16_0 = 2131952584;
    public static int VSnackbarButtonStyle_Vos7_0 = 2131952585;
    public static int VSnackbarContentLayoutStyle_Rom15_0 = 2131952586;
    public static int VSnackbarContentLayoutStyle_Rom16_0 = 2131952587;
    public static int VSnackbarContentLayoutStyle_Vos7_0 = 2131952588;
    public static int VSnackbarStyleCommon = 2131952589;
    public static int VSnackbarStyleCommon_Domestic_Rom15_0 = 2131952590;
    public static int VSnackbarStyleCommon_Domestic_Rom16_0 = 2131952591;
    public static int VSnackbarStyleCommon_Overseas_Vos7_0 = 2131952592;
    public static int VSnackbarStyleOverseas = 2131952593;
    public static int VSnackbarTextViewCommonStyle = 2131952594;
    public static int VSnackbarTextViewStyleOverseas = 2131952595;
    public static int VSnackbarTextViewStyle_Rom15_0 = 2131952596;
    public static int VSnackbarTextViewStyle_Rom16_0 = 2131952597;
    public static int VSnackbarTextViewStyle_Vos7_0 = 2131952598;

    private R$style() {
    }
}
