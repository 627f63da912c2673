package com.calverex.commonFileProvider;

public final class R {
    private R() {}

    public static final class xml {

        public static final int thing_uni_provider_paths=2132213772;
        private xml() {}
    }
}
