// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the colours of the
// customer-service screens, as "#RRGGBB" text. No theme is downloaded here, so the default
// (dark text on white) applies.
package com.qiyukf;

public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private final Theme theme = new Theme(new TextStyle("#333333", "#999999"), "#FFFFFF");

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public Theme getTheme() {
        return theme;
    }

    public static final class Theme {
        private final TextStyle textStyle;
        private final String backgroundColor;

        public Theme(TextStyle textStyle, String backgroundColor) {
            this.textStyle = textStyle;
            this.backgroundColor = backgroundColor;
        }

        public TextStyle getTextStyle() {
            return textStyle;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }

    public static final class TextStyle {
        private final String textColor;
        private final String subTextColor;

        public TextStyle(String textColor, String subTextColor) {
            this.textColor = textColor;
            this.subTextColor = subTextColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getSubTextColor() {
            return subTextColor;
        }
    }
}
