package com.vivo.testdev.spiderapm.core;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int dk_switch_background = 0x7f0801f9;
	}

	public static final class Id {
		private Id() {
		}

		public static int tv_title = 0x7f0906b3;
	}

	/**
	 * color resource
	 */
	public static final class color {
		private color() {
		}

		public static int dk_background_debug = 0x7f06011f;
		public static int dk_background_error = 0x7f060120;
		public static int dk_background_info = 0x7f060121;
		public static int dk_background_verbose = 0x7f060122;
		public static int dk_background_warn = 0x7f060123;
		public static int dk_background_wtf = 0x7f060124;
		public static int dk_black = 0x7f060125;
		public static int dk_check_bg = 0x7f060126;
		public static int dk_colorAccent = 0x7f060127;
		public static int dk_colorPrimary = 0x7f060128;
		public static int dk_colorPrimaryDark = 0x7f060129;
		public static int dk_color_000000 = 0x7f06012a;
		public static int dk_color_000a7a = 0x7f06012b;
		public static int dk_color_0070BB = 0x7f06012c;
		public static int dk_color_0099dd = 0x7f06012d;
		public static int dk_color_151515 = 0x7f06012e;
		public static int dk_color_2E2E3A = 0x7f06012f;
		public static int dk_color_30CC3A4B = 0x7f060130;
		public static int dk_color_324456 = 0x7f060131;
		public static int dk_color_3300BFFF = 0x7f060132;
		public static int dk_color_3300E0DC = 0x7f060133;
		public static int dk_color_333333 = 0x7f060134;
		public static int dk_color_333339 = 0x7f060135;
		public static int dk_color_33434352 = 0x7f060136;
		public static int dk_color_337CC4 = 0x7f060137;
		public static int dk_color_33999999 = 0x7f060138;
		public static int dk_color_33FFFFFF = 0x7f060139;
		public static int dk_color_3f3f46 = 0x7f06013a;
		public static int dk_color_48BB31 = 0x7f06013b;
		public static int dk_color_4c00C9F4 = 0x7f06013c;
		public static int dk_color_55A8FD = 0x7f06013d;
		public static int dk_color_60000000 = 0x7f06013e;
		public static int dk_color_666666 = 0x7f06013f;
		public static int dk_color_79DE79 = 0x7f060140;
		public static int dk_color_7AE5E5E5 = 0x7f060141;
		public static int dk_color_7FFFFFFF = 0x7f060142;
		public static int dk_color_8F0005 = 0x7f060143;
		public static int dk_color_90FFFFFF = 0x7f060144;
		public static int dk_color_999999 = 0x7f060145;
		public static int dk_color_BBBB23 = 0x7f060146;
		public static int dk_color_BBBBBB = 0x7f060147;
		public static int dk_color_BEBEBE = 0x7f060148;
		public static int dk_color_CC3A4B = 0x7f060149;
		public static int dk_color_CCCCCC = 0x7f06014a;
		public static int dk_color_D26282 = 0x7f06014b;
		public static int dk_color_DDDDDD = 0x7f06014c;
		public static int dk_color_E5E5E5 = 0x7f06014d;
		public static int dk_color_EFFFFFFF = 0x7f06014e;
		public static int dk_color_F3F4F5 = 0x7f06014f;
		public static int dk_color_F4F5F6 = 0x7f060150;
		public static int dk_color_F5F6F7 = 0x7f060151;
		public static int dk_color_FAD337 = 0x7f060152;
		public static int dk_color_FF0006 = 0x7f060153;
		public static int dk_color_FFFFFF = 0x7f060154;
		public static int dk_color_ff00C9F4 = 0x7f060156;
		public static int dk_color_aa000000 = 0x7f060155;
		public static int dk_default_background_color = 0x7f060157;
		public static int dk_divider_color = 0x7f060158;
		public static int dk_drop_down_selected = 0x7f060159;
		public static int dk_drop_down_unselected = 0x7f06015a;
		public static int dk_foreground_debug = 0x7f06015b;
		public static int dk_foreground_error = 0x7f06015c;
		public static int dk_foreground_info = 0x7f06015d;
		public static int dk_foreground_verbose = 0x7f06015e;
		public static int dk_foreground_warn = 0x7f06015f;
		public static int dk_foreground_wtf = 0x7f060160;
		public static int dk_low_gray = 0x7f060161;
		public static int dk_mask_color = 0x7f060162;
		public static int dk_teal_200 = 0x7f060163;
		public static int dk_teal_700 = 0x7f060164;
		public static int dk_un_press_color = 0x7f060165;
		public static int dk_white = 0x7f060166;
		public static int sa_vivo_blue = 0x7f0606b2;
		public static int sa_vivo_blue_trans = 0x7f0606b3;
		public static int sa_vivo_grey = 0x7f0606b4;
		public static int vitasblue = 0x7f06072d;
		public static int BG_1 = 0x7f060001;

	}

	public static final class dimen {
		private dimen() {
		}

		public static int dk_def_height = 0x7f0700ab;
		public static int dk_dp_10 = 0x7f0700ac;
		public static int dk_dp_15 = 0x7f0700ad;
		public static int dk_dp_16 = 0x7f0700ae;
		public static int dk_dp_20 = 0x7f0700af;
		public static int dk_dp_4 = 0x7f0700b0;
		public static int dk_dp_40 = 0x7f0700b1;
		public static int dk_dp_5 = 0x7f0700b2;
		public static int dk_font_size_10 = 0x7f0700b3;
		public static int dk_font_size_12 = 0x7f0700b4;
		public static int dk_font_size_14 = 0x7f0700b5;
		public static int dk_font_size_16 = 0x7f0700b6;
		public static int dk_font_size_18 = 0x7f0700b7;
		public static int dk_font_size_22 = 0x7f0700b8;
		public static int dk_font_size_24 = 0x7f0700b9;
		public static int dk_home_title_height = 0x7f0700ba;
		public static int dk_sp_14 = 0x7f0700bb;
		public static int dk_title_height = 0x7f0700bc;
	}

	public static final class style {
		private style() {
		}

		public static int DK = 0x7f130132;
		public static int DK_CommonItem = 0x7f130133;
		public static int DK_CommonItemAppInfo = 0x7f130134;
		public static int DK_ConfirmButton = 0x7f130135;
		public static int DK_Divider = 0x7f130136;
		public static int DK_Divider_Vertical = 0x7f130137;
		public static int DK_Shadow = 0x7f130138;
		public static int DK_Text = 0x7f130139;
		public static int DK_TextBig = 0x7f130140;
		public static int DK_TextBig_Dark = 0x7f130141;
		public static int DK_TextBig_Darker = 0x7f130142;
		public static int DK_TextSmall = 0x7f130143;
		public static int DK_TextSmall_Dark = 0x7f130144;
		public static int DK_TextSmall_Darker = 0x7f130145;
		public static int DK_Text_Blue = 0x7f13013a;
		public static int DK_Text_Dark = 0x7f13013b;
		public static int DK_Text_Darker = 0x7f13013c;
		public static int DK_Text_Gray = 0x7f13013d;
		public static int DK_Text_Normal = 0x7f13013e;
		public static int DK_Text_White = 0x7f13013f;
		public static int DK_Title = 0x7f130146;
		public static int DK_TitleBar = 0x7f130147;
		public static int DK_TitleBig = 0x7f130148;
		public static int AppTheme = 0x7f130015;
	}

	public static final class layout {
		private layout() {
		}

		public static int stats_item_header = 0x7f0c01af;
	}

	public static final class string {
		private string() {
		}

		public static int app_name = 0x7f1200a5;
	}
}
