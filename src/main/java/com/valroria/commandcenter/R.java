package com.valroria.commandcenter;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034208;
        public static int purple_500 = 2131034209;
        public static int purple_700 = 2131034210;
        public static int teal_200 = 2131034223;
        public static int teal_700 = 2131034224;
        public static int white = 2131034229;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165304;
        public static int ic_launcher_foreground = 2131165305;
        public static int stpg_weather_cloudy = 2131165342;
        public static int stpg_weather_cold = 2131165343;
        public static int stpg_weather_day = 2131165344;
        public static int stpg_weather_dust = 2131165345;
        public static int stpg_weather_extreme_heat = 2131165346;
        public static int stpg_weather_fog = 2131165347;
        public static int stpg_weather_freezing = 2131165348;
        public static int stpg_weather_heavy_rain = 2131165349;
        public static int stpg_weather_night = 2131165350;
        public static int stpg_weather_rain = 2131165351;
        public static int stpg_weather_sunrise = 2131165352;
        public static int stpg_weather_sunset = 2131165353;
        public static int stpg_weather_thunder = 2131165354;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_foreground = 2131492865;
        public static int ic_launcher_round = 2131492866;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131623967;
        public static int mapbox_access_token = 2131624066;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_STPGCommandCenter = 2131689742;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;

        private xml() {
        }
    }

    private R() {
    }
}
