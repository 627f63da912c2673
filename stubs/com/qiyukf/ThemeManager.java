// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the colours of the
// customer-service screens, as "#RRGGBB" text. No theme is downloaded here, so the default
// (dark text on white) applies and the screens keep their own colours (isThemeEnabled is false).
package com.qiyukf;

import android.widget.Button;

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

    public Theme getThemeConfig() {
        return theme;
    }

    public Theme getConfig() {
        return theme;
    }

    /** Whether a theme set up for the app's customer service is in use. */
    public boolean isThemeEnabled() {
        return false;
    }

    public boolean hasCustomTheme() {
        return isThemeEnabled();
    }

    /** Gives the button the theme's text colour; the default theme leaves the button's own. */
    public void applyButtonStyle(Button button) {
        if (isThemeEnabled()) {
            button.setTextColor(android.graphics.Color.parseColor(theme.getColors().getButtonTextColor()));
        }
    }

    public static final class Theme {
        private final TextStyle textStyle;
        private final String backgroundColor;
        private final Colors colors;

        public Theme(TextStyle textStyle, String backgroundColor) {
            this.textStyle = textStyle;
            this.backgroundColor = backgroundColor;
            this.colors = new Colors(textStyle);
        }

        public TextStyle getTextStyle() {
            return textStyle;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        /** The theme's main colour (buttons, selected items). */
        public String getMainColor() {
            return "#337EFF";
        }

        public String getThemeColor() {
            return getMainColor();
        }

        public String getTipColor() {
            return colors.getTipColor();
        }

        public Colors getColors() {
            return colors;
        }

        public Colors getPalette() {
            return colors;
        }

        public Colors getColorScheme() {
            return colors;
        }

        public Colors getDialogStyle() {
            return colors;
        }

        public Colors getButtonConfig() {
            return colors;
        }
    }

    /** The colours of text, hints, lines and buttons. */
    public static final class Colors {
        private final TextStyle text;

        Colors(TextStyle text) {
            this.text = text;
        }

        public String getTextColor() {
            return text.getTextColor();
        }

        public String getTipColor() {
            return text.getSubTextColor();
        }

        public String getHintColor() {
            return "#BBBBBB";
        }

        public String getLineColor() {
            return "#E5E5E5";
        }

        public String getBorderColor() {
            return getLineColor();
        }

        public String getIconColor() {
            return text.getSubTextColor();
        }

        public String getUnselectedColor() {
            return text.getSubTextColor();
        }

        public String getButtonTextColor() {
            return "#FFFFFF";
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
