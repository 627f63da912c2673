package com.calverex.smart.dp.parser;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int thing_dp_control_color_blue = 2131959130;
        public static final int thing_dp_control_color_cyan = 2131959131;
        public static final int thing_dp_control_color_cyan_green = 2131959132;
        public static final int thing_dp_control_color_green = 2131959133;
        public static final int thing_dp_control_color_indigo = 2131959134;
        public static final int thing_dp_control_color_magenta = 2131959135;
        public static final int thing_dp_control_color_orange = 2131959136;
        public static final int thing_dp_control_color_purple = 2131959137;
        public static final int thing_dp_control_color_purple_red = 2131959138;
        public static final int thing_dp_control_color_red = 2131959139;
        public static final int thing_dp_control_color_yellow = 2131959140;
        public static final int thing_dp_control_color_yellow_green = 2131959141;

        private string() {
        }
    }
}
