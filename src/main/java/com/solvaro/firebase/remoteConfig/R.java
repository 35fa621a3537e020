package com.solvaro.firebase.remoteConfig;

public final class R {

    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int google_play_services_version = 2131296262;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_enable_button = 2131558447;
        public static final int common_google_play_services_enable_text = 2131558448;
        public static final int common_google_play_services_enable_title = 2131558449;
        public static final int common_google_play_services_install_button = 2131558450;
        public static final int common_google_play_services_install_text = 2131558451;
        public static final int common_google_play_services_install_title = 2131558452;
        public static final int common_google_play_services_notification_ticker = 2131558454;
        public static final int common_google_play_services_unknown_issue = 2131558455;
        public static final int common_google_play_services_unsupported_text = 2131558456;
        public static final int common_google_play_services_update_button = 2131558457;
        public static final int common_google_play_services_update_text = 2131558458;
        public static final int common_google_play_services_update_title = 2131558459;
        public static final int common_google_play_services_updating_text = 2131558460;
        public static final int common_google_play_services_wear_update_text = 2131558461;
        public static final int common_open_on_phone = 2131558462;
        public static final int common_signin_button_text = 2131558463;
        public static final int common_signin_button_text_long = 2131558464;
    }
    
    public static final class id {
        private id() {
        }

        public static final int auto = 2131230796;
        public static final int dark = 2131230826;
        public static final int icon_only = 2131230882;
        public static final int light = 2131230890;
        public static final int none = 2131230907;
        public static final int standard = 2131230955;
        public static final int wide = 2131230998;
        public static final int adjust_width = 2131230789;
        public static final int adjust_height = 2131230788;
    }
    
    public static final class color {
        private color() {
        }

        public static final int common_google_signin_btn_text_dark = 2131034165;
        public static final int common_google_signin_btn_text_dark_default = 2131034166;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034167;
        public static final int common_google_signin_btn_text_dark_focused = 2131034168;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034169;
        public static final int common_google_signin_btn_text_light = 2131034170;
        public static final int common_google_signin_btn_text_light_default = 2131034171;
        public static final int common_google_signin_btn_text_light_disabled = 2131034172;
        public static final int common_google_signin_btn_text_light_focused = 2131034173;
        public static final int common_google_signin_btn_text_light_pressed = 2131034174;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int common_full_open_on_phone = 2131165315;
        public static final int common_google_signin_btn_icon_dark = 2131165316;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165317;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165318;
        public static final int common_google_signin_btn_icon_light = 2131165321;
        public static final int common_google_signin_btn_icon_light_focused = 2131165322;
        public static final int common_google_signin_btn_icon_light_normal = 2131165323;
        public static final int common_google_signin_btn_text_dark = 2131165325;
        public static final int common_google_signin_btn_text_dark_focused = 2131165326;
        public static final int common_google_signin_btn_text_dark_normal = 2131165327;
        public static final int common_google_signin_btn_text_light = 2131165330;
        public static final int common_google_signin_btn_text_light_focused = 2131165331;
        public static final int common_google_signin_btn_text_light_normal = 2131165332;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SignInButton = {2130903113, 2130903135, 2130903280};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] LoadingImageView = {2130903120, 2130903207, 2130903208};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }

    public static final class attr {

        private attr() {}

        public static final int buttonSize = 2130903113;
        public static final int colorScheme = 2130903135;
        public static final int circleCrop = 2130903120;
        public static final int imageAspectRatio = 2130903207;
        public static final int imageAspectRatioAdjust = 2130903208;
        public static final int scopeUris = 2130903280;
    }
}
