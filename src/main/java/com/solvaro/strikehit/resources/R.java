package com.solvaro.strikehit.resources;

public final class R
{

    private R() {}

    public static final class string
    {
        private string() {}

        public static final int app_name = 2131558441;
        public static final int localNotification_channelName = 2131558524;
        public static final int localNotification_ticker = 2131558525;
        public static final int localNotification_title = 2131558526;
    }

    public static final class drawable
    {
        private drawable() {}

        public static final int small_icon = 2131165418;
    }

    public static final class xml
    {
        private xml() {}

        public static final int network_security_config = 2131755008;
    }
}
