package com.calverex.smart.rnplugin.trctsysutilsmanager;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131952210;

        private string() {
        }
    }
}
