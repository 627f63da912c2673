package com.belnovia.belnovia.business.aftermarket.mine.ui;

/**
 * 售后页面拼接文字的辅助方法
 */
public final class TextFormatHelper {

    private TextFormatHelper() {
    }

    public static final class Builders {

        private Builders() {
        }

        /** A builder that starts with the given text, ready for further appends. */
        public static StringBuilder startWith(String start) {
            return new StringBuilder(start);
        }
    }
}
