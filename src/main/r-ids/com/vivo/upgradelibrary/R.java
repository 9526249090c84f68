package com.vivo.upgradelibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int vivo_upgrade_theme_color = 2130970506;

        private attr() {
        }
    }

    public static final class style {
        public static int vivo_upgrade_activity_style = 2131953265;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] upgrade_color = {2130970506};
        public static int upgrade_color_vivo_upgrade_theme_color = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static int upgrade_file_paths = 2132148236;

        private xml() {
        }
    }
}
