package com.tencent.rtmp.liteavsdk;

public final class R {

    public static final class string {
        public static final int app_name = 2131952210;

        private string() {
        }
    }

    private R() {
    }
}
