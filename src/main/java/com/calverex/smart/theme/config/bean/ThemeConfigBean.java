package com.calverex.smart.theme.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * A theme configuration as the theme module reads it: corners, colours, alpha levels, the dark
 * look, custom colours and custom corners, under the same JSON names as the home theme uses.
 */
public class ThemeConfigBean {
    @JSONField(name = "corner")
    private CornerBean corner;

    @JSONField(name = "colors")
    private ColorBean colors;

    @JSONField(name = "color_alpha")
    private ColorAlphaBean colorAlpha;

    @JSONField(name = "black_theme")
    private ThemeBean blackTheme;

    @JSONField(name = "custom_colors")
    private Map<String, String> customColors;

    @JSONField(name = "custom_corner_values")
    private CustomCornerValuesBean customCornerValuesBean;

    public CornerBean getCorner() {
        return corner;
    }

    public void setCorner(CornerBean corner) {
        this.corner = corner;
    }

    public ColorBean getColors() {
        return colors;
    }

    public void setColors(ColorBean colors) {
        this.colors = colors;
    }

    public ColorAlphaBean getColorAlpha() {
        return colorAlpha;
    }

    public void setColorAlpha(ColorAlphaBean colorAlpha) {
        this.colorAlpha = colorAlpha;
    }

    public ThemeBean getBlackTheme() {
        return blackTheme;
    }

    public void setBlackTheme(ThemeBean blackTheme) {
        this.blackTheme = blackTheme;
    }

    public Map<String, String> getCustomColors() {
        return customColors;
    }

    public void setCustomColors(Map<String, String> customColors) {
        this.customColors = customColors;
    }

    public CustomCornerValuesBean getCustomCornerValuesBean() {
        return customCornerValuesBean;
    }

    public void setCustomCornerValuesBean(CustomCornerValuesBean customCornerValuesBean) {
        this.customCornerValuesBean = customCornerValuesBean;
    }
}
