package com.solvaro.firebase;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int adjust_width = 2131230789;
        public static final int adjust_height = 2131230788;
        public static final int none = 2131230907;
    }

    public static final class attr {
        private attr() {
        }

        public static final int circleCrop = 2130903120;
        public static final int imageAspectRatio = 2130903207;
        public static final int imageAspectRatioAdjust = 2130903208;
    }

    public static final class integer {
        private integer() {
        }

        public static final int google_play_services_version = 2131296262;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131558455;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoadingImageView = {2130903120, 2130903207, 2130903208};

        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }
}
