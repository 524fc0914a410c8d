package com.jalsafen.util;

public final class R {
    private R() {}

    public static final class attr {
        public static final int buttonSize = 2130903128;
        public static final int circleCrop = 2130903165;
        public static final int colorScheme = 2130903195;
        public static final int imageAspectRatio = 2130903325;
        public static final int imageAspectRatioAdjust = 2130903326;
        public static final int scopeUris = 2130903422;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034188;
        public static final int common_google_signin_btn_text_dark_default = 2131034189;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034190;
        public static final int common_google_signin_btn_text_dark_focused = 2131034191;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034192;
        public static final int common_google_signin_btn_text_light = 2131034193;
        public static final int common_google_signin_btn_text_light_default = 2131034194;
        public static final int common_google_signin_btn_text_light_disabled = 2131034195;
        public static final int common_google_signin_btn_text_light_focused = 2131034196;
        public static final int common_google_signin_btn_text_light_pressed = 2131034197;
        public static final int common_google_signin_btn_tint = 2131034198;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165336;
        public static final int common_google_signin_btn_icon_dark = 2131165337;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165338;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165339;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165340;
        public static final int common_google_signin_btn_icon_disabled = 2131165341;
        public static final int common_google_signin_btn_icon_light = 2131165342;
        public static final int common_google_signin_btn_icon_light_focused = 2131165343;
        public static final int common_google_signin_btn_icon_light_normal = 2131165344;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165345;
        public static final int common_google_signin_btn_text_dark = 2131165346;
        public static final int common_google_signin_btn_text_dark_focused = 2131165347;
        public static final int common_google_signin_btn_text_dark_normal = 2131165348;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165349;
        public static final int common_google_signin_btn_text_disabled = 2131165350;
        public static final int common_google_signin_btn_text_light = 2131165351;
        public static final int common_google_signin_btn_text_light_focused = 2131165352;
        public static final int common_google_signin_btn_text_light_normal = 2131165353;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165354;
        public static final int googleg_disabled_color_18 = 2131165397;
        public static final int googleg_standard_color_18 = 2131165398;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131230755;
        public static final int adjust_width = 2131230756;
        public static final int auto = 2131230768;
        public static final int dark = 2131230861;
        public static final int icon_only = 2131230940;
        public static final int light = 2131230983;
        public static final int none = 2131231029;
        public static final int standard = 2131231259;
        public static final int wide = 2131231365;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296269;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689537;
        public static final int common_google_play_services_enable_button = 2131689587;
        public static final int common_google_play_services_enable_text = 2131689588;
        public static final int common_google_play_services_enable_title = 2131689589;
        public static final int common_google_play_services_install_button = 2131689590;
        public static final int common_google_play_services_install_text = 2131689591;
        public static final int common_google_play_services_install_title = 2131689592;
        public static final int common_google_play_services_notification_ticker = 2131689594;
        public static final int common_google_play_services_unknown_issue = 2131689595;
        public static final int common_google_play_services_unsupported_text = 2131689596;
        public static final int common_google_play_services_update_button = 2131689597;
        public static final int common_google_play_services_update_text = 2131689598;
        public static final int common_google_play_services_update_title = 2131689599;
        public static final int common_google_play_services_updating_text = 2131689600;
        public static final int common_google_play_services_wear_update_text = 2131689601;
        public static final int common_open_on_phone = 2131689602;
        public static final int common_signin_button_text = 2131689603;
        public static final int common_signin_button_text_long = 2131689604;

        private string() {
        }
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = {2130903165, 2130903325, 2130903326};
        public static final int[] SignInButton = {2130903128, 2130903195, 2130903422};

        private styleable() {
        }
    }
}
